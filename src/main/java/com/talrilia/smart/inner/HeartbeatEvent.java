/*
 * Event that carries only BaseEvent's type, flag and error fields for a heartbeat. Its text form
 * wraps the base fields inside "HeartbeatEvent [...]".
 */
package com.talrilia.smart.inner;

import com.talrilia.smart.event.BaseEvent;

public class HeartbeatEvent extends BaseEvent {
    public HeartbeatEvent(String typeDescription, int flag, int errCode, String errDescription) {
        super(typeDescription, flag, errCode, errDescription);
    }

    @Override
    public String toString() {
        return "HeartbeatEvent [" +
                super.toString() +
                "]";
    }
}
