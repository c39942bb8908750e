/*
 * EventBus event posted by the launcher when the user has accepted (true) the terms and privacy
 * policy, just before it opens the login screen.
 */
package com.alvalix.smart.application;

public class AcceptPrivacyPolicyEvent {

    private final boolean accept;

    public AcceptPrivacyPolicyEvent(boolean accept) {
        this.accept = accept;
    }

    public boolean isAccept() {
        return accept;
    }
}
