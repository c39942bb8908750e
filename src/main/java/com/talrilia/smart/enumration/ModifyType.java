/*
 * Kind of change a modify command carries (modifyType field): add, modify or delete.
 */
package com.talrilia.smart.enumration;

public enum ModifyType {
	/** 添加 */
	ADD(1),
	/** 修改 */
	MODIFY(2),
	/** 删除 */
	DELETE(3);

	private final int value;

	ModifyType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
