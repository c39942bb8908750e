/*
 * Collects the Wi-Fi network and password to pass to the next device-setup screen. onCreate binds
 * the views and reads the cached SSID/password string once. A connectivity receiver, live only
 * between onResume and onPause, calls changeWifiShow or nullWifiShow. changeWifiShow records the
 * current SSID in strSsid, pre-fills a cached password, and turns the SSID label into a
 * location/GPS prompt when the platform withholds the network name. The next button either runs
 * that permission/GPS check or calls returnResult, which picks the target screen from the "type"
 * extra.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.databinding.ActivitySelectWifiInfoBinding;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.util.StringUtil;

import io.reactivex.rxjava3.disposables.Disposable;

public class AddWifiBoxSelectWifiActivity extends BaseActivity implements SystemPermissionsHelper {

    NavigationBar navigationBar;
    TextView selectWifiMainTips;
    TextView selectWifiSubTips;
    TextView connectedWifiTv;
    ImageView changeWifiImg;
    EditTextWithCompound passwordEt;
    ImageView passwordVisibilityIv;
    LinearLayout wifiUnconnectedLl;
    Button nextBtn;
    LinearLayout wifiConnectedLl;
    ImageView boxWifiIv;

    /**
     * Registered in onResume and unregistered in onPause, so Wi-Fi changes refresh the screen only
     * while the activity is in the foreground.
     */
    ConnectChangeBroadcast mChangeBroadcast = new ConnectChangeBroadcast();

    /**
     * One cached string holding an SSID followed directly by its password; it is read once in
     * onCreate and parsed in changeWifiShow.
     */
    private String ssidAndPassword;
    /**
     * Set only by changeWifiShow, so it stays null until a connected state has been shown at least
     * once.
     */
    private String strSsid;
    /**
     * Held so onDestroy can dispose the pending location-permission request if the activity goes
     * away first.
     */
    private Disposable disposeable;
    private WifiManager wifiManager;
    /**
     * Starts at 0 and is overwritten only when returnResult gets a non-null WifiInfo.
     */
    private int networkId;
    private static final int GPS_REQUEST_CODE = 10;

    /**
     * Read from the launching intent with a default of 0; returnResult treats every value other
     * than 1 alike.
     */
    private int type;//1ap   2一键添加

    /**
     * Asks for location permission; once it is granted, either opens the system location settings
     * (the result returns through onActivityResult) or redraws the Wi-Fi section at once if GPS is
     * already on.
     */
    private void checkPermissionAndGPS() {
        disposeable = requestLocationPermission(AddWifiBoxSelectWifiActivity.this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (!NetworkUtil.checkGPSIsOpen()) {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, GPS_REQUEST_CODE);
                } else {
                    changeWifiShow();
                }
            }

            @Override
            public void onFailure(Throwable e) {

            }

        });
    }


    /**
     * Must run before anything else touches the view fields, because they stay null until the
     * binding is inflated here; all three clickable views share onViewClicked.
     */
    private void getContentView(){
        ActivitySelectWifiInfoBinding mBinding = ActivitySelectWifiInfoBinding.inflate(getLayoutInflater());
        navigationBar = mBinding.navigationBar2;
        selectWifiMainTips = mBinding.selectWifiMainTips;
        selectWifiSubTips = mBinding.selectWifiSubTips;
        connectedWifiTv = mBinding.connectedWifiTv;
        changeWifiImg = mBinding.changeWifiImg;
        passwordEt = mBinding.passwordEt;
        passwordVisibilityIv = mBinding.passwordVisibilityIv;
        wifiUnconnectedLl = mBinding.wifiUnconnectedLl;
        nextBtn = mBinding.nextBtn;
        wifiConnectedLl = mBinding.wifiConnectedLl;
        boxWifiIv = mBinding.boxWifiIv;
        mBinding.changeWifiImg.setOnClickListener(v -> this.onViewClicked(v));
        mBinding.nextBtn.setOnClickListener(v -> this.onViewClicked(v));
        mBinding.passwordVisibilityIv.setOnClickListener(v -> this.onViewClicked(v));
        setContentView(mBinding.getRoot());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        type = getIntent().getIntExtra("type", 0);

        selectWifiMainTips.setText(R.string.select_current_wifi);
        selectWifiSubTips.setText(R.string.input_wifi_pwd);

        // Read only here, so the cache is not re-read later in this activity's life.
        ssidAndPassword = SSIDWithPasswordCache.getSSIDWithPassword(context);

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        initEvent();
    }


    /**
     * Inner class so it can call the activity's display methods directly; any connectivity change
     * redraws either the connected or the not-connected layout.
     */
    public class ConnectChangeBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(NetworkUtil.isWifiConnected(context)){
                changeWifiShow();
            }else{
                nullWifiShow();
            }

        }
    }


    /**
     * Reads the current SSID, shows the connected layout, then applies the cached password and the
     * GPS prompt, in that order.
     */
    private void changeWifiShow() {
        strSsid  = NetworkUtil.getCurentWifiSSID(context);
        connectedWifiTv.setText(strSsid);
        changeWifiImg.setVisibility(View.VISIBLE);
        wifiConnectedLl.setVisibility(View.VISIBLE);
        wifiUnconnectedLl.setVisibility(View.GONE);

        // The password is whatever follows the first strSsid.length() characters of the cache; for
        // example, SSID "HomeNet" with cache "HomeNet12345678" gives "12345678". If nothing
        // follows the SSID, the field keeps its current text.
        if(!StringUtil.isEmpty(strSsid) && !StringUtil.isEmpty(ssidAndPassword) && strSsid.equals(SSIDWithPasswordCache.getSSID(context)) && ssidAndPassword.startsWith(strSsid)){
            String passwordStr = ssidAndPassword.substring(strSsid.length());
            if(!StringUtil.isEmpty(passwordStr)){
                passwordEt.setText(passwordStr);
                passwordEt.setSelection(passwordStr.length());
            }
        }
        // The platform reports an unknown SSID when it withholds the network name, which is tied
        // to location access. In that case the label becomes an underlined link that runs the
        // permission and GPS check again.
        if(strSsid!=null && strSsid.contains("unknown ssid")){
            connectedWifiTv.setText(String.format("%s  %s", getString(R.string.current_wifi), getString(R.string.auth_open_gps)));
            connectedWifiTv.getPaint().setFlags(connectedWifiTv.getPaint().getFlags() | TextPaint.UNDERLINE_TEXT_FLAG);
            connectedWifiTv.setClickable(true);
            connectedWifiTv.setOnClickListener(v -> checkPermissionAndGPS());
        }else{
            // The flags and clickability are reset because the same TextView may have been turned
            // into a link by an earlier call.
            connectedWifiTv.getPaint().setFlags(connectedWifiTv.getPaint().getFlags() & ~TextPaint.UNDERLINE_TEXT_FLAG);
            connectedWifiTv.setClickable(false);
        }
    }
    /**
     * Leaves strSsid and the password field unchanged, so their old values survive a disconnect.
     */
    public void nullWifiShow() {
        connectedWifiTv.setText(R.string.no_wifi);
        changeWifiImg.setVisibility(View.GONE);
        wifiConnectedLl.setVisibility(View.GONE);
        wifiUnconnectedLl.setVisibility(View.VISIBLE);
    }

    /**
     * Starts masked; showPassword uses the current transformation method as its toggle state.
     */
    private void initEvent() {
        passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @Override
    protected void onResume() {
        super.onResume();
        // No immediate refresh is done in onResume; the display updates when this receiver runs.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mChangeBroadcast, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mChangeBroadcast, filter);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Must stay paired with the registration in onResume, because unregistering a receiver
        // that is not registered throws.
        unregisterReceiver(mChangeBroadcast);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(disposeable!=null && !disposeable.isDisposed()){
            disposeable.dispose();
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.next_btn:
                nextBtnFunc();
                break;
            case R.id.changeWifi_img:
                Intent intent = new Intent();
                intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                startActivity(intent);
                break;
            case R.id.passwordVisibility_iv:
                // Passes true while the text is masked, so each tap flips between hidden and
                // shown.
                showPassword(passwordEt.getTransformationMethod() instanceof PasswordTransformationMethod);
                break;
        }
    }

    private void nextBtnFunc() {
        // An empty password is allowed only after the user confirms through the dialog's right
        // button; both paths then run the same SSID check.
        if(StringUtil.isEmpty(passwordEt.getText().toString())){
            DialogFragmentButton dialog = new DialogFragmentButton();
            dialog.setTitle(getString(R.string.warm_tip));
            dialog.setContent(getString(R.string.wifi_password_empty_tip));
            dialog.setLeftButtonText(getString(R.string.cancel));
            dialog.setRightButtonText(getString(R.string.just_continue));
            dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    // The check is needed because the SSID may still be unknown, and returnResult
                    // would otherwise send that placeholder on as the network name.
                    if(!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")){
                        checkPermissionAndGPS();
                    }else{
                        returnResult();
                    }
                }

                @Override
                public void onCenterButtonClick(View v) {

                }

                @Override
                public void onLeftButtonClick(View v) {

                }
            });
            dialog.show(getSupportFragmentManager(), "");

        }else{
            if(!TextUtils.isEmpty(strSsid) && strSsid.contains("unknown ssid")){
                checkPermissionAndGPS();
            }else{
                returnResult();
            }
        }

    }

    /**
     * Changing the transformation method moves the cursor, so the earlier selection start is saved
     * first and restored afterwards.
     */
    private void showPassword(boolean isShowPassword) {
        int lastSelectionPosition = passwordEt.getSelectionStart();
        if (isShowPassword) {
            passwordEt.setTransformationMethod(null);
            passwordVisibilityIv.setImageResource(R.drawable.visibility);
        } else {
            passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            passwordVisibilityIv.setImageResource(R.drawable.visibility_off);
        }
        // A position of 0 is not restored; a failure while restoring is only printed and the
        // toggle still takes effect.
        if (lastSelectionPosition > 0) {
            try {
                passwordEt.setSelection(lastSelectionPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Records the network id of the current connection before starting the next screen.
     */
    private void returnResult() {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo != null) {
            networkId = wifiInfo.getNetworkId();
        }
        // Type 1 goes to AddwifiBoxApActivity and is the only route that also receives networkId;
        // all other values, including the default 0, go to AddWifiBoxConfigActivity with just the
        // SSID and password.
        if(type == 1){
            Intent intent = new Intent(context, AddwifiBoxApActivity.class);
            intent.putExtra("ssid", strSsid);
            intent.putExtra("password", passwordEt.getText().toString());
            intent.putExtra("networkId", networkId);
            startActivity(intent);
        }else{

            Intent intent = new Intent(context, AddWifiBoxConfigActivity.class);
            intent.putExtra("ssid", strSsid);
            intent.putExtra("password", passwordEt.getText().toString());
            startActivity(intent);
        }




    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs whatever the result code, so returning from location settings re-reads the SSID.
        if (requestCode == GPS_REQUEST_CODE) {
            changeWifiShow();
        }
    }
}
