/*
 * Binding an NB/RF module to the lock: the module's token, sent as text.
 */
package com.talrilia.smart.ble.core.request.param;

public class BindNbParam extends BaseParam {
    private String nbToken;

    public BindNbParam(int bleProtocolVer, byte cmd) {
        super(bleProtocolVer, cmd);
    }

    public String getNbToken() {
        return nbToken;
    }

    public void setNbToken(String nbToken) {
        this.nbToken = nbToken;
    }
}
