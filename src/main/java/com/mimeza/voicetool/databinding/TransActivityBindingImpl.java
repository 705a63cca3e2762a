/*
 * A concrete trans_activity binding that resolves fourteen views in one mapBindings pass over the
 * inflated tree and hands them to TransActivityBinding. Each id's slot comes from sViewsWithIds.
 * The private constructor maps those slots onto the alphabetical parameter order of the super
 * constructor. The class has no variables or observed fields, so invalidateAll, hasPendingBindings
 * and executeBindings only set, test and clear a dirty flag under the instance lock.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

import jaygoo.widget.wlv.WaveLineView;

public class TransActivityBindingImpl extends TransActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. The -1 start value is replaced by 1 in the
     * constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Ids take slots 1 to 14 in table order, leaving slot 0 for the root. For example,
        // waveLineView is slot 12 and ends up as the last super argument.
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.llTrans1, 2);
        sViewsWithIds.put(R.id.flag1, 3);
        sViewsWithIds.put(R.id.fromLanguage, 4);
        sViewsWithIds.put(R.id.transIcon, 5);
        sViewsWithIds.put(R.id.llTrans2, 6);
        sViewsWithIds.put(R.id.flag2, 7);
        sViewsWithIds.put(R.id.toLanguage, 8);
        sViewsWithIds.put(R.id.showTip, 9);
        sViewsWithIds.put(R.id.rvTrans, 10);
        sViewsWithIds.put(R.id.start, 11);
        sViewsWithIds.put(R.id.waveLineView, 12);
        sViewsWithIds.put(R.id.transBtn1, 13);
        sViewsWithIds.put(R.id.transBtn2, 14);
    }

    public TransActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the fourteen mapped ids plus the root slot. Slot 14 is the highest index read
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TransActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument position and slot differ: flag2 (slot 7) is the third argument while
        // fromLanguage (slot 4) is the fourth. A view type change in the layout surfaces here as
        // ClassCastException during construction.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (ImageView) bindings[3], (ImageView) bindings[7], (TextView) bindings[4], (LinearLayout) bindings[2], (LinearLayout) bindings[6], (RecyclerView) bindings[10], (TextView) bindings[9], (TextView) bindings[11], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[14], (ImageView) bindings[5], (WaveLineView) bindings[12]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then stores this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Schedules a pass that calls executeBindings later instead of running it here.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Shares the lock with the writers so the flag is read consistently.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variableId without storing anything.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist, so no field change ever triggers a rebind.
        return false;
    }

    /**
     * Only zeroes the flags. There is nothing to push into the views.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
