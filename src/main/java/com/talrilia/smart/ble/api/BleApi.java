/*
 * Static entry points that an app calls to scan for, join, connect to and command BLE door locks
 * by MAC address, with each result arriving on a listener rather than as a return value. Nearly
 * all command methods follow one shape. Each reads a stored BleAuthInfo for the MAC through
 * BleAuthDao, and when that record carries an auth code and a DNA key, it copies them into
 * BleManager's per-MAC maps via saveAuth and sends the request at once. It then starts an
 * AppLockAuthentication for the same MAC whatever the stored record held; the callback acts only
 * when the stored record was not usable, sending the request on a successful result or giving the
 * listener a failure event built from that result. Scanning and teardown methods hand off directly
 * to Scan, Scanner and BleManager.
 */
package com.talrilia.smart.ble.api;

import android.text.TextUtils;

import com.talrilia.smart.ble.core.BleJoinUp;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.IBleJoinUp;
import com.talrilia.smart.ble.core.event.AddKeyEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.DelBleDeviceEvent;
import com.talrilia.smart.ble.core.event.DelKeyEvent;
import com.talrilia.smart.ble.core.event.DelRemoteTempPswEvent;
import com.talrilia.smart.ble.core.event.EnableBleKeyEvent;
import com.talrilia.smart.ble.core.event.ModifyPasswordEvent;
import com.talrilia.smart.ble.core.event.OpenLockEvent;
import com.talrilia.smart.ble.core.event.OpenLockPreEvent;
import com.talrilia.smart.ble.core.event.ReadMotorSysParamEvent;
import com.talrilia.smart.ble.core.event.ReadSysConfigEvent;
import com.talrilia.smart.ble.core.event.ReleaseAlarmEvent;
import com.talrilia.smart.ble.core.event.SetSysParameterEvent;
import com.talrilia.smart.ble.core.event.SyncLockTimeEvent;
import com.talrilia.smart.ble.core.request.AddKey;
import com.talrilia.smart.ble.core.request.BindNbModule;
import com.talrilia.smart.ble.core.request.DelBleDevice;
import com.talrilia.smart.ble.core.request.DelKey;
import com.talrilia.smart.ble.core.request.DelRemoteTempPsw;
import com.talrilia.smart.ble.core.request.EnableBleKey;
import com.talrilia.smart.ble.core.request.GetMotorSysParameter;
import com.talrilia.smart.ble.core.request.InterruptOperation;
import com.talrilia.smart.ble.core.request.ModifyPassword;
import com.talrilia.smart.ble.core.request.OpenLock;
import com.talrilia.smart.ble.core.request.OpenLockPre;
import com.talrilia.smart.ble.core.request.ReadSysConfig;
import com.talrilia.smart.ble.core.request.ReadUnlockAmount;
import com.talrilia.smart.ble.core.request.ReleaseAlarm;
import com.talrilia.smart.ble.core.request.SetSysParameter;
import com.talrilia.smart.ble.core.request.SyncKeyLists;
import com.talrilia.smart.ble.core.request.SyncLockLogs;
import com.talrilia.smart.ble.core.request.SyncLockTime;
import com.talrilia.smart.ble.core.request.param.EnableKeyPrarm;
import com.talrilia.smart.ble.core.request.param.SetSysParam;
import com.talrilia.smart.ble.core.scan.Scan;
import com.talrilia.smart.ble.core.scan.Scanner;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.BleAuthInfo;
import com.talrilia.smart.dao.BleAuthDao;
import com.talrilia.smart.event.AppLockAuthenticationEvent;
import com.talrilia.smart.model.hsp.AppLockAuthentication;
import com.talrilia.smart.util.StringUtil;

/**
 * Declares no fields. Shared state lives in BleManager's per-MAC lock key id, auth code and DNA
 * key entries, which saveAuth fills before a request object is built, and in the OpenLock and
 * OpenLockPre singletons.
 */
public class BleApi {
    /**
     * 扫描全部门锁设备
     * @param listener
     * @param code 是否执行清空GATT的判断
     */
    public static void startScanAll(Scan.OnScanAllListener listener, int code) {
        // Hands off to the Scan singleton and passes code through unchanged; results reach the
        // caller only through the OnScanAllListener.
        Scan.getInstance().startScanAll(listener, code);
    }

    /**
     * Cancels through the same Scan singleton that startScanAll uses, so a start and its cancel
     * act on one shared instance.
     */
    public static void cancelScanAll() {
        Scan.getInstance().cancelScanAll();
    }

    /**
     * @param bluetoothMac
     * @param bleProtocolVer
     */
    public static IBleJoinUp bleJoinUp(String bluetoothMac, int bleProtocolVer, BleEventDataListener listener) {
        // Clears any DNA key cached for this MAC in BleManager first, including one that saveAuth
        // may have placed there, so no key from an earlier session stays in the map while the
        // join-up runs.
        BleManager.removeDNAKey(bluetoothMac);
        // Each call creates a new BleJoinUp. The instance is returned so the caller keeps a handle
        // on this particular join-up once startJoinUp has been started with the listener.
        IBleJoinUp bleJoinUp = new BleJoinUp();
        bleJoinUp.startJoinUp(bluetoothMac, bleProtocolVer, listener);
        return bleJoinUp;
    }

    /**
     * 删除蓝牙设备
     * @param bluetoothMac
     * @param bleProtocolVer
     * @param listener
     * @see DelBleDeviceEvent
     */
    @Deprecated
    public static void deleteBleDevice(final String bluetoothMac, final int bleProtocolVer, final BleEventDataListener listener) {
        // This is a deprecated lock removal that uses the two-path flow. A stored record with a
        // non-empty auth code and DNA key lets the DelBleDevice request go out at once; otherwise
        // the request waits for the authentication callback.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        // Both the auth code and the DNA key must be non-empty. A record that has only one of
        // them, or no record at all, leaves the flag false and defers everything to the
        // authentication callback.
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);

            // A fresh DelBleDevice is created on each call, and its listener is attached before
            // deleteBleDevice is issued.
            DelBleDevice delBleDevice = new DelBleDevice();
            delBleDevice.setEventDataListener(listener);
            delBleDevice.deleteBleDevice(bluetoothMac, bleProtocolVer);
            isOpenLock = true;
        }

        // Authentication starts even when the request has already been sent from stored data. In
        // that case its callback does nothing, because finalIsOpenLock is true.
        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        // The flag is copied into a final local because the anonymous listener can capture only
        // effectively final variables, and isOpenLock is reassigned above.
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if(!finalIsOpenLock) {
                    // Success needs all three conditions: result 0, a non-empty auth code and a
                    // non-empty AES key. For example, result 0 with an empty AES key still takes
                    // the failure branch below and reports result 0 to the listener.
                    if(event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        DelBleDevice delBleDevice = new DelBleDevice();
                        delBleDevice.setEventDataListener(listener);
                        delBleDevice.deleteBleDevice(bluetoothMac, bleProtocolVer);
                    } else {
                        // Failure is reported as a DelBleDeviceEvent carrying the MAC, the
                        // authentication serial, its result code and its error message. The caller
                        // therefore sees it on the same listener as a real delete outcome.
                        listener.eventReturned(new DelBleDeviceEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * This method skips both the stored-record check and AppLockAuthentication and sends
     * DelBleDevice directly. It neither calls saveAuth nor waits for an authentication result.
     */
    public static void deletePadLockBleDevice(String bluetoothMac, int bleProtocolVer, final BleEventDataListener listener) {
        DelBleDevice delBleDevice = new DelBleDevice();
        delBleDevice.setEventDataListener(listener);
        delBleDevice.deleteBleDevice(bluetoothMac, bleProtocolVer);
    }

    /**
     * 开锁
     * @param bluetoothMac
     * @param contentVersion 内容版本
     * @param listener
     * @see OpenLockEvent
     */
    public static void openLock(final String bluetoothMac, final double contentVersion, final BleEventDataListener listener) {
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果

        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        // Logs the stored record's lock MAC at error level before the checks below, or null when
        // no record exists.
        Logger.e("bleAuthInfo----" + (bleAuthInfo != null ? bleAuthInfo.getLockMac() : null));

        // Besides the auth code and DNA key, this check also requires a non-empty getLockMac(),
        // which saveAuth uses as the key for all three BleManager entries. A record without it
        // falls back to the authentication path.
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getLockMac()) && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            // OpenLock comes from getInstance as a shared instance, not as a new object per call
            // like most requests here. The listener is set on that shared object right before
            // openLock runs.
            OpenLock openLock = OpenLock.getInstance();
            openLock.setEventDataListener(listener);
            openLock.openLock(bluetoothMac, contentVersion);
            isOpenLock = true;
        }

        final boolean finalIsOpenLock = isOpenLock;
        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                // Only the deferred path acts here. When stored data was used, the authentication
                // outcome is ignored, including a failure.
                if(!finalIsOpenLock) {
                    if(event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        // On success, the same OpenLock singleton is fetched again and given the
                        // listener, so the request runs exactly as it does in the stored-data
                        // branch.
                        OpenLock openLock = OpenLock.getInstance();
                        openLock.setEventDataListener(listener);
                        openLock.openLock(bluetoothMac, contentVersion);
                    } else {
                        // Failure reaches the caller as an OpenLockEvent built from the
                        // authentication's serial, result and error message, so one listener
                        // handles both authentication and unlock outcomes.
                        listener.eventReturned(new OpenLockEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * Copies the lock key id, auth code and DNA key into BleManager, all keyed by the record's
     * getLockMac() rather than by the MAC the caller passed. Each caller runs it before building
     * its request object.
     */
    private static void saveAuth(BleAuthInfo bleAuthInfo) {
        BleManager.putLockKeyId(bleAuthInfo.getLockMac(), bleAuthInfo.getLockKeyId());
        BleManager.putAuthorCode(bleAuthInfo.getLockMac(), bleAuthInfo.getAuthCode());
        BleManager.putDNAKey(bleAuthInfo.getLockMac(), bleAuthInfo.getDNAKey());
    }

    /**
     * 连接门锁
     * @param bluetoothMac
     * @param listener
     * @see OpenLockPreEvent
     */
    public static void connectLock(final String bluetoothMac, final BleEventDataListener listener) {
        // Follows the same two-path flow but drives OpenLockPre, which takes only the MAC. Unlike
        // openLock, the stored-record check here does not look at getLockMac().
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            // OpenLockPre, like OpenLock, comes from getInstance, so all connectLock calls share
            // one object and the listener set on it.
            OpenLockPre openLockPre = OpenLockPre.getInstance();
            openLockPre.setEventDataListener(listener);
            openLockPre.openLockPre(bluetoothMac);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        // The anonymous listener reads bluetoothMac and listener after this method may have
        // returned, which is why those parameters are declared final.
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if(!finalIsOpenLock) {
                    if(event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        OpenLockPre openLockPre = OpenLockPre.getInstance();
                        openLockPre.setEventDataListener(listener);
                        openLockPre.openLockPre(bluetoothMac);
                    } else {
                        // On failure, the listener receives an OpenLockPreEvent carrying the
                        // authentication's serial, result and error message.
                        listener.eventReturned(new OpenLockPreEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 添加密码
     * @param bluetoothMac
     * @param keyType
     * @param password
     * @param listener
     * @see AddKeyEvent
     */
    @Deprecated
    public static void addKey(final String bluetoothMac, final int keyType, final String password, final BleEventDataListener listener) {
        // This deprecated four-argument form calls AddKey.addKey without a user id, while the
        // overload below passes addedUserId and a trailing 0.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            // A new AddKey is created each time, with the listener attached before the request is
            // issued.
            AddKey addKey = new AddKey();
            addKey.setEventDataListener(listener);
            addKey.addKey(bluetoothMac, keyType, password);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        AddKey addKey = new AddKey();
                        addKey.setEventDataListener(listener);
                        addKey.addKey(bluetoothMac, keyType, password);
                    } else {
                        // Failure surfaces as an AddKeyEvent built from the authentication's
                        // serial, result and error message.
                        listener.eventReturned(new AddKeyEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 添加密码
     * @param bluetoothMac
     * @param keyType
     * @param password
     * @param listener
     * @see AddKeyEvent
     * @param addedUserId
     */
    public static void addKey(final String bluetoothMac, final int keyType, final String password, final int addedUserId, final BleEventDataListener listener) {
        // Both request calls pass addedUserId and a fixed trailing 0 to AddKey.addKey. Whether a
        // call runs depends only on whether usable stored auth data exists, so any change to one
        // call's arguments must be made to the other as well.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            AddKey addKey = new AddKey();
            addKey.setEventDataListener(listener);
            addKey.addKey(bluetoothMac, keyType, password, addedUserId, 0);
            isOpenLock = true;
        }
        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        // The authentication is keyed only by bluetoothMac; addedUserId and password play no part
        // until the deferred AddKey call.
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        AddKey addKey = new AddKey();
                        addKey.setEventDataListener(listener);
                        addKey.addKey(bluetoothMac, keyType, password, addedUserId, 0);
                    } else {
                        listener.eventReturned(new AddKeyEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 删除密码
     * @param bluetoothMac
     * @param deleteMode     操作类型  0-普通 1-反锁(清除其他单次密码) 2-清空所有用户密码
     * @param keyType
     * @param lockKeyID
     * @param password
     * @param listener
     * @see DelKeyEvent
     */
    public static void delKey(final String bluetoothMac, final int deleteMode, final int keyType, final int lockKeyID, final String password, final int deleteAPPUserID, final BleEventDataListener listener) {
        // The public parameter order is mac, deleteMode, keyType, lockKeyID, password,
        // deleteAPPUserID. DelKey.delKey takes keyType, lockKeyID, deleteMode, deleteAPPUserID,
        // password, so both calls below reorder the arguments.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果

        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            DelKey delKey = new DelKey();
            delKey.setEventDataListener(listener);
            // Reordering example: delKey(mac, 1, 2, 7, pwd, 9, l) sends keyType 2, lockKeyID 7,
            // deleteMode 1, user id 9 and then pwd.
            delKey.delKey(bluetoothMac, keyType, lockKeyID, deleteMode, deleteAPPUserID, password);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        DelKey delKey = new DelKey();
                        delKey.setEventDataListener(listener);
                        delKey.delKey(bluetoothMac, keyType, lockKeyID, deleteMode, deleteAPPUserID, password);
                    } else {
                        // Failure arrives as a DelKeyEvent carrying the authentication's serial,
                        // result and error message.
                        listener.eventReturned(new DelKeyEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 删除密码  同步-仅删除密码
     * @param bluetoothMac
     * @param keyType
     * @param lockKeyID
     * @param listener
     */
    public static void delKey(final String bluetoothMac, final int keyType, final int lockKeyID, final BleEventDataListener listener) {
        // This sync-only overload fills the missing DelKey arguments with deleteMode 0, user id 0
        // and a null password; 0 is the ordinary mode in the full overload's documented list.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            DelKey delKey = new DelKey();
            delKey.setEventDataListener(listener);
            delKey.delKey(bluetoothMac, keyType, lockKeyID, 0, 0, null);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        DelKey delKey = new DelKey();
                        delKey.setEventDataListener(listener);
                        delKey.delKey(bluetoothMac, keyType, lockKeyID, 0, 0, null);
                    } else {
                        // Failure events use the same DelKeyEvent type as the full overload, so a
                        // listener cannot tell the two overloads apart by event type.
                        listener.eventReturned(new DelKeyEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 启用密码
     * @param bluetoothMac
     * @param prarm
     * @param listener
     * @see EnableBleKeyEvent
     */
    public static void enableKey(final String bluetoothMac, final EnableKeyPrarm.Builder prarm, final BleEventDataListener listener) {
        // The caller's EnableKeyPrarm.Builder itself is passed to EnableBleKey in both paths, not
        // a built parameter object. The callback captures that same builder reference, so changes
        // made to it before a later authentication report can be seen by the deferred request.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果

        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            EnableBleKey enableBleKey = new EnableBleKey();
            enableBleKey.setEventDataListener(listener);
            enableBleKey.enableBleKey(bluetoothMac, prarm);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        EnableBleKey enableBleKey = new EnableBleKey();
                        enableBleKey.setEventDataListener(listener);
                        enableBleKey.enableBleKey(bluetoothMac, prarm);
                    } else {
                        // Failure is reported as an EnableBleKeyEvent carrying the
                        // authentication's serial, result and error message.
                        listener.eventReturned(new EnableBleKeyEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 查询DNA信息
     * @param bluetoothMac
     * @param bleProtocolVer 蓝牙协议
     * @param listener
     * @see ReadSysConfigEvent
     */
    public static void readDnaInfo(final String bluetoothMac, final int bleProtocolVer, final ReadSysConfig.OnReadSysConfigListener listener) {
        // Takes a ReadSysConfig listener instead of a BleEventDataListener. ReadSysConfig receives
        // the listener as a call argument rather than through setEventDataListener, and results
        // arrive on onReadSysConfigResult.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            ReadSysConfig readSysConfig = new ReadSysConfig();
            readSysConfig.readSysConfig(bluetoothMac, bleProtocolVer, listener);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        ReadSysConfig readSysConfig = new ReadSysConfig();
                        readSysConfig.readSysConfig(bluetoothMac, bleProtocolVer, listener);
                    } else {
                        // This failure event carries only the MAC, serial and result; unlike the
                        // failure events in the other methods, no error message is passed.
                        listener.onReadSysConfigResult(new ReadSysConfigEvent(bluetoothMac, event.getSerial(), event.getResult()));
                    }
                }
            }
        });
    }

    /**
     * 中断蓝牙操作
     * @param bluetoothMac
     * @param listener
     */
    public static void interruptBleOper(final String bluetoothMac, final BleEventDataListener listener) {
        // InterruptOperation goes through the same stored-data or authentication choice, so even
        // an interrupt is issued only after usable auth data is found or authentication succeeds.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            InterruptOperation interruptOperation = new InterruptOperation();
            interruptOperation.setEventDataListener(listener);
            interruptOperation.InterruptOperation(bluetoothMac);
            isOpenLock = true;
        }


        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        InterruptOperation interruptOperation = new InterruptOperation();
                        interruptOperation.setEventDataListener(listener);
                        interruptOperation.InterruptOperation(bluetoothMac);
                    } else {
                        // No interrupt-specific event type is used here. Failure arrives as a
                        // plain BleBaseEvent, so a listener that checks for a subclass will not
                        // match it.
                        listener.eventReturned(new BleBaseEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 修改密码
     * @param bluetoothMac
     * @param oldPassword
     * @param newPassword
     * @param lockKeyID
     * @param listener
     * @see ModifyPasswordEvent
     */
    public static void modifyPassword(final String bluetoothMac, final String oldPassword, final String newPassword, final int lockKeyID, final BleEventDataListener listener) {
        // Both paths pass the old password, new password and lockKeyID to ModifyPassword in that
        // order; the lookup and authentication use only bluetoothMac.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            ModifyPassword modifyPassword = new ModifyPassword();
            modifyPassword.setEventDataListener(listener);
            modifyPassword.modifyPassword(bluetoothMac, oldPassword, newPassword, lockKeyID);
            isOpenLock = true;
        }


        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        ModifyPassword modifyPassword = new ModifyPassword();
                        modifyPassword.setEventDataListener(listener);
                        modifyPassword.modifyPassword(bluetoothMac, oldPassword, newPassword, lockKeyID);
                    } else {
                        // Failure is reported as a ModifyPasswordEvent carrying the
                        // authentication's serial, result and error message.
                        listener.eventReturned(new ModifyPasswordEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 更改锁体设置
     * @param lockId
     * @param bluetoothMac
     * @param setSysParam
     * @param listener
     * @see SetSysParameterEvent
     */
    public static void setSysParameter(final long lockId, final String bluetoothMac, final SetSysParam setSysParam, final BleEventDataListener listener) {
        // lockId is forwarded to SetSysParameter together with the MAC and SetSysParam. It plays
        // no part in the stored-record lookup or the authentication, which are keyed by MAC alone.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            SetSysParameter setSysParameter = new SetSysParameter();
            setSysParameter.setEventDataListener(listener);
            setSysParameter.setSysParameter(lockId, bluetoothMac, setSysParam);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        SetSysParameter setSysParameter = new SetSysParameter();
                        setSysParameter.setEventDataListener(listener);
                        setSysParameter.setSysParameter(lockId, bluetoothMac, setSysParam);
                    } else {
                        // Failure arrives as a SetSysParameterEvent carrying the authentication's
                        // serial, result and error message.
                        listener.eventReturned(new SetSysParameterEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 获取电机参数
     * @param lockId
     * @param bluetoothMac
     * @param listener
     * @see ReadMotorSysParamEvent
     */
    public static void getMotorSysParameter(final long lockId, final String bluetoothMac, final BleEventDataListener listener) {
        // As in setSysParameter, lockId is passed only to getMotorParam; the record lookup and
        // authentication depend on bluetoothMac alone.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            GetMotorSysParameter getMotorSysParameter = new GetMotorSysParameter();
            getMotorSysParameter.setEventDataListener(listener);
            getMotorSysParameter.getMotorParam(lockId, bluetoothMac);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        GetMotorSysParameter getMotorSysParameter = new GetMotorSysParameter();
                        getMotorSysParameter.setEventDataListener(listener);
                        getMotorSysParameter.getMotorParam(lockId, bluetoothMac);
                    } else {
                        // Failure arrives as a ReadMotorSysParamEvent carrying the
                        // authentication's serial, result and error message.
                        listener.eventReturned(new ReadMotorSysParamEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 删除远程密码
     * @param mac
     * @param password
     * @param listener
     * @see DelRemoteTempPswEvent
     */
    public static void delRemoteTempPsw(final String mac, final String password, final BleEventDataListener listener) {
        // Here the MAC parameter is named mac. The same value drives the lookup, the
        // authentication and the DelRemoteTempPsw request.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(mac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            DelRemoteTempPsw delRemoteTempPsw = new DelRemoteTempPsw();
            delRemoteTempPsw.setEventDataListener(listener);
            delRemoteTempPsw.delRemoteTempPsw(mac, password);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(mac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        DelRemoteTempPsw delRemoteTempPsw = new DelRemoteTempPsw();
                        delRemoteTempPsw.setEventDataListener(listener);
                        delRemoteTempPsw.delRemoteTempPsw(mac, password);
                    } else {
                        // Failure arrives as a DelRemoteTempPswEvent carrying the authentication's
                        // serial, result and error message.
                        listener.eventReturned(new DelRemoteTempPswEvent(mac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 同步锁端时间
     * @param mac
     * @param bleProtocolVer
     * @param listener
     * @see SyncLockTimeEvent
     */
    public static void syncLockTime(final String mac, final int bleProtocolVer, final BleEventDataListener listener) {
        // bleProtocolVer is forwarded only to SyncLockTime; neither the lookup nor the
        // authentication depends on it.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(mac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            SyncLockTime syncLockTime = new SyncLockTime();
            syncLockTime.setEventDataListener(listener);
            syncLockTime.syncLockTime(mac, bleProtocolVer);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(mac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        SyncLockTime syncLockTime = new SyncLockTime();
                        syncLockTime.setEventDataListener(listener);
                        syncLockTime.syncLockTime(mac, bleProtocolVer);
                    } else {
                        // Failure arrives as a SyncLockTimeEvent carrying the authentication's
                        // serial, result and error message.
                        listener.eventReturned(new SyncLockTimeEvent(mac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 解除报警
     * @param bluetoothMac
     * @param releaseType 解除报警类型  0-指定报警  1-解除所有报警
     * @param bleProtocolVer
     * @param listener
     * @see ReleaseAlarmEvent
     */
    public static void releaseAlarm(final String bluetoothMac, final int releaseType, final int bleProtocolVer, final BleEventDataListener listener) {
        // releaseType and then bleProtocolVer are passed to ReleaseAlarm in that order in both
        // paths.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            ReleaseAlarm releaseAlarm = new ReleaseAlarm();
            releaseAlarm.setEventDataListener(listener);
            releaseAlarm.releaseAlarm(bluetoothMac, releaseType, bleProtocolVer);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        ReleaseAlarm releaseAlarm = new ReleaseAlarm();
                        releaseAlarm.setEventDataListener(listener);
                        releaseAlarm.releaseAlarm(bluetoothMac, releaseType, bleProtocolVer);
                    } else {
                        // Failure arrives as a ReleaseAlarmEvent carrying the authentication's
                        // serial, result and error message.
                        listener.eventReturned(new ReleaseAlarmEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 读取未上报开锁事件
     * @param bluetoothMac
     * @param listener
     */
    public static void readUnlockAmount(final String bluetoothMac, final BleEventDataListener listener) {
        // ReadUnlockAmount needs only the MAC. The choice between stored data and the
        // authentication callback works the same way as in the other commands.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            ReadUnlockAmount readUnlockAmount = new ReadUnlockAmount();
            readUnlockAmount.setEventDataListener(listener);
            readUnlockAmount.readUnlockAmount(bluetoothMac);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        ReadUnlockAmount readUnlockAmount = new ReadUnlockAmount();
                        readUnlockAmount.setEventDataListener(listener);
                        readUnlockAmount.readUnlockAmount(bluetoothMac);
                    } else {
                        listener.eventReturned(new ReleaseAlarmEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 同步所有日志
     * @param bluetoothMac
     * @param startNum  读取的开始序号
     * @param readCnt  读取的日志条数
     * @param listener
     */
    public static void syncLockLogs(final String bluetoothMac, final int startNum, final int readCnt, final BleEventDataListener listener) {
        // startNum and readCnt pass straight through to SyncLockLogs with no range check here. For
        // example, a readCnt of 0 or a negative startNum reaches the request unchanged.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            SyncLockLogs syncLockLogs = new SyncLockLogs();
            syncLockLogs.setEventDataListener(listener);
            syncLockLogs.syncLockLogs(bluetoothMac, startNum, readCnt);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        SyncLockLogs syncLockLogs = new SyncLockLogs();
                        syncLockLogs.setEventDataListener(listener);
                        syncLockLogs.syncLockLogs(bluetoothMac, startNum, readCnt);
                    } else {
                        listener.eventReturned(new ReleaseAlarmEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 同步钥匙列表
     * @param bluetoothMac
     * @param statue
     * @param lastSyncTimestamp    上次同步时间戳
     */
    public static void syncKeyLists(final String bluetoothMac, final int statue, final int lastSyncTimestamp, final BleEventDataListener listener) {
        // statue and the int lastSyncTimestamp are passed unchanged to SyncKeyLists; this method
        // does no conversion or validation.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            SyncKeyLists syncKeyLists = new SyncKeyLists();
            syncKeyLists.setEventDataListener(listener);
            syncKeyLists.syncKeyLists(bluetoothMac, statue, lastSyncTimestamp);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        SyncKeyLists syncKeyLists = new SyncKeyLists();
                        syncKeyLists.setEventDataListener(listener);
                        syncKeyLists.syncKeyLists(bluetoothMac, statue, lastSyncTimestamp);
                    } else {
                        listener.eventReturned(new ReleaseAlarmEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 绑定RF模块
     * @param bluetoothMac
     * @param bleProtocolVer
     * @param code
     * @param listener
     */
    public static void bindRFModule(final String bluetoothMac, final int bleProtocolVer, final String code, final BleEventDataListener listener) {
        // Drives BindNbModule, passing bleProtocolVer and code through unchanged in both paths.
        boolean isOpenLock = false;   // 本地已有授权信息时直接执行，不再使用鉴权结果
        BleAuthInfo bleAuthInfo = BleAuthDao.selBleAuthByLockMac(bluetoothMac);
        if(bleAuthInfo != null && !TextUtils.isEmpty(bleAuthInfo.getAuthCode()) && !TextUtils.isEmpty(bleAuthInfo.getDNAKey())) {
            saveAuth(bleAuthInfo);
            BindNbModule bindNbModule = new BindNbModule();
            bindNbModule.setEventDataListener(listener);
            bindNbModule.bindNbModule(bluetoothMac, bleProtocolVer, code);
            isOpenLock = true;
        }

        AppLockAuthentication appLockAuthentication = new AppLockAuthentication();
        final boolean finalIsOpenLock = isOpenLock;
        appLockAuthentication.appLockAuthentication(bluetoothMac, new AppLockAuthentication.OnAppLockAuthenticationListener() {
            @Override
            public void onAppLockAuthenticationResult(AppLockAuthenticationEvent event) {
                if (!finalIsOpenLock) {
                    // As in the other callbacks, a result of 0 still fails this check when the
                    // auth code or the AES key comes back empty.
                    if (event.getResult() == 0 && !StringUtil.isEmpty(event.getAuthCode()) && !StringUtil.isEmpty(event.getAesKey())) {
                        BindNbModule bindNbModule = new BindNbModule();
                        bindNbModule.setEventDataListener(listener);
                        bindNbModule.bindNbModule(bluetoothMac, bleProtocolVer, code);
                    } else {
                        listener.eventReturned(new ReleaseAlarmEvent(bluetoothMac, event.getSerial(), event.getResult(), event.getErrorMessage()));
                    }
                }
            }
        });
    }

    /**
     * 清除蓝牙GATT连接
     */
    public static void clearAllBle() {
        // Calls BleManager.clearGattMap without a MAC, so it is not limited to one lock. Unlike
        // disconnect, it does not stop the Scanner.
        BleManager.clearGattMap();
    }

    /**
     * 手动断开连接
     * @param bluetoothMac
     */
    public static void disconnect(String bluetoothMac) {
        // Stops the Scanner singleton before the per-MAC disconnect. This is Scanner, not the Scan
        // class that startScanAll and cancelScanAll use.
        Scanner.getInstance().stopScan();
        BleManager.disconnect(bluetoothMac);
    }

}
