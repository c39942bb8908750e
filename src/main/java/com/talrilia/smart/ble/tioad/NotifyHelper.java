/*
 * Drives the device side of an over-the-air firmware update over three characteristics of one GATT
 * service. totalNotify stores the service and characteristics, then enables notifications one at a
 * time: block request, then image control, then image notify. Each success callback starts the
 * next step. The last one writes opcode 0x01 to image control, which starts a block size and
 * device ID exchange. Replies on image control are decoded by their first byte and reported
 * through NotifyCallback. onBlockSizeGet and onReady come from this handshake; the other callbacks
 * fire only in reply to commands this class does not write, except that onTransferOk(false) also
 * reports a failed notify enable or block size or device ID write during setup.
 */
package com.talrilia.smart.ble.tioad;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.talrilia.smart.ble.oad.TIOADEoadDefinitions;

public class NotifyHelper {
    private static final String TAG = "NotifyHelper";

    /**
     * These fields are filled by totalNotify and read by every later callback to rebuild the
     * service and characteristic UUID strings, so totalNotify must be the entry point before any
     * other method here.
     */
    BluetoothGattService mBluetoothGattService = null;
    BluetoothGattCharacteristic mBlockRquCharacteristic = null;
    BluetoothGattCharacteristic mImageCtrCharacteristic = null;
    BluetoothGattCharacteristic mImageNotifyCharacteristic = null;

    private NotifyCallback notifyCallback;
    private BleDevice bleDevice;
    private BluetoothGatt gatt;


    // 依次打开 OAD 各特征的通知
    public void totalNotify(BluetoothGattService gattService,
                            BluetoothGattCharacteristic blockRequest,
                            BluetoothGattCharacteristic imageControl,
                            BluetoothGattCharacteristic imageNotify,
                            BleDevice bleDevice,
                            BluetoothGatt gatt,
                            NotifyCallback notifyCallback
    ) {
        this.mBluetoothGattService = gattService;
        this.mBlockRquCharacteristic = blockRequest;
        this.mImageCtrCharacteristic = imageControl;
        this.mImageNotifyCharacteristic = imageNotify;
        this.bleDevice = bleDevice;
        this.gatt = gatt;
        this.notifyCallback = notifyCallback;
        // Only the first characteristic is enabled here. Each onNotifySuccess starts the next one,
        // so the three enable requests never overlap on the connection.
        blockRquOadNotify(bleDevice, mBluetoothGattService.getUuid().toString(), mBlockRquCharacteristic.getUuid().toString());

    }


    /**
     * The parameter named mac receives the service UUID string, as every caller in this class
     * passes it. Notifications on this characteristic are only logged, never decoded.
     */
    void blockRquOadNotify(BleDevice bleDevice, String mac, String characteristicUUID) {
        BleManager.getInstance().notify(bleDevice, mac,
                characteristicUUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(TAG, "onNotifySuccess()1 called");   // 打开完成
                        // Chains to the image-control characteristic. If enabling fails,
                        // onNotifyFailure stops the chain and reports onTransferOk(false).
                        imageCtrOadNotify(bleDevice, mBluetoothGattService.getUuid().toString(), mImageCtrCharacteristic.getUuid().toString());
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(TAG, "blockRquOadNotify onNotifyFailure() called with: exception = [" + exception + "]");
                        notifyCallback.onTransferOk(false);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d(TAG, "blockRquOadNotify onCharacteristicChanged() called with: data = [" + ByteUtil.bytesToHexString(data) + "]");
                    }
                });
    }

    /**
     * Enables image-control notifications and decodes each reply by its opcode in data[0]. Each
     * case reads its status or payload at fixed offsets after that byte, so it relies on the
     * device sending the full reply.
     */
    void imageCtrOadNotify(BleDevice bleDevice, String mac, String characteristicUUID) {
        BleManager.getInstance().notify(
                bleDevice,
                mac,
                characteristicUUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(TAG, "onNotifySuccess()2 called");

                        // This is the third and last enable. The first command to the device is
                        // written only after it succeeds.
                        imageNotifyOadNotify(bleDevice, mBluetoothGattService.getUuid().toString(), mImageNotifyCharacteristic.getUuid().toString());
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(TAG, "imageCtrOadNotify onNotifyFailure() called with: exception = [" + exception + "]");
                        notifyCallback.onTransferOk(false);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d(TAG, "ImageCtrOadNotify onCharacteristicChanged() called with: data = [" + ByteUtil.bytesToHexString(data) + "]");

                        switch (data[0]) {
                            case 0x01:// 获取划分的块大小

                                // The block size comes from bytes 1 and 2 of the reply, handed to
                                // BUILD_UINT16 as data[2], data[1].
                                int blockSize = TIOADEoadDefinitions.BUILD_UINT16(data[2], data[1]);

                                Log.d(TAG, "Block Size is : " + blockSize);
                                notifyCallback.onBlockSizeGet(blockSize);
                                // Writes the one-byte command 0x10 back to the same control
                                // characteristic. Its reply arrives on this same listener and is
                                // handled by case 0x10, so receiving the block size is what moves
                                // the handshake on.
                                byte[] bytes = new byte[]{0x10};
                                BleManager.getInstance().write(bleDevice, mBluetoothGattService.getUuid().toString(),
                                        mImageCtrCharacteristic.getUuid().toString()
                                        , bytes, new BleWriteCallback() {
                                            @Override
                                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                                Log.d(TAG, "onWriteSuccess() called with: current = [" + current + "], total = [" + total + "], justWrite = [" + justWrite + "]");
                                            }

                                            @Override
                                            public void onWriteFailure(BleException exception) {
                                                Log.d(TAG, "onWriteFailure() called with: exception = [" + exception + "]");
                                                notifyCallback.onTransferOk(false);
                                            }
                                        });
                                break;

                            case 0x10:// 设备 ID 响应
                                // The logged ID is read starting at byte 1, but only data[1]
                                // decides the outcome. onReady fires only for 0x08 or 0x09; any
                                // other value leaves the handshake waiting with no callback.
                                Log.d(TAG, "Device ID: " + TIOADEoadDefinitions.oadChipTypePrettyPrint(ByteUtil.subBytes(data, 1, 4)) + "");
                                if (data[1] == 0x08 || data[1] == 0x09) {
                                    notifyCallback.onReady();
                                }
                                break;
                            case 0x03:
                                Log.d(TAG, "TI_OAD_CONTROL_POINT_CMD_START_OAD_PROCESS");
                                break;
                            case 0x04:  // 启动结束
                                Log.d(TAG, "onCharacteristicChanged TI_OAD_CONTROL_POINT_CMD_ENABLE_OAD_IMAGE [0x04]");
                                // Status 0x00 in data[1] reports the image enabled. Any other
                                // status is logged above and dropped without a callback.
                                if (data[1] == 0x00) {
                                    // 启动成功 可以启动下载固件
                                    notifyCallback.onOadEnabled();
                                }
                                break;

                            case 0x12:
                                // 下载固件块的回应
                                Log.d(TAG, "TRANSFER notify image write response" + data[1]);
                                // The status byte decides between progress and completion. For
                                // example, status 0x00 calls onTransfer, 0x0E calls
                                // onTransferOk(true), and 0x05 calls onTransferOk(false). So any
                                // nonzero status ends the transfer.
                                if (data[1] == 0x00) {
                                    // The block number is built from bytes 2 to 5, passed to
                                    // BUILD_UINT32 in reverse order. It is narrowed to int, so
                                    // onTransfer receives a block number rather than a percentage.
                                    long blockN = TIOADEoadDefinitions.BUILD_UINT32(data[5], data[4], data[3], data[2]);
                                    // 下载文件回调, 绘制进度等
                                    int transProgress = (int) blockN;
                                    notifyCallback.onTransfer(transProgress);
                                } else {
                                    // 下载完成的回调, 0x0E 为成功
                                    if (data[1] == 0x0E) {
                                        notifyCallback.onTransferOk(true);
                                    } else {
                                        notifyCallback.onTransferOk(false);
                                    }
                                }

                                break;
                            default:
                                // Unrecognised opcodes are only logged, so they neither advance
                                // nor abort the exchange.
                                Log.d(TAG, "Unknown Control Point Response: " + TIOADEoadDefinitions.BytetohexString(data));
                                break;
                        }

                    }
                }
        );
    }


    /**
     * Enables the image-notify characteristic. Its success handler writes 0x01 to image control,
     * and the reply returns as case 0x01 in imageCtrOadNotify.
     */
    void imageNotifyOadNotify(BleDevice bleDevice, String mac, String characteristicUUID) {
        BleManager.getInstance().notify(
                bleDevice,
                mac,
                characteristicUUID,
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                        Log.d(TAG, "onNotifySuccess()3 called");

                        Log.d(TAG, "write imageCtrCharacteristic TI_OAD_CONTROL_POINT_CMD_GET_BLOCK_SIZE[0x01]");
                        byte bytes[] = new byte[]{0x01};
                        BleManager.getInstance().write(bleDevice, mBluetoothGattService.getUuid().toString(),
                                mImageCtrCharacteristic.getUuid().toString()
                                , bytes, new BleWriteCallback() {
                                    @Override
                                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                        Log.d(TAG, "onWriteSuccess() TI_OAD_CONTROL_POINT_CMD_GET_BLOCK_SIZE with: current = [" + current + "], total = [" + total + "], justWrite = [" + ByteUtil.bytesToHexString(justWrite) + "]");
                                    }

                                    @Override
                                    public void onWriteFailure(BleException exception) {
                                        Log.d(TAG, "onWriteFailure() called with: exception = [" + exception + "]");
                                        notifyCallback.onTransferOk(false);
                                    }
                                });
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        Log.d(TAG, "imageNotifyOadNotify onNotifyFailure() called with: exception = [" + exception + "]");
                        notifyCallback.onTransferOk(false);
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        Log.d(TAG, "ImageNotifyOadNotify onCharacteristicChanged() called with: data = [" + ByteUtil.bytesToHexString(data) + "]");
                        // Only the first byte is inspected. 0x00 reports the header accepted; any
                        // other value, including codes not known here, reports failure.
                        byte ret = data[0];
                        if (ret == 0x00)  // 写头文件回应成功
                        {
                            notifyCallback.onHeaderOk(true);
                        } else //Send a failure message
                        {
                            notifyCallback.onHeaderOk(false);
                            Log.d(TAG, "Failed when sending header, cannot continue");// 写头文件回应失败
                        }
                    }
                }
        );
    }

    //============================   回调    ================================
    public interface NotifyCallback {

        // 目标设备支持的块大小回调
        void onBlockSizeGet(int blockSize);

        // 启用 OAD 镜像的回应成功 (0x04, 状态 0x00)
        void onOadEnabled();

        // 写头文件的回应, true 为成功
        void onHeaderOk(boolean isOK);

        // 设备 ID 回应 (0x10) 可以继续
        void onReady();

        // 固件块写入回应成功 (0x12, 状态 0x00), 传输过程中多次回调
        void onTransfer(int position);

        // 传输结束回调 (0x12), 状态 0x0E 为成功, 其他为失败; 准备阶段通知或写入失败时也回调 false
        void onTransferOk(boolean isOk);


    }
}
