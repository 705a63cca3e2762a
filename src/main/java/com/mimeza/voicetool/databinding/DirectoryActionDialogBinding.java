/*
 * Exposes three TextViews of directory_action_dialog, btn1, btn2 and cancel, with static factories
 * that inflate the layout or bind an existing root. Each factory casts the binding ViewDataBinding
 * builds for that layout id to this type, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class DirectoryActionDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn1;
    @NonNull
    public final TextView btn2;
    @NonNull
    public final TextView cancel;

    protected DirectoryActionDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView btn1, TextView btn2, TextView cancel) {
        // Fields follow field-name order, btn1, btn2, cancel, which here is also the slot order
        // the subclass uses.
        super(bindingComponent, root, localFieldCount);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.cancel = cancel;
    }

    @NonNull
    public static DirectoryActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and the view stays detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DirectoryActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DirectoryActionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.directory_action_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static DirectoryActionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DirectoryActionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view has no parent.
        return (DirectoryActionDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.directory_action_dialog, null, false, component);
    }

    public static DirectoryActionDialogBinding bind(@NonNull View view) {
        // view must be the root of directory_action_dialog, or the cast fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DirectoryActionDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // Uses ViewDataBinding's static bind with this layout id.
        return (DirectoryActionDialogBinding) bind(component, view, R.layout.directory_action_dialog);
    }
}
