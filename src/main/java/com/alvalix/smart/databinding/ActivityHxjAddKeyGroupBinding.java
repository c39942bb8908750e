/*
 * Declares the data-binding holder for the activity_hxj_add_key_group layout: an abstract
 * ViewDataBinding exposing twenty-six views. They include radio groups and radio buttons, an
 * EditText, a CountryCodePicker, a WeekDayGroup, a MyTimeFormatView and several CommonItem rows.
 * Unlike the plain view bindings, this class does no lookups itself. Its static inflate and bind
 * methods hand the layout id to ViewDataBinding and DataBindingUtil, which create an instance of a
 * concrete subclass for that layout and pass the views into this constructor. Overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(), and the deprecated ones accept
 * a caller-supplied component.
 */
package com.alvalix.smart.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.MyTimeFormatView;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.WeekDayGroup;

public abstract class ActivityHxjAddKeyGroupBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountLl;

  @NonNull
  public final TextView areaTv;

  @NonNull
  public final RadioButton btnCommonAuth;

  @NonNull
  public final RadioButton btnForeverAuth;

  @NonNull
  public final RadioButton btnRoundAuth;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final RelativeLayout countrySelectRl;

  @NonNull
  public final LinearLayout cycleChangeLl;

  @NonNull
  public final LinearLayout cycleLl;

  @NonNull
  public final CommonItem dayEndTimeCi;

  @NonNull
  public final CommonItem dayStartTimeCi;

  @NonNull
  public final EditText etAccountNo;

  @NonNull
  public final TextView etLabel;

  @NonNull
  public final CountryCodePicker mccp;

  @NonNull
  public final NavigationBar nav;

  @NonNull
  public final EditTextWithCompound remarkEt;

  @NonNull
  public final LinearLayout remarkLl;

  @NonNull
  public final RadioGroup rgAccountType;

  @NonNull
  public final RadioGroup rgCycleMode;

  @NonNull
  public final CommonItem timeEnd;

  @NonNull
  public final MyTimeFormatView timeFormatView;

  @NonNull
  public final CommonItem timeStart;

  @NonNull
  public final WeekDayGroup weekDayGroup;

  @NonNull
  public final CommonItem weeksLabelCi;

  @NonNull
  public final RadioButton withEmailRb;

  @NonNull
  public final RadioButton withPhoneRb;

  /**
   * Protected because only a subclass can call it. _bindingComponent, _root and _localFieldCount
   * go to ViewDataBinding, which uses the count to size its local-field observer tracking. The
   * view arguments are stored as given, with no null check here.
   */
  protected ActivityHxjAddKeyGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountLl, TextView areaTv, RadioButton btnCommonAuth, RadioButton btnForeverAuth,
      RadioButton btnRoundAuth, Button btnSave, RelativeLayout countrySelectRl,
      LinearLayout cycleChangeLl, LinearLayout cycleLl, CommonItem dayEndTimeCi,
      CommonItem dayStartTimeCi, EditText etAccountNo, TextView etLabel, CountryCodePicker mccp,
      NavigationBar nav, EditTextWithCompound remarkEt, LinearLayout remarkLl,
      RadioGroup rgAccountType, RadioGroup rgCycleMode, CommonItem timeEnd,
      MyTimeFormatView timeFormatView, CommonItem timeStart, WeekDayGroup weekDayGroup,
      CommonItem weeksLabelCi, RadioButton withEmailRb, RadioButton withPhoneRb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountLl = accountLl;
    this.areaTv = areaTv;
    this.btnCommonAuth = btnCommonAuth;
    this.btnForeverAuth = btnForeverAuth;
    this.btnRoundAuth = btnRoundAuth;
    this.btnSave = btnSave;
    this.countrySelectRl = countrySelectRl;
    this.cycleChangeLl = cycleChangeLl;
    this.cycleLl = cycleLl;
    this.dayEndTimeCi = dayEndTimeCi;
    this.dayStartTimeCi = dayStartTimeCi;
    this.etAccountNo = etAccountNo;
    this.etLabel = etLabel;
    this.mccp = mccp;
    this.nav = nav;
    this.remarkEt = remarkEt;
    this.remarkLl = remarkLl;
    this.rgAccountType = rgAccountType;
    this.rgCycleMode = rgCycleMode;
    this.timeEnd = timeEnd;
    this.timeFormatView = timeFormatView;
    this.timeStart = timeStart;
    this.weekDayGroup = weekDayGroup;
    this.weeksLabelCi = weeksLabelCi;
    this.withEmailRb = withEmailRb;
    this.withPhoneRb = withPhoneRb;
  }

  @NonNull
  public static ActivityHxjAddKeyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the process-wide default component, which stays null unless the app has set one
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHxjAddKeyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil, which maps the layout id to its
    // binding class. The explicit type argument gives the result this class's type without a cast.
    return ViewDataBinding.<ActivityHxjAddKeyGroupBinding>inflateInternal(inflater, R.layout.activity_hxj_add_key_group, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHxjAddKeyGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the inflated root is returned detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHxjAddKeyGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same call as the four-argument form, with a null parent and attach set to false.
    return ViewDataBinding.<ActivityHxjAddKeyGroupBinding>inflateInternal(inflater, R.layout.activity_hxj_add_key_group, null, false, component);
  }

  public static ActivityHxjAddKeyGroupBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout using the default component. Unlike the
    // inflate methods, it carries no @NonNull on its result.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHxjAddKeyGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the protected static ViewDataBinding.bind with the component first, then casts
    // the general ViewDataBinding result to this type.
    return (ActivityHxjAddKeyGroupBinding)bind(component, view, R.layout.activity_hxj_add_key_group);
  }
}
