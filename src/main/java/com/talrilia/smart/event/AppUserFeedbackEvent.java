/*
 * Reply event of the "appUserFeedback" command: the result of sending user feedback.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppUserFeedbackEvent extends BaseEvent {
	public AppUserFeedbackEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
