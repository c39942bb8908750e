/*
 * Told when a gateway's firmware has a new version.
 */
package com.talrilia.smart.api.common;

public interface OnAppDoorLockVersionUpdateWarnListener {
	void onAppDoorLockVersionUpdateWarn(long gatewayId, String gatewayName, int versionId, int ruleId, Long pushId);
}
