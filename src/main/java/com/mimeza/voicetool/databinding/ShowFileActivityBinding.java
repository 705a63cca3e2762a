/*
 * Gives typed access to the 25 views of the show_file_activity layout: text fields, an EditText, a
 * SeekBar, image buttons, containers and an AudioWaveView. The static inflate overloads create a
 * new tree from that layout, and bind wraps an existing tree. Overloads without a component take
 * DataBindingUtil's default component and forward to the deprecated overloads, which pass
 * R.layout.show_file_activity to the framework. The concrete subclass looks up every view and
 * passes them to the protected constructor in one call.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.shuyu.waveview.AudioWaveView;

public abstract class ShowFileActivityBinding extends ViewDataBinding {
    @NonNull
    public final AudioWaveView audioWave;
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final ImageView btnStart;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ImageView copy;
    @NonNull
    public final TextView curTime;
    @NonNull
    public final TextView curTime2;
    @NonNull
    public final LinearLayout cut;
    @NonNull
    public final TextView endTime;
    /**
     * An EditText, unlike the other text fields here, so callers can read back what the user
     * types.
     */
    @NonNull
    public final EditText etShow;
    @NonNull
    public final ImageView modifyTile;
    @NonNull
    public final LinearLayout noText;
    @NonNull
    public final ImageView noTextImage;
    @NonNull
    public final TextView noTextView;
    /**
     * A SeekBar, so it can accept user dragging as well as showing progress.
     */
    @NonNull
    public final SeekBar progressBar;
    @NonNull
    public final ImageView seekBack;
    @NonNull
    public final ImageView seekTo;
    @NonNull
    public final LinearLayout setSpeed;
    @NonNull
    public final ImageView share;
    @NonNull
    public final TextView speed;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView trans;
    @NonNull
    public final TextView transText;
    @NonNull
    public final LinearLayout transView;
    @NonNull
    public final LinearLayout voiceType;

    /**
     * The 25 views arrive in field-name order. Several parameters share a type (nine ImageViews
     * and seven TextViews), so passing two of them in the wrong order compiles but wires the wrong
     * view. Every field is final and assigned only here.
     */
    protected ShowFileActivityBinding(Object bindingComponent, View root, int localFieldCount, AudioWaveView audioWave, RelativeLayout btBack, ImageView btnStart, ImageView close, ImageView copy, TextView curTime, TextView curTime2, LinearLayout cut, TextView endTime, EditText etShow, ImageView modifyTile, LinearLayout noText, ImageView noTextImage, TextView noTextView, SeekBar progressBar, ImageView seekBack, ImageView seekTo, LinearLayout setSpeed, ImageView share, TextView speed, TextView title, ImageView trans, TextView transText, LinearLayout transView, LinearLayout voiceType) {
        super(bindingComponent, root, localFieldCount);
        this.audioWave = audioWave;
        this.btBack = btBack;
        this.btnStart = btnStart;
        this.close = close;
        this.copy = copy;
        this.curTime = curTime;
        this.curTime2 = curTime2;
        this.cut = cut;
        this.endTime = endTime;
        this.etShow = etShow;
        this.modifyTile = modifyTile;
        this.noText = noText;
        this.noTextImage = noTextImage;
        this.noTextView = noTextView;
        this.progressBar = progressBar;
        this.seekBack = seekBack;
        this.seekTo = seekTo;
        this.setSpeed = setSpeed;
        this.share = share;
        this.speed = speed;
        this.title = title;
        this.trans = trans;
        this.transText = transText;
        this.transView = transView;
        this.voiceType = voiceType;
    }

    @NonNull
    public static ShowFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ShowFileActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.show_file_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ShowFileActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ShowFileActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ShowFileActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.show_file_activity, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from show_file_activity, for example one set as an
     * activity's content, without inflating again.
     */
    public static ShowFileActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShowFileActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id lets the framework pick the matching binding class for the given view.
        return (ShowFileActivityBinding) bind(component, view, R.layout.show_file_activity);
    }
}
