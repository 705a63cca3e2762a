/*
 * Constructs ActivityMainBinding from an inflated activity_main tree. The static table assigns
 * eleven view ids to slots 1 to 11, and mapBindings fills an array with those views plus the root
 * at slot 0. The constructor then passes the slots to the superclass. Nothing is bound to
 * variables, so executeBindings just clears the dirty flags.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.mimeza.voicetool.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds -1 until invalidateAll sets 1 in the constructor; it returns to 0 only in
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.tab1Node, 2);
        sViewsWithIds.put(R.id.tab1, 3);
        sViewsWithIds.put(R.id.tab2Node, 4);
        sViewsWithIds.put(R.id.tab2, 5);
        sViewsWithIds.put(R.id.tab3Node, 6);
        sViewsWithIds.put(R.id.tab3, 7);
        sViewsWithIds.put(R.id.tab4Node, 8);
        sViewsWithIds.put(R.id.tab4, 9);
        sViewsWithIds.put(R.id.tab5Node, 10);
        sViewsWithIds.put(R.id.tab5, 11);
    }

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root slot plus the eleven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass wants each tab button before its node, so slots are read as 1, 3, 2, 5, 4
        // and so on up to 11, 10.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1], (ImageButton) bindings[3], (LinearLayout) bindings[2], (ImageButton) bindings[5], (LinearLayout) bindings[4], (ImageButton) bindings[7], (LinearLayout) bindings[6], (ImageButton) bindings[9], (LinearLayout) bindings[8], (ImageButton) bindings[11], (LinearLayout) bindings[10]);
        // Throws ClassCastException if the layout root is not a LinearLayout.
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

    /**
     * Returns false because no observable fields were registered; the super call passed 0.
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
