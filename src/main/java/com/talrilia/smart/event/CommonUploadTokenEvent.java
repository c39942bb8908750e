/*
 * Reply event of commonUploadToken: the token to upload a file (an avatar or a key picture)
 * with; null when absent.
 */
package com.talrilia.smart.event;

public class CommonUploadTokenEvent extends BaseEvent {
	private String uptoken;

	public CommonUploadTokenEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public CommonUploadTokenEvent(String method, int serial, int result, String errorMessage, String uptoken) {
		super(method, serial, result, errorMessage);
		this.uptoken = uptoken;
	}

	public String getUptoken() {
		return uptoken;
	}

	@Override
	public String toString() {
		return "CommonUploadTokenEvent [uptoken=" + uptoken + "]" + super.toString();
	}
}
