/*
 * Gives the search screen typed access to its EditText, clear ImageView, search row, back
 * RelativeLayout and result RecyclerView. inflate builds activity_search and then calls bind, or
 * callers pass bind an existing root. bind resolves each child once into a final field. A missing
 * view makes bind throw a NullPointerException that names its id, so callers never receive a
 * binding with absent fields.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Private. getRoot always returns this same LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearEt;

  @NonNull
  public final EditText contactSearchEt;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RecyclerView searchRv;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearEt,
      @NonNull EditText contactSearchEt, @NonNull LinearLayout llSearch,
      @NonNull RelativeLayout rlBack, @NonNull RecyclerView searchRv) {
    this.rootView = rootView;
    this.clearEt = clearEt;
    this.contactSearchEt = contactSearchEt;
    this.llSearch = llSearch;
    this.rlBack = rlBack;
    this.searchRv = searchRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent-derived layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent's layout params while attaching
    // later. When attachToParent is true, parent must be non-null, because addView is called on
    // it.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error.
    int id;
    // A break on any failed lookup skips the return, and id still names the missing view for the
    // throw.
    missingId: {
      id = R.id.clear_et;
      ImageView clearEt = ViewBindings.findChildViewById(rootView, id);
      if (clearEt == null) {
        break missingId;
      }

      id = R.id.contact_search_et;
      EditText contactSearchEt = ViewBindings.findChildViewById(rootView, id);
      if (contactSearchEt == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = ViewBindings.findChildViewById(rootView, id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.search_rv;
      RecyclerView searchRv = ViewBindings.findChildViewById(rootView, id);
      if (searchRv == null) {
        break missingId;
      }

      // The root of activity_search must itself be a LinearLayout, or this cast throws
      // ClassCastException.
      return new ActivitySearchBinding((LinearLayout) rootView, clearEt, contactSearchEt, llSearch,
          rlBack, searchRv);
    }
    // getResourceName turns the numeric id into package:type/name, so a missing search_rv is
    // reported by name and not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
