/*
 * Exposes the BLE lock operations of IHxjBleClient through a thin facade that owns one
 * HxjBleClientImpl and forwards every call to it. The constructor builds that delegate from a
 * Context. Each method then passes its action object and callback on unchanged. Results come back
 * only through the FunCallback handed in, typed per operation, except for the three query methods,
 * which return the delegate's value directly. This class holds no state beyond the delegate
 * reference, so connection and listener state is shared by all calls on one instance but not
 * between instances, and callback order and threading are set by the delegate.
 */
package com.example.hxjblinklibrary.blinkble.profile.client;

import android.content.Context;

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
import com.example.hxjblinklibrary.blinkble.profile.HxjBleClientImpl;
import com.example.hxjblinklibrary.blinkble.profile.IHxjBleClient;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

/**
 * Every interface method is a one-line pass-through, so adding an operation to IHxjBleClient needs
 * a matching forwarder here, or this class stops compiling.
 */
public class HxjBleClient implements IHxjBleClient {

    /**
     * Sole delegate, assigned only in the constructor. The constructor throws before assigning
     * when the Context is null, so this is never null once an instance exists.
     */
    private IHxjBleClient mClient;

    /**
     * Protected, so only subclasses or classes in this package can create a client. A null Context
     * raises NullPointerException with the message "Context null" before any delegate is built, so
     * a half-built client is never returned.
     */
    protected HxjBleClient(Context context){
        if(context==null){
            throw  new NullPointerException("Context null");
        }
        mClient = new HxjBleClientImpl(context);
    }

    /**
     * The listener is handed to the delegate and no copy is kept here, so which listener is active
     * is decided by the delegate alone.
     */
    @Override
    public void setLinkCallBack(LinkCallBack linkCallBack) {
        mClient.setLinkCallBack(linkCallBack);;
    }

    /**
     * The callback has no declared result type, so listeners must not assume a payload class from
     * this signature.
     */
    @Override
    public void onlyConnectAuth(BlinkyAction hxBleAction, FunCallback callback) {
        mClient.onlyConnectAuth(hxBleAction,callback);
    }

    /**
     * Takes no arguments, so which callback is dropped depends entirely on the delegate's own
     * state.
     */
    @Override
    public void removeFunCallback() {
        mClient.removeFunCallback();
    }

    /**
     * The int flag is passed through uninterpreted, and the DnaInfo result reaches the caller only
     * through the callback, never as a return value.
     */
    @Override
    public void addDevice(BlinkyAuthAction hxBleAction, int flag, FunCallback<DnaInfo> callback) {
        mClient.addDevice(hxBleAction,flag,callback);
    }

    @Override
    public void delDevice(BlinkyAction hxBleAction, FunCallback callback) {
        mClient.delDevice(hxBleAction,callback);
    }

    /**
     * Nothing here cancels work itself; any effect on a pending command or its callback comes from
     * the delegate.
     */
    @Override
    public void abortCurrentCmd(BlinkyAction hxBleAction, FunCallback callback) {
        mClient.abortCurrentCmd(hxBleAction,callback);
    }

    @Override
    public void getDna(BlinkyAction hxBleAction, FunCallback<DnaInfo> callback) {
        mClient.getDna(hxBleAction,callback);
    }

    /**
     * System and motor parameters are separate queries with distinct result types, SysParamResult
     * here and MotorSysParamResult next, each forwarded to its own delegate method.
     */
    @Override
    public void getSysParam(BlinkyAction hxBleAction, FunCallback<SysParamResult> callback) {
        mClient.getSysParam(hxBleAction,callback);
    }

    @Override
    public void getMotorSysParam(BlinkyAction hxBleAction, FunCallback<MotorSysParamResult> callback) {
        mClient.getMotorSysParam(hxBleAction,callback);
    }

    @Override
    public void setSysParam(SetSysParamAction setSysParamAction, FunCallback callback) {
        mClient.setSysParam(setSysParamAction,callback);
    }

    /**
     * The success flag is forwarded as given; no check at this level ties it to an earlier
     * addDevice call.
     */
    @Override
    public void pairSuccessInd(BlinkyAction hxBleAction, boolean success, FunCallback callback) {
        mClient.pairSuccessInd(hxBleAction,success,callback);
    }

    /**
     * This is the only operation typed to HxBLEUnlockResult; closeLock below takes a plain
     * BlinkyAction and an untyped callback.
     */
    @Override
    public void openLock(OpenLockAction hxBleAction, FunCallback<HxBLEUnlockResult> callback) {
        mClient.openLock(hxBleAction,callback);
    }

    @Override
    public void closeLock(BlinkyAction action, FunCallback callback) {
        mClient.closeLock(action,callback);
    }

    /**
     * Both card operations report a plain String through the callback rather than a result object.
     */
    @Override
    public void openCard(OpenCardAction openCardAction, FunCallback<String> callback) {
        mClient.openCard(openCardAction,callback);
    }

    @Override
    public void closeCard(CloseCardAction closeCardAction, FunCallback<String> callback) {
        mClient.closeCard(closeCardAction,callback);
    }

    /**
     * Adding a key reports an AddLockKeyResult, while deleting, enabling, changing the password
     * and modifying keys below use untyped callbacks.
     */
    @Override
    public void addLockKey(AddLockKeyAction addLockKeyAction, FunCallback<AddLockKeyResult> callback) {
        mClient.addLockKey(addLockKeyAction,callback);
    }

    @Override
    public void delLockKey(DelLockKeyAction delLockKeyAction, FunCallback callback) {
        mClient.delLockKey(delLockKeyAction,callback);
    }

    @Override
    public void enableLockKey(EnableLockKeyAction syncLockRecordAction, FunCallback callback) {
        mClient.enableLockKey(syncLockRecordAction,callback);
    }


    @Override
    public void changeLockKeyPwd(ChangeKeyPwdAction changeKeyPwdAction, FunCallback callback) {
        mClient.changeLockKeyPwd(changeKeyPwdAction,callback);
    }

    @Override
    public void modifyLockKey(ModifyKeyAction modifyKeyAction, FunCallback callback) {
        mClient.modifyLockKey(modifyKeyAction,callback);
    }

    /**
     * The count arrives boxed as an Integer in the callback.
     */
    @Override
    public void getRecordNum(BlinkyAction lockAction, FunCallback<Integer> callback) {
        mClient.getRecordNum(lockAction,callback);
    }

    /**
     * Record sync and key sync use different action and result types, LockRecordDataResult here
     * and LockKeyResult next.
     */
    @Override
    public void syncLockRecord(SyncLockRecordAction syncLockRecordAction, FunCallback<LockRecordDataResult> callback) {
        mClient.syncLockRecord(syncLockRecordAction,callback);
    }

    @Override
    public void syncLockKey(SyncLockKeyAction syncLockRecordAction, FunCallback<LockKeyResult> callback) {
        mClient.syncLockKey(syncLockRecordAction,callback);
    }

    @Override
    public void syncLockTime(BlinkyAction hxBleAction, FunCallback callback) {
        mClient.syncLockTime(hxBleAction,callback);
    }

    /**
     * tempKey travels as a separate String beside the action, not inside it, and is forwarded
     * untouched.
     */
    @Override
    public void dataDelTempKey(BlinkyAction blinkyAction, String tempKey, FunCallback callback) {
        mClient.dataDelTempKey(blinkyAction,tempKey,callback);
    }

    @Override
    public void dataSetZoneValue(SetZoneValueAction setZoneValueAction, FunCallback callback) {
        mClient.dataSetZoneValue(setZoneValueAction,callback);
    }

    /**
     * rfCode and regVer are separate String arguments passed through unchanged; only registration
     * returns a typed RfSignRegResult.
     */
    @Override
    public void rfModulePairing(BlinkyAction hxBleAction, String rfCode, FunCallback callback) {
        mClient.rfModulePairing(hxBleAction,rfCode,callback);
    }

    @Override
    public void rfModuleReg(BlinkyAction hxBleAction, String regVer, FunCallback<RfSignRegResult> callback) {
        mClient.rfModuleReg(hxBleAction,regVer,callback);
    }

    @Override
    public void turnOffAlarm(TurnOffAlramAction turnOffAlramAction, FunCallback callback) {
        mClient.turnOffAlarm(turnOffAlramAction,callback);
    }

    /**
     * The AtConfigResult comes back through the callback; nothing is returned directly.
     */
    @Override
    public void setATConfig(ATConfigAction hxBleAction, FunCallback<AtConfigResult> callback) {
        mClient.setATConfig(hxBleAction,callback);
    }

    @Override
    public void getKeyDetail(BlinkyAction hxBleAction, FunCallback<LockKeyMessageResult> callback) {
        mClient.getKeyDetail(hxBleAction,callback);
    }

    @Override
    public void setHeartbeat(HeartbeatAction heartbeatAction, FunCallback callback) {
        mClient.setHeartbeat(heartbeatAction,callback);
    }

    @Override
    public void cabinetLockWorkMode(CabinetLockWorkModeAction hxBleAction, FunCallback callback) {
        mClient.cabinetLockWorkMode(hxBleAction,callback);
    }

    @Override
    public void liftGoNumber(LiftGoNumberAction liftGoNumberAction, FunCallback callback) {
        mClient.liftGoNumber(liftGoNumberAction,callback);
    }

    /**
     * The setter's callback is untyped, while the getter below reports an ExpirationTimeResult.
     */
    @Override
    public void setExpirationTime(SetExpirationTimeAction setExpirationTimeAction, FunCallback callback) {
        mClient.setExpirationTime(setExpirationTimeAction,callback);
    }

    @Override
    public void getExpirationTime(BlinkyAction hxBleAction, FunCallback<ExpirationTimeResult> callback) {
        mClient.getExpirationTime(hxBleAction,callback);
    }

    /**
     * Each NFC operation has its own action or result type; only writing and file update use
     * untyped callbacks.
     */
    @Override
    public void nfcCardSet(NfcCardSetAction nfcCardSetAction, FunCallback<NfcCardSetResult> callback) {
        mClient.nfcCardSet(nfcCardSetAction,callback);
    }

    @Override
    public void nfcCardReadNum(BlinkyAction hxBleAction, FunCallback<NfcCardReadNumResult> callback) {
        mClient.nfcCardReadNum(hxBleAction,callback);
    }

    @Override
    public void nfcCardWrite(NfcCardWriteAction nfcCardWriteAction, FunCallback callback) {
        mClient.nfcCardWrite(nfcCardWriteAction,callback);
    }

    @Override
    public void nfcCardRead(NfcCardReadAction nfcCardReadAction, FunCallback<NfcCardReadResult> callback) {
        mClient.nfcCardRead(nfcCardReadAction,callback);
    }

    /**
     * The differently named callback parameter is forwarded exactly like the others.
     */
    @Override
    public void nfcIssuerUrl(NfcIssuerUrlAction nfcIssuerUrlAction, FunCallback<NfcIssuerUrlResult> nfcIssuerUrlResultFunCallback) {
        mClient.nfcIssuerUrl(nfcIssuerUrlAction,nfcIssuerUrlResultFunCallback);
    }

    @Override
    public void nfcFileDownLoad(NfcFileDownLoadAction nfcFileDownLoadAction, FunCallback<NfcFileDownLoadResult> callback) {
        mClient.nfcFileDownLoad(nfcFileDownLoadAction,callback);
    }

    @Override
    public void nfcFileUpdate(NfcFileUpdateAction nfcFileUpdateAction, FunCallback callback) {
        mClient.nfcFileUpdate(nfcFileUpdateAction,callback);
    }

    /**
     * Both transfer and gateway install report raw HXData rather than a parsed result class.
     */
    @Override
    public void bleTransferRf(BleTransferRfAction bleTransferRfAction, FunCallback<HXData> callback) {
        mClient.bleTransferRf(bleTransferRfAction,callback);
    }

    @Override
    public void bleInstallGWIp(BleInstallGwAction installGwAction, FunCallback<HXData> callback) {
        mClient.bleInstallGWIp(installGwAction,callback);
    }

    /**
     * Device-state checks yield a GetDeviceStateResult, and the inside-lock setter below yields a
     * LockInsideStateResult.
     */
    @Override
    public void bleCheckDeviceState(BleCheckDeviceStateAction checkDeviceStateAction, FunCallback<GetDeviceStateResult> callback) {
        mClient.bleCheckDeviceState(checkDeviceStateAction,callback);
    }

    @Override
    public void bleSetInsideLockEle(BleLockInsideAction lockInsideAction, FunCallback<LockInsideStateResult> callback) {
        mClient.bleSetInsideLockEle(lockInsideAction,callback);
    }

    @Override
    public void bleNfcCardFunction(BleNfcCardFunctionAction function, FunCallback callback) {
        mClient.bleNfcCardFunction(function,callback);
    }

    @Override
    public void bleSetBlacklistKey(BleSetBlacklistKeyAction blacklistKeyAction, FunCallback callback) {
        mClient.bleSetBlacklistKey(blacklistKeyAction,callback);
    }

    @Override
    public void bleSetHotelLockSystemParam(BleSetHotelLockSystemAction param, FunCallback callback) {
        mClient.bleSetHotelLockSystemParam(param,callback);
    }

    /**
     * Unlike the getters above, this getter's callback is untyped, so a caller must know the
     * payload class from the delegate.
     */
    @Override
    public void bleGetHotelLockSystemParam(BlinkyAction action, FunCallback callback) {
        mClient.bleGetHotelLockSystemParam(action,callback);
    }

    @Override
    public void scanWiFiList(BlinkyAction wifiAction, FunCallback callback) {
        mClient.scanWiFiList(wifiAction,callback);
    }

    /**
     * Each face and fingerprint add method has an overload taking BLEKeyValidTimeParam. The
     * shorter form forwards to the delegate's shorter form rather than filling in a default here,
     * so any default validity is chosen by the delegate.
     */
    @Override
    public void addFaceKeyData(BLEAddBigDataKeyAction addFaceAction, FunCallback callback) {
        mClient.addFaceKeyData(addFaceAction,callback);
    }

    @Override
    public void addFaceKeyData(BLEAddBigDataKeyAction addFaceAction, BLEKeyValidTimeParam validTimeParam, FunCallback callback) {
        mClient.addFaceKeyData(addFaceAction,validTimeParam,callback);
    }

    @Override
    public void addFingerprintKeyData(BLEAddBigDataKeyAction addFaceAction, FunCallback callback) {
        mClient.addFingerprintKeyData(addFaceAction,callback);
    }

    @Override
    public void addFingerprintKeyData(BLEAddBigDataKeyAction addFaceAction, BLEKeyValidTimeParam validTimeParam, FunCallback callback) {
        mClient.addFingerprintKeyData(addFaceAction,validTimeParam,callback);
    }

    @Override
    public void setFaceLockBodyDetectionSensitivity(SetFaceDetectionSensitivityAction addFaceAction, FunCallback callback) {
        mClient.setFaceLockBodyDetectionSensitivity(addFaceAction,callback);
    }

    @Override
    public void setElevatorFloorMapping(SetElevatorFloorMappingAction action, FunCallback callback) {
        mClient.setElevatorFloorMapping(action,callback);
    }

    @Override
    public void setElevatorCommonFloorCodeArr(SetElevatorCommonFloorAction action, FunCallback callback) {
        mClient.setElevatorCommonFloorCodeArr(action,callback);
    }

    /**
     * Takes no action object, so it acts on whatever connection the delegate currently holds.
     */
    @Override
    public void disConnectBle(FunCallback callback) {
        mClient.disConnectBle(callback);
    }

    @Override
    public void connectBle(BlinkyAction hxBleAction, FunCallback callback) {
        mClient.connectBle(hxBleAction,callback);
    }

    /**
     * Reads the delegate's value on every call with no caching, so it reflects the delegate's
     * state at that moment.
     */
    @Override
    public boolean isConnect() {
        return mClient.isConnect();
    }

    /**
     * This is a separate query from isConnect; both values come straight from the delegate and
     * neither is derived from the other here.
     */
    @Override
    public boolean isConnectedAndAuthenticated() {
        return mClient.isConnectedAndAuthenticated();
    }

    /**
     * The delegate's string is returned as is, with no null check or formatting here.
     */
    @Override
    public String getCurrentConnectLockMac() {
        return mClient.getCurrentConnectLockMac();
    }

    @Override
    public void updateLockMac(UpdateLockMacAction updateLockMacAction, FunCallback callback) {
        mClient.updateLockMac(updateLockMacAction,callback);
    }

    /**
     * The Boolean answer arrives through the callback, not as a return value.
     */
    @Override
    public void getVerifyCheckData(BlinkyAction baseModel, FunCallback<Boolean> callback) {
        mClient.getVerifyCheckData(baseModel,callback);
    }

}
