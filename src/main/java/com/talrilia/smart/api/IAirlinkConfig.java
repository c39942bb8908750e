/*
 * A running one-key Wi-Fi configuration of a gateway; cancelAirlink stops it.
 */
package com.talrilia.smart.api;

public interface IAirlinkConfig {
	void startAirlink(String ssid, String bssid, String password);

	void cancelAirlink();
}
