/*
 * Binds one row layout that holds a check box, a text view and an image view to typed final
 * fields, so callers skip repeated id lookups. Callers either call inflate, which creates the
 * layout and hands the new root to bind, or pass an existing root straight to bind. Both paths end
 * in the private constructor, so every instance holds all three views non-null.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class TmallGatewayDoorLockItemBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot, whose return type narrows ViewBinding's View
     * to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final TextView doorLockNameTv;
    @NonNull
    public final ImageView iv;
    private TmallGatewayDoorLockItemBinding(@NonNull LinearLayout rootView,
                                            @NonNull CheckBox checkbox,
                                            @NonNull TextView doorLockNameTv,
                                            @NonNull ImageView iv) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.doorLockNameTv = doorLockNameTv;
        this.iv = iv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TmallGatewayDoorLockItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the row gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TmallGatewayDoorLockItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching, so inflate returns the row root
        // itself and not the parent. A non-null parent still supplies layout params. When
        // attachToParent is true the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.tmall_gateway_door_lock_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TmallGatewayDoorLockItemBinding bind(@NonNull View rootView) {
        // id always holds the last id tried, so the exception names exactly the view that was not
        // found. For example, a root with a checkbox but no doorLockName_tv fails with the
        // resource name of R.id.doorLockName_tv, and iv is never searched.
        int id;
        id = R.id.checkbox;
        CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
        if (checkbox != null) {
            id = R.id.doorLockName_tv;
            TextView doorLockNameTv = ViewBindings.findChildViewById(rootView, id);
            if (doorLockNameTv != null) {
                id = R.id.iv;
                ImageView iv = ViewBindings.findChildViewById(rootView, id);
                if (iv != null) {
                    // The cast throws ClassCastException if the root is not a LinearLayout, even
                    // when all three children were found.
                    return new TmallGatewayDoorLockItemBinding((LinearLayout) rootView, checkbox, doorLockNameTv, iv);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
