/*
 * EventBus event posted by the fingerprint popup after the phone's fingerprint check: ok is true
 * when the fingerprint matched, and the home screens then open the lock.
 */
package com.alvalix.smart.hxj3_0.event;

public class FingerSuccessEvent {

    private final boolean ok;

    public FingerSuccessEvent(boolean ok) {
        this.ok = ok;
    }

    public boolean isOk() {
        return ok;
    }
}
