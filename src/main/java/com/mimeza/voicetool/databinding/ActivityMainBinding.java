/*
 * Exposes the activity_main layout's views as public final fields: a FrameLayout named content and
 * five tabs, each an ImageButton inside its own LinearLayout node. Instances come from static
 * inflate or bind factories, all of which reach ViewDataBinding with R.layout.activity_main. The
 * concrete subclass returned there fills the fields through the protected constructor.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;

public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final ImageButton tab1;
    @NonNull
    public final LinearLayout tab1Node;
    @NonNull
    public final ImageButton tab2;
    @NonNull
    public final LinearLayout tab2Node;
    @NonNull
    public final ImageButton tab3;
    @NonNull
    public final LinearLayout tab3Node;
    @NonNull
    public final ImageButton tab4;
    @NonNull
    public final LinearLayout tab4Node;
    @NonNull
    public final ImageButton tab5;
    @NonNull
    public final LinearLayout tab5Node;

    /**
     * Eleven views are passed in field order, each tab button before its node, so this order must
     * stay in step with the subclass that calls it.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout content, ImageButton tab1, LinearLayout tab1Node, ImageButton tab2, LinearLayout tab2Node, ImageButton tab3, LinearLayout tab3Node, ImageButton tab4, LinearLayout tab4Node, ImageButton tab5, LinearLayout tab5Node) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
        this.tab1 = tab1;
        this.tab1Node = tab1Node;
        this.tab2 = tab2;
        this.tab2Node = tab2Node;
        this.tab3 = tab3;
        this.tab3Node = tab3Node;
        this.tab4 = tab4;
        this.tab4Node = tab4Node;
        this.tab5 = tab5;
        this.tab5Node = tab5Node;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Takes the default component from DataBindingUtil and defers to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under root, attaching only when attachToRoot is true; the cast throws
        // ClassCastException if the layout maps to another binding type.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and attachToRoot false, so the returned root is not attached anywhere.
        return (ActivityMainBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already-inflated activity_main view rather than inflating new views.
        return (ActivityMainBinding) bind(component, view, R.layout.activity_main);
    }
}
