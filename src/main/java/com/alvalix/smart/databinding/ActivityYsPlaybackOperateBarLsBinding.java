/*
 * Binds the views of the activity_ys_playback_operate_bar_ls layout, whose root is a LinearLayout,
 * to typed final fields. inflate inflates that layout and passes the root to bind. bind finds six
 * child views by ID and takes operateBarLS from the root itself, then either builds the instance
 * or throws, naming the first ID it could not find. Both the private root field and operateBarLS
 * end up referring to the same view.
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
import com.videogo.widget.CheckTextButton;

public final class ActivityYsPlaybackOperateBarLsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView flowLS;

    /**
     * The same object as rootView. bind assigns it by cast, so it is never looked up and can never
     * be the reported missing ID.
     */
    @NonNull
    public final LinearLayout operateBarLS;

    @NonNull
    public final ImageView pauseLS;

    @NonNull
    public final ImageView photoLS;

    @NonNull
    public final ImageView recordLS;

    @NonNull
    public final ImageView soundLS;

    @NonNull
    public final CheckTextButton toolUnFullScreen;

    private ActivityYsPlaybackOperateBarLsBinding(@NonNull LinearLayout rootView, @NonNull TextView flowLS,
            @NonNull LinearLayout operateBarLS, @NonNull ImageView pauseLS, @NonNull ImageView photoLS,
            @NonNull ImageView recordLS, @NonNull ImageView soundLS, @NonNull CheckTextButton toolUnFullScreen) {
        this.rootView = rootView;
        this.flowLS = flowLS;
        this.operateBarLS = operateBarLS;
        this.pauseLS = pauseLS;
        this.photoLS = photoLS;
        this.recordLS = recordLS;
        this.soundLS = soundLS;
        this.toolUnFullScreen = toolUnFullScreen;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsPlaybackOperateBarLsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true requires a non-null parent, because the root is added with
     * parent.addView after an inflate that never attaches.
     */
    @NonNull
    public static ActivityYsPlaybackOperateBarLsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys_playback_operate_bar_ls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsPlaybackOperateBarLsBinding bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress. When a check breaks out of the block, it still
        // names the view that was not found.
        int id;
        missingId: {
            id = R.id.flowLS;
            TextView flowLS = ViewBindings.findChildViewById(rootView, id);
            if (flowLS == null) {
                break missingId;
            }

            // The root is the operateBarLS view, so it is taken directly from rootView rather than
            // searched for. A root that is not a LinearLayout throws ClassCastException here.
            LinearLayout operateBarLS = (LinearLayout) rootView;

            id = R.id.pauseLS;
            ImageView pauseLS = ViewBindings.findChildViewById(rootView, id);
            if (pauseLS == null) {
                break missingId;
            }

            id = R.id.photoLS;
            ImageView photoLS = ViewBindings.findChildViewById(rootView, id);
            if (photoLS == null) {
                break missingId;
            }

            id = R.id.recordLS;
            ImageView recordLS = ViewBindings.findChildViewById(rootView, id);
            if (recordLS == null) {
                break missingId;
            }

            id = R.id.soundLS;
            ImageView soundLS = ViewBindings.findChildViewById(rootView, id);
            if (soundLS == null) {
                break missingId;
            }

            // The last check. If only toolUnFullScreen is absent, id is R.id.tool_unFullScreen at
            // the break, and the message names it.
            id = R.id.tool_unFullScreen;
            CheckTextButton toolUnFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolUnFullScreen == null) {
                break missingId;
            }

            return new ActivityYsPlaybackOperateBarLsBinding((LinearLayout) rootView, flowLS, operateBarLS,
                    pauseLS, photoLS, recordLS, soundLS, toolUnFullScreen);
        }
        // Only reached through a break, so id is always one of the looked-up child IDs and never
        // the root's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
