/*
 * Shows reset or restart instructions for the chosen gateway type and routes the user to the next
 * step. Types 1, 3 and 4 and a default branch pick the image and tip text. For type 4 the next
 * button chains location permission, BLE permission and a BLE readiness check before opening a BLE
 * scan list. Other types go to AddH1GatewayMainActivity when no lock id was given, or to
 * Hxj01BindToH1MainActivity when a lock id was given. A setup time from the intent, or else the
 * current NTP seconds, is passed on with the serial and lock id.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.Hxj01BindToH1MainActivity;
import com.alvalix.smart.activity.addhxjdevice.scanneardevice.BLEScanDeviceListActivity;
import com.alvalix.smart.databinding.ActivityAddH1MainPreBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.core.NtpTimeInstance;
import com.tbruyelle.rxpermissions3.RxPermissions;

public class AddH1GatewayMainPreActivity extends BaseActivity implements SystemPermissionsHelper {

    NavigationBar navigationBar;
    ImageView addGatewayPreIv;
    TextView tipsTextView;
    Button nextBtn;

    private String mDeviceSeq;
    private MediaPlayer ringtone;
    private int lockId;
    /**
     * Setup time in seconds; 0 from the intent means none was supplied, and onCreate replaces it
     * with the NTP time.
     */
    private long setUpTime;
    private int gatewayType;
    /**
     * Created lazily by getCurrentPermission and reused for both permission requests.
     */
    private RxPermissions rxPermission;


    private RxPermissions getCurrentPermission() {
        if (rxPermission == null) {
            rxPermission = new RxPermissions(this);
        }
        return rxPermission;
    }

    private void getContentView() {
        ActivityAddH1MainPreBinding binding = ActivityAddH1MainPreBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        addGatewayPreIv = binding.addGatewayPreIv;
        nextBtn = binding.nextBtn;
        // The view bound as textLink is used here as the tips text.
        tipsTextView = binding.textLink;
        binding.nextBtn.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        mDeviceSeq = getIntent().getStringExtra("deviceSeq");
        lockId = getIntent().getIntExtra("lock_id", 0);
        setUpTime = getIntent().getLongExtra("setup_time", 0);
        gatewayType = getIntent().getIntExtra("GatewayType", 2);
        if (setUpTime == 0) {
            // With no "setup_time" extra, an NTP time of 98_765_432 ms becomes 98_765 seconds.
            setUpTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
        }
        if (lockId != 0) {
            navigationBar.setCenterText(getString(R.string.binding_gateway));
        }
        refreshUI();
    }

    private void refreshUI() {
        if (gatewayType == 1) {
            addGatewayPreIv.setImageResource(R.drawable.reset_gateway03_img);
        } else if (gatewayType == 3) {
            addGatewayPreIv.setImageResource(R.drawable.wg06_restart_img);
            tipsTextView.setText(R.string.Localizable_MakeSureTheGatewayIsPluggedIntoThe4GCard);
        } else if (gatewayType == 4) {
            addGatewayPreIv.setImageResource(R.drawable.add_gw07_img);
            // Passing null clears the tip text for type 4.
            tipsTextView.setText(null);
        } else {
            // The default branch covers type 2 and any unrecognised value.
            addGatewayPreIv.setImageResource(R.drawable.wg04_restart_img);
        }
    }


    public void onViewClicked(View view) {
        // The type 4 check comes first, so that type takes the BLE route even when a lock id is
        // present.
        if (gatewayType == 4) {
            requestSysPermissionWithSuccessBlock(new ComSuccessCallback() {
                @Override
                public void onSuccess(Object o) {
                    Intent intent = new Intent(AddH1GatewayMainPreActivity.this, BLEScanDeviceListActivity.class);
                    // The scan list receives deviceType 1.
                    intent.putExtra("deviceType", 1);
                    startActivity(intent);
                }
            });
        } else if (lockId == 0) {
            Intent intent = new Intent(AddH1GatewayMainPreActivity.this, AddH1GatewayMainActivity.class);
            intent.putExtra("deviceSeq", mDeviceSeq);
            intent.putExtra("lock_id", lockId);
            intent.putExtra("setup_time", setUpTime);
            startActivity(intent);
        } else {
            Intent intent = new Intent(AddH1GatewayMainPreActivity.this, Hxj01BindToH1MainActivity.class);
            intent.putExtra("deviceSeq", mDeviceSeq);
            intent.putExtra("lock_id", lockId);
            intent.putExtra("setup_time", setUpTime);
            startActivity(intent);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Stopped in onPause with the same player reference.
        ringtone = AlarmUtils.startAlarm(R.raw.gateway_init, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(ringtone, true);
    }

    private void requestSysPermissionWithSuccessBlock(ComSuccessCallback callback) {
        // BLE permission is requested only after location permission succeeds, and the callback
        // runs only if canContinueToOperateBLE also passes; both onFailure handlers are empty, so
        // a refusal just ends the flow.
        requestLocationPermission(getCurrentPermission(), this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                requestBLEPermission(getCurrentPermission(), AddH1GatewayMainPreActivity.this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (BleUtil.canContinueToOperateBLE(AddH1GatewayMainPreActivity.this)) {
                            // Drops any current BLE connection before the scan screen opens.
                            HxjImplBleManage.getInstance(getApplicationContext()).disConnectBle(null);
                            if (callback != null)
                                callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }
}
