/*
 * Stand-in for the EZVIZ (EZOpenSDK) LocalInfo: the local player preferences; here only whether
 * live sound is on, kept for the life of the process (on at start).
 */
package com.videogo.util;

public class LocalInfo {

    private static final LocalInfo INSTANCE = new LocalInfo();

    private volatile boolean soundOpen = true;

    public static LocalInfo getInstance() {
        return INSTANCE;
    }

    public boolean isSoundOpen() {
        return soundOpen;
    }

    public void setSoundOpen(boolean soundOpen) {
        this.soundOpen = soundOpen;
    }
}
