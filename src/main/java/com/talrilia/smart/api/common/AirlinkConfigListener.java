/*
 * Told of the outcome of the one-key (Esptouch) Wi-Fi configuration: the device's BSSID, or null
 * when no device answered.
 */
package com.talrilia.smart.api.common;

public interface AirlinkConfigListener {
	void onAirlinkResult(String mac);
}
