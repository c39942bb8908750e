/*
 * Base of every request to an older lock. A request first makes sure a session is open: a kept
 * connection whose session is ready (and authorized, if the request needs it) is used as it is;
 * otherwise the lock is found (Scanner), connected (Connector) and its characteristic set up
 * (Discoverer), a session id and a dynamic
 * key are requested, and - unless the request is part of adding the lock - the author code is
 * presented. Then the command is built by BleCmdManager and written, and the request waits on the
 * default EventBus for the reply event of its type, mac and serial (ReceiveManager posts it with
 * the serial as uuid). A reply with result 666 (more packets follow) keeps the request waiting;
 * REPLY_TIMEOUT without a reply gives 322. Each request answers exactly once: a failing step ends
 * it with that step's code, a command that cannot be built with 617.
 */
package com.talrilia.smart.ble.core.request;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.BleCmdManager;
import com.talrilia.smart.ble.core.BleCommand;
import com.talrilia.smart.ble.core.BleGatt;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.connect.Connector;
import com.talrilia.smart.ble.core.discover.Discoverer;
import com.talrilia.smart.ble.core.event.AuthorEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.RequestKeyEvent;
import com.talrilia.smart.ble.core.event.RequestSessionIdEvent;
import com.talrilia.smart.ble.core.request.param.BaseParam;
import com.talrilia.smart.ble.core.scan.Scan;
import com.talrilia.smart.ble.core.scan.Scanner;
import com.talrilia.smart.ble.util.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BleBaseRequest {
    public static final long REPLY_TIMEOUT = 10 * 1000L;
    private static final ExecutorService threadPool = Executors.newCachedThreadPool();

    protected BleEventDataListener eventDataListener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String mac;
    private int serial = -1;
    private Class<? extends BleBaseEvent> replyType;
    private boolean finished;
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            onFailure(322, "timeout");
        }
    };

    public static ExecutorService getThreadPool() {
        return threadPool;
    }

    public void setEventDataListener(BleEventDataListener eventDataListener) {
        this.eventDataListener = eventDataListener;
    }

    /**
     * The event this request hands on when it ends without a reply: a failure with the given code,
     * or (result 0) a request that needed only the session.
     */
    protected abstract BleBaseEvent failEvent(String mac, int result, String message);

    /** Whether event is this request's reply type; the serial and mac are checked apart. */
    protected boolean isReply(BleBaseEvent event) {
        return replyType != null && replyType.isInstance(event);
    }

    /** Hands the reply (or failure) on; by default to the BleEventDataListener. */
    protected void deliver(BleBaseEvent event) {
        if (eventDataListener != null) {
            eventDataListener.eventReturned(event);
        }
    }

    /** Whether a part reply (result 666) is handed on too; the request goes on waiting either way. */
    protected boolean deliverPart(BleBaseEvent event) {
        return false;
    }

    /**
     * Whether the session must be authorized with the author code; a lock being added has none yet,
     * so then the session and dynamic key are enough.
     */
    protected boolean needAuthor() {
        return !TextUtils.isEmpty(BleManager.getAuthorCode(mac));
    }

    protected String getMac() {
        return mac;
    }

    /**
     * The lock's protocol version as the app keeps it (0 when unknown); the layout of most frames
     * depends on it.
     */
    protected static int protocolVerOf(String mac) {
        try {
            com.talrilia.smart.bo.DoorLockInfo info = com.talrilia.smart.dao.DoorLockInfoDao.selDoorLockInfoByLockMac(mac);
            if (info != null) {
                return info.getBleProtocolVer();
            }
        } catch (RuntimeException e) {
            Logger.e(e);
        }
        return 0;
    }

    /**
     * Opens (or reuses) a session, then sends the command for param and waits for replyType; a null
     * param ends the request with result 0 once the session is open.
     */
    protected void execute(final String mac, final BaseParam param, final Class<? extends BleBaseEvent> replyType) {
        this.mac = mac;
        this.replyType = replyType;
        BleGatt kept = BleManager.getBleGatt(mac);
        if (kept != null && kept.isSessionReady() && kept.getCharacteristic() != null
                && (!needAuthor() || kept.isAuthored())) {
            sendParam(kept.getBroadcastData(), param);
            return;
        }
        Scanner.getInstance().doScan(mac, new Scan.OnScanListener() {
            @Override
            public void onScanResult(int scanResult, String scanMessage, BluetoothDevice device, final BroadcastData data) {
                if (device == null) {
                    onFailure(scanResult, "scan [" + mac + "] failed：" + scanMessage);
                    return;
                }
                new Connector().doConnect(mac, device, data, new Connector.OnConnectListener() {
                    @Override
                    public void onConnectResult(int connectResult, final BluetoothGatt gatt) {
                        if (gatt == null) {
                            onFailure(connectResult, "connect [" + mac + "] failed");
                            return;
                        }
                        new Discoverer().doDiscover(mac, gatt, new Discoverer.OnDiscoverListener() {
                            @Override
                            public void onDiscoverResult(int discoverResult, BluetoothGattCharacteristic characteristic, String discoverMessage) {
                                if (characteristic == null) {
                                    onFailure(discoverResult, "discover service and char failed：" + discoverMessage);
                                    return;
                                }
                                openSession(data, gatt, characteristic, param);
                            }
                        });
                    }
                });
            }
        });
    }

    private void openSession(final BroadcastData data, final BluetoothGatt gatt,
                             final BluetoothGattCharacteristic characteristic, final BaseParam param) {
        new RequestSessionId().requestSessionId(mac, data, gatt, characteristic, new RequestSessionId.OnRequestSessionIdListener() {
            @Override
            public void onRequestSessionIdResult(RequestSessionIdEvent event) {
                if (event.getResult() != 0 || event.getSessionId() == 0L) {
                    onFailure(event.getResult() == 0 ? 615 : event.getResult(), "request sessionId failed：" + event.getErrorMessage());
                    return;
                }
                new RequestDynamicKey().requestKey(mac, data, gatt, characteristic, new RequestDynamicKey.OnRequestKeyListener() {
                    @Override
                    public void onRequestKeyResult(RequestKeyEvent event) {
                        if (event.getResult() != 0 || TextUtils.isEmpty(event.getDynamicKey())) {
                            onFailure(event.getResult() == 0 ? 615 : event.getResult(), "request key failed：" + event.getErrorMessage());
                            return;
                        }
                        if (!needAuthor()) {
                            BleGatt bleGatt = BleManager.getBleGatt(mac);
                            if (bleGatt != null) {
                                bleGatt.setSessionReady(true);
                            }
                            sendParam(data, param);
                            return;
                        }
                        new Author().author(mac, data, gatt, characteristic, new Author.OnAuthorListener() {
                            @Override
                            public void onAuthorResult(AuthorEvent event) {
                                if (event.getResult() != 0) {
                                    onFailure(event.getResult(), "auth failed：" + event.getErrorMessage());
                                    return;
                                }
                                BleGatt bleGatt = BleManager.getBleGatt(mac);
                                if (bleGatt != null) {
                                    bleGatt.setAuthored(true);
                                    bleGatt.setSessionReady(true);
                                }
                                sendParam(data, param);
                            }
                        });
                    }
                });
            }
        });
    }

    private void sendParam(BroadcastData data, BaseParam param) {
        if (param == null) {
            if (finish()) {
                deliver(failEvent(mac, 0, ""));
            }
            return;
        }
        BleCommand command = BleCmdManager.getCommandByParam(mac, param, data == null ? new BroadcastData() : data);
        send(mac, command, replyType);
    }

    /** Writes a built command on the kept connection and waits for its reply. */
    protected void send(String mac, BleCommand command, Class<? extends BleBaseEvent> replyType) {
        this.mac = mac;
        this.replyType = replyType;
        if (command == null) {
            onFailure(617, "command not supported");
            return;
        }
        BleGatt bleGatt = BleManager.getBleGatt(mac);
        serial = command.getSerial() & 0xFF;
        registerEvent();
        if (bleGatt != null) {
            bleGatt.addTask(serial);
        }
        handler.postDelayed(timeout, REPLY_TIMEOUT);
        if (bleGatt == null || !bleGatt.write(command.getMessage())) {
            onFailure(323, "not connected");
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onReply(BleBaseEvent event) {
        if (!isReply(event) || event.getSerial() != serial
                || !TextUtils.equals(event.getMac(), mac)) {
            return;
        }
        if (event.getResult() == 666) {
            handler.removeCallbacks(timeout);
            handler.postDelayed(timeout, REPLY_TIMEOUT);
            if (deliverPart(event)) {
                deliver(event);
            }
            return;
        }
        if (finish()) {
            deliver(event);
        }
    }

    protected void onFailure(int result, String message) {
        Logger.w("[" + mac + "] " + message);
        if (finish()) {
            deliver(failEvent(mac, result, message));
        }
    }

    private boolean finish() {
        synchronized (this) {
            if (finished) {
                return false;
            }
            finished = true;
        }
        handler.removeCallbacks(timeout);
        unregisterEvent();
        BleGatt bleGatt = BleManager.getBleGatt(mac);
        if (bleGatt != null && serial >= 0) {
            bleGatt.removeTask(serial);
        }
        return true;
    }

    private void registerEvent() {
        synchronized (this) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    private void unregisterEvent() {
        synchronized (this) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
