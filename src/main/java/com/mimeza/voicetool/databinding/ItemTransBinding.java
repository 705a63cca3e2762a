/*
 * Declares the typed view handles for the item_trans layout and the static factories that create
 * them. Every inflate overload ends in ViewDataBinding.inflateInternal with R.layout.item_trans
 * and casts the result to this type. Every bind overload passes the same layout id to the base
 * bind. Overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated ones. The ten final fields are set once by the constructor, which
 * ItemTransBindingImpl calls with views it has already looked up.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class ItemTransBinding extends ViewDataBinding {
    @NonNull
    public final TextView fromText;
    @NonNull
    public final TextView fromText1;
    @NonNull
    public final LinearLayout message;
    @NonNull
    public final LinearLayout otherMessage;
    @NonNull
    public final LinearLayout play;
    @NonNull
    public final LinearLayout play1;
    @NonNull
    public final GifImageView playIma;
    @NonNull
    public final GifImageView playIma1;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final TextView resultText1;

    /**
     * Arguments follow field-name order rather than layout order, so a subclass must pass its
     * slots in this order. localFieldCount goes to the base as the number of observed fields, and
     * ItemTransBindingImpl passes 0.
     */
    protected ItemTransBinding(Object bindingComponent, View root, int localFieldCount, TextView fromText, TextView fromText1, LinearLayout message, LinearLayout otherMessage, LinearLayout play, LinearLayout play1, GifImageView playIma, GifImageView playIma1, TextView resultText, TextView resultText1) {
        super(bindingComponent, root, localFieldCount);
        this.fromText = fromText;
        this.fromText1 = fromText1;
        this.message = message;
        this.otherMessage = otherMessage;
        this.play = play;
        this.play1 = play1;
        this.playIma = playIma;
        this.playIma1 = playIma1;
        this.resultText = resultText;
        this.resultText1 = resultText1;
    }

    /**
     * Inflates against the given parent, which supplies the layout params; the new root is added
     * to it only when attachToRoot is true.
     */
    @NonNull
    public static ItemTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component explicitly; the shorter overloads delegate here with the default one.
     */
    @NonNull
    @Deprecated
    public static ItemTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemTransBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_trans, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attach, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ItemTransBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTransBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemTransBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_trans, null, false, component);
    }

    /**
     * Works on a view already inflated from item_trans and uses the default component.
     */
    public static ItemTransBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTransBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemTransBinding) bind(component, view, R.layout.item_trans);
    }
}
