/*
 * Gives typed access to the two required views of the activity_add_key layout, a ListView and a
 * NavigationBar. inflate creates the tree and defers to bind, which finds both by id and throws if
 * either is absent, so a returned binding always has both fields set.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddKeyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView addKeyLv;

    @NonNull
    public final NavigationBar navigationBar2;

    private ActivityAddKeyBinding(@NonNull LinearLayout rootView, @NonNull ListView addKeyLv,
            @NonNull NavigationBar navigationBar2) {
        this.rootView = rootView;
        this.addKeyLv = addKeyLv;
        this.navigationBar2 = navigationBar2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddKeyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddKeyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so it can be returned and bound; parent, when non-null,
        // still supplies layout params, and addView below attaches it only on request.
        View root = inflater.inflate(R.layout.activity_add_key, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddKeyBinding bind(@NonNull View rootView) {
        int id;
        // addKey_lv is checked first; if it is missing, the block breaks with id still equal to
        // R.id.addKey_lv, and navigationBar_2 is never looked up.
        missingId: {
            id = R.id.addKey_lv;
            ListView addKeyLv = ViewBindings.findChildViewById(rootView, id);
            if (addKeyLv == null) {
                break missingId;
            }

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            return new ActivityAddKeyBinding((LinearLayout) rootView, addKeyLv, navigationBar2);
        }
        // Only reached through a break; the resource name of the failed id goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
