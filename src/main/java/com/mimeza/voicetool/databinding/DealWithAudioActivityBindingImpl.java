/*
 * Finds the ten id-bearing views of the audio activity layout in one pass of mapBindings and hands
 * them to the parent's fields. With no variables or observed fields, the cycle of invalidateAll,
 * requestRebind and executeBindings only sets and clears a flag.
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

public class DealWithAudioActivityBindingImpl extends DealWithAudioActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map in layout order, with slot 0 left for the root LinearLayout; rvAudio is last
     * at 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set until the constructor's invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tab1, 3);
        sViewsWithIds.put(R.id.tabBg1, 4);
        sViewsWithIds.put(R.id.tab2, 5);
        sViewsWithIds.put(R.id.tabBg2, 6);
        sViewsWithIds.put(R.id.scanLoading, 7);
        sViewsWithIds.put(R.id.gifView, 8);
        sViewsWithIds.put(R.id.scanShow, 9);
        sViewsWithIds.put(R.id.rvAudio, 10);
    }

    public DealWithAudioActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private DealWithAudioActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into field-name order: bindings[1] for btBack, then gifView from 8
        // and rvAudio from 10, ending with title from 2.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (GifImageView) bindings[8], (RecyclerView) bindings[10], (LinearLayout) bindings[7], (TextView) bindings[9], (TextView) bindings[3], (TextView) bindings[5], (View) bindings[4], (View) bindings[6], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has used it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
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
