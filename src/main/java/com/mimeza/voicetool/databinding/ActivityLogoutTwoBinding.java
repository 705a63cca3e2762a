/*
 * Gives typed access to the six named views of the activity_logout_two layout through public final
 * fields. Besides the back, cancel and sure controls, these include an ImageView and a nickName
 * text. Static inflate and bind factories all pass R.layout.activity_logout_two to
 * ViewDataBinding, and the concrete subclass it returns fills the fields through the protected
 * constructor.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class ActivityLogoutTwoBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView btCancel;
    @NonNull
    public final TextView btSure;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final TextView tipText;

    /**
     * Argument order is the field order; a subclass that swapped two TextView arguments would
     * still compile but would wire the wrong views.
     */
    protected ActivityLogoutTwoBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, TextView btCancel, TextView btSure, ImageView image, TextView nickName, TextView tipText) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.btCancel = btCancel;
        this.btSure = btSure;
        this.image = image;
        this.nickName = nickName;
        this.tipText = tipText;
    }

    @NonNull
    public static ActivityLogoutTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the component from DataBindingUtil's default and defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogoutTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns a ViewDataBinding; the cast throws ClassCastException if the
        // layout does not map to this type.
        return (ActivityLogoutTwoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_logout_two, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityLogoutTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLogoutTwoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated root unattached.
        return (ActivityLogoutTwoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_logout_two, null, false, component);
    }

    public static ActivityLogoutTwoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLogoutTwoBinding bind(@NonNull View view, @Nullable Object component) {
        // Attaches to an already-inflated view rather than creating new views.
        return (ActivityLogoutTwoBinding) bind(component, view, R.layout.activity_logout_two);
    }
}
