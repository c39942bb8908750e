/*
 * Concrete data binding that finds six child views and the root LinearLayout by id and hands them
 * to the LocklogItemSingleBinding base. It declares no variables and watches no fields. A rebind
 * therefore does nothing but clear the dirty flag. The constructor maps the views, clears the
 * root's tag and then calls invalidateAll to schedule the first, empty bind.
 */
package com.alvalix.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;

public class LocklogItemSingleBindingImpl extends LocklogItemSingleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the array that mapBindings fills; slot 0 stays free for the
        // root, so the six ids take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.log_flag, 1);
        sViewsWithIds.put(R.id.tv_timeStr, 2);
        sViewsWithIds.put(R.id.tv_contentStr, 3);
        sViewsWithIds.put(R.id.iv_device, 4);
        sViewsWithIds.put(R.id.iv_head2, 5);
        sViewsWithIds.put(R.id.iv_head, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public LocklogItemSingleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 is the six mapped ids plus the root in slot 0, and it must cover the highest
        // slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LocklogItemSingleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are picked by slot, not by the order they sit in the array: iv_head was put in
        // slot 6, so bindings[6] is cast to RoundAngleImageView and passed as the second view.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RoundAngleImageView) bindings[6]
            , (RoundAngleImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0 marks the binding dirty, so hasPendingBindings reports true
                // until executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any variable id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
