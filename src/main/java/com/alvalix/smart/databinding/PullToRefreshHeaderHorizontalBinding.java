/*
 * Binds the pull_to_refresh_header_horizontal layout, whose views are inflated straight into a
 * caller-supplied container. That container then serves as the binding's root. inflate requires
 * the parent, attaches the layout's views to it and calls bind on the parent. bind finds the inner
 * frame, image and progress bar among its children, so the container must hold exactly one such
 * set for the lookups to match the intended views.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class PullToRefreshHeaderHorizontalBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever container the caller passed, not a view
     * from the layout itself.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout flInner;

    @NonNull
    public final ImageView pullToRefreshImage;

    @NonNull
    public final ProgressBar pullToRefreshProgress;

    private PullToRefreshHeaderHorizontalBinding(@NonNull View rootView,
                                                 @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
                                                 @NonNull ProgressBar pullToRefreshProgress) {
        this.rootView = rootView;
        this.flInner = flInner;
        this.pullToRefreshImage = pullToRefreshImage;
        this.pullToRefreshProgress = pullToRefreshProgress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, since the layout's views need a container to live in.
     */
    @NonNull
    public static PullToRefreshHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
                                                               @NonNull ViewGroup parent) {
        // The @NonNull annotation is not enforced at runtime, so this check stops a null parent
        // with a clear message before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so they become its
        // children immediately.
        inflater.inflate(R.layout.pull_to_refresh_header_horizontal, parent);
        // bind receives the parent, not the inflated view, so the lookups search inside the
        // container and getRoot later returns the container.
        return bind(parent);
    }

    @NonNull
    public static PullToRefreshHeaderHorizontalBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in a fixed order, fl_inner, then the image, then the progress bar; the
        // first one not found ends the block with id set to it.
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

            // No cast is needed here because the root is kept as a plain View.
            return new PullToRefreshHeaderHorizontalBinding(rootView, flInner, pullToRefreshImage,
                    pullToRefreshProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
