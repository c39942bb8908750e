/*
 * Shows the screen after a Wi-Fi lock is added, for the DoorLockInfo in the "doorLockInfo" Intent
 * extra, and lets the user name it. For most lock types, initNameSelecter offers three preset
 * names as tags and prefills the first. Padlocks of type BLE_PAD_LOCK instead get a default name
 * built from the stored padlock count. The finish button either sends appModifyDoorLockInfo and
 * waits for eventReturned, or, with an empty name, goes on directly. Both paths save the lock id
 * in LockIdCache before opening MainActivity.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.view.EditTextWithCompound;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.talrilia.smart.util.StringUtil;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class WifiLockConfigSuccessActivity extends BaseActivity implements View.OnClickListener , EventDataListener {

    private EditTextWithCompound wifiLockName_et;
    private Button finish_btn;

    private View close_iv;
    private DoorLockInfo doorLockInfo;
    private TagFlowLayout idFlowLock;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_lock_config_success);
        // Only a DoorLockInfo under "doorLockInfo" is taken, and its id, name and type drive the
        // rest of the screen.
        Serializable serializable=getIntent().getSerializableExtra("doorLockInfo");
        if(serializable!=null&&(serializable instanceof DoorLockInfo))
        {
            doorLockInfo= (DoorLockInfo) serializable;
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
        wifiLockName_et=findViewById(R.id.wifiLockName_et);
        // Prefills any existing name with the cursor at its end. initNameSelecter, called below,
        // then overwrites the field with a preset or padlock name.
        if(!StringUtil.isEmpty(doorLockInfo.getLockName())) {
            wifiLockName_et.setText(doorLockInfo.getLockName());
            wifiLockName_et.setSelection(doorLockInfo.getLockName().length());
        }
        finish_btn=findViewById(R.id.finish_btn);
        idFlowLock=findViewById(R.id.id_flow_lock);
        initNameSelecter();

    }

    private void initEvent() {
        close_iv.setOnClickListener(this);
        finish_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish_btn:
                String tempName=null;
                // A non-empty name is sent as a ModifyDoorLockInfo carrying only the name, along
                // with an analytics event. The lock id is saved and MainActivity opened only when
                // eventReturned receives the reply.
                if (!StringUtil.isEmpty(tempName=wifiLockName_et.getText().toString())) {
                    trackCustomKVEvent("修改门锁名称_发送命令");
                    showDialogDelayed(null, getString(R.string.modifying));
                    ModifyDoorLockInfo modifyDoorLockInfo = new ModifyDoorLockInfo();
                    modifyDoorLockInfo.setLockName(tempName);
                    AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, this);
                }else {
                    // With no name to send, the lock id is stored in LockIdCache right away so
                    // MainActivity can use it, matching what eventReturned does after a rename.
                    LockIdCache.saveLockId(context,doorLockInfo.getLockId());
                    startActivity(new Intent(context,MainActivity.class));
                    finish();
                }

                break;

            case R.id.close_iv:
                // Closing does not save the lock id or rename the lock.
                finish();
                break;



        }
    }


    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        // Any reply to the rename, success or not, is tracked with its result code and then leads
        // to MainActivity. Events for other methods only dismiss the dialog.
        if ("appModifyDoorLockInfo".equals(event.getMethod())) {
            trackCustomKVEvent("修改门锁名称_结果",event.getResult());
            LockIdCache.saveLockId(context,doorLockInfo.getLockId());
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    private void initNameSelecter() {

        // Three preset names, in tag order. Tag positions index this list directly.
        final List<String> mVals = Arrays.asList(getString(R.string.set_name1), getString(R.string.set_name2), getString(R.string.set_name3));

        // Every lock type except BLE_PAD_LOCK gets the preset tags.
        if (doorLockInfo.getLockType() != LockType.BLE_PAD_LOCK.value()) {
            idFlowLock.setVisibility(View.VISIBLE);
            final TagAdapter<String> mAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView item = (TextView) LayoutInflater.from(WifiLockConfigSuccessActivity.this).inflate(R.layout.seting_tag_ltem, idFlowLock, false);
                    item.setText(s);
                    return item;
                }
            };
            idFlowLock.setAdapter(mAdapter);
            idFlowLock.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Tapping a tag replaces the field with that preset and moves the cursor to
                    // its end. Returning true marks the tap as handled.
                    wifiLockName_et.setText("");
                    wifiLockName_et.setText(mVals.get(position));
                    wifiLockName_et.setSelection(mVals.get(position).length());
                    return true;
                }
            });
            // The first tag is marked selected and its name is put in the field, so the name shown
            // matches the highlighted tag.
            mAdapter.setSelectedList(0);
            wifiLockName_et.setText("");
            wifiLockName_et.setText(mVals.get(0));
            wifiLockName_et.setSelection(mVals.get(0).length());
        }else {
            idFlowLock.setVisibility(View.GONE);
            // Padlocks get the padlock label followed by the stored BLE_PAD_LOCK count. For
            // example, a count of 2 gives the label with "2" appended.
            wifiLockName_et.setText(getString(R.string.padlock)+ DoorLockInfoDao.selAllDoorLockInfoCount(LockType.BLE_PAD_LOCK.value()));
        }
    }
}
