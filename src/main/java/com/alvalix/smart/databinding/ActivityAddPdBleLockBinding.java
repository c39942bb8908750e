/*
 * Connects the activity_add_pd_ble_lock layout to four typed view fields: a text view, an icon
 * image, a navigation bar and a search button. The inflate methods build the view tree and hand
 * its root to bind. bind finds each required view by ID and throws on the first one missing. A
 * binding object exists only when all four views were found under a LinearLayout root.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddPdBleLockBinding implements ViewBinding {
    /**
     * Root view handed back by getRoot.
     */
    private final LinearLayout rootView;

    public final TextView cantInitLinkTv;

    public final ImageView h1IconIv;

    public final NavigationBar navigationBar2;

    public final Button searchBleDevicesBtn;

    private ActivityAddPdBleLockBinding(LinearLayout rootView, TextView cantInitLinkTv, ImageView h1IconIv,
            NavigationBar navigationBar2, Button searchBleDevicesBtn) {
        this.rootView = rootView;
        this.cantInitLinkTv = cantInitLinkTv;
        this.h1IconIv = h1IconIv;
        this.navigationBar2 = navigationBar2;
        this.searchBleDevicesBtn = searchBleDevicesBtn;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddPdBleLockBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so layout_ attributes on the XML root are not
        // turned into layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityAddPdBleLockBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the root take parent-based layout params
        // while inflate still returns the root itself. addView afterwards attaches it only on
        // request.
        View root = inflater.inflate(R.layout.activity_add_pd_ble_lock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddPdBleLockBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that the error path can report which view was
            // absent.
            id = R.id.cant_init_link_tv;
            TextView cantInitLinkTv = ViewBindings.findChildViewById(rootView, id);
            if (cantInitLinkTv == null) {
                break missingId;
            }

            id = R.id.h1_icon_iv;
            ImageView h1IconIv = ViewBindings.findChildViewById(rootView, id);
            if (h1IconIv == null) {
                break missingId;
            }

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            id = R.id.searchBleDevices_btn;
            Button searchBleDevicesBtn = ViewBindings.findChildViewById(rootView, id);
            if (searchBleDevicesBtn == null) {
                break missingId;
            }

            // All four views were found. The cast to LinearLayout fails with ClassCastException if
            // the layout root is another type.
            return new ActivityAddPdBleLockBinding((LinearLayout) rootView, cantInitLinkTv, h1IconIv, navigationBar2,
                    searchBleDevicesBtn);
        }
        // If, say, h1_icon_iv is absent, id equals R.id.h1_icon_iv, and its resource name goes
        // into the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
