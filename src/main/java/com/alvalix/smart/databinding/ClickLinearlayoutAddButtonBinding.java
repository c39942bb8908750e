/*
 * Binds the click_linearlayout_add_button layout, whose root is a FrameLayout holding an ImageView
 * and a TextView. The add field and getRoot both refer to that same root view. inflate creates the
 * tree and passes it to bind, which checks the two children and builds the holder, or throws
 * naming the missing id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ClickLinearlayoutAddButtonBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * The same object as rootView, since bind fills it from the root rather than searching for it.
     */
    @NonNull
    public final FrameLayout add;

    @NonNull
    public final ImageView iv;

    @NonNull
    public final TextView tvAdd;

    private ClickLinearlayoutAddButtonBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout add, @NonNull ImageView iv, @NonNull TextView tvAdd) {
        this.rootView = rootView;
        this.add = add;
        this.iv = iv;
        this.tvAdd = tvAdd;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ClickLinearlayoutAddButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClickLinearlayoutAddButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view manually afterwards. A true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.click_linearlayout_add_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ClickLinearlayoutAddButtonBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is first assigned only at the iv lookup. The root cast before it cannot break the
        // block, so id is always set on the failure path.
        missingId: {
            // The root carries this view's id, and findChildViewById never matches the root. So
            // bind casts the root directly, and a non-FrameLayout root throws ClassCastException
            // here.
            FrameLayout add = (FrameLayout) rootView;

            id = R.id.iv;
            ImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            // If iv was already missing, control never reaches here, so only the first absent id
            // is reported.
            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }

            return new ClickLinearlayoutAddButtonBinding((FrameLayout) rootView, add, iv, tvAdd);
        }
        // Converts the failed id into package:id/name text for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
