/*
 * Exposes the three TextViews of the copy_type_dialog layout (cancel, type1 and type2) as final
 * fields. Static inflate and bind methods return this type for that layout, and a subclass
 * supplies the found views through the constructor.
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

public abstract class CopyTypeDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView type1;
    @NonNull
    public final TextView type2;

    /**
     * A subclass passes the observed-field count and the three views already cast; each field is
     * assigned once here.
     */
    protected CopyTypeDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel, TextView type1, TextView type2) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.type1 = type1;
        this.type2 = type2;
    }

    /**
     * Inflates with the default component; root becomes the parent only when attachToRoot is true.
     */
    @NonNull
    public static CopyTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.copy_type_dialog through inflateInternal; the cast relies on that fixed
     * layout id.
     */
    @NonNull
    @Deprecated
    public static CopyTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (CopyTypeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.copy_type_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the view, for example as a dialog's content.
     */
    @NonNull
    public static CopyTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and false leave the top view's layout_ attributes unapplied until it is added
     * to a parent.
     */
    @NonNull
    @Deprecated
    public static CopyTypeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (CopyTypeDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.copy_type_dialog, null, false, component);
    }

    /**
     * Wraps a tree already inflated from copy_type_dialog instead of inflating another one.
     */
    public static CopyTypeDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding through ViewDataBinding.bind with this layout id and the given
     * component.
     */
    @Deprecated
    public static CopyTypeDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (CopyTypeDialogBinding) bind(component, view, R.layout.copy_type_dialog);
    }
}
