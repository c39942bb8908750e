/*
 * Deleting a remote temporary password (command -12, 0xF4).
 */
package com.talrilia.smart.ble.core.request.param;

/**
 * tempPsw starts as null until setTempPsw is called. The command code is fixed by the constructor.
 */
public class DelRemoteTempPswParam extends BaseParam {
    private String tempPsw;

    public DelRemoteTempPswParam(int bleProtocolVer) {
        // (byte) -12 is how 0xF4 fits in a signed byte.
        super(bleProtocolVer, (byte) -12);
    }

    public String getTempPsw() {
        return tempPsw;
    }

    public void setTempPsw(String tempPsw) {
        this.tempPsw = tempPsw;
    }
}
