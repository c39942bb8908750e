/*
 * Lock type as the server and the lock list store it (lockType field); value() is the number.
 */
package com.talrilia.smart.enumration;

public enum LockType {
	/** 网关锁 */
	GATEWAY_LOCK(1),
	/** WiFi锁 */
	WIFI_LOCK(2),
	/** 蓝牙锁 */
	BLUE_TOOTH_LOCK(3),
	/** NB锁 */
	NB_LOCK(4),
	/** HXJ01 蓝牙锁 */
	BLE_MIX_LOCK(5),
	/** 挂锁 */
	BLE_PAD_LOCK(6),
	/** 门禁 */
	BLE_ACCESS_LOCK(7),
	/** 梯控 */
	BLE_Elevator_Control(8);

	private final int value;

	LockType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
