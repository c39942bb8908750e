/*
 * Shows the failure screen for an NB lock that could not be added. It uses the same layout as the
 * door-lock failure screen and displays the "failedReason" extra. Close and retry both finish.
 * AddNBLockActivity finished itself when it opened this screen, so finishing returns to whatever
 * lies below it. The end button opens AddNetworkDeviceActivity and finishes. Unlike the door-lock
 * failure screen, it plays no sound.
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

public class AddNBLockFailedActivity extends BaseActivity implements View.OnClickListener {
    private View close_iv;
    private View retry_btn;
    private View end_btn;

    private TextView failed_tv;
    private TextView failedReason_tv;
    private String failedReason;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_gateway_failed);
        Intent intent = getIntent();
        // AddNBLockActivity passes the errorMsg from the server report; a null reason shows as
        // empty text.
        failedReason = intent.getStringExtra("failedReason");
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
        close_iv = findViewById(R.id.close_iv);
        retry_btn = findViewById(R.id.retry_btn);
        end_btn = findViewById(R.id.end_btn);

        failed_tv = findViewById(R.id.failed_tv);
        // The title is always add_failed; only the reason line changes between failures.
        failed_tv.setText(getString(R.string.add_failed));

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
        switch (v.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.retry_btn:
                finish();
                break;
            case R.id.end_btn:
                // This is the only branch that opens another screen; the other two just close this
                // one.
                startActivity(new Intent(context, AddNetworkDeviceActivity.class));
                finish();
                break;
        }
    }
}
