/*
 * Told whether an NB / 4G lock connected to the server after it was added.
 */
package com.talrilia.smart.api.common;

public interface OnAppAddNBConnectListener {
	void onNBConnectSuccess(int lockId);
	
	void onNBConnectFailed(int lockId);
}
