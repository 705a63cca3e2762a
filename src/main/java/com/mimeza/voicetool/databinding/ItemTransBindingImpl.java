/*
 * Binds the item_trans layout, a LinearLayout root plus ten id-tagged views arranged as two sets
 * whose ids differ by a trailing 1. The constructor fills an 11-slot array through mapBindings and
 * casts each slot into the ItemTransBinding fields. It then clears and sets the root tag and marks
 * the binding dirty with invalidateAll. There are no variables or observed fields, so
 * executeBindings only resets mDirtyFlags under the lock.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

import pl.droidsonroids.gif.GifImageView;

public class ItemTransBindingImpl extends ItemTransBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers follow layout order: the message group holds slots 1 to 5, the otherMessage
     * group holds 6 to 10, and slot 0 is the root, which gives the 11 slots requested below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Set to -1 so hasPendingBindings reports true before any call; every read and write happens
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.message, 1);
        sViewsWithIds.put(R.id.fromText, 2);
        sViewsWithIds.put(R.id.resultText, 3);
        sViewsWithIds.put(R.id.play, 4);
        sViewsWithIds.put(R.id.playIma, 5);
        sViewsWithIds.put(R.id.otherMessage, 6);
        sViewsWithIds.put(R.id.fromText1, 7);
        sViewsWithIds.put(R.id.resultText1, 8);
        sViewsWithIds.put(R.id.play1, 9);
        sViewsWithIds.put(R.id.playIma1, 10);
    }

    public ItemTransBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemTransBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reorders the slots into the superclass's field-name order. For example, fromText comes
        // from slot 2 and fromText1 from slot 7, while message (slot 1) is the third argument.
        super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[7], (LinearLayout) bindings[1], (LinearLayout) bindings[6], (LinearLayout) bindings[4], (LinearLayout) bindings[9], (GifImageView) bindings[5], (GifImageView) bindings[10], (TextView) bindings[3], (TextView) bindings[8]);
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

    /**
     * Stores nothing and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returns false, since 0 was passed as localFieldCount and no field is observed.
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
