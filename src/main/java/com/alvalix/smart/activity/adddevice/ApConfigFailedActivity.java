/*
 * Shows the outcome of a failed lock setup, where reason chooses between a phone-to-lock
 * connection failure and a bind failure. onCreate reads the extras sent by ApConfigActivity,
 * initView builds the status row and error text from them, and onClick sends the user on to the
 * manual-connect guide or the help page. Close and retry both just finish, returning to whatever
 * screen lies below.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class ApConfigFailedActivity extends BaseActivity implements View.OnClickListener {
    private View close_iv;
    private View retry_btn;
    private LinearLayout bind_ll;
    private ImageView connect_iv;
    private TextView connect_tv;
    private TextView tip_tv;
    private int reason;
    private int errCode;
    private String ssid;
    private String password;
    private int networkId;
    /**
     * The empty default is overwritten by getStringExtra in onCreate and may become null; initView
     * treats null and empty alike.
     */
    private String errorMessage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ap_config_failed);
        Intent intent = getIntent();
        // A missing reason falls back to -1. In that case neither branch in initView or onClick
        // applies, and the status views keep their layout defaults.
        reason = intent.getIntExtra(ApConfigFailedTipsActivity.REASON, -1);
        errCode = intent.getIntExtra("errCode", -1);
        ssid = intent.getStringExtra("ssid");
        password = intent.getStringExtra("password");
        networkId = intent.getIntExtra("networkId", -1);
        errorMessage = intent.getStringExtra("errorMessage");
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
        close_iv = findViewById(R.id.close_iv);
        retry_btn = findViewById(R.id.retry_btn);
        bind_ll = findViewById(R.id.bind_ll);
        connect_iv = findViewById(R.id.connect_iv);
        connect_tv = findViewById(R.id.connect_tv);
        tip_tv = findViewById(R.id.tip_tv);
        if (reason == ApConfigFailedTipsActivity.CONNECT_FAIL) {
            connect_iv.setImageResource(R.drawable.failure_icon);
            connect_tv.setText(R.string.phone_connect_lock_failed);
            bind_ll.setVisibility(View.GONE);
            tip_tv.setText(R.string.cant_connect_wifi_try_handle_connect);
        } else if (reason == ApConfigFailedTipsActivity.BIND_FAIL) {
            // In a bind failure the phone did reach the lock, so that step shows as successful and
            // the bind row is made visible.
            connect_iv.setImageResource(R.drawable.successful_icon);
            connect_tv.setText(R.string.phone_connect_lock_success);
            bind_ll.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(errorMessage)) {
                errorMessage = getString(R.string.timeout);
            }
            // Relies on the bind row's second child being a TextView; the cast fails otherwise.
            TextView tv = (TextView) bind_ll.getChildAt(1);
            // Example: errCode 1001 with no message gives the argument "1001][Message:" plus the
            // timeout text plus "]", which is inserted into the bind_door_lock_failed format.
            tv.setText(String.format(getString(R.string.bind_door_lock_failed), errCode + "][Message:" + errorMessage + "]"));
            tip_tv.setText(getString(R.string.lock_cant_bind_success) + "？");
        }
    }

    private void initEvent() {
        close_iv.setOnClickListener(this);
        retry_btn.setOnClickListener(this);
        tip_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_iv || id == R.id.retry_btn) {
            finish();
        } else if (id == R.id.tip_tv) {
            // A connect failure goes straight to the guide and closes this screen. A bind failure
            // opens the help page on top and leaves this screen in the back stack.
            if (reason == ApConfigFailedTipsActivity.CONNECT_FAIL) {
                Intent intent = new Intent(this, ApConfigFailedGuideConnectActivity.class);
                intent.putExtra("type", 1);//手机连门锁的提示状态
                intent.putExtra("ssid", ssid);
                intent.putExtra("password", password);
                intent.putExtra("networkId", networkId);
                startActivity(intent);
                finish();
            } else if (reason == ApConfigFailedTipsActivity.BIND_FAIL) {
                Intent intent = new Intent(this, ApConfigFailedTipsActivity.class);
                intent.putExtra(ApConfigFailedTipsActivity.REASON, reason);
                startActivity(intent);
            }
        }
    }
}
