/*
 * Firmware entry points of the older stack for the update screen: OTA sends an image to a lock of
 * chip type 2 through BleOTA (one update per mac, a new one cancels the old), readFirmwareVersion
 * reads the lock's firmware revision after the update, and cancelOTA stops an update.
 */
package com.talrilia.smart.ble.api;

import com.talrilia.smart.ble.bxble.OTA_SDK.IBxotaListener;
import com.talrilia.smart.ble.core.request.ota.BleOTA;
import com.talrilia.smart.ble.core.request.ota.ReadFirmwareVersion;
import com.talrilia.smart.ble.oad.TIOADEoadClientProgressCallback;
import com.talrilia.smart.ble.update.bluetooth.BluetoothManager;

import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public class BleOTAApi {
    private static final ConcurrentHashMap<String, BleOTA> updates = new ConcurrentHashMap<>();

    /**
     * The lock's OTA service decides the transfer; these locks carry the BX OTA service, so the
     * image goes through it and bxotaListener reports it. otaListener and tiListener are taken for
     * the screen's other transfer kinds and are not called on this path.
     */
    public static void OTA(String mac, String filePath, InputStream inputStream, BleOTA.BleBackListener backListener,
                           BluetoothManager.OTAListener otaListener, TIOADEoadClientProgressCallback tiListener,
                           IBxotaListener bxotaListener) {
        BleOTA bleOTA = new BleOTA(mac);
        BleOTA old = updates.put(mac, bleOTA);
        if (old != null) {
            old.cancel();
        }
        bleOTA.start(filePath, inputStream, backListener, bxotaListener);
    }

    public static void readFirmwareVersion(String mac, ReadFirmwareVersion.OnReadFirmwareListener listener) {
        new ReadFirmwareVersion().doRead(mac, listener);
    }

    public static void cancelOTA(String mac) {
        BleOTA bleOTA = updates.remove(mac);
        if (bleOTA != null) {
            bleOTA.cancel();
        }
    }
}
