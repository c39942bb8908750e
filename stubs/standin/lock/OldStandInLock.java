/*
 * Stands in for an older Bluetooth LE padlock or door lock, the device the com.talrilia.smart.ble stack
 * (BleApi) talks to. Like StandInLock it lives in Robolectric's Bluetooth shadows, reached by
 * reflection: advertise() puts its advertisement (local name, service 0xFFE0, manufacturer block
 * with mac, status bits, chip type and stack lock type 1) into ShadowBluetoothLeScanner, and install()
 * makes GATT connections to its address reach it. It offers service 0xFFE0 with characteristic
 * 0xFFE1 (the phone writes frames to it and the lock notifies on it) and the Device Information
 * service (firmware and hardware revision strings), plus the BX OTA service (0x7000 control with
 * indications, 0x7001 data) that takes a firmware image. The plumbing shared with StandInLock is in
 * BleStandIn.
 *
 * Frames are "HSJ", total length (2), protocol flag (2), payload, CRC16 over the rest. The payload
 * is sent as it is under flag 1, under AES/ECB/PKCS5 with the DNA key under flag 2 and with the
 * session's dynamic key under flag 3. It answers: session (0xF0, a new session id), dynamic key
 * (0xF1, 16 characters), author (0xF2, the root auth code), add (0xC6, makes its DNA key and auth
 * codes and answers the text DNA; a lock of chip type 1 answers the binary DNA of command version
 * 12 instead, with its device type and lock config), delete (0xC7), init info (0xF3), system config (0x0C), system
 * parameters (0x0D), open (0x01, which also keeps an unlock record of the header's lock key id),
 * unlock record count (0x08), unlock records (0x09, 5 records a packet, bit 5 of byte 8 set while
 * more follow) and clock (0x07), all in the old layout (cmdVersion 1, result byte 1 = success);
 * any other command gets result 2. A frame it cannot decrypt is answered with flag 7.
 *
 * Made as a padlock (device type 6, chip type 0) by default, or with a device type, chip type and
 * lock config: a door lock (type 3) whose lock config has bit 10 keeps unlock records for export.
 */
package standin.lock;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;

public class OldStandInLock extends BleStandIn {
    public static final UUID SERVICE = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
    public static final UUID DATA = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_INFO = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb");
    public static final UUID FIRMWARE = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID HARDWARE = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    /** One unlock record: lock key id, key type, time (six bytes). */
    public static class Record {
        public final int lockKeyId;
        public final int keyType;
        public final Calendar time;

        public Record(int lockKeyId, int keyType, Calendar time) {
            this.lockKeyId = lockKeyId;
            this.keyType = keyType;
            this.time = time;
        }
    }

    private final List<Record> records = new ArrayList<>();
    private final int deviceType;
    private final int chipType;
    private final int lockConfig;
    private boolean added;
    private String dnaKey;
    private String rootAuthCode;
    private String userAuthCode;
    private String tempAuthCode;
    private final String firmwareVersion = "V1.0.0";
    private BluetoothGattCharacteristic dataChar;
    private long sessionId;
    private String dynamicKey;
    private boolean authed;
    private BxOta bxOta;

    /** @param address "AA:BB:CC:DD:EE:FF" */
    public OldStandInLock(String address) {
        this(address, 6, 0, 0);
    }

    /**
     * @param deviceType 6 padlock, 3 Bluetooth door lock
     * @param chipType   0 answers the text DNA, 1 the binary one
     * @param lockConfig the lock config of the binary DNA
     */
    public OldStandInLock(String address, int deviceType, int chipType, int lockConfig) {
        super(address);
        this.deviceType = deviceType;
        this.chipType = chipType;
        this.lockConfig = lockConfig;
    }

    /** The mac as the older stack names it: hex without colons, upper case. */
    public String getMac() {
        return address.replace(":", "");
    }

    public boolean isAdded() {
        return added;
    }

    public String getDnaKey() {
        return dnaKey;
    }

    public String getRootAuthCode() {
        return rootAuthCode;
    }

    public List<Record> getRecords() {
        return records;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    /** The image received through the BX OTA service, once its transfer finished; else null. */
    public byte[] getReceivedImage() {
        return bxOta == null ? null : bxOta.image;
    }

    /** Puts the lock in the added state with known keys, as if it had been joined earlier. */
    public void setAdded(String dnaKey, String rootAuthCode) {
        this.added = true;
        this.dnaKey = dnaKey;
        this.rootAuthCode = rootAuthCode;
    }

    public void advertise() {
        putScanResult(advertisement(), -60);
    }

    private byte[] advertisement() {
        byte[] name = (deviceType == 6 ? "HSJ-PAD" : "HSJ-LOCK").getBytes(StandardCharsets.US_ASCII);
        ByteBuffer bb = ByteBuffer.allocate(62);
        bb.put(new byte[]{2, 0x01, 0x06});
        bb.put(new byte[]{3, 0x03, (byte) 0xE0, (byte) 0xFF});
        bb.put((byte) (name.length + 1)).put((byte) 0x09).put(name);
        // 厂商数据: 长度 12, 类型, 公司号(2), mac(6), 状态, 芯片类型, 锁类型
        bb.put((byte) 12).put((byte) 0xFF).put((byte) 0x53).put((byte) 0x48);
        bb.put(hex(getMac()));
        int flags = (added ? 0x01 : 0x00) | 0x02;
        bb.put((byte) flags).put((byte) chipType).put((byte) 1);
        return Arrays.copyOf(bb.array(), bb.position());
    }

    @Override
    void onNewGattConnection(BluetoothGatt newGatt) {
        Object shadowGatt = shadow(newGatt);
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(DATA,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        data.addDescriptor(cccd());
        service.addCharacteristic(data);
        BluetoothGattService info = new BluetoothGattService(DEVICE_INFO, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic fw = new BluetoothGattCharacteristic(FIRMWARE,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        BluetoothGattCharacteristic hw = new BluetoothGattCharacteristic(HARDWARE,
                BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
        // the GATT shadow reads only a characteristic that holds a value
        fw.setValue(firmwareVersion.getBytes(StandardCharsets.US_ASCII));
        hw.setValue("H1.0".getBytes(StandardCharsets.US_ASCII));
        info.addCharacteristic(fw);
        info.addCharacteristic(hw);
        bxOta = new BxOta();
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, service);
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, info);
        call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, bxOta.service);
        call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, data);
        call(shadowGatt, "allowCharacteristicNotification", new Class<?>[]{BluetoothGattCharacteristic.class}, bxOta.ctrl);
        dataChar = data;
        sessionId = 0;
        dynamicKey = null;
        authed = false;
        attach(newGatt, shadowGatt);
    }

    @Override
    void onDisconnected() {
        authed = false;
    }

    @Override
    void onRead(BluetoothGatt g, BluetoothGattCharacteristic c, BluetoothGattCallback app) {
        // 取值放在回调里：先收完已排队的写入，再回答
        handler.post(() -> {
            byte[] value = bxOta != null && bxOta.data.getUuid().equals(c.getUuid()) ? bxOta.bitmap()
                    : (FIRMWARE.equals(c.getUuid()) ? firmwareVersion : "H1.0").getBytes(StandardCharsets.US_ASCII);
            c.setValue(value);
            app.onCharacteristicRead(g, c, BluetoothGatt.GATT_SUCCESS);
        });
    }

    @Override
    void onWritten(BluetoothGattCharacteristic c, byte[] value) {
        if (DATA.equals(c.getUuid())) {
            handler.post(() -> receive(value));
        } else if (bxOta != null) {
            handler.post(() -> bxOta.onWrite(c, value));
        }
    }

    /** "HSJ", total length (2), flag, payload, CRC16. */
    @Override
    int frameLength(byte[] all) {
        if (all.length < 5) {
            return NEED_MORE;
        }
        if (all[0] != 'H' || all[1] != 'S' || all[2] != 'J') {
            return NOT_A_FRAME;
        }
        return ((all[3] & 0xFF) << 8) | (all[4] & 0xFF);
    }

    @Override
    void onFrame(int flag, byte[] payload) {
        byte[] plain = crypt(Cipher.DECRYPT_MODE, flag, payload);
        if (plain == null || plain.length < 11) {
            send(7, reply(new byte[11], 0xF0, 0, new byte[0]));
            return;
        }
        int cmd = plain[6] & 0xFF;
        int lockKeyId = ((plain[9] & 0xFF) << 8) | (plain[10] & 0xFF);
        if (cmd != 0xF0 && (plain[0] != (byte) (sessionId >> 24) || plain[1] != (byte) (sessionId >> 16)
                || plain[2] != (byte) (sessionId >> 8) || plain[3] != (byte) sessionId)) {
            send(3, reply(plain, cmd, 0, new byte[0]));
            return;
        }
        switch (cmd) {
            case 0xF0:
                sessionId = (random.nextInt() & 0x7FFFFFFFL) | 1;
                send(flag, reply(plain, cmd, 1, new byte[0]));
                break;
            case 0xF1: {
                byte[] key = new byte[16];
                for (int i = 0; i < 16; i++) {
                    key[i] = (byte) ('A' + random.nextInt(26));
                }
                byte[] answer = reply(plain, cmd, 1, key);
                send(flag, answer);
                dynamicKey = new String(key, StandardCharsets.US_ASCII);
                break;
            }
            case 0xF2: {
                String code = toHex(Arrays.copyOfRange(plain, 11, 15));
                authed = added && code.equalsIgnoreCase(rootAuthCode);
                send(3, reply(plain, cmd, authed ? 1 : 0, new byte[0]));
                break;
            }
            case 0xC6:
                if (added) {
                    send(3, reply(plain, cmd, 0, new byte[0]));
                    break;
                }
                dnaKey = randomHex(16);
                rootAuthCode = randomHex(4);
                userAuthCode = randomHex(4);
                tempAuthCode = randomHex(4);
                added = true;
                if (chipType != 0) {
                    byte[] answer = reply(plain, cmd, 1, binaryDna());
                    // 命令版本 12：二进制 DNA
                    answer[5] = 12;
                    send(3, answer);
                    break;
                }
                // ver | SDID (mac) | SPID (device type: 06 a padlock, LockType.BLE_PAD_LOCK) | InitTag | ...
                String dna = "{01|" + getMac() + "|" + String.format("%02X", deviceType) + "|" + randomHex(2) + "|0|" + dnaKey + "|"
                        + rootAuthCode + "|" + userAuthCode + "|" + tempAuthCode + "}";
                send(3, reply(plain, cmd, 1, dna.getBytes(StandardCharsets.US_ASCII)));
                break;
            default:
                if (!authed && cmd != 0xC7 && cmd != 0xF3 && cmd != 0x0C && cmd != 0x0D) {
                    send(3, reply(plain, cmd, 0, new byte[0]));
                    break;
                }
                onCommand(cmd, plain, lockKeyId);
                break;
        }
    }

    private void onCommand(int cmd, byte[] plain, int lockKeyId) {
        switch (cmd) {
            case 0xC7:
                added = false;
                dnaKey = null;
                rootAuthCode = null;
                records.clear();
                send(3, reply(plain, cmd, 1, new byte[0]));
                break;
            case 0xF3:
                send(3, reply(plain, cmd, 1, new byte[0]));
                break;
            case 0x0C: {
                byte[] data = new byte[30];
                data[0] = 0x00;
                data[1] = 0x27;
                data[2] = 0x26;
                data[3] = 0x2A;
                data[4] = 0x23;
                data[5] = 1;
                data[6] = 0;
                data[8] = 0x0F;
                data[9] = 5;
                data[11] = 100;
                send(3, reply(plain, cmd, 1, data));
                break;
            }
            case 0x0D: {
                byte[] data = new byte[34];
                // key type, then the settings: unlock mode, normally open, voice (1 on), volume, ...
                data[0] = 0x01;
                data[1] = 0x01;
                data[3] = 1;
                data[4] = 3;
                data[9] = 1;
                byte[] now = time(Calendar.getInstance());
                System.arraycopy(now, 0, data, 11, 6);
                data[17] = 90;
                send(3, reply(plain, cmd, 1, data));
                break;
            }
            case 0x01: {
                records.add(new Record(lockKeyId, 4, Calendar.getInstance()));
                send(3, reply(plain, cmd, 1, new byte[]{90, 0, 0, 3}));
                break;
            }
            case 0x08:
                send(3, reply(plain, cmd, 1, new byte[]{4, (byte) (records.size() >> 8), (byte) records.size()}));
                break;
            case 0x09: {
                int start = ((plain[11] & 0xFF) << 8) | (plain[12] & 0xFF);
                int count = ((plain[13] & 0xFF) << 8) | (plain[14] & 0xFF);
                int end = Math.min(records.size(), start + count);
                int i = start;
                do {
                    int n = Math.min(5, Math.max(0, end - i));
                    ByteBuffer bb = ByteBuffer.allocate(2 + 9 * n);
                    bb.put((byte) 0).put((byte) n);
                    for (int k = 0; k < n; k++) {
                        Record r = records.get(i + k);
                        bb.putShort((short) r.lockKeyId).put((byte) r.keyType).put(time(r.time));
                    }
                    i += n;
                    byte[] answer = reply(plain, cmd, 1, bb.array());
                    if (i < end) {
                        answer[8] = 0x20;
                    }
                    send(3, answer);
                } while (i < end);
                break;
            }
            case 0x07:
                send(3, reply(plain, cmd, 1, new byte[0]));
                break;
            default:
                send(3, reply(plain, cmd, 2, new byte[0]));
                break;
        }
    }

    /**
     * Binary DNA: entries of length (tag included), tag, value: mac, init tag, device type,
     * hardware and firmware version, protocol version 1, command set, DNA key, the three auth
     * codes, RF module 0xFF (Bluetooth only), lock config, volume, users, menu, fingerprints, project.
     */
    private byte[] binaryDna() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        tlv(out, 1, hex(getMac()));
        tlv(out, 2, hex(randomHex(2)));
        tlv(out, 3, new byte[]{(byte) deviceType});
        tlv(out, 4, "H1.0".getBytes(StandardCharsets.US_ASCII));
        tlv(out, 5, firmwareVersion.getBytes(StandardCharsets.US_ASCII));
        tlv(out, 6, new byte[]{1});
        tlv(out, 7, new byte[]{0x0F});
        tlv(out, 8, dnaKey.getBytes(StandardCharsets.US_ASCII));
        tlv(out, 9, hex(rootAuthCode));
        tlv(out, 10, hex(userAuthCode));
        tlv(out, 11, hex(tempAuthCode));
        tlv(out, 12, new byte[]{(byte) 0xFF});
        tlv(out, 13, new byte[]{(byte) (lockConfig >> 8), (byte) lockConfig});
        tlv(out, 14, new byte[]{5});
        tlv(out, 15, new byte[]{0, 100});
        tlv(out, 16, new byte[]{0});
        tlv(out, 17, new byte[]{0});
        tlv(out, 18, new byte[]{0, 0, 0, 1});
        return out.toByteArray();
    }

    private static void tlv(ByteArrayOutputStream out, int tag, byte[] value) {
        out.write(value.length + 1);
        out.write(tag);
        out.write(value, 0, value.length);
    }

    /** Old reply layout: session(4), uuid, cmdVersion 1, command, result, flags, key id(2), data. */
    private byte[] reply(byte[] request, int cmd, int result, byte[] data) {
        ByteBuffer bb = ByteBuffer.allocate(11 + data.length);
        bb.putInt((int) sessionId);
        bb.put(request[4]);
        bb.put((byte) 1);
        bb.put((byte) cmd);
        bb.put((byte) result);
        bb.put((byte) 0);
        bb.put(request[9]).put(request[10]);
        bb.put(data);
        return bb.array();
    }

    private void send(int flag, byte[] plain) {
        byte[] payload = crypt(Cipher.ENCRYPT_MODE, flag, plain);
        if (payload == null || gatt == null) {
            return;
        }
        int length = 7 + payload.length + 2;
        byte[] frame = frame(new byte[]{'H', 'S', 'J', (byte) (length >> 8), (byte) length}, flag, payload);
        final BluetoothGatt g = gatt;
        final BluetoothGattCallback app = appCallback;
        final BluetoothGattCharacteristic c = dataChar;
        // 以20字节分包通知
        for (int i = 0; i < frame.length; i += 20) {
            final byte[] piece = Arrays.copyOfRange(frame, i, Math.min(frame.length, i + 20));
            handler.post(() -> {
                c.setValue(piece);
                app.onCharacteristicChanged(g, c);
            });
        }
    }

    private byte[] crypt(int mode, int flag, byte[] data) {
        byte[] key;
        if (flag == 1 || flag == 7) {
            return data;
        } else if (flag == 2) {
            key = dnaKey == null ? null : hex(dnaKey);
        } else if (flag == 3) {
            key = dynamicKey == null ? null : dynamicKey.getBytes(StandardCharsets.US_ASCII);
        } else {
            key = null;
        }
        return aes(mode, key, data);
    }

    private static byte[] time(Calendar c) {
        return new byte[]{(byte) (c.get(Calendar.YEAR) - 2000), (byte) (c.get(Calendar.MONTH) + 1),
                (byte) c.get(Calendar.DAY_OF_MONTH), (byte) c.get(Calendar.HOUR_OF_DAY),
                (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND)};
    }

    /**
     * The BX OTA side of the lock: a start request on the control characteristic is answered with
     * the segments per block, each block announcement opens a block whose segments arrive on the
     * data characteristic, a bitmap request is answered with the bitmap of segments received, and
     * the finish command closes the image.
     */
    private class BxOta {
        final BluetoothGattService service = new BluetoothGattService(uuid16(0x2600), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        final BluetoothGattCharacteristic ctrl = new BluetoothGattCharacteristic(uuid16(0x7000),
                BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(uuid16(0x7001),
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_READ,
                BluetoothGattCharacteristic.PERMISSION_WRITE | BluetoothGattCharacteristic.PERMISSION_READ);
        final java.util.TreeMap<Integer, byte[]> segments = new java.util.TreeMap<>();
        int segmentSize;
        int block;
        int segmentsPerBlock = 16;
        byte[] image;

        BxOta() {
            ctrl.addDescriptor(cccd());
            data.setValue(new byte[0]);
            service.addCharacteristic(ctrl);
            service.addCharacteristic(data);
        }

        void onWrite(BluetoothGattCharacteristic c, byte[] value) {
            if (ctrl.getUuid().equals(c.getUuid()) && value.length > 0) {
                switch (value[0]) {
                    case 0: // 开始请求：分段大小
                        segmentSize = (value[1] & 0xFF) | ((value[2] & 0xFF) << 8);
                        segments.clear();
                        image = null;
                        indicate(new byte[]{1, 0, (byte) (segmentsPerBlock / 8)});
                        break;
                    case 2: // 新块
                        block = (value[1] & 0xFF) | ((value[2] & 0xFF) << 8);
                        break;
                    case 3: // 传输结束
                        ByteArrayOutputStream out = new ByteArrayOutputStream();
                        for (byte[] part : segments.values()) {
                            out.write(part, 0, part.length);
                        }
                        image = out.toByteArray();
                        break;
                    default:
                        break;
                }
            } else if (data.getUuid().equals(c.getUuid()) && value.length > 0) {
                int segment = value[0] & 0xFF;
                segments.put(block * segmentsPerBlock + segment, Arrays.copyOfRange(value, 1, value.length));
            }
        }

        /** The ack bitmap of the current block, bit i for segment i. */
        byte[] bitmap() {
            byte[] bits = new byte[segmentsPerBlock / 8];
            for (int i = 0; i < segmentsPerBlock; i++) {
                if (segments.containsKey(block * segmentsPerBlock + i)) {
                    bits[i / 8] |= (byte) (1 << (i % 8));
                }
            }
            return bits;
        }

        private void indicate(byte[] value) {
            final BluetoothGatt g = gatt;
            final BluetoothGattCallback app = appCallback;
            handler.post(() -> {
                ctrl.setValue(value);
                app.onCharacteristicChanged(g, ctrl);
            });
        }
    }

    private static UUID uuid16(int v) {
        return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", v));
    }
}
