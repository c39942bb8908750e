/*
 * Binds a row layout with a check box, a RoundAngleImageView and two text views to typed final
 * fields. inflate creates the layout and forwards its root to bind. bind looks up the four
 * children in a fixed order and either builds the instance through the private constructor or
 * throws. A constructed binding therefore never holds a null view.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.RoundAngleImageView;

public final class TmallLockUserItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final CheckBox checkbox;
    @NonNull
    public final RoundAngleImageView iv;
    @NonNull
    public final TextView tmallUserlableTv;
    @NonNull
    public final TextView tmallUsernameTv;
    /**
     * The argument order must match the call in bind. The two TextView parameters would still
     * compile if swapped, but each field would then point at the wrong label.
     */
    private TmallLockUserItemBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox,
                                    @NonNull RoundAngleImageView iv, @NonNull TextView tmallUserlableTv,
                                    @NonNull TextView tmallUsernameTv) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.iv = iv;
        this.tmallUserlableTv = tmallUserlableTv;
        this.tmallUsernameTv = tmallUsernameTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TmallLockUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TmallLockUserItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached, so the returned view is the row and not the parent. The parent only
        // lends layout params, and it must be non-null when attachToParent is true, since addView
        // is then called on it.
        View root = inflater.inflate(R.layout.tmall_lock_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TmallLockUserItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still set to the missing
        // view's id. Only a complete set of four reaches the return, and leaving the block always
        // leads to the throw. For example, if checkbox and iv are found but tmall_userlable_tv is
        // not, tmall_username_tv is never searched and the message names tmall_userlable_tv.
        missingId: {
            id = R.id.checkbox;
            CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.iv;
            RoundAngleImageView iv = ViewBindings.findChildViewById(rootView, id);
            if (iv == null) {
                break missingId;
            }

            id = R.id.tmall_userlable_tv;
            TextView tmallUserlableTv = ViewBindings.findChildViewById(rootView, id);
            if (tmallUserlableTv == null) {
                break missingId;
            }

            id = R.id.tmall_username_tv;
            TextView tmallUsernameTv = ViewBindings.findChildViewById(rootView, id);
            if (tmallUsernameTv == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout; any other root fails here with
            // ClassCastException instead of the missing-view exception.
            return new com.alvalix.smart.databinding.TmallLockUserItemBinding((LinearLayout) rootView,
                    checkbox, iv, tmallUserlableTv, tmallUsernameTv);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
