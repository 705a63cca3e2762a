/*
 * Offers the activity_sell_text layout's back control, RadioGroup and RecyclerView as public final
 * fields. Static factories either inflate the layout or bind an existing view of it. All factories
 * reach ViewDataBinding with R.layout.activity_sell_text, and the concrete subclass returned fills
 * the fields via the protected constructor.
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.mimeza.voicetool.R;

public abstract class ActivitySellTextBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RecyclerView rvText;

    /**
     * The three views arrive in field order and are fixed from then on.
     */
    protected ActivitySellTextBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, RadioGroup radioGroup, RecyclerView rvText) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.radioGroup = radioGroup;
        this.rvText = rvText;
    }

    @NonNull
    public static ActivitySellTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySellTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails with ClassCastException if the layout maps to some other binding type.
        return (ActivitySellTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sell_text, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySellTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySellTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root view comes back detached.
        return (ActivitySellTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_sell_text, null, false, component);
    }

    public static ActivitySellTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySellTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds views that already exist instead of inflating them.
        return (ActivitySellTextBinding) bind(component, view, R.layout.activity_sell_text);
    }
}
