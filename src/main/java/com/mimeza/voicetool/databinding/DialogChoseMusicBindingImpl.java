/*
 * Finds btRet and content in the dialog layout once through mapBindings and keeps the root
 * LinearLayout itself. No variables exist, so rebinding only clears the dirty flag.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.mimeza.voicetool.R;

public class DialogChoseMusicBindingImpl extends DialogChoseMusicBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * btRet takes slot 1 and content slot 2; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btRet, 1);
        sViewsWithIds.put(R.id.content, 2);
    }

    public DialogChoseMusicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: two ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DialogChoseMusicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here layout order and field-name order agree, so slots 1 and 2 pass straight through.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[1], (LinearLayout) bindings[2]);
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
        // No variables exist: nothing is stored and true comes back for any id.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields, so no field change ever calls for a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
