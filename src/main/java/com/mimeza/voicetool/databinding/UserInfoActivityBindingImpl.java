/*
 * A concrete user_info_activity binding that collects eleven views in one mapBindings pass and
 * hands them to UserInfoActivityBinding. sViewsWithIds assigns each id its slot. The private
 * constructor reorders those slots into the super constructor's alphabetical parameter order. With
 * no variables or observed fields, the other methods only set, test and clear a dirty flag under
 * the instance lock.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public class UserInfoActivityBindingImpl extends UserInfoActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * View id to slot index, in document order. Slot 0 is the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Any nonzero value means a rebind is pending. The -1 start value is replaced by 1 during
     * construction.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Example: age is slot 6 here, yet it is the first super argument because parameters are
        // alphabetical. btLoginOut (slot 10) and btLogout (slot 11) are separate slots, so each
        // must have its own id in the layout.
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.headImage, 2);
        sViewsWithIds.put(R.id.nickName, 3);
        sViewsWithIds.put(R.id.male, 4);
        sViewsWithIds.put(R.id.female, 5);
        sViewsWithIds.put(R.id.age, 6);
        sViewsWithIds.put(R.id.province, 7);
        sViewsWithIds.put(R.id.tel, 8);
        sViewsWithIds.put(R.id.btSure, 9);
        sViewsWithIds.put(R.id.btLoginOut, 10);
        sViewsWithIds.put(R.id.btLogout, 11);
    }

    public UserInfoActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 ids plus the root gives 12 slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private UserInfoActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: female reads slot 5 and male reads slot 4, matching the table. Swapping these two
        // indexes would still compile and run, but would wire each RadioButton to the other field.
        super(bindingComponent, root, 0, (EditText) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[9], (RadioButton) bindings[5], (ImageView) bindings[2], (RadioButton) bindings[4], (EditText) bindings[3], (EditText) bindings[7], (EditText) bindings[8]);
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
        // Schedules executeBindings for a later pass instead of running it now.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variableId as set while storing nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables exist, so this never requests a rebind.
        return false;
    }

    /**
     * Only zeroes the dirty flags. No view is updated.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
