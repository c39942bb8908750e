/*
 * Link or unlink, e.g. a camera and a lock (modify field of appCameraLockRela).
 */
package com.talrilia.smart.enumration;

public enum RelatedType {
	/** 关联 */
	RELATED(1),
	/** 取消关联 */
	CANCEL_RELATED(2);

	private final int value;

	RelatedType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
