/*
 * Reads a BLE device's hardware revision string using the same scan, connect, discover,
 * session-id, dynamic-key and authorization chain of nested callbacks, stopping at the first
 * failure with one onException call. After authorization it marks task 1001 on the device's
 * BleGatt, subscribes to the default EventBus and runs a pool task that requests the
 * characteristic read and then waits 5000 ms. A ReadHardwareVersionEvent for the same mac,
 * delivered on the main thread, interrupts that wait, unsubscribes, removes the task mark and
 * reports result 0 with the version. If no event arrives in time, the task unsubscribes itself and
 * reports 322 with "timeout". The fields mac, listener and future tie the callbacks, task and
 * handler together for one read per instance at a time.
 */
package com.talrilia.smart.ble.core.request.ota;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.text.TextUtils;

import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.BleGatt;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.connect.Connector;
import com.talrilia.smart.ble.core.discover.Discoverer;
import com.talrilia.smart.ble.core.event.AuthorEvent;
import com.talrilia.smart.ble.core.event.RequestKeyEvent;
import com.talrilia.smart.ble.core.event.RequestSessionIdEvent;
import com.talrilia.smart.ble.core.request.Author;
import com.talrilia.smart.ble.core.request.BleBaseRequest;
import com.talrilia.smart.ble.core.request.RequestDynamicKey;
import com.talrilia.smart.ble.core.request.RequestSessionId;
import com.talrilia.smart.ble.core.scan.Scan;
import com.talrilia.smart.ble.core.scan.Scanner;
import com.talrilia.smart.ble.update.data.Statics;
import com.talrilia.smart.ble.util.Logger;

import java.util.concurrent.Future;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReadHardwareVersion {
    /**
     * 1*5*1000 = 5000 ms of waiting for the version event before the task gives up.
     */
    private static final int READ_TIMEOUT = 1*5*1000;
    private String mac;
    /**
     * Set only once authorization has succeeded; the event handler uses it to stop the pending
     * timeout.
     */
    private Future<?> future;
    private OnReadHardwareListener listener;
    public interface OnReadHardwareListener{
        /**读取硬件版本结果*/
        public void onReadResult(int result,String hardwareVersion,String errorMessage);
    }
    /**
     * The arguments are stored in fields first because later stages read the fields; a new call
     * replaces them for any read still in flight.
     */
    public void doRead(final String mac ,OnReadHardwareListener listener){
        this.mac = mac;
        this.listener = listener;
        Scanner.getInstance().doScan(mac, new Scan.OnScanListener() {

          @Override
          public void onScanResult(final int scanResult, String scanMessage,
                  final BluetoothDevice device, final BroadcastData data) {
              Logger.d("搜索["+mac+"]结果： "+scanResult);
              // A null device signals scan failure, reported with scanResult as its code.
              if(device!=null){
                  new Connector().doConnect(mac, device, data, new Connector.OnConnectListener() {
                      
                      @Override
                      public void onConnectResult(int connectResult,
                              final BluetoothGatt gatt) {
                          Logger.d("连接["+mac+"]结果："+connectResult);
                          // Without a gatt the chain stops and the connect code is reported.
                          if(gatt!=null){
                              new Discoverer().doDiscover(mac, gatt, new Discoverer.OnDiscoverListener() {
                                  
                                  @Override
                                  public void onDiscoverResult(int discoverResult,
                                          final BluetoothGattCharacteristic characteristic,
                                          String discoverMessage) {
                                      Logger.d("发现服务与特征结果："+discoverResult);
                                      if(characteristic!=null){
                                          new RequestSessionId().requestSessionId(mac, data, gatt, characteristic, new RequestSessionId.OnRequestSessionIdListener() {
                                              
                                              @Override
                                              public void onRequestSessionIdResult(RequestSessionIdEvent event) {
                                                  Logger.d("申请sessionId结果："+event.getResult()+",sessionId = "+event.getSessionId());
                                                  // Success needs result 0 and a nonzero sessionId;
                                                  // for example, result 0 with sessionId 0 is reported
                                                  // through onException with code 0.
                                                  if(event.getResult()==0&&event.getSessionId()!=0L){
                                                      new RequestDynamicKey().requestKey(mac, data, gatt, characteristic, new RequestDynamicKey.OnRequestKeyListener() {
                                                          
                                                          @Override
                                                          public void onRequestKeyResult(RequestKeyEvent event) {
                                                              Logger.d("申请动态密钥结果："+event.getResult()+",dynamicKey = "+event.getDynamicKey());
                                                              // A zero result with an empty dynamic key is still
                                                              // treated as a failure.
                                                              if (event.getResult() == 0&& !TextUtils.isEmpty(event.getDynamicKey())) {
                                                                  new Author().author(mac, data, gatt, characteristic, new Author.OnAuthorListener() {                                                                      
                                                                      @Override
                                                                      public void onAuthorResult(AuthorEvent event) {
                                                                          Logger.d("鉴权结果："+event.getResult());
                                                                          if(event.getResult()==0){
                                                                              BleGatt bleGatt = BleManager.getBleGatt(mac);
                                                                              if(bleGatt!=null){
                                                                                  // Task id 1001 marks the hardware read; both exit
                                                                                  // paths remove exactly this id.
                                                                                  bleGatt.addTask(1001);
                                                                              }
                                                                              // Subscribing before the read is requested ensures
                                                                              // the reply event cannot be posted while this object
                                                                              // is not yet listening.
                                                                              registerEvent();
                                                                              future = BleBaseRequest.getThreadPool().submit(new ReadHardwareVersionTask());
                                                                          }else{
                                                                              onException(event.getResult(), "auth failed："+event.getErrorMessage());
                                                                          }
                                                                      }
                                                                  });
                                                              }else{
                                                                  onException(event.getResult(), "request key failed："+event.getErrorMessage());
                                                              }
                                                          }
                                                      });
                                                  }else{
                                                      onException(event.getResult(), "request sessionId failed："+event.getErrorMessage());
                                                  }
                                              }
                                          });
                                      }else{
                                          onException(discoverResult, "discover service and char failed："+discoverMessage);
                                      }
                                  }
                              });
                          }else{
                              onException(connectResult, "connect ["+mac+"] failed");
                          }
                      }
                  });
              }else{
                  onException(scanResult, "scan ["+mac+"] failed："+scanMessage);
              }
          }
      });
    }
    
    
    class ReadHardwareVersionTask implements Runnable{

        @Override
        public void run() {
            // Fetched once, so the same BleGatt is used for the read and for removing the task
            // mark after a timeout.
            BleGatt bleGatt = BleManager.getBleGatt(mac);
            if(bleGatt!=null){
                BluetoothGatt gatt = bleGatt.getBluetoothGatt();
                // Targets the hardware revision string characteristic of the device information
                // service; the result is delivered later as an event.
                BluetoothGattService service = gatt.getService(Statics.ORG_BLUETOOTH_SERVICE_DEVICE_INFORMATION);
                BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(Statics.ORG_BLUETOOTH_CHARACTERISTIC_HARDWARE_REVISION_STRING);
                if(characteristic!=null){
                    gatt.readCharacteristic(characteristic);
                }
            }
            try {
                // An interrupt here comes from future.cancel(true) in the event handler, and
                // returning skips the timeout report so the listener is not called twice.
                Thread.sleep(READ_TIMEOUT);
            } catch (InterruptedException e) {
                return;
            }
            // Runs only when the full 5000 ms passed with no matching event.
            unregisterEvent();
            if(bleGatt!=null){
                bleGatt.removeTask(1001);
            }
            // Result 322 signals a timeout, always with an empty version.
            listener.onReadResult(322, "", "timeout");
        }
    }
    
  //------------------事件注册与反注册，结果回调--------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ReadHardwareVersionEvent event) {
        // The bus delivers each ReadHardwareVersionEvent to all subscribed instances, so only an
        // event whose mac matches this read's mac is handled.
        if(TextUtils.equals(mac, event.getMac())){
            if(!future.isDone()){
                // Interrupting the task ends its sleep before it can report a timeout.
                future.cancel(true);
            }
            unregisterEvent();
            BleGatt bleGatt = BleManager.getBleGatt(mac);
            if(bleGatt!=null){
                bleGatt.removeTask(1001);
            }
            listener.onReadResult(0, event.getVersion(), "");
        }
    }
    
    private void registerEvent() {
        // The isRegistered check inside the lock keeps repeated calls from registering this object
        // twice.
        synchronized (this) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    protected void unregisterEvent() {
        // Reached from either the timeout thread or the main thread; once unregistered, later
        // calls do nothing.
        synchronized (this) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    private void onException(int result,String message){
        // Failures always report an empty version string with the failing step's result code and
        // message.
        listener.onReadResult(result, "", message);
    }
    

}
