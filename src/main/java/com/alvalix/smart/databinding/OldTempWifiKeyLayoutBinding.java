/*
 * Binds old_temp_wifi_key_layout, whose ConstraintLayout root holds a MaterialButton, a
 * CommonItem, a CommonItemWithEdit and two note text views. inflate builds the view tree and then
 * hands it to bind. bind looks up each child by id and either returns an instance with every
 * reference set or throws, naming the first id it could not find. contentConstraint is not looked
 * up: it is the root itself, so it and getRoot always return the same object.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithEdit;

public final class OldTempWifiKeyLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonGenerate;

  @NonNull
  public final CommonItem ciSelectTime;

  @NonNull
  public final ConstraintLayout contentConstraint;

  @NonNull
  public final CommonItemWithEdit etAdminPwd;

  @NonNull
  public final TextView textViewNote;

  @NonNull
  public final TextView textViewNoteContent;

  /**
   * Only bind calls this, so every argument has passed its null check, and rootView and
   * contentConstraint arrive as the same object.
   */
  private OldTempWifiKeyLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGenerate, @NonNull CommonItem ciSelectTime,
      @NonNull ConstraintLayout contentConstraint, @NonNull CommonItemWithEdit etAdminPwd,
      @NonNull TextView textViewNote, @NonNull TextView textViewNoteContent) {
    this.rootView = rootView;
    this.buttonGenerate = buttonGenerate;
    this.ciSelectTime = ciSelectTime;
    this.contentConstraint = contentConstraint;
    this.etAdminPwd = etAdminPwd;
    this.textViewNote = textViewNote;
    this.textViewNoteContent = textViewNoteContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OldTempWifiKeyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a standalone tree with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OldTempWifiKeyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take layout params from
    // parent, while bind still receives the root itself. When attachToParent is true, parent must
    // not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.old_temp_wifi_key_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OldTempWifiKeyLayoutBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported below.
    int id;
    // On any break, id still holds the id that failed, and the code after the block turns it into
    // the error message.
    missingId: {
      id = R.id.button_generate;
      MaterialButton buttonGenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerate == null) {
        break missingId;
      }

      id = R.id.ci_select_time;
      CommonItem ciSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (ciSelectTime == null) {
        break missingId;
      }

      // No lookup here: the root is cast directly, so a root that is not a ConstraintLayout throws
      // ClassCastException at this point. That happens before et_admin_pwd and the two note views
      // are checked.
      ConstraintLayout contentConstraint = (ConstraintLayout) rootView;

      id = R.id.et_admin_pwd;
      CommonItemWithEdit etAdminPwd = ViewBindings.findChildViewById(rootView, id);
      if (etAdminPwd == null) {
        break missingId;
      }

      id = R.id.textViewNote;
      TextView textViewNote = ViewBindings.findChildViewById(rootView, id);
      if (textViewNote == null) {
        break missingId;
      }

      id = R.id.textView_note_content;
      TextView textViewNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoteContent == null) {
        break missingId;
      }

      // This cast repeats the one above and yields the same object already passed as
      // contentConstraint.
      return new OldTempWifiKeyLayoutBinding((ConstraintLayout) rootView, buttonGenerate,
          ciSelectTime, contentConstraint, etAdminPwd, textViewNote, textViewNoteContent);
    }
    // Reached only through a break; getResourceName turns the int id back into its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
