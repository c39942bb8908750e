/*
 * Drives a TI OAD firmware update over BLE for one OadTask, as a chain of asynchronous callbacks.
 * It first requests a larger MTU. It then looks up the OAD, authentication and device-information
 * GATT characteristics and reads the firmware revision. It authenticates only when the bundled
 * version is newer, then hands control to NotifyHelper, whose callbacks write the image header,
 * start the process, send one block per device request and finally enable the image. The block
 * size, image length and block count live in fields that these callbacks share, and every step
 * reports its progress through oadTask.handleOadState.
 */
package com.talrilia.smart.ble.tioad;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleMtuChangedCallback;
import com.clj.fastble.callback.BleReadCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.talrilia.smart.ble.oad.TIOADEoadDefinitions;
import com.talrilia.smart.ble.oad.TIOADEoadImageReader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.UUID;

/**
 * Runs the TI OAD firmware transfer for one {@link OadTask}: requests the MTU,
 * discovers services, authenticates and then sends the image block by block.
 */
public class OadTransRunnable implements Runnable {
    private static final String TAG = "OadTransRunnable";
    /**
     * The task supplies the device, GATT handle, firmware reader and version data, and receives
     * every state and progress update; the runnable keeps no other link to the caller.
     */
    private final OadTask oadTask;

    /**
     * Service that holds the write and notify characteristics passed to AuthHelper for the
     * authentication exchange before any OAD write.
     */
    public static final UUID LBS_UUID_HXJ_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"); //写操作服务
    private static final UUID LBS_UUID_WRITE_CHAR = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");//写操作特征值
    private static final UUID LBS_UUID_NOTIFY_CHAR = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");//通知特征值

    /**
     * 鉴权服务
     */
    private BluetoothGattService hxjService;
    /**
     * Filled in by doOadMainProgress and required non-null before the firmware read starts.
     */
    private BluetoothGattCharacteristic hxjWriteCharacteristic;
    private BluetoothGattCharacteristic hxjNotifyCharacteristic;

    // ************************ Oad Service**********************

    /**
     * Local variable Oad_Service 特征值
     */
    private BluetoothGattService oadService;
    /**
     * Receives the indexed image blocks during onTransfer.
     */
    private BluetoothGattCharacteristic blockRquCharacteristic;
    /**
     * Carries the one-byte control commands: start process (3) and enable image (4).
     */
    private BluetoothGattCharacteristic imageCtrCharacteristic;
    /**
     * Receives the image header written in onReady.
     */
    private BluetoothGattCharacteristic imageNotifyCharacteristic;

    // ************************ DeviceInfo Service**********************

    public static final UUID ORG_BLUETOOTH_SERVICE_DEVICE_INFORMATION = UUID.fromString("0000180a" +
            "-0000" +
            "-1000" +
            "-8000" +
            "-00805f9b34fb");
    /**
     * Standard Device Information characteristic; looked up but never read here.
     */
    public static final UUID ORG_BLUETOOTH_CHARACTERISTIC_HARDWARE_REVISION_STRING = UUID.fromString("00002A27-0000-1000-8000-00805f9b34fb");
    /**
     * Read before authentication to decide whether the device needs the bundled image.
     */
    public static final UUID ORG_BLUETOOTH_CHARACTERISTIC_FIRMWARE_REVISION_STRING = UUID.fromString("00002A26-0000-1000-8000-00805f9b34fb");

    /**
     * Local variable device_info_Service 特征值
     */
    private BluetoothGattService deviceInfoService;
    private BluetoothGattCharacteristic mHardwareCharacteristic;
    private BluetoothGattCharacteristic mFirmwareCharacteristic;

    /**
     * Construction only stores the task; nothing touches Bluetooth until run() is executed.
     */
    public OadTransRunnable(OadTask task) {
        oadTask = task;
    }

    /**
     * State values reported to the task while the OAD transfer runs.
     */
    public static final class OadState {
        /**
         * Reported roughly in ascending order as the transfer advances; TRANSFER repeats once per
         * block, and SUCCESS or FAILD ends the sequence.
         */
        public static final int CONNECTING = 1;
        public static final int REQUESTMTU = 2;
        public static final int DISCOVERSERVICE = 3;
        public static final int READY = 4;
        public static final int WRITE_HEADER = 5;
        public static final int START_PROGRESS = 6;
        public static final int TRANSFER = 7;
        public static final int ENABLED = 8;
        public static final int SUCCESS = 9;
        public static final int FAILD = 10;

        /**
         * SOURCE retention discards the annotation at compile time, so it has no effect at
         * runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface State {
        }
    }

    /**
     * Declares the task-side hooks a decode runnable relies on: state reporting, access to the
     * OadBean, registration of the worker thread and the image reader.
     */
    interface TaskRunnableDecodeMethods {

        void handleDecodeState(int state);

        OadBean getOadBean();

        void setImageDecodeThread(Thread currentThread);

        TIOADEoadImageReader getFileReader();
    }

    /**
     * Returns as soon as the MTU request has been queued; the rest of the update runs later in BLE
     * and Handler callbacks, not on this thread.
     */
    @Override
    public void run() {
        /*
         * Stores the current Thread in the task so that the task can
         * interrupt it.
         */
        oadTask.setImageDecodeThread(Thread.currentThread());
        // 请求修改MTU
        setMtu(oadTask.getOadBean());
    }

    /**
     * 1 请求修改MTU
     */
    private void setMtu(OadBean oadBean) {
        // The first state reported; DISCOVERSERVICE follows only if onMtuChanged fires.
        oadTask.handleOadState(OadState.REQUESTMTU);

        // Asks for a high-priority connection interval so that the many small block writes arrive
        // with less latency.
        BleManager.getInstance().requestConnectionPriority(oadBean.getBleDevice(),
                BluetoothGatt.CONNECTION_PRIORITY_HIGH);
        // Asks for an MTU of 255; the negotiated value is only logged, because the payload size
        // used later comes from onBlockSizeGet.
        BleManager.getInstance().setMtu(oadBean.getBleDevice(), 255, new BleMtuChangedCallback() {
            @Override
            public void onSetMTUFailure(BleException exception) {
                oadTask.handleOadState(OadState.FAILD);
            }

            @Override
            public void onMtuChanged(int mtu) {
                // A Handler built with no arguments binds to the looper of the thread running this
                // callback, and the 100 ms delay gives the link time to settle before service
                // lookup.
                Log.d(TAG, "onMtuChanged() called with: mtu = [" + mtu + "]");
                // 延迟开始操作discover service和读取版本信息
                android.os.Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        doOadMainProgress(oadBean);
                    }
                }, 100);
            }
        });
    }

    /**
     * 2: discoverService 获取服务和特征值
     */
    private void doOadMainProgress(OadBean oadBean) {
        // The GATT handle must already be connected with services discovered; the lookups below
        // only query the cached service list.
        BleDevice bleDevice = oadBean.getBleDevice();
        BluetoothGatt mGatt = oadBean.getGatt();

        // Recorded before anything else so that onBlockSizeGet can later turn the image length
        // into a block count.
        totalLength = oadTask.getFileReader().getRawImageData().length;

        oadTask.handleOadState(OadState.DISCOVERSERVICE);

        // *****************Oad Service*******************************
        oadService = mGatt.getService(UUID.fromString(TIOADEoadDefinitions.TI_OAD_SERVICE));

        // Get characteristics from Oad Service
        if (oadService != null) {
            // Picks the three OAD characteristics by case-insensitive UUID string match; any that
            // are missing stay null and stop the flow at the check below.
            List<BluetoothGattCharacteristic> characteristicList = oadService.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristicList) {
                if (characteristic.getUuid().toString().equalsIgnoreCase(TIOADEoadDefinitions.TI_OAD_IMAGE_BLOCK_REQUEST)) {
                    blockRquCharacteristic = characteristic;
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(TIOADEoadDefinitions.TI_OAD_IMAGE_CONTROL)) {
                    imageCtrCharacteristic = characteristic;
                } else if (characteristic.getUuid().toString().equalsIgnoreCase(TIOADEoadDefinitions.TI_OAD_IMAGE_NOTIFY)) {
                    imageNotifyCharacteristic = characteristic;
                }
            }
        }

        // *****************取得鉴权的Service*******************************
        hxjService = mGatt.getService(LBS_UUID_HXJ_SERVICE);

        // Get characteristics from hxjService
        if (hxjService != null) {
            // Same matching for the authentication write and notify characteristics; other
            // characteristics in the service are ignored.
            List<BluetoothGattCharacteristic> characteristicList = hxjService.getCharacteristics();
            for (BluetoothGattCharacteristic characteristic : characteristicList) {
                if (characteristic.getUuid().toString()
                        .equalsIgnoreCase(LBS_UUID_WRITE_CHAR.toString())) {
                    hxjWriteCharacteristic = characteristic;
                } else if (characteristic.getUuid().toString()
                        .equalsIgnoreCase(LBS_UUID_NOTIFY_CHAR.toString())) {
                    hxjNotifyCharacteristic = characteristic;
                }
            }
        }
        // *****************Device Info Service*******************************
        deviceInfoService = mGatt.getService(ORG_BLUETOOTH_SERVICE_DEVICE_INFORMATION);

        //Get characteristics from ORG_BLUETOOTH_SERVICE_DEVICE_INFORMATION hardware and firware
        if (deviceInfoService != null) {
            // getCharacteristic returns null when the device lacks the characteristic; the value
            // is used in the read call below.
            mHardwareCharacteristic = deviceInfoService.getCharacteristic(ORG_BLUETOOTH_CHARACTERISTIC_HARDWARE_REVISION_STRING);
            mFirmwareCharacteristic = deviceInfoService.getCharacteristic(ORG_BLUETOOTH_CHARACTERISTIC_FIRMWARE_REVISION_STRING);
        }
        Log.d(TAG, "doOadMainProgress() called with: oadBean = [" + oadBean + "]");

        // If any OAD, authentication or firmware revision characteristic is absent, FAILD is
        // reported and the method ends here.
        if (blockRquCharacteristic != null
                && imageCtrCharacteristic != null
                && imageNotifyCharacteristic != null
                && hxjWriteCharacteristic != null
                && hxjNotifyCharacteristic != null
                && deviceInfoService != null
                && mFirmwareCharacteristic != null) {
            // 读取设备固件版本号
            BleManager.getInstance().read(
                    bleDevice,
                    deviceInfoService.getUuid().toString(),
                    mFirmwareCharacteristic.getUuid().toString(),
                    new BleReadCallback() {
                        @Override
                        public void onReadSuccess(byte[] data) {
                            // Decodes the revision bytes with the platform default charset before
                            // the string comparison.
                            String originVersion = new String(data);

                            Log.d(TAG, "lockFirmVersion() called with: data = [" + originVersion + "]");
                            // String.compareTo is lexicographic, so a new version "V1.3" against a
                            // device version "V1.2" gives a positive result and starts
                            // authentication. An equal or greater device version reports FAILD.
                            if (oadBean.getNewVersion().compareTo(originVersion) > 0) {
                                Log.d(TAG, "Auth first");

                                // 判断版本号，需要升级，执行以下方法
                                BlinkyAuthAction lockReq=new BlinkyAuthAction.Builder()
                                        .authCode(oadBean.getAuthCode()).dnaKey(oadBean.getDnaKey()).keyGroupId((oadBean.getKeyGroupId()))
                                        .build();
                                // AuthHelper performs the exchange over the hxj characteristics
                                // using the auth code, DNA key and key group from the bean. Only
                                // onAuthSuccess continues the update.
                                new AuthHelper().init(bleDevice,hxjService,
                                        hxjWriteCharacteristic,
                                        hxjNotifyCharacteristic,lockReq,new AuthHelper.AuthInterface() {


                                    @Override
                                    public void onAuthSuccess() {
                                        Log.d(TAG, "AuthHelper() called with: oadBean = [" + oadBean + "]");
                                        notifyOad(bleDevice, mGatt);

                                    }
                                });

                            } else {
                                Log.d(TAG, "lockFirmVersion =err [" + originVersion + "]");
                                oadTask.handleOadState(OadState.FAILD);
                            }
                        }

                        @Override
                        public void onReadFailure(BleException exception) {
                            oadTask.handleOadState(OadState.FAILD);
                        }
                    });
        } else {
            oadTask.handleOadState(OadState.FAILD);
        }
    }

    /**
     * 3: enableTXNotifications 写入特征值启动OAD升级
     */
    private void notifyOad(BleDevice bleDevice, BluetoothGatt gatt) {

        // From here NotifyHelper decides when each callback below fires, in response to device
        // notifications.
        oadTask.handleOadState(OadState.READY);

        NotifyHelper notifyHelper = new NotifyHelper();
        // The callbacks share blockSize and totalSize. onBlockSizeGet must arrive before the first
        // onTransfer, because both fields start at zero and onTransfer rejects a zero size.
        notifyHelper.totalNotify(oadService, blockRquCharacteristic, imageCtrCharacteristic, imageNotifyCharacteristic, bleDevice, gatt, new NotifyHelper.NotifyCallback() {
            @Override
            public void onBlockSizeGet(int blockSize) {
                Log.d(TAG, "write imageCtrCharacteristic TI_OAD_CONTROL_POINT_CMD_DEVICE_TYPE_CMD[0x10]");

                // 4 bytes of each block hold the block index
                if (blockSize <= 4) {
                    Log.d(TAG, "onBlockSizeGet invalid blockSize = [" + blockSize + "]");
                    oadTask.handleOadState(OadState.FAILD);
                    return;
                }
                // The device-reported size includes the 4-byte index, so a reported 244 leaves 240
                // image bytes per block.
                OadTransRunnable.this.blockSize = blockSize - 4;
                // Integer division gives the number of full blocks: a 1000-byte image with
                // 240-byte payloads gives 4, and the remainder of 40 bumps it to 5.
                totalSize = totalLength / OadTransRunnable.this.blockSize;

                // round up for a partial last block
                if (totalLength % OadTransRunnable.this.blockSize != 0) {
                    totalSize += 1;
                }
            }

            @Override
            public void onReady() {

                // Writes the header without waiting for a response; onHeaderOk is expected once
                // the device accepts it.
                oadTask.handleOadState(OadState.WRITE_HEADER);
                Log.d(TAG, "write imageNotifyCharacteristic fileReader.getHeaderForImageNotify()");
                BleManager.getInstance().write(bleDevice,
                        oadService.getUuid().toString(),
                        imageNotifyCharacteristic.getUuid().toString(),
                        oadTask.getFileReader().getHeaderForImageNotify(),
                        false, new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                Log.d(TAG, "onWriteSuccess() called with: current = [" + current + "], total = [" + total + "], justWrite = [" + justWrite + "]");
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.d(TAG, "onWriteFailure() called with: exception = [" + exception + "]");
                                oadTask.handleOadState(OadState.FAILD);
                            }
                        });
            }

            @Override
            public void onHeaderOk(boolean isOk) {
                oadTask.handleOadState(OadState.START_PROGRESS);
                Log.d(TAG, "write imageCtrCharacteristic TI_OAD_CONTROL_POINT_CMD_START_OAD_PROCESS[03] ");
                // Sent with a write that waits for a response, unlike the header and block writes,
                // which pass false.
                byte[] value = new byte[1];
                // start OAD process command
                value[0] = 3;
                BleManager.getInstance().write(bleDevice,
                        oadService.getUuid().toString(),
                        imageCtrCharacteristic.getUuid().toString(),
                        value,
                        new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {

                                Log.d(TAG, "onWriteSuccess() called with: current = [" + current + "], total = [" + total + "], justWrite = [" + justWrite + "]");
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {

                                Log.d(TAG, "onWriteFailure() called with: exception = [" + exception + "]");
                                oadTask.handleOadState(OadState.FAILD);
                            }
                        });
            }

            @Override
            public void onTransfer(int currentIndex) {
                // Each block request is delayed on a Handler bound to the callback thread: 100 ms
                // for block 0 to let the start command settle, then 5 ms for later blocks.
                Handler handler = new android.os.Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {


                oadTask.handleOadState(OadState.TRANSFER);

                Log.e(TAG, "onTransfer: " + currentIndex);

                // Rejects requests that come before a block size is known or that lie outside
                // 0..totalSize. Index totalSize itself passes, so the final 100% progress can be
                // reported.
                if (OadTransRunnable.this.blockSize <= 0 || totalSize <= 0
                        || currentIndex < 0 || currentIndex > totalSize) {
                    Log.d(TAG, "onTransfer invalid currentIndex = [" + currentIndex + "]");
                    return;
                }

                int length = OadTransRunnable.this.blockSize;
                // Integer percentage: with 5 blocks, index 4 reports 80 and index 5 reports 100.
                oadTask.publishTransProgress(currentIndex * 100 / totalSize);

                // The bytes left from this block's offset. With 1000 bytes and 240 per block,
                // index 4 leaves 1000 - 960 = 40, so length shrinks to 40.
                int transingSize = totalLength - (currentIndex * OadTransRunnable.this.blockSize);

                if (transingSize < OadTransRunnable.this.blockSize) {
                    length = totalLength - (currentIndex * OadTransRunnable.this.blockSize);
                }

                // Must come before the array allocation: at index totalSize the remaining size is
                // negative and would give a negative array length.
                if (currentIndex == totalSize) {
                    Log.d(TAG, "Last currentIndex has been sent");
                    return;
                }
                // Each packet is the 4-byte block index followed by the payload; the last block in
                // the example is 44 bytes.
                byte[] writeByteData = new byte[length + 4];

                // Fills the first four bytes from currentIndex, one byte per position j, through
                // the shared OAD helper.
                for (int j = 0; j < 4; j++) {
                    writeByteData[j] = TIOADEoadDefinitions.GET_BYTE_FROM_UINT32(currentIndex, j);
                }

                // Copies the payload from offset currentIndex * blockSize of the raw image; it
                // reads the reader's array again for every block.
                System.arraycopy(oadTask.getFileReader().getRawImageData(), currentIndex * OadTransRunnable.this.blockSize, writeByteData, 4, length);

                // Written without waiting for a response; the device paces the transfer by
                // requesting the next index through NotifyHelper.
                BleManager.getInstance().write(bleDevice,
                        oadService.getUuid().toString(),
                        blockRquCharacteristic.getUuid().toString(),
                        writeByteData,
                        false, new BleWriteCallback() {
                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                Log.d(TAG, "onWriteSuccess() onTransfer with:" + "currentIndex: [" + currentIndex + "],justWrite.length " + " = [" + justWrite.length + "],justWrite" + " = [" + justWrite + "]");
                            }

                            @Override
                            public void onWriteFailure(BleException exception) {
                                Log.d(TAG, "onWriteFailure() called with: exception = [" + exception + "]");
                                oadTask.handleOadState(OadState.FAILD);
                            }
                        });

                    }
                },currentIndex == 0 ? 100 : 5);
            }

            @Override
            public void onTransferOk(boolean isOk) {
                // ENABLED is reported before isOk is checked, so a failed transfer reports ENABLED
                // and then FAILD.
                oadTask.handleOadState(OadState.ENABLED);

                Log.d(TAG, "onTransferOk() called with: isOk = [" + isOk + "]");
                if (isOk) {
                    Log.d(TAG, "write imageCtrCharacteristic TI_OAD_CONTROL_POINT_CMD_ENABLE_OAD_IMAGE[03] ");
                    byte[] enableOadImage = new byte[1];
                    // enable OAD image command
                    enableOadImage[0] = 4;

                    // A failed write reports FAILD; SUCCESS waits for onOadEnabled from
                    // NotifyHelper.
                    BleManager.getInstance().write(bleDevice,
                            oadService.getUuid().toString(),
                            imageCtrCharacteristic.getUuid().toString(),
                            enableOadImage,
                            false, new BleWriteCallback() {
                                @Override
                                public void onWriteSuccess(int current, int total, byte[] justWrite) {

                                    Log.d(TAG, "onWriteSuccess() called with: current = [" + current + "], total = [" + total + "], justWrite = [" + ByteUtil.bytesToHexString(justWrite) + "]");


                                }

                                @Override
                                public void onWriteFailure(BleException exception) {
                                    oadTask.handleOadState(OadState.FAILD);
                                }
                            });
                } else {
                    oadTask.handleOadState(OadState.FAILD);
                }
            }

            @Override
            public void onOadEnabled() {
                Log.d(TAG, "onOadEnabled() called");
                // Terminal state of a successful update, which the device signals after the enable
                // command.
                oadTask.handleOadState(OadState.SUCCESS);
            }
        });

    }

    /**
     * Image bytes per block after removing the 4-byte index; zero until onBlockSizeGet sets it.
     */
    private int blockSize;
    // Length of binary image
    private int totalLength;
    /**
     * Number of blocks, the last one possibly partial; also the index at which onTransfer stops
     * sending.
     */
    private int totalSize;

}
