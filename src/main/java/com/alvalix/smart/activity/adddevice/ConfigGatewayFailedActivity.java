/*
 * Shows a fixed failure screen after gateway setup fails, with no reason text. Close and retry
 * both finish, returning to the screen beneath. The end button opens AddNetworkDeviceActivity and
 * closes this one. Listeners are attached only after initView has looked up the three views.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class ConfigGatewayFailedActivity extends BaseActivity implements View.OnClickListener {

    private View close_iv;
    private View retry_btn;
    private View end_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain close_iv, retry_btn and end_btn. A missing one leaves its field
        // null, and initEvent then throws a NullPointerException.
        setContentView(R.layout.activity_config_gateway_failed);
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        // Applies the colorPrimary status-bar style, replacing the base class setup.
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        close_iv = findViewById(R.id.close_iv);
        retry_btn = findViewById(R.id.retry_btn);
        end_btn = findViewById(R.id.end_btn);
    }

    private void initEvent() {
        close_iv.setOnClickListener(this);
        retry_btn.setOnClickListener(this);
        end_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Retry does not restart anything here; it just closes, like the close icon.
            case R.id.retry_btn:
            case R.id.close_iv:
                finish();
                break;
            case R.id.end_btn:
                // Leaves the flow for the add-device screen, and finish() drops this screen from
                // the back stack.
                Intent intent = new Intent(context, AddNetworkDeviceActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
