/*
 * Integer codes for the list type, passed to the scan screen as deviceType.
 */
package com.alvalix.smart.activity.addhxjdevice.scanneardevice;

/**
 * 扫描蓝牙设备列表类型
 */
public class HXBLEScanDeviceListVCType {
    public static final int GW07 = 1;
    public static final int PowerSwitch = 2;
}
