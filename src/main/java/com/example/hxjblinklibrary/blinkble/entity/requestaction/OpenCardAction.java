/*
 * Opens card opening (command 29) for a while and a number of times.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Holds the three values for opening card access: a timeout and an allowed open time, both longs,
 * and a count of allowed opens.
 */
public class OpenCardAction extends BlinkyAction {
    private long openTimeOut;
    private long allowCardOpenTime;
    /**
     * Count of opens allowed; 0 if never set, and negative values are stored without complaint.
     */
    private int allowOpenTimes;

    public long getOpenTimeOut() {
        return openTimeOut;
    }

    public void setOpenTimeOut(long openTimeOut) {
        this.openTimeOut = openTimeOut;
    }

    public long getAllowCardOpenTime() {
        return allowCardOpenTime;
    }

    public void setAllowCardOpenTime(long allowCardOpenTime) {
        this.allowCardOpenTime = allowCardOpenTime;
    }

    public int getAllowOpenTimes() {
        return allowOpenTimes;
    }

    public void setAllowOpenTimes(int allowOpenTimes) {
        this.allowOpenTimes = allowOpenTimes;
    }

    @Override
    public String toString() {
        // Prints the timeout, open time and count in that order, then the parent's text.
        return "OpenCardAction{openTimeOut=" + openTimeOut + ", allowCardOpenTime=" + allowCardOpenTime + ", allowOpenTimes=" + allowOpenTimes + ", " + super.toString() + "}";
    }
}
