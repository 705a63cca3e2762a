/*
 * Exposes the four named views of the activity_logout_one layout as public final fields. Its
 * static factories either inflate that layout or attach to a view already inflated from it. Every
 * factory ends in a ViewDataBinding call with R.layout.activity_logout_one, whose concrete
 * subclass fills the fields through the protected constructor.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class ActivityLogoutOneBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView btCancel;
    @NonNull
    public final TextView btSure;
    @NonNull
    public final TextView tipText;

    /**
     * Fields are final, so each view reference is fixed once the subclass passes it here.
     */
    protected ActivityLogoutOneBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, TextView btCancel, TextView btSure, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.btCancel = btCancel;
        this.btSure = btSure;
        this.tipText = tipText;
    }

    @NonNull
    public static ActivityLogoutOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, then defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogoutOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout maps to this binding type; otherwise it throws
        // ClassCastException.
        return (ActivityLogoutOneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_logout_one, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLogoutOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogoutOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view is not added to any
        // parent.
        return (ActivityLogoutOneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_logout_one, null, false, component);
    }

    public static ActivityLogoutOneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogoutOneBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view rather than inflating a new one.
        return (ActivityLogoutOneBinding) bind(component, view, R.layout.activity_logout_one);
    }
}
