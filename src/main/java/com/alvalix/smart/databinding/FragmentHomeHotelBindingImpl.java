/*
 * Builds the concrete binding for fragment_home_hotel: the static table assigns slots 1 to 28,
 * mapBindings fills a 29-entry array from the root's view tree with the root in slot 0, and the
 * private constructor casts each slot into its field. It then tags the root and requests a first
 * rebind. With no variables or observed fields, rebinding only clears mDirtyFlags, so its
 * lifecycle matches FragmentHomeBindingImpl and only the slot table differs.
 */
package com.alvalix.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;

public class FragmentHomeHotelBindingImpl extends FragmentHomeHotelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Id-to-slot table read by mapBindings; a view whose id is not listed gets no slot of its own.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nav, 1);
        sViewsWithIds.put(R.id.imageButtonBack, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.imageButtonScan, 4);
        sViewsWithIds.put(R.id.buttonAdd, 5);
        // Example: the view with id swipe_refresh goes to bindings[6], which is cast to
        // SwipeRefreshLayout and passed as the swipeRefresh argument.
        sViewsWithIds.put(R.id.swipe_refresh, 6);
        sViewsWithIds.put(R.id.constraintLayout2, 7);
        sViewsWithIds.put(R.id.content, 8);
        sViewsWithIds.put(R.id.avi, 9);
        sViewsWithIds.put(R.id.avi1, 10);
        sViewsWithIds.put(R.id.avi_img, 11);
        sViewsWithIds.put(R.id.open_progress, 12);
        sViewsWithIds.put(R.id.textView_center, 13);
        sViewsWithIds.put(R.id.guideline, 14);
        sViewsWithIds.put(R.id.guideline2, 15);
        sViewsWithIds.put(R.id.guideline3, 16);
        sViewsWithIds.put(R.id.linearLayout_state, 17);
        sViewsWithIds.put(R.id.state_power, 18);
        sViewsWithIds.put(R.id.state_power_group, 19);
        sViewsWithIds.put(R.id.tv_status_power, 20);
        sViewsWithIds.put(R.id.state_connection, 21);
        sViewsWithIds.put(R.id.iv_connection, 22);
        sViewsWithIds.put(R.id.tv_connection, 23);
        sViewsWithIds.put(R.id.state_anti_lock, 24);
        sViewsWithIds.put(R.id.iv_anti_lock, 25);
        sViewsWithIds.put(R.id.tv_anti_lock, 26);
        sViewsWithIds.put(R.id.materialCardView_menu, 27);
        sViewsWithIds.put(R.id.recycler_menu, 28);
    }

    public FragmentHomeHotelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 29 must stay one above the highest slot in the table, which is 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentHomeHotelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields; casts follow the base constructor's parameter order, not slot
        // order, so bindings[7] and bindings[8] must stay in the constraintLayout2 and content
        // positions.
        super(bindingComponent, root, 0
            , (com.alvalix.smart.view.avi.AVLoadingIndicatorView) bindings[9]
            , (com.alvalix.smart.view.avi.AVLoadingIndicatorView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.Button) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (com.google.android.material.card.MaterialCardView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.alvalix.smart.view.avi.myanim.DonutProgress) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[18]
            , (com.alvalix.smart.view.DoorLockStatusViewGroup) bindings[19]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            );
        // Drops the marker tag mapBindings used to find the root; setRootTag then attaches this
        // binding to that view.
        this.contentContainer.setTag(null);
        setRootTag(root);
        // Turns the all-ones initial flags into 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit only, since with no variables there is nothing finer to track.
                mDirtyFlags = 0x1L;
        }
        // Outside the lock; it schedules a later pass rather than binding now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every id and value is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change ever asks for a rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
