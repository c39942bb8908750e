/*
 * Binds the pull_to_refresh_header_vertical layout, which is inflated directly into a parent
 * container. The parent then acts as the binding's root. Besides the inner frame, image and
 * progress bar of the horizontal header, it also requires a main text view and a sub text view.
 * inflate attaches the layout's views to the parent and then runs bind on that parent. bind either
 * returns all five children or throws naming the first one it could not find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
    /**
     * Holds the parent container passed to inflate or bind; the layout's own top-level views are
     * its children.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flInner;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final ProgressBar pullToRefreshProgress;

    /**
     * A required child like the others: a layout without pull_to_refresh_sub_text fails to bind
     * even if the main text is present.
     */
    @NonNull
    public final TextView pullToRefreshSubText;

    @NonNull
    public final TextView pullToRefreshText;

    /**
     * Only bind calls this, and only once all five children are known to exist.
     */
    private PullToRefreshHeaderVerticalBinding(@NonNull View rootView,
                                               @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
                                               @NonNull ProgressBar pullToRefreshProgress,
                                               @NonNull TextView pullToRefreshSubText, @NonNull TextView pullToRefreshText) {
        this.rootView = rootView;
        this.flInner = flInner;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshProgress = pullToRefreshProgress;
        this.pullToRefreshSubText = pullToRefreshSubText;
        this.pullToRefreshText = pullToRefreshText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PullToRefreshHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
                                                             @NonNull ViewGroup parent) {
        // The annotation alone does not prevent null at runtime; this explicit check throws before
        // any inflation takes place.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null root attaches the new views to parent as part of the call.
        inflater.inflate(R.layout.pull_to_refresh_header_vertical, parent);
        // Binding the parent rather than an inflated child makes getRoot return the container, and
        // all lookups happen among its descendants.
        return bind(parent);
    }

    @NonNull
    public static PullToRefreshHeaderVerticalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Ids are assigned just before each search, so at the break id names the first missing
        // view; if both text views are absent, pull_to_refresh_sub_text is reported because it is
        // checked first.
        missingId: {
            id = R.id.fl_inner;
            FrameLayout flInner = ViewBindings.findChildViewById(rootView, id);
            if (flInner == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_image;
            ImageView pullToRefreshImage = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshImage == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_progress;
            ProgressBar pullToRefreshProgress = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshProgress == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_sub_text;
            TextView pullToRefreshSubText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshSubText == null) {
                break missingId;
            }

            id = R.id.pull_to_refresh_text;
            TextView pullToRefreshText = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshText == null) {
                break missingId;
            }

            // The root is passed through uncast, so any container type passed as parent is
            // accepted.
            return new PullToRefreshHeaderVerticalBinding(rootView, flInner, pullToRefreshImage,
                    pullToRefreshProgress, pullToRefreshSubText, pullToRefreshText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message includes the readable resource name of the missing child.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
