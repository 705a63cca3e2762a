/*
 * Exposes the back-button container and the RecyclerView of the audio_format_conversion_activity
 * layout as final fields. Static inflate and bind methods return this type for that layout. The
 * Impl subclass finds both views in the tree and passes them to the constructor.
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

public abstract class AudioFormatConversionActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final RecyclerView rvAudio;

    /**
     * The subclass calls this with 0 observed fields and the two views already cast.
     */
    protected AudioFormatConversionActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, RecyclerView rvAudio) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.rvAudio = rvAudio;
    }

    /**
     * Inflates under root with the default component; the tree joins root only if attachToRoot is
     * true.
     */
    @NonNull
    public static AudioFormatConversionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal, which holds because the layout id is fixed.
     */
    @NonNull
    @Deprecated
    public static AudioFormatConversionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (AudioFormatConversionActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.audio_format_conversion_activity, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must attach the view.
     */
    @NonNull
    public static AudioFormatConversionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent means the top view's layout_ attributes apply only once it is added to a
     * parent.
     */
    @NonNull
    @Deprecated
    public static AudioFormatConversionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (AudioFormatConversionActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.audio_format_conversion_activity, null, false, component);
    }

    /**
     * Wraps an existing tree inflated from this layout rather than inflating another one.
     */
    public static AudioFormatConversionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Looks up the binding through ViewDataBinding.bind with the layout id.
     */
    @Deprecated
    public static AudioFormatConversionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (AudioFormatConversionActivityBinding) bind(component, view, R.layout.audio_format_conversion_activity);
    }
}
