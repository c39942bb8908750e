/*
 * Binds the contact_item layout, a LinearLayout root with five TextViews: the group sort key, the
 * name, the phone and the invite and invited labels. inflate produces the view tree and delegates
 * to bind, which resolves the five IDs in a fixed order. It packs them with the root into one
 * holder whose fields never change, so callers work with the fields instead of searching the tree
 * each time.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupSortKeyTv;

  @NonNull
  public final TextView inviteTv;

  @NonNull
  public final TextView invitedTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView phoneTv;

  /**
   * Fields are assigned once here and never reassigned, so one instance stays tied to one inflated
   * row.
   */
  private ContactItemBinding(@NonNull LinearLayout rootView, @NonNull TextView groupSortKeyTv,
      @NonNull TextView inviteTv, @NonNull TextView invitedTv, @NonNull TextView nameTv,
      @NonNull TextView phoneTv) {
    this.rootView = rootView;
    this.groupSortKeyTv = groupSortKeyTv;
    this.inviteTv = inviteTv;
    this.invitedTv = invitedTv;
    this.nameTv = nameTv;
    this.phoneTv = phoneTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here keeps the inflater from attaching; parent is still passed so the layout params
    // fit that container type.
    View root = inflater.inflate(R.layout.contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Checked in the order groupSortKey_tv, invite_tv, invited_tv, name_tv, phone_tv. With
      // invite_tv and phone_tv both absent, the break happens at invite_tv and only that name is
      // reported.
      id = R.id.groupSortKey_tv;
      TextView groupSortKeyTv = ViewBindings.findChildViewById(rootView, id);
      if (groupSortKeyTv == null) {
        break missingId;
      }

      id = R.id.invite_tv;
      TextView inviteTv = ViewBindings.findChildViewById(rootView, id);
      if (inviteTv == null) {
        break missingId;
      }

      id = R.id.invited_tv;
      TextView invitedTv = ViewBindings.findChildViewById(rootView, id);
      if (invitedTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.phone_tv;
      TextView phoneTv = ViewBindings.findChildViewById(rootView, id);
      if (phoneTv == null) {
        break missingId;
      }

      // Only reached when all five views were found; the root must be a LinearLayout or the cast
      // fails.
      return new ContactItemBinding((LinearLayout) rootView, groupSortKeyTv, inviteTv, invitedTv,
          nameTv, phoneTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
