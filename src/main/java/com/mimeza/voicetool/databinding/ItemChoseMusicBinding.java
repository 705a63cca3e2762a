/*
 * Exposes the item_chose_music layout through typed fields for its btDownload text view, btPlay
 * image, name text and progress bar, and offers static factories that inflate the layout or bind
 * to an already inflated root. Each factory goes through ViewDataBinding with the item_chose_music
 * id and casts the result to this type. The views reach the protected constructor from the
 * library's concrete subclass.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class ItemChoseMusicBinding extends ViewDataBinding {
    @NonNull
    public final TextView btDownload;
    @NonNull
    public final ImageView btPlay;
    @NonNull
    public final TextView name;
    @NonNull
    public final ProgressBar progress;

    /**
     * Views are assigned in field-name order and held as final references for the life of the
     * binding.
     */
    protected ItemChoseMusicBinding(Object bindingComponent, View root, int localFieldCount, TextView btDownload, ImageView btPlay, TextView name, ProgressBar progress) {
        super(bindingComponent, root, localFieldCount);
        this.btDownload = btDownload;
        this.btPlay = btPlay;
        this.name = name;
        this.progress = progress;
    }

    /**
     * Passing a parent with attachToRoot false lets the root's layout attributes resolve against
     * it while leaving the caller to add the view.
     */
    @NonNull
    public static ItemChoseMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChoseMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemChoseMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chose_music, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChoseMusicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChoseMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemChoseMusicBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chose_music, null, false, component);
    }

    /**
     * Binds a view already inflated from item_chose_music with the default component.
     */
    public static ItemChoseMusicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChoseMusicBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemChoseMusicBinding) bind(component, view, R.layout.item_chose_music);
    }
}
