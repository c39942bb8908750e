/*
 * Adds an NB door lock by asking the server for a bind code and showing it to the user. onCreate
 * builds the layout, requests the code with appGetBindCode and registers for NB add reports. When
 * the code arrives, the placeholder hides, the code appears, and the finish button is revealed.
 * Either the finish button or a report carrying lock info opens BindNBLockActivity with the code.
 * A report without lock info and with a status other than 1 opens AddNBLockFailedActivity. Leaving
 * with back cancels the bind for a code already obtained.
 */
package com.alvalix.smart.activity.adddevice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityNbLockBinding;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.ServerReportApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.api.common.OnAppAddNBDoorLockListener;
import com.talrilia.smart.event.AppGetBindCodeEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddNBLockActivity extends BaseActivity implements EventDataListener, OnAppAddNBDoorLockListener {
    /**
     * The bind code from the server. It stays null until a successful AppGetBindCodeEvent, so back
     * cancels nothing before then.
     */
    private String code;
    TextView preview_tv;
    View hold_ll;
    TextView code_tv;
    Button finish_btn;

    /**
     * Keeps references to the views the other methods need and routes both clicks to onClick,
     * whose switch reads the real view ids.
     */
    private void getContentView() {
        ActivityNbLockBinding binding = ActivityNbLockBinding.inflate(getLayoutInflater());
        preview_tv = binding.previewTv;
        hold_ll = binding.holdLl;
        code_tv = binding.codeTv;
        finish_btn = binding.finishBtn;
        binding.previewTv.setOnClickListener(v -> {
            onClick(v);
        });
        binding.finishBtn.setOnClickListener(v -> {
            onClick(v);
        });
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        initView();
        //注册添加NB门锁
        ServerReportApi.registerAppAddNBDoorLockListener(context, this);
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
        AlvalixApi.appGetBindCode(this);
    }

    /**
     * The preview button goes through onBackPressed, so it also cancels the bind; the finish
     * button leaves without cancelling.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.preview_tv:
                onBackPressed();
                break;
            case R.id.finish_btn:
                Intent intent = new Intent(this, BindNBLockActivity.class);
                intent.putExtra("code", code);
                startActivity(intent);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Skipped when no code was obtained, since there is nothing to cancel.
        if (!TextUtils.isEmpty(code)) {
            AlvalixApi.appCancelNBBind(code, null);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void eventReturned(BaseEvent event) {
        // The placeholder is hidden and code_tv shown for both results, so on an error code_tv
        // carries the error text instead of a code.
        if (event instanceof AppGetBindCodeEvent) {
            hold_ll.setVisibility(View.GONE);
            code_tv.setVisibility(View.VISIBLE);
            AppGetBindCodeEvent bindCodeEvent = (AppGetBindCodeEvent) event;
            if (bindCodeEvent.getResult() == 0) {
                code = bindCodeEvent.getCode();
                String showCode = code;
                // For example, a code "123451234512345" shows as "12345 12345 12345". Codes of any
                // other length are shown unchanged.
                if (code.length() == 15) {
                    showCode = code.substring(0, 5) + " " + code.substring(5, 10) + " " + code.substring(10, 15);
                }
                code_tv.setText(showCode);
                // The button appears only after a code arrives, so it never opens
                // BindNBLockActivity without one.
                finish_btn.setVisibility(View.VISIBLE);
            } else {
                code_tv.setText(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    @Override
    public void onAppAddNBDoorLock(ServerDoorLockInfo doorLockInfo, int status, String errorMsg) {
        // Lock info takes priority over status. A report with null info and status 1 is ignored,
        // and the screen keeps waiting.
        if (doorLockInfo != null) {
            Intent intent = new Intent(this, BindNBLockActivity.class);
            intent.putExtra("doorLockInfo", doorLockInfo.getDoorLockInfo());
            intent.putExtra("code", code);
            startActivity(intent);
            finish();
        } else if (status != 1) {
            Intent intent1 = new Intent(this, AddNBLockFailedActivity.class);
            intent1.putExtra("failedReason", errorMsg);
            startActivity(intent1);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消注册添加NB门锁回调
        ServerReportApi.unregisterAppAddNBDoorLockListener(context, this);
    }
}
