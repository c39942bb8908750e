/*
 * The reply to the gateway export request: the gateways of the account, each with serial
 * number, mac and versions, which SetActivity writes to a spreadsheet. ProcessPayload maps the
 * whole reply with Gson, so the field names are the server's JSON names.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;
import java.util.List;

public class ExportGatewayBean implements Serializable {
	private List<ListGwEntity> list;

	public List<ListGwEntity> getList() {
		return list;
	}

	public void setList(List<ListGwEntity> list) {
		this.list = list;
	}

	public static class ListGwEntity implements Serializable {
		private String gatewaySeq;			//网关序列号
		private String gatewayMac;
		private String hardwareVersion;
		private String softwareVersion;

		public String getGatewaySeq() {
			return gatewaySeq;
		}

		public String getGatewayMac() {
			return gatewayMac;
		}

		public String getHardwareVersion() {
			return hardwareVersion;
		}

		public String getSoftwareVersion() {
			return softwareVersion;
		}
	}
}
