/*
 * Silences an alarm of the lock (command 6); releaseType names which.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class TurnOffAlramAction extends BlinkyAction {
    private int releaseType;

    public int getReleaseType() {
        return releaseType;
    }

    public void setReleaseType(int releaseType) {
        this.releaseType = releaseType;
    }

    @Override
    public String toString() {
        return "TurnOffAlramAction{releaseType=" + releaseType + ", " + super.toString() + "}";
    }
}
