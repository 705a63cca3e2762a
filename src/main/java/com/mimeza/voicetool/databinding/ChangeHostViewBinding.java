/*
 * Exposes the cancel TextView and the rvHost RecyclerView of the change_host_view layout as final
 * fields. Static inflate and bind methods return this type for that layout.
 * ChangeHostViewBindingImpl locates both views and passes them to the constructor.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class ChangeHostViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;
    @NonNull
    public final RecyclerView rvHost;

    /**
     * The subclass passes 0 observed fields and both views already cast.
     */
    protected ChangeHostViewBinding(Object bindingComponent, View root, int localFieldCount, TextView cancel, RecyclerView rvHost) {
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.rvHost = rvHost;
    }

    /**
     * Inflates with the default component; the tree is added to root only if attachToRoot is true.
     */
    @NonNull
    public static ChangeHostViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result of inflateInternal for R.layout.change_host_view, which is valid because
     * the layout id is fixed.
     */
    @NonNull
    @Deprecated
    public static ChangeHostViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ChangeHostViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.change_host_view, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller places the view, for example inside a dialog or a
     * popup.
     */
    @NonNull
    public static ChangeHostViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a null parent, the top view's layout_ attributes apply only once it is added to a
     * parent.
     */
    @NonNull
    @Deprecated
    public static ChangeHostViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ChangeHostViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.change_host_view, null, false, component);
    }

    /**
     * Returns the binding for a tree already inflated from change_host_view.
     */
    public static ChangeHostViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding through ViewDataBinding.bind with this layout id.
     */
    @Deprecated
    public static ChangeHostViewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ChangeHostViewBinding) bind(component, view, R.layout.change_host_view);
    }
}
