/*
 * Shows why a bind failed, using the "failedReason" string extra, and offers three ways out. Retry
 * and close both just finish. Because the bind screen has already finished itself, they return to
 * whatever screen lies beneath it in the back stack. The end button starts
 * AddNetworkDeviceActivity instead and closes this screen.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class BindGatewayFailedActivity extends BaseActivity implements View.OnClickListener {

    private View close_iv;
    private View retry_btn;
    private View end_btn;
    private TextView failedReason_tv;

    private String failedReason;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_gateway_failed);
        // The reason is read before initView, which puts it straight into the TextView.
        failedReason = getIntent().getStringExtra("failedReason");
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        // Colours the status bar with colorPrimary and overrides the base class's status-bar
        // setup.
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
        failedReason_tv = findViewById(R.id.failedReason_tv);
        failedReason_tv.setText(failedReason);
    }

    private void initEvent() {
        close_iv.setOnClickListener(this);
        retry_btn.setOnClickListener(this);
        end_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Retry and close share one branch, so retrying means going back to the earlier screen
        // rather than restarting the bind here.
        switch (v.getId()) {
            case R.id.retry_btn:
            case R.id.close_iv:
                finish();
                break;
            case R.id.end_btn:
                // The end button leaves the bind flow for the add-device screen; finish() keeps
                // this screen out of the back stack.
                Intent intent = new Intent(context, AddNetworkDeviceActivity.class);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }
}
