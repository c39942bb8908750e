/*
 * Failure screen shown when network setup times out or the timeout join fails. It is opened from
 * the config screen's dialog and from failed join replies. Every button only finishes this screen,
 * which returns to whatever is below it on the back stack.
 */
package com.alvalix.smart.camera;

import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * 配网或者加入萤石云失败
 */
public class ConfigCameraFailedActivity extends BaseActivity implements View.OnClickListener{
    private View close_iv;
    private View retry_btn;
    private View end_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_camera_failed);
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this).fitWindow(true).colorRes(R.color.colorPrimary).light(true).lvlColorRes(R.color.colorPrimary).apply();
    }
    private void initView(){
        close_iv=findViewById(R.id.close_iv);
        retry_btn=findViewById(R.id.retry_btn);
        end_btn=findViewById(R.id.end_btn);
    }

    private void initEvent(){
        close_iv.setOnClickListener(this);
        retry_btn.setOnClickListener(this);
        end_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Close and retry share one branch, and end behaves the same, so each button just
            // calls finish().
            case R.id.close_iv:
            case R.id.retry_btn:
                finish();
                break;
            case R.id.end_btn:
                finish();
                break;
        }
    }
}
