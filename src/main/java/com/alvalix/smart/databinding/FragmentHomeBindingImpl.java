/*
 * Builds the concrete binding for fragment_home: a static table gives each id-bearing view a slot
 * number, mapBindings walks the root's view tree into a 43-entry array by that table, and the
 * private constructor casts each slot into its field. After wiring, it tags the root with this
 * binding and marks itself dirty so a rebind is scheduled. The layout has no variables or observed
 * fields, so that rebind only clears mDirtyFlags, and hasPendingBindings stays true from
 * construction until it has run.
 */
package com.alvalix.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    /**
     * No included layouts are mapped, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array; slot 0 is never listed because mapBindings
     * puts the tagged root there.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Example: the view whose id is R.id.nav lands in bindings[1], which the private
        // constructor casts to ConstraintLayout and passes as the nav argument.
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.imageButtonBack, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.imageButtonScan, 4);
        sViewsWithIds.put(R.id.buttonAdd, 5);
        sViewsWithIds.put(R.id.linearLayout_camera, 6);
        sViewsWithIds.put(R.id.iv_home_camera, 7);
        sViewsWithIds.put(R.id.tv_home_camera, 8);
        sViewsWithIds.put(R.id.linearLayout_remote_open, 9);
        sViewsWithIds.put(R.id.iv_remote_open, 10);
        sViewsWithIds.put(R.id.tv_remote_open, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.content, 13);
        sViewsWithIds.put(R.id.avi, 14);
        sViewsWithIds.put(R.id.avi1, 15);
        sViewsWithIds.put(R.id.avi_img, 16);
        sViewsWithIds.put(R.id.open_progress, 17);
        sViewsWithIds.put(R.id.textView_center, 18);
        sViewsWithIds.put(R.id.guideline2, 19);
        sViewsWithIds.put(R.id.guideline3, 20);
        sViewsWithIds.put(R.id.linearLayout_state, 21);
        sViewsWithIds.put(R.id.state_power, 22);
        sViewsWithIds.put(R.id.state_power_group, 23);
        sViewsWithIds.put(R.id.tv_status_power, 24);
        sViewsWithIds.put(R.id.state_connection, 25);
        sViewsWithIds.put(R.id.iv_connection, 26);
        sViewsWithIds.put(R.id.tv_connection, 27);
        sViewsWithIds.put(R.id.state_anti_lock, 28);
        sViewsWithIds.put(R.id.iv_anti_lock, 29);
        sViewsWithIds.put(R.id.tv_anti_lock, 30);
        sViewsWithIds.put(R.id.materialCardView_menu, 31);
        sViewsWithIds.put(R.id.recycler_menu, 32);
        sViewsWithIds.put(R.id.materialCardView_message, 33);
        sViewsWithIds.put(R.id.locklog_item, 34);
        sViewsWithIds.put(R.id.log_flag, 35);
        sViewsWithIds.put(R.id.tv_item_title, 36);
        sViewsWithIds.put(R.id.tv_timeStr, 37);
        sViewsWithIds.put(R.id.tv_contentStr, 38);
        sViewsWithIds.put(R.id.iv_device, 39);
        sViewsWithIds.put(R.id.iv_head2, 40);
        sViewsWithIds.put(R.id.iv_head, 41);
        // Slots follow this table's order, not field names, and 42 is the highest, which is why
        // the public constructor sizes the array at 43; a new view needs a new slot here, a larger
        // size there and an argument in the matching position.
        sViewsWithIds.put(R.id.warn_ll, 42);
    }

    /**
     * Maps the views first and then hands the filled array on through this(...), because a
     * constructor cannot compute a local before delegating.
     */
    public FragmentHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable fields; each cast must match the class declared in the layout, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.alvalix.smart.view.avi.AVLoadingIndicatorView) bindings[14]
            , (com.alvalix.smart.view.avi.AVLoadingIndicatorView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[39]
            , (com.alvalix.smart.view.RoundAngleImageView) bindings[41]
            , (com.alvalix.smart.view.RoundAngleImageView) bindings[40]
            , (com.alvalix.smart.view.CircleImageView) bindings[7]
            , (com.alvalix.smart.view.CircleImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.ImageView) bindings[35]
            , (com.google.android.material.card.MaterialCardView) bindings[31]
            , (com.google.android.material.card.MaterialCardView) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.alvalix.smart.view.avi.myanim.DonutProgress) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[22]
            , (com.alvalix.smart.view.DoorLockStatusViewGroup) bindings[23]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[42]
            );
        // Clears the plain tag that let mapBindings recognise the root; setRootTag then attaches
        // this binding so it can be looked up from that view.
        this.contentContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 1 and schedules the first
        // rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this object's lock in every method here.
        synchronized(this) {
                // A single bit suffices because there are no variables; 1 means everything needs
                // binding.
                mDirtyFlags = 0x1L;
        }
        // Called after the lock is released; it schedules a pass that ends in executeBindings
        // rather than binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so nothing is stored and every id and value is
        // reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is no real change to handle, and returning false
        // requests no rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so binding is just clearing the flags;
            // hasPendingBindings then returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
