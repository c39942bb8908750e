/*
 * Lets the user confirm the phone's current Wi-Fi network and enter its password, then passes both
 * to WiFiLockNetworkConfigActivity. A connectivity broadcast receiver, registered in onResume and
 * removed in onPause, redraws the screen through changeWifiShow or nullWifiShow whenever the
 * connection changes. A password cached by SSIDWithPasswordCache is filled in when it matches the
 * current SSID. When the SSID cannot be read, the flow goes through location permission and the
 * system location settings before trying again. The ignore button instead returns to MainActivity
 * showing the lock passed in the LockInfo extra.
 */
package com.alvalix.smart.activity.addhxjdevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.databinding.ActivityHxjSelectWifiBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.bo.DoorLockInfo;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;

public class SelectCurrentWifiInfoActivity extends BaseActivity implements SystemPermissionsHelper {

    /**
     * Request code for the location settings screen; onActivityResult matches on it to refresh the
     * Wi-Fi display when the user comes back.
     */
    private static final int GPS_REQUEST_CODE = 10;
    NavigationBar navigationBar;
    ImageView changeWifiImg;
    EditText passwordEt;
    ImageView passwordVisibilityIv;
    Button nextBtn;
    Button ignoreBtn;
    TextView connectedWifiTv;

    private RxPermissions rxPermission;
    private MediaPlayer ringtone;

    /**
     * Read once in onCreate; changeWifiShow treats it as the SSID followed directly by the
     * password.
     */
    private String ssidAndPassword;
    private int networkId;
    /**
     * SSID last read in changeWifiShow; nextBtnFunc checks it for the unreadable marker, and
     * returnResult forwards it.
     */
    private String strSsid;
    /**
     * Holds the location-permission subscription from checkPermissionAndGPS so that onDestroy can
     * dispose it.
     */
    private Disposable disposeable;
    private WifiManager wifiManager;

    ConnectChangeBroadcast mChangeBroadcast = new ConnectChangeBroadcast();

    /**
     * Runs on each connectivity change while registered. A Wi-Fi connection redraws the SSID and
     * buttons; anything else hides the change and next controls.
     */
    public class ConnectChangeBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isWifi = NetworkUtil.isWifiConnected(context);
            if (isWifi)
                changeWifiShow();
            else
                nullWifiShow();
        }
    }

    /**
     * Creates the RxPermissions instance on first use and keeps the returned subscription. Once
     * location permission is granted, it either opens the system location settings for a result
     * when NetworkUtil reports GPS off, or re-reads the SSID at once. A denied permission leaves
     * the screen unchanged.
     */
    private void checkPermissionAndGPS() {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(this);
        }
        disposeable = requestLocationPermission(rxPermission, this, new FunCallback() {
            @Override
            public void onResponse(Response response) {

                if (!NetworkUtil.checkGPSIsOpen()) {
                    Intent intent2 = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent2, GPS_REQUEST_CODE);
                } else {
                    changeWifiShow();
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    private void getContentView() {
        ActivityHxjSelectWifiBinding binding = ActivityHxjSelectWifiBinding.inflate(getLayoutInflater());
        navigationBar = binding.nav;
        connectedWifiTv = binding.connectedWifiTv;
        changeWifiImg = binding.changeWifiImg;
        passwordEt = binding.passwordEt;
        passwordVisibilityIv = binding.passwordVisibilityIv;
        nextBtn = binding.btnNext;
        ignoreBtn = binding.btnIgnore;
        binding.changeWifiImg.setOnClickListener(this::onViewClicked);
        binding.btnNext.setOnClickListener(this::onViewClicked);
        binding.passwordVisibilityIv.setOnClickListener(this::onViewClicked);
        binding.btnIgnore.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        ssidAndPassword = SSIDWithPasswordCache.getSSIDWithPassword(context);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        initEvent();
    }

    /**
     * Re-reads the SSID on every call, so it reflects the network after a return from settings or
     * a connectivity change.
     */
    private void changeWifiShow() {
        strSsid = NetworkUtil.getCurentWifiSSID(context);
        connectedWifiTv.setText(strSsid);
        changeWifiImg.setVisibility(View.VISIBLE);
        nextBtn.setVisibility(View.VISIBLE);
        boolean showIgnoreBtn = getIntent().getBooleanExtra("ShowIgnoreBtn", true);
        ignoreBtn.setVisibility(showIgnoreBtn ? View.VISIBLE : View.GONE);

        // Replaces the onViewClicked listener set in getContentView, which has no case for this
        // button.
        ignoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popActivity();
            }
        });
        // Prefill example: with the cached value HomeNet12345678 and the SSID HomeNet, the
        // password is 12345678, the text after the first seven characters, and the cursor moves to
        // its end. An empty remainder leaves the field as it was.
        if (!TextUtils.isEmpty(strSsid) && !TextUtils.isEmpty(ssidAndPassword)) {
            if (strSsid.equals(SSIDWithPasswordCache.getSSID(context)) && ssidAndPassword.startsWith(strSsid)) {
                String password = ssidAndPassword.substring(strSsid.length());
                if (!TextUtils.isEmpty(password)) {
                    passwordEt.setText(password);
                    passwordEt.setSelection(password.length());
                }
            }
        }
        // When the SSID is unreadable, its text becomes an underlined, clickable prompt that
        // starts the permission and GPS flow. Otherwise the underline and clickability are
        // cleared, so a prompt left from an earlier call does not remain.
        if (strSsid != null && strSsid.contains("unknown ssid")) {// current SSID could not be read
            connectedWifiTv.setText(String.format("%s  %s", getString(R.string.current_wifi), getString(R.string.auth_and_open_gps)));
            connectedWifiTv.getPaint().setFlags(connectedWifiTv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
            connectedWifiTv.setClickable(true);
            connectedWifiTv.setOnClickListener(v -> checkPermissionAndGPS());
        } else {
            connectedWifiTv.getPaint().setFlags(connectedWifiTv.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            connectedWifiTv.setClickable(false);
        }
    }

    /**
     * Hides the change and next controls, so the next button cannot reach returnResult without a
     * Wi-Fi connection; the password field keeps its text.
     */
    public void nullWifiShow() {
        connectedWifiTv.setText(R.string.no_wifi);
        changeWifiImg.setVisibility(View.GONE);
        nextBtn.setVisibility(View.GONE);
    }

    private void initEvent() {
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registration here is paired with unregisterReceiver in onPause. Unregistering a receiver
        // that was never registered throws IllegalArgumentException, so the two calls must stay in
        // matching lifecycle methods. On TIRAMISU and later the receiver is registered as not
        // exported.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mChangeBroadcast, mIntentFilter);
        }
        // The returned player is kept so onPause can stop it; the sound starts again on every
        // resume.
        ringtone = AlarmUtils.startAlarm(R.raw.wifi_select, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mChangeBroadcast);
        AlarmUtils.stopAlarm(ringtone, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposeable != null && !disposeable.isDisposed()) {
            disposeable.dispose();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.changeWifi_img:
                Intent wifiIntent = new Intent();
                wifiIntent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(wifiIntent);
                break;
            case R.id.btn_next:
                nextBtnFunc();
                break;
            case R.id.passwordVisibility_iv:
                // True when the field is currently masked, so each tap flips between masked and
                // plain text.
                boolean isShowPwd = passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod;
                showPassword(isShowPwd);
                break;
        }
    }

    /**
     * An empty password only brings up a confirmation dialog. Choosing to continue follows the
     * same branch as a non-empty password, and cancel just closes the dialog. In both cases an
     * unreadable SSID goes back to checkPermissionAndGPS instead of moving on.
     */
    private void nextBtnFunc() {
        if (TextUtils.isEmpty(passwordEt.getText().toString())) {
            DialogFragmentButton dialog = new DialogFragmentButton();
            dialog.setTitle(getString(R.string.warm_tip));
            dialog.setContent(getString(R.string.wifi_password_empty_tip));
            dialog.setLeftButtonText(getString(R.string.cancel));
            dialog.setRightButtonText(getString(R.string.just_continue));
            dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onRightButtonClick(View view) {
                    if (!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")) {// current SSID could not be read
                        checkPermissionAndGPS();
                    } else {
                        returnResult();
                    }
                }

                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onCenterButtonClick(View view) {

                }
            });
            dialog.show(getSupportFragmentManager(), "");
        } else {
            if (!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")) {// current SSID could not be read
                checkPermissionAndGPS();
            } else {
                returnResult();
            }
        }
    }

    private void showPassword(boolean isShowPwd) {
        // Changing the transformation method resets the cursor, so its position is saved and
        // restored. Position 0 is not restored, and a failing setSelection is only logged.
        int position = passwordEt.getSelectionStart();
        if (isShowPwd) {
            passwordEt.setTransformationMethod(null);
            passwordVisibilityIv.setImageResource(R.drawable.visibility);
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisibilityIv.setImageResource(R.drawable.visibility_off);
        }
        if (position > 0) {
            try {
                passwordEt.setSelection(position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the SSID, the typed password, NeedUpdateTokenId (default false) and the LockInfo
     * extra unchanged, then finishes, so Back from the config screen skips this one. networkId is
     * taken from the current connection info when it is available.
     */
    private void returnResult() {
        WifiInfo current = wifiManager.getConnectionInfo();
        if (current != null)
            networkId = current.getNetworkId();

        String passwd = passwordEt.getText().toString();
        Intent intent;

        intent = new Intent(SelectCurrentWifiInfoActivity.this, WiFiLockNetworkConfigActivity.class);
        intent.putExtra("NeedUpdateTokenId", getIntent().getBooleanExtra("NeedUpdateTokenId", false));
        intent.putExtra("SSID", strSsid);
        intent.putExtra("Password", passwd);
        intent.putExtra("LockInfo", getIntent().getSerializableExtra("LockInfo"));
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SelectCurrentWifiInfoActivity.GPS_REQUEST_CODE:
                changeWifiShow();
                break;
        }
    }

    /**
     * Saves the lock id from the LockInfo extra as the cached lock, opens MainActivity with that
     * id under show_default, and finishes this screen. It needs the LockInfo extra to be present
     * whenever the ignore button is shown.
     */
    private void popActivity(){
        DoorLockInfo lockInfo = (DoorLockInfo) getIntent().getSerializableExtra("LockInfo");
        LockIdCache.saveLockId(context,lockInfo.getLockId());
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("show_default",lockInfo.getLockId());
        startActivity(intent);
        finish();
    }
}
