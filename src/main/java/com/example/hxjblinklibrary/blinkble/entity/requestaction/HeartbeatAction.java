/*
 * Sets the heartbeat interval of the lock's radio module (command 41).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Holds a single int, the heartbeat interval to send, with a plain getter and setter and no range
 * check; left unset it is 0.
 */
public class HeartbeatAction extends BlinkyAction {
    private int heartbeatTime;

    public int getHeartbeatTime() {
        return heartbeatTime;
    }

    public void setHeartbeatTime(int heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    @Override
    public String toString() {
        // Appends the parent's text after the interval.
        return "HeartbeatAction{heartbeatTime=" + heartbeatTime + ", " + super.toString() + "}";
    }
}
