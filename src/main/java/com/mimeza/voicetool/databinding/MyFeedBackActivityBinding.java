/*
 * Gives typed, final references to six views of the my_feed_back_activity layout: btBack, btRight,
 * the content and qq EditText fields, the historyList LinearLayout and the title TextView. The
 * static inflate and bind methods without a component fetch DataBindingUtil's default one and
 * forward to the deprecated overloads. Those go through ViewDataBinding and cast its result back
 * to this type.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class MyFeedBackActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final RelativeLayout btRight;
    @NonNull
    public final EditText content;
    @NonNull
    public final LinearLayout historyList;
    @NonNull
    public final EditText qq;
    @NonNull
    public final TextView title;

    /**
     * Only subclasses call this. Each of the six views is assigned once and kept final, and
     * localFieldCount is handed to ViewDataBinding unchanged.
     */
    protected MyFeedBackActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, RelativeLayout btRight, EditText content, LinearLayout historyList, EditText qq, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.btRight = btRight;
        this.content = content;
        this.historyList = historyList;
        this.qq = qq;
        this.title = title;
    }

    @NonNull
    public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, the inflated view stays detached and root is used only for
        // layout parameters; with true the view is added to root.
        return (MyFeedBackActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_feed_back_activity, root, attachToRoot, component);
    }

    @NonNull
    public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyFeedBackActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false: the view is created detached and without parent layout
        // parameters.
        return (MyFeedBackActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.my_feed_back_activity, null, false, component);
    }

    public static MyFeedBackActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyFeedBackActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on a view that is the root of an inflated my_feed_back_activity layout; the
        // helper's result is cast to this type.
        return (MyFeedBackActivityBinding) bind(component, view, R.layout.my_feed_back_activity);
    }
}
