/*
 * A typed view holder for tool_fragment: eleven TextView fields and a SmartRefreshLayout, assigned
 * once by the constructor. The static inflate and bind factories all pass R.layout.tool_fragment
 * to the data binding library and cast its result to this type. Overloads without a component fill
 * in DataBindingUtil.getDefaultComponent(). Callers reach the views through these fields instead
 * of looking them up.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class ToolFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn1;
    @NonNull
    public final TextView btn10;
    @NonNull
    public final TextView btn11;
    @NonNull
    public final TextView btn2;
    @NonNull
    public final TextView btn3;
    @NonNull
    public final TextView btn4;
    @NonNull
    public final TextView btn5;
    @NonNull
    public final TextView btn6;
    @NonNull
    public final TextView btn7;
    @NonNull
    public final TextView btn8;
    @NonNull
    public final TextView btn9;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Fields arrive in string-sorted name order, so btn10 and btn11 come right after btn1 and
     * before btn2. A subclass must pass its views in exactly this order. All TextView parameters
     * share one type, so a swap would still compile and silently expose the wrong button.
     */
    protected ToolFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView btn1, TextView btn10, TextView btn11, TextView btn2, TextView btn3, TextView btn4, TextView btn5, TextView btn6, TextView btn7, TextView btn8, TextView btn9, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.btn1 = btn1;
        this.btn10 = btn10;
        this.btn11 = btn11;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.btn5 = btn5;
        this.btn6 = btn6;
        this.btn7 = btn7;
        this.btn8 = btn8;
        this.btn9 = btn9;
        this.refreshLayout = refreshLayout;
    }

    @NonNull
    public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ToolFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ToolFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment, null, false, component);
    }

    /**
     * Reuses an already inflated tool_fragment view rather than inflating a new one. A view from
     * another layout cannot yield this type.
     */
    public static ToolFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolFragmentBinding) bind(component, view, R.layout.tool_fragment);
    }
}
