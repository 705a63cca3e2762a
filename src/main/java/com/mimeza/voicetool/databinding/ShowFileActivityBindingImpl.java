/*
 * Fills the ShowFileActivityBinding fields from an inflated show_file_activity tree. mapBindings
 * walks the tree into a 26-slot array, using sViewsWithIds to place each id-marked view. The
 * constructor then casts each slot to its widget type and passes them to the superclass in field
 * order, then marks the binding dirty. The layout has no variables or observables, so
 * executeBindings only clears the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.shuyu.waveview.AudioWaveView;

public class ShowFileActivityBindingImpl extends ShowFileActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns the 25 ids to slots 1 to 25 in the order they appear in the layout; slot 0 is the
     * root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding is pending until the first executeBindings.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.btBack, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.modifyTile, 3);
        sViewsWithIds.put(R.id.share, 4);
        sViewsWithIds.put(R.id.etShow, 5);
        sViewsWithIds.put(R.id.noText, 6);
        sViewsWithIds.put(R.id.noTextImage, 7);
        sViewsWithIds.put(R.id.noTextView, 8);
        sViewsWithIds.put(R.id.transView, 9);
        sViewsWithIds.put(R.id.close, 10);
        sViewsWithIds.put(R.id.transText, 11);
        sViewsWithIds.put(R.id.audioWave, 12);
        sViewsWithIds.put(R.id.curTime, 13);
        sViewsWithIds.put(R.id.progressBar, 14);
        sViewsWithIds.put(R.id.curTime2, 15);
        sViewsWithIds.put(R.id.endTime, 16);
        sViewsWithIds.put(R.id.seekBack, 17);
        sViewsWithIds.put(R.id.btnStart, 18);
        sViewsWithIds.put(R.id.seekTo, 19);
        sViewsWithIds.put(R.id.setSpeed, 20);
        sViewsWithIds.put(R.id.speed, 21);
        sViewsWithIds.put(R.id.voiceType, 22);
        sViewsWithIds.put(R.id.copy, 23);
        sViewsWithIds.put(R.id.trans, 24);
        sViewsWithIds.put(R.id.cut, 25);
    }

    public ShowFileActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 26 is the root plus 25 ids; any id added to sViewsWithIds needs a larger array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private ShowFileActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the real widget type, or a ClassCastException is thrown when the
        // binding is built. Slots are read out of order to fit the field order. For example,
        // audioWave is slot 12, btBack slot 1, btnStart slot 18 and close slot 10, and they are
        // passed first to fourth. Later, setSpeed at slot 20 comes before share at slot 4, because
        // the order follows the field names.
        super(bindingComponent, root, 0, (AudioWaveView) bindings[12], (RelativeLayout) bindings[1], (ImageView) bindings[18], (ImageView) bindings[10], (ImageView) bindings[23], (TextView) bindings[13], (TextView) bindings[15], (LinearLayout) bindings[25], (TextView) bindings[16], (EditText) bindings[5], (ImageView) bindings[3], (LinearLayout) bindings[6], (ImageView) bindings[7], (TextView) bindings[8], (SeekBar) bindings[14], (ImageView) bindings[17], (ImageView) bindings[19], (LinearLayout) bindings[20], (ImageView) bindings[4], (TextView) bindings[21], (TextView) bindings[2], (ImageView) bindings[24], (TextView) bindings[11], (LinearLayout) bindings[9], (LinearLayout) bindings[22]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's marker tag before setRootTag stores the binding on it, so the binding
        // tag is not overwritten.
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
     * No layout variables exist, so every id is reported as handled and the value is discarded.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the same lock as invalidateAll, so hasPendingBindings then
     * reports false.
     */
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
}
