/*
 * Told of a device binding: the seconds left while it is tried, then its outcome - 0 with the
 * bound device, or an error code (2 when the time ran out) with its text.
 */
package com.talrilia.smart.api.binddevice;

public interface BindDeviceCallback<T> {
	void onResponse(int status, String message, T data);

	void onCountdownTimeRemaining(int second);
}
