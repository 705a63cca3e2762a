/*
 * Provides typed, final references to the 17 id views of the buy_vip_activity layout: one
 * RelativeLayout, four LinearLayouts, two ImageViews and ten TextViews. Static inflate and bind
 * methods return this type for that layout. BuyVipActivityBindingImpl finds the views and fills
 * the fields through the constructor.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class BuyVipActivityBinding extends ViewDataBinding {
    /**
     * Fields are set once from the constructor and keep the exact casing of the layout ids, so
     * type1Tip1 and type1tip2 are two distinct names.
     */
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView buyVIP;
    @NonNull
    public final ImageView paySelectBg1;
    @NonNull
    public final ImageView paySelectBg2;
    @NonNull
    public final LinearLayout payTab1;
    @NonNull
    public final LinearLayout payTab2;
    @NonNull
    public final LinearLayout tab1c1;
    @NonNull
    public final TextView tab1c2;
    @NonNull
    public final LinearLayout tab2c1;
    @NonNull
    public final TextView tab2c2;
    @NonNull
    public final TextView type1Tip1;
    @NonNull
    public final TextView type1tip2;
    @NonNull
    public final TextView type2Tip1;
    @NonNull
    public final TextView type2tip2;
    @NonNull
    public final TextView youhui1;
    @NonNull
    public final TextView youhui2;
    @NonNull
    public final TextView youhuiView;

    /**
     * The subclass passes 0 observed fields and each view already cast to its declared type.
     */
    protected BuyVipActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, TextView buyVIP, ImageView paySelectBg1, ImageView paySelectBg2, LinearLayout payTab1, LinearLayout payTab2, LinearLayout tab1c1, TextView tab1c2, LinearLayout tab2c1, TextView tab2c2, TextView type1Tip1, TextView type1tip2, TextView type2Tip1, TextView type2tip2, TextView youhui1, TextView youhui2, TextView youhuiView) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.buyVIP = buyVIP;
        this.paySelectBg1 = paySelectBg1;
        this.paySelectBg2 = paySelectBg2;
        this.payTab1 = payTab1;
        this.payTab2 = payTab2;
        this.tab1c1 = tab1c1;
        this.tab1c2 = tab1c2;
        this.tab2c1 = tab2c1;
        this.tab2c2 = tab2c2;
        this.type1Tip1 = type1Tip1;
        this.type1tip2 = type1tip2;
        this.type2Tip1 = type2Tip1;
        this.type2tip2 = type2tip2;
        this.youhui1 = youhui1;
        this.youhui2 = youhui2;
        this.youhuiView = youhuiView;
    }

    /**
     * Inflates with the default component; root is the parent only when attachToRoot is true, and
     * otherwise only supplies layout parameters.
     */
    @NonNull
    public static BuyVipActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates R.layout.buy_vip_activity through inflateInternal; the cast relies on that fixed
     * layout id.
     */
    @NonNull
    @Deprecated
    public static BuyVipActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BuyVipActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.buy_vip_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller attaches the view.
     */
    @NonNull
    public static BuyVipActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and false leave the top view's layout_ attributes unapplied until the view is
     * added to a parent.
     */
    @NonNull
    @Deprecated
    public static BuyVipActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (BuyVipActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.buy_vip_activity, null, false, component);
    }

    /**
     * Wraps a tree already inflated from buy_vip_activity instead of inflating a new one.
     */
    public static BuyVipActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding through ViewDataBinding.bind with this layout id and the given
     * component.
     */
    @Deprecated
    public static BuyVipActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (BuyVipActivityBinding) bind(component, view, R.layout.buy_vip_activity);
    }
}
