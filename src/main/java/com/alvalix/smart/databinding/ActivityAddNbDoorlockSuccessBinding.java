/*
 * Binds the activity_add_nb_doorlock_success layout and keeps five of its views as public final
 * fields. Both inflate overloads end in bind, and bind is the only way to reach the private
 * constructor. bind resolves close_iv, deviceName_et, finish_btn, id_flow_lock and success_iv in
 * that order and stops at the first one not found. A returned binding therefore has all five
 * fields non-null, and none of them changes afterward.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAddNbDoorlockSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final EditTextWithCompound deviceNameEt;

    @NonNull
    public final Button finishBtn;

    @NonNull
    public final TagFlowLayout idFlowLock;

    @NonNull
    public final ImageView successIv;

    private ActivityAddNbDoorlockSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeIv, @NonNull EditTextWithCompound deviceNameEt,
            @NonNull Button finishBtn, @NonNull TagFlowLayout idFlowLock,
            @NonNull ImageView successIv) {
        this.rootView = rootView;
        this.closeIv = closeIv;
        this.deviceNameEt = deviceNameEt;
        this.finishBtn = finishBtn;
        this.idFlowLock = idFlowLock;
        this.successIv = successIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddNbDoorlockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the returned root has no parent and
        // no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddNbDoorlockSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the return value the root view itself. When attachToParent is
        // true, parent must be non-null or the addView call below throws.
        View root = inflater.inflate(R.layout.activity_add_nb_doorlock_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddNbDoorlockSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup exits the labeled block with id left on the view that was not found.
        // For example, a layout missing only success_iv passes the first four checks and then
        // reports success_iv.
        missingId: {
            id = R.id.close_iv;
            ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
            if (closeIv == null) {
                break missingId;
            }

            id = R.id.deviceName_et;
            EditTextWithCompound deviceNameEt = ViewBindings.findChildViewById(rootView, id);
            if (deviceNameEt == null) {
                break missingId;
            }

            id = R.id.finish_btn;
            Button finishBtn = ViewBindings.findChildViewById(rootView, id);
            if (finishBtn == null) {
                break missingId;
            }

            id = R.id.id_flow_lock;
            TagFlowLayout idFlowLock = ViewBindings.findChildViewById(rootView, id);
            if (idFlowLock == null) {
                break missingId;
            }

            id = R.id.success_iv;
            ImageView successIv = ViewBindings.findChildViewById(rootView, id);
            if (successIv == null) {
                break missingId;
            }

            // Only reached when all five lookups succeeded; the root must be a LinearLayout for
            // this cast to succeed.
            return new ActivityAddNbDoorlockSuccessBinding((LinearLayout) rootView, closeIv,
                    deviceNameEt, finishBtn, idFlowLock, successIv);
        }
        // Converts the failing id into its resource name so the exception message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
