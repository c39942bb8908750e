/*
 * Exposes the children of the fragment_temp_key layout as four final fields beside a
 * RelativeLayout root. Callers either inflate, which creates the view tree and hands it to bind,
 * or call bind on a tree they already have. bind is the only path to the private constructor, so
 * no instance exists with an unset field.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;

public final class FragmentTempKeyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addTempKey;

  @NonNull
  public final LinearLayout addTempKeyLL;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final RecyclerView rv;

  private FragmentTempKeyBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addTempKey, @NonNull LinearLayout addTempKeyLL,
      @NonNull TextView btnText, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.addTempKey = addTempKey;
    this.addTempKeyLL = addTempKeyLL;
    this.btnText = btnText;
    this.rv = rv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a container; the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTempKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of the parent. addView then
    // attaches it when asked, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.fragment_temp_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempKeyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null, so the exception names only the first
    // absent view even when several are missing.
    missingId: {
      id = R.id.add_temp_key;
      LinearLayout addTempKey = ViewBindings.findChildViewById(rootView, id);
      if (addTempKey == null) {
        break missingId;
      }

      id = R.id.add_temp_key_LL;
      LinearLayout addTempKeyLL = ViewBindings.findChildViewById(rootView, id);
      if (addTempKeyLL == null) {
        break missingId;
      }

      id = R.id.btn_text;
      TextView btnText = ViewBindings.findChildViewById(rootView, id);
      if (btnText == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new FragmentTempKeyBinding((RelativeLayout) rootView, addTempKey, addTempKeyLL,
          btnText, rv);
    }
    // The stored id becomes its resource name, so the message identifies the view; with btnText
    // absent, it ends in "id/btn_text".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
