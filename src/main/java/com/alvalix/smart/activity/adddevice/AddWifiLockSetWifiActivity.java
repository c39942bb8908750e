/*
 * Lets the user confirm which Wi-Fi network the lock will join and enter its password. onResume,
 * and a connectivity receiver registered only while the screen is resumed, post CHANGE_WIFI or
 * NO_WIFI to the handler. The handler redraws the panel, reads the current SSID into strSsid and
 * prefills the password from the cached SSID-and-password string. When the SSID cannot be read,
 * the label links to checkPermissionAndGPS, and returning from location settings posts CHANGE_WIFI
 * again. Next, after an optional empty-password warning, either repeats that check or calls
 * startConfig, which sends SSID, password and network id to AddWifiLockConfirmActivity.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.util.StringUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddWifiLockSetWifiActivity extends BaseActivity implements View.OnClickListener, DialogFragmentButton.OnButtonClickListener , SystemPermissionsHelper {

    private View preview_tv;
    private ImageView boxWifi_iv;
    private View next_btn;
    private TextView connectedWifi_tv, changeWifi_tv;
    private EditTextWithCompound password_et;
    private ImageView passwordVisibility_iv;
    private View wifiConnected_ll, wifiUnconnected_ll;

    /**
     * Created once with the activity, so onResume and onPause register and unregister the same
     * instance every time.
     */
    ConnecteChangeBroadcast mChangeBroadcast = new ConnecteChangeBroadcast();

    private WifiManager wifiManager;
    /**
     * Stays -1 until startConfig reads a network id from the connection info; that value is what
     * AddWifiLockConfirmActivity receives.
     */
    private int networkId = -1;
    /**
     * Handler message codes: CHANGE_WIFI redraws the connected panel, NO_WIFI the unconnected one.
     */
    private static final int CHANGE_WIFI = 1;
    private static final int NO_WIFI = 2;

    private String strSsid;
    /**
     * Cached string read once in onCreate; the handler treats it as an SSID immediately followed
     * by its password.
     */
    private String ssidAndPassword;

    /**
     * Request code for the location settings screen, matched in onActivityResult.
     */
    private int GPS_REQUEST_CODE  = 10;

    /**
     * Every UI update for a connection change goes through this handler, so the receiver,
     * onResume, the GPS callback and onActivityResult only post message codes. The no-argument
     * constructor binds it to the looper of the thread that creates the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_WIFI: {
                    // The SSID is read again on every CHANGE_WIFI, so strSsid holds the latest
                    // value when next_btn and startConfig use it.
                    strSsid = NetworkUtil.getCurentWifiSSID(context);
                    boxWifi_iv.setImageResource(R.drawable.connected_wifi);
                    connectedWifi_tv.setText("WI-FI：" + strSsid);
                    changeWifi_tv.setVisibility(View.VISIBLE);
                    wifiConnected_ll.setVisibility(View.VISIBLE);
                    wifiUnconnected_ll.setVisibility(View.GONE);

                    // If the current SSID is the saved one, everything after its first
                    // strSsid.length() characters becomes the password. Example: cache
                    // "HomeNet12345678" and SSID "HomeNet" give substring(7) = "12345678", and the
                    // cursor is placed after it. An empty remainder leaves the field untouched.
                    if (!StringUtil.isEmpty(strSsid) && !StringUtil.isEmpty(ssidAndPassword)) {
                        if (strSsid.equals(SSIDWithPasswordCache.getSSID(context)) && ssidAndPassword.startsWith(strSsid)) {
                            String password = ssidAndPassword.substring(strSsid.length());
                            if (!StringUtil.isEmpty(password)) {
                                password_et.setText(password);
                                password_et.setSelection(password.length());
                            }
                        }
                    }

                    // An SSID containing "unknown ssid" is treated as unreadable. The label then
                    // asks for GPS and becomes an underlined, clickable link to the permission and
                    // GPS check.
                    if (strSsid != null && strSsid.contains("unknown ssid")){
                        connectedWifi_tv.setText(getString(R.string.current_wifi) + "  " + getString(R.string.auth_open_gps));
                        connectedWifi_tv.getPaint().setFlags(connectedWifi_tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                        connectedWifi_tv.setClickable(true);
                        connectedWifi_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkPermissionAndGPS();
                            }
                        });
                    }else {
                        // A readable SSID clears any link state left by an earlier refresh.
                        // setClickable(false) stops the listener from firing, and clearing the
                        // underline flag removes the underline.
                        connectedWifi_tv.setClickable(false);
                        connectedWifi_tv.getPaint().setFlags(connectedWifi_tv.getPaint().getFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
                    }
                }
                break;
                case NO_WIFI: {
                    boxWifi_iv.setImageResource(R.drawable.unconnected_wifi);
                    connectedWifi_tv.setText(R.string.no_wifi);
                    changeWifi_tv.setVisibility(View.GONE);
                    wifiConnected_ll.setVisibility(View.GONE);
                    wifiUnconnected_ll.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    };
    private void checkPermissionAndGPS(){
        // requestLocationPermission comes from SystemPermissionsHelper. The onFailure callback is
        // empty, so a failed request leaves the screen as it is.
        requestLocationPermission(this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                // With GPS off, location settings open for a result so onActivityResult can
                // refresh. With GPS on, a refresh is posted at once so the SSID can be read again.
                if (!NetworkUtil.checkGPSIsOpen()){
                    Intent intent=new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent,GPS_REQUEST_CODE);
                }else {
                    handler.sendEmptyMessage(CHANGE_WIFI);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_lock_set_wifi);
        // Loaded before the first refresh in onResume, so the first CHANGE_WIFI can already
        // prefill the password.
        ssidAndPassword = SSIDWithPasswordCache.getSSIDWithPassword(context);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(AddWifiLockSetWifiActivity.this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        preview_tv = findViewById(R.id.preview_tv);
        boxWifi_iv = findViewById(R.id.boxWifi_iv);
        next_btn = findViewById(R.id.next_btn);
        connectedWifi_tv = findViewById(R.id.connectedWifi_tv);
        changeWifi_tv = findViewById(R.id.changeWifi_tv);
        wifiConnected_ll = findViewById(R.id.wifiConnected_ll);
        wifiUnconnected_ll = findViewById(R.id.wifiUnconnected_ll);
        password_et = findViewById(R.id.password_et);
        password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());//设置为密码反面
        passwordVisibility_iv = findViewById(R.id.passwordVisibility_iv);
    }

    private void initEvent() {
        preview_tv.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        changeWifi_tv.setOnClickListener(this);
        passwordVisibility_iv.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // From API 33 the receiver is registered as not exported; older versions use the plain
        // call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, filter, RECEIVER_NOT_EXPORTED);
        }else {
            registerReceiver(mChangeBroadcast, filter);
        }

        // Posting the current state directly makes the panel correct on every resume, including
        // after the system Wi-Fi picker, without waiting for a broadcast.
        if (NetworkUtil.isWifiConnected(context)) {
            handler.sendEmptyMessage(CHANGE_WIFI);
        } else {
            handler.sendEmptyMessage(NO_WIFI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay balanced with the registration in onResume, because unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(mChangeBroadcast);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview_tv:
                finish();
                break;
            case R.id.changeWifi_tv:
                // Opens the system Wi-Fi picker. The new network is picked up by the receiver, or
                // by onResume when the user comes back.
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
                break;
            case R.id.passwordVisibility_iv: {
                // The field is masked while its transformation is a PasswordTransformationMethod,
                // so true means it should now be revealed.
                boolean flag = (password_et.getTransformationMethod() instanceof PasswordTransformationMethod);
                showPassword(flag);
            }
            break;
            case R.id.next_btn:
                // An empty password is allowed only after the dialog. Its right button goes
                // through onRightButtonClick, which continues like a non-empty password;
                // onLeftButtonClick does nothing.
                if (StringUtil.isEmpty(password_et.getText().toString())) {
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.warm_tip));
                    dialogFragmentButton.setContent(getString(R.string.wifi_password_empty_tip));
                    dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                    dialogFragmentButton.setRightButtonText(getString(R.string.just_continue));
                    dialogFragmentButton.setOnButtonClickListener(this);
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                } else {
                    // With an unreadable SSID the flow does not advance. It asks for location
                    // access and GPS so the real SSID can be read, and the user must press next
                    // again.
                    if (!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")){
                        checkPermissionAndGPS();

                    }else {
                        startConfig();
                    }

                }
                break;

        }
    }

    /**
     * The selection start is saved because changing the transformation method can move the cursor.
     * It is restored only when past position 0, and any exception from setSelection is caught and
     * printed.
     */
    private void showPassword(boolean hasTransformation) {
        int index = password_et.getSelectionStart();
        if (hasTransformation) {
            password_et.setTransformationMethod(null);
            passwordVisibility_iv.setImageResource(R.drawable.visibility);
        } else {
            password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisibility_iv.setImageResource(R.drawable.visibility_off);
        }
        if (index > 0) {
            try {
                password_et.setSelection(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void startConfig() {
        // If the connection info is null, networkId keeps its previous value, which is -1 on the
        // first call.
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            networkId = wifiInfo.getNetworkId();
        }

        Intent intent = new Intent(context, AddWifiLockConfirmActivity.class);
        intent.putExtra("ssid", strSsid);
        intent.putExtra("password", password_et.getText().toString());
        intent.putExtra("networkId", networkId);
        // This screen is not finished, so back from the confirmation screen returns here with the
        // password still entered.
        startActivity(intent);
    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        // Same routing as the non-empty branch of next_btn, reached once the user chooses to
        // continue with an empty password.
        if (!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")){
            checkPermissionAndGPS();

        }else {
            startConfig();
        }
    }

    /**
     * Turns each connectivity broadcast into the matching redraw message. It is an inner class so
     * it can reach the activity's handler.
     */
    public class ConnecteChangeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isWifiConnected(context)) {
                handler.sendEmptyMessage(CHANGE_WIFI);
            } else {
                handler.sendEmptyMessage(NO_WIFI);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refresh is posted whatever the result code, because the only way to know whether GPS
        // was turned on is to read the SSID again.
        if (requestCode == GPS_REQUEST_CODE){
            handler.sendEmptyMessage(CHANGE_WIFI);
        }
    }
}
