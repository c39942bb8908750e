/*
 * Binds the activity_add_offline_temp_auth layout and exposes ten of its views: a Button, two
 * ImageViews, four TextViews, two nested LinearLayouts and a MyTimeFormatView. inflate creates the
 * tree and hands it to bind, which looks up every id in a fixed order and throws on the first one
 * missing. Only after all ten are found does bind call the private constructor, so a returned
 * binding never has a null field.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.MyTimeFormatView;

public final class ActivityAddOfflineTempAuthBinding implements ViewBinding {
    /**
     * The root view passed to bind, itself a LinearLayout and distinct from the nested timeStart
     * and timeEnd LinearLayouts found by id beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button enter;

    @NonNull
    public final ImageView iv4Start;

    @NonNull
    public final ImageView ivEnd;

    @NonNull
    public final TextView subTvEnd;

    @NonNull
    public final TextView subTvStart;

    @NonNull
    public final LinearLayout timeEnd;

    @NonNull
    public final MyTimeFormatView timeFormatView;

    @NonNull
    public final LinearLayout timeStart;

    @NonNull
    public final TextView tvEnd;

    @NonNull
    public final TextView tvStart;

    private ActivityAddOfflineTempAuthBinding(@NonNull LinearLayout rootView, @NonNull Button enter,
            @NonNull ImageView iv4Start, @NonNull ImageView ivEnd, @NonNull TextView subTvEnd,
            @NonNull TextView subTvStart, @NonNull LinearLayout timeEnd,
            @NonNull MyTimeFormatView timeFormatView, @NonNull LinearLayout timeStart,
            @NonNull TextView tvEnd, @NonNull TextView tvStart) {
        this.rootView = rootView;
        this.enter = enter;
        this.iv4Start = iv4Start;
        this.ivEnd = ivEnd;
        this.subTvEnd = subTvEnd;
        this.subTvStart = subTvStart;
        this.timeEnd = timeEnd;
        this.timeFormatView = timeFormatView;
        this.timeStart = timeStart;
        this.tvEnd = tvEnd;
        this.tvStart = tvStart;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddOfflineTempAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment: the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddOfflineTempAuthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so inflate returns the new root, not the parent. parent, if given,
        // still provides layout params, and addView attaches the root only when requested,
        // throwing if parent is null.
        View root = inflater.inflate(R.layout.activity_add_offline_temp_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddOfflineTempAuthBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run enter, iv4_start, iv_end, sub_tv_end, sub_tv_start, time_end,
        // time_format_view, time_start, tv_end, tv_start, with id updated before each. The first
        // null breaks out of this block and leaves id on that view. For example, a layout lacking
        // time_format_view passes six checks, then reports time_format_view and leaves the last
        // three unchecked.
        missingId: {
            id = R.id.enter;
            Button enter = ViewBindings.findChildViewById(rootView, id);
            if (enter == null) {
                break missingId;
            }

            id = R.id.iv4_start;
            ImageView iv4Start = ViewBindings.findChildViewById(rootView, id);
            if (iv4Start == null) {
                break missingId;
            }

            id = R.id.iv_end;
            ImageView ivEnd = ViewBindings.findChildViewById(rootView, id);
            if (ivEnd == null) {
                break missingId;
            }

            id = R.id.sub_tv_end;
            TextView subTvEnd = ViewBindings.findChildViewById(rootView, id);
            if (subTvEnd == null) {
                break missingId;
            }

            id = R.id.sub_tv_start;
            TextView subTvStart = ViewBindings.findChildViewById(rootView, id);
            if (subTvStart == null) {
                break missingId;
            }

            id = R.id.time_end;
            LinearLayout timeEnd = ViewBindings.findChildViewById(rootView, id);
            if (timeEnd == null) {
                break missingId;
            }

            id = R.id.time_format_view;
            MyTimeFormatView timeFormatView = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatView == null) {
                break missingId;
            }

            id = R.id.time_start;
            LinearLayout timeStart = ViewBindings.findChildViewById(rootView, id);
            if (timeStart == null) {
                break missingId;
            }

            id = R.id.tv_end;
            TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
            if (tvEnd == null) {
                break missingId;
            }

            id = R.id.tv_start;
            TextView tvStart = ViewBindings.findChildViewById(rootView, id);
            if (tvStart == null) {
                break missingId;
            }

            // Reached only after all ten lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityAddOfflineTempAuthBinding((LinearLayout) rootView, enter, iv4Start,
                    ivEnd, subTvEnd, subTvStart, timeEnd, timeFormatView, timeStart, tvEnd, tvStart);
        }
        // Runs only after a break; the name of the failed id, not its number, goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
