/*
 * A lock-state query the waiting dialogs keep: they ask again while the lock sleeps and cancel
 * the query when they close.
 */
package com.talrilia.smart.api;

import com.talrilia.smart.api.common.EventDataListener;

public interface IAppLockGetState {
	void setEventDataListener(EventDataListener eventDataListener);

	void appLockGetState(long lockId);

	void cancelRequest();
}
