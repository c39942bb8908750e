/*
 * Binds the views of the activity_ys_realplay_operate_bar_ls layout to typed fields: seven
 * children found by ID, plus operateBarLS, which is the LinearLayout root itself. inflate inflates
 * that layout without an immediate attach and passes the root to bind. bind checks each ID in
 * order, stores the ID before each lookup, and throws with the resource name of the first missing
 * one instead of returning a partial binding. The field set matches
 * ActivityYsPlaybackOperateBarLsBinding, plus a definitionLS lookup that runs first.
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

public final class ActivityYsRealplayOperateBarLsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView definitionLS;

    @NonNull
    public final TextView flowLS;

    /**
     * The same object as rootView. It is taken by cast in bind, not found by ID, so no missing-ID
     * check applies to it.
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

    private ActivityYsRealplayOperateBarLsBinding(@NonNull LinearLayout rootView, @NonNull TextView definitionLS,
            @NonNull TextView flowLS, @NonNull LinearLayout operateBarLS, @NonNull ImageView pauseLS,
            @NonNull ImageView photoLS, @NonNull ImageView recordLS, @NonNull ImageView soundLS,
            @NonNull CheckTextButton toolUnFullScreen) {
        this.rootView = rootView;
        this.definitionLS = definitionLS;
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
    public static ActivityYsRealplayOperateBarLsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only shapes layout params. The manual addView
     * happens only when attachToParent is true, and then parent must be non-null.
     */
    @NonNull
    public static ActivityYsRealplayOperateBarLsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys_realplay_operate_bar_ls, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsRealplayOperateBarLsBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so its value at the moment of a break reaches the
        // error path below it.
        int id;
        missingId: {
            // definitionLS is checked first, so a layout missing both it and flowLS reports
            // definitionLS.
            id = R.id.definitionLS;
            TextView definitionLS = ViewBindings.findChildViewById(rootView, id);
            if (definitionLS == null) {
                break missingId;
            }

            id = R.id.flowLS;
            TextView flowLS = ViewBindings.findChildViewById(rootView, id);
            if (flowLS == null) {
                break missingId;
            }

            // Taken from the root rather than searched for. A root that is not a LinearLayout
            // throws ClassCastException here, before pauseLS is checked.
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

            id = R.id.tool_unFullScreen;
            CheckTextButton toolUnFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolUnFullScreen == null) {
                break missingId;
            }

            // All seven lookups succeeded. rootView is passed twice: once as the private root and
            // once as operateBarLS.
            return new ActivityYsRealplayOperateBarLsBinding((LinearLayout) rootView, definitionLS, flowLS,
                    operateBarLS, pauseLS, photoLS, recordLS, soundLS, toolUnFullScreen);
        }
        // Only reached through a break, so id names the first child view that was not found.
        // getResourceName gives it in package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
