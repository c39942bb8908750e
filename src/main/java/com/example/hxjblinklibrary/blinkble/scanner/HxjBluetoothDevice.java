/*
 * Wraps a Bluetooth device together with its latest scan result, and decodes lock-specific flags
 * from that result's manufacturer data. update() is the central step: it stores the result, shifts
 * the signal strength history and re-derives name, flags, chip type and lock type, so it must run
 * on every new scan result. The Parcel constructor and writeToParcel must keep the same field
 * order. Equality and hashing follow the underlying device, and compareTo orders devices for
 * display.
 */
package com.example.hxjblinklibrary.blinkble.scanner;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public class HxjBluetoothDevice implements Parcelable, Comparable<HxjBluetoothDevice> {
    public static final String CLOUD_MAC_FLAG = "6";
    /**
     * Marks that no signal strength has been measured yet; only the constructor that takes a bare
     * device sets it.
     */
    static final int NO_RSSI = -1000;
    private static final String TAG = "HxjBluetoothDevice";
    /**
     * The undelying Bluetooth device.
     */
    private final BluetoothDevice device;
    /**
     * Starts at -128 so that the first update() raises it to any stronger reading; after that it
     * only ever rises.
     */
    private int highestRssi = -128;

    /**
     * The device name.
     */
    private String name;
    /**
     * Last value of Received Signal Strength Indicator.
     */
    private int rssi;
    private int previousRssi;
    private boolean isPaired;
    private boolean isDiscoverable;
    /**
     * 是否是新的协议
     */
    private boolean isNewProtocol;
    private boolean hasLockEvent;
    private int lockType;
    //表示芯片类型
    private int chipType;
    //true 表示已设置过修改后的MAC
    private boolean settedMac;
    //true 表示支持MAC的重置
    private boolean isSupportReSetMac;
    /**
     * Last seen scan result.
     */
    private ScanResult lastScanResult;
    private boolean isSupported;

    /**
     * Reads fields in exactly the order writeToParcel writes them, with booleans stored as single
     * bytes; a change to either method must be mirrored in the other.
     */
    protected HxjBluetoothDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        lastScanResult = in.readParcelable(ScanResult.class.getClassLoader());
        name = in.readString();
        rssi = in.readInt();
        previousRssi = in.readInt();
        highestRssi = in.readInt();
        isPaired = in.readByte() != 0;
        isDiscoverable = in.readByte() != 0;
        isNewProtocol = in.readByte() != 0;
        hasLockEvent = in.readByte() != 0;
        lockType = in.readInt();
        chipType = in.readInt();
        settedMac = in.readByte() != 0;
        isSupportReSetMac = in.readByte() != 0;
        isSupported = in.readByte() != 0;
    }

    /**
     * No scan result is attached here, so lastScanResult stays null and every decoded flag keeps
     * its default until update() is called.
     */
    public HxjBluetoothDevice(final BluetoothDevice device) {
        this.device = device;
        this.name = device.getName();
        this.rssi = NO_RSSI;
    }

    public HxjBluetoothDevice(final ScanResult result) {
        // The device must be assigned before update(), because update() reads the address through
        // getAddress().
        this.device = result.getDevice();
        update(result);
    }

    /**
     * Returns the underlying {@link BluetoothDevice}.
     *
     * @return the Bluetooth device object
     */
    public BluetoothDevice getDevice() {
        return device;
    }


    /**
     * Returns the device address.
     *
     * @return the device address
     */
    public String getAddress() {
        return device.getAddress();
    }

    /**
     * Returns the device MAC.
     *
     * @return the device MAC
     */
    public String getMac() {
        // Strips colons and lowercases, so "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
        return device.getAddress().replace(":", "").toLowerCase();
    }

    /**
     * Returns the device name, or {@code null} if the device has no name.
     *
     * @return the device name
     */
    public String getName() {
        return name;
    }

    public int getRssi() {
        return rssi;
    }

    /**
     * Returns the last scan result.
     *
     * @return the last scan result
     */
    public ScanResult getScanResult() {
        return lastScanResult;
    }


    /**
     * 最高信号强度
     */
    public int getHighestRssi() {
        return highestRssi;
    }

    /**
     * 信号强度等级是否变化
     */
    boolean hasRssiLevelChanged() {
        // Shifts a reading up by 128, so the weakest value -128 becomes 0, then buckets it into
        // levels: up to 10 is 0, 11 to 28 is 1, 29 to 45 is 2, 46 to 65 is 3, and anything higher
        // is 4. For example, rssi -108 against previousRssi -98 gives 20 and 30, levels 1 and 2,
        // so it reports a change.
        final int shiftedRssi = rssi + 128;
        final int shiftedPreviousRssi = previousRssi + 128;
        final int newRssi = shiftedRssi <= 10 ? 0 : shiftedRssi <= 28 ? 1 : shiftedRssi <= 45 ? 2 : shiftedRssi <= 65 ? 3 : 4;
        final int oldRssi = shiftedPreviousRssi <= 10 ? 0 : shiftedPreviousRssi <= 28 ? 1 : shiftedPreviousRssi <= 45 ? 2 : shiftedPreviousRssi <= 65 ? 3
                : 4;
        return newRssi != oldRssi;
    }

    //#region HXJ property

    /**
     * Returns the last seen advertising packet.
     *
     * @return the advertising packet
     */
    public ScanResult getLastScanResult() {
        return lastScanResult;
    }

    public int getPreviousRssi() {
        return previousRssi;
    }

    public boolean isPaired() {
        return isPaired;
    }

    public boolean isDiscoverable() {
        return isDiscoverable;
    }

    /**
     * 设备是否属于目标设备
     */
    public boolean isSupported() {
        return isSupported;
    }

    /**
     * 设备是否属于目标设备
     */
    public void setSupported(boolean supported) {
        isSupported = supported;
    }


    public boolean isNewProtocol() {
        return isNewProtocol;
    }

    public boolean isHasLockEvent() {
        return hasLockEvent;
    }

    public int getLockType() {
        return lockType;
    }

    public int getChipType() {
        return chipType;
    }

    //#endregion

    //#region Setter

    public void setLastScanResult(ScanResult lastScanResult) {
        this.lastScanResult = lastScanResult;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public void setPreviousRssi(int previousRssi) {
        this.previousRssi = previousRssi;
    }

    public void setHighestRssi(int highestRssi) {
        this.highestRssi = highestRssi;
    }

    public void setPaired(boolean paired) {
        isPaired = paired;
    }

    public void setDiscoverable(boolean discoverable) {
        isDiscoverable = discoverable;
    }

    public void setNewProtocol(boolean newProtocol) {
        isNewProtocol = newProtocol;
    }

    public void setHasLockEvent(boolean hasLockEvent) {
        this.hasLockEvent = hasLockEvent;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setChipType(int chipType) {
        this.chipType = chipType;
    }

    //#endregion

    public boolean isSettedMac() {
        return settedMac;
    }

    public void setSettedMac(boolean settedMac) {
        this.settedMac = settedMac;
    }

    public boolean isSupportReSetMac() {
        return isSupportReSetMac;
    }

    public void setSupportReSetMac(boolean supportReSetMac) {
        isSupportReSetMac = supportReSetMac;
    }

    /**
     * Updates the device scan result.
     *
     * @param result new scan result
     */
    public void update(final ScanResult result) {
        // The result must be stored first, because getManufacturerDateByte reads lastScanResult.
        lastScanResult = result;
        // A result without a scan record clears any name that was set earlier.
        name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
        // The old reading is saved before it is overwritten, so hasRssiLevelChanged compares the
        // last two scans.
        previousRssi = rssi;
        rssi = result.getRssi();
        if (highestRssi < rssi)
            highestRssi = rssi;

        Log.v(TAG, "scanResult = [" + result.getDevice() + "]");

        // Byte 6 carries one flag per bit. For example, 0x15 (bits 0, 2 and 4) gives paired, new
        // protocol and MAC reset support, but not discoverable and no lock event.
        byte dateByte = getManufacturerDateByte(6);//这个是自己家客户定义的
        if (dateByte != 0x00) {//是自己的设备
            isSupported = true;
            isPaired = (dateByte & 0x01) != 0;
            isDiscoverable = (dateByte & 0x02) != 0;
            isNewProtocol = (dateByte & 0x04) != 0;
            hasLockEvent = ((dateByte >>> 3) & 0x01) != 0;
            isSupportReSetMac = ((dateByte >>> 4) & 0x01) != 0;
        } else {//不是自己的设备
            // Only isSupported is cleared here; the other flags keep whatever an earlier update()
            // set on this same object.
            isSupported = false;
        }
        settedMac = getAddress().startsWith(CLOUD_MAC_FLAG);
        // Masking with 0xff yields 0 to 255, so a byte of 0x80 is stored as 128 rather than -128;
        // missing data yields 0.
        chipType = getManufacturerDateByte(7) & 0xff;
        lockType = getManufacturerDateByte(8) & 0xff;
    }

    /**
     * Reads only the first manufacturer-specific entry, whatever its company key, and returns 0
     * when there is no scan record, no data, or the index is past the end.
     */
    private byte getManufacturerDateByte(int index) {
        SparseArray<byte[]> data = null;
        if (lastScanResult.getScanRecord() != null) {
            data = lastScanResult.getScanRecord().getManufacturerSpecificData();
        }
        byte[] manufacturerData = data != null ? data.valueAt(0) : new byte[]{};
        return (manufacturerData == null || manufacturerData.length <= index) ? 0 : manufacturerData[index];
    }

    /**
     * Returns whether the underlying {@link BluetoothDevice} matches the one in the scan result.
     *
     * @param result scan result to match
     * @return true if the Bluetooth device in the scan results equals to the one inside
     * @see #getDevice()
     */
    public boolean matches(final ScanResult result) {
        return this.device.getAddress().equals(result.getDevice().getAddress());
    }


    /**
     * Returns whether the underlying {@link BluetoothDevice} has the given MAC address.
     *
     * @param mac MAC address to match, with or without colons
     * @return true if the address of the Bluetooth device equals the given one
     * @see #getDevice()
     */
    public boolean matches(final String mac) {
        // A null or empty value, or one shorter than 12 characters, never matches.
        if (TextUtils.isEmpty(mac) || mac.length() < 12)
            return false;
        String address = mac;
        if (!mac.contains(":")) {
            // Colons are inserted from the right so that earlier positions do not shift:
            // "aabbccddeeff" becomes "AA:BB:CC:DD:EE:FF". Input that already has colons is
            // compared as given and is case-sensitive.
            StringBuilder sb = new StringBuilder(mac.toUpperCase());
            sb.insert(10, ":");
            sb.insert(8, ":");
            sb.insert(6, ":");
            sb.insert(4, ":");
            sb.insert(2, ":");
            address = sb.toString();
        }
        return this.device.getAddress().equals(address);
    }

    @Override
    public int hashCode() {

        return device.hashCode();
    }

    @Override
    public boolean equals(final Object o) {
        if (o instanceof HxjBluetoothDevice) {
            final HxjBluetoothDevice p = (HxjBluetoothDevice) o;
            return device.getAddress().equals(p.device.getAddress());
        }
        // Any object that is not an HxjBluetoothDevice falls back to identity comparison, which is
        // false here.
        return super.equals(o);
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field by field.
        dest.writeParcelable(device, flags);
        dest.writeParcelable(lastScanResult, flags);
        dest.writeString(name);
        dest.writeInt(rssi);

        dest.writeInt(previousRssi);
        dest.writeInt(highestRssi);
        dest.writeByte((byte) (isPaired ? 1 : 0));
        dest.writeByte((byte) (isDiscoverable ? 1 : 0));
        dest.writeByte((byte) (isNewProtocol ? 1 : 0));
        dest.writeByte((byte) (hasLockEvent ? 1 : 0));
        dest.writeInt(lockType);
        dest.writeInt(chipType);

        dest.writeByte((byte) (settedMac ? 1 : 0));
        dest.writeByte((byte) (isSupportReSetMac ? 1 : 0));
        dest.writeByte((byte) (isSupported ? 1 : 0));
    }

    public static final Parcelable.Creator<HxjBluetoothDevice> CREATOR = new Parcelable.Creator<HxjBluetoothDevice>() {
        @Override
        public HxjBluetoothDevice createFromParcel(Parcel in) {
            return new HxjBluetoothDevice(in);
        }

        @Override
        public HxjBluetoothDevice[] newArray(int size) {
            return new HxjBluetoothDevice[size];
        }
    };

    @Override
    public int compareTo(HxjBluetoothDevice o) {

        // Discoverable devices sort first, then stronger signal, then ascending MAC. For example,
        // this at -50 and o at -70 gives -70 - (-50) = -20, so this sorts first.
        int rel = o.isDiscoverable == isDiscoverable ? 0 : o.isDiscoverable ? 1 : -1;
        if (rel == 0) {
            rel = o.rssi - rssi;
            if (rel == 0) {
                return getMac().compareTo(o.getMac());
            }
        }
        return rel;
    }
}
