/*
 * Reply event of the HTTPS "appSystemEnv" request: the addresses of the about-us page and of the
 * user agreement.
 */
package com.talrilia.smart.event;

public class AppSmstemEnvEvent extends BaseEvent {
	private String aboutUsUrl;
	private String agreementUrl;

	public AppSmstemEnvEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppSmstemEnvEvent(String method, int serial, int result, String errorMessage, String aboutUsUrl, String agreementUrl) {
		super(method, serial, result, errorMessage);
		this.aboutUsUrl = aboutUsUrl;
		this.agreementUrl = agreementUrl;
	}

	public String getAboutUsUrl() {
		return aboutUsUrl;
	}

	public String getAgreementUrl() {
		return agreementUrl;
	}

	@Override
	public String toString() {
		return "AppSmstemEnvEvent [" + "aboutUsUrl=" + aboutUsUrl + ", " + "agreementUrl=" + agreementUrl + "] " + super.toString();
	}
}
