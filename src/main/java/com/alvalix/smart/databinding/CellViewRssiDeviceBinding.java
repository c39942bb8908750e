/*
 * Binds the cell_view_rssi_device layout: a ConstraintLayout root with one ImageView and three
 * TextViews, held in final fields. inflate creates the tree and always ends in bind. bind checks
 * each required id in turn and builds the holder only if all four are present; otherwise it throws
 * with the missing id's name.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class CellViewRssiDeviceBinding implements ViewBinding {
    /**
     * Returned by getRoot and used as the search root for every child lookup in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvRssi;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private CellViewRssiDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgIcon,
            @NonNull TextView tvRssi, @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvRssi = tvRssi;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellViewRssiDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The root's layout attributes stay
        // unresolved until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellViewRssiDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never lets the inflater attach, so bind always receives the inflated root itself and not
        // the parent. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.cell_view_rssi_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellViewRssiDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The labelled block gives every failed lookup one shared exit. id keeps the last id
        // tried, so a missing tv_subTitle with the other three present reports tv_subTitle.
        missingId: {
            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            // Matches only descendants of rootView, and returns null if rootView has no children
            // to search.
            id = R.id.tv_rssi;
            TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
            if (tvRssi == null) {
                break missingId;
            }

            id = R.id.tv_subTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout's root element is a ConstraintLayout; any other root
            // type throws here.
            return new CellViewRssiDeviceBinding((ConstraintLayout) rootView, imgIcon, tvRssi,
                    tvSubTitle, tvTitle);
        }
        // Resolves the failing id to its package:id/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
