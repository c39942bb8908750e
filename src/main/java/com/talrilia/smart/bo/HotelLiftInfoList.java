/*
 * The reply listing the hotel's elevator locks, and whether an elevator QR code is offered
 * (hasQrCode).
 */
package com.talrilia.smart.bo;

import java.io.Serializable;
import java.util.List;

public class HotelLiftInfoList implements Serializable {
	private List<HotelLiftFloorInfo> list;
	private int hasQrCode;

	public List<HotelLiftFloorInfo> getList() {
		return list;
	}

	public int getHasQrCode() {
		return hasQrCode;
	}

}
