/*
 * Gives typed access to the six required views of the activity_add_or_modify_key layout, which has
 * the same view IDs and types as the BLE key variant. Inflation goes through inflate, which always
 * ends in bind, or a caller binds an existing root directly. bind checks each required ID in turn
 * and throws on the first view it cannot find. A constructed binding therefore never holds a null
 * field. Fields are final and set once in the private constructor.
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

public final class ActivityAddOrModifyKeyBinding implements ViewBinding {
    /**
     * Root returned by getRoot. It is typed LinearLayout because bind casts the root view to that
     * class.
     */
    private final LinearLayout rootView;

    public final EditTextWithCompound bottomEt;

    public final RelativeLayout bottomRl;

    public final ImageView bottomVisibilityIv;

    public final NavigationBar navigationBar2;

    public final EditTextWithCompound topEt;

    public final ImageView topVisibilityIv;

    private ActivityAddOrModifyKeyBinding(LinearLayout rootView, EditTextWithCompound bottomEt,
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

    public static ActivityAddOrModifyKeyBinding inflate(LayoutInflater inflater) {
        // Convenience form with no parent. The root is neither attached nor given parent-generated
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityAddOrModifyKeyBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching is requested, so that the returned View
        // is the inflated root and not the parent. The manual addView then attaches it, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_or_modify_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddOrModifyKeyBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        // Every lookup that returns null jumps past the constructor call to the error path. Later
        // IDs are then never checked.
        missingId: {
            id = R.id.bottom_et;
            EditTextWithCompound bottomEt = ViewBindings.findChildViewById(rootView, id);
            if (bottomEt == null) {
                break missingId;
            }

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

            // Only reached when no lookup broke out. A non-LinearLayout root would throw
            // ClassCastException here.
            return new ActivityAddOrModifyKeyBinding((LinearLayout) rootView, bottomEt, bottomRl,
                    bottomVisibilityIv, navigationBar2, topEt, topVisibilityIv);
        }
        // id still holds the last ID tried, which is the missing one. For example, a layout
        // without top_et fails with that resource's name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
