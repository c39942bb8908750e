/*
 * Link callbacks of BlinkyVerManager plus the two revision strings it reads from the device
 * information service.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import no.nordicsemi.android.ble.BleManagerCallbacks;

public interface BlinkyVerManagerCallbacks extends BleManagerCallbacks {

    void hardwareRevisionString(@NonNull BluetoothDevice device, @NonNull String hardwareVerStr);

    void firmwareRevisionString(@NonNull BluetoothDevice device, @NonNull String firmwareVerStr);
}
