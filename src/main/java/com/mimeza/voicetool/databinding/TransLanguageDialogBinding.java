/*
 * A typed view holder for trans_language_dialog, exposing one TextView and one RecyclerView as
 * final fields. The static factories inflate that layout, or wrap an existing view, through the
 * data binding library and cast the result to this type. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

public abstract class TransLanguageDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btSure;
    @NonNull
    public final RecyclerView rvLanguage;

    /**
     * Takes btSure before rvLanguage, in alphabetical order. The subclass must match this order
     * even though the layout maps the RecyclerView first.
     */
    protected TransLanguageDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView btSure, RecyclerView rvLanguage) {
        super(bindingComponent, root, localFieldCount);
        this.btSure = btSure;
        this.rvLanguage = rvLanguage;
    }

    @NonNull
    public static TransLanguageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransLanguageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TransLanguageDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trans_language_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static TransLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransLanguageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TransLanguageDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trans_language_dialog, null, false, component);
    }

    /**
     * Wraps an already inflated trans_language_dialog view rather than creating a new one.
     */
    public static TransLanguageDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransLanguageDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (TransLanguageDialogBinding) bind(component, view, R.layout.trans_language_dialog);
    }
}
