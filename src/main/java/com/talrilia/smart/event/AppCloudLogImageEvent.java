/*
 * Reply event of the cat-eye cloud query of a log photo: the url of the image (null when
 * there is none yet).
 */
package com.talrilia.smart.event;

public class AppCloudLogImageEvent extends BaseEvent {
	private String imageUrl;

	public AppCloudLogImageEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppCloudLogImageEvent(String method, int serial, int result, String errorMessage, String imageUrl) {
		super(method, serial, result, errorMessage);
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public String toString() {
		return "AppCloudLogImageEvent [imageUrl=" + imageUrl + "]" + super.toString();
	}
}
