/*
 * Gives typed access to the three views of the activity_add_h1_input_seq layout: a Button, a
 * NavigationBar and an EditText. inflate creates the tree and delegates to bind. bind resolves the
 * ids add_H1_next_tn, navigationBar_2 and seq_et in that order and throws on the first one it
 * cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

@SuppressWarnings("unused")
public final class ActivityAddH1InputSeqBinding implements ViewBinding {
  /**
   * Holds the root cast from the view given to bind; getRoot returns it unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button addH1NextTn;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final EditText seqEt;

  private ActivityAddH1InputSeqBinding(@NonNull LinearLayout rootView,
      @NonNull Button addH1NextTn, @NonNull NavigationBar navigationBar2,
      @NonNull EditText seqEt) {
    this.rootView = rootView;
    this.addH1NextTn = addH1NextTn;
    this.navigationBar2 = navigationBar2;
    this.seqEt = seqEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddH1InputSeqBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed to the inflater only for layout params. Attaching is done afterwards by
   * addView, which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityAddH1InputSeqBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_h1_input_seq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddH1InputSeqBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    // Example: if add_H1_next_tn and navigationBar_2 exist but seq_et does not, the block breaks
    // with id equal to R.id.seq_et, and that id is reported.
    missingId: {
      id = R.id.add_H1_next_tn;
      Button addH1NextTn = ViewBindings.findChildViewById(rootView, id);
      if (addH1NextTn == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.seq_et;
      EditText seqEt = ViewBindings.findChildViewById(rootView, id);
      if (seqEt == null) {
        break missingId;
      }

      return new ActivityAddH1InputSeqBinding((LinearLayout) rootView, addH1NextTn, navigationBar2,
          seqEt);
    }
    // Resolves the remembered id to its resource name so the exception names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
