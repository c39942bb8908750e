/*
 * Shows why adding the camera failed and closes on either button. The reason text comes from the
 * "failedReason" extra, which the config screen builds with ErrorMessage.addYsCamera from the
 * error code and message.
 */
package com.alvalix.smart.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddYsCameraFailedActivity extends BaseActivity implements View.OnClickListener {
    private View close_iv;
    private View end_btn;
    private String failedReason;
    private TextView failedReason_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_ys_camera_failed);
        failedReason=getIntent().getStringExtra("failedReason");
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this).fitWindow(true).colorRes(R.color.colorPrimary).light(true).lvlColorRes(R.color.colorPrimary).apply();
    }

    private void initView(){
        close_iv=findViewById(R.id.close_iv);
        end_btn=findViewById(R.id.end_btn);
        failedReason_tv=findViewById(R.id.failedReason_tv);
        // The text is set once in initView. A missing extra leaves failedReason null.
        failedReason_tv.setText(failedReason);
    }

    private void initEvent(){
        close_iv.setOnClickListener(this);
        end_btn.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_iv:
            // Both the close icon and the end button simply finish this screen.
            case R.id.end_btn:
                finish();
                break;
        }
    }
}
