/*
 * Reply event of appGetResource: the url of the resource asked for (null when absent).
 */
package com.talrilia.smart.event;

public class AppGetResourceEvent extends BaseEvent {
	private String url;

	public AppGetResourceEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppGetResourceEvent(String method, int serial, int result, String errorMessage, String url) {
		super(method, serial, result, errorMessage);
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "AppGetResourceEvent [url=" + url + "]" + super.toString();
	}
}
