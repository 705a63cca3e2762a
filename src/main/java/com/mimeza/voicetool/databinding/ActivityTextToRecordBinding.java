/*
 * Gives typed access to the views of the activity_text_to_record layout. Each public final field
 * holds one view and is set once by the constructor. The static inflate and bind methods return an
 * instance of this type for that layout. The subclass ActivityTextToRecordBindingImpl finds the
 * views in the inflated tree and passes them in. Callers either inflate the layout here or bind a
 * tree that was already inflated from the same layout.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public abstract class ActivityTextToRecordBinding extends ViewDataBinding {
    /**
     * Each view reference is final and assigned only in the constructor, so it stays the same for
     * the life of this binding; every field corresponds to one view id in the layout.
     */
    @NonNull
    public final TextView bgmName;
    @NonNull
    public final RelativeLayout btBack;
    @NonNull
    public final LinearLayout changeHost;
    @NonNull
    public final TextView createTip;
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView format;
    @NonNull
    public final TextView hostName;
    @NonNull
    public final ImageView openMusic;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView shiliText;
    @NonNull
    public final TextView showLength;
    @NonNull
    public final TextView start;
    @NonNull
    public final LinearLayout tab1;
    @NonNull
    public final LinearLayout tab2;
    @NonNull
    public final LinearLayout tab3;
    @NonNull
    public final LinearLayout tab4;
    @NonNull
    public final TextView textAd;
    @NonNull
    public final TextView time;

    /**
     * The subclass shown calls this with the views already cast from its bindings array, and
     * passes 0 for localFieldCount because the layout has no observed fields.
     */
    protected ActivityTextToRecordBinding(Object bindingComponent, View root, int localFieldCount, TextView bgmName, RelativeLayout btBack, LinearLayout changeHost, TextView createTip, EditText editText, TextView format, TextView hostName, ImageView openMusic, ProgressBar progressBar, TextView shiliText, TextView showLength, TextView start, LinearLayout tab1, LinearLayout tab2, LinearLayout tab3, LinearLayout tab4, TextView textAd, TextView time) {
        super(bindingComponent, root, localFieldCount);
        this.bgmName = bgmName;
        this.btBack = btBack;
        this.changeHost = changeHost;
        this.createTip = createTip;
        this.editText = editText;
        this.format = format;
        this.hostName = hostName;
        this.openMusic = openMusic;
        this.progressBar = progressBar;
        this.shiliText = shiliText;
        this.showLength = showLength;
        this.start = start;
        this.tab1 = tab1;
        this.tab2 = tab2;
        this.tab3 = tab3;
        this.tab4 = tab4;
        this.textAd = textAd;
        this.time = time;
    }

    /**
     * Inflates using the default binding component. With attachToRoot true the new tree is added
     * to root; otherwise root only supplies layout parameters for the top view.
     */
    @NonNull
    public static ActivityTextToRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the work for the three-argument inflate. The component goes to inflateInternal, and the
     * cast holds because the layout id is fixed to activity_text_to_record.
     */
    @NonNull
    @Deprecated
    public static ActivityTextToRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityTextToRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_to_record, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller is left to attach the returned root view itself.
     */
    @NonNull
    public static ActivityTextToRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and false, so the top view's layout_ attributes are not applied until
     * it is added to a parent.
     */
    @NonNull
    @Deprecated
    public static ActivityTextToRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityTextToRecordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_text_to_record, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from this layout instead of inflating a new one.
     */
    public static ActivityTextToRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Resolves the binding through ViewDataBinding.bind with this layout id; the cast relies on
     * that id.
     */
    @Deprecated
    public static ActivityTextToRecordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTextToRecordBinding) bind(component, view, R.layout.activity_text_to_record);
    }
}
