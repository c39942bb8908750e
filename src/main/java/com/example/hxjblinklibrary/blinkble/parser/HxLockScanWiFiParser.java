/*
 * Parses one frame of a lock's Wi-Fi scan results into a LockScanWiFiResult. Each frame has a
 * two-byte header with the total count and the index of its first network, followed by packed
 * entries read one after another by a recursive helper. A flags value of 0 marks that more frames
 * follow.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.reslut.BLEWiFiInfoModel;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockScanWiFiResult;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class HxLockScanWiFiParser {
    private static final String TAG = HxLockScanWiFiParser.class.getSimpleName();

    public static LockScanWiFiResult parseList(HXData hxData, int cmdId, int flags) {
        LockScanWiFiResult result = new LockScanWiFiResult();

        if (flags==0) {
            result.setMoreData(true);
        } else {
            result.setMoreData(false);
        }

        // Fewer than two bytes leaves count and index unset; exactly two means a header with no
        // networks.
        if (hxData.size()>=2) {
            result.setTotalNum(hxData.getIntValue(17, 0));
            result.setFirstWiFiIndex(hxData.getIntValue(17, 1));
            if (hxData.size()>2) {
                recursiveParsingWiFiData(new HXData(Arrays.copyOfRange(hxData.getValue(), 2, hxData.size())), result);
            }
        }
        return result;
    }

    //递归解析Wi-Fi数据：rssi + 加密方式 + 信道 + ssid长度 + ssid
    private static void recursiveParsingWiFiData(HXData wifiListData, LockScanWiFiResult result) {
        // Each entry is 4 header bytes plus ssidLength SSID bytes; for example, an SSID length of
        // 5 makes the entry 9 bytes, so the next entry starts at byte 9. Parsing stops silently
        // when fewer than 4 bytes remain or the SSID is cut short.
        if (wifiListData.size()>=4) {
            // The RSSI is kept as a signed byte, so 0xC4 becomes -60.
            byte rssiValue = wifiListData.getByte(0);
            int encValue = wifiListData.getIntValue(17,1);
            int channelValue = wifiListData.getIntValue(17,2);
            int ssidLength = wifiListData.getIntValue(17,3);
            if (wifiListData.size()>=4+ssidLength) {
                HXData ssidData = new HXData(Arrays.copyOfRange(wifiListData.getValue(), 4, 4+ssidLength));
                byte[] ssidBytes = ssidData.getValue();
                String ssidName = null;
                try {
                    ssidName = new String(ssidBytes, "UTF-8");
                } catch (UnsupportedEncodingException e) {

                }
                // An entry whose SSID decodes empty is dropped, but parsing still moves on to the
                // next entry.
                if (ssidName!=null && ssidName.length()>0) {
                    BLEWiFiInfoModel wifiInfoModel = new BLEWiFiInfoModel();
                    wifiInfoModel.setRssi(rssiValue);
                    wifiInfoModel.setEncInt(encValue);
                    wifiInfoModel.setChannel(channelValue);
                    wifiInfoModel.setSsid(ssidName);

                    result.addWiFiObj(wifiInfoModel);

                    Log.d(TAG, "第"+(result.getWifiArray().size()-1)+"个Wi-Fi，"+wifiInfoModel.toString());
                }
                if (wifiListData.size() > 4+ssidLength) {
                    recursiveParsingWiFiData(new HXData(Arrays.copyOfRange(wifiListData.getValue(), 4+ssidLength, wifiListData.size())), result);
                }

            }
        }
    }

}
