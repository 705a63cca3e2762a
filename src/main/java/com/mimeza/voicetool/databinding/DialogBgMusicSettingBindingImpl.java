/*
 * Looks up the eight id-bearing views of the dialog layout once through mapBindings and passes
 * them to the parent. The layout has no variables, so executeBindings only clears the dirty flag
 * that invalidateAll raised.
 */
package com.mimeza.voicetool.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import com.mimeza.voicetool.R;

public class DialogBgMusicSettingBindingImpl extends DialogBgMusicSettingBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map in layout order, from cancel at 1 to voiceSeek at 8; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.cancel, 1);
        sViewsWithIds.put(R.id.btSure, 2);
        sViewsWithIds.put(R.id.switchOpen, 3);
        sViewsWithIds.put(R.id.useNode, 4);
        sViewsWithIds.put(R.id.btChangeNode, 5);
        sViewsWithIds.put(R.id.musicName, 6);
        sViewsWithIds.put(R.id.seekBarVoice, 7);
        sViewsWithIds.put(R.id.voiceSeek, 8);
    }

    public DialogBgMusicSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: eight ids plus the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogBgMusicSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reordered into field-name order: btChangeNode from slot 5 first, then btSure from 2 and
        // cancel from 1.
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[6], (SeekBar) bindings[7], (Switch) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[8]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the tag mapBindings used on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 1 marks the single pending rebind; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings clears the flag.
            return this.mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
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
