/*
 * Told which gateways the mDNS search found on the local network.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.bo.MdnsGatewayInfo;

import java.util.List;

public interface OnMdnsSearchListener {
	void onMdnsSearchResult(List<MdnsGatewayInfo> gatewayInfos);
}
