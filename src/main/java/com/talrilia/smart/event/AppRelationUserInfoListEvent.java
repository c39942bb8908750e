/*
 * Reply event of "appRelationUserInfoList": the family members of the user.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.FamilyUserRelation;

import java.util.List;

/**
 * Holds the list of family relation entries that the five-argument constructor receives, beside
 * the inherited envelope.
 */
public class AppRelationUserInfoListEvent extends BaseEvent {
	private List<FamilyUserRelation> familyUserRelations;

	/**
	 * Envelope-only form, so the list stays null and callers must test for null before iterating.
	 */
	public AppRelationUserInfoListEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public AppRelationUserInfoListEvent(String method, int serial, int result, String errorMessage, List<FamilyUserRelation> familyUserRelations) {
		super(method, serial, result, errorMessage);
		// Keeps the caller's list reference; no copy is made.
		this.familyUserRelations = familyUserRelations;
	}

	public List<FamilyUserRelation> getFamilyUserRelations() {
		return familyUserRelations;
	}

	@Override
	public String toString() {
		return "AppRelationUserInfoListEvent [" + "familyUserRelations=" + familyUserRelations + "] " + super.toString();
	}
}
