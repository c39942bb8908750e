/*
 * Runs the gateway binding step and shows its progress, success or failure. onCreate reads the
 * serial and calls initStart. initStart resets the views to the in-progress state and starts
 * bindingH1Gateway with the current NTP time in seconds. The listener either opens the success
 * screen with the returned DoorLockGateway or switches to the error frame with a failure sound,
 * and retry just runs initStart again. The IBindingGateway handle is kept so onDestroy can cancel
 * a bind still in flight.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddH1MainBinding;
import com.alvalix.smart.util.AlarmUtils;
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

public class AddH1GatewayMainActivity extends BaseActivity {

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
     * Set only when a failure is shown; otherwise it stays null, and onPause passes that null to
     * stopAlarm.
     */
    private MediaPlayer ringtone;
    /**
     * Replaced in onCreate by the "deviceSeq" extra, which is null if the launching screen did not
     * supply it.
     */
    private String deviceSeq = "";
    /**
     * Handle of the latest bind request; each retry overwrites it, so stopAll cancels only the
     * most recent one.
     */
    private IBindingGateway bindingGateway;
    private Disposable mdDisposable;
    private DoorLockGateway boundGateway;

    private void getContentView() {
        ActivityAddH1MainBinding binding = ActivityAddH1MainBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        addH1MainCircleProgress = binding.addH1MainCircleProgress;
        addH1MainTips = binding.addH1MainTips;
        bindProgress1 = binding.bindProgress1;
        bindProgress2 = binding.bindProgress2;
        addH1MainFrame = binding.addH1MainFrame;
        addH1ErrorTips = binding.addH1ErrorTips;
        addH1ErrorLink = binding.addH1ErrorLink;
        addH1ErrorFrame = binding.addH1ErrorFrame;
        contentFl = binding.contentFl;
        addH1NextBtn = binding.addH1NextTn;
        addH1RetryBtn = binding.addH1RetryBtn;
        binding.addH1NextTn.setOnClickListener(this::onViewClicked);
        binding.addH1RetryBtn.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        deviceSeq = getIntent().getStringExtra("deviceSeq");
        initStart();
    }

    private void initStart() {
        // Resets everything a previous failure changed, so a retry shows the same starting screen
        // as the first attempt.
        addH1MainCircleProgress.setProgress(0, 0);
        addH1MainFrame.setVisibility(View.VISIBLE);
        addH1ErrorFrame.setVisibility(View.GONE);
        addH1RetryBtn.setVisibility(View.GONE);
        addH1NextBtn.setVisibility(View.GONE);
        addH1MainTips.setText(R.string.add_h1_main_tips);
        bindProgress1.setVisibility(View.GONE);
        bindProgress2.setProgressIng(true);
        bindProgress2.setContentString(getString(R.string.add_h1_progress_adding));
        doBindGateway();
    }

    private void doBindGateway() {
        // The time argument is NTP milliseconds divided by 1000 with integer division, so
        // 12_345_678 ms becomes 12_345 seconds.
        bindingGateway = AlvalixApi.bindingH1Gateway(deviceSeq, (NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000), new BindingGatewayListener() {
            @Override
            public void onBindResult(int result, DoorLockGateway doorLockGateway, String errorMessage) {
                Logx.e(result + "+result");
                // Result 0 with a null gateway matches neither branch, so the screen stays in its
                // in-progress state.
                if (result == 0) {
                    if (doorLockGateway != null) {
                        boundGateway = doorLockGateway;
                        bindH1Success();
                        toSuccessActivity(doorLockGateway);
                    }
                } else {
                    showErrorFrame(2, result, errorMessage);
                }
            }

            @Override
            public void onTimeCountdown(int remainSeconds) {
                Logx.e(remainSeconds + "");
                addH1MainCircleProgress.setProgress(99, 10);
            }
        });
    }

    private void bindH1Success() {
        addH1NextBtn.setVisibility(View.VISIBLE);
        addH1RetryBtn.setVisibility(View.GONE);
        addH1MainTips.setText(R.string.bind_nb_success);
    }

    private void toSuccessActivity(DoorLockGateway doorLockGateway) {
        Intent intent = new Intent(AddH1GatewayMainActivity.this, AddH1GatewaySuccessActivity.class);
        // The gateway object goes along as an extra with isAdd set to true; this activity is not
        // finished, so back returns here.
        intent.putExtra("doorLockGateway", doorLockGateway);
        intent.putExtra("isAdd", true);
        startActivity(intent);
    }


    private void showErrorFrame(int errorType, int error_code, String error_msg) {
        // The player is kept in ringtone so onPause can stop it.
        ringtone = AlarmUtils.startAlarm(R.raw.adding_failed, true);
        addH1MainFrame.setVisibility(View.GONE);
        addH1ErrorFrame.setVisibility(View.VISIBLE);
        // The error text is built from both the numeric code and the listener's message.
        addH1ErrorTips.setText(ErrorMessage.getCommonToast(error_code, error_msg));
        addH1RetryBtn.setVisibility(View.VISIBLE);

    }


    public void onViewClicked(View view) {
        if (view == addH1NextBtn && boundGateway != null) {
            toSuccessActivity(boundGateway);
            return;
        }
        switch (view.getId()) {

            case R.id.add_H1_retry_btn:
                // Retry runs the full initStart, which resets the views and starts a new bind with
                // a fresh timestamp.
                initStart();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and cancels any pending bind before the activity is torn down.
        stopAll();
        super.onDestroy();
    }

    private void stopAll() {
        stopCountDown();
        if (bindingGateway != null) {
            bindingGateway.cancelBind();
        }
    }

    private void initCountDown(int remainSeconds, int startSeconds) {
        // Disposes any previous countdown so at most one interval is active.
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
        // intervalRange emits startSeconds + 1 values, one per second, starting at once;
        // startSeconds 3 emits 0, 1, 2, 3 over three seconds and then completes.
        mdDisposable = Flowable.intervalRange(0, startSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {

                })
                .doOnComplete(() -> {

                })
                .subscribe();
    }

    private void stopCountDown() {
        // The guard lets this run even when no countdown was ever started.
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onPause() {
        super.onPause();
        // Receives null when no failure sound was started.
        AlarmUtils.stopAlarm(ringtone, true);
    }
}
