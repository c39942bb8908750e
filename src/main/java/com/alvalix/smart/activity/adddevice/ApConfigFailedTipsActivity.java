/*
 * Shows a help page for a failed lock setup: the reason extra picks both the title and a bundled
 * HTML page, which is loaded from the app assets into a WebView. The REASON key and the
 * CONNECT_FAIL and BIND_FAIL codes are shared with the other setup screens, which use them to pass
 * and compare the kind of failure.
 */
package com.alvalix.smart.activity.adddevice;

import android.os.Bundle;
import android.webkit.WebView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.view.NavigationBar;

public class ApConfigFailedTipsActivity extends BaseActivity {
    public static final String REASON = "reason";
    public static final int CONNECT_FAIL = 1;
    public static final int BIND_FAIL = 2;

    private int reason;
    private WebView webView;
    private NavigationBar navigationBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_config_failed_tips);
        // A missing or unknown reason leaves the title unset and the WebView blank.
        reason = getIntent().getIntExtra(REASON, -1);
        navigationBar = findViewById(R.id.navigationBar_2);
        webView = findViewById(R.id.webView);
        if (reason == CONNECT_FAIL) {
            navigationBar.setCenterText(getString(R.string.phone_cant_connect_lock));
            webView.loadUrl("file:///android_asset/APConfig2.html");
        } else if (reason == BIND_FAIL) {
            navigationBar.setCenterText(getString(R.string.lock_cant_bind_success));
            webView.loadUrl("file:///android_asset/APConfig1.html");
        }
    }
}
