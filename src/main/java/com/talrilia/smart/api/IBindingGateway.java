/*
 * A running binding of a gateway to the account, by its MAC (and the binding id and time the
 * gateway was set up with, or for a first-generation gateway its serial); cancelBind stops it.
 */
package com.talrilia.smart.api;

public interface IBindingGateway {
	void startBind(String mac);

	void startBind(String mac, long gatewayBindingId);

	void startBind(String mac, long gatewayBindingId, String deviceSeq);

	void cancelBind();
}
