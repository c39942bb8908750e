/*
 * Plain bean for one row of the hotelLockInfo table. SQLiteUtil maps its fields to the columns by
 * name, so every field here is a column of that table; values pass through the getters and setters
 * unchecked.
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


}
