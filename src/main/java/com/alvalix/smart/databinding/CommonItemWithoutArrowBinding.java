/*
 * Binds the common_item_without_arrow layout, a RelativeLayout root with two TextViews, to final
 * fields. inflate creates the tree, adds it to the parent only on request, and always passes the
 * inflated root to bind. bind looks up left_tv and right_tv in that order, returning a holder when
 * both exist or throwing with the first missing id's name.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class CommonItemWithoutArrowBinding implements ViewBinding {
    /**
     * Typed as RelativeLayout, so getRoot exposes RelativeLayout methods without a cast.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView leftTv;

    @NonNull
    public final TextView rightTv;

    private CommonItemWithoutArrowBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView leftTv, @NonNull TextView rightTv) {
        this.rootView = rootView;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonItemWithoutArrowBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root element's layout attributes are not applied during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonItemWithoutArrowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and attaches manually below. attachToParent set to true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.common_item_without_arrow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonItemWithoutArrowBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Only two lookups here. Breaking out leaves id at whichever one came back null, and
        // left_tv is checked first.
        missingId: {
            id = R.id.left_tv;
            // Searches the root's descendants only, and returns null if the id is absent or the
            // root has no children.
            TextView leftTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.right_tv;
            TextView rightTv = ViewBindings.findChildViewById(rootView, id);
            if (rightTv == null) {
                break missingId;
            }

            // Both views were found. The cast throws if the layout root is not a RelativeLayout.
            return new CommonItemWithoutArrowBinding((RelativeLayout) rootView, leftTv, rightTv);
        }
        // Uses the id's package:id/name form to name the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
