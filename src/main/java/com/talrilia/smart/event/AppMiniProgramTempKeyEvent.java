/*
 * Reply event of "appMiniProgramTempKey": the QR code address of the new mini-program key and
 * its encrypted share id.
 */
package com.talrilia.smart.event;

public class AppMiniProgramTempKeyEvent extends BaseEvent {
	private String qrCodeUrl;
	private String desShareId;

	public AppMiniProgramTempKeyEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppMiniProgramTempKeyEvent(String method, int serial, int result, String errorMessage, String qrCodeUrl, String desShareId) {
		super(method, serial, result, errorMessage);
		this.qrCodeUrl = qrCodeUrl;
		this.desShareId = desShareId;
	}

	public String getQrCodeUrl() {
		return qrCodeUrl;
	}

	public String getDesShareId() {
		return desShareId;
	}

	@Override
	public String toString() {
		return "AppMiniProgramTempKeyEvent [" + "qrCodeUrl=" + qrCodeUrl + ", " + "desShareId=" + desShareId + "] " + super.toString();
	}
}
