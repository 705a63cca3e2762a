/*
 * Exposes typed fields for the eight id-bearing views of dialog_bg_music_setting, among them a
 * Switch, a SeekBar and several TextViews, and static factories that inflate that layout or bind
 * an existing root. Every factory passes the same layout id to ViewDataBinding and casts the
 * result, so the object returned is the subclass that fills these fields. Overloads without a
 * component use DataBindingUtil.getDefaultComponent.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class DialogBgMusicSettingBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout btChangeNode;
    @NonNull
    public final TextView btSure;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final TextView musicName;
    @NonNull
    public final SeekBar seekBarVoice;
    @NonNull
    public final Switch switchOpen;
    @NonNull
    public final LinearLayout useNode;
    @NonNull
    public final TextView voiceSeek;

    protected DialogBgMusicSettingBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout btChangeNode, TextView btSure, TextView cancel, TextView musicName, SeekBar seekBarVoice, Switch switchOpen, LinearLayout useNode, TextView voiceSeek) {
        // Views arrive in field-name order, btChangeNode first and voiceSeek last, matching what
        // the subclass passes.
        super(bindingComponent, root, localFieldCount);
        this.btChangeNode = btChangeNode;
        this.btSure = btSure;
        this.cancel = cancel;
        this.musicName = musicName;
        this.seekBarVoice = seekBarVoice;
        this.switchOpen = switchOpen;
        this.useNode = useNode;
        this.voiceSeek = voiceSeek;
    }

    @NonNull
    public static DialogBgMusicSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component; attachToRoot false leaves the view unattached and
        // uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBgMusicSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding built for this layout id subclasses this type.
        return (DialogBgMusicSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bg_music_setting, root, attachToRoot, component);
    }

    @NonNull
    public static DialogBgMusicSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogBgMusicSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the returned view is detached.
        return (DialogBgMusicSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bg_music_setting, null, false, component);
    }

    public static DialogBgMusicSettingBinding bind(@NonNull View view) {
        // view must be this layout's root for the cast to succeed.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBgMusicSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves through ViewDataBinding's static bind with this layout id.
        return (DialogBgMusicSettingBinding) bind(component, view, R.layout.dialog_bg_music_setting);
    }
}
