/*
 * Runs a BLE lock session for the UI through two LiveData streams: the connection state, which
 * holds ConState codes, and the latest Response from a lock command. connectAndAuth, openLock and
 * startRegistBle each work on mMac, get a BlinkyAuthAction from AuthManager.getAuth and then call
 * the shared HxjImplBleManage instance. Every callback is dropped unless the MAC it carries equals
 * mMac ignoring case, so results about another lock never reach the observers. In its constructor
 * the view model registers itself as the manager's LinkCallBack, and it turns link events for the
 * current device into state changes. openLock does nothing until connectAndAuth or startRegistBle
 * has set mMac.
 */
package com.alvalix.smart.hxj3_0.viewmodel;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.HxBLEUnlockResult;
import com.example.hxjblinklibrary.blinkble.entity.reslut.SysParamResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.util.TimeUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 1、封装简单的数据操作
 */

public class BlinkyViewModel extends AndroidViewModel implements LinkCallBack {

    private static final String TAG = "BlinkyViewModel";
    /**
     * Start times from TimeUtils.getNowMills of the latest open and connect; they are used only to
     * log how long each step took.
     */
    private long nowOpenMill;
    private long nowConnectMill;

    /**
     * Integer codes published through mConnectionState. The nested State annotation has SOURCE
     * retention, so it is dropped at compile time and checks nothing at run time.
     */
    public static final class ConState {
        public final static int DIS_CONNECTED = 0x00;
        public final static int SCAN_TIMEOUT = 0x01;
        public final static int CONNECTING = 0x02;
        public final static int CONNECTED = 0x03;
        public final static int DEVICE_READY = 0x04;
        public final static int OPENING = 0x05;
        public final static int OPENED = 0x06;
        public final static int DIS_CONNECTING = 0x07;

        @Retention(RetentionPolicy.SOURCE)
        public @interface State {
        }
    }

    // LiveData
    private final MutableLiveData<Integer> mConnectionState = new MutableLiveData<>();
    /**
     * Holds the last Response whose MAC matched mMac, both success and error. That includes the
     * error Response that connectAndAuth builds itself when authorization fails.
     */
    private final MutableLiveData<Response> mResponse = new MutableLiveData<>();

    /**
     * Compared ignoring case with MACs from responses and with getAddressMac output. Because
     * getAddressMac strips the colons, isCurrentDevice can only match when mMac also has no
     * colons.
     */
    public String mMac;
    private HxjImplBleManage hxjBleClient;

    public BlinkyViewModel(Application application) {
        super(application);
        // Link events from the shared manager are delivered to the LinkCallBack methods of this
        // instance below.
        this.hxjBleClient = HxjImplBleManage.getInstance(getApplication());
        this.hxjBleClient.setLinkCallBack(this);
    }

    /**
     * Return the current connection status.
     */
    public MutableLiveData<Integer> getConnectionState() {
        // Worked out only when the LiveData has no value yet, for example in a freshly created
        // instance while a link is still up. The state is DEVICE_READY only if the manager reports
        // connected and authenticated and its current MAC equals mMac. In a fresh instance mMac is
        // null unless it was set from outside, because the field is public, so the result is
        // DIS_CONNECTED.
        if (this.mConnectionState.getValue() == null) {
            //界面可重建，如果连接还有通知过来，则恢复状态
            Boolean isConnectedAndAuthenticated = hxjBleClient.isConnectedAndAuthenticated();
            String nowConnectBleMac = hxjBleClient.getCurrentConnectLockMac();
            if (isConnectedAndAuthenticated) {
                if (mMac != null && nowConnectBleMac != null && mMac.equalsIgnoreCase(nowConnectBleMac)) {
                    // setValue applies the value at once, so the getValue in the log line below
                    // already sees it.
                    this.mConnectionState.setValue(ConState.DEVICE_READY);
                } else {
                    this.mConnectionState.setValue(ConState.DIS_CONNECTED);
                }
            } else {
                this.mConnectionState.setValue(ConState.DIS_CONNECTED);
            }
        }
        Log.d(TAG, "connectionState = " + mConnectionState.getValue());
        return mConnectionState;
    }

    /**
     * Returns false instead of throwing when the manager reference is null.
     */
    public Boolean isConnected() {
        return hxjBleClient != null && hxjBleClient.isConnect();
    }

    /**
     * Return the current Response.
     * 接收Response的消息
     */
    public LiveData<Response> getmResponse() {
        return this.mResponse;
    }

    public String getmMac() {
        return mMac;
    }

    /**
     * 连接并且认证
     *
     * @param doorLockInfo
     */
    public void connectAndAuth(DoorLockInfo doorLockInfo) {
        // mMac is set before the auth request, so every later callback is checked against this
        // lock. Starting a connect to a different lock makes any late callbacks for the previous
        // one be ignored.
        this.mMac = doorLockInfo.getLockMac();
        nowConnectMill = TimeUtils.getNowMills();
        Log.e(TAG, "开始蓝牙连接过程 = [" + TimeUtils.getNowString() + "]");
        // postValue delivers the value asynchronously on the main thread.
        mConnectionState.postValue(ConState.CONNECTING);
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                String userConnectBleMac = blinkyAuthAction.getMac();
                // An auth action for a different or null MAC is ignored, and the state is left at
                // CONNECTING.
                if (userConnectBleMac != null && userConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {
                    BlinkyAction blinkyAction = new BlinkyAction();
                    blinkyAction.setBaseAuthAction(blinkyAuthAction);
                    Log.e(TAG, "鉴权->getSysParam: Time = [" + TimeUtils.getFitTimeSpan(TimeUtils.getNowMills(), nowConnectMill, 5) + "]");
                    // A successful read of the system parameters is what moves the state to
                    // DEVICE_READY; the link callbacks never post that value.
                    hxjBleClient.getSysParam(blinkyAction,
                            new FunCallback<SysParamResult>() {
                                @Override
                                public void onResponse(Response<SysParamResult> response) {
                                    String nowConnectBleMac = response.getLockMac();
                                    if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {

                                        // The response is published before the success check, so
                                        // observers see failures as well as successes.
                                        mResponse.setValue(response);
                                        if (response.isSuccessful()) {
                                            Log.e(TAG, "连接成功" + " getSysParam Success " + " with: Time = [" + TimeUtils.getFitTimeSpan(TimeUtils.getNowMills(), nowConnectMill, 5) + "]");
                                            mConnectionState.postValue(ConState.DEVICE_READY);
                                        } else {
                                            // Code 65284 moves the state to SCAN_TIMEOUT without
                                            // disconnecting, and any other failure code
                                            // disconnects. Both cases show the text that
                                            // StatusCode.parse gives for the code.
                                            if (response.code() == StatusCode.TIMEOUT)
                                                mConnectionState.postValue(ConState.SCAN_TIMEOUT);
                                            else
                                                hxjBleClient.disConnectBle(null);
                                            ToastUtil.show(StatusCode.parse(response.code(), getApplication()));
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    Log.d(TAG, "getSysParam onFailure() called with: t = [" + t + "]");
                                    // Only an HxbleError carries a lock MAC; any other Throwable
                                    // is only logged and the state does not change.
                                    if (t instanceof HxbleError) {
                                        HxbleError hxbleError = (HxbleError) t;
                                        String nowConnectBleMac = hxbleError.getLockMac();
                                        if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {
                                            mConnectionState.postValue(ConState.DIS_CONNECTED);
                                            // The failure toast appears only when the error has a
                                            // non-empty message, but the state goes to
                                            // DIS_CONNECTED either way.
                                            if (t.getMessage() != null && t.getMessage().length() > 0)
                                                ToastUtil.show(getApplication().getString(R.string.ble_failed) + "[ " + hxbleError.getmErrorCode() + " ]" + t.getMessage());
                                        }
                                    }
                                }
                            });
                }
            }

            @Override
            public void onAuthFail(String message, int errorCode) {
                ToastUtil.show(message);
                // The error Response is built with the code and message from AuthManager, so
                // observers of mResponse also learn of an auth failure; the connection state stays
                // at CONNECTING.
                Response response = Response.error(-1, errorCode, message);
                mResponse.setValue(response);
            }
        });

    }

    /**
     * 开门
     *
     * @param doorLockInfo
     */
    public void openLock(DoorLockInfo doorLockInfo) {
        // Does nothing while mMac is null, that is, before any connectAndAuth or startRegistBle.
        if (mMac != null) {
            nowOpenMill = TimeUtils.getNowMills();
            Log.e(TAG, "openLock1() called with: Time = [" + TimeUtils.getNowString() + "]");
            AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
                @Override
                public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                    String nowConnectBleMac = blinkyAuthAction.getMac();
                    if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {
                        Log.e(TAG, "openLock2() called with: Time = [" + TimeUtils.getFitTimeSpan(TimeUtils.getNowMills(), nowOpenMill, 5) + "]");
                        OpenLockAction openLockAction = new OpenLockAction();
                        openLockAction.setBaseAuthAction(blinkyAuthAction);
                        hxjBleClient.openLock(openLockAction,
                                new FunCallback<HxBLEUnlockResult>() {
                                    @Override
                                    public void onResponse(Response<HxBLEUnlockResult> response) {
                                        String nowConnectBleMac = response.getLockMac();
                                        if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {
                                            // Success and error responses are both published, but
                                            // only errors show a toast; success only logs the time
                                            // since nowOpenMill.
                                            mResponse.setValue(response);
                                            if (response.isError()) {
                                                ToastUtil.show(StatusCode.parse(response.code(), getApplication()));
                                            } else {
                                                Log.e(TAG, "openLock3() called with: Time = [" + TimeUtils.getFitTimeSpan(TimeUtils.getNowMills(), nowOpenMill, 5) + "]");
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable t) {
                                        Log.d(TAG, "openLock onFailure() called with: t = [" + t + "]");
                                        if (t instanceof HxbleError) {
                                            HxbleError hxbleError = (HxbleError) t;
                                            String nowConnectBleMac = hxbleError.getLockMac();
                                            if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {
                                                // A BLE failure for this lock marks the connection
                                                // as lost.
                                                mConnectionState.postValue(ConState.DIS_CONNECTED);
                                                if (t.getMessage() != null && t.getMessage().length() > 0)
                                                    ToastUtil.show(getApplication().getString(R.string.ble_failed) + "[ " + hxbleError.getmErrorCode() + " ]" + t.getMessage());
                                            }
                                        }
                                    }
                                });
                    }
                }

                @Override
                public void onAuthFail(String authFailmessage, int errorCode) {
                    // Unlike in connectAndAuth, an auth failure here only shows a toast and puts
                    // nothing into mResponse.
                    ToastUtil.show(authFailmessage);
                }
            });
        }
    }

    /**
     * 添加wifi模块
     *
     * @param token
     * @param bleDoorLockInfo
     */
    public void startRegistBle(String token, DoorLockInfo bleDoorLockInfo) {
        // Like connectAndAuth it sets mMac first, but it posts no CONNECTING state and records no
        // start time.
        this.mMac = bleDoorLockInfo.getLockMac();
        AuthManager.getAuth(bleDoorLockInfo,
                new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                        String nowConnectBleMac = blinkyAuthAction.getMac();
                        if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {
                            BlinkyAction blinkyAction = new BlinkyAction();
                            blinkyAction.setBaseAuthAction(blinkyAuthAction);
                            // The token is passed straight to rfModulePairing; a successful
                            // pairing response sets DEVICE_READY.
                            hxjBleClient.rfModulePairing(blinkyAction, token,
                                    new FunCallback() {
                                        @Override
                                        public void onResponse(Response response) {
                                            String nowConnectBleMac = response.getLockMac();
                                            if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {

                                                mResponse.setValue(response);
                                                if (response.isSuccessful()) {

                                                    mConnectionState.postValue(ConState.DEVICE_READY);
                                                } else {
                                                    ToastUtil.show(StatusCode.parse(response.code(), getApplication()));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(Throwable t) {

                                            if (t instanceof HxbleError) {
                                                HxbleError hxbleError = (HxbleError) t;
                                                String nowConnectBleMac = hxbleError.getLockMac();
                                                if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(BlinkyViewModel.this.mMac)) {
                                                    mConnectionState.postValue(ConState.DIS_CONNECTED);
                                                    // This toast is shown whether or not the error has a
                                                    // message.
                                                    ToastUtil.show(getApplication().getString(R.string.ble_failed) + "[ " + hxbleError.getmErrorCode() + " ]" + t.getMessage());
                                                }
                                            }
                                        }
                                    });
                        }

                    }

                    @Override
                    public void onAuthFail(String message, int errorCode) {
                        ToastUtil.show(message);
                    }
                });
    }

    // LinkCallBack

    @Override
    public void onDeviceConnecting(BluetoothDevice device) {
        Log.d(TAG, "onDeviceConnecting [" + device + "]");
        // Connecting events for any other device are only logged.
        if (isCurrentDevice(device)) {
            mConnectionState.postValue(ConState.CONNECTING);
        }
    }

    /**
     * Connected and ready events change nothing; DEVICE_READY comes only from a successful
     * getSysParam or pairing response.
     */
    @Override
    public void onDeviceConnected(BluetoothDevice device) {

    }

    @Override
    public void onDeviceDisconnecting(BluetoothDevice device) {
        Log.d(TAG, "onDeviceDisconnecting [" + device + "]");
        if (isCurrentDevice(device)) {
            mConnectionState.postValue(ConState.DIS_CONNECTING);
        }
    }

    @Override
    public void onDeviceDisconnected(BluetoothDevice device) {
        Log.d(TAG, "onDeviceDisconnected [" + device + "]");
        // A state of SCAN_TIMEOUT is not overwritten by the disconnect that follows it, so
        // observers keep seeing the timeout. The check reads the value already applied and cannot
        // see one still waiting from postValue.
        if (isCurrentDevice(device) && !Integer.valueOf(ConState.SCAN_TIMEOUT).equals(mConnectionState.getValue()))
            mConnectionState.postValue(ConState.DIS_CONNECTED);
    }

    @Override
    public void onLinkLossOccurred(BluetoothDevice device) {
        // A link loss is only logged; the state changes when the disconnected or failed-to-connect
        // callback arrives.
        Log.d(TAG, "onLinkLossOccurred()  [" + device + "]");
    }

    @Override
    public void onDeviceReady(BluetoothDevice device) {
        Log.d(TAG, "onDeviceReady() called with: device = [" + device + "]");
    }

    @Override
    public void onDeviceNotSupported(BluetoothDevice device) {
        Log.d(TAG, "onDeviceNotSupported()  [" + device + "]");
    }

    @Override
    public void onDeviceFailedToConnect(BluetoothDevice device) {
        Log.d(TAG, "onDeviceFailedToConnect [" + device + "]");
        // Follows the same SCAN_TIMEOUT rule as onDeviceDisconnected.
        if (isCurrentDevice(device) && !Integer.valueOf(ConState.SCAN_TIMEOUT).equals(mConnectionState.getValue()))
            mConnectionState.postValue(ConState.DIS_CONNECTED);
    }

    @Override
    public void onEventReport(String event, int code, String message) {

    }

    @Override
    public void onError(BluetoothDevice device, String message, int errorCode) {
    }

    /**
     * Returns false for a null device, because getAddressMac then returns null.
     */
    private Boolean isCurrentDevice(BluetoothDevice device) {
        String nowConnectBleMac = getAddressMac(device);
        if (nowConnectBleMac != null && nowConnectBleMac.equalsIgnoreCase(this.mMac)) {
            return true;
        }
        return false;
    }

    /**
     * 设备地址去掉冒号并转小写
     */
    public String getAddressMac(BluetoothDevice device) {
        // A device address of A1:B2:C3:D4:E5:F6 becomes a1b2c3d4e5f6.
        if (device != null) {
            return device.getAddress().replace(":", "").toLowerCase();
        }
        return null;
    }
}
