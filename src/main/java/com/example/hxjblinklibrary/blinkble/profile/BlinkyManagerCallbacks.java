/*
 * What BlinkyManager reports to its client: lock event reports, formatted frames, and a Response
 * for each reply (cmd is the command it answers, or -1 for an error that ends the exchange).
 */
package com.example.hxjblinklibrary.blinkble.profile;

import android.bluetooth.BluetoothDevice;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.data.FormattedData;

public interface BlinkyManagerCallbacks {

    void onEventReport(BluetoothDevice device, FormattedData hxData);

    void onFormatDataRecv(BluetoothDevice device, FormattedData hxData);

    void onResponse(BluetoothDevice device, Response response, int cmd);
}
