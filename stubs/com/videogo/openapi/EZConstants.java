/*
 * Stand-in for the EZVIZ (EZOpenSDK) EZConstants: the constants the camera screens pass to and
 * get from the SDK stand-in.
 */
package com.videogo.openapi;

public class EZConstants {

    /** Stream quality; getVideoLevel is the value setVideoLevel takes. */
    public enum EZVideoLevel {
        VIDEO_LEVEL_FLUNET(0),
        VIDEO_LEVEL_BALANCED(1),
        VIDEO_LEVEL_HD(2);

        private final int level;

        EZVideoLevel(int level) {
            this.level = level;
        }

        public int getVideoLevel() {
            return level;
        }

        static EZVideoLevel of(int level) {
            for (EZVideoLevel value : values()) {
                if (value.level == level) {
                    return value;
                }
            }
            return null;
        }
    }

    /** Ways of sending Wi-Fi settings to a camera; they can be OR-ed. */
    public static class EZWiFiConfigMode {
        public static final int EZWiFiConfigSmart = 1;
        public static final int EZWiFiConfigWave = 1 << 1;
    }

    /** Steps a camera reports while it is put on Wi-Fi. */
    public enum EZWifiConfigStatus {
        DEVICE_WIFI_CONNECTING,
        DEVICE_WIFI_CONNECTED,
        DEVICE_PLATFORM_REGISTED
    }

    /** Picture commands. */
    public enum EZPTZDisplayCommand {
        EZPTZDisplayCommandFlip
    }
}
