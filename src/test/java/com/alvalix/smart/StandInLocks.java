package com.alvalix.smart;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;

import standin.lock.StandInLock;

/**
 * Test helper for the tests against the lock stand-in (stubs/standin/lock): the phone's Bluetooth
 * switched on, and an HXJ01 lock stand-in installed and advertising.
 */
public class StandInLocks {

    /** the default adapter on and enabled, as the lock screens expect it */
    public static void bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setState(BluetoothAdapter.STATE_ON);
        shadowOf(adapter).setEnabled(true);
    }

    /** the lock stand-in at the address, installed and advertising */
    public static StandInLock advertised(String address) {
        StandInLock lock = new StandInLock(address);
        lock.install();
        lock.advertise();
        return lock;
    }
}
