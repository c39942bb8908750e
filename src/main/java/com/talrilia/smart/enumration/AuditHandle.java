/*
 * Answer to an audit request (auditHandle field of the relation and lock-user audit commands).
 */
package com.talrilia.smart.enumration;

public enum AuditHandle {
	/** 未审核 */
	NOT_AUDITED(0),
	/** 通过 */
	PASS(1),
	/** 不通过 */
	NOT_PASS(2);

	private final int value;

	AuditHandle(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
