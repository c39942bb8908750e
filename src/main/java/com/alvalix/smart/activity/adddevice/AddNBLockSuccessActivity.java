/*
 * Shows the screen after a lock has been added and lets the user name it before going on to the
 * main screen. The lock comes in as a serializable DoorLockInfo extra, and the name box is filled
 * in by initNameSelecter. Pad locks get the padlock label plus a stored count. Other locks get a
 * row of three preset name tags, with the first one picked. Finishing with a non-empty name sends
 * a rename request, and eventReturned then stores the lock id and opens the main screen. An empty
 * name skips the request and goes straight there, while the close icon only finishes.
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

/**
 * 添加NB门锁成功页
 */
public class AddNBLockSuccessActivity extends BaseActivity implements View.OnClickListener, EventDataListener {

    private View close_iv;
    private EditTextWithCompound deviceName_et;
    private Button finish_btn;
    private TagFlowLayout idFlowLock;
    /**
     * Set once in onCreate and never null after it, because onCreate returns before initView when
     * the extra is unusable.
     */
    private DoorLockInfo doorLockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_nb_doorlock_success);

        // A missing extra or one of another type finishes the activity and returns before
        // initView, so no view or listener is ever set up in that case.
        Serializable serializable = getIntent().getSerializableExtra("doorLockInfo");
        if (serializable != null && serializable instanceof DoorLockInfo) {
            doorLockInfo = (DoorLockInfo) serializable;
        } else {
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
        close_iv = findViewById(R.id.close_iv);

        deviceName_et = findViewById(R.id.deviceName_et);
        // This text is always replaced by initNameSelecter on the next lines, in both of its
        // branches.
        deviceName_et.setText(doorLockInfo.getLockName());
        finish_btn = findViewById(R.id.finish_btn);
        idFlowLock = findViewById(R.id.id_flow_lock);
        initNameSelecter();
    }

    private void initEvent() {
        close_iv.setOnClickListener(this);
        finish_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.finish_btn:
                String lockName = deviceName_et.getText().toString();
                // A non-empty name is sent to the server, and navigation waits for eventReturned.
                // An empty name navigates at once without any rename.
                if (!StringUtil.isEmpty(lockName)) {
                    trackCustomKVEvent("修改门锁名称_发送命令");
                    // The progress dialog stays up until eventReturned dismisses it.
                    showDialogDelayed(null, getString(R.string.modifying));
                    ModifyDoorLockInfo modifyDoorLockInfo = new ModifyDoorLockInfo();
                    modifyDoorLockInfo.setLockName(lockName);
                    // Passing this activity as the listener sends the reply to eventReturned.
                    AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, AddNBLockSuccessActivity.this);
                } else {
                    // The lock id is cached the same way as on the reply path, so both exits leave
                    // the same lock selected on the main screen.
                    LockIdCache.saveLockId(context, doorLockInfo.getLockId());
                    startActivity(new Intent(context, MainActivity.class));
                    finish();
                }
                break;
            case R.id.close_iv:
                finish();
                break;
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // The dialog is dismissed for any event, even one for another method.
        dismissDialog();
        // Navigation happens whatever the rename result was. The result is only passed to
        // tracking, so a failed rename still leaves this screen.
        if ("appModifyDoorLockInfo".equals(baseEvent.getMethod())) {
            trackCustomKVEvent("修改门锁名称_结果", baseEvent.getResult());
            LockIdCache.saveLockId(context, doorLockInfo.getLockId());
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    private void initNameSelecter() {
        // Positions 0 to 2 in this list match the tag positions used by the click listener and by
        // setSelectedList.
        final List<String> mVals = Arrays.asList(getString(R.string.set_name1), getString(R.string.set_name2), getString(R.string.set_name3));
        // Every lock type except BLE pad locks gets the tag picker.
        if (doorLockInfo.getLockType() != LockType.BLE_PAD_LOCK.value()) {
            idFlowLock.setVisibility(View.VISIBLE);
            TagAdapter<String> mAdapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String name) {
                    TextView tv = (TextView) LayoutInflater.from(AddNBLockSuccessActivity.this).inflate(R.layout.seting_tag_ltem, idFlowLock, false);
                    tv.setText(name);
                    return tv;
                }
            };
            idFlowLock.setAdapter(mAdapter);
            idFlowLock.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    deviceName_et.setText("");
                    // A tapped tag replaces the typed name. The selection call then puts the
                    // cursor at the end of the new text.
                    deviceName_et.setText(mVals.get(position));
                    deviceName_et.setSelection(mVals.get(position).length());
                    return true;
                }
            });
            // Marks tag 0 as selected so the highlighted tag matches the default name set just
            // below.
            mAdapter.setSelectedList(0);
            deviceName_et.setText("");
            deviceName_et.setText(mVals.get(0));
            deviceName_et.setSelection(mVals.get(0).length());
        } else {
            idFlowLock.setVisibility(View.GONE);
            // The name is the padlock label followed by the stored pad-lock count. For example, a
            // count of 3 gives the label with "3" appended.
            deviceName_et.setText(getString(R.string.padlock).concat(DoorLockInfoDao.selAllDoorLockInfoCount(LockType.BLE_PAD_LOCK.value()) + ""));
        }
    }
}
