/*
 * Wraps the web_activity layout and exposes its back button, its title text and its WebView as
 * final fields. The inflate overloads create the view tree, and bind attaches to a tree that
 * already exists. Both hand the work to ViewDataBinding for the web_activity layout id and cast
 * the result to this type. WebActivityBindingImpl is the subclass that resolves the three views
 * and passes them to the constructor.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class WebActivityBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView title;
    @NonNull
    public final WebView webView;

    /**
     * Parameters are in field-name order (String.compareTo), the order the Impl passes its views.
     */
    protected WebActivityBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout btBack, TextView title, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.btBack = btBack;
        this.title = title;
        this.webView = webView;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component; the deprecated overload below lets the caller
        // choose one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent with attachToRoot true adds the inflated root to that parent.
        return (WebActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_activity, root, attachToRoot, component);
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root to a container.
        return (WebActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.web_activity, null, false, component);
    }

    /**
     * The view must be the root of web_activity, or the cast to this type cannot succeed.
     */
    public static WebActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks the binding up by the web_activity layout id and then casts it, so a view from
        // another layout fails at the cast.
        return (WebActivityBinding) bind(component, view, R.layout.web_activity);
    }
}
