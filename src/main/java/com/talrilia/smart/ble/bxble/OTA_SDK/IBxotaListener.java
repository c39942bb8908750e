/*
 * What a BX OTA transfer reports to the screen: the start request accepted, the service bound,
 * the connection made or lost, progress in percent after each acknowledged block, completion,
 * and log lines.
 */
package com.talrilia.smart.ble.bxble.OTA_SDK;

public interface IBxotaListener {
    void onOtaRequeSuccess();

    void onComplete();

    void onUpdataProgress(float percent);

    void onbindGattBXOTAService();

    void onConnected();

    void onDisconnect();

    void logPrint(String info);
}
