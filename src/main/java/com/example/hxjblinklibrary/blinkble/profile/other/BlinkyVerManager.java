/*
 * Reads the hardware and firmware revision strings of a device from its device information
 * service (0x180A: 0x2A27 hardware, 0x2A26 firmware) once the link is up, and hands them to the
 * BlinkyVerManagerCallbacks set with setGattCallbacks. A device without that service is not
 * supported. Log lines go to the nRF Logger session set with setLogger, when there is one.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.UUID;

import no.nordicsemi.android.ble.BleManager;
import no.nordicsemi.android.log.LogContract;
import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;

/**
 * Gets its result in three steps: discovery looks up the two characteristics, initialize reads
 * them, and invalidation forgets them. The callbacks field inherited from BleManager is used only
 * when it implements BlinkyVerManagerCallbacks, so a manager given plain BleManagerCallbacks still
 * connects but reports no revision strings.
 */
public class BlinkyVerManager extends BleManager {
    private static final UUID DEVICE_INFO_SERVICE = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    private static final UUID FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    private static final UUID HARDWARE_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    /**
     * These hold the characteristics found at discovery, or null when the device lacks them.
     * initialize only reads the ones that are not null.
     */
    private BluetoothGattCharacteristic mFirmwareCharacteristic;
    private BluetoothGattCharacteristic mHardwareCharacteristic;
    private LogSession mLogSession;

    public BlinkyVerManager(@NonNull Context context) {
        super(context);
    }

    public void setLogger(LogSession session) {
        mLogSession = session;
    }

    @Override
    public void log(int priority, @NonNull String message) {
        // The nRF Logger copy is optional, but every message also goes to logcat under a fixed
        // tag, so logs are not lost when no session was set.
        if (mLogSession != null) {
            Logger.log(mLogSession, LogContract.Log.Level.fromPriority(priority), message);
        }
        Log.println(priority, "BlinkyVerManager", message);
    }

    /**
     * Returns null instead of casting blindly, so a caller that set other callbacks gets no
     * ClassCastException inside a read callback.
     */
    private BlinkyVerManagerCallbacks verCallbacks() {
        return callbacks instanceof BlinkyVerManagerCallbacks ? (BlinkyVerManagerCallbacks) callbacks : null;
    }

    @NonNull
    @Override
    protected BleManagerGattCallback getGattCallback() {
        return new BleManagerGattCallback() {
            @Override
            protected boolean isRequiredServiceSupported(@NonNull BluetoothGatt gatt) {
                BluetoothGattService service = gatt.getService(DEVICE_INFO_SERVICE);
                if (service != null) {
                    mFirmwareCharacteristic = service.getCharacteristic(FIRMWARE_REVISION);
                    mHardwareCharacteristic = service.getCharacteristic(HARDWARE_REVISION);
                }
                // One characteristic is enough to accept the device, and initialize skips the
                // missing one. Returning false makes BleManager treat the device as unsupported,
                // so no reads are queued.
                return mFirmwareCharacteristic != null || mHardwareCharacteristic != null;
            }

            @Override
            protected void initialize() {
                if (mHardwareCharacteristic != null) {
                    // Both reads go on BleManager's request queue, so they run one after the
                    // other, hardware first. The callback is skipped when no string could be read
                    // from the value, which keeps the @NonNull contract of the callback interface.
                    readCharacteristic(mHardwareCharacteristic).with((device, data) -> {
                        BlinkyVerManagerCallbacks cb = verCallbacks();
                        String revision = data.getStringValue(0);
                        if (cb != null && revision != null) cb.hardwareRevisionString(device, revision);
                    }).enqueue();
                }
                if (mFirmwareCharacteristic != null) {
                    readCharacteristic(mFirmwareCharacteristic).with((device, data) -> {
                        BlinkyVerManagerCallbacks cb = verCallbacks();
                        String revision = data.getStringValue(0);
                        if (cb != null && revision != null) cb.firmwareRevisionString(device, revision);
                    }).enqueue();
                }
            }

            @Override
            protected void onServicesInvalidated() {
                // Clearing both fields means a later connection cannot read characteristics left
                // over from an earlier service table.
                mFirmwareCharacteristic = null;
                mHardwareCharacteristic = null;
            }
        };
    }
}
