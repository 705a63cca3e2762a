/*
 * A typed view holder for user_info_activity with eleven views: four EditTexts, two RadioButtons,
 * three TextViews, an ImageView and a RelativeLayout, all final. Static factories inflate
 * user_info_activity, or wrap an existing view, via the data binding library and cast the result
 * to this type. When no component is given they default to DataBindingUtil.getDefaultComponent().
 * The fields are assigned only in the constructor, so callers always see the views found at
 * construction.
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
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class UserInfoActivityBinding extends ViewDataBinding {
    @NonNull
    public final EditText age;
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final TextView btLoginOut;
    @NonNull
    public final TextView btLogout;
    @NonNull
    public final TextView btSure;
    @NonNull
    public final RadioButton female;
    @NonNull
    public final ImageView headImage;
    @NonNull
    public final RadioButton male;
    @NonNull
    public final EditText nickName;
    @NonNull
    public final EditText province;
    @NonNull
    public final EditText tel;

    /**
     * Parameters are in field-name order (String.compareTo), the order the Impl passes its views.
     */
    protected UserInfoActivityBinding(Object bindingComponent, View root, int localFieldCount, EditText age, RelativeLayout btBack, TextView btLoginOut, TextView btLogout, TextView btSure, RadioButton female, ImageView headImage, RadioButton male, EditText nickName, EditText province, EditText tel) {
        // Many neighbouring parameters share a type: the three TextViews are adjacent, and the
        // four EditTexts include nickName, province and tel in a row. Argument order alone, not
        // the compiler, keeps these views apart.
        super(bindingComponent, root, localFieldCount);
        this.age = age;
        this.btBack = btBack;
        this.btLoginOut = btLoginOut;
        this.btLogout = btLogout;
        this.btSure = btSure;
        this.female = female;
        this.headImage = headImage;
        this.male = male;
        this.nickName = nickName;
        this.province = province;
        this.tel = tel;
    }

    @NonNull
    public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (UserInfoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_info_activity, root, attachToRoot, component);
    }

    @NonNull
    public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserInfoActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (UserInfoActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.user_info_activity, null, false, component);
    }

    /**
     * The view must be the root of user_info_activity, or the cast to this type cannot succeed.
     */
    public static UserInfoActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserInfoActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id so the library can check the view against user_info_activity before
        // the cast.
        return (UserInfoActivityBinding) bind(component, view, R.layout.user_info_activity);
    }
}
