/*
 * Builds the concrete wx_out_file_activity binding. mapBindings walks the root and fills seven
 * slots: slot 0 is the root LinearLayout, and slots 1 to 6 are the id-bearing views in layout
 * order. The private constructor reorders those slots into the parent's alphabetical parameter
 * order. The layout has no variables, so the only state kept is the dirty flag.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

import pl.droidsonroids.gif.GifImageView;

public class WxOutFileActivityBindingImpl extends WxOutFileActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow the views' order in the layout: btBack 1, number 2, scanLoading 3, gifView 4,
     * scanShow 5, rvOutFile 6.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at the start, so hasPendingBindings is true until the first
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.number, 2);
        sViewsWithIds.put(R.id.scanLoading, 3);
        sViewsWithIds.put(R.id.gifView, 4);
        sViewsWithIds.put(R.id.scanShow, 5);
        sViewsWithIds.put(R.id.rvOutFile, 6);
    }

    public WxOutFileActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus six id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WxOutFileActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Alphabetical parameters take these slots: btBack 1, gifView 4, number 2, rvOutFile 6,
        // scanLoading 3, scanShow 5. Getting one wrong fails at the cast or swaps two views.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (GifImageView) bindings[4], (TextView) bindings[2], (RecyclerView) bindings[6], (LinearLayout) bindings[3], (TextView) bindings[5]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root so that later bind calls on that view can find it.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the pending rebind, and requestRebind schedules executeBindings
            // to clear it.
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
