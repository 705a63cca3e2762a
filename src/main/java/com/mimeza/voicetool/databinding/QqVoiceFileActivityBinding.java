/*
 * Declares typed handles for six id-tagged views of qq_voice_file_activity, together with static
 * factories. The views include a GifImageView from pl.droidsonroids.gif, a RecyclerView named
 * rvOutFile and a LinearLayout named scanLoading. The inflate overloads call
 * ViewDataBinding.inflateInternal with R.layout.qq_voice_file_activity and cast the result, and
 * the bind overloads hand the same id to the base bind. Short overloads add
 * DataBindingUtil.getDefaultComponent() and call the deprecated variants.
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

public abstract class QqVoiceFileActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    /**
     * Comes from pl.droidsonroids.gif, so that library must be present at runtime for inflation to
     * succeed.
     */
    @NonNull
    public final GifImageView gifView;
    @NonNull
    public final TextView number;
    @NonNull
    public final RecyclerView rvOutFile;
    @NonNull
    public final LinearLayout scanLoading;
    @NonNull
    public final TextView scanShow;

    /**
     * Arguments follow field-name order (btBack, gifView, number, rvOutFile, scanLoading,
     * scanShow), not layout order; QqVoiceFileActivityBindingImpl passes slots 1, 4, 2, 6, 3, 5 to
     * match.
     */
    protected QqVoiceFileActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, GifImageView gifView, TextView number, RecyclerView rvOutFile, LinearLayout scanLoading, TextView scanShow) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.gifView = gifView;
        this.number = number;
        this.rvOutFile = rvOutFile;
        this.scanLoading = scanLoading;
        this.scanShow = scanShow;
    }

    /**
     * Inflates against a parent that supplies the layout params; the root is attached only when
     * attachToRoot is true.
     */
    @NonNull
    public static QqVoiceFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QqVoiceFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (QqVoiceFileActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qq_voice_file_activity, root, attachToRoot, component);
    }

    /**
     * Uses a null parent and attachToRoot false, so the returned root is not yet in any hierarchy.
     */
    @NonNull
    public static QqVoiceFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QqVoiceFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (QqVoiceFileActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.qq_voice_file_activity, null, false, component);
    }

    /**
     * Works on a view already inflated from qq_voice_file_activity.
     */
    public static QqVoiceFileActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QqVoiceFileActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (QqVoiceFileActivityBinding) bind(component, view, R.layout.qq_voice_file_activity);
    }
}
