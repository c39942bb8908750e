/*
 * Link to one lock on top of Nordic's BleManager. The lock offers service 0xFFF0 with a notify
 * characteristic 0xFFF2 (its replies) and a write characteristic 0xFFF1 (our requests). Every
 * request is a CommandData payload framed by CommonProtocolEncoder (mark, length, encryption
 * flag, AES payload, CRC16) and written in MTU-sized pieces; replies are merged back into whole
 * frames by their length field and handed to an HRawNotifyDataCallBack, which checks, decrypts
 * and routes them. A reply carries the serial number of its request; only the replies to the last
 * request sent are passed on, one to an earlier request is dropped.
 *
 * Authentication (sendAuth) is three round trips: 240 asks for a session id (DNA key, flag 2),
 * 241 asks for the session's function key (DNA key, with the session id), 242 sends the auth
 * code (function key, flag 3, with session id and key group). When the lock answers 242 with
 * status 1, the OnAuthCallBack gives the payload of the command, which goes out under the
 * function key. A link that is already authenticated for the same lock, key group and auth code
 * sends at once. Adding a lock (sendAddDevice) needs no authentication: command 198 goes out under
 * the lock's initial key (flag 1), which is the factory check data of its MAC twice over.
 * Replies and errors reach the BlinkyManagerCallbacks set with setHXJDeviceCallback.
 */
package com.example.hxjblinklibrary.blinkble.profile;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.callback.HRawNotifyDataCallBack;
import com.example.hxjblinklibrary.blinkble.profile.data.CommandData;
import com.example.hxjblinklibrary.blinkble.profile.data.CommonProtocolEncoder;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXBLEFactoryDataFunction;
import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils_2.HxLog;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.ble.data.Data;

public class BlinkyManager extends BleManager {
    private static final String TAG = "BlinkyManager";
    public static final UUID LBS_UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID LBS_UUID_NOTIFY_CHAR = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID LBS_UUID_WRITE_CHAR = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    private static final int MTU = 247;

    /**
     * Gives the payload to send once authentication succeeded, or null to send nothing.
     */
    public interface OnAuthCallBack {
        HXMutableData onAuthSuccess(String srcMac);
    }

    private BluetoothGattCharacteristic mNotifyCharacteristic;
    private BluetoothGattCharacteristic mWriteCharacteristic;
    private BlinkyManagerCallbacks mHxjCallbacks;

    // 当前会话
    private BlinkyAuthAction mAuthAction;
    private OnAuthCallBack mOnAuthCallBack;
    private long mSessionId;
    private String mFunKey;
    private boolean mAuthorSuccess;
    // serial number of the last request sent: a reply carries its request's, so a late reply to an
    // earlier request is not taken for the current one's
    private int mSerialNum;

    public BlinkyManager(@NonNull final Context context) {
        super(context);
    }

    public void setHXJDeviceCallback(BlinkyManagerCallbacks callbacks) {
        mHxjCallbacks = callbacks;
    }

    /** True after the lock accepted the auth code on the current link. */
    public boolean isAuthorSuccess() {
        return mAuthorSuccess;
    }

    @Override
    public void log(int priority, @NonNull String message) {
        HxLog.d(TAG, message);
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        // BleManager asks for it from its own constructor, before this class's fields are set
        return new LockGattCallback();
    }

    private class LockGattCallback extends BleManagerGattCallback {
        @Override
        protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
            BluetoothGattService service = gatt.getService(LBS_UUID_SERVICE);
            if (service != null) {
                mNotifyCharacteristic = service.getCharacteristic(LBS_UUID_NOTIFY_CHAR);
                mWriteCharacteristic = service.getCharacteristic(LBS_UUID_WRITE_CHAR);
            }
            boolean writeRequest = false;
            if (mWriteCharacteristic != null) {
                int properties = mWriteCharacteristic.getProperties();
                writeRequest = (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
            }
            return mNotifyCharacteristic != null && writeRequest;
        }

        @Override
        protected void initialize() {
            setNotificationCallback(mNotifyCharacteristic)
                    .merge((output, lastPacket, index) -> {
                        output.write(lastPacket);
                        int length = CommonProtocolEncoder.frameLength(output.toByteArray());
                        // 标志错误的包不再等待，交给校验处理
                        return length < 0 || output.size() >= length;
                    })
                    .with(mRawNotifyCallback);
            requestMtu(MTU).enqueue();
            enableNotifications(mNotifyCharacteristic).enqueue();
        }

        @Override
        protected void onServicesInvalidated() {
            mNotifyCharacteristic = null;
            mWriteCharacteristic = null;
        }

        @Override
        protected void onDeviceDisconnected() {
            resetSession();
        }
    }

    private void resetSession() {
        mAuthorSuccess = false;
        mSessionId = 0;
        mFunKey = null;
    }

    /**
     * Authenticates with authAction, then sends what onAuthCallBack returns. Without a DNA key or
     * auth code the exchange ends at once with a parameter error response.
     */
    public void sendAuth(OnAuthCallBack onAuthCallBack, BlinkyAuthAction authAction) {
        mOnAuthCallBack = onAuthCallBack;
        BlinkyAuthAction last = mAuthAction;
        mAuthAction = authAction;
        BluetoothDevice device = getBluetoothDevice();
        String mac = macOf(device);
        if (authAction == null || authAction.getDnaKey() == null || authAction.getAuthCode() == null) {
            reply(device, Response.error(CmdDef.BLE_CMD_GET_SESSION_ID_REQ, StatusCode.LOCAL_PARAM_ERROR, mac), -1);
            return;
        }
        if (mAuthorSuccess && isConnected() && last != null && sameAuth(last, authAction)) {
            sendAfterAuth(device);
            return;
        }
        resetSession();
        send(request(CommandData.requestSessionIdData()).encyptDna02(authAction.getDnaKey(), 0));
    }

    private static boolean sameAuth(BlinkyAuthAction a, BlinkyAuthAction b) {
        return a.getKeyGroupId() == b.getKeyGroupId()
                && TextUtils.equals(a.getAuthCode(), b.getAuthCode())
                && TextUtils.equals(a.getDnaKey(), b.getDnaKey());
    }

    /**
     * Sends the add-device request (command 198) under the lock's initial key; the reply carries
     * the lock's DNA record.
     */
    public void sendAddDevice(BlinkyAuthAction authAction, int chipType) {
        mAuthAction = authAction;
        resetSession();
        send(request(CommandData.dataAddDevice(chipType)).encyptInit01(getInitKey(getBluetoothDevice()), 0));
    }

    /** The initial key of a lock in factory state: the check data of its MAC, twice. */
    public static String getInitKey(BluetoothDevice device) {
        String check = HXBLEFactoryDataFunction.getCheckDataHexString(macOf(device));
        return check + check;
    }

    private void sendAfterAuth(BluetoothDevice device) {
        OnAuthCallBack callBack = mOnAuthCallBack;
        HXMutableData data = callBack != null ? callBack.onAuthSuccess(macOf(device)) : null;
        if (data != null) {
            send(request(data).encyptFun03(mFunKey, mSessionId, mAuthAction.getKeyGroupId()));
        }
    }

    /** Keeps the serial number of the request about to be sent. */
    private HXMutableData request(HXMutableData data) {
        mSerialNum = data.getIntValue(Data.FORMAT_UINT8, 4);
        return data;
    }

    private void send(Data frame) {
        if (frame == null || mWriteCharacteristic == null) {
            BluetoothDevice device = getBluetoothDevice();
            reply(device, Response.error(CmdDef.BLE_CMD_GET_SESSION_ID_REQ, StatusCode.DATA_ERROR, macOf(device)), -1);
            return;
        }
        writeCharacteristic(mWriteCharacteristic, frame, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
                .split()
                .fail((device, status) -> Log.w(TAG, "write failed, status = " + status))
                .enqueue();
    }

    private void reply(BluetoothDevice device, Response response, int cmd) {
        if (mHxjCallbacks != null) {
            mHxjCallbacks.onResponse(device, response, cmd);
        }
    }

    private static String macOf(BluetoothDevice device) {
        return device != null ? device.getAddress().replace(":", "").toLowerCase() : null;
    }

    private final HRawNotifyDataCallBack mRawNotifyCallback = new HRawNotifyDataCallBack() {

        @Override
        public String getAesKey(BluetoothDevice device, Integer encryptionFlag) {
            switch (encryptionFlag) {
                case CommonProtocolEncoder.FLAG_INIT_KEY:
                case 7:
                    return getInitKey(device);
                case CommonProtocolEncoder.FLAG_DNA_KEY:
                    return mAuthAction != null ? mAuthAction.getDnaKey() : null;
                case CommonProtocolEncoder.FLAG_FUN_KEY:
                    return mFunKey;
                default:
                    return null;
            }
        }

        @Override
        public void onSessionIdReceived(BluetoothDevice device, FormattedData data, Integer encryptionFlag) {
            if (data.getSerialNum() != mSerialNum) {
                return;
            }
            if (data.getStatus() != StatusCode.SUCCESS || data.getBody().size() < 4) {
                reply(device, Response.error(CmdDef.BLE_CMD_GET_SESSION_ID_REQ, data.getStatus(), macOf(device)), -1);
                return;
            }
            mSessionId = data.getBody().getLongValue(20, 0);
            send(request(CommandData.requestDynamicKeyData()).encyptDna02(mAuthAction.getDnaKey(), mSessionId));
        }

        @Override
        public void onAesLocalFunKeyReceived(BluetoothDevice device, FormattedData data, Integer encryptionFlag) {
            if (data.getSerialNum() != mSerialNum) {
                return;
            }
            if (data.getStatus() != StatusCode.SUCCESS || data.getBody().size() < 16) {
                reply(device, Response.error(CmdDef.BLE_CMD_GET_ENC_KEY_REQ, data.getStatus(), macOf(device)), -1);
                return;
            }
            mFunKey = data.getBody().toHexString().substring(0, 32);
            boolean is12ver = mAuthAction.getBleProtocolVer() >= 12;
            send(request(CommandData.requestAuthorData(mAuthAction.getAuthCode(), is12ver))
                    .encyptFun03(mFunKey, mSessionId, mAuthAction.getKeyGroupId()));
        }

        @Override
        public void onAuthorSuccess(BluetoothDevice device, FormattedData data) {
            if (data.getSerialNum() != mSerialNum) {
                return;
            }
            if (data.getStatus() != StatusCode.SUCCESS) {
                mAuthorSuccess = false;
                reply(device, Response.error(CmdDef.BLE_CMD_AUTH_REQ, data.getStatus(), macOf(device)), -1);
                return;
            }
            mAuthorSuccess = true;
            sendAfterAuth(device);
        }

        @Override
        public void onEventReport(BluetoothDevice device, FormattedData data) {
            if (mHxjCallbacks != null) {
                mHxjCallbacks.onEventReport(device, data);
            }
        }

        @Override
        public void onFormatDataRecv(BluetoothDevice device, FormattedData data) {
            if (data.getSerialNum() != mSerialNum) {
                return;
            }
            if (mHxjCallbacks != null) {
                mHxjCallbacks.onFormatDataRecv(device, data);
            }
            reply(device, parseResponse(data, macOf(device)), data.getCmd());
        }

        @Override
        public void onResponse(BluetoothDevice device, Response response, int cmd) {
            reply(device, response, cmd);
        }

        @Override
        public void onDecryptErrorAndDeviceInit(BluetoothDevice device) {
            resetSession();
        }

        @Override
        public void onEncryptedPlayload(BluetoothDevice device, String hexPayload) {
            HxLog.w("no key for payload from " + macOf(device) + ": " + hexPayload);
        }
    };
}
