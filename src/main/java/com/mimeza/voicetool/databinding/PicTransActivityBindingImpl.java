/*
 * Binds a PicTransActivityBinding. The static table gives twelve view ids slots 1 to 12, among
 * them a BlurLayout from the blurkit library. The public constructor has ViewDataBinding collect
 * those views and the root into a 13-slot array, and the private one casts them for the parent
 * constructor. With no variables or observed fields, executeBindings only clears the flag that
 * invalidateAll sets.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

import io.alterac.blurkit.BlurLayout;

public class PicTransActivityBindingImpl extends PicTransActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.btSure, 2);
        sViewsWithIds.put(R.id.fromText, 3);
        sViewsWithIds.put(R.id.toText, 4);
        sViewsWithIds.put(R.id.blurLayout, 5);
        sViewsWithIds.put(R.id.hideNode, 6);
        sViewsWithIds.put(R.id.languageTab1, 7);
        sViewsWithIds.put(R.id.qiehuan, 8);
        sViewsWithIds.put(R.id.languageTab2, 9);
        sViewsWithIds.put(R.id.tab1, 10);
        sViewsWithIds.put(R.id.tab2, 11);
        sViewsWithIds.put(R.id.copyText, 12);
    }

    public PicTransActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 for the root LinearLayout plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private PicTransActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's parameter order, not slot order. The list starts with the
        // BlurLayout from slot 5, then slots 1 and 2, and ends with the toText TextView from slot
        // 4.
        super(bindingComponent, root, 0, (BlurLayout) bindings[5], (RelativeLayout) bindings[1], (RelativeLayout) bindings[2], (TextView) bindings[12], (EditText) bindings[3], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[9], (RelativeLayout) bindings[8], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (TextView) bindings[4]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 marks pending work; hasPendingBindings stays true until
            // executeBindings resets it to 0.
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
        // Returns true for any id and stores nothing; onFieldChange likewise ignores every change.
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
