/*
 * Binds the activity_add_network_device layout to public final fields: seven AddNetworkDeviceItem
 * views, two TextView labels and a NavigationBar. Callers get an instance from inflate or bind.
 * inflate only creates the view tree and adds it to a parent when asked, while bind does all the
 * lookups. Because bind checks every id before calling the private constructor, no field of a
 * returned binding is ever null, and the fields never change afterward.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.AddNetworkDeviceItem;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddNetworkDeviceBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Seven of the ten bound children share the AddNetworkDeviceItem type and each is found only
     * by its own id, so swapping two of these ids in the layout silently swaps which field points
     * where.
     */
    @NonNull
    public final AddNetworkDeviceItem bleLockItem;

    @NonNull
    public final AddNetworkDeviceItem cameraItem;

    @NonNull
    public final TextView cameraTitle;

    @NonNull
    public final AddNetworkDeviceItem catEyeLockItem;

    @NonNull
    public final NavigationBar navigationBar2;

    @NonNull
    public final AddNetworkDeviceItem padlockItem;

    @NonNull
    public final TextView padlockLabel;

    @NonNull
    public final AddNetworkDeviceItem unBleLockItem;

    @NonNull
    public final AddNetworkDeviceItem wifiBoxItem;

    @NonNull
    public final AddNetworkDeviceItem wiredBoxItem;

    private ActivityAddNetworkDeviceBinding(@NonNull LinearLayout rootView,
            @NonNull AddNetworkDeviceItem bleLockItem, @NonNull AddNetworkDeviceItem cameraItem,
            @NonNull TextView cameraTitle, @NonNull AddNetworkDeviceItem catEyeLockItem,
            @NonNull NavigationBar navigationBar2, @NonNull AddNetworkDeviceItem padlockItem,
            @NonNull TextView padlockLabel, @NonNull AddNetworkDeviceItem unBleLockItem,
            @NonNull AddNetworkDeviceItem wifiBoxItem, @NonNull AddNetworkDeviceItem wiredBoxItem) {
        this.rootView = rootView;
        this.bleLockItem = bleLockItem;
        this.cameraItem = cameraItem;
        this.cameraTitle = cameraTitle;
        this.catEyeLockItem = catEyeLockItem;
        this.navigationBar2 = navigationBar2;
        this.padlockItem = padlockItem;
        this.padlockLabel = padlockLabel;
        this.unBleLockItem = unBleLockItem;
        this.wifiBoxItem = wifiBoxItem;
        this.wiredBoxItem = wiredBoxItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root stays detached and carries no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddNetworkDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches here, so the result is always the new root. Attachment is a
        // separate addView step and throws if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.activity_add_network_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddNetworkDeviceBinding bind(@NonNull View rootView) {
        int id;
        // Ten lookups run in field order inside this labeled block, and id is updated before each
        // one. A null result breaks out with id naming the absent view. If everything through
        // navigationBar_2 exists but padlock_item does not, the message names padlock_item and the
        // last four ids are skipped, so only the first missing view is ever reported.
        missingId: {
            id = R.id.bleLock_item;
            AddNetworkDeviceItem bleLockItem = ViewBindings.findChildViewById(rootView, id);
            if (bleLockItem == null) {
                break missingId;
            }

            id = R.id.camera_item;
            AddNetworkDeviceItem cameraItem = ViewBindings.findChildViewById(rootView, id);
            if (cameraItem == null) {
                break missingId;
            }

            id = R.id.camera_title;
            TextView cameraTitle = ViewBindings.findChildViewById(rootView, id);
            if (cameraTitle == null) {
                break missingId;
            }

            id = R.id.cat_eye_lock_item;
            AddNetworkDeviceItem catEyeLockItem = ViewBindings.findChildViewById(rootView, id);
            if (catEyeLockItem == null) {
                break missingId;
            }

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            id = R.id.padlock_item;
            AddNetworkDeviceItem padlockItem = ViewBindings.findChildViewById(rootView, id);
            if (padlockItem == null) {
                break missingId;
            }

            id = R.id.padlock_label;
            TextView padlockLabel = ViewBindings.findChildViewById(rootView, id);
            if (padlockLabel == null) {
                break missingId;
            }

            id = R.id.un_bleLock_item;
            AddNetworkDeviceItem unBleLockItem = ViewBindings.findChildViewById(rootView, id);
            if (unBleLockItem == null) {
                break missingId;
            }

            id = R.id.wifiBox_item;
            AddNetworkDeviceItem wifiBoxItem = ViewBindings.findChildViewById(rootView, id);
            if (wifiBoxItem == null) {
                break missingId;
            }

            id = R.id.wiredBox_item;
            AddNetworkDeviceItem wiredBoxItem = ViewBindings.findChildViewById(rootView, id);
            if (wiredBoxItem == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; a root that is not a LinearLayout
            // throws ClassCastException at this cast.
            return new ActivityAddNetworkDeviceBinding((LinearLayout) rootView, bleLockItem,
                    cameraItem, cameraTitle, catEyeLockItem, navigationBar2, padlockItem,
                    padlockLabel, unBleLockItem, wifiBoxItem, wiredBoxItem);
        }
        // Runs only after a break; getResourceName resolves the numeric id to a readable name,
        // which becomes the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
