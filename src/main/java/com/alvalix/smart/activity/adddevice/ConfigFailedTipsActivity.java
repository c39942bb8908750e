/*
 * Shows help after a setup failure. The caller sets REASON to one of the five int constants, and
 * the screen chooses a title string and a bundled HTML page for the WebView. PhoneUtil.isCN picks
 * the plain page or its "_en" variant; the title comes from string resources either way. A missing
 * REASON reads as -1. That value, like any value outside 0 to 4, matches no case, so the title and
 * the WebView are left untouched.
 */
package com.alvalix.smart.activity.adddevice;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.util.PhoneUtil;

public class ConfigFailedTipsActivity extends BaseActivity {
    /**
     * These values are the only ones the switches handle; callers must pass one of them in the
     * REASON extra.
     */
    public static final int Search_ble_fail = 0; //搜索不到蓝牙信标
    public static final int Cant_init = 1; //无法初始化
    public static final int connection_ble_fail = 2; //配网连接失败
    public static final int device_config = 3; //配网失败
    public static final int Connect_ap_failed = 4; //wifi配网连接失败

    /**
     * The intent extra key that carries one of the reason constants.
     */
    public static final String REASON = "reason";

    private NavigationBar navigationBar;
    private WebView webView;

    private int reason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_config_failed_tips);
        // -1 is the default, matched by no case, when the caller omitted REASON.
        reason = getIntent().getIntExtra(REASON, -1);
        navigationBar = findViewById(R.id.navigationBar_2);
        webView = findViewById(R.id.webView);
        // Both switches map the same reasons to the same titles and differ only in the "_en" file
        // suffix. A new reason needs a case in each.
        if (PhoneUtil.isCN(this)) {
            switch (reason) {
                case Search_ble_fail:
                    navigationBar.setCenterText(getString(R.string.can_search_ble_device));
                    webView.loadUrl("file:///android_asset/BleConfig.html");
                    break;
                case Cant_init:
                    navigationBar.setCenterText(getString(R.string.add_ble_pre_qa_link));
                    webView.loadUrl("file:///android_asset/AddHXJ01CantInit.html");
                    break;
                case connection_ble_fail:
                    // This reason shares its title with Search_ble_fail but loads a different
                    // page.
                    navigationBar.setCenterText(getString(R.string.can_search_ble_device));
                    webView.loadUrl("file:///android_asset/ConnectionBleFail.html");
                    break;
                case device_config:
                    navigationBar.setCenterText(getString(R.string.cant_bind_h1));
                    webView.loadUrl("file:///android_asset/DeviceConfig.html");
                    break;
                case Connect_ap_failed:
                    navigationBar.setCenterText(getString(R.string.Localizable_CannotConnectDevice));
                    webView.loadUrl("file:///android_asset/ConnectedAPFail.html");
                    break;
            }
        } else {
            // Non-CN branch: same titles, with pages taken from the "_en" files.
            switch (reason) {
                case Search_ble_fail:
                    navigationBar.setCenterText(getString(R.string.can_search_ble_device));
                    webView.loadUrl("file:///android_asset/BleConfig_en.html");
                    break;
                case Cant_init:
                    navigationBar.setCenterText(getString(R.string.add_ble_pre_qa_link));
                    webView.loadUrl("file:///android_asset/AddHXJ01CantInit_en.html");
                    break;
                case connection_ble_fail:
                    navigationBar.setCenterText(getString(R.string.can_search_ble_device));
                    webView.loadUrl("file:///android_asset/ConnectionBleFail_en.html");
                    break;
                case device_config:
                    navigationBar.setCenterText(getString(R.string.cant_bind_h1));
                    webView.loadUrl("file:///android_asset/DeviceConfig_en.html");
                    break;
                case Connect_ap_failed:
                    navigationBar.setCenterText(getString(R.string.Localizable_CannotConnectDevice));
                    webView.loadUrl("file:///android_asset/ConnectedAPFail_en.html");
                    break;
            }
        }
    }
}
