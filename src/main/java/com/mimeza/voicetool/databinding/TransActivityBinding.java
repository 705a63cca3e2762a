/*
 * A typed view holder for trans_activity that exposes fourteen views of mixed types. They are a
 * RelativeLayout, two LinearLayouts, three ImageViews, six TextViews, a RecyclerView and a
 * WaveLineView from the jaygoo widget library. Static factories inflate trans_activity, or wrap an
 * existing view, through the data binding library and cast the result to this type. When no
 * component is given they default to DataBindingUtil.getDefaultComponent(). The fields are final,
 * so the same view objects stay exposed for the binding's whole life.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

import jaygoo.widget.wlv.WaveLineView;

public abstract class TransActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final ImageView flag1;
    @NonNull
    public final ImageView flag2;
    @NonNull
    public final TextView fromLanguage;
    @NonNull
    public final LinearLayout llTrans1;
    @NonNull
    public final LinearLayout llTrans2;
    @NonNull
    public final RecyclerView rvTrans;
    @NonNull
    public final TextView showTip;
    @NonNull
    public final TextView start;
    @NonNull
    public final TextView toLanguage;
    @NonNull
    public final TextView transBtn1;
    @NonNull
    public final TextView transBtn2;
    @NonNull
    public final ImageView transIcon;
    @NonNull
    public final WaveLineView waveLineView;

    /**
     * Parameters follow alphabetical field order. Several share a type (six TextViews, three
     * ImageViews, two LinearLayouts), so a subclass passing them in another order would still
     * compile but expose the wrong views.
     */
    protected TransActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, ImageView flag1, ImageView flag2, TextView fromLanguage, LinearLayout llTrans1, LinearLayout llTrans2, RecyclerView rvTrans, TextView showTip, TextView start, TextView toLanguage, TextView transBtn1, TextView transBtn2, ImageView transIcon, WaveLineView waveLineView) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.fromLanguage = fromLanguage;
        this.llTrans1 = llTrans1;
        this.llTrans2 = llTrans2;
        this.rvTrans = rvTrans;
        this.showTip = showTip;
        this.start = start;
        this.toLanguage = toLanguage;
        this.transBtn1 = transBtn1;
        this.transBtn2 = transBtn2;
        this.transIcon = transIcon;
        this.waveLineView = waveLineView;
    }

    @NonNull
    public static TransActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TransActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trans_activity, root, attachToRoot, component);
    }

    @NonNull
    public static TransActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TransActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TransActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.trans_activity, null, false, component);
    }

    /**
     * Wraps a view already inflated from trans_activity. The view must come from that layout for
     * the result to be this type.
     */
    public static TransActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TransActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (TransActivityBinding) bind(component, view, R.layout.trans_activity);
    }
}
