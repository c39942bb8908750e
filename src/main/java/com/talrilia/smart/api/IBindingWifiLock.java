/*
 * A running binding of a Wi-Fi lock to the account, by the lock's id (and the binding id it was set
 * up with); cancelBind stops it.
 */
package com.talrilia.smart.api;

public interface IBindingWifiLock {
	void startBind(String mid);

	void startBind(String mid, long gatewayBindingId);

	void cancelBind();
}
