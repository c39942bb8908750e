/*
 * Turns a notification into a version string: non-empty data is read as a string from offset 0 and
 * passed to onVerReceived, which a subclass overrides, while empty data goes to
 * onInvalidDataReceived.
 */
package com.example.hxjblinklibrary.blinkble.profile.callback;

import android.bluetooth.BluetoothDevice;

import no.nordicsemi.android.ble.callback.profile.ProfileDataCallback;
import no.nordicsemi.android.ble.data.Data;

public class BleDeviceVersionCallback implements ProfileDataCallback {
    private static final String TAG = "BleDeviceVersionCallbac";
    @Override
    public void onDataReceived(BluetoothDevice device, Data data) {
        if(data.size()>0){
            onVerReceived(device,data.getStringValue(0));
        }else {
            onInvalidDataReceived(device,data);
        }
    }

    public void onVerReceived(BluetoothDevice device,String Ver){

    }
}
