/*
 * Shown after a door lock has been added: the user names the lock, can bind it to a gateway, and
 * then lands on the main screen. onCreate requires a DoorLockInfo under the "doorLockInfo" extra
 * and finishes at once without one. The finish button sends the name to the server through
 * AlvalixApi with this activity as listener. eventReturned then saves the lock id in
 * LockIdCache and opens MainActivity. For HXJ01 locks a sound plays while the screen is resumed
 * and stops when it pauses.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.LockTypeUtil;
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
 * Description: 添加门锁成功界面，可修改门锁名称并绑定网关
 */

public class AddGateDoorLockSuccessActivity extends BaseActivity implements View.OnClickListener, EventDataListener {

    private EditTextWithCompound deviceName_et;
    private long mSelectgatewayId = 0;
    private DoorLockInfo doorLockInfo;
    private Button finish_btn, bleToBindBtn;
    private View close_iv;
    private TagFlowLayout idFlowLock;
    /**
     * Cached in onCreate so that onResume can choose whether to play the sound.
     */
    private int lockType;
    /**
     * Holds the player returned by startAlarm; it stays null when the lock is not HXJ01, and
     * onPause passes it to stopAlarm in either case.
     */
    private MediaPlayer ringtone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_doorlock_success);

        Serializable obj = getIntent().getSerializableExtra("doorLockInfo");
        mSelectgatewayId = getIntent().getLongExtra("gatewayId", 0);

        // A missing or wrongly typed extra finishes the activity and returns before initView, so
        // the later methods only run with doorLockInfo set.
        if ((obj != null) && (obj instanceof DoorLockInfo)) {
            doorLockInfo = (DoorLockInfo) obj;
            lockType = doorLockInfo.getLockType();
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
                // 顶部状态栏颜色
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        close_iv = findViewById(R.id.close_iv);
        deviceName_et = findViewById(R.id.deviceName_et);
        deviceName_et.setText(doorLockInfo.getLockName());
        finish_btn = findViewById(R.id.finish_btn);
        bleToBindBtn = findViewById(R.id.bind_gateway_btn);
        idFlowLock = findViewById(R.id.id_flow_lock);
        // The bind button is shown only for locks that LockTypeUtil reports as not bound to a
        // gateway.
        if (LockTypeUtil.isNotBindHXJGatewayLock(doorLockInfo)) {
            bleToBindBtn.setVisibility(View.VISIBLE);
        } else {
            bleToBindBtn.setVisibility(View.GONE);
        }
        // Runs last, so it overwrites the lock's own name set above with a preset or a padlock
        // name.
        initNameSelecter();
    }

    private void initEvent() {
        close_iv.setOnClickListener(this); // 关闭
        finish_btn.setOnClickListener(this); // 完成
        bleToBindBtn.setOnClickListener(this); // 绑定网关
    }

    /**
     * 门锁默认名称
     */
    private void initNameSelecter() {
        final List<String> mVals = Arrays.asList(getString(R.string.set_name1), getString(R.string.set_name2), getString(R.string.set_name3));
        // Other locks get three preset names as tags, with the first preselected and written into
        // the field. A padlock instead gets the padlock string followed by the count of stored
        // padlocks, for example the suffix 2 when two are stored.
        if (doorLockInfo.getLockType() != LockType.BLE_PAD_LOCK.value()) {
            idFlowLock.setVisibility(View.VISIBLE);
            TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
                @Override
                public View getView(FlowLayout parent, int position, String bean) {
                    TextView tv = (TextView) LayoutInflater.from(AddGateDoorLockSuccessActivity.this).inflate(R.layout.seting_tag_ltem, idFlowLock, false);
                    tv.setText(bean);
                    return tv;
                }
            };
            idFlowLock.setAdapter(adapter);
            idFlowLock.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The text is cleared and then set, and the cursor is moved to its end so
                    // further typing appends to the chosen preset.
                    deviceName_et.setText("");
                    deviceName_et.setText(mVals.get(position));
                    deviceName_et.setSelection(mVals.get(position).length());
                    return true;
                }
            });
            // Highlights the first tag to match the name written into the field just below.
            adapter.setSelectedList(0);
            deviceName_et.setText("");
            deviceName_et.setText(mVals.get(0));
            deviceName_et.setSelection(mVals.get(0).length());
        } else {
            idFlowLock.setVisibility(View.GONE);
            deviceName_et.setText(getString(R.string.padlock) + DoorLockInfoDao.selAllDoorLockInfoCount(LockType.BLE_PAD_LOCK.value()));
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_iv) {
            // 关闭
            finish();
        } else if (id == R.id.finish_btn) {
            // 完成
            final String deviceName = deviceName_et.getText().toString();
            // A non-empty name goes to the server and the screen waits for eventReturned. When
            // StringUtil.isEmpty reports the name empty, no request is sent and the screen goes
            // straight to the main screen with the lock id saved.
            if (!StringUtil.isEmpty(deviceName)) {
                trackCustomKVEvent("修改门锁名称_发送命令");
                showDialogDelayed(null, getString(R.string.modifying));
                ModifyDoorLockInfo modifyDoorLockInfo = new ModifyDoorLockInfo();
                modifyDoorLockInfo.setLockName(deviceName);
                AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, this);
            } else {
                LockIdCache.saveLockId(context, doorLockInfo.getLockId());
                startActivity(new Intent(context, MainActivity.class));
                finish();
            }
        } else if (id == R.id.bind_gateway_btn) {
            // 绑定网关到H1
            Intent intent = new Intent(this, Hxj01BindToH1Activity.class);
            // The lock id is narrowed to int, so the receiver must read "lock_id" with
            // getIntExtra; the RF module type is forwarded as "RFType".
            intent.putExtra("lock_id", (int) doorLockInfo.getLockId());
            intent.putExtra("RFType", doorLockInfo.getRFModuleType());
            startActivity(intent);
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // The dialog is dismissed for every event, but navigation happens only for the name-change
        // method.
        dismissDialog();
        if ("appModifyDoorLockInfo".equals(event.getMethod())) {
            // The result is only logged; success or failure both lead to saving the lock id and
            // opening MainActivity.
            trackCustomKVEvent("修改门锁名称_结果", event.getResult());
            LockIdCache.saveLockId(context, doorLockInfo.getLockId());
            startActivity(new Intent(context, MainActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (LockTypeUtil.isHXJ01(lockType)) {
            // Started on every resume, and stopped by onPause, so the sound never keeps playing
            // behind another screen.
            ringtone = AlarmUtils.startAlarm(R.raw.lock_success, true);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(ringtone, true);
    }
}
