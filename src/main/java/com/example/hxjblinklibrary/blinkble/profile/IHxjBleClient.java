/*
 * Declares the asynchronous operations a client runs over a Bluetooth LE link to a lock-type
 * device: connecting and authenticating, managing keys, cards and records, reading and writing
 * parameters, driving elevator floors, and adding or removing the device. Most methods return void
 * and report back through a FunCallback passed as the last argument. Where that callback has a
 * type argument, it names the payload delivered on success; a raw FunCallback promises no payload
 * type. Most requests take an action object that carries the target and the parameters, and many
 * need only a plain BlinkyAction. Only isConnect, isConnectedAndAuthenticated and
 * getCurrentConnectLockMac answer synchronously, so callers can check the link before issuing a
 * request.
 */
package com.example.hxjblinklibrary.blinkble.profile;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEAddBigDataKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEKeyValidTimeParam;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleCheckDeviceStateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleInstallGwAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleLockInsideAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleNfcCardFunctionAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetBlacklistKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetHotelLockSystemAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleTransferRfAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CabinetLockWorkModeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ChangeKeyPwdAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CloseCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.EnableLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.HeartbeatAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.LiftGoNumberAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ModifyKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardReadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardSetAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardWriteAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileDownLoadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileUpdateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcIssuerUrlAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetElevatorCommonFloorAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetElevatorFloorMappingAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetExpirationTimeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetFaceDetectionSensitivityAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetZoneValueAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.UpdateLockMacAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.entity.reslut.ExpirationTimeResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.GetDeviceStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockInsideStateResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyMessageResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockKeyResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordDataResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.MotorSysParamResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadNumResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardReadResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcCardSetResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcFileDownLoadResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.NfcIssuerUrlResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.RfSignRegResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public interface IHxjBleClient {

    /**
     * 设置并更新锁mac
     *
     * @param updateLockMacAction
     * @param hxCallBack
     */
    void updateLockMac(UpdateLockMacAction updateLockMacAction, FunCallback hxCallBack);

    /**
     * 配对成功指示
     *
     * @param action
     * @param srcId
     * @param hxCallBack
     */
    void pairSuccessInd(BlinkyAction action,boolean srcId, FunCallback hxCallBack);

    /**
     * 获取设备实时状态返回结果,异步回调
     *
     * @param deviceStateParam
     * @param hxCallBack
     */
    void bleCheckDeviceState(BleCheckDeviceStateAction deviceStateParam, FunCallback<GetDeviceStateResult> hxCallBack);

    /**
     * 是否连接蓝牙并已鉴权
     *
     * @return
     */
    boolean isConnectedAndAuthenticated();

    /**
     * Separate from isConnectedAndAuthenticated; a caller that needs an authenticated session
     * before sending a command should check that method instead of this one.
     */
    boolean isConnect();

    /**
     * 连接蓝牙
     *
     * @param bleCallback
     */
    void connectBle(BlinkyAction action, FunCallback bleCallback);

    /**
     * 获取末端电机参数
     *
     * @param mMotorSporeReqParams
     * @param mMotorPoreCallback
     */
    void getMotorSysParam(BlinkyAction mMotorSporeReqParams, FunCallback<MotorSysParamResult> mMotorPoreCallback);

    /**
     * 获取系统参数
     *
     * @param mBleCallBack
     * @param mBlinkyAction
     */
    public void getSysParam(BlinkyAction mBlinkyAction, FunCallback<SysParamResult> mBleCallBack);

    /**
     * 添加nfc卡
     *
     * @param nfcCardSetParams
     * @param nfcCardSetCallback
     */
    void nfcCardSet(NfcCardSetAction nfcCardSetParams, FunCallback<NfcCardSetResult> nfcCardSetCallback);

    /**
     * 读取nfc卡
     *
     * @param nfcCardSetParams1
     * @param nfcCardSetCallback1
     */
    void nfcCardRead(NfcCardReadAction nfcCardSetParams1, FunCallback<NfcCardReadResult> nfcCardSetCallback1);

    /**
     * The callback is raw, so a successful delete is reported without a typed payload; the same
     * holds for changeLockKeyPwd and setSysParam below.
     */
    void delLockKey(DelLockKeyAction paramAction, FunCallback mFunCallback);

    void changeLockKeyPwd(ChangeKeyPwdAction mAction, FunCallback mBleCallback);

    void setSysParam(SetSysParamAction setSysParamAction, FunCallback mFunCallback);

    /**
     * Synchronised keys arrive as a LockKeyResult through the typed callback rather than as a
     * return value.
     */
    void syncLockKey(SyncLockKeyAction action, FunCallback<LockKeyResult> syncCallback);

    /**
     * 单独连接蓝牙并进行鉴权，不会发送任何指令
     *
     * @param action
     * @param bleCallback
     */
    void onlyConnectAuth(BlinkyAction action, FunCallback bleCallback);

    /**
     * Needs an OpenLockAction rather than a plain BlinkyAction and returns an HxBLEUnlockResult,
     * whereas closeLock below needs only a BlinkyAction and promises no typed result.
     */
    void openLock(OpenLockAction action, FunCallback<HxBLEUnlockResult> openCallback);

    void closeLock(BlinkyAction blinkyAction, FunCallback mFunCallback);

    void syncLockRecord(SyncLockRecordAction paramAction, FunCallback<LockRecordDataResult> mSyncResultFunCallback);

    /**
     * Delivers the record count as an Integer, which a caller can read before requesting the
     * records themselves through syncLockRecord.
     */
    void getRecordNum(BlinkyAction blinkyAction, FunCallback<Integer> mFunCallback);

    /**
     * Takes no action object, so it acts on whatever connection the implementation currently
     * holds, the one whose address getCurrentConnectLockMac reports.
     */
    void disConnectBle(FunCallback mFunCallback);

    void modifyLockKey(ModifyKeyAction mModifyKeyAction, FunCallback mBleCallback);

    /**
     * Takes no callback, so it cannot report completion; it acts on the callback state the
     * implementation already holds.
     */
    void removeFunCallback();

    void enableLockKey(EnableLockKeyAction mModifyKeyAction, FunCallback mBleCallback);

    void addLockKey(AddLockKeyAction addKeyAction, FunCallback<AddLockKeyResult> addCallback);

    /**
     * Registers a LinkCallBack that stands apart from the per-request FunCallback arguments taken
     * by the other methods.
     */
    void setLinkCallBack(LinkCallBack mlinkCallBack);

    void getKeyDetail(BlinkyAction keyDataDetailAction, FunCallback<LockKeyMessageResult> mFunCallback);


    /**
     * Reads the expiry as an ExpirationTimeResult; setExpirationTime below writes it through its
     * own action type and reports through a raw callback.
     */
    void getExpirationTime(BlinkyAction vaildAction, FunCallback<ExpirationTimeResult> mKeyCallBack);


    void setExpirationTime(SetExpirationTimeAction sExpirationTimeAction, FunCallback mFunCallback);

    /**
     * This two-argument form has an overload further down that also takes a BLEKeyValidTimeParam;
     * addFaceKeyData is overloaded the same way.
     */
    void addFingerprintKeyData(BLEAddBigDataKeyAction fingerKeyDataParams, FunCallback mBleCallback);

    void addFaceKeyData(BLEAddBigDataKeyAction fingerKeyDataParams, FunCallback mBleCallback);


    /**
     * The callback is raw, so this signature does not declare the type of the list it delivers.
     */
    void scanWiFiList(BlinkyAction bleAction, FunCallback bleCallBack);

    /**
     * The AtConfigResult payload type is shared with turnOffAlarm.
     */
    void setATConfig(ATConfigAction mBleAction, FunCallback<AtConfigResult> bleCallBack);

    void setHeartbeat(HeartbeatAction mHeartbeatAction, FunCallback bleCallBack);

    void bleSetInsideLockEle(BleLockInsideAction mLockTypeAction, FunCallback<LockInsideStateResult> mFunCallback);

    /**
     * Both this method and bleTransferRf deliver their result as HXData rather than as a dedicated
     * result class.
     */
    void bleInstallGWIp(BleInstallGwAction params, FunCallback<HXData> callback);

    void bleTransferRf(BleTransferRfAction params, FunCallback<HXData> callback);

    void bleSetBlacklistKey(BleSetBlacklistKeyAction mBlackToAdd, FunCallback bleCallBack);

    void setElevatorFloorMapping(SetElevatorFloorMappingAction mFloorMap, FunCallback bleCallBack);

    /**
     * Sets common floor codes, while setElevatorFloorMapping above sets a floor mapping; each has
     * its own action type and a raw callback.
     */
    void setElevatorCommonFloorCodeArr(SetElevatorCommonFloorAction mCommonFloorCode, FunCallback bleCallBack);

    /**
     * 电梯去往指定楼层
     *
     * @param action
     * @param bleCallBack
     */
    void liftGoNumber(LiftGoNumberAction action, FunCallback bleCallBack);

    void dataSetZoneValue(SetZoneValueAction mSetZoneValueAction, FunCallback mLockCallBack);

    /**
     * closeCard and openCard both deliver a String payload through the callback.
     */
    void closeCard(CloseCardAction mOpenCloseCardAction, FunCallback<String> closeCallBack);

    void openCard(OpenCardAction mOpenCloseCardAction, FunCallback<String> closeCallBack);

    /**
     * Delivers the same AtConfigResult type as setATConfig.
     */
    void turnOffAlarm(TurnOffAlramAction alramAction, FunCallback<AtConfigResult> closeCallBack);

    /**
     * Takes a BlinkyAction so the abort request is addressed like any other command.
     */
    void abortCurrentCmd(BlinkyAction blinkyAction, FunCallback mFunCallback);

    /**
     * Answers synchronously, so it can be called on any thread without waiting for a callback.
     */
    String getCurrentConnectLockMac();


    /**
     * The keys to delete are passed as one String alongside the action, not inside an action type.
     */
    void dataDelTempKey(BlinkyAction blinkyAction, String foodDealKeys, FunCallback mFunCallback);

    void syncLockTime(BlinkyAction blinkyAction, FunCallback mFunCallback);

    /**
     * The overload with a BLEKeyValidTimeParam adds a validity window to the face key; the
     * two-argument form above has no such parameter.
     */
    void addFaceKeyData(BLEAddBigDataKeyAction bleAddBigDataKeyAction, BLEKeyValidTimeParam bleKeyValidTimeParam, FunCallback bleCallBack);


    /**
     * Delivers a DnaInfo, the same payload type that addDevice returns.
     */
    void getDna(BlinkyAction dnaGetAction, FunCallback<DnaInfo> getDnaCallback);

    /**
     * The Boolean payload is the only result of this check.
     */
    void getVerifyCheckData(BlinkyAction dnaGetAction, FunCallback<Boolean> getDnaCallback);

    /**
     * The fingerprint counterpart of the three-argument addFaceKeyData, adding a validity window
     * to the key.
     */
    void addFingerprintKeyData(BLEAddBigDataKeyAction bleAddBigDataKeyAction, BLEKeyValidTimeParam bleKeyValidTimeParam, FunCallback bleCallBack);


    void nfcCardReadNum(BlinkyAction nfcCardReadNumAction, FunCallback<NfcCardReadNumResult> mFunCallback);


    /**
     * The setter takes its own action type, while bleGetHotelLockSystemParam below takes a plain
     * BlinkyAction; both report through raw callbacks.
     */
    void bleSetHotelLockSystemParam(BleSetHotelLockSystemAction mBleSetHotelLockSystemAction, FunCallback bleCallBack);


    void bleGetHotelLockSystemParam(BlinkyAction mBlinkyAction, FunCallback bleCallBack);

    void bleNfcCardFunction(BleNfcCardFunctionAction mBleNfcCardFunctionAction, FunCallback bleCallBack);

    /**
     * 添加设备
     *
     * @param bleRequestCloudAuthAction
     */
    void addDevice(BlinkyAuthAction bleRequestCloudAuthAction, int connectType, FunCallback<DnaInfo> bleCallBack);

    void cabinetLockWorkMode(CabinetLockWorkModeAction cabinetLockWorkModeAction, FunCallback bleCallBack);

    /**
     * rfModuleReg and rfModulePairing both take a hex string beside the action; only registration
     * promises a typed RfSignRegResult.
     */
    void rfModuleReg(BlinkyAction action, String srcHex, FunCallback<RfSignRegResult> callback);

    /**
     * Download delivers an NfcFileDownLoadResult, while nfcFileUpdate reports through a raw
     * callback.
     */
    void nfcFileDownLoad(NfcFileDownLoadAction action, FunCallback<NfcFileDownLoadResult> callback);

    void nfcFileUpdate(NfcFileUpdateAction action, FunCallback nfcFileUpdateCallback);

    /**
     * The removal counterpart of addDevice, taking only a plain BlinkyAction and a raw callback.
     */
    void delDevice(BlinkyAction action, FunCallback mFunCallback);

    void rfModulePairing(BlinkyAction action, String srcHex, FunCallback callback);

    void nfcCardWrite(NfcCardWriteAction action, FunCallback callback);

    /**
     * Like most setters here, it reports completion through a raw callback with no payload.
     */
    void setFaceLockBodyDetectionSensitivity(SetFaceDetectionSensitivityAction action, FunCallback callback);

    /**
     * Delivers an NfcIssuerUrlResult through the typed callback.
     */
    void nfcIssuerUrl(NfcIssuerUrlAction action, FunCallback<NfcIssuerUrlResult> callback);

}
