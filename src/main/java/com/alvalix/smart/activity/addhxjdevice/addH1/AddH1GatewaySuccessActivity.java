/*
 * Shows the newly bound gateway, lets the user rename it, then returns to the main screen.
 * onCreate reads the DoorLockGateway and "isAdd" extras, fills the name field and picks the image
 * from the hardware-version prefix. The complete button calls the modify API only when the edited
 * name is non-empty and different, and opens MainActivity after the call returns. A success sound
 * starts on every resume and stops on every pause, through the shared ringtone field.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityAddH1GatewaySuccessActiviityBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class AddH1GatewaySuccessActivity extends BaseActivity {
    Button h1CompleteBtn;
    EditText gatewayNameEt;
    NavigationBar nav;
    ImageView gatewayImgView;
    /**
     * 网关对象
     */
    private DoorLockGateway doorLockGateway;
    private boolean isAdd;
    private MediaPlayer ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        doorLockGateway = (DoorLockGateway) getIntent().getSerializableExtra("doorLockGateway");
        // Defaults to true. Only a caller passing false switches the title to the bind-success
        // string.
        isAdd = getIntent().getBooleanExtra("isAdd", true);
        if (doorLockGateway != null) {
            gatewayNameEt.setText(doorLockGateway.getGatewayName());
        }

        if (!isAdd) nav.setCenterText(getString(R.string.bind_success));

        String hd = doorLockGateway != null ? doorLockGateway.getHardwareVersion() : "";
        // Prefixes are tested in order. GW04 and GW05 share one image, and any unknown prefix also
        // falls back to the GW04 image. For example, a version beginning "GW06" gets the wg06 scan
        // image.
        if (hd.startsWith("GW03")) {
            gatewayImgView.setImageResource(R.drawable.add_gw03_img);
        } else if (hd.startsWith("GW04") || hd.startsWith("GW05")) {
            gatewayImgView.setImageResource(R.drawable.add_gw04_img);
        } else if (hd.startsWith("GW06")) {
            gatewayImgView.setImageResource(R.drawable.wg06_saoma_img);
        } else if (hd.startsWith("GW07")) {
            gatewayImgView.setImageResource(R.drawable.gw07_img);
        } else {
            gatewayImgView.setImageResource(R.drawable.add_gw04_img);
        }
    }

    private void getContentView() {
        ActivityAddH1GatewaySuccessActiviityBinding activityAddH1GatewaySuccessActiviityBinding = ActivityAddH1GatewaySuccessActiviityBinding.inflate(getLayoutInflater());
        h1CompleteBtn = activityAddH1GatewaySuccessActiviityBinding.h1CompleteBtn;
        gatewayNameEt = activityAddH1GatewaySuccessActiviityBinding.gatewayNameEt;
        nav = activityAddH1GatewaySuccessActiviityBinding.nav;
        gatewayImgView = activityAddH1GatewaySuccessActiviityBinding.gatewayIconIv;

        activityAddH1GatewaySuccessActiviityBinding.h1CompleteBtn.setOnClickListener(view -> onViewClicked(view));

        setContentView(activityAddH1GatewaySuccessActiviityBinding.getRoot());
    }

    public void onViewClicked(View view) {
        // Only the complete button is wired to this handler.
        if (view.getId() == R.id.h1_complete_btn) {
            toAddNetWorkDeviceActivity();
        }
    }


    /**
     * 保存修改的网关名称后回到首页
     */
    private void toAddNetWorkDeviceActivity() {
        String name = gatewayNameEt.getText().toString();
        // An empty or unchanged name, or no gateway, skips the network call. For example, clearing
        // the field keeps the old name and goes straight to the main screen.
        if (StringUtil.isEmpty(name) || doorLockGateway == null || name.equals(doorLockGateway.getGatewayName())) {
            toMainActivity();
        } else {
            // A loading dialog covers the wait. eventReturned dismisses it and navigates whatever
            // the event reports, so a failed rename still leaves the screen.
            showDialogDelayed(null, getString(R.string.modifying));
            AlvalixApi.appModifyGateway(doorLockGateway.getGatewayId(), name, ModifyType.MODIFY, new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent event) {
                    dismissDialog();
                    toMainActivity();
                }
            });
        }
    }

    private void toMainActivity() {
        startActivity(new Intent(context, MainActivity.class));
        // Finishing after the start means back navigation does not return to this screen.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the player that onResume saved, so the sound does not keep playing after the
        // screen is left.
        AlarmUtils.stopAlarm(ringtone, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new player is started on every resume and replaces the stored reference. onPause stops
        // it, so the pair keeps one sound per visible period.
        ringtone = AlarmUtils.startAlarm(R.raw.binding_success, true);
    }
}
