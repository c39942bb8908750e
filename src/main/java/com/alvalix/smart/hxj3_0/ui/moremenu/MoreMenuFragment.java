/*
 * Drives the settings grid for one door lock. It loads the lock by id into MoreMenuViewModel,
 * shows the view model's menu list in a three-column grid plus an optional camera grid, and sends
 * each tapped menu type to a screen, a dialog or a lock operation. Lock operations go either over
 * Bluetooth through HxjImplBleManage, after AuthManager supplies an auth action, or through
 * AlvalixApi server calls whose results return as BaseEvent callbacks. Deletion, unbinding and
 * camera removal share one event listener, and the NB/Cat1 registration flows share a wait dialog,
 * a retry timer and a push listener. Log sync keeps a running offset and text buffer across
 * recursive batch reads, and onResume reloads the lock data every time the screen returns.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.CameraListActivity;
import com.alvalix.smart.activity.adddevice.AddGateDoorLockActivity;
import com.alvalix.smart.activity.addhxjdevice.SelectCurrentWifiInfoActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.Hxj01BindToH1Activity;
import com.alvalix.smart.activity.gatewaymanage.SetRingActivity;
import com.alvalix.smart.activity.gatewaymanage.weakbindgatewaylist.LockWeakBindGatewayListActivity;
import com.alvalix.smart.activity.more.DeviceInfoActivity;
import com.alvalix.smart.activity.more.DoorLockRelaYsCameraActivity;
import com.alvalix.smart.activity.more.HelperInfoActivity;
import com.alvalix.smart.activity.more.QrCodeActivity;
import com.alvalix.smart.activity.more.UnlockRecordActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.MoreMenuFragmentBinding;
import com.alvalix.smart.hxj3_0.GateWayDetailActivity;
import com.alvalix.smart.hxj3_0.bleimpl.ATConfigHelper;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.ui.UpDateBleActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.HxjTransferKeyGroupActivity;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.RegisterCat1Helper;
import com.alvalix.smart.util.StatusReasonCallback;
import com.alvalix.smart.util.TimeZoneUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.DialogProgressFragment;
import com.alvalix.smart.view.SelectDialog;
import com.alvalix.smart.view.WaitNBDialogFragment;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppAddNBConnectListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;
import com.talrilia.smart.event.AppModifyDoorLockInfoEvent;
import com.talrilia.smart.event.AppNbRegistEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AppNbRegistParam;
import com.talrilia.smart.model.bo.BleVersionBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * The hosting activity must be a BaseActivity, because every loading indicator and wait dialog
 * here is shown or dismissed through a cast of getActivity().
 */
public class MoreMenuFragment extends Fragment {

    private static final String TAG = "MoreMenuFragment";


    /**
     * Request code used when starting UpDateBleActivity from the version observer, in both the
     * newer-version case and the no-bean case.
     */
    public static final int REQUEST_CODE_UPDATE = 2;

    /**
     * Holds the lock data, the menu list and the version result; it is created in onCreateView,
     * which runs before any other method here touches it.
     */
    private MoreMenuViewModel mViewModel;
    private MoreMenuFragmentBinding dataBinding;

    /**
     * Main menu grid fed by the view model's menu list; initListener dispatches its taps by menu
     * type.
     */
    private MoreMenuAdapter moreMenuAdapter;
    /**
     * Second grid holding at most one camera entry of menu type 18; upDateMenuRv fills it only for
     * role type 1 on non-Bluetooth locks.
     */
    private MoreMenuAdapter moreMenuAdapter2;
    /**
     * Wait dialog shared by the NB and Cat1 registration flows; every success, error and
     * timer-completion path closes it with dismissAllowingStateLoss, so the dismissal does not
     * fail if the activity state was already saved.
     */
    private WaitNBDialogFragment waitNBDialogFragment;
    /**
     * Progress dialog for Bluetooth log sync; doSyncLockLogs stops requesting further batches once
     * this dialog is no longer showing.
     */
    private DialogProgressFragment dialogProgressFragment;
    /**
     * Created on the first Cat1 registration and reused on later taps.
     */
    private RegisterCat1Helper registerCat1Helper;

    /**
     * Sixty-second retry timer started by startRegisteNet; it is disposed on registration success,
     * on either NB push result and in onDestroy, so no further pairing attempts fire after those
     * points.
     */
    private Disposable nbDisposable;
    /**
     * Shared result handler for lock deletion, user unbinding, camera unfollow and camera delete;
     * it always dismisses the loading dialog first, then branches on the event class or the
     * event's method name.
     */
    private EventDataListener eventDataListener = new EventDataListener() {
        @Override
        public void eventReturned(BaseEvent baseEvent) {
            ((BaseActivity) getActivity()).dismissDialog();
            if (baseEvent instanceof AppModifyDoorLockInfoEvent) {
                //处理删除锁的情况
                DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId());
                if (doorLockInfo != null) {
                    Log.d(TAG, "doorLockInfo != null= [" + baseEvent + "]");
                } else {
                    Log.d(TAG, "doorLockInfo == null with: baseEvent = [" + baseEvent + "]");
                    //说明删除锁成功
                    ToastUtil.show(getString(R.string.del_success));
                    // Drops any Bluetooth link to the deleted lock before the screen is left.
                    HxjImplBleManage.getInstance(getContext()).disConnectBle(null);
                    // Leaves the screen 1500 ms later so the success toast stays visible; the
                    // activity check covers the fragment being detached during that delay.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }

                        }
                    }, 1500);
                }
            } else if ("appDellDoorLockUser".equals(baseEvent.getMethod())) {
                // Result 0 for a user unbind leaves the screen at once; any other result is turned
                // into the unbind error text.
                if (baseEvent.getResult() == 0) {
                    getActivity().onBackPressed();
                } else {
                    ToastUtil.showToast(ErrorMessage.delDoorLockUser(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            } else if ("appCameraNoFollow".equals(baseEvent.getMethod())) {
                if (baseEvent.getResult() == 0) {
                    mViewModel.loadDoorLockInfo();
                } else {
                    ToastUtil.showToast(ErrorMessage.appCameraNoFollow(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            } else if ("appCameraDel".equals(baseEvent.getMethod())) {
                // Results 0 and 500001 both count as done and trigger a local reload; every other
                // code is shown as an error.
                if (baseEvent.getResult() == 0 || baseEvent.getResult() == 500001) {
                    mViewModel.loadDoorLockInfo();
                } else {
                    ToastUtil.showToast(ErrorMessage.appCameraDel(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }

            } else {
                // Events whose method matches none of the names above fall through to the
                // modify-lock error text.
                ToastUtil.showToast(ErrorMessage.modifyDoorLockInfo(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    };
    @Deprecated
    private OnAppAddNBConnectListener onAppAddNBConnectListener;

    /**
     * Stores the lock id under "lock_id", the key that onCreateView reads back.
     */
    public static MoreMenuFragment newInstance(long lockId) {
        MoreMenuFragment fragment = new MoreMenuFragment();
        Bundle args = new Bundle();
        args.putLong("lock_id", lockId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView() called");
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.more_menu_fragment, container, false);
        // A missing argument falls back to 0; if no local lock record matches the id the host
        // activity is finished, but the view model is still built below.
        long lockId = getArguments().getLong("lock_id", 0);
        if (DoorLockInfoDao.selDoorLockInfoBylockId(lockId) == null) {
            getActivity().finish();
        }
        // The factory hands the lock id to MoreMenuViewModel, so the view model is scoped to this
        // fragment and to a single lock.
        MoreMenuViewModel.Factory factory = new MoreMenuViewModel.Factory(AlvaLixApplication.getInstance(), lockId);
        mViewModel = ViewModelProviders.of(this, factory).get(MoreMenuViewModel.class);

        return dataBinding.getRoot();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(TAG, "onActivityCreated");
        // Colours the navigation bar's right text, which is the delete or unbind entry wired in
        // initView.
        dataBinding.navigationBar2.setRightTextColor(ContextCompat.getColor(getContext(), R.color.red_warning));
        // The adapters must exist before initListener attaches click handlers to them, and both
        // must be ready before initObserver lets LiveData push the menu list into upDateMenuRv.
        this.initView();
        this.initListener();
        this.initObserver();
    }

    private void initObserver() {
        // Each new menu list replaces the grid data through upDateMenuRv; observers are bound to
        // the view lifecycle, so they stop when the view is destroyed.
        mViewModel.getMenuListLiveData().observe(getViewLifecycleOwner(), this::upDateMenuRv);
        mViewModel.getDoorLockInfoLive().observe(getViewLifecycleOwner(), new Observer<DoorLockInfo>() {
            @Override
            public void onChanged(DoorLockInfo doorLockInfo) {
                Log.d(TAG, "onChanged() called with: doorLockInfo = [" + doorLockInfo + "]");
                // Every lock info change starts a version check with false, whereas the firmware
                // menu item passes true after showing its checking dialog.
                mViewModel.checkLatestVersion(false);
            }
        });
        // Receives the version check result and always opens UpDateBleActivity. A non-null bean
        // adds the update URL and target version; a null bean passes only the current MAC,
        // version, desLockId and lock type.
        mViewModel.getLockVersionLiveData().observe(getViewLifecycleOwner(), new Observer<BleVersionBean>() {
            @Override
            public void onChanged(BleVersionBean bleVersionBean) {
                ((BaseActivity) getActivity()).dismissDialog();
                if (bleVersionBean != null) {
                    Intent intent = new Intent(getContext(), UpDateBleActivity.class);
                    intent.putExtra("mac", mViewModel.getDoorLockInfoLive().getValue().getLockMac());
                    intent.putExtra("updateUrl", bleVersionBean.getDoorLockVersion().getUpdateUrl());
                    intent.putExtra("version", bleVersionBean.getDoorLockVersion().getSoftwareVersion());
                    intent.putExtra("currentVer", mViewModel.getDoorLockInfoLive().getValue().getSoftwareVersion());
                    intent.putExtra("desLockId", mViewModel.getDoorLockInfoLive().getValue().getDesLockId());
                    intent.putExtra("lockType", mViewModel.getDoorLockInfoLive().getValue().getLockType());
                    startActivityForResult(intent, REQUEST_CODE_UPDATE);
                } else {
                    Intent intent = new Intent(getContext(), UpDateBleActivity.class);
                    intent.putExtra("mac", mViewModel.getDoorLockInfoLive().getValue().getLockMac());
                    intent.putExtra("currentVer", mViewModel.getDoorLockInfoLive().getValue().getSoftwareVersion());
                    intent.putExtra("desLockId", mViewModel.getDoorLockInfoLive().getValue().getDesLockId());
                    intent.putExtra("lockType", mViewModel.getDoorLockInfoLive().getValue().getLockType());
                    startActivityForResult(intent, REQUEST_CODE_UPDATE);

                }

            }
        });
    }

    private void initView() {
        moreMenuAdapter = new MoreMenuAdapter();
        // Both grids use three columns, so for example seven items wrap into rows of three, three
        // and one.
        dataBinding.recyclerMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dataBinding.recyclerMenu.setAdapter(moreMenuAdapter);

        moreMenuAdapter2 = new MoreMenuAdapter();
        dataBinding.recyclerMenu2.setLayoutManager(new GridLayoutManager(getContext(), 3));
        dataBinding.recyclerMenu2.setAdapter(moreMenuAdapter2);
        // The navigation bar's right button starts lock deletion or unbinding through delDevice.
        dataBinding.navigationBar2.setOnRightClickListener(view -> delDevice());
    }

    private void initListener() {
        // Taps are ignored until the view model holds lock info, and menu types not listed in the
        // switch do nothing.
        moreMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            DoorLockInfo doorLockInfo = mViewModel.getDoorLockInfoLive().getValue();
            if (doorLockInfo == null) {
                return;
            }
            switch (((HomeMenuBean) adapter.getData().get(position)).getMenuType()) {
                case 9:
                    onDeviceInfo();
                    break;
                case 10:
                    onAppSetting();
                    break;
                case 11:
                    // Connectivity is checked before the version request; the checking dialog
                    // shown here is dismissed by the version observer when the result arrives.
                    if (!NetworkUtil.isNetworkEnable(getContext())) {
                        ToastUtil.show(getString(R.string.net_disconnect));
                    } else {
                        ((BaseActivity) getActivity()).showDialogNow(null, getString(R.string.is_checking_ble_ver));
                        mViewModel.checkLatestVersion(true);
                    }
                    break;
                case 12:
                    onRestLockTime();
                    break;
                case 13:
                    onQRCode();
                    break;
                case 14:
                    onUserHelp();
                    break;
                case 18:
                    // Type 18 in the main grid opens the camera-link screen and passes the whole
                    // lock object.
                    Intent intent = new Intent(getContext(), DoorLockRelaYsCameraActivity.class);
                    intent.putExtra("doorLockInfo", doorLockInfo);
                    startActivity(intent);
                    break;
                case 15:
                    onLockOpenLog();
                    break;
                case 16:
                    onBindGw();
                    break;
                case 17:
                    onBindNb();
                    break;
                case 20:
                    Intent intent2 = new Intent(getContext(), SetRingActivity.class);
                    // Passes the lock's gateway id to SetRingActivity.
                    intent2.putExtra("gatewayId", doorLockInfo.getGatewayId());
                    startActivity(intent2);
                    break;
                case 21:
                    onNetSetting(doorLockInfo.getLockId());
                    break;
                case 26:
                    showSyncBleDialog();
                    break;
                case 29:
                    onTransferLock(doorLockInfo.getLockId());
                    break;
                case 32:
                    onLockWiFiInfoItem(doorLockInfo);
                    break;
                case 33:
                    onWiFiLockConfigNetworkItem(doorLockInfo);
                    break;
                case 35:
                    pushBindGatewayListActivity();
                    break;
                case 37:
                    registerCat1Module();
                    break;
            }
        });
        // The second grid carries only the camera entry. Enable 1, which upDateMenuRv sets when
        // the lock has no camera, opens CameraListActivity; otherwise the linked camera can be
        // removed after confirmation.
        moreMenuAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DoorLockInfo doorLockInfo = mViewModel.getDoorLockInfoLive().getValue();
                if (doorLockInfo == null) {
                    return;
                }
                HomeMenuBean menuBean = (HomeMenuBean) adapter.getData().get(position);
                if (menuBean.getMenuType() == 18) {
                    if (menuBean.getEnable() == 1) {
                        Intent intent = new Intent(getContext(), CameraListActivity.class);
                        intent.putExtra("doorLockInfo", doorLockInfo);
                        startActivity(intent);
                    } else {
                        CameraInfo cameraInfo = mViewModel.getHomePageDoorLockInfo().getCameraInfo();
                        // Without camera info for the lock, the tap does nothing.
                        if (cameraInfo != null) {
                            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                            // An isOwner of 0 gets the unbind wording and an unfollow call; any
                            // other value gets the delete wording and a delete call, and both
                            // report to eventDataListener.
                            if (cameraInfo.getIsOwner() == 0) {
                                dialogFragmentButton.setTitle(getString(R.string.unbind_camera_title));
                                dialogFragmentButton.setRightButtonText(getString(R.string.unbind));
                            } else {
                                dialogFragmentButton.setTitle(getString(R.string.delete_camera_title));
                                dialogFragmentButton.setRightButtonText(getString(R.string.delete));
                            }

                            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                            dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
                            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                                @Override
                                public void onRightButtonClick(View view) {
                                    if (cameraInfo.getIsOwner() == 0) {
                                        //简单用户 for解绑
                                        ((BaseActivity) getActivity()).showDialogDelayed(null, getString(R.string.unbinding));
                                        AlvalixApi.appCameraNoFollow(cameraInfo.getCameraKey(), null, eventDataListener);
                                    } else {
                                        //授权用户 for 删除
                                        ((BaseActivity) getActivity()).showDialogDelayed(null, getString(R.string.deleting));
                                        AlvalixApi.appCameraDel(cameraInfo.getCameraKey(), eventDataListener);
                                    }
                                }

                                @Override
                                public void onCenterButtonClick(View view) {

                                }

                                @Override
                                public void onLeftButtonClick(View view) {

                                }
                            });
                            dialogFragmentButton.show(getActivity().getSupportFragmentManager(), "");
                        }
                    }
                }


            }
        });
        // Handles the server push for the token-based NB route: both outcomes close the wait and
        // loading dialogs and stop the retry timer, and only success reloads the lock from the server.
        onAppAddNBConnectListener = new OnAppAddNBConnectListener() {
            @Override
            public void onNBConnectSuccess(int lockId) {
                ((BaseActivity) getActivity()).dismissDialog();
                waitNBDialogFragment.dismissAllowingStateLoss();
                if (nbDisposable != null && !nbDisposable.isDisposed()) {
                    nbDisposable.dispose();
                }
                refreshDataNet();
            }

            @Override
            public void onNBConnectFailed(int lockId) {
                ((BaseActivity) getActivity()).dismissDialog();
                waitNBDialogFragment.dismissAllowingStateLoss();
                if (nbDisposable != null && !nbDisposable.isDisposed()) {
                    nbDisposable.dispose();
                }
            }
        };
    }

    /**
     * Opens Wi-Fi selection for this lock with NeedUpdateTokenId set to true and the ignore button
     * hidden.
     */
    private void onWiFiLockConfigNetworkItem(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), SelectCurrentWifiInfoActivity.class);
        intent.putExtra("NeedUpdateTokenId", true);
        intent.putExtra("LockInfo", doorLockInfo);
        intent.putExtra("ShowIgnoreBtn", false);
        startActivity(intent);
    }

    /**
     * Opens the lock's network info screen with only the lock id.
     */
    private void onLockWiFiInfoItem(DoorLockInfo doorLockInfo) {
        Intent intent = new Intent(getContext(), HXWiFiLockNetworkInfoActivity.class);
        intent.putExtra("lockId", doorLockInfo.getLockId());
        startActivity(intent);
    }

    /**
     * Opens the key-group transfer screen for this lock id.
     */
    private void onTransferLock(long lockId) {
        Intent intent = new Intent(getContext(), HxjTransferKeyGroupActivity.class);
        intent.putExtra("lockId", lockId);
        startActivity(intent);
    }

    /**
     * Opens the network settings screen with the lock id under "lockId".
     */
    private void onNetSetting(long lockId) {
        Intent intent = new Intent(getContext(), NetInfoActivity.class);
        intent.putExtra("lockId", lockId);
        startActivity(intent);

    }

    /**
     * Disconnects the current Bluetooth link first and opens the unlock record screen only when
     * that call responds; onFailure is empty, so a failed disconnect leaves the user on this
     * screen.
     */
    private void onLockOpenLog() {
        if (!BleUtil.isBleSupported(getActivity())) {
            Toast.makeText(getActivity(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
        } else {
            HxjImplBleManage.getInstance(getContext()).disConnectBle(new FunCallback() {
                @Override
                public void onResponse(Response response) {
                    Intent intent = new Intent(getContext(), UnlockRecordActivity.class);
                    intent.putExtra("mac", mViewModel.getDoorLockInfoLive().getValue().getLockMac());
                    startActivity(intent);
                }

                @Override
                public void onFailure(Throwable t) {

                }
            });
        }

    }

    /**
     * Shows the shared wait dialog for this lock, then registers the module by one of the two
     * routes chosen below.
     */
    private void registerCat1Module() {
        waitNBDialogFragment = WaitNBDialogFragment.newInstance(false, mViewModel.getDoorLockInfoLive().getValue().getLockId());
        waitNBDialogFragment.show(getActivity().getSupportFragmentManager(), getClass().getName());
        if (mViewModel.getDoorLockInfoLive().getValue() != null) {
            DoorLockInfo doorLockInfo = mViewModel.getDoorLockInfoLive().getValue();
            // Tests bit 3 of the RF module function value. For example, 8 (binary 1000) gives (8
            // >> 3) & 1 = 1 and uses RegisterCat1Helper, while 4 gives 0 and falls back to the
            // server token plus Bluetooth pairing route.
            if (((doorLockInfo.getRfMoudleFunction() >> 3) & 1) == 1) {//NB
                if (registerCat1Helper == null) {
                    registerCat1Helper = new RegisterCat1Helper(false, false, (BaseActivity) getActivity());
                }
                // Code 0 means registered: both dialogs close, any timer left from the token route
                // stops and the lock is reloaded from the server. Any other code shows the status
                // text and closes the wait dialog.
                registerCat1Helper.registerCat1Module(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo(), new StatusReasonCallback() {
                    @Override
                    public void onRequestResult(int code, String status) {
                        if (code == 0) {//注册成功
                            waitNBDialogFragment.dismissAllowingStateLoss();
                            ((BaseActivity) getActivity()).dismissDialog();
                            if (nbDisposable != null && !nbDisposable.isDisposed()) {
                                nbDisposable.dispose();
                            }
                            refreshDataNet();
                        } else {
                            ToastUtil.show(status);
                            waitNBDialogFragment.dismissAllowingStateLoss();
                        }
                    }
                });
            } else {
                // The token route relies on the push listener for its final outcome, so the
                // listener is registered before the token is requested.
                if (onAppAddNBConnectListener != null) {
                    ServerReportApi.registerBusinessNBLockConnectPush(getContext(), onAppAddNBConnectListener);
                    startRegisteNet();
                }
            }


        }
    }

    /**
     * Routes the same way as registerCat1Module, but the bit-3 route reads radio details from the
     * lock with ATConfigHelper and reports them to the server through registerNb.
     */
    private void onBindNb() {
        waitNBDialogFragment = WaitNBDialogFragment.newInstance(false, mViewModel.getDoorLockInfoLive().getValue().getLockId());
        waitNBDialogFragment.show(getActivity().getSupportFragmentManager(), getClass().getName());
        if (mViewModel.getDoorLockInfoLive().getValue() != null) {
            DoorLockInfo doorLockInfo = mViewModel.getDoorLockInfoLive().getValue();
            if (((doorLockInfo.getRfMoudleFunction() >> 3) & 1) == 1) {//NB
                // On success the signal strength, IMSI and IMEI read from the module go straight
                // to registerNb; on error the message is shown and the wait dialog closes.
                ATConfigHelper.getInstance(requireContext(), doorLockInfo).startSetting(new ATConfigHelper.ATCallBack() {
                    @Override
                    public void onAtGetSuccess(int rssi, String imsi, String imei) {
                        registerNb(rssi, imsi, imei, doorLockInfo);
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtil.show(error);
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
     * Asks for confirmation, then sets the lock clock by one of three routes chosen by lock type.
     */
    private void onRestLockTime() {
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.reset_door_lock_time_lable));
        dialogFragmentButton.setContent(getString(R.string.reset_door_lock_time_content));
        dialogFragmentButton.setLeftButtonText(getString(R.string.no));
        dialogFragmentButton.setRightButtonText(getString(R.string.yes));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                DoorLockInfo doorLockInfo = mViewModel.getDoorLockInfoLive().getValue();

                // Bluetooth locks need Bluetooth support and an enabled adapter; the code then
                // authenticates and sends syncLockTime directly over Bluetooth.
                if (LockTypeUtil.isBLE(doorLockInfo)) {
                    if (!BleUtil.isBleSupported(getContext())) {
                        Toast.makeText(getContext(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                    } else if (!BleUtil.isBTOpened(getContext())) {
                        ToastUtil.show(getString(R.string.unlockRecord_tip));
                    } else {
                        ((BaseActivity) getActivity()).showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
                        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
                            @Override
                            public void onAuth(BlinkyAuthAction authAction) {
                                BlinkyAction blinkyAction = new BlinkyAction();
                                blinkyAction.setBaseAuthAction(authAction);
                                // Success shows a toast; a failure code is turned into text by
                                // StatusCode.parse.
                                HxjImplBleManage.getInstance(getContext()).syncLockTime(blinkyAction, new FunCallback() {
                                    @Override
                                    public void onResponse(Response response) {
                                        if (getActivity() != null) {
                                            ((BaseActivity) getActivity()).dismissDialog();
                                        }
                                        if (response.isSuccessful()) {
                                            ToastUtil.showToast(R.string.reset_lock_time_success);
                                        } else {
                                            ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        ((BaseActivity) getActivity()).dismissDialog();
                                        ToastUtil.show(t.getMessage());
                                    }
                                });
                            }

                            @Override
                            public void onAuthFail(String error, int errorCode) {
                                if (getActivity() != null) {
                                    ((BaseActivity) getActivity()).dismissDialog();
                                }
                                ToastUtil.show(error);
                            }
                        });
                    }
                } else if (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value()) {
                    ((BaseActivity) getActivity()).showWaitDialog(doorLockInfo.getLockId(), null, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                        @Override
                        public void onLockOnline() {
                            ((BaseActivity) getActivity()).showDialogNow(null, getString(R.string.reseting_lock_time));
                            // Wi-Fi and NB locks reach this point only after the wait dialog
                            // reports the lock online, and the time is taken from the NTP instance
                            // rather than the phone clock.
                            long currentTimeInMillis = NtpTimeInstance.getInstance().getNtpTimeMillis();
                            long currentTime = currentTimeInMillis / 1000;
                            // HXJ01 locks get plain epoch seconds from the NTP milliseconds; other
                            // locks get getTimeZoneInMillis divided by 1000. Integer division
                            // drops the remainder, so 90,500 ms becomes 90 s.
                            if (LockTypeUtil.isHXJ01(doorLockInfo)) {
                                currentTime = currentTimeInMillis / 1000;
                            } else {
                                currentTime = NtpTimeInstance.getInstance().getTimeZoneInMillis() / 1000;
                            }
                            // The seconds value is sent to the server as a decimal string, and the
                            // loading dialog closes whatever the result.
                            AlvalixApi.appSetClientTime(doorLockInfo.getLockId(), null, currentTime + "", new EventDataListener() {
                                @Override
                                public void eventReturned(BaseEvent baseEvent) {
                                    ((BaseActivity) getActivity()).dismissDialog();
                                    if (baseEvent.getResult() == 0) {
                                        Toast.makeText(getContext(), R.string.reset_lock_time_success, Toast.LENGTH_SHORT).show();
                                    } else {
                                        ToastUtil.showToast(ErrorMessage.setDeviceTime(baseEvent.getResult(), baseEvent.getErrorMessage()));
                                    }
                                }
                            });
                        }
                    });
                } else {
                    ((BaseActivity) getActivity()).showDialogDelayed(null, getString(R.string.reseting_lock_time));
                    // All remaining lock types send the phone clock in epoch seconds plus
                    // TimeZoneUtil's offset, as a string, without waiting for the lock to come
                    // online.
                    AlvalixApi.appSetClientTime(doorLockInfo.getLockId(), null, (System.currentTimeMillis() / 1000) + TimeZoneUtil.getTimeZoneOffset() + "", new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent baseEvent) {
                            ((BaseActivity) getActivity()).dismissDialog();
                            if (baseEvent.getResult() == 0) {
                                Toast.makeText(getContext(), R.string.reset_lock_time_success, Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtil.showToast(ErrorMessage.setDeviceTime(baseEvent.getResult(), baseEvent.getErrorMessage()));
                            }
                        }
                    });
                }


            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onLeftButtonClick(View view) {

            }
        });
        dialogFragmentButton.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Disconnects Bluetooth first. A gateway id above 0 counts as already bound, and any other
     * value as unbound.
     */
    private void onBindGw() {
        if (mViewModel.getDoorLockInfoLive().getValue() != null) {
            HxjImplBleManage.getInstance(getContext()).disConnectBle(null);
            DoorLockInfo doorLockInfo = mViewModel.getDoorLockInfoLive().getValue();
            if (doorLockInfo.getGatewayId() > 0) {
                // Locks that support gateway binding get a two-item picker, where position 0 views
                // the gateway and position 1 unbinds it; other bound locks go straight to the
                // gateway detail.
                if (LockTypeUtil.isSupportBindHXJGateway(doorLockInfo)) {
                    String title = getString(R.string.gate_way);

                    List<String> list = new ArrayList<>();
                    list.add(getString(R.string.view_gateway));
                    list.add(getString(R.string.unbind_gateway));
                    ViewUtil.showDialog(getActivity(), list, new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (position == 0) {
                                Intent intent = new Intent(getContext(), GateWayDetailActivity.class);
                                intent.putExtra("gatewayId", doorLockInfo.getGatewayId());
                                startActivity(intent);

                            } else if (position == 1) {
                                unBindGW(doorLockInfo);
                            }
                        }
                    }, title, "");
                } else {
                    Intent intent = new Intent(getContext(), GateWayDetailActivity.class);
                    intent.putExtra("gatewayId", doorLockInfo.getGatewayId());
                    startActivity(intent);
                }


            } else {
                // Unbound HXJ01 locks go to Hxj01BindToH1Activity with the lock id narrowed to int
                // and the RF module type; other locks get a prompt that leads to
                // AddGateDoorLockActivity.
                if (LockTypeUtil.isHXJ01(doorLockInfo)) {
                    Intent intent = new Intent(getContext(), Hxj01BindToH1Activity.class);
                    intent.putExtra("lock_id", (int) mViewModel.getDoorLockInfoLive().getValue().getLockId());
                    intent.putExtra("RFType", mViewModel.getDoorLockInfoLive().getValue().getRFModuleType());
                    startActivity(intent);
                } else {
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.gw_door_not_bind));
                    dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                    dialogFragmentButton.setRightButtonText(getString(R.string.confirm));
                    dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                        @Override
                        public void onRightButtonClick(View view) {
                            Intent intent = new Intent(getActivity(), AddGateDoorLockActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCenterButtonClick(View view) {

                        }

                        @Override
                        public void onLeftButtonClick(View view) {

                        }
                    });
                    dialogFragmentButton.show(getActivity().getSupportFragmentManager(), "");
                }

            }
        }


    }

    /**
     * 弱绑定网关列表
     */
    private void pushBindGatewayListActivity() {
        Intent intent = new Intent(getContext(), LockWeakBindGatewayListActivity.class);
        // Passes the whole lock object under "LockInfo".
        intent.putExtra("LockInfo", mViewModel.getDoorLockInfoLive().getValue());
        startActivity(intent);
    }

    /**
     * 锁解绑网关
     */
    void unBindGW(DoorLockInfo doorLockInfo) {
        ((BaseActivity) getActivity()).showDialogDelayed(null, getString(R.string.unbinding));
        // Server-side unbind. On result 0 the lock is reloaded from the server; any other result
        // shows the gateway error text.
        AlvalixApi.appLockUnBindingGateway(doorLockInfo.getLockId(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                ((BaseActivity) getActivity()).dismissDialog();
                if (baseEvent.getResult() == 0) {
                    refreshDataNet();
                } else {
                    ToastUtil.showToast(ErrorMessage.modifyGateway(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            }
        });
    }

    private void onUserHelp() {
        Intent intent = new Intent(getContext(), HelperInfoActivity.class);
        // Passes the current lock object under "doorLockInfo".
        intent.putExtra("doorLockInfo", mViewModel.getDoorLockInfoLive().getValue());
        startActivity(intent);
    }

    private void onQRCode() {
        Intent intent = new Intent(getContext(), QrCodeActivity.class);
        // Passes the current lock object under "doorLockInfo".
        intent.putExtra("doorLockInfo", mViewModel.getDoorLockInfoLive().getValue());
        startActivity(intent);
    }

    private void onAppSetting() {
        Intent intent = new Intent(getContext(), AppSettingActivity.class);
        intent.putExtra("doorLockInfo", mViewModel.getDoorLockInfoLive().getValue());
        // roleType is added only when the user relation is known, so the settings screen can
        // receive the lock without it.
        if (mViewModel.getHomePageDoorLockInfo().getDoorLockUserRela() != null) {
            intent.putExtra("roleType", mViewModel.getHomePageDoorLockInfo().getDoorLockUserRela().getRoleType());
        }
        startActivity(intent);
    }

    private void onDeviceInfo() {
        Intent intent = new Intent(getContext(), DeviceInfoActivity.class);
        // Passes the lock, its software version and the user relation, with the relation keyed by
        // DoorLockUserRela's simple class name.
        intent.putExtra("doorLockInfo", mViewModel.getHomePageDoorLockInfo().getDoorLockInfo());
        intent.putExtra("doorLockVersion", mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getSoftwareVersion());
        intent.putExtra(DoorLockUserRela.class.getSimpleName(), mViewModel.getHomePageDoorLockInfo().getDoorLockUserRela());
        startActivity(intent);
    }


    /**
     * Replaces the main grid's data, then fills the second grid only for role type 1 on
     * non-Bluetooth locks; in every other case the link-camera label is hidden instead.
     */
    private void upDateMenuRv(List<HomeMenuBean> homeMenuBeans) {
        moreMenuAdapter.setNewData(homeMenuBeans);

        if (mViewModel.getHomePageDoorLockInfo().getDoorLockUserRela() != null && 1 == mViewModel.getHomePageDoorLockInfo().getDoorLockUserRela().getRoleType()) {
            if (!LockTypeUtil.isBLE(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo())) {
                List<HomeMenuBean> homeMenuBeanList = new ArrayList<>();
                // Camera item with menu type 18; enable 1 marks that no camera is linked yet,
                // which the second grid's click handler reads.
                HomeMenuBean homeMenuCanera = new HomeMenuBean(R.mipmap.more_canera_icon, R.string.camera, 18);
                if (mViewModel.getHomePageDoorLockInfo().getCameraInfo() == null) {
                    homeMenuCanera.setEnable(1);
                }
                homeMenuBeanList.add(homeMenuCanera);
                moreMenuAdapter2.setNewData(homeMenuBeanList);
                return;
            }
        }
        dataBinding.textViewLinkcamera.setVisibility(View.GONE);
    }

    /**
     * Asks the view model to fetch lock info from the server; the results come back through the
     * observed LiveData.
     */
    private void refreshDataNet() {
        mViewModel.loadDoorLockInfoFromNet();
    }

    /**
     * 向服务器注册NB模块
     */
    private void registerNb(int rssi, String imsi, String imei, DoorLockInfo doorLockInfo) {
        // Packs the module's IMEI, IMSI, RSSI and the lock id into the registration request.
        AppNbRegistParam appNbRegistParam = new AppNbRegistParam();
        appNbRegistParam.setImei(imei);
        appNbRegistParam.setImsi(imsi);
        appNbRegistParam.setLockId(doorLockInfo.getLockId());
        appNbRegistParam.setRssi(rssi);
        AlvalixApi.appNbRegister(appNbRegistParam, baseEvent -> {
            // Only AppNbRegistEvent results are handled. Result 0 closes both dialogs, stops any
            // retry timer and reloads from the server; any other result shows the error and closes
            // the wait dialog.
            if (baseEvent instanceof AppNbRegistEvent) {
                if (((AppNbRegistEvent) baseEvent).getResult() == 0) {//注册成功
                    waitNBDialogFragment.dismissAllowingStateLoss();
                    ((BaseActivity) getActivity()).dismissDialog();
                    if (nbDisposable != null && !nbDisposable.isDisposed()) {
                        nbDisposable.dispose();
                    }
                    refreshDataNet();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                    waitNBDialogFragment.dismissAllowingStateLoss();
                }
            }
        });


    }


    /**
     * 从服务器获取Token，再通过蓝牙发起注册
     */
    private void startRegisteNet() {
        // Result 0 with an AppGetNBCombineLockTokenEvent and a non-null token starts the retry
        // timer; a non-zero result, or result 0 with another event type, shows the error and
        // closes the wait dialog.
        AlvalixApi.appGetNBCombineLockToken(mViewModel.getDoorLockInfoLive().getValue().getLockId(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if (baseEvent.getResult() == 0) {
                    if (baseEvent instanceof AppGetNBCombineLockTokenEvent) {
                        AppGetNBCombineLockTokenEvent appGetNBCombineLockTokenEvent = (AppGetNBCombineLockTokenEvent) baseEvent;
                        if (appGetNBCombineLockTokenEvent.getTokenId() != null) {
                            // Emits 0 to 59 once per second, starting at once, observed on the
                            // main thread. Pairing is tried at ticks 1, 15, 20 and 25, and after
                            // tick 59 (about 59 s in) the wait dialog closes unless the timer was
                            // disposed first.
                            nbDisposable = Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnNext(aLong -> {
                                        if (aLong == 1) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        } else if (aLong == 15) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        } else if (aLong == 20) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        } else if (aLong == 25) {
                                            startRegistBle(appGetNBCombineLockTokenEvent.getTokenId());
                                        }
                                    })
                                    .doOnComplete(() -> {
                                        waitNBDialogFragment.dismissAllowingStateLoss();
                                    })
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
     * 与蓝牙交互，发起注册NB
     */
    @Deprecated
    private void startRegistBle(String tokenId) {
        Logger.d("注册蓝牙NB");
        // Each attempt authenticates again and asks the lock to pair its radio module with the
        // server token. A successful response is not handled here, since the outcome arrives
        // through the push listener; failures show an error and close the wait dialog.
        AuthManager.getAuth(mViewModel.getDoorLockInfoLive().getValue(), new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction authAction) {
                BlinkyAction blinkyAction = new BlinkyAction();
                blinkyAction.setBaseAuthAction(authAction);
                HxjImplBleManage.getInstance(getContext()).rfModulePairing(blinkyAction, tokenId, new FunCallback() {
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
            public void onAuthFail(String error, int errorCode) {
                // An auth failure only shows the message, so the wait dialog stays until the timer
                // completes or another path closes it.
                ToastUtil.show(error);
            }
        });


    }

    /**
     * 删除门锁
     */
    private void delDevice() {
        // Confirmation dialog whose right button chooses between full deletion and plain unbinding
        // according to the user's role.
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.unbind_lock_title));
        dialogFragmentButton.setContent(getString(R.string.unbind_lock_content));
        dialogFragmentButton.setRightButtonText(getString(R.string.unbind));
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                //管理权
                if (mViewModel.getHomePageDoorLockInfo().getDoorLockUserRela() != null && mViewModel.getHomePageDoorLockInfo().getDoorLockUserRela().getRoleType() == 1) {

                    // Role type 1 on a Bluetooth lock or an HXJ01 lock: the lock is cleared over
                    // Bluetooth first, and the server record is deleted only after that.
                    if (mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockType())) {
                        //SDK删除门锁
                        if (!BleUtil.isBleSupported(getContext())) {
                            Toast.makeText(getContext(), R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                        } else if (!BleUtil.isBTOpened(getContext())) {
                            ToastUtil.show(getString(R.string.unlockRecord_tip));
                        } else {

                            ((BaseActivity) getActivity()).showBleLoading(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getBleActiveTimes(), getString(R.string.deleting_lock));

                            BlinkyAction blinkyAction = new BlinkyAction();
                            AuthManager authManager = new AuthManager();
                            authManager.getAuth(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo(), new AuthManager.AuthAction() {
                                @Override
                                public void onAuth(BlinkyAuthAction authAction) {
                                    blinkyAction.setBaseAuthAction(authAction);
                                    HxjImplBleManage.getInstance(getContext()).delDevice(blinkyAction, new FunCallback<AddLockKeyResult>() {
                                        @Override
                                        public void onResponse(Response<AddLockKeyResult> response) {
                                            // Once the fragment is detached, a cleared lock only
                                            // has its server record deleted, so nothing touches a
                                            // detached screen.
                                            if (getActivity() == null) {
                                                if (response.isSuccessful() || response.code() == StatusCode.DECRYPT_FAIL) {
                                                    AlvalixApi.appModifyDoorLockInfo(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), ModifyType.DELETE, null, baseEvent -> { });
                                                }
                                                return;
                                            }
                                            HxjImplBleManage.getInstance(getContext()).disConnectBle(null);
                                            ((BaseActivity) getActivity()).dismissDialog();
                                            // A successful response deletes the server record, and
                                            // eventDataListener then confirms the deletion against
                                            // the local record.
                                            if (response.isSuccessful()) {// 删除服务器上的门锁
                                                AlvalixApi.appModifyDoorLockInfo(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), ModifyType.DELETE, null, eventDataListener);
                                            } else if (response.code() == StatusCode.DECRYPT_FAIL) {
                                                AlvalixApi.appModifyDoorLockInfo(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), ModifyType.DELETE, null, eventDataListener);
                                            } else {
                                                // Other failure codes offer forced deletion, except
                                                // on BLE_PAD_LOCK, which only shows the status text.
                                                if (LockType.BLE_PAD_LOCK.value() != mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockType()) {
                                                    ((BaseActivity) getActivity()).dismissDialog();
                                                    deleteStrong(response.code());
                                                } else {
                                                    ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {
                                            if (!isResumed()) {
                                                return;
                                            }
                                            ((BaseActivity) getActivity()).dismissDialog();
                                            ToastUtil.show(t.getMessage());
                                        }
                                    });
                                }

                                @Override
                                public void onAuthFail(String error, int errorCode) {
                                    ((BaseActivity) getActivity()).dismissDialog();
                                    ToastUtil.show(error);
                                }
                            });
                        }
                    } else {
                        ((BaseActivity) getActivity()).showDialogNow(null, getString(R.string.deleting_lock));
                        // Other lock types with role type 1 are deleted on the server directly,
                        // without any Bluetooth step.
                        AlvalixApi.appModifyDoorLockInfo(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), ModifyType.DELETE, null, eventDataListener);
                    }
                } else {
                    //普通用户解绑
                    ((BaseActivity) getActivity()).showDialogNow(null, getString(R.string.unbinding_lock));
                    // Other roles only remove the current user from the lock; eventDataListener
                    // then leaves the screen on result 0.
                    AlvalixApi.appDellDoorLockUser(AlvalixApi.getUserId(), mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), eventDataListener);
                }


            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onLeftButtonClick(View view) {

            }
        });
        dialogFragmentButton.show(getActivity().getSupportFragmentManager(), "");
    }

    /**
     * Offers forced deletion after a failed Bluetooth delete. Code 0xFF05 shows nothing and
     * returns, 0xFF04 uses the scan-timeout title, and any other code uses the StatusCode.parse
     * text.
     */
    private void deleteStrong(int code) {

        if (code == StatusCode.DISCONNECTED) {
            return;
        }

        String title1 = StatusCode.parse(code, getContext());
        if (code == StatusCode.TIMEOUT) {
            title1 = getString(R.string.ble_scan_timeout);
        }

        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(title1);
        dialogFragmentButton.setContent(getString(R.string.Localizable_ConfirmToContinueUnbindDoorLock));
        dialogFragmentButton.setRightButtonText(getString(R.string.delete_strong));
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                // Forced deletion still requires the typed confirmation code from
                // confirmCodetoDel.
                confirmCodetoDel();
            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onLeftButtonClick(View view) {

            }
        });
        ((BaseActivity) getActivity()).showFragment(dialogFragmentButton, "");


    }

    private void confirmCodetoDel() {
        // nextInt(999999) yields 0 to 999998, and the number is shown on its own line under the
        // title.
        int captcha = new Random().nextInt(999999);
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getActivity().getString(R.string.confirm_to_del_title) + "\n" + captcha);
        dialogFragmentButton.setContent(getString(R.string.delete_strong_content));
        dialogFragmentButton.setEditText("");
        dialogFragmentButton.setRightButtonText(getString(R.string.confirm));
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                // The input must equal the number's plain decimal form, so 4271 is typed as 4271
                // with no leading zeros. A match deletes only the server record; a mismatch shows
                // an error and opens a new dialog with a new number.
                if (dialogFragmentButton.getEditText().equals(captcha + "")) {
                    AlvalixApi.appModifyDoorLockInfo(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), ModifyType.DELETE, null, eventDataListener);
                } else {
                    ToastUtil.show(getActivity().getString(R.string.confirm_code_error));
                    confirmCodetoDel();
                }
            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onLeftButtonClick(View view) {

            }
        });
        dialogFragmentButton.show(getActivity().getSupportFragmentManager(), "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the NB push listener and stops the retry timer; the listener is assigned in
        // initListener, so this runs whenever the view was set up.
        if (onAppAddNBConnectListener != null) {
            ServerReportApi.unregisterBusinessNBLockConnectPush(getContext(), onAppAddNBConnectListener);
            if (nbDisposable != null && !nbDisposable.isDisposed()) {
                nbDisposable.dispose();
            }
        }
    }

    /**
     * 显示弹窗同步日志
     */
    private void showSyncBleDialog() {
        // Confirmation dialog. Starting the sync authenticates, reads how many records the lock
        // holds and begins batch reads only when that count is above 0.
        DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.sync_ble_data));
        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setContent(getString(R.string.sync_ble_content));
        dialogFragmentButton.setRightButtonText(getString(R.string.start_sync));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View view) {
                ((BaseActivity) getActivity()).showBleLoading(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getBleActiveTimes(), "");
                AuthManager.getAuth(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo(), new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction authAction) {
                        //获取日志条数
                        BlinkyAction blinkyAction = new BlinkyAction();
                        blinkyAction.setBaseAuthAction(authAction);
                        HxjImplBleManage.getInstance(getContext()).getRecordNum(blinkyAction, new FunCallback<Integer>() {
                            @Override
                            public void onResponse(Response<Integer> response) {
                                ((BaseActivity) getActivity()).dismissDialog();
                                // An unsuccessful count response only closes the loading dialog; a
                                // null or zero count shows the no-records message.
                                if (response.isSuccessful()) {
                                    if (response.body() != null && response.body() > 0) {
                                        Logger.e("sync -- No =" + String.valueOf(response.body()));
                                        // The progress dialog goes under the child fragment
                                        // manager with tag MainSync, and the total is stored in
                                        // mUnLockAmount for progress display and the final upload
                                        // flag.
                                        dialogProgressFragment = DialogProgressFragment.newInstance(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockMac());
                                        dialogProgressFragment.show(getChildFragmentManager(), "MainSync");
                                        mUnLockAmount = response.body();
                                        syncLockLogsNumList();
                                    } else {
                                        ToastUtil.show(getString(R.string.no_door_lock_dynamic));
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                ((BaseActivity) getActivity()).dismissDialog();
                                ToastUtil.show(t.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAuthFail(String error, int errorCode) {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).dismissDialog();
                        }
                        ToastUtil.show(error);
                    }
                });
            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onLeftButtonClick(View view) {

            }
        });
        dialogFragmentButton.show(getChildFragmentManager(), null);

    }

    /**
     * Number of records read so far, which is also the start index of the next batch.
     */
    private int mCurrentsum;
    /**
     * Record count the lock reported before syncing began.
     */
    private int mUnLockAmount;
    /**
     * Record content of all batches joined together, uploaded as one string at the end.
     */
    private String lockLogV2s = "";

    /**
     * 同步日志
     */
    private void syncLockLogsNumList() {
        // Reset before each sync so that a second run starts at record 0 with an empty buffer.
        mCurrentsum = 0;
        lockLogV2s = "";
        doSyncLockLogs();
    }

    /**
     * Reads one batch per call and calls itself for the next; every call authenticates again
     * before reading.
     */
    private void doSyncLockLogs() {
        Logger.d("递归开始");
        AuthManager.getAuth(mViewModel.getHomePageDoorLockInfo().getDoorLockInfo(), new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction authAction) {
                //从第mCurrentsum个记录开始 每次同步5条
                int keyAddMenuType = ((mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getKeyAddMenuType() & 8) == 8) ? 2 : 1;
                // Requests up to 5 records starting at index mCurrentsum.
                SyncLockRecordAction syncLockRecordAction = new SyncLockRecordAction(mCurrentsum, 5, keyAddMenuType);
                syncLockRecordAction.setBaseAuthAction(authAction);
                HxjImplBleManage.getInstance(getContext()).syncLockRecord(syncLockRecordAction, new FunCallback<LockRecordDataResult>() {
                    @Override
                    public void onResponse(Response<LockRecordDataResult> response) {
                        Log.d(TAG, "onResponse() called with: response = [" + response.code() + "]");

                        if (response.isSuccessful()) {
                            // Advances by the count actually returned, appends that batch's
                            // content and updates the progress display.
                            mCurrentsum += response.body().getLogNum();
                            lockLogV2s = lockLogV2s.concat(response.body().getLogContentStr());
                            dialogProgressFragment.setChildNumber(mCurrentsum, mUnLockAmount);
                            // A full batch of 5 means more may remain, so the next batch is read
                            // unless the progress dialog was closed; a shorter batch ends the loop
                            // and uploads. For 12 records the batches are 5, 5 and 2, so the
                            // upload runs with mCurrentsum at 12.
                            if (response.body().getLogNum() == 5) {
                                if (dialogProgressFragment == null || dialogProgressFragment.getDialog() == null || !dialogProgressFragment.getDialog().isShowing()) {
                                    //进度弹窗已关闭，停止同步
                                    Logger.d("取消");
                                    return;
                                } else {
                                    doSyncLockLogs();
                                }
                            } else {
                                //已经同步完成
                                Logger.d("finish sync");
                                UpLoadLogsToServer(mCurrentsum, lockLogV2s);
                            }
                        } else {
                            // A failed response closes the progress dialog; codes other than 0
                            // also show the status text.
                            dialogProgressFragment.dismiss();
                            if (response.code() != 0) {
                                ToastUtil.show(StatusCode.parse(response.code(), getContext()));
                            }
                        }


                    }


                    @Override
                    public void onFailure(Throwable t) {
                        // A transport failure closes the progress dialog and shows the message,
                        // and nothing is uploaded.
                        dialogProgressFragment.dismiss();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String error, int errorCode) {
                ToastUtil.show(error);
            }
        });
    }

    /**
     * 上传日志到服务器
     */
    private void UpLoadLogsToServer(int unLockHistory, String commonString) {
        int lastState = 0;
        // lastState is 1 when the synced count equals the count the lock reported (12 of 12) and 0
        // otherwise (10 of 12).
        if (mUnLockAmount == unLockHistory) { // 0 途中上传的，1最后一次上传
            lastState = 1;
        }
        // Uploads all batches in one call, with the lock id narrowed to int.
        AlvalixApi.appSynLockRecord((int) mViewModel.getHomePageDoorLockInfo().getDoorLockInfo().getLockId(), lastState, commonString, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event.getResult() == 0) {
                    //上传成功
                    Logger.d("云端同步日志成功");
                    ToastUtil.show(getString(R.string.ble_sync_success));
                } else {
                    //上传失败
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }

                // The progress dialog closes 200 ms after the upload result, whatever that result
                // was.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialogProgressFragment.dismiss();
                    }
                }, 200);
            }
        });
    }


    @Override
    public void onResume() {
        // Runs on every return to the screen: reloads from the server, reloads the local record,
        // then rebuilds the menu data.
        super.onResume();
        //每次进入 刷新一下信息
        refreshDataNet();
        mViewModel.loadDoorLockInfo();
        mViewModel.setUpdateMenuData();


    }
}
