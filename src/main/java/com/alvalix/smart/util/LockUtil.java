/*
 * Turns stored lock and gateway records into display text and answers lock questions for the
 * current user. Name getters fall back to localized defaults, and status text joins an online word
 * from getLockOnOfflineStr with the battery level. Online state comes from the stored lockState,
 * where 3 means online, or, for Bluetooth and HXJ01 locks, from the live BleManager connection.
 * Ownership checks join DoorLockInfoDao with DoorLockUserRelaDao for AlvalixApi.getUserId().
 * getLauncherPath and dealDoorLockList share the launcher folder under the disk cache: the latter
 * downloads lock photos into it and the former picks one at random.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoNoOpenKey;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockInfoNoOpenKeyDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 锁操作工具类
 */
public class LockUtil {

    /** 设置网关在线状态的文本 */
    public static void setGatewayState(TextView tv, int gatewayState) {
        // 3 shows online and 4 offline; any other state leaves the TextView's current text
        // unchanged.
        if (gatewayState == 3) {
            tv.setText(R.string.online);
        } else if (gatewayState == 4) {
            tv.setText(R.string.offline);
        }
    }

    /** 获取锁名称 */
    public static String getLockName(Context context, DoorLockInfo doorLockInfo) {
        String lockName = context.getString(R.string.lock_name_default);

        // A null record or an empty name both fall back to the default lock name.
        if (doorLockInfo != null && !StringUtil.isEmpty(doorLockInfo.getLockName())) {
            lockName = doorLockInfo.getLockName();
        }

        return lockName;
    }

    /** 获取锁名称 */
    public static String getLockName(Context context, long lockId) {
        String lockName = context.getString(R.string.lock_name_default);

        // Looks up the locally stored lock; an unknown lockId gives the default name.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if (doorLockInfo != null && !StringUtil.isEmpty(doorLockInfo.getLockName())) {
            lockName = doorLockInfo.getLockName();
        }

        return lockName;
    }

    /** 获取锁名称 */
    public static String getLockName(Context context, DoorLockUserRela doorLockUserRela) {
        String lockName = context.getString(R.string.lock_name_default);

        if (doorLockUserRela != null && !StringUtil.isEmpty(doorLockUserRela.getLockName())) {
            lockName = doorLockUserRela.getLockName();
        }

        return lockName;
    }

    public static String getGateyayName(Context context, DoorLockGateway mGateway) {
        String name = context.getString(R.string.gateway_name_default);
        if (mGateway != null) {
            // Priority is the custom name, then the bell default when ringColl is non-zero, then
            // the generic default. A null gateway also gets the generic default.
            if (!StringUtil.isEmpty(mGateway.getGatewayName())) {
                name = mGateway.getGatewayName();
            } else if (mGateway.getRingColl() != 0) {
                name = context.getString(R.string.gateway_name_bell_default);
            }
        }
        return name;
    }

    public static String getGateyayNameWithState(Context context, DoorLockGateway mGateway) {
        String name = context.getString(R.string.gateway_name_default);
        if (mGateway != null) {
            if (!StringUtil.isEmpty(mGateway.getGatewayName())) {
                name = mGateway.getGatewayName();
            } else if (mGateway.getRingColl() != 0) {
                name = context.getString(R.string.gateway_name_bell_default);
            }
            // Any state other than 3 counts as offline here, so state 4 and unknown states both
            // get the "(offline)" suffix. A null gateway returns the default with no suffix.
            if (mGateway.getGatewayState() != 3) {
                name += "(" + context.getString(R.string.offline) + ")";
            }
        }
        return name;
    }

    public static String getGateyayName(Context context, String gatewayName) {
        String name = context.getString(R.string.gateway_name_default);
        if (!StringUtil.isEmpty(gatewayName)) {
            name = gatewayName;
        }
        return name;
    }

    /** 设置锁的状态文本（在线状态及电量） */
    public static void setLockStatusText(Context context, TextView tvLockStatus,
            DoorLockInfo lockInfo) {

        // A null lockInfo leaves the TextView untouched.
        if (lockInfo != null) {
            // 取得锁的布防状态
            LockUtil.getWarnBellStr(context, lockInfo.getWarnBell());

            // 根据锁的类型获得对应的状态（ON OFF LINE）
            String onOffStatus = getLockOnOfflineStr(context, lockInfo);
            Logx.d("设置为" + onOffStatus + "当前显示--->" + tvLockStatus.getText());
            // A battery level of 0 is left out of the text, while a level of 80 gives "<status> |
            // 80%".
            if (lockInfo.getElectricNum() != 0) {
                tvLockStatus.setText(onOffStatus + " | " + lockInfo.getElectricNum() + "%");
            } else {
                tvLockStatus.setText(onOffStatus);
            }
        }
    }

    /** 设置锁的状态文本（在线状态及指定电量） */
    public static void setLockStatusText(Context context, TextView tvLockStatus,
            DoorLockInfo lockInfo, int electricNum) {

        if (lockInfo != null) {
            // 取得锁的布防状态
            LockUtil.getWarnBellStr(context, lockInfo.getWarnBell());

            // 根据锁的类型获得对应的状态（ON OFF LINE）
            String onOffStatus = getLockOnOfflineStr(context, lockInfo);
            Logx.d("设置为" + onOffStatus + "当前显示--->" + tvLockStatus.getText());
            // Same layout as the other overload, but the battery level comes from the caller
            // instead of the stored record.
            if (electricNum != 0) {
                tvLockStatus.setText(onOffStatus + " | " + electricNum + "%");
            } else {
                tvLockStatus.setText(onOffStatus);
            }
        }
    }

    /** 获取吱声状态字符串 */
    public static String getWarnBellStr(Context context, int warnBell) {
        String prefenceStr = "";
        // Only 0 maps to off; every other value, including negatives, maps to on.
        if (warnBell == 0) {
            prefenceStr = context.getString(R.string.warnbell_off);
        } else {
            prefenceStr = context.getString(R.string.warnbell_on);
        }
        return prefenceStr;
    }

    /** 获取锁的在线离线状态显示 */
    public static String getLockOnOfflineStr(Context context, DoorLockInfo lockInfo) {

        String onOffStatus = context.getString(R.string.offline);
        if (lockInfo != null) {

            // Wi-Fi and NB lock types rely on the stored lockState, where 3 is online.
            if (lockInfo.getLockType() == LockType.WIFI_LOCK.value()
                    || lockInfo.getLockType() == LockType.NB_LOCK.value()) {
                if (lockInfo.getLockState() == 3) {
                    onOffStatus = context.getString(R.string.wifi_lock_online);
                } else {
                    onOffStatus = context.getString(R.string.wifi_lock_offline);
                }
            } else if (lockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()
                    || LockTypeUtil.isHXJ01(lockInfo)) {
                // Bluetooth and HXJ01 locks are online only while BleManager holds a GATT for the
                // lock's MAC and that link is authorized. The null test must come first so
                // isAuthored is never called on a missing connection.
                if (BleManager.getBleGatt(lockInfo.getLockMac()) != null && BleManager.getBleGatt(lockInfo.getLockMac()).isAuthored()) {
                    onOffStatus = context.getString(R.string.ble_lock_online);
                } else {
                    onOffStatus = context.getString(R.string.ble_lock_offline);
                }
            } else {
                // Other types show the generic online word at state 3. Otherwise they keep the
                // default offline word set above, which is also the result for a null lockInfo.
                if (lockInfo.getLockState() == 3) {
                    onOffStatus = context.getString(R.string.online);
                }
            }
        }

        return onOffStatus;
    }

    public static boolean getLockOnOffline(DoorLockInfo lockInfo) {

        // Boolean form of the rules in getLockOnOfflineStr, except that Wi-Fi and NB types share
        // the lockState test with all other types. lockInfo must be non-null because its type is
        // read first.
        if (lockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()
                || LockTypeUtil.isHXJ01(lockInfo)) {
            if (BleManager.getBleGatt(lockInfo.getLockMac()) != null && BleManager.getBleGatt(lockInfo.getLockMac()).isAuthored()) {
                return true;
            } else {
                return false;
            }
        } else {
            if (lockInfo != null && lockInfo.getLockState() == 3) {
                return true;
            } else {
                return false;
            }
        }

    }

    /** 获取属于自己的锁列表 */
    public static List<DoorLockInfo> getMyOwnerLocks() {
        List<DoorLockInfo> doorLockInfos = new ArrayList<DoorLockInfo>();
        List<DoorLockInfo> allLocks = DoorLockInfoDao.selAllDoorLockInfos();

        // Keeps a lock only when the current user's relation row has roleType 1. Locks with no
        // relation row are dropped, whatever their type.
        for (DoorLockInfo doorLockInfo : allLocks) {
            DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao
                    .selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(),
                            doorLockInfo.getLockId());
            if (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()
                    || LockTypeUtil.isHXJ01(doorLockInfo)) {
                DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(
                        doorLockInfo.getLockId(), UserIdCache.getUserId());

                if (doorLockUserRela != null && doorLockUserRela.getRoleType() == 1) {
                    doorLockInfos.add(doorLockInfo);
                }
            } else {
                if (doorLockUserRela != null && doorLockUserRela.getRoleType() == 1) {
                    doorLockInfos.add(doorLockInfo);
                }
            }
        }

        return doorLockInfos;
    }

    /** 判断是否为自己的锁 */
    public static boolean isMyOwnerLock(long lockId) {
        boolean isOwnerLock = false;
        // Returns false when no relation row exists or its roleType is not 1. An unknown lockId
        // still reaches the relation test through the else branch.
        DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao
                .selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), lockId);

        DoorLockInfo lockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if (lockInfo != null
                && (lockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil
                        .isHXJ01(lockInfo))) {
            DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(lockId,
                    UserIdCache.getUserId());

            if (doorLockUserRela != null && doorLockUserRela.getRoleType() == 1) {
                isOwnerLock = true;
            }
        } else {
            if (doorLockUserRela != null && doorLockUserRela.getRoleType() == 1) {
                isOwnerLock = true;
            }
        }

        return isOwnerLock;
    }

    public static String getLauncherPath() {
        List<DoorLockInfo> doorLockInfos = DoorLockInfoDao.selAllDoorLockInfos();// 拥有的所有的锁信息实体集合
        // Returns null when no locks are stored, when the launcher folder is missing or empty, or
        // when no stored photo name matches a file there.
        if (doorLockInfos == null || doorLockInfos.size() == 0) {
            return null;
        }

        List<String> imgPahNames = new ArrayList<String>();
        // Same folder that dealDoorLockList downloads into.
        String launcherPath = SystemResource.getDiskCacheDir(AlvaLixApplication.getAppContext())
                + "/launcher/";
        File launcherFile = new File(launcherPath);// 加载界面的缓存目录文件
        if (launcherFile.exists()) {
            File[] launcherFiles = launcherFile.listFiles();// 文件
            if (launcherFiles != null) {
                for (int i = 0; i < launcherFiles.length; i++) {
                    imgPahNames.add(launcherFiles[i].getName());// 所有文件名存储到集合
                }
            }
        }

        if (imgPahNames.size() != 0) {
            List<String> avaliableNames = new ArrayList<String>();
            for (DoorLockInfo lockInfo : doorLockInfos) {
                String photoUrl = lockInfo.getProjectStaticPhoto();
                if (!StringUtil.isEmpty(photoUrl)) {
                    // The file name is the text after the last '/', so "img/x/a.png" gives
                    // "a.png". A URL without '/' is used whole, because lastIndexOf returns -1 and
                    // the substring starts at 0.
                    String itemName = photoUrl.substring(photoUrl.lastIndexOf("/") + 1);
                    // Matching is by exact file name, unlike the substring test in
                    // dealDoorLockList.
                    if (imgPahNames.contains(itemName)) {// 用户锁集合中的图片路径在存储该列表中
                        avaliableNames.add(itemName);
                    }
                }
            }

            int lauchSize = avaliableNames.size();
            if (lauchSize != 0) {
                // Names are not deduplicated, so a photo shared by two locks is twice as likely to
                // be chosen. With three matches, nextInt(3) yields index 0, 1 or 2.
                Random rand = new Random();
                int nextInt = rand.nextInt(lauchSize);
                return launcherPath + avaliableNames.get(nextInt);
            }
        }

        return null;
    }

    public static void dealDoorLockList() {
        List<DoorLockInfo> doorLockInfos = DoorLockInfoDao.selAllDoorLockInfos();// 拥有的所有的锁信息实体集合

        String launcherPath = SystemResource.getDiskCacheDir(AlvaLixApplication.getAppContext())
                + "/launcher/";

        // For each lock with a photo URL, the folder is listed again and the URL is tested for
        // containing any cached file name.
        if (doorLockInfos != null && doorLockInfos.size() != 0) {
            for (DoorLockInfo lockInfo : doorLockInfos) {
                String photoUrl = lockInfo.getProjectStaticPhoto();
                if (!StringUtil.isEmpty(photoUrl)) {
                    File launcherFile = new File(launcherPath);// 加载界面的缓存目录文件
                    boolean isExist = false;
                    if (launcherFile.exists()) {
                        File[] launcherFiles = launcherFile.listFiles();// 文件
                        if (launcherFiles != null) {
                            for (int i = 0; i < launcherFiles.length; i++) {
                                // This is a substring test, so a cached file named "a.png" also
                                // matches a URL ending in "ba.png".
                                if (photoUrl
                                        .contains(launcherFiles[i].getName())) {// 用户锁集合中的图片路徑在存储该列表中
                                    isExist = true;
                                    break;
                                }
                            }
                        }
                    }
                    // A lock whose photo is already cached is skipped, and the remaining locks are
                    // still checked and downloaded in this call.
                    if (isExist) {
                        continue;
                    }
                    // Saves under the name taken after the last '/', which is the same name
                    // getLauncherPath later looks for.
                    downloadImage(photoUrl, launcherPath,
                            photoUrl.substring(photoUrl.lastIndexOf("/") + 1));
                }
            }
        }
    }

    /**
     * 下载图片
     */
    private static void downloadImage(String url, final String dir, final String name) {
        // FileCallBack writes the response body to dir/name. Every callback is empty, so the
        // caller receives no result, progress or error.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(dir, name) {

            @Override
            public void onBefore(Request request, int id) {
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(File response, int id) {
            }
        });
    }

    /** key以及禁用的集合里包含了APP类型的key */
    public static boolean isAppKeyDisabled(long lockId) {
        List<DoorLockInfoNoOpenKey> noOpenKeys = DoorLockInfoNoOpenKeyDao
                .selDoorLockInfoNoOpenKeysBylockId(lockId);
        if (noOpenKeys != null) {
            for (DoorLockInfoNoOpenKey doorLockInfoNoOpenKey : noOpenKeys) {
                // 0x80 is the code getKeyType labels as APP, and such a key counts as disabled
                // when allowOpen is 0. A null or empty list returns false.
                if (doorLockInfoNoOpenKey.getKeyType() == 0x80
                        && doorLockInfoNoOpenKey.getAllowOpen() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getKeyType(int type) {
        String typeStr = "";
        // Labels come from the application context, so callers pass none.
        Context context = AlvaLixApplication.getAppContext();
        // Only these seven codes have labels; anything else, such as 3 or 16, returns an empty
        // string.
        switch (type) {

            case 1:
                typeStr = context.getString(R.string.finger);
                break;
            case 2:
                typeStr = context.getString(R.string.password);
                break;
            case 4:
                typeStr = context.getString(R.string.card);
                break;
            case 8:
                typeStr = context.getString(R.string.remote);
                break;
            case 32:
                typeStr = context.getString(R.string.mechanical);
                break;
            case 0x80:
                typeStr = context.getString(R.string.app);
                break;
            case 0x81:
                typeStr = context.getString(R.string.wechat_xcx);
                break;
        }

        return typeStr;
    }

    /**
     * 是否绑定网关锁
     * 
     * @param doorLockInfo
     * @return true:绑定网关锁 false:没有绑定网关锁
     */
    public static boolean isBindGateway(DoorLockInfo doorLockInfo) {
        if (null == doorLockInfo) {
            return false;
        }
        // Bound when a gateway id above zero is stored or weakNetwork is 1. A gatewayId of 0 or
        // below with weakNetwork 0 means unbound.
        if (doorLockInfo.getGatewayId() > 0 || doorLockInfo.getWeakNetwork() == 1) {
            return true;
        }
        return false;
    }

    public static int getReleaseType(int versionType) {
        int types = 0;
        // Listed codes map to themselves and anything else to 255: 7 returns 7, while 3 returns
        // 255.
        switch (versionType) {
            case 1:
                types = 1;
                break;
            case 2:
                types = 2;
                break;
            case 7:
                types = 7;
                break;
            case 12:
                types = 12;
                break;
            case 14:
                types = 14;
                break;
            case 15:
                types = 15;
                break;
            default:
                types = 255;
                break;
        }
        return types;
    }
}
