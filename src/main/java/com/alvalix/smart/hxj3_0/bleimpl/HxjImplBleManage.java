/*
 * Provides one shared Bluetooth lock client that forwards connection events to whichever
 * LinkCallBack is set, and uploads lock event records to the server before passing them on.
 * getInstance builds it once, preferring the application context. The constructor installs a
 * callback with empty handlers, and every setLinkCallBack call goes through the override, which
 * wraps the given callback. Inside the wrapper, onEventReport uploads long records as they are and
 * decodes short ones by event type into lock log entries.
 */
package com.alvalix.smart.hxj3_0.bleimpl;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.profile.client.HxjBleClient;
import com.example.hxjblinklibrary.blinkble.profile.client.LinkCallBack;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.alvalix.smart.application.AlvaLixApplication;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.ble.core.ParseData;

/*添加蓝牙时自定义LinkCallBack类*/
public class HxjImplBleManage extends HxjBleClient {
    private static final String TAG = "HxjImplBleManage";
    private Context context;
    /**
     * 蓝牙连接管理类 单例
     */
    private static volatile HxjImplBleManage mInstance = null;

    /**
     * Double-checked creation: the first call's context is used only when AlvaLixApplication
     * has no app context, and later calls ignore their argument and return the same instance.
     */
    public static HxjImplBleManage getInstance(Context context){
        if (mInstance == null){
            Context appContext = AlvaLixApplication.getAppContext();
            if (appContext != null){
                context = appContext;
            }
            synchronized (HxjImplBleManage.class){
                if (mInstance == null){
                    mInstance = new HxjImplBleManage(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * super.setLinkCallBack is reached only through the override, so even this default no-op
     * callback gets the upload logic in onEventReport.
     */
    public HxjImplBleManage(Context context) {
        super(context);
        setLinkCallBack(new LinkCallBack() {
            @Override
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceReady(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice bluetoothDevice) {

            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, String s, int i) {

            }

            @Override
            public void onEventReport(String recordBytes, int eventLen, String bleAddress) {

            }
        });
    }

    @Override
    public void setLinkCallBack(final LinkCallBack callBack) {
        super.setLinkCallBack(new LinkCallBack() {
            @Override
            public void onDeviceConnected(BluetoothDevice bluetoothDevice) {
                callBack.onDeviceConnected(bluetoothDevice);
            }

            @Override
            public void onDeviceDisconnected(BluetoothDevice bluetoothDevice) {
                Log.d(TAG, "onDeviceDisconnected() called with: bluetoothDevice = [" + bluetoothDevice + "]");
                callBack.onDeviceDisconnected(bluetoothDevice);
            }

            @Override
            public void onLinkLossOccurred(BluetoothDevice bluetoothDevice) {
                callBack.onLinkLossOccurred(bluetoothDevice);
            }

            @Override
            public void onDeviceReady(BluetoothDevice bluetoothDevice) {
                callBack.onDeviceReady(bluetoothDevice);
            }

            @Override
            public void onDeviceNotSupported(BluetoothDevice bluetoothDevice) {
                callBack.onDeviceNotSupported(bluetoothDevice);
            }

            @Override
            public void onError(BluetoothDevice bluetoothDevice, String s, int i) {
                callBack.onError(bluetoothDevice,s,i);
            }


            @Override
            public void onEventReport(String recordBytes, int eventLen, String bleAddress) {

                // A record with eventLen of 12 or more is sent unchanged through appEventUpload;
                // shorter ones are decoded here and sent through appUpdateDoorLockLog.
                if(eventLen >= 0xC) {
                    //事件冗余长度(12)
                    AlvalixApi.appEventUpload(recordBytes,bleAddress,null);
                }else {
                    // Byte 14 is read before any length check, so a short record must decode to at
                    // least 15 bytes.
                    byte[] eventBuff = ByteUtil.hexStr2Byte(recordBytes);
                    //事件类型
                    byte eventType = eventBuff[14];

                    if (0x08 == eventType) {
                        //添加用户事件
                        if(eventBuff.length >= 22){
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseAddUserEvent(bleAddress,eventBuff),null);
                        }
                    }
                    else if (0x09 == eventType) {
                        //删除用户事件
                        if(eventBuff.length >= 23){
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseDeleteUserEvent(bleAddress,eventBuff),null);
                        }
                    }
                    else if (0x04 == eventType) {
                        //用户开锁事件
                        if(eventBuff.length >= 29){
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseUnLockEvent(bleAddress,eventBuff),null);
                        }
                    }
                    else if (0x1B == eventType) {
                        //参数设置事件
                        if(eventBuff.length >= 27){
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseSysParamSetEvent(bleAddress,eventBuff),null);
                        }
                    }
                    else if (0x1C == eventType) {
                        //用户权限设置事件
                        if(eventBuff.length >= 19){
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseKeyEnabledEvent(bleAddress,eventBuff),null);
                        }
                    }else {
                        //其他事件 与用户无关
                        if(eventBuff.length >= 18){
                            // Types not listed above go to parseOtherEvent together with the type
                            // byte, so every type is uploaded once its length allows.
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseOtherEvent(bleAddress,eventBuff,eventType),null);
                        }
                    }

                }
                // The wrapped callback always receives the report after the upload call, whichever
                // branch ran.
                callBack.onEventReport(recordBytes,eventLen,bleAddress);
            }
        });
    }

}
