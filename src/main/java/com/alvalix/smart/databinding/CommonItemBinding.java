/*
 * Binds the common_item layout, a LinearLayout root with an ImageView and three TextViews, to
 * final fields. inflate creates the tree without attaching it, optionally adds it to a parent, and
 * then calls bind. bind can also take any existing tree built from this layout. It checks arrow,
 * left_sub_tv, left_tv and right_tv in that order, and either builds the holder or throws naming
 * the first id it could not find.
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

public final class CommonItemBinding implements ViewBinding {
    /**
     * Returned by getRoot. All four fields were found among its descendants.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final TextView leftSubTv;

    @NonNull
    public final TextView leftTv;

    @NonNull
    public final TextView rightTv;

    private CommonItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
            @NonNull TextView leftSubTv, @NonNull TextView leftTv, @NonNull TextView rightTv) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.leftSubTv = leftSubTv;
        this.leftTv = leftTv;
        this.rightTv = rightTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so root layout attributes are not applied during inflation.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching off so the return value is the layout root. With attachToParent
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.common_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id always holds the lookup that just ran, so a break reports that one. For example, with
        // left_sub_tv and right_tv both absent, the message names left_sub_tv.
        missingId: {
            id = R.id.arrow;
            // Only descendants of rootView are searched, and null means the id is not found there.
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.left_sub_tv;
            TextView leftSubTv = ViewBindings.findChildViewById(rootView, id);
            if (leftSubTv == null) {
                break missingId;
            }

            id = R.id.left_tv;
            TextView leftTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.right_tv;
            TextView rightTv = ViewBindings.findChildViewById(rootView, id);
            if (rightTv == null) {
                break missingId;
            }

            // Every lookup succeeded. The cast throws if the root is not a LinearLayout.
            return new CommonItemBinding((LinearLayout) rootView, arrow, leftSubTv, leftTv,
                    rightTv);
        }
        // Maps the failing id to package:id/name text for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
