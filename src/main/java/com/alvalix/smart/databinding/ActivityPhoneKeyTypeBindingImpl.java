/*
 * Concrete binding for activity_phone_key_type, which declares no variables. The constructor maps
 * the view tree once into a four-slot array using sViewsWithIds, passes the three views that have
 * ids to the base class, and tags the root. The dirty-flag methods keep the usual rebind cycle
 * running, but executeBindings only clears the flag because nothing needs binding.
 */
package com.alvalix.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public class ActivityPhoneKeyTypeBindingImpl extends ActivityPhoneKeyTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root LinearLayout,
        // so four slots cover the root plus three views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigationBar, 1);
        sViewsWithIds.put(R.id.add_app_key, 2);
        sViewsWithIds.put(R.id.add_weixin_key, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityPhoneKeyTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPhoneKeyTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow sViewsWithIds: 2 is add_app_key, 3 is add_weixin_key and 1 is
        // navigationBar. The local field count is 0 because nothing is observed.
        super(bindingComponent, root, 0
            , (CardView) bindings[2]
            , (CardView) bindings[3]
            , (NavigationBar) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared here; setRootTag then links the root view back to this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used; requestRebind schedules executeBindings, which resets
                // the flag to 0.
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
