/*
 * Exposes six views of the activity_success_voice layout as public final fields: a back control,
 * an openMusic ImageView, a ProgressBar and three TextViews named showTV, start and time. Static
 * factories inflate that layout or bind an existing view of it via ViewDataBinding. The returned
 * concrete subclass fills the fields through the protected constructor.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class ActivitySuccessVoiceBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final ImageView openMusic;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView showTV;
    @NonNull
    public final TextView start;
    @NonNull
    public final TextView time;

    /**
     * Three TextViews share a type, so their argument order (showTV, start, time) is all that
     * keeps each field on the right view.
     */
    protected ActivitySuccessVoiceBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, ImageView openMusic, ProgressBar progressBar, TextView showTV, TextView start, TextView time) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.openMusic = openMusic;
        this.progressBar = progressBar;
        this.showTV = showTV;
        this.start = start;
        this.time = time;
    }

    @NonNull
    public static ActivitySuccessVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Defaults the component via DataBindingUtil, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Throws ClassCastException on the cast if the layout maps to a different binding type.
        return (ActivitySuccessVoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_success_voice, root, attachToRoot, component);
    }

    @NonNull
    public static ActivitySuccessVoiceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySuccessVoiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the root view is returned unattached.
        return (ActivitySuccessVoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_success_voice, null, false, component);
    }

    public static ActivitySuccessVoiceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySuccessVoiceBinding bind(@NonNull View view, @Nullable Object component) {
        // Reuses an existing view tree rather than inflating one.
        return (ActivitySuccessVoiceBinding) bind(component, view, R.layout.activity_success_voice);
    }
}
