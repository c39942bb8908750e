/*
 * Sends a firmware image to an older lock (chip type 2) through its BX OTA service. The image is
 * read whole from the stream (or, without one, from the file path); the lock is found by Scanner,
 * the older stack's own connection to it is closed, and a BXOTAClient connects, binds the OTA
 * service and asks to start. Once the lock accepts, the image goes out block by block; progress,
 * completion and the other steps reach the screen's IBxotaListener as BXOTAClient reports them.
 * A lock that is not found, an unreadable image, or a lock without the OTA service
 * (BIND_TIMEOUT passes unbound) ends the update through BleBackListener.onError, and the OTA
 * connection is closed. One update runs per mac; cancel closes it.
 */
package com.talrilia.smart.ble.core.request.ota;

import android.bluetooth.BluetoothDevice;
import android.os.Handler;
import android.os.Looper;

import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.bxble.OTA_SDK.BXOTAClient;
import com.talrilia.smart.ble.bxble.OTA_SDK.IBxotaListener;
import com.talrilia.smart.ble.core.BleManager;
import com.talrilia.smart.ble.core.scan.Scan;
import com.talrilia.smart.ble.core.scan.Scanner;
import com.talrilia.smart.ble.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BleOTA {
    public static final long BIND_TIMEOUT = 15 * 1000L;

    public interface BleBackListener {
        void onError(String error);
    }

    private final String mac;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BXOTAClient client;
    private volatile boolean bound;
    private volatile boolean cancelled;

    public BleOTA(String mac) {
        this.mac = mac;
    }

    public void start(String filePath, InputStream inputStream, final BleBackListener backListener,
                      final IBxotaListener bxotaListener) {
        final byte[] image;
        try {
            image = readAll(inputStream != null ? inputStream : new FileInputStream(filePath));
        } catch (IOException e) {
            backListener.onError("read firmware failed: " + e.getMessage());
            return;
        }
        if (image.length == 0) {
            backListener.onError("firmware is empty");
            return;
        }
        Scanner.getInstance().doScan(mac, new Scan.OnScanListener() {
            @Override
            public void onScanResult(int scanResult, String scanMessage, BluetoothDevice device, BroadcastData data) {
                if (cancelled) {
                    return;
                }
                if (device == null) {
                    backListener.onError("scan [" + mac + "] failed：" + scanMessage);
                    return;
                }
                BleManager.disconnect(mac);
                startClient(device, image, backListener, bxotaListener);
            }
        });
    }

    private void startClient(BluetoothDevice device, final byte[] image, final BleBackListener backListener,
                             final IBxotaListener screen) {
        final BXOTAClient[] holder = new BXOTAClient[1];
        IBxotaListener steps = new IBxotaListener() {
            @Override
            public void onOtaRequeSuccess() {
                screen.onOtaRequeSuccess();
                holder[0].startOTATransfer(image);
            }

            @Override
            public void onComplete() {
                screen.onComplete();
                holder[0].disconnect();
            }

            @Override
            public void onUpdataProgress(float percent) {
                screen.onUpdataProgress(percent);
            }

            @Override
            public void onbindGattBXOTAService() {
                bound = true;
                screen.onbindGattBXOTAService();
            }

            @Override
            public void onConnected() {
                screen.onConnected();
            }

            @Override
            public void onDisconnect() {
                screen.onDisconnect();
            }

            @Override
            public void logPrint(String info) {
                Logger.d(info);
                screen.logPrint(info);
            }
        };
        client = new BXOTAClient(steps, device);
        holder[0] = client;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!bound && !cancelled) {
                    cancel();
                    backListener.onError("OTA service not found");
                }
            }
        }, BIND_TIMEOUT);
        client.connect(TalriLiaApplication.getAppContext());
    }

    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
        if (client != null) {
            client.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
