/*
 * Collects a remark and a phone number for the lock named by the "desLockId" extra, then requests
 * a temporary mini-program key. The key lasts two hours and starts at the top of the current hour.
 * The navigation bar's right button validates the form and sends the request. The reply comes back
 * through eventReturned, which builds a WeChatTempAuth and hands it to WechatTempPswInfoActivity.
 * That object combines the returned share id and QR code URL with the values stored when the
 * request was sent. Because beginTime, vaildTime, phoneNo and keyName are shared between the
 * request and the reply handler, they must be set before the API call goes out.
 */
package com.alvalix.smart.activity.bluetooth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityBusinessAuthBinding;
import com.alvalix.smart.popup.AuthWechatTempUnlockPopup;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.event.AppMiniProgramTempKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.https.HttpsDownloadRequest;

import java.util.Calendar;

import okhttp3.Call;

public class BusinessAuthWechatActivity extends BaseActivity implements NavigationBar.OnRightClickListener, EventDataListener {

    NavigationBar navigationBar;
    EditTextWithCompound phoneEt;
    EditTextWithCompound remarkEt;

    /**
     * Lock id from the launching intent; it is passed to the popup and to the API, and copied into
     * the created auth.
     */
    private String desLockId;

    /**
     * Key start in seconds, derived from currentMillis in onRightClick.
     */
    private long beginTime;
    /**
     * Key lifetime in seconds; onRightClick always sets it to 7200 before sending.
     */
    private int vaildTime;
    /**
     * The same hour start in milliseconds, kept so downloadQrCode can format start and end times.
     */
    private long currentMillis;
    private String phoneNo;
    private String keyName;

    private AuthWechatTempUnlockPopup authWechatTempUnlockPopup;

    /**
     * Inflates through view binding, caches the three views the activity uses and sets the root as
     * content; onCreate must call it before touching navigationBar.
     */
    private void getContentView() {
        ActivityBusinessAuthBinding bindingView = ActivityBusinessAuthBinding.inflate(getLayoutInflater());

        navigationBar = bindingView.navigationBar2;
        remarkEt = bindingView.remarkEt;
        phoneEt = bindingView.phoneEt;
        setContentView(bindingView.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();
        desLockId = getIntent().getStringExtra("desLockId");

        // One popup is built per screen with the lock id and reused for every QR display.
        authWechatTempUnlockPopup = new AuthWechatTempUnlockPopup(this, desLockId);
        navigationBar.setOnRightClickListener(this);
    }

    @Override
    public void onRightClick(View view) {
        // Checks run in order: remark, empty phone, phone format; the first failure shows its
        // toast and returns, so no request is sent.
        if (TextUtils.isEmpty(remarkEt.getText().toString())) {
            ToastUtil.showToast(R.string.auth_remark_empty);
            return;
        } else if (TextUtils.isEmpty(phoneEt.getText().toString())) {
            ToastUtil.showToast(R.string.phone_number_hint);
            return;
        } else if (!StringTool.isPhone(phoneEt.getText().toString())) {
            ToastUtil.showToast(R.string.phone_format_error);
            return;
        }

        // Start time is the beginning of the current hour
        Calendar calendar = Calendar.getInstance();
        // Keeps the date and hour and zeroes minute and second, so 14:37:12 becomes 14:00:00; the
        // millisecond field is left as is, and the division by 1000 below drops it from beginTime.
        calendar.set(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE),
                calendar.get(Calendar.HOUR_OF_DAY),
                0,
                0);
        currentMillis = calendar.getTimeInMillis();

        // The dialog stays up until eventReturned dismisses it.
        showDialogNow(getString(R.string.authoring));

        beginTime = currentMillis / 1000;
        // 2 × 60 × 60 = 7200 seconds, i.e. two hours.
        vaildTime = 2 * 60 * 60;
        phoneNo = phoneEt.getText().toString();
        keyName = remarkEt.getText().toString();

        // The 0 argument matches the temporary mode 0 recorded on success; the reply is delivered
        // to eventReturned because this activity is the listener.
        AlvalixApi.appMiniProgramTempKey(beginTime, vaildTime, 0, desLockId, phoneNo,
                keyName, this);
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Dismisses the progress dialog for every event, before checking which method it answers.
        dismissDialog();
        if (TextUtils.equals("appMiniProgramTempKey", baseEvent.getMethod())) {
            AppMiniProgramTempKeyEvent event = (AppMiniProgramTempKeyEvent) baseEvent;
            // Success needs both result 0 and a non-empty QR URL; any other combination shows the
            // mapped error toast and keeps the form open.
            if (baseEvent.getResult() == 0 && !TextUtils.isEmpty(event.getQrCodeUrl())) {
                WeChatTempAuth weChatTempAuth = new WeChatTempAuth();
                weChatTempAuth.setBeginTime(beginTime);
                weChatTempAuth.setVaildTime(vaildTime);
                weChatTempAuth.setTemporaryMode(0);
                weChatTempAuth.setPhoneNo(phoneNo);
                weChatTempAuth.setDesLockId(desLockId);
                weChatTempAuth.setDesShareId(event.getDesShareId());
                weChatTempAuth.setKeyName(keyName);
                weChatTempAuth.setQrCodeUrl(event.getQrCodeUrl());
                Intent intent = new Intent(this, WechatTempPswInfoActivity.class);
                intent.putExtra("weChatTempAuth", weChatTempAuth);
                startActivity(intent);
                // Removing the form from the back stack means leaving the details screen does not
                // return to it.
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKey(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    }

    /**
     * Downloads the QR bitmap and shows it in the popup with the phone, the start and the end
     * time. The end is currentMillis + 7,200,000 ms, and true is passed as the flag. It relies on
     * currentMillis having been set by onRightClick.
     */
    private void downloadQrCode(String qrCodeUrl) {
        showDialogNow(getString(R.string.generating_auth_info));
        AlvalixApi.downloadBitmap(qrCodeUrl, new HttpsDownloadRequest.OnDownBitmapListener() {
            @Override
            public void onResponse(Bitmap response, int id) {
                dismissDialog();
                // Focus is cleared from both fields before the popup shows.
                remarkEt.clearFocus();
                phoneEt.clearFocus();
                authWechatTempUnlockPopup.show(phoneEt.getText().toString(),
                        DateUtil.milliSecondToYmdHm(currentMillis),
                        DateUtil.milliSecondToYmdHm(currentMillis + 60 * 60 * 2 * 1000),
                        true,
                        response);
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
