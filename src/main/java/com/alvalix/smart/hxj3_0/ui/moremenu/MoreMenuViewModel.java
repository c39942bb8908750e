/*
 * Backs the lock's more-menu screen: it loads one lock record from the local store by id, derives
 * a home-page view of it, and builds the list of menu entries that the screen observes. The
 * constructor loads the record at once, but the menu list stays empty until setUpdateMenuData
 * runs, which checkLatestVersion calls after every successful reply. A server version check sets a
 * shared flag that badges the upgrade entry and, when the user asked, publishes the newer version.
 * The nested factory passes the lock id into construction.
 */
package com.alvalix.smart.hxj3_0.ui.moremenu;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.alvalix.smart.R;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.util.HomePageDataUtil;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppDoorLockLatestVersionEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.BleVersionBean;
import com.talrilia.smart.model.bo.DoorLockVersion;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuViewModel extends AndroidViewModel {
    private static final String TAG = "MoreMenuViewModel";

    /**
     * Fixed at construction; the local lookup in loadDoorLockInfo is keyed by it.
     */
    private final long lockId;
    /**
     * Derived from the same record as the LiveData value and replaced together with it;
     * makeMenuData reads its user relation for the role checks.
     */
    private HomePageDoorLockInfo homePageDoorLockInfo;
    private MutableLiveData<DoorLockInfo> doorLockInfoMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<List<HomeMenuBean>> menuListLiveData = new MutableLiveData<>();
    private MutableLiveData<BleVersionBean> lockVersionLiveData = new MutableLiveData<>();
    /**
     * Set by checkLatestVersion and read when the menu is rebuilt: true gives the upgrade entry a
     * notify count of 1 instead of 0. It starts false, so menus built before any check show no
     * badge.
     */
    private boolean isNewAvliable = false;

    public MoreMenuViewModel(@NonNull Application application, long lockId) {
        super(application);
        this.lockId = lockId;
        // Loading here ensures homePageDoorLockInfo and the LiveData value exist before
        // checkLatestVersion, setUpdateMenuData or loadDoorLockInfoFromNet read them.
        loadDoorLockInfo();
    }

    /**
     * Reads from the local store, not the network, and refreshes the derived page info and the
     * observed value together; setValue requires the main thread.
     */
    public void loadDoorLockInfo() {
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        Logger.d(doorLockInfo + "aob");
        Logger.d((doorLockInfo != null ? doorLockInfo.getSimCardServicesProvider() : null) +"aob");
        homePageDoorLockInfo = HomePageDataUtil.generatePageDoorLockInfo(doorLockInfo);
        doorLockInfoMutableLiveData.setValue(doorLockInfo);
    }


    public LiveData<DoorLockInfo> getDoorLockInfoLive() {
        return doorLockInfoMutableLiveData;
    }

    public LiveData<List<HomeMenuBean>> getMenuListLiveData() {
        return menuListLiveData;
    }


    public HomePageDoorLockInfo getHomePageDoorLockInfo() {
        return homePageDoorLockInfo;
    }

    public LiveData<BleVersionBean> getLockVersionLiveData() {
        if (lockVersionLiveData == null) {
            lockVersionLiveData = new MutableLiveData<>();
        }
        return lockVersionLiveData;
    }


    /**
     * Only a present relation with role type 1 counts; a null relation is never treated as owner.
     */
    private boolean isRealOwner(DoorLockUserRela doorLockUserRela) {
        if (doorLockUserRela == null) {
            return false;
        }
        if (1 == doorLockUserRela.getRoleType()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds entries in display order, each with an icon, a label and a numeric id, and the same
     * ids 11, 12 and 14 appear in both branches. Use type 5 gets only upgrade (BLE locks only),
     * reset time and help; every other type gets the longer list below, filtered by lock type,
     * firmware version and the user's role.
     */
    private List<HomeMenuBean> makeMenuData(DoorLockInfo lockInfo) {
        List<HomeMenuBean> menuBeans = new ArrayList<>();
        if (lockInfo.getUseType() == 5) {
            //蓝牙网关
            if (LockTypeUtil.isBLE(lockInfo)) {
                HomeMenuBean device_up = new HomeMenuBean(R.mipmap.more_upgrade_icon, R.string.home_firm_up, 11);
                // The badge reflects the last version check; a changed flag only shows after the
                // list is rebuilt through setUpdateMenuData.
                device_up.setNotifyNum(isNewAvliable ? 1 : 0);
                menuBeans.add(device_up);
            }
            menuBeans.add(new HomeMenuBean(R.mipmap.more_reset_icon, R.string.home_reset_lock_time, 12));
            menuBeans.add(new HomeMenuBean(R.mipmap.more_help_icon, R.string.home_use_help, 14));
        } else {
            menuBeans.add(new HomeMenuBean(R.mipmap.more_sbxx_icon, R.string.home_device_info, 9));
            // String compareTo is lexicographic on the fixed-width digit string: "01000115"
            // passes, "01000113" does not. Because of the else-if, a WIFI_LOCK that passes never
            // reaches the HXJ01 WiFi check.
            if (lockInfo.getLockType() == LockType.WIFI_LOCK.value() && lockInfo.getSoftwareVersion().compareTo("01000114") >= 0) {
                //指纹wifi 软件版本 大于等于 01000114 有该功能入口
                menuBeans.add(new HomeMenuBean(R.drawable.more_network_icon, R.string.home_net_info, 21));
            } else if (LockTypeUtil.isHXJ01WiFi(lockInfo)) {
                // rfConnect 0 offers entry 33, any other value entry 32; both use the network
                // icon.
                if (lockInfo.getRfConnect() == 0) {
                    menuBeans.add(new HomeMenuBean(R.drawable.more_network_icon, R.string.hxj_wifi_apset, 33));
                } else {
                    menuBeans.add(new HomeMenuBean(R.drawable.more_network_icon, R.string.home_net_info, 32));
                }
            }
            menuBeans.add(new HomeMenuBean(R.mipmap.more_app_icon, R.string.home_App_set, 10));

            if (LockTypeUtil.isBLE(lockInfo)) {
                HomeMenuBean device_up = new HomeMenuBean(R.mipmap.more_upgrade_icon, R.string.home_firm_up, 11);
                device_up.setNotifyNum(isNewAvliable ? 1 : 0);
                menuBeans.add(device_up);
            }
            menuBeans.add(new HomeMenuBean(R.mipmap.more_reset_icon, R.string.home_reset_lock_time, 12));
            // Needs both role type 1 on the user relation and an HXJ01 lock.
            if (isRealOwner(homePageDoorLockInfo.getDoorLockUserRela()) && LockTypeUtil.isHXJ01(lockInfo)) {
                menuBeans.add(new HomeMenuBean(R.mipmap.more_zrdzs_icon, R.string.home_trans_lock, 29));
            }
            // Use types 1 and 5 get no QR-code entry; every other type does.
            if (!(lockInfo.getUseType() == 1 || lockInfo.getUseType() == 5)) {
                menuBeans.add(new HomeMenuBean(R.mipmap.more_code_icon, R.string.device_qr_code_lable, 13));
            }
            menuBeans.add(new HomeMenuBean(R.mipmap.more_help_icon, R.string.home_use_help, 14));
            if (lockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()) {
                // Tests bit 10 of lockConfig: with lockConfig 0x400 the shift and mask give 1 and
                // the log entry appears, with 0x3FF they give 0.
                if ((lockInfo.getLockConfig() >> 10 & 0x01)==1){
                    menuBeans.add(new HomeMenuBean(R.mipmap.more_record_icon, R.string.home_open_log, 15));
                }
            }
            // Everything below needs a user relation whose role type HxjKeyGroupUtil.IamAdmin
            // accepts; a null relation skips all gateway, NB and Cat1 entries.
            if (homePageDoorLockInfo.getDoorLockUserRela() != null && HxjKeyGroupUtil.IamAdmin(homePageDoorLockInfo.getDoorLockUserRela().getRoleType())) {
                // Since && binds tighter than ||, this reads as (bindable-gateway support and
                // bleActiveTimes not 1) or a GATEWAY_LOCK or RF module type 0 or 12; any one of
                // the four adds the gateway entries.
                if (LockTypeUtil.isSupportBindHXJGateway(lockInfo) && lockInfo.getBleActiveTimes()!=1 || lockInfo.getLockType() == LockType.GATEWAY_LOCK.value()
                        || LockTypeUtil.getHXJ01RFModuleType(lockInfo) == 0
                        || LockTypeUtil.getHXJ01RFModuleType(lockInfo) == 12) {
                    HomeMenuBean gateWayMenuBeans = new HomeMenuBean(R.mipmap.more_gateway_icon, R.string.home_gate_lock, 16);
                    // A gatewayId of 0 or below sets enable 1; a positive bound id sets 0.
                    if (lockInfo.getGatewayId() <= 0) {
                        gateWayMenuBeans.setEnable(1);
                    } else {
                        gateWayMenuBeans.setEnable(0);
                    }
                    menuBeans.add(gateWayMenuBeans);
                    // The binding-list entry needs a module type that LockTypeUtil rejects as
                    // NB-IoT or WiFi, weakNetwork equal to 1, and no bound gateway.
                    if (!LockTypeUtil.isHXJNBIoTOrWiFiType(lockInfo.getRFModuleType()) && lockInfo.getWeakNetwork() == 1 && lockInfo.getGatewayId() <= 0) {
                        menuBeans.add(new HomeMenuBean(R.mipmap.more_gateway_icon, R.string.Localizable_BindingGatewayList, 35));
                    }
                    // With no bound gateway the lookup runs with an id of 0 or below; the ring
                    // entry appears only if a stored gateway is found with a non-zero ringColl.
                    DoorLockGateway doorLockGateway = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(lockInfo.getGatewayId());
                    if (doorLockGateway != null && doorLockGateway.getRingColl() != 0) {
                        menuBeans.add(new HomeMenuBean(R.mipmap.more_gateway_icon, R.string.gateway_ring_set, 20));
                    }
                }
                // The NB and Cat1 entries only show while nbConnect is 0.
                if (LockTypeUtil.isHXJ01NB(lockInfo)) {
                    if (lockInfo.getNbConnect()==0) {
                        menuBeans.add(new HomeMenuBean(R.mipmap.more_nb_icon, R.string.home_nb_lock, 17));
                    }
                }
                if (LockTypeUtil.isHXJCat1(lockInfo)) {
                    if (lockInfo.getNbConnect()==0) {
                        menuBeans.add(new HomeMenuBean(R.drawable.more_4g_icon, R.string.home_cat1_lock, 37));
                    }
                }
            }
        }
        return menuBeans;
    }


    //检查升级
    public void checkLatestVersion(boolean isUserCheck) {
        // The reply arrives through the listener; on result 0 it is cast to
        // AppDoorLockLatestVersionEvent, and any other result only shows the error message as a
        // toast, leaving the flag and menu unchanged.
        AlvalixApi.appDoorLockLatestVersion(4, homePageDoorLockInfo.getLockId(), null, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent recReply) {
                if (recReply.getResult() == 0) {
                    AppDoorLockLatestVersionEvent appDoorLockLatestVersionEvent = (AppDoorLockLatestVersionEvent) recReply;
                    DoorLockVersion doorLockVersion = appDoorLockLatestVersionEvent.getDoorLockVersion();
                    // Versions compare lexicographically: server "01000120" against local
                    // "01000114" is greater, so an update is flagged; an equal or older version,
                    // or none in the reply, clears the flag.
                    if (doorLockVersion != null && doorLockVersion.getSoftwareVersion().compareTo(doorLockInfoMutableLiveData.getValue().getSoftwareVersion()) > 0) {
                        Log.d(TAG, "  isNewAvliable = true");
                        isNewAvliable = true;
                        // Only a user-started check publishes to lockVersionLiveData; a background
                        // check just updates the badge. On the no-update path a user check
                        // publishes null instead of a bean.
                        if (isUserCheck) {
                            BleVersionBean bleVersionBean = new BleVersionBean();
                            bleVersionBean.setDoorLockVersion(doorLockVersion);
                            lockVersionLiveData.setValue(bleVersionBean);
                        }
                        // Both paths rebuild the menu so the upgrade badge follows the new flag.
                        setUpdateMenuData();
                    } else {
                        Log.d(TAG, "  isNewAvliable = false");
                        isNewAvliable = false;
                        if (isUserCheck) {
                            lockVersionLiveData.setValue(null);
                        }
                        setUpdateMenuData();
                    }
                } else {
                    ToastUtil.showToast(recReply.getErrorMessage());
                }
            }
        });

    }

    //从网络获取门锁信息
    public void loadDoorLockInfoFromNet() {
        // The lock id comes from the current LiveData value rather than the lockId field.
        AlvalixApi.appSynDoorLockInfo(doorLockInfoMutableLiveData.getValue().getLockId(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent recReply) {
                // Reloads from the local store whatever the reply's result, so a failed sync
                // republishes the stored record; the menu list is not rebuilt here.
                loadDoorLockInfo();
            }
        });

    }

    /**
     * postValue lets this run from any thread; it does nothing while no record is loaded.
     */
    public void setUpdateMenuData() {
        if (doorLockInfoMutableLiveData.getValue() != null) {
            menuListLiveData.postValue(makeMenuData(doorLockInfoMutableLiveData.getValue()));
        }
    }

    /**
     * Supplies the lock id that the constructor needs; create ignores modelClass and always
     * returns a MoreMenuViewModel, so it must only be used to request that class.
     */
    public static class Factory extends ViewModelProvider.AndroidViewModelFactory {

        private final Application mApplication;
        private final long mlockId;

        public Factory(@NonNull Application application, long lockId) {
            super(application);
            mApplication = application;
            mlockId = lockId;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new MoreMenuViewModel(mApplication, mlockId);
        }
    }
}
