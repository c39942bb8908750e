/*
 * Reply to the session request (0xF0): the session id that later frames carry.
 */
package com.talrilia.smart.ble.core.event;

/**
 * Carries the result of the session step; BleBaseRequest.openSession reads only getResult,
 * getSessionId and getErrorMessage from it.
 */
public class RequestSessionIdEvent extends BleBaseEvent {
    /**
     * Stays 0 with the first two constructors; openSession treats a sessionId of 0 with result 0
     * as a failure and reports 615.
     */
    private long sessionId;

    public RequestSessionIdEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public RequestSessionIdEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public RequestSessionIdEvent(String mac, int serial, int result, long sessionId) {
        super(mac, serial, result);
        this.sessionId = sessionId;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }
}
