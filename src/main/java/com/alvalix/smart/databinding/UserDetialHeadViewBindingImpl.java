/*
 * Implements the abstract header binding for a layout whose executeBindings has nothing to apply.
 * The public constructor asks mapBindings to resolve the layout's views into a 23-slot array using
 * the id-to-index table. The private constructor then hands slots 1 to 22 to the superclass fields
 * and keeps slot 0 as mboundView0. After construction the only live state is mDirtyFlags:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, each while
 * holding the binding's own lock.
 */
package com.alvalix.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;

public class UserDetialHeadViewBindingImpl extends UserDetialHeadViewBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_user_detail, 1);
        sViewsWithIds.put(R.id.img_header, 2);
        sViewsWithIds.put(R.id.user_username_tv, 3);
        sViewsWithIds.put(R.id.user_usernickname_tv, 4);
        sViewsWithIds.put(R.id.userlable_tv, 5);
        sViewsWithIds.put(R.id.arrow, 6);
        sViewsWithIds.put(R.id.enable_user_rl, 7);
        sViewsWithIds.put(R.id.enable_tenant_iv, 8);
        sViewsWithIds.put(R.id.enable_user_tv, 9);
        sViewsWithIds.put(R.id.arrow_enable, 10);
        sViewsWithIds.put(R.id.rl_key_group_time, 11);
        sViewsWithIds.put(R.id.rl_key_group_time_iv, 12);
        sViewsWithIds.put(R.id.key_group_time_start_ll, 13);
        sViewsWithIds.put(R.id.key_group_time_start, 14);
        sViewsWithIds.put(R.id.key_group_time_end, 15);
        sViewsWithIds.put(R.id.key_group_time_forever_ll, 16);
        sViewsWithIds.put(R.id.key_group_time_forever, 17);
        sViewsWithIds.put(R.id.rl_key_group_time_arrow_iv, 18);
        sViewsWithIds.put(R.id.ll_app_open, 19);
        sViewsWithIds.put(R.id.shotgun_title, 20);
        sViewsWithIds.put(R.id.tv_app_open_sub, 21);
        sViewsWithIds.put(R.id.app_key_switch, 22);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;

    public UserDetialHeadViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 23 is the slot count: slot 0 plus the 22 entries of sViewsWithIds. It must stay one more
        // than the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes,
                sViewsWithIds));
    }
    private UserDetialHeadViewBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the local field count, which matches onFieldChange observing nothing. Each slot
        // is cast to the type its superclass parameter expects. If a slot index gets out of step
        // with its parameter, the cast throws ClassCastException, or, when the types match, the
        // wrong view is wired in without any error.
        super(bindingComponent, root, 0
            , (com.alvalix.smart.view.SwitchItem) bindings[22]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (com.alvalix.smart.view.RoundAngleImageView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the slot-0 LinearLayout once mapBindings has built the array.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the binding can be found again from that view.
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass is scheduled right
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones starting value of the field. Only bit 0 is used, and any
                // nonzero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock that invalidateAll and executeBindings write under. It
            // therefore reports true from invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing; the result is true for every variableId.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observed object can report a change, so this never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flags and updates no view, so a rebind changes nothing on screen and
            // just ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
