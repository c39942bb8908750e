/*
 * Builds the dashboard's device list from stored locks, cloud cat-eye locks, gateways and cameras,
 * and publishes it through LiveData for the UI to observe. loadAllDevicesFromServer asks the
 * shared recursive query helper to refresh device data. Its callback then rebuilds the list from
 * the database with the last used filter. loadDevicesFromDB records that filter in curSelectType
 * and appends lock, gateway and camera cells in that fixed order. Each add helper turns DAO rows
 * into DeviceListCellModel objects. Because setValue is used, loadDevicesFromDB and clearDevices
 * must run on the main thread.
 */
package com.alvalix.smart.hxj3_0.ui.dashboard;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryDeviceListHelper;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.CloudDeviceInfoDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DashboardViewModel extends AndroidViewModel {
    private static final String TAG = "DashboardViewModel";

    /**
     * Last filter passed to loadDevicesFromDB; the server callback reuses it, so a refresh keeps
     * the current selection, and it starts as SELECT_ALL so a refresh before any explicit load
     * shows every type.
     */
    private int curSelectType = KDeviceListType.SELECT_ALL;

    private MutableLiveData<String> mText;
    /**
     * Holds the latest built list, which each load replaces with a new list object instead of
     * editing the old one.
     */
    private MutableLiveData<List<DeviceListCellModel>> mDevices;

    private MutableLiveData<ServerDoorLockInfo> mServerDoorLockInfo;
    private MutableLiveData<DoorLockGateway> mDoorLockGateway;
    private MutableLiveData<CameraInfo> mCameraInfo;

    public DashboardViewModel(Application application) {
        super(application);
        mText = new MutableLiveData<>();
        mDevices = new MutableLiveData<>();
    }

    /**
     * Publishes an empty list without any DAO query, creating the LiveData first only if it is
     * null.
     */
    public void clearDevices() {
        if (mDevices == null)
            mDevices = new MutableLiveData<>();
        mDevices.setValue(new ArrayList<DeviceListCellModel>());
    }

    public LiveData<String> getText() {
        return mText;
    }
    public LiveData<ServerDoorLockInfo> getmServerDoorLockInfo() {
        return mServerDoorLockInfo;
    }
    public LiveData<DoorLockGateway> getmDoorLockGateway() {
        return mDoorLockGateway;
    }
    public LiveData<CameraInfo> getmCameraInfo() {
        return mCameraInfo;
    }

    /**
     * Unlike the other getters this returns the mutable holder, so a caller can set values on it
     * directly.
     */
    public MutableLiveData<List<DeviceListCellModel>> getmDevices() {
        return mDevices;
    }

    /**
     * On a failed query the user sees a toast built from the status and message, yet the list is
     * still rebuilt from whatever the database already holds, so failure never leaves the
     * dashboard unrefreshed.
     */
    public void loadAllDevicesFromServer() {
        RecursiveQueryDeviceListHelper queryDeviceListHelper = RecursiveQueryDeviceListHelper.getInstance();
        queryDeviceListHelper.queryAllDeviceList(new RecursiveQueryDeviceListCallback() {
            @Override
            public void onRecursiveQueryDeviceList(int operationFrom, int status, String errMsg, Object obj) {
                // status 0 表示成功；只在 operationFrom 为 2 时刷新列表
                if (status == 0) {
                    switch (operationFrom) {
                        case 2:
                            // Passes curSelectType instead of a fresh value so the filter chosen
                            // in the UI survives the refresh.
                            loadDevicesFromDB(curSelectType);
                            break;

                        default:
                            break;
                    }

                } else {
                    switch (operationFrom) {
                        case 2: {
                            ToastUtil.show(ErrorMessage.getCommonToast(status, errMsg));

                            loadDevicesFromDB(curSelectType);
                            break;
                        }

                    }
                }
            }
        });
    }

    /**
     * SELECT_ALL takes every branch, while SELECT_LOCK, SELECT_GATEWAY or SELECT_CAMERA take
     * exactly one; any other value yields an empty list that is still published. Example:
     * selectType 2 runs only addGatewayCellToList.
     */
    public void loadDevicesFromDB(int selectType) {
        curSelectType = selectType;
        List<DeviceListCellModel> list = new ArrayList<DeviceListCellModel>();

        Context context = AlvaLixApplication.getAppContext();

        // 锁
        if (curSelectType == KDeviceListType.SELECT_ALL
            || curSelectType == KDeviceListType.SELECT_LOCK) {
            addLockCellToList(list, context);
        }

        // 网关
        if (curSelectType == KDeviceListType.SELECT_ALL
            || curSelectType == KDeviceListType.SELECT_GATEWAY) {
            addGatewayCellToList(list, context);
        }

        // 摄像头
        if (curSelectType == KDeviceListType.SELECT_ALL
            || curSelectType == KDeviceListType.SELECT_CAMERA) {
            addCameraCellToList(list, context);
        }

        // A new list is published on every call, so observers always receive a fresh reference.
        mDevices.setValue(list);
    }

    /**
     * Adds database locks first, then cloud cat-eye locks, and sorts. Locks are always appended
     * before gateways and cameras, so only lock cells are ordered and the other types follow in
     * DAO order.
     */
    private void addLockCellToList(List<DeviceListCellModel> list, Context context) {
        if (list == null) {
            return;
        }

        List<DoorLockInfo> locks = DoorLockInfoDao.selAllDoorLockInfos();
        List<CloudDeviceInfoBean> catLocks = CloudDeviceInfoDao.getDeviceList();

        if (locks != null) {
            for (DoorLockInfo doorLockInfo : locks) {
                list.add(getDoorLockCellModel(doorLockInfo, context));
            }
        }

        if (catLocks != null) {
            for (CloudDeviceInfoBean doorLockInfo : catLocks) {
                list.add(getCatEyeLockCellModel(doorLockInfo));
            }
        }

        // Uses DeviceListCellModel.compareTo, largest sortValue first, so database locks (parsed
        // creation time) and cloud locks (createTime) interleave by that value.
        Collections.sort(list);
    }

    private void addGatewayCellToList(List<DeviceListCellModel> list, Context context) {
        List<DoorLockGateway> doorLockGateways = DoorLockGatewayDao.selAllDoorLockGateways();

        for (DoorLockGateway doorLockGateway : doorLockGateways) {
            list.add(getGatewayCellModel(doorLockGateway, context));
        }
    }

    private void addCameraCellToList(List<DeviceListCellModel> list, Context context) {
        // 摄像头
        List<CameraInfo> cameraInfoList = CameraInfoDao.selAllCameraInfos();

        for (CameraInfo cameraInfo : cameraInfoList) {
            list.add(getCameraCellModel(cameraInfo, context));
        }
    }

    /**
     * Besides the title, status, placeholder, photo, battery and sort value, marks isBindCamera
     * only when a binding row exists for the lock's desLockId and its device key still resolves to
     * a stored camera; a binding to a removed camera leaves the flag false.
     */
    private DeviceListCellModel getDoorLockCellModel(DoorLockInfo lockInfo, Context context) {
        DeviceListCellModel cellModel = new DeviceListCellModel<DoorLockInfo>();
        cellModel.setType(KDeviceListType.LOCK);
        cellModel.setTitle(lockInfo.getLockName());
        int lockType = lockInfo.getLockType();
        String lockStatus = getLockState(lockInfo, context);
        // Only gateway locks are masked, and getLockState always returns a string for that type,
        // so any state other than 3 (shown as offline) sets the mask.
        if (lockStatus != null) {
            if (lockType == LockType.GATEWAY_LOCK.value()) {
                if (lockInfo.getLockState() != 3) {
                    cellModel.setShowMask(true);
                }
            }

        }

        cellModel.setStatus(lockStatus);
        if (lockType == LockType.BLE_PAD_LOCK.value()) {
            cellModel.setImgPlaceholderSrcId(R.drawable.home_padlock_nor_icon);
        } else {
            cellModel.setImgPlaceholderSrcId(R.drawable.home_lock_nor_icon);
        }
        String imgUrlString = lockInfo.getProjectPhoto();
        if (imgUrlString != null) {
            // A photo URL naming this particular image is cleared so the cell falls back to its
            // placeholder drawable.
            if (imgUrlString.contains("C8216C4537F00001D3C0C5E0189062E0.png")) {
                imgUrlString = null;
            }
        }

        cellModel.setImgUrlString(imgUrlString);
        cellModel.setBattery(lockInfo.getElectricNum());
        cellModel.setObj(lockInfo);
        // Creation time is converted by DateUtil.dateStrToSeconds into sortValue, so newer locks
        // sort earlier.
        long seconds = DateUtil.dateStrToSeconds(lockInfo.getCreateTime());
        cellModel.setSortValue(seconds);

        DoorLockBindedDevice doorLockBindedDevice = DoorLockBindedDeviceDao.selDoorLockBindedCameraByDesLockId(lockInfo.getDesLockId());
        if (doorLockBindedDevice != null) {
            CameraInfo cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(doorLockBindedDevice.getDeviceKey());
            if (cameraInfo != null) {
                cellModel.setBindCamera(true);
            }
        }
        return cellModel;
    }

    /**
     * Cat-eye cloud locks set only title, a fixed placeholder, the bean and createTime as
     * sortValue; status stays empty, battery stays -1 and mask and camera binding stay false from
     * the cell defaults.
     */
    private DeviceListCellModel getCatEyeLockCellModel(CloudDeviceInfoBean lockInfo) {
        DeviceListCellModel cellModel = new DeviceListCellModel<CloudDeviceInfoBean>();
        cellModel.setType(KDeviceListType.LOCK);
        cellModel.setTitle(lockInfo.deviceName);
        cellModel.setImgPlaceholderSrcId(R.drawable.home_mylock_nor_icon);
        cellModel.setObj(lockInfo);
        long seconds = lockInfo.createTime;
        cellModel.setSortValue(seconds);
        return cellModel;
    }

    /**
     * Gateway cells take their uniqueId from the gateway id; state 3 shows the online string, any
     * other state shows offline and sets the mask.
     */
    private DeviceListCellModel getGatewayCellModel(DoorLockGateway gateway, Context context) {
        DeviceListCellModel cellModel = new DeviceListCellModel<DoorLockGateway>();
        cellModel.setUniqueId(String.valueOf(gateway.getGatewayId()));
        cellModel.setType(KDeviceListType.GATEWAY);
        cellModel.setTitle(LockUtil.getGateyayName(context, gateway));
        cellModel.setStatus(context.getString(gateway.getGatewayState() == 3 ? R.string.online : R.string.offline));

        if (gateway.getGatewayState() != 3) {
            cellModel.setShowMask(true);
        }



        String hardwareVersion = gateway.getHardwareVersion();
        int img;
        // Type 2 uses the PD image when the hardware version starts with "PD", else the wifi box
        // image; other types test GW03, GW06, GW07 in order and fall back to the GW04 image.
        // Example: type 1 with version "GW06_V1" gets wg06_saoma_img.
        if (gateway.getGatewayType() == 2) {
            img = hardwareVersion.startsWith("PD") ? R.drawable.select_pd_img : R.drawable.wifi_box_img;
        }
        else {
            img = hardwareVersion.startsWith("GW03") ? R.drawable.add_gw03_img :
                    hardwareVersion.startsWith("GW06") ? R.drawable.wg06_saoma_img :
                    hardwareVersion.startsWith("GW07") ? R.drawable.gw07_img : R.drawable.add_gw04_img;
        }
        cellModel.setImgPlaceholderSrcId(img);
        // Battery is set to -1, the same value a cell holds when none is set.
        cellModel.setBattery(-1);
        cellModel.setObj(gateway);
        return cellModel;
    }

    /**
     * Camera cells are keyed by cameraKey; cameraType 1 picks one placeholder, every other type
     * the generic camera image, and status, battery and sortValue keep their defaults.
     */
    private DeviceListCellModel getCameraCellModel(CameraInfo cameraInfo, Context context) {
        DeviceListCellModel cellModel = new DeviceListCellModel<CameraInfo>();
        cellModel.setUniqueId(cameraInfo.cameraKey);
        cellModel.setType(KDeviceListType.CAMERA);
        cellModel.setTitle(cameraInfo.cameraName);
        cellModel.setImgPlaceholderSrcId(cameraInfo.cameraType == 1 ? R.drawable.home_h131_nor_img : R.drawable.home_canera_nor_img);
        cellModel.setObj(cameraInfo);
        return cellModel;
    }

    /**
     * WiFi and NB locks report their own state, BLE mix and access locks report their gateway's
     * state, and gateway locks report their own; in each case state 3 picks the online string.
     * Null comes back for a BLE lock with gatewayId not above zero or no stored gateway, and for
     * every other lock type.
     */
    private String getLockState(DoorLockInfo lockInfo, Context context) {
        int lockType = lockInfo.getLockType();
        int state = lockInfo.getLockState();
        if (lockType == LockType.WIFI_LOCK.value() || lockType == LockType.NB_LOCK.value()) {
            return state == 3
                    ? context.getString(R.string.wifi_lock_online) : context.getString(R.string.wifi_lock_offline);
        } else if (lockType == LockType.BLE_MIX_LOCK.value() || lockType == LockType.BLE_ACCESS_LOCK.value()) {
            long gatewayId = lockInfo.getGatewayId();
            if (gatewayId > 0) {
                DoorLockGateway gateway = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(gatewayId);
                if (gateway != null) {
                    return gateway.getGatewayState() == 3
                            ? context.getString(R.string.gate_online) : context.getString(R.string.gate_offline);
                }
            }
        } else if (lockType == LockType.GATEWAY_LOCK.value()) {
            return state == 3
                    ? context.getString(R.string.online) : context.getString(R.string.offline);
        }
        return null;
    }
}
