/*
 * Reply event of the cat-eye cloud live-view query or switch: the live-view state of the
 * device (null on an error reply).
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.CatEyeLockRealVideoInfoBean;

public class AppCloudViewEvent extends BaseEvent {
	private CatEyeLockRealVideoInfoBean infoBean;

	public AppCloudViewEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCloudViewEvent(String method, int serial, int result, String errorMessage, CatEyeLockRealVideoInfoBean infoBean) {
		super(method, serial, result, errorMessage);
		this.infoBean = infoBean;
	}

	public CatEyeLockRealVideoInfoBean getInfoBean() {
		return infoBean;
	}

	@Override
	public String toString() {
		return "AppCloudViewEvent [infoBean=" + infoBean + "]" + super.toString();
	}
}
