/*
 * Shows the screen after a Wi-Fi gateway box is configured, for the DoorLockGateway passed in the
 * "doorLockGateway" Intent extra, and offers a rename field, an add-lock button and a finish
 * button. Finishing with a name sends appModifyGateway with this activity as listener, and
 * eventReturned opens MainActivity once the reply arrives. Holding and moving on success_iv for
 * over 1500 ms, or pressing the dialog's right button, sends appDoorLockTest. eventReturned then
 * shows its outcome as a toast and dismisses any open dialog.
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

public class WifiBoxConfigSuccessActivity extends BaseActivity implements View.OnClickListener , View.OnTouchListener , EventDataListener , DialogFragmentButton.OnButtonClickListener {

    private EditTextWithCompound gatewayName_et;
    private Button addDoorLock_btn;
    private Button finish_btn;
    private DoorLockGateway doorLockGateway;

    private View close_iv;
    private View success_iv;

    /**
     * Start of the current hold on success_iv. It is reset on every DOWN and after each test sent,
     * so holds are measured from here.
     */
    private long touchMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_box_config_success);
        // Only a DoorLockGateway in the "doorLockGateway" extra is accepted. The gateway id and
        // name are read from it throughout the screen.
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
                // The name is sent with no listener, so the add-lock screen starts immediately and
                // any rename failure goes unreported.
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
        // Leaving by back also applies a non-empty name before MainActivity is opened.
        gomain();
    }

    private void gomain() {
        String tempName=null;
        // A non-empty name is sent and the dialog is shown, and MainActivity then opens from
        // eventReturned. An empty name opens MainActivity straight away.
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
        // Dismissed first for any event, whether it came from the rename or the test.
        dismissDialog();
        if("appModifyGateway".equals(event.getMethod()))
        {
            // Navigation after the rename does not depend on its result, so a failed rename still
            // reaches MainActivity.
            startActivity(new Intent(context,MainActivity.class));
            finish();
        }else if("appDoorLockTest".equals(event.getMethod())){
            // Zero shows the success toast. A non-zero code is passed with the server message to
            // ErrorMessage.appDoorLockTest to build the toast text.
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
                // Checked only on MOVE events. Example: DOWN at 0 and MOVE at 1501 sends the test
                // and restamps at 1501, so the next send needs a MOVE after 3001.
                if(System.currentTimeMillis()-touchMillis>1500) {
                    touchMillis = System.currentTimeMillis();
                    showDialogNow(null, getString(R.string.waiting_for_chance_result));
                    AlvalixApi.appDoorLockTest(doorLockGateway.getGatewayId(), "1", this);
                }
                break;
        }
        // Consuming all touch events keeps success_iv from passing them on, including the UP of a
        // long press.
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
        // The dialog's right button repeats the same test with the same parameters as the long
        // press.
        showDialogNow(null, getString(R.string.waiting_for_chance_result));
        AlvalixApi.appDoorLockTest(doorLockGateway.getGatewayId(), "1", WifiBoxConfigSuccessActivity.this);
    }
}
