/*
 * Binds the cell_view_rssi_status_device layout to six final view fields under a ConstraintLayout
 * root. The flow matches the other bindings: inflate creates the tree without attaching it,
 * optionally adds it to a parent, and hands it to bind. bind looks up img_icon, tv_rssi,
 * tv_status, tv_subTitle, tv_subTitle2 and tv_title in that order. It returns a holder only when
 * all six are found, and otherwise throws.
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

public final class CellViewRssiStatusDeviceBinding implements ViewBinding {
    /**
     * Root of the bound tree. The six children below were all found inside it and are not the root
     * itself.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvRssi;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSubTitle;

    /**
     * A separate TextView with its own id, tv_subTitle2, which bind requires just as strictly as
     * tv_subTitle.
     */
    @NonNull
    public final TextView tvSubTitle2;

    @NonNull
    public final TextView tvTitle;

    private CellViewRssiStatusDeviceBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView imgIcon, @NonNull TextView tvRssi, @NonNull TextView tvStatus,
            @NonNull TextView tvSubTitle, @NonNull TextView tvSubTitle2,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvRssi = tvRssi;
        this.tvStatus = tvStatus;
        this.tvSubTitle = tvSubTitle;
        this.tvSubTitle2 = tvSubTitle2;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellViewRssiStatusDeviceBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means the root element's layout attributes are not applied at inflation time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellViewRssiStatusDeviceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the returned View is the layout's own root. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.cell_view_rssi_status_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellViewRssiStatusDeviceBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Six lookups share one exit. Because id is set before each search, breaking out leaves it
        // holding the first absent id; for example, missing tv_status and tv_title reports
        // tv_status.
        missingId: {
            id = R.id.img_icon;
            // findChildViewById walks the root's children and their subtrees, and yields null when
            // nothing carries the id.
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tv_rssi;
            TextView tvRssi = ViewBindings.findChildViewById(rootView, id);
            if (tvRssi == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_subTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // A failure here means tv_subTitle2 specifically is absent, even if tv_subTitle was
            // found.
            id = R.id.tv_subTitle2;
            TextView tvSubTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Only reached when every field is non-null. The root must be a ConstraintLayout or
            // the cast throws.
            return new CellViewRssiStatusDeviceBinding((ConstraintLayout) rootView, imgIcon, tvRssi,
                    tvStatus, tvSubTitle, tvSubTitle2, tvTitle);
        }
        // The message carries the id's package:id/name form, making it clear which layout element
        // is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
