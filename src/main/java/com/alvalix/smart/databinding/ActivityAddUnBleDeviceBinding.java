/*
 * Binds the activity_add_un_ble_device layout to a navigation bar and three AddNetworkDeviceItem
 * views: gateway door lock, NB-IoT lock and Wi-Fi lock items. inflate creates the views and passes
 * the root to bind. bind resolves the four required IDs and throws on the first absent one. A
 * binding is returned only when every view exists under a LinearLayout root.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.AddNetworkDeviceItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddUnBleDeviceBinding implements ViewBinding {
    /**
     * Root view exposed by getRoot. The three item fields share the AddNetworkDeviceItem type but
     * are distinct views with distinct IDs.
     */
    private final LinearLayout rootView;

    public final AddNetworkDeviceItem gatewayDoorlockItem;

    public final NavigationBar navigationBar2;

    public final AddNetworkDeviceItem nbIotLockItem;

    public final AddNetworkDeviceItem wifiLockItem;

    private ActivityAddUnBleDeviceBinding(LinearLayout rootView, AddNetworkDeviceItem gatewayDoorlockItem,
            NavigationBar navigationBar2, AddNetworkDeviceItem nbIotLockItem, AddNetworkDeviceItem wifiLockItem) {
        this.rootView = rootView;
        this.gatewayDoorlockItem = gatewayDoorlockItem;
        this.navigationBar2 = navigationBar2;
        this.nbIotLockItem = nbIotLockItem;
        this.wifiLockItem = wifiLockItem;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddUnBleDeviceBinding inflate(LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the XML root's layout_ attributes go
        // unused.
        return inflate(inflater, null, false);
    }

    public static ActivityAddUnBleDeviceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the layout's root instead of the parent. The
        // parent still supplies layout params, and attachment happens through addView only when
        // asked for.
        View root = inflater.inflate(R.layout.activity_add_un_ble_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddUnBleDeviceBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // id is updated before each lookup, so a break leaves it pointing at the view that
            // could not be found.
            id = R.id.gatewayDoorlock_item;
            AddNetworkDeviceItem gatewayDoorlockItem = ViewBindings.findChildViewById(rootView, id);
            if (gatewayDoorlockItem == null) {
                break missingId;
            }

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            id = R.id.nb_iotLock_item;
            AddNetworkDeviceItem nbIotLockItem = ViewBindings.findChildViewById(rootView, id);
            if (nbIotLockItem == null) {
                break missingId;
            }

            id = R.id.wifiLock_item;
            AddNetworkDeviceItem wifiLockItem = ViewBindings.findChildViewById(rootView, id);
            if (wifiLockItem == null) {
                break missingId;
            }

            // All four lookups succeeded. The cast throws ClassCastException if the layout root is
            // not a LinearLayout.
            return new ActivityAddUnBleDeviceBinding((LinearLayout) rootView, gatewayDoorlockItem, navigationBar2,
                    nbIotLockItem, wifiLockItem);
        }
        // For example, a layout lacking wifiLock_item gets past the first three checks. It then
        // fails here with R.id.wifiLock_item's resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
