/*
 * Base of every lock request: the BlinkyAuthAction that locates and authenticates the lock. The
 * request's own fields live in the subclasses; the protocol version that picks a frame layout in
 * CommandData comes from the auth part.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BlinkyAction {
    private BlinkyAuthAction baseAuthAction;

    public BlinkyAuthAction getBaseAuthAction() {
        return baseAuthAction;
    }

    public void setBaseAuthAction(BlinkyAuthAction baseAuthAction) {
        this.baseAuthAction = baseAuthAction;
    }

    /** 0 while no auth part is set. */
    public int getBleProtocolVer() {
        return baseAuthAction == null ? 0 : baseAuthAction.getBleProtocolVer();
    }

    public String getLockMac() {
        return baseAuthAction == null ? null : baseAuthAction.getMac();
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + baseAuthAction + "}";
    }
}
