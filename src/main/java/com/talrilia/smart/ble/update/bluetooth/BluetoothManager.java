/*
 * Holds the listener type through which a firmware update reports to the update screen: the text
 * of the chunk being sent, progress in percent, success, and an error message.
 */
package com.talrilia.smart.ble.update.bluetooth;

public class BluetoothManager {

    public interface OTAListener {
        void setProgressChunkText(String message);

        void sendProgressUpdate(int progress);

        void onSuccess();

        void onError(String error);
    }
}
