/*
 * Binds a Wi-Fi lock found by discovery. It follows the same flow as the gateway bind: it starts
 * the bind by the lock's MAC address and shows the library's countdown. The result opens either
 * the lock success screen or the shared bind-failure screen, and backing out cancels the bind. It
 * also records a tracking event when the bind is sent and another with the result code.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.TransitionAnimationActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IBindingWifiLock;
import com.talrilia.smart.api.common.BindingWifiLockListener;
import com.talrilia.smart.bo.MdnsGatewayInfo;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;

import java.io.Serializable;

public class BindWifiLockActivity extends TransitionAnimationActivity implements BindingWifiLockListener {

    private MdnsGatewayInfo gatewayInfo;
    private IBindingWifiLock bindingWifiLock;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any extra other than an MdnsGatewayInfo closes the screen before a bind or tracking
        // event happens.
        Serializable serializableExtra = getIntent().getSerializableExtra("gatewayInfo");
        if (serializableExtra == null || !(serializableExtra instanceof MdnsGatewayInfo)) {
            finish();
            return;
        } else {
            gatewayInfo = (MdnsGatewayInfo) serializableExtra;
        }
        setAddImage(R.drawable.add_doorlock);
        // The handle is kept so that onBackPressed can cancel the bind in progress.
        bindingWifiLock = AlvalixApi.bindingWifiLock(gatewayInfo.getMac(), this);
        // Records the send-command tracking event; the matching result event, with its code, is
        // recorded in onBindResult.
        trackCustomKVEvent("\u6dfb\u52a0\u95e8\u9501_\u53d1\u9001\u547d\u4ee4");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (bindingWifiLock != null) {
            bindingWifiLock.cancelBind();
        }
    }

    @Override
    public void onTimeCountdown(int times) {
        // times is the number of seconds left, inserted into the "second" format string after the
        // binding label.
        setAddText(this.getString(R.string.device_binding) + String.format(getString(R.string.second), times + ""));
    }

    @Override
    public void onBindResult(int result, ServerDoorLockInfo serverDoorLockInfo, String message) {
        trackCustomKVEvent("\u6dfb\u52a0\u95e8\u9501_\u7ed3\u679c", result);
        // Success needs result 0 and non-null server info. Only the nested DoorLockInfo is passed
        // on, not the server wrapper.
        if (result == 0 && serverDoorLockInfo != null) {
            Intent intent = new Intent(context, WifiLockConfigSuccessActivity.class);
            intent.putExtra("doorLockInfo", serverDoorLockInfo.getDoorLockInfo());
            startActivity(intent);
            finish();
        } else {
            // Failures reuse the gateway failure screen; the wording comes from
            // ErrorMessage.bindingWifiLock instead.
            Intent intent = new Intent(context, BindGatewayFailedActivity.class);
            intent.putExtra("failedReason", ErrorMessage.bindingWifiLock(result, message));
            startActivity(intent);
            finish();
        }
    }
}
