/*
 * Connects to a device by MAC address and starts an update for it. init configures the shared
 * BleManager and keeps the application used later for the image reader. connect reports status 1
 * when connecting begins. On success it packs the device, GATT, firmware stream, auth data and
 * version into an OadBean and hands it to OadAsynManager.startOad. cancle disconnects every
 * device.
 */
package com.talrilia.smart.ble.tioad;

import android.app.Application;
import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;

import java.io.InputStream;

public class OadAsynManagerHepler {

    private static final String TAG = "OadManager";

    private Application context;

    /**
     * 初始化 蓝牙信息
     *
     * @param application
     */
    public void init(Application application) {
        context = application;
        // init must run before connect, because connect uses the stored context and the configured
        // manager. The settings are one reconnect after 5000, 20-byte write chunks, a 10000
        // connect timeout and a 5000 operation timeout.
        BleManager.getInstance().init(application);
        BleManager.getInstance()
                .enableLog(true)
                .setReConnectCount(1, 5000)
                .setSplitWriteNum(20)
                .setConnectOverTime(10000)
                .setOperateTimeout(5000);
    }

    /**
     * @param connectMac     mac
     * @param finalInputStream finalInputStream
     * @param authDto        authDto
     * @param OadVersion     OadVersion
     * @param upDataCallBack upDataCallBack
     */
    public BluetoothGatt connect(
            String connectMac,
            InputStream finalInputStream,
            BlinkyAuthAction authDto,
            String OadVersion,
            UpDataCallBack upDataCallBack) {

        // 把 12 位的 mac 转成带冒号的格式
        StringBuilder connectMacStr = new StringBuilder(connectMac.toUpperCase());
        // The colons are inserted from the right so earlier indexes stay valid. For example,
        // "0123456789ab" becomes "0123456789AB", then "01:23:45:67:89:AB". The input must be
        // exactly 12 characters for this layout.
        connectMacStr.insert(10, ":");
        connectMacStr.insert(8, ":");
        connectMacStr.insert(6, ":");
        connectMacStr.insert(4, ":");
        connectMacStr.insert(2, ":");

        return BleManager.getInstance().connect(connectMacStr.toString(), new BleGattCallback() {
            @Override
            public void onStartConnect() {
                Log.d(TAG, "OAD onStartConnect() called");
                // This status is called directly on the connect callback's thread, not posted
                // through OadAsynManager's handler.
                upDataCallBack.onStatues(1);
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                upDataCallBack.onStatues(OadTransRunnable.OadState.FAILD);
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                Log.d(TAG, "OAD onConnectSuccess() called with: bleDevice = [" + bleDevice + "], gatt = [" + gatt + "], status = [" + status + "]");
                // The update starts only after a successful connection. Connect failure reports
                // FAILD; disconnect produces no status.
                OadBean oadBean = new OadBean(bleDevice, gatt, finalInputStream, authDto.getAuthCode(), authDto.getDnaKey(), authDto.getKeyGroupId(),OadVersion);

                OadAsynManager.startOad(oadBean, context, upDataCallBack);

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
    }

    public void cancle() {
        BleManager.getInstance().disconnectAllDevice();
    }

    public interface UpDataCallBack {

        //OAD升级时候的状态
        void onStatues(int statues);

        //进度回调
        void onProgress(Integer progress);
    }

}
