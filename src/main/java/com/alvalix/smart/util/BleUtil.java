/*
 * Bluetooth helpers of the screens: whether the phone has BLE, whether Bluetooth is on, and the
 * system prompt that asks the user to turn it on (its result comes back to the activity with
 * request code 1, or the code given). canContinueToOperateBLE checks everything a scan needs
 * (BLE present, Bluetooth on, location service on) and starts the matching prompt for the first
 * thing missing.
 */
package com.alvalix.smart.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class BleUtil {

    public static final int REQUEST_ENABLE_BT = 1;

    public static boolean isBleSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
                && getAdapter(context) != null;
    }

    public static boolean isBTOpened(Context context) {
        BluetoothAdapter adapter = getAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    public static void openBT(Activity activity) {
        openBT(activity, REQUEST_ENABLE_BT);
    }

    public static void openBT(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化时请求打开蓝牙, 不关心结果
     */
    public static void openBTForInit(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    public static boolean canContinueToOperateBLE(Activity activity) {
        if (!isBleSupported(activity)) {
            return false;
        }
        if (!isBTOpened(activity)) {
            openBT(activity);
            return false;
        }
        if (!CommonUtils.checkGPSIsOpen()) {
            CommonUtils.showSetGPSDiolog(activity);
            return false;
        }
        return true;
    }

    private static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
