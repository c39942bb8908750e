/*
 * Shows a camera's SD card state and lets the user format it. The starting status and formatRate
 * come from the launching intent, and status 3 (formatting) starts polling at once. After the user
 * confirms in the dialog, a worker thread calls EZOpenSDK.formatStorage and then starts the same
 * poll. The poll runs on a Timer thread, stores the first storage entry's status and rate in the
 * shared fields, and posts MSG_TIMER_UI_UPDATE to a main-thread Handler, whose handleMessage
 * redraws the views. stopUpdateTimer is the only place polling ends; it runs before each restart
 * and in onDestroy.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: YsCameraSDCardStatusActivity
 * @Description: 查询并格式化SD卡状态
 */
public class YsCameraSDCardStatusActivity extends BaseActivity implements View.OnClickListener, DialogFragmentButton.OnButtonClickListener, Handler.Callback {

    private String serial;

    private Timer mUpdateTimer = null;

    private TimerTask mUpdateTimerTask = null;

    private View status_ll;

    private TextView status_tv;

    private CommonItem reset_ci;

    private View progress_ll;

    private ProgressBar progressBar;

    /**
     * Written by the timer task and read on the main thread by setStatusText and handleMessage.
     * During polling only 0 and 3 change the views.
     */
    private int status; // SD卡格式化状态(0：格式化成功，1：格式化失败（异常提前终止），2：格式化失败（空卡），3：正在格式化)

    /**
     * Passed unchanged to progressBar.setProgress while status is 3.
     */
    private int formatRate; // 格式化的百分比（格式化过程中备会不停的返回值，从0～100）
    private Handler mHandler;

    private boolean mDestroyed = false;

    /**
     * The only message type handleMessage acts on. stopUpdateTimer removes queued copies so no
     * stale redraw arrives after polling stops.
     */
    public static final int MSG_TIMER_UI_UPDATE = 200;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_camera_sd_card_status);
        final Intent intent = getIntent();
        serial = intent.getStringExtra("serial");
        // Missing extras default to 0. setStatusText shows that as the finished state and does not
        // poll.
        status = intent.getIntExtra("status", 0);
        formatRate= intent.getIntExtra("formatRate", 0);
        // setStatusText may start the timer before initEvent creates mHandler. The task's null
        // check makes such early ticks skip the redraw.
        initView();
        initEvent();
    }

    private void initView() {
        status_ll = findViewById(R.id.status_ll);
        status_tv = findViewById(R.id.status_tv);
        reset_ci = findViewById(R.id.reset_ci);
        progress_ll = findViewById(R.id.progress_ll);
        progressBar = findViewById(R.id.progressBar);
        setStatusText();
    }

    /**
     * Maps the intent status to text. Values outside 0..3 keep the layout's default text and start
     * no poll.
     */
    private void setStatusText() {
        if (status == 0) {
            status_tv.setText(R.string.sd_card_status_0);
        } else if (status == 1) {
            status_tv.setText(R.string.sd_card_status_1);
        } else if (status == 2) {
            status_tv.setText(R.string.sd_card_status_2);
        } else if (status == 3) {
            status_tv.setText(R.string.sd_card_status_3);
            startUpdateTimer();
        }
    }

    private void initEvent() {
        reset_ci.setOnClickListener(this);
        // Created in onCreate, so it is bound to the main looper and timer-thread messages are
        // handled on the UI thread.
        mHandler = new Handler(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_ci:
                DialogFragmentButton dfb_reset = new DialogFragmentButton();
                dfb_reset.setTitle(getString(R.string.warm_tip));
                dfb_reset.setContent(getString(R.string.reset_sd_card_tip_content));
                dfb_reset.setLeftButtonText(getString(R.string.cancel));
                dfb_reset.setRightButtonText(getString(R.string.reset));
                dfb_reset.setOnButtonClickListener(this);
                // Formatting starts only from onRightButtonClick; the cancel button does nothing.
                dfb_reset.show(getSupportFragmentManager(), "");
                break;
            default:
                break;
        }
    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        // formatStorage runs on its own thread. The poll starts only if the call throws no
        // BaseException; a failure shows the exception message as a toast posted to the UI thread.
        new Thread(){
            @Override
            public void run() {
                try {
                    EZOpenSDK.getInstance().formatStorage(serial, 0);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!mDestroyed) {
                                startUpdateTimer();
                            }
                        }
                    });
                } catch (final BaseException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * 启动刷新SD卡状态定时器
     */
    private void startUpdateTimer() {
        // Cancelling first keeps a single timer polling, even if formatting is confirmed again
        // while a poll runs.
        stopUpdateTimer();
        mUpdateTimer = new Timer();
        mUpdateTimerTask = new TimerTask() {
            @Override
            public void run() {
                try {
                    List<EZStorageStatus> list = EZOpenSDK.getInstance().getStorageStatus(serial);
                    // A null or empty list skips this tick without changing state; the timer keeps
                    // polling.
                    if (list == null || list.size() == 0) {
                        return;
                    }
                    // Only the first storage entry is tracked.
                    EZStorageStatus item = list.get(0);
                    status = item.getStatus();
                    formatRate = item.getFormatRate();
                    if (mHandler != null) {
                        mHandler.sendEmptyMessage(MSG_TIMER_UI_UPDATE);
                    }
                } catch (final BaseException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
        // The first run is immediate, then one every 1000 ms until stopUpdateTimer cancels it.
        mUpdateTimer.schedule(mUpdateTimerTask, 0, 1000);
    }

    /**
     * 取消定时器
     */
    private void stopUpdateTimer() {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_TIMER_UI_UPDATE);
        }
        if (mUpdateTimer != null) {
            mUpdateTimer.cancel();
            mUpdateTimer = null;
        }
        if (mUpdateTimerTask != null) {
            mUpdateTimerTask.cancel();
            mUpdateTimerTask = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_TIMER_UI_UPDATE) {
            // Status 0 swaps the progress view back to the status text. Status 3 hides the status
            // text and reset item and shows progress; for example, formatRate 40 sets the bar to
            // 40. Statuses 1 and 2 swap back to the status text showing the failure, and the timer
            // keeps running in every case.
            if (status == 0) {
                progress_ll.setVisibility(View.GONE);
                status_ll.setVisibility(View.VISIBLE);
                status_tv.setText(R.string.sd_card_status_0); // 格式化结束
            } else if(status == 3){
                status_ll.setVisibility(View.GONE);
                reset_ci.setVisibility(View.GONE);
                progress_ll.setVisibility(View.VISIBLE);
                progressBar.setProgress(formatRate);
            } else if (status == 1 || status == 2) {
                progress_ll.setVisibility(View.GONE);
                status_ll.setVisibility(View.VISIBLE);
                status_tv.setText(status == 1 ? R.string.sd_card_status_1 : R.string.sd_card_status_2);
            }
        }
        // False leaves the message unmarked, so Handler falls through to its own handleMessage,
        // which adds nothing for a plain Handler.
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its thread no longer queries the SDK or posts messages after the
        // activity is gone.
        mDestroyed = true;
        stopUpdateTimer();
    }
}
