/*
 * Concrete data binding for activity_hxj_add_key_group: maps the id-bearing views of the key
 * group form (account, validity, cycle and remark) into their slots and hands them to the base
 * class. No variables are declared, so a rebind only clears the dirty flags.
 */
package com.alvalix.smart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.R;

/**
 * The typed view fields live in the base class. This subclass only fills them from the mapped
 * array and tracks pending rebinds through mDirtyFlags.
 */
public class ActivityHxjAddKeyGroupBindingImpl extends ActivityHxjAddKeyGroupBinding {

    /**
     * Null because the layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, so these indices
     * run from 1 to 26. They must line up one-to-one with the argument order in the super call
     * below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.account_ll, 1);
        sViewsWithIds.put(R.id.area_tv, 2);
        sViewsWithIds.put(R.id.btn_common_auth, 3);
        sViewsWithIds.put(R.id.btn_forever_auth, 4);
        sViewsWithIds.put(R.id.btn_round_auth, 5);
        sViewsWithIds.put(R.id.btn_save, 6);
        sViewsWithIds.put(R.id.country_select_rl, 7);
        sViewsWithIds.put(R.id.cycle_change_ll, 8);
        sViewsWithIds.put(R.id.cycle_ll, 9);
        sViewsWithIds.put(R.id.day_end_time_ci, 10);
        sViewsWithIds.put(R.id.day_start_time_ci, 11);
        sViewsWithIds.put(R.id.et_account_no, 12);
        sViewsWithIds.put(R.id.et_label, 13);
        sViewsWithIds.put(R.id.mccp, 14);
        sViewsWithIds.put(R.id.nav, 15);
        sViewsWithIds.put(R.id.remark_et, 16);
        sViewsWithIds.put(R.id.remark_ll, 17);
        sViewsWithIds.put(R.id.rg_account_type, 18);
        sViewsWithIds.put(R.id.rg_cycle_mode, 19);
        sViewsWithIds.put(R.id.time_end, 20);
        sViewsWithIds.put(R.id.time_format_view, 21);
        sViewsWithIds.put(R.id.time_start, 22);
        sViewsWithIds.put(R.id.week_day_group, 23);
        sViewsWithIds.put(R.id.weeks_label_ci, 24);
        sViewsWithIds.put(R.id.with_email_rb, 25);
        sViewsWithIds.put(R.id.with_phone_rb, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHxjAddKeyGroupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots are the root plus the 26 ids in sViewsWithIds. mapBindings walks the view tree
        // from root and places each mapped view at its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityHxjAddKeyGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields; nothing is observed, which is why
        // onFieldChange returns false. Each cast must match the view type in that slot. Changing
        // an index in sViewsWithIds without changing this list would hand the base class the wrong
        // view, or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.alvalix.smart.view.CommonItem) bindings[10]
            , (com.alvalix.smart.view.CommonItem) bindings[11]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.hbb20.CountryCodePicker) bindings[14]
            , (com.alvalix.smart.view.NavigationBar) bindings[15]
            , (com.alvalix.smart.view.EditTextWithCompound) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioGroup) bindings[19]
            , (com.alvalix.smart.view.CommonItem) bindings[20]
            , (com.alvalix.smart.view.MyTimeFormatView) bindings[21]
            , (com.alvalix.smart.view.CommonItem) bindings[22]
            , (com.alvalix.smart.view.WeekDayGroup) bindings[23]
            , (com.alvalix.smart.view.CommonItem) bindings[24]
            , (android.widget.RadioButton) bindings[25]
            , (android.widget.RadioButton) bindings[26]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared once mapping is done. setRootTag
        // then records this binding on root so the binding can be found again from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set. With no variables, one flag stands for the whole
                // binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under. The flags
        // start with every bit set, so this reports true even before the constructor's
        // invalidateAll runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id, drops the value and reports true for every call.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never called with anything to handle, since zero local fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing every flag is the whole rebind: no expressions are bound. Afterwards
        // hasPendingBindings is false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
