/*
 * The GATT callback side of a BX OTA client: it turns the connection's callbacks into the steps
 * BXOTAClient implements. Connected: report it, ask for a larger MTU and discover services (a
 * refused MTU request goes straight to discovery). MTU changed: pass the size on, then discover.
 * Services discovered: bind the OTA service. A finished write on the control characteristic
 * (0x7000) is a sent control packet, one on the data characteristic (0x7001) lets the next segment
 * go; an indication on the control characteristic is a control packet from the device, and a read
 * of the data characteristic is the block's ack bitmap. Disconnected: report it.
 */
package com.talrilia.smart.ble.bxble.OTA_SDK;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

public abstract class BleGattBxotaClientCallback extends BluetoothGattCallback {
    private static final int OTA_MTU = 247;

    protected IBxotaListener mIbxotaListener;
    protected boolean mIsConnected;

    abstract void bindGattBXOTAService(BluetoothGatt gatt);

    public abstract void setMaxTransferSize(BluetoothGatt gatt, int size);

    abstract void OTATransferContinue(boolean isFirstTimeTrans);

    abstract void ctrlPktSent(byte[] CCpkt);

    abstract void ctrlPktIndicationRX(byte[] CCpkt);

    abstract void readChar(BluetoothGatt mBluetoothGatt);

    abstract void onAckRead(byte[] ack);

    abstract void onConnected();

    abstract void onDisconnect();

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
            mIsConnected = true;
            onConnected();
            if (!gatt.requestMtu(OTA_MTU)) {
                gatt.discoverServices();
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED || status != BluetoothGatt.GATT_SUCCESS) {
            mIsConnected = false;
            gatt.close();
            onDisconnect();
        }
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            setMaxTransferSize(gatt, mtu);
        }
        gatt.discoverServices();
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            bindGattBXOTAService(gatt);
        } else {
            mIbxotaListener.logPrint("discover services failed: " + status);
        }
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            mIbxotaListener.logPrint("write failed: " + characteristic.getUuid() + " status " + status);
            return;
        }
        if (BXOTAClient.BXOTA_CHAR_CTRL_UUID.equals(characteristic.getUuid())) {
            ctrlPktSent(characteristic.getValue());
        } else if (BXOTAClient.BXOTA_CHAR_DATA_UUID.equals(characteristic.getUuid())) {
            OTATransferContinue(false);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (BXOTAClient.BXOTA_CHAR_CTRL_UUID.equals(characteristic.getUuid())) {
            ctrlPktIndicationRX(characteristic.getValue());
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        if (BXOTAClient.BXOTA_CHAR_DATA_UUID.equals(characteristic.getUuid())) {
            onAckRead(status == BluetoothGatt.GATT_SUCCESS ? characteristic.getValue() : null);
        }
    }
}
