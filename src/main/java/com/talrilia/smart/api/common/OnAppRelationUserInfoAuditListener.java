/*
 * Told when another user asks to become a family member (user relation audit push).
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.UserRelation;

public interface OnAppRelationUserInfoAuditListener {
	void onAppRelationUserInfoAudit(int auditHandle, UserRelation userRelation, Long pushId);
}
