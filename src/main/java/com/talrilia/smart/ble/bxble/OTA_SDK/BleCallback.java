/*
 * Combines the OTA events of IBxotaListener with the GATT events of Android's
 * BluetoothGattCallback, using the same method signatures, so a single implementation can receive
 * both; status arguments are BluetoothGatt status codes such as GATT_SUCCESS.
 */
package com.talrilia.smart.ble.bxble.OTA_SDK;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface BleCallback extends IBxotaListener {


    void onReliableWriteCompleted(BluetoothGatt gatt, int status);


    /**
     * The value read is carried by the characteristic itself, and status tells whether that value
     * is valid.
     */
    void onCharacteristicRead(BluetoothGatt gatt,
                              BluetoothGattCharacteristic characteristic, int status);


    void onCharacteristicWrite(BluetoothGatt gatt,
                               BluetoothGattCharacteristic characteristic, int status);

    /**
     * 特征发生改变返回
     * @param gatt
     * @param characteristic
     */
    void onCharacteristicChanged(BluetoothGatt gatt,
                                 BluetoothGattCharacteristic characteristic);

    /**
     * 连接状态改变
     *
     * @param gatt
     * @param status
     * @param newState
     */
    void onConnectionStateChange(BluetoothGatt gatt, int status, int newState);

    /**
     * PHY更新返回
     *
     * @param gatt
     * @param txPhy
     * @param rxPhy
     * @param status
     */
    void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status);

    /**
     * PHY读取返回
     *
     * @param gatt
     * @param txPhy
     * @param rxPhy
     * @param status
     */
    void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy,
                   int status);

    void onDescriptorRead(BluetoothGatt gatt,
                          BluetoothGattDescriptor descriptor, int status);

    /**
     * In the OTA flow, a successful write of the control characteristic's CCCD is what allows the
     * start request to be sent.
     */
    void onDescriptorWrite(BluetoothGatt gatt,
                           BluetoothGattDescriptor descriptor, int status);

    /**
     * 信号强度返回
     *
     * @param gatt
     * @param rssi
     * @param status
     */
    void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status);

    /**
     * MTU返回
     *
     * @param gatt
     * @param mtu
     * @param status
     */
    void onMtuChanged(BluetoothGatt gatt, int mtu, int status);
}
