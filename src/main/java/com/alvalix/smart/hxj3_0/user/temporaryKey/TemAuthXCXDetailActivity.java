/*
 * Shows one WeChat mini-program temporary key for a lock and lets the user share, freeze or thaw,
 * rename, open the full configuration of, or delete it. The key is chosen by the desShareId and
 * lockId extras of the launching Intent. Each onResume asks the server for fresh details and at
 * once renders whatever record is cached locally for that id. Every server call names this
 * activity as listener, so all replies land in eventReturned, which rereads the cache or updates
 * the views. The keyState field, true when the record's state is 3, drives both the freeze
 * button's look and which operation the freeze dialog offers.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityTemAuthXcxDetailBinding;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppLockFrozenOperationEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyDetailEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AppLockFrozenOperationParam;
import com.talrilia.smart.util.StringUtil;
import com.talrilia.smart.util.TimeUtils;

/**
 * 功能：微信小程序授权详情
 */
public class TemAuthXCXDetailActivity extends BaseActivity implements EventDataListener {
    /**
     * View references copied from the view binding in getContentView; they stay null until
     * onCreate has called it.
     */
    LinearLayout xcx_share_ll;
    LinearLayout xcx_freeze_ll;
    CommonItem xcx_remark_ci;
    CommonItemWithoutArrow xcx_start_time_ci;
    CommonItemWithoutArrow xcx_end_time_ci;
    CommonItemWithoutArrow xcx_valid_count_ci;
    CommonItemWithoutArrow xcx_state_ci;
    CommonItem xcx_allconfig_ci;
    Button xcx_key_delete;

    /**
     * Server-side id of this key, read from the Intent; when the extra is missing it is null and
     * shareXCX does nothing.
     */
    private String desShareId;
    /**
     * Lock id from the Intent, -1 when the extra is absent; used for the frozen operation and the
     * lock-name lookup.
     */
    private int lockId;
    private AntiShake antiShake;

    /**
     * Cached record for desShareId, reloaded from WeChatTempAuthDao in onResume and after
     * successful detail or rename replies; null until such a record exists.
     */
    private WeChatTempAuth weChatTempAuth;
    /**
     * True when the record's state equals 3, which setFreezeState shows as the normal state; false
     * shows the frozen state.
     */
    private boolean keyState;

    private void getContentView() {
        ActivityTemAuthXcxDetailBinding binding = ActivityTemAuthXcxDetailBinding.inflate(getLayoutInflater());
        xcx_share_ll = binding.xcxShareLl;
        xcx_freeze_ll = binding.xcxFreezeLl;
        xcx_remark_ci = binding.xcxRemarkCi;
        xcx_start_time_ci = binding.xcxStartTimeCi;
        xcx_end_time_ci = binding.xcxEndTimeCi;
        xcx_valid_count_ci = binding.xcxValidCountCi;
        xcx_state_ci = binding.xcxStateCi;
        xcx_allconfig_ci = binding.xcxAllconfigCi;
        xcx_key_delete = binding.xcxKeyDelete;
        // All five clickable views share one handler that dispatches on the view id.
        binding.xcxShareLl.setOnClickListener(v -> Onclick(v));
        binding.xcxFreezeLl.setOnClickListener(v -> Onclick(v));
        binding.xcxRemarkCi.setOnClickListener(v -> Onclick(v));
        binding.xcxAllconfigCi.setOnClickListener(v -> Onclick(v));
        binding.xcxKeyDelete.setOnClickListener(v -> Onclick(v));
        setContentView(binding.getRoot());
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Created before any click can arrive, since Onclick calls antiShake.check first.
        this.antiShake = new AntiShake();
        this.desShareId = getIntent().getStringExtra("desShareId");
        this.lockId = getIntent().getIntExtra("lockId", -1);
    }

    private void freshView() {
        xcx_remark_ci.setRightText(weChatTempAuth.getKeyName());
        // Begin time is stored in seconds; multiplying by the long 1000L keeps the result in long
        // arithmetic, so 1,700,000,000 seconds becomes 1,700,000,000,000 ms instead of overflowing
        // an int.
        xcx_start_time_ci.setRightText(TimeUtils.millis2String(weChatTempAuth.getBeginTime() * 1000L));
        // End time is begin plus the valid duration in seconds, for example 1,700,000,000 + 86,400
        // gives a moment one day after the start.
        xcx_end_time_ci.setRightText(TimeUtils.millis2String((weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime()) * 1000L));
        // Mode 0 shows the yici string; any other mode shows buxianci.
        xcx_valid_count_ci.setRightText(getString(weChatTempAuth.getTemporaryMode() == 0 ? R.string.yici : R.string.buxianci));
        keyState = weChatTempAuth.getState() == 3;
        setFreezeState(keyState);
    }

    public void Onclick(View v) {
        // When antiShake.check(v) reports true, the click is dropped and no dialog or screen
        // opens.
        if (antiShake.check(v)) {
            return;
        }
        switch (v.getId()) {
            case R.id.xcx_share_ll://分享
                shareXCX();
                break;
            case R.id.xcx_freeze_ll://冻结
                showFreezeDialog(keyState);
                break;
            case R.id.xcx_remark_ci://备注
                showRemarkDialog();
                break;
            case R.id.xcx_allconfig_ci://所有配置
                showAllConfig();
                break;
            case R.id.xcx_key_delete://删除
                showDelDialog();
                break;

        }
    }


    /**
     * The state argument is sent as the frozen flag, alongside fixed opertaType and isLocal
     * values. The reply arrives as an AppLockFrozenOperationEvent in eventReturned.
     */
    private void freeze(int state) {
        showDialogDelayed();
        AppLockFrozenOperationParam param = new AppLockFrozenOperationParam.Builder()
                .lockId(lockId)
                .opertaType(2)
                .objId(desShareId)
                .frozen(state)
                .isLocal(2)
                .build();
        AlvalixApi.appLockFrozenOperation(param, this);
    }

    /**
     * 显示所有配置界面
     */
    private void showAllConfig() {
        Intent intent = new Intent(this, AuthAllConfigActivity.class);
        intent.putExtra("authType", "xcx");
        intent.putExtra("desShareId", desShareId);
        startActivity(intent);
    }

    /**
     * 分享微信小程序授权给微信小程序使用
     */
    private void shareXCX() {
        if (TextUtils.isEmpty(desShareId) || weChatTempAuth == null) {
            return;
        }
        // The lock name is optional; it is added to the Intent only when a local lock record
        // exists for lockId.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        Intent intent = new Intent(this, ShareXCXAuthActivity.class);
        intent.putExtra("from", "xcxDetail");
        intent.putExtra("QRCode_url", weChatTempAuth.getQrCodeUrl());
        intent.putExtra("phone_number", weChatTempAuth.getPhoneNo());
        intent.putExtra("start_time", TimeUtils.millis2String(weChatTempAuth.getBeginTime() * 1000L));
        intent.putExtra("end_time", TimeUtils.millis2String((weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime()) * 1000L));
        intent.putExtra("temporary_mode", weChatTempAuth.getTemporaryMode());
        intent.putExtra("desLock_Id", weChatTempAuth.getDesLockId());
        intent.putExtra("desShareId", weChatTempAuth.getDesShareId());
        if (doorLockInfo != null) {
            intent.putExtra("lockName", doorLockInfo.getLockName());
        }
        // Request code 10086 is matched in onActivityResult, where a RESULT_OK reply also closes
        // this screen.
        startActivityForResult(intent, 10086);
    }

    /**
     * 显示备注对话框
     */
    private void showRemarkDialog() {
        if (weChatTempAuth == null) {
            return;
        }
        DialogFragmentButton fragmentButton = new DialogFragmentButton();
        fragmentButton.setTitle(getString(R.string.modify_remark_name));
        fragmentButton.setEditText(weChatTempAuth.getKeyName());
        fragmentButton.setRightButtonText(getString(R.string.confirm_modify));
        fragmentButton.setLeftButtonText(getString(R.string.cancel));
        fragmentButton.setOnButtonClickListenerEt(new DialogFragmentButton.OnButtonClickListenerEt() {
            @Override
            public void onRightButtonClick1(View v, String remark) {
                // An empty name is rejected locally with a toast and no request is sent.
                if (StringUtil.isEmpty(remark)) {
                    Toast.makeText(context, R.string.name_empty_error, Toast.LENGTH_SHORT).show();
                } else {
                    showDialogDelayed(null, getString(R.string.data_loading));
                    // The reply comes back as an event whose method is
                    // "appMiniProgramModifyKeyName". The new name is then read from the cache, not
                    // taken from this argument.
                    AlvalixApi.appMiniProgramModifyKeyName(weChatTempAuth.getDesShareId(), remark, TemAuthXCXDetailActivity.this);
                }
            }

            @Override
            public void onCenterButtonClick1(View v) {

            }

            @Override
            public void onLeftButtonClick1(View v) {

            }
        });
        fragmentButton.show(getSupportFragmentManager(), "");
    }

    /**
     * 显示删除对话框
     */
    private void showDelDialog() {
        DialogFragmentButton fragmentButton = new DialogFragmentButton();
        fragmentButton.setTitle(getString(R.string.confirm_to_delete));
        fragmentButton.setLeftButtonText(getString(R.string.cancel));
        fragmentButton.setRightButtonText(getString(R.string.delete));
        fragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
        fragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                showDialogDelayed(null, getString(R.string.data_loading));
                // The reply is matched by the method name "appMiniProgramTempKeyDel" in
                // eventReturned.
                AlvalixApi.appMiniProgramTempKeyDel(desShareId, TemAuthXCXDetailActivity.this);
                trackCustomKVEvent("蓝牙锁删除微信授权_发送命令");
            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onLeftButtonClick(View v) {

            }
        });
        fragmentButton.show(getSupportFragmentManager(), "");
    }

    /**
     * 显示冻结对话框
     */
    private void showFreezeDialog(boolean keyState) {
        DialogFragmentButton fragmentButton = new DialogFragmentButton();
        // The parameter shadows the field, so the dialog uses the value keyState had at click
        // time.
        fragmentButton.setTitle(getString(keyState ? R.string.freeze_key : R.string.thaw_key));
        fragmentButton.setContent(getString(keyState ? R.string.freeze_key_tip : R.string.thaw_key_tip));
        fragmentButton.setLeftButtonText(getString(R.string.cancel));
        fragmentButton.setRightButtonText(getString(keyState ? R.string.freeze : R.string.thaw));
        fragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                // Traced: with keyState true the frozen flag sent is 0; with keyState false it is
                // 1.
                int frozen = keyState ? 0 : 1;
                freeze(frozen);
            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onLeftButtonClick(View v) {

            }
        });
        fragmentButton.show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request goes out first, and then the cached record is shown at once. When the reply
        // arrives, eventReturned rereads the cache and refreshes again, so the screen can show
        // stale data until then.
        AlvalixApi.appMiniProgramTempKeyDetail(desShareId, this);
        weChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(desShareId);
        if (weChatTempAuth != null) {
            freshView();
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Called for every reply, including the detail reply from onResume, which shows no loading
        // dialog first.
        dismissDialog();
        // Rename and delete replies are recognised by their method name; detail and freeze replies
        // are recognised by event class.
        if (TextUtils.equals("appMiniProgramModifyKeyName", event.getMethod())) {
            trackCustomKVEvent("蓝牙锁修改微信授权备注_结果", event.getResult());
            if (event.getResult() == 0) {
                weChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(weChatTempAuth.getDesShareId());
                if (weChatTempAuth != null) {
                    xcx_remark_ci.setRightText(weChatTempAuth.getKeyName());
                }
            } else {
                ToastUtil.showToast(ErrorMessage.getCommonToast(event));
            }
        } else if (TextUtils.equals("appMiniProgramTempKeyDel", event.getMethod())) {
            trackCustomKVEvent("蓝牙锁删除微信授权_结果", event.getResult());
            // Result 500002 is handled like success: the screen closes instead of showing an
            // error.
            if (event.getResult() == 0 || event.getResult() == 500002) {
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKeyDel(event.getResult(), event.getErrorMessage()));
            }
        } else if (event instanceof AppMiniProgramTempKeyDetailEvent) {
            if (event.getResult() == 0) {
                // the cached record may not have existed before the detail request
                weChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(desShareId);
                if (weChatTempAuth != null) {
                    freshView();
                }
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKeyDel(event.getResult(), event.getErrorMessage()));
            }
        } else if (event instanceof AppLockFrozenOperationEvent) {
            if (event.getResult() == 0) {
                // The new state comes from the server's reported key state rather than from the
                // value requested, so the label matches what the server holds.
                keyState = ((AppLockFrozenOperationEvent) event).getKeyState() == 3;
                setFreezeState(keyState);
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the share request closes this screen; cancelling the share
        // leaves it open.
        if (requestCode == 10086 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Expects xcx_freeze_ll to hold the icon view at child index 0 and a TextView at index 1; a
     * different layout would make the cast below fail. When state is true it shows the normal
     * label, the freeze icon and the freeze action; when false it shows the frozen label, the thaw
     * icon and the thaw action.
     */
    private void setFreezeState(boolean state) {
        xcx_state_ci.setRightText(state ? getString(R.string.normal) : getString(R.string.freeze));
        xcx_freeze_ll.getChildAt(0).setBackgroundResource(state ? R.drawable.xcx_freeze_icon : R.drawable.xcx_thaw_icon);
        ((TextView) xcx_freeze_ll.getChildAt(1)).setText(state ? getString(R.string.freeze) : getString(R.string.thaw));
    }
}
