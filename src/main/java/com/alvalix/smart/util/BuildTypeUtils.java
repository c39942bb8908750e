/*
 * Tells which build of the app is running, from its package name: the main app (its package
 * starts with com.alvalix.smart), its test build (ending in .test), its Google Play build (ending
 * in .googleplay), and the guest-key and Fandan builds (package containing guestkey or fandan).
 */
package com.alvalix.smart.util;

import android.content.Context;

import com.alvalix.smart.application.AlvaLixApplication;

public class BuildTypeUtils {

    public static final String HXJ_PACKAGE = "com.alvalix.smart";

    private static String packageName() {
        Context context = AlvaLixApplication.getAppContext();
        return context == null ? "" : context.getPackageName();
    }

    public static boolean isHxjAPP() {
        return packageName().startsWith(HXJ_PACKAGE);
    }

    public static boolean isHxjTestAPP() {
        return isHxjAPP() && packageName().endsWith(".test");
    }

    public static boolean isGooglePlayAPP() {
        return packageName().endsWith(".googleplay");
    }

    public static boolean isHxjAPPExceptGooglePlay() {
        return isHxjAPP() && !isGooglePlayAPP();
    }

    public static boolean isGuestKeyApp() {
        return packageName().contains("guestkey");
    }

    public static boolean isFandanSmartAPP() {
        return packageName().contains("fandan");
    }
}
