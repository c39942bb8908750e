/*
 * Binds the common_empty_list_view layout, a LinearLayout root with an ImageView, two TextViews
 * and a plain View, to final fields. The emptyLl field is the root itself, so it and getRoot
 * return the same object. inflate always goes through bind. bind looks up the four children in
 * order, reports the first missing one by name, and builds the holder only when all are present.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class CommonEmptyListViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView emptyIv;

    /**
     * Filled from the root view in bind, not found by a search, so it is the same instance getRoot
     * returns.
     */
    @NonNull
    public final LinearLayout emptyLl;

    @NonNull
    public final TextView emptyTipTv;

    @NonNull
    public final TextView emptyTv;

    /**
     * Typed only as View, so callers reach just the View methods without casting.
     */
    @NonNull
    public final View viewTopWeight;

    private CommonEmptyListViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyIv,
            @NonNull LinearLayout emptyLl, @NonNull TextView emptyTipTv, @NonNull TextView emptyTv,
            @NonNull View viewTopWeight) {
        this.rootView = rootView;
        this.emptyIv = emptyIv;
        this.emptyLl = emptyLl;
        this.emptyTipTv = emptyTipTv;
        this.emptyTv = emptyTv;
        this.viewTopWeight = viewTopWeight;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonEmptyListViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root element's layout attributes are not turned into layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonEmptyListViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the code below. attachToParent set to true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.common_empty_list_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonEmptyListViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // empty_iv is checked before the root cast. A tree missing empty_iv reports that id
            // even if its root is the wrong type.
            id = R.id.empty_iv;
            ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
            if (emptyIv == null) {
                break missingId;
            }

            // Assigned from the root because findChildViewById only searches descendants. The cast
            // throws if the root is not a LinearLayout.
            LinearLayout emptyLl = (LinearLayout) rootView;

            // The id uses mixed case (emptyTip_tv), unlike the others. A layout defining the id
            // with different case would not match.
            id = R.id.emptyTip_tv;
            TextView emptyTipTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTipTv == null) {
                break missingId;
            }

            id = R.id.empty_tv;
            TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
            if (emptyTv == null) {
                break missingId;
            }

            id = R.id.view_top_weight;
            View viewTopWeight = ViewBindings.findChildViewById(rootView, id);
            if (viewTopWeight == null) {
                break missingId;
            }

            // All four lookups succeeded here; emptyLl and rootView are the same object.
            return new CommonEmptyListViewBinding((LinearLayout) rootView, emptyIv, emptyLl,
                    emptyTipTv, emptyTv, viewTopWeight);
        }
        // Gives the failing id's package:id/name text for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
