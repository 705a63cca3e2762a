/*
 * Holds typed references to the four views of file_fragment, two text views and two RecyclerViews,
 * and offers static factories that inflate the layout or bind to an already inflated root. Each
 * factory goes through ViewDataBinding and casts the result. The instance returned is the
 * library's concrete subclass for file_fragment, which supplies the views to the protected
 * constructor.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class FileFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView addDirectory;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView rvDirectory;
    @NonNull
    public final TextView sort;

    /**
     * Parameters are in field-name order (String.compareTo), the order the Impl passes its views.
     */
    protected FileFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView addDirectory, RecyclerView recyclerView, RecyclerView rvDirectory, TextView sort) {
        super(bindingComponent, root, localFieldCount);
        this.addDirectory = addDirectory;
        this.recyclerView = recyclerView;
        this.rvDirectory = rvDirectory;
        this.sort = sort;
    }

    /**
     * The parent is used to resolve the root's layout parameters; with attachToRoot false the
     * caller adds the returned root itself.
     */
    @NonNull
    public static FileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument reaches any binding adapters the layout uses; the overloads
        // without it pass the library default, which may be null.
        return (FileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.file_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the XML root's layout_ attributes are not turned into layout
     * parameters; the result suits dialogs or views placed by hand.
     */
    @NonNull
    public static FileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FileFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FileFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.file_fragment, null, false, component);
    }

    /**
     * The view must be the root of file_fragment, or the cast to this type cannot succeed.
     */
    public static FileFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FileFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (FileFragmentBinding) bind(component, view, R.layout.file_fragment);
    }
}
