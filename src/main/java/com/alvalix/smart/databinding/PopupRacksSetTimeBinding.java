/*
 * Binds the popup_racks_set_time layout to typed fields, so callers reach its cancel and confirm
 * text views, its title and its day, hour and minute NumberPickers without calling findViewById.
 * Instances come from inflate, which builds the view tree and passes it to bind, or from bind
 * directly when the tree already exists. bind resolves every id and either returns a fully
 * populated object or throws. The object holds only final references, so it stays usable as long
 * as the inflated views do.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class PopupRacksSetTimeBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class, and getRoot returns this
     * same object.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView confirmTv;

    @NonNull
    public final NumberPicker dayPicker;

    @NonNull
    public final NumberPicker hourPicker;

    @NonNull
    public final NumberPicker minutePicker;

    @NonNull
    public final TextView titleTv;

    @NonNull
    public final View v1;

    @NonNull
    public final LinearLayout wheelLl;

    private PopupRacksSetTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
                                     @NonNull TextView confirmTv, @NonNull NumberPicker dayPicker, @NonNull NumberPicker hourPicker,
                                     @NonNull NumberPicker minutePicker, @NonNull TextView titleTv, @NonNull View v1,
                                     @NonNull LinearLayout wheelLl) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.titleTv = titleTv;
        this.v1 = v1;
        this.wheelLl = wheelLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupRacksSetTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent, no layout params come from a container, and the
        // caller must add getRoot somewhere itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupRacksSetTimeBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here even when attachToParent is true lets the parent supply layout params
        // while the add happens below. The value passed to bind is therefore the layout's own top
        // view, not the parent.
        View root = inflater.inflate(R.layout.popup_racks_set_time, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null; a null parent throws a
            // NullPointerException here, before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupRacksSetTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first missing
        // view in this order. For example, if dayPicker and minutePicker are both absent, the
        // error reports dayPicker.
        missingId: {
            id = R.id.cancel_tv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.confirm_tv;
            TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
            if (confirmTv == null) {
                break missingId;
            }

            id = R.id.dayPicker;
            NumberPicker dayPicker = ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }

            id = R.id.hourPicker;
            NumberPicker hourPicker = ViewBindings.findChildViewById(rootView, id);
            if (hourPicker == null) {
                break missingId;
            }

            id = R.id.minutePicker;
            NumberPicker minutePicker = ViewBindings.findChildViewById(rootView, id);
            if (minutePicker == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.wheel_ll;
            LinearLayout wheelLl = ViewBindings.findChildViewById(rootView, id);
            if (wheelLl == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other root type throws ClassCastException here
            // even when every child was found.
            return new PopupRacksSetTimeBinding((LinearLayout) rootView, cancelTv, confirmTv,
                    dayPicker, hourPicker, minutePicker, titleTv, v1, wheelLl);
        }
        // Reached only through a break. getResourceName turns the numeric id into its readable
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
