/*
 * Holds typed references to the child views of the activity_add_wechat_key layout, so callers can
 * reach them without doing their own id lookups. An instance comes either from inflate, which
 * builds the layout and then hands its root to bind, or from calling bind directly on a root that
 * was already inflated. bind resolves every id in a fixed order and fails on the first one that is
 * absent. The object never changes after it is built: every view field is final, set once by the
 * private constructor, and tied to the one view tree it was found in.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.MyTimeFormatView;

/**
 * Only bind can create an instance, because the constructor is private, so a binding with some
 * fields unset cannot exist.
 */
public final class ActivityAddWechatKeyBinding implements ViewBinding {
  /**
   * The root stays private and is reached only through getRoot, whose return type narrows View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextWithCompound authPswEt;

  @NonNull
  public final ImageView iv4Start;

  @NonNull
  public final ImageView ivEnd;

  @NonNull
  public final RadioButton mutilyAuthRb;

  @NonNull
  public final RadioButton onceAuthRb;

  @NonNull
  public final EditTextWithCompound remarkEt;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final TextView subTvEnd;

  @NonNull
  public final TextView subTvStart;

  @NonNull
  public final Button tempKeySave;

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

  @NonNull
  public final EditTextWithCompound verifyPhoneEt;

  private ActivityAddWechatKeyBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextWithCompound authPswEt, @NonNull ImageView iv4Start,
      @NonNull ImageView ivEnd, @NonNull RadioButton mutilyAuthRb, @NonNull RadioButton onceAuthRb,
      @NonNull EditTextWithCompound remarkEt, @NonNull LinearLayout remarkLl,
      @NonNull TextView subTvEnd, @NonNull TextView subTvStart, @NonNull Button tempKeySave,
      @NonNull LinearLayout timeEnd, @NonNull MyTimeFormatView timeFormatView,
      @NonNull LinearLayout timeStart, @NonNull TextView tvEnd, @NonNull TextView tvStart,
      @NonNull EditTextWithCompound verifyPhoneEt) {
    this.rootView = rootView;
    this.authPswEt = authPswEt;
    this.iv4Start = iv4Start;
    this.ivEnd = ivEnd;
    this.mutilyAuthRb = mutilyAuthRb;
    this.onceAuthRb = onceAuthRb;
    this.remarkEt = remarkEt;
    this.remarkLl = remarkLl;
    this.subTvEnd = subTvEnd;
    this.subTvStart = subTvStart;
    this.tempKeySave = tempKeySave;
    this.timeEnd = timeEnd;
    this.timeFormatView = timeFormatView;
    this.timeStart = timeStart;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.verifyPhoneEt = verifyPhoneEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so nothing is attached and the caller must place getRoot in a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityAddWechatKeyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddWechatKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here, so inflate returns the layout's own root rather than parent,
    // and that root is what bind needs. A non-null parent still lets the inflater build layout
    // params of the parent's type from the root's XML attributes.
    View root = inflater.inflate(R.layout.activity_add_wechat_key, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Besides a NullPointerException for a missing id, this throws ClassCastException from the final
   * cast if rootView is not a LinearLayout.
   */
  @NonNull
  public static ActivityAddWechatKeyBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it. Only a
    // run in which all sixteen lookups succeed reaches the return. The locals live inside the
    // block, so the code after it can see only id.
    missingId: {
      id = R.id.auth_psw_et;
      // findChildViewById searches only rootView's descendants and returns null instead of
      // throwing when the id is absent. A view of another class under this id fails with
      // ClassCastException on assignment, because the lookup's return type is inferred from the
      // local's type.
      EditTextWithCompound authPswEt = ViewBindings.findChildViewById(rootView, id);
      if (authPswEt == null) {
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

      id = R.id.temp_key_save;
      Button tempKeySave = ViewBindings.findChildViewById(rootView, id);
      if (tempKeySave == null) {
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

      id = R.id.verifyPhone_et;
      EditTextWithCompound verifyPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyPhoneEt == null) {
        break missingId;
      }

      // Three EditTextWithCompound, four TextView, three LinearLayout and two ImageView arguments
      // share types, so a swapped pair would still compile; this order must be kept matched to the
      // constructor by hand.
      return new ActivityAddWechatKeyBinding((LinearLayout) rootView, authPswEt, iv4Start, ivEnd,
          mutilyAuthRb, onceAuthRb, remarkEt, remarkLl, subTvEnd, subTvStart, tempKeySave, timeEnd,
          timeFormatView, timeStart, tvEnd, tvStart, verifyPhoneEt);
    }
    // Reached only through a break, with id still holding the failing lookup. getResourceName
    // returns package:type/entry, so a missing iv_end yields a message ending in ":id/iv_end".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
