/*
 * Holds typed references to the views of the activity_add_h1gateway layout so callers avoid
 * repeated id lookups. inflate builds the view tree and hands it to bind. bind finds each required
 * child by id in a fixed order and passes them to the private constructor. Every field is set once
 * there and never changes.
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
import com.alvalix.smart.view.NavigationBar;

public final class ActivityAddH1gatewayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView gatewayIconIv;

    @NonNull
    public final NavigationBar navigationBar2;

    @NonNull
    public final Button nextBtn;

    @NonNull
    public final TextView textLink;

    private ActivityAddH1gatewayBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView gatewayIconIv, @NonNull NavigationBar navigationBar2,
            @NonNull Button nextBtn, @NonNull TextView textLink) {
        this.rootView = rootView;
        this.gatewayIconIv = gatewayIconIv;
        this.navigationBar2 = navigationBar2;
        this.nextBtn = nextBtn;
        this.textLink = textLink;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddH1gatewayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddH1gatewayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false lets parent supply layout params while the root
        // itself is returned; addView then attaches it. Passing attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.activity_add_h1gateway, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddH1gatewayBinding bind(@NonNull View rootView) {
        int id;
        // id is assigned before each lookup, so a break leaves it holding the id that failed. If
        // gateway_icon_iv is found but navigationBar_2 is not, the exception names navigationBar_2
        // and the two later ids are never searched.
        missingId: {
            id = R.id.gateway_icon_iv;
            ImageView gatewayIconIv = ViewBindings.findChildViewById(rootView, id);
            if (gatewayIconIv == null) {
                break missingId;
            }

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            id = R.id.next_btn;
            Button nextBtn = ViewBindings.findChildViewById(rootView, id);
            if (nextBtn == null) {
                break missingId;
            }

            id = R.id.text_link;
            TextView textLink = ViewBindings.findChildViewById(rootView, id);
            if (textLink == null) {
                break missingId;
            }

            // Reached only when all four views were found; the cast throws ClassCastException
            // unless the root is a LinearLayout.
            return new ActivityAddH1gatewayBinding((LinearLayout) rootView, gatewayIconIv,
                    navigationBar2, nextBtn, textLink);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
