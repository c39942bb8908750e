/*
 * Holds the inputs of one update: the connected device and its GATT, the firmware input stream,
 * auth code, DnaKey, key group id and target version. OadAsynManagerHepler builds it with the
 * seven-argument constructor. OadAsynManager reads the stream from it to create the image reader,
 * and OadTask keeps it for the duration of a run.
 */
package com.talrilia.smart.ble.tioad;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.data.BleDevice;

import java.io.InputStream;

public class OadBean {

    /**
     * These three fields are package-visible, so code in this package can read them without the
     * getters.
     */
    BleDevice bleDevice;
    BluetoothGatt gatt;
    InputStream finalInputStream;
    private String authCode;
    private String DnaKey;
    private int keyGroupId;

    private String newVersion;

    /**
     * This constructor leaves authCode, DnaKey and newVersion null and keyGroupId at 0.
     */
    public OadBean(BleDevice bleDevice, BluetoothGatt gatt, InputStream finalInputStream) {
        this.bleDevice = bleDevice;
        this.gatt = gatt;
        this.finalInputStream = finalInputStream;
    }

    /**
     * This constructor leaves newVersion null, which getNewVersion then returns.
     */
    public OadBean(BleDevice bleDevice, BluetoothGatt gatt, InputStream finalInputStream, String authCode, String dnaKey, int keyGroupId) {
        this.bleDevice = bleDevice;
        this.gatt = gatt;
        this.finalInputStream = finalInputStream;
        this.authCode = authCode;
        DnaKey = dnaKey;
        this.keyGroupId = keyGroupId;
    }

    public OadBean(BleDevice bleDevice, BluetoothGatt gatt, InputStream finalInputStream, String authCode, String dnaKey, int keyGroupId,String newVersion) {
        this.bleDevice = bleDevice;
        this.gatt = gatt;
        this.finalInputStream = finalInputStream;

        this.authCode = authCode;
        DnaKey = dnaKey;
        this.keyGroupId = keyGroupId;
        this.newVersion = newVersion;
    }


    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }

    public BluetoothGatt getGatt() {
        return gatt;
    }

    public void setGatt(BluetoothGatt gatt) {
        this.gatt = gatt;
    }

    public InputStream getFinalInputStream() {
        return finalInputStream;
    }

    public void setFinalInputStream(InputStream finalInputStream) {
        this.finalInputStream = finalInputStream;
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDnaKey() {
        return DnaKey;
    }

    public void setDnaKey(String dnaKey) {
        DnaKey = dnaKey;
    }

    public int getKeyGroupId() {
        return keyGroupId;
    }

    public void setKeyGroupId(int keyGroupId) {
        this.keyGroupId = keyGroupId;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }
}
