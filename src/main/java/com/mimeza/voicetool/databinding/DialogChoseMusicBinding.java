/*
 * Exposes the two id-bearing views of dialog_chose_music, a RelativeLayout btRet and a
 * LinearLayout content, with static factories that inflate that layout or bind an existing root.
 * All factories pass the same layout id and cast the result to this type, and those without a
 * component use DataBindingUtil.getDefaultComponent.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimeza.voicetool.R;

public abstract class DialogChoseMusicBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btRet;
    @NonNull
    public final LinearLayout content;

    protected DialogChoseMusicBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btRet, LinearLayout content) {
        // btRet comes before content, the field-name order the subclass follows.
        super(bindingComponent, root, localFieldCount);
        this.btRet = btRet;
        this.content = content;
    }

    @NonNull
    public static DialogChoseMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false keeps the new view out of root, which then only provides layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChoseMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogChoseMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chose_music, root, attachToRoot, component);
    }

    @NonNull
    public static DialogChoseMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogChoseMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false leave the view detached.
        return (DialogChoseMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_chose_music, null, false, component);
    }

    public static DialogChoseMusicBinding bind(@NonNull View view) {
        // view must be the root of dialog_chose_music for the cast to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogChoseMusicBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogChoseMusicBinding) bind(component, view, R.layout.dialog_chose_music);
    }
}
