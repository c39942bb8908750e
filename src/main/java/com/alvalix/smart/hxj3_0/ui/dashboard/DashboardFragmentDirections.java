/*
 * Builds the navigation actions that lead away from the dashboard destination. Each factory wraps
 * one action id in an ActionOnlyNavDirections that carries no arguments.
 */
package com.alvalix.smart.hxj3_0.ui.dashboard;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.alvalix.smart.R;

public class DashboardFragmentDirections {
  /**
   * A private constructor stops instantiation; only the static factories are used.
   */
  private DashboardFragmentDirections() {
  }

  public static NavDirections actionNavigationDashboardToNavigationHome() {
    return new ActionOnlyNavDirections(R.id.action_navigation_dashboard_to_navigation_home);
  }

  public static NavDirections actionNavigationDashboardToNavigationNotifications() {
    return new ActionOnlyNavDirections(R.id.action_navigation_dashboard_to_navigation_notifications);
  }

  public static NavDirections actionNavigationDashboardToHomeHotelHotel() {
    return new ActionOnlyNavDirections(R.id.action_navigation_dashboard_to_homeHotelHotel);
  }
}
