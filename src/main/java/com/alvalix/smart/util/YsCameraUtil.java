/*
 * Display name of a camera: its own name, or its serial number when it has none.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.text.TextUtils;

import com.talrilia.smart.bo.CameraInfo;

public class YsCameraUtil {

    public static String getCameraName(Context context, CameraInfo cameraInfo) {
        if (cameraInfo == null) {
            return "";
        }
        if (!TextUtils.isEmpty(cameraInfo.getCameraName())) {
            return cameraInfo.getCameraName();
        }
        return cameraInfo.getCameraSeq() == null ? "" : cameraInfo.getCameraSeq();
    }
}
