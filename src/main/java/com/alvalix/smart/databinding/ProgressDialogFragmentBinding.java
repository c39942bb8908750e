/*
 * Binds the progress_dialog_fragment layout, whose LinearLayout root holds fourteen required
 * children. These are a LinearLayout and a RelativeLayout action area, cancel and content text
 * views, four plain views named dot1 to dot4, four image views and two text views named tv1 and
 * tv2. inflate creates the tree and calls bind. bind resolves the children one by one in a fixed
 * order and hands them to the private constructor only when all are present. Any absent child ends
 * binding with a NullPointerException that names it, so callers can rely on every field being set.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ProgressDialogFragmentBinding implements ViewBinding {
    /**
     * The same LinearLayout that bind received; getRoot returns it for adding to a window or
     * dialog.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Bound as a LinearLayout while actionOtherLl is bound as a RelativeLayout. If the layout
     * changes either container's class, the typed assignment in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout actionBleLl;

    @NonNull
    public final RelativeLayout actionOtherLl;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView contentTextView;

    /**
     * dot1 to dot4 are typed as plain View, so any view class in the layout satisfies them; only
     * their presence is checked.
     */
    @NonNull
    public final View dot1;

    @NonNull
    public final View dot2;

    @NonNull
    public final View dot3;

    @NonNull
    public final View dot4;

    @NonNull
    public final ImageView loadingCloudIv;

    @NonNull
    public final ImageView loadingPhoneIv;

    @NonNull
    public final ImageView loadingServerIv;

    @NonNull
    public final ImageView lockPic;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tv2;

    /**
     * Takes every reference already resolved and non-null. The argument order matches the lookup
     * order in bind, which matters when editing because the many same-typed parameters would still
     * compile if swapped.
     */
    private ProgressDialogFragmentBinding(@NonNull LinearLayout rootView,
                                          @NonNull LinearLayout actionBleLl, @NonNull RelativeLayout actionOtherLl,
                                          @NonNull TextView cancel, @NonNull TextView contentTextView, @NonNull View dot1,
                                          @NonNull View dot2, @NonNull View dot3, @NonNull View dot4,
                                          @NonNull ImageView loadingCloudIv, @NonNull ImageView loadingPhoneIv,
                                          @NonNull ImageView loadingServerIv, @NonNull ImageView lockPic, @NonNull TextView tv1,
                                          @NonNull TextView tv2) {
        this.rootView = rootView;
        this.actionBleLl = actionBleLl;
        this.actionOtherLl = actionOtherLl;
        this.cancel = cancel;
        this.contentTextView = contentTextView;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.loadingCloudIv = loadingCloudIv;
        this.loadingPhoneIv = loadingPhoneIv;
        this.loadingServerIv = loadingServerIv;
        this.lockPic = lockPic;
        this.tv1 = tv1;
        this.tv2 = tv2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation; the returned root has no parent until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is never attached here, so bind always receives the layout's own root rather
        // than a container.
        View root = inflater.inflate(R.layout.progress_dialog_fragment, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true fails here with a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressDialogFragmentBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Fourteen lookups share one id variable. Each assigns its id first, so at the break id
        // identifies the first child that was not found; for example, with both cancel and tv2
        // missing, the error reports cancel.
        missingId: {
            id = R.id.action_ble_ll;
            LinearLayout actionBleLl = ViewBindings.findChildViewById(rootView, id);
            if (actionBleLl == null) {
                break missingId;
            }

            id = R.id.action_other_ll;
            RelativeLayout actionOtherLl = ViewBindings.findChildViewById(rootView, id);
            if (actionOtherLl == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.contentTextView;
            TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
            if (contentTextView == null) {
                break missingId;
            }

            // The four dot lookups follow in sequence; if dot_3 is absent, dot_1 and dot_2 were
            // found and dot_4 is never searched.
            id = R.id.dot_1;
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }

            id = R.id.dot_2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }

            id = R.id.dot_3;
            View dot3 = ViewBindings.findChildViewById(rootView, id);
            if (dot3 == null) {
                break missingId;
            }

            id = R.id.dot_4;
            View dot4 = ViewBindings.findChildViewById(rootView, id);
            if (dot4 == null) {
                break missingId;
            }

            id = R.id.loadingCloud_iv;
            ImageView loadingCloudIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingCloudIv == null) {
                break missingId;
            }

            id = R.id.loadingPhone_iv;
            ImageView loadingPhoneIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingPhoneIv == null) {
                break missingId;
            }

            id = R.id.loadingServer_iv;
            ImageView loadingServerIv = ViewBindings.findChildViewById(rootView, id);
            if (loadingServerIv == null) {
                break missingId;
            }

            id = R.id.lockPic;
            ImageView lockPic = ViewBindings.findChildViewById(rootView, id);
            if (lockPic == null) {
                break missingId;
            }

            id = R.id.tv1;
            TextView tv1 = ViewBindings.findChildViewById(rootView, id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv2;
            TextView tv2 = ViewBindings.findChildViewById(rootView, id);
            if (tv2 == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root cast throws ClassCastException if
            // the top view is not a LinearLayout.
            return new ProgressDialogFragmentBinding((LinearLayout) rootView, actionBleLl,
                    actionOtherLl, cancel, contentTextView, dot1, dot2, dot3, dot4,
                    loadingCloudIv, loadingPhoneIv, loadingServerIv, lockPic, tv1, tv2);
        }
        // Converts the failing id into its resource name so the exception says which child is
        // missing rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
