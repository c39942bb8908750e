/*
 * The lock settings a change reply or push carries ("doorLockInfoModifyBase"), read with Gson.
 * Fields the server leaves out stay null, and DoorLockInfoDao writes only the fields that are set.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

/**
 * Every setting except sysTime is a boxed Integer, and there are no setters. Only Gson's
 * reflective filling writes these fields, so null keeps meaning that the server sent nothing for
 * that setting.
 */
public class ModifyDoorLockInfoModifyBase implements Serializable {
	private Integer isCover;
	private Integer isLock;
	private Integer isLockCap;
	private Integer isLockCoreWarn;
	private Integer isSound;
	private Integer isTamperWarn;
	private Integer lockOpen;
	private Integer normallyOpen;
	private String sysTime;
	private Integer sysVolume;
	private Integer sysLanguage;
	private Integer unLockDirection;
	private Integer tongueLockTime;
	private Integer squareTongueBlockingCurrentLevel;
	private Integer tongueUlockTime;
	private Integer lockWaitTime;

	/**
	 * Returns null when the setting was absent. Unboxing the result straight into an int throws
	 * NullPointerException, so test for null first, as the selective write does.
	 */
	public Integer getIsCover() {
		return isCover;
	}

	public Integer getIsLock() {
		return isLock;
	}

	public Integer getIsLockCap() {
		return isLockCap;
	}

	public Integer getIsLockCoreWarn() {
		return isLockCoreWarn;
	}

	public Integer getIsSound() {
		return isSound;
	}

	public Integer getIsTamperWarn() {
		return isTamperWarn;
	}

	public Integer getLockOpen() {
		return lockOpen;
	}

	public Integer getNormallyOpen() {
		return normallyOpen;
	}

	/**
	 * sysTime is kept as the text the server sent; nothing here parses it into a number or date.
	 */
	public String getSysTime() {
		return sysTime;
	}

	public Integer getSysVolume() {
		return sysVolume;
	}

	public Integer getSysLanguage() {
		return sysLanguage;
	}

	public Integer getUnLockDirection() {
		return unLockDirection;
	}

	public Integer getTongueLockTime() {
		return tongueLockTime;
	}

	public Integer getSquareTongueBlockingCurrentLevel() {
		return squareTongueBlockingCurrentLevel;
	}

	public Integer getTongueUlockTime() {
		return tongueUlockTime;
	}

	public Integer getLockWaitTime() {
		return lockWaitTime;
	}

}
