/*
 * Binds an item layout with a RelativeLayout root that holds an arrow ImageView, two TextViews and
 * a RoundAngleImageView to typed final fields. inflate creates the layout and passes its root to
 * bind. bind resolves the four views in a fixed order and either builds the binding through the
 * private constructor or throws, naming the first missing view.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;

public final class UserInfoItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView arrow;
    @NonNull
    public final TextView firstTv;
    @NonNull
    public final TextView secondTv;
    @NonNull
    public final RoundAngleImageView userInfoIv;
    /**
     * Argument order must match the call in bind. firstTv and secondTv share a type, so swapping
     * them would compile but would swap the two labels.
     */
    private UserInfoItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
                                @NonNull TextView firstTv, @NonNull TextView secondTv,
                                @NonNull RoundAngleImageView userInfoIv) {
        this.rootView = rootView;
        this.arrow = arrow;
        this.firstTv = firstTv;
        this.secondTv = secondTv;
        this.userInfoIv = userInfoIv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the item gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserInfoItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the item root itself is returned; a non-null parent
        // still supplies layout params. attachToParent true with a null parent makes addView
        // throw.
        View root = inflater.inflate(R.layout.user_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out with id still naming the missing view. For example, if arrow
        // and first_tv exist but second_tv does not, userInfo_iv is never searched and the message
        // names second_tv.
        missingId: {
            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(rootView, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.first_tv;
            TextView firstTv = ViewBindings.findChildViewById(rootView, id);
            if (firstTv == null) {
                break missingId;
            }

            id = R.id.second_tv;
            TextView secondTv = ViewBindings.findChildViewById(rootView, id);
            if (secondTv == null) {
                break missingId;
            }

            id = R.id.userInfo_iv;
            RoundAngleImageView userInfoIv = ViewBindings.findChildViewById(rootView, id);
            if (userInfoIv == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException after all
            // four lookups have succeeded.
            return new com.alvalix.smart.databinding.UserInfoItemBinding((RelativeLayout) rootView, arrow,
                    firstTv, secondTv, userInfoIv);
        }
        // Reached only through a break. getResourceName turns the last assigned id into its full
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
