/*
 * Binds the my_fragment layout. The static table gives 23 view ids slots 1 to 23, and the public
 * constructor has ViewDataBinding collect those views and the root into a 24-slot array. The
 * private constructor casts them into the parent's fields. The binding has no variables or
 * observed fields, so the only thing executeBindings clears is the dirty flag that invalidateAll
 * sets.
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
import android.widget.TextView;

import com.mimeza.voicetool.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFragmentBindingImpl extends MyFragmentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mboundView0;

    static {
        // Slot numbers follow the order of this listing, not the parent's alphabetical parameter
        // order; for example, refreshLayout takes slot 1 while buyVIP takes slot 15.
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.headImage, 2);
        sViewsWithIds.put(R.id.showVip, 3);
        sViewsWithIds.put(R.id.login, 4);
        sViewsWithIds.put(R.id.nickName, 5);
        sViewsWithIds.put(R.id.normalShow, 6);
        sViewsWithIds.put(R.id.vip3, 7);
        sViewsWithIds.put(R.id.vip1, 8);
        sViewsWithIds.put(R.id.show1, 9);
        sViewsWithIds.put(R.id.show2, 10);
        sViewsWithIds.put(R.id.show3, 11);
        sViewsWithIds.put(R.id.show4, 12);
        sViewsWithIds.put(R.id.vip2, 13);
        sViewsWithIds.put(R.id.show12, 14);
        sViewsWithIds.put(R.id.buyVIP, 15);
        sViewsWithIds.put(R.id.llComment, 16);
        sViewsWithIds.put(R.id.tabComment, 17);
        sViewsWithIds.put(R.id.tabHelp, 18);
        sViewsWithIds.put(R.id.tabFeed, 19);
        sViewsWithIds.put(R.id.tabContact, 20);
        sViewsWithIds.put(R.id.tabAbout, 21);
        sViewsWithIds.put(R.id.tabPolice, 22);
        sViewsWithIds.put(R.id.tabUserS, 23);
    }

    public MyFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is one root slot plus the 23 ids above; a new id needs its own slot and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private MyFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's index is the slot its id got above: the first parameter, buyVIP, reads
        // bindings[15], and the last, vip3, reads bindings[7]. A wrong index either fails here
        // with ClassCastException or, if the types match, hands a view to the wrong field.
        super(bindingComponent, root, 0, (TextView) bindings[15], (ImageView) bindings[2], (LinearLayout) bindings[16], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (SmartRefreshLayout) bindings[1], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[3], (LinearLayout) bindings[21], (LinearLayout) bindings[17], (LinearLayout) bindings[20], (LinearLayout) bindings[19], (LinearLayout) bindings[18], (LinearLayout) bindings[22], (LinearLayout) bindings[23], (RelativeLayout) bindings[8], (RelativeLayout) bindings[13], (TextView) bindings[7]);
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
            // Reads the flag under the same lock that invalidateAll and executeBindings use.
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
