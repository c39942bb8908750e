/*
 * Reads a BLE device's firmware revision string by chaining scan, connect, service discovery,
 * session-id request, dynamic-key request and authorization through nested callbacks. Each step
 * runs only if the previous one succeeded, and a failure ends the chain with one onException call
 * carrying that step's result code. After authorization it marks task 1000 on the device's
 * BleGatt, registers on the default EventBus and submits a task that issues the characteristic
 * read and then sleeps as a timeout. A matching ReadFirmwareVersionEvent on the main thread
 * cancels that task and reports the version with result 0; if the sleep finishes first, the task
 * reports 322. The mac, listener and future fields are shared by the callbacks, the task and the
 * event handler, so a second doRead on the same instance overwrites the first one's state.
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

public class ReadFirmwareVersion {
    /**
     * 1*5*1000 = 5000 ms: how long the task waits for the version event before it reports a
     * timeout.
     */
    private static final int READ_TIMEOUT = 1*5*1000;
    private String mac;
    /**
     * Holds the submitted timeout task so the event handler can interrupt it; it is assigned only
     * after authorization succeeds.
     */
    private Future<?> future;
    private OnReadFirmwareListener listener;
    public interface OnReadFirmwareListener{
        /**读取固件版本结果*/
        public void onReadResult(int result,String firmwareVersion,String errorMessage);
    }
    /**
     * mac and listener are copied into fields before scanning starts because the timeout task, the
     * event handler and onException read the fields, not these parameters.
     */
    public void doRead(final String mac ,OnReadFirmwareListener listener){
        this.mac = mac;
        this.listener = listener;
        Scanner.getInstance().doScan(mac, new Scan.OnScanListener() {

          @Override
          public void onScanResult(final int scanResult, String scanMessage,
                  final BluetoothDevice device, final BroadcastData data) {
              Logger.d("搜索["+mac+"]结果： "+scanResult);
              // A null device means the scan failed, and scanResult is passed on as the error
              // code.
              if(device!=null){
                  new Connector().doConnect(mac, device, data, new Connector.OnConnectListener() {
                      
                      @Override
                      public void onConnectResult(int connectResult,
                              final BluetoothGatt gatt) {
                          Logger.d("连接["+mac+"]结果："+connectResult);
                          // A null gatt means the connection failed; no further step runs.
                          if(gatt!=null){
                              new Discoverer().doDiscover(mac, gatt, new Discoverer.OnDiscoverListener() {
                                  
                                  @Override
                                  public void onDiscoverResult(int discoverResult,
                                          final BluetoothGattCharacteristic characteristic,
                                          String discoverMessage) {
                                      Logger.d("发现服务与特征结果："+discoverResult);
                                      // The characteristic found here carries the session, key and
                                      // authorization exchanges, not the version read.
                                      if(characteristic!=null){
                                          new RequestSessionId().requestSessionId(mac, data, gatt, characteristic, new RequestSessionId.OnRequestSessionIdListener() {
                                              
                                              @Override
                                              public void onRequestSessionIdResult(RequestSessionIdEvent event) {
                                                  Logger.d("申请sessionId结果："+event.getResult()+",sessionId = "+event.getSessionId());
                                                  // Both conditions must hold: for example, result 0
                                                  // with sessionId 0 still goes to onException,
                                                  // reporting result 0 together with the error
                                                  // message.
                                                  if(event.getResult()==0&&event.getSessionId()!=0L){
                                                      new RequestDynamicKey().requestKey(mac, data, gatt, characteristic, new RequestDynamicKey.OnRequestKeyListener() {
                                                          
                                                          @Override
                                                          public void onRequestKeyResult(RequestKeyEvent event) {
                                                              Logger.d("申请动态密钥结果："+event.getResult()+",dynamicKey = "+event.getDynamicKey());
                                                              // The key must also be non-empty: result 0 with an
                                                              // empty dynamic key still ends in onException.
                                                              if (event.getResult() == 0&& !TextUtils.isEmpty(event.getDynamicKey())) {
                                                                  new Author().author(mac, data, gatt, characteristic, new Author.OnAuthorListener() {                                                                      
                                                                      @Override
                                                                      public void onAuthorResult(AuthorEvent event) {
                                                                          Logger.d("鉴权结果："+event.getResult());
                                                                          if(event.getResult()==0){
                                                                              // Task id 1000 marks this read on the connection and
                                                                              // is removed with the same id on both the success
                                                                              // and the timeout path.
                                                                              BleGatt bleGatt = BleManager.getBleGatt(mac);
                                                                              if(bleGatt!=null){
                                                                                  bleGatt.addTask(1000);
                                                                              }
                                                                              // Registering before the task issues the read means
                                                                              // a version event posted right after the read cannot
                                                                              // arrive while this object is not yet subscribed.
                                                                              registerEvent();
                                                                              future = BleBaseRequest.getThreadPool().submit(new ReadFirmwareVersionTask());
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
    
    
    class ReadFirmwareVersionTask implements Runnable{

        @Override
        public void run() {
            // The BleGatt is looked up once here and reused below when the task mark is removed
            // after the timeout.
            BleGatt bleGatt = BleManager.getBleGatt(mac);
            if(bleGatt!=null){
                BluetoothGatt gatt = bleGatt.getBluetoothGatt();
                // Reads the firmware revision string characteristic of the device information
                // service; the value comes back asynchronously as an event, not from this call.
                BluetoothGattService service = gatt.getService(Statics.ORG_BLUETOOTH_SERVICE_DEVICE_INFORMATION);
                BluetoothGattCharacteristic characteristic = service == null ? null : service.getCharacteristic(Statics.ORG_BLUETOOTH_CHARACTERISTIC_FIRMWARE_REVISION_STRING);
                if(characteristic!=null){
                    gatt.readCharacteristic(characteristic);
                }
            }
            try {
                // The sleep is the timeout. When the event handler calls future.cancel(true), the
                // interrupt lands here and the task returns without reporting, so the listener
                // gets only the success result.
                Thread.sleep(READ_TIMEOUT);
            } catch (InterruptedException e) {
                return;
            }
            // Reached only when no matching event interrupted the sleep within 5000 ms.
            unregisterEvent();
            if(bleGatt!=null){
                bleGatt.removeTask(1000);
            }
            // 322 is the result code this class uses for a timeout, always with an empty version.
            listener.onReadResult(322, "", "timeout");
        }
    }
    
  //------------------事件注册与反注册，结果回调--------------------------------------------------------------
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(ReadFirmwareVersionEvent event) {
        // Every registered instance receives every ReadFirmwareVersionEvent, so events for other
        // devices are ignored by comparing macs; TextUtils.equals also treats two nulls as equal.
        if(TextUtils.equals(mac, event.getMac())){
            if(!future.isDone()){
                // Interrupts the sleeping task so it stops before it can report a timeout.
                future.cancel(true);
            }
            unregisterEvent();
            BleGatt bleGatt = BleManager.getBleGatt(mac);
            if(bleGatt!=null){
                bleGatt.removeTask(1000);
            }
            listener.onReadResult(0, event.getVersion(), "");
        }
    }
    
    private void registerEvent() {
        // Synchronized, with an isRegistered check, so this object is registered with the default
        // EventBus at most once.
        synchronized (this) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    protected void unregisterEvent() {
        // Called both from the pool thread on timeout and from the main thread on success; the
        // check makes a second call a no-op.
        synchronized (this) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
    
    private void onException(int result,String message){
        // Every failure path reports an empty version string along with the failing step's code
        // and message.
        listener.onReadResult(result, "", message);
    }
}
