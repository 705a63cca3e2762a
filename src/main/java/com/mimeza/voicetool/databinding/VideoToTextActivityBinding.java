/*
 * Gives typed access to the two id-bearing views of the video_to_text_activity layout, btBack and
 * btnStart. Callers either inflate the layout through the static inflate overloads or attach to a
 * view that is already inflated through bind. Both paths go through ViewDataBinding and cast the
 * result to this type, and VideoToTextActivityBindingImpl is the subclass that fills the fields.
 * The fields are final and set once in the constructor, so a binding keeps the same views for its
 * whole lifetime.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class VideoToTextActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView btnStart;

    /**
     * localFieldCount is how many observable fields the subclass tracks, and
     * VideoToTextActivityBindingImpl passes 0.
     */
    protected VideoToTextActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, TextView btnStart) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.btnStart = btnStart;
    }

    @NonNull
    public static VideoToTextActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent supplies layout params but the view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoToTextActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (VideoToTextActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_to_text_activity, root, attachToRoot, component);
    }

    @NonNull
    public static VideoToTextActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static VideoToTextActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the root gets no container layout params until the caller adds it
        // somewhere.
        return (VideoToTextActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.video_to_text_activity, null, false, component);
    }

    public static VideoToTextActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoToTextActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (VideoToTextActivityBinding) bind(component, view, R.layout.video_to_text_activity);
    }
}
