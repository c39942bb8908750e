/*
 * Reply event of the "appUserRelationAudit" command: the result of accepting or refusing a family request.
 * It carries only the envelope (method, serial, result, reason).
 */
package com.talrilia.smart.event;

public class AppUserRelationAuditEvent extends BaseEvent {
	public AppUserRelationAuditEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}
}
