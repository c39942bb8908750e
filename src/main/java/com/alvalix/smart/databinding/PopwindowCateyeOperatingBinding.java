/*
 * Binds the popwindow_cateye_operating layout. It gives typed access to two tip text views, an
 * exit image and a frame image, all inside a RelativeLayout root. inflate creates the views and
 * hands them to bind, which looks up each child and returns a complete binding or throws naming
 * the first missing id.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class PopwindowCateyeOperatingBinding implements ViewBinding {
    /**
     * Declared as RelativeLayout because bind casts the root to that type; a layout with a
     * different top view cannot be bound.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView cateyeOperatingTip1;

    @NonNull
    public final TextView cateyeOperatingTip3;

    @NonNull
    public final ImageView exitIv;

    @NonNull
    public final ImageView frameOperatingIv;

    private PopwindowCateyeOperatingBinding(@NonNull RelativeLayout rootView,
                                            @NonNull TextView cateyeOperatingTip1, @NonNull TextView cateyeOperatingTip3,
                                            @NonNull ImageView exitIv, @NonNull ImageView frameOperatingIv) {
        this.rootView = rootView;
        this.cateyeOperatingTip1 = cateyeOperatingTip1;
        this.cateyeOperatingTip3 = cateyeOperatingTip3;
        this.exitIv = exitIv;
        this.frameOperatingIv = frameOperatingIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopwindowCateyeOperatingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopwindowCateyeOperatingBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent, if any, only supplies layout params, and attaching
        // is done explicitly below.
        View root = inflater.inflate(R.layout.popwindow_cateye_operating, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise the
            // NullPointerException surfaces here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopwindowCateyeOperatingBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The ids are checked in the fixed order tip1, tip3, exit_iv, frame_operating_iv. A
        // missing view stops the sequence at once, so later ids are never looked up.
        missingId: {
            id = R.id.cateye_operating_tip1;
            TextView cateyeOperatingTip1 = ViewBindings.findChildViewById(rootView, id);
            if (cateyeOperatingTip1 == null) {
                break missingId;
            }

            id = R.id.cateye_operating_tip3;
            TextView cateyeOperatingTip3 = ViewBindings.findChildViewById(rootView, id);
            if (cateyeOperatingTip3 == null) {
                break missingId;
            }

            id = R.id.exit_iv;
            ImageView exitIv = ViewBindings.findChildViewById(rootView, id);
            if (exitIv == null) {
                break missingId;
            }

            id = R.id.frame_operating_iv;
            ImageView frameOperatingIv = ViewBindings.findChildViewById(rootView, id);
            if (frameOperatingIv == null) {
                break missingId;
            }

            // Runs only after all four children were found; the root cast throws
            // ClassCastException if the top view is not a RelativeLayout.
            return new PopwindowCateyeOperatingBinding((RelativeLayout) rootView,
                    cateyeOperatingTip1, cateyeOperatingTip3, exitIv, frameOperatingIv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name of the first missing view, which lets a broken
        // layout be traced to one id.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
