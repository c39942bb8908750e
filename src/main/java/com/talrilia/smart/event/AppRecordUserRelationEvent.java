/*
 * Reply event of "appRecordUserRelation": which of the uploaded phone numbers have accounts.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.model.bo.ServerPhoneNoRelation;

import java.util.List;

/**
 * Carries a list of phone-number relation entries beside the envelope. The list is stored as given
 * and handed back by the getter, so callers share the same list object.
 */
public class AppRecordUserRelationEvent extends BaseEvent {
	private List<ServerPhoneNoRelation> phoneNoRelations;

	/**
	 * Envelope-only form, so getPhoneNoRelations returns null rather than an empty list.
	 */
	public AppRecordUserRelationEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppRecordUserRelationEvent(String method, int serial, int result, String errorMessage, List<ServerPhoneNoRelation> phoneNoRelations) {
		super(method, serial, result, errorMessage);
		this.phoneNoRelations = phoneNoRelations;
	}

	public List<ServerPhoneNoRelation> getPhoneNoRelations() {
		return phoneNoRelations;
	}

	@Override
	public String toString() {
		// Relies on the list's own toString, which for standard List implementations prints each
		// entry in order.
		return "AppRecordUserRelationEvent [" + "phoneNoRelations=" + phoneNoRelations + "] " + super.toString();
	}
}
