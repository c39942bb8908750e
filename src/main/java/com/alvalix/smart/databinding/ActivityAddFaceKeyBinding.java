/*
 * Gives typed access to the thirteen views of the activity_add_face_key layout under a
 * ConstraintLayout root. These include four buttons, three images, a CameraX PreviewView, a
 * ReverseOvalView and a Guideline. Both inflate overloads build the tree and pass its root to
 * bind. bind resolves each id in a fixed order and constructs the binding only when every view
 * exists. A missing id ends in a NullPointerException carrying its resource name. The binding
 * stores references only, and constructing it starts nothing on any view.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.ReverseOvalView;

public final class ActivityAddFaceKeyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnChooseFromAlbum;

  @NonNull
  public final Button btnGetPhoto;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnRephotograph;

  /**
   * A Guideline is a View subclass that ConstraintLayout uses for positioning and that is not
   * drawn. It is still looked up by id, so bind fails if gl_middle is absent.
   */
  @NonNull
  public final Guideline glMiddle;

  @NonNull
  public final ImageView imgFaceArea;

  @NonNull
  public final ImageView imgGetPhoto;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final NavigationBar navigationBar;

  /**
   * The binding only keeps this reference; nothing here starts a camera or connects a preview
   * stream.
   */
  @NonNull
  public final PreviewView previewCamera;

  /**
   * ReverseOvalView is found by id like any view, so the layout element under reverse_view_oval
   * must be of that class or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ReverseOvalView reverseViewOval;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final View viewTopBg;

  /**
   * The constructor is private, so bind is the only source of instances, and every field is
   * non-null once built. The parameters match the lookup order in bind.
   */
  private ActivityAddFaceKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnChooseFromAlbum, @NonNull Button btnGetPhoto, @NonNull Button btnNext,
      @NonNull Button btnRephotograph, @NonNull Guideline glMiddle, @NonNull ImageView imgFaceArea,
      @NonNull ImageView imgGetPhoto, @NonNull ImageView imgSelect,
      @NonNull NavigationBar navigationBar, @NonNull PreviewView previewCamera,
      @NonNull ReverseOvalView reverseViewOval, @NonNull TextView tvTips, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.btnChooseFromAlbum = btnChooseFromAlbum;
    this.btnGetPhoto = btnGetPhoto;
    this.btnNext = btnNext;
    this.btnRephotograph = btnRephotograph;
    this.glMiddle = glMiddle;
    this.imgFaceArea = imgFaceArea;
    this.imgGetPhoto = imgGetPhoto;
    this.imgSelect = imgSelect;
    this.navigationBar = navigationBar;
    this.previewCamera = previewCamera;
    this.reverseViewOval = reverseViewOval;
    this.tvTips = tvTips;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFaceKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so the root is neither attached nor given container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFaceKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that the inflater returns the layout root itself rather than the parent.
    // The parent, when given, still supplies the layout params.
    View root = inflater.inflate(R.layout.activity_add_face_key, parent, false);
    // Manual attachment means a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFaceKeyBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Leaving the labelled block skips the constructor call and falls through to the throw. id
    // always holds the last id tried.
    missingId: {
      // Lookups stop at the first absent view, so if both btn_choose_from_album and tv_tips were
      // missing, only btn_choose_from_album would be reported.
      id = R.id.btn_choose_from_album;
      Button btnChooseFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseFromAlbum == null) {
        break missingId;
      }

      id = R.id.btn_get_photo;
      Button btnGetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPhoto == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_rephotograph;
      Button btnRephotograph = ViewBindings.findChildViewById(rootView, id);
      if (btnRephotograph == null) {
        break missingId;
      }

      id = R.id.gl_middle;
      Guideline glMiddle = ViewBindings.findChildViewById(rootView, id);
      if (glMiddle == null) {
        break missingId;
      }

      id = R.id.img_face_area;
      ImageView imgFaceArea = ViewBindings.findChildViewById(rootView, id);
      if (imgFaceArea == null) {
        break missingId;
      }

      id = R.id.img_get_photo;
      ImageView imgGetPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgGetPhoto == null) {
        break missingId;
      }

      id = R.id.img_select;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      NavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.preview_camera;
      PreviewView previewCamera = ViewBindings.findChildViewById(rootView, id);
      if (previewCamera == null) {
        break missingId;
      }

      id = R.id.reverse_view_oval;
      ReverseOvalView reverseViewOval = ViewBindings.findChildViewById(rootView, id);
      if (reverseViewOval == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // view_top_bg is typed as plain View, so any view class under that id passes. It is the last
      // check before construction.
      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // This is reached only after all thirteen lookups succeed. The cast requires the bound view
      // to be the layout's ConstraintLayout root.
      return new ActivityAddFaceKeyBinding((ConstraintLayout) rootView, btnChooseFromAlbum,
          btnGetPhoto, btnNext, btnRephotograph, glMiddle, imgFaceArea, imgGetPhoto, imgSelect,
          navigationBar, previewCamera, reverseViewOval, tvTips, viewTopBg);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
