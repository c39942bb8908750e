/*
 * Binds the views of the activity_add_or_modify_ble_key layout to typed final fields, so callers
 * reach them without repeated lookups. Both inflate methods end in bind, and a caller may also
 * pass an already inflated root to bind directly. bind looks up six required child views by ID,
 * stops at the first absent one and throws. A returned binding therefore always has every field
 * non-null. The root view must be a LinearLayout, because bind casts it.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddOrModifyBleKeyBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy and the value of getRoot. Every public field below is a
     * descendant of it, found in bind.
     */
    private final LinearLayout rootView;

    public final EditTextWithCompound bottomEt;

    public final RelativeLayout bottomRl;

    public final ImageView bottomVisibilityIv;

    public final NavigationBar navigationBar2;

    public final EditTextWithCompound topEt;

    public final ImageView topVisibilityIv;

    private ActivityAddOrModifyBleKeyBinding(LinearLayout rootView, EditTextWithCompound bottomEt,
            RelativeLayout bottomRl, ImageView bottomVisibilityIv, NavigationBar navigationBar2,
            EditTextWithCompound topEt, ImageView topVisibilityIv) {
        this.rootView = rootView;
        this.bottomEt = bottomEt;
        this.bottomRl = bottomRl;
        this.bottomVisibilityIv = bottomVisibilityIv;
        this.navigationBar2 = navigationBar2;
        this.topEt = topEt;
        this.topVisibilityIv = topVisibilityIv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddOrModifyBleKeyBinding inflate(LayoutInflater inflater) {
        // With a null parent, the XML root's layout_ attributes have no parent to build layout
        // params from, and nothing gets attached.
        return inflate(inflater, null, false);
    }

    public static ActivityAddOrModifyBleKeyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the root gets layout params from it. attachToRoot stays false so
        // that inflate returns the layout's own root rather than the parent. Attaching is then
        // done by hand, and with attachToParent true a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_add_or_modify_ble_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddOrModifyBleKeyBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bottom_et;
            EditTextWithCompound bottomEt = ViewBindings.findChildViewById(rootView, id);
            if (bottomEt == null) {
                break missingId;
            }

            // Each lookup overwrites id before it runs, so after a break, id names exactly the
            // view that was not found.
            id = R.id.bottom_rl;
            RelativeLayout bottomRl = ViewBindings.findChildViewById(rootView, id);
            if (bottomRl == null) {
                break missingId;
            }

            id = R.id.bottomVisibility_iv;
            ImageView bottomVisibilityIv = ViewBindings.findChildViewById(rootView, id);
            if (bottomVisibilityIv == null) {
                break missingId;
            }

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            id = R.id.top_et;
            EditTextWithCompound topEt = ViewBindings.findChildViewById(rootView, id);
            if (topEt == null) {
                break missingId;
            }

            id = R.id.topVisibility_iv;
            ImageView topVisibilityIv = ViewBindings.findChildViewById(rootView, id);
            if (topVisibilityIv == null) {
                break missingId;
            }

            // Reached only when all six lookups found a view. The cast throws ClassCastException
            // if the layout root is not a LinearLayout.
            return new ActivityAddOrModifyBleKeyBinding((LinearLayout) rootView, bottomEt, bottomRl,
                    bottomVisibilityIv, navigationBar2, topEt, topVisibilityIv);
        }
        // For example, if bottom_et is found but bottom_rl is not, id was last set to
        // R.id.bottom_rl. The message then carries that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
