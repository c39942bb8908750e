/*
 * Told of a new message (notice) for the user.
 */
package com.talrilia.smart.api.common;

public interface OnAppUserPushNoticeListener {
	void onAppUserPushNotice(String createTime, String newsTitle, String userName, String newsContentUrl);
}
