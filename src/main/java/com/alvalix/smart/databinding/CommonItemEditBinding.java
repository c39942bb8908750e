/*
 * Binds the common_item_edit layout, a LinearLayout root with a TextView and an EditText, to final
 * fields. inflate creates and optionally attaches the tree, then passes it to bind. bind looks up
 * left_tv and then right_et. It builds the holder only when both exist, and otherwise throws
 * naming the first one missing.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class CommonItemEditBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView leftTv;

    /**
     * Typed as EditText, so the view found under right_et must be an EditText or a subclass of it.
     */
    @NonNull
    public final EditText rightEt;

    private CommonItemEditBinding(@NonNull LinearLayout rootView, @NonNull TextView leftTv,
            @NonNull EditText rightEt) {
        this.rootView = rootView;
        this.leftTv = leftTv;
        this.rightEt = rightEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonItemEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonItemEditBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the result is the layout root. A true attachToParent
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.common_item_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonItemEditBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before each search. With both views absent, the message names left_tv, because
        // it is checked first.
        missingId: {
            id = R.id.left_tv;
            TextView leftTv = ViewBindings.findChildViewById(rootView, id);
            if (leftTv == null) {
                break missingId;
            }

            id = R.id.right_et;
            // The found view is assigned straight to an EditText variable, so a view of another
            // type under this id fails with a ClassCastException rather than the missing-view
            // error.
            EditText rightEt = ViewBindings.findChildViewById(rootView, id);
            if (rightEt == null) {
                break missingId;
            }

            // Both lookups succeeded. The root must be a LinearLayout or the cast throws.
            return new CommonItemEditBinding((LinearLayout) rootView, leftTv, rightEt);
        }
        // Turns the failed id into package:id/name text so the message shows which view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
