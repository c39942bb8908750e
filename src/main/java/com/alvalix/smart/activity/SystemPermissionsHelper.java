/*
 * Default methods for Android runtime permissions, which an activity gains by implementing the
 * interface. Each request method forwards to requestPermissions. That method first checks every
 * permission to decide whether to pop an explanation notice, then asks through RxPermissions, and
 * finally either calls the FunCallback or offers a dialog that leads to the app's system settings
 * page. A shared preferences file remembers which permissions were asked before, which lets the
 * code tell a first request apart from one the user blocked. Location requests also require device
 * GPS to be on before the callback runs.
 */
package com.alvalix.smart.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.PermissionTip;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.kongzue.dialogx.dialogs.PopNotification;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

public interface SystemPermissionsHelper {

    String TAG = "SystemPermissionsHelper";

    /**
     * Interface fields are implicitly static final, so this is read from the application context
     * once, when the interface is first initialised; the application context must exist by then.
     * Keys are permission names, and a value of 1 marks a permission already asked about.
     */
    SharedPreferences sp = AlvaLixApplication.getAppContext().getSharedPreferences("alvalix_SPF", Context.MODE_PRIVATE);

    default Disposable requestLocationPermission(RxPermissions sysPermissions, BaseActivity activity, FunCallback funCallback) {
        // The single permission argument only chooses the tip text, and only the varargs are
        // actually requested, so the name is passed in both places.
        return requestPermissions(sysPermissions, funCallback, activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    default Disposable requestLocationPermission(BaseActivity activity, FunCallback funCallback) {
        // Asks for fine and coarse location together, while the tip text comes from fine location.
        return requestPermissions(null, funCallback, activity, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    default boolean isGrantedLocationPermission(RxPermissions sysPermissions) {
        return sysPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    default Disposable requestCameraPermission(BaseActivity activity, FunCallback funCallback) {
        return requestPermissions(null, funCallback, activity, Manifest.permission.CAMERA, Manifest.permission.CAMERA);
    }

    default Disposable requestCameraPermission(RxPermissions sysPermissions, BaseActivity activity, FunCallback funCallback) {
        return requestPermissions(sysPermissions, funCallback, activity, Manifest.permission.CAMERA, Manifest.permission.CAMERA);
    }

    default Disposable requestRecordAudioPermission(BaseActivity activity, FunCallback funCallback) {
        return requestPermissions(null, funCallback, activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO);
    }

    default Disposable requestNotificationPermission(RxPermissions sysPermissions, BaseActivity activity, FunCallback funCallback) {
        // Below Android 13 there is no runtime notification permission, so the callback runs at
        // once and the method returns null, which callers must allow for before disposing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return requestPermissions(sysPermissions, funCallback, activity, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.POST_NOTIFICATIONS);
        } else {
            funCallback.onResponse(null);
            return null;
        }
    }

    default Disposable requestBLEPermission(RxPermissions sysPermissions, BaseActivity activity, FunCallback funCallback) {
        // Bluetooth connect, scan and advertise are runtime permissions only from Android 12. On
        // older versions the callback runs immediately and null is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return requestPermissions(sysPermissions, funCallback, activity, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE);
        } else {
            funCallback.onResponse(null);
            return null;
        }
    }

    default boolean isGrantedBLEPermission(RxPermissions sysPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                // All three Bluetooth permissions must be granted. An IllegalStateException from
                // RxPermissions is logged and reported as not granted.
                return sysPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT)
                        && sysPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN)
                        && sysPermissions.isGranted(Manifest.permission.BLUETOOTH_ADVERTISE);
            } catch (IllegalStateException ignored) {
                Log.e(TAG, "IllegalStateException");
                return false;
            }
        } else {
            return true;
        }
    }

    default boolean isGrantedPostNotificationPermission(RxPermissions sysPermissions) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                return sysPermissions.isGranted(Manifest.permission.POST_NOTIFICATIONS);
            } catch (IllegalStateException ignored) {
                Log.e(TAG, "IllegalStateException");
                return false;
            }
        } else {
            return true;
        }
    }

    /**
     * The permission argument picks the tip and refusal texts, while permissions is the set
     * actually requested. When no RxPermissions is supplied, a new one is built for the activity.
     */
    default Disposable requestPermissions(@Nullable RxPermissions sysPermissions, FunCallback funCallback, BaseActivity activity, String permission, String... permissions) {
        if (sysPermissions != null) {
            Log.d(TAG, "sysPermissions" + sysPermissions + ", activity = " + activity);
        } else {
            Log.d(TAG, "sysPermissions = new RxPermissions(activity), activity = " + activity);
            sysPermissions = new RxPermissions(activity);
        }

        boolean isShowDialog = false;
        String askedPermission = "";
        // Stops at the first permission that warrants the explanation notice. Granted or blocked
        // permissions keep the loop going, and each pass overwrites isShowDialog, so after a full
        // pass it reflects the last permission. Example: with CAMERA denied once,
        // shouldShowRequestPermissionRationale is true, so the preference is set to 1 and the loop
        // breaks with the notice enabled.
        for (String requestedPermission : permissions) {

            Log.e(TAG, "requestPermissions: " + ContextCompat.checkSelfPermission(activity, requestedPermission) + ",," + ActivityCompat.shouldShowRequestPermissionRationale(activity, requestedPermission));

            if (ContextCompat.checkSelfPermission(activity, requestedPermission) != PackageManager.PERMISSION_GRANTED) {

                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, requestedPermission)) {
                    // 用户曾拒绝过权限, 但还有机会申请
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putInt(requestedPermission, 1);
                    edit.commit();
                    isShowDialog = true;
                    Log.e(TAG, "requestPermissions: 用户曾拒绝过权限, 但还有机会申请");

                } else {
                    // No rationale plus a stored 0 means the permission was never asked for. A
                    // stored 1 means it was asked before and the system no longer prompts, which
                    // the code treats as don't ask again.
                    int askedBefore = sp.getInt(requestedPermission, 0);
                    if (askedBefore == 0) {
                        // 第一次申请权限
                        isShowDialog = true;
                        askedPermission = requestedPermission;
                        Log.e(TAG, "requestPermissions: 第一次申请权限");
                    } else {
                        // 点了“不再询问”
                        isShowDialog = false;
                        askedPermission = requestedPermission;
                        Log.e(TAG, "requestPermissions: 或点了“不再询问”");
                    }
                }
            } else {
                // 已经获取到权限
                isShowDialog = false;
                Log.e(TAG, "requestPermissions: 已获取权限");
            }
            
            if (isShowDialog) break;
        }

        PopNotification dialog = null;
        // The notice uses noAutoDismiss, so it stays visible during the system prompt and is
        // closed in the result handler.
        if (isShowDialog) {
            dialog = PopNotification.show(String.format("\n%s%s", PermissionTip.getPermission(permission), activity.getString(R.string.permission_description)), PermissionTip.getPermissionPopMessage(permission) + "\n")
                    .noAutoDismiss();

        }
        String finalPermission = askedPermission;
        PopNotification finalDialog = dialog;
        // RxPermissions emits one boolean for the whole set, true only when every requested
        // permission is granted.
        return sysPermissions.request(permissions)
                .subscribe(granted -> {
                    if (finalDialog != null) {
                        finalDialog.dismiss();
                    }
                    // On success the permission remembered by the loop is marked as asked. A
                    // request that includes fine location returns early, without calling the
                    // callback, when isOpenMobileGPS finds GPS off.
                    if (granted) {
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putInt(finalPermission, 1);
                        edit.commit();
                        for (String requested : permissions) {
                            if (requested.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                if (!isOpenMobileGPS(activity)) return;
                                break;
                            }
                        }
                        // All requested permissions are granted
                        if (null != funCallback) funCallback.onResponse(null);
                    } else {
                        // On refusal the user gets a dialog whose right button opens this app's
                        // details page in the system settings app. Cancel does nothing, and the
                        // callback is not called.
                        DialogFragmentButton dialog1 =
                                initDialog(PermissionTip.getPermission(permission) + activity.getString(R.string.permission_tip) + "\n" + PermissionTip.getPermissionPopMessage(permission), activity.context);
                            
                        dialog1.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                            @Override
                            public void onLeftButtonClick(View v) {
                                
                            }

                            @Override
                            public void onRightButtonClick(View v) {
                                //跳转到设置
                                Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails"));
                                localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
                                try {
                                    activity.startActivity(localIntent);
                                } catch (ActivityNotFoundException e) {
                                    localIntent.setComponent(null);
                                    activity.startActivity(localIntent);
                                }
                            }

                            @Override
                            public void onCenterButtonClick(View v) {

                            }
                        });
                        dialog1.show(activity.getSupportFragmentManager(), "");
                    }
                });
    }
    
    /**
     * Builds a two-button dialog with an empty body, a cancel left button and a settings right
     * button; callers add content and listeners.
     */
    default DialogFragmentButton initDialog(String title, Context context) {
        DialogFragmentButton distanceLessDialog = new DialogFragmentButton();
        distanceLessDialog.setTitle(title);
        distanceLessDialog.setContent("");
        distanceLessDialog.setLeftButtonText(context.getString(R.string.cancel));
        distanceLessDialog.setRightButtonText(context.getString(R.string.to_setting));
        return distanceLessDialog;
    }

    default boolean isOpenMobileGPS(BaseActivity activity) {
        // Returns true when GPS is on. Otherwise it shows a dialog whose right button opens
        // location source settings with request code 10, delivered to the activity's
        // onActivityResult, and returns false.
        if (!NetworkUtil.checkGPSIsOpen()) {
            DialogFragmentButton dialog = initDialog(activity.getString(R.string.not_open_system_location), activity.context);
            dialog.setContent(activity.getString(R.string.not_open_system_location_tip));
            dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View v) {
                    
                }

                @Override
                public void onRightButtonClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    activity.startActivityForResult(intent, 10);
                }

                @Override
                public void onCenterButtonClick(View v) {

                }
            });
            dialog.show(activity.getSupportFragmentManager(), "");
            return false;
        }
        return true;
    }

}
