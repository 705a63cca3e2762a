/*
 * Declares typed handles for ten id-tagged views of realtime_record_activity, together with static
 * factories. The views include an AudioWaveView from com.shuyu.waveview, a NestedScrollView named
 * scollView, an ImageView named start and TextViews such as language, save and time. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.realtime_record_activity and cast
 * to this type. The bind overloads pass the same id to the base bind, and the short overloads
 * supply DataBindingUtil.getDefaultComponent().
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.shuyu.waveview.AudioWaveView;

public abstract class RealtimeRecordActivityBinding extends ViewDataBinding {
    /**
     * Comes from com.shuyu.waveview, so inflating the layout needs that library at runtime.
     */
    @NonNull
    public final AudioWaveView audioWave;
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final LinearLayout change;
    @NonNull
    public final TextView language;
    @NonNull
    public final TextView save;
    /**
     * Typed as the support-library NestedScrollView, so the layout must use that class at this id
     * for the cast in RealtimeRecordActivityBindingImpl to succeed.
     */
    @NonNull
    public final NestedScrollView scollView;
    @NonNull
    public final TextView showText;
    @NonNull
    public final ImageView start;
    @NonNull
    public final TextView textWarn;
    @NonNull
    public final TextView time;

    /**
     * Arguments come in field-name order, audioWave through time;
     * RealtimeRecordActivityBindingImpl fills them from slots 8, 1, 2, 3, 10, 5, 6, 9, 7, 4.
     */
    protected RealtimeRecordActivityBinding(Object bindingComponent, View root, int localFieldCount, AudioWaveView audioWave, RelativeLayout btBack, LinearLayout change, TextView language, TextView save, NestedScrollView scollView, TextView showText, ImageView start, TextView textWarn, TextView time) {
        super(bindingComponent, root, localFieldCount);
        this.audioWave = audioWave;
        this.btBack = btBack;
        this.change = change;
        this.language = language;
        this.save = save;
        this.scollView = scollView;
        this.showText = showText;
        this.start = start;
        this.textWarn = textWarn;
        this.time = time;
    }

    /**
     * Inflates against a parent that provides the layout params; the root joins it only when
     * attachToRoot is true.
     */
    @NonNull
    public static RealtimeRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RealtimeRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RealtimeRecordActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.realtime_record_activity, root, attachToRoot, component);
    }

    /**
     * Parentless inflate with attachToRoot false; the caller adds the root where it is needed.
     */
    @NonNull
    public static RealtimeRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RealtimeRecordActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RealtimeRecordActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.realtime_record_activity, null, false, component);
    }

    /**
     * Works on a view already inflated from realtime_record_activity.
     */
    public static RealtimeRecordActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RealtimeRecordActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (RealtimeRecordActivityBinding) bind(component, view, R.layout.realtime_record_activity);
    }
}
