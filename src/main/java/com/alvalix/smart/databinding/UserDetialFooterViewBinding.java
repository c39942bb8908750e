/*
 * Binds a footer layout with a RelativeLayout root that holds a single Button, userDetailDel.
 * inflate creates the layout and hands its root to bind, which throws unless that button is found.
 * Any constructed instance therefore holds a non-null button.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class UserDetialFooterViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Button userDetailDel;
    private UserDetialFooterViewBinding(@NonNull RelativeLayout rootView, @NonNull Button userDetailDel) {
        this.rootView = rootView;
        this.userDetailDel = userDetailDel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserDetialFooterViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the footer gets no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserDetialFooterViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating detached returns the footer root itself; a non-null parent only supplies
        // layout params. attachToParent true with a null parent makes addView throw.
        View root = inflater.inflate(R.layout.user_detial_footer_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserDetialFooterViewBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup the labeled block has two outcomes. Either user_detail_del is found and
        // the instance is built, or the exception names R.id.user_detail_del.
        missingId: {
            id = R.id.user_detail_del;
            Button userDetailDel = ViewBindings.findChildViewById(rootView, id);
            if (userDetailDel == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; otherwise this cast throws ClassCastException
            // even though the button was found.
            return new UserDetialFooterViewBinding((RelativeLayout) rootView, userDetailDel);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
