/*
 * Exposes the four id-bearing views of directory_details_activity, two RelativeLayouts, a
 * RecyclerView and a TextView, plus static factories that inflate that layout or bind an existing
 * root. Each factory passes R.layout.directory_details_activity to ViewDataBinding and casts the
 * result to this type, so the concrete object is the subclass that fills these fields. Overloads
 * without a component use DataBindingUtil.getDefaultComponent.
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

public abstract class DirectoryDetailsActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final RelativeLayout btRight;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView title;

    /**
     * Parameters are in field-name order (String.compareTo), the order the Impl passes its views.
     */
    protected DirectoryDetailsActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, RelativeLayout btRight, RecyclerView recyclerView, TextView title) {
        // localFieldCount goes straight to ViewDataBinding; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.btRight = btRight;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static DirectoryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the view stays
        // unattached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DirectoryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the binding built for this layout id is a subclass of this type.
        return (DirectoryDetailsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.directory_details_activity, root, attachToRoot, component);
    }

    @NonNull
    public static DirectoryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DirectoryDetailsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view is returned detached.
        return (DirectoryDetailsActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.directory_details_activity, null, false, component);
    }

    /**
     * The view must be the root of directory_details_activity, or the cast to this type cannot succeed.
     */
    public static DirectoryDetailsActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DirectoryDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves through ViewDataBinding's static bind with this layout id.
        return (DirectoryDetailsActivityBinding) bind(component, view, R.layout.directory_details_activity);
    }
}
