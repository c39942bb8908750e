/*
 * Shows one WeChat temporary authorization passed as the serialized "weChatTempAuth" extra. The
 * screen displays the remark and phone, start and end times computed from beginTime and vaildTime,
 * the use count from temporaryMode, and the creator's details when they are stored locally. Three
 * buttons route through Onclick. Rename opens an edit dialog whose confirm sends a rename request,
 * and delete opens a confirm dialog whose right button sends a delete request. Send-again
 * downloads the QR image and shows it in the popup. Both requests answer through eventReturned,
 * which dismisses the loading dialog and then either refreshes the remark from the local DAO or
 * closes the screen.
 */
package com.alvalix.smart.activity.bluetooth;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityWechatTempPswInfoBinding;
import com.alvalix.smart.popup.AuthWechatTempUnlockPopup;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.TempAuthCreatorInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.https.HttpsDownloadRequest;
import com.talrilia.smart.util.StringUtil;

import okhttp3.Call;

public class WechatTempPswInfoActivity extends BaseActivity implements DialogFragmentButton.OnButtonClickListener, DialogFragmentButton.OnButtonClickListenerEt, EventDataListener {

    LinearLayout creatorLl;
    NavigationBar navigationBar;
    View remark_ll;
    TextView remark_tv;
    CommonItemWithoutArrow phone_ci;
    CommonItemWithoutArrow startTime_ci;
    CommonItemWithoutArrow endTime_ci;
    CommonItemWithoutArrow validTimes_ci;
    ImageView userPhoto_iv;
    CommonItemWithoutArrow nickname_ci;
    CommonItemWithoutArrow userPhone_ci;
    Button sendAgain_btn;
    Button delete_btn;

    /**
     * The auth on display; after a successful rename it is replaced by the DAO copy.
     */
    private WeChatTempAuth weChatTempAuth;

    private AuthWechatTempUnlockPopup authWechatTempUnlockPopup;

    /**
     * phone, startTime, endTime and authOnce are filled by sendAgain before the download starts,
     * so the download callback reads values from that moment.
     */
    private String phone;
    private String startTime;
    private String endTime;
    private boolean authOnce;

    private void getContentView() {
        ActivityWechatTempPswInfoBinding bindingView = ActivityWechatTempPswInfoBinding.inflate(getLayoutInflater());

        creatorLl = bindingView.creatorLl;
        navigationBar = bindingView.navigationBar2;
        remark_ll = bindingView.remarkLl;
        remark_tv = bindingView.remarkTv;
        phone_ci = bindingView.phoneCi;
        startTime_ci = bindingView.startTimeCi;
        endTime_ci = bindingView.endTimeCi;
        validTimes_ci = bindingView.validTimesCi;
        userPhoto_iv = bindingView.userPhotoIv;
        nickname_ci = bindingView.nicknameCi;
        userPhone_ci = bindingView.userPhoneCi;
        sendAgain_btn = bindingView.sendAgainBtn;
        delete_btn = bindingView.deleteBtn;
        // All three clickable views share Onclick, which dispatches on view id.
        bindingView.remarkLl.setOnClickListener(view -> Onclick(view));
        bindingView.sendAgainBtn.setOnClickListener(view -> Onclick(view));
        bindingView.deleteBtn.setOnClickListener(view -> Onclick(view));

        setContentView(bindingView.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();
        // initView dereferences this object at once, so the launching intent must carry the extra.
        weChatTempAuth = (WeChatTempAuth) getIntent().getSerializableExtra("weChatTempAuth");
        initView();
    }

    private void initView() {
        navigationBar.setCenterText(weChatTempAuth.getKeyName());
        remark_tv.setText(weChatTempAuth.getKeyName());
        phone_ci.setRightText(weChatTempAuth.getPhoneNo());
        // beginTime and vaildTime are in seconds and are converted to milliseconds for formatting:
        // a beginTime of 1,700,000,000 with vaildTime 7200 gives an end of 1,700,007,200 s, times
        // 1000.
        startTime_ci.setRightText(DateUtil.milliSecondToYmdHm(weChatTempAuth.getBeginTime() * 1000));
        endTime_ci.setRightText(DateUtil.milliSecondToYmdHm((weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime()) * 1000));
        // Mode 0 shows the single-use text formatted with 1; every other mode shows the no-limit
        // text.
        if (weChatTempAuth.getTemporaryMode() == 0) {
            validTimes_ci.setRightText(String.format(getString(R.string.auth_info_valid_times_value), 1));
        } else {
            validTimes_ci.setRightText(getString(R.string.no_limit_times));
        }

        // Looks up the creator by share id with user type 2; if no row exists the whole creator
        // section is hidden.
        TempAuthCreatorInfo tempAuthCreatorInfo = TempAuthCreatorInfoDao.selTempAuthCreatorInfoByDesTempIdAndUserType(weChatTempAuth.getDesShareId(), 2);
        if (tempAuthCreatorInfo != null) {
            Glide.with(context).load(tempAuthCreatorInfo.getUserPhoto())
                    .placeholder(R.drawable.avatar_default)
                    .into(userPhoto_iv);
            nickname_ci.setRightText(tempAuthCreatorInfo.getUserName());
            userPhone_ci.setRightText(tempAuthCreatorInfo.getPhoneNo());
        } else {
            creatorLl.setVisibility(View.GONE);
        }

        // The popup is built for the auth's own lock id and reused by every send-again.
        authWechatTempUnlockPopup = new AuthWechatTempUnlockPopup(this, weChatTempAuth.getDesLockId());
    }

    public void Onclick(View v) {
        switch (v.getId()) {
            case R.id.remark_ll:
                modifyRemark();
                break;
            case R.id.delete_btn:
                delete();
                break;
            case R.id.sendAgain_btn:
                sendAgain();
                break;
            default:
        }
    }

    /**
     * Opens an edit dialog prefilled with the current name; confirming calls onRightButtonClick1
     * through OnButtonClickListenerEt.
     */
    public void modifyRemark() {
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(getString(R.string.modify_remark_name));
        dialog.setEditText(weChatTempAuth.getKeyName());
        dialog.setRightButtonText(getString(R.string.confirm_modify));
        dialog.setOnButtonClickListenerEt(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    public void sendAgain() {
        phone = weChatTempAuth.getPhoneNo();
        startTime = DateUtil.milliSecondToYmdHm(weChatTempAuth.getBeginTime() * 1000);
        endTime = DateUtil.milliSecondToYmdHm((weChatTempAuth.getBeginTime() + weChatTempAuth.getVaildTime()) * 1000);
        // Uses the same rule as initView: mode 0 means one use.
        authOnce = weChatTempAuth.temporaryMode == 0;
        String qrCodeUrl = weChatTempAuth.getQrCodeUrl();
        // An empty URL only shows a toast, so no download or popup happens.
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            downloadQrCode(qrCodeUrl);
        } else {
            ToastUtil.showToast("qrCodeUrl is empty");
        }
    }

    /**
     * Only the right button acts, through onRightButtonClick; cancel falls to the empty
     * onLeftButtonClick.
     */
    public void delete() {
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(getString(R.string.confirm_to_delete));
        dialog.setLeftButtonText(getString(R.string.cancel));
        dialog.setRightButtonText(getString(R.string.delete));
        dialog.setRightTextColor(getResources().getColor(R.color.red_1));
        dialog.setOnButtonClickListener(this);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The remaining dialog callbacks need no action on this screen.
     */
    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick1(View view) {

    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onLeftButtonClick1(View view) {

    }

    @Override
    public void onRightButtonClick1(View view, String name) {
        // An empty name is rejected locally and no request is sent.
        if (StringUtil.isEmpty(name)) {
            Toast.makeText(context, R.string.name_empty_error, Toast.LENGTH_SHORT).show();
        } else {
            showDialogDelayed(null, getString(R.string.data_loading));
            AlvalixApi.appMiniProgramModifyKeyName(weChatTempAuth.getDesShareId(), name, this);
        }
    }

    @Override
    public void onRightButtonClick(View view) {
        // Sends the delete request by share id and records a tracking event when the command goes
        // out; a second event with the result is recorded in eventReturned.
        showDialogDelayed(null, getString(R.string.data_loading));
        AlvalixApi.appMiniProgramTempKeyDel(weChatTempAuth.getDesShareId(), this);
        trackCustomKVEvent("\u84dd\u7259\u9501\u5220\u9664\u5fae\u4fe1\u6388\u6743_\u53d1\u9001\u547d\u4ee4");
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        dismissDialog();
        if (TextUtils.equals("appMiniProgramModifyKeyName", baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                // On success the record is reread by share id rather than trusting the typed name;
                // if no record is found the screen closes.
                weChatTempAuth = WeChatTempAuthDao.selWeChatTempAuthByDesShareId(weChatTempAuth.getDesShareId());
                if (weChatTempAuth != null) {
                    remark_tv.setText(weChatTempAuth.getKeyName());
                } else {
                    finish();
                }
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramModifyKeyName(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if (TextUtils.equals("appMiniProgramTempKeyDel", baseEvent.getMethod())) {
            trackCustomKVEvent("\u84dd\u7259\u9501\u5220\u9664\u5fae\u4fe1\u6388\u6743_\u7ed3\u679c", baseEvent.getResult());
            // Result 0 and result 500002 both close the screen; every other result shows the
            // mapped error and keeps the screen open.
            if (baseEvent.getResult() == 0 || baseEvent.getResult() == 500002) {
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKeyDel(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    }

    /**
     * Shows the downloaded QR image in the popup with the values sendAgain captured; on failure it
     * dismisses the dialog and shows a toast.
     */
    private void downloadQrCode(String qrCodeUrl) {
        showDialogNow(getString(R.string.generating_auth_info));
        AlvalixApi.downloadBitmap(qrCodeUrl, new HttpsDownloadRequest.OnDownBitmapListener() {
            @Override
            public void onResponse(Bitmap response, int id) {
                dismissDialog();
                authWechatTempUnlockPopup.show(phone, startTime, endTime, authOnce, response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                dismissDialog();
                ToastUtil.showToast(R.string.auth_qrcode_download_failed);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }
        });
    }

}
