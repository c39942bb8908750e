/*
 * Who may talk to one lock: its MAC (twelve lowercase hex characters, no colons), the auth code
 * and DNA key the cloud issued for it (or the add-device reply gave), the key group the phone
 * acts as, the lock's BLE protocol version, and the validity of that authorisation (beginTime and
 * endTime in seconds). HxjBleClientImpl also stores here the device it found or built for the MAC.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;

public class BlinkyAuthAction {
    private String mac;
    private String authCode;
    private String dnaKey;
    private int keyGroupId;
    private int bleProtocolVer;
    private long beginTime;
    private long endTime;
    private HxjBluetoothDevice hxjBluetoothDevice;

    public BlinkyAuthAction() {
    }

    private BlinkyAuthAction(Builder builder) {
        setMac(builder.mac);
        authCode = builder.authCode;
        dnaKey = builder.dnaKey;
        keyGroupId = builder.keyGroupId;
        bleProtocolVer = builder.bleProtocolVer;
        hxjBluetoothDevice = builder.hxjBluetoothDevice;
    }

    public String getMac() {
        return mac;
    }

    /** Stored lowercase without colons, the form every MAC comparison in the library uses. */
    public void setMac(String mac) {
        this.mac = mac == null ? null : mac.replace(":", "").toLowerCase();
    }

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getDnaKey() {
        return dnaKey;
    }

    public void setDnaKey(String dnaKey) {
        this.dnaKey = dnaKey;
    }

    public int getKeyGroupId() {
        return keyGroupId;
    }

    public void setKeyGroupId(int keyGroupId) {
        this.keyGroupId = keyGroupId;
    }

    public int getBleProtocolVer() {
        return bleProtocolVer;
    }

    public void setBleProtocolVer(int bleProtocolVer) {
        this.bleProtocolVer = bleProtocolVer;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public HxjBluetoothDevice getHxjBluetoothDevice() {
        return hxjBluetoothDevice;
    }

    public void setHxjBluetoothDevice(HxjBluetoothDevice hxjBluetoothDevice) {
        this.hxjBluetoothDevice = hxjBluetoothDevice;
    }

    @Override
    public String toString() {
        return "BlinkyAuthAction{mac='" + mac + "', keyGroupId=" + keyGroupId + ", bleProtocolVer=" + bleProtocolVer + "}";
    }

    public static final class Builder {
        private String mac;
        private String authCode;
        private String dnaKey;
        private int keyGroupId;
        private int bleProtocolVer;
        private HxjBluetoothDevice hxjBluetoothDevice;

        public Builder() {
        }

        public Builder mac(String val) {
            mac = val;
            return this;
        }

        public Builder authCode(String val) {
            authCode = val;
            return this;
        }

        public Builder dnaKey(String val) {
            dnaKey = val;
            return this;
        }

        public Builder keyGroupId(int val) {
            keyGroupId = val;
            return this;
        }

        public Builder bleProtocolVer(int val) {
            bleProtocolVer = val;
            return this;
        }

        public Builder hxjBluetoothDevice(HxjBluetoothDevice val) {
            hxjBluetoothDevice = val;
            return this;
        }

        public BlinkyAuthAction build() {
            return new BlinkyAuthAction(this);
        }
    }
}
