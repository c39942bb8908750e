/*
 * Reply event of the "appModifyUserRelation" command: the result of renaming or removing a family member.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppModifyUserRelationEvent extends BaseEvent {
	public AppModifyUserRelationEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
