/*
 * Holds typed references to the views of the activity_ys_playback layout, so callers can reach
 * them without doing their own lookups. A caller gets an instance in one of two ways: through
 * inflate, which inflates that layout and hands the result to bind, or through bind directly on a
 * tree that is already inflated. bind looks up eighteen child views by ID in a fixed order. It
 * calls the private constructor only when every one was found; otherwise it throws and names the
 * first missing ID. The instance holds no other state, and every field is final.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ezuikit.open.timeshaftbar.TimerShaftBar;
import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;
import com.videogo.widget.CheckTextButton;

/**
 * Implements ViewBinding so that getRoot exposes the inflated root. The RelativeLayout type of
 * that root is fixed by the cast at the end of bind.
 */
public final class ActivityYsPlaybackBinding implements ViewBinding {

    /**
     * The top of the inflated tree. It is kept private and exposed only through getRoot, and it is
     * the same object that was passed to bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The public fields are set once by the constructor and never reassigned. Each one is a
     * descendant that bind found under rootView.
     */
    @NonNull
    public final RelativeLayout backLS;

    @NonNull
    public final Chronometer chronometer;

    @NonNull
    public final ImageView dateMinus;

    @NonNull
    public final ImageView datePlus;

    @NonNull
    public final RelativeLayout dateRL;

    @NonNull
    public final TextView dateTV;

    @NonNull
    public final LinearLayout noRecordsLl;

    @NonNull
    public final LinearLayout operate2;

    @NonNull
    public final ImageView photo;

    @NonNull
    public final ImageView record;

    @NonNull
    public final SurfaceView surfaceView;

    @NonNull
    public final TimerShaftBar timershaftBar;

    @NonNull
    public final NavigationBar titleBar;

    @NonNull
    public final TextView toolFlow;

    @NonNull
    public final CheckTextButton toolFullScreen;

    @NonNull
    public final LinearLayout toolOperate1;

    @NonNull
    public final ImageView toolPause;

    @NonNull
    public final ImageView toolSound;

    /**
     * Private, so the only way to build an instance is through bind, which has already checked
     * that every argument is non-null.
     */
    private ActivityYsPlaybackBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout backLS,
            @NonNull Chronometer chronometer, @NonNull ImageView dateMinus, @NonNull ImageView datePlus,
            @NonNull RelativeLayout dateRL, @NonNull TextView dateTV, @NonNull LinearLayout noRecordsLl,
            @NonNull LinearLayout operate2, @NonNull ImageView photo, @NonNull ImageView record,
            @NonNull SurfaceView surfaceView, @NonNull TimerShaftBar timershaftBar, @NonNull NavigationBar titleBar,
            @NonNull TextView toolFlow, @NonNull CheckTextButton toolFullScreen, @NonNull LinearLayout toolOperate1,
            @NonNull ImageView toolPause, @NonNull ImageView toolSound) {
        this.rootView = rootView;
        this.backLS = backLS;
        this.chronometer = chronometer;
        this.dateMinus = dateMinus;
        this.datePlus = datePlus;
        this.dateRL = dateRL;
        this.dateTV = dateTV;
        this.noRecordsLl = noRecordsLl;
        this.operate2 = operate2;
        this.photo = photo;
        this.record = record;
        this.surfaceView = surfaceView;
        this.timershaftBar = timershaftBar;
        this.titleBar = titleBar;
        this.toolFlow = toolFlow;
        this.toolFullScreen = toolFullScreen;
        this.toolOperate1 = toolOperate1;
        this.toolPause = toolPause;
        this.toolSound = toolSound;
    }

    /**
     * Returns the same root that bind received, narrowed to RelativeLayout so callers need no
     * cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflate(inflater, null, false): no parent supplies layout params and nothing is
     * attached.
     */
    @NonNull
    public static ActivityYsPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot always false, then adds the root to parent itself when
     * attachToParent is true. A non-null parent still lets the inflater build matching layout
     * params. Passing attachToParent true with a null parent fails at addView with a
     * NullPointerException.
     */
    @NonNull
    public static ActivityYsPlaybackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ys_playback, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a view is missing, the exception is thrown with the root
        // already added to parent.
        return bind(root);
    }

    /**
     * Looks up each required child under rootView. Each step stores the ID in id before the
     * lookup, so a break out of the labelled block leaves id holding the first ID that was not
     * found. rootView must be a RelativeLayout, or the final cast throws ClassCastException.
     */
    @NonNull
    public static ActivityYsPlaybackBinding bind(@NonNull View rootView) {
        // Declared outside the block so that its last value survives the break and reaches the
        // error path.
        int id;
        missingId: {
            // Lookups run in field order, which decides which ID is reported when several are
            // missing. For example, if both chronometer and dateTV are absent, the chain stops at
            // chronometer and only that ID is named.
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

            id = R.id.dateMinus;
            ImageView dateMinus = ViewBindings.findChildViewById(rootView, id);
            if (dateMinus == null) {
                break missingId;
            }

            id = R.id.datePlus;
            ImageView datePlus = ViewBindings.findChildViewById(rootView, id);
            if (datePlus == null) {
                break missingId;
            }

            id = R.id.dateRL;
            RelativeLayout dateRL = ViewBindings.findChildViewById(rootView, id);
            if (dateRL == null) {
                break missingId;
            }

            id = R.id.dateTV;
            TextView dateTV = ViewBindings.findChildViewById(rootView, id);
            if (dateTV == null) {
                break missingId;
            }

            id = R.id.noRecords_ll;
            LinearLayout noRecordsLl = ViewBindings.findChildViewById(rootView, id);
            if (noRecordsLl == null) {
                break missingId;
            }

            id = R.id.operate2;
            LinearLayout operate2 = ViewBindings.findChildViewById(rootView, id);
            if (operate2 == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.record;
            ImageView record = ViewBindings.findChildViewById(rootView, id);
            if (record == null) {
                break missingId;
            }

            id = R.id.surfaceView;
            SurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }

            id = R.id.timershaft_bar;
            TimerShaftBar timershaftBar = ViewBindings.findChildViewById(rootView, id);
            if (timershaftBar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            NavigationBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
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

            id = R.id.tool_operate1;
            LinearLayout toolOperate1 = ViewBindings.findChildViewById(rootView, id);
            if (toolOperate1 == null) {
                break missingId;
            }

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

            // Reached only when all eighteen lookups returned non-null views, so the binding is
            // never half-built.
            return new ActivityYsPlaybackBinding((RelativeLayout) rootView, backLS, chronometer, dateMinus,
                    datePlus, dateRL, dateTV, noRecordsLl, operate2, photo, record, surfaceView, timershaftBar,
                    titleBar, toolFlow, toolFullScreen, toolOperate1, toolPause, toolSound);
        }
        // getResourceName turns the numeric ID into its package:type/name form. A missing
        // chronometer, for example, gives a name ending in id/chronometer, which keeps the message
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers of bind and inflate need no throws clause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
