/*
 * Connects to one BLE device through a BlinkyVerManager and forwards the hardware and firmware
 * revision strings the manager reports to an OnVersionReadCallBack. Connection lifecycle events
 * arrive here but are ignored; only the two revision callbacks do anything.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.app.Application;
import android.bluetooth.BluetoothDevice;

import androidx.annotation.NonNull;

import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;

import no.nordicsemi.android.log.LogSession;
import no.nordicsemi.android.log.Logger;

public class BlinkVerModel implements BlinkyVerManagerCallbacks {

    /**
     * Created in the constructor with this object registered as its callback target, so its events
     * arrive at the methods below.
     */
    private final BlinkyVerManager mBlinkyManager;
    private BluetoothDevice mDevice;
    private Application application;


    public BlinkVerModel(final Application application,OnVersionReadCallBack onVersionReadCallBack) {
        super();
        this.onVersionReadCallBack=onVersionReadCallBack;
        this.application = application;
        mBlinkyManager = new BlinkyVerManager(application);
        mBlinkyManager.setGattCallbacks(this);
    }
    /**
     * Only the first call takes effect: once mDevice is set, later calls are ignored until
     * disconnect clears it. A log session keyed by the device address and name is attached before
     * connecting.
     */
    public void connect(final HxjBluetoothDevice device) {
        // Only connect if no device has been set yet
        if (mDevice == null) {
            mDevice = device.getDevice();
            final LogSession logSession = Logger.newSession(application, null, device.getAddress(), device.getName());
            mBlinkyManager.setLogger(logSession);
            reconnect();
        }
    }
    /**
     * Queues a direct connection with autoConnect off, retried up to 3 times with 100 ms between
     * attempts. It does nothing until connect has stored a device.
     */
    public void reconnect() {
        if (mDevice != null) {
            mBlinkyManager.connect(mDevice)
                    .retry(3, 100)
                    .useAutoConnect(false)
                    .enqueue();
        }
    }

    /**
     * Clears mDevice before queueing the disconnect so that a later connect can take a new device.
     */
    private void disconnect() {
        mDevice = null;
        mBlinkyManager.disconnect().enqueue();
    }

    /**
     * Disconnects while connected or while a connection attempt is pending, clearing mDevice so
     * that connect can take a new device.
     */
    public void onCleared() {
        if (mBlinkyManager.isConnected() || mDevice != null)
            disconnect();
    }

    /**
     * The lifecycle, bonding and error callbacks do nothing, so connection failures are never
     * passed to the caller.
     */
    @Override
    public void onDeviceConnecting(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onDeviceConnected(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnecting(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onDeviceDisconnected(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onLinkLossOccurred(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onServicesDiscovered(@NonNull final BluetoothDevice device, final boolean optionalServicesFound) {
    }

    @Override
    public void onDeviceReady(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onBondingRequired(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onBonded(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onBondingFailed(@NonNull final BluetoothDevice device) {
    }

    @Override
    public void onError(@NonNull final BluetoothDevice device, @NonNull final String message,
                        final int errorCode) {
    }

    @Override
    public void onDeviceNotSupported(@NonNull final BluetoothDevice device) {
    }

    /**
     * May be null; both forwarding methods check it before calling.
     */
    OnVersionReadCallBack onVersionReadCallBack;
    @Override
    public void hardwareRevisionString(@NonNull BluetoothDevice device, @NonNull String hardwareVerStr) {
        if (onVersionReadCallBack!=null)
        onVersionReadCallBack.onHardwareRevisionString(device,hardwareVerStr);
    }

    @Override
    public void firmwareRevisionString(@NonNull BluetoothDevice device, @NonNull String firmwareVerStr) {
        if (onVersionReadCallBack!=null)
        onVersionReadCallBack.onFirmwareRevisionString(device,firmwareVerStr);
    }

    public interface OnVersionReadCallBack{
        void onHardwareRevisionString(BluetoothDevice device,String hardwareVerStr);
        void onFirmwareRevisionString(BluetoothDevice device,String firmwareVerStr);

    }


}
