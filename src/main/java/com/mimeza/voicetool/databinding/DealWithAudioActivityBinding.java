/*
 * Exposes typed fields for the ten views with ids in deal_with_audio_activity, and static
 * factories that either inflate that layout or bind an already inflated root. Each factory ends in
 * inflateInternal or bind with the same layout id and casts the result, so the object returned is
 * a concrete subclass that filled these fields through the protected constructor. Overloads
 * without a component argument pass the default from DataBindingUtil.getDefaultComponent.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class DealWithAudioActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final GifImageView gifView;
    @NonNull
    public final RecyclerView rvAudio;
    @NonNull
    public final LinearLayout scanLoading;
    @NonNull
    public final TextView scanShow;
    @NonNull
    public final TextView tab1;
    @NonNull
    public final TextView tab2;
    @NonNull
    public final View tabBg1;
    @NonNull
    public final View tabBg2;
    @NonNull
    public final TextView title;

    protected DealWithAudioActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, GifImageView gifView, RecyclerView rvAudio, LinearLayout scanLoading, TextView scanShow, TextView tab1, TextView tab2, View tabBg1, View tabBg2, TextView title) {
        // Subclasses pass the views in field-name order, btBack first and title last.
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.gifView = gifView;
        this.rvAudio = rvAudio;
        this.scanLoading = scanLoading;
        this.scanShow = scanShow;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tabBg1 = tabBg1;
        this.tabBg2 = tabBg2;
        this.title = title;
    }

    @NonNull
    public static DealWithAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the new view stays
        // detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DealWithAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding built for this layout id being a subclass of this type.
        return (DealWithAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.deal_with_audio_activity, root, attachToRoot, component);
    }

    @NonNull
    public static DealWithAudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DealWithAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes null and false, so the inflated view has no parent.
        return (DealWithAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.deal_with_audio_activity, null, false, component);
    }

    public static DealWithAudioActivityBinding bind(@NonNull View view) {
        // view must be the root of deal_with_audio_activity, or the cast to this type cannot
        // succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DealWithAudioActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind with this layout id.
        return (DealWithAudioActivityBinding) bind(component, view, R.layout.deal_with_audio_activity);
    }
}
