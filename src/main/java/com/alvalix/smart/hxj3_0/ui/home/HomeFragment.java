/*
 * Drives the home screen for one door lock. It shows the lock's name, connectivity, battery,
 * anti-lock and camera state, the latest log entry and a grid of feature menus, and it turns taps
 * into Bluetooth, gateway, NB, 4G or Wi-Fi unlock and alarm-release requests. HomeViewModel
 * supplies the lock and its log as LiveData. BlinkyViewModel holds an integer connection state
 * that both BLE responses and this fragment's own actions write, and HotelViewModel, shared with
 * the host activity, adds lift menu entries. Push listeners and EventBus are registered in
 * onResume and removed in onPause, while view observers follow the view lifecycle. Unlock results
 * arrive either through the BLE response LiveData or through eventReturned for server calls.
 */
package com.alvalix.smart.hxj3_0.ui.home;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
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
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.BusinessSetTempPwdActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.activity.addhxjdevice.SelectCurrentWifiInfoActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.Hxj01BindToH1Activity;
import com.alvalix.smart.activity.bluetooth.BusinessBleTempPswListActivity;
import com.alvalix.smart.activity.keymanage.AddOrModifyKeyActivity;
import com.alvalix.smart.activity.keymanage.TxAddOrModifyBleKeyActivity;
import com.alvalix.smart.activity.more.DoorLockHighFuncSetActivity;
import com.alvalix.smart.activity.more.DoorLockRelaYsCameraActivity;
import com.alvalix.smart.activity.olduser.OldUserMainActivity;
import com.alvalix.smart.ali_emas.HXJNotificationCustomSound;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.camera.YsCameraPlayBackActivity;
import com.alvalix.smart.camera.YsCameraRealPlayActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.data.OpenLockTime;
import com.alvalix.smart.databinding.FragmentHomeBinding;
import com.alvalix.smart.hxj3_0.AddPwdKeyAndSelTypeActivity;
import com.alvalix.smart.hxj3_0.LockLogActivity;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.PhoneKeyTypeActivity;
import com.alvalix.smart.hxj3_0.bleimpl.ATConfigHelper;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.event.FingerSuccessEvent;
import com.alvalix.smart.hxj3_0.ui.appuser.TxAddAppUserActivity;
import com.alvalix.smart.hxj3_0.ui.home.homehotel.ElevatorQrCodeDialogFragment;
import com.alvalix.smart.hxj3_0.ui.home.homehotel.HotelLiftListDialogFragment;
import com.alvalix.smart.hxj3_0.ui.home.homehotel.HotelViewModel;
import com.alvalix.smart.hxj3_0.ui.locklog.LockLogMultipleItem;
import com.alvalix.smart.hxj3_0.user.UserMainActivity;
import com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.HxjAddKeyGroupActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupAdminDetailActivity;
import com.alvalix.smart.hxj3_0.viewmodel.BlinkyViewModel;
import com.alvalix.smart.hxj3_0.viewmodel.BlinkyViewModel.ConState;
import com.alvalix.smart.popup.UnLockPopup;
import com.alvalix.smart.popup.VerifyFingerPopup;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.CommonUtils;
import com.alvalix.smart.util.HomePageDataUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.MainActivityUtil;
import com.alvalix.smart.util.RegisterCat1Helper;
import com.alvalix.smart.util.ScreenUtils;
import com.alvalix.smart.util.StatusReasonCallback;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.RoundAngleImageView;
import com.alvalix.smart.view.WaitNBDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppAddNBConnectListener;
import com.talrilia.smart.api.common.OnAppDoorLockInfoChangePushListener;
import com.talrilia.smart.api.common.OnAppDoorLockLogPushListener;
import com.talrilia.smart.api.common.OnAppUserPushNoticeListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;
import com.talrilia.smart.event.AppNbRegistEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.OpenDoorLockWithOutCodeEvent;
import com.talrilia.smart.model.bo.AppNbRegistParam;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.util.StringUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends Fragment implements EventDataListener, SystemPermissionsHelper {
    private static final String TAG = "HomeFragment";

    /**
     * Request code used when launching the key control screen in pushToAddKeyCtlActivity; the app
     * user screen in onAddPhoneKey uses the literal 1 instead.
     */
    private static final int REQUEST_CODE_ADD_KEY = 1001;

    /**
     * Per-lock view model built with a factory keyed on lockId. Its door lock LiveData is the
     * value every UI updater and click handler reads at the moment it runs.
     */
    private HomeViewModel mHomeViewModel;

    private FragmentHomeBinding dataBinding;
    private ColorStateList remoteOpenTextColor;
    private ColorStateList cameraTextColor;

    /**
     * Adapter for the menu grid. It is created in initView, so initListener must run after
     * initView to attach the item click handler to it.
     */
    private HomeMenuAdapter homeMenuAdapter;

    /**
     * Fingerprint prompt shared by the central and remote buttons. Its outcome comes back later as
     * a FingerSuccessEvent on EventBus, not as a return value.
     */
    private VerifyFingerPopup verifyFingerPopup;
    /**
     * Created lazily on the first 4G one-key binding and reused for later bindings while this
     * fragment lives.
     */
    private RegisterCat1Helper registerCat1Helper;
    /**
     * Built in initListener and registered for NB connect pushes only on the fallback binding path
     * of onBindCat1 and onBindNb. Its callbacks close the loading dialog and stop the pairing
     * timer.
     */
    @Deprecated
    private OnAppAddNBConnectListener onAppAddNBConnectListener;

    /**
     * Lock shown by this screen, read from the "lock_id" argument, with 0 when the key is absent.
     * It also keys the view model factory and the database read in bleConnectDevice.
     */
    private long lockId;
    /**
     * Debounces the central unlock button, so rapid repeated taps run the click handler only once.
     */
    private AntiShake antiShake;
    /**
     * Confirmation popup used by openRemoteLock for locks that are neither use type 1 nor HXJ01.
     */
    private UnLockPopup unLockPopup;
    /**
     * Records which button started a fingerprint check: true for the remote button, false for the
     * central one. tryOpenLock reads it to route a FingerSuccessEvent to the right unlock path. It
     * is cleared once consumed, when verification fails, and on every central tap.
     */
    private boolean isRemoteOpenClick = false;
    /**
     * Stays null when the cached flag says the device has no fingerprint API. Every fingerprint
     * gate then falls through to unlocking directly.
     */
    private FingerprintManager fingerprintManager;

    /**
     * Created lazily wherever a permission request is first needed, then shared by all later
     * requests from this fragment.
     */
    RxPermissions rxPermissions;
    /**
     * Makes the automatic prompt to turn Bluetooth on appear at most once per fragment instance. A
     * central tap with Bluetooth off also clears it, so bleConnectDevice will not prompt again
     * after that.
     */
    private boolean isFirstInitBle = true;
    /**
     * Same once-only guard for the dialog that asks the user to switch GPS on before connecting.
     */
    private boolean isToastGpsPermission = true;
    /**
     * Lets upDataTransferState inspect the transfer flag only on the first lock info emission.
     * Later refreshes never reopen the transfer dialog in this instance.
     */
    private boolean isCheckTransFerState = true;
    private boolean isFirstLoad = true;
    private boolean canConnectDevice=false;

    /**
     * Holds the camera permission request started by the scan button. onDestroy disposes it if it
     * is still running.
     */
    private Disposable disposable;
    /**
     * Pairing timer subscription from startRegisteNet. It uses the io.reactivex Disposable type
     * because Flowable is imported from that package, unlike the rxjava3 type above. It is
     * disposed on binding success, on either NB connect callback, and in onDestroy.
     */
    private io.reactivex.disposables.Disposable nbDisposable;

    /**
     * Stores the lock ID under the "lock_id" key that onCreateView reads back. onCreateView reads
     * the arguments without a null check, so the fragment must be created through this method or
     * given the same bundle.
     */
    public static Fragment newInstance(long lockId) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("lock_id", lockId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Waiting dialog shown while a 4G or NB module is being bound. It is assigned only in
     * onBindCat1 and onBindNb and is dismissed by whichever success, failure or timeout callback
     * arrives first.
     */
    private WaitNBDialogFragment waitNBDialogFragment;
    /**
     * Extra menu items appended when hotel data allows it. The third argument is the menu type
     * that the item click switch dispatches on: 27 for the lift list and 31 for the elevator QR
     * code.
     */
    private HomeMenuBean liftMenuBean = new HomeMenuBean(R.mipmap.lock_elevator_icon, R.string.lift, 27);
    private HomeMenuBean qrCodeMenuBean = new HomeMenuBean(R.mipmap.elevator_qr_code, R.string.elevatorQRCode, 31);
    /**
     * The push listeners are recreated on every regist call. Keeping them in fields is what lets
     * unRegist hand the same instances back when it unregisters.
     */
    private OnAppDoorLockLogPushListener onAppDoorLockLogPushListener;
    private OnOnlineOfflinePushListener onOnlineOfflinePushListener;
    private OnAppDoorLockInfoChangePushListener onAppDoorLockInfoChangePushListener;
    private OnAppUserPushNoticeListener onAppUserPushNoticeListener;

    /**
     * Setup order matters. lockId must be read before the HomeViewModel factory uses it, and the
     * database load runs before the LiveData value is read for the MAC. initView creates the
     * adapter that initListener attaches to, and observeData needs the binding already inflated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        // Pushes the content down by the status bar height, so the top of the layout is not
        // covered by the status bar.
        dataBinding.contentContainer.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        lockId = getArguments().getLong("lock_id", 0);
        // HomeViewModel is scoped to this fragment and built with the lock ID. HotelViewModel is
        // scoped to the host activity, so other fragments of that activity share its lift data.
        // BlinkyViewModel is scoped to this fragment.
        mHomeViewModel = ViewModelProviders.of(this, new HomeViewModel.Factory(AlvaLixApplication.getInstance(), lockId)).get(HomeViewModel.class);
        mHotelViewModel = new ViewModelProvider(getActivity()).get(HotelViewModel.class);
        mBlinkyViewModel = new ViewModelProvider(this).get(BlinkyViewModel.class);

        mHomeViewModel.loadDoorlockInfoDb();
        // Seeds the BLE view model with the lock MAC only when a lock value is already present.
        // Otherwise the MAC is left unset here.
        if (mHomeViewModel.getDoorLockInfo().getValue() != null && mHomeViewModel.getDoorLockInfo().getValue() instanceof DoorLockInfo) {
            mBlinkyViewModel.mMac = mHomeViewModel.getDoorLockInfo().getValue().getLockMac();
        }

        initIsShowAddAndScan();
        initView();
        observeData();
        initListener();
        return dataBinding.getRoot();
    }

    /**
     * Inside HomeActivity the screen acts as a detail page with a back button. In any other host
     * it shows the add-device and scan buttons instead.
     */
    private void initIsShowAddAndScan() {
        if (getActivity() instanceof HomeActivity) {
            dataBinding.imageButtonBack.setVisibility(View.VISIBLE);
            dataBinding.buttonAdd.setVisibility(View.GONE);
            dataBinding.imageButtonScan.setVisibility(View.GONE);
        } else {
            dataBinding.imageButtonBack.setVisibility(View.GONE);
            dataBinding.buttonAdd.setVisibility(View.VISIBLE);
            dataBinding.imageButtonScan.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each resume re-registers on EventBus and reloads lock info, logs and apartment key groups.
     * It then retries the Bluetooth connection and subscribes to server pushes. onPause undoes the
     * EventBus and push registration, so the two always stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        mHomeViewModel.loadDoorlockInfoDb();
        mHomeViewModel.loadAppDoorLockLogDb();
        mHomeViewModel.queryApartmentLockKeyGroupObj();

        // Runs after the loads above are requested. If no lock value is present yet, it only sets
        // state 0 and does not try to connect.
        initBLeViewModel();
        isFirstLoad = false;

        regist();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Unregisters what onResume registered. EventBus rejects registering the same subscriber
     * twice, so removing it here is what lets the next onResume register again.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);

        unRegist();
    }

    /**
     * Receives the fingerprint result from VerifyFingerPopup. On success tryOpenLock picks remote
     * or local unlock from isRemoteOpenClick. On failure the flag is cleared, so a later
     * verification is not routed to the remote path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(FingerSuccessEvent event) {
        if (event.isOk()) {
            tryOpenLock();
        } else {
            isRemoteOpenClick = false;
        }
    }

    /**
     * The grid uses 12 spans so upDateMenuRv can size items at 3, 4, 6 or 12 spans, giving four,
     * three, two or one item per row. Test builds get a different background image.
     */
    private void initView() {
        homeMenuAdapter = new HomeMenuAdapter();
        dataBinding.recyclerMenu.setLayoutManager(new GridLayoutManager(getContext(), 12));
        dataBinding.recyclerMenu.setAdapter(homeMenuAdapter);
        remoteOpenTextColor = dataBinding.tvRemoteOpen.getTextColors();
        cameraTextColor = dataBinding.tvHomeCamera.getTextColors();

        if (BuildTypeUtils.isHxjTestAPP()) {
            dataBinding.contentContainer.setBackgroundResource(R.mipmap.test_home_bg);
        }

        unLockPopup = new UnLockPopup();
        verifyFingerPopup = new VerifyFingerPopup();

        // The fingerprint manager is fetched only when the cached flag reports the API. Otherwise
        // it stays null and the fingerprint gates in the click handlers are skipped.
        if (HasFingerPrintApiCache.getHasFingerPrintApi()) {
            fingerprintManager = (FingerprintManager) getContext().getSystemService(Context.FINGERPRINT_SERVICE);
        }
    }

    /**
     * Binds every LiveData to the UI with the view lifecycle owner. Observers stop when the view
     * is destroyed and are added again on the next onCreateView.
     */
    private void observeData() {
        mBlinkyViewModel.getConnectionState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer state) {
                Log.w(TAG, "onChanged(): state = [" + state + "]");
                // Maps connection state codes to the central animation: 0 disconnected, 1 scan
                // failed, 2 searching, 4 ready to open, 5 opening, 6 opened. State 3 has no
                // animation here, but onReleaseClick treats it as busy together with 2.
                switch (state) {
                    case ConState.DIS_CONNECTED:
                        onAnimDisConnect();
                        break;
                    case ConState.SCAN_TIMEOUT: // 当蓝牙没搜到，就变成 灰色的离线状态
                        onAnimScanTimeout();
                        break;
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
                        // After a successful open, the button returns to state 4 after 6000 ms,
                        // but only if the state is still 6. For example, a disconnect that sets 0
                        // within those six seconds is left as 0.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Integer value = mBlinkyViewModel.getConnectionState().getValue();
                                if (value == ConState.OPENED) { // 成功后，变成 连接状态,不是6了就不再回调变成连接状态了
                                    mBlinkyViewModel.getConnectionState().postValue(ConState.DEVICE_READY);
                                }
                            }
                        }, 6000);
                        break;
                }
            }
        });

        // Handles BLE command results. Command 1 is the unlock result and moves the state to 6, or
        // back to 4 with the parsed error. Command 13 carries system parameters, and command 192
        // success marks the lock ready. Any other failed command resets the state.
        mBlinkyViewModel.getmResponse().observe(getViewLifecycleOwner(), new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                Log.i(TAG, "onChanged() called with: response = [" + response + "]");
                if (response.cmd() == CmdDef.LOCK_CMD_OPEN_LOCK) {
                    if (response.isSuccessful()) {
                        mBlinkyViewModel.getConnectionState().setValue(ConState.OPENED);
                    } else {
                        ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                        mBlinkyViewModel.getConnectionState().setValue(ConState.DEVICE_READY);
                        dataBinding.textViewCenter.setText(StatusCode.parse(response.code(), getContext()));
                    }
                } else if (response.cmd() == CmdDef.LOCK_CMD_GET_SYS_PARAM) {
                    if (response.isSuccessful()) {
                        // System parameters are written back through modifySysInfo only when the
                        // lock's motor driver mode is not 1.
                        if (mHomeViewModel.getDoorLockInfo().getValue().getMotorDriverlMode() != 1) {
                            mHomeViewModel.modifySysInfo((SysParamResult) response.body());
                        }
                    } else {
                        // Failure code 65284 maps to state 1, shown as the scan-failed animation.
                        // Every other failure maps to state 0 and puts the parsed status text in
                        // the centre.
                        if (response.code() == StatusCode.TIMEOUT) {
                            mBlinkyViewModel.getConnectionState().setValue(ConState.SCAN_TIMEOUT);
                        } else {
                            mBlinkyViewModel.getConnectionState().setValue(ConState.DIS_CONNECTED);
                            dataBinding.textViewCenter.setText(StatusCode.parse(response.code(), getContext()));
                        }
                    }
                } else if (response.cmd() == CmdDef.BLE_CMD_RF_MODULE_PAIRING) {
                    if (response.isSuccessful()) {
                        mBlinkyViewModel.getConnectionState().setValue(ConState.DEVICE_READY);
                    } else {
                        ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                        // A failed command 192 shows the status and closes the binding wait dialog
                        // without changing the connection state.
                        if (waitNBDialogFragment != null) {
                            waitNBDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                } else {
                    if (!response.isSuccessful()) {
                        // Failures with code 0x11 leave both the state and the centre text
                        // unchanged.
                        if (response.code() == 0x11) {
                            // 0x11 不做处理
                        } else {
                            if (response.code() == StatusCode.TIMEOUT) {
                                mBlinkyViewModel.getConnectionState().setValue(ConState.SCAN_TIMEOUT);
                            } else {
                                mBlinkyViewModel.getConnectionState().setValue(ConState.DIS_CONNECTED);
                                dataBinding.textViewCenter.setText(StatusCode.parse(response.code(), getContext()));
                            }
                        }
                    }
                }
            }
        });
        // A null lock value means the lock record is gone, so the screen closes itself. It
        // finishes HomeActivity when hosted there, and otherwise navigates up in the navigation
        // graph.
        mHomeViewModel.getDoorLockInfo().observe(getViewLifecycleOwner(), doorLockInfo -> {
                    if (doorLockInfo != null) {
                        Log.e(TAG, "doorLockInfo observeData() called");
                        dataBinding.tvTitle.setText(doorLockInfo.getLockName());
                        upDateWifiState(doorLockInfo);
                        upDatePowerState(doorLockInfo.getElectricNum());
                        // Bits 14 and 15 of the system function word hold the anti-lock status.
                        // For example, 0x8000 shifted right by 14 is 2, and masking with 0b11
                        // keeps 2, so the badge shows the second text. A result of 0 hides the
                        // badge.
                        upDateAntiState((int) ((doorLockInfo.getLockSystemFunction() >> 14) & 0b11));
                        upDateCameraState();
                        upDateRemoteOpenState(doorLockInfo);
                        // Passes the current LiveData value. The isCheckTransFerState guard makes
                        // the call do work only on the first emission.
                        upDataTransferState(mHomeViewModel.getDoorLockInfo().getValue());
                        // Requests lift data for this lock and use type. The results feed the two
                        // hotel observers below, which may add menu items.
                        mHotelViewModel.loadLiftData(lockId, mHomeViewModel.getDoorLockInfo().getValue().getUseType());
                    } else {
                        if (getActivity() instanceof HomeActivity) {
                            getActivity().finish();
                        } else {
                            Log.d(TAG, "observeData() called");
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigateUp();
                        }
                    }

                }
        );
        // Appends the lift entry to the list held by the menu LiveData in place, skipping it if
        // already present, then redraws the grid. A null or empty lift list changes nothing.
        mHotelViewModel.getHotelLiftInfo().observe(getViewLifecycleOwner(), hotel -> {
            if (hotel != null && hotel.size() > 0) {
                List<HomeMenuBean> value = mHomeViewModel.getMenuListLiveData().getValue();
                if (value != null && !value.contains(liftMenuBean)) {
                    value.add(liftMenuBean);
                }
                upDateMenuRv(value);
            }
        });

        // Result code 1 is the only value that adds the elevator QR code entry; any other code
        // leaves the menu as it is.
        mHotelViewModel.getHotelElevatorQRCodeEntry().observe(getViewLifecycleOwner(), ResultCode -> {
            if (ResultCode == 1) {
                List<HomeMenuBean> value = mHomeViewModel.getMenuListLiveData().getValue();
                if (value != null && !value.contains(qrCodeMenuBean)) {
                    value.add(qrCodeMenuBean);
                }
                upDateMenuRv(value);
            }
        });

        mHomeViewModel.getMenuListLiveData().observe(getViewLifecycleOwner(), this::upDateMenuRv);
        // Renders the latest log entry. A null item means no records, so the card falls back to
        // the empty icon with time, camera and warning views hidden and a gray dot.
        mHomeViewModel.getLockloglivedata().observe(getViewLifecycleOwner(), new Observer<LockLogMultipleItem>() {
            @Override
            public void onChanged(LockLogMultipleItem lockLogMultipleItem) {
                if (lockLogMultipleItem == null) {
                    dataBinding.tvItemTitle.setText(R.string.no_records_in_current);
                    dataBinding.tvTimeStr.setVisibility(View.GONE);
                    dataBinding.ivDevice.setVisibility(View.GONE);
                    dataBinding.warnLl.setVisibility(View.GONE);
                    dataBinding.ivHead.setImageResource(R.mipmap.lock_record_empty_icon);
                    dataBinding.logFlag.setBackground(getContext().getDrawable(R.drawable.shape_oval_gray_r12));
                } else {
                    DoorLockLog log = lockLogMultipleItem.getDoorLockLog();
                    DoorLockInfo doorLockInfo = mHomeViewModel.getDoorLockInfo().getValue();
                    // The battery badge is refreshed from the log's reading as well as from lock
                    // info, so whichever emission arrives last decides what is shown.
                    upDatePowerState(log.getElectricNum());
                    Log.d(TAG, "onChanged() called with: getElectricNum = [" + log.getElectricNum() + ": getLogType = [" + log.getLogType() + "]");
                    dataBinding.ivDevice.setVisibility(View.VISIBLE);
                    dataBinding.tvTimeStr.setVisibility(View.VISIBLE);
                    // Time string, then two spaces, then the log's alert text; a log with an empty
                    // title hides the title view below.
                    dataBinding.tvTimeStr.setText(lockLogMultipleItem.getTimeStr().concat("  " + log.getLogAlert()));

                    if (TextUtils.isEmpty(log.getLogTitle())) {
                        dataBinding.tvItemTitle.setVisibility(View.GONE);
                    } else {
                        dataBinding.tvItemTitle.setVisibility(View.VISIBLE);
                        dataBinding.tvItemTitle.setText(log.getLogTitle());
                    }
                    showIv1Pic(log, dataBinding.ivHead, dataBinding.ivHead2);
                    showFlag(log, dataBinding.logFlag);

                    boolean hasCameraFlag = isHasCameraFlag(lockLogMultipleItem);
                    dataBinding.ivDevice.setVisibility(hasCameraFlag ? View.VISIBLE : View.GONE);
                    if (hasCameraFlag) {
                        // The click listener is replaced for each new log. It opens playback for
                        // the lock's bound camera at the creation time stored as a tag on the
                        // view, and does nothing when no camera is bound.
                        dataBinding.ivDevice.setOnClickListener(v -> {
                            CameraInfo cameraInfo = mHomeViewModel.getHomePageDoorLockInfo().getCameraInfo();
                            if (cameraInfo != null) {
                                String createTime = (String) v.getTag(R.id.tag_door_lock_log_create_time);
                                //跳转到历史回放
                                Intent intent = new Intent(getContext(), YsCameraPlayBackActivity.class);
                                intent.putExtra("cameraInfo", cameraInfo);
                                intent.putExtra("createTime", createTime);
                                startActivity(intent);
                            }
                        });
                    }

                    //最新日志是告警
                    if (lockLogMultipleItem.getItemType() == LockLogMultipleItem.TYPE_WARN) {
                        if (LockType.WIFI_LOCK.value() != doorLockInfo.getLockType()) {
                            dataBinding.warnLl.setVisibility(View.VISIBLE);
                            dataBinding.warnLl.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String createTime = (String) v.getTag(R.id.tag_door_lock_log_create_time);
                                    // Release dialog buttons: left only closes the dialog. The
                                    // centre button, shown only with a bound camera, opens
                                    // playback at the alarm time. The right button releases the
                                    // alarm for this log.
                                    DialogFragmentButton dialog = new DialogFragmentButton();
                                    dialog.setTitle(getString(R.string.release_alarm));
                                    dialog.setContent(getString(R.string.release_alarm_content));
                                    dialog.setLeftButtonText(getString(R.string.cancel));
                                    //判断绑定的摄像头信息，没有的话，就不显示摄像头按钮
                                    if (mHomeViewModel.getHomePageDoorLockInfo().getCameraInfo() != null) {
                                        dialog.setCenterButtonText(getString(R.string.view_ys_camera_history_record));
                                    }
                                    dialog.setRightButtonText(getString(R.string.release));
                                    dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                                        @Override
                                        public void onLeftButtonClick(View v) {

                                        }

                                        @Override
                                        public void onCenterButtonClick(View v) {
                                            CameraInfo cameraInfo = mHomeViewModel.getHomePageDoorLockInfo().getCameraInfo();
                                            if (cameraInfo != null) {
                                                //跳转到历史回放
                                                Intent intent = new Intent(getActivity(), YsCameraPlayBackActivity.class);
                                                intent.putExtra("cameraInfo", cameraInfo);
                                                intent.putExtra("createTime", createTime);
                                                startActivity(intent);
                                            }
                                        }

                                        @Override
                                        public void onRightButtonClick(View v) {
                                            onReleaseClick(log);
                                        }
                                    });
                                    dialog.show(getActivity().getSupportFragmentManager(), "");


                                }
                            });
                        } else {
                            dataBinding.warnLl.setVisibility(View.GONE);
                        }

                    } else {
                        dataBinding.warnLl.setVisibility(View.GONE);
                    }

                }
            }
        });
    }

    /**
     * Shows the transfer dialog once per fragment instance. It appears only when the current
     * user's relation to this lock, read from the local database by user ID and lock ID, has a
     * new-transfer flag of 1. A missing relation shows nothing. The dialog offers cancel, delete
     * or keep.
     */
    private void upDataTransferState(DoorLockInfo doorLockInfo) {
        if (isCheckTransFerState) {
            isCheckTransFerState = false;
            DoorLockUserRela rela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), doorLockInfo.getLockId());
            Log.e(TAG, "upDataTransferState() called with: doorLockInfo = [" + doorLockInfo + "]" + rela + "111");
            if (rela != null) {
                if (rela.getNewTransfer() == 1) {
                    DialogFragmentButton dialog = new DialogFragmentButton();
                    dialog.setTitle(getString(R.string.transfer_lock_release_title));
                    dialog.setContent(getString(R.string.transfer_lock_release_content));
                    dialog.setRightButtonText(getString(R.string.continue_to_have));
                    dialog.setLeftButtonText(getString(R.string.cancel));
                    dialog.setCenterButtonText(getString(R.string.delete));
                    dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View v) {

                        }

                        @Override
                        public void onCenterButtonClick(View v) {
                            //               删除用户以及本地钥匙
                            DoorLockInfo info = doorLockInfo;
                            ((BaseActivity) getActivity()).showBleLoading(info.getLockId(), info.getBleActiveTimes(), getString(R.string.deleting));
                            // Delete path: authenticate over BLE and delete keys on the lock. Only
                            // after the lock confirms is the transfer state reset on the server
                            // and lock info reloaded. A lock error shows the status; an auth or
                            // transport failure resets the state to 0.
                            AuthManager.getAuth(mHomeViewModel.getDoorLockInfo().getValue(), new AuthManager.AuthAction() {
                                @Override
                                public void onAuth(BlinkyAuthAction baseAuthAction) {
                                    DelLockKeyAction action = new DelLockKeyAction();
                                    action.setBaseAuthAction(baseAuthAction);
                                    // Delete mode and target app user ID are sent exactly as set
                                    // here. The lock's response alone decides whether the server
                                    // reset follows.
                                    action.setDeleteMode(3);
                                    action.setDeleteAPPUserID(900);
                                    HxjImplBleManage.getInstance(getContext()).delLockKey(action, new FunCallback<AddLockKeyResult>() {
                                        @Override
                                        public void onResponse(Response<AddLockKeyResult> response) {
                                            if (response.isSuccessful()) {
                                                AlvalixApi.AppResetLockTransferState((int) lockId, new EventDataListener() {
                                                    @Override
                                                    public void eventReturned(BaseEvent event) {
                                                        mHomeViewModel.loadDoorLockInfoFromNet();
                                                        ((BaseActivity) getActivity()).dismissDialog();
                                                    }
                                                });
                                            } else {
                                                ((BaseActivity) getActivity()).dismissDialog();
                                                ToastUtil.show(StatusCode.parse(response.code(),getContext()));
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            ((BaseActivity) getActivity()).dismissDialog();
                                            mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                                        }
                                    });
                                }

                                @Override
                                public void onAuthFail(String msg, int errorCode) {
                                    ((BaseActivity) getActivity()).dismissDialog();
                                    mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                                }
                            });

                        }

                        // Keep path: resets transfer state on the server, then writes a flag of 0
                        // to the local relation so later screens for this lock skip the dialog,
                        // and reloads lock info.
                        @Override
                        public void onRightButtonClick(View v) {
                            ((BaseActivity) getActivity()).showDialogNow();
                            AlvalixApi.AppResetLockTransferState((int) lockId, new EventDataListener() {
                                //选继续拥有点击转让成功后
                                @Override
                                public void eventReturned(BaseEvent event) {
                                    DoorLockUserRela rela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), doorLockInfo.getLockId());
                                    rela.setNewTransfer(0);
                                    DoorLockUserRelaDao.updateDoorLockUserRela(rela);
                                    mHomeViewModel.loadDoorLockInfoFromNet();
                                    ((BaseActivity) getActivity()).dismissDialog();
                                }
                            });
                        }
                    });
                    dialog.show(getChildFragmentManager(), "");

                }
            }
        }
    }

    /**
     * Releases an alarm by one of three paths. WiFi locks go through the server after a wait
     * dialog, BLE and HXJ01 locks go through a BLE command, and all others go directly to the
     * server. Locks whose project key equals the listed value return before anything happens.
     * Otherwise the notification sound stops first.
     */
    private void onReleaseClick(DoorLockLog doorLockLog) {
        // 此项目的锁不处理解除告警
        if (StringUtil.isEqual(mHomeViewModel.getDoorLockInfo().getValue().getProjectIdKey(), "656877347")) {
            return;
        }

        // 停止语音提醒
        HXJNotificationCustomSound.getInstance().stopPlayerSound();
        // The WiFi branch runs the server call inside the showWaitDialog callback rather than
        // straight away.
        if (mHomeViewModel.getDoorLockInfo().getValue() != null && mHomeViewModel.getDoorLockInfo().getValue().getLockType() == LockType.WIFI_LOCK.value()) {
            ((BaseActivity) getActivity()).showWaitDialog(doorLockLog.getLockId(), null, () -> {

                ((BaseActivity) getActivity()).showDialogDelayed(null, getString(R.string.releasing));
                // Release type is derived from the alarm's log type by LockUtil. A server result
                // of 0 counts as success; any other result is turned into a message by
                // ErrorMessage.
                AlvalixApi.appReleaseAlarm(doorLockLog.getLockId(), LockUtil.getReleaseType(doorLockLog.getLogType()), new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        ((BaseActivity) getActivity()).dismissDialog();
                        if (event.getResult() == 0) {
                            ToastUtil.showToast(R.string.release_success);
                        } else {
                            ToastUtil.showToast(ErrorMessage.releaseAlarm(event.getResult(), event.getErrorMessage()));
                        }
                    }
                });
            });

        } else if (mHomeViewModel.getDoorLockInfo().getValue() != null && mHomeViewModel.getDoorLockInfo().getValue().getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(mHomeViewModel.getDoorLockInfo().getValue().getLockType())) {
            // While the connection state is 2 or 3, the tap is ignored and no BLE session is
            // started.
            if (mBlinkyViewModel.getConnectionState().getValue() == ConState.CONNECTING || mBlinkyViewModel.getConnectionState().getValue() == ConState.CONNECTED) {
                return;
            }
            ((BaseActivity) getActivity()).showBleLoading(mHomeViewModel.getDoorLockInfo().getValue().getLockId(), mHomeViewModel.getDoorLockInfo().getValue().getBleActiveTimes(), getString(R.string.releasing));
            // Authenticates, then sends the turn-off alarm command. Success returns the state to
            // 4, and a lock error or transport failure sets 0. An auth failure only shows its
            // message and leaves the state untouched.
            AuthManager.getAuth(mHomeViewModel.getDoorLockInfo().getValue(), new AuthManager.AuthAction() {
                @Override
                public void onAuth(BlinkyAuthAction baseAuthAction) {
                    TurnOffAlramAction turnOffAlramAction = new TurnOffAlramAction();
                    turnOffAlramAction.setBaseAuthAction(baseAuthAction);
                    turnOffAlramAction.setReleaseType(LockUtil.getReleaseType(doorLockLog.getLogType()));
                    HxjImplBleManage.getInstance(getContext())
                            .turnOffAlarm(turnOffAlramAction, new FunCallback() {
                                @Override
                                public void onResponse(Response response) {
                                    // getActivity is null once the fragment is detached, so the
                                    // loading dialog is dismissed only while attached.
                                    if (getActivity() != null) {
                                        ((BaseActivity) getActivity()).dismissDialog();
                                    }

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
                public void onAuthFail(String msg, int errorCode) {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).dismissDialog();
                    }
                    ToastUtil.show(msg);
                }
            });
        } else {
            ((BaseActivity) getActivity()).showDialogNow(getString(R.string.releasing));
            AlvalixApi.appReleaseAlarm(doorLockLog.getLockId(), LockUtil.getReleaseType(doorLockLog.getLogType()), new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent event) {
                    ((BaseActivity) getActivity()).dismissDialog();
                    if (event.getResult() == 0) {
                        ToastUtil.showToast(R.string.release_success);
                    } else {
                        ToastUtil.showToast(ErrorMessage.releaseAlarm(event.getResult(), event.getErrorMessage()));
                    }
                }
            });

        }
    }

    /**
     * Sets visibility, label, icon and colour of the remote unlock button, and only HXJ01 locks
     * can show it. Connected cases use the normal icon; disconnected cases use the gray icon and
     * gray text.
     */
    private void upDateRemoteOpenState(DoorLockInfo doorLockInfo) {
        dataBinding.tvRemoteOpen.setTextColor(remoteOpenTextColor);
        if (LockTypeUtil.isHXJ01(doorLockInfo.getLockType())) {
            // Use type 5 hides remote unlock, the same rule upDateCameraState applies to the
            // camera tile.
            if (doorLockInfo.getUseType() == 5) {
                dataBinding.linearLayoutRemoteOpen.setVisibility(View.GONE);
            } else if (LockTypeUtil.isHXJCat1(doorLockInfo)) { // cat1模组
                // The label is "4G" followed by the unlock text in both cases. A getNbConnect
                // value of 1 selects the normal style, any other value the gray style.
                if (doorLockInfo.getNbConnect() == 1) {
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.tvRemoteOpen.setText(String.format("%s%s", "4G", getString(R.string.unlock)));
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_wgks_icon);
                } else {
                    dataBinding.tvRemoteOpen.setText(String.format("%s%s", "4G", getString(R.string.unlock)));
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_gateway_zh_icon);
                    dataBinding.tvRemoteOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_2));
                }

            } else if (LockTypeUtil.isHXJ01NB(doorLockInfo)) { // NB
                // NB modules follow the same rule on getNbConnect. The WiFi branch below uses
                // getRfConnect instead.
                if (doorLockInfo.getNbConnect() == 1) {// 成功
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.tvRemoteOpen.setText(getString(R.string.nb_unlock));
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_wgks_icon);
                } else {
                    dataBinding.tvRemoteOpen.setText(getString(R.string.nb_unlock));
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_gateway_zh_icon);
                    dataBinding.tvRemoteOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_2));
                }
            } else if (LockTypeUtil.isHXJ01WiFi(doorLockInfo)) { // WiFi
                if (doorLockInfo.getRfConnect() == 1) {// 成功
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.tvRemoteOpen.setText(getString(R.string.wifi_unlock));
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_wgks_icon);
                } else {
                    dataBinding.tvRemoteOpen.setText(getString(R.string.wifi_unlock));
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_gateway_zh_icon);
                    dataBinding.tvRemoteOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_2));
                }
            } else if (LockTypeUtil.getHXJ01RFModuleType(doorLockInfo) != 0x00 && LockTypeUtil.getHXJ01RFModuleType(doorLockInfo) != 0x0c) {
                if (LockTypeUtil.isBindHXJGatewayLock(doorLockInfo)) {
                    if (doorLockInfo.getBleActiveTimes() == 1) {
                        // 未激活前不显示
                        dataBinding.linearLayoutRemoteOpen.setVisibility(View.GONE);
                    } else {
                        dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                        dataBinding.tvRemoteOpen.setText(R.string.gateway_unlock);
                        dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_wgks_icon);
                    }
                } else if (LockTypeUtil.isNotBindHXJGatewayLock(doorLockInfo)) {
                    if (doorLockInfo.getBleActiveTimes() == 1) {
                        // 未激活前不显示
                        dataBinding.linearLayoutRemoteOpen.setVisibility(View.GONE);
                    } else {
                        dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                        dataBinding.tvRemoteOpen.setText(R.string.gateway_unlock);
                        dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_gateway_zh_icon);
                        dataBinding.tvRemoteOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_2));
                    }
                } else {
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.GONE);
                }
            } else {
                // Remaining HXJ01 locks use LockUtil.isBindGateway. The button stays visible
                // either way, and only the icon and colour change.
                if (LockUtil.isBindGateway(doorLockInfo)) {
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.tvRemoteOpen.setText(R.string.gateway_unlock);
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_wgks_icon);
                } else {
                    dataBinding.linearLayoutRemoteOpen.setVisibility(View.VISIBLE);
                    dataBinding.tvRemoteOpen.setText(R.string.gateway_unlock);
                    dataBinding.ivRemoteOpen.setImageResource(R.mipmap.lock_gateway_zh_icon);
                    dataBinding.tvRemoteOpen.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_2));
                }
            }

        } else {
            dataBinding.linearLayoutRemoteOpen.setVisibility(View.GONE);
        }
    }

    /**
     * Camera tile: hidden for use type 5 and for BLE locks, otherwise shown. A bound camera gets
     * the normal icon; no camera gets the gray icon and text. Lock info comes from the home page
     * wrapper, not from the LiveData.
     */
    private void upDateCameraState() {
        if (mHomeViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getUseType() == 5) {
            dataBinding.linearLayoutCamera.setVisibility(View.GONE);
        } else if (LockTypeUtil.isBLE(mHomeViewModel.getHomePageDoorLockInfo().getDoorLockInfo())) { // 蓝牙锁不显示
            dataBinding.linearLayoutCamera.setVisibility(View.GONE);
        } else {
            dataBinding.linearLayoutCamera.setVisibility(View.VISIBLE);
            if (mHomeViewModel.getHomePageDoorLockInfo().getCameraInfo() != null) {
                dataBinding.ivHomeCamera.setImageResource(R.mipmap.lock_canera_icon);
                dataBinding.tvHomeCamera.setTextColor(cameraTextColor);

            } else {
                dataBinding.ivHomeCamera.setImageResource(R.mipmap.lock_camera_zh_icon);
                dataBinding.tvHomeCamera.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_2));
            }
        }
    }

    private HotelViewModel mHotelViewModel;
    private BlinkyViewModel mBlinkyViewModel;

    /**
     * Attaches all click handlers. Handlers read lock info from the LiveData at click time, so
     * they act on the latest value rather than the one present at setup.
     */
    private void initListener() {
        dataBinding.locklogItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LockLogActivity.class);
                intent.putExtra("HomePageDoorLockInfo", mHomeViewModel.getHomePageDoorLockInfo());
                startActivity(intent);
            }
        });

        dataBinding.imageButtonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        antiShake = new AntiShake();
        dataBinding.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check returns true for a repeat tap within the debounce window, and the handler
                // then stops.
                if (antiShake.check(R.id.content)) {
                    return;
                }
                // Captured before the permission request because the callback runs later, after
                // the user answers.
                final DoorLockInfo lockInfo = mHomeViewModel.getDoorLockInfo().getValue();
                isRemoteOpenClick = false;
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(HomeFragment.this);
                }

                // The permission callback decides what a tap does. For a BLE lock with Bluetooth
                // on, states 0 or 1 reconnect, state 4 unlocks, and other states are ignored.
                // Bluetooth off triggers the enable prompt. Non-BLE locks go straight to
                // onCenterOpenClick. A denied permission does nothing.
                requestBLEPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (LockTypeUtil.isBLE(lockInfo)) {
                            if (Utils.isBleEnabled()) {
                                //当初始化蓝牙状态是0或者1的时候点击开锁，尝试连接
                                if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DIS_CONNECTED
                                        || mBlinkyViewModel.getConnectionState().getValue() == ConState.SCAN_TIMEOUT
                                ) {
                                    Log.d(TAG, "点击开锁按钮，尝试连接蓝牙锁");
                                    bleConnectDevice();
                                } else if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DEVICE_READY) {
                                    onCenterOpenClick(lockInfo);
                                }
                            } else {
                                // Clearing the once-only flag here means bleConnectDevice will not
                                // show its own Bluetooth prompt later.
                                isFirstInitBle = false;
                                BleUtil.openBTForInit(getActivity());
                                dataBinding.textViewCenter.setText(getString(R.string.ble_disable));//蓝牙未打开
                            }
                        } else {
                            onCenterOpenClick(lockInfo);
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }
        });

        //点击远程
        dataBinding.linearLayoutRemoteOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Remote unlock asks for a fingerprint only when all four hold: the fingerprint
                // API flag, a manager, at least one enrolled fingerprint, and a stored fingerprint
                // password for this lock. Otherwise it goes straight to disConnectAndOpenRemote.
                DoorLockInfo lockInfo = mHomeViewModel.getDoorLockInfo().getValue();
                //    开启了指纹识别，需要验证一下指纹
                if (HasFingerPrintApiCache.getHasFingerPrintApi() && fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints() && !StringUtil.isEmpty(FingerPrintPasswordCache.getFingerPrintPassword(lockInfo.getLockId()))) {
                    isRemoteOpenClick = true;
                    verifyFingerPopup.showPopup((BaseActivity) getActivity(), lockInfo.getLockId(), lockInfo.getLockType());
                } else {
                    disConnectAndOpenRemote(lockInfo);
                }
            }
        });

        // With a bound camera the tap opens live view after the audio permission; without one it
        // opens the camera binding screen with the lock info.
        dataBinding.linearLayoutCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHomeViewModel.getHomePageDoorLockInfo().getCameraInfo() != null) {
                    intentCamera();
                } else {
                    Intent intent = new Intent(getContext(), DoorLockRelaYsCameraActivity.class);
                    intent.putExtra("doorLockInfo", (Serializable) mHomeViewModel.getDoorLockInfo().getValue());
                    startActivity(intent);
                }
            }
        });

        // Dispatches on the menu type of the tapped item. Several types share onMenuAddKey with a
        // different key type: menu 3 passes 1, 4 passes 4, 5 passes 8 and 36 passes 64. Taps are
        // ignored while lock info is null.
        homeMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            DoorLockInfo doorLockInfo = mHomeViewModel.getDoorLockInfo().getValue();
            if (doorLockInfo == null) {
                return;
            }
            int menuType = ((HomeMenuBean) adapter.getData().get(position)).getMenuType();
            switch (menuType) {
                case 1:// 钥匙管理
                    onMenuKeyManage(doorLockInfo);
                    break;
                case 2:// 普通临时密码
                    onMenuAddPwd(doorLockInfo);
                    break;
                case 3:// 新增钥匙
                    onMenuAddKey(1, doorLockInfo);
                    break;
                case 4:// 永久密码
                    onMenuAddKey(4, doorLockInfo);
                    break;
                case 5: // 一次性密码
                    onMenuAddKey(8, doorLockInfo);
                    break;
                case 6: // 添加手机钥匙
                    onAddPhoneKey(doorLockInfo);
                    break;
                case 7:// 高级设置
                    onMenuSetting(doorLockInfo);
                    break;
                case 8:// 更多
                    onMenuMore(doorLockInfo);
                    break;
                case 19: // 商场云密码
                    onMenuBusinessTempKeyUser(doorLockInfo);
                    break;
                case 34:
                    mHomeViewModel.syncApartmentLockLease((BaseActivity) getActivity());
                    break;
                case 36:
                    onMenuAddKey(64, doorLockInfo);
                    break;
                case 30://公寓锁钥匙管理
                    onWisApartmentLockKeyManagement(doorLockInfo);
                    break;
                case 28://添加子账号管理员
                    addSubAdmin(doorLockInfo);
                    break;
                case 27://酒店电梯
                    // The lift and QR code dialogs are shown with the child fragment manager, so
                    // they belong to this fragment's lifecycle.
                    int lockType = mHomeViewModel.getDoorLockInfo().getValue().getLockType();
                    HotelLiftListDialogFragment.Companion.newInstance(lockId, lockType).show(getChildFragmentManager(), "hotelRoom");
                    break;
                case 31:
                    int useType = mHomeViewModel.getDoorLockInfo().getValue().getUseType();
                    ElevatorQrCodeDialogFragment.Companion.newInstance(lockId, useType).show(getChildFragmentManager(), "elevatorQrCode");
                    break;
                default:
                    break;

            }
        });

        // The scanner opens only after the camera permission is granted. The request is kept in
        // disposable so onDestroy can cancel it.
        dataBinding.imageButtonScan.setOnClickListener(view ->
                disposable = requestCameraPermission((BaseActivity) getActivity(), new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                }));


        dataBinding.buttonAdd.setOnClickListener(view -> startActivity(new Intent(getContext(), AddNetworkDeviceActivity.class)));


        // Success closes the dialogs, stops the pairing timer and reloads lock info from the
        // server. Failure only closes the dialogs and stops the timer.
        onAppAddNBConnectListener = new OnAppAddNBConnectListener() {
            @Override
            public void onNBConnectSuccess(int i) {
                ((BaseActivity) getActivity()).dismissDialog();
                waitNBDialogFragment.dismissAllowingStateLoss();
                if (nbDisposable != null && !nbDisposable.isDisposed()) {
                    nbDisposable.dispose();
                }
                mHomeViewModel.loadDoorLockInfoFromNet();
            }

            @Override
            public void onNBConnectFailed(int i) {
                ((BaseActivity) getActivity()).dismissDialog();
                waitNBDialogFragment.dismissAllowingStateLoss();
                if (nbDisposable != null && !nbDisposable.isDisposed()) {
                    nbDisposable.dispose();
                }
            }
        };
    }


    /**
     * Opens the admin detail of the last key group stored locally for this lock. With no stored
     * groups the tap does nothing.
     */
    private void onWisApartmentLockKeyManagement(DoorLockInfo doorLockInfo) {
        List<KeyGroupInfo> keyGroupInfos = KeyGroupInfoDao.selKeyGroupInfosByLockId(doorLockInfo.getLockId());
        KeyGroupInfo keyGroupInfo = null;
        if (keyGroupInfos.size() > 0) {
            keyGroupInfo = keyGroupInfos.get(keyGroupInfos.size() - 1);
        }

        if (keyGroupInfo != null) {
            long lockId = doorLockInfo.getLockId();
            Intent intent = new Intent(getContext(), KeyGroupAdminDetailActivity.class);
            intent.putExtra("lock_id", lockId);
            intent.putExtra("key_group_id", keyGroupInfo.getKeyGroupId());
            startActivity(intent);
        }
    }

    // 子账号管理员 添加权限组
    private void addSubAdmin(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), HxjAddKeyGroupActivity.class);
        intent.putExtra("lock_id", doorLockInfo.getLockId());
        intent.putExtra("isSubAdmin", true);
        startActivity(intent);
    }


    /**
     * Same four-part fingerprint gate as the remote button. isRemoteOpenClick stays false, so a
     * successful verification leads tryOpenLock to openlock.
     */
    private void onCenterOpenClick(DoorLockInfo doorLockInfo) {
        if (HasFingerPrintApiCache.getHasFingerPrintApi() && fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints() && !StringUtil.isEmpty(FingerPrintPasswordCache.getFingerPrintPassword(doorLockInfo.getLockId()))) {
            verifyFingerPopup.showPopup((BaseActivity) getActivity(), doorLockInfo.getLockId(), doorLockInfo.getLockType());
        } else {
            openlock(doorLockInfo);
        }
    }

    /**
     * BLE locks unlock only in state 4 and silently ignore every other state. All other locks take
     * the remote path.
     */
    private void openlock(DoorLockInfo doorLockInfo) {
        if (LockTypeUtil.isBLE(doorLockInfo)) {
            if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DEVICE_READY) {
                openBle(doorLockInfo);
            }
        } else {
            openRemoteLock(doorLockInfo);
        }
    }

    /**
     * postValue queues state 5 for the main thread, so the opening animation appears on the next
     * dispatch. The unlock result arrives later as command 1 in the response observer, which sets
     * 6 or 4. A lost link sets 0 instead of sending the command.
     */
    private void openBle(DoorLockInfo doorLockInfo) { // 开锁
        if (mBlinkyViewModel.isConnected()) {
            mBlinkyViewModel.getConnectionState().postValue(ConState.OPENING); // 开锁中
            mBlinkyViewModel.openLock(doorLockInfo);
        } else {
            mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
        }
    }

    /**
     * Entry point after fingerprint success. It reads the flag, clears it and dispatches, so one
     * verification triggers exactly one unlock.
     */
    public void tryOpenLock() {
        DoorLockInfo doorlockInfo = mHomeViewModel.getDoorLockInfo().getValue();
        if (isRemoteOpenClick) {
            isRemoteOpenClick = false;
            disConnectAndOpenRemote(doorlockInfo);
        } else {
            openlock(doorlockInfo);
        }
    }

    /**
     * For locks that can bind a gateway, the BLE link is dropped first. Remote unlock starts
     * whether the disconnect succeeds or fails, but state 0 is posted only on success.
     */
    private void disConnectAndOpenRemote(DoorLockInfo doorLockInfo) {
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


    private void onMenuBusinessTempKeyUser(DoorLockInfo doorLockInfo) {
        // Only use type 1 reaches either screen. BLE and HXJ01 locks list BLE temporary passwords
        // by desLockId; other locks open the cloud temporary password screen. Other use types do
        // nothing.
        if (doorLockInfo.getUseType() == 1) {//业务场景
            if (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(doorLockInfo)) {
                Intent intent = new Intent(getContext(), BusinessBleTempPswListActivity.class);
                intent.putExtra("desLockId", doorLockInfo.getDesLockId());
                intent.putExtra("isBusinessLock", true);
                startActivity(intent);
            } else {//云锁
                Intent intent = new Intent(getContext(), BusinessSetTempPwdActivity.class);
                intent.putExtra("doorLockInfo", doorLockInfo);
                startActivity(intent);
            }
        }
    }

    private void openRemoteLock(DoorLockInfo doorLockInfo) {
        // Locks that are neither use type 1 nor HXJ01 confirm through UnLockPopup. The branches
        // below send the request to the server with this fragment as listener, so results come
        // back in eventReturned.
        if (doorLockInfo.getUseType() != 1 && !LockTypeUtil.isHXJ01(doorLockInfo)) {
            unLockPopup.setLockInfo(doorLockInfo);
            unLockPopup.showPopup((BaseActivity) getActivity(), doorLockInfo.getLockId());
        } else {
            if (!LockTypeUtil.isHXJ01(doorLockInfo)) { // H1的走新开锁逻辑
                // NB locks go through showWaitDialog before the request; other non-HXJ01 locks
                // send it immediately behind a delayed loading dialog.
                if (doorLockInfo.getLockType() == LockType.NB_LOCK.value()) {
                    long lockId = doorLockInfo.getLockId();
                    ((BaseActivity) getActivity()).showWaitDialog(lockId, null, () -> {
                        ((BaseActivity) getActivity()).showDialogDelayed();
                        AlvalixApi.openDoorLockWithOutCode(lockId, this);
                    });
                } else {
                    ((BaseActivity) getActivity()).showDialogDelayed();
                    AlvalixApi.openDoorLockWithOutCode(doorLockInfo.getLockId(), HomeFragment.this);
                }
            } else {
                boolean isNb = LockTypeUtil.isHXJ01NB(doorLockInfo);
                boolean isCat1 = LockTypeUtil.isHXJCat1(doorLockInfo);
                boolean isWiFi = LockTypeUtil.isHXJ01WiFi(doorLockInfo);
                if (isCat1 || isNb || isWiFi) { // cat1锁、nb锁或wifi锁，未注册或未配网时先提示注册
                    // An unregistered module gets a dialog first; "yes" starts the matching
                    // binding flow instead of unlocking.
                    if (LockTypeUtil.isHXJCat1UnRegist(doorLockInfo) || LockTypeUtil.isHXJ01NBUnRegist(doorLockInfo) || LockTypeUtil.isHXJ01WiFiUnRegist(doorLockInfo)) {
                        DialogFragmentButton dialog = new DialogFragmentButton();
                        if (isCat1) {
                            dialog.setTitle(String.format("%s%s", getString(R.string.register), "4G"));
                            dialog.setContent(getString(R.string.home_bind_cat1_ensure));
                        } else if (isNb) {
                            dialog.setTitle(getString(R.string.bind_nb_title));
                            dialog.setContent(getString(R.string.home_bind_nb_ensure));
                        } else {
                            //wifi
                            dialog.setTitle(getString(R.string.for_remote_conterol_wifi_ap));
                        }
                        dialog.setLeftButtonText(getString(R.string.no));
                        dialog.setRightButtonText(getString(R.string.yes));
                        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                            @Override
                            public void onLeftButtonClick(View v) {
                            }

                            @Override
                            public void onCenterButtonClick(View v) {

                            }

                            @Override
                            public void onRightButtonClick(View v) {
                                if (isCat1) {
                                    onBindCat1();
                                } else if (isNb) {
                                    onBindNb();
                                } else {
                                    //wifi 跳转选择wifi去配网页面
                                    pushToConfigWiFi(doorLockInfo);
                                }
                            }
                        });
                        dialog.show(getActivity().getSupportFragmentManager(), "");
                    } else {
                        // A registered module sends the unlock after the wait dialog and shows the
                        // unlocking dialog right away.
                        long lockId = doorLockInfo.getLockId();
                        ((BaseActivity) getActivity()).showWaitDialog(lockId, null, () -> {
                            ((BaseActivity) getActivity()).showDialogNow(getString(R.string.unlocking));
                            AlvalixApi.openDoorLockWithOutCode(lockId, this);
                        });
                    }
                } else {
                    // Unbound gateway locks offer the H1 binding screen only to relation roles 1
                    // and 4. Any other role, or no relation, gets a toast and nothing else.
                    if (LockTypeUtil.isNotBindHXJGatewayLock(doorLockInfo)) {
                        DoorLockUserRela mDoorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), doorLockInfo.getLockId());
                        if (mDoorLockUserRela != null && ((mDoorLockUserRela.getRoleType() == 1) || (mDoorLockUserRela.getRoleType() == 4))) {
                            DialogFragmentButton dialog = new DialogFragmentButton();
                            dialog.setTitle(getString(R.string.bind_h1_title));
                            dialog.setContent(getString(R.string.bind_h1_tips));
                            dialog.setLeftButtonText(getString(R.string.no));
                            dialog.setRightButtonText(getString(R.string.yes));
                            dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                                @Override
                                public void onLeftButtonClick(View v) {
                                }

                                @Override
                                public void onCenterButtonClick(View v) {

                                }

                                @Override
                                public void onRightButtonClick(View v) {
                                    Intent intent = new Intent(getContext(), Hxj01BindToH1Activity.class);
                                    // The lock ID is narrowed to int when passed to the binding
                                    // screen.
                                    intent.putExtra("lock_id", (int) mHomeViewModel.getDoorLockInfo().getValue().getLockId());
                                    intent.putExtra("RFType", mHomeViewModel.getDoorLockInfo().getValue().getRFModuleType());
                                    startActivity(intent);
                                }
                            });
                            dialog.show(getActivity().getSupportFragmentManager(), "");
                        } else {
                            ToastUtil.showToast(getString(R.string.Localizable_lockDetailsUnboundGatewayTips));
                            return;
                        }

                    } else {
                        // Bound gateway locks ask for confirmation, then send the server unlock.
                        DialogFragmentButton dialog = new DialogFragmentButton();
                        dialog.setTitle(getString(R.string.gateway_unlock)); //网关开锁
                        dialog.setContent(getString(R.string.home_gwunlock_ensure));
                        dialog.setLeftButtonText(getString(R.string.no));
                        dialog.setRightButtonText(getString(R.string.yes));
                        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                            @Override
                            public void onLeftButtonClick(View v) {

                            }

                            @Override
                            public void onCenterButtonClick(View v) {

                            }

                            @Override
                            public void onRightButtonClick(View v) {
                                ((BaseActivity) getActivity()).showDialogDelayed();
                                AlvalixApi.openDoorLockWithOutCode(doorLockInfo.getLockId(), HomeFragment.this);
                            }
                        });
                        dialog.show(getActivity().getSupportFragmentManager(), "");
                    }
                }

            }
        }
    }

    /**
     * Opens Wi-Fi selection for this lock with a token refresh requested and the ignore button
     * hidden.
     */
    private void pushToConfigWiFi(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), SelectCurrentWifiInfoActivity.class);
        intent.putExtra("LockInfo", doorLockInfo);
        intent.putExtra("NeedUpdateTokenId", true);
        intent.putExtra("ShowIgnoreBtn", false);
        startActivity(intent);
    }


    /**
     * 添加手机钥匙
     */
    private void onAddPhoneKey(DoorLockInfo doorLockInfo) {
        // BLE locks choose a phone key type. Other locks open the app user screen with request
        // code 1.
        if (LockTypeUtil.isBLE(doorLockInfo)) {
            startActivity(new Intent(getContext(), PhoneKeyTypeActivity.class).putExtra("homePageDoorLookInfo", mHomeViewModel.getHomePageDoorLockInfo()));
        } else {
            Intent intent = new Intent(getContext(), TxAddAppUserActivity.class);
            intent.putExtra("lockId", doorLockInfo.getLockId());
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Live view opens only after the audio permission is granted; a denial leaves the user on this
     * screen.
     */
    private void intentCamera() {
        requestRecordAudioPermission((BaseActivity) getActivity(), new FunCallback() {
            @Override
            public void onResponse(Response response) {
                CameraInfo cameraInfo = mHomeViewModel.getHomePageDoorLockInfo().getCameraInfo();
                Intent intent = new Intent(getContext(), YsCameraRealPlayActivity.class);
                intent.putExtra("cameraInfo", cameraInfo);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }

    private void onMenuSetting(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), DoorLockHighFuncSetActivity.class);
        intent.putExtra("doorLockInfo", doorLockInfo);
        startActivity(intent);
    }

    private void onMenuMore(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), MoreMenuActivity.class);
        intent.putExtra("lock_id", doorLockInfo.getLockId());
        startActivity(intent);
    }

    /**
     * Opens key control with the chosen key type and next index 0, expecting a result under
     * REQUEST_CODE_ADD_KEY.
     */
    private void pushToAddKeyCtlActivity(int keyType, DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), HXJKeyCtrlActivity.class);
        intent.putExtra("keyType", keyType);
        intent.putExtra("lockId", doorLockInfo.getLockId());
        intent.putExtra("doorlockinfo", doorLockInfo);
        intent.putExtra("nextIndex", 0);
        startActivityForResult(intent, REQUEST_CODE_ADD_KEY);
    }

    /**
     * HXJ01 locks reach key control after permission checks: type 64 needs the camera permission,
     * and other types need the Bluetooth permission and Bluetooth on. Plain BLE locks add through
     * the lock directly. All other locks open the generic key screen.
     */
    private void onMenuAddKey(int keyType, DoorLockInfo doorLockInfo) {// 添加钥匙
        //增加H1的钥匙添加
        if (LockTypeUtil.isHXJ01(doorLockInfo)) {
            if (rxPermissions == null) {
                rxPermissions = new RxPermissions(HomeFragment.this);
            }
            if (keyType == 64) {
                requestCameraPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        pushToAddKeyCtlActivity(64, doorLockInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            } else {
                requestBLEPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        if (!Utils.isBleEnabled()) {
                            ToastUtil.show(getString(R.string.unlockRecord_tip));
                            return;
                        }
                        pushToAddKeyCtlActivity(keyType, doorLockInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }

        } else if (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()) { // 支持蓝牙钥匙
            if (keyType == 2) {
                Intent intent = new Intent(getContext(), TxAddOrModifyBleKeyActivity.class);
                intent.putExtra("lockId", doorLockInfo.getLockId());
                intent.putExtra("mac", doorLockInfo.getLockMac());
                intent.putExtra("modifyType", ModifyType.ADD.value());
                startActivity(intent);
            } else {
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(HomeFragment.this);
                }
                requestBLEPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // With Bluetooth off, the method requests it and stops, so the user must
                        // tap the menu again after enabling it.
                        if (!Utils.isBleEnabled()) {
                            BleUtil.openBT(getActivity());
                            ToastUtil.show(getString(R.string.unlockRecord_tip));
                            return;
                        }
                        txBleAddKey(doorLockInfo);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }

        } else {

            Intent intent = new Intent(getContext(), AddOrModifyKeyActivity.class);
            intent.putExtra("lockId", doorLockInfo.getLockId());
            intent.putExtra("mac", doorLockInfo.getLockMac());
            intent.putExtra("modifyType", ModifyType.ADD.value());
            if (keyType == 2) {
                intent.putExtra("keyType", keyType);
            } else {
                // Locks with key add menu type 1 receive key type 0 instead of the chosen one. For
                // example, the menu entry passing 4 opens the screen with keyType 0 on such a
                // lock.
                if (doorLockInfo.getKeyAddMenuType() == 1) {
                    intent.putExtra("keyType", 0);
                } else {
                    intent.putExtra("keyType", keyType);
                }
            }
            startActivity(intent);
        }


    }

    /**
     * Authenticates against the lock, then sends the add-key command with the key type value set
     * here. Success shows a hint dialog and a lock error shows the parsed status. Auth or
     * transport failure resets the state to 0.
     */
    private void txBleAddKey(DoorLockInfo doorLockInfo) {
        ((BaseActivity) getActivity()).showDialogNow();
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction baseAuthAction) {

                AddLockKeyAction action = new AddLockKeyAction();
                action.setBaseAuthAction(baseAuthAction);
                action.setAddedKeyType(255);
                HxjImplBleManage.getInstance(getContext())
                        .addLockKey(action, new FunCallback<AddLockKeyResult>() {

                            @Override
                            public void onResponse(Response<AddLockKeyResult> response) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).dismissDialog();
                                }
                                if (response.isSuccessful()) {
                                    showAddKeySuccessDialog();
                                } else {
                                    ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ((BaseActivity) getActivity()).dismissDialog();
                                mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
                            }
                        });
            }

            @Override
            public void onAuthFail(String msg, int errorCode) {
                ((BaseActivity) getActivity()).dismissDialog();
                mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
            }
        });
    }


    /**
     * Both placeholders of the adding_key_state text are filled with the password group string.
     * Only the right button gets a label.
     */
    private void showAddKeySuccessDialog() {
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(getString(R.string.warm_tip));
        dialog.setRightButtonText(getString(R.string.next));
        dialog.setContent(String.format(getString(R.string.adding_key_state), getString(R.string.password_group), getString(R.string.password_group)));

        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {

            @Override
            public void onLeftButtonClick(View v) {

            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onRightButtonClick(View v) {

            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), "");

    }


    private void onMenuAddPwd(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), AddPwdKeyAndSelTypeActivity.class);
        intent.putExtra("doorlockinfo", doorLockInfo);
        intent.putExtra("homePageDoorLookInfo", mHomeViewModel.getHomePageDoorLockInfo());
        startActivity(intent);
    }


    /**
     * HXJ01 locks open the newer user screen and others the older one. Both receive a home page
     * wrapper freshly built from the lock rather than the view model's.
     */
    private void onMenuKeyManage(DoorLockInfo doorLockInfo) {

        if (LockTypeUtil.isHXJ01(doorLockInfo)) {
            Intent intent = new Intent(getContext(), UserMainActivity.class);
            intent.putExtra("lockId", doorLockInfo.getLockId());
            intent.putExtra("homePageDoorLookInfo", HomePageDataUtil.generatePageDoorLockInfo(doorLockInfo));
            startActivity(intent);
        } else {

            Intent intent = new Intent(getContext(), OldUserMainActivity.class);
            intent.putExtra("lockId", doorLockInfo.getLockId());
            intent.putExtra("homePageDoorLookInfo", HomePageDataUtil.generatePageDoorLockInfo(doorLockInfo));
            startActivity(intent);
        }
    }

    /**
     * Span size depends on the total item count. More than six items gives span 3 (four per row),
     * three to six gives 4 (three per row), two gives 6, and one gives the full 12. For example,
     * five items get span 4: a row of three, then a row of two. The lambda reads the list size at
     * layout time, so in-place additions by the hotel observers are included.
     */
    private void upDateMenuRv(List<HomeMenuBean> itemdata) {
        homeMenuAdapter.setSpanSizeLookup(((gridLayoutManager, position) -> {
            if (itemdata.size() > 6) {
                return 3;
            } else if (itemdata.size() > 2) {
                return 4;
            } else if (itemdata.size() > 1) {
                return 6;
            } else {
                return 12;
            }

        }));
        homeMenuAdapter.setNewData(itemdata);
    }

    /**
     * Zero or negative readings hide the badge. For example, 57 shows "57%" and passes 57 to the
     * battery view.
     */
    private void upDatePowerState(int value) {
        if (value > 0) {
            dataBinding.statePower.setVisibility(View.VISIBLE);
            dataBinding.tvStatusPower.setText("" + value + "%");
            dataBinding.statePowerGroup.setBattery(value);
        } else {
            dataBinding.statePower.setVisibility(View.GONE);
        }
    }


    /**
     * The badge appears only when getRemoteStateStr returns text. Lock state 3 is the online case:
     * WiFi locks get a signal level from RSSI and others the full level. Any other state sets
     * level 0 with the offline text.
     */
    private void upDateWifiState(DoorLockInfo doorLockInfo) {
        String state = getRemoteStateStr(doorLockInfo);
        if (!TextUtils.isEmpty(state)) {
            dataBinding.stateConnection.setVisibility(View.VISIBLE);
            if (doorLockInfo.getLockState() == 3) {
                if (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value()) {//WiFi锁 根据RSSI信号强度确定档位
                    // RSSI thresholds: at most -89 gives 20, at most -83 gives 40, at most -76
                    // gives 60, at most -66 gives 80, and anything stronger gives 100. For
                    // example, -80 is above -83 but at most -76, so the level is 60.
                    int level = (doorLockInfo.getRssi() <= -89) ? 20 : ((doorLockInfo.getRssi() <= -83) ? 40 : ((doorLockInfo.getRssi() <= -76) ? 60 : ((doorLockInfo.getRssi() <= -66) ? 80 : 100)));
                    dataBinding.ivConnection.setImageLevel(level);
                    dataBinding.tvConnection.setText("Wi-Fi");
                } else {
                    dataBinding.ivConnection.setImageLevel(100);
                    dataBinding.tvConnection.setText(state);
                }
            } else {
                dataBinding.ivConnection.setImageLevel(0);
                if (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value()) {
                    //Wi-Fi 锁 离线
                    dataBinding.tvConnection.setText(getString(R.string.wifi_lock_offline));
                } else {
                    dataBinding.tvConnection.setText(state);
                }
            }
        } else {
            dataBinding.stateConnection.setVisibility(View.GONE);
        }
    }

    /**
     * Status 0 hides the badge, 1 selects the first text and any other value the second.
     */
    private void upDateAntiState(int status) {
        if (status == 0) {
            dataBinding.stateAntiLock.setVisibility(View.GONE);
        } else {
            dataBinding.stateAntiLock.setVisibility(View.VISIBLE);
            //  区分是否是 内锁-电子反锁
            dataBinding.tvAntiLock.setText(getString(status == 1 ? R.string.inner_locked_ele_open : R.string.inner_locked_ele_close));
            Glide.with(getContext()).load(R.mipmap.lock_locked_icon).placeholder(R.mipmap.lock_locked_icon).into(dataBinding.ivAntiLock);
        }
    }


    /**
     * WiFi and NB locks get the online/offline text, and gateway-bound or gateway locks get the
     * gateway text. Null and every other lock give an empty string, which hides the badge. State 3
     * is the only value counted as online.
     */
    public String getRemoteStateStr(DoorLockInfo doorLockInfo) {
        Context context = getContext();
        if (null == doorLockInfo) {
            return "";
        }
        if (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value()) {
            return doorLockInfo.getLockState() == 3 ? context.getString(R.string.wifi_lock_online) : context.getString(R.string.wifi_lock_offline);
        } else if (LockTypeUtil.isBindHXJGatewayLock(doorLockInfo) || doorLockInfo.getLockType() == LockType.GATEWAY_LOCK.value()) {
            return doorLockInfo.getLockState() == 3 ? context.getString(R.string.gate_online) : context.getString(R.string.gate_offline);
        } else {
            return "";
        }
    }

    private void showIv1Pic(DoorLockLog doorLockLog, RoundAngleImageView head1, RoundAngleImageView head2) {
        // Listed log types show the lock's project photo in the first avatar and hide the second.
        // Any other type shows the user photo and, when present, a second user photo.
        if (doorLockLog.getLogType() == 1
                || doorLockLog.getLogType() == 2
                || doorLockLog.getLogType() == 3
                || doorLockLog.getLogType() == 5
                || doorLockLog.getLogType() == 6
                || doorLockLog.getLogType() == 10
                || doorLockLog.getLogType() == 11
                || doorLockLog.getLogType() == 12
                || doorLockLog.getLogType() == 13
                || doorLockLog.getLogType() == 14
                || doorLockLog.getLogType() == 15
                || doorLockLog.getLogType() == 16
                || doorLockLog.getLogType() == 17
                || doorLockLog.getLogType() == 18
                || doorLockLog.getLogType() == 20
                || doorLockLog.getLogType() == 21
                || doorLockLog.getLogType() == 22
                || doorLockLog.getLogType() == 23
                || doorLockLog.getLogType() == 25
                || doorLockLog.getLogType() == 26
                || doorLockLog.getLogType() == 27
                || doorLockLog.getLogType() == 30
                || doorLockLog.getLogType() == 32
                || doorLockLog.getLogType() == 31
                || doorLockLog.getLogType() == 28) {
            // A log whose lock type is 6 uses the padlock placeholder and error image; other locks
            // use the record lock icon.
            if (doorLockLog.getLockType() == 6) {
                Glide.with(getContext()).load(mHomeViewModel.getDoorLockInfo().getValue().getProjectPhoto()).placeholder(R.drawable.home_padlock_nor_icon).error(R.drawable.home_padlock_nor_icon).into(head1);
            } else {
                Glide.with(getContext()).load(mHomeViewModel.getDoorLockInfo().getValue().getProjectPhoto()).placeholder(R.mipmap.record_lock_icon).error(R.mipmap.record_lock_icon).into(head1);
            }
            head2.setVisibility(View.GONE);
        } else {
            // The disk cache keeps the transformed result, so repeat loads of the same avatar skip
            // decoding the source again.
            Glide.with(getContext()).load(doorLockLog.getUserPhoto()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.record_visitors_icon).into(head1);
            if (doorLockLog.getUserPhoto2() != null) {
                head2.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(doorLockLog.getUserPhoto2()).diskCacheStrategy(DiskCacheStrategy.RESULT).placeholder(R.mipmap.record_visitors_icon).into(head2);
            } else {
                head2.setVisibility(View.GONE);
            }
        }
    }

    private void showFlag(DoorLockLog doorLockLog, ImageView contentFlag) {
        // WARN and ERROR both give the red dot. Any other level, including null, gives the blue
        // one, since the constant is compared first.
        if ("WARN".equals(doorLockLog.getLogLevel())) {
            contentFlag.setBackground(getContext().getDrawable(R.drawable.shape_oval_red_r12));
        } else if ("ERROR".equals(doorLockLog.getLogLevel())) {
            contentFlag.setBackground(getContext().getDrawable(R.drawable.shape_oval_red_r12));
        } else {
            contentFlag.setBackground(getContext().getDrawable(R.drawable.shape_round_blue_12));
        }
    }

    /**
     * The camera shortcut appears only for log types 4, 13, 25 and 26, and only when the item
     * carries camera info.
     */
    private boolean isHasCameraFlag(LockLogMultipleItem lockLogMultipleItem) {
        DoorLockLog doorLockLog = lockLogMultipleItem.getDoorLockLog();
        if (doorLockLog.getLogType() == 4 || doorLockLog.getLogType() == 13 || doorLockLog.getLogType() == 25 || doorLockLog.getLogType() == 26) {
            return lockLogMultipleItem.getCameraInfo() != null;
        } else {
            return false;
        }
    }


    @Override
    public void eventReturned(BaseEvent event) {
        // Handles only the unlock-without-code result; events with any other method name are
        // ignored.
        if ("appOpenDoorLockWithOutCode".equals(event.getMethod())) {
            if (getActivity() != null) {
                ((BaseActivity) getActivity()).dismissDialog();
            }
            if (event.getResult() == 0) {
                if (getActivity() != null) {
                    Toast.makeText(getActivity(), getString(R.string.unlock_success), Toast.LENGTH_SHORT).show();
                }
                int lockOpenTime = ((OpenDoorLockWithOutCodeEvent) event).getLockOpenTime();
                // 最大不超过8秒
                if (lockOpenTime > 8) {
                    lockOpenTime = 8;
                }
                // Records the open window as start time now plus length in milliseconds, keyed by
                // lock ID in the global map. For example, a reported 12 s is clamped to 8 and
                // stored as 8000.
                OpenLockTime openTime = new OpenLockTime(System.currentTimeMillis(), lockOpenTime * 1000);
                if (mHomeViewModel.getHomePageDoorLockInfo() != null) {
                    Global.openLockTime.put(mHomeViewModel.getHomePageDoorLockInfo().getLockId(), openTime);
                }
            } else {
                // Result 2 on HXJ01 WiFi or NB locks shows a timeout toast and then continues to
                // the general error toast. On other locks it returns with no message.
                if (event.getResult() == 2) {
                    DoorLockInfo doorLockInfo = mHomeViewModel.getDoorLockInfo().getValue();
                    if (LockTypeUtil.isHXJ01WiFi(doorLockInfo) || LockTypeUtil.isHXJ01NB(doorLockInfo)) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getString(R.string.request_timeout), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        return;
                    }
                }
                ToastUtil.showToast(ErrorMessage.unlock(event.getResult(), event.getErrorMessage()));
                // Result 500001 also clears the stored fingerprint password for this lock. The
                // next unlock then skips fingerprint verification, because the gate requires a
                // stored password.
                if (event.getResult() == 500001) {
                    if (mHomeViewModel.getHomePageDoorLockInfo() != null) {
                        FingerPrintPasswordCache.clearFingerPrintPassword(mHomeViewModel.getHomePageDoorLockInfo().getLockId());
                    }
                }
            }
        }


    }

    public void regist() {
        //注册 监听报警提醒
        onAppDoorLockLogPushListener = new OnAppDoorLockLogPushListener() {
            @Override
            public void onAppDoorLockLogPush(ServerDoorLockLog obj) {
                mHomeViewModel.loadAppDoorLockLogDb();
                // WARN logs raise the alarm UI only while the app is in the foreground. Log type
                // 13 raises the doorbell UI in either case. Every log push first reloads the log
                // from the database.
                if (StringUtil.isEqual(obj.getDoorLockLog().getLogLevel(), "WARN") && AlvaLixApplication.getIsOnForeground()) {
                    MainActivityUtil.onAlarmPush(getActivity(), obj.getDoorLockLog());
                }
                if (obj.getDoorLockLog().getLogType() == 13) {
                    MainActivityUtil.onDoorbellPush(getActivity(), obj.getDoorLockLog());
                }
            }
        };
        ServerReportApi.registerAppDoorLockLogPushListener(getContext(), onAppDoorLockLogPushListener);

        //注册 cloud-server门锁信息变化推送监听
        onAppDoorLockInfoChangePushListener = new OnAppDoorLockInfoChangePushListener() {


            @Override
            public void onAppDoorLockInfoChangePush(ServerDoorLockInfo serverDoorLockInfo) {
                mHomeViewModel.loadDoorlockInfoDb();
            }
        };
        // Lock info pushes and online/offline pushes both just reload lock info from the database.
        // The LiveData observer then refreshes every status badge.
        ServerReportApi.registerAppDoorLockInfoChangePushListener(getContext(), onAppDoorLockInfoChangePushListener);

        /**
         * 注册 门锁在线离线推送监听
         * */
        onOnlineOfflinePushListener = new OnOnlineOfflinePushListener() {
            @Override
            public void onOnlineOfflinePush(Long aLong, Long aLong1, int i, String s, int i1, DoorLockInfo obj) {
                // 收到离线信息更新页面
                mHomeViewModel.loadDoorlockInfoDb();
            }
        };
        ServerReportApi.registerOnlineOfflinePushListener(getContext(), onOnlineOfflinePushListener);

    }


    public void unRegist() {
        // The null checks cover a call before the first regist. The fields are not cleared
        // afterwards, so a second call passes the same instances again.
        if (onAppDoorLockLogPushListener != null) {
            ServerReportApi.unregisterAppDoorLockLogPushListener(getContext(), onAppDoorLockLogPushListener);
        }
        if (onAppDoorLockInfoChangePushListener != null) {
            ServerReportApi.unregisterAppDoorLockInfoChangePushListener(getContext(), onAppDoorLockInfoChangePushListener);
        }
        if (onOnlineOfflinePushListener != null) {
            ServerReportApi.unregisterOnlineOfflinePushListener(getContext(), onOnlineOfflinePushListener);
        }
    }

    /**
     * Starts 4G binding behind the wait dialog, then tests bit 3 of the RF module function byte;
     * the shift binds tighter than the mask. For example, 0x0A is 1010 in binary, shifting right
     * by 3 gives 1 and masking with 1 keeps 1. When set, the Cat1 helper registration and AT
     * configuration both start. When clear, the NB connect push is registered and token pairing
     * begins.
     */
    private void onBindCat1() {
        if (mHomeViewModel.getDoorLockInfo().getValue() != null) {
            waitNBDialogFragment = WaitNBDialogFragment.newInstance(false, mHomeViewModel.getDoorLockInfo().getValue().getLockId());
            waitNBDialogFragment.show(getActivity().getSupportFragmentManager(), getClass().getName());
            DoorLockInfo lockInfo = mHomeViewModel.getDoorLockInfo().getValue();
            byte rfModuleFunction = lockInfo.getRfMoudleFunction();
            //获取state第四位
            int state = rfModuleFunction >> 3 & 1;
            //是否支持一键绑定功能
            if (state == 1) {
                if (registerCat1Helper == null) {
                    registerCat1Helper = new RegisterCat1Helper(false, false, (BaseActivity) getActivity());
                }
                StatusReasonCallback statusReasonCallback = new StatusReasonCallback() {
                    @Override
                    public void onRequestResult(int code, String reason) {
                        if (code == 0) {
                            mHomeViewModel.loadDoorLockInfoFromNet();
                            waitNBDialogFragment.dismissAllowingStateLoss();
                            ((BaseActivity) getActivity()).dismissDialog();
                            if (nbDisposable != null && !nbDisposable.isDisposed()) {
                                nbDisposable.dispose();
                            }
                        } else {
                            ToastUtil.show(reason);
                            waitNBDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                };
                // Both registration requests run side by side. Whichever callback finishes first
                // dismisses the wait dialog.
                registerCat1Helper.registerCat1Module(mHomeViewModel.getHomePageDoorLockInfo().getDoorLockInfo(), statusReasonCallback);
                ATConfigHelper.getInstance(requireContext(), lockInfo).startSetting(new ATConfigHelper.ATCallBack() {
                    @Override
                    public void onAtGetSuccess(int type, String iMSI, String imei) {
                        registerNb(type, iMSI, imei, lockInfo);
                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtil.show(errMsg);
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
     * Same structure as onBindCat1, but the one-key path only runs the AT configuration followed
     * by registerNb.
     */
    private void onBindNb() {
        if (mHomeViewModel.getDoorLockInfo().getValue() != null) {
            waitNBDialogFragment = WaitNBDialogFragment.newInstance(false, mHomeViewModel.getDoorLockInfo().getValue().getLockId());
            waitNBDialogFragment.show(getActivity().getSupportFragmentManager(), getClass().getName());
            DoorLockInfo lockInfo = mHomeViewModel.getDoorLockInfo().getValue();
            byte rfModuleFunction = lockInfo.getRfMoudleFunction();
            //获取state第四位
            int state = rfModuleFunction >> 3 & 1;
            //是否支持一键绑定功能
            if (state == 1) {
                ATConfigHelper.getInstance(requireContext(), lockInfo).startSetting(new ATConfigHelper.ATCallBack() {
                    @Override
                    public void onAtGetSuccess(int i, String iMSI, String imei) {
                        registerNb(i, iMSI, imei, lockInfo);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.show(msg);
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
     * Sends IMEI, IMSI and lock ID to the server, with the first AT callback value stored as RSSI.
     * Result 0 reloads lock info, closes both dialogs and stops any pairing timer. Other results
     * show the common error toast and close the wait dialog.
     */
    private void registerNb(int type, String iMSI, String imei, DoorLockInfo lockInfo) {
        AppNbRegistParam param = new AppNbRegistParam();
        param.setImei(imei);
        param.setImsi(iMSI);
        param.setLockId(lockInfo.getLockId());
        param.setRssi(type);
        AlvalixApi.appNbRegister(param, event -> {
            if (event instanceof AppNbRegistEvent) {
                AppNbRegistEvent appNbRegistEvent = (AppNbRegistEvent) event;
                if (appNbRegistEvent.getResult() == 0) {
                    mHomeViewModel.loadDoorLockInfoFromNet();
                    waitNBDialogFragment.dismissAllowingStateLoss();
                    ((BaseActivity) getActivity()).dismissDialog();
                    if (nbDisposable != null && !nbDisposable.isDisposed()) {
                        nbDisposable.dispose();
                    }
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                    waitNBDialogFragment.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * Fetches a pairing token, then runs a timer on the main thread that emits ticks 0 to 59, one
     * per second starting at once. The token is sent to the lock over BLE at ticks 1, 15, 20 and
     * 25. After tick 59 the timer completes and closes the wait dialog, unless success disposed it
     * first. A non-zero result or an unexpected event type shows an error and closes the dialog.
     */
    private void startRegisteNet() {
        AlvalixApi.appGetNBCombineLockToken(mHomeViewModel.getDoorLockInfo().getValue().getLockId(), new EventDataListener() {

            @Override
            public void eventReturned(BaseEvent event) {
                //开始配置
                if (event.getResult() == 0) {
                    if (event instanceof AppGetNBCombineLockTokenEvent) {
                        AppGetNBCombineLockTokenEvent tokenEvent = (AppGetNBCombineLockTokenEvent) event;
                        if (tokenEvent.getTokenId() != null) {
                            nbDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(aLong -> {
                                        if (aLong == 1) {
                                            startRegistBle(tokenEvent.getTokenId());
                                        } else if (aLong == 15) {
                                            startRegistBle(tokenEvent.getTokenId());
                                        } else if (aLong == 20) {
                                            startRegistBle(tokenEvent.getTokenId());
                                        } else if (aLong == 25) {
                                            startRegistBle(tokenEvent.getTokenId());
                                        }
                                    })
                                    .doOnComplete(() -> {
                                        waitNBDialogFragment.dismissAllowingStateLoss();
                                    }).subscribe();
                        }
                    } else {
                        ToastUtil.show(ErrorMessage.getCommonToast(event));
                        waitNBDialogFragment.dismissAllowingStateLoss();
                    }


                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                    waitNBDialogFragment.dismissAllowingStateLoss();
                }

            }
        });

    }

    /**
     * 注册蓝牙模块
     */
    @Deprecated
    private void startRegistBle(String tokenId) {
        // Each attempt re-authenticates and sends the token with rfModulePairing. Success is not
        // handled here, so completion comes from the NB connect listener or the timer. A failure
        // closes the wait dialog and shows the reason.
        Logger.d("注册蓝牙NB");
        AuthManager.getAuth(mHomeViewModel.getDoorLockInfo().getValue(), new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction baseAuthAction) {
                BlinkyAction action = new BlinkyAction();
                action.setBaseAuthAction(baseAuthAction);

                HxjImplBleManage.getInstance(getContext())
                        .rfModulePairing(action, tokenId, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                if (!response.isSuccessful()) {
                                    ToastUtil.show(StatusCode.parse(response.code(), getContext()));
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
            public void onAuthFail(String msg, int errorCode) {
                ToastUtil.show(msg);
            }
        });
    }


    /**
     * Disposes both subscriptions and unregisters the NB connect push, so the permission request,
     * the pairing timer and the push listener stop together with the fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (nbDisposable != null && !nbDisposable.isDisposed()) {
            nbDisposable.dispose();
        }
        if (onAppAddNBConnectListener != null) {
            ServerReportApi.unregisterBusinessNBLockConnectPush(getContext(), onAppAddNBConnectListener);
        }
    }


    /**************** BLE SDK STATE****************/

    //添加人脸秘钥
    private void onAddFaceKey(DoorLockInfo doorLockInfo) {

    }

    /**
     * State 1: hides the searching animation, shows the idle one, hides the progress ring, loads
     * the no-signal image and shows the scan-failed text.
     */
    private void onAnimScanTimeout() {
        dataBinding.avi.smoothToHide();
        dataBinding.avi1.smoothToShow();
        dataBinding.openProgress.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.effect_jg_no_icon).into(dataBinding.aviImg);
        dataBinding.textViewCenter.setText(getString(R.string.scan_lock_fail));//搜索不到锁
    }

    /**
     * State 6 keeps the progress ring visible and draws it as finished.
     */
    private void onAnimOpenSuc() {
        dataBinding.textViewCenter.setText(R.string.unlocked);//已开锁
        dataBinding.openProgress.setVisibility(View.VISIBLE);
        dataBinding.openProgress.setFinsh();
    }

    /**
     * State 5 hides both scan animations and starts the progress ring.
     */
    private void onAnimOpening() {
        dataBinding.textViewCenter.setText(R.string.unlocking);//开锁中
        dataBinding.avi.hide();
        dataBinding.avi1.hide();
        dataBinding.openProgress.setVisibility(View.VISIBLE);
        dataBinding.openProgress.startProgress();
    }

    /**
     * State 4 hides both scan animations and resets the progress ring to its initial look, with
     * tap-to-open text.
     */
    private void onAnimConnected() {
        dataBinding.textViewCenter.setText(R.string.click_to_open_lock);//点击开锁
        dataBinding.avi.hide();
        dataBinding.avi1.hide();
        dataBinding.openProgress.setVisibility(View.VISIBLE);
        dataBinding.openProgress.setInit();
    }

    /**
     * State 0 switches to the idle animation with the lost-connection image and hides the progress
     * ring.
     */
    private void onAnimDisConnect() {
        dataBinding.textViewCenter.setText(R.string.ble_is_disconnected);//蓝牙已断开，点击重试
        dataBinding.avi.smoothToHide();
        dataBinding.avi1.smoothToShow();
        dataBinding.openProgress.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.effect_lj_lose_icon).into(dataBinding.aviImg);
    }

    /**
     * State 2: locks whose getBleActiveTimes is 1 get the padlock_anim text; others get the
     * searching text. The searching animation is shown with the Bluetooth image.
     */
    private void onAnimConnection() {
        if (mHomeViewModel.getDoorLockInfo().getValue() != null && mHomeViewModel.getDoorLockInfo().getValue().getBleActiveTimes() == 1) {
            dataBinding.textViewCenter.setText(R.string.padlock_anim);
        } else {
            dataBinding.textViewCenter.setText(getString(R.string.Searching_locks));
        }
        dataBinding.avi.smoothToShow();
        dataBinding.avi1.smoothToHide();
        dataBinding.openProgress.setVisibility(View.GONE);
        Glide.with(getContext()).load(R.drawable.effect_ss_bluetooth_icon).into(dataBinding.aviImg);
    }

    /**
     * 连接蓝牙管理器
     */
    private void initBLeViewModel() {
        // Resume path. Missing lock info sets state 0. BLE locks connect only when the permission
        // is already granted, so resuming never shows a permission prompt. Non-BLE locks get state
        // 4, so the central button reads as ready and a tap goes to the remote path.
        if (mHomeViewModel.getDoorLockInfo() == null
                || mHomeViewModel.getDoorLockInfo().getValue() == null) {
            Log.d(TAG, "initBLeViewModel() called door lock info 还没有");
            mBlinkyViewModel.getConnectionState().postValue(ConState.DIS_CONNECTED);
        } else {
            if (LockTypeUtil.isBLE(mHomeViewModel.getDoorLockInfo().getValue())) {
                Log.d(TAG, "初始化连接状态值UI，尝试连接蓝牙锁");
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(HomeFragment.this);
                }
                if(isGrantedBLEPermission(rxPermissions)){
                    bleConnectDevice();
                }

            } else {
                mBlinkyViewModel.getConnectionState().postValue(ConState.DEVICE_READY);
            }
        }
    }

    /**
     * Requests the Bluetooth permission, then checks Bluetooth and GPS in that order. Bluetooth
     * off sets state 0 with a once-only enable prompt, and GPS off shows a once-only dialog and
     * hint. With both on, it connects only from state 0 or 1, reading the lock fresh from the
     * database by lockId. Any other state is only logged.
     */
    private void bleConnectDevice(){
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(HomeFragment.this);
        }
        Log.d(TAG, "尝试请求系统蓝牙权限并连接蓝牙锁");
        requestBLEPermission(rxPermissions, (BaseActivity) getActivity(), new FunCallback() {
            @Override
            public void onResponse(Response response) {
                if (!Utils.isBleEnabled()) {
                    mBlinkyViewModel.getConnectionState().setValue(ConState.DIS_CONNECTED);
                    if (isFirstInitBle) {
                        BleUtil.openBTForInit(getActivity());
                        isFirstInitBle = false;
                    }
                    dataBinding.textViewCenter.setText(getString(R.string.ble_disable));//蓝牙未打开
                } else {
                    //蓝牙已打开，
                    if (!CommonUtils.checkGPSIsOpen()) {
                        if (isToastGpsPermission) {
                            CommonUtils.showSetGPSDiolog(getActivity());
                            isToastGpsPermission = false;
                        }
                        dataBinding.textViewCenter.setText(getString(R.string.open_gps_tip));//请打开GPS定位
                    } else {
                        if (mBlinkyViewModel.getConnectionState().getValue() == ConState.DIS_CONNECTED
                                || mBlinkyViewModel.getConnectionState().getValue() == ConState.SCAN_TIMEOUT) {
                            onAnimConnection();
                            mBlinkyViewModel.connectAndAuth(DoorLockInfoDao.selDoorLockInfoBylockId(lockId));
                        } else {
                            Log.e(TAG, "--------->" + mBlinkyViewModel.getConnectionState().getValue());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {

            }
        });

    }


}
