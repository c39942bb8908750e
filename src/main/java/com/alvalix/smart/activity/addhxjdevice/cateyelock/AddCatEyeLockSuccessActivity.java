/*
 * Final screen after a cat-eye lock is added. It reads a CloudDeviceInfoBean from the
 * "CloudDeviceInfo" extra, suggests a name from a preset plus the last MAC character, and
 * optionally sends a rename to the cloud. It then saves the device id and opens MainActivity. The
 * finish button, with or without a rename, and the back key all end in pushLockDetailsActivity, so
 * the id is saved on every exit. A success sound plays while the page is in the foreground: it
 * starts in onResume and stops in onPause.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityAddHxj01DoorlockSuccessBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * 添加猫眼成功页
 */
public class AddCatEyeLockSuccessActivity extends BaseActivity {

    public static final String TAG = "AddCatEyeLockSuccessActivity";

    NavigationBar navigationBar;        // 顶部导航栏
    ImageView successImgView;           // 成功图标
    TagFlowLayout idFlowLock;           // 名称选择标签
    EditTextWithCompound deviceNameEditText;     // 设备名称编辑栏
    Button finishBtn;                   // 完成按钮
    Button networkBtn;                  // 添加网络按钮
    /**
     * Non-null once onCreate passes its extra check; every later method depends on it.
     */
    private CloudDeviceInfoBean lockObj;                    // 锁对象
    /**
     * Replaced by a new player on each onResume and stopped in onPause.
     */
    private MediaPlayer ringtone;                           // 添加成功铃声

    // 填充布局
    private void getContentView() {
        ActivityAddHxj01DoorlockSuccessBinding binding = ActivityAddHxj01DoorlockSuccessBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        successImgView = binding.successIv;
        idFlowLock = binding.idFlowLock;
        deviceNameEditText = binding.deviceNameEt;
        finishBtn = binding.finishBtn;
        networkBtn = binding.addNetworkBtn;
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates first so the views exist before initView fills them.
        getContentView();

        // 得到传过来的锁对象
        Serializable obj = getIntent().getSerializableExtra("CloudDeviceInfo");
        // A missing extra or one of the wrong type closes the page before any view is filled.
        if(obj == null || !(obj instanceof CloudDeviceInfoBean)){
            finish();
            return;
        }
        lockObj = (CloudDeviceInfoBean)obj;

        // 填充视图
        initView();

        // 初始化完成按钮
        addFinishBtnOnClickListener();
    }

    /** 填充视图 */
    private void initView(){
        // This text is overwritten at once by initNameSelecter, which puts in the suggested preset
        // name.
        deviceNameEditText.setText(lockObj.getDeviceName());
        successImgView.setImageResource(R.drawable.add_cat_eye_lock_success_icon);
        networkBtn.setVisibility(View.GONE); // 隐藏添加网络按钮
        initNameSelecter();
    }

    private void initNameSelecter(){
        // Three preset names offered as tags; a tag's position indexes this list.
        final List<String> mVals = Arrays.asList(getString(R.string.set_name1),getString(R.string.set_name2),getString(R.string.set_name3));
        idFlowLock.setVisibility(View.VISIBLE);
        TagAdapter<String> adapter = new TagAdapter<String>(mVals) {
            @Override
            public View getView(final FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false so the tag layout adds the view itself.
                TextView title = (TextView) LayoutInflater.from(AddCatEyeLockSuccessActivity.this).inflate(R.layout.seting_tag_ltem, idFlowLock, false);
                title.setText(s);
                return title;
            }
        };
        idFlowLock.setAdapter(adapter);
        idFlowLock.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                deviceNameEditText.setText("");
                // The name is the preset plus only the last character of the MAC; with MAC
                // "AA:BB:CC:DD:EE:3F" it becomes the preset followed by "F". An empty MAC would
                // make substring(-1) throw.
                deviceNameEditText.setText( mVals.get(position) + lockObj.getDeviceMac().substring(lockObj.getDeviceMac().length()-1));
                // Moves the cursor to the end of the new text.
                deviceNameEditText.setSelection(deviceNameEditText.getText().length());
                // Returning true marks the tag click as handled.
                return true;
            }
        });
        // Tag 0 is preselected so the highlighted tag matches the default name set below.
        adapter.setSelectedList(new int[]{0});
        deviceNameEditText.setText("");
        deviceNameEditText.setText( mVals.get(0) + lockObj.getDeviceMac().substring(lockObj.getDeviceMac().length()-1));
        deviceNameEditText.setSelection(deviceNameEditText.getText().length());
    }

    @Override
    public void onBackPressed() {
        // Back uses the same exit as the finish button, saving the id and opening MainActivity.
        pushLockDetailsActivity();
    }

    /** 完成按钮事件监听*/
    private void addFinishBtnOnClickListener(){
        finishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String deviceName = deviceNameEditText.getText().toString();
                Log.d(TAG,"onClick: 点击完成按钮, deviceName: " + deviceName);
                // An empty name skips the cloud call and leaves the device's existing name.
                if(!StringUtil.isEmpty(deviceName)){
                    sendModifyDeviceNameCmd(deviceName);
                }else {
                    pushLockDetailsActivity();
                }
            }
        });
    }

    /** 发送修改云端设备名称命令 */
    private void sendModifyDeviceNameCmd(String deviceName){
        showDialogDelayed(null,getString(R.string.modifying));
        HXCloudDeviceAPI.modifyDeviceName(deviceName, lockObj.deviceId, 2, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent e) {
                // The event is not inspected, so the page moves on whether or not the rename
                // succeeded.
                dismissDialog();
                pushLockDetailsActivity();
            }
        });
    }

    /** 保存猫眼锁ID并跳转到主页面 */
    private void pushLockDetailsActivity(){
        // Saves the id before leaving so the main page can find this cat-eye lock.
        LockIdCache.saveCatEyeLockId(context,lockObj.deviceId);
        Intent intent = new Intent(context, MainActivity.class);
        startActivity(intent);
        // Closes this page so it is not returned to from MainActivity.
        finish();
    }
    @Override
    protected void onResume() {
        super.onResume();
        ringtone = AlarmUtils.startAlarm(R.raw.lock_success,true);

    }

    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(ringtone,true);
    }
}
