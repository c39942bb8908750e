/*
 * The Nordic DFU service that FirmwareUpdateActivity starts (DfuServiceInitiator.start) to send a
 * zip image to locks with chip type 3 or 4. The library does the transfer; this class only names
 * the screen its progress notification opens: the firmware update screen.
 */
package com.alvalix.smart.hxj3_0.ui.dfu;

import android.app.Activity;

import com.alvalix.smart.activity.bluetooth.FirmwareUpdateActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return FirmwareUpdateActivity.class;
    }
}
