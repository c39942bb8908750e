/*
 * Runs the gateway-binding progress screen. onCreate inflates the layout and reads the "deviceSeq"
 * extra. It then resets the view to the progress frame and starts one of two flows, chosen by
 * addMethod. In the wired flow, the binding API gets the device sequence and the current NTP time
 * in seconds. Its listener moves the circle progress on each countdown tick, opens the success
 * screen when the bind succeeds and switches to the error frame when it fails. The Rx countdown
 * keeps a single disposable, and any running one is disposed before it is replaced or stopped.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddH1MainWifiBinding;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IBindingGateway;
import com.talrilia.smart.api.common.BindingGatewayListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.core.NtpTimeInstance;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AddH1GatewayMainWifiActivity extends BaseActivity {
    NavigationBar navigationBar;
    AddDeviceCircleProgress addH1MainCircleProgress;
    TextView addH1MainTips;
    BindDeviceProgressItem bindProgress1;
    BindDeviceProgressItem bindProgress2;
    LinearLayout addH1MainFrame;
    TextView addH1ErrorTips;
    TextView addH1ErrorLink;
    LinearLayout addH1ErrorFrame;
    FrameLayout contentFl;
    Button addH1NextBtn;
    Button addH1RetryBtn;

    /**
     * 0 picks the branch that asks for a network cable and binds directly. Any other value picks
     * the branch that connects the phone to the gateway.
     */
    int addMethod = 0;
    private Disposable mdDisposable;
    private IBindingGateway bindingGateway;
    /**
     * Replaced in onCreate by the intent's "deviceSeq" extra, which getStringExtra returns as null
     * when it is absent. This is the value sent to the binding API.
     */
    private String deviceSeq = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initFirst and initStart touch them, so this has to run
        // first.
        getContentView();
        deviceSeq = getIntent().getStringExtra("deviceSeq");
        // Resets the circle to zero, shows the main frame and hides the error frame, so initStart
        // always begins from the progress view.
        initFirst();
        initStart();
    }

    private void getContentView() {
        ActivityAddH1MainWifiBinding activityAddH1MainWifiBinding = ActivityAddH1MainWifiBinding.inflate(getLayoutInflater());
        navigationBar = activityAddH1MainWifiBinding.navigationBar2;
        addH1MainCircleProgress = activityAddH1MainWifiBinding.addH1MainCircleProgress;
        addH1MainTips = activityAddH1MainWifiBinding.addH1MainTips;
        bindProgress1 = activityAddH1MainWifiBinding.bindProgress1;
        bindProgress2 = activityAddH1MainWifiBinding.bindProgress2;
        addH1MainFrame = activityAddH1MainWifiBinding.addH1MainFrame;
        addH1ErrorTips = activityAddH1MainWifiBinding.addH1ErrorTips;
        addH1ErrorLink = activityAddH1MainWifiBinding.addH1ErrorLink;
        addH1ErrorFrame = activityAddH1MainWifiBinding.addH1ErrorFrame;
        contentFl = activityAddH1MainWifiBinding.contentFl;
        addH1NextBtn = activityAddH1MainWifiBinding.addH1NextTn;
        addH1RetryBtn = activityAddH1MainWifiBinding.addH1RetryBtn;

        activityAddH1MainWifiBinding.addH1NextTn.setOnClickListener(view -> onViewClicked(view));

        activityAddH1MainWifiBinding.addH1RetryBtn.setOnClickListener(view -> onViewClicked(view));

        setContentView(activityAddH1MainWifiBinding.getRoot());
    }

    private void initFirst() {
        addH1MainCircleProgress.setProgress(0, 0);
        addH1MainFrame.setVisibility(View.VISIBLE);
        addH1ErrorFrame.setVisibility(View.GONE);
    }

    private void initStart() {
        // The wired branch hides the phone-connection row, marks the bind row as in progress and
        // starts binding. The other branch marks the phone-connection row as in progress and only
        // advances the circle.
        if (addMethod == 0){
            addH1MainTips.setText("请确保插入网线网络正常");
            bindProgress1.setVisibility(View.GONE);
            bindProgress2.setProgressIng(true);
            bindProgress2.setContentString("绑定网关……");
            doBindGateway();
        }else {
            addH1MainTips.setText("请将手机尽量靠近网关");
            bindProgress1.setProgressIng(true);
            bindProgress1.setContentString("手机连接网关");
            doConnectGateway();
        }
    }

    private void doConnectGateway() {
        addH1MainCircleProgress.setProgress(60,100);
    }

    private void doBindGateway() {
        // The timestamp is NTP milliseconds divided by 1000 with integer division, so 5,123 ms
        // becomes 5 seconds. The returned handle is kept in bindingGateway.
        bindingGateway = AlvalixApi.bindingGateway(deviceSeq, NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000, new BindingGatewayListener() {

            @Override
            public void onBindResult(int result, DoorLockGateway doorLockGateway, String reqId) {
                Logx.e(result + "+result");
                // Result 0 opens the success screen with the bound gateway. Any other result goes
                // to showErrorFrame together with the request id, which turns it into the message
                // text.
                if (result == 0) {
                    Intent intent = new Intent(AddH1GatewayMainWifiActivity.this, AddH1GatewaySuccessActivity.class);
                    intent.putExtra("doorLockGateway", doorLockGateway);
                    intent.putExtra("isAdd", true);
                    startActivity(intent);
                } else {
                    showErrorFrame(2,result,reqId);
                }
            }

            @Override
            public void onTimeCountdown(int countdown) {
                Logx.e("" + countdown);
                // Each tick sets the circle to the same fixed arguments whatever the countdown is;
                // the countdown value is only logged.
                addH1MainCircleProgress.setProgress(99,20);
            }
        });
    }

    /**
     * Swaps the progress frame for the error frame and shows the retry button. The message text is
     * built by ErrorMessage.getCommonToast from the error code and request id.
     */
    private void showErrorFrame(int type, int errorCode, String reqId) {
        addH1MainFrame.setVisibility(View.GONE);
        addH1ErrorFrame.setVisibility(View.VISIBLE);

        String errorMsg = ErrorMessage.getCommonToast(errorCode, reqId);
        addH1ErrorTips.setText(errorMsg);
        addH1RetryBtn.setVisibility(View.VISIBLE);
    }

    public void onViewClicked(View view) {
        view.getId();
    }

    @Override
    protected void onDestroy() {
        // A bind still running is cancelled, so it opens no success screen after the user left.
        if (bindingGateway != null) {
            bindingGateway.cancelBind();
        }
        super.onDestroy();
    }

    /**
     * Any live countdown is disposed first, so only one timer runs at a time.
     */
    private void initCountDown(int start, int timeout) {
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
        // Emits ticks 0 through timeout, one per second, starting immediately and delivered on the
        // main thread. For example, a timeout of 20 gives 21 ticks over 20 seconds.
        mdDisposable = Flowable.intervalRange(0, timeout + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(next -> {

                })
                .doOnComplete(() -> {

                })
                .subscribe();
    }

    /**
     * Disposes only when a countdown exists and is still running, so a repeated call, or a call
     * before initCountDown, does nothing.
     */
    private void stopCountDown() {
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }
}
