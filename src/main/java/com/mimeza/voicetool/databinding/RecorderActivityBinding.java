/*
 * Declares typed handles for five id-tagged views of recorder_activity: an AudioWaveView, a btBack
 * RelativeLayout, a playText TextView, a record ImageView and a save TextView. It also provides
 * static factories. The inflate overloads call ViewDataBinding.inflateInternal with
 * R.layout.recorder_activity and cast the result. The bind overloads pass the same id to the base
 * bind. Overloads without a component use DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated ones.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.shuyu.waveview.AudioWaveView;

public abstract class RecorderActivityBinding extends ViewDataBinding {
    @NonNull
    public final AudioWaveView audioWave;
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView playText;
    @NonNull
    public final ImageView record;
    @NonNull
    public final TextView save;

    /**
     * Views arrive in field-name order (audioWave, btBack, playText, record, save) and are stored
     * once in final fields; a caller must keep this order, because playText and save share a type
     * and would swap silently.
     */
    protected RecorderActivityBinding(Object bindingComponent, View root, int localFieldCount, AudioWaveView audioWave, RelativeLayout btBack, TextView playText, ImageView record, TextView save) {
        super(bindingComponent, root, localFieldCount);
        this.audioWave = audioWave;
        this.btBack = btBack;
        this.playText = playText;
        this.record = record;
        this.save = save;
    }

    /**
     * Inflates against a parent that supplies the layout params; attachToRoot decides whether the
     * root is added to it.
     */
    @NonNull
    public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (RecorderActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recorder_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with a null parent and no attach, so the root is returned detached.
     */
    @NonNull
    public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecorderActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (RecorderActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recorder_activity, null, false, component);
    }

    /**
     * Works on a view already inflated from recorder_activity, using the default component.
     */
    public static RecorderActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecorderActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (RecorderActivityBinding) bind(component, view, R.layout.recorder_activity);
    }
}
