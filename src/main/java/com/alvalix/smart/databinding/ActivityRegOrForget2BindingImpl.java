/*
 * Concrete binding for the activity_reg_or_forget2 form. mapBindings fills a 21-slot array from
 * the layout's views, and the constructor passes those slots to the parent's fields. A single
 * dirty-flag word then records whether a rebind is pending. Nothing here binds an expression, so
 * rebinding only clears that word.
 */
package com.alvalix.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;

public class ActivityRegOrForget2BindingImpl extends ActivityRegOrForget2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Twenty ids take slots 1 to 20. Slot 0 is kept for the root, which is why mapBindings is
        // given a size of 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_nav, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.dv1, 3);
        sViewsWithIds.put(R.id.dv2, 4);
        sViewsWithIds.put(R.id.dv3, 5);
        sViewsWithIds.put(R.id.dv4, 6);
        sViewsWithIds.put(R.id.account_layout, 7);
        sViewsWithIds.put(R.id.mccp, 8);
        sViewsWithIds.put(R.id.phone_et, 9);
        sViewsWithIds.put(R.id.code_reg_et, 10);
        sViewsWithIds.put(R.id.getCode, 11);
        sViewsWithIds.put(R.id.password_et, 12);
        sViewsWithIds.put(R.id.passwordVisiBle_iv, 13);
        sViewsWithIds.put(R.id.confirmPassword_et, 14);
        sViewsWithIds.put(R.id.confirmPasswordVisiBle_iv, 15);
        sViewsWithIds.put(R.id.iv_terms, 16);
        sViewsWithIds.put(R.id.tv_terms, 17);
        sViewsWithIds.put(R.id.btn_action, 18);
        sViewsWithIds.put(R.id.tv_change_mode, 19);
        sViewsWithIds.put(R.id.guideline4, 20);
    }

    public ActivityRegOrForget2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityRegOrForget2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example,
        // accountLayout reads slot 7, btnAction reads slot 18, and linearLayout4 reads slot 0, the
        // root. A wrong index here would cast the wrong view and fail at construction.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.Button) bindings[18]
            , (com.alvalix.smart.view.EditTextWithCompound) bindings[10]
            , (com.alvalix.smart.view.EditTextWithCompound) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[20]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hbb20.CountryCodePicker) bindings[8]
            , (com.alvalix.smart.view.EditTextWithCompound) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.alvalix.smart.view.EditTextWithCompound) bindings[9]
            , (com.alvalix.smart.view.NavigationBar) bindings[1]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no field of its own in this class. It is reached through the parent's
        // linearLayout4 field, and its tag is cleared once it has been mapped.
        this.linearLayout4.setTag(null);
        // Stores this binding on root so that later bind calls on the same view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A non-zero value marks a rebind as pending, and requestRebind schedules
                // executeBindings to clear it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags start as all ones, so this returns true until executeBindings first runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist on this binding, so the id and value are ignored and true is always
        // returned.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notice ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole rebind, since no expressions are evaluated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
