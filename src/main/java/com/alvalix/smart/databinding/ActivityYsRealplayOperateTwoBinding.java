/*
 * Binds the activity_ys_realplay_operate_two layout, whose LinearLayout root doubles as the
 * operate2 field, to six child views: three ImageView and TextView pairs named photo, record and
 * talk. inflate inflates the layout and calls bind. bind casts the root first, then checks each
 * child ID in order. It builds the instance only when all are found, and otherwise throws with the
 * name of the first missing ID.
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

public final class ActivityYsRealplayOperateTwoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout operate2;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final TextView photoText;

    @NonNull
    public final ImageView record;

    @NonNull
    public final TextView recordText;

    @NonNull
    public final ImageView talk;

    @NonNull
    public final TextView talkText;

    private ActivityYsRealplayOperateTwoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout operate2,
            @NonNull ImageView photo, @NonNull TextView photoText, @NonNull ImageView record,
            @NonNull TextView recordText, @NonNull ImageView talk, @NonNull TextView talkText) {
        this.rootView = rootView;
        this.operate2 = operate2;
        this.photo = photo;
        this.photoText = photoText;
        this.record = record;
        this.recordText = recordText;
        this.talk = talk;
        this.talkText = talkText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityYsRealplayOperateTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only for layout params. Attaching happens through
     * parent.addView when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static ActivityYsRealplayOperateTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys_realplay_operate_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityYsRealplayOperateTwoBinding bind(@NonNull View rootView) {
        // Left unassigned until the first lookup. Every break follows an assignment, so the error
        // path always has a value to use.
        int id;
        missingId: {
            // Taken first, before id gets any value. A root that is not a LinearLayout fails here
            // with ClassCastException rather than with a missing-ID message.
            LinearLayout operate2 = (LinearLayout) rootView;

            // photo is checked before photoText, so if both are missing only photo is named. The
            // same order holds for each of the three image and text pairs.
            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.photoText;
            TextView photoText = ViewBindings.findChildViewById(rootView, id);
            if (photoText == null) {
                break missingId;
            }

            id = R.id.record;
            ImageView record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }

            id = R.id.recordText;
            TextView recordText = ViewBindings.findChildViewById(rootView, id);
            if (recordText == null) {
                break missingId;
            }

            id = R.id.talk;
            ImageView talk = ViewBindings.findChildViewById(rootView, id);
            if (talk == null) {
                break missingId;
            }

            id = R.id.talkText;
            TextView talkText = ViewBindings.findChildViewById(rootView, id);
            if (talkText == null) {
                break missingId;
            }

            // Reached only when all six lookups returned views. rootView is passed as both the
            // private root and operate2.
            return new ActivityYsRealplayOperateTwoBinding((LinearLayout) rootView, operate2, photo, photoText,
                    record, recordText, talk, talkText);
        }
        // Only reached by a break, so id is the first child ID that was not found, and
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
