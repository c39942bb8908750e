/*
 * The result of inviting a phone number as a family member: the number and whether the invitation
 * passed.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class ServerPhoneNoRelation implements Serializable {
	private int auditHandle;
	private String phoneNo;

	public int getAuditHandle() {
		return auditHandle;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

}
