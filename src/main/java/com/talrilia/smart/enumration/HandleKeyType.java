/*
 * Operation on a lock key, as written into the signed key string of the key commands.
 */
package com.talrilia.smart.enumration;

public enum HandleKeyType {
	/** 添加 */
	ADD(1),
	/** 修改 */
	MODIFY(2),
	/** 删除 */
	DELETE(3),
	/** 添加临时密码 */
	ADD_TEMP_PASSWORD(4);

	private final int value;

	HandleKeyType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
