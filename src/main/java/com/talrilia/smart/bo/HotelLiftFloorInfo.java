/*
 * An elevator lock of a hotel with the floors the guest may call it to. ProcessPayload maps the
 * server's list with Gson (and puts -70 where autoOpenRssiThreshold came back 0); the hotel
 * screens pass one through a Bundle, so it and FloorInfo are Serializable. floorCode is the
 * floor number as text and buildingCode the building number sent to the elevator lock.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;
import java.util.ArrayList;

public class HotelLiftFloorInfo implements Serializable {
	private long lockId;
	private String lockName;
	private String lockMac;
	private int buildingCode;				//楼栋编号
	private int autoOpenRssiThreshold;		//自动开锁信号阈值
	private ArrayList<FloorInfo> floorList;

	public long getLockId() {
		return lockId;
	}

	public String getLockName() {
		return lockName;
	}

	public String getLockMac() {
		return lockMac;
	}

	public int getBuildingCode() {
		return buildingCode;
	}

	public int getAutoOpenRssiThreshold() {
		return autoOpenRssiThreshold;
	}

	public void setAutoOpenRssiThreshold(int autoOpenRssiThreshold) {
		this.autoOpenRssiThreshold = autoOpenRssiThreshold;
	}

	public ArrayList<FloorInfo> getFloorList() {
		return floorList;
	}

	@Override
	public String toString() {
		return "HotelLiftFloorInfo{" +
				"lockId=" + lockId +
				", lockName='" + lockName + '\'' +
				", lockMac='" + lockMac + '\'' +
				", buildingCode=" + buildingCode +
				", autoOpenRssiThreshold=" + autoOpenRssiThreshold +
				", floorList=" + floorList +
				'}';
	}

	public static class FloorInfo implements Serializable {
		private String floorCode;		//楼层编号
		private String floorName;		//楼层名称

		public String getFloorCode() {
			return floorCode;
		}

		public String getFloorName() {
			return floorName;
		}

		@Override
		public String toString() {
			return "FloorInfo{floorCode='" + floorCode + "', floorName='" + floorName + "'}";
		}
	}
}
