/*
 * Text for a lock reply code or a phone-side error code, for toasts. Codes it does not know give
 * "". Codes: 1 success; 2 the lock refused the command; 3 and 4 wrong parameters; 5 the auth
 * code was refused; 6 the key already exists; 7 no such key; 0xE0 (224) the lock could not
 * decrypt (it was reset); -100 Bluetooth off; 0xFF04 (65284) lock not found or not reached in
 * time; 0xFF05 (65285) the link dropped; 0xFF07 (65287) a reply that could not be read.
 */
package com.example.hxjblinklibrary.blinkble.profile.data.common;

import android.content.Context;

import com.example.hxjblinklibrary.R;

public class StatusCode {
    public static final int SUCCESS = 1;
    public static final int FAIL = 2;
    public static final int PARAM_ERROR = 3;
    public static final int LOCAL_PARAM_ERROR = 4;
    public static final int AUTH_FAIL = 5;
    public static final int KEY_EXIST = 6;
    public static final int KEY_NOT_EXIST = 7;
    public static final int DECRYPT_FAIL = 0xE0;
    public static final int BLE_DISABLE = -100;
    public static final int TIMEOUT = 0xFF04;
    public static final int DISCONNECTED = 0xFF05;
    public static final int DATA_ERROR = 0xFF07;

    public static String parse(int code, Context context) {
        if (context == null) {
            return "";
        }
        switch (code) {
            case SUCCESS:
                return context.getString(R.string.success);
            case FAIL:
                return context.getString(R.string.ble_status_fail);
            case PARAM_ERROR:
            case LOCAL_PARAM_ERROR:
                return context.getString(R.string.lock_param_error);
            case AUTH_FAIL:
                return context.getString(R.string.ble_status_auth_fail);
            case KEY_EXIST:
                return context.getString(R.string.ble_status_key_exist);
            case KEY_NOT_EXIST:
                return context.getString(R.string.ble_status_key_not_exist);
            case DECRYPT_FAIL:
                return context.getString(R.string.ble_status_lock_reset);
            case BLE_DISABLE:
                return context.getString(R.string.ble_disable);
            case TIMEOUT:
                return context.getString(R.string.ble_scan_timeout);
            case DISCONNECTED:
                return context.getString(R.string.phone_ble_disconnect);
            case DATA_ERROR:
                return context.getString(R.string.ble_status_data_error);
            default:
                return "";
        }
    }
}
