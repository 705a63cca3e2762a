/*
 * Exposes five id-bearing views of external_audio_activity, a RelativeLayout, a RecyclerView and
 * the TextViews tab1 to tab3, plus static factories that inflate that layout or bind an existing
 * root. Every factory hands the same layout id to ViewDataBinding and casts the result, so the
 * object returned is the subclass that fills these fields. Overloads without a component use
 * DataBindingUtil.getDefaultComponent.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class ExternalAudioActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tab1;
    @NonNull
    public final TextView tab2;
    @NonNull
    public final TextView tab3;

    /**
     * Parameters are in field-name order (String.compareTo), the order the Impl passes its views.
     */
    protected ExternalAudioActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, RecyclerView recyclerView, TextView tab1, TextView tab2, TextView tab3) {
        // The subclass passes 0 for localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.recyclerView = recyclerView;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
    }

    @NonNull
    public static ExternalAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot false leaves the view outside root, which then only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExternalAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casting assumes the binding built for this layout id subclasses this type.
        return (ExternalAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.external_audio_activity, root, attachToRoot, component);
    }

    @NonNull
    public static ExternalAudioActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ExternalAudioActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view comes back detached.
        return (ExternalAudioActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.external_audio_activity, null, false, component);
    }

    /**
     * The view must be the root of external_audio_activity, or the cast to this type cannot succeed.
     */
    public static ExternalAudioActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExternalAudioActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Goes through ViewDataBinding's static bind with this layout id.
        return (ExternalAudioActivityBinding) bind(component, view, R.layout.external_audio_activity);
    }
}
