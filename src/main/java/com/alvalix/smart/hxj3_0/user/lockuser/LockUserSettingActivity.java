/*
 * Renames one key group. The lock id, group id and current name come from the launching intent,
 * and the current name is placed in the text field. On save, an empty field shows a toast, an
 * unchanged trimmed name just goes back, and any other name is sent through the DataServer
 * singleton with a modify listener set first. A successful reply returns the new name with
 * RESULT_OK, and the listener is removed in onDestroy.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityLockUserSettingBinding;
import com.alvalix.smart.hxj3_0.user.lockuser.dummy.DataServer;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.util.StringUtil;

public class LockUserSettingActivity extends BaseActivity {

    private int mLockId;
    private int mKeyGroupId;
    private String mKeyGroupName;
    NavigationBar navigationBar;
    EditText keyNameEt;
    Button saveLockInfo;

    private void getContentView() {
        ActivityLockUserSettingBinding mBinding = ActivityLockUserSettingBinding.inflate(getLayoutInflater());
        navigationBar = mBinding.navigationBar2;
        keyNameEt = mBinding.keyNameEt;
        saveLockInfo = mBinding.saveLockInfo;
        // Taps on the text field also reach onViewClicked, but only the save button's id is
        // handled there, so they do nothing.
        mBinding.keyNameEt.setOnClickListener(this::onViewClicked);
        mBinding.saveLockInfo.setOnClickListener(this::onViewClicked);
        setContentView(mBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Missing extras default to 0 for the ids and to null for the name.
        mLockId = getIntent().getIntExtra("lock_id",0);
        mKeyGroupId = getIntent().getIntExtra("key_group_id",0);
        mKeyGroupName = getIntent().getStringExtra("key_group_name");
        navigationBar.setCenterText(getString(R.string.modify_lock_user_name));
        keyNameEt.setHint(getString(R.string.key_detail_setting_name_hint,""));
        keyNameEt.setText(mKeyGroupName);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.save_lock_info:
                // Stops with a toast when the field is empty, before anything is compared or sent.
                if (StringUtil.isEmpty(keyNameEt.getText().toString().trim())){
                    ToastUtil.show(getString(R.string.keyGroup_name_cant_be_null));
                    return;
                }
                // An unchanged name closes the screen with no network call and no result set. A
                // null original name never matches, so in that case an update is always sent.
                if(keyNameEt.getText().toString().trim().equals(mKeyGroupName)){
                    onBackPressed();
                }else {
                    final String name = keyNameEt.getText().toString().trim();
                    DataServer dataServer = DataServer.getInstance(this);
                    // Registered before the update is sent. On failure the callback does nothing,
                    // and the screen stays open with the typed text.
                    dataServer.setOnUpdateGroupDataListener(new DataServer.OnModifyGroupDataListener() {
                        @Override
                        public void onModifyGroupInfoReturn(int keyGroupId, boolean isSuccess, KeyGroupInfo keyGroupDetailInfo) {
                            if(isSuccess){
                                Intent intent = new Intent();
                                // The caller gets back the trimmed name that was sent, not a name
                                // taken from the returned keyGroupDetailInfo.
                                intent.putExtra("key_group_name", name);
                                LockUserSettingActivity.this.setResult(RESULT_OK,intent);
                                finish();
                            }
                        }
                    });
                    AppUpdateKeyGroupBean appUpdateKeyGroupBean = new AppUpdateKeyGroupBean();
                    appUpdateKeyGroupBean.setLockId(mLockId);
                    appUpdateKeyGroupBean.setKeyGroupId(mKeyGroupId);
                    appUpdateKeyGroupBean.setKeyGroupName(name);
                    appUpdateKeyGroupBean.setModifyType(2);
                    DataServer.getInstance(this).AddOrUpDataGroupLockInfo(appUpdateKeyGroupBean);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the modify listener so the singleton does not call back into this destroyed
        // activity.
        DataServer.getInstance(this).removeOnModifyGroupDataListener();
    }
}
