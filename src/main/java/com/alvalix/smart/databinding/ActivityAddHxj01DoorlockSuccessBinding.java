/*
 * Binds the activity_add_hxj01_doorlock_success layout to seven typed view fields, including an
 * EditTextWithCompound and a TagFlowLayout from the flow-layout library. Construction always goes
 * through bind, either directly or via inflate. bind resolves the seven ids in field order and
 * only then calls the private constructor, so an instance never holds a null view.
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
import com.alvalix.smart.view.NavigationBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class ActivityAddHxj01DoorlockSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button addNetworkBtn;

    @NonNull
    public final ImageView closeIv;

    @NonNull
    public final EditTextWithCompound deviceNameEt;

    @NonNull
    public final Button finishBtn;

    @NonNull
    public final TagFlowLayout idFlowLock;

    @NonNull
    public final NavigationBar navigationBar2;

    @NonNull
    public final ImageView successIv;

    private ActivityAddHxj01DoorlockSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull Button addNetworkBtn, @NonNull ImageView closeIv,
            @NonNull EditTextWithCompound deviceNameEt, @NonNull Button finishBtn,
            @NonNull TagFlowLayout idFlowLock, @NonNull NavigationBar navigationBar2,
            @NonNull ImageView successIv) {
        this.rootView = rootView;
        this.addNetworkBtn = addNetworkBtn;
        this.closeIv = closeIv;
        this.deviceNameEt = deviceNameEt;
        this.finishBtn = finishBtn;
        this.idFlowLock = idFlowLock;
        this.navigationBar2 = navigationBar2;
        this.successIv = successIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAddHxj01DoorlockSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent: the root is left detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddHxj01DoorlockSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here so that bind receives the inflated root rather than the
        // parent; attachment, if asked for, happens in the next step and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_add_hxj01_doorlock_success, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAddHxj01DoorlockSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: any null lookup breaks to the code after it, with id still set to the
        // view that was missing. The seven lookups run in order, so with add_network_btn and
        // close_iv present but deviceName_et absent, the error names deviceName_et and the four
        // later ids are not checked.
        missingId: {
            id = R.id.add_network_btn;
            Button addNetworkBtn = ViewBindings.findChildViewById(rootView, id);
            if (addNetworkBtn == null) {
                break missingId;
            }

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

            id = R.id.navigationBar_2;
            NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar2 == null) {
                break missingId;
            }

            id = R.id.success_iv;
            ImageView successIv = ViewBindings.findChildViewById(rootView, id);
            if (successIv == null) {
                break missingId;
            }

            // All seven views exist at this point; a root that is not a LinearLayout makes the
            // cast throw ClassCastException instead.
            return new ActivityAddHxj01DoorlockSuccessBinding((LinearLayout) rootView, addNetworkBtn,
                    closeIv, deviceNameEt, finishBtn, idFlowLock, navigationBar2, successIv);
        }
        // getResourceName gives the package-qualified name of the failed id, which reads better in
        // the message than the integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
