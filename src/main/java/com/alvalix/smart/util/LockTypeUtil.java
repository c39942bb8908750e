/*
 * Classifies door locks from DoorLockInfo. The lock type decides whether a lock counts as HXJ01,
 * and for the mixed, access and pad types the RF module type then selects Cat1, NB-IoT, Wi-Fi or
 * gateway-capable Bluetooth. Most predicates go through getHXJ01RFModuleType and the three
 * int-based isHXJ...Type checks. They then add a registration flag (rfConnect or nbConnect equal
 * to 1 or 0) or LockUtil.isBindGateway. The label builders test these cases in a fixed order, so
 * each lock gets exactly one prefix. The class holds no state, and the private constructor blocks
 * instances.
 */
package com.alvalix.smart.util;

import android.content.Context;

import com.alvalix.smart.R;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.util.PhoneUtil;

/**
 * 锁型号工具类
 */
public class LockTypeUtil {

    private LockTypeUtil() {

    }

    /** BLE_433锁 */
    public static final int BLE_433 = 0;
    /** NB锁 */
    public static final int BLE_NB = 5;
    /** BLE_915锁 */
    public static final int BLE_915 = 12;

    /** 仅蓝牙的射频模块类型 */
    public static final int BLE_ONLY = 255;

    /**
     * Model codes returned by getHXJ01LockType; the suffix names the network path chosen there.
     */
    public static final String LOCKTYPE_HXJ01 = "HXJ01";
    public static final String LOCKTYPE_HXJ01_CAT1 = "HXJ01_CAT1";
    public static final String LOCKTYPE_HXJ01_NB = "HXJ01_NB";
    public static final String LOCKTYPE_HXJ01_WIFI = "HXJ01_WIFI";
    public static final String LOCKTYPE_HXJ01_GW = "HXJ01_GW";

    /**
     * 获取HXJ01 的射频模块类型
     */
    public static int getHXJ01RFModuleType(DoorLockInfo doorLockInfo) {

        // Only the mixed, access and pad lock types carry an RF module type here. Every other type
        // yields -1, including BLE_Elevator_Control, which isHXJ01 does accept. Since -1 matches
        // none of the module codes tested in this class, every RF-based check returns false for
        // such locks. doorLockInfo must be non-null.
        if ((doorLockInfo.getLockType() == LockType.BLE_MIX_LOCK.value() || doorLockInfo.getLockType() == LockType.BLE_ACCESS_LOCK.value()|| doorLockInfo.getLockType() == LockType.BLE_PAD_LOCK.value())) {
            return doorLockInfo.getRFModuleType();
        }
        return -1;
    }

    /**
     * 是否HXJ01 433 蓝牙锁
     */
    public static boolean isHXJ433(DoorLockInfo doorLockInfo) {
        return getHXJ01RFModuleType(doorLockInfo) == BLE_433;
    }

    /**
     * 是否HXJ01 WiFi 锁
     */
    public static boolean isHXJ01WiFi(DoorLockInfo doorLockInfo) {
        return isHXJWiFiType(getHXJ01RFModuleType(doorLockInfo));
    }

    /**
     * 是否HXJ01 WiFi 锁 已注册
     */
    public static boolean isHXJ01WiFiRegist(DoorLockInfo doorLockInfo) {
        // Registered means rfConnect equals 1, and unregistered means it equals 0. Any other value
        // makes both checks false, so a lock with rfConnect 2 is neither.
        return isHXJ01WiFi(doorLockInfo) && (doorLockInfo.getRfConnect() == 1);
    }

    /**
     * 是否HXJ01 WiFi 锁 未注册
     */
    public static boolean isHXJ01WiFiUnRegist(DoorLockInfo doorLockInfo) {
        return isHXJ01WiFi(doorLockInfo) && (doorLockInfo.getRfConnect() == 0);
    }

    /**
     * 是否NB-IoT或WiFi锁
     */
    public static boolean isHXJNBIoTOrWiFiType(int RFModuleType) {
        // Example: module type 8 passes through isHXJWiFiType and type 9 through isHXJNBIoTType,
        // while type 11 (Cat1) returns false.
        return isHXJNBIoTType(RFModuleType) || isHXJWiFiType(RFModuleType);
    }

    /**
     * 是否HXJ01 NB 锁
     */
    public static boolean isHXJ01NB(DoorLockInfo doorLockInfo) {
        return isHXJNBIoTType(getHXJ01RFModuleType(doorLockInfo));
    }

    /**
     * 是否HXJ01 NB 锁 已注册
     */
    public static boolean isHXJ01NBRegist(DoorLockInfo doorLockInfo) {
        return isHXJ01NB(doorLockInfo) && (doorLockInfo.getNbConnect() == 1);
    }

    /**
     * 是否HXJ01 NB 锁 未注册
     */
    public static boolean isHXJ01NBUnRegist(DoorLockInfo doorLockInfo) {
        return isHXJ01NB(doorLockInfo) && (doorLockInfo.getNbConnect() == 0);
    }

    /**
     * 是否HXJ01 Cat1 锁
     */
    public static boolean isHXJCat1(DoorLockInfo doorLockInfo) {
        return isHXJCat1Type(getHXJ01RFModuleType(doorLockInfo));
    }

    /**
     * 是否HXJ01 Cat1 锁 已注册
     */
    public static boolean isHXJCat1Regist(DoorLockInfo doorLockInfo) {
        // Cat1 registration reads the nbConnect field, the same flag the NB checks use. 1 counts
        // as registered, 0 as unregistered, and other values as neither.
        return isHXJCat1(doorLockInfo) && (doorLockInfo.getNbConnect() == 1);
    }

    /**
     * 是否HXJ01 Cat1 锁 未注册
     */
    public static boolean isHXJCat1UnRegist(DoorLockInfo doorLockInfo) {
        return isHXJCat1(doorLockInfo) && (doorLockInfo.getNbConnect() == 0);
    }

    /**
     * 是否HXJ01锁
     * 
     * @param doorLockInfo
     * @return true:是HXJ01锁；false:不是HXJ01锁
     */
    public static boolean isHXJ01(DoorLockInfo doorLockInfo) {
        int mLockType = doorLockInfo.getLockType();
        return isHXJ01(mLockType);
    }

    /**
     * 是否HXJ01锁
     */
    public static boolean isHXJ01(int mLockType) {
        // Wider than getHXJ01RFModuleType: elevator control counts as HXJ01 here but gets no RF
        // module type there.
        if (mLockType == LockType.BLE_MIX_LOCK.value() || (mLockType == LockType.BLE_ACCESS_LOCK.value())|| (mLockType == LockType.BLE_PAD_LOCK.value()) || (mLockType == LockType.BLE_Elevator_Control.value())) {
            return true;
        }
        return false;
    }

    public static boolean isBLE(DoorLockInfo doorLockInfo) {
        // Accepts the four HXJ01 types plus BLUE_TOOTH_LOCK, so the result equals isHXJ01 ||
        // isTXBLE.
        if (doorLockInfo.getLockType() == LockType.BLE_MIX_LOCK.value()
                || doorLockInfo.getLockType() == LockType.BLE_PAD_LOCK.value()
                || doorLockInfo.getLockType() == LockType.BLE_ACCESS_LOCK.value()
                || doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()
                || (doorLockInfo.getLockType() ==LockType.BLE_Elevator_Control.value())) {
            return true;
        }
        return false;
    }

    public static boolean isTXBLE(DoorLockInfo doorLockInfo) {
        // True only for the BLUE_TOOTH_LOCK type, which isHXJ01 excludes.
        if (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()) {
            return true;
        }
        return false;
    }

    /**
     * 是否支持绑定网关
     * 
     * @param doorLockInfo
     * @return
     */
    public static boolean isSupportBindHXJGateway(DoorLockInfo doorLockInfo) {
        // Gateway binding is possible for Bluetooth-only (255), 433 and 915 modules; network
        // modules such as Cat1, NB or Wi-Fi return false. The module type is recomputed for each
        // comparison, which only reads fields.
        if (getHXJ01RFModuleType(doorLockInfo) == BLE_ONLY || getHXJ01RFModuleType(doorLockInfo) == BLE_433 || getHXJ01RFModuleType(doorLockInfo) == BLE_915) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否未绑定网关
     * 
     * @param doorLockInfo
     * @return
     */

    public static boolean isNotBindHXJGatewayLock(DoorLockInfo doorLockInfo) {
        // Requires gateway capability and no binding as LockUtil.isBindGateway defines it:
        // gatewayId not above zero and weakNetwork not 1.
        return isSupportBindHXJGateway(doorLockInfo) && !LockUtil.isBindGateway(doorLockInfo);
    }

    /**
     * 是否绑定网关锁
     * 
     * @param doorLockInfo
     * @return true:绑定网关锁 false:没有绑定网关锁
     */
    public static boolean isBindHXJGatewayLock(DoorLockInfo doorLockInfo) {
        return isSupportBindHXJGateway(doorLockInfo) && LockUtil.isBindGateway(doorLockInfo);
    }

    /**
     * 是否实现联网蓝牙锁或网关蓝牙锁
     * 
     * @param doorLockInfo
     * @return true:实现联网蓝牙锁或网关蓝牙锁 false:没有实现联网蓝牙锁或网关蓝牙锁
     */
    public static boolean isHXJ01RegisterNet(DoorLockInfo doorLockInfo) {
        // Checks a bound gateway first, then registered Cat1, NB and Wi-Fi. A lock with none of
        // these links returns false, for example an unregistered NB lock.
        if (LockTypeUtil.isBindHXJGatewayLock(doorLockInfo)) {
            return true;
        }
        if (LockTypeUtil.isHXJCat1Regist(doorLockInfo)) {
            return true;
        }
        if (LockTypeUtil.isHXJ01NBRegist(doorLockInfo)) {
            return true;
        }
        if (LockTypeUtil.isHXJ01WiFiRegist(doorLockInfo)) {
            return true;
        }
        return false;
    }

    public static String getHXJ01LockType(DoorLockInfo doorLockInfo) {
        // Cat1 and NB win here even when unregistered, whereas the gateway case needs a bound
        // gateway and Wi-Fi needs rfConnect 1. Example: module type 4 with rfConnect 0 and no
        // gateway falls through to plain HXJ01.
        if (LockTypeUtil.isHXJCat1(doorLockInfo)) {
            return LockTypeUtil.LOCKTYPE_HXJ01_CAT1;
        } else if (LockTypeUtil.isHXJ01NB(doorLockInfo)) {
            return LockTypeUtil.LOCKTYPE_HXJ01_NB;
        } else if (LockTypeUtil.isBindHXJGatewayLock(doorLockInfo)) {
            return LockTypeUtil.LOCKTYPE_HXJ01_GW;
        } else if (LockTypeUtil.isHXJ01WiFiRegist(doorLockInfo)) {
            return LockTypeUtil.LOCKTYPE_HXJ01_WIFI;
        } else {
            return LockTypeUtil.LOCKTYPE_HXJ01;
        }
    }

    /**
     * 判断是否老型号(单人锁或情侣锁)临时密码
     * 
     * @param doorLockInfo
     * @return
     */
    public static boolean isOldTempKeySingle(DoorLockInfo doorLockInfo) {
        // Tests a single bit of lockConfig: a config of 0x0801 returns true and 0x07FF returns
        // false.
        if ((doorLockInfo.getLockConfig() & 0x0800) == 0x0800) {
            return true;
        }
        return false;
    }

    public static String getHXJ01LockTypeStr(Context context, DoorLockInfo doorLockInfo,
            int action) {
        String str = "";
        // Unlike getHXJ01LockType, every prefix here needs registration or a bound gateway, so an
        // unregistered Cat1 lock gets an empty prefix. The fixed prefixes end with a space so the
        // action word can follow.
        if (LockTypeUtil.isHXJCat1Regist(doorLockInfo)) {
            str = "4G ";
        } else if (LockTypeUtil.isHXJ01NBRegist(doorLockInfo)) {
            str = "NB-IoT ";
        } else if (LockTypeUtil.isBindHXJGatewayLock(doorLockInfo)) {
            str = context.getString(R.string.gate_way);
            // The localized gateway word gets a trailing space only when PhoneUtil.isCN returns
            // false, separating it from the action word.
            if (!PhoneUtil.isCN(context)) {
                str += " ";
            }
        } else if (LockTypeUtil.isHXJ01WiFiRegist(doorLockInfo)) {
            str = "Wi-Fi ";
        }

        // action selects the verb: 0 gives the prefix only, 1 send, 2 delete, 3 thaw, 4 freeze and
        // 5 change; any other value also returns just the prefix. Example: a registered Wi-Fi lock
        // with action 2 gives "Wi-Fi " followed by the delete string.
        if (action == 0) {
            return str;
        }

        if (action == 1) {
            return str + context.getString(R.string.send);
        }

        if (action == 2) {
            return str + context.getString(R.string.delete);
        }

        if (action == 3) {
            return str + context.getString(R.string.thaw);
        }

        if (action == 4) {
            return str + context.getString(R.string.freeze);
        }

        if (action == 5) {
            return str + context.getString(R.string.change);
        }

        return str;
    }

    public static String getLockModelStr(Context context, DoorLockInfo doorLockInfo) {
        String str = "";
        // Describes capability rather than current connection. The gateway word appears for any
        // gateway-capable module even without a bound gateway, and Wi-Fi ignores rfConnect. Locks
        // outside the RF-typed HXJ01 group get an empty string.
        if (LockTypeUtil.isHXJCat1(doorLockInfo)) {
            str = "4G ";
        } else if (LockTypeUtil.isHXJ01NB(doorLockInfo)) {
            str = "NB-IoT ";
        } else if (LockTypeUtil.isSupportBindHXJGateway(doorLockInfo)) {
            str = context.getString(R.string.gate_way);
            if (!PhoneUtil.isCN(context)) {
                str += " ";
            }
        } else if (LockTypeUtil.isHXJ01WiFi(doorLockInfo)) {
            str = "Wi-Fi ";
        }

        return str;
    }

    /**
     * 是否HXJ01 蓝牙锁搭配网关
     * 
     * @param doorLockInfo
     * @return
     */
    public static boolean isHXJ01BLEWithGWOnline(DoorLockInfo doorLockInfo) {
        // Gives the same result as isBindHXJGatewayLock, with the gatewayId and weakNetwork test
        // written inline.
        return (getHXJ01RFModuleType(doorLockInfo) == BLE_ONLY || getHXJ01RFModuleType(doorLockInfo) == BLE_433 || getHXJ01RFModuleType(doorLockInfo) == BLE_915)
                && (doorLockInfo.getGatewayId() > 0 || doorLockInfo.getWeakNetwork() == 1);
    }

    /**
     * 是否CAT1锁
     */
    public static boolean isHXJCat1Type(int RFModuleType) {
        // Module type 11 is the only code treated as Cat1.
        return RFModuleType == 11;
    }

    /**
     * 是否NB-IoT锁
     */
    public static boolean isHXJNBIoTType(int RFModuleType) {
        // Three module codes count as NB-IoT, and 5 also equals BLE_NB.
        return RFModuleType == 5 || RFModuleType == 9 || RFModuleType == 10;
    }

    /**
     * 是否WiFi锁
     */
    public static boolean isHXJWiFiType(int RFModuleType) {
        // Module codes 4 and 8 count as Wi-Fi.
        return RFModuleType == 4 || RFModuleType == 8;
    }
}
