/*
 * Maps each data binding layout of the app to its concrete binding class. DataBindingUtil asks it
 * with the layout id of an inflated view; the root of each of these layouts carries the tag
 * "layout/<name>_0", which is checked before the binding is built, so a view inflated from
 * another layout under the same id is refused with an IllegalArgumentException.
 */
package com.alvalix.smart;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.alvalix.smart.databinding.ActivityHxjAddKeyGroupBindingImpl;
import com.alvalix.smart.databinding.ActivityLockLogBindingImpl;
import com.alvalix.smart.databinding.ActivityLoginBindingImpl;
import com.alvalix.smart.databinding.ActivityPhoneKeyTypeBindingImpl;
import com.alvalix.smart.databinding.ActivityPwdKeyTypeBindingImpl;
import com.alvalix.smart.databinding.ActivityRegOrForget2BindingImpl;
import com.alvalix.smart.databinding.ActivityUpDateBleBindingImpl;
import com.alvalix.smart.databinding.FragmentDashboardBindingImpl;
import com.alvalix.smart.databinding.FragmentHomeBindingImpl;
import com.alvalix.smart.databinding.FragmentHomeHotelBindingImpl;
import com.alvalix.smart.databinding.FragmentNotificationsBindingImpl;
import com.alvalix.smart.databinding.LocklogItemSingleBindingImpl;
import com.alvalix.smart.databinding.MoreMenuFragmentBindingImpl;
import com.alvalix.smart.databinding.UserDetialHeadViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps two lookups in step: INTERNAL_LAYOUT_ID_LOOKUP turns a resource layout id into a small
 * local index for the switch in getDataBinder, and InnerLayoutIdLookup turns a root tag back into
 * the resource layout id. Adding a layout needs a new index constant, an entry in both tables and
 * a switch case.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of these fourteen.
   */
  private static final int LAYOUT_ACTIVITYHXJADDKEYGROUP = 1;
  private static final int LAYOUT_ACTIVITYLOCKLOG = 2;
  private static final int LAYOUT_ACTIVITYLOGIN = 3;
  private static final int LAYOUT_ACTIVITYPHONEKEYTYPE = 4;
  private static final int LAYOUT_ACTIVITYPWDKEYTYPE = 5;
  private static final int LAYOUT_ACTIVITYREGORFORGET2 = 6;
  private static final int LAYOUT_ACTIVITYUPDATEBLE = 7;
  private static final int LAYOUT_FRAGMENTDASHBOARD = 8;
  private static final int LAYOUT_FRAGMENTHOME = 9;
  private static final int LAYOUT_FRAGMENTHOMEHOTEL = 10;
  private static final int LAYOUT_FRAGMENTNOTIFICATIONS = 11;
  private static final int LAYOUT_LOCKLOGITEMSINGLE = 12;
  private static final int LAYOUT_MOREMENUFRAGMENT = 13;
  private static final int LAYOUT_USERDETIALHEADVIEW = 14;

  /**
   * Sized for the fourteen entries put below. Keys are the R.layout ids and values are the local
   * indexes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Each entry pairs a layout's resource id with its local index; the switch in getDataBinder
    // must have a case for every value put here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.activity_hxj_add_key_group, LAYOUT_ACTIVITYHXJADDKEYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.activity_lock_log, LAYOUT_ACTIVITYLOCKLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.activity_phone_key_type, LAYOUT_ACTIVITYPHONEKEYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.activity_pwd_key_type, LAYOUT_ACTIVITYPWDKEYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.activity_reg_or_forget2, LAYOUT_ACTIVITYREGORFORGET2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.activity_up_date_ble, LAYOUT_ACTIVITYUPDATEBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.fragment_home_hotel, LAYOUT_FRAGMENTHOMEHOTEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.fragment_notifications, LAYOUT_FRAGMENTNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.locklog_item_single, LAYOUT_LOCKLOGITEMSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.more_menu_fragment, LAYOUT_MOREMENUFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.alvalix.smart.R.layout.user_detial_head_view, LAYOUT_USERDETIALHEADVIEW);
  }

  /**
   * Builds the binding for a single inflated root view, or returns null when the layout id is not
   * one of this mapper's layouts, so the caller can look elsewhere.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example R.layout.activity_login gives 3 and reaches the LAYOUT_ACTIVITYLOGIN case, while
    // an id from another module gives 0 and falls through to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is read only for a known layout. A missing tag fails with a plain RuntimeException
      // before any case is chosen, unlike the IllegalArgumentException for a wrong tag.
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so no case falls into the next; an index
      // with no case would reach return null.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYHXJADDKEYGROUP: {
          // The constant string is the receiver of equals, so a tag that is not a String simply
          // fails the match and ends in the exception with the received tag in its message.
          if ("layout/activity_hxj_add_key_group_0".equals(tag)) {
            return new ActivityHxjAddKeyGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hxj_add_key_group is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOCKLOG: {
          if ("layout/activity_lock_log_0".equals(tag)) {
            return new ActivityLockLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_log is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPHONEKEYTYPE: {
          if ("layout/activity_phone_key_type_0".equals(tag)) {
            return new ActivityPhoneKeyTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_key_type is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPWDKEYTYPE: {
          if ("layout/activity_pwd_key_type_0".equals(tag)) {
            return new ActivityPwdKeyTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pwd_key_type is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYREGORFORGET2: {
          if ("layout/activity_reg_or_forget2_0".equals(tag)) {
            return new ActivityRegOrForget2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reg_or_forget2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYUPDATEBLE: {
          if ("layout/activity_up_date_ble_0".equals(tag)) {
            return new ActivityUpDateBleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_up_date_ble is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        // The match is exact: a root tagged "layout/fragment_home_hotel_0" fails here even though
        // it starts with the fragment_home name, and it only binds through the
        // LAYOUT_FRAGMENTHOMEHOTEL case.
        case LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTHOMEHOTEL: {
          if ("layout/fragment_home_hotel_0".equals(tag)) {
            return new FragmentHomeHotelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_hotel is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTNOTIFICATIONS: {
          if ("layout/fragment_notifications_0".equals(tag)) {
            return new FragmentNotificationsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notifications is invalid. Received: " + tag);
        }
        case LAYOUT_LOCKLOGITEMSINGLE: {
          if ("layout/locklog_item_single_0".equals(tag)) {
            return new LocklogItemSingleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for locklog_item_single is invalid. Received: " + tag);
        }
        case LAYOUT_MOREMENUFRAGMENT: {
          if ("layout/more_menu_fragment_0".equals(tag)) {
            return new MoreMenuFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for more_menu_fragment is invalid. Received: " + tag);
        }
        case LAYOUT_USERDETIALHEADVIEW: {
          if ("layout/user_detial_head_view_0".equals(tag)) {
            return new UserDetialHeadViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_detial_head_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every known index
    // returns or throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of the app's data binding layouts has a merge root, so no binding spans several root
    // views.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its resource layout id; 0 means the tag belongs to
   * none of these layouts.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is touched.
    if (tag == null) {
      return 0;
    }
    // First use of InnerLayoutIdLookup here loads that class and runs its static block, so the tag
    // table is only built once a tag is first looked up.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // An unknown tag gives null from the map; returning it unboxed would throw a
    // NullPointerException, so it becomes 0. For example "layout/activity_login_0" gives
    // R.layout.activity_login, and "layout/unknown_0" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No layout declares variables, so the only BR id is _all (0).
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // This mapper depends on no other mapper, so it hands back a new empty list on each call.
    return new ArrayList<DataBinderMapper>(0);
  }

  /**
   * Holder for the tag table; nested static so its HashMap is created only when getLayoutId first
   * reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Sized for the fourteen tags put below, which are the same strings getDataBinder compares
     * against.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each tag maps to the same resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to a local
      // index, so an id got from getLayoutId leads getDataBinder to the case that accepts that
      // tag.
      sKeys.put("layout/activity_hxj_add_key_group_0", com.alvalix.smart.R.layout.activity_hxj_add_key_group);
      sKeys.put("layout/activity_lock_log_0", com.alvalix.smart.R.layout.activity_lock_log);
      sKeys.put("layout/activity_login_0", com.alvalix.smart.R.layout.activity_login);
      sKeys.put("layout/activity_phone_key_type_0", com.alvalix.smart.R.layout.activity_phone_key_type);
      sKeys.put("layout/activity_pwd_key_type_0", com.alvalix.smart.R.layout.activity_pwd_key_type);
      sKeys.put("layout/activity_reg_or_forget2_0", com.alvalix.smart.R.layout.activity_reg_or_forget2);
      sKeys.put("layout/activity_up_date_ble_0", com.alvalix.smart.R.layout.activity_up_date_ble);
      sKeys.put("layout/fragment_dashboard_0", com.alvalix.smart.R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_home_0", com.alvalix.smart.R.layout.fragment_home);
      sKeys.put("layout/fragment_home_hotel_0", com.alvalix.smart.R.layout.fragment_home_hotel);
      sKeys.put("layout/fragment_notifications_0", com.alvalix.smart.R.layout.fragment_notifications);
      sKeys.put("layout/locklog_item_single_0", com.alvalix.smart.R.layout.locklog_item_single);
      sKeys.put("layout/more_menu_fragment_0", com.alvalix.smart.R.layout.more_menu_fragment);
      sKeys.put("layout/user_detial_head_view_0", com.alvalix.smart.R.layout.user_detial_head_view);
    }
  }
}
