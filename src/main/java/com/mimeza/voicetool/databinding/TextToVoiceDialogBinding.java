/*
 * A typed view holder for the text_to_voice_dialog layout: two text buttons, two seek bars and two
 * text labels, stored as final fields. Each static factory passes R.layout.text_to_voice_dialog to
 * the data binding library and casts the instance it returns to this abstract type. A subclass
 * such as TextToVoiceDialogBindingImpl does the actual view lookup. The overloads that take no
 * component use DataBindingUtil.getDefaultComponent().
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class TextToVoiceDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView btSure;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final SeekBar seekBarVoice;
    @NonNull
    public final SeekBar seekBarVoiceSpeed;
    @NonNull
    public final TextView speedSeek;
    @NonNull
    public final TextView voiceSeek;

    /**
     * Receives views that a subclass has already looked up and only stores them. They arrive in
     * alphabetical field order, not layout order. localFieldCount tells the base class how many
     * observable fields it must watch.
     */
    protected TextToVoiceDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView btSure, TextView cancel, SeekBar seekBarVoice, SeekBar seekBarVoiceSpeed, TextView speedSeek, TextView voiceSeek) {
        super(bindingComponent, root, localFieldCount);
        this.btSure = btSure;
        this.cancel = cancel;
        this.seekBarVoice = seekBarVoice;
        this.seekBarVoiceSpeed = seekBarVoiceSpeed;
        this.speedSeek = speedSeek;
        this.voiceSeek = voiceSeek;
    }

    @NonNull
    public static TextToVoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the overload above, but with a caller-chosen binding component, which may be null.
     */
    @NonNull
    @Deprecated
    public static TextToVoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TextToVoiceDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_to_voice_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static TextToVoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextToVoiceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TextToVoiceDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.text_to_voice_dialog, null, false, component);
    }

    /**
     * Wraps a view already inflated from text_to_voice_dialog instead of inflating a new one. A
     * view from another layout cannot produce this type.
     */
    public static TextToVoiceDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextToVoiceDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (TextToVoiceDialogBinding) bind(component, view, R.layout.text_to_voice_dialog);
    }
}
