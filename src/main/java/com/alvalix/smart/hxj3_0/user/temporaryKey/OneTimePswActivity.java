/*
 * Generates a one-time lock password on request and then lets the user share it. The first tap on
 * the create button starts a 100 ms loop that spins six digit tickers, and 1.5 s later asks
 * AlvalixApi for a single key for lockId. eventReturned stops the spin and shows either the
 * six returned digits with their expiry or an error. hadCreatePassword then turns the same button
 * into a share action that hands the key data to SharePSWAuthActivity.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityOncetimePswBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.AppAddLockSingleKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.TimeUtils;
import com.robinhood.ticker.TickerView;

import java.util.Random;

public class OneTimePswActivity extends BaseActivity implements EventDataListener {
    TickerView oncePswTv1;
    TickerView oncePswTv2;
    TickerView oncePswTv3;
    TickerView oncePswTv4;
    TickerView oncePswTv5;
    TickerView oncePswTv6;
    Button oncePswCreate;
    TextView onceTimeTipTv;
    TextView onceTimeTipSubTv;
    TextView onceTimeTVContent;
    private Random random;
    private Handler handler;
    /**
     * Set only after a valid six-character password arrives; it decides whether the create button
     * generates a password or shares it.
     */
    private boolean hadCreatePassword = false;
    private int lockId;
    private String desLockId;
    private String keyId;

    private String password;
    private long beginTime;
    private long endTime;

    private void getContentView() {
        ActivityOncetimePswBinding binding=ActivityOncetimePswBinding.inflate(getLayoutInflater());
        oncePswTv1=binding.oncePswTv1;
        oncePswTv2=binding.oncePswTv2;
        oncePswTv3=binding.oncePswTv3;
        oncePswTv4=binding.oncePswTv4;
        oncePswTv5=binding.oncePswTv5;
        oncePswTv6=binding.oncePswTv6;
        oncePswCreate=binding.oncePswCreate;
        onceTimeTipTv=binding.onceTimeTipTv;
        onceTimeTipSubTv=binding.onceTimeTipSubTv;
        onceTimeTVContent=binding.tvContent;
        binding.oncePswCreate.setOnClickListener(view -> onClick(view));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        random = new Random();
        handler = new Handler();
        // lockId falls back to -1 when the extra is absent; it is used both for the DAO lookup
        // below and for the key request.
        this.lockId = this.getIntent().getIntExtra("lockId", -1);
        desLockId = this.getIntent().getStringExtra("desLockId");
        // Offline password version 2 switches to the second tip text and shows the sub tip; any
        // other version hides the sub tip.
        if (DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getOfflinePasswordVer() == 2) {
            onceTimeTipTv.setText(R.string.one_time_psw_tip2);
            onceTimeTipSubTv.setVisibility(View.VISIBLE);
        } else {
            onceTimeTipSubTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.oncePsw_create) {
            if (!hadCreatePassword) {
                createOnceTimePsw();
            } else {
                Intent intent = new Intent(OneTimePswActivity.this, SharePSWAuthActivity.class);
                intent.putExtra("keyId", keyId);
                intent.putExtra("desLockId", desLockId);
                intent.putExtra("password", password);
                // The begin and end times travel as decimal strings of the long values returned
                // with the key.
                intent.putExtra("beginTime", String.valueOf(beginTime));
                intent.putExtra("endTime", String.valueOf(endTime));
                startActivity(intent);
                finish();
            }
        }
    }

    private void createOnceTimePsw() {
        // The spin starts at once and the key request follows 1500 ms later, so the tickers
        // animate for at least that long before a result can stop them.
        handler.post(runnable);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AlvalixApi.appAddLockSingleKey(lockId, OneTimePswActivity.this::eventReturned);
            }
        }, 1500);
    }

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            onUpdate();
            // The runnable re-posts itself every 100 ms and stops when eventReturned or onDestroy
            // removes it from the handler.
            handler.postDelayed(this, 100);
        }
    };

    protected void onUpdate() {
        // The button is disabled on every tick, so no second request can start while one is
        // running; showView or showErrorView enable it again.
        oncePswCreate.setEnabled(false);
        oncePswTv1.setText(getNumber(oncePswTv1.getText()), true);
        oncePswTv2.setText(getNumber(oncePswTv2.getText()), true);
        oncePswTv3.setText(getNumber(oncePswTv3.getText()), true);
        oncePswTv4.setText(getNumber(oncePswTv4.getText()), true);
        oncePswTv5.setText(getNumber(oncePswTv5.getText()), true);
        oncePswTv6.setText(getNumber(oncePswTv6.getText()), true);
    }

    /**
     * Advances a ticker digit by one and wraps 9 to 0: "4" gives "5", and "9" gives 10, which
     * becomes "0". An empty or non-numeric text gets a random digit from 0 to 9 instead, which is
     * how the blank tickers get their first values.
     */
    private String getNumber(String number) {
        String text = "";
        int i = -1;
        if (TextUtils.isEmpty(number)) {
            text += random.nextInt(10);
        } else {
            try {
                i = Integer.parseInt(number) + 1;
                i = i > 9 ? 0 : i;
                text = Integer.toString(i);
            } catch (Exception e) {
                text += random.nextInt(10);
            }
        }
        return text;
    }


    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // The spin is stopped before the event type is checked, so any returned event ends the
        // animation.
        handler.removeCallbacks(runnable);
        if (baseEvent instanceof AppAddLockSingleKeyEvent) {
            AppAddLockSingleKeyEvent event = null;
            if (baseEvent.getResult() == 0) {
                event = (AppAddLockSingleKeyEvent) baseEvent;
                this.password = event.getPassword();
                beginTime = event.getValidStartTime();
                endTime = event.getValidEndTime();
                keyId = event.getKeyId();
                // The length check protects showView, which reads characters 0 to 5 and would
                // throw on a shorter password.
                if (password == null || password.length() != 6) {
                    showErrorView(getString(R.string.error_once_psw));
                    ToastUtil.show(getString(R.string.error_once_psw));
                } else {
                    hadCreatePassword = true;
                    showView(password, endTime);
                }
            } else {
                showErrorView(ErrorMessage.getCommonToast(baseEvent));
                ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
            }
        }
    }

    private void showView(String psw, long endTime) {
        onceTimeTVContent.setText(R.string.click_btn_share_pwd);
        oncePswCreate.setEnabled(true);
        oncePswCreate.setText(getString(R.string.share));
        // endTime is multiplied by 1000 before millis2String, so the event's value is treated as
        // seconds.
        onceTimeTipTv.setText(String.format(getString(R.string.one_time_psw_tip1), TimeUtils.millis2String(endTime * 1000)));
        oncePswTv1.setText(String.valueOf(psw.charAt(0)));
        oncePswTv2.setText(String.valueOf(psw.charAt(1)));
        oncePswTv3.setText(String.valueOf(psw.charAt(2)));
        oncePswTv4.setText(String.valueOf(psw.charAt(3)));
        oncePswTv5.setText(String.valueOf(psw.charAt(4)));
        oncePswTv6.setText(String.valueOf(psw.charAt(5)));
    }

    private void showErrorView(String errorMessage) {
        oncePswCreate.setEnabled(true);
        oncePswTv1.setText("");
        oncePswTv2.setText("");
        oncePswTv3.setText("");
        oncePswTv4.setText("");
        oncePswTv5.setText("");
        oncePswTv6.setText("");
        onceTimeTipTv.setText(errorMessage);
        // hadCreatePassword stays false on this path, so the re-enabled button tries to generate a
        // password again on the next tap.
        password = "";
    }
}
