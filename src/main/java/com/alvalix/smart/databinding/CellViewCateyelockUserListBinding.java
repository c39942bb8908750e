/*
 * Binds the five required children of the cell_view_cateyelock_user_list layout, with a
 * ConstraintLayout root, to final fields. The inflate methods build the tree and delegate to bind.
 * bind can also be called alone on a tree that was already inflated. It either returns a holder in
 * which every field is non-null, or throws an exception naming the first id it could not find.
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

public final class CellViewCateyelockUserListBinding implements ViewBinding {
    /**
     * The same view that getRoot returns; all five fields are descendants of it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvAccount;

    @NonNull
    public final TextView tvTag;

    @NonNull
    public final TextView tvTitle;

    private CellViewCateyelockUserListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView arrow, @NonNull ImageView imgIcon, @NonNull TextView tvAccount,
            @NonNull TextView tvTag, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.imgIcon = imgIcon;
        this.tvAccount = tvAccount;
        this.tvTag = tvTag;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CellViewCateyelockUserListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so layout attributes on the root element are not turned into layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CellViewCateyelockUserListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but attaching is done separately below. So
        // attachToParent set to true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.cell_view_cateyelock_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CellViewCateyelockUserListBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before every lookup, so on break it holds the id that failed. The order
        // is arrow, img_icon, tv_account, tv_tag, tv_title, and only the first absent one is
        // reported.
        missingId: {
            id = R.id.arrow;
            // Searches below rootView only. A view whose own id is arrow at the root itself would
            // not match.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.img_icon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.tv_account;
            TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
            if (tvAccount == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = ViewBindings.findChildViewById(rootView, id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // All five lookups succeeded here. The root must actually be a ConstraintLayout or the
            // cast throws.
            return new CellViewCateyelockUserListBinding((ConstraintLayout) rootView, arrow, imgIcon,
                    tvAccount, tvTag, tvTitle);
        }
        // Builds a readable package:id/name string for the message. The exception is a
        // NullPointerException, so callers catching that type will also catch layout mismatches.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
