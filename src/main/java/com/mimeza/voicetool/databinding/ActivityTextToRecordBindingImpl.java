/*
 * Builds the concrete binding for activity_text_to_record. It walks the inflated tree once,
 * collects each view with an id into a slot array and hands those views to the parent constructor.
 * The layout declares no variables or observed fields, so the binding cycle only tracks a dirty
 * flag. The constructor invalidates, invalidateAll sets the flag and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is set.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public class ActivityTextToRecordBindingImpl extends ActivityTextToRecordBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * A nonzero value means a rebind is pending. Starting at -1 makes hasPendingBindings true even
     * before the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;
    /**
     * The top LinearLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // The ids fill slots 1 to 18 in this order; for example editText lands in slot 4 and
        // createTip in slot 18.
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.changeHost, 2);
        sViewsWithIds.put(R.id.hostName, 3);
        sViewsWithIds.put(R.id.editText, 4);
        sViewsWithIds.put(R.id.shiliText, 5);
        sViewsWithIds.put(R.id.showLength, 6);
        sViewsWithIds.put(R.id.textAd, 7);
        sViewsWithIds.put(R.id.openMusic, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.time, 10);
        sViewsWithIds.put(R.id.tab1, 11);
        sViewsWithIds.put(R.id.bgmName, 12);
        sViewsWithIds.put(R.id.tab2, 13);
        sViewsWithIds.put(R.id.tab3, 14);
        sViewsWithIds.put(R.id.tab4, 15);
        sViewsWithIds.put(R.id.format, 16);
        sViewsWithIds.put(R.id.start, 17);
        sViewsWithIds.put(R.id.createTip, 18);
    }

    public ActivityTextToRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 19 is the root slot plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ActivityTextToRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in constructor parameter order rather than slot order, so bgmName comes
        // from slot 12 and btBack from slot 1. Each cast throws ClassCastException if the layout
        // puts a different view type under that id.
        super(bindingComponent, root, 0, (TextView) bindings[12], (RelativeLayout) bindings[1], (LinearLayout) bindings[2], (TextView) bindings[18], (EditText) bindings[4], (TextView) bindings[16], (TextView) bindings[3], (ImageView) bindings[8], (ProgressBar) bindings[9], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[17], (LinearLayout) bindings[11], (LinearLayout) bindings[13], (LinearLayout) bindings[14], (LinearLayout) bindings[15], (TextView) bindings[7], (TextView) bindings[10]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout's marker tag on the root LinearLayout, so that tag no longer sits on
        // the view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bindings pass.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit covers the whole layout because nothing here is bound to data.
            this.mDirtyFlags = 1;
        }
        // Runs outside the lock; the rebind it schedules later runs executeBindings, which clears
        // the flag.
        requestRebind();
    }

    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that guards its writes.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * This layout has no variables, so every id is reported as set and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Nothing is observed, so a field change never triggers a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock. There are no expressions to apply, so this pass
     * only resets the pending state.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
