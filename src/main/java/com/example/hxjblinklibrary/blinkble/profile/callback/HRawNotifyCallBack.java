/*
 * Handlers for the frames HRawNotifyDataCallBack has checked and decrypted: the three steps of
 * authentication (session id 240, function key 241, auth result 242), event reports (command 10),
 * every other reply, phone-side error responses, a lock that could not decrypt (it was reset),
 * and a payload left encrypted because no key was known for it.
 */
package com.example.hxjblinklibrary.blinkble.profile.callback;

import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;

public interface HRawNotifyCallBack {

    void onSessionIdReceived(BluetoothDevice device, FormattedData data, Integer encryptionFlag);

    void onAesLocalFunKeyReceived(BluetoothDevice device, FormattedData data, Integer encryptionFlag);

    void onAuthorSuccess(BluetoothDevice device, FormattedData data);

    void onEventReport(BluetoothDevice device, FormattedData data);

    void onFormatDataRecv(BluetoothDevice device, FormattedData data);

    /** @param cmd the command the response answers, or -1 for an error that ends the exchange */
    void onResponse(BluetoothDevice device, Response response, int cmd);

    void onDecryptErrorAndDeviceInit(BluetoothDevice device);

    void onEncryptedPlayload(BluetoothDevice device, String hexPayload);
}
