/*
 * Reply event of the "appTmallFamilyLabelSet" command: the result of giving a family member a Tmall label.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppTmallFamilyLabelSetEvent extends BaseEvent {
	public AppTmallFamilyLabelSetEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
