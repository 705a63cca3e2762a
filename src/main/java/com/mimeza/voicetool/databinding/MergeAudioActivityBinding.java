/*
 * Gives typed, final references to the btBack, btSure, loading and rvAudio views of the
 * merge_audio_activity layout. Static methods get them either by inflating that layout or by
 * binding a view already inflated from it. The overloads without a component argument fetch
 * DataBindingUtil's default component and forward to the deprecated overloads that take one. Those
 * call into ViewDataBinding, and its result is cast back to this type.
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
import android.widget.RelativeLayout;

import com.mimeza.voicetool.R;

import pl.droidsonroids.gif.GifImageView;

public abstract class MergeAudioActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final RelativeLayout btSure;
    @NonNull
    public final GifImageView loading;
    @NonNull
    public final RecyclerView rvAudio;

    /**
     * Only subclasses call this. Each view reference is set once here and, being final, never
     * changes, while localFieldCount goes to ViewDataBinding unchanged.
     */
    protected MergeAudioActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, RelativeLayout btSure, GifImageView loading, RecyclerView rvAudio) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.btSure = btSure;
        this.loading = loading;
        this.rvAudio = rvAudio;
    }

    @NonNull
    public static MergeAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only lends layout parameters and the inflated view stays
        // detached; with true the view is added to root.
        return (MergeAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_audio_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MergeAudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MergeAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the new view gets no parent layout parameters and
        // stays detached until the caller adds it.
        return (MergeAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.merge_audio_activity, null, false, component);
    }

    public static MergeAudioActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MergeAudioActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to be the root of an inflated merge_audio_activity layout; the shared
        // helper's result is cast to this type.
        return (MergeAudioActivityBinding) bind(component, view, R.layout.merge_audio_activity);
    }
}
