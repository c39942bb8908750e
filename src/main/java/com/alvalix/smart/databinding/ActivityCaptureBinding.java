/*
 * Binds the activity_capture layout, whose FrameLayout root holds a SurfaceView preview, a zxing
 * ViewfinderView, a text tip and a navigation bar. inflate builds the tree, and bind locates the
 * four children in a fixed order, failing at the first one missing. Only then does the private
 * constructor store them, and getRoot returns the FrameLayout for the caller to install.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.zxing.client.android.ViewfinderView;
import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class ActivityCaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cameraOpenFailedTip;

  @NonNull
  public final NavigationBar navigationBar2;

  /**
   * The SurfaceView is stored exactly as found; nothing here touches its surface, so any holder
   * callbacks must be registered by the caller.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private ActivityCaptureBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cameraOpenFailedTip, @NonNull NavigationBar navigationBar2,
      @NonNull SurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.cameraOpenFailedTip = cameraOpenFailedTip;
    this.navigationBar2 = navigationBar2;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params during inflation; attaching happens below so the
    // returned binding's root is the FrameLayout, not parent.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If cameraOpenFailedTip is missing, id already holds R.id.cameraOpenFailedTip. The break then
    // skips the other three searches, and the code after this block reports that name.
    missingId: {
      id = R.id.cameraOpenFailedTip;
      TextView cameraOpenFailedTip = ViewBindings.findChildViewById(rootView, id);
      if (cameraOpenFailedTip == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The FrameLayout cast matches getRoot's return type; a layout whose top view is another
      // type fails here with ClassCastException.
      return new ActivityCaptureBinding((FrameLayout) rootView, cameraOpenFailedTip, navigationBar2,
          previewView, viewfinderView);
    }
    // getResourceName maps the stored int back to package:id/entry text, so the
    // NullPointerException message names the view, for example one ending in id/preview_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
