/*
 * Wraps the activity_ys_realplay_operate_one layout, a LinearLayout root that is itself the
 * toolOperate1 field, together with five child views reached by ID. inflate produces the tree and
 * bind validates it. Each lookup records its ID first, and the first null result skips the
 * constructor and throws with that ID's resource name. A returned instance therefore always has
 * every field non-null.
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

public final class ActivityYsRealplayOperateOneBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView toolDefinition;

    @NonNull
    public final TextView toolFlow;

    @NonNull
    public final CheckTextButton toolFullScreen;

    /**
     * The same object as rootView. bind fills it from the root by cast, so it never appears in a
     * missing-ID message.
     */
    @NonNull
    public final LinearLayout toolOperate1;

    @NonNull
    public final ImageView toolPause;

    @NonNull
    public final ImageView toolSound;

    private ActivityYsRealplayOperateOneBinding(@NonNull LinearLayout rootView, @NonNull TextView toolDefinition,
            @NonNull TextView toolFlow, @NonNull CheckTextButton toolFullScreen, @NonNull LinearLayout toolOperate1,
            @NonNull ImageView toolPause, @NonNull ImageView toolSound) {
        this.rootView = rootView;
        this.toolDefinition = toolDefinition;
        this.toolFlow = toolFlow;
        this.toolFullScreen = toolFullScreen;
        this.toolOperate1 = toolOperate1;
        this.toolPause = toolPause;
        this.toolSound = toolSound;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsRealplayOperateOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Never attaches during inflation. When attachToParent is true, parent.addView runs before
     * bind, and parent must not be null.
     */
    @NonNull
    public static ActivityYsRealplayOperateOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys_realplay_operate_one, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsRealplayOperateOneBinding bind(@NonNull View rootView) {
        // Carries the ID of the current lookup out of the labelled block when a check breaks.
        int id;
        missingId: {
            id = R.id.tool_definition;
            TextView toolDefinition = ViewBindings.findChildViewById(rootView, id);
            if (toolDefinition == null) {
                break missingId;
            }

            id = R.id.tool_flow;
            TextView toolFlow = ViewBindings.findChildViewById(rootView, id);
            if (toolFlow == null) {
                break missingId;
            }

            id = R.id.tool_fullScreen;
            CheckTextButton toolFullScreen = ViewBindings.findChildViewById(rootView, id);
            if (toolFullScreen == null) {
                break missingId;
            }

            // Placed between lookups but leaves id untouched. If tool_pause is missing next, id is
            // set to R.id.tool_pause before the break, and that is what gets reported. A
            // non-LinearLayout root throws ClassCastException here.
            LinearLayout toolOperate1 = (LinearLayout) rootView;

            id = R.id.tool_pause;
            ImageView toolPause = ViewBindings.findChildViewById(rootView, id);
            if (toolPause == null) {
                break missingId;
            }

            id = R.id.tool_sound;
            ImageView toolSound = ViewBindings.findChildViewById(rootView, id);
            if (toolSound == null) {
                break missingId;
            }

            // Reached only after every lookup returned a view. rootView fills both the private
            // root and toolOperate1.
            return new ActivityYsRealplayOperateOneBinding((LinearLayout) rootView, toolDefinition, toolFlow,
                    toolFullScreen, toolOperate1, toolPause, toolSound);
        }
        // The numeric ID from the failed lookup becomes its package:type/name string, so the
        // message names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
