/*
 * Declares typed handles for the two id-tagged views of login_activity, btBack (a RelativeLayout)
 * and wxLogin (a TextView), together with static factories. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.login_activity and casts the result. The bind
 * overloads go through the base bind with the same layout id. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants.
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

public abstract class LoginActivityBinding extends ViewDataBinding {
    /**
     * Set once, from slot 1 of the array built in LoginActivityBindingImpl.
     */
    @NonNull
    public final RelativeLayout btBack;
    /**
     * Set once, from slot 2 of the same array.
     */
    @NonNull
    public final TextView wxLogin;

    /**
     * Parameters are in field-name order (String.compareTo), the order the Impl passes its views.
     */
    protected LoginActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, TextView wxLogin) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.wxLogin = wxLogin;
    }

    /**
     * Inflates against a parent that supplies the layout params; the root is added to it only when
     * attachToRoot is true.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and no attach, so the root has no parent layout params until the caller
     * adds it somewhere.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.login_activity, null, false, component);
    }

    /**
     * The view must be the root of login_activity, or the cast to this type cannot succeed.
     */
    public static LoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (LoginActivityBinding) bind(component, view, R.layout.login_activity);
    }
}
