/*
 * Holds a door lock's configurable settings and status readings as a plain serializable bean:
 * opening modes, alarm and sound switches, volume, signal strengths, lock-tongue motor timings and
 * the lock's clock. Each field is an int code or text that passes through its getter and setter
 * without checks. The meaning of each number therefore rests on the codes noted beside the fields.
 * There is no call order to keep, and unset values read 0 or null. Its toString reports only part
 * of this state.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class DoorLockInfoModifyBase implements Serializable {
    /**
     * The setter accepts the third mode 2 as well as 0 and 1, so code that treats this field as an
     * on/off flag must also handle the smart mode.
     */
    private int normallyOpen;        	//常开模式	0关闭 1 开启（0 常关 1 常开，2 智能）
    private int lockOpen;            	//开锁模式 0常规(小区锁+灵动锁)
	/**
	 * Counted in 10 ms steps, so a stored 50 means 500 ms and 100 means one second.
	 */
	private int tongueLockTime;			//灵动锁反锁回弹时间（单位：10毫秒）
    private int isSound;                //系统提示音总开关
    private int isLock;                 //语音开门
    private int isTamperWarn;           //非法开锁报警
    private int isLockCoreWarn;         //锁芯锁体报警
    private int sysVolume;              //0静音，1低档，2高档 提示音量
    private int isLockCap;              //锁盖开关 开(1)关(0)
    private int isCover;                //猫眼盖开关(取消) 开(1)关(0)
    /**
     * Both signal strengths are raw ints; nothing here scales them or limits their range.
     */
    private int rssi;                   //小区锁信号强度
    private int rssi433;                //灵动锁信号强度
	/**
	 * The lock's clock is kept as text with no parsing, so its format is whatever the source sent.
	 */
	private String sysTime;				//锁体系统时间
	private int autoLockSet;			//自动关锁模式	0 关闭，1 打开
	private int unLockDirection;		//开锁方向 	0正常 1：反向
	/**
	 * No unit is stated for this or the timing values that follow, and they are stored and
	 * returned unchanged, so their scale is set entirely by the device side.
	 */
	private int squareTongueBlockingCurrentLevel;		//阻舌电流
	private int squareTongueExcerciseTime;		//方舌出舌回弹时间
	private int squareTongueHold;		//方舌出舌回弹时间保持
	private int setKeyTriggerTime;		//按键后触发时间
	private int tongueUlockTime;		//灵动锁锁舌电机开锁后斜舌电机锁舌保持时间
	private int lockWaitTime;		//锁等待动作时间

	public int getAutoLockSet() {
		return autoLockSet;
	}

	public void setAutoLockSet(int autoLockSet) {
		this.autoLockSet = autoLockSet;
	}

	public int getUnLockDirection() {
		return unLockDirection;
	}

	public void setUnLockDirection(int unLockDirection) {
		this.unLockDirection = unLockDirection;
	}

	public int getTongueLockTime() {
		return tongueLockTime;
	}

	public void setTongueLockTime(int tongueLockTime) {
		this.tongueLockTime = tongueLockTime;
	}

	public int getSquareTongueBlockingCurrentLevel() {
		return squareTongueBlockingCurrentLevel;
	}

	public void setSquareTongueBlockingCurrentLevel(int squareTongueBlockingCurrentLevel) {
		this.squareTongueBlockingCurrentLevel = squareTongueBlockingCurrentLevel;
	}

	public int getSquareTongueExcerciseTime() {
		return squareTongueExcerciseTime;
	}

	public void setSquareTongueExcerciseTime(int squareTongueExcerciseTime) {
		this.squareTongueExcerciseTime = squareTongueExcerciseTime;
	}

	public int getSquareTongueHold() {
		return squareTongueHold;
	}

	public void setSquareTongueHold(int squareTongueHold) {
		this.squareTongueHold = squareTongueHold;
	}

	public int getSetKeyTriggerTime() {
        return setKeyTriggerTime;
    }

    /**
     * Because the field name itself begins with "set", this pair forms the JavaBeans property
     * setKeyTriggerTime, and the setter's name repeats the prefix.
     */
    public void setSetKeyTriggerTime(int setKeyTriggerTime) {
        this.setKeyTriggerTime = setKeyTriggerTime;
    }

    public int getTongueUlockTime() {
        return tongueUlockTime;
    }

    public void setTongueUlockTime(int tongueUlockTime) {
        this.tongueUlockTime = tongueUlockTime;
    }

    public int getLockWaitTime() {
        return lockWaitTime;
    }

    public void setLockWaitTime(int lockWaitTime) {
        this.lockWaitTime = lockWaitTime;
    }

    public String getSysTime() {
		return sysTime;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}

	public int getNormallyOpen() {
        return normallyOpen;
    }
    public void setNormallyOpen(int normallyOpen) {
        this.normallyOpen = normallyOpen;
    }
	public int getLockOpen() {
		return lockOpen;
	}
	public void setLockOpen(int lockOpen) {
		this.lockOpen = lockOpen;
	}

    /**
     * The is-prefixed fields are ints, not booleans, so their accessors are getIs… methods and the
     * property names keep the "is" prefix.
     */
    public int getIsSound() {
        return isSound;
    }
    public void setIsSound(int isSound) {
        this.isSound = isSound;
    }
    public int getIsLock() {
        return isLock;
    }
    public void setIsLock(int isLock) {
        this.isLock = isLock;
    }
    public int getIsTamperWarn() {
        return isTamperWarn;
    }
    public void setIsTamperWarn(int isTamperWarn) {
        this.isTamperWarn = isTamperWarn;
    }
    public int getIsLockCoreWarn() {
        return isLockCoreWarn;
    }
    public void setIsLockCoreWarn(int isLockCoreWarn) {
        this.isLockCoreWarn = isLockCoreWarn;
    }
    public int getSysVolume() {
        return sysVolume;
    }
    /**
     * Stores any int; only 0, 1 and 2 carry the meanings noted on the field, and other values pass
     * through unchanged.
     */
    public void setSysVolume(int sysVolume) {
        this.sysVolume = sysVolume;
    }
    public int getIsCover() {
        return isCover;
    }
    public void setIsCover(int isCover) {
        this.isCover = isCover;
    }
    public int getIsLockCap() {
        return isLockCap;
    }
    public void setIsLockCap(int isLockCap) {
        this.isLockCap = isLockCap;
    }
    public int getRssi() {
        return rssi;
    }
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    public int getRssi433() {
        return rssi433;
    }
    public void setRssi433(int rssi433) {
        this.rssi433 = rssi433;
    }

	@Override
	public String toString() {
		// Prints only sysTime plus the mode, sound, alarm, volume, cap and cover fields. The
		// signal strengths, autoLockSet, unLockDirection, tongueLockTime and the tongue, key and
		// wait timings never appear in this output, so they must be read through their getters.
		return "DoorLockInfoModifyBase [sysTime=" + sysTime + ", normallyOpen=" + normallyOpen + ", lockOpen="
				+ lockOpen + ", isSound=" + isSound + ", isLock=" + isLock
				+ ", isTamperWarn=" + isTamperWarn + ", isLockCoreWarn="
				+ isLockCoreWarn + ", sysVolume=" + sysVolume + ", isLockCap="
				+ isLockCap + ", isCover=" + isCover + "]";
	}
    
}
