/*
 * Wraps import_audio_view, giving typed access to its cancel text view and its rvType
 * RecyclerView, and provides static factories that inflate the layout or bind to an existing root
 * of it. All factories delegate to ViewDataBinding and cast the result to this type. The concrete
 * subclass then supplies both views to the protected constructor.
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

public abstract class ImportAudioViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final RecyclerView rvType;

    /**
     * cancel precedes rvType here by field-name order, although rvType comes first in the layout's
     * slot numbering.
     */
    protected ImportAudioViewBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel, RecyclerView rvType) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.rvType = rvType;
    }

    @NonNull
    public static ImportAudioViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImportAudioViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ImportAudioViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.import_audio_view, root, attachToRoot, component);
    }

    @NonNull
    public static ImportAudioViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the new tree is detached and its root keeps no
     * parent-derived layout parameters.
     */
    @NonNull
    @Deprecated
    public static ImportAudioViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ImportAudioViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.import_audio_view, null, false, component);
    }

    public static ImportAudioViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets a caller choose the component; the one-argument bind passes the library default.
     */
    @Deprecated
    public static ImportAudioViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ImportAudioViewBinding) bind(component, view, R.layout.import_audio_view);
    }
}
