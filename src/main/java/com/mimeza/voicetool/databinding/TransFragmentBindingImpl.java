/*
 * A concrete trans_fragment binding that looks up nine views in a single mapBindings pass and
 * passes them to TransFragmentBinding. sViewsWithIds assigns each id a slot in the array that this
 * pass fills. The private constructor reorders those slots into the super constructor's
 * alphabetical parameter order. With no variables or observed fields, the other methods only
 * maintain a dirty flag under the instance lock.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TransFragmentBindingImpl extends TransFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means pending. The -1 start value becomes 1 in the constructor.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slots 1 to 9 follow this table, and slot 0 is the root. For example, btnSure is slot 7
        // but the first super argument.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.toPicTrans, 2);
        sViewsWithIds.put(R.id.voiceTrans, 3);
        sViewsWithIds.put(R.id.flag1, 4);
        sViewsWithIds.put(R.id.toLanguage, 5);
        sViewsWithIds.put(R.id.etText, 6);
        sViewsWithIds.put(R.id.btnSure, 7);
        sViewsWithIds.put(R.id.transText, 8);
        sViewsWithIds.put(R.id.copyText, 9);
    }

    public TransFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: nine mapped ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private TransFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: btnSure reads bindings[7] and copyText reads bindings[9], matching the table. A
        // wrong index among the TextViews would not throw, only bind the wrong view.
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[9], (EditText) bindings[6], (ImageView) bindings[4], (SmartRefreshLayout) bindings[1], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Defers executeBindings to a scheduled pass.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId while storing nothing.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so this never asks for a rebind.
        return false;
    }

    /**
     * Only clears the flags. No view is changed.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
