/*
 * Gives typed, final references to 23 views of the my_fragment layout. Among them are a
 * SmartRefreshLayout, an ImageView, TextViews such as nickName and show1 to show4, and
 * LinearLayouts such as the tab ones. The static methods either inflate my_fragment or bind an
 * existing root view of it. The overloads without a component use DataBindingUtil's default
 * component and forward to the deprecated ones, which call ViewDataBinding and cast the result
 * back to this type.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class MyFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TextView buyVIP;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final LinearLayout llComment;
    @NonNull
    public final LinearLayout login;
    @NonNull
    public final TextView nickName;
    @NonNull
    public final TextView normalShow;
    /**
     * The only field typed by the SmartRefresh library; all the others are framework widgets.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView show1;
    @NonNull
    public final TextView show12;
    @NonNull
    public final TextView show2;
    @NonNull
    public final TextView show3;
    @NonNull
    public final TextView show4;
    @NonNull
    public final TextView showVip;
    @NonNull
    public final LinearLayout tabAbout;
    @NonNull
    public final LinearLayout tabComment;
    @NonNull
    public final LinearLayout tabContact;
    @NonNull
    public final LinearLayout tabFeed;
    @NonNull
    public final LinearLayout tabHelp;
    @NonNull
    public final LinearLayout tabPolice;
    @NonNull
    public final LinearLayout tabUserS;
    @NonNull
    public final RelativeLayout vip1;
    @NonNull
    public final RelativeLayout vip2;
    @NonNull
    public final TextView vip3;

    /**
     * Only subclasses call this, passing the 23 views in this exact parameter order. That order is
     * alphabetical by field name (show12 sorts before show2) and is not the layout's slot order.
     * Each view is assigned once and stays final.
     */
    protected MyFragmentBinding(Object bindingComponent, View root, int localFieldCount, TextView buyVIP, ImageView headImage, LinearLayout llComment, LinearLayout login, TextView nickName, TextView normalShow, SmartRefreshLayout refreshLayout, TextView show1, TextView show12, TextView show2, TextView show3, TextView show4, TextView showVip, LinearLayout tabAbout, LinearLayout tabComment, LinearLayout tabContact, LinearLayout tabFeed, LinearLayout tabHelp, LinearLayout tabPolice, LinearLayout tabUserS, RelativeLayout vip1, RelativeLayout vip2, TextView vip3) {
        super(bindingComponent, root, localFieldCount);
        this.buyVIP = buyVIP;
        this.headImage = headImage;
        this.llComment = llComment;
        this.login = login;
        this.nickName = nickName;
        this.normalShow = normalShow;
        this.refreshLayout = refreshLayout;
        this.show1 = show1;
        this.show12 = show12;
        this.show2 = show2;
        this.show3 = show3;
        this.show4 = show4;
        this.showVip = showVip;
        this.tabAbout = tabAbout;
        this.tabComment = tabComment;
        this.tabContact = tabContact;
        this.tabFeed = tabFeed;
        this.tabHelp = tabHelp;
        this.tabPolice = tabPolice;
        this.tabUserS = tabUserS;
        this.vip1 = vip1;
        this.vip2 = vip2;
        this.vip3 = vip3;
    }

    @NonNull
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the view stays detached and root is used only for layout
        // parameters; with true and a non-null root, the view is added to root.
        return (MyFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view is made detached and without parent layout parameters.
        return (MyFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_fragment, null, false, component);
    }

    public static MyFragmentBinding bind(@NonNull View view) {
        // Uses the default component; the view must be the root of an inflated my_fragment layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The shared ViewDataBinding helper's result is cast to this type.
        return (MyFragmentBinding) bind(component, view, R.layout.my_fragment);
    }
}
