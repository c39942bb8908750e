/*
 * Binds the about screen: the app icon, name and version, the rows for the current version,
 * the update check, the terms, the privacy policy and the about page, and the filing number.
 *
 * The layout names each of these views with the id the field is named after; bind throws
 * NullPointerException naming the first id it cannot find.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.NavigationBar;

/**
 * Holds a reference to each view of the about layout so callers reach them as fields. The
 * constructor is private, so every instance comes from bind, either directly or through inflate,
 * and only after all ten lookups have returned a view.
 */
public final class ActivityAboutListBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot. bind casts the view it is given to LinearLayout, so a
   * root of another class throws ClassCastException once the lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * If the view under R.id.about is not a CommonItem, the assignment in bind throws
   * ClassCastException instead of the missing-id NullPointerException. The same holds for each
   * typed field below.
   */
  @NonNull
  public final CommonItem about;

  @NonNull
  public final CommonItem checkNewest;

  @NonNull
  public final CommonItem currentVer;

  @NonNull
  public final TextView icpNum;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final CommonItem privateTerms;

  @NonNull
  public final CommonItem serverTerms;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the references without checks. None are needed, because bind calls this only after
   * every lookup returned non-null.
   */
  private ActivityAboutListBinding(@NonNull LinearLayout rootView, @NonNull CommonItem about,
      @NonNull CommonItem checkNewest, @NonNull CommonItem currentVer, @NonNull TextView icpNum,
      @NonNull ImageView imageView, @NonNull NavigationBar nav, @NonNull CommonItem privateTerms,
      @NonNull CommonItem serverTerms, @NonNull TextView tvAppName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.about = about;
    this.checkNewest = checkNewest;
    this.currentVer = currentVer;
    this.icpNum = icpNum;
    this.imageView = imageView;
    this.nav = nav;
    this.privateTerms = privateTerms;
    this.serverTerms = serverTerms;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
  }

  /**
   * Narrows ViewBinding.getRoot from View to LinearLayout, so callers get the root's real class
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout params from, so the root's
    // own layout_ attributes are ignored and the caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. Giving parent still yields layout
    // params built for it, and adding the view by hand keeps the returned view the layout's root
    // instead of parent. If attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_about_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutListBinding bind(@NonNull View rootView) {
    // Each id is looked up in turn; the first one missing ends the block and is named in the
    // exception below.
    int id;
    // A break skips the return and lands on the throw, with id still holding the failed lookup. If
    // both check_newest and nav are missing, only check_newest is named.
    missingId: {
      id = R.id.about;
      CommonItem about = ViewBindings.findChildViewById(rootView, id);
      if (about == null) {
        break missingId;
      }

      id = R.id.check_newest;
      CommonItem checkNewest = ViewBindings.findChildViewById(rootView, id);
      if (checkNewest == null) {
        break missingId;
      }

      id = R.id.current_ver;
      CommonItem currentVer = ViewBindings.findChildViewById(rootView, id);
      if (currentVer == null) {
        break missingId;
      }

      id = R.id.icp_num;
      TextView icpNum = ViewBindings.findChildViewById(rootView, id);
      if (icpNum == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.nav;
      NavigationBar nav = ViewBindings.findChildViewById(rootView, id);
      if (nav == null) {
        break missingId;
      }

      id = R.id.private_terms;
      CommonItem privateTerms = ViewBindings.findChildViewById(rootView, id);
      if (privateTerms == null) {
        break missingId;
      }

      id = R.id.server_terms;
      CommonItem serverTerms = ViewBindings.findChildViewById(rootView, id);
      if (serverTerms == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      return new ActivityAboutListBinding((LinearLayout) rootView, about, checkNewest, currentVer,
          icpNum, imageView, nav, privateTerms, serverTerms, tvAppName, tvVersion);
    }
    // getResourceName turns the int back into package:type/entry form, giving for example "Missing
    // required view with ID: com.alvalix.smart:id/about".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
