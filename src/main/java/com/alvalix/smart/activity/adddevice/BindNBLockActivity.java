/*
 * Waits for an NB lock to finish joining. It receives a "code" and, optionally, a DoorLockInfo,
 * runs a countdown and listens for two server pushes. A lock-info change push goes to the success
 * screen at once. The add-result push either stores the lock info for later or, on failure, goes
 * to the failure screen. When the countdown runs out, the screen succeeds if lock info has been
 * gathered by then. Otherwise it cancels the bind by code and reports a timeout.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.TransitionAnimationActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.OnAppAddNBDoorLockListener;
import com.talrilia.smart.api.common.OnAppDoorLockInfoChangePushListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import java.io.Serializable;

public class BindNBLockActivity extends TransitionAnimationActivity implements OnAppAddNBDoorLockListener, OnAppDoorLockInfoChangePushListener {

    /**
     * A non-null value means the lock is already known, and this decides the outcome when the
     * countdown ends.
     */
    private DoorLockInfo doorLockInfo;

    /**
     * Identifies the pending bind for cancellation; when it is null or empty, no cancel request is
     * ever sent.
     */
    private String code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAddImage(R.drawable.add_doorlock);

        code = getIntent().getStringExtra("code");
        Serializable serializableExtra = getIntent().getSerializableExtra("doorLockInfo");
        if (serializableExtra != null && serializableExtra instanceof DoorLockInfo) {
            doorLockInfo = (DoorLockInfo) serializableExtra;
        }
        // A lock passed in at start gets a 30-second countdown; otherwise the screen waits 60
        // seconds.
        if (doorLockInfo != null) {
            setCountdownTime(30);
        } else {
            setCountdownTime(60);
        }
        trackCustomKVEvent("\u6dfb\u52a0\u95e8\u9501_\u53d1\u9001\u547d\u4ee4");
        // Both listeners stay registered for the whole life of the screen and are released in
        // onDestroy.
        ServerReportApi.registerAppAddNBDoorLockListener(context, this);
        ServerReportApi.registerAppDoorLockInfoChangePushListener(context, this);
    }

    @Override
    public void countingdown(int second) {
        // The text shows getCountdownTime() from the base class, not the second argument.
        setAddText(getString(R.string.wait_add_device) + String.format(getString(R.string.second), getCountdownTime() + ""));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Tells the server to drop the pending bind, but only when a code was supplied.
        if (!TextUtils.isEmpty(code)) {
            AlvalixApi.appCancelNBBind(code, null);
        }
    }

    @Override
    public void onAppAddNBDoorLock(ServerDoorLockInfo serverDoorLockInfo, int result, String message) {
        trackCustomKVEvent("\u6dfb\u52a0\u95e8\u9501_\u7ed3\u679c", result);
        // Lock info from the server is only stored here; the screen keeps waiting for the change
        // push or the countdown end. With no lock info, result 1 also keeps waiting, and any other
        // result fails with the server's message.
        if (serverDoorLockInfo != null) {
            doorLockInfo = serverDoorLockInfo.getDoorLockInfo();
        } else if (result != 1) {
            Intent intent = new Intent(this, AddNBLockFailedActivity.class);
            intent.putExtra("failedReason", message);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onAppDoorLockInfoChangePush(ServerDoorLockInfo serverDoorLockInfo) {
        if (serverDoorLockInfo != null) {
            // Stops the countdown first so that countdownFinish cannot open a second result screen
            // after this one.
            removeCountdownMessage();
            Intent intent = new Intent(this, AddNBLockSuccessActivity.class);
            intent.putExtra("doorLockInfo", serverDoorLockInfo.getDoorLockInfo());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void countdownFinish() {
        // Timeout with no lock info: cancel the bind if a code exists, then show the timeout text
        // as the failure reason.
        if (doorLockInfo == null) {
            if (!TextUtils.isEmpty(code)) {
                AlvalixApi.appCancelNBBind(code, null);
            }
            Intent intent = new Intent(this, AddNBLockFailedActivity.class);
            intent.putExtra("failedReason", getString(R.string.timeout));
            startActivity(intent);
            finish();
        } else {
            // Lock info arrived through onAppAddNBDoorLock or the intent, but no change push came;
            // the countdown end is still treated as success.
            Intent intent = new Intent(this, AddNBLockSuccessActivity.class);
            intent.putExtra("doorLockInfo", doorLockInfo);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ServerReportApi.unregisterAppAddNBDoorLockListener(context, this);
        ServerReportApi.unregisterAppDoorLockInfoChangePushListener(context, this);
    }
}
