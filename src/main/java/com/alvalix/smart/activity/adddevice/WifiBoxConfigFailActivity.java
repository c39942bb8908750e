/*
 * Shows the screen that follows Wi-Fi gateway box setup, for the DoorLockGateway passed in the
 * "doorLockGateway" Intent extra, and lets the user rename it. Renames go through
 * AlvalixApi.appModifyGateway. When this activity is the listener, the move to MainActivity
 * waits for eventReturned. A long press with movement on success_iv, or the dialog's right button,
 * sends appDoorLockTest, and eventReturned reports its result as a toast. Every request that opens
 * a dialog relies on eventReturned to dismiss it.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

import java.io.Serializable;

public class WifiBoxConfigFailActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener , EventDataListener , DialogFragmentButton.OnButtonClickListener {

    private EditTextWithCompound gatewayName_et;
    private Button addDoorLock_btn;
    private Button finish_btn;
    private DoorLockGateway doorLockGateway;

    private View close_iv;
    private View success_iv;

    /**
     * Time of the last ACTION_DOWN on success_iv, or of the last test sent. onTouch measures the
     * 1500 ms hold from this value.
     */
    private long touchMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_box_config_success);
        // The gateway must arrive as a Serializable DoorLockGateway, because every later request
        // reads its gateway id.
        Serializable serializable=getIntent().getSerializableExtra("doorLockGateway");
        if(serializable!=null&&(serializable instanceof DoorLockGateway))
        {
            doorLockGateway= (DoorLockGateway) serializable;
        }else {
            finish();
            return;
        }
        initView();
        initEvent();


    }
    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }
    private void initView() {
        close_iv=findViewById(R.id.close_iv);
        success_iv=findViewById(R.id.success_iv);
        gatewayName_et=findViewById(R.id.gatewayName_et);
        gatewayName_et.setText(doorLockGateway.getGatewayName());
        addDoorLock_btn=findViewById(R.id.addDoorLock_btn);
        finish_btn=findViewById(R.id.finish_btn);
    }

    private void initEvent() {
        close_iv.setOnClickListener(this);
        addDoorLock_btn.setOnClickListener(this);
        finish_btn.setOnClickListener(this);
        success_iv.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addDoorLock_btn:
                // The rename is sent with a null listener, so no reply is awaited and no dialog is
                // shown. The add-lock screen opens at once with the same gateway, whatever the
                // rename's outcome.
                String tempName=null;
                if (!StringUtil.isEmpty(tempName=gatewayName_et.getText().toString())) {
                    AlvalixApi.appModifyGateway(doorLockGateway.getGatewayId(), tempName, ModifyType.MODIFY, null);
                }
                Intent intent = new Intent(context, AddGateDoorLockActivity.class);
                intent.putExtra("doorLockGateway",doorLockGateway);
                startActivity(intent);
                finish();
                break;
            case R.id.finish_btn:
                gomain();
                break;

            case R.id.close_iv:
                finish();
                break;



        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, gomain either opens MainActivity directly or, when a
        // name is present, waits for the rename reply.
        gomain();
    }

    private void gomain() {
        String tempName=null;
        // An empty name skips the rename and goes straight to MainActivity. Otherwise navigation
        // happens in eventReturned once appModifyGateway answers.
        if (!StringUtil.isEmpty(tempName=gatewayName_et.getText().toString())) {
            showDialogDelayed(null, getString(R.string.modifying));
            AlvalixApi.appModifyGateway(doorLockGateway.getGatewayId(), tempName, ModifyType.MODIFY, this);
        }else {
            startActivity(new Intent(context,MainActivity.class));
            finish();
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Called for every event, so a dialog opened by either request never stays up.
        dismissDialog();
        if("appModifyGateway".equals(event.getMethod()))
        {
            startActivity(new Intent(context,MainActivity.class));
            finish();
        }else if("appDoorLockTest".equals(event.getMethod())){
            // Result 0 means the test succeeded. Any other code is turned into text by
            // ErrorMessage.appDoorLockTest, together with the server's message.
            if(event.getResult()==0)
            {
                ToastUtil.showToast(R.string.chance_success);
            }else {
               ToastUtil.showToast(ErrorMessage.appDoorLockTest(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                touchMillis=System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_MOVE:
                // The test fires only on a MOVE event more than 1500 ms after the stored time.
                // Resetting touchMillis makes a held, moving finger repeat it. Example: DOWN at 0;
                // MOVE at 1600 fires and stores 1600; MOVE at 2000 (400 ms) does nothing; MOVE at
                // 3200 fires again.
                if(System.currentTimeMillis()-touchMillis>1500) {
                    touchMillis = System.currentTimeMillis();
                    showDialogNow(null, getString(R.string.waiting_for_chance_result));
                    AlvalixApi.appDoorLockTest(doorLockGateway.getGatewayId(), "1", this);
                }
                break;
        }
        // Returning true consumes every touch on success_iv, including UP, so no click handling
        // reaches the view.
        return true;
    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        // Sends the same test request as the long press, started from the dialog's right button.
        showDialogNow(null, getString(R.string.waiting_for_chance_result));
        AlvalixApi.appDoorLockTest(doorLockGateway.getGatewayId(), "1", WifiBoxConfigFailActivity.this);
    }
}
