/*
 * A lock of a hotel room that the guest may open (room door, inner doors, passages), one row of
 * the hotelLockInfo table. ProcessPayload reads the server list with Gson and HotelLockInfoDao
 * stores it through SQLiteUtil, so every field is a column of that table; the hotel screens pick
 * the doors by channelType.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class HotelLockInfo implements Serializable {
	private long lockId;
	private long mainLockId;
	private String lockMac;
	private String lockName;
	private int channelType;
	private int autoOpenRssiThreshold;
	private int bleProtocolVer;

	public String getLockMac() {
		return lockMac;
	}

	public String getLockName() {
		return lockName;
	}

	public int getChannelType() {
		return channelType;
	}

	public int getBleProtocolVer() {
		return bleProtocolVer;
	}

}
