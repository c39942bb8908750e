/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
