/*
 * Collects the Wi-Fi name and password that a device should join, then passes them to a subclass
 * once the user confirms. While the screen is resumed, a connectivity receiver refills the name
 * and any cached password each time Wi-Fi connects; returning from location settings does the
 * same. Tapping the network row requests location permission, then opens either location settings
 * or the system Wi-Fi picker. The next button validates the name, warns about an empty password,
 * then shows a summary dialog whose confirm button calls pushNextActivity with obj. Subclasses set
 * the texts through updateContentView and override pushNextActivity.
 */
package com.alvalix.smart.activity.addhxjdevice.selectwifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.databinding.ActivitySelectWifiInfoBinding;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

public class SelectConnectWiFiBaseActivity extends BaseActivity implements SystemPermissionsHelper {
    private static final int GPS_REQUEST_CODE = 10;
    /**
     * Points at the most recently created instance; it is assigned in onCreate and cleared in
     * onDestroy while it still points at the destroyed instance.
     */
    public static SelectConnectWiFiBaseActivity curActivity;
    ImageView changeWifiImg;
    TextView connectedWifiTv;

    LinearLayout wifiUnconnectedLl;
    NavigationBar navigationBar;
    TextView contentTitleView;
    TextView selectWifiSubTips;
    EditText passwordEt;
    ImageView boxWifiIv;
    Button nextBtn;
    ImageView passwordVisibilityIv;
/**
 * One receiver instance is reused: registered in onResume and unregistered in onPause, so it only
 * delivers while the screen is in the foreground.
 */
ConnectChangeBroadcast mChangeBroadcast = new ConnectChangeBroadcast();
    private MediaPlayer ringtone;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (curActivity == this) {
            curActivity = null;
        }
        // Disposes the permission request subscription stored by checkPermissionOrPushWiFiList,
        // but only if one was started and is still live.
        if (disposeable != null && !disposeable.isDisposed()) {
            disposeable.dispose();
        }
    }

    /**
     * Device data handed to pushNextActivity when the summary dialog is confirmed; the base class
     * never sets it, subclasses fill it.
     */
    public String obj;

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 on, the receiver is registered as not exported, so other apps cannot deliver
        // to it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, filter, Context.RECEIVER_NOT_EXPORTED);

        } else {
            registerReceiver(mChangeBroadcast, filter);
        }

        // The sound starts on every resume and is stopped in onPause, so the two calls stay
        // paired.
        ringtone = AlarmUtils.startAlarm(R.raw.wifi_select, false);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Must match the registration in onResume; each pause undoes exactly one resume.
        unregisterReceiver(mChangeBroadcast);
        AlarmUtils.stopAlarm(ringtone, false);
    }

    private void getContentView() {
        // Inflates the layout through view binding and routes the network row, next button and
        // visibility icon to onViewClicked.
        ActivitySelectWifiInfoBinding binding = ActivitySelectWifiInfoBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        contentTitleView = binding.selectWifiMainTips;
        selectWifiSubTips = binding.selectWifiSubTips;
        connectedWifiTv = binding.connectedWifiTv;
        changeWifiImg = binding.changeWifiImg;
        passwordEt = binding.passwordEt;
        passwordVisibilityIv = binding.passwordVisibilityIv;
        wifiUnconnectedLl = binding.wifiUnconnectedLl;
        nextBtn = binding.nextBtn;
        boxWifiIv = binding.boxWifiIv;
        binding.llWifiName.setOnClickListener(this::onViewClicked);
        binding.nextBtn.setOnClickListener(this::onViewClicked);
        binding.passwordVisibilityIv.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        curActivity = this;
        getContentView();
        selectWifiSubTips.setText(R.string.input_wifi_password_hint);
        initEvent();
    }

    private void initEvent() {
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    protected void updateContentView(String navTitle, String contentTitle, String btnTitle) {
        navigationBar.setCenterText(navTitle);
        contentTitleView.setText(contentTitle);
        nextBtn.setText(btnTitle);
    }


    /**
     * Fills the network name from the current connection, falling back to the cached SSID. A name
     * containing "unknown ssid" is treated as empty. The password field is only overwritten when a
     * non-empty cached password exists, and the cursor is moved to its end.
     */
    private void updateWiFiNameAndPassword() {
        String curentWifiSSID = NetworkUtil.getCurentWifiSSID(context);
        Log.d("SystemPermissionsHelper", "当前手机连接的Wi-Fi = " + curentWifiSSID);
        if (TextUtils.isEmpty(curentWifiSSID) || curentWifiSSID.contains("unknown ssid")) {
            curentWifiSSID = "";
        }
        if (TextUtils.isEmpty(curentWifiSSID)) {
            String saveSSID = getSavedSSID();
            if (!TextUtils.isEmpty(saveSSID)) {
                curentWifiSSID = saveSSID;
            }
        }

        if (!TextUtils.isEmpty(curentWifiSSID)) {
            connectedWifiTv.setText(curentWifiSSID);
            String password = getSavaPassword(curentWifiSSID);
            if (!TextUtils.isEmpty(password)) {
                passwordEt.setText(password);
                passwordEt.setSelection(password.length());
            }
        }

    }


    private String getSavedSSID() {
        return SSIDWithPasswordCache.getSSID(context);
    }

    /**
     * The cache holds the SSID immediately followed by the password, so the password is whatever
     * comes after the first wifiName.length() characters. For example, cache "HomeNetabc123" with
     * wifiName "HomeNet" gives "abc123". Returns null for an empty name or cache, a name that is
     * not the saved SSID at the start of the cache, or nothing left after the name.
     */
    private String getSavaPassword(String wifiName) {
        String savedSSIDWithPassword = SSIDWithPasswordCache.getSSIDWithPassword(context);
        if (TextUtils.isEmpty(wifiName) || TextUtils.isEmpty(savedSSIDWithPassword)) {
            return null;
        }
        if (!wifiName.equals(getSavedSSID()) || !savedSSIDWithPassword.startsWith(wifiName)) {
            return null;
        }
        String password = savedSSIDWithPassword.substring(wifiName.length());
        return TextUtils.isEmpty(password) ? null : password;
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_wifi_name) {

            checkPermissionOrPushWiFiList();

        } else if (id == R.id.next_btn) {
            onNextBtn();
        } else if (id == R.id.passwordVisibility_iv) {
            // True while the text is masked, meaning this tap should reveal it.
            boolean isVisible = passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod;
            setSecureTextEntry(isVisible);
        }
    }

    /**
     * 设置是否对文字进行密码处理
     */
    private void setSecureTextEntry(boolean isVisible) {
        // Saves the cursor before swapping the transformation method and restores it afterwards,
        // so the cursor position is kept across the switch; position 0 is not restored, and
        // setSelection errors are only printed.
        int selection = passwordEt.getSelectionStart();
        if (isVisible) {
            passwordEt.setTransformationMethod(null);
            passwordVisibilityIv.setImageResource(R.drawable.visibility);
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisibilityIv.setImageResource(R.drawable.visibility_off);
        }
        if (selection > 0) {
            try {
                this.passwordEt.setSelection(selection);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private RxPermissions rxPermission;

    /**
     * RxPermissions is created once and reused; the returned disposable is kept so onDestroy can
     * cancel it. A refused permission reaches onFailure, which does nothing.
     */
    private void checkPermissionOrPushWiFiList() {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(this);
        }
        disposeable = requestLocationPermission(rxPermission, this, new FunCallback() {
            @Override
            public void onFailure(Throwable throwable) {

            }

            @Override
            public void onResponse(Response response) {
                // With location services off, the user is sent to location settings under
                // GPS_REQUEST_CODE, and onActivityResult rereads the network on return. Otherwise
                // the system Wi-Fi picker opens, and the connectivity receiver picks up the new
                // network.
                if (!NetworkUtil.checkGPSIsOpen()) {

                    Intent enableGPS = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(enableGPS, GPS_REQUEST_CODE);
                } else {
                    Intent wifiIntent = new Intent();
                    wifiIntent.setAction(android.net.wifi.WifiManager.ACTION_PICK_WIFI_NETWORK);
                    startActivity(wifiIntent);
                }
            }
        });
    }

    private Disposable disposeable;

    /**
     * The checks run in order: first a name recognised by isDeviceAPSSID, then an empty name, then
     * an empty password. An empty password asks for a second confirmation before the summary
     * dialog.
     */
    private void onNextBtn() {
        String currentSSID = connectedWifiTv.getText().toString();
        if (NetworkUtil.isDeviceAPSSID(currentSSID)) {
            ToastUtil.show(getString(R.string.Localizable_PleaseSwitchWIFI));
            return;
        }
        if (TextUtils.isEmpty(currentSSID)) {
            ToastUtil.show(getString(R.string.Localizable_pleaseconnectwifi) + "\n" + getString(R.string.auth_and_open_gps));
            return;
        }
        String password = passwordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            String warmTip = getString(R.string.Localizable_NoPasswordEntered);
            String tips = getString(R.string.Localizable_SSIDPasswordIsEmptyTips);
            DialogFragmentButton fragment = new DialogFragmentButton();
            fragment.setTitle(warmTip);
            fragment.setContent(tips);
            fragment.setLeftButtonText(getString(R.string.cancel));
            fragment.setRightButtonText(getString(R.string.just_continue));
            fragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onCenterButtonClick(View view) {

                }

                @Override
                public void onRightButtonClick(View view) {
                    showConfirmAlertView();
                }
            });
            fragment.show(getSupportFragmentManager(), "");
        } else {
            showConfirmAlertView();
        }
    }

    /**
     * The name and password are read once here and captured by the listener, so later edits do not
     * change what the confirm button passes on. A name containing "5G", such as "Home_5G", appends
     * a warning that the device does not support 5G Wi-Fi.
     */
    private void showConfirmAlertView() {
        String currentSSID = connectedWifiTv.getText().toString();
        String currentWiFiPassword = passwordEt.getText().toString();
        String tips5GWiFi = null;
        if (!TextUtils.isEmpty(currentSSID) && currentSSID.contains("5G")) {
            tips5GWiFi = getString(R.string.Localizable_DeviceNotSupport5GWiFiPleaseConfirm);
        }
        String warmTip = getString(R.string.warm_tip);
        // The format string receives the SSID and then the password as its two arguments.
        String tips = String.format(getString(R.string.Localizable_configWiFiInfoTips), currentSSID, currentWiFiPassword);
        if (tips5GWiFi != null) {
            tips += "\n\n" + tips5GWiFi;
        }

        DialogFragmentButton fragment = new DialogFragmentButton();
        fragment.setTitle(warmTip);
        fragment.setContent(tips);
        fragment.setLeftButtonText(getString(R.string.cancel));
        fragment.setRightButtonText(getString(R.string.confirm));
        fragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                pushNextActivity(currentSSID, currentWiFiPassword, obj);
            }
        });
        fragment.show(getSupportFragmentManager(), "");
    }

    /**
     * The base version only logs; subclasses override it to open the next screen.
     */
    protected void pushNextActivity(String currentSSID, String currentWiFiPassword, Object deviceData) {
        Log.d("SystemPermissionsHelper", "跳转到下一个页面");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the location-settings request triggers a refresh, whatever its resultCode.
        if (requestCode == GPS_REQUEST_CODE) {
            updateWiFiNameAndPassword();
        }

    }

    /**
     * 网络变化监控
     */
    public class ConnectChangeBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only when Wi-Fi is connected; other connectivity changes leave the fields
            // untouched.
            if (NetworkUtil.isWifiConnected(context)) {
                SelectConnectWiFiBaseActivity.this.updateWiFiNameAndPassword();
            }
        }

    }

}
