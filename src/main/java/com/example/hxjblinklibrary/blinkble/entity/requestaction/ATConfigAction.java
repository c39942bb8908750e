/*
 * Sends an AT command to the lock's radio module (command 202): the kind of AT request, how long
 * the module stays in AT mode (255 keeps it), and the command text.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class ATConfigAction extends BlinkyAction {
    private int atType;
    private int atModeTimeOut;
    private String atToken;

    public int getAtType() {
        return atType;
    }

    public void setAtType(int atType) {
        this.atType = atType;
    }

    public int getAtModeTimeOut() {
        return atModeTimeOut;
    }

    public void setAtModeTimeOut(int atModeTimeOut) {
        this.atModeTimeOut = atModeTimeOut;
    }

    public String getAtToken() {
        return atToken;
    }

    public void setAtToken(String atToken) {
        this.atToken = atToken;
    }

    @Override
    public String toString() {
        return "ATConfigAction{atType=" + atType + ", atModeTimeOut=" + atModeTimeOut + ", atToken=" + atToken + ", " + super.toString() + "}";
    }
}
