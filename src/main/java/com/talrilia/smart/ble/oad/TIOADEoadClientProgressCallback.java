/*
 * What a TI OAD/EOAD transfer reports to the update screen: progress (percent and block index),
 * each status change of the client, and errors.
 */
package com.talrilia.smart.ble.oad;

public interface TIOADEoadClientProgressCallback {
    void oadProgressUpdate(float percent, int index);

    void oadStatusUpdate(TIOADEoadDefinitions.oadStatusEnumeration status);

    void onError(String error);
}
