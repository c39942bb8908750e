/*
 * Collects Wi-Fi credentials for several setup flows, chosen by the "source" extra. The
 * connectivity receiver and onResume only post CHANGE_WIFI or NO_WIFI messages. The handler then
 * redraws the screen, records strSsid and pre-fills a cached password. The next button and the
 * confirmation dialog share one check: if the SSID is hidden, a location-permission and GPS
 * request runs first. Otherwise gotoAirlink forwards the SSID, the password and any camera details
 * to the screen that matches the source.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.camera.AddYsCameraConfigActivity;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.util.StringUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddWifiBoxWifiActivity extends BaseActivity implements View.OnClickListener, DialogFragmentButton.OnButtonClickListener, SystemPermissionsHelper {

    private View next_btn;
    private View preview_tv;
    private TextView connectedWifi_tv;
    private ImageView boxWifi_iv;
    private View wifiConnected_ll;
    private View wifiUnconnected_ll;
    private EditTextWithCompound password_et;
    private ImageView passwordVisibility_iv;
    private TextView no_wifi_tip_tv;

    /**
     * Registered in onResume and unregistered in onPause, so updates arrive only while the
     * activity is in the foreground.
     */
    ConnecteChangeBroadcast mChangeBroadcast = new ConnecteChangeBroadcast();
    private static final int CHANGE_WIFI = 1;
    private static final int NO_WIFI = 2;

    /**
     * Matched in onActivityResult to spot the return from the location settings screen.
     */
    private int GPS_REQUEST_CODE = 10;

    /**
     * All four come from the launching intent and may be null. source picks the no-Wi-Fi tip and
     * the next screen, and the other three are passed on only in the camera flow.
     */
    private String serial,verifyCode,model,source;
    /**
     * All display changes for a Wi-Fi state go through this handler, so the receiver, onResume,
     * the permission callback and onActivityResult share one drawing path.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case CHANGE_WIFI:
                    // Re-reads the SSID on every CHANGE_WIFI; strSsid stays null until this branch
                    // has run once.
                    strSsid = NetworkUtil.getCurentWifiSSID(context);
                    boxWifi_iv.setImageResource(R.drawable.connected_wifi);
                    connectedWifi_tv.setText(getString(R.string.current_wifi) + "  " + strSsid);
                    wifiConnected_ll.setVisibility(View.VISIBLE);
                    wifiUnconnected_ll.setVisibility(View.GONE);

                    // Read again on each message, unlike a one-time read, so cache changes made
                    // while paused are seen. The password is the text after the first
                    // strSsid.length() characters, e.g. SSID "HomeNet" and cache "HomeNet12345678"
                    // give "12345678".
                    String ssidAndPassword = SSIDWithPasswordCache.getSSIDWithPassword(context);
                    if(!StringUtil.isEmpty(strSsid) && !StringUtil.isEmpty(ssidAndPassword) && strSsid.equals(SSIDWithPasswordCache.getSSID(context)) && ssidAndPassword.startsWith(strSsid)){
                        String passwordStr = ssidAndPassword.substring(strSsid.length());
                        if(!StringUtil.isEmpty(passwordStr)){
                            password_et.setText(passwordStr);
                            password_et.setSelection(passwordStr.length());
                        }
                    }
                    // An unknown SSID means the platform withheld the network name. The label then
                    // becomes an underlined link that runs the location-permission and GPS check.
                    if(strSsid!=null && strSsid.contains("unknown ssid")){
                        connectedWifi_tv.setText(getString(R.string.current_wifi) + "  " + getString(R.string.auth_open_gps));
                        connectedWifi_tv.getPaint().setFlags(connectedWifi_tv.getPaint().getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
                        connectedWifi_tv.setClickable(true);
                        connectedWifi_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                checkPerAndGPS();
                            }
                        });
                    }else{
                        // Reset because the same TextView may have been made a link by an earlier
                        // message.
                        connectedWifi_tv.setClickable(false);
                        connectedWifi_tv.getPaint().setFlags(connectedWifi_tv.getPaint().getFlags() & ~TextPaint.UNDERLINE_TEXT_FLAG);
                    }
                    break;
                case NO_WIFI:
                    boxWifi_iv.setImageResource(R.drawable.unconnected_wifi);
                    connectedWifi_tv.setText(R.string.no_wifi);
                    wifiConnected_ll.setVisibility(View.GONE);
                    wifiUnconnected_ll.setVisibility(View.VISIBLE);
                    // Only the "addCatEye" source swaps the tip text; a null source is handled by
                    // the emptiness check.
                    if(!StringUtil.isEmpty(source) && source.equals("addCatEye")){
                        no_wifi_tip_tv.setText(R.string.catEye_no_wifi_tip);
                    }
                    break;
            }
        }
    };

    private String strSsid;

    /**
     * After location permission is granted, opens location settings when GPS is off, or redraws
     * the connected state at once when GPS is on. Unlike the other flows, the returned disposable
     * is not kept.
     */
    private void checkPerAndGPS() {
        requestLocationPermission(AddWifiBoxWifiActivity.this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (!NetworkUtil.checkGPSIsOpen()) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                } else {
                    handler.sendEmptyMessage(CHANGE_WIFI);
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_box_wifi);
        serial = getIntent().getStringExtra("serial");
        verifyCode = getIntent().getStringExtra("verifyCode");
        model =  getIntent().getStringExtra("model");
        source =  getIntent().getStringExtra("source");
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        preview_tv = findViewById(R.id.preview_tv);
        boxWifi_iv = findViewById(R.id.boxWifi_iv);
        boxWifi_iv.setImageResource(R.drawable.box_wifi);
        next_btn = findViewById(R.id.next_btn);
        connectedWifi_tv = findViewById(R.id.connectedWifi_tv);
        wifiConnected_ll = findViewById(R.id.wifiConnected_ll);
        wifiUnconnected_ll = findViewById(R.id.wifiUnconnected_ll);
        password_et = findViewById(R.id.password_et);
        // Starts masked; showPassword reads the current transformation method as its toggle state.
        password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        passwordVisibility_iv = findViewById(R.id.passwordVisibility_iv);
        no_wifi_tip_tv = findViewById(R.id.no_wifi_tip_tv);

    }

    private void initEvent() {
        // The activity is the single click listener for all three views, and onClick tells them
        // apart by id.
        preview_tv.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        passwordVisibility_iv.setOnClickListener(this);

    }

    /**
     * Registers the receiver and also posts the current state directly, so the screen is correct
     * on every resume even before a broadcast arrives.
     */
    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mChangeBroadcast, filter);
        }


        if(NetworkUtil.isWifiConnected(context)){
            handler.sendEmptyMessage(CHANGE_WIFI);
        }else{
            handler.sendEmptyMessage(NO_WIFI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering an
        // unregistered receiver throws.
        unregisterReceiver(mChangeBroadcast);
    }



    /**
     * Does no drawing itself; it only posts the matching message to the handler.
     */
    public class ConnecteChangeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(NetworkUtil.isWifiConnected(context)){
                handler.sendEmptyMessage(CHANGE_WIFI);
            }else{
                handler.sendEmptyMessage(NO_WIFI);
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_tv:
                finish();
                break;

            case R.id.next_btn:
                // With an empty password the dialog is shown and the activity handles its buttons;
                // only the right button continues, through onRightButtonClick.
                if(StringUtil.isEmpty(password_et.getText().toString())){
                    DialogFragmentButton dialog = new DialogFragmentButton();
                    dialog.setTitle(getString(R.string.warm_tip));
                    dialog.setContent(getString(R.string.wifi_password_empty_tip));
                    dialog.setLeftButtonText(getString(R.string.cancel));
                    dialog.setRightButtonText(getString(R.string.just_continue));
                    dialog.setOnButtonClickListener(this);
                    dialog.show(getSupportFragmentManager(), "");
                }else{
                    // Stops a hidden SSID from being forwarded as the network name; the user is
                    // sent to grant location access instead.
                    if(!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")){
                        checkPerAndGPS();
                    }else{
                        gotoAirlink();
                    }
                }
                break;
            case R.id.passwordVisibility_iv:
                // Passes true while masked, so each tap flips between hidden and visible text.
                showPassword(password_et.getTransformationMethod() instanceof PasswordTransformationMethod);
                break;
        }
    }


    /**
     * Saves the selection start first because changing the transformation method moves the cursor.
     * A position of 0 is not restored, and a failed restore is only printed.
     */
    private void showPassword(boolean isShowPassword) {
        int lastSelectionPosition = password_et.getSelectionStart();
        if (isShowPassword) {
            password_et.setTransformationMethod(null);
            passwordVisibility_iv.setImageResource(R.drawable.visibility);
        } else {
            password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisibility_iv.setImageResource(R.drawable.visibility_off);
        }
        if (lastSelectionPosition > 0) {
            try {
                password_et.setSelection(lastSelectionPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * "configYs" goes to AddYsCameraConfigActivity with the serial, verify code and model.
     * "addWifiLock" goes to ApConfigActivity. Any other source, including null, goes to
     * AddWifiBoxConfigActivity. Every route carries the SSID and the typed password.
     */
    private void gotoAirlink() {
        if(!StringUtil.isEmpty(source) && source.equals("configYs")){
            Intent intent = new Intent(context, AddYsCameraConfigActivity.class);
            intent.putExtra("serial", serial);
            intent.putExtra("verifyCode", verifyCode);
            intent.putExtra("model", model);
            intent.putExtra("ssid", strSsid);
            intent.putExtra("password", password_et.getText().toString());
            startActivity(intent);
        }else if(!StringUtil.isEmpty(source) && source.equals("addWifiLock")){
            Intent intent = new Intent(context, ApConfigActivity.class);
            intent.putExtra("ssid", strSsid);
            intent.putExtra("password", password_et.getText().toString());
            startActivity(intent);
        }else{
            Intent intent = new Intent(context, AddWifiBoxConfigActivity.class);
            intent.putExtra("ssid", strSsid);
            intent.putExtra("password", password_et.getText().toString());
            startActivity(intent);
        }

    }

    /**
     * Does nothing here; only the right button continues the flow.
     */
    @Override
    public void onLeftButtonClick(View v) {

    }

    @Override
    public void onRightButtonClick(View v) {
        if(!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")){
            checkPerAndGPS();
        }else{
            gotoAirlink();
        }
    }

    @Override
    public void onCenterButtonClick(View v) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code, so coming back from location settings re-reads the SSID
        // through the handler.
        if (requestCode == GPS_REQUEST_CODE) {
            handler.sendEmptyMessage(CHANGE_WIFI);
        }
    }
}
