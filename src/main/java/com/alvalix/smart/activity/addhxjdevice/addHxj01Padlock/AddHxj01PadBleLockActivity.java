/*
 * Drives adding a Bluetooth padlock through three stages: scanning, binding, and a short success
 * countdown. It shows a circular progress view, a looping sound, and an error panel when a stage
 * fails. startScan picks the best advertisement, and stopScan checks with the server whether that
 * lock is already paired. startBind then runs the join-up, and bindSuccess and addSuccess lead to
 * the success screen. Each stage starts initCountDown, which both animates the progress and serves
 * as that stage's timeout. Its callbacks read the shared mCurrentStatue to decide what each tick
 * or completion does, and every exit path goes through stopAll to stop the countdown, scan,
 * connection and join-up.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.ConfigFailedTipsActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01SuccessActivity;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddBlePadLockMainBinding;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.api.BleApi;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.IBleJoinUp;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.CheckLockInitInfoEvent;
import com.talrilia.smart.ble.core.event.DelBleDeviceEvent;
import com.talrilia.smart.ble.core.scan.Scan;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.event.AppGetDoorLockAdminInfoEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.util.StringUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AddHxj01PadBleLockActivity extends BaseActivity {


    private static final String TAG = "AddHxj01BleLockActivity";
    /**
     * Current stage, holding one of the constants below; written only by initCountDown and read by
     * its tick and completion callbacks to choose the progress target and the timeout handling.
     */
    public int mCurrentStatue = 0;

    //1扫描,2绑定，3入网，4成功,5蓝牙关闭
    public static final int SCAN = 1;
    public static final int BIND = 2;
    public static final int REGISTNET = 3;
    public static final int TOSUCCESS = 4;
    public static final int BLENOTPREPARE = 5;

    /**
     * mdDisposable holds the running stage countdown; initCountDown disposes it before replacing
     * it, and stopCountDown disposes it on teardown.
     */
    private Disposable mdDisposable, nbDisposable;
    /**
     * The advertisement chosen for binding; set in stopScan and read again by the delayed bind
     * callback.
     */
    private BroadcastData aimbroadcastData;
    /**
     * Handle of the running join-up, kept so stopAll can cancel it.
     */
    private IBleJoinUp iBleJoinUp;
    /**
     * Runs the delayed bind; stopAll removes anything still posted to it.
     */
    private final Handler bindHandler = new Handler();
    /**
     * MAC of the chosen lock, set once a type-1 advertisement is picked; stopAll disconnects only
     * when it is non-null.
     */
    private String mMac;
    /**
     * Filled only by bindSuccess; toBindSuccessActivity dereferences it, so that method must not
     * run before a successful bind.
     */
    private ServerDoorLockInfo mServerDoorLockInfo;
    /**
     * Looping prompt sound started in initAllStatue and stopped in onPause.
     */
    private MediaPlayer Ringtone;

    NavigationBar navigationBar;
    BindDeviceProgressItem bindProgress1;
    BindDeviceProgressItem bindProgress2;
    BindDeviceProgressItem bindProgress3;
    LinearLayout addBleMainFrame;
    TextView addBleMainTips;
    LinearLayout addBleErrorFrame;
    TextView addBleErrorTips;
    TextView addBleErrorLink;
    FrameLayout contentFl;
    Button addHxj01Page1Btn;
    Button addHxj01RetryBtn;
    AddDeviceCircleProgress addBleMainCircleProgress;

    /**
     * Reused buffer, refilled from each scan callback and sorted before its first entry is taken.
     */
    private List<BroadcastData> broadcastDatas = new ArrayList<>();


    /**
     * Overwritten in onCreate by the "locktype" extra; the value 6 remains when the extra is
     * absent.
     */
    private int lockType = 6;

    /**
     * Binds views from the generated layout binding and routes both buttons to onViewClicked; it
     * must run before initAllStatue touches any of these fields.
     */
    private void getContentView() {
        ActivityAddBlePadLockMainBinding inflate = ActivityAddBlePadLockMainBinding.inflate(getLayoutInflater());
        navigationBar = inflate.navigationBar2;
        bindProgress1 = inflate.bindText1;
        bindProgress2 = inflate.bindText2;
        bindProgress3 = inflate.bindText3;
        addBleMainFrame = inflate.addBleMainFrame;
        addBleMainTips = inflate.addBleMainTips;
        addBleErrorFrame = inflate.addBleErrorFrame;
        addBleErrorTips = inflate.addBleErrorTips;
        addBleErrorLink = inflate.addBleErrorLink;
        addHxj01Page1Btn = inflate.addHxj01Page1Btn;
        addHxj01RetryBtn = inflate.addHxj01RetryBtn;
        addBleMainCircleProgress = inflate.addBleMainCircleProgress;
        contentFl = inflate.contentFl;
        inflate.addHxj01Page1Btn.setOnClickListener(v -> onViewClicked(v));
        inflate.addHxj01RetryBtn.setOnClickListener(v -> onViewClicked(v));
        setContentView(inflate.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        lockType = getIntent().getIntExtra("locktype", lockType);
        initAllStatue();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Stops the looping sound whenever the screen leaves the foreground; onResume does not
        // restart it.
        AlarmUtils.stopAlarm(Ringtone, true);
    }

    /**
     * Resets the screen to the scanning state and starts the first stage; called once from
     * onCreate.
     */
    private void initAllStatue() {
        //初始化状态
        bindProgress1.setContentString(getString(R.string.search_device));
        bindProgress2.setContentString(getString(R.string.bind_pad_lock));

        addBleMainTips.setText(R.string.add_hxj01_main_pad_tips);
        addBleErrorFrame.setVisibility(View.GONE);
        addBleMainFrame.setVisibility(View.VISIBLE);
        Ringtone = AlarmUtils.startAlarm(R.raw.lock_adding, true);

        startScan();


    }

    /**
     * When Bluetooth is off, the error panel appears at once with no countdown; otherwise the
     * 60-second SCAN countdown runs alongside the scan.
     */
    private void startScan() {
        if (BleUtil.isBTOpened(context)) {
            bindProgress1.setProgressIng(true);
            initCountDown(SCAN, 60);


            // The listener can fire repeatedly. Each call replaces the buffer and tries stopScan,
            // which ignores results whose best entry is not type 1, so scanning continues until
            // one appears or the countdown ends.
            BleApi.startScanAll(new Scan.OnScanAllListener() {
                @Override
                public void onScanAllResult(List<BroadcastData> datas) {
                    broadcastDatas.clear();
                    broadcastDatas.addAll(datas);
                    // Entries of equal lock type sort by descending signal strength, so rssi -60
                    // comes before -75. When types differ, an entry of lock type 1 is placed
                    // first and other types also sort by signal strength, so the head of the list
                    // is the strongest type-1 lock if one was heard.
                    Collections.sort(broadcastDatas, new Comparator<BroadcastData>() {
                        @Override
                        public int compare(BroadcastData o1, BroadcastData o2) {
                            if (o2.getLockType() == o1.getLockType()) {
                                return o2.getRssi() - o1.getRssi();
                            } else {
                                if (o2.getLockType() == 1) {
                                    return 1;
                                } else if (o1.getLockType() == 1) {
                                    return -1;
                                } else {
                                    return o2.getRssi() - o1.getRssi();
                                }
                            }
                        }
                    });
                    if (broadcastDatas != null && broadcastDatas.size() > 0) {
                        Log.e(TAG, "onScanAllResult() called with: datas = [" + broadcastDatas.get(0) + "]");
                        stopScan(broadcastDatas);
                    }
                }
            }, -80);

        } else {
            showErrorFrame(BLENOTPREPARE, getString(R.string.ble_disable));
        }


    }

    /**
     * Takes the head of the sorted list; only a type-1 device moves the flow on, cancelling the
     * scan and switching the progress rows and the countdown to BIND.
     */
    private void stopScan(List<BroadcastData> broadcastDatas) {
        aimbroadcastData = broadcastDatas.get(0);
        if (aimbroadcastData != null && aimbroadcastData.getLockType() == 1) {
            mMac = aimbroadcastData.getMacHexString();
            Logger.d("扫描完成，连接最强信号蓝牙设备" + aimbroadcastData.getMacHexString());
            BleApi.cancelScanAll();
            bindProgress1.setProgressDone(0);
            bindProgress2.setProgressIng(true);
            initCountDown(BIND, 60);

            //如果要绑定的设备已被其它用户添加,检查该用户是否存在,如果存在提示无法绑定,如果不存在,进行绑定操作
            if (aimbroadcastData.getIsPairedFlag() == 1) {
                Logger.d("被添加");
                AlvalixApi.appGetDoorLockAdminInfo(aimbroadcastData.getMacHexString(), new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent baseEvent) {
                        if (baseEvent instanceof AppGetDoorLockAdminInfoEvent) {
                            AppGetDoorLockAdminInfoEvent appGetDoorLockAdminInfoEvent = (AppGetDoorLockAdminInfoEvent) baseEvent;
                            // A non-zero result shows nothing here, so the flow waits until the
                            // BIND countdown completes and reports a timeout.
                            if (appGetDoorLockAdminInfoEvent.getResult() == 0) {
                                UserInfo userInfo = appGetDoorLockAdminInfoEvent.getUserInfo();
                                if (userInfo != null) {
                                    // Compares the owner with the current user to choose the self
                                    // or other-user message; either way binding stops on the error
                                    // panel.
                                    String msg = (AlvalixApi.getUserId() == userInfo.getUserId())
                                            ? context.getString(R.string.ble_lock_added_by_self)
                                            : getString(R.string.ble_lock_added_by_other_user, userInfo.getUserName());
                                    showErrorFrame(BIND, msg);
                                } else {
                                    // The server returned no owner: any key and auth code it sent
                                    // are stored under this MAC, the delete command is sent, and
                                    // its reply is ignored.
                                    Logger.d("无主设备,删除");
                                    if (!StringUtil.isEmpty(appGetDoorLockAdminInfoEvent.getAesKey())) {
                                        BleManager.putDNAKey(aimbroadcastData.getMacHexString(), appGetDoorLockAdminInfoEvent.getAesKey());
                                    }
                                    if (!StringUtil.isEmpty(appGetDoorLockAdminInfoEvent.getAuthCode())) {
                                        BleManager.putAuthorCode(aimbroadcastData.getMacHexString(), appGetDoorLockAdminInfoEvent.getAuthCode());
                                    }
                                    BleApi.deletePadLockBleDevice(aimbroadcastData.getMacHexString(), 0x0C, new BleEventDataListener() {
                                        @Override
                                        public void eventReturned(BleBaseEvent bleBaseEvent) {
                                            if (bleBaseEvent instanceof DelBleDeviceEvent) {

                                            }
                                        }
                                    });
                                    // Binding starts after a fixed 60-second delay, whether or not
                                    // the delete has answered.
                                    stopCountDown();
                                    bindHandler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            initCountDown(BIND, 60);
                                            startBind(aimbroadcastData);
                                        }
                                    }, 1000 * 60);
                                }
                            }
                        } else {
                            // Any other event type is treated as a request error and shown as a
                            // toast.
                            ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                        }
                    }
                });
            } else {
                startBind(aimbroadcastData);
            }
        }
    }

    /**
     * Starts the join-up with the lock's MAC and chip type; results are posted to the UI thread
     * before they touch any views.
     */
    private void startBind(BroadcastData aimbroadcastData) {
        Logger.d("startBind() called with: aimbroadcastData = [" + aimbroadcastData + "]");
        //设备是未被添加的,进行绑定
        iBleJoinUp = BleApi.bleJoinUp(aimbroadcastData.getMacHexString(), aimbroadcastData.getChipType(), new BleEventDataListener() {
            @Override
            public void eventReturned(BleBaseEvent joinUpResult) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success needs all three of a result of 0, a CheckLockInitInfoEvent, and
                        // server info carrying door lock info; every other combination goes to
                        // bindFaild.
                        if (joinUpResult.getResult() == 0) {
                            if (joinUpResult instanceof CheckLockInitInfoEvent) {
                                ServerDoorLockInfo serverDoorLockInfo = ((CheckLockInitInfoEvent) joinUpResult).getServerDoorLockInfo();
                                if (serverDoorLockInfo != null && serverDoorLockInfo.getDoorLockInfo() != null) {
                                    bindSuccess(serverDoorLockInfo);
                                } else {
                                    bindFaild(joinUpResult);
                                }
                            } else {
                                bindFaild(joinUpResult);
                            }
                        } else {
                            bindFaild(joinUpResult);
                        }
                    }
                });

            }
        });
    }

    /**
     * Marks the bind row done and keeps the server info that the success screen needs.
     */
    private void bindSuccess(ServerDoorLockInfo serverDoorLockInfo) {
        bindProgress2.setProgressDone(0);
        mServerDoorLockInfo = serverDoorLockInfo;
        addSuccess(serverDoorLockInfo);
    }

    /**
     * Turns the event into a message and shows it on the BIND error panel, which also stops the
     * countdown and the join-up.
     */
    private void bindFaild(BleBaseEvent joinUpResult) {
        showErrorFrame(BIND, BleErrorMessage.getBleCommonToast(this, joinUpResult));
    }


    /**
     * Starts a 3-second TOSUCCESS countdown that updates the button label and then opens the
     * success screen; the now-visible button lets the user go on earlier.
     */
    private void addSuccess(ServerDoorLockInfo serverDoorLockInfo) {

        initCountDown(TOSUCCESS, 3);
        addHxj01Page1Btn.setVisibility(View.VISIBLE);
    }


    /**
     * Every failure runs stopAll first, so no countdown completion or scan result follows the
     * panel; errorType then chooses the retry button, help link and headline.
     */
    private void showErrorFrame(int errorType, String failReason) {
        Log.d(TAG, "showErrorFrame() called with: errorType = [" + errorType + "], failReason = [" + failReason + "]");
        stopAll();
        addBleMainFrame.setVisibility(View.GONE);
        addBleErrorFrame.setVisibility(View.VISIBLE);
        addBleErrorTips.setText(failReason);
        switch (errorType) {
            case SCAN:
                //在哪一步出的问题，错误信息的展示则有所区别
                addHxj01RetryBtn.setVisibility(View.VISIBLE);
                addBleErrorLink.setText(R.string.how_to_resolve);
                addBleErrorLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goAddFailTipsActivity(failReason);
                    }
                });
                addBleMainTips.setText(R.string.add_error_main_tips);
                break;
            case BIND:
                addBleMainTips.setText(R.string.add_error_main_tips_bind);
                addHxj01RetryBtn.setVisibility(View.VISIBLE);
                addBleErrorLink.setVisibility(View.GONE);
                break;
            case REGISTNET:
                break;
            // The help link text is set but the link is hidden, and the headline shows the reason
            // itself.
            case BLENOTPREPARE:
                addHxj01RetryBtn.setVisibility(View.VISIBLE);
                addBleErrorLink.setText(R.string.how_to_resolve);
                addBleErrorLink.setVisibility(View.GONE);
                addBleMainTips.setText(failReason);
                break;
            default:
        }
    }

    /**
     * Teardown shared by errors, back navigation and leaving for other screens. Each disposable is
     * disposed only while still live, and the join-up is cancelled only when one was started.
     */
    private void stopAll() {
        stopCountDown();
        bindHandler.removeCallbacksAndMessages(null);
        BleApi.cancelScanAll();
        if (mMac != null) {
            BleApi.disconnect(mMac);
        }
        if (iBleJoinUp != null) {
            iBleJoinUp.cancelJoinUp();
        }
        if (nbDisposable != null && !nbDisposable.isDisposed()) {
            nbDisposable.dispose();
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Retry only closes this screen; it does not restart the scan here.
            case R.id.add_hxj01_retry_btn:
                finish();
                break;
            case R.id.add_hxj01_page1_btn:
                toBindSuccessActivity();
                break;
        }
    }

    /**
     * Replaces any running countdown with one for currentStatue. intervalRange emits 0 through
     * seconds, the first at once and then one per second, so 60 gives 61 ticks over 60 seconds,
     * with completion after the last.
     */
    private void initCountDown(int currentStatue, int seconds) {
        Log.e(TAG, "initCountDown() called with: currentStatue = [" + currentStatue + "], seconds = [" + seconds + "]");
        mCurrentStatue = currentStatue;

        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
        mdDisposable = Flowable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    Logger.d(aLong + 1 + "");
                    switch (mCurrentStatue) {
                        case SCAN:
                            // The second argument falls linearly to 0: for 60 seconds, tick 0
                            // gives 10, tick 30 gives 5 and tick 60 gives 0. BIND and REGISTNET
                            // scale to 20 and 5 the same way.
                            addBleMainCircleProgress.setProgress(30, (int) (((float) (seconds - aLong) / seconds) * 10));
                            break;
                        case BIND:
                            addBleMainCircleProgress.setProgress(80, (int) (((float) (seconds - aLong) / seconds) * 20));
                            break;
                        case REGISTNET:
                            addBleMainCircleProgress.setProgress(99, (int) (((float) (seconds - aLong) / seconds) * 5));
                            break;
                        case TOSUCCESS:
                            // Counts down on the button: ticks 0 to 3 show 3, 2, 1 and 0, matching
                            // the 3 seconds passed by addSuccess.
                            addHxj01Page1Btn.setText(getString(R.string.addHXJ01Success, (3 - aLong)));
                            addBleMainCircleProgress.setProgress(100, 100);
                            break;
                        default:
                            break;
                    }
                })
                .doOnComplete(() -> {
                    Log.d(TAG, "TIMEOUT" + mCurrentStatue);
                    switch (mCurrentStatue) {
                        case SCAN:
                            //BLE广播没搜到
                            showErrorFrame(SCAN, getString(R.string.timeout));
                            stopAll();
                            break;
                        case BIND:
                            //扫描到BLE广播，写绑定指令后超时未收到事件
                            showErrorFrame(BIND, getString(R.string.timeout));
                            stopAll();
                            break;
                        case REGISTNET:
                            //收到绑定成功的事件，但之后进网超时
                            showErrorFrame(REGISTNET, getString(R.string.registnet_timeout));
                            stopAll();
                            break;

                        case TOSUCCESS:
                            // For TOSUCCESS, completion is not a failure but the automatic move to
                            // the success screen.
                            toBindSuccessActivity();
                            break;
                        default:
                            break;
                    }
                })
                .subscribe();
    }


    private void stopCountDown() {
        Log.d(TAG, "stopCountDown() called");
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
    }

    /**
     * Stops the flow and opens the failure tips with reason 2; this screen is not finished.
     */
    private void goAddFailTipsActivity(String failReason) {
        Log.d(TAG, "goAddFailTipsActivity() called with: failReason = [" + failReason + "]");
        stopAll();
        Intent intent = new Intent(AddHxj01PadBleLockActivity.this, ConfigFailedTipsActivity.class);
        intent.putExtra("reason", 2);
        startActivity(intent);


    }


    /**
     * intent携带设备信息数据，进入下一个界面
     */
    private void toBindSuccessActivity() {
        Log.d(TAG, "toBindSuccessActivity() called");
        Intent intent = new Intent(AddHxj01PadBleLockActivity.this, AddHxj01SuccessActivity.class);
        // Needs mServerDoorLockInfo, which only bindSuccess sets; the countdown path reaches here
        // only through addSuccess after it.
        intent.putExtra("doorLockInfo", mServerDoorLockInfo.getDoorLockInfo());
        startActivity(intent);
        // BLE work stops after the next screen is started, and this screen is finished so going
        // back does not land here.
        stopAll();
        finish();
    }

    @Override
    public void onBackPressed() {
        stopAll();
        super.onBackPressed();
    }
}
