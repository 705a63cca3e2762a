/*
 * Exposes the home_fragment layout through typed fields, four text views and one RecyclerView, and
 * provides static factories that inflate the layout or bind to an already inflated root. Each
 * factory calls into ViewDataBinding with the home_fragment id and casts the result. The concrete
 * subclass it returns fills the fields through the protected constructor.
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

public abstract class HomeFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btn1;
    @NonNull
    public final TextView btn2;
    @NonNull
    public final TextView btn3;
    @NonNull
    public final TextView btn4;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The field names already sort alphabetically in layout order, so here the parameter order
     * matches the slot numbers one to one.
     */
    protected HomeFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView btn1, TextView btn2, TextView btn3, TextView btn4, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.btn3 = btn3;
        this.btn4 = btn4;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so nothing is attached and the XML root's layout_ attributes are
     * not applied.
     */
    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (HomeFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_fragment, null, false, component);
    }

    /**
     * Finds the binding for a view already inflated from home_fragment, using the default
     * component.
     */
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeFragmentBinding) bind(component, view, R.layout.home_fragment);
    }
}
