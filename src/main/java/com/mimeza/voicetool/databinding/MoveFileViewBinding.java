/*
 * Declares typed handles for the four id-tagged views of move_file_view: a cancel TextView, a
 * directoryName TextView, a noDirectory LinearLayout and an rvDirectory RecyclerView. It also
 * provides static factories. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.move_file_view and cast the result, and the bind overloads pass the same id to the base
 * bind. Short overloads supply DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated ones that take a component.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class MoveFileViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView directoryName;
    @NonNull
    public final LinearLayout noDirectory;
    @NonNull
    public final RecyclerView rvDirectory;

    /**
     * Stores each view argument once in its final field. Arguments come in field-name order, so a
     * caller must order its views the same way or the fields will hold the wrong views.
     */
    protected MoveFileViewBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel, TextView directoryName, LinearLayout noDirectory, RecyclerView rvDirectory) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.directoryName = directoryName;
        this.noDirectory = noDirectory;
        this.rvDirectory = rvDirectory;
    }

    /**
     * Inflates against a parent that provides the layout params; attachToRoot decides whether the
     * new root is added to it.
     */
    @NonNull
    public static MoveFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component explicitly; both shorter inflate overloads end here or in the parentless
     * variant below.
     */
    @NonNull
    @Deprecated
    public static MoveFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (MoveFileViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.move_file_view, root, attachToRoot, component);
    }

    /**
     * Parentless inflate, which passes a null root and attachToRoot false.
     */
    @NonNull
    public static MoveFileViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MoveFileViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (MoveFileViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.move_file_view, null, false, component);
    }

    /**
     * Works on a view already inflated from move_file_view, using the default component.
     */
    public static MoveFileViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MoveFileViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (MoveFileViewBinding) bind(component, view, R.layout.move_file_view);
    }
}
