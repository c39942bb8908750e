/*
 * Receives what HxjScanner finds: each batch of lock devices (possibly empty), a failure code
 * (scanner codes, 7 for the scan time running out, 8 for location switched off), and single raw
 * results. The raw result is optional to handle.
 */
package com.example.hxjblinklibrary.blinkble.scanner;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public abstract class HxjScanCallback {

    public abstract void onHxjScanResults(List<HxjBluetoothDevice> results);

    public abstract void onScanFailed(int errorCode);

    public void onScanResult(int callbackType, ScanResult result) {
    }
}
