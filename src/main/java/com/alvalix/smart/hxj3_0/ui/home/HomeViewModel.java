/*
 * Holds the state of one lock's home screen. The lock record (read from the local store by the
 * lock id given to the factory), the latest log entry and the menu grid are LiveData that
 * HomeFragment observes; getHomePageDoorLockInfo is the lock with its gateway, user relation and
 * bound camera, rebuilt on every reload. The menu depends on the lock kind (HXJ01, old Bluetooth
 * lock, cloud lock), on the lock's key config bits and on the user's role; business locks (use
 * type 1) add their cloud passwords and, for HXJ01 apartment locks, the key group and lease
 * entries. Reloads from the server go through appSynDoorLockInfo and end in a store reload. System
 * parameters read from the lock over Bluetooth are written back to the store and, when a switch
 * differs, to the server.
 */
package com.alvalix.smart.hxj3_0.ui.home;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.ui.locklog.LockLogMultipleItem;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.HomePageDataUtil;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.bo.DoorLockInfoModifyTemp;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockLogDao;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppLockAuthInfoEvent;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class HomeViewModel extends AndroidViewModel {

    private final long lockId;
    private HomePageDoorLockInfo homePageDoorLockInfo;
    private final MutableLiveData<DoorLockInfo> doorLockInfo = new MutableLiveData<>();
    private final MutableLiveData<List<HomeMenuBean>> menuListLiveData = new MutableLiveData<>();
    private final MutableLiveData<LockLogMultipleItem> lockloglivedata = new MutableLiveData<>();

    public HomeViewModel(@NonNull Application application, long lockId) {
        super(application);
        this.lockId = lockId;
    }

    public MutableLiveData<DoorLockInfo> getDoorLockInfo() {
        return doorLockInfo;
    }

    public LiveData<List<HomeMenuBean>> getMenuListLiveData() {
        return menuListLiveData;
    }

    public LiveData<LockLogMultipleItem> getLockloglivedata() {
        return lockloglivedata;
    }

    /**
     * Never null once loadDoorlockInfoDb has run; for a lock missing from the store it is an empty
     * wrapper.
     */
    public HomePageDoorLockInfo getHomePageDoorLockInfo() {
        if (homePageDoorLockInfo == null) {
            homePageDoorLockInfo = HomePageDataUtil.generatePageDoorLockInfo(doorLockInfo.getValue());
        }
        return homePageDoorLockInfo;
    }

    /**
     * Reads the lock from the store and publishes it. The menu is published first, so entries the
     * hotel observers append after the lock emission are not overwritten. A lock that is gone
     * publishes null, which closes the screen.
     */
    public void loadDoorlockInfoDb() {
        DoorLockInfo info = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        homePageDoorLockInfo = HomePageDataUtil.generatePageDoorLockInfo(info);
        if (info != null) {
            menuListLiveData.setValue(makeMenuData(info));
        }
        doorLockInfo.setValue(info);
    }

    /**
     * Publishes the newest stored log of this lock, or null when there is none. A WARN or ERROR
     * log becomes an alarm item (type 3), so the home card offers to release it.
     */
    public void loadAppDoorLockLogDb() {
        List<DoorLockLog> logs = DoorLockLogDao.selDoorLockLogsByLockId(lockId, 1, 0);
        if (logs == null || logs.isEmpty()) {
            lockloglivedata.setValue(null);
            return;
        }
        DoorLockLog log = logs.get(0);
        LockLogMultipleItem item = new LockLogMultipleItem();
        item.setDoorLockLog(log);
        long time = logTimeMillis(log);
        item.setDayStr(DateUtil.milliSecondToYmd(time));
        item.setTimeStr(time == 0 ? (log.getCreateTime() == null ? "" : log.getCreateTime()) : DateUtil.milliSecondToYmdHm(time));
        if ("WARN".equals(log.getLogLevel()) || "ERROR".equals(log.getLogLevel())) {
            item.setItemType(LockLogMultipleItem.TYPE_WARN);
        } else if (TextUtils.isEmpty(log.getLogTitle())) {
            item.setItemType(LockLogMultipleItem.TYPE_LOG_NO_TITLE);
        } else {
            item.setItemType(LockLogMultipleItem.TYPE_LOG);
        }
        item.setCameraInfo(getHomePageDoorLockInfo().getCameraInfo());
        lockloglivedata.setValue(item);
    }

    /**
     * Seconds since the epoch when the log has them, otherwise its "yyyy-MM-dd HH:mm:ss" creation
     * time; 0 when neither can be read.
     */
    private static long logTimeMillis(DoorLockLog log) {
        long millis = log.getUpdateTimeSecond() * 1000L;
        if (millis == 0 && log.getCreateTime() != null) {
            try {
                millis = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(log.getCreateTime()).getTime();
            } catch (ParseException e) {
                millis = 0;
            }
        }
        return millis;
    }

    /**
     * Asks the server to resend this lock; the reply has updated the store, so the lock is then
     * read again whatever the result.
     */
    public void loadDoorLockInfoFromNet() {
        AlvalixApi.appSynDoorLockInfo(lockId, event -> loadDoorlockInfoDb());
    }

    /**
     * Apartment locks (HXJ01 with use type 1) get the user's key group from the server and keep
     * it in the store, where the key group menu entry looks it up.
     */
    public void queryApartmentLockKeyGroupObj() {
        DoorLockInfo info = doorLockInfo.getValue();
        if (info == null || !isApartmentLock(info)) {
            return;
        }
        AlvalixApi.getApartmentLockAuthInfo(lockId, event -> {
            if (event.getResult() == 0 && event instanceof AppLockAuthInfoEvent
                    && ((AppLockAuthInfoEvent) event).getKeyGroupInfo() != null) {
                KeyGroupInfoDao.updateKeyGroupInfo(((AppLockAuthInfoEvent) event).getKeyGroupInfo());
            }
        });
    }

    /**
     * Menu 34: fetches the lease (the user's key group and its validity) again, stores it and
     * tells the user how it went.
     */
    public void syncApartmentLockLease(BaseActivity activity) {
        activity.showDialogNow();
        AlvalixApi.getApartmentLockAuthInfo(lockId, event -> {
            activity.dismissDialog();
            if (event.getResult() == 0) {
                if (event instanceof AppLockAuthInfoEvent && ((AppLockAuthInfoEvent) event).getKeyGroupInfo() != null) {
                    KeyGroupInfoDao.updateKeyGroupInfo(((AppLockAuthInfoEvent) event).getKeyGroupInfo());
                }
                ToastUtil.show(activity.getString(R.string.operation_success));
                loadDoorlockInfoDb();
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        });
    }

    /**
     * Keeps the stored lock in step with the parameters the lock reported over Bluetooth: the
     * battery level and status word are stored directly; differing switches (sound, volume,
     * normally open, direction, bolt, lock ear, tamper and handle alarms) are sent to the server
     * as a change made on the lock.
     */
    public void modifySysInfo(SysParamResult sysParam) {
        DoorLockInfo info = doorLockInfo.getValue();
        if (info == null || sysParam == null) {
            return;
        }
        boolean changed = false;
        if (sysParam.getElectricNum() != null && sysParam.getElectricNum() != info.getElectricNum()) {
            info.setElectricNum(sysParam.getElectricNum());
            DoorLockInfoDao.updateLockElectricNum(lockId, sysParam.getElectricNum());
            changed = true;
        }
        DoorLockInfoModifyTemp temp = new DoorLockInfoModifyTemp();
        boolean switchChanged = false;
        if (differs(sysParam.getIsSound(), info.getIsSound())) {
            temp.setIsSound(sysParam.getIsSound());
            switchChanged = true;
        }
        if (differs(sysParam.getSysVolume(), info.getSysVolume())) {
            temp.setSysVolume(sysParam.getSysVolume());
            switchChanged = true;
        }
        if (differs(sysParam.getNormallyOpen(), info.getNormallyOpen())) {
            temp.setNormallyOpen(sysParam.getNormallyOpen());
            switchChanged = true;
        }
        if (differs(sysParam.getLockOpen(), info.getLockOpen())) {
            temp.setLockOpen(sysParam.getLockOpen());
            switchChanged = true;
        }
        if (differs(sysParam.getIsLock(), info.getIsLock())) {
            temp.setIsLock(sysParam.getIsLock());
            switchChanged = true;
        }
        if (differs(sysParam.getIsLockCap(), info.getIsLockCap())) {
            temp.setIsLockCap(sysParam.getIsLockCap());
            switchChanged = true;
        }
        if (differs(sysParam.getIsTamperWarn(), info.getIsTamperWarn())) {
            temp.setIsTamperWarn(sysParam.getIsTamperWarn());
            switchChanged = true;
        }
        if (differs(sysParam.getIsLockCoreWarn(), info.getIsLockCoreWarn())) {
            temp.setIsLockCoreWarn(sysParam.getIsLockCoreWarn());
            switchChanged = true;
        }
        if (sysParam.getLockSystemFunction() != info.getLockSystemFunction()) {
            info.setLockSystemFunction(sysParam.getLockSystemFunction());
            DoorLockInfoDao.updateDoorLockInfo(info);
            changed = true;
        }
        if (switchChanged) {
            ModifyDoorLockInfo modify = new ModifyDoorLockInfo();
            modify.setIsLocal(2);
            modify.setDoorLockInfoModifyBase(temp);
            AlvalixApi.appModifyDoorLockInfo(lockId, ModifyType.MODIFY, modify, event -> loadDoorlockInfoDb());
        } else if (changed) {
            doorLockInfo.setValue(info);
        }
    }

    private static boolean differs(Integer reported, int stored) {
        return reported != null && !Objects.equals(reported, stored);
    }

    private boolean isApartmentLock(DoorLockInfo info) {
        return info.getUseType() == 1 && LockTypeUtil.isHXJ01(info);
    }

    /**
     * Builds the grid in display order. Entries that change the lock's keys need an admin role
     * (owner 1 or administrator 4); "more" is always there. HXJ01 locks offer the key kinds set
     * in their key config (1 fingerprint, 2 password, 4 card, 8 remote, 64 face); the other locks
     * get passwords (2) and adding a key (3), old Bluetooth locks on the lock, cloud locks through
     * the server. Every lock of an admin has the advanced settings (7).
     */
    private List<HomeMenuBean> makeMenuData(DoorLockInfo info) {
        List<HomeMenuBean> menu = new ArrayList<>();
        DoorLockUserRela rela = getHomePageDoorLockInfo().getDoorLockUserRela();
        boolean admin = rela != null && HxjKeyGroupUtil.IamAdmin(rela.getRoleType());
        if (info.getUseType() == 5) {
            // Hotel locks: the lift entries are appended by the hotel observers.
            menu.add(new HomeMenuBean(R.mipmap.more_app_icon, R.string.home_menu_more, 8));
            return menu;
        }
        if (admin) {
            if (isApartmentLock(info)) {
                menu.add(new HomeMenuBean(R.mipmap.list_yj_icon, R.string.home_menu_apartment_key, 30));
                menu.add(new HomeMenuBean(R.mipmap.list_zq_icon, R.string.home_menu_sync_lease, 34));
            } else {
                menu.add(new HomeMenuBean(R.mipmap.list_yj_icon, R.string.key_manage, 1));
            }
            if (LockTypeUtil.isHXJ01(info)) {
                int config = info.getLockConfig();
                if ((config & 2) == 2) {
                    menu.add(new HomeMenuBean(R.mipmap.list_xs_icon, R.string.home_add_pwd, 2));
                }
                if ((config & 1) == 1) {
                    menu.add(new HomeMenuBean(R.mipmap.list_zq_icon, R.string.home_add_finger, 3));
                }
                if ((config & 4) == 4) {
                    menu.add(new HomeMenuBean(R.mipmap.list_ycx_icon, R.string.home_add_card, 4));
                }
                if ((config & 8) == 8) {
                    menu.add(new HomeMenuBean(R.mipmap.list_ycx_icon, R.string.home_add_remote, 5));
                }
                if ((config & 64) == 64) {
                    menu.add(new HomeMenuBean(R.mipmap.key_face, R.string.Localizable_AddFace, 36));
                }
                if (rela.getRoleType() == 1 && info.getUseType() != 1) {
                    menu.add(new HomeMenuBean(R.mipmap.more_zrdzs_icon, R.string.home_menu_sub_admin, 28));
                }
            } else {
                menu.add(new HomeMenuBean(R.mipmap.list_xs_icon, R.string.home_add_pwd, 2));
                menu.add(new HomeMenuBean(R.mipmap.list_zq_icon, R.string.home_menu_add_key, 3));
            }
            if (info.getUseType() != 1) {
                menu.add(new HomeMenuBean(R.mipmap.lxsq_xcx_icon, R.string.home_menu_phone_key, 6));
            } else {
                menu.add(new HomeMenuBean(R.mipmap.list_xs_icon, R.string.home_menu_business_pwd, 19));
            }
            menu.add(new HomeMenuBean(R.mipmap.more_sbxx_icon, R.string.home_menu_advanced, 7));
        }
        menu.add(new HomeMenuBean(R.mipmap.more_app_icon, R.string.home_menu_more, 8));
        return menu;
    }

    /**
     * Hands the lock id to the view model; create always builds a HomeViewModel.
     */
    public static class Factory extends ViewModelProvider.AndroidViewModelFactory {

        private final Application mApplication;
        private final long mLockId;

        public Factory(@NonNull Application application, long lockId) {
            super(application);
            mApplication = application;
            mLockId = lockId;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            return (T) new HomeViewModel(mApplication, mLockId);
        }
    }
}
