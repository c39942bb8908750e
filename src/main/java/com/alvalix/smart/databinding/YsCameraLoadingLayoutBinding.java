/*
 * Binds the ys_camera_loading_layout layout, whose RelativeLayout root holds a LoadingTextView and
 * a result group made of the loadingResult_ll layout, the loadingResult_iv image and the
 * loadingResult_tv text. inflate builds the view tree and passes it to bind, and bind can also
 * wrap a tree inflated elsewhere. bind looks up the four children in a fixed order and throws on
 * the first one missing, so every field of a returned binding is set.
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
import com.videogo.widget.loading.LoadingTextView;

public final class YsCameraLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView loadingResultIv;

  @NonNull
  public final LinearLayout loadingResultLl;

  @NonNull
  public final TextView loadingResultTv;

  /**
   * Typed as the LoadingTextView from com.videogo.widget.loading. A view of another class at the
   * loadingTextView id would fail with a ClassCastException when it is assigned in bind.
   */
  @NonNull
  public final LoadingTextView loadingTextView;

  /**
   * Refers to the same object as rootView; bind takes it by cast rather than finding it by id.
   */
  @NonNull
  public final RelativeLayout ysCameraLoadingRl;

  private YsCameraLoadingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView loadingResultIv, @NonNull LinearLayout loadingResultLl,
      @NonNull TextView loadingResultTv, @NonNull LoadingTextView loadingTextView,
      @NonNull RelativeLayout ysCameraLoadingRl) {
    this.rootView = rootView;
    this.loadingResultIv = loadingResultIv;
    this.loadingResultLl = loadingResultLl;
    this.loadingResultTv = loadingResultTv;
    this.loadingTextView = loadingTextView;
    this.ysCameraLoadingRl = ysCameraLoadingRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static YsCameraLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so parent, when given, only shapes the root's layout parameters.
   * The root is added by hand only if attachToParent is true, and that path needs a non-null
   * parent.
   */
  @NonNull
  public static YsCameraLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ys_camera_loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YsCameraLoadingLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id set.
    int id;
    missingId: {
      id = R.id.loadingResult_iv;
      ImageView loadingResultIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingResultIv == null) {
        break missingId;
      }

      id = R.id.loadingResult_ll;
      LinearLayout loadingResultLl = ViewBindings.findChildViewById(rootView, id);
      if (loadingResultLl == null) {
        break missingId;
      }

      id = R.id.loadingResult_tv;
      TextView loadingResultTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingResultTv == null) {
        break missingId;
      }

      id = R.id.loadingTextView;
      LoadingTextView loadingTextView = ViewBindings.findChildViewById(rootView, id);
      if (loadingTextView == null) {
        break missingId;
      }

      RelativeLayout ysCameraLoadingRl = (RelativeLayout) rootView;

      return new YsCameraLoadingLayoutBinding((RelativeLayout) rootView, loadingResultIv,
          loadingResultLl, loadingResultTv, loadingTextView, ysCameraLoadingRl);
    }
    // This is reached only through a break, so id holds the first child that could not be found.
    // For example, it is R.id.loadingResult_tv when the image and the inner layout exist but the
    // text does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
