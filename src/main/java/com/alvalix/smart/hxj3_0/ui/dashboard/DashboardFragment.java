/*
 * Shows the user's devices in a two-column grid that can be filtered and refreshed, and opens the
 * right detail screen for each kind of device. A DashboardViewModel owns the list: the fragment
 * asks it to load from the local database for the current filter or from the server, and one
 * LiveData observer redraws the grid. That observer may also jump straight to a lock or cat-eye
 * screen, using ids held in LockIdCache. The field currentType holds the filter code (0 all, 1
 * lock, 2 gateway, 3 camera), so reloads from onResume or from push events keep the chosen filter.
 */
package com.alvalix.smart.hxj3_0.ui.dashboard;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.CatEyeLockDetailsActivity;
import com.alvalix.smart.camera.YsCameraRealPlayActivity;
import com.alvalix.smart.databinding.FragmentDashboardBinding;
import com.alvalix.smart.hxj3_0.GateWayDetailActivity;
import com.alvalix.smart.hxj3_0.ui.home.HomeActivity;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.ScreenUtils;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.OnAppDoorLockInfoChangePushListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.util.PhoneUtil;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

/**
 * Uses the permission-request methods of SystemPermissionsHelper. Each call casts the host
 * activity to BaseActivity, so the fragment must be hosted by one.
 */
public class DashboardFragment extends Fragment implements SystemPermissionsHelper {
    private final static String TAG = "DashboardFragment";

    private DashboardViewModel dashboardViewModel;
    private FragmentDashboardBinding dataBinding;
    private DashBoardAdapter dashBoardAdapter;

    /**
     * Tracks whether the filter drop-down is open. It stays correct only because showMaskLl and
     * hideMaskLl each flip it once and are called alternately.
     */
    private boolean isShowMask = false;
    private int currentType = KDeviceListType.SELECT_ALL;

    private OnOnlineOfflinePushListener onOnlineOfflinePushListener;
    private OnAppDoorLockInfoChangePushListener onAppDoorLockInfoChangePushListener;
    private Disposable disposable;

    /**
     * Placeholder view shown by the adapter when the list is empty. Its centre image starts the
     * add-device flow.
     */
    private View inflateEmptyAdd;


    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The ViewModel is scoped to this fragment, so its device list outlives view recreation
        // but not the fragment itself.
        dashboardViewModel = new ViewModelProvider(this).get(DashboardViewModel.class);
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        // Top padding equal to the status-bar height keeps the content below the status bar.
        dataBinding.contentConstraint.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        if (BuildTypeUtils.isHxjTestAPP()) {
            dataBinding.bgImage.setImageResource(R.mipmap.test_home_bg);
        }
        if (PhoneUtil.isAegisConnectApp()) {
            dataBinding.cameraLl.setVisibility(View.GONE);
        }
        // Order matters: the adapter must exist before the observer and the first load use it.
        initRv();
        dashboardViewModel.clearDevices();
        obServerData();
        initMaskView();
        initListener();

        // initView mode is local
        dashboardViewModel.loadDevicesFromDB(currentType);

        // Only a fresh start fetches from the server. After recreation the screen relies on the
        // database load above, which avoids a second network request.
        if (savedInstanceState == null) {
            dataBinding.svDevice.setRefreshing(true);
            loadDeviceFormServer();
        }
        return dataBinding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.e(TAG, "onResume: " );
        // Reloads with the remembered filter, so changes made on other screens show when the user
        // returns.
        loadDeviceFromDB(currentType);
        // Registering here and unregistering in onPause means pushes reach this screen only while
        // it is resumed.
        registPush();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegistPush();
    }

    @Override
    public void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    private void registPush() {
      // Every online/offline push ignores its arguments and simply reloads the database list for
      // the current filter.
      onOnlineOfflinePushListener = ((id, parentId, online, deviceKey, type, info) -> {
        loadDeviceFromDB(currentType);
      });
      ServerReportApi.registerOnlineOfflinePushListener(getContext(), onOnlineOfflinePushListener);
    }

    private void unRegistPush() {
        if (onOnlineOfflinePushListener != null) {
            ServerReportApi.unregisterOnlineOfflinePushListener(getContext(), onOnlineOfflinePushListener);
        }
    }

    private void initListener() {
        dataBinding.imageButtonScan.setOnClickListener(view -> {
            // The returned Disposable is kept in a field. The scanner opens only after camera
            // permission is granted.
            if (disposable != null) {
                disposable.dispose();
            }
            disposable = requestCameraPermission(((BaseActivity) getActivity()), new FunCallback() {
                @Override
                public void onResponse(Response response) {
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    startActivity(intent);
                }

                @Override
                public void onFailure(Throwable throwable) {

                }
            });
        });
        dataBinding.imageButtonAdd.setOnClickListener(view -> {
           onClickAddDevice();
        });
    }

    private void onClickAddDevice() {
        Intent intent = new Intent(getContext(), AddNetworkDeviceActivity.class);
        startActivity(intent);
    }

    private void initMaskView() {
        dataBinding.llChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowMask) {
                    hideMaskLl();
                } else {
                    showMaskLl();
                }
            }
        });
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (v.getId()) {

                    // Each entry sets the header label, shows the spinner and reloads with its
                    // type code: all 0, gateway 2, lock 1, camera 3.
                    case R.id.all_ll://所有设备
                        dataBinding.tvChange.setText(getText(R.string.srt_all));
                        dataBinding.svDevice.setRefreshing(true);
                        loadDeviceFromDB(KDeviceListType.SELECT_ALL);
                        break;
                    case R.id.gate_ll://全部网关
                        dataBinding.tvChange.setText(getText(R.string.gateway_lable));
                        dataBinding.svDevice.setRefreshing(true);
                        loadDeviceFromDB(KDeviceListType.SELECT_GATEWAY);
                        break;
                    case R.id.lock_ll://全部门锁
                        dataBinding.tvChange.setText(getText(R.string.lock));
                        dataBinding.svDevice.setRefreshing(true);
                        loadDeviceFromDB(KDeviceListType.SELECT_LOCK);
                        break;
                    case R.id.camera_ll:
                        dataBinding.tvChange.setText(getText(R.string.camera));
                        dataBinding.svDevice.setRefreshing(true);
                        loadDeviceFromDB(KDeviceListType.SELECT_CAMERA);
                        break;
                }
                // Closes the drop-down after any choice, which also flips isShowMask back to
                // false.
                hideMaskLl();
            }
        };
        dataBinding.allLl.setOnClickListener(onClickListener);
        dataBinding.lockLl.setOnClickListener(onClickListener);
        dataBinding.gateLl.setOnClickListener(onClickListener);
        dataBinding.cameraLl.setOnClickListener(onClickListener);

    }

    private void loadDeviceFromDB(int type) {
        // Stores the filter so later reloads from onResume and push events use it.
        currentType = type;
        dataBinding.svDevice.setRefreshing(true);
        // Turns off the empty placeholder while loading so it does not flash before data arrives.
        // The observer turns it back on.
        dashBoardAdapter.isUseEmpty(false);
        dashboardViewModel.loadDevicesFromDB(currentType);
    }

    /**
     * Always loads every device type and does not turn on the spinner itself. The caller or the
     * swipe gesture shows it.
     */
    private void loadDeviceFormServer() {
        dashBoardAdapter.isUseEmpty(false);
        dashboardViewModel.loadAllDevicesFromServer();
    }

    private void showMaskLl() {
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_in);

        dataBinding.maskLl.setVisibility(View.VISIBLE);
        // Turns the arrow icon over while the drop-down is open; hideMaskLl sets it back to 0.
        dataBinding.ivChange.setRotation(180f);
        dataBinding.maskLl.setAnimation(animation);
        isShowMask = !isShowMask;
    }

    private void hideMaskLl() {
        dataBinding.maskLl.setVisibility(View.GONE);
        final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.top_out);
        dataBinding.maskLl.setAnimation(animation);
        dataBinding.ivChange.setRotation(0f);
        isShowMask = !isShowMask;
    }

    private void initRv() {
        dashBoardAdapter = new DashBoardAdapter(R.layout.rv_dashboard_item, null);
        // Two-column grid layout.
        dataBinding.recyclerViewDevice.setLayoutManager(new GridLayoutManager(getContext(), 2));
        dataBinding.recyclerViewDevice.setAdapter(dashBoardAdapter);
        dataBinding.svDevice.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.d(TAG, "onRefresh() called");
                // A swipe refresh always reloads from the server, whatever filter is active.
                loadDeviceFormServer();
            }
        });
        dashBoardAdapter.setOnItemClickListener((adapter, view, position) -> {
            Log.d(TAG, "initRv() called");
            // The item's type decides the target: 1 is a lock (Bluetooth or cloud), 2 a gateway, 3
            // a camera.
            DeviceListCellModel itemModel = ((DeviceListCellModel) adapter.getData().get(position));
            // 1 = lock, 2 = gateway, 3 = camera
            if (itemModel.getType() == KDeviceListType.LOCK) {
                if (itemModel.getObj() != null) {
                    if (itemModel.getObj() instanceof DoorLockInfo) {
                        final DoorLockInfo lockObj = (DoorLockInfo) itemModel.getObj();
                        BaseActivity ac = (BaseActivity) getActivity();
                        // A Bluetooth lock needs the Bluetooth permission before its home screen
                        // opens with the lock id.
                        requestBLEPermission(ac.getSystemPermission(), ac, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                Intent intent = new Intent(getContext(), HomeActivity.class);
                                intent.putExtra("lock_id", lockObj.getLockId());
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {

                            }
                        });
                    } else if (itemModel.getObj() instanceof CloudDeviceInfoBean) {
                        CloudDeviceInfoBean lockObj = (CloudDeviceInfoBean) itemModel.getObj();
                        Intent intent = new Intent(getContext(), CatEyeLockDetailsActivity.class);
                        intent.putExtra("lockId", lockObj.deviceId);
                        startActivity(intent);
                    }
                }
            } else if (itemModel.getType() == KDeviceListType.GATEWAY) {
                Intent intent = new Intent(getContext(), GateWayDetailActivity.class);
                // The unique id must be a decimal number. Long.parseLong throws
                // NumberFormatException otherwise.
                intent.putExtra("gatewayId", Long.parseLong(itemModel.getUniqueId()));
                startActivity(intent);
            } else if (itemModel.getType() == KDeviceListType.CAMERA) {
                // For cameras the unique id serves as the camera key.
                intentCamera(itemModel.getUniqueId());
            }
        });
        // Inflated against the list's parent so it gets layout params, but not attached. The
        // adapter attaches it when needed.
        inflateEmptyAdd = LayoutInflater.from(getContext()).inflate(R.layout.empty_view_add, ((ViewGroup) dataBinding.recyclerViewDevice.getParent()), false);
        inflateEmptyAdd.findViewById(R.id.image_center).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickAddDevice();
            }
        });
        dashBoardAdapter.setEmptyView(inflateEmptyAdd);
    }

    private void obServerData() {
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        dashboardViewModel.getmDevices().observe(getViewLifecycleOwner(), new Observer<List<DeviceListCellModel>>() {
            @Override
            public void onChanged(@Nullable List<DeviceListCellModel> deviceListCellModels) {
                // Every emission ends the spinner and lets the empty placeholder show again.
                dataBinding.svDevice.setRefreshing(false);
                dashBoardAdapter.isUseEmpty(true);
                // A list holding exactly one lock is a special case: the screen skips the grid and
                // goes to that lock directly.
                if (deviceListCellModels != null
                        && deviceListCellModels.size() == 1
                        && deviceListCellModels.get(0).getType() == KDeviceListType.LOCK) {
                    Bundle bundle = new Bundle();
                    DeviceListCellModel deviceListCellModel = deviceListCellModels.get(0);
                    if (deviceListCellModel.getObj() != null && deviceListCellModel.getObj() instanceof DoorLockInfo) {
                        DoorLockInfo doorLockInfo = (DoorLockInfo) deviceListCellModel.getObj();
                        // The lock id travels in the navigation bundle under "lock_id".
                        bundle.putLong("lock_id", doorLockInfo.getLockId());
                        // use type 5 is a hotel lock
                        if (doorLockInfo != null && doorLockInfo.getUseType() == 5) {
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.navigation_home_hotel, bundle);
                        } else {
                            Navigation.findNavController(getActivity(), R.id.nav_host_fragment).navigate(R.id.navigation_home, bundle);
                        }
                        Log.e(TAG, "onChanged: dashboardViewModel");
                        // Resets the cached lock id to 0. In this branch the adapter is not given
                        // the list, because the screen navigates away.
                        LockIdCache.saveLockId(getContext(), 0L);

                    } else {
                        // A single cloud lock stays in the grid, but a pending cat-eye id first
                        // opens its details screen.
                        if (LockIdCache.getCatEyeLockId(getContext()) != null) {
                            autoPushCatEyeLockDetailsActivity();
                        }
                        dashBoardAdapter.setNewData(deviceListCellModels);
                    }
                } else {
                    if (deviceListCellModels != null && deviceListCellModels.size() > 1) {
                        // For several devices, a non-zero cached lock id opens that lock. For
                        // example, with 3 devices and a cached id of 42, HomeActivity opens with
                        // lock_id 42, then the cache is reset to 0 so the next emission does not
                        // reopen it.
                        if (LockIdCache.getLockId(getContext()) != 0L) {
                            Intent intent = new Intent(getContext(), HomeActivity.class);
                            intent.putExtra("lock_id", LockIdCache.getLockId(getContext()));
                            startActivity(intent);
                        } else if (LockIdCache.getCatEyeLockId(getContext()) != null) {
                            autoPushCatEyeLockDetailsActivity();
                        }
                        LockIdCache.saveLockId(getContext(), 0L);
                    }
                    Log.e(TAG, "onChanged: dashboardViewModel2");
                    // Also reached for null, empty or single non-lock lists, which the adapter
                    // shows as is or as the empty placeholder.
                    dashBoardAdapter.setNewData(deviceListCellModels);
                }
            }
        });

    }

    /**
     * Opens details for the cached cat-eye lock, flags the notification check, then clears the
     * cache to null so it opens only once.
     */
    private void autoPushCatEyeLockDetailsActivity() {
        Intent intent = new Intent(getContext(), CatEyeLockDetailsActivity.class);
        intent.putExtra("lockId", LockIdCache.getCatEyeLockId(getContext()));
        intent.putExtra("CheckAppNotification", true);
        startActivity(intent);
        LockIdCache.saveCatEyeLockId(getContext(), null);
    }

    private void intentCamera(final String cameraKey) {
        // Live view needs the record-audio permission. Only after it is granted is the camera
        // looked up by key and passed to the player screen.
        requestRecordAudioPermission(((BaseActivity) getActivity()), new FunCallback() {
            @Override
            public void onResponse(Response response) {
                CameraInfo cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(cameraKey);
                Intent intent = new Intent(getContext(), YsCameraRealPlayActivity.class);
                intent.putExtra("cameraInfo", cameraInfo);
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });
    }
}
