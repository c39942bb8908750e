/*
 * Told of the result of a gateway sending a key to a lock: resultCode 1 is success with the lock's
 * key id, any other code a failure with its reason.
 */
package com.talrilia.smart.api.common;

public interface OnGatewaySendKeyResultPushListener {
	void onPush(long keyId, int resultCode, String reason, int lockKeyId);
}
