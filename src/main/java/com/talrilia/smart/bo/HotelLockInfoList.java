/*
 * The reply listing the locks of a hotel room.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;
import java.util.List;

public class HotelLockInfoList implements Serializable {
	private List<HotelLockInfo> list;

	public List<HotelLockInfo> getList() {
		return list;
	}

}
