/*
 * Guide screen for adding a cat-eye lock that shows two instructions with red-highlighted phrases
 * and offers two paths. "No QR code" opens the Wi-Fi guide directly. "See QR code" first requests
 * Bluetooth permission, then either asks to turn Bluetooth on or requests camera permission and
 * opens the QR scanner. A result of 9701 for request 9000 forwards to the nearby Wi-Fi scan page.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.utils_2.Utils;
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.scanwifi.DeviceScanWiFiActivity;
import com.alvalix.smart.databinding.ActivityAddCateyelockGuideBinding;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.ToastUtil;

/**
 * 添加猫眼指南页
 */
public class AddCatEyeLockGuideActivity extends BaseActivity implements SystemPermissionsHelper {

    public static final String TAG = "AddCatEyeLockGuideActivity";

    TextView tips1TextView;
    TextView tips2TextView;

    /** 填充布局 */
    private void getContentView() {
        ActivityAddCateyelockGuideBinding binding = ActivityAddCateyelockGuideBinding.inflate(getLayoutInflater());
        tips1TextView = binding.tvTips1;
        tips2TextView = binding.tvTips2;
        // Both buttons go through onClick, which chooses the action by view id.
        binding.btnNoQrCode.setOnClickListener(v -> onClick(v));
        binding.btnSeeQrCode.setOnClickListener(v -> onClick(v));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before updateContentView, which writes into the text views assigned here.
        getContentView();
        updateContentView();
    }

    private void updateContentView(){
        // Each localized phrase is wrapped in a red font tag before it fills a placeholder of the
        // guide string.
        String tips1 = String.format(getString(R.string.Localizable_addCatEyeGuide1),
                "<font color='#E72E2E'>" + getString(R.string.Localizable_guideEnterAdmin) + "</font>",
                "<font color='#E72E2E'>" + getString(R.string.Localizable_selectAddModule) + "</font>");
        // HTML collapses plain line breaks, so newlines are turned into br tags to keep the
        // string's line layout.
        Spanned spanned1 = Html.fromHtml(tips1.replace("\n", "<br />"));
        tips1TextView.setText(spanned1);
        String tips2 = String.format(getString(R.string.Localizable_addCatEyeGuide2),
                "<font color='#E72E2E'>" + getString(R.string.Localizable_InsideDoorDisplay) + "</font>");
        Spanned spanned2 = Html.fromHtml(tips2);
        tips2TextView.setText(spanned2);
    }

    public void onClick(View view){
        switch (view.getId()){
            // 点击无二维码按钮的跳转逻辑
            case R.id.btn_no_qr_code:
                Log.d(TAG, "点击没有二维码按钮");
                startActivity(new Intent(context, AddCatEyeLockWifiGuideActivity.class));
                break;
            case R.id.btn_see_qr_code:
                // 点击有二维码按钮的跳转逻辑
                Log.d(TAG, "点击有二维码按钮");
                // The camera step is reached only after Bluetooth permission is granted and
                // Bluetooth is on.
                requestBLEPermission(getSystemPermission(), this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if(!Utils.isBleEnabled()){
                            // If Bluetooth is off, the flow stops here and the user must tap the
                            // button again after enabling it.
                            BleUtil.openBTForInit(AddCatEyeLockGuideActivity.this);
                            //Android 12 SDK_INT = 31
                            if (Build.VERSION.SDK_INT >= 31) {
                                ToastUtil.show(getString(R.string.ble_disable));
                            }
                        }else {
                            requestCameraPermission(AddCatEyeLockGuideActivity.this, new FunCallback() {
                                @Override
                                public void onResponse(Response response) {
                                    // 跳转到扫描二维码页面
                                    Intent intent = new Intent(AddCatEyeLockGuideActivity.this, CaptureActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                }
                            });
                        }
                    }
                    @Override
                    public void onFailure(Throwable t) {
                    }
                });


                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 9000 with result 9701 acts; every other result is ignored.
        if(requestCode == ConnectAPDeviceWiFiGuideActivity.AddCatEyeLockGuideActivityRequestCode){
            if(resultCode == ConnectAPDeviceWiFiGuideActivity.ConnectAPDeviceWiFiSuccessCode){
                Log.d(TAG, "onActivityResult: 跳转到扫描附近Wi-Fi页面");
                startActivity(new Intent(this, DeviceScanWiFiActivity.class));
            }
        }
    }
}
