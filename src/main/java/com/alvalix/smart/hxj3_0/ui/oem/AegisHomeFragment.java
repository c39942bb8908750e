/*
 * Drives a single-lock home screen. On view creation it loads the device list from the database
 * with filter 1. When the first entry is a type-1 cell holding a DoorLockInfo, it builds a
 * HomeViewModel for that lock id and a BlinkyViewModel, attaches observers and runs the resume
 * path; otherwise only the add-device button is shown. A tap on the central card routes by lock
 * kind: Bluetooth locks connect first and open once the shared connection state reaches 4, while
 * other locks call the server's open-without-code API, whose reply arrives in eventReturned. The
 * integer connection state in BlinkyViewModel is the shared hub: BLE responses, timers and click
 * handlers write it, and its observer switches the center text and the ring animation.
 */
package com.alvalix.smart.hxj3_0.ui.oem;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils_2.Utils;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.BusinessSetTempPwdActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.SelectCurrentWifiInfoActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHXJ01BleActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.Hxj01BindToH1Activity;
import com.alvalix.smart.activity.bluetooth.BusinessBleTempPswListActivity;
import com.alvalix.smart.activity.olduser.OldUserMainActivity;
import com.alvalix.smart.ali_emas.HXJNotificationCustomSound;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.data.OpenLockTime;
import com.alvalix.smart.databinding.FragmentAegisHomeBinding;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.PhoneKeyTypeActivity;
import com.alvalix.smart.hxj3_0.bleimpl.ATConfigHelper;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.event.FingerSuccessEvent;
import com.alvalix.smart.hxj3_0.ui.appuser.TxAddAppUserActivity;
import com.alvalix.smart.hxj3_0.ui.dashboard.DashboardViewModel;
import com.alvalix.smart.hxj3_0.ui.dashboard.DeviceListCellModel;
import com.alvalix.smart.hxj3_0.ui.home.HomeActivity;
import com.alvalix.smart.hxj3_0.ui.home.HomeFragment;
import com.alvalix.smart.hxj3_0.ui.home.HomeViewModel;
import com.alvalix.smart.hxj3_0.user.UserMainActivity;
import com.alvalix.smart.hxj3_0.viewmodel.BlinkyViewModel;
import com.alvalix.smart.hxj3_0.viewmodel.BlinkyViewModel.ConState;
import com.alvalix.smart.popup.UnLockPopup;
import com.alvalix.smart.popup.VerifyFingerPopup;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.CommonUtils;
import com.alvalix.smart.util.HomePageDataUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.MainActivityUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.WaitNBDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppAddNBConnectListener;
import com.talrilia.smart.api.common.OnAppDoorLockInfoChangePushListener;
import com.talrilia.smart.api.common.OnAppDoorLockLogPushListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;
import com.talrilia.smart.event.AppNbRegistEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.OpenDoorLockWithOutCodeEvent;
import com.talrilia.smart.model.bo.AppNbRegistParam;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.util.StringUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements EventDataListener so server open-lock calls can pass this and have their replies land
 * in eventReturned. requestBLEPermission, requestLocationPermission and isGrantedBLEPermission are
 * not declared in this class, so they come from the SystemPermissionsHelper interface.
 */
public class AegisHomeFragment extends Fragment implements EventDataListener, SystemPermissionsHelper {
    private final static String TAG = "HomeFragment";
    private BlinkyViewModel mBlinkyViewModel;
    private DashboardViewModel dashboardViewModel;
    private HomeViewModel mHomeViewModel;
    private FragmentAegisHomeBinding dataBinding;
    /**
     * Id of the lock taken from the first device-list entry. 0 means no lock has been picked yet,
     * and resume() then does nothing.
     */
    private long lockId;
    /**
     * Reset to false on every card tap and on a failed fingerprint event. When true, tryOpenLock
     * takes the disconnect-then-remote path instead of openlock.
     */
    private boolean isRemoteOpenClick = false;
    /**
     * Limits the automatic enable-Bluetooth prompt in bleConnectDevice to the first time Bluetooth
     * is found off. A card tap while Bluetooth is off also clears it, because that tap already
     * prompts.
     */
    private boolean isFirstInitBle = true;
    /**
     * One-shot guard so the GPS settings dialog in bleConnectDevice appears at most once per
     * fragment instance.
     */
    private boolean isToastGpsPermission = true;
    private VerifyFingerPopup verifyFingerPopup;
    private UnLockPopup unLockPopup;
    /**
     * Cleared on first use, so the transfer check and its dialog run at most once per fragment,
     * although the lock info observer fires on every change.
     */
    private boolean isCheckTransFerState = true;
    /**
     * Built once in onCreateView. It is started when the state becomes 5 and cancelled when the
     * state becomes 4 or 6.
     */
    private AnimatorSet animatorSet;
    private Disposable disposable;
    private FingerprintManager fingerprintManager;

    /**
     * Set to false in resume() once a lock id is known.
     */
    private boolean isFirstLoad = true;

    /**
     * Created lazily by whichever path first needs a permission check, and bound to this fragment.
     */
    RxPermissions rxPermissions;

    private OnOnlineOfflinePushListener onOnlineOfflinePushListener;
    private OnAppDoorLockLogPushListener onAppDoorLockLogPushListener;
    private OnAppDoorLockInfoChangePushListener onAppDoorLockInfoChangePushListener;
    private WaitNBDialogFragment waitNBDialogFragment;
    /**
     * Holds the 60-tick pairing timer from startRegisteNet. It is disposed when NB registration
     * succeeds in registerNb, or in onDestroy.
     */
    private io.reactivex.disposables.Disposable nbDisposable;

    /**
     * Created in initListener. When check(R.id.card_view) returns true, the card tap is dropped.
     */
    private AntiShake antiShake;
    /**
     * onBindNb registers this listener and starts the token flow only when the field is non-null.
     */
    @Deprecated
    private OnAppAddNBConnectListener onAppAddNBConnectListener;

    /**
     * Builds a HomeFragment with the given id stored under the "lock_id" argument key and returns
     * it.
     */
    public static Fragment newInstance(long id) {
        Fragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lock_id", id);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    /**
     * Attaches the device-list observer before triggering the load, so the result of that load is
     * handled. It then builds the looping animation set and the click listeners, and returns the
     * binding root.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        dataBinding = FragmentAegisHomeBinding.inflate(inflater);
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        dashboardViewModel.clearDevices();
        dashboardViewModel.getmDevices().observe(getViewLifecycleOwner(), new Observer<List<DeviceListCellModel>>() {
            @Override
            public void onChanged(List<DeviceListCellModel> doorLockInfoList) {
                // Only a non-empty list whose first cell has type 1 and holds a DoorLockInfo sets
                // up the lock screen. For example, a first cell of type 1 with lock id 42 makes
                // lockId 42. An empty list, or a first cell of any other type, shows the add
                // button and its text and hides the line, battery, add-app, key and more controls.
                if (doorLockInfoList != null && doorLockInfoList.size() > 0 && doorLockInfoList.get(0).getType() == 1) {
                    DeviceListCellModel cellModel = doorLockInfoList.get(0);
                    if (cellModel.getObj() != null && cellModel.getObj() instanceof DoorLockInfo) {
                        DoorLockInfo doorLockInfo = (DoorLockInfo) cellModel.getObj();
                        lockId = doorLockInfo.getLockId();
                        // The factory hands lockId to HomeViewModel. The model is scoped to this
                        // fragment, so later emissions get the instance already stored for
                        // HomeViewModel.class.
                        mHomeViewModel = ViewModelProviders.of(AegisHomeFragment.this,
                                new HomeViewModel.Factory
                                        (AlvaLixApplication.getInstance(),lockId))
                                .get(HomeViewModel.class);
                        mBlinkyViewModel = new ViewModelProvider(AegisHomeFragment.this).get(BlinkyViewModel.class);
                        // The MAC is copied into the BLE model only if the lock info LiveData
                        // already holds a value right after this load. The connect path reads the
                        // lock again from the database by lockId.
                        mHomeViewModel.loadDoorlockInfoDb();
                        if (mHomeViewModel.getDoorLockInfo().getValue() != null && mHomeViewModel.getDoorLockInfo().getValue() instanceof DoorLockInfo) {
                            mBlinkyViewModel.mMac = mHomeViewModel.getDoorLockInfo().getValue().getLockMac();
                        }
                        // Observers are attached before resume() picks the starting connection
                        // state, so the value it posts is seen by the state observer.
                        observeData();
                        resume();
                    }
                } else {
                    dataBinding.addButton.setVisibility(View.VISIBLE);
                    dataBinding.addButtonText.setVisibility(View.VISIBLE);
                    dataBinding.buttonLine.setVisibility(View.GONE);
                    dataBinding.battery.setVisibility(View.GONE);

                    dataBinding.addApp.setVisibility(View.GONE);
                    dataBinding.keyManagement.setVisibility(View.GONE);
                    dataBinding.more.setVisibility(View.GONE);
                }
            }
        });
        // The same filter 1 is used in onResume. The result arrives through the observer
        // registered above, not as a return value.
        dashboardViewModel.loadDevicesFromDB(1);
        animatorSet = new AnimatorSet();
        // All five animators loop forever. anim1 and anim3 rotate from 360 to 0 every 2 and 4
        // seconds, anim2 rotates from 0 to 360 every 3 seconds, and the card view scales from 1.0
        // up to 1.15 and back every 2 seconds on both axes.
        animatorSet.playTogether(
                createAnimator(dataBinding.anim1, "rotation", 2000, 360f, 0f),
                createAnimator(dataBinding.anim2, "rotation", 3000, 0f, 360f),
                createAnimator(dataBinding.anim3, "rotation", 4000, 360f, 0f),
                createAnimator(dataBinding.cardView, "scaleX", 2000, 1.0f, 1.15f, 1.0f),
                createAnimator(dataBinding.cardView, "scaleY", 2000, 1.0f, 1.15f, 1.0f)
        );

        unLockPopup = new UnLockPopup();
        // Listeners read the view models at click time, so they can be bound before any lock has
        // loaded.
        initListener();
        return dataBinding.getRoot();
    }

    /**
     * Registers with EventBus so fingerprint results reach onEventMainThread. It also reloads the
     * device list, whose observer reruns the lock setup and resume() for the current lock.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        dashboardViewModel.loadDevicesFromDB(1);
    }

    /**
     * Does nothing until lockId is non-zero. Otherwise it refreshes lock info, logs and the key
     * group from the database, sets the starting connection state via initBLeViewModel, and
     * registers the server push listeners that onPause removes.
     */
    private void resume() {
        if (lockId != 0) {
            mHomeViewModel.loadDoorlockInfoDb();
            mHomeViewModel.loadAppDoorLockLogDb();
            mHomeViewModel.queryApartmentLockKeyGroupObj();
            initBLeViewModel();

            isFirstLoad = false;
            regist();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Mirrors onResume and resume(): EventBus delivery and the three push listeners are live only
     * while the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
        unRegist();
    }

    /**
     * Runs on the main thread. A successful fingerprint check continues the pending open through
     * tryOpenLock; a failed one only clears the remote-open flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(FingerSuccessEvent fingerSuccessEvent) {
        if (fingerSuccessEvent.isOk()) {
            tryOpenLock();
        } else {
            isRemoteOpenClick = false;
        }
    }

    /**
     * Attaches three observers tied to the view lifecycle. Connection state drives the text and
     * animation, BLE responses are translated into new connection states, and lock info updates
     * the title or leaves the screen when the lock is gone.
     */
    private void observeData() {
        mBlinkyViewModel.getConnectionState().removeObservers(getViewLifecycleOwner());
        mBlinkyViewModel.getmResponse().removeObservers(getViewLifecycleOwner());
        mHomeViewModel.getDoorLockInfo().removeObservers(getViewLifecycleOwner());
        mBlinkyViewModel.getConnectionState().observe(getViewLifecycleOwner(),
                new Observer<Integer>() {
                    @Override
                    public void onChanged(final Integer state) {
                        Log.w(TAG, "onChanged(): state = [" + state + "]");
                        // States 4, 5 and 6 change visible text or animation. States 0, 1 and 2
                        // reach empty handlers, and other values are ignored.
                        switch (state) {
                            case ConState.CONNECTING:
                                onAnimConnection();
                                break;
                            case ConState.DEVICE_READY:
                                onAnimConnected();
                                break;
                            case ConState.OPENING:
                                onAnimOpening();
                                break;
                            case ConState.OPENED:
                                onAnimOpenSuc();
                                // After 6 seconds, state 6 falls back to 4 so the card reads
                                // "click to open" again, but only if nothing else has moved the
                                // state in the meantime. For example, a change to 0 within those 6
                                // seconds is left as it is.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        int currentState = mBlinkyViewModel.getConnectionState().getValue();
                                        if (currentState == ConState.OPENED) {
                                            mBlinkyViewModel.getConnectionState().postValue(ConState.DEVICE_READY);
                                        }
                                    }
                                }, 6000L);
                                break;
                            case ConState.SCAN_TIMEOUT:
                                onAnimScanTimeout();
                                break;
                            case ConState.DIS_CONNECTED:
                                onAnimDisConnect();
                                break;
                        }

                    }
                });
        /**
         * 监听蓝牙事件
         */
        mBlinkyViewModel.getmResponse().observe(getViewLifecycleOwner(), new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                Log.i(TAG, "onChanged() called with: response = [" + response + "]");
                //蓝牙开锁
                if (response.cmd() == CmdDef.LOCK_CMD_OPEN_LOCK) {
                    if (response.isSuccessful()) {
                        mBlinkyViewModel.getConnectionState().setValue(ConState.OPENED);
                    }else {
                        ToastUtil.show(StatusCode.parse(response.code(),getContext()));
                        mBlinkyViewModel.getConnectionState().setValue(ConState.DEVICE_READY);
                    }
                } else if (response.cmd() == CmdDef.LOCK_CMD_GET_SYS_PARAM) {
                    if (response.isSuccessful()) {
                        if (mHomeViewModel.getDoorLockInfo().getValue().getMotorDriverlMode() != 1) {
                            mHomeViewModel.modifySysInfo((SysParamResult) response.body());
                        }
                    }else if(response.code() == StatusCode.TIMEOUT){
                        mBlinkyViewModel.getConnectionState().setValue(ConState.SCAN_TIMEOUT);
                    }else {
                        mBlinkyViewModel.getConnectionState().setValue(ConState.DIS_CONNECTED);
                    }
                }else if(response.cmd() == CmdDef.BLE_CMD_RF_MODULE_PAIRING){
                    if (response.isSuccessful()){
                        mBlinkyViewModel.getConnectionState().setValue(ConState.DEVICE_READY);
                    }else {
                        ToastUtil.show(StatusCode.parse(response.code(),getContext()));
                        waitNBDialogFragment.dismissAllowingStateLoss();
                    }
                } else if (!response.isSuccessful()) {
                    if(response.code() != 17){
                        if(response.code() == StatusCode.TIMEOUT){
                            mBlinkyViewModel.getConnectionState().setValue(ConState.SCAN_TIMEOUT);
                        }else {
                            mBlinkyViewModel.getConnectionState().setValue(ConState.DIS_CONNECTED);
                        }
                    }
                }
            }
        });
        // Null lock info means the lock row is gone. A HomeActivity host is then finished, and any
        // other host pops this destination from the navigation graph.
        mHomeViewModel.getDoorLockInfo().observe(getViewLifecycleOwner(), doorLockInfo -> {
            if (doorLockInfo != null) {
                Log.e("HomeFragment", "doorLockInfo observeData() called");
                dataBinding.nav.setCenterText(doorLockInfo.getLockName());
                upDataTransferState(mHomeViewModel.getDoorLockInfo().getValue());
            } else {
                if (getActivity() instanceof HomeActivity) {
                    getActivity().finish();
                } else {
                    Log.d("HomeFragment", "observeData() called");
                    Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
                }
            }
        });
    }

    /**
     * Looks up the current user's relation to the lock. When its newTransfer flag is 1, a dialog
     * offers three choices. Delete removes the app user from the lock over BLE and then resets the
     * transfer state on the server. Continue resets the server state and clears the flag in the
     * local row. Cancel does nothing.
     */
    private void upDataTransferState(DoorLockInfo doorLockInfo) {
        if (isCheckTransFerState) {
            isCheckTransFerState = false;
            DoorLockUserRela relaTemp = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), doorLockInfo.getLockId());
            Log.e("HomeFragment", "upDataTransferState() called with: doorLockInfo = [" + doorLockInfo + "]" + relaTemp + "111");
            if (relaTemp != null && relaTemp.getNewTransfer() == 1) {
                DialogFragmentButton dialogFragment = new DialogFragmentButton();
                dialogFragment.setTitle(getString(R.string.transfer_lock_release_title));
                dialogFragment.setContent(getString(R.string.transfer_lock_release_content));
                dialogFragment.setRightButtonText(getString(R.string.continue_to_have));
                dialogFragment.setLeftButtonText(getString(R.string.cancel));
                dialogFragment.setCenterButtonText(getString(R.string.delete));
                dialogFragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onCenterButtonClick(View view) {// 删除用户
                        ((BaseActivity) getActivity()).showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), getString(R.string.deleting));
                        // The delete request is sent only from onAuth. An auth failure closes the
                        // loading dialog and sets state 0, so the next card tap reconnects.
                        AuthManager.getAuth(mHomeViewModel.getDoorLockInfo().getValue(), new AuthManager.AuthAction() {
                            @Override
                            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                                DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
                                delLockKeyAction.setBaseAuthAction(blinkyAuthAction);
                                // The request uses delete mode 3 with app user id 900. The server
                                // reset is called only after the lock reports success.
                                delLockKeyAction.setDeleteMode(3);
                                delLockKeyAction.setDeleteAPPUserID(900);

                                HxjImplBleManage.getInstance(getContext()).delLockKey(delLockKeyAction,
                                        new FunCallback<AddLockKeyResult>() {
                                            @Override
                                            public void onResponse(Response<AddLockKeyResult> response) {
                                                if (response.isSuccessful()) {
                                                    // lockId is narrowed with an int cast for this API.
                                                    // Reloading from the network then updates the lock
                                                    // info LiveData that this screen observes.
                                                    AlvalixApi.AppResetLockTransferState((int) lockId, new EventDataListener() {
                                                        @Override
                                                        public void eventReturned(BaseEvent baseEvent) {
                                                            mHomeViewModel.loadDoorLockInfoFromNet();
                                                            ((BaseActivity) getActivity()).dismissDialog();
                                                        }
                                                    });
                                                } else {
                                                    ((BaseActivity) getActivity()).dismissDialog();
                                                    ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                                                }
                                            }

                                            @Override
                                            public void onFailure(Throwable t) {
                                                ((BaseActivity) getActivity()).dismissDialog();
                                                // A transport failure closes the loading dialog and
                                                // sets state 0, so the card treats the lock as
                                                // disconnected.
                                                mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                                            }
                                        });
                            }

                            @Override
                            public void onAuthFail(String reason, int code) {
                                ((BaseActivity) getActivity()).dismissDialog();
                                mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                            }
                        });
                    }

                    @Override
                    public void onRightButtonClick(View view) {//继续拥有
                        ((BaseActivity) getActivity()).showDialogNow();
                        // Inside the callback the local relation row is read again, its flag is
                        // set to 0 and it is saved, so the dialog condition no longer holds after
                        // the reload.
                        AlvalixApi.AppResetLockTransferState((int) lockId, new EventDataListener() {
                            @Override
                            public void eventReturned(BaseEvent baseEvent) {
                                DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), doorLockInfo.getLockId());
                                doorLockUserRela.setNewTransfer(0);
                                DoorLockUserRelaDao.updateDoorLockUserRela(doorLockUserRela);
                                mHomeViewModel.loadDoorLockInfoFromNet();
                                ((BaseActivity) getActivity()).dismissDialog();
                            }
                        });
                    }

                    @Override
                    public void onLeftButtonClick(View view) {//取消

                    }
                });
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                dialogFragment.show(getChildFragmentManager(), "");
            }
        }
    }


    /**
     * Stops the alarm sound and releases the alarm for one log entry, using a route chosen by lock
     * type. WiFi locks go through showWaitDialog and then the server. Bluetooth and HXJ01 locks
     * authenticate and send a turn-off-alarm command over BLE. All other locks call the server
     * directly. Every route takes its release type from LockUtil.getReleaseType of the log type.
     */
    private void onReleaseClick(DoorLockLog doorLockLog) {//解除报警
        // Locks whose project id key equals this value return before anything else, including
        // stopping the sound.
        if (StringUtil.isEqual(mHomeViewModel.getDoorLockInfo().getValue().getProjectIdKey(), "656877347")) {
            return;
        }
        HXJNotificationCustomSound.getInstance().stopPlayerSound();
        if (mHomeViewModel.getDoorLockInfo().getValue() != null && mHomeViewModel.getDoorLockInfo().getValue().getLockType() == LockType.WIFI_LOCK.value()) {
            ((BaseActivity) getActivity()).showWaitDialog(doorLockLog.getLockId(), null, () -> {
                ((BaseActivity) getActivity()).showDialogDelayed(null, getString(R.string.releasing));
                AlvalixApi.appReleaseAlarm(doorLockLog.getLockId(), LockUtil.getReleaseType(doorLockLog.getLogType()), new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent result) {
                        ((BaseActivity) getActivity()).dismissDialog();
                        if (result.getResult() == 0) {
                            ToastUtil.showToast(R.string.release_success);
                        } else {
                            ToastUtil.showToast(ErrorMessage.releaseAlarm(result.getResult(),result.getErrorMessage()));
                        }
                    }
                });
            });
        } else if (mHomeViewModel.getDoorLockInfo().getValue() != null && mHomeViewModel.getDoorLockInfo().getValue().getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(mHomeViewModel.getDoorLockInfo().getValue().getLockType())) {
            // In connection states 2 and 3 the release returns without doing anything and without
            // showing a dialog.
            if (mBlinkyViewModel.getConnectionState().getValue() == ConState.CONNECTING
                    || mBlinkyViewModel.getConnectionState().getValue() == ConState.CONNECTED) {
                return;
            }
            ((BaseActivity) getActivity()).showBleLoading(mHomeViewModel.getDoorLockInfo().getValue().getLockId(),
                    mHomeViewModel.getDoorLockInfo().getValue().getBleActiveTimes(), getString(R.string.releasing));
            // The turn-off command is sent only from onAuth. An auth failure shows the reason text
            // and closes the loading dialog.
            AuthManager.getAuth(mHomeViewModel.getDoorLockInfo().getValue(), new AuthManager.AuthAction() {
                @Override
                public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                    TurnOffAlramAction turnOffAlramAction = new TurnOffAlramAction();
                    turnOffAlramAction.setBaseAuthAction(blinkyAuthAction);
                    turnOffAlramAction.setReleaseType(LockUtil.getReleaseType(doorLockLog.getLogType()));
                    HxjImplBleManage.getInstance(getContext()).turnOffAlarm(turnOffAlramAction, new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).dismissDialog();
                            }
                            // Success sets state 4 and failure sets state 0. The getActivity
                            // checks skip closing the dialog when the fragment is no longer
                            // attached at reply time.
                            if (response.isSuccessful()) {
                                ToastUtil.showToast(getString(R.string.operation_success));
                                mBlinkyViewModel.getConnectionState().postValue(ConState.DEVICE_READY);
                            } else {
                                ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                                mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                            }

                        }

                        @Override
                        public void onFailure(Throwable t) {
                            if (getActivity() != null) {
                                ((BaseActivity) getActivity()).dismissDialog();
                            }
                            mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                        }
                    });
                }

                @Override
                public void onAuthFail(String reason, int code) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).dismissDialog();
                    }
                    ToastUtil.show(reason);
                }
            });

        } else {
            ((BaseActivity) getActivity()).showDialogNow(getString(R.string.releasing));
            // Same server call and result handling as the WiFi route, but without the wait step;
            // result 0 counts as success.
            AlvalixApi.appReleaseAlarm(doorLockLog.getLockId(), LockUtil.getReleaseType(doorLockLog.getLogType()), new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent result) {
                    ((BaseActivity) getActivity()).dismissDialog();
                    if (result.getResult() == 0) {
                        ToastUtil.showToast(R.string.release_success);
                    } else {
                        ToastUtil.showToast(ErrorMessage.releaseAlarm(result.getResult(),result.getErrorMessage()));
                    }
                }
            });
        }

    }
    /**
     * Binds the card, add-app, key management, more and add-device buttons. The card tap first
     * passes the anti-shake guard and BLE permission. A BLE lock with Bluetooth on then connects
     * in state 0 or 1, opens in state 4, and ignores other states. Non-BLE locks go straight to
     * onCenterOpenClick.
     */
    private void initListener() {
        antiShake = new AntiShake();
        dataBinding.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (antiShake.check(R.id.card_view)) {
                    return;
                }
                // Lock info is captured at tap time, before the asynchronous permission result, so
                // the callback works on that snapshot.
                DoorLockInfo doorLockInfo = mHomeViewModel.getDoorLockInfo().getValue();
                isRemoteOpenClick = false;
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(AegisHomeFragment.this);
                }
                requestBLEPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (LockTypeUtil.isBLE(doorLockInfo)) {
                            if (Utils.isBleEnabled()) {
                                if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DIS_CONNECTED
                                        || mBlinkyViewModel.getConnectionState().getValue() == ConState.SCAN_TIMEOUT) {
                                    Log.d("HomeFragment", "点击开锁按钮，尝试连接蓝牙锁");
                                    bleConnectDevice();
                                } else if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DEVICE_READY) {
                                    onCenterOpenClick(doorLockInfo);
                                }
                            } else {
                                // Turning Bluetooth on from a tap clears isFirstInitBle, so
                                // bleConnectDevice will not prompt a second time.
                                isFirstInitBle = false;
                                BleUtil.openBTForInit(getActivity());
                            }
                        } else {
                            onCenterOpenClick(doorLockInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        //权限被拒绝
                    }
                });
            }
        });
        // These three buttons read the current lock info at click time. They are hidden when the
        // device list has no lock.
        dataBinding.addApp.setOnClickListener(view -> {
            onAddPhoneKey(mHomeViewModel.getDoorLockInfo().getValue());
        });
        dataBinding.keyManagement.setOnClickListener(view -> {
            onMenuKeyManage(mHomeViewModel.getDoorLockInfo().getValue());
        });
        dataBinding.more.setOnClickListener(view -> {
            onMenuMore(mHomeViewModel.getDoorLockInfo().getValue());
        });
        // Asks for location permission, then BLE permission, and only after both opens
        // AddHXJ01BleActivity. A denial at either step does nothing.
        dataBinding.addButton.setOnClickListener(view -> {
            requestLocationPermission((BaseActivity) getActivity(), new FunCallback() {
                @Override
                public void onResponse(Response response) {

                    if (rxPermissions == null) {
                        rxPermissions = new RxPermissions(AegisHomeFragment.this);
                    }
                    requestBLEPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            Intent intent = new Intent(getContext(), AddHXJ01BleActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(Throwable t) {
                            //权限被拒绝
                        }
                    });
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });

        });
    }

    //创建循环动画
    private ObjectAnimator createAnimator(View view, String attr, int duration, float... args) {
        // The varargs are keyframes; for example, 1.0, 1.15, 1.0 grows and shrinks back. Linear
        // interpolation with infinite RESTART repeats keeps the speed constant and jumps back to
        // the first value each cycle, which is seamless for a full 360-degree turn.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, attr, args).setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }

    //打开点击事件
    private void onCenterOpenClick(DoorLockInfo doorLockInfo) {
        // The fingerprint popup replaces the open only when all four checks hold: the fingerprint
        // API is reported, fingerprintManager is set, fingerprints are enrolled, and a fingerprint
        // password is cached for this lock. The popup's outcome comes back as a
        // FingerSuccessEvent; otherwise the lock opens directly.
        if (HasFingerPrintApiCache.getHasFingerPrintApi()) {
            if (fingerprintManager != null) {
                if (fingerprintManager.hasEnrolledFingerprints()) {
                    if (!StringUtil.isEmpty(FingerPrintPasswordCache.getFingerPrintPassword(doorLockInfo.getLockId()))) {
                        verifyFingerPopup.showPopup((BaseActivity) getActivity(), doorLockInfo.getLockId(), doorLockInfo.getLockType());
                        return;
                    }
                }
            }
        }
        openlock(doorLockInfo);
    }

    //打开锁
    private void openlock(DoorLockInfo doorLockInfo) {
        // BLE locks open only in state 4, and in any other state the call returns silently. All
        // other locks take the remote path.
        if (LockTypeUtil.isBLE(doorLockInfo)) {
            if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DEVICE_READY) {
                openBle(doorLockInfo);
            }
        } else {
            openRemoteLock(doorLockInfo);
        }
    }

    //打开蓝牙锁
    private void openBle(DoorLockInfo doorLockInfo) {

        // State 5 is posted before the command is sent, so the rings start turning. If the model
        // reports no connection, the state drops to 0 instead.
        if (mBlinkyViewModel.isConnected()) {
            mBlinkyViewModel.getConnectionState().postValue(ConState.OPENING);
            mBlinkyViewModel.openLock(doorLockInfo);
        } else {
            //非连接已退出状态
            mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
        }
    }

    /**
     * Entry point after fingerprint verification. It reads the current lock info and chooses the
     * remote or normal path from isRemoteOpenClick, clearing the flag first so it applies once.
     */
    public void tryOpenLock() {
        DoorLockInfo doorLockInfo = mHomeViewModel.getDoorLockInfo().getValue();
        if (isRemoteOpenClick) {
            isRemoteOpenClick = false;
            disConnectAndOpenRemote(doorLockInfo);
        } else {
            openlock(doorLockInfo);
        }
    }

    /**
     * For locks that support an HXJ gateway, the BLE link is closed before the remote open. The
     * remote open runs whether the disconnect succeeds or fails; only success also resets the
     * state to 0.
     */
    private void disConnectAndOpenRemote(DoorLockInfo doorLockInfo) {
        //如果有会断开蓝牙
        if (LockTypeUtil.isSupportBindHXJGateway(doorLockInfo)) {
            HxjImplBleManage.getInstance(getContext()).disConnectBle(new FunCallback() {
                @Override
                public void onResponse(Response response) {
                    openRemoteLock(doorLockInfo);
                    mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                }

                @Override
                public void onFailure(Throwable t) {
                    openRemoteLock(doorLockInfo);
                }
            });
        } else {
            openRemoteLock(doorLockInfo);
        }
    }

    /**
     * Only use type 1 does anything. BLE and HXJ01 locks go to the BLE temporary password list
     * keyed by desLockId, and other locks go to the temporary password screen with the full lock
     * info.
     */
    private void onMenuBusinessTempKeyUser(DoorLockInfo doorLockInfo) {
        if (doorLockInfo.getUseType() == 1) {
            if (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(doorLockInfo)) {
                Intent intent = new Intent(getContext(), BusinessBleTempPswListActivity.class);
                intent.putExtra("desLockId", doorLockInfo.getDesLockId());
                intent.putExtra("isBusinessLock", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), BusinessSetTempPwdActivity.class);
                intent.putExtra("doorLockInfo", doorLockInfo);
                startActivity(intent);
            }
        }
    }

    /**
     * Chooses among three families. Locks that are neither use type 1 nor HXJ01 go through the
     * unlock popup. Use-type-1 non-HXJ01 locks call openDoorLockWithOutCode, NB locks first
     * through showWaitDialog. HXJ01 locks split into NB or WiFi models, which must be registered
     * before a remote open, and gateway models, which need an HXJ gateway binding plus
     * confirmation. Every server call passes this fragment, so its reply lands in eventReturned.
     */
    private void openRemoteLock(DoorLockInfo doorLockInfo) {
        if (doorLockInfo.getUseType() != 1 && !LockTypeUtil.isHXJ01(doorLockInfo)) {
            unLockPopup.setLockInfo(doorLockInfo);
            unLockPopup.showPopup((BaseActivity) getActivity(), doorLockInfo.getLockId());
        } else if (!LockTypeUtil.isHXJ01(doorLockInfo)) {
            if (doorLockInfo.getLockType() == LockType.NB_LOCK.value()) {
                // This local lockId shadows the field, so the lambda captures the id of the lock
                // passed in.
                long lockId = doorLockInfo.getLockId();
                ((BaseActivity) getActivity()).showWaitDialog(lockId, null, () -> {
                    ((BaseActivity) getActivity()).showDialogDelayed();
                    AlvalixApi.openDoorLockWithOutCode(lockId, this);
                });
            } else {
                ((BaseActivity) getActivity()).showDialogDelayed();
                AlvalixApi.openDoorLockWithOutCode(doorLockInfo.getLockId(), this);
            }

        } else {
            // Computed once and captured by the dialog listener to pick NB binding or WiFi
            // configuration.
            boolean isNb = LockTypeUtil.isHXJ01NB(doorLockInfo);
            if (isNb || LockTypeUtil.isHXJ01WiFi(doorLockInfo)) {
                // An unregistered NB or WiFi module gets a yes/no dialog instead of an unlock. Yes
                // starts NB binding or WiFi configuration. Only the NB variant sets content text.
                if (LockTypeUtil.isHXJ01NBUnRegist(doorLockInfo) || LockTypeUtil.isHXJ01WiFiUnRegist(doorLockInfo)) {
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    if (isNb) {
                        dialogFragmentButton.setTitle(getString(R.string.bind_nb_title));
                        dialogFragmentButton.setContent(getString(R.string.home_bind_nb_ensure));
                    } else {
                        dialogFragmentButton.setTitle(getString(R.string.for_remote_conterol_wifi_ap));
                    }
                    dialogFragmentButton.setLeftButtonText(getString(R.string.no));
                    dialogFragmentButton.setRightButtonText(getString(R.string.yes));
                    dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                        @Override
                        public void onCenterButtonClick(View view) {

                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            if (isNb) {
                                onBindNb();
                            } else {
                                pushToConfigWiFi(doorLockInfo);
                            }
                        }

                        @Override
                        public void onLeftButtonClick(View view) {

                        }
                    });
                    dialogFragmentButton.show(getActivity().getSupportFragmentManager(), "");
                } else {
                    // Registered NB and WiFi HXJ01 locks unlock after the wait step without an
                    // extra confirmation dialog.
                    long lockId = doorLockInfo.getLockId();
                    ((BaseActivity) getActivity()).showWaitDialog(lockId, null, () -> {
                        ((BaseActivity) getActivity()).showDialogNow(getString(R.string.unlocking));
                        AlvalixApi.openDoorLockWithOutCode(lockId, this);
                    });
                }

            } else {

                // A lock without a gateway binding offers binding to an H1 gateway, but only to
                // users whose relation has role type 1 or 4. Any other role, or no relation row at
                // all, gets a toast instead.
                if (LockTypeUtil.isNotBindHXJGatewayLock(doorLockInfo)) {
                    DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), doorLockInfo.getLockId());
                    if (doorLockUserRela != null && (doorLockUserRela.getRoleType() == 1 || doorLockUserRela.getRoleType() == 4)) {
                        DialogFragmentButton dialogFragment = new DialogFragmentButton();
                        dialogFragment.setTitle(getString(R.string.bind_h1_title));
                        dialogFragment.setContent(getString(R.string.bind_h1_tips));
                        dialogFragment.setLeftButtonText(getString(R.string.no));
                        dialogFragment.setRightButtonText(getString(R.string.yes));
                        dialogFragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                            @Override
                            public void onCenterButtonClick(View view) {

                            }

                            @Override
                            public void onRightButtonClick(View view) {
                                Intent intent = new Intent(getContext(), Hxj01BindToH1Activity.class);
                                // The lock id is narrowed to int for the extra, and the RF module
                                // type is passed along for the binding screen.
                                intent.putExtra("lock_id", (int) mHomeViewModel.getDoorLockInfo().getValue().getLockId());
                                intent.putExtra("RFType", mHomeViewModel.getDoorLockInfo().getValue().getRFModuleType());
                                startActivity(intent);
                            }

                            @Override
                            public void onLeftButtonClick(View view) {

                            }
                        });
                        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                    } else {
                        ToastUtil.showToast(getString(R.string.Localizable_lockDetailsUnboundGatewayTips));
                    }
                } else {
                    //弹框确认，是否解锁
                    DialogFragmentButton dialogFragment = new DialogFragmentButton();
                    dialogFragment.setTitle(getString(R.string.gateway_unlock));
                    dialogFragment.setContent(getString(R.string.home_gwunlock_ensure));
                    dialogFragment.setLeftButtonText(getString(R.string.no));
                    dialogFragment.setRightButtonText(getString(R.string.yes));
                    dialogFragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                        @Override
                        public void onCenterButtonClick(View view) {

                        }

                        @Override
                        public void onRightButtonClick(View view) {
                            ((BaseActivity) getActivity()).showDialogDelayed();
                            // Uses AegisHomeFragment.this because inside the anonymous listener
                            // this would be the listener, not the EventDataListener.
                            AlvalixApi.openDoorLockWithOutCode(doorLockInfo.getLockId(), AegisHomeFragment.this);
                        }

                        @Override
                        public void onLeftButtonClick(View view) {

                        }
                    });
                    dialogFragment.show(getActivity().getSupportFragmentManager(), "");
                }
            }
        }
    }

    /**
     * Opens WiFi configuration for this lock with NeedUpdateTokenId set to true and ShowIgnoreBtn
     * set to false.
     */
    private void pushToConfigWiFi(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), SelectCurrentWifiInfoActivity.class);
        intent.putExtra("LockInfo", doorLockInfo);
        intent.putExtra("NeedUpdateTokenId", true);
        intent.putExtra("ShowIgnoreBtn", false);
        startActivity(intent);
    }

    /**
     * Fills both placeholders of the adding-key text with the password group string. Only the
     * right button gets a label, and its handler does nothing.
     */
    private void showAddKeySuccessDialog() {
        DialogFragmentButton dialogFragment = new DialogFragmentButton();
        dialogFragment.setTitle(getString(R.string.warm_tip));
        dialogFragment.setRightButtonText(getString(R.string.next));
        dialogFragment.setContent(String.format(getString(R.string.adding_key_state), getString(R.string.password_group), getString(R.string.password_group)));
        dialogFragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {

            }
        });
        dialogFragment.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void eventReturned(BaseEvent result) {
        // Only replies whose method is appOpenDoorLockWithOutCode are handled here, and the
        // loading dialog is always closed first.
        if ("appOpenDoorLockWithOutCode".equals(result.getMethod())) {/**  带验证的远程解锁  */
            ((BaseActivity) getActivity()).dismissDialog();
            if (result.getResult() == 0) {

                /**
                 * 获取开锁时间并计算，web端返回的开锁时间为s，超过8则按8s处理
                 */
                Toast.makeText(getActivity(), getString(R.string.unlock_success), Toast.LENGTH_SHORT).show();

                // The open time is capped at 8 seconds and stored in milliseconds with the current
                // timestamp in Global.openLockTime. For example, a reply of 12 stores 8000 ms and
                // a reply of 5 stores 5000 ms. Nothing is stored when the home page lock info is
                // null.
                int lockOpenTime = ((OpenDoorLockWithOutCodeEvent) result).getLockOpenTime();
                lockOpenTime = lockOpenTime > 8 ? 8 : lockOpenTime;
                OpenLockTime openLockTime = new OpenLockTime(System.currentTimeMillis(), lockOpenTime * 1000);

                if (mHomeViewModel.getHomePageDoorLockInfo() != null) {
                    Global.openLockTime.put(mHomeViewModel.getHomePageDoorLockInfo().getLockId(), openLockTime);
                }

            } else {
                // Result 2 returns silently unless the lock is an HXJ01 WiFi or NB lock. For those
                // locks, a timeout toast is shown and then the general error toast below.
                if (result.getResult() == 2) {
                    DoorLockInfo doorLockInfo = mHomeViewModel.getDoorLockInfo().getValue();
                    if (!LockTypeUtil.isHXJ01WiFi(doorLockInfo) && !LockTypeUtil.isHXJ01NB(doorLockInfo)) {
                        return;
                    }
                    Toast.makeText(getActivity(), getString(R.string.request_timeout), Toast.LENGTH_SHORT).show();
                }


                // Every failure that reaches this point shows the unlock error text. Result 500001
                // also clears the cached fingerprint password for the lock, so onCenterOpenClick
                // stops offering the fingerprint popup.
                ToastUtil.showToast(ErrorMessage.unlock(result.getResult(),result.getErrorMessage()));
                if (result.getResult() == 500001 &&
                        mHomeViewModel.getHomePageDoorLockInfo() != null) {
                    FingerPrintPasswordCache.clearFingerPrintPassword(mHomeViewModel
                            .getHomePageDoorLockInfo().getLockId());
                }
            }
        }
    }

    /**
     * Creates and registers three push listeners on ServerReportApi. The listener objects are kept
     * in fields so unRegist can pass the same instances back.
     */
    public void regist() {
        unRegist();
        onAppDoorLockLogPushListener = new OnAppDoorLockLogPushListener() {
            @Override
            public void onAppDoorLockLogPush(ServerDoorLockLog serverDoorLockLog) {
                //收到新的日志推送，重新加载日志并处理报警
                mHomeViewModel.loadAppDoorLockLogDb();
                // The WARN check and the type-13 check are independent, so one log can trigger
                // both the alarm handler and the doorbell handler. The alarm handler runs only
                // while the app is in the foreground.
                if (StringUtil.isEqual(serverDoorLockLog.getDoorLockLog().getLogLevel(), "WARN") && AlvaLixApplication.getIsOnForeground()) {
                    MainActivityUtil.onAlarmPush(getActivity(), serverDoorLockLog.getDoorLockLog());
                }

                if (serverDoorLockLog.getDoorLockLog().getLogType() == 13) {
                    MainActivityUtil.onDoorbellPush(getActivity(), serverDoorLockLog.getDoorLockLog());
                }
            }
        };
        ServerReportApi.registerAppDoorLockLogPushListener(getContext(), onAppDoorLockLogPushListener);

        onAppDoorLockInfoChangePushListener = new OnAppDoorLockInfoChangePushListener() {
            @Override
            public void onAppDoorLockInfoChangePush(ServerDoorLockInfo serverDoorLockInfo) {
                // Lock-info-change pushes and online/offline pushes only reload lock info from the
                // database. The observer then updates the title or leaves the screen.
                mHomeViewModel.loadDoorlockInfoDb();
            }
        };
        ServerReportApi.registerAppDoorLockInfoChangePushListener(getContext(),
                onAppDoorLockInfoChangePushListener);

        onOnlineOfflinePushListener = new OnOnlineOfflinePushListener() {
            @Override
            public void onOnlineOfflinePush(Long deviceId, Long messageTime, int messageType,
                                            String sendNo, int onLine, DoorLockInfo doorLockInfo) {
                mHomeViewModel.loadDoorlockInfoDb();
            }
        };
        ServerReportApi.registerOnlineOfflinePushListener(getContext(), onOnlineOfflinePushListener);
    }

    /**
     * 注销监听
     */
    public void unRegist() {
        // The null checks let onPause run safely before resume() has registered anything, for
        // example while no lock is loaded.
        if (onAppDoorLockLogPushListener != null) {
            ServerReportApi.unregisterAppDoorLockLogPushListener(getContext(),
                    onAppDoorLockLogPushListener);
        }

        if (onAppDoorLockInfoChangePushListener != null) {
            ServerReportApi.unregisterAppDoorLockInfoChangePushListener(getContext(),
                    onAppDoorLockInfoChangePushListener);
        }

        if (onOnlineOfflinePushListener != null) {
            ServerReportApi.unregisterOnlineOfflinePushListener(getContext(),
                    onOnlineOfflinePushListener);
        }
    }

    /**
     * Shows the wait dialog, then registers the NB module in one of two ways chosen by bit 3 of
     * the RF module function. For example, 8 (binary 1000) reads rsrp, imsi and imei through AT
     * commands and hands them to registerNb, while 7 (binary 0111) takes the token-and-pair flow.
     * The token flow runs only when the NB connect listener is set. Nothing happens without lock
     * info.
     */
    private void onBindNb() {
        if (mHomeViewModel.getDoorLockInfo().getValue() != null) {
            waitNBDialogFragment = WaitNBDialogFragment.newInstance(false, mHomeViewModel.getDoorLockInfo().getValue().getLockId());
            waitNBDialogFragment.show(getActivity().getSupportFragmentManager(), getClass().getName());
            DoorLockInfo lockInfo = mHomeViewModel.getDoorLockInfo().getValue();
            if (((lockInfo.getRfMoudleFunction() >> 3) & 1) == 1) {
                ATConfigHelper.getInstance(requireContext(), lockInfo).startSetting(new ATConfigHelper.ATCallBack() {
                    @Override
                    public void onAtGetSuccess(int rsrp, String imsi, String imei) {
                        registerNb(rsrp, imsi, imei, lockInfo);
                    }

                    @Override
                    public void onError(String message) {
                        ToastUtil.show(message);
                        waitNBDialogFragment.dismissAllowingStateLoss();
                    }
                });
            } else {
                if (onAppAddNBConnectListener != null) {
                    ServerReportApi.registerBusinessNBLockConnectPush(getContext(), onAppAddNBConnectListener);
                    startRegisteNet();
                }
            }
        }
    }

    /**
     * The rsrp value goes into the rssi field. Success refreshes lock info from the network,
     * closes the wait and loading dialogs, and stops the pairing timer. Failure shows the common
     * error text and closes only the wait dialog, and events of other types are ignored.
     */
    private void registerNb(int rsrp, String imsi, String imei, DoorLockInfo lockInfo) {
        AppNbRegistParam appNbRegistParam = new AppNbRegistParam();
        appNbRegistParam.setImei(imei);
        appNbRegistParam.setImsi(imsi);
        appNbRegistParam.setLockId(lockInfo.getLockId());
        appNbRegistParam.setRssi(rsrp);


        AlvalixApi.appNbRegister(appNbRegistParam, (event) -> {
            if (event instanceof AppNbRegistEvent) {
                if (((AppNbRegistEvent) event).getResult() == 0) {
                    mHomeViewModel.loadDoorLockInfoFromNet();
                    waitNBDialogFragment.dismissAllowingStateLoss();
                    ((BaseActivity) getActivity()).dismissDialog();
                    if (nbDisposable != null && !nbDisposable.isDisposed())
                        nbDisposable.dispose();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                    waitNBDialogFragment.dismissAllowingStateLoss();
                }
            }

        });
    }

    /**
     * Fetches a combine-lock token from the server. With a non-null token, it starts a main-thread
     * timer that emits 0 to 59 once per second and sends the BLE pairing command at ticks 1, 15,
     * 20 and 25. The wait dialog closes when the timer completes after tick 59, unless registerNb
     * disposed the timer first. A failed result or unexpected event type shows the error and
     * closes the dialog, while a null token does nothing further.
     */
    private void startRegisteNet() {
        AlvalixApi.appGetNBCombineLockToken(mHomeViewModel.getDoorLockInfo().getValue().getLockId(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if (baseEvent.getResult() == 0) {
                    if (baseEvent instanceof AppGetNBCombineLockTokenEvent) {
                        AppGetNBCombineLockTokenEvent nbCombineLockTokenEvent = (AppGetNBCombineLockTokenEvent) baseEvent;
                        if (nbCombineLockTokenEvent.getTokenId() != null) {
                            nbDisposable = Flowable
                                    .intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext((time) -> {
                                        if (time == 1) {
                                            startRegistBle(nbCombineLockTokenEvent.getTokenId());
                                        } else if (time == 15) {
                                            startRegistBle(nbCombineLockTokenEvent.getTokenId());
                                        } else if (time == 20) {
                                            startRegistBle(nbCombineLockTokenEvent.getTokenId());
                                        } else if (time == 25) {
                                            startRegistBle(nbCombineLockTokenEvent.getTokenId());
                                        }
                                    })
                                    .doOnComplete(() -> waitNBDialogFragment.dismissAllowingStateLoss())
                                    .subscribe();

                        }
                    } else {
                        ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                        waitNBDialogFragment.dismissAllowingStateLoss();
                    }
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                    waitNBDialogFragment.dismissAllowingStateLoss();
                }

            }
        });
    }

    /**
     * Disposes any running subscriptions so timer callbacks stop touching dialogs after the
     * fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed())
            disposable.dispose();
        if (nbDisposable != null && !nbDisposable.isDisposed())
            nbDisposable.dispose();
    }

    /**
     * States 6 and 4 show the same text and cancel the rings. Cancel leaves the views where they
     * stopped rather than resetting them.
     */
    private void onAnimOpenSuc() {
        dataBinding.centerText.setText(R.string.click_to_open_lock);
        animatorSet.cancel();
    }

    /**
     * Restarts all five looping animators together from their first keyframe.
     */
    private void onAnimOpening() {
        dataBinding.centerText.setText(R.string.unlocking);
        animatorSet.start();
    }

    private void onAnimConnected() {
        dataBinding.centerText.setText(R.string.click_to_open_lock);
        animatorSet.cancel();
    }

    private void onAnimConnection() {
    }

    private void onAnimDisConnect() {
    }

    private void onAnimScanTimeout() {
    }

    /**
     * Sets the starting connection state. BLE locks attempt a connection only if BLE permission is
     * already granted, so resume() does not start a prompt from the permission check itself.
     * Non-BLE locks are set to state 4 at once, which openlock accepts. With no lock info yet, the
     * state is 0.
     */
    private void initBLeViewModel() {
        if (mHomeViewModel.getDoorLockInfo() != null && mHomeViewModel.getDoorLockInfo().getValue() != null) {
            if (LockTypeUtil.isBLE(mHomeViewModel.getDoorLockInfo().getValue())) {
                Log.d("HomeFragment", "初始化连接状态值UI，尝试连接蓝牙锁");
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(this);
                }
                if (isGrantedBLEPermission(rxPermissions)) {
                    bleConnectDevice();
                }
            } else {
                mBlinkyViewModel.getConnectionState().postValue(ConState.DEVICE_READY);
            }
        } else {
            Log.d("HomeFragment", "initBLeViewModel() called door lock info 还没有");
            mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
        }
    }

    /**
     * After the BLE permission check, conditions are tested in order. If Bluetooth is off, the
     * state is set to 0 and the enable prompt appears only the first time. If GPS is off, the GPS
     * dialog appears only once per fragment. Otherwise connect-and-auth starts from state 0 or 1,
     * using the lock read fresh from the database by lockId. Any other state is only logged.
     */
    private void bleConnectDevice() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        Log.d("HomeFragment", "尝试请求系统蓝牙权限并连接蓝牙锁");
        requestBLEPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (!Utils.isBleEnabled()) {
                    mBlinkyViewModel.getConnectionState().setValue(ConState.DIS_CONNECTED);
                    if (isFirstInitBle) {
                        BleUtil.openBTForInit(getActivity());
                        isFirstInitBle = false;
                    }
                } else if (!CommonUtils.checkGPSIsOpen()) {
                    if (isToastGpsPermission) {
                        CommonUtils.showSetGPSDiolog(getActivity());
                        isToastGpsPermission = false;
                    }
                } else if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DIS_CONNECTED || mBlinkyViewModel.getConnectionState().getValue() == ConState.SCAN_TIMEOUT) {
                    onAnimConnection();
                    mBlinkyViewModel.connectAndAuth(DoorLockInfoDao.selDoorLockInfoBylockId(lockId));
                } else {
                    Log.e("HomeFragment", "--------->" + mBlinkyViewModel.getConnectionState().getValue());
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Authenticates to the lock, then sends the pairing command with the server token. A
     * successful reply does nothing here. Failure or an exception shows a message and closes the
     * wait dialog; an auth failure only shows the reason.
     */
    @Deprecated
    private void startRegistBle(String tokenId) {
        Logger.d("注册蓝牙NB");
        AuthManager.getAuth(mHomeViewModel.getDoorLockInfo().getValue(), new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                BlinkyAction action = new BlinkyAction();
                action.setBaseAuthAction(blinkyAuthAction);
                HxjImplBleManage.getInstance(getContext())
                        .rfModulePairing(action, tokenId, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                if (!response.isSuccessful()) {
                                    ToastUtil.show(StatusCode.parse(response.code(),getContext()));
                                    waitNBDialogFragment.dismissAllowingStateLoss();
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ToastUtil.show(t.getMessage());
                                waitNBDialogFragment.dismissAllowingStateLoss();
                            }
                        });
            }

            @Override
            public void onAuthFail(String reason, int code) {
                ToastUtil.show(reason);
            }
        });

    }

    /**
     * BLE locks open PhoneKeyTypeActivity with the home page lock info. Other locks open
     * TxAddAppUserActivity with the lock id and request code 1.
     */
    private void onAddPhoneKey(DoorLockInfo doorLockInfo) {
        if (LockTypeUtil.isBLE(doorLockInfo)) {
            Intent intent = new Intent(getContext(), PhoneKeyTypeActivity.class);
            intent.putExtra("homePageDoorLookInfo", mHomeViewModel.getHomePageDoorLockInfo());
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), TxAddAppUserActivity.class);
            intent.putExtra("lockId", doorLockInfo.getLockId());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Both branches send the same lock id and home page lock info generated from the current lock.
     * Only the target screen differs: HXJ01 locks use UserMainActivity and all others use
     * OldUserMainActivity.
     */
    private void onMenuKeyManage(DoorLockInfo doorLockInfo) {
        if (LockTypeUtil.isHXJ01(doorLockInfo)) {
            Intent intent = new Intent(getContext(), UserMainActivity.class);
            intent.putExtra("lockId", doorLockInfo.getLockId());
            intent.putExtra("homePageDoorLookInfo",
                    HomePageDataUtil.generatePageDoorLockInfo(doorLockInfo));
            startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), OldUserMainActivity.class);
            intent.putExtra("lockId", doorLockInfo.getLockId());
            intent.putExtra("homePageDoorLookInfo",
                    HomePageDataUtil.generatePageDoorLockInfo(doorLockInfo));
            startActivity(intent);
        }

    }

    /**
     * Passes the lock id under "lock_id" to the more-menu screen.
     */
    private void onMenuMore(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), MoreMenuActivity.class);
        intent.putExtra("lock_id", doorLockInfo.getLockId());
        startActivity(intent);
    }

}
