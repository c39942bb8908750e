/*
 * The request body for adding or changing a key group (appUpdateLockKeyGroup): name, picture,
 * validity and the account it is given to. It is sent with Gson, so field names are the JSON names
 * and the boxed fields are left out of the request while null.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class AppUpdateKeyGroupBean implements Serializable {
	private String account;
	/**
	 * Unlike the int accountType of AppTransferKeyGroupBean, this one may be null.
	 */
	private Integer accountType;
	/**
	 * beginDate and endDate are primitives, so Gson always writes them; left unset each goes out
	 * as 0.
	 */
	private long beginDate;
	/**
	 * The two day-time strings are kept exactly as given; a null one is dropped from the JSON.
	 */
	private String dayEndTimes;
	private String dayStartTimes;
	private long endDate;
	private String keyGroupName;
	private Integer keyGroupType;
	/**
	 * lockId and modifyType are primitives too and always appear in the request, as 0 if never
	 * set.
	 */
	private int lockId;
	private int modifyType;
	private Integer weeks;
	private Integer countryCode;
	private Integer isLocal;
	/**
	 * While keyGroupId is null the JSON has no keyGroupId member at all, not a 0.
	 */
	private Integer keyGroupId;
	private String keyGroupPic;

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public Integer getAccountType() {
		return accountType;
	}

	/**
	 * Passing null removes accountType from the request rather than sending a default.
	 */
	public void setAccountType(Integer accountType) {
		this.accountType = accountType;
	}

	public long getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(long beginDate) {
		this.beginDate = beginDate;
	}

	public String getDayEndTimes() {
		return dayEndTimes;
	}

	public void setDayEndTimes(String dayEndTimes) {
		this.dayEndTimes = dayEndTimes;
	}

	public String getDayStartTimes() {
		return dayStartTimes;
	}

	public void setDayStartTimes(String dayStartTimes) {
		this.dayStartTimes = dayStartTimes;
	}

	public long getEndDate() {
		return endDate;
	}

	public void setEndDate(long endDate) {
		this.endDate = endDate;
	}

	public String getKeyGroupName() {
		return keyGroupName;
	}

	public void setKeyGroupName(String keyGroupName) {
		this.keyGroupName = keyGroupName;
	}

	public Integer getKeyGroupType() {
		return keyGroupType;
	}

	public void setKeyGroupType(Integer keyGroupType) {
		this.keyGroupType = keyGroupType;
	}

	public int getLockId() {
		return lockId;
	}

	public void setLockId(int lockId) {
		this.lockId = lockId;
	}

	public int getModifyType() {
		return modifyType;
	}

	public void setModifyType(int modifyType) {
		this.modifyType = modifyType;
	}

	public Integer getWeeks() {
		return weeks;
	}

	/**
	 * weeks is boxed, so null omits it, while 0 is written as weeks: 0.
	 */
	public void setWeeks(Integer weeks) {
		this.weeks = weeks;
	}

	public Integer getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(Integer countryCode) {
		this.countryCode = countryCode;
	}

	public Integer getIsLocal() {
		return isLocal;
	}

	public void setIsLocal(Integer isLocal) {
		this.isLocal = isLocal;
	}

	public Integer getKeyGroupId() {
		return keyGroupId;
	}

	/**
	 * Setting null here drops the id from the next serialization of the same object.
	 */
	public void setKeyGroupId(Integer keyGroupId) {
		this.keyGroupId = keyGroupId;
	}

	public String getKeyGroupPic() {
		return keyGroupPic;
	}

	/**
	 * keyGroupPic is a plain String, stored as given; null omits it.
	 */
	public void setKeyGroupPic(String keyGroupPic) {
		this.keyGroupPic = keyGroupPic;
	}

}
