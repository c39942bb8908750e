/*
 * Supplies the AES key (32 hex characters) for a frame's encryption flag: 1 the lock's initial
 * key, 2 its DNA key, 3 the session's function key. null means no key is known for that flag.
 */
package com.example.hxjblinklibrary.blinkble.profile.callback;

import android.bluetooth.BluetoothDevice;

public interface HGetKeyCallBack {

    String getAesKey(BluetoothDevice device, Integer encryptionFlag);
}
