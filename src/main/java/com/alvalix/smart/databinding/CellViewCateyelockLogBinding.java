/*
 * Binds the views of the cell_view_cateyelock_log layout to typed fields, so callers reach them
 * without doing their own lookups. Callers can inflate the layout, which creates the view tree and
 * passes it straight to bind. They can also pass an existing tree to bind, such as a recycled row.
 * bind looks up each required child by id and builds the holder only when all eight are found;
 * otherwise it throws. Every field is final, so a holder keeps pointing at the views it was built
 * with.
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

public final class CellViewCateyelockLogBinding implements ViewBinding {
    /**
     * Top of the view tree. getRoot returns it, and every child field below was found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clImg;

    @NonNull
    public final ImageView iconVideo;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final ImageView imgPhoto;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvDetails;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View viewPoint;

    private CellViewCateyelockLogBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clImg, @NonNull ImageView iconVideo,
            @NonNull ImageView imgIcon, @NonNull ImageView imgPhoto, @NonNull TextView tvCountdown,
            @NonNull TextView tvDetails, @NonNull TextView tvTitle, @NonNull View viewPoint) {
        this.rootView = rootView;
        this.clImg = clImg;
        this.iconVideo = iconVideo;
        this.imgIcon = imgIcon;
        this.imgPhoto = imgPhoto;
        this.tvCountdown = tvCountdown;
        this.tvDetails = tvDetails;
        this.tvTitle = tvTitle;
        this.viewPoint = viewPoint;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellViewCateyelockLogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout parameters from, so layout
        // attributes on the root element are not applied until some container adds the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellViewCateyelockLogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false and attaches the view by hand afterwards; the parent still
        // decides which layout parameter type the root receives. When attachToParent is true,
        // parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.cell_view_cateyelock_log, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellViewCateyelockLogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each step stores the id it is about to search for before searching, so breaking out
        // leaves id naming the first missing view. Lookups run in field order, so if img_icon and
        // tv_title are both absent, the error names img_icon.
        missingId: {
            id = R.id.cl_img;
            // findChildViewById searches only the root's descendants, never the root itself. It
            // yields null when the id is absent or the root is not a ViewGroup.
            ConstraintLayout clImg = ViewBindings.findChildViewById(rootView, id);
            if (clImg == null) {
                break missingId;
            }

            id = R.id.icon_video;
            ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
            if (iconVideo == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.img_photo;
            ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgPhoto == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tv_details;
            TextView tvDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvDetails == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_point;
            View viewPoint = ViewBindings.findChildViewById(rootView, id);
            if (viewPoint == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast throws ClassCastException if
            // the given root is not a ConstraintLayout.
            return new CellViewCateyelockLogBinding((ConstraintLayout) rootView, clImg, iconVideo,
                    imgIcon, imgPhoto, tvCountdown, tvDetails, tvTitle, viewPoint);
        }
        // Turns the numeric id into its package:id/name form, so the message ends with something
        // like id/tv_countdown rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
