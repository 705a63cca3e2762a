/*
 * Holds typed references to the seven TextViews of the select_speed_view layout and offers static
 * ways to get them. The inflate overloads build a fresh view tree from that layout, while bind
 * wraps a view tree that already exists. Overloads without a component fetch DataBindingUtil's
 * default component and forward to the deprecated overloads, which supply the layout id. The
 * concrete subclass finds the views and hands them to the protected constructor.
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

public abstract class SelectSpeedViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn0;
    @NonNull
    public final TextView btn1;
    @NonNull
    public final TextView btn2;
    @NonNull
    public final TextView btn3;
    @NonNull
    public final TextView btn4;
    @NonNull
    public final TextView btn5;
    @NonNull
    public final TextView cancel;

    /**
     * The subclass passes views it has already located in the tree, in this parameter order. Each
     * field is final and is set only here.
     */
    protected SelectSpeedViewBinding(Object bindingComponent, View root, int localFieldCount, TextView btn0, TextView btn1, TextView btn2, TextView btn3, TextView btn4, TextView btn5, TextView cancel) {
        super(bindingComponent, root, localFieldCount);
        this.btn0 = btn0;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.cancel = cancel;
    }

    @NonNull
    public static SelectSpeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectSpeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SelectSpeedViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_speed_view, root, attachToRoot, component);
    }

    @NonNull
    public static SelectSpeedViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SelectSpeedViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SelectSpeedViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.select_speed_view, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from select_speed_view instead of inflating a second
     * copy.
     */
    public static SelectSpeedViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SelectSpeedViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the framework which binding class to build for this view.
        return (SelectSpeedViewBinding) bind(component, view, R.layout.select_speed_view);
    }
}
