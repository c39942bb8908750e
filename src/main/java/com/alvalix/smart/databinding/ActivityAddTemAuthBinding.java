/*
 * Holds typed references to twelve required views of the activity_add_tem_auth layout. These
 * include three EditTextWithCompound inputs, two radio buttons, a MyTimeFormatView, a save button,
 * and the rows and labels around them. Callers obtain an instance through inflate, which creates
 * the view tree and forwards its root to bind, or by calling bind on an existing root. bind
 * searches the IDs one after another and throws on the first missing view. Every field of a
 * returned object is therefore non-null. The root must be a LinearLayout, as bind casts it.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.MyTimeFormatView;

public final class ActivityAddTemAuthBinding implements ViewBinding {
    /**
     * Root of the hierarchy, exposed through getRoot. remarkLl and selectDeadLine are separate
     * LinearLayouts found below it, not this root.
     */
    private final LinearLayout rootView;

    public final EditTextWithCompound authPswEt;

    public final ImageView iv4;

    public final RadioButton mutilyAuthRb;

    public final RadioButton onceAuthRb;

    public final EditTextWithCompound remarkEt;

    public final LinearLayout remarkLl;

    public final LinearLayout selectDeadLine;

    public final TextView subTitle4;

    public final Button tempKeySave;

    public final MyTimeFormatView timeFormatView;

    public final TextView title4;

    public final EditTextWithCompound verifyPhoneEt;

    /**
     * Private so that instances come only from bind, after all twelve lookups have succeeded.
     */
    private ActivityAddTemAuthBinding(LinearLayout rootView, EditTextWithCompound authPswEt, ImageView iv4,
            RadioButton mutilyAuthRb, RadioButton onceAuthRb, EditTextWithCompound remarkEt, LinearLayout remarkLl,
            LinearLayout selectDeadLine, TextView subTitle4, Button tempKeySave, MyTimeFormatView timeFormatView,
            TextView title4, EditTextWithCompound verifyPhoneEt) {
        this.rootView = rootView;
        this.authPswEt = authPswEt;
        this.iv4 = iv4;
        this.mutilyAuthRb = mutilyAuthRb;
        this.onceAuthRb = onceAuthRb;
        this.remarkEt = remarkEt;
        this.remarkLl = remarkLl;
        this.selectDeadLine = selectDeadLine;
        this.subTitle4 = subTitle4;
        this.tempKeySave = tempKeySave;
        this.timeFormatView = timeFormatView;
        this.title4 = title4;
        this.verifyPhoneEt = verifyPhoneEt;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityAddTemAuthBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching. The XML root's layout_
        // attributes then have no parent to produce params.
        return inflate(inflater, null, false);
    }

    public static ActivityAddTemAuthBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // inflate receives the parent only for layout params. With attachToRoot false it returns
        // the inflated root, which bind needs, rather than the parent. When attachToParent is true
        // the parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_add_tem_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddTemAuthBinding bind(View rootView) {
        // Leaves the block with the ID of the first required view that is missing.
        int id;
        missingId: {
            // Checks run in the fixed order below. A missing view stops the chain at once, so the
            // views after it are not looked up.
            id = R.id.auth_psw_et;
            EditTextWithCompound authPswEt = ViewBindings.findChildViewById(rootView, id);
            if (authPswEt == null) {
                break missingId;
            }

            id = R.id.iv4;
            ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
            if (iv4 == null) {
                break missingId;
            }

            id = R.id.mutilyAuth_rb;
            RadioButton mutilyAuthRb = ViewBindings.findChildViewById(rootView, id);
            if (mutilyAuthRb == null) {
                break missingId;
            }

            id = R.id.onceAuth_rb;
            RadioButton onceAuthRb = ViewBindings.findChildViewById(rootView, id);
            if (onceAuthRb == null) {
                break missingId;
            }

            id = R.id.remark_et;
            EditTextWithCompound remarkEt = ViewBindings.findChildViewById(rootView, id);
            if (remarkEt == null) {
                break missingId;
            }

            id = R.id.remark_ll;
            LinearLayout remarkLl = ViewBindings.findChildViewById(rootView, id);
            if (remarkLl == null) {
                break missingId;
            }

            id = R.id.select_dead_line;
            LinearLayout selectDeadLine = ViewBindings.findChildViewById(rootView, id);
            if (selectDeadLine == null) {
                break missingId;
            }

            id = R.id.sub_title4;
            TextView subTitle4 = ViewBindings.findChildViewById(rootView, id);
            if (subTitle4 == null) {
                break missingId;
            }

            id = R.id.temp_key_save;
            Button tempKeySave = ViewBindings.findChildViewById(rootView, id);
            if (tempKeySave == null) {
                break missingId;
            }

            // MyTimeFormatView is a custom class. findChildViewById returns it typed by the
            // variable it is assigned to, so a view of another class under this ID would fail with
            // ClassCastException.
            id = R.id.time_format_view;
            MyTimeFormatView timeFormatView = ViewBindings.findChildViewById(rootView, id);
            if (timeFormatView == null) {
                break missingId;
            }

            id = R.id.title4;
            TextView title4 = ViewBindings.findChildViewById(rootView, id);
            if (title4 == null) {
                break missingId;
            }

            id = R.id.verifyPhone_et;
            EditTextWithCompound verifyPhoneEt = ViewBindings.findChildViewById(rootView, id);
            if (verifyPhoneEt == null) {
                break missingId;
            }

            // Reached only when none of the twelve lookups returned null. A root that is not a
            // LinearLayout throws ClassCastException here.
            return new ActivityAddTemAuthBinding((LinearLayout) rootView, authPswEt, iv4, mutilyAuthRb, onceAuthRb,
                    remarkEt, remarkLl, selectDeadLine, subTitle4, tempKeySave, timeFormatView, title4, verifyPhoneEt);
        }
        // id holds the ID of the first missing view. For example, if everything up to sub_title4
        // is present but temp_key_save is not, the exception names R.id.temp_key_save.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
