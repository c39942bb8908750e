/*
 * Binds the activity_add_offline_psw layout to five typed fields: a Button, two CommonItem rows, a
 * CommonItemWithEdit and a NavigationBar. inflate creates the view tree, and bind resolves each
 * field by id before calling the private constructor. bind throws on the first id that cannot be
 * found, so every field of an instance is non-null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithEdit;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddOfflinePswBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The layout element with id create_tv must be a Button: bind assigns the lookup result to a
     * Button variable, and any other type fails there with ClassCastException.
     */
    @NonNull
    public final Button createTv;

    @NonNull
    public final CommonItem endTimeCi;

    @NonNull
    public final NavigationBar navigationBar2;

    @NonNull
    public final CommonItemWithEdit remarkEt;

    @NonNull
    public final CommonItem startTimeCi;

    private ActivityAddOfflinePswBinding(@NonNull LinearLayout rootView, @NonNull Button createTv,
            @NonNull CommonItem endTimeCi, @NonNull NavigationBar navigationBar2,
            @NonNull CommonItemWithEdit remarkEt, @NonNull CommonItem startTimeCi) {
        this.rootView = rootView;
        this.createTv = createTv;
        this.endTimeCi = endTimeCi;
        this.navigationBar2 = navigationBar2;
        this.remarkEt = remarkEt;
        this.startTimeCi = startTimeCi;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddOfflinePswBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is returned detached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddOfflinePswBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false always returns the root itself; when attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.activity_add_offline_psw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddOfflinePswBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every lookup, so a null result breaks out with id naming that view.
        // With create_tv and endTime_ci present but navigationBar_2 absent, the message names
        // navigationBar_2, and remark_et and startTime_ci are not checked.
        missingId: {
            id = R.id.create_tv;
            Button createTv = ViewBindings.findChildViewById(rootView, id);
            if (createTv == null) {
                break missingId;
            }

            id = R.id.endTime_ci;
            CommonItem endTimeCi = ViewBindings.findChildViewById(rootView, id);
            if (endTimeCi == null) {
                break missingId;
            }

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            id = R.id.remark_et;
            CommonItemWithEdit remarkEt = ViewBindings.findChildViewById(rootView, id);
            if (remarkEt == null) {
                break missingId;
            }

            id = R.id.startTime_ci;
            CommonItem startTimeCi = ViewBindings.findChildViewById(rootView, id);
            if (startTimeCi == null) {
                break missingId;
            }

            // All five views were found; the cast requires the root to be a LinearLayout.
            return new ActivityAddOfflinePswBinding((LinearLayout) rootView, createTv, endTimeCi,
                    navigationBar2, remarkEt, startTimeCi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
