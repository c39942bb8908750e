/*
 * Sets how long the lock stays usable (command 46) and how many days before the end it warns.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SetExpirationTimeAction extends BlinkyAction {
    private long remainingTime;
    private int promptDays;

    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public int getPromptDays() {
        return promptDays;
    }

    public void setPromptDays(int promptDays) {
        this.promptDays = promptDays;
    }

    @Override
    public String toString() {
        return "SetExpirationTimeAction{remainingTime=" + remainingTime + ", promptDays=" + promptDays + ", " + super.toString() + "}";
    }
}
