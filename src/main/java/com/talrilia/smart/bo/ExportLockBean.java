/*
 * The reply to the lock export request: the locks of the account, each with name, mac and
 * versions, which SetActivity writes to a spreadsheet. ProcessPayload maps the whole reply with
 * Gson, so the field names are the server's JSON names.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;
import java.util.List;

public class ExportLockBean implements Serializable {
	private List<ListLockEntity> list;

	public List<ListLockEntity> getList() {
		return list;
	}

	public void setList(List<ListLockEntity> list) {
		this.list = list;
	}

	public static class ListLockEntity implements Serializable {
		private String lockName;
		private String lockMac;
		private String hardwareVersion;
		private String softwareVersion;

		public String getLockName() {
			return lockName;
		}

		public String getLockMac() {
			return lockMac;
		}

		public String getHardwareVersion() {
			return hardwareVersion;
		}

		public String getSoftwareVersion() {
			return softwareVersion;
		}
	}
}
