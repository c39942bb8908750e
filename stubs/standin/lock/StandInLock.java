/*
 * Stands in for a Bluetooth LE door lock (the device the com.example.hxjblinklibrary library
 * talks to). It lives in the Robolectric Bluetooth shadows: advertise() puts its advertisement
 * into ShadowBluetoothLeScanner, and install() hooks ShadowBluetoothDevice so that a GATT
 * connection to its address reaches it. It offers service 0xFFF0 (notify 0xFFF2, write 0xFFF1),
 * TI's OAD service, in which it takes a new firmware image block by block (see onOadWrite), and
 * Device Information (its software version as firmware revision, its hardware version), reads the
 * frames the phone writes (mark 0xA5, length, encryption flag, AES payload, CRC16),
 * and answers on the notify characteristic in the same framing. The shadows are reached by
 * reflection, since they exist only on a test class path. That plumbing, shared with
 * OldStandInLock, is in BleStandIn.
 *
 * What it keeps: whether it is added (factory state until then), its DNA key and auth codes
 * (made when it is added), the keys stored in it and its operation records. What it answers:
 * add (198), pair result (243), delete (199), the three authentication steps (240, 241, 242),
 * DNA (12), open (1), add key (23; a key whose secret it already holds, a password, is a
 * duplicate), delete key (24), record count (8), record sync (9), system parameters (read 13,
 * write 17, a byte of 0 keeping its setting), motor settings (read 27, write 28, the set flag's
 * bits naming the settings it keeps), clock sync (7), the key list (25, one reply per
 * key, each giving the key count at offset 0, business flag 2 on the last), close (2), change
 * password (5; the legacy frame, as 242's, is read too, and its old password must be the key's), key validity
 * (26), key on/off (16), RF module pairing (192, it keeps the token), Wi-Fi set-up (204, it keeps the
 * network and the token sent and reports joining it), alarm off (6), lift to a floor (44), face key data (69, in
 * packets; the last one stores the key), delete temporary password (244, a password key it holds, by
 * value; else status 2) and the AT set-up of its NB/Cat1 module (202: AT mode on
 * and off, and the module's answers to the AT commands passed to it in that mode: its IMSI, IMEI,
 * ICCID and signal); any other command gets status 2. After opening it also pushes an event report (command 10): event number,
 * event type 0x04 (unlocked), key group and time; after adding a key or deleting a key sent in the legacy frame
 * (an older lock) one of type 0x08 (key added) or 0x09 (key deleted): key group, key id, key type and time; after the Wi-Fi set-up one of type 0x2D: status
 * 0x05 (joined and on the server) and its module's MAC; a gateway first reaches the cloud (the
 * server the app's setting talrilia.cloud.url names) with that MAC and its model, its name up to '-',
 * a lock's Wi-Fi module with the lock's MAC, the network's name and the module's versions.
 * Requests under the function key need a session that passed 242 with the same key group. A
 * frame it cannot decrypt gets an answer with flag 7 (lock reset).
 *
 * Made with a name (HSJ-LOCK, or GW07... for a Wi-Fi gateway), an RF module type (DNA tag 12: 4/8
 * Wi-Fi, 5/9/10 NB-IoT, 11 Cat1; with a module, its MAC in tag 19) and the key kinds it takes (DNA tag 13: 1 fingerprint, 2
 * password, 4 card, 8 remote, 64 face). setDeviceType sets DNA tag 3 (5, or 3 for an older Bluetooth lock; the legacy frames the app sends one, below
 * protocol 12, adding a password or a key it enrols at once (23) and deleting a key by id (24), it reads too). setModuleFunction sets DNA tag 22 (bit 3: the app sets up
 * its NB/Cat1 module itself over AT commands). setMotorDriverMode sets DNA tag 20 (1 or 3: a motor
 * lock, whose tag 21 offers its motor settings). A cat-eye lock (setCatEye) also takes its factory key
 * (the initial key under flag 2, its first four bytes as auth code, key group 0) until it is added.
 * A password deleted by value that it does not hold (a temporary password the cloud made) is
 * kept as revoked.
 */
package standin.lock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

public class StandInLock extends BleStandIn {
    public static final UUID SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    /** TI OAD: the service, image identify, image block and control point characteristics */
    public static final UUID OAD_SERVICE = UUID.fromString("f000ffc0-0451-4000-b000-000000000000");
    public static final UUID OAD_IDENTIFY = UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    public static final UUID OAD_BLOCK = UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    public static final UUID OAD_CONTROL = UUID.fromString("f000ffc5-0451-4000-b000-000000000000");
    public static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");
    /** the device type its TI chip reports to the OAD control point */
    private static final byte OAD_DEVICE_TYPE = 0x08;

    public static final int PROTOCOL_VER = 0x15;
    public static final int RECORD_UNLOCK = 0x01;
    public static final int RECORD_CLOSE = 0x02;
    public static final int RECORD_ADD_KEY = 0x03;
    public static final int RECORD_DELETE_KEY = 0x04;

    /** One key stored in the lock. */
    public static class Key {
        public int lockKeyId;
        public int keyType;
        public int keyGroupId;
        public String secret;
        public long validStart;
        public long validEnd;
        public long modifyTimestamp;
        public int week;
        public int dayStart;
        public int dayEnd;
        public int count;
        public boolean enabled = true;
    }

    private final String name;
    private final int rfModuleType;
    private final int keyConfig;
    private final String moduleMac;
    /** its RF module's hardware and firmware versions, which the module reports on reaching the cloud */
    private final String moduleHardwareVersion = "WF01";
    private final String moduleSoftwareVersion = "1.0.12";
    private boolean catEye;
    private int deviceType = 5;
    private final String hardwareVersion = "01000001";
    private String softwareVersion = "01000114";
    /** Digits a password may use: 0 to this. */
    private final int passwordRange = 9;
    private int alarm;
    private int liftFloor;
    private String rfToken;
    private String wifiSsid;
    private String wifiPassword;
    private String wifiToken;
    private int moduleFunction;
    private int motorDriverMode;
    /** Motor settings in the order command 27 reads them: unlock direction, lock time, blocking
     * level, exercise time, hold time, key trigger time, unlock time, wait time. */
    private final byte[] motorSettings = {0, 5, 2, 3, 2, 3, 1, 2};
    /** its NB/Cat1 module: AT mode on, and the SIM and module identity the AT commands read */
    private boolean atMode;
    private final String imsi = "460" + digits(12);
    private final String imei = "86" + digits(13);
    private final String iccid = "8986" + digits(16);
    private final ByteArrayOutputStream faceData = new ByteArrayOutputStream();
    private final List<String> revokedPasswords = new ArrayList<>();
    private boolean added;
    private boolean paired;
    private String dnaKey;
    private String rootAuthCode;
    private String userAuthCode;
    private String tempAuthCode;
    private int power = 87;
    /** Settings in the order command 17 writes them: open direction, normally open, sound,
     * volume, tamper warning, lock core warning, dead bolt, lock cap, language. */
    private final byte[] settings = {0, 0, 1, 2, 1, 1, 0, 0, 1};
    private long clockOffset;
    private final Map<Integer, Key> keys = new LinkedHashMap<>();
    private final List<byte[]> records = new ArrayList<>();

    private BluetoothGattCharacteristic notifyChar;
    private BluetoothGattCharacteristic oadIdentifyChar;
    private BluetoothGattCharacteristic oadControlChar;
    /** TI OAD: the image identify the phone wrote (null: none taken), the block size and the image taken so far */
    private byte[] oadIdentify;
    private int oadBlockSize;
    private final ByteArrayOutputStream oadImage = new ByteArrayOutputStream();
    private long sessionId;
    private String funKey;
    private int authedGroup = -1;
    private int requestByte7;
    private int requestByte8;

    /** @param address "AA:BB:CC:DD:EE:FF" */
    public StandInLock(String address) {
        this(address, "HSJ-LOCK", 0, 1 | 2 | 4);
    }

    /**
     * @param name         advertised name
     * @param rfModuleType DNA tag 12
     * @param keyConfig    DNA tag 13, the key kinds
     */
    public StandInLock(String address, String name, int rfModuleType, int keyConfig) {
        super(address);
        this.name = name;
        this.rfModuleType = rfModuleType;
        this.keyConfig = keyConfig;
        this.moduleMac = randomHex(6).toLowerCase();
    }

    /** A cat-eye lock: reached with its factory key until it is added. */
    public void setCatEye(boolean catEye) {
        this.catEye = catEye;
    }

    /** DNA tag 3, the device type (5 unless set; 3 an older Bluetooth lock) */
    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    /** DNA tag 22, the module function */
    public void setModuleFunction(int moduleFunction) {
        this.moduleFunction = moduleFunction;
    }

    /** DNA tag 20, the motor driver mode (1 or 3: a motor lock, its motor menu in tag 21) */
    public void setMotorDriverMode(int motorDriverMode) {
        this.motorDriverMode = motorDriverMode;
    }

    /** Its motor settings, in the order command 27 reads them. */
    public byte[] getMotorSettings() {
        return motorSettings;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    /** The image taken over TI OAD so far. */
    public byte[] getOadImage() {
        return oadImage.toByteArray();
    }

    /** Raises an alarm of the type (as the lock does on tampering or a wrong key); 0 is none. */
    public void setAlarm(int alarm) {
        this.alarm = alarm;
    }

    public int getAlarm() {
        return alarm;
    }

    public int getLiftFloor() {
        return liftFloor;
    }

    public String getRfToken() {
        return rfToken;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    /** The cloud token of the last Wi-Fi set-up (its fifth field), empty when none was sent. */
    public String getWifiToken() {
        return wifiToken;
    }

    /** The MAC of its RF (Wi-Fi) module, lower case hex. */
    public String getModuleMac() {
        return moduleMac;
    }

    public String getModuleHardwareVersion() {
        return moduleHardwareVersion;
    }

    public String getModuleSoftwareVersion() {
        return moduleSoftwareVersion;
    }

    public List<String> getRevokedPasswords() {
        return revokedPasswords;
    }

    public String getMac() {
        return address.replace(":", "").toLowerCase();
    }

    public boolean isAdded() {
        return added && paired;
    }

    public String getDnaKey() {
        return dnaKey;
    }

    public String getRootAuthCode() {
        return rootAuthCode;
    }

    public Map<Integer, Key> getKeys() {
        return keys;
    }

    /** Its settings, in the order command 17 writes them. */
    public byte[] getSettings() {
        return settings;
    }

    public int getRecordCount() {
        return records.size();
    }

    /** Puts the lock's advertisement where a BLE scan of the default adapter finds it. */
    public void advertise() {
        putScanResult(advertisement(), -55);
    }

    private byte[] advertisement() {
        byte[] name = this.name.getBytes(StandardCharsets.US_ASCII);
        byte[] mac = hex(getMac());
        ByteBuffer bb = ByteBuffer.allocate(62);
        bb.put(new byte[]{2, 0x01, 0x06});
        bb.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        // 厂商数据: 公司号(2) + mac(6) + 标志 + 芯片类型 + 锁类型（GW07 网关为 13）
        bb.put((byte) 12).put((byte) 0xFF).put((byte) 0x4A).put((byte) 0x48);
        bb.put(mac);
        int flags = (isAdded() ? 0x01 : 0x02) | 0x04;
        bb.put((byte) flags).put((byte) 1).put((byte) (this.name.startsWith("GW07") ? 13 : 1));
        return Arrays.copyOf(bb.array(), bb.position());
    }

    @Override
    void onNewGattConnection(BluetoothGatt newGatt) {
        Object shadowGatt = shadow(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(cccd());
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(notify);
        service.addCharacteristic(write);
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, service);
        call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, notify);
        notifyChar = notify;
        BluetoothGattService oad = new BluetoothGattService(OAD_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        oadIdentifyChar = oadCharacteristic(oad, OAD_IDENTIFY, shadowGatt);
        oadCharacteristic(oad, OAD_BLOCK, shadowGatt);
        oadControlChar = oadCharacteristic(oad, OAD_CONTROL, shadowGatt);
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, oad);
        BluetoothGattService info = new BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (UUID uuid : new UUID[]{FIRMWARE, HARDWARE}) {
            BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid,
                    BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
            // the GATT shadow reads only a characteristic that holds a value
            c.setValue(new byte[0]);
            info.addCharacteristic(c);
        }
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, info);
        oadIdentify = null;
        sessionId = 0;
        funKey = null;
        authedGroup = -1;
        attach(newGatt, shadowGatt);
    }

    /** A TI OAD characteristic (write, notify) in the service, its notifications allowed. */
    private static BluetoothGattCharacteristic oadCharacteristic(BluetoothGattService oad, UUID uuid, Object shadowGatt) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid, BluetoothGattCharacteristic.PROPERTY_WRITE
                | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        c.addDescriptor(cccd());
        oad.addCharacteristic(c);
        call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, c);
        return c;
    }

    @Override
    void onDisconnected() {
        authedGroup = -1;
    }

    /** Device Information: its firmware (software version) and hardware revision strings. */
    @Override
    void onRead(BluetoothGatt g, BluetoothGattCharacteristic c, BluetoothGattCallback app) {
        handler.post(() -> {
            c.setValue((FIRMWARE.equals(c.getUuid()) ? softwareVersion : hardwareVersion).getBytes(StandardCharsets.US_ASCII));
            app.onCharacteristicRead(g, c, BluetoothGatt.GATT_SUCCESS);
        });
    }

    /** Writes to 0xFFF1 reach the lock; writes to the TI OAD characteristics its OAD target. */
    @Override
    void onWritten(BluetoothGattCharacteristic c, byte[] value) {
        if (WRITE.equals(c.getUuid())) {
            handler.post(() -> receive(value));
        } else if (OAD_SERVICE.equals(c.getService().getUuid())) {
            handler.post(() -> onOadWrite(c.getUuid(), value));
        }
    }

    /**
     * TI OAD. Control point: 0x01 gives the block size (what one write of the agreed MTU holds,
     * the 4-byte block number included), 0x10 the device type, 0x03 starts the transfer with a
     * request for the first block, 0x04 enables the image once it is whole: the lock then runs its
     * software version (the identify's four version bytes as hex digits). Image identify (22 bytes: image id, BIM and header version, copy and CRC status,
     * image type and number, length, software version, little-endian) is answered 0 when taken.
     * Each block (its number, little-endian, then its bytes) that comes in order is kept and the
     * next one asked for (0x12, status 0, block number), until the image has its length (0x12,
     * status 0x0E).
     */
    private void onOadWrite(UUID uuid, byte[] value) {
        if (OAD_IDENTIFY.equals(uuid)) {
            boolean taken = value.length == 22 && le32(value, 14) > 0;
            oadIdentify = taken ? value : null;
            oadImage.reset();
            oadNotify(oadIdentifyChar, new byte[]{(byte) (taken ? 0 : 1)});
        } else if (OAD_BLOCK.equals(uuid)) {
            if (oadIdentify != null && oadBlockSize > 4 && value.length > 4
                    && le32(value, 0) * (oadBlockSize - 4) == oadImage.size()) {
                oadImage.write(value, 4, Math.min(value.length - 4, (int) le32(oadIdentify, 14) - oadImage.size()));
            }
            oadNextBlock();
        } else if (value.length > 0) {
            switch (value[0]) {
                case 0x01:
                    oadBlockSize = mtu - 3;
                    oadNotify(oadControlChar, new byte[]{1, (byte) oadBlockSize, (byte) (oadBlockSize >> 8)});
                    break;
                case 0x10:
                    oadNotify(oadControlChar, new byte[]{0x10, OAD_DEVICE_TYPE, 0, 0, 0});
                    break;
                case 0x03:
                    oadNextBlock();
                    break;
                case 0x04: {
                    boolean whole = oadIdentify != null && oadImage.size() == le32(oadIdentify, 14);
                    if (whole) {
                        softwareVersion = toHex(Arrays.copyOfRange(oadIdentify, 18, 22));
                    }
                    oadNotify(oadControlChar, new byte[]{4, (byte) (whole ? 0 : 1)});
                    break;
                }
                default:
                    break;
            }
        }
    }

    /** Asks for the block after those taken, or says the image is whole (0x0E); status 1 without an image identify. */
    private void oadNextBlock() {
        if (oadIdentify == null || oadBlockSize <= 4) {
            oadNotify(oadControlChar, new byte[]{0x12, 1});
        } else if (oadImage.size() >= le32(oadIdentify, 14)) {
            oadNotify(oadControlChar, new byte[]{0x12, 0x0E});
        } else {
            int block = oadImage.size() / (oadBlockSize - 4);
            oadNotify(oadControlChar, new byte[]{0x12, 0, (byte) block, (byte) (block >> 8), (byte) (block >> 16), (byte) (block >> 24)});
        }
    }

    private void oadNotify(BluetoothGattCharacteristic c, byte[] value) {
        final BluetoothGatt g = gatt;
        final BluetoothGattCallback app = appCallback;
        handler.post(() -> {
            c.setValue(value);
            app.onCharacteristicChanged(g, c, value);
        });
    }

    private static long le32(byte[] b, int offset) {
        return (b[offset] & 0xFFL) | (b[offset + 1] & 0xFFL) << 8 | (b[offset + 2] & 0xFFL) << 16 | (b[offset + 3] & 0xFFL) << 24;
    }

    /** Mark 0xA5, payload length (2), two bytes, flag, payload, CRC16. */
    @Override
    int frameLength(byte[] all) {
        if (all.length < 3) {
            return NEED_MORE;
        }
        if ((all[0] & 0xFF) != 0xA5) {
            return NOT_A_FRAME;
        }
        return 7 + (((all[1] & 0xFF) << 8) | (all[2] & 0xFF)) + 2;
    }

    @Override
    void onFrame(int flag, byte[] payload) {
        String key = flag == 1 ? initKey() : flag == 2 ? (added ? dnaKey : catEye ? initKey() : null) : flag == 3 ? funKey : null;
        byte[] plain = key == null ? null : aes(Cipher.DECRYPT_MODE, key, payload);
        if (plain == null || plain.length < 11) {
            // 解密失败：按出厂状态回复
            send(7, initKey(), header(0, 0, 0xF0, 0xE0, 0, 1));
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(plain);
        long frameSession = in.getInt(0) & 0xFFFFFFFFL;
        int serial = plain[4] & 0xFF;
        int cmd = plain[6] & 0xFF;
        requestByte7 = plain[7] & 0xFF;
        requestByte8 = plain[8] & 0xFF;
        int group = plain.length >= 11 ? ((plain[9] & 0xFF) << 8) | (plain[10] & 0xFF) : 0;
        byte[] body = plain.length > 13 ? Arrays.copyOfRange(plain, 13, plain.length) : new byte[0];

        if (flag == 1) {
            onInitCommand(cmd, serial, body);
            return;
        }
        if (flag == 2) {
            if (cmd == 0xF0) {
                sessionId = 0x10000000L + random.nextInt(0x0FFFFFFF);
                send(2, key, concat(header(sessionId, serial, 0xF0, 1, 0, 1), u32(sessionId)));
            } else if (cmd == 0xF1 && frameSession == sessionId && sessionId != 0) {
                byte[] k = new byte[16];
                random.nextBytes(k);
                funKey = toHex(k);
                send(2, key, concat(header(sessionId, serial, 0xF1, 1, 0, 1), k));
            } else {
                send(2, key, header(sessionId, serial, cmd, 2, 0, 1));
            }
            return;
        }
        // flag 3: 功能密钥下的命令
        if (frameSession != sessionId) {
            send(3, funKey, header(sessionId, serial, cmd, 2, group, 1));
            return;
        }
        if (cmd == 0xF2) {
            // the legacy request (15 bytes) has the code right after an 11-byte header
            String code = plain.length == 15 ? toHex(Arrays.copyOfRange(plain, 11, 15)) : body.length >= 4 ? toHex(Arrays.copyOf(body, 4)) : "";
            boolean ok = code.equalsIgnoreCase(rootAuthCode) || code.equalsIgnoreCase(userAuthCode)
                    || code.equalsIgnoreCase(tempAuthCode) || catEye && !added && code.equalsIgnoreCase(initKey().substring(0, 8));
            authedGroup = ok ? group : -1;
            send(3, funKey, header(sessionId, serial, 0xF2, ok ? 1 : 5, group, 1));
            return;
        }
        if (authedGroup < 0 || group != authedGroup) {
            send(3, funKey, header(sessionId, serial, cmd, 5, group, 1));
            return;
        }
        // the delete of a temporary password (244) has the old 11-byte header, the legacy change of password (5, 40 bytes) a 12-byte one
        onCommand(cmd, serial, group, cmd == 244 ? Arrays.copyOfRange(plain, 11, plain.length)
                : cmd == 5 && plain.length == 40 ? Arrays.copyOfRange(plain, 12, plain.length) : body);
    }

    private void onInitCommand(int cmd, int serial, byte[] body) {
        if (cmd == 198 && !paired) {
            if (!added) {
                dnaKey = randomHex(16);
                rootAuthCode = randomHex(4);
                userAuthCode = randomHex(4);
                tempAuthCode = randomHex(4);
                added = true;
            }
            send(1, initKey(), concat(header(0, serial, 198, 1, 0, 1), dna()));
        } else if (cmd == 243 && added) {
            send(1, initKey(), header(0, serial, 243, 1, 0, 1));
            pairResult();
        } else {
            send(1, initKey(), header(0, serial, cmd, 2, 0, 1));
        }
    }

    private void onCommand(int cmd, int serial, int group, byte[] body) {
        switch (cmd) {
            case 243: {
                send(3, funKey, header(sessionId, serial, 243, 1, group, 1));
                pairResult();
                break;
            }
            case 199: {
                factoryReset();
                send(3, funKey, header(sessionId, serial, 199, 1, group, 1));
                break;
            }
            case 1: {
                addRecord(RECORD_UNLOCK, (long) (group & 0xFFF) << 20);
                send(3, funKey, concat(header(sessionId, serial, 1, 1, group, 1),
                        new byte[]{(byte) power, 0, 0, 5}));
                ByteBuffer event = ByteBuffer.allocate(9);
                event.putShort((short) records.size()).put((byte) 0x04).putShort((short) group);
                event.putInt((int) (System.currentTimeMillis() / 1000L));
                send(3, funKey, concat(header(sessionId, 0, 10, 1, group, 1), event.array()));
                break;
            }
            case 23: {
                onAddKey(serial, group, body);
                break;
            }
            case 24: {
                onDeleteKey(serial, group, body);
                break;
            }
            case 8: {
                send(3, funKey, concat(header(sessionId, serial, 8, 1, group, 1), u16(records.size())));
                break;
            }
            case 9: {
                onSyncRecords(serial, group, body);
                break;
            }
            case 2: {
                addRecord(RECORD_CLOSE, (long) (group & 0xFFF) << 20);
                send(3, funKey, header(sessionId, serial, 2, 1, group, 1));
                break;
            }
            case 5: {
                onChangePassword(serial, group, body);
                break;
            }
            case 26: {
                onModifyKey(serial, group, body);
                break;
            }
            case 16: {
                onEnableKey(serial, group, body);
                break;
            }
            case 25: {
                onSyncKeys(serial, group, body);
                break;
            }
            case 7: {
                if (body.length >= 4) {
                    clockOffset = (ByteBuffer.wrap(body).getInt(0) & 0xFFFFFFFFL) - System.currentTimeMillis() / 1000L;
                }
                send(3, funKey, header(sessionId, serial, 7, 1, group, 1));
                break;
            }
            case 12: {
                send(3, funKey, concat(header(sessionId, serial, 12, 1, group, 1), dna()));
                break;
            }
            case 13: {
                send(3, funKey, concat(header(sessionId, serial, 13, 1, group, 1), sysParams()));
                break;
            }
            case 17: {
                if (body.length < settings.length) {
                    send(3, funKey, header(sessionId, serial, 17, 3, group, 1));
                    break;
                }
                for (int i = 0; i < settings.length; i++) {
                    if (body[i] != 0) {
                        settings[i] = body[i];
                    }
                }
                send(3, funKey, header(sessionId, serial, 17, 1, group, 1));
                break;
            }
            case 27: {
                send(3, funKey, concat(header(sessionId, serial, 27, 1, group, 1), motorSettings));
                break;
            }
            case 28: {
                // the set flag, then the eight motor settings: each bit of the flag keeps the setting of its place
                if (body.length < 1 + motorSettings.length) {
                    send(3, funKey, header(sessionId, serial, 28, 3, group, 1));
                    break;
                }
                for (int i = 0; i < motorSettings.length; i++) {
                    if ((body[0] >> i & 1) != 0) {
                        motorSettings[i] = body[1 + i];
                    }
                }
                send(3, funKey, header(sessionId, serial, 28, 1, group, 1));
                break;
            }
            case 192: {
                // RF module pairing: a length byte and that many password bytes; the library reads no body.
                boolean whole = body.length >= 1 && body.length >= 1 + (body[0] & 0xFF);
                if (whole) {
                    rfToken = new String(body, 1, body[0] & 0xFF, StandardCharsets.UTF_8);
                }
                send(3, funKey, header(sessionId, serial, 192, whole ? 1 : 3, group, 1));
                break;
            }
            case 204: {
                onWifiSetUp(serial, group, body);
                break;
            }
            case 202: {
                onAtConfig(serial, group, body);
                break;
            }
            case 6: {
                alarm = 0;
                send(3, funKey, header(sessionId, serial, 6, 1, group, 1));
                break;
            }
            case 44: {
                // building, floor, time
                if (body.length < 2) {
                    send(3, funKey, header(sessionId, serial, 44, 3, group, 1));
                    break;
                }
                liftFloor = body[1] & 0xFF;
                send(3, funKey, header(sessionId, serial, 44, 1, group, 1));
                break;
            }
            case 69: {
                onFaceKeyData(serial, group, body);
                break;
            }
            case 244: {
                // a temporary password (15 bytes, then the time): removed if it holds it
                String secret = new String(body, 0, Math.min(15, body.length), StandardCharsets.US_ASCII).trim();
                boolean held = !secret.isEmpty() && keys.values().removeIf(k -> k.keyType == 2 && k.secret.equals(secret));
                send(3, funKey, header(sessionId, serial, 244, held ? 1 : 2, group, 1));
                break;
            }
            default:
                send(3, funKey, header(sessionId, serial, cmd, 2, group, 1));
                break;
        }
    }

    /** Pair result in byte 7 of the request: 1 keeps the lock added, 0 sends it back to factory state. */
    private void pairResult() {
        if (requestByte7 == 1) {
            paired = true;
        } else {
            factoryReset();
        }
    }

    private void onAddKey(int serial, int group, byte[] body) {
        boolean legacy = body.length == 30;
        if (legacy) {
            // the legacy frame (below protocol 12, 43 bytes, here from 13): key type at 24, 2 at 27 and the password at 31 (1 and none
            // for a key it enrols; type 255, its choice, is the first kind it takes besides a password); no key group or validity
            byte type = body[11] == (byte) 255 ? (byte) Integer.lowestOneBit(keyConfig & ~2) : body[11];
            body = ByteBuffer.allocate(35).put(type).putShort((short) 0).putShort((short) group).put(body, 18, 12)
                    .putInt((int) (System.currentTimeMillis() / 1000L)).putInt(0).putInt(-1).array();
        }
        if (body.length < 35) {
            send(3, funKey, header(sessionId, serial, 23, 3, group, 1));
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(body);
        Key key = new Key();
        key.keyType = body[0] & 0xFF;
        key.keyGroupId = in.getShort(3) & 0xFFFF;
        key.secret = new String(Arrays.copyOfRange(body, 5, 17), StandardCharsets.US_ASCII).trim();
        key.validStart = in.getInt(21) & 0xFFFFFFFFL;
        key.validEnd = in.getInt(25) & 0xFFFFFFFFL;
        key.modifyTimestamp = in.getInt(17) & 0xFFFFFFFFL;
        key.week = body[29] & 0xFF;
        key.dayStart = in.getShort(30) & 0xFFFF;
        key.dayEnd = in.getShort(32) & 0xFFFF;
        key.count = body[34] & 0xFF;
        for (Key k : keys.values()) {
            if (k.keyType == key.keyType && !key.secret.isEmpty() && k.secret.equals(key.secret)) {
                send(3, funKey, header(sessionId, serial, 23, 6, group, 1));
                return;
            }
        }
        int id = 1;
        while (keys.containsKey(id)) {
            id++;
        }
        key.lockKeyId = id;
        keys.put(id, key);
        addRecord(RECORD_ADD_KEY, ((long) (group & 0xFFF) << 20) | ((long) id << 8) | (key.keyType & 0xFF));
        send(3, funKey, concat(header(sessionId, serial, 23, 1, group, 1),
                concat(u16(id), new byte[]{1, 1})));
        if (legacy) {
            keyEvent(0x08, key, group);
        }
    }

    private void onDeleteKey(int serial, int group, byte[] body) {
        boolean legacy = body.length == 30;
        if (legacy) {
            // the legacy frame (below protocol 12, 43 bytes, here from 13): key type at 24 and key id at 25, deleted by id
            body = ByteBuffer.allocate(18).put((byte) 0).putShort((short) 0).put(body, 11, 3).array();
        }
        if (body.length < 18) {
            send(3, funKey, header(sessionId, serial, 24, 3, group, 1));
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(body);
        int mode = body[0] & 0xFF;
        int keyGroup = in.getShort(1) & 0xFFFF;
        int keyType = body[3] & 0xFF;
        int keyId = in.getShort(4) & 0xFFFF;
        String secret = new String(Arrays.copyOfRange(body, 6, 18), StandardCharsets.US_ASCII).trim();
        List<Integer> gone = new ArrayList<>();
        for (Key k : keys.values()) {
            boolean match;
            switch (mode) {
                case 0:
                    match = k.lockKeyId == keyId;
                    break;
                case 1:
                    match = k.keyType == keyType;
                    break;
                case 2:
                    match = k.keyType == keyType && k.secret.equals(secret);
                    break;
                default:
                    match = k.keyGroupId == keyGroup;
                    break;
            }
            if (match) {
                gone.add(k.lockKeyId);
            }
        }
        if (gone.isEmpty() && mode == 2 && keyType == 2 && !secret.isEmpty()) {
            // 锁内没有的密码（云端生成的临时密码）：记入作废名单
            revokedPasswords.add(secret);
            send(3, funKey, header(sessionId, serial, 24, 1, group, 1));
            return;
        }
        if (gone.isEmpty()) {
            send(3, funKey, header(sessionId, serial, 24, 7, group, 1));
            return;
        }
        List<Key> removed = new ArrayList<>();
        for (Integer id : gone) {
            removed.add(keys.remove(id));
            addRecord(RECORD_DELETE_KEY, ((long) (group & 0xFFF) << 20) | ((long) id << 8));
        }
        send(3, funKey, header(sessionId, serial, 24, 1, group, 1));
        for (Key k : legacy ? removed : new ArrayList<Key>()) {
            keyEvent(0x09, k, group);
        }
    }

    /** Event report (command 10) of a key added (0x08) or deleted (0x09): key group, key id, key type and the time. */
    private void keyEvent(int type, Key key, int group) {
        ByteBuffer event = ByteBuffer.allocate(12);
        event.putShort((short) records.size()).put((byte) type).putShort((short) key.keyGroupId).putShort((short) key.lockKeyId)
                .put((byte) key.keyType).putInt((int) (System.currentTimeMillis() / 1000L));
        send(3, funKey, concat(header(sessionId, 0, 10, 1, group, 1), event.array()));
    }

    /**
     * Wi-Fi set-up: quoted fields joined by '|' (module kind, service mode, network name, password,
     * ...). The module joins the network: the reply gives mode 0x05 and the module's MAC, and an
     * event report 0x2D with the same follows.
     */
    private void onWifiSetUp(int serial, int group, byte[] body) {
        String[] fields = new String(body, StandardCharsets.UTF_8).split("\\|");
        if (fields.length < 4) {
            send(3, funKey, header(sessionId, serial, 204, 3, group, 1));
            return;
        }
        wifiSsid = fields[2].replace("\"", "");
        wifiPassword = fields[3].replace("\"", "");
        wifiToken = fields.length > 4 ? fields[4].replaceAll("[\"}]", "") : null;
        if (name.startsWith("GW")) {
            reachCloud("standinGatewayOnline", "\"gatewayMac\":\"" + moduleMac + "\",\"hardwareVersion\":\"" + name.split("-")[0] + "\"");
        } else {
            reachCloud("standinLockWifiOnline", "\"lockMac\":\"" + getMac() + "\",\"wlanName\":\"" + wifiSsid
                    + "\",\"rfMoudleHarewareVer\":\"" + moduleHardwareVersion + "\",\"rfMoudleSoftwareVer\":\"" + moduleSoftwareVersion + "\"");
        }
        byte[] mac = hex(moduleMac);
        send(3, funKey, concat(header(sessionId, serial, 204, 1, group, 1), concat(new byte[]{5}, concat(mac, new byte[2]))));
        ByteBuffer event = ByteBuffer.allocate(10);
        event.putShort((short) (records.size() + 1)).put((byte) 0x2D).put((byte) 0x05).put(mac);
        send(3, funKey, concat(header(sessionId, 0, 10, 1, group, 1), event.array()));
    }

    /**
     * AT set-up: type, AT-mode time-out, command text. Type 1 puts the module in AT mode, 2 takes it
     * out, 3 passes the command to it in AT mode. The reply gives the type, packet 1 of 1 and the
     * module's answer.
     */
    private void onAtConfig(int serial, int group, byte[] body) {
        int type = body.length >= 2 ? body[0] & 0xFF : 0;
        if (type == 1 || type == 2) {
            atMode = type == 1;
        } else if (type != 3 || !atMode) {
            send(3, funKey, header(sessionId, serial, 202, type == 3 ? 2 : 3, group, 1));
            return;
        }
        String answer = type == 3 ? atAnswer(new String(body, 2, body.length - 2, StandardCharsets.US_ASCII).trim()) : "";
        send(3, funKey, concat(header(sessionId, serial, 202, 1, group, 1),
                concat(new byte[]{(byte) type, 1, 1}, answer.getBytes(StandardCharsets.US_ASCII))));
    }

    /** The module's answer to an AT command: its result line and OK, or ERROR for one it does not know. */
    private String atAnswer(String command) {
        String line;
        switch (command) {
            case "AT+CIMI":
                line = imsi;
                break;
            case "AT+CGSN":
                line = imei;
                break;
            case "AT+CGSN=1":
                line = "+CGSN:" + imei;
                break;
            case "AT+ICCID":
                line = "+ICCID: " + iccid;
                break;
            case "AT+CSQ":
                line = "+CSQ: 23,99";
                break;
            case "AT+QENG=\"servingcell\"":
                // RSRP -95, RSSI -64, SINR 12
                line = "+QENG: \"servingcell\",\"NOCONN\",\"LTE\",\"FDD\",460,00,1A2D00F,287,1650,3,5,5,5A1D,-95,-10,-64,12,39";
                break;
            default:
                return "\r\nERROR\r\n";
        }
        return "\r\n" + line + "\r\n\r\nOK\r\n";
    }

    private String digits(int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    /**
     * The module on the network reaches the cloud: a gateway with its module's MAC and its model, a
     * lock's Wi-Fi module with the lock's MAC, the network's name and its versions.
     */
    private void reachCloud(String method, String data) {
        String body = "{\"method\":\"" + method + "\",\"data\":{" + data + "}}";
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(System.getProperty("talrilia.cloud.url")).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            http.getInputStream().close();
        } catch (IOException e) {
            throw new IllegalStateException("the module cannot reach the cloud", e);
        }
    }

    /**
     * Face key data in packets: total length (2), packet number from 1, packet count, key id (2),
     * key group (2), the validity (18) on the first packet when business flag 0x08 is set, data.
     * Each packet is answered with its number, the count, the key id and the key group; the last
     * one stores the face key and carries its id.
     */
    private void onFaceKeyData(int serial, int group, byte[] body) {
        if (body.length < 8) {
            send(3, funKey, header(sessionId, serial, 69, 3, group, 1));
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(body);
        int total = in.getShort(0) & 0xFFFF;
        int index = body[2] & 0xFF;
        int count = body[3] & 0xFF;
        int keyGroup = in.getShort(6) & 0xFFFF;
        int start = (requestByte8 & 0x08) != 0 ? 26 : 8;
        if (index == 1) {
            faceData.reset();
        }
        faceData.write(body, Math.min(start, body.length), Math.max(0, body.length - start));
        int id = 0;
        if (index == count && faceData.size() == total) {
            Key key = new Key();
            key.keyType = 64;
            key.keyGroupId = keyGroup;
            key.secret = "";
            key.modifyTimestamp = System.currentTimeMillis() / 1000L;
            key.validEnd = 0xFFFFFFFFL;
            if (start == 26) {
                key.validStart = in.getInt(12) & 0xFFFFFFFFL;
                key.validEnd = in.getInt(16) & 0xFFFFFFFFL;
            }
            id = 1;
            while (keys.containsKey(id)) {
                id++;
            }
            key.lockKeyId = id;
            keys.put(id, key);
            addRecord(RECORD_ADD_KEY, ((long) (group & 0xFFF) << 20) | ((long) id << 8) | 64);
        } else if (index == count) {
            send(3, funKey, header(sessionId, serial, 69, 3, group, 1));
            return;
        }
        ByteBuffer bb = ByteBuffer.allocate(8);
        bb.putShort((short) index).putShort((short) count).putShort((short) id).putShort((short) keyGroup);
        send(3, funKey, concat(header(sessionId, serial, 69, 1, group, 1), bb.array()));
    }

    /** Sends the asked records in replies of at most 10 records; the last one carries flag 1. */
    private void onSyncRecords(int serial, int group, byte[] body) {
        ByteBuffer in = ByteBuffer.wrap(body);
        int start = body.length >= 2 ? in.getShort(0) & 0xFFFF : 0;
        int count = body.length >= 4 ? in.getShort(2) & 0xFFFF : records.size();
        int end = Math.min(records.size(), start + count);
        int index = start;
        do {
            int to = Math.min(end, index + 10);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(index >> 8);
            out.write(index);
            for (int i = index; i < to; i++) {
                byte[] r = records.get(i);
                out.write(r, 0, r.length);
            }
            int last = to >= end ? 1 : 0;
            byte[] head = header(sessionId, serial, 9, 1, group, last);
            send(3, funKey, concat(head, out.toByteArray()));
            index = to;
        } while (index < end);
    }

    /** New password (12 bytes) for the key whose id follows it; in the legacy frame (28 bytes) after the old password, which must be the key's. */
    private void onChangePassword(int serial, int group, byte[] body) {
        int at = body.length == 28 ? 12 : 0;
        Key key = body.length >= at + 14 ? keys.get(ByteBuffer.wrap(body).getShort(at + 12) & 0xFFFF) : null;
        if (key == null) {
            send(3, funKey, header(sessionId, serial, 5, 7, group, 1));
            return;
        }
        if (at > 0 && !new String(Arrays.copyOf(body, 12), StandardCharsets.US_ASCII).trim().equals(key.secret)) {
            send(3, funKey, header(sessionId, serial, 5, 2, group, 1));
            return;
        }
        key.secret = new String(Arrays.copyOfRange(body, at, at + 12), StandardCharsets.US_ASCII).trim();
        key.modifyTimestamp = System.currentTimeMillis() / 1000L;
        send(3, funKey, header(sessionId, serial, 5, 1, group, 1));
    }

    /** New validity for one key (change mode 1, by id) or a key group (other modes). */
    private void onModifyKey(int serial, int group, byte[] body) {
        if (body.length < 22) {
            send(3, funKey, header(sessionId, serial, 26, 3, group, 1));
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(body);
        int mode = body[0] & 0xFF;
        int id = in.getShort(1) & 0xFFFF;
        boolean any = false;
        for (Key k : keys.values()) {
            if (mode == 1 ? k.lockKeyId == id : k.keyGroupId == id) {
                k.modifyTimestamp = in.getInt(3) & 0xFFFFFFFFL;
                k.validStart = in.getInt(8) & 0xFFFFFFFFL;
                k.validEnd = in.getInt(12) & 0xFFFFFFFFL;
                k.week = body[16] & 0xFF;
                k.dayStart = in.getShort(17) & 0xFFFF;
                k.dayEnd = in.getShort(19) & 0xFFFF;
                k.count = body[21] & 0xFF;
                any = true;
            }
        }
        send(3, funKey, header(sessionId, serial, 26, any ? 1 : 7, group, 1));
    }

    /** Keys on or off: mode 1 one key by id, 2 all of a type, 3 a key group. */
    private void onEnableKey(int serial, int group, byte[] body) {
        if (body.length < 7) {
            send(3, funKey, header(sessionId, serial, 16, 3, group, 1));
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(body);
        int mode = body[0] & 0xFF;
        int type = body[1] & 0xFF;
        int id = in.getShort(2) & 0xFFFF;
        int keyGroup = in.getShort(4) & 0xFFFF;
        boolean enable = body[6] != 0;
        for (Key k : keys.values()) {
            if (mode == 1 ? k.lockKeyId == id : mode == 2 ? k.keyType == type : k.keyGroupId == keyGroup) {
                k.enabled = enable;
            }
        }
        send(3, funKey, header(sessionId, serial, 16, 1, group, 1));
    }

    /** Key list: keys changed since the asked time, one reply each; the last carries flag 2. */
    private void onSyncKeys(int serial, int group, byte[] body) {
        long since = body.length >= 4 ? ByteBuffer.wrap(body).getInt(0) & 0xFFFFFFFFL : 0;
        List<Key> list = new ArrayList<>();
        for (Key k : keys.values()) {
            if (k.modifyTimestamp >= since) {
                list.add(k);
            }
        }
        if (list.isEmpty()) {
            send(3, funKey, header(sessionId, serial, 25, 1, group, 2));
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            Key k = list.get(i);
            ByteBuffer bb = ByteBuffer.allocate(39);
            bb.putShort((short) list.size());
            bb.putInt((int) k.modifyTimestamp);
            bb.put((byte) 0).put((byte) k.week);
            bb.putShort((short) k.dayStart).putShort((short) k.dayEnd);
            bb.put((byte) k.keyType);
            bb.putShort((short) k.keyGroupId).putShort((short) k.lockKeyId);
            bb.put((byte) k.count);
            bb.putInt((int) k.validStart).putInt((int) k.validEnd);
            bb.put((byte) 0);
            byte[] secret = k.secret.getBytes(StandardCharsets.US_ASCII);
            bb.put(secret, 0, Math.min(12, secret.length));
            int flags = i == list.size() - 1 ? 2 : 0;
            send(3, funKey, concat(header(sessionId, serial, 25, 1, group, flags), bb.array()));
        }
    }

    /** Command 13 reply body: settings, added flag, clock, zone, battery, state flags, language. */
    private byte[] sysParams() {
        ByteBuffer bb = ByteBuffer.allocate(30);
        bb.put(settings, 0, 8);
        bb.put((byte) (isAdded() ? 1 : 0));
        bb.putInt((int) (System.currentTimeMillis() / 1000L + clockOffset));
        bb.put(new byte[]{0, 0, 32});
        bb.put((byte) power);
        bb.position(27);
        bb.put(settings[8]);
        return bb.array();
    }

    private void addRecord(int type, long content) {
        ByteBuffer bb = ByteBuffer.allocate(9);
        bb.putInt((int) (System.currentTimeMillis() / 1000L));
        bb.put((byte) type);
        bb.putInt((int) content);
        records.add(bb.array());
    }

    private void factoryReset() {
        added = false;
        paired = false;
        dnaKey = null;
        rootAuthCode = null;
        userAuthCode = null;
        tempAuthCode = null;
        keys.clear();
        records.clear();
        authedGroup = -1;
    }

    /**
     * DNA record: entries of length (tag included), tag, value. Device type 5 (an HXJ01 BLE lock,
     * LockType.BLE_MIX_LOCK); versions, its command set (tag 7: 8, user passwords, which it adds), its RF
     * module type, its key kinds, its maximum volume (5), a motor lock's driver mode and motor menu, its module function
     * and the password digit range.
     */
    private byte[] dna() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tlv(out, 1, hex(getMac()));
        tlv(out, 2, u32(1));
        tlv(out, 3, new byte[]{(byte) deviceType});
        tlv(out, 4, hardwareVersion.getBytes(StandardCharsets.US_ASCII));
        tlv(out, 5, softwareVersion.getBytes(StandardCharsets.US_ASCII));
        tlv(out, 6, u16(PROTOCOL_VER));
        tlv(out, 7, new byte[]{8});
        tlv(out, 12, new byte[]{(byte) rfModuleType});
        if (rfModuleType != 0) {
            tlv(out, 19, hex(moduleMac));
        }
        tlv(out, 13, u16(keyConfig));
        tlv(out, 14, new byte[]{5});
        if (motorDriverMode != 0) {
            // the menu of the motor settings it keeps: direction, lock time, blocking level, unlock time, wait time
            tlv(out, 20, new byte[]{(byte) motorDriverMode});
            tlv(out, 21, new byte[]{0, 0, (byte) 0xC7});
        }
        tlv(out, 22, u16(moduleFunction));
        tlv(out, 32, new byte[]{(byte) passwordRange});
        tlv(out, 8, dnaKey.getBytes(StandardCharsets.US_ASCII));
        tlv(out, 9, hex(rootAuthCode));
        tlv(out, 10, hex(userAuthCode));
        tlv(out, 11, hex(tempAuthCode));
        return out.toByteArray();
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(value.length + 1);
        out.write(tag);
        out.write(value, 0, value.length);
    }

    /** Reply header: session, serial, end flag, command, 0, status, key group, version. */
    private static byte[] header(long session, int serial, int cmd, int status, int group, int endFlag) {
        ByteBuffer bb = ByteBuffer.allocate(13);
        bb.putInt((int) session);
        bb.put((byte) serial);
        bb.put((byte) endFlag);
        bb.put((byte) cmd);
        bb.put((byte) 0);
        bb.put((byte) status);
        bb.putShort((short) group);
        bb.putShort((short) PROTOCOL_VER);
        return bb.array();
    }

    private void send(int flag, String key, byte[] plain) {
        byte[] payload = aes(Cipher.ENCRYPT_MODE, key, plain);
        if (payload == null || gatt == null) {
            return;
        }
        byte[] frame = frame(new byte[]{(byte) 0xA5, (byte) (payload.length >> 8), (byte) payload.length, 0, 0},
                flag, payload);
        final BluetoothGatt g = gatt;
        final BluetoothGattCallback app = appCallback;
        final BluetoothGattCharacteristic c = notifyChar;
        handler.post(() -> {
            c.setValue(frame);
            // as the system does: the value-carrying callback, which hands on to the older one
            app.onCharacteristicChanged(g, c, frame);
        });
    }

    /** The initial key of the lock: the CRC16 of its MAC bytes with index 0..3 appended, twice. */
    private String initKey() {
        byte[] mac = hex(getMac());
        byte[] check = new byte[8];
        for (int i = 0; i < 4; i++) {
            byte[] in = Arrays.copyOf(mac, 7);
            in[6] = (byte) i;
            int crc = crc16(in);
            check[i * 2] = (byte) (crc >> 8);
            check[i * 2 + 1] = (byte) crc;
        }
        String s = toHex(check);
        return s + s;
    }

    private static byte[] aes(int mode, String hexKey, byte[] data) {
        return hexKey == null ? null : aes(mode, hex(hexKey), data);
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] u32(long v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }
}
