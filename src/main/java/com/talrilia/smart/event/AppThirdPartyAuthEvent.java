/*
 * Reply event of the "appThirdPartyAuth" command: the result of granting or refusing a third-party authorisation.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppThirdPartyAuthEvent extends BaseEvent {
	public AppThirdPartyAuthEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
