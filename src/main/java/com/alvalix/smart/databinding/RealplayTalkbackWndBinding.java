/*
 * Binds the realplay_talkback_wnd layout, whose RelativeLayout root holds a close button, a
 * control button and a talking text view. inflate builds the views and passes the root to bind.
 * bind checks the three children in order and returns a binding only when all exist. Otherwise it
 * throws a NullPointerException naming the first missing one.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class RealplayTalkbackWndBinding implements ViewBinding {
    /**
     * Must be a RelativeLayout, because bind casts the root to that class before storing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Both buttons are bound as ImageButton; if the layout declares a different class for either
     * id, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final ImageButton talkbackCloseBtn;

    @NonNull
    public final ImageButton talkbackControlIv;

    @NonNull
    public final TextView talkingTV;

    private RealplayTalkbackWndBinding(@NonNull RelativeLayout rootView,
                                       @NonNull ImageButton talkbackCloseBtn, @NonNull ImageButton talkbackControlIv,
                                       @NonNull TextView talkingTV) {
        this.rootView = rootView;
        this.talkbackCloseBtn = talkbackCloseBtn;
        this.talkbackControlIv = talkbackControlIv;
        this.talkingTV = talkingTV;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RealplayTalkbackWndBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent; the caller attaches the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RealplayTalkbackWndBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached, so the value handed to bind is the layout's own
        // RelativeLayout and never the parent.
        View root = inflater.inflate(R.layout.realplay_talkback_wnd, parent, false);
        if (attachToParent) {
            // attachToParent true demands a non-null parent, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RealplayTalkbackWndBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The close button, then the control button, then the talking text are looked up; the
        // first absent one leaves its id in id and skips the constructor.
        missingId: {
            id = R.id.talkback_close_btn;
            ImageButton talkbackCloseBtn = ViewBindings.findChildViewById(rootView, id);
            if (talkbackCloseBtn == null) {
                break missingId;
            }

            id = R.id.talkback_control_iv;
            ImageButton talkbackControlIv = ViewBindings.findChildViewById(rootView, id);
            if (talkbackControlIv == null) {
                break missingId;
            }

            id = R.id.talkingTV;
            TextView talkingTV = ViewBindings.findChildViewById(rootView, id);
            if (talkingTV == null) {
                break missingId;
            }

            // Executed only when all three children were found; a top view that is not a
            // RelativeLayout throws ClassCastException here.
            return new RealplayTalkbackWndBinding((RelativeLayout) rootView, talkbackCloseBtn,
                    talkbackControlIv, talkingTV);
        }
        // getResourceName converts the failing id into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
