/*
 * Confirmation step before camera network setup. It carries serial, verifyCode and model from its
 * intent extras into AddWifiBoxWifiActivity, tagged with source "configYs". Closing instead just
 * finishes the screen.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.AddWifiBoxWifiActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * 配置摄像头-确认
 */
public class ConfigCameraConfirmActivity extends BaseActivity implements View.OnClickListener{
    private View close_iv;
    private View configCameraConfirm_btn;
    private String serial;
    private String verifyCode;
    private String model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_camera_confirm);
        serial=getIntent().getStringExtra("serial");
        verifyCode=getIntent().getStringExtra("verifyCode");
        // The three extras are stored as received, with no check, and are only used when the
        // confirm button forwards them.
        model=getIntent().getStringExtra("model");
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this).fitWindow(true).colorRes(R.color.colorPrimary).light(true).lvlColorRes(R.color.colorPrimary).apply();
    }

    private void initView(){
        close_iv=findViewById(R.id.close_iv);
        configCameraConfirm_btn=findViewById(R.id.configCameraConfirm_btn);
    }

    private void initEvent(){
        close_iv.setOnClickListener(this);
        configCameraConfirm_btn.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()){
            case R.id.close_iv:
                finish();
                break;
            case R.id.configCameraConfirm_btn:
                // The "configYs" source value is the only thing that marks this flow when the
                // shared Wi-Fi entry screen opens. finish() after startActivity keeps this screen
                // off the back stack.
                intent=new Intent(this, AddWifiBoxWifiActivity.class);
                intent.putExtra("serial",serial);
                intent.putExtra("verifyCode",verifyCode);
                intent.putExtra("model",model);
                intent.putExtra("source","configYs");
                startActivity(intent);
                finish();
                break;
        }
    }
}
