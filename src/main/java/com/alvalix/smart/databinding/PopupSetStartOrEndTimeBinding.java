/*
 * Binds the popup_set_start_or_end_time layout. It exposes year, month, day and hour
 * NumberPickers, cancel and confirm text views, a wheel container and a view named v1 as final
 * fields. Creation follows one path: inflate builds the tree, bind checks that every required
 * child exists, and the private constructor stores the references. A layout that lacks any of
 * these ids cannot produce a binding at all, so callers never see a partly filled instance.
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

/**
 * 选择开始结束时间popup
 * */
public final class PopupSetStartOrEndTimeBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. It is the same view that bind received,
     * cast to LinearLayout.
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
    public final NumberPicker monthPicker;

    @NonNull
    public final View v1;

    @NonNull
    public final LinearLayout wheelLl;

    @NonNull
    public final NumberPicker yearPicker;

    /**
     * Only bind calls this, once all eight children and the root have been resolved.
     */
    private PopupSetStartOrEndTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelTv,
                                          @NonNull TextView confirmTv, @NonNull NumberPicker dayPicker, @NonNull NumberPicker hourPicker,
                                          @NonNull NumberPicker monthPicker, @NonNull View v1, @NonNull LinearLayout wheelLl,
                                          @NonNull NumberPicker yearPicker) {
        this.rootView = rootView;
        this.cancelTv = cancelTv;
        this.confirmTv = confirmTv;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.monthPicker = monthPicker;
        this.v1 = v1;
        this.wheelLl = wheelLl;
        this.yearPicker = yearPicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupSetStartOrEndTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The caller owns attaching the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupSetStartOrEndTimeBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached during inflation; when a parent is given, it is used only
        // to build layout params for the root.
        View root = inflater.inflate(R.layout.popup_set_start_or_end_time, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupSetStartOrEndTimeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The lookups run in the order the fields are declared, from cancelTv to yearPicker. The
        // first null result jumps past the constructor call to the error path below, leaving id
        // set to that view's id.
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

            id = R.id.monthPicker;
            NumberPicker monthPicker = ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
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

            // yearPicker is checked last, so a layout missing only the year wheel still passes
            // every earlier lookup before failing here.
            id = R.id.yearPicker;
            NumberPicker yearPicker = ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the layout's top view is not a
            // LinearLayout.
            return new PopupSetStartOrEndTimeBinding((LinearLayout) rootView, cancelTv, confirmTv,
                    dayPicker, hourPicker, monthPicker, v1, wheelLl, yearPicker);
        }
        // id still holds the last id tried, which is exactly the one that was missing, so the
        // message names the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
