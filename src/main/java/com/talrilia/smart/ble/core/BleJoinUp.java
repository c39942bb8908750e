/*
 * Joins a BLE door lock by chaining asynchronous requests, each started from the previous one's
 * callback, then registering the lock with the server and reporting one final event to the
 * caller's listener. With protocol version 0, the device add result feeds reads of the system
 * config, system parameters, firmware version and hardware version. Any other version uses the
 * second add request, whose DNA data already holds the versions, and reads motor parameters only
 * when the lock reports them. Both paths build a DoorLockInfoBase and an auth-code list and go
 * through the same server-add step. Every callback checks the shared isCancel flag first.
 */
package com.talrilia.smart.ble.core;

import android.text.TextUtils;

import com.talrilia.smart.ble.api.BleApi;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.bean.DNAInfo;
import com.talrilia.smart.ble.bean.MotorSysParam;
import com.talrilia.smart.ble.bean.SysConfig;
import com.talrilia.smart.ble.bean.SysParam;
import com.talrilia.smart.ble.core.event.AddBleDeviceEvent;
import com.talrilia.smart.ble.core.event.AddBleDeviceEvent2;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.CheckLockInitInfoEvent;
import com.talrilia.smart.ble.core.event.ReadMotorSysParamEvent;
import com.talrilia.smart.ble.core.event.ReadSysConfigEvent;
import com.talrilia.smart.ble.core.event.ReadSysParamEvent;
import com.talrilia.smart.ble.core.request.AddBleDevice;
import com.talrilia.smart.ble.core.request.AddBleDevice2;
import com.talrilia.smart.ble.core.request.CheckLockInitInfo;
import com.talrilia.smart.ble.core.request.GetMotorSysParameter;
import com.talrilia.smart.ble.core.request.ReadSysConfig;
import com.talrilia.smart.ble.core.request.ReadSysParam;
import com.talrilia.smart.ble.core.request.ota.ReadFirmwareVersion;
import com.talrilia.smart.ble.core.request.ota.ReadHardwareVersion;
import com.talrilia.smart.ble.util.ByteUtil;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.AuthCode;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppAddBluetoothDoorLockEvent;
import com.talrilia.smart.hsjble.module.data.DnaInfo;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.hsp.AppAddBluetoothDoorLock;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds no per-join data besides the two fields; all intermediate results travel as final
 * parameters captured by the anonymous listeners, so each step sees exactly what the previous step
 * produced.
 */
public class BleJoinUp implements IBleJoinUp {
    /**
     * Set by cancelJoinUp and checked at the top of every callback; once true, each later callback
     * returns without notifying the listener, so a cancelled join ends silently. Nothing in this
     * class resets it to false.
     */
    private boolean isCancel;
    /**
     * Copied into every DoorLockInfoBase this class builds; nothing shown here assigns it, so it
     * carries whatever value the field holds when the info base is built.
     */
    private int chipType;

    /**
     * Chooses the join path by protocolVer: 0 runs AddBleDevice, which yields a DNAInfo, and any
     * other value runs AddBleDevice2, which yields a DnaInfo. On an add failure the add event
     * itself is handed to the listener unchanged.
     */
    @Override
    public void startJoinUp(final String mac, int protocolVer, final BleEventDataListener listener) {
        // A lock being added has no author code yet; one kept for its mac from before is stale,
        // so the steps up to the new code's arrival run on the add's unauthorized session.
        BleManager.putAuthorCode(mac, null);

        if (protocolVer == 0)//进入设备添加流程
        {
            AddBleDevice addBleDevice = new AddBleDevice();
            addBleDevice.addBleDevice(mac, new AddBleDevice.OnAddBleDeviceListener() {
                @Override
                public void onAddBleDeviceResult(AddBleDeviceEvent event) {
                    // A cancel issued while the add request was in flight stops the chain here,
                    // before any further BLE traffic.
                    if (isCancel) {
                        return;
                    }
                    Logger.d("添加蓝牙设备结果：1" + event.getResult());

                    // Both a zero result and a non-null info are required; a zero result with null
                    // info is treated as a failure and reported through the same event.
                    if (event.getResult() == 0 && event.getInfo() != null) {
                        final DNAInfo info = event.getInfo();
                        try {
                            // Pauses the thread delivering this callback for two seconds before
                            // the next request is sent. A cancel during the pause does not stop
                            // readSysConfig from being sent; only its result is then ignored.
                            Thread.sleep(2 * 1000);
                        } catch (InterruptedException e) {
                        }

                        // Continues the protocol-0 path; the DNAInfo and mac are carried forward
                        // because the later steps need its keys, auth codes and tag.
                        readSysConfig(info, mac, listener);
                    } else {
                        Logger.d("添加蓝牙设备失败：" + event.getErrorMessage());
                        listener.eventReturned(event);
                    }
                }
            });
        } else
            {
                // Non-zero protocol versions take this path, whose DnaInfo supplies hex-string
                // fields that later steps parse themselves.
                AddBleDevice2 addBleDevice2 = new AddBleDevice2();
                addBleDevice2.addBleDevice2(mac, new AddBleDevice2.OnAddBleDeviceListener() {
                    @Override
                    public void onAddBleDeviceResult(AddBleDeviceEvent2 event) {
                        if (isCancel) {
                            return;
                        }
                        Logger.d("添加蓝牙设备结果2：" + event.getResult());

                        // Same success rule as the first path: result 0 and a non-null DnaInfo,
                        // otherwise the add event goes straight to the listener.
                        if (event.getResult() == 0 && event.getInfo() != null) {
                            final DnaInfo info2 = event.getInfo();

                            try {
                                // Same two-second pause as the first path, taken before the system
                                // parameter read.
                                Thread.sleep(2 * 1000);
                            } catch (InterruptedException e) {
                            }
                            readSysParamHxj(mac, info2, listener);

                        } else {
                            Logger.d("添加蓝牙设备失败：" + event.getErrorMessage());
                            listener.eventReturned(event);
                        }
                    }
                });
            }
    }


    /**
     * Reads the lock's system config and branches three ways: success continues to the parameter
     * read, result 322 switches to the old-lock registration built only from DNAInfo, and any
     * other result ends the join with the config event.
     */
    private void readSysConfig(final DNAInfo info, final String mac, final BleEventDataListener listener) {
        ReadSysConfig readSysConfig = new ReadSysConfig();
        readSysConfig.readSysConfig(mac, 0, new ReadSysConfig.OnReadSysConfigListener() {
            @Override
            public void onReadSysConfigResult(ReadSysConfigEvent event) {
                if (isCancel) {
                    return;
                }
                Logger.d("读取系统配置信息结果：" + event.getResult());
                // A zero result with a null SysConfig falls through to the generic failure branch,
                // not the 322 branch.
                if (event.getResult() == 0 && event.getSysConfig() != null) {
                    final SysConfig sysConfig = event.getSysConfig();

                    try {
                        // One-second pause on the callback thread before the parameter read; as
                        // with the earlier pause, a cancel during it is only seen by the next
                        // callback.
                        Thread.sleep(1 * 1000);
                    } catch (InterruptedException e) {
                    }

                    // Hands both the config and the DNA info forward because buildDoorLockInfoBase
                    // takes fields from each.
                    readSysParam(sysConfig, mac, info, listener);

                } else if (event.getResult() == 322) {
                    //超时，以旧门锁形式向服务器添加蓝牙联网设备
                    Logger.d("读取系统配置信息超时，以旧门锁形式向服务器添加蓝牙联网设备");
                    // The old-lock info base holds only fixed values plus the DNA tag, SDID and
                    // SPID; no SysConfig or SysParam exists on this branch.
                    final DoorLockInfoBase doorLockInfoBase = new DoorLockInfoBase();
                    buildOldDoorLockInfoBase(doorLockInfoBase, info);
                    String dnaKey = info.getDNAKey();
                    // The DNA key and root auth code are stored under the mac before any server
                    // call, so they stay stored even if a later step fails.
                    BleManager.putDNAKey(mac, dnaKey);
                    BleManager.putAuthorCode(mac, info.getAuthorizedRoot());

                    // Auth codes are listed in a fixed order with types 1, 2 and 3 for root, user
                    // and temporary IDs; this matches the list built in ReadFirmwareVer, except
                    // that this branch does not pass through it.
                    AuthCode authCode = new AuthCode(info.getAuthorizedRoot(), 1);
                    AuthCode authCode1 = new AuthCode(info.getAuthorizedUser(), 2);
                    AuthCode authCode2 = new AuthCode(info.getTemporaryAuthorizedID(), 3);

                    List<AuthCode> listCode = new ArrayList<>();
                    listCode.add(authCode);
                    listCode.add(authCode1);
                    listCode.add(authCode2);

                    final DoorLockAuthCode doorLockAuthCode = new DoorLockAuthCode(dnaKey, listCode);

                    // Re-implements the firmware read of ReadFirmwareVer inline because this
                    // branch has no SysParam event to pass it; the success case joins the same
                    // hardware read.
                    ReadFirmwareVersion readFirmwareVersion = new ReadFirmwareVersion();
                    readFirmwareVersion.doRead(mac, new ReadFirmwareVersion.OnReadFirmwareListener() {
                        @Override
                        public void onReadResult(int result, String firmwareVersion, String errorMessage) {
                            if (isCancel) {
                                return;
                            }
                            // A non-zero result and an empty version string are both failures; on
                            // either, the lock is sent a CheckLockInitInfo with false and no
                            // listener, and the caller gets a plain event carrying the read's
                            // result code and message.
                            if (result != 0 || TextUtils.isEmpty(firmwareVersion)) {

                                Logger.d("读取固件版本失败：" + errorMessage);
                                CheckLockInitInfo checkLockInitInfo = new CheckLockInitInfo();
                                checkLockInitInfo.checkLockInitInfo(mac, doorLockInfoBase.getBleProtocolVer(),
                                        false, "2018-04-13 15:25:14", null);
                                listener.eventReturned(new BleBaseEvent(mac, -1,
                                        result, errorMessage));

                                return;
                            }
                            // Success continues with the firmware string, the fixed old-lock info
                            // base and the auth codes; the hardware read decides whether the
                            // server call happens.
                            ReadHardWareVer(firmwareVersion, mac, listener, doorLockInfoBase, doorLockAuthCode);
                        }
                    });

                } else {
                    // Covers every other non-zero result as well as a zero result with a null
                    // SysConfig.
                    Logger.d("读取系统配置信息失败：" + event.getErrorMessage());
                    listener.eventReturned(event);
                }
            }
        });
    }

    /**
     * Second-path parameter read; the protocol version comes from the DNA info as hex, so "0A" is
     * sent as 10, and a non-hex string throws NumberFormatException inside this method before any
     * request is made.
     */
    private void readSysParamHxj(final String mac, final DnaInfo info2, final BleEventDataListener listener) {
        ReadSysParam readSysParam = new ReadSysParam();
        readSysParam.readSysParam(mac, Integer.parseInt(info2.getProtocolVer(),16), new ReadSysParam.OnReadSysParamListener() {
            @Override
            public void onReadSysParamResult(final ReadSysParamEvent event) {
                if (isCancel) {
                    return;
                }
                Logger.d("读取系统参数结果：" + event.getResult());
                if (event.getResult() == 0 && event.getSysParam() != null) {

                    // Motor parameters are fetched only when the motor menu function is non-empty
                    // and the driver mode parses as hex 1, for example "01"; with "02", or an
                    // empty menu function, the motor read is skipped and null is passed on. An
                    // empty menu function short-circuits before the mode is parsed.
                    if (TextUtils.isEmpty(info2.getMotorSetMenuFunction())
                            || Integer.parseInt(info2.getMotorDriverMode(), 16) != 1) {
                        ReadFirmwareVer2(event, info2, null, mac, listener);
                    } else {
                        // The listener is attached before getMotorParam is called, so the result
                        // cannot arrive before a listener exists.
                        GetMotorSysParameter motorSysParameter = new GetMotorSysParameter();
                        motorSysParameter.setEventDataListener(new BleEventDataListener() {
                            @Override
                            public void eventReturned(BleBaseEvent baseEvent) {
                                if (isCancel) {
                                    return;
                                }
                                // Only a ReadMotorSysParamEvent with result 0 and non-null params
                                // moves the join on to ReadFirmwareVer2; the outer parameter event
                                // is reused from the enclosing callback.
                                if (baseEvent instanceof ReadMotorSysParamEvent) {
                                    ReadMotorSysParamEvent motorEvent = (ReadMotorSysParamEvent) baseEvent;
                                    MotorSysParam motorSysParam = motorEvent.getSysParam();
                                    if (motorEvent.getResult() == 0 && motorSysParam != null) {
                                        ReadFirmwareVer2(event, info2, motorSysParam, mac, listener);
                                    } else {
                                        listener.eventReturned(baseEvent);
                                    }
                                } else {
                                    listener.eventReturned(baseEvent);
                                }
                            }
                        });
                        // Starts the motor read; completion arrives only through the listener set
                        // above.
                        motorSysParameter.getMotorParam(mac);
                    }
                } else {
                    Logger.d("读取系统参数失败：" + event.getErrorMessage());
                    listener.eventReturned(event);

                }
            }
        });
    }

    /**
     * First-path parameter read; it always passes protocol version 1 regardless of what the lock
     * reported, and continues to the firmware read only when the result is 0 and params are
     * present.
     */
    private void readSysParam(final SysConfig sysConfig, final String mac, final DNAInfo info, final BleEventDataListener listener) {
        ReadSysParam readSysParam = new ReadSysParam();
        readSysParam.readSysParam(mac, 1, new ReadSysParam.OnReadSysParamListener() {
            @Override
            public void onReadSysParamResult(final ReadSysParamEvent event) {
                if (isCancel) {
                    return;
                }
                Logger.d("读取系统参数结果：" + event.getResult());
                if (event.getResult() == 0 && event.getSysParam() != null) {
                    // The whole event, the DNA info and the config are passed on so
                    // ReadFirmwareVer can build the info base from all three.
                    ReadFirmwareVer(event, info, sysConfig, mac, listener);
                } else {
                    Logger.d("读取系统参数失败：" + event.getErrorMessage());
                    listener.eventReturned(event);
                }
            }
        });
    }

    /**
     * Completes the second path without further BLE reads: the key, auth codes and both version
     * strings all come from the DnaInfo, and the call goes straight to the server step with
     * softwareVersion in the firmwareVersion slot.
     */
    private void ReadFirmwareVer2(final ReadSysParamEvent event, final DnaInfo info, final MotorSysParam motorSysParam,
                                 final String mac, final BleEventDataListener listener) {
        final SysParam sysParam = event.getSysParam();
        // The DNA AES key arrives as a hex string; it is turned into bytes by ByteUtil.hexStr2Byte
        // and those bytes into a String with the platform default charset, which is what gets
        // stored and sent.
        final String dnaKey = new String(ByteUtil.hexStr2Byte(info.getDnaAes128Key()));
        BleManager.putDNAKey(mac, dnaKey);
        BleManager.putAuthorCode(mac, info.getAuthorizedRoot());

        // Same type 1, 2, 3 order as the first path, but the temporary code comes from
        // getAuthorizedTempUser instead of getTemporaryAuthorizedID.
        AuthCode authCode = new AuthCode(info.getAuthorizedRoot(), 1);
        AuthCode authCode1 = new AuthCode(info.getAuthorizedUser(), 2);
        AuthCode authCode2 = new AuthCode(info.getAuthorizedTempUser(), 3);

        List<AuthCode> listCode = new ArrayList<>();
        listCode.add(authCode);
        listCode.add(authCode1);
        listCode.add(authCode2);

        final DoorLockAuthCode doorLockAuthCode = new DoorLockAuthCode(dnaKey, listCode);

        // motorSysParam may be null here, which leaves the motor fields of the info base unset.
        final DoorLockInfoBase doorLockInfoBase = makeDoorLockInfoBase(info, sysParam, motorSysParam);

        // Hardware and software versions are hex strings in the DNA data, decoded the same way as
        // the key.
        String hardwareVersion = new String(ByteUtil.hexStr2Byte(info.getHardWareVer()));
        String softwareVersion = new String(ByteUtil.hexStr2Byte(info.getSoftWareVer()));

        appAddBluetoothDoorLock(mac, listener, doorLockInfoBase, doorLockAuthCode, hardwareVersion, softwareVersion);
    }
    /**
     * Builds the first-path info base and auth codes from the config, parameters and DNA info,
     * stores the key under the mac, and then reads the firmware version; from there the flow
     * merges with the old-lock branch at ReadHardWareVer.
     */
    private void ReadFirmwareVer(final ReadSysParamEvent event, final DNAInfo info, final SysConfig sysConfig,
                                 final String mac, final BleEventDataListener listener) {
        final SysParam sysParam = event.getSysParam();
        final DoorLockInfoBase doorLockInfoBase = new DoorLockInfoBase();
        // The info base is built before the firmware read, so it captures the parameters as they
        // were at parameter-read time.
        buildDoorLockInfoBase(doorLockInfoBase, info, sysConfig, sysParam);
        String dnaKey = info.getDNAKey();
        BleManager.putDNAKey(mac, dnaKey);
        BleManager.putAuthorCode(mac, info.getAuthorizedRoot());

        AuthCode authCode = new AuthCode(info.getAuthorizedRoot(), 1);
        AuthCode authCode1 = new AuthCode(info.getAuthorizedUser(), 2);
        AuthCode authCode2 = new AuthCode(info.getTemporaryAuthorizedID(), 3);

        List<AuthCode> listCode = new ArrayList<>();
        listCode.add(authCode);
        listCode.add(authCode1);
        listCode.add(authCode2);

        final DoorLockAuthCode doorLockAuthCode = new DoorLockAuthCode(dnaKey, listCode);

        ReadFirmwareVersion readFirmwareVersion = new ReadFirmwareVersion();
        readFirmwareVersion.doRead(mac, new ReadFirmwareVersion.OnReadFirmwareListener() {
            @Override
            public void onReadResult(int result, String firmwareVersion, String errorMessage) {
                if (isCancel) {
                    return;
                }
                if (result != 0 || TextUtils.isEmpty(firmwareVersion)) {
                    Logger.d("读取固件版本失败：" + errorMessage);
                    CheckLockInitInfo checkLockInitInfo = new CheckLockInitInfo();
                    // This failure path passes protocol version 1 directly, matching the version
                    // used for the parameter read, where the other failure paths ask the info base
                    // for it.
                    checkLockInitInfo.checkLockInitInfo(mac, 1,
                            false, "2018-04-13 15:25:14", null);
                    listener.eventReturned(new BleBaseEvent(mac, -1,
                            result, errorMessage));
                    return;
                }
                // The firmware string is carried forward and sent to the server together with the
                // hardware string read next.
                ReadHardWareVer(firmwareVersion, mac, listener, doorLockInfoBase, doorLockAuthCode);
            }
        });
    }

    /**
     * Last BLE read on the first path and on the old-lock branch; it succeeds only with result 0
     * and a non-empty version, and otherwise reports failure the same way as the firmware read.
     */
    private void ReadHardWareVer(final String firmwareVersion, final String mac,
                                 final BleEventDataListener listener,
                                 final DoorLockInfoBase doorLockInfoBase,
                                 final DoorLockAuthCode doorLockAuthCode) {
        ReadHardwareVersion readHardwareVersion = new ReadHardwareVersion();
        readHardwareVersion.doRead(mac, new ReadHardwareVersion.OnReadHardwareListener() {
            @Override
            public void onReadResult(int result, String hardwareVersion, String errorMessage) {
                if (isCancel) {
                    return;
                }
                // The failure event uses -1 in the position where the server-failure path passes
                // the event's serial, so callers cannot match it to a request serial.
                if (result != 0 || TextUtils.isEmpty(hardwareVersion)) {
                    Logger.d("读取硬件版本失败：" + errorMessage);
                    CheckLockInitInfo checkLockInitInfo = new CheckLockInitInfo();
                    checkLockInitInfo.checkLockInitInfo(mac, doorLockInfoBase.getBleProtocolVer(),
                            false, "2018-04-13 15:25:14", null);
                    listener.eventReturned(new BleBaseEvent(mac, -1,
                            result, errorMessage));
                    return;
                }
                Logger.d("读取硬件版本成功：" + errorMessage);
                // Argument order matters: hardware first, then firmware, matching the parameter
                // order of appAddBluetoothDoorLock.
                appAddBluetoothDoorLock(mac, listener, doorLockInfoBase, doorLockAuthCode, hardwareVersion, firmwareVersion);
            }
        });
    }

    /**
     * Builds the second-path info base: state fields come from SysParam as decoded values, while
     * identity and capability fields come from DnaInfo as hex strings parsed here; motor fields
     * are added only when motorSysParam is non-null.
     */
    private DoorLockInfoBase makeDoorLockInfoBase(final DnaInfo info, final SysParam sysParam,
                                                  final MotorSysParam motorSysParam)
    {
        final DoorLockInfoBase doorLockInfoBase = new DoorLockInfoBase();
        doorLockInfoBase.setSysTime(sysParam.getSysTime());
        doorLockInfoBase.setNormallyOpen(sysParam.getNormallyOpen());
        doorLockInfoBase.setLockOpen(sysParam.getLockOpen());
        doorLockInfoBase.setIsSound(sysParam.getIsSound());
        doorLockInfoBase.setIsLock(sysParam.getIsLock());
        doorLockInfoBase.setIsTamperWarn(sysParam.getIsTamperWarn());
        doorLockInfoBase.setIsLockCoreWarn(sysParam.getIsLockCoreWarn());
        doorLockInfoBase.setSysVolume(sysParam.getSysVolume());
        doorLockInfoBase.setIsLockCap(sysParam.getIsLockCap());
        doorLockInfoBase.setIsCover(sysParam.getIsCover());

        // The project ID and init tag are parsed as hex and stored as decimal strings; for example
        // "1F" becomes "31". Values over Long.MAX_VALUE throw NumberFormatException.
        doorLockInfoBase.setProjectIdKey(Long.parseLong(info.getProjectID(), 16) + "");
        doorLockInfoBase.setLockTag(Long.parseLong(info.getInitTag(), 16) + "");
        // The mac is lower-cased with the default locale, so "AB:CD" is stored as "ab:cd".
        doorLockInfoBase.setLockMac(info.getMac().toLowerCase(Locale.getDefault()));
        double ver = 0.0;
        doorLockInfoBase.setContentVersion(ver);
        // This is the version later passed to CheckLockInitInfo when the server call finishes.
        doorLockInfoBase.setBleProtocolVer(Integer.parseInt(info.getProtocolVer(), 16));

        // A device type that fails to parse is ignored, leaving lockType at whatever value
        // DoorLockInfoBase starts with, while the remaining fields are still filled.
        try {
            doorLockInfoBase.setLockType(Integer.parseInt(info.getDeviceType(), 16));
        } catch (Exception e) {
        }
        doorLockInfoBase.setElectricNum(sysParam.getElectricNum());
        // The same hex value, the app command set, is written both as the function flag and as
        // appCmdSets.
        doorLockInfoBase.setFunctionFlag(Integer.parseInt(info.getAppCmdSets(), 16));
        doorLockInfoBase.setMaxVolume(Integer.parseInt(info.getMaximumVolume(), 16));
        doorLockInfoBase.setMaxUser(Integer.parseInt(info.getMaximumUserNum(), 16));

        doorLockInfoBase.setInitStatus(sysParam.getInitStatus());
        doorLockInfoBase.setNormallyOpenFlag(sysParam.getNormallyOpenFlag());
        doorLockInfoBase.setIsLockFlag(sysParam.getIsLockFlag());
        doorLockInfoBase.setBigBoltFlag(sysParam.getBigBoltFlag());
        doorLockInfoBase.setBoltFlag(sysParam.getBoltFlag());
        doorLockInfoBase.setIsNoOpenFlag(sysParam.getIsNoOpenFlag());
        doorLockInfoBase.setIsClose(sysParam.getIsClose());
        doorLockInfoBase.setSysLanguage(sysParam.getSystemLanguage());
        doorLockInfoBase.setCoreFlag(sysParam.getCoreFlag());
        doorLockInfoBase.setNoPowerOpenNo(sysParam.getNoPowerOpenNo());
        doorLockInfoBase.setLockConfig(Integer.parseInt(info.getLockFunctionType(), 16));
        doorLockInfoBase.setKeyAddMenuType(Integer.parseInt(info.getMenuFeature(), 16));
        doorLockInfoBase.setRFModuleType(Integer.parseInt(info.getrFMoudleType(), 16));
        doorLockInfoBase.setAppCmdSets(Integer.parseInt(info.getAppCmdSets(), 16));
        doorLockInfoBase.setFingerPrintfNum(Integer.parseInt(info.getFingerPrintfNum(), 16));
        doorLockInfoBase.setRfModuleMac(info.getRFModuleMac());
        // These six optional fields fall back to 0 when null; the fields above them have no null
        // guard, so a null or non-hex value there throws NumberFormatException out of the callback
        // and no event reaches the listener.
        doorLockInfoBase.setMotorDriverlMode(info.getMotorDriverMode() == null ? 0 : Integer.parseInt(info.getMotorDriverMode(), 16));
        doorLockInfoBase.setMotorSetMenuFunction(info.getMotorSetMenuFunction() == null ? 0 : Integer.parseInt(info.getMotorSetMenuFunction(), 16));
        doorLockInfoBase.setBleActiveTimes(info.getBleActiveTimes() == null ? 0 : Integer.parseInt(info.getBleActiveTimes(), 16));
        doorLockInfoBase.setPasswordNumRange(info.getPasswordNumRange() == null ? 0 : Integer.parseInt(info.getPasswordNumRange(), 16));
        doorLockInfoBase.setOfflinePasswordVer(info.getOfflinePasswordVer() == null ? 0 : Integer.parseInt(info.getOfflinePasswordVer(), 16));
        doorLockInfoBase.setSupportedSystemLanguage(info.getSupportSystemLanguage() == null ? 0 : Integer.parseInt(info.getSupportSystemLanguage(), 16));
        // Every info base also gets the chip type from the class field.
        doorLockInfoBase.setChipType(chipType);
        // Present only when the driver-mode check selected and completed the motor read; otherwise
        // the motor settings stay at their defaults.
        if (motorSysParam != null) {
            doorLockInfoBase.setUnLockDirection(motorSysParam.getUnLockDirection());
            doorLockInfoBase.setTongueLockTime(motorSysParam.getTongueLockTime());
            doorLockInfoBase.setSquareTongueBlockingCurrentLevel(motorSysParam.getSquareTongueBlockingCurrentLevel());
            doorLockInfoBase.setSquareTongueExcerciseTime(motorSysParam.getSquareTongueExcerciseTime());
            doorLockInfoBase.setSquareTongueHold(motorSysParam.getSquareTongueHold());
            doorLockInfoBase.setSetKeyTriggerTime(motorSysParam.getSetKeyTriggerTime());
            doorLockInfoBase.setTongueUlockTime(motorSysParam.getTongueUlockTime());
            doorLockInfoBase.setLockWaitTime(motorSysParam.getLockWaitTime());
        }
        return doorLockInfoBase;
    }

    /**
     * Fills a caller-supplied info base for the first path: the state fields match
     * makeDoorLockInfoBase, but identity and capability fields come already decoded from
     * SysConfig, and the mac and lock type come from the DNA SDID and SPID.
     */
    private void buildDoorLockInfoBase(final DoorLockInfoBase doorLockInfoBase, final DNAInfo info,
                                       final SysConfig sysConfig, final SysParam sysParam) {
        doorLockInfoBase.setSysTime(sysParam.getSysTime());
        doorLockInfoBase.setNormallyOpen(sysParam.getNormallyOpen());
        doorLockInfoBase.setLockOpen(sysParam.getLockOpen());
        doorLockInfoBase.setIsSound(sysParam.getIsSound());
        doorLockInfoBase.setIsLock(sysParam.getIsLock());
        doorLockInfoBase.setIsTamperWarn(sysParam.getIsTamperWarn());
        doorLockInfoBase.setIsLockCoreWarn(sysParam.getIsLockCoreWarn());
        doorLockInfoBase.setSysVolume(sysParam.getSysVolume());
        doorLockInfoBase.setIsLockCap(sysParam.getIsLockCap());
        doorLockInfoBase.setIsCover(sysParam.getIsCover());

        // Project ID and init tag are copied as delivered, without the hex-to-decimal conversion
        // done in makeDoorLockInfoBase.
        doorLockInfoBase.setProjectIdKey(sysConfig.getProjectId());
        doorLockInfoBase.setLockTag(info.getInitTag());
        // The SDID serves as the lock mac here, lower-cased with the default locale.
        doorLockInfoBase.setLockMac(info.getSDID().toLowerCase(Locale.getDefault()));
        doorLockInfoBase.setContentVersion(sysConfig.getContentVersion());

        try {
            doorLockInfoBase.setLockType(Integer.parseInt(info.getSPID(), 16));
        } catch (Exception e) {
        }
        doorLockInfoBase.setElectricNum(sysParam.getElectricNum());
        doorLockInfoBase.setFunctionFlag(sysConfig.getFunctionType());
        doorLockInfoBase.setMaxVolume(sysConfig.getMaxVolume());
        doorLockInfoBase.setMaxUser(sysConfig.getMaxUser());

        doorLockInfoBase.setSysLanguage(sysConfig.getSysLanguage());
        doorLockInfoBase.setInitStatus(sysParam.getInitStatus());
        doorLockInfoBase.setNormallyOpenFlag(sysParam.getNormallyOpenFlag());
        doorLockInfoBase.setIsLockFlag(sysParam.getIsLockFlag());
        doorLockInfoBase.setBigBoltFlag(sysParam.getBigBoltFlag());
        doorLockInfoBase.setBoltFlag(sysParam.getBoltFlag());
        doorLockInfoBase.setIsNoOpenFlag(sysParam.getIsNoOpenFlag());
        doorLockInfoBase.setIsClose(sysParam.getIsClose());
        doorLockInfoBase.setCoreFlag(sysParam.getCoreFlag());
        doorLockInfoBase.setNoPowerOpenNo(sysParam.getNoPowerOpenNo());
        doorLockInfoBase.setLockConfig(sysConfig.getLockFeature());
        doorLockInfoBase.setKeyAddMenuType(sysConfig.getKeyAddMenuType());
        doorLockInfoBase.setChipType(chipType);
    }

    /**
     * Fills the info base for locks whose config read returned 322, using constants for everything
     * the lock could not report; the protocol version is left unset, so later calls read the info
     * base's initial value.
     */
    private void buildOldDoorLockInfoBase(final DoorLockInfoBase doorLockInfoBase, final DNAInfo info) {
        // Fixed project ID used for every lock registered through this branch.
        doorLockInfoBase.setProjectIdKey("656877347");
        doorLockInfoBase.setLockTag(info.getInitTag());
        doorLockInfoBase.setLockMac(info.getSDID().toLowerCase(Locale.getDefault()));
        doorLockInfoBase.setHardwareVersion("0");
        doorLockInfoBase.setSoftwareVersion("0");
        doorLockInfoBase.setContentVersion(0);
        try {
            doorLockInfoBase.setLockType(Integer.parseInt(info.getSPID(), 16));
        } catch (Exception e) {
        }
        // Battery level is fixed at 100 and the function flag at 0x0f (decimal 15) because no
        // SysParam or SysConfig exists on this branch.
        doorLockInfoBase.setElectricNum(100);
        doorLockInfoBase.setFunctionFlag(0x0f);
    }

    /**
     * Shared final step: sends the info base, auth codes and versions to the server, then tells
     * the lock its init state through CheckLockInitInfo. Exactly one event goes to the listener
     * unless the join was cancelled.
     */
    private void appAddBluetoothDoorLock(final String mac, final BleEventDataListener listener,
                                         final DoorLockInfoBase doorLockInfoBase,
                                         final DoorLockAuthCode doorLockAuthCode,
                                         final String hardwareVersion, final String firmwareVersion) {
        AppAddBluetoothDoorLock appAddBluetoothDoorLock = new AppAddBluetoothDoorLock();
        appAddBluetoothDoorLock.appAddBluetoothDoorLock(doorLockInfoBase, doorLockAuthCode, hardwareVersion,
                firmwareVersion, new AppAddBluetoothDoorLock.OnAddBluetoothDoorLockListener() {
                    @Override
                    public void onAddBluetoothDoorLockResult(final AppAddBluetoothDoorLockEvent event) {

                        // The server info is read before the cancel check but used only after it.
                        final ServerDoorLockInfo serverDoorLockInfo = event.getServerDoorLockInfo();
                        if (isCancel) {
                            return;
                        }
                        Logger.d("向服务器添加蓝牙联网设备结果：" + event);
                        // A non-null server info is the success signal; the event's own result
                        // code is not checked.
                        if (serverDoorLockInfo != null) {
                            CheckLockInitInfo checkLockInitInfo = new CheckLockInitInfo();
                            // On success the lock is told it is initialised, using the server
                            // record's create time, and the final event is built from the lock's
                            // reply.
                            checkLockInitInfo.checkLockInitInfo(mac, doorLockInfoBase.getBleProtocolVer(),
                                    true, serverDoorLockInfo.getDoorLockInfo().getCreateTime(),
                                    new CheckLockInitInfo.OnCheckLockInitInfoListener() {
                                        @Override
                                        public void OnCheckLockInitInfoResult(final CheckLockInitInfoEvent checkLockInitInfoEvent) {
                                            if (isCancel) {
                                                return;
                                            }

                                            // Only locks whose server-side type equals
                                            // BLUE_TOOTH_LOCK get a time sync before the event is
                                            // returned; other types skip straight to returning it.
                                            if (serverDoorLockInfo.getDoorLockInfo() != null
                                                    && serverDoorLockInfo.getDoorLockInfo().getLockType() == LockType.BLUE_TOOTH_LOCK.value()
                                            ) {
                                                // The sync uses the protocol version from the server
                                                // record, not from the locally built info base.
                                                BleApi.syncLockTime(mac, serverDoorLockInfo.getDoorLockInfo().getBleProtocolVer(), new BleEventDataListener() {
                                                    @Override
                                                    public void eventReturned(BleBaseEvent baseEvent) {
                                                        // The sync result is ignored: whatever event the
                                                        // sync returns, the caller receives the
                                                        // CheckLockInitInfo event with the server info
                                                        // attached.
                                                        checkLockInitInfoEvent.setServerDoorLockInfo(serverDoorLockInfo);
                                                        listener.eventReturned(checkLockInitInfoEvent);
                                                    }
                                                });
                                            } else {
                                                checkLockInitInfoEvent.setServerDoorLockInfo(serverDoorLockInfo);
                                                listener.eventReturned(checkLockInitInfoEvent);

                                            }
                                        }
                                    });
                        } else {
                            // On server failure the lock is still sent CheckLockInitInfo with
                            // false, and no listener, so nothing waits for its answer.
                            CheckLockInitInfo checkLockInitInfo = new CheckLockInitInfo();
                            checkLockInitInfo.checkLockInitInfo(mac, doorLockInfoBase.getBleProtocolVer(),
                                    false, "2018-04-13 15:25:14", null);

                            // Integer.MAX_VALUE marks a server-side failure, distinct from the BLE
                            // read failures, which pass the read's own result code; the server
                            // event's serial and message are kept.
                            listener.eventReturned(new BleBaseEvent(mac, event.getSerial(),
                                    Integer.MAX_VALUE, event.getErrorMessage()));
                        }
                    }
                });
    }

    @Override
    public void cancelJoinUp() {
        // Only sets the flag; requests already sent still run, and their callbacks return without
        // notifying the listener.
        isCancel = true;
    }
}
