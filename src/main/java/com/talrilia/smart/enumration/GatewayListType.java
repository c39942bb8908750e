/*
 * Which gateways a gateway list asks for: the user's own or the ones shared with the user.
 */
package com.talrilia.smart.enumration;

public enum GatewayListType {
	/** 自己的网关 */
	OWEND(1),
	/** 关联的网关 */
	RELATED(2);

	private final int value;

	GatewayListType(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}
}
