/*
 * Reply event of the cat-eye cloud video-talk request: the media and talk details to play
 * (null on an error reply).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.CatEyeVideoTalkInfo;

public class AppCloudLockVideoTalkEvent extends BaseEvent {
	private CatEyeVideoTalkInfo infoBean;

	public AppCloudLockVideoTalkEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCloudLockVideoTalkEvent(String method, int serial, int result, String errorMessage, CatEyeVideoTalkInfo infoBean) {
		super(method, serial, result, errorMessage);
		this.infoBean = infoBean;
	}

	public CatEyeVideoTalkInfo getInfoBean() {
		return infoBean;
	}

	@Override
	public String toString() {
		return "AppCloudLockVideoTalkEvent [infoBean=" + infoBean + "]" + super.toString();
	}
}
