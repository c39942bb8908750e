/*
 * Plain bean for one row of the keyGroupInfo table. SQLiteUtil maps its fields to the columns by
 * name, so every field of simple type is a column of that table (a nested object is filled by the
 * DAO itself); values pass through the getters and setters unchecked.
 */
package com.talrilia.smart.model.bo;

import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;

import java.io.Serializable;

/**
 * Carries one key group of a lock: its name, picture, state and type, a validity window (begin and
 * end dates, daily start and end times and a weeks value) and the key group's user. Nine fields
 * are public and can be assigned directly, so the setters are not the only write path. There is no
 * explicit serialVersionUID, so adding, removing or retyping a field changes the computed class
 * id, and instances serialized under the old shape then fail to deserialize.
 */
public class KeyGroupInfo implements Serializable {
	public long beginDate;
	private int containKeyType;
	public String dayEndTimes;
	public String dayStartTimes;
	public long endDate;
	public int hasAppAuth;
	private int isAdmin;
	/**
	 * Primitive, so an object never filled reads keyGroupId 0 and lockId 0, which cannot be told
	 * apart from a real id of 0.
	 */
	public int keyGroupId;
	private String keyGroupName;
	private String keyGroupPic;
	private int keyGroupState;
	public int keyGroupType;
	public long lockId;
	/**
	 * Reads null on any object where setUserInfo was never called, so callers must check it before
	 * dereferencing.
	 */
	private HxjKeyGpUserInfo userInfo;
	public int weeks;
	private int addKey;

	public long getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(long beginDate) {
		this.beginDate = beginDate;
	}

	public int getContainKeyType() {
		return containKeyType;
	}

	public void setContainKeyType(int containKeyType) {
		this.containKeyType = containKeyType;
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

	public int getHasAppAuth() {
		return hasAppAuth;
	}

	public void setHasAppAuth(int hasAppAuth) {
		this.hasAppAuth = hasAppAuth;
	}

	public int getIsAdmin() {
		return isAdmin;
	}

	public void setIsAdmin(int isAdmin) {
		this.isAdmin = isAdmin;
	}

	public int getKeyGroupId() {
		return keyGroupId;
	}

	public void setKeyGroupId(int keyGroupId) {
		this.keyGroupId = keyGroupId;
	}

	public String getKeyGroupName() {
		return keyGroupName;
	}

	public void setKeyGroupName(String keyGroupName) {
		this.keyGroupName = keyGroupName;
	}

	public String getKeyGroupPic() {
		return keyGroupPic;
	}

	public void setKeyGroupPic(String keyGroupPic) {
		this.keyGroupPic = keyGroupPic;
	}

	public int getKeyGroupState() {
		return keyGroupState;
	}

	public void setKeyGroupState(int keyGroupState) {
		this.keyGroupState = keyGroupState;
	}

	public int getKeyGroupType() {
		return keyGroupType;
	}

	public void setKeyGroupType(int keyGroupType) {
		this.keyGroupType = keyGroupType;
	}

	public long getLockId() {
		return lockId;
	}

	public void setLockId(long lockId) {
		this.lockId = lockId;
	}

	public HxjKeyGpUserInfo getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(HxjKeyGpUserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public int getWeeks() {
		return weeks;
	}

	public void setWeeks(int weeks) {
		this.weeks = weeks;
	}

}
