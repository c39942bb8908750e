/*
 * Performs the cloud binding step after the QR screen, using the SSID, password, bind code and
 * start time passed in the Intent. onCreate sets up the default view, listeners and a looping
 * adding sound, then start() marks the first progress item and calls bindDevice with a countdown.
 * A successful response saves the credentials and shows a success button that counts down from 3
 * and then opens the success screen. An error response, or a countdown below 2 seconds, switches
 * to the error layout and sets the retry behaviour. delayHandler drives only the success countdown
 * and is cleared by Back and by the button.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockSuccessActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCommonAddDeviceBinding;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.binddevice.BindDeviceCallback;
import com.talrilia.smart.api.binddevice.QrAddCloudDeviceHelper;
import com.talrilia.smart.bo.CloudDeviceInfoBean;

public class AddQrCatEyeLockActivity extends BaseActivity
{
    private static final String TAG = "AddQrCatEyeLockActivity";
    /**
     * showFailedView chooses one of these values, and the retry listener reads it.
     */
    private static final int RetryBtnClickType_back = 1;
    private static final int RetryBtnClickType_reAddDevice = 2;
    private static final int RetryBtnClickType_reStart = 3;
    /**
     * Status tags passed to setStatusAndTitle; they choose which progress items are marked and how
     * full the ring is.
     */
    private static final int kSHAddWiFiCatEyeLockViewStatus_add_failed = 5;
    private static final int kSHAddWiFiCatEyeLockViewStatus_add_successfully = 6;
    /**
     * Countdown argument for bindDevice. onCountdownTimeRemaining treats any value below 2 as a
     * timeout.
     */
    private static final int AddCountdown = 50;

    private String ssid;
    private String password;
    private String bindCode;
    private long startConfigTimestamp;

    private QrAddCloudDeviceHelper addDeviceHelper;
    private Handler delayHandler;
    /**
     * Replaced each time AlarmUtils.startAlarm runs; onPause stops whichever player the field
     * holds at that moment.
     */
    private MediaPlayer ringtone;
    /**
     * Starts at 0, which matches none of the types, until showFailedView sets it.
     */
    private int retryBtnClickType;
    /**
     * Seconds left on the success button; set to 3 by showSuccessView and counted down by
     * updateSuccessBtnCountdown.
     */
    private int tempCount;
    private CloudDeviceInfoBean cloudDeviceObj;

    NavigationBar naviBar;
    TextView titleTextView;
    LinearLayout itemsContentLayout;
    AddDeviceCircleProgress circleProgress;

    BindDeviceProgressItem configItem;
    BindDeviceProgressItem addItem;
    LinearLayout errorContentLayout;
    TextView errorTextView;
    Button retryBtn;
    Button successBtn;

    private void getContentView() {
        ActivityCommonAddDeviceBinding binding = ActivityCommonAddDeviceBinding.inflate(getLayoutInflater());
        naviBar = binding.navigationBar;
        titleTextView = binding.tvTitle;
        itemsContentLayout = binding.llItemsContent;
        circleProgress = binding.addCircleProgress;

        configItem = binding.item1;
        addItem = binding.item2;
        errorContentLayout = binding.llErrorContent;
        errorTextView = binding.tvError;
        retryBtn = binding.btnRetry;
        successBtn = binding.btnSuccess;

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        ssid = getIntent().getStringExtra("SSID");
        password = getIntent().getStringExtra("Password");
        bindCode = getIntent().getStringExtra("BindCode");

        // If StartTime is missing, the value defaults to 0 and is passed to bindDevice unchanged.
        startConfigTimestamp = getIntent().getLongExtra("StartTime", 0);
        // Listeners and the adding sound are set up only once, here. Retries call start() alone.
        defaultContentView();
        start();
    }

    @Override
    protected void onPause() {
        super.onPause();

        AlarmUtils.stopAlarm(ringtone, true);
    }

    @Override
    protected void onDestroy() {
        if (addDeviceHelper != null) {
            addDeviceHelper.stop();
        }
        cancelDelayHandler();
        super.onDestroy();
    }

    /**
     * 设置界面默认的内容
     */
    private void defaultContentView() {
        errorContentLayout.setVisibility(View.GONE);
        itemsContentLayout.setVisibility(View.VISIBLE);
        naviBar.setCenterText(getString(R.string.Localizable_AddCatEyeSmartLock));
        setRetryButtonOnClickListener();
        naviLeftButtonClick();
        // The returned player is kept so that onPause can stop it.
        ringtone = AlarmUtils.startAlarm(R.raw.lock_adding, true);
    }

    private void naviLeftButtonClick()
    {
        naviBar.setOnLeftClickListener(new NavigationBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v)
            {
                Log.d(TAG, "退出");
                // The helper already exists after onCreate. delayHandler exists only after
                // showSuccessView, so it can be null here.
                if (addDeviceHelper != null) {
                    addDeviceHelper.stop();
                }
                if (delayHandler != null) {
                    // Dropping the pending countdown runnable keeps the success screen from
                    // opening after the user has left.
                    delayHandler.removeCallbacksAndMessages(null);
                }
                onBackPressed();
            }
        });
    }

    private void start() {
        // start() is also the retry entry point, so it resets the title, the first item and the
        // layout visibility before sending.
        titleTextView.setText(R.string.qr_net_config_title);
        configItem.setContentString(getString(R.string.Localizable_PlatformRegisted));
        configItem.setProgressIng(true);
        configItem.setProgressDone(2);
        errorContentLayout.setVisibility(View.GONE);
        itemsContentLayout.setVisibility(View.VISIBLE);

        sendAddCatEyeLockCmd();
    }

    /**
     * 开始发送添加猫眼锁消息
     */
    private void sendAddCatEyeLockCmd() {
        // If the helper still reports a callback, a retry returns here without sending again. The
        // timeout path calls stop() before offering the retry.
        if (addDeviceHelper == null) {
            addDeviceHelper = new QrAddCloudDeviceHelper();
        }
        if (addDeviceHelper.isExistCallback()) { // 之前已经设置过该回调，不需要再添加
            return;
        }
        addDeviceHelper.bindDevice(2, AddCountdown, startConfigTimestamp, bindCode, new BindDeviceCallback<CloudDeviceInfoBean>() {
            @Override
            public void onResponse(int errorCode, String errorMsg, CloudDeviceInfoBean cloudDeviceObj) {
                // Credentials are saved only on error code 0, before the success view appears.
                if (errorCode == 0) {
                    AddQrCatEyeLockActivity.this.cloudDeviceObj = cloudDeviceObj;
                    saveSSIDAndPassword();
                    showSuccessView();
                }
                else {
                    String toastString = ErrorMessage.getCommonToast(errorCode, errorMsg);
                    // The failed tag marks the config item done, puts the add item in its failed
                    // state and fixes the ring at 97.
                    showFailedView(kSHAddWiFiCatEyeLockViewStatus_add_failed, errorCode, getString(R.string.Localizable_PlatformRegistrationFailed), toastString, RetryBtnClickType_reAddDevice);
                }
            }

            @Override
            public void onCountdownTimeRemaining(int seconds) {
                // Below 2 seconds counts as a timeout. The helper is stopped first, then the
                // failure view offers reStart, which calls start() again.
                if (seconds < 2) {
                    addDeviceHelper.stop();
                    showFailedView(kSHAddWiFiCatEyeLockViewStatus_add_failed, 2, getString(R.string.Localizable_PlatformRegistrationTimeout), getString(R.string.qr_net_config_failed_meg), RetryBtnClickType_reStart);
                }
            }
        });
    }

    private void cancelDelayHandler() {
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            // Setting the field to null makes the next showSuccessView create a fresh Handler.
            delayHandler = null;
        }
    }

    private void pushSuccessActivity() {
        Intent addDeviceIntent = new Intent(context, AddCatEyeLockSuccessActivity.class);
        addDeviceIntent.putExtra("CloudDeviceInfo", cloudDeviceObj);
        startActivity(addDeviceIntent);
    }

    /**
     * 显示添加成功
     */
    private void showSuccessView() {
        setStatusAndTitle(kSHAddWiFiCatEyeLockViewStatus_add_successfully, getString(R.string.add_success));

        if (this.delayHandler == null) {
            delayHandler = new Handler();
        } else {
            // A reused handler loses its pending runnables first, so two countdowns never tick
            // together.
            delayHandler.removeCallbacksAndMessages(null);
        }
        // The label starts at (3). Each tick after 1000 ms decrements the count: 3 to 2, 2 to 1, 1
        // to 0. At 0, after about 3 seconds, it opens the success screen.
        tempCount = 3;
        successBtn.setVisibility(View.VISIBLE);
        successBtn.setText(getString(R.string.add_success) + " (3)");
        updateSuccessBtnCountdown();
        successBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancelling first stops the countdown from opening the success screen a second
                // time.
                cancelDelayHandler();
                pushSuccessActivity();
            }
        });
    }

    /**
     * "添加成功" 按钮上的倒计时
     */
    private void updateSuccessBtnCountdown() {
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tempCount--;
                successBtn.setText(getString(R.string.add_success) + " (" + tempCount + ")");
                if (tempCount > 0) {
                    updateSuccessBtnCountdown();
                    return;
                }
                // Reached only when tempCount reaches 0. The activity stays open beneath the
                // success screen.
                pushSuccessActivity();
            }
        }, 1000);
    }

    /**
     * 显示添加失败
     * @param failedItemTag 哪一步失败了
     * @param errorCode 返回码
     * @param errTitle 错误的标题
     * @param errMsg 错误的描述
     * @param btnClickType 按钮的点击类型
     */
    private void showFailedView(int failedItemTag, int errorCode, String errTitle, String errMsg, int btnClickType) {
        // The sound playing is stopped and the failure sound occupies the ringtone field, so
        // onPause stops this player.
        AlarmUtils.stopAlarm(ringtone, true);
        ringtone = AlarmUtils.startAlarm(R.raw.adding_failed, true);
        // setStatusAndTitle shows the items layout. The lines after it must run afterwards so that
        // the error layout is what stays visible.
        setStatusAndTitle(failedItemTag, errTitle);
        errorTextView.setText(errMsg);
        itemsContentLayout.setVisibility(View.GONE);
        errorContentLayout.setVisibility(View.VISIBLE);
        this.retryBtnClickType = btnClickType;
        retryBtn.setVisibility(View.VISIBLE);
    }

    // 重试按钮点击事件
    private void setRetryButtonOnClickListener() {
        retryBtn.setOnClickListener((View view)->{
            // The button is hidden on every click; the next showFailedView shows it again.
            retryBtn.setVisibility(View.GONE);
            if (retryBtnClickType == RetryBtnClickType_back) {
                onBackPressed();
            } else if (retryBtnClickType == RetryBtnClickType_reAddDevice) {
                // Stops the previous bind so that start() sends again, as the timeout path does.
                addDeviceHelper.stop();
                circleProgress.setTextLong(0);
                start();
            } else if (retryBtnClickType == RetryBtnClickType_reStart) {
                // Resets the ring's text to 0 before restarting the bind.
                circleProgress.setTextLong(0);
                start();
            }
        });
    }

    /**
     * 根据步骤设置添加成功/失败的标题和右边图标的显示状态。。。
     * @param itemTag 步骤状态
     * @param errMsg 标题
     */
    private void setStatusAndTitle(int itemTag, String errMsg)
    {
        itemsContentLayout.setVisibility(View.VISIBLE);
        errorContentLayout.setVisibility(View.GONE);
        // An empty title keeps whatever title is already shown.
        if (!TextUtils.isEmpty(errMsg)) {
            titleTextView.setText(errMsg);
        }
        switch (itemTag) {
            case kSHAddWiFiCatEyeLockViewStatus_add_failed:
                configItem.setProgressDone(0);
                addItem.setProgressDone(1);
                circleProgress.setFixedProgress(97); // 添加失败，固定圆环的百分比
                break;
            case kSHAddWiFiCatEyeLockViewStatus_add_successfully:
                configItem.setProgressDone(0);
                addItem.setProgressDone(0);
                circleProgress.setFixedProgress(100); // 添加成功，固定圆环的百分比
                break;
            // Any other tag changes only the layout visibility and the title.
            default:
                break;
        }
    }

    private void saveSSIDAndPassword() {
        SSIDWithPasswordCache.saveSSIDWithPassword(context, ssid, password);
    }
}
