/*
 * Reply to reading the system configuration (0x0C): a SysConfig for the old layout, or the
 * binary DNA for cmdVersion 12 and up.
 */
package com.talrilia.smart.ble.core.event;

import com.talrilia.smart.ble.bean.SysConfig;
import com.talrilia.smart.hsjble.module.data.DnaInfo;

public class ReadSysConfigEvent extends BleBaseEvent {
    private int cmdVersion;
    private SysConfig sysConfig;
    private DnaInfo dnaInfo;

    public ReadSysConfigEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public ReadSysConfigEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public int getCmdVersion() {
        return cmdVersion;
    }

    public void setCmdVersion(int cmdVersion) {
        this.cmdVersion = cmdVersion;
    }

    public SysConfig getSysConfig() {
        return sysConfig;
    }

    public void setSysConfig(SysConfig sysConfig) {
        this.sysConfig = sysConfig;
    }

    public DnaInfo getDnaInfo() {
        return dnaInfo;
    }

    public void setDnaInfo(DnaInfo dnaInfo) {
        this.dnaInfo = dnaInfo;
    }
}
