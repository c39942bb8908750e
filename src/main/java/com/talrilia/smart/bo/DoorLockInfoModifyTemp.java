/*
 * The lock settings a change request sends, as boxed values so that Gson leaves out every setting
 * that is not being changed.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

/**
 * Each setting is a boxed Integer that starts as null, so an untouched setting stays apart from
 * one set to 0. A caller that reads a getter into an int must check for null first, because
 * unboxing null throws NullPointerException.
 */
public class DoorLockInfoModifyTemp implements Serializable {
	/**
	 * Setters take null as well as numbers, and passing null returns a setting to the unset state.
	 * Setting the field to null is the only way this class offers to drop a value once it has been
	 * set.
	 */
	private Integer isLock;
	private Integer isLockCap;
	private Integer isLockCoreWarn;
	private Integer isSound;
	private Integer isTamperWarn;
	private Integer lockOpen;
	private Integer normallyOpen;
	private Integer sysVolume;
	private Integer sysLanguage;
	/**
	 * No setter checks its range. Negative or out-of-range numbers are stored as given, and each
	 * getter hands back the same Integer reference it was given.
	 */
	private Integer unLockDirection;
	private Integer tongueLockTime;
	private Integer squareTongueBlockingCurrentLevel;
	private Integer tongueUlockTime;
	/**
	 * This is the last of the fourteen settings. Adding a setting means adding a field here with
	 * the same boxed Integer type, so that an unset value stays null like the others.
	 */
	private Integer lockWaitTime;

	/**
	 * The getters only read fields and have no side effects, so they can be called in any order,
	 * any number of times.
	 */
	public Integer getIsLock() {
		return isLock;
	}

	public void setIsLock(Integer isLock) {
		this.isLock = isLock;
	}

	public Integer getIsLockCap() {
		return isLockCap;
	}

	public void setIsLockCap(Integer isLockCap) {
		this.isLockCap = isLockCap;
	}

	public Integer getIsLockCoreWarn() {
		return isLockCoreWarn;
	}

	public void setIsLockCoreWarn(Integer isLockCoreWarn) {
		this.isLockCoreWarn = isLockCoreWarn;
	}

	public Integer getIsSound() {
		return isSound;
	}

	public void setIsSound(Integer isSound) {
		this.isSound = isSound;
	}

	public Integer getIsTamperWarn() {
		return isTamperWarn;
	}

	public void setIsTamperWarn(Integer isTamperWarn) {
		this.isTamperWarn = isTamperWarn;
	}

	public Integer getLockOpen() {
		return lockOpen;
	}

	public void setLockOpen(Integer lockOpen) {
		this.lockOpen = lockOpen;
	}

	public Integer getNormallyOpen() {
		return normallyOpen;
	}

	public void setNormallyOpen(Integer normallyOpen) {
		this.normallyOpen = normallyOpen;
	}

	public Integer getSysVolume() {
		return sysVolume;
	}

	public void setSysVolume(Integer sysVolume) {
		this.sysVolume = sysVolume;
	}

	public Integer getSysLanguage() {
		return sysLanguage;
	}

	public void setSysLanguage(Integer sysLanguage) {
		this.sysLanguage = sysLanguage;
	}

	public Integer getUnLockDirection() {
		return unLockDirection;
	}

	public void setUnLockDirection(Integer unLockDirection) {
		this.unLockDirection = unLockDirection;
	}

	public Integer getTongueLockTime() {
		return tongueLockTime;
	}

	public void setTongueLockTime(Integer tongueLockTime) {
		this.tongueLockTime = tongueLockTime;
	}

	public Integer getSquareTongueBlockingCurrentLevel() {
		return squareTongueBlockingCurrentLevel;
	}

	public void setSquareTongueBlockingCurrentLevel(Integer squareTongueBlockingCurrentLevel) {
		this.squareTongueBlockingCurrentLevel = squareTongueBlockingCurrentLevel;
	}

	public Integer getTongueUlockTime() {
		return tongueUlockTime;
	}

	public void setTongueUlockTime(Integer tongueUlockTime) {
		this.tongueUlockTime = tongueUlockTime;
	}

	public Integer getLockWaitTime() {
		return lockWaitTime;
	}

	public void setLockWaitTime(Integer lockWaitTime) {
		this.lockWaitTime = lockWaitTime;
	}

}
