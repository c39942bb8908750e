/*
 * Receives what HxjScanner finds: each batch of lock devices (possibly empty), a failure code
 * (scanner codes, 7 for the scan time running out, 8 for location switched off), and single raw
 * results. Each is optional to handle.
 */
package com.example.hxjblinklibrary.blinkble.scanner;

import java.util.List;

import no.nordicsemi.android.support.v18.scanner.ScanResult;

public abstract class HxjScanCallback {

    public void onHxjScanResults(List<HxjBluetoothDevice> results) {
    }

    public void onScanFailed(int errorCode) {
    }

    public void onScanResult(int callbackType, ScanResult result) {
    }
}
