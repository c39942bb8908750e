/*
 * Small shared helpers: whether the location service (GPS or network location) is on, the dialog
 * that sends the user to the location settings, and the JPEG bytes of a bitmap for a share
 * thumbnail.
 */
package com.alvalix.smart.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;

import java.io.ByteArrayOutputStream;

public class CommonUtils {

    /**
     * Either GPS or network location being on counts as on; false when the app context or the
     * location manager is unavailable.
     */
    public static boolean checkGPSIsOpen() {
        Context context = AlvaLixApplication.getAppContext();
        if (context == null) {
            return false;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return false;
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 提示打开定位服务, 确认后跳到系统定位设置
     */
    public static void showSetGPSDiolog(Activity activity) {
        // Skips the dialog when there is no activity or it is finishing, since an AlertDialog
        // needs a live window.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel has no listener and only dismisses; confirm opens the system location settings,
        // and the caller learns the outcome only by calling checkGPSIsOpen again later.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.open_gps_tip)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .show();
    }

    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 keeps the JPEG as sharp as the format allows.
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // Recycling comes after compress because compress still reads the pixels; with needRecycle
        // true the caller must not draw or reuse bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
