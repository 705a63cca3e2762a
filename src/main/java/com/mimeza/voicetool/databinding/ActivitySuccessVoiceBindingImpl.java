/*
 * Builds ActivitySuccessVoiceBinding from an inflated tree. Six view ids get slots 1 to 6,
 * mapBindings gathers them with the root at slot 0, and the constructor reorders the slots into
 * the superclass's field order. No variables are bound, so executeBindings only resets the dirty
 * flags.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public class ActivitySuccessVoiceBindingImpl extends ActivitySuccessVoiceBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 until the constructor's invalidateAll sets 1; executeBindings zeroes it, after
     * which hasPendingBindings returns false.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.showTV, 2);
        sViewsWithIds.put(R.id.openMusic, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.time, 5);
        sViewsWithIds.put(R.id.start, 6);
    }

    public ActivitySuccessVoiceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivitySuccessVoiceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field order differs from slot order: openMusic is slot 3, progressBar 4, showTV 2, start
        // 6 and time 5.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[3], (ProgressBar) bindings[4], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[5]);
        // The cast throws unless the layout root is a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Reports no change for any field, since none are observed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
