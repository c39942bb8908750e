/*
 * The Bluetooth side shared by the lock stand-ins (StandInLock and OldStandInLock): it stands in
 * for no library of its own. It reaches Robolectric's Bluetooth shadows by reflection, since they
 * exist only on a test class path: it puts a scan result where a BLE scan of the default adapter
 * finds it, and install() makes GATT connections to the lock's address reach the lock. Between
 * the GATT shadow and the phone's callback it puts the "air", which hands each callback on one
 * message later and passes what the phone writes to the lock; it keeps the MTU they agree. Pieces
 * written to the lock gather into whole frames (head of five bytes, protocol flag (2), payload,
 * CRC16 over the rest); each whole frame is kept, and one whose CRC holds reaches onFrame. It also
 * holds the helpers both locks use: CRC16, AES/ECB/PKCS5, hex and random hex. What each frame head
 * holds, the services and the commands are each lock's own.
 */
package standin.lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

abstract class BleStandIn {
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** What frameLength answers while the head of a frame has not all arrived. */
    static final int NEED_MORE = Integer.MAX_VALUE;
    /** What frameLength answers when the bytes do not start a frame: they are dropped. */
    static final int NOT_A_FRAME = -1;

    final String address;
    final SecureRandom random = new SecureRandom();
    final Handler handler = new Handler(Looper.getMainLooper());
    private final List<byte[]> written = new ArrayList<>();
    private final ByteArrayOutputStream inbox = new ByteArrayOutputStream();

    // 当前连接
    BluetoothGatt gatt;
    BluetoothGattCallback appCallback;
    /** The ATT MTU the phone agreed with the lock on this connection. */
    int mtu = 23;

    /** @param address "AA:BB:CC:DD:EE:FF" */
    BleStandIn(String address) {
        this.address = address.toUpperCase();
    }

    public String getAddress() {
        return address;
    }

    /** Every whole frame the phone wrote, as received. */
    public List<byte[]> getWrittenFrames() {
        return written;
    }

    /** Puts a scan result with this advertisement where a BLE scan of the default adapter finds it. */
    void putScanResult(byte[] advertisement, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement), rssi, 0L);
        call(shadow(adapter.getBluetoothLeScanner()), "addScanResult", new Class<?>[]{ScanResult.class}, result);
    }

    /** Makes GATT connections to the lock's address reach this lock. */
    public void install() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        try {
            Class<?> type = Class.forName("org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            Object interceptor = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                if ("onNewGattConnection".equals(method.getName())) {
                    onNewGattConnection((BluetoothGatt) args[0]);
                }
                return null;
            });
            call(shadow(device), "setGattConnectionInterceptor", new Class<?>[]{type}, interceptor);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the lock stand-in needs Robolectric's Bluetooth shadows", e);
        }
    }

    /** A new connection to the lock: offer the services on its shadow, then attach(). */
    abstract void onNewGattConnection(BluetoothGatt newGatt);

    /**
     * Takes the new connection: keeps it and the phone's callback, drops half-received frames,
     * puts the air in between and lets the connection come up on the next message.
     */
    void attach(BluetoothGatt newGatt, Object shadowGatt) {
        gatt = newGatt;
        mtu = 23;
        appCallback = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class<?>[0]);
        inbox.reset();
        call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, new Air(appCallback));
        // 连接在下一轮消息循环建立
        handler.post(newGatt::connect);
    }

    /** The connection went down (after the phone's callback is queued). */
    abstract void onDisconnected();

    /** The phone wrote value to c (called at once; the lock posts what it does with it). */
    abstract void onWritten(BluetoothGattCharacteristic c, byte[] value);

    /** The phone reads c; app is its callback. A lock with readable characteristics answers here. */
    void onRead(BluetoothGatt g, BluetoothGattCharacteristic c, BluetoothGattCallback app) {
    }

    /**
     * The radio between lock and phone: callbacks from the GATT shadow reach the phone's stack one
     * message later, as they would from the Bluetooth process, and writes reach the lock.
     */
    private class Air extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Air(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            handler.post(() -> app.onConnectionStateChange(g, status, newState));
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                onDisconnected();
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> app.onServicesDiscovered(g, status));
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            handler.post(() -> app.onDescriptorWrite(g, d, status));
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            BleStandIn.this.mtu = mtu;
            handler.post(() -> app.onMtuChanged(g, mtu, status));
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            onRead(g, c, app);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] value = c.getValue() == null ? new byte[0] : c.getValue().clone();
            handler.post(() -> app.onCharacteristicWrite(g, c, status));
            onWritten(c, value);
        }
    }

    /**
     * The whole length of the frame that all starts with: NEED_MORE while its head is incomplete,
     * NOT_A_FRAME when all does not start with the lock's mark.
     */
    abstract int frameLength(byte[] all);

    /** A whole frame whose CRC holds: its protocol flag and payload. */
    abstract void onFrame(int flag, byte[] payload);

    /** Gathers the pieces the phone writes into whole frames. */
    void receive(byte[] piece) {
        inbox.write(piece, 0, piece.length);
        byte[] all = inbox.toByteArray();
        int length = frameLength(all);
        if (length == NOT_A_FRAME) {
            inbox.reset();
            return;
        }
        if (all.length < length) {
            return;
        }
        inbox.reset();
        byte[] frame = Arrays.copyOf(all, length);
        written.add(frame);
        int crc = ((frame[frame.length - 2] & 0xFF) << 8) | (frame[frame.length - 1] & 0xFF);
        if (crc != crc16(Arrays.copyOf(frame, frame.length - 2))) {
            return;
        }
        int flag = ((frame[5] & 0xFF) << 8) | (frame[6] & 0xFF);
        onFrame(flag, Arrays.copyOfRange(frame, 7, frame.length - 2));
    }

    /** A frame: the lock's five head bytes, protocol flag (2), payload, CRC16 over all before it. */
    static byte[] frame(byte[] head, int flag, byte[] payload) {
        byte[] frame = new byte[7 + payload.length + 2];
        System.arraycopy(head, 0, frame, 0, 5);
        frame[5] = (byte) (flag >> 8);
        frame[6] = (byte) flag;
        System.arraycopy(payload, 0, frame, 7, payload.length);
        int crc = crc16(Arrays.copyOf(frame, frame.length - 2));
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    /** The client configuration descriptor a notifying characteristic carries. */
    static BluetoothGattDescriptor cccd() {
        return new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE);
    }

    /** AES/ECB/PKCS5 with the given key; null if the key is null or the data do not decrypt. */
    static byte[] aes(int mode, byte[] key, byte[] data) {
        if (key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return toHex(b);
    }

    static Object shadow(Object real) {
        try {
            Class<?> shadow = Class.forName("org.robolectric.shadow.api.Shadow");
            return shadow.getMethod("extract", Object.class).invoke(null, real);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the lock stand-in needs Robolectric's Bluetooth shadows", e);
        }
    }

    static Object call(Object target, String name, Class<?>[] types, Object... args) {
        try {
            Method m = target.getClass().getMethod(name, types);
            return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    static int crc16(byte[] data) {
        int crc = 0xFFFF;
        for (byte b : data) {
            crc ^= b & 0xFF;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc & 0xFFFF;
    }

    static byte[] hex(String s) {
        byte[] r = new byte[s.length() / 2];
        for (int i = 0; i < r.length; i++) {
            r[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
        }
        return r;
    }

    static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
