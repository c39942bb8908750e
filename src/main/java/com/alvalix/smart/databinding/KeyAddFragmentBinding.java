/*
 * Collects typed references for the key_add_fragment layout: a RelativeLayout root holding text
 * fields, buttons, a SwitchCompat, a radio group with phone and email choices, a CountryCodePicker
 * and a NavigationBar. inflate creates the tree and defers to bind, which looks up twenty-seven
 * child ids in a fixed order and takes the root itself as keyctrl. It constructs the binding only
 * when every lookup found a view. The fields are final and never re-resolved, so a view swapped
 * into the tree later is not reflected here. The first missing id aborts bind with a
 * NullPointerException naming it.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.view.NavigationBar;

public final class KeyAddFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addLockUserLl;

  @NonNull
  public final TextView addLockUserTv;

  @NonNull
  public final EditText addkeySubTitle;

  @NonNull
  public final TextView addkeyTitle;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final Button buttonAddkeyRandomPass;

  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final ImageView contentImg;

  @NonNull
  public final RelativeLayout countrySelectRl;

  @NonNull
  public final EditText etAddkeySetPassTitleSubTitle;

  /**
   * A SwitchCompat from AppCompat here, unlike the framework Switch held by
   * KeyAddAnotherFragmentBinding.
   */
  @NonNull
  public final SwitchCompat itemSwitchShotgun;

  /**
   * Refers to the same RelativeLayout as rootView. bind casts the root into it instead of looking
   * it up, so it and getRoot() are interchangeable.
   */
  @NonNull
  public final RelativeLayout keyctrl;

  @NonNull
  public final LinearLayout llAddkeyAccount;

  @NonNull
  public final LinearLayout llAddkeySetPass;

  @NonNull
  public final LinearLayout llAddkeyShotgun;

  /**
   * Typed as the CountryCodePicker from com.hbb20. The view under mccp must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final CountryCodePicker mccp;

  @NonNull
  public final NavigationBar navigationBar2;

  @NonNull
  public final RadioGroup rgAppKey;

  @NonNull
  public final LinearLayout settingLl;

  @NonNull
  public final TextView shotgunTitle;

  @NonNull
  public final TextView titleTv1;

  @NonNull
  public final TextView titleTv2;

  @NonNull
  public final TextView tvAccountSub;

  @NonNull
  public final TextView tvAddkeySetPassTitle;

  @NonNull
  public final Button userSetting;

  /**
   * Each radio button is found by its own id from the root, not through rgAppKey, so all three ids
   * must exist somewhere under the root.
   */
  @NonNull
  public final RadioButton withEmailRb;

  @NonNull
  public final RadioButton withPhoneRb;

  /**
   * Private, and reached only from bind after all twenty-seven lookups succeeded, so each of the
   * twenty-nine arguments is non-null.
   */
  private KeyAddFragmentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout addLockUserLl,
      @NonNull TextView addLockUserTv, @NonNull EditText addkeySubTitle,
      @NonNull TextView addkeyTitle, @NonNull TextView areaTv, @NonNull ImageView arrow,
      @NonNull Button buttonAddkeyRandomPass, @NonNull LinearLayout centerLayout,
      @NonNull ImageView contentImg, @NonNull RelativeLayout countrySelectRl,
      @NonNull EditText etAddkeySetPassTitleSubTitle, @NonNull SwitchCompat itemSwitchShotgun,
      @NonNull RelativeLayout keyctrl, @NonNull LinearLayout llAddkeyAccount,
      @NonNull LinearLayout llAddkeySetPass, @NonNull LinearLayout llAddkeyShotgun,
      @NonNull CountryCodePicker mccp, @NonNull NavigationBar navigationBar2,
      @NonNull RadioGroup rgAppKey, @NonNull LinearLayout settingLl, @NonNull TextView shotgunTitle,
      @NonNull TextView titleTv1, @NonNull TextView titleTv2, @NonNull TextView tvAccountSub,
      @NonNull TextView tvAddkeySetPassTitle, @NonNull Button userSetting,
      @NonNull RadioButton withEmailRb, @NonNull RadioButton withPhoneRb) {
    this.rootView = rootView;
    this.addLockUserLl = addLockUserLl;
    this.addLockUserTv = addLockUserTv;
    this.addkeySubTitle = addkeySubTitle;
    this.addkeyTitle = addkeyTitle;
    this.areaTv = areaTv;
    this.arrow = arrow;
    this.buttonAddkeyRandomPass = buttonAddkeyRandomPass;
    this.centerLayout = centerLayout;
    this.contentImg = contentImg;
    this.countrySelectRl = countrySelectRl;
    this.etAddkeySetPassTitleSubTitle = etAddkeySetPassTitleSubTitle;
    this.itemSwitchShotgun = itemSwitchShotgun;
    this.keyctrl = keyctrl;
    this.llAddkeyAccount = llAddkeyAccount;
    this.llAddkeySetPass = llAddkeySetPass;
    this.llAddkeyShotgun = llAddkeyShotgun;
    this.mccp = mccp;
    this.navigationBar2 = navigationBar2;
    this.rgAppKey = rgAppKey;
    this.settingLl = settingLl;
    this.shotgunTitle = shotgunTitle;
    this.titleTv1 = titleTv1;
    this.titleTv2 = titleTv2;
    this.tvAccountSub = tvAccountSub;
    this.tvAddkeySetPassTitle = tvAddkeySetPassTitle;
    this.userSetting = userSetting;
    this.withEmailRb = withEmailRb;
    this.withPhoneRb = withPhoneRb;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root keeps default layout params and is not
    // placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the parent only supplies layout params. The addView below
    // attaches by hand and throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.key_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyAddFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before every lookup so that, after any break, the code below the block knows
      // which view was missing.
      id = R.id.add_lock_user_ll;
      LinearLayout addLockUserLl = ViewBindings.findChildViewById(rootView, id);
      if (addLockUserLl == null) {
        break missingId;
      }

      id = R.id.add_lock_user_tv;
      TextView addLockUserTv = ViewBindings.findChildViewById(rootView, id);
      if (addLockUserTv == null) {
        break missingId;
      }

      id = R.id.addkey_sub_title;
      EditText addkeySubTitle = ViewBindings.findChildViewById(rootView, id);
      if (addkeySubTitle == null) {
        break missingId;
      }

      id = R.id.addkey_title;
      TextView addkeyTitle = ViewBindings.findChildViewById(rootView, id);
      if (addkeyTitle == null) {
        break missingId;
      }

      id = R.id.area_tv;
      TextView areaTv = ViewBindings.findChildViewById(rootView, id);
      if (areaTv == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.button_addkey_random_pass;
      Button buttonAddkeyRandomPass = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddkeyRandomPass == null) {
        break missingId;
      }

      id = R.id.center_layout;
      LinearLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.content_img;
      ImageView contentImg = ViewBindings.findChildViewById(rootView, id);
      if (contentImg == null) {
        break missingId;
      }

      id = R.id.country_select_rl;
      // countrySelectRl is a RelativeLayout found by id below the root, unlike keyctrl, which is
      // the root RelativeLayout itself.
      RelativeLayout countrySelectRl = ViewBindings.findChildViewById(rootView, id);
      if (countrySelectRl == null) {
        break missingId;
      }

      id = R.id.et_addkey_set_pass_title_sub_title;
      EditText etAddkeySetPassTitleSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (etAddkeySetPassTitleSubTitle == null) {
        break missingId;
      }

      id = R.id.item_switch_shotgun;
      SwitchCompat itemSwitchShotgun = ViewBindings.findChildViewById(rootView, id);
      if (itemSwitchShotgun == null) {
        break missingId;
      }

      // No lookup for keyctrl: it is the root itself, so id keeps the item_switch_shotgun value.
      // This cast throws ClassCastException here, before the remaining lookups, if the root is not
      // a RelativeLayout.
      RelativeLayout keyctrl = (RelativeLayout) rootView;

      id = R.id.ll_addkey_account;
      LinearLayout llAddkeyAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAddkeyAccount == null) {
        break missingId;
      }

      id = R.id.ll_addkey_set_pass;
      LinearLayout llAddkeySetPass = ViewBindings.findChildViewById(rootView, id);
      if (llAddkeySetPass == null) {
        break missingId;
      }

      id = R.id.ll_addkey_shotgun;
      LinearLayout llAddkeyShotgun = ViewBindings.findChildViewById(rootView, id);
      if (llAddkeyShotgun == null) {
        break missingId;
      }

      id = R.id.mccp;
      // The assignment casts the found view to CountryCodePicker, so a plain view under this id
      // fails with ClassCastException rather than a break.
      CountryCodePicker mccp = ViewBindings.findChildViewById(rootView, id);
      if (mccp == null) {
        break missingId;
      }

      id = R.id.navigationBar_2;
      // As with every other lookup, only presence and the NavigationBar type are checked here;
      // nothing about the view's state is read.
      NavigationBar navigationBar2 = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar2 == null) {
        break missingId;
      }

      id = R.id.rg_app_key;
      // rgAppKey is resolved like any other view; the binding neither reads nor sets its checked
      // state.
      RadioGroup rgAppKey = ViewBindings.findChildViewById(rootView, id);
      if (rgAppKey == null) {
        break missingId;
      }

      id = R.id.setting_ll;
      LinearLayout settingLl = ViewBindings.findChildViewById(rootView, id);
      if (settingLl == null) {
        break missingId;
      }

      id = R.id.shotgun_title;
      TextView shotgunTitle = ViewBindings.findChildViewById(rootView, id);
      if (shotgunTitle == null) {
        break missingId;
      }

      id = R.id.title_tv_1;
      TextView titleTv1 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv1 == null) {
        break missingId;
      }

      id = R.id.title_tv_2;
      TextView titleTv2 = ViewBindings.findChildViewById(rootView, id);
      if (titleTv2 == null) {
        break missingId;
      }

      id = R.id.tv_account_sub;
      TextView tvAccountSub = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountSub == null) {
        break missingId;
      }

      id = R.id.tv_addkey_set_pass_title;
      TextView tvAddkeySetPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAddkeySetPassTitle == null) {
        break missingId;
      }

      id = R.id.user_setting;
      Button userSetting = ViewBindings.findChildViewById(rootView, id);
      if (userSetting == null) {
        break missingId;
      }

      // Order decides the report: if both with_email_rb and with_phone_rb are missing, the break
      // here fires first. The message then names with_email_rb, and with_phone_rb is never looked
      // up.
      id = R.id.with_email_rb;
      RadioButton withEmailRb = ViewBindings.findChildViewById(rootView, id);
      if (withEmailRb == null) {
        break missingId;
      }

      id = R.id.with_phone_rb;
      RadioButton withPhoneRb = ViewBindings.findChildViewById(rootView, id);
      if (withPhoneRb == null) {
        break missingId;
      }

      // The root is cast once more for rootView, giving the same reference already stored in
      // keyctrl.
      return new KeyAddFragmentBinding((RelativeLayout) rootView, addLockUserLl, addLockUserTv,
          addkeySubTitle, addkeyTitle, areaTv, arrow, buttonAddkeyRandomPass, centerLayout,
          contentImg, countrySelectRl, etAddkeySetPassTitleSubTitle, itemSwitchShotgun, keyctrl,
          llAddkeyAccount, llAddkeySetPass, llAddkeyShotgun, mccp, navigationBar2, rgAppKey,
          settingLl, shotgunTitle, titleTv1, titleTv2, tvAccountSub, tvAddkeySetPassTitle,
          userSetting, withEmailRb, withPhoneRb);
    }
    // Reached only by a break; getResourceName maps the numeric id to its full resource name, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
