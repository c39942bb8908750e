/*
 * Gives typed access to the five required child views of the activity_ys_realplay layout under a
 * RelativeLayout root. inflate inflates the layout and delegates to bind. bind checks each ID in
 * turn and either returns a fully populated instance or throws a NullPointerException naming the
 * first ID it could not find. The fields are final and are set only in the private constructor.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityYsRealplayBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout backLS;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final LinearLayout playbackLL;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final NavigationBar titleBar;

    private ActivityYsRealplayBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backLS,
            @NonNull Chronometer chronometer, @NonNull LinearLayout playbackLL, @NonNull SurfaceView surfaceView,
            @NonNull NavigationBar titleBar) {
        this.rootView = rootView;
        this.backLS = backLS;
        this.chronometer = chronometer;
        this.playbackLL = playbackLL;
        this.surfaceView = surfaceView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsRealplayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never lets the inflater attach. When attachToParent is true, the root is added to parent
     * afterwards, which then must not be null.
     */
    @NonNull
    public static ActivityYsRealplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys_realplay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsRealplayBinding bind(@NonNull View rootView) {
        // Assigned before every lookup, so after a break it still holds the ID whose lookup
        // returned null.
        int id;
        missingId: {
            // The IDs are checked in the order backLS, chronometer, playbackLL, surfaceView,
            // titleBar. If playbackLL and titleBar are both absent, id is R.id.playbackLL at the
            // break, and only that one is reported.
            id = R.id.backLS;
            RelativeLayout backLS = ViewBindings.findChildViewById(rootView, id);
            if (backLS == null) {
                break missingId;
            }

            id = R.id.chronometer;
            Chronometer chronometer = ViewBindings.findChildViewById(rootView, id);
            if (chronometer == null) {
                break missingId;
            }

            id = R.id.playbackLL;
            LinearLayout playbackLL = ViewBindings.findChildViewById(rootView, id);
            if (playbackLL == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.titleBar;
            NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The cast requires rootView to be a RelativeLayout, and getRoot later returns that
            // same object.
            return new ActivityYsRealplayBinding((RelativeLayout) rootView, backLS, chronometer, playbackLL,
                    surfaceView, titleBar);
        }
        // Converts the numeric ID to its package:type/name string so the exception message shows a
        // readable view name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
