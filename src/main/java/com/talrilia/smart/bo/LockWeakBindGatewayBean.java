/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
