/*
 * Closes card opening (command 30) with the time until which cards were allowed.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class CloseCardAction extends BlinkyAction {
    private long allowCardOpenTime;

    public long getAllowCardOpenTime() {
        return allowCardOpenTime;
    }

    public void setAllowCardOpenTime(long allowCardOpenTime) {
        this.allowCardOpenTime = allowCardOpenTime;
    }

    @Override
    public String toString() {
        return "CloseCardAction{allowCardOpenTime=" + allowCardOpenTime + ", " + super.toString() + "}";
    }
}
