/*
 * Stand-in for the EZVIZ (EZOpenSDK) SDCardUtil: whether the phone's shared external storage is
 * mounted for writing, where snapshots and recordings go.
 */
package com.videogo.util;

import android.os.Environment;

public class SDCardUtil {

    public static boolean isSDCardUseable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
