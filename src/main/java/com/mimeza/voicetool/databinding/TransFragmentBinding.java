/*
 * A typed view holder for trans_fragment: a SmartRefreshLayout, an EditText, an ImageView and six
 * TextViews, all final and set once by the constructor. The static inflate and bind overloads send
 * R.layout.trans_fragment to the data binding library and cast what it returns to this type. When
 * no component is given they fill in DataBindingUtil.getDefaultComponent(). All nine views are
 * reachable from any holder of the binding.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class TransFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnSure;
    @NonNull
    public final TextView copyText;
    @NonNull
    public final EditText etText;
    @NonNull
    public final ImageView flag1;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView toLanguage;
    @NonNull
    public final TextView toPicTrans;
    @NonNull
    public final TextView transText;
    @NonNull
    public final TextView voiceTrans;

    /**
     * Parameters come in alphabetical field order, with the EditText third and the
     * SmartRefreshLayout fifth. If a subclass passed views in layout order, the compiler would
     * catch a mismatch only where the types differ, not between the six TextViews.
     */
    protected TransFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView btnSure, TextView copyText, EditText etText, ImageView flag1, SmartRefreshLayout refreshLayout, TextView toLanguage, TextView toPicTrans, TextView transText, TextView voiceTrans) {
        super(bindingComponent, root, localFieldCount);
        this.btnSure = btnSure;
        this.copyText = copyText;
        this.etText = etText;
        this.flag1 = flag1;
        this.refreshLayout = refreshLayout;
        this.toLanguage = toLanguage;
        this.toPicTrans = toPicTrans;
        this.transText = transText;
        this.voiceTrans = voiceTrans;
    }

    @NonNull
    public static TransFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TransFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trans_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static TransFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TransFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trans_fragment, null, false, component);
    }

    /**
     * Wraps a view already inflated from trans_fragment. Views from other layouts cannot yield
     * this type.
     */
    public static TransFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (TransFragmentBinding) bind(component, view, R.layout.trans_fragment);
    }
}
