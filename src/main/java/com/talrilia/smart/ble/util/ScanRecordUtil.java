/*
 * Parses a raw BLE advertisement laid out as length-prefixed structures: a leading structure, a
 * service UUID list, a local name, and a manufacturer block whose tenth byte holds status bits.
 * Each step reads a length byte, checks that the record is long enough, and moves past that
 * structure, returning null as soon as a check fails. The MAC address comes from the scanned
 * device with its colons removed.
 */
package com.talrilia.smart.ble.util;

import android.bluetooth.BluetoothDevice;

import com.talrilia.smart.ble.bean.BroadcastData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * description：蓝牙扫描记录工具类
 */
public class ScanRecordUtil {

    /**
     * @param scanRecord 收到的广播包数据
     * @param device     扫描到的ble设备
     */
    public static BroadcastData parseScanRecord(byte[] scanRecord, BluetoothDevice device) {
        int length = scanRecord.length;
        if (length <= 0) {
            return null;
        }

        int serviceUuidLength = scanRecord[0] & 0xFF;
        if (length <= 1 + serviceUuidLength) {
            return null;
        }
        // Lengths are read as signed bytes, so a length of 0x80 or more is negative and fails this
        // check. The structure must hold a type byte plus at least two UUID bytes.
        int serviceUuidFlag = scanRecord[1 + serviceUuidLength];
        if (serviceUuidFlag < 0x03) {
            return null;
        }
        // With a leading length of 2 and a UUID length of 5, the length byte sits at 3, UUID bytes
        // span 5 to 8, and serviceUuidEnd is 9, the next structure's length byte.
        int serviceUuidEnd = 2 + serviceUuidLength + serviceUuidFlag;
        if (length <= serviceUuidEnd) {
            return null;
        }
        int serviceUuidStart = 3 + serviceUuidLength;//serviceUuid的开始下标
        byte[] serviceUuidbytes = Arrays.copyOfRange(scanRecord, serviceUuidStart, serviceUuidEnd);
        getServiceUuids(serviceUuidbytes);

        int localNameFlag = scanRecord[serviceUuidEnd];
        if (localNameFlag <= 0x01) {
            return null;
        }

        int localNameEnd = 1 + serviceUuidEnd + localNameFlag;
        if (length <= localNameEnd) {
            return null;
        }

        int localNameStart = 2 + serviceUuidEnd;//localName的开始下标
        byte[] localNamebytes = Arrays.copyOfRange(scanRecord, localNameStart, localNameEnd);
        String bonusNumber = ByteUtil.bytesToString(localNamebytes);

        int mfrFlag = scanRecord[localNameEnd];
        //自定义广播包数据长度小于10个字节， 或者数据不够这个长度就返回
        if (mfrFlag < 10 || length < (localNameEnd + mfrFlag + 1)) {
            return null;
        }
        BroadcastData data = new BroadcastData();

        data.setLocalName(bonusNumber);
        data.setMacHexString(device.getAddress().replace(":", ""));

        int dataPosition = localNameEnd + 10;

        // For a status byte of 0x05 this gives paired 1, discoverable 0 and new protocol 1.
        int isPairedFlag = scanRecord[dataPosition] & 0x01;//00-锁空闲，01-锁已被配对
        int discoverableFlag = (scanRecord[dataPosition] & 0x02) / 2;//00-锁被隐藏，01-锁可被发现
        int newProtocolFlag = (scanRecord[dataPosition] >> 2) & 0x01; //00-老协议，01-新协议

        data.setIsPairedFlag(isPairedFlag);
        data.setDiscoverableFlag(discoverableFlag);
        data.setNewProtocolFlag(newProtocolFlag);

        // The earlier length check covers localNameEnd + mfrFlag, so these optional bytes lie
        // inside the record.
        if (mfrFlag >= 0x0B) {
            //芯片类型
            data.setChipType(scanRecord[dataPosition + 1] & 0xff);
        }
        if (mfrFlag >= 0x0C) {
            //锁类型
            data.setLockType(scanRecord[dataPosition + 2] & 0xff);
        }

        return data;
    }

    /**
     * 获取蓝牙广播数据的serviceUUID
     *
     * @param serviceUuids 广播包数据中的serviceUUID字段
     */
    private static List<String> getServiceUuids(byte[] serviceUuids) {
        List<String> uuidList = new ArrayList<String>();
        String lastUUID = "";
        for (int j = 0; j < serviceUuids.length; j++) {
            // Bytes are paired and swapped, so 0x0A, 0x18 yields "180A"; an odd trailing byte is
            // dropped.
            if (j % 2 == 0) {
                //取一半
                lastUUID = ByteUtil.byte2HexString(serviceUuids[j]);
            } else {
                //取另一半
                String uuid = ByteUtil.byte2HexString(serviceUuids[j]) + lastUUID;
                uuidList.add(uuid);
            }
        }
        return uuidList;
    }
}
