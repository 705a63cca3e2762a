/*
 * Fills the BuyVipActivityBinding fields from one walk of the inflated buy_vip_activity tree. A
 * static table assigns each of the 17 ids a slot, mapBindings fills an 18-slot array, and the
 * constructor forwards the slots in parameter order. The layout has no variables or observed
 * fields, so the remaining methods only set, clear and report one dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public class BuyVipActivityBindingImpl extends BuyVipActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot index; slot 0 is reserved for the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts nonzero so the binding reports pending work before the constructor invalidates it.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Ids take slots 1 to 17 in this order; for example payTab1 is slot 12 and buyVIP is slot
        // 17.
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.tab1c1, 2);
        sViewsWithIds.put(R.id.tab1c2, 3);
        sViewsWithIds.put(R.id.type1Tip1, 4);
        sViewsWithIds.put(R.id.type1tip2, 5);
        sViewsWithIds.put(R.id.youhui1, 6);
        sViewsWithIds.put(R.id.tab2c1, 7);
        sViewsWithIds.put(R.id.tab2c2, 8);
        sViewsWithIds.put(R.id.type2Tip1, 9);
        sViewsWithIds.put(R.id.type2tip2, 10);
        sViewsWithIds.put(R.id.youhui2, 11);
        sViewsWithIds.put(R.id.payTab1, 12);
        sViewsWithIds.put(R.id.paySelectBg1, 13);
        sViewsWithIds.put(R.id.payTab2, 14);
        sViewsWithIds.put(R.id.paySelectBg2, 15);
        sViewsWithIds.put(R.id.youhuiView, 16);
        sViewsWithIds.put(R.id.buyVIP, 17);
    }

    public BuyVipActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover the root plus the 17 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BuyVipActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order, so buyVIP is read from slot 17 right after btBack
        // is read from slot 1. A mismatched view type throws ClassCastException.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (TextView) bindings[17], (ImageView) bindings[13], (ImageView) bindings[15], (LinearLayout) bindings[12], (LinearLayout) bindings[14], (LinearLayout) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[6], (TextView) bindings[11], (TextView) bindings[16]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root, then setRootTag stores this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit covers the whole layout, since nothing is data-bound.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock as its writes.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is accepted and nothing is stored.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is reported.
        return false;
    }

    /**
     * Clears the flag under the lock; with no expressions to apply, that ends the pass.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
