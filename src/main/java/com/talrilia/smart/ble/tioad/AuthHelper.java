/*
 * Authorizes the app on a lock (newer protocol, frames marked 0xA5) before a TI OAD update, over
 * the lock's own service through FastBle: notifications of the notify characteristic are switched
 * on, then the session id is requested under the DNA key (flag 2), the function key under the DNA
 * key with that session id, and the author code is presented under the function key (flag 3) with
 * the key group, in the form of the protocol version the lock's reply carries (the update's auth
 * data has none). Frames of the lock's notifications are joined by their length, checked by CRC and
 * decrypted by their flag; a reply with status 1 moves on, and an accepted author code ends in
 * onAuthSuccess. Any failure is logged and the update does not go on.
 */
package com.talrilia.smart.ble.tioad;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.data.CommandData;
import com.example.hxjblinklibrary.blinkble.profile.data.CommonProtocolEncoder;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils.AESCoder;
import com.example.hxjblinklibrary.blinkble.utils.CRC16;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import no.nordicsemi.android.ble.data.Data;

public class AuthHelper {
    private static final String TAG = "AuthHelper";

    public interface AuthInterface {
        void onAuthSuccess();
    }

    private BleDevice bleDevice;
    private String serviceUuid;
    private String writeUuid;
    private BlinkyAuthAction authAction;
    private AuthInterface authInterface;
    private long sessionId;
    private String funKey;
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();

    public void init(BleDevice bleDevice, BluetoothGattService service, BluetoothGattCharacteristic writeCharacteristic,
                     BluetoothGattCharacteristic notifyCharacteristic, BlinkyAuthAction authAction,
                     AuthInterface authInterface) {
        if (service == null || writeCharacteristic == null || notifyCharacteristic == null) {
            Log.e(TAG, "auth characteristics missing");
            return;
        }
        this.bleDevice = bleDevice;
        this.serviceUuid = service.getUuid().toString();
        this.writeUuid = writeCharacteristic.getUuid().toString();
        this.authAction = authAction;
        this.authInterface = authInterface;
        BleManager.getInstance().notify(bleDevice, serviceUuid, notifyCharacteristic.getUuid().toString(), new BleNotifyCallback() {
            @Override
            public void onNotifySuccess() {
                write(CommandData.requestSessionIdData().encyptDna02(AuthHelper.this.authAction.getDnaKey(), 0));
            }

            @Override
            public void onNotifyFailure(BleException exception) {
                Log.e(TAG, "notify failed: " + exception);
            }

            @Override
            public void onCharacteristicChanged(byte[] data) {
                receive(data);
            }
        });
    }

    private void write(Data frame) {
        if (frame == null) {
            Log.e(TAG, "frame could not be built");
            return;
        }
        BleManager.getInstance().write(bleDevice, serviceUuid, writeUuid, frame.getValue(), new BleWriteCallback() {
            @Override
            public void onWriteSuccess(int current, int total, byte[] justWrite) {
            }

            @Override
            public void onWriteFailure(BleException exception) {
                Log.e(TAG, "write failed: " + exception);
            }
        });
    }

    private void receive(byte[] piece) {
        inbox.write(piece, 0, piece.length);
        byte[] all = inbox.toByteArray();
        int length = CommonProtocolEncoder.frameLength(all);
        if (length < 0) {
            inbox.reset();
            return;
        }
        if (all.length < length) {
            return;
        }
        inbox.reset();
        byte[] frame = Arrays.copyOf(all, length);
        int crc = ((frame[length - 2] & 0xFF) << 8) | (frame[length - 1] & 0xFF);
        if (crc != CRC16.getCrc16(Arrays.copyOf(frame, length - 2))) {
            Log.e(TAG, "crc mismatch");
            return;
        }
        int flag = ((frame[5] & 0xFF) << 8) | (frame[6] & 0xFF);
        String key = flag == CommonProtocolEncoder.FLAG_DNA_KEY ? authAction.getDnaKey()
                : flag == CommonProtocolEncoder.FLAG_FUN_KEY ? funKey : null;
        FormattedData reply;
        try {
            byte[] plain = AESCoder.decrypt(key, Arrays.copyOfRange(frame, CommonProtocolEncoder.HEAD_LEN, length - 2));
            reply = new FormattedData(null, new HXData(plain));
        } catch (Exception e) {
            Log.e(TAG, "reply could not be decrypted, flag " + flag);
            return;
        }
        onReply(reply);
    }

    private void onReply(FormattedData reply) {
        if (reply.getStatus() != StatusCode.SUCCESS) {
            Log.e(TAG, "cmd " + reply.getCmd() + " refused: " + reply.getStatus());
            return;
        }
        switch (reply.getCmd()) {
            case CmdDef.BLE_CMD_GET_SESSION_ID_REQ:
                if (reply.getBody().size() < 4) {
                    return;
                }
                sessionId = reply.getBody().getLongValue(20, 0);
                write(CommandData.requestDynamicKeyData().encyptDna02(authAction.getDnaKey(), sessionId));
                break;
            case CmdDef.BLE_CMD_GET_ENC_KEY_REQ:
                if (reply.getBody().size() < 16) {
                    return;
                }
                funKey = reply.getBody().toHexString().substring(0, 32);
                write(CommandData.requestAuthorData(authAction.getAuthCode(), reply.getCmdVersion() >= 12)
                        .encyptFun03(funKey, sessionId, authAction.getKeyGroupId()));
                break;
            case CmdDef.BLE_CMD_AUTH_REQ:
                if (authInterface != null) {
                    authInterface.onAuthSuccess();
                }
                break;
            default:
                break;
        }
    }
}
