/*
 * Binds a MoveFileViewBinding. The static table gives the noDirectory, directoryName, rvDirectory
 * and cancel ids slots 1 to 4, and the public constructor has ViewDataBinding gather them from the
 * root into a five-slot array. The private constructor passes them, cast, to the parent. Dirty
 * tracking is a single flag that invalidateAll raises and executeBindings clears, with no values
 * to push into the views.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;

public class MoveFileViewBindingImpl extends MoveFileViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.noDirectory, 1);
        sViewsWithIds.put(R.id.directoryName, 2);
        sViewsWithIds.put(R.id.rvDirectory, 3);
        sViewsWithIds.put(R.id.cancel, 4);
    }

    public MoveFileViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private MoveFileViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts run in this order: cancel from slot 4, directoryName from 2, noDirectory from
        // 1, rvDirectory from 3. If the layout gives one of these ids to a view of another type,
        // the cast throws ClassCastException here.
        super(bindingComponent, root, 0, (TextView) bindings[4], (TextView) bindings[2], (LinearLayout) bindings[1], (RecyclerView) bindings[3]);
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

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field change, as zero local fields were passed to the parent.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
