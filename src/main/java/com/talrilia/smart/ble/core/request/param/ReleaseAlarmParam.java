/*
 * Clearing alarms (command 6): 0 the current alarm, 1 all alarms.
 */
package com.talrilia.smart.ble.core.request.param;

/**
 * Holds any int as given; left unset it stays 0.
 */
public class ReleaseAlarmParam extends BaseParam {
    private int releaseType;

    /**
     * Command byte 6 is fixed here; only the protocol version comes from the caller.
     */
    public ReleaseAlarmParam(int bleProtocolVer) {
        super(bleProtocolVer, (byte) 6);
    }

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }
}
