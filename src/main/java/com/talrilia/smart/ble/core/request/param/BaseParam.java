/*
 * What every command to an older lock carries besides the session header: the lock's BLE protocol
 * version (BleCmdManager picks the frame layout by it: 12 and up is the newer layout) and the
 * command code, which getCommandByParam dispatches on (a signed byte, so 0xF4 is -12).
 */
package com.talrilia.smart.ble.core.request.param;

public class BaseParam {
    private int bleProtocolVer;
    private byte cmd;

    public BaseParam(int bleProtocolVer, byte cmd) {
        this.bleProtocolVer = bleProtocolVer;
        this.cmd = cmd;
    }

    public int getBleProtocolVer() {
        return bleProtocolVer;
    }

    public void setBleProtocolVer(int bleProtocolVer) {
        this.bleProtocolVer = bleProtocolVer;
    }

    public byte getCmd() {
        return cmd;
    }

    public void setCmd(byte cmd) {
        this.cmd = cmd;
    }
}
