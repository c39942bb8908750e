/*
 * View model of the "me" tab (NotificationsFragment). The tab reads everything it shows from the
 * user caches and the server when it is shown, so the model holds no state of its own; it only
 * scopes the tab's work to the fragment's lifetime.
 */
package com.alvalix.smart.hxj3_0.ui.notifications;

import androidx.lifecycle.ViewModel;

public class NotificationsViewModel extends ViewModel {
}
