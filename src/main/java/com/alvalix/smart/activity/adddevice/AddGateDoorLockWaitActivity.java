/*
 * Waits while a gateway looks for a new door lock. onCreate registers for server add-lock reports
 * and sends appAddDoorLockInit for the gateway id from the intent, with a countdown of 60 whose
 * ticks update the waiting text. A matching success report opens AddGateDoorLockSuccessActivity. A
 * non-matching or failed report, an init error, or the countdown running out opens
 * AddDoorLockFailedActivity; every path finishes this screen. The listener is unregistered in
 * onDestroy, and back sends appGatewayOut for the same gateway.
 */
package com.alvalix.smart.activity.adddevice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.TransitionAnimationActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddGateDoorLockSuccessActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppAddDoorLockGatewayListener;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

public class AddGateDoorLockWaitActivity extends TransitionAnimationActivity implements EventDataListener, OnAppAddDoorLockGatewayListener {
    private long gatewayId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // -1 when the extra is missing; that value is then sent unchanged to both gateway calls.
        gatewayId = intent.getLongExtra("gatewayId", -1);
        setAddImage(R.drawable.add_doorlock);
        //注册添加门锁
        ServerReportApi.registerAppAddDoorLockGatewayListener(context,this);
        AlvalixApi.appAddDoorLockInit(gatewayId,this);
        setCountdownTime(60);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AlvalixApi.appGatewayOut(gatewayId, null);
    }

    @Override
    public void eventReturned(BaseEvent event) {
        if ("appAddDoorLockInit".equals(event.getMethod())) {
            // Results 0 and 10 both leave the screen waiting for the server report. Any other
            // result cancels the countdown and shows the mapped failure reason at once.
            if (event.getResult() != 0 && event.getResult() != 10) { //失败
                removeCountdownMessage();
                Intent intent = new Intent(this, AddDoorLockFailedActivity.class);
                String failedReason = ErrorMessage.addGatewayLock(event.getResult(), event.getErrorMessage());
                intent.putExtra("failedReason", failedReason);
                startActivity(intent);
                finish();
            }
        }
    }



    @Override
    public void onAppAddDoorLockGateway(ServerDoorLockInfo doorLockInfo, int status, String cmd) {
        // Success needs status 1 and a lock whose gateway id equals this screen's. Any other
        // report, including one for another gateway, counts as a failure with cmd shown as the
        // reason.
        if (status == 1 && doorLockInfo.getDoorLockInfo() != null && doorLockInfo.getDoorLockInfo().getGatewayId() == gatewayId) {
            trackCustomKVEvent("添加门锁_结果",0);
            // Stopped before leaving, so the countdown cannot also report a timeout.
            removeCountdownMessage();
            Intent intent = new Intent(this, AddGateDoorLockSuccessActivity.class);
            intent.putExtra("doorLockInfo", doorLockInfo.getDoorLockInfo());
            startActivity(intent);
            finish();
        } else {
            trackCustomKVEvent("添加门锁_结果",-1);
            removeCountdownMessage();
            addDoorLockFailed(cmd);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册添加门锁回调
        ServerReportApi.unregisterAppAddDoorLockGatewayListener(context,this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void countingdown(int countdownTime) {
        // The number shown comes from getCountdownTime(), not from the countdownTime argument.
        setAddText(getString(R.string.wait_add_device) + String.format(getString(R.string.second), "" + getCountdownTime()));
    }

    @Override
    protected void countdownFinish() {
        addDoorLockFailed(getString(R.string.timeout));
    }


    /**
     * Shared by the timeout path and the failed-report path. No lockType extra is passed, so the
     * failure screen reads -1 as the type.
     */
    private void addDoorLockFailed(String failedReason) {
        Intent intent1 = new Intent(this, AddDoorLockFailedActivity.class);
        intent1.putExtra("failedReason", failedReason);
        startActivity(intent1);
        finish();
    }
}
