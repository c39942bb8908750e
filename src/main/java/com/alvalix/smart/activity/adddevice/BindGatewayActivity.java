/*
 * Binds a discovered gateway to the account. It reads the MdnsGatewayInfo passed in by the search
 * screen and starts a bind by MAC address through the library, registering itself as the listener.
 * The library then calls back with a countdown, shown as waiting text, and finally with a result.
 * The result opens either the success screen or the failure screen, and this screen closes either
 * way. Backing out cancels the pending bind.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.TransitionAnimationActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IBindingGateway;
import com.talrilia.smart.api.common.BindingGatewayListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.MdnsGatewayInfo;

import java.io.Serializable;

public class BindGatewayActivity extends TransitionAnimationActivity implements BindingGatewayListener {

    private MdnsGatewayInfo gatewayInfo;
    private IBindingGateway bindingGateway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be an MdnsGatewayInfo. If it is missing or of another type, the screen
        // closes before any bind starts, so every later callback can rely on gatewayInfo being
        // set.
        Serializable serializableExtra = getIntent().getSerializableExtra("gatewayInfo");
        if (serializableExtra == null || !(serializableExtra instanceof MdnsGatewayInfo)) {
            finish();
            return;
        } else {
            gatewayInfo = (MdnsGatewayInfo) serializableExtra;
        }
        setAddImage(R.drawable.bind_box);
        // The handle is kept so that onBackPressed can cancel this bind.
        bindingGateway = AlvalixApi.bindingGateway(gatewayInfo.getMac(), this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The handle stays null when onCreate returned early, so there is nothing to cancel.
        if (bindingGateway != null) {
            bindingGateway.cancelBind();
        }
    }

    @Override
    public void onTimeCountdown(int times) {
        // times is the number of seconds left, inserted into the "second" format string after the
        // binding label.
        setAddText(this.getString(R.string.device_binding) + String.format(getString(R.string.second), times + ""));
    }

    @Override
    public void onBindResult(int result, DoorLockGateway doorLockGateway, String message) {
        // Success needs result 0 and a non-null gateway; result 0 with a null gateway falls
        // through to the failure screen.
        if (result == 0 && doorLockGateway != null) {
            Intent intent = new Intent(context, WifiBoxConfigSuccessActivity.class);
            intent.putExtra("doorLockGateway", doorLockGateway);
            startActivity(intent);
            finish();
        } else {
            Intent intent = new Intent(context, BindGatewayFailedActivity.class);
            // ErrorMessage turns the result code and the library message into the text shown on
            // the failure screen.
            intent.putExtra("failedReason", ErrorMessage.bindingGateway(result, message));
            startActivity(intent);
            finish();
        }
    }
}
