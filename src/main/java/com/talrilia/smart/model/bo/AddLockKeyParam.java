/*
 * The request body for adding a key to a lock (appAddLockKey), built with its Builder by the key
 * screens. CmdManage writes each field under its own name; the boxed fields (isLocal, lockKeyId,
 * authorMode and the validity times) are left out of the request while null, weeks while 0 and
 * the text fields while empty. keyContent is the plain password, which CmdManage encrypts.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

/**
 * Built only through Builder and offers no setters, so a param cannot change after build.
 * Primitive fields left unset read as 0, and boxed or text fields as null.
 */
public class AddLockKeyParam implements Serializable {
	private long lockId;
	/**
	 * A null here is what lets CmdManage drop the field from the request; 0 would be sent.
	 */
	private Integer isLocal;			//1 本地添加 2 远程添加
	private int keyGroupId;
	private int keyType;
	/**
	 * Boxed so that "no slot given" (null) differs from slot 0.
	 */
	private Integer lockKeyId;			//门锁中的钥匙编号
	private String keyName;
	private int isAlarmKey;				//是否劫持报警钥匙
	private Integer authorMode;			//授权方式 1 按时间段 2 按周期
	/**
	 * Both times are boxed, so each can be left out alone; nothing checks that the start is before
	 * the end.
	 */
	private Long validStartTime;
	private Long validEndTime;
	private int weeks;
	private String dayStartTimes;
	private String dayEndTimes;
	/**
	 * Holds the plain value until CmdManage encrypts it, so logging or serialising this object
	 * exposes it.
	 */
	private String keyContent;			//密码明文

	/**
	 * Copies every Builder field; the Integer, Long and String values cannot change, so later
	 * Builder calls do not affect this object.
	 */
	private AddLockKeyParam(Builder builder) {
		this.lockId = builder.lockId;
		this.isLocal = builder.isLocal;
		this.keyGroupId = builder.keyGroupId;
		this.keyType = builder.keyType;
		this.lockKeyId = builder.lockKeyId;
		this.keyName = builder.keyName;
		this.isAlarmKey = builder.isAlarmKey;
		this.authorMode = builder.authorMode;
		this.validStartTime = builder.validStartTime;
		this.validEndTime = builder.validEndTime;
		this.weeks = builder.weeks;
		this.dayStartTimes = builder.dayStartTimes;
		this.dayEndTimes = builder.dayEndTimes;
		this.keyContent = builder.keyContent;
	}

	public long getLockId() {
		return lockId;
	}

	public Integer getIsLocal() {
		return isLocal;
	}

	public int getKeyGroupId() {
		return keyGroupId;
	}

	public int getKeyType() {
		return keyType;
	}

	public Integer getLockKeyId() {
		return lockKeyId;
	}

	public String getKeyName() {
		return keyName;
	}

	public int getIsAlarmKey() {
		return isAlarmKey;
	}

	public Integer getAuthorMode() {
		return authorMode;
	}

	public Long getValidStartTime() {
		return validStartTime;
	}

	public Long getValidEndTime() {
		return validEndTime;
	}

	public int getWeeks() {
		return weeks;
	}

	public String getDayStartTimes() {
		return dayStartTimes;
	}

	public String getDayEndTimes() {
		return dayEndTimes;
	}

	public String getKeyContent() {
		return keyContent;
	}

	/**
	 * Requires no field and does no validation, so for example authorMode 1 with no times builds
	 * without error.
	 */
	public static class Builder {
		private long lockId;
		private Integer isLocal;
		private int keyGroupId;
		private int keyType;
		private Integer lockKeyId;
		private String keyName;
		private int isAlarmKey;
		private Integer authorMode;
		private Long validStartTime;
		private Long validEndTime;
		private int weeks;
		private String dayStartTimes;
		private String dayEndTimes;
		private String keyContent;

		public Builder lockId(long lockId) {
			this.lockId = lockId;
			return this;
		}

		/**
		 * Pass null to leave the field out of the request; the setter accepts any Integer.
		 */
		public Builder isLocal(Integer isLocal) {
			this.isLocal = isLocal;
			return this;
		}

		public Builder keyGroupId(int keyGroupId) {
			this.keyGroupId = keyGroupId;
			return this;
		}

		public Builder keyType(int keyType) {
			this.keyType = keyType;
			return this;
		}

		public Builder lockKeyId(Integer lockKeyId) {
			this.lockKeyId = lockKeyId;
			return this;
		}

		public Builder keyName(String keyName) {
			this.keyName = keyName;
			return this;
		}

		public Builder isAlarmKey(int isAlarmKey) {
			this.isAlarmKey = isAlarmKey;
			return this;
		}

		public Builder authorMode(Integer authorMode) {
			this.authorMode = authorMode;
			return this;
		}

		public Builder validStartTime(Long validStartTime) {
			this.validStartTime = validStartTime;
			return this;
		}

		public Builder validEndTime(Long validEndTime) {
			this.validEndTime = validEndTime;
			return this;
		}

		/**
		 * 0, the default, means the field is left out; any other int is sent as given.
		 */
		public Builder weeks(int weeks) {
			this.weeks = weeks;
			return this;
		}

		public Builder dayStartTimes(String dayStartTimes) {
			this.dayStartTimes = dayStartTimes;
			return this;
		}

		public Builder dayEndTimes(String dayEndTimes) {
			this.dayEndTimes = dayEndTimes;
			return this;
		}

		/**
		 * Takes the plain value; encryption happens later in CmdManage, not here.
		 */
		public Builder keyContent(String keyContent) {
			this.keyContent = keyContent;
			return this;
		}

		/**
		 * Each call makes a new param from the current values, so one Builder can produce several
		 * params that differ in one field.
		 */
		public AddLockKeyParam build() {
			return new AddLockKeyParam(this);
		}
	}
}
