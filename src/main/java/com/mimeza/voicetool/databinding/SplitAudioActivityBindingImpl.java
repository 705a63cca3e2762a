/*
 * Fills the SplitAudioActivityBinding fields from an inflated split_audio_activity tree.
 * mapBindings walks the tree into an eleven-slot array, placing each id-marked view by
 * sViewsWithIds. The constructor casts each slot, passes the ten views up in field order and marks
 * the binding dirty. With no variables or observables, executeBindings only clears the dirty flag.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.mimeza.voicetool.weight.AudioEditView;

public class SplitAudioActivityBindingImpl extends SplitAudioActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the ten ids slots 1 to 10 in layout order; slot 0 holds the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit set initially, so the binding is pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.tvStartTime, 3);
        sViewsWithIds.put(R.id.tvIndexTime, 4);
        sViewsWithIds.put(R.id.tvEndTime, 5);
        sViewsWithIds.put(R.id.audioEditView, 6);
        sViewsWithIds.put(R.id.playVoice, 7);
        sViewsWithIds.put(R.id.seekBarVoice, 8);
        sViewsWithIds.put(R.id.btn1, 9);
        sViewsWithIds.put(R.id.btn2, 10);
    }

    public SplitAudioActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root plus ten ids; slot 10 (btn2) is the highest index read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private SplitAudioActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to the field order. audioEditView is slot 6 but passed first, and
        // btBack (slot 1) second. The three time labels run in reverse: tvEndTime from slot 5,
        // tvIndexTime from slot 4 and tvStartTime from slot 3. A wrong cast type here throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0, (AudioEditView) bindings[6], (RelativeLayout) bindings[1], (TextView) bindings[9], (TextView) bindings[10], (ImageView) bindings[7], (SeekBar) bindings[8], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's marker tag before setRootTag stores the binding on it, so the binding
        // tag is not lost.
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
     * With no layout variables, any id is reported as handled and the value is not kept.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Reads and zeroes the flags under the lock so hasPendingBindings returns false afterwards.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
