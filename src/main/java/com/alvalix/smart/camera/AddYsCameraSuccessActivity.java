/*
 * Final screen after a successful join: it lets the user rename the camera, then leads either to
 * MainActivity or to door-lock linking. Both paths send an optional rename through
 * appCameraNameModify, keyed by the cameraKey received from the config screen. The screen then
 * finishes at once without waiting for the rename reply.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddYsCameraSuccessActivity extends BaseActivity implements View.OnClickListener,EventDataListener{
    private View close_iv;
    private EditTextWithCompound deviceName_et;
    private Button finish_btn;
    private Button relate_lock_btn;
    private String cameraKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ys_camera_success);
        // This key identifies the camera for the rename request, and it is passed on to the
        // lock-linking screen.
        cameraKey=getIntent().getStringExtra("cameraKey");
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this).fitWindow(true).colorRes(R.color.colorPrimary).light(true).lvlColorRes(R.color.colorPrimary).apply();
    }

    private void initView(){
        close_iv=findViewById(R.id.close_iv);
        deviceName_et=findViewById(R.id.deviceName_et);
        finish_btn=findViewById(R.id.finish_btn);
        relate_lock_btn=findViewById(R.id.relate_lock_btn);
    }

    private void initEvent(){
        close_iv.setOnClickListener(this);
        finish_btn.setOnClickListener(this);
        relate_lock_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        String name;
        switch (view.getId()){
            case R.id.close_iv:
                finish();
                break;
            case R.id.finish_btn:
                // An empty name skips the rename. A non-empty one is sent fire-and-forget, because
                // navigation and finish() follow immediately.
                name= deviceName_et.getText().toString();
                if (!StringUtil.isEmpty(name)) {
                    AlvalixApi.appCameraNameModify(cameraKey, name, this);
                }
                intent=new Intent(context, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.relate_lock_btn:
                name= deviceName_et.getText().toString();
                if (!StringUtil.isEmpty(name)) {
                    AlvalixApi.appCameraNameModify(cameraKey, name, this);
                }
                // Besides the key, isSuccessJump=true is set, so the lock-linking screen receives
                // that it was opened from this success flow.
                intent=new Intent(this, YsCameraRelaDoorLockActivity.class);
                intent.putExtra("cameraKey",cameraKey);
                intent.putExtra("isSuccessJump",true);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Any rename reply only dismisses the dialog. Its result is read but does not change what
        // happens next.
        dismissDialog();
        if ("appCameraNameModify".equals(event.getMethod())){
            event.getResult();
        }
    }
}
