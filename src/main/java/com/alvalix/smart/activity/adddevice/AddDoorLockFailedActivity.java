/*
 * Shows the failure screen after a door lock could not be added, with the reason taken from the
 * "failedReason" extra. Close and retry both just finish, which returns to whatever screen lies
 * below. The end button opens AddNetworkDeviceActivity and finishes. When the "lockType" extra
 * passes LockTypeUtil.isHXJ01, a failure sound from R.raw.adding_failed starts on each resume.
 * Each pause calls stopAlarm with the player held in ringtone.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.LockTypeUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddDoorLockFailedActivity extends BaseActivity implements View.OnClickListener {
    private View close_iv;
    private View retry_btn;
    private View end_btn;

    private TextView failed_tv;
    private TextView failedReason_tv;
    private String failedReason;

    private int lockType;
    /**
     * Holds the player returned by AlarmUtils.startAlarm; it stays null unless the lock-type check
     * passed in onResume.
     */
    private MediaPlayer ringtone;//媒体播放器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_gateway_failed);
        Intent intent = getIntent();
        failedReason = intent.getStringExtra("failedReason");
        // Defaults to -1 when the extra is absent. AddGateDoorLockWaitActivity starts this screen
        // without it, so the sound check then receives -1.
        lockType = intent.getIntExtra("lockType",-1);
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
        failed_tv.setText(getString(R.string.add_failed));

        failedReason_tv = findViewById(R.id.failedReason_tv);
        // A missing extra gives null, which setText shows as empty text.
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
                startActivity(new Intent(context, AddNetworkDeviceActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LockTypeUtil.isHXJ01(lockType)) {
            // Started in onResume rather than onCreate, so the sound begins again each time the
            // screen returns to the foreground, pairing with the stop in onPause.
            ringtone =  AlarmUtils.startAlarm(R.raw.adding_failed,  true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(ringtone, true);
    }
}
