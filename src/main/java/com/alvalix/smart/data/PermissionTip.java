/*
 * Texts of the permission notices: getPermission names the permission in words (location,
 * camera, microphone, notifications, nearby devices) and getPermissionPopMessage says why the app
 * asks for it. A permission not listed gets empty texts.
 */
package com.alvalix.smart.data;

import android.Manifest;
import android.content.Context;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;

/**
 * Names and messages come from two parallel switches. A permission added to only one of them gets
 * an empty text from the other.
 */
public class PermissionTip {

    public static String getPermission(String permission) {
        // CAMERA gives the permission_camera text; a permission not listed maps to 0 and gives "".
        return text(nameRes(permission));
    }

    public static String getPermissionPopMessage(String permission) {
        return text(messageRes(permission));
    }

    private static int nameRes(String permission) {
        // Checked first because a switch on a null String throws NullPointerException.
        if (permission == null) {
            return 0;
        }
        switch (permission) {
            // Fine and coarse location share one name.
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return R.string.permission_location;
            case Manifest.permission.CAMERA:
                return R.string.permission_camera;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.permission_record_audio;
            case Manifest.permission.POST_NOTIFICATIONS:
                return R.string.permission_notification;
            // All three Bluetooth permissions map to the same text.
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_ADVERTISE:
                return R.string.permission_bluetooth;
            default:
                // 0 is never a valid resource id, so it stands for "no text".
                return 0;
        }
    }

    private static int messageRes(String permission) {
        if (permission == null) {
            return 0;
        }
        switch (permission) {
            case Manifest.permission.ACCESS_FINE_LOCATION:
            case Manifest.permission.ACCESS_COARSE_LOCATION:
                return R.string.permission_location_message;
            case Manifest.permission.CAMERA:
                return R.string.permission_camera_message;
            case Manifest.permission.RECORD_AUDIO:
                return R.string.permission_record_audio_message;
            case Manifest.permission.POST_NOTIFICATIONS:
                return R.string.permission_notification_message;
            case Manifest.permission.BLUETOOTH_CONNECT:
            case Manifest.permission.BLUETOOTH_SCAN:
            case Manifest.permission.BLUETOOTH_ADVERTISE:
                return R.string.permission_bluetooth_message;
            default:
                return 0;
        }
    }

    private static String text(int resId) {
        Context context = AlvaLixApplication.getAppContext();
        // Returns empty for an unlisted or null permission, or when no application context is
        // available.
        if (resId == 0 || context == null) {
            return "";
        }
        return context.getString(resId);
    }
}
