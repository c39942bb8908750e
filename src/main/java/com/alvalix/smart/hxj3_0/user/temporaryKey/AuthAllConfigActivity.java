/*
 * Shows the details of one temporary key, picking its source from the "authType" intent extra: a
 * WeChatTempAuth found by "desShareId" for "xcx", or a TempKeyAuth found by "keyId" for "psw".
 * Every onResume reloads the record from its DAO and fills the item rows through one of two
 * refreshView overloads, so changes stored elsewhere appear when the user comes back. On the "xcx"
 * path a detail request is also sent, and its reply in eventReturned reads the DAO again and
 * redraws. The activity is also the name dialog's callback: it sends a rename request and, once
 * that succeeds, updates the remark row from the DAO.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAuthAllConfigBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.RoundAngleImageView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.dao.TempKeyAuthDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppLockSingleKeyDetailEvent;
import com.talrilia.smart.event.AppMiniProgramModifyKeyNameEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyDetailEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;
import com.talrilia.smart.util.TimeUtils;

/**
 * Implements both the dialog button callbacks and the API event listener, so the rename dialog and
 * every request sent from here report back to this one instance.
 */
public class AuthAllConfigActivity extends BaseActivity implements DialogFragmentButton.OnButtonClickListenerEt, EventDataListener {

    CommonItemWithoutArrow keyRemarkCi;
    CommonItemWithoutArrow keyKeyIdCi;
    CommonItemWithoutArrow keyKeyTypeCi;
    CommonItemWithoutArrow keyLastUpdateTimeCi;
    CommonItemWithoutArrow keyStateCi;
    CommonItemWithoutArrow keyStartTimeCi;
    CommonItemWithoutArrow keyEndTimeCi;
    CommonItemWithoutArrow keyValidCountCi;
    TextView userUsernameTv;
    CommonItemWithoutArrow keyAuthTypeCi;
    CommonItemWithoutArrow keyPhoneNoCi;
    RoundAngleImageView userIv;
    TextView userTv;
    /**
     * Set only on the "xcx" path. onRightButtonClick1 and the rename reply both read its
     * desShareId, so both need it to be non-null.
     */
    private WeChatTempAuth weChatTempAuth;
    private String desShareId;
    /**
     * Read once in onCreate. Any value other than "xcx" or "psw" leaves every row unfilled.
     */
    private String authType;
    /**
     * Set only on the "psw" path, and used again by eventReturned to reload the same key.
     */
    private String keyId;
    private TempKeyAuth tempKeyAuth;

    /**
     * Inflates the view binding and copies the views into fields so both refreshView overloads can
     * reach them, then installs the root as content view. It must run before onResume touches any
     * row.
     */
    private void getContentView(){
        ActivityAuthAllConfigBinding binding = ActivityAuthAllConfigBinding.inflate(getLayoutInflater());
        keyRemarkCi = binding.keyRemarkCi;
        keyKeyIdCi = binding.keyKeyIdCi;
        keyKeyTypeCi = binding.keyKeyTypeCi;
        keyLastUpdateTimeCi = binding.keyLastUpdateTimeCi;
        keyStateCi = binding.keyStateCi;
        keyStartTimeCi = binding.keyStartTimeCi;
        keyEndTimeCi = binding.keyEndTimeCi;
        keyValidCountCi = binding.keyValidCountCi;
        userUsernameTv = binding.userUsernameTv;
        keyAuthTypeCi = binding.keyAuthTypeCi;
        keyPhoneNoCi = binding.keyPhoneNoCi;
        userIv = binding.userIv;
        userTv = binding.userTv;
        binding.keyRemarkCi.setOnClickListener(this::onClick);
        setContentView(binding.getRoot());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        authType = getIntent().getStringExtra("authType");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The lookup runs in onResume rather than onCreate, so each return to the screen shows the
        // latest stored record.
        if(TextUtils.equals(authType,"xcx")) {
            desShareId = getIntent().getStringExtra("desShareId");
            weChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(desShareId);
            // A cached record is drawn at once, and the remark row is shown only on this path. The
            // request below goes out even when nothing is cached, because its reply reloads the
            // DAO in eventReturned.
            if(weChatTempAuth != null){
                refreshView(weChatTempAuth);
                keyRemarkCi.setVisibility(View.VISIBLE);
            }
            AlvalixApi.appMiniProgramTempKeyDetail(desShareId,this);
        } else if(TextUtils.equals(authType,"psw")) {
            keyId = getIntent().getStringExtra("keyId");
            tempKeyAuth = TempKeyAuthDao.selTempKeyAuthByKeyId(keyId);
            // This path sends no request and shows only what is stored locally, with the remark
            // row hidden.
            if(tempKeyAuth != null){
                refreshView(tempKeyAuth);
                keyRemarkCi.setVisibility(View.GONE);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.key_remark_ci:
                break;

        }
    }

    /**
     * All times on this record are epoch seconds and are multiplied by 1000L before formatting as
     * milliseconds.
     */
    private void refreshView(WeChatTempAuth weChatTempAuth){
        keyRemarkCi.setRightText(weChatTempAuth.getKeyName());
        keyKeyIdCi.setRightText(weChatTempAuth.getLockKeyId()+"");
        keyKeyTypeCi.setRightText(getString(R.string.app_unlock));
        // An update time of 0 hides the row instead of formatting the epoch.
        if (weChatTempAuth.getUpdateTime() == 0) {
            keyLastUpdateTimeCi.setVisibility(View.GONE);
        } else {
            keyLastUpdateTimeCi.setVisibility(View.VISIBLE);
            keyLastUpdateTimeCi.setRightText(TimeUtils.millis2String(weChatTempAuth.getUpdateTime() * 1000L));
        }
        // State 3 shows the normal text. Every other state shows the frozen text.
        keyStateCi.setRightText(getString(weChatTempAuth.getState() == 3?R.string.normal:R.string.freeze));
        keyAuthTypeCi.setRightText(getString(R.string.Time_period_is_valid));
        keyStartTimeCi.setRightText(TimeUtils.millis2String(weChatTempAuth.getBeginTime() * 1000L));
        // The end time is not stored but derived as begin plus vaildTime, both in seconds. For
        // example, begin 1000 and vaildTime 3600 give 4600 s, which is formatted from 4600000 ms.
        keyEndTimeCi.setRightText(TimeUtils.millis2String((weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime()) * 1000L));
        // Temporary mode 0 maps to the single-use text, and any other mode maps to the unlimited
        // text.
        keyValidCountCi.setRightText(getString(weChatTempAuth.getTemporaryMode() == 0?R.string.yici:R.string.buxianci));
        keyPhoneNoCi.setRightText(weChatTempAuth.getPhoneNo());

        // Creator info is keyed by the share id with user type 2. If none is stored, the name and
        // avatar keep whatever the layout already shows.
        TempAuthCreatorInfo tempAuthCreatorInfo = TempAuthCreatorInfoDao.selTempAuthCreatorInfoByDesTempIdAndUserType(weChatTempAuth.getDesShareId(), 2);
        if(tempAuthCreatorInfo != null){
            userUsernameTv.setText(tempAuthCreatorInfo.getUserName());
            // The application context is passed to Glide, and the default avatar is shown while
            // the photo loads.
            Glide.with(AlvaLixApplication.getAppContext())
                    .load(tempAuthCreatorInfo.userPhoto)
                    .placeholder(R.drawable.avatar_default)
                    .into(userIv);
        }
    }

    /**
     * Unlike the other overload, start and end are both stored on the record, in seconds.
     */
    private void refreshView(TempKeyAuth tempKeyAuth){
        keyRemarkCi.setRightText(tempKeyAuth.getKeyName());
        keyKeyIdCi.setRightText(tempKeyAuth.getKeyId());
        keyKeyTypeCi.setRightText(getString(R.string.password));
        if (tempKeyAuth.getUpdateTime() == 0) {
            keyLastUpdateTimeCi.setVisibility(View.GONE);
        } else {
            keyLastUpdateTimeCi.setVisibility(View.VISIBLE);
            keyLastUpdateTimeCi.setRightText(TimeUtils.millis2String(tempKeyAuth.getUpdateTime() * 1000L));
        }

        keyStateCi.setRightText(getString(tempKeyAuth.getState() == 3?R.string.normal:R.string.freeze));
        keyAuthTypeCi.setRightText(getString(R.string.Time_period_is_valid));
        keyStartTimeCi.setRightText(TimeUtils.millis2String(tempKeyAuth.getValidStartTime() * 1000L));
        keyEndTimeCi.setRightText(TimeUtils.millis2String(tempKeyAuth.getValidEndTime() * 1000L));
        // Only effective type 4 gives the one-time text. Types 3 and 5 and every other value give
        // the unlimited text.
        if(tempKeyAuth.getEffectiveType() == 3) {
            keyValidCountCi.setRightText(getString(R.string.buxianci));
        } else if(tempKeyAuth.getEffectiveType() == 4){
            keyValidCountCi.setRightText(getString(R.string.one_time));
        } else if(tempKeyAuth.getEffectiveType() == 5){
            keyValidCountCi.setRightText(getString(R.string.buxianci));
        }else{
            keyValidCountCi.setRightText(getString(R.string.buxianci));
        }

        // The creator label and phone row are hidden for this key kind.
        userTv.setVisibility(View.GONE);
        keyPhoneNoCi.setVisibility(View.GONE);
        // Here the creator lookup uses the key id with user type 1.
        TempAuthCreatorInfo tempAuthCreatorInfo = TempAuthCreatorInfoDao.selTempAuthCreatorInfoByDesTempIdAndUserType(tempKeyAuth.getKeyId(), 1);
        if(tempAuthCreatorInfo != null){
            userUsernameTv.setText(tempAuthCreatorInfo.getUserName());
            Glide.with(AlvaLixApplication.getAppContext())
                    .load(tempAuthCreatorInfo.userPhoto)
                    .placeholder(R.drawable.avatar_default)
                    .into(userIv);
        }
    }

    @Override
    public void onLeftButtonClick1(View v){

    }
    /**
     * Receives the text typed in the dialog. An empty name stops at a toast; otherwise a loading
     * dialog covers the rename request, whose reply comes to eventReturned. This relies on the
     * "xcx" path having found a record.
     */
    @Override
    public void onRightButtonClick1(View v, String content) {
        if (StringUtil.isEmpty(content)) {
            Toast.makeText(context, R.string.name_empty_error, Toast.LENGTH_SHORT).show();
        } else {
            showDialogDelayed(null, getString(R.string.data_loading));
            AlvalixApi.appMiniProgramModifyKeyName(weChatTempAuth.getDesShareId(),content,this);
        }
    }

    @Override
    public void onCenterButtonClick1(View v) {

    }
    @Override
    public void eventReturned(BaseEvent event) {
        // The loading dialog is dismissed before any branch, whichever request replied.
        dismissDialog();
        if(event instanceof AppMiniProgramModifyKeyNameEvent){
            // On success the new name is read back from the DAO rather than from the reply. If the
            // record is no longer stored, the screen closes.
            if(event.getResult() == 0){
                weChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(weChatTempAuth.getDesShareId());
                if(weChatTempAuth != null){
                    keyRemarkCi.setRightText(weChatTempAuth.getKeyName());
                } else {
                    finish();
                }
            } else {
                ToastUtil.showToast(ErrorMessage.getCommonToast(event));
            }
        }else if(event instanceof AppMiniProgramTempKeyDetailEvent){
            if(event.getResult() == 0){
                // the local record may not have existed before the detail request
                weChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(desShareId);
                if(weChatTempAuth != null){
                    refreshView(weChatTempAuth);
                }
            }
        }
        else if(event instanceof AppLockSingleKeyDetailEvent){
            // Reloads the key by the keyId kept from onResume and redraws all of its rows.
            if(event.getResult() == 0){
                tempKeyAuth = TempKeyAuthDao.selTempKeyAuthByKeyId(keyId);
                refreshView(tempKeyAuth);
            } else {
                ToastUtil.showToast(ErrorMessage.getCommonToast(event));
            }
        }

    }
}
