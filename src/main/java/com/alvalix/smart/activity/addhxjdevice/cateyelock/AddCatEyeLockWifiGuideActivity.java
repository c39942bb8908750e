/*
 * Lets the user choose how the cat-eye lock joins Wi-Fi. AP mode opens
 * ConnectAPDeviceWiFiGuideActivity for result with request 9000. It passes a guide image picked by
 * PhoneUtil.isCN, a Wi-Fi name prefix and device type 1. QR mode opens
 * EnterWiFiNamePasswordActivity with ToGenQrCode set to true. When request 9000 returns 9701, the
 * page moves on to DeviceScanWiFiActivity.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.scanwifi.DeviceScanWiFiActivity;
import com.alvalix.smart.databinding.ActivityAddCateyelockWifiGuideBinding;
import com.talrilia.smart.util.PhoneUtil;

/**
 * 添加猫眼Wifi选择页
 */
public class AddCatEyeLockWifiGuideActivity extends BaseActivity implements SystemPermissionsHelper {

    public static final String TAG = "AddCatEyeLockWifiGuideActivity";

    private ActivityAddCateyelockWifiGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddCateyelockWifiGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // 点击AP模式的跳转逻辑
        binding.apMode.setOnClickListener(v -> {
            Intent intent = new Intent(context, ConnectAPDeviceWiFiGuideActivity.class);
            // The image extra depends on PhoneUtil.isCN: wifi_img when it is true, wifi_img_en
            // otherwise.
            if(PhoneUtil.isCN(context)) {
                intent.putExtra("ImgSrcId",R.drawable.wifi_img);
            }else{
                intent.putExtra("ImgSrcId",R.drawable.wifi_img_en);
            }
            intent.putExtra("APWiFiName","CloudHomePlus-");
            intent.putExtra("deviceType", 1);
            // Request code 9000 is the value onActivityResult checks below.
            this.startActivityForResult(intent,9000);
        });

        // 点击二维码模式的跳转逻辑
        binding.qrMode.setOnClickListener(v -> {
            Intent intent = new Intent(context, EnterWiFiNamePasswordActivity.class);
            intent.putExtra("ToGenQrCode",true);
            startActivity(intent);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 9701 for request 9000 continues to the scan page; other results leave the
        // user here.
        if(requestCode == 9000){
            if(resultCode == ConnectAPDeviceWiFiGuideActivity.ConnectAPDeviceWiFiSuccessCode){
                Log.d(TAG, "onActivityResult: 跳转到扫描附近Wi-Fi页面");
                startActivity(new Intent(this, DeviceScanWiFiActivity.class));
            }
        }
    }
}
