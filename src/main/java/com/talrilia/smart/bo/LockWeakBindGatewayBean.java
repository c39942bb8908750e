/*
 * A gateway within reach of a lock, as the weak-bind gateway list shows it: name, mac, state,
 * uplink signal and when it was bound.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class LockWeakBindGatewayBean implements Serializable {
	public long createTime;
	public String gatewayMac;
	public String gatewayName;
	public int gatewayState;
	public long lockId;
	public Integer uplinkRssi;

	public String getGatewayMac() {
		return gatewayMac;
	}

	public String getGatewayName() {
		return gatewayName;
	}

	public long getLockId() {
		return lockId;
	}

}
