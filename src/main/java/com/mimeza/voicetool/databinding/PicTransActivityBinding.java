/*
 * Declares typed handles for the twelve id-tagged views of pic_trans_activity, together with the
 * static factories that build the binding. Among the views are a BlurLayout from
 * io.alterac.blurkit, an EditText named fromText and a TextView named toText. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.pic_trans_activity and cast to
 * this type. The bind overloads pass that layout id to the base bind. Overloads without a
 * component use DataBindingUtil.getDefaultComponent().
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

import io.alterac.blurkit.BlurLayout;

public abstract class PicTransActivityBinding extends ViewDataBinding {
    /**
     * Comes from the io.alterac.blurkit library, so inflating this layout needs that library at
     * runtime.
     */
    @NonNull
    public final BlurLayout blurLayout;
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final RelativeLayout btSure;
    @NonNull
    public final TextView copyText;
    /**
     * Typed as EditText, unlike the other text fields, so getText() on it returns an Editable.
     */
    @NonNull
    public final EditText fromText;
    @NonNull
    public final TextView hideNode;
    @NonNull
    public final TextView languageTab1;
    @NonNull
    public final TextView languageTab2;
    @NonNull
    public final RelativeLayout qiehuan;
    @NonNull
    public final LinearLayout tab1;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final TextView toText;

    /**
     * Twelve views arrive in field-name order, blurLayout first and toText last. A caller that
     * swaps two arguments of the same type, such as tab1 and tab2, still compiles but gets the two
     * views reversed.
     */
    protected PicTransActivityBinding(Object bindingComponent, View root, int localFieldCount, BlurLayout blurLayout, RelativeLayout btBack, RelativeLayout btSure, TextView copyText, EditText fromText, TextView hideNode, TextView languageTab1, TextView languageTab2, RelativeLayout qiehuan, LinearLayout tab1, LinearLayout tab2, TextView toText) {
        super(bindingComponent, root, localFieldCount);
        this.blurLayout = blurLayout;
        this.btBack = btBack;
        this.btSure = btSure;
        this.copyText = copyText;
        this.fromText = fromText;
        this.hideNode = hideNode;
        this.languageTab1 = languageTab1;
        this.languageTab2 = languageTab2;
        this.qiehuan = qiehuan;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.toText = toText;
    }

    /**
     * Inflates against a parent whose layout params apply; attachToRoot controls whether the root
     * is added to it.
     */
    @NonNull
    public static PicTransActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PicTransActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PicTransActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pic_trans_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attach, so the caller places the root itself.
     */
    @NonNull
    public static PicTransActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PicTransActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PicTransActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pic_trans_activity, null, false, component);
    }

    /**
     * Takes a view already inflated from pic_trans_activity.
     */
    public static PicTransActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PicTransActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (PicTransActivityBinding) bind(component, view, R.layout.pic_trans_activity);
    }
}
