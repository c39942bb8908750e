/*
 * Told how far a gateway has come sending a fingerprint to a lock (progress 0..1).
 */
package com.talrilia.smart.api.common;

public interface OnSendFingerPrintProgressPushListener {
	void onPush(long keyId, double progress);
}
