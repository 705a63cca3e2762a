/*
 * Exposes the ten views of the split_audio_activity layout as final fields. These include the
 * app's own AudioEditView, a SeekBar, an ImageView, a RelativeLayout and six TextViews. The static
 * inflate overloads create a new tree from that layout, and bind wraps an existing one. Overloads
 * without a component fetch DataBindingUtil's default component and forward to the deprecated
 * overloads, which pass R.layout.split_audio_activity. The concrete subclass locates each view and
 * passes all ten to the protected constructor at once.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.weight.AudioEditView;

public abstract class SplitAudioActivityBinding extends ViewDataBinding {
    @NonNull
    public final AudioEditView audioEditView;
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView btn1;
    @NonNull
    public final TextView btn2;
    @NonNull
    public final ImageView playVoice;
    /**
     * A SeekBar, so it both shows a position and accepts user dragging.
     */
    @NonNull
    public final SeekBar seekBarVoice;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvEndTime;
    @NonNull
    public final TextView tvIndexTime;
    @NonNull
    public final TextView tvStartTime;

    /**
     * Parameters follow the field-name order. Six of them are TextViews (btn1, btn2, title,
     * tvEndTime, tvIndexTime, tvStartTime), so a swapped argument still compiles but binds the
     * wrong text view.
     */
    protected SplitAudioActivityBinding(Object bindingComponent, View root, int localFieldCount, AudioEditView audioEditView, RelativeLayout btBack, TextView btn1, TextView btn2, ImageView playVoice, SeekBar seekBarVoice, TextView title, TextView tvEndTime, TextView tvIndexTime, TextView tvStartTime) {
        super(bindingComponent, root, localFieldCount);
        this.audioEditView = audioEditView;
        this.btBack = btBack;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.playVoice = playVoice;
        this.seekBarVoice = seekBarVoice;
        this.title = title;
        this.tvEndTime = tvEndTime;
        this.tvIndexTime = tvIndexTime;
        this.tvStartTime = tvStartTime;
    }

    @NonNull
    public static SplitAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SplitAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SplitAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.split_audio_activity, root, attachToRoot, component);
    }

    @NonNull
    public static SplitAudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SplitAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (SplitAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.split_audio_activity, null, false, component);
    }

    /**
     * Wraps a tree already inflated from split_audio_activity, avoiding a second inflation.
     */
    public static SplitAudioActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SplitAudioActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the framework pick the binding class that matches the view.
        return (SplitAudioActivityBinding) bind(component, view, R.layout.split_audio_activity);
    }
}
