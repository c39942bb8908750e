/*
 * Collects the Wi-Fi networks reported by a lock scan, with paging data (more-data flag, running
 * total, first index) for each batch.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.ArrayList;
import java.util.List;

public class LockScanWiFiResult {

    private boolean moreData;      // 0x00：无，0x01：有更多Wifi 信息
    private int totalNum;         // 累计收到的WiFi总数量
    private int firstWiFiIndex; // 当前包含的WiFi的起始编号
	private List<BLEWiFiInfoModel> wifiArray;

    /**
     * The list is created on the first add, so getWifiArray returns null until something is added
     * or set. After setWifiArray, later adds go into the list the caller passed in, and passing
     * null makes the next add start a new list.
     */
    public void addWiFiObj(BLEWiFiInfoModel wifiObj) {
        if (this.wifiArray == null) {
            wifiArray = new ArrayList<BLEWiFiInfoModel>();
        }
        this.wifiArray.add(wifiObj);
    }

    public boolean isMoreData() {
        return moreData;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public int getFirstWiFiIndex() {
        return firstWiFiIndex;
    }

    public void setFirstWiFiIndex(int firstWiFiIndex) {
        this.firstWiFiIndex = firstWiFiIndex;
    }

    public List<BLEWiFiInfoModel> getWifiArray() {
        return wifiArray;
    }

    public void setWifiArray(List<BLEWiFiInfoModel> wifiArray) {
        this.wifiArray = wifiArray;
    }
}
