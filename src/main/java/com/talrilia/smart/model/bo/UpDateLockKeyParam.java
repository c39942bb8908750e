/*
 * The request body for changing a key (appUpdateLockKey), built with its Builder by the key
 * screens. keyId is text: a number is sent as keyId, anything else as desKeyId. isAlarmKey starts
 * at -1, which CmdManage reads as "not changed", and isLocal at 0, also left out of the request;
 * keyContent is the plain password, which CmdManage encrypts.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class UpDateLockKeyParam implements Serializable {
	private String keyId;
	private String keyContent;
	private int modifyType;			//修改类型
	private String keyName;
	private int isAlarmKey;			//-1 不修改
	private int isLocal;			//0 不上传

	private UpDateLockKeyParam(Builder builder) {
		this.keyId = builder.keyId;
		this.keyContent = builder.keyContent;
		this.modifyType = builder.modifyType;
		this.keyName = builder.keyName;
		this.isAlarmKey = builder.isAlarmKey;
		this.isLocal = builder.isLocal;
	}

	public String getKeyId() {
		return keyId;
	}

	public String getKeyContent() {
		return keyContent;
	}

	public int getModifyType() {
		return modifyType;
	}

	public String getKeyName() {
		return keyName;
	}

	public int getIsAlarmKey() {
		return isAlarmKey;
	}

	public int getIsLocal() {
		return isLocal;
	}

	public static class Builder {
		private String keyId;
		private String keyContent;
		private int modifyType;
		private String keyName;
		private int isAlarmKey = -1;
		private int isLocal;

		public Builder setKeyId(String keyId) {
			this.keyId = keyId;
			return this;
		}

		public Builder setKeyContent(String keyContent) {
			this.keyContent = keyContent;
			return this;
		}

		public Builder setModifyType(int modifyType) {
			this.modifyType = modifyType;
			return this;
		}

		public Builder setKeyName(String keyName) {
			this.keyName = keyName;
			return this;
		}

		public Builder setIsAlarmKey(int isAlarmKey) {
			this.isAlarmKey = isAlarmKey;
			return this;
		}

		public Builder setIsLocal(int isLocal) {
			this.isLocal = isLocal;
			return this;
		}

		public UpDateLockKeyParam build() {
			return new UpDateLockKeyParam(this);
		}
	}
}
