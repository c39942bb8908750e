/*
 * Runs the screen that binds a lock to a gateway in three shown steps (select, add, bind), each
 * guarded by a seconds countdown whose expiry shows a timeout error. onCreate reads the gateway
 * id, lock id, device serial and setup time from the intent. If the gateway id is 0, the gateway
 * is first added through AlvalixApi.bindingH1Gateway, and the id it returns is used for the
 * lock binding. Otherwise binding starts at once. The binding result arrives in eventReturned,
 * which starts a three-second success countdown before leaving. The one mdDisposable and
 * mCurrentStatue are shared by every step, so starting a new countdown always replaces the
 * previous one.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.ConfigFailedTipsActivity;
import com.alvalix.smart.activity.addhxjdevice.addH1.AddH1GatewaySuccessActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityHxj01BindMainToH1Binding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.AddDeviceCircleProgress;
import com.alvalix.smart.view.BindDeviceProgressItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IBindingGateway;
import com.talrilia.smart.api.common.BindingGatewayListener;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppLockBindingGatewayEvent;
import com.talrilia.smart.event.BaseEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class Hxj01BindToH1MainActivity extends BaseActivity implements EventDataListener {


    NavigationBar navigationBar;
    FrameLayout contentFl;
    AddDeviceCircleProgress bleBindGwCircleProgress;
    TextView bleBindGwTips;
    Button bindSuccessBtn;
    Button retryBtn;
    BindDeviceProgressItem bindProgress1, bindProgress2, bindProgress3;
    LinearLayout addBleMainFrame;
    LinearLayout addBleErrorFrame;
    TextView bleBindGErrorTips;
    TextView addH1ErrorLink;
    /**
     * Handle of the running countdown; whether it is still live tells late callbacks whether the
     * step they answer has timed out or been stopped.
     */
    private Disposable mdDisposable;
    /**
     * Stage codes used both by the countdown callbacks and by retry to know which step to redo.
     */
    private final int INIT = 1;
    private final int CONNECT = 2;
    private final int ADD = 3;
    private final int BIND = 4;
    private final int SUCCESS = 5;
    /**
     * Stage of the most recently started countdown, read by the tick and completion callbacks and
     * by the retry button.
     */
    private int mCurrentStatue;
    /**
     * 0 means no gateway exists yet, which sends initAdd down the add-gateway path.
     */
    private long gatewayId;
    private int lockId;
    private String deviceSeq;
    /**
     * Handle for the gateway add request, kept so it can be cancelled once the gateway arrives or
     * the countdown is stopped.
     */
    private IBindingGateway addingGateway;
    private DoorLockGateway doorLockGateway;
    private MediaPlayer ringtone;
    private long setUpTime;
    /**
     * Chooses where toBindSuccessActivity goes: the gateway success screen for a new gateway, or
     * the main screen otherwise.
     */
    private boolean isNewGateway;


    private void getContentView() {
        ActivityHxj01BindMainToH1Binding binding = ActivityHxj01BindMainToH1Binding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        bleBindGwCircleProgress = binding.addH1MainCircleProgress;
        bleBindGwTips = binding.addH1MainTips;
        bindProgress1 = binding.bindProgress1;
        bindProgress2 = binding.bindProgress2;
        bindProgress3 = binding.bindProgress3;
        addBleMainFrame = binding.addH1MainFrame;
        bleBindGErrorTips = binding.addH1ErrorTips;
        addH1ErrorLink = binding.addH1ErrorLink;
        addBleErrorFrame = binding.addH1ErrorFrame;
        contentFl = binding.contentFl;
        bindSuccessBtn = binding.bindSuccessBtn;
        retryBtn = binding.retryBtn;
        // The error frame, success button and retry button all go through onViewClicked, which
        // switches on the view id.
        binding.addH1ErrorFrame.setOnClickListener(v -> onViewClicked(v));
        binding.bindSuccessBtn.setOnClickListener(v -> onViewClicked(v));
        binding.retryBtn.setOnClickListener(v -> onViewClicked(v));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        gatewayId = getIntent().getLongExtra("gateway_id", 0);
        lockId = getIntent().getIntExtra("lock_id", 0);
        deviceSeq = getIntent().getStringExtra("deviceSeq");
        // Clears the circle before the first countdown tick redraws it.
        bleBindGwCircleProgress.setProgress(0, 0);
        setUpTime = getIntent().getLongExtra("setup_time", 0);
        initAll();
        initConnection();
    }

    private void initAll() {
        addBleMainFrame.setVisibility(View.VISIBLE);
        addBleErrorFrame.setVisibility(View.GONE);
        retryBtn.setVisibility(View.GONE);
        // Keeps the returned player so onPause can stop the binding sound. A retry stops the
        // failure sound first.
        AlarmUtils.stopAlarm(ringtone, true);
        ringtone = AlarmUtils.startAlarm(R.raw.binding_gateway, true);
    }

    private void initConnection() {
        bindProgress1.setProgressIng(true);
        bindProgress1.setProgressDone(0);
        bindProgress1.setContentString(getString(R.string.select_gateway));
        // This CONNECT countdown is replaced right away by the ADD countdown that initAdd starts,
        // because initCountDown disposes any live one.
        initCountDown(CONNECT, 30);
        initAdd();
    }

    private void initWifiConnect() {
        bindProgress1.setProgressIng(true);
        bindProgress1.setProgressDone(0);
        bindProgress1.setContentString(getString(R.string.select_gateway));
        initCountDown(CONNECT, 30);
    }

    private void initWifiAdd() {
        bleBindGwTips.setText(R.string.adding_gateway);
        bindProgress2.setProgressIng(true);
        bindProgress2.setContentString(getString(R.string.adding_gateway));
        initCountDown(ADD, 30);
    }

    private void initAdd() {
        bleBindGwTips.setText(R.string.adding_gateway);
        bindProgress2.setProgressIng(true);
        bindProgress2.setContentString(getString(R.string.adding_gateway));
        // Starts before the branch, so on the existing-gateway path initBind immediately replaces
        // it with the BIND countdown.
        initCountDown(ADD, 30);
        if (gatewayId != 0) {
            isNewGateway = false;
            bindProgress2.setProgressDone(0);
            initBind();
        } else {
            isNewGateway = true;
            // The add result comes back asynchronously in onBindResult, which calls initBind with
            // the new gateway id.
            doAddGateway();
        }
    }

    private void initBind() {
        Logx.e("绑定");
        bleBindGwTips.setText(R.string.lock_binding_gateway);
        bindProgress3.setProgressIng(true);
        bindProgress3.setContentString(getString(R.string.lock_binding_gateway));
        initCountDown(BIND, 30);
        DoorLockInfo lockInfo = null;
        // The lock record is read from the local DAO by lock id; the second call fetches the same
        // record the first one checked.
        if (DoorLockInfoDao.selDoorLockInfoBylockId(lockId) != null) {
            lockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        }
        if (lockInfo != null) {
            lockInfo.getBleProtocolVer();
        }
        if (lockInfo != null && lockInfo.getRFModuleType() == 0) {
            // The RF module has to be paired over BLE before the lock can be bound
            showDialogNow();
            // The BLE pairing call needs the auth data that AuthManager builds for this lock, so
            // pairing only starts from onAuth.
            AuthManager.getAuth(lockInfo, new AuthManager.AuthAction() {
                @Override
                public void onAuth(BlinkyAuthAction baseAuthAction) {
                    BlinkyAction action = new BlinkyAction();
                    action.setBaseAuthAction(baseAuthAction);
                    HxjImplBleManage.getInstance(AlvaLixApplication.getAppContext()).rfModulePairing(action, "", new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            dismissDialog();
                            if (response.isSuccessful()) {
                                if (DoorLockInfoDao.selDoorLockInfoBylockId(lockId) != null) {
                                    // After pairing, the BLE link is dropped before the server
                                    // binding request is sent.
                                    HxjImplBleManage.getInstance(Hxj01BindToH1MainActivity.this).disConnectBle(null);
                                }
                                // The server request is skipped when either id is still 0; the
                                // BIND countdown then ends in a timeout error.
                                if (lockId != 0 && gatewayId != 0) {
                                    AlvalixApi.appLockBindingGateway(lockId, gatewayId, Hxj01BindToH1MainActivity.this);
                                }
                            } else {
                                ToastUtil.show(StatusCode.parse(response.code(), context));
                            }
                        }

                        @Override
                        public void onFailure(Throwable throwable) {
                            dismissDialog();
                            ToastUtil.show(throwable.getMessage());
                        }
                    });
                }

                @Override
                public void onAuthFail(String str, int code) {
                    dismissDialog();
                    ToastUtil.show("onAuthFail" + str);

                }
            });
        } else {
            if (lockId != 0 && gatewayId != 0) {
                // Result comes back through eventReturned because this activity is passed as the
                // EventDataListener.
                AlvalixApi.appLockBindingGateway(lockId, gatewayId, this);
            }
        }
    }

    private void initSuccess() {
        bleBindGwTips.setText(R.string.bind_gateway_success);
        bindSuccessBtn.setVisibility(View.VISIBLE);
        // Three seconds of countdown; on completion the next screen opens without a tap.
        initCountDown(SUCCESS, 3);
    }

    /**
     * Emits 0..l, one value per second, starting at once, so a step lasts l seconds. It completes
     * after the value l, and the completion callback decides between timeout and success.
     */
    private void initCountDown(int status, int l) {
        // Set before disposing the old countdown so that a step's retry target is the step whose
        // countdown was last started.
        mCurrentStatue = status;
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
        }
        mdDisposable = Flowable
                .intervalRange(0, l + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(d -> {
                    switch (mCurrentStatue) {
                        case CONNECT:
                            // The first argument fixes the stage's share of the circle. The second
                            // falls from 20 to 0 as time runs out: with l = 30, d = 0 gives 20, d
                            // = 15 gives 10 and d = 30 gives 0.
                            bleBindGwCircleProgress.setProgress(33, (int) ((float) (l - d) / l * 20.0f));
                            break;
                        case ADD:
                            bleBindGwCircleProgress.setProgress(66, (int) ((float) (l - d) / l * 20.0f));
                            break;
                        case BIND:
                            bleBindGwCircleProgress.setProgress(100, (int) ((float) (l - d) / l * 20.0f));
                            break;
                        case SUCCESS:
                            // With l = 3, d runs 0..3, so the button counts 3, 2, 1, 0 before
                            // completion moves on.
                            bindSuccessBtn.setText(getString(R.string.hxj01_bindgw_success, 3 - d));
                            bleBindGwCircleProgress.setProgress(100, 100);
                            break;
                    }
                }).doOnComplete(() -> {
                    switch (mCurrentStatue) {
                        case CONNECT:
                            showErrorFrame(CONNECT, getString(R.string.timeout));
                            break;
                        case ADD:
                            showErrorFrame(ADD, getString(R.string.timeout));
                            break;
                        case BIND:
                            showErrorFrame(BIND, getString(R.string.timeout));
                            break;
                        case SUCCESS:
                            toBindSuccessActivity();
                            break;
                    }
                }).subscribe();
    }

    /**
     * Stops the countdown first, which also cancels a pending gateway add, so no late tick or
     * completion overwrites the error view.
     */
    private void showErrorFrame(int step, String msg) {
        stopCountDown();
        // Stops the stored player and replaces it with the failure sound, which onPause stops.
        AlarmUtils.stopAlarm(ringtone, true);
        ringtone = AlarmUtils.startAlarm(R.raw.binding_failed, true);
        addBleMainFrame.setVisibility(View.GONE);
        addBleErrorFrame.setVisibility(View.VISIBLE);
        bleBindGErrorTips.setText(msg);
        retryBtn.setVisibility(View.VISIBLE);
        switch (step) {
            case CONNECT:
                bleBindGwTips.setText(R.string.connect_gateway_fail_retry);
                break;
            case ADD:
                bleBindGwTips.setText(R.string.add_gateway_fail_retry);
                break;
            case BIND:
                bleBindGwTips.setText(R.string.bind_gateway_fail_retry);
                // Only a binding failure wires the help link, which opens the failure tips screen
                // with reason 2.
                addH1ErrorLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Hxj01BindToH1MainActivity.this, ConfigFailedTipsActivity.class);
                        intent.putExtra("reason", 2);
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Reached from the success countdown completion or the success button; stopping the countdown
     * first keeps a later completion from opening a second screen.
     */
    private void toBindSuccessActivity() {
        stopCountDown();
        if (isNewGateway) {
            // For a new gateway, the success screen opens only when the lock id is non-zero and
            // its record is still in the DAO; otherwise this method leaves the activity open.
            if (lockId != 0 && DoorLockInfoDao.selDoorLockInfoBylockId(lockId) != null) {
                Intent intent = new Intent(this, AddH1GatewaySuccessActivity.class);
                intent.putExtra("doorLockGateway", doorLockGateway);
                intent.putExtra("isAdd", false);
                startActivity(intent);
                finish();
            }
        } else {
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Disposing here also cancels a gateway add that is still running.
        stopCountDown();
    }

    /**
     * Cancels the gateway add only when a countdown was still live, so calling it twice cancels at
     * most once.
     */
    private void stopCountDown() {
        if (mdDisposable != null && !mdDisposable.isDisposed()) {
            mdDisposable.dispose();
            if (addingGateway != null) {
                addingGateway.cancelBind();
            }
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.retry_btn:
                // mCurrentStatue still holds the stage that failed, because showErrorFrame does
                // not start a new countdown.
                retry(mCurrentStatue);
                break;
            case R.id.bind_success_btn:
                toBindSuccessActivity();
                break;
        }
    }

    private void retry(int step) {
        // Hides the error frame and starts the binding sound again before the failed step is
        // redone.
        initAll();
        switch (step) {
            // Only ADD and BIND are redone; any other stage value leaves just the reset views.
            case ADD:
                initAdd();
                break;
            case BIND:
                initBind();
                break;
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Success requires the binding event, result 0 and a countdown that has not yet timed out.
        // Anything else, including a result that arrives after the timeout, shows the bind error
        // with the event's message.
        if (baseEvent instanceof AppLockBindingGatewayEvent && baseEvent.getResult() == 0 && !mdDisposable.isDisposed()) {
            bindProgress3.setProgressDone(0);
            initSuccess();
        } else {
            showErrorFrame(BIND, ErrorMessage.getCommonToast(baseEvent));
        }
    }

    private void doAddGateway() {
        // Sends the device serial and setup time. The returned handle is kept so the request can
        // be cancelled.
        addingGateway = AlvalixApi.bindingH1Gateway(deviceSeq, setUpTime, new BindingGatewayListener() {
            @Override
            public void onTimeCountdown(int time) {

            }

            @Override
            public void onBindResult(int code, DoorLockGateway gateway, String msg) {
                Logx.e(code + "+result");
                // Code 0 with a gateway moves on to binding. A non-zero code shows the add error,
                // and both are ignored once the ADD countdown has already ended.
                if (code == 0) {
                    if (gateway != null) {
                        if (!mdDisposable.isDisposed()) {
                            bindProgress2.setProgressDone(0);
                            doorLockGateway = gateway;
                            // Replaces the 0 gateway id, so initBind can send the lock binding
                            // request for this gateway.
                            gatewayId = doorLockGateway.getGatewayId();
                            if (addingGateway != null) {
                                // The add request is cancelled once its gateway has arrived, so it
                                // sends no further results.
                                addingGateway.cancelBind();
                            }
                            initBind();
                        }
                    }
                } else {
                    if (!mdDisposable.isDisposed()) {
                        showErrorFrame(ADD, msg);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops whichever sound is stored, binding or failure, when the screen leaves the
        // foreground.
        AlarmUtils.stopAlarm(ringtone, true);
    }
}
