/*
 * Told when a gateway received a fingerprint for the key.
 */
package com.talrilia.smart.api.common;

public interface OnGatewayGetFingerPrintPushListener {
	void onPush(long keyId);
}
