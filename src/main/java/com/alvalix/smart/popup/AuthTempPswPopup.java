/*
 * Shows a temporary password just issued for a lock (layout popup_auth_temp_psw): the password in
 * groups of four, its start and end, how long it lasts and whether it opens once or any number of
 * times. The user can copy the share text, send it by SMS or to a WeChat chat, or close the popup.
 * The share text names the sender and the lock (found by its desLockId).
 */
package com.alvalix.smart.popup;

import android.app.Activity;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.databinding.PopupAuthTempPswBinding;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shows a freshly issued temporary lock password in a full-screen popup and lets the user pass it
 * on. show inflates the layout, fills every field and builds sharedText once, and onClick then
 * routes each button to copy, SMS or WeChat, all sending that same text. The sender and lock names
 * come from the local database and fall back to empty strings. show must run before any click,
 * since onClick and the share paths read binding and sharedText.
 */
public class AuthTempPswPopup extends CommonPopup implements View.OnClickListener {

    private final Activity activity;
    private final String desLockId;
    private PopupAuthTempPswBinding binding;
    private String sharedText;

    public AuthTempPswPopup(Activity activity, String desLockId) {
        this.activity = activity;
        this.desLockId = desLockId;
    }

    /**
     * @param validHours 有效时长(小时)
     * @param authOnce   true 只能开锁一次
     */
    public void show(String password, String startTime, String endTime, int validHours, boolean authOnce) {
        // A new binding is inflated on each show, so onClick compares clicked views against the
        // views of the latest call.
        binding = PopupAuthTempPswBinding.inflate(activity.getLayoutInflater());
        // timesStr feeds both the visible row and the share text, so the two always state the same
        // unlock count.
        String timesStr = activity.getString(authOnce ? R.string.valid_time_can_unlock_one_time
                : R.string.valid_time_can_unlock_no_limit_times);
        // The visible password passes 4 to formatPwd, while the share text below passes 3 and
        // appends "#", so the two layouts differ.
        binding.tempPswTv.setText(StringTool.formatPwd(password, 4));
        binding.startTimeTv.setText(String.format(activity.getString(R.string.wechat_share_start_time), startTime));
        binding.endTimeTv.setText(String.format(activity.getString(R.string.wechat_share_end_time), endTime));
        binding.validTv.setText(validHours + activity.getString(R.string.hour));
        binding.frequentTv.setText(timesStr);
        // The first argument joins sender and lock with "-"; when a lookup finds nothing that side
        // is empty, giving for example "-Front door" or "Alice-".
        sharedText = activity.getString(R.string.lanyasuo_temp_password_shared_text,
                senderName() + "-" + lockName(), StringTool.formatPwd(password, 3) + "#", startTime, endTime, timesStr);

        // cancelTv and the backdrop view v1 both fall into the else branch of onClick, so either
        // one only closes the popup.
        binding.copyTv.setOnClickListener(this);
        binding.sendToSmsTv.setOnClickListener(this);
        binding.shareToWechatTv.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.v1.setOnClickListener(this);
        show(binding.getRoot());
    }

    /**
     * A user id of 0 is treated as no logged-in user and returns an empty name without querying
     * the database.
     */
    private String senderName() {
        if (UserIdCache.getUserId() == 0) {
            return "";
        }
        UserInfo user = UserInfoDao.selUserInfoByUserId(UserIdCache.getUserId());
        return user == null ? "" : UserInfoUtil.getUserName(user);
    }

    private String lockName() {
        // The lock is looked up by the desLockId given to the constructor; an unknown id yields an
        // empty name.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
        return doorLockInfo == null ? "" : doorLockInfo.getLockName();
    }

    @Override
    public void onClick(View v) {
        // Copying leaves the popup open so the user can still send afterwards; every other branch
        // dismisses first.
        if (v == binding.copyTv) {
            IntentUtil.copyToClipboard(activity, sharedText);
        } else if (v == binding.sendToSmsTv) {
            dismiss();
            IntentUtil.shareMsg(activity, sharedText);
        } else if (v == binding.shareToWechatTv) {
            dismiss();
            shareToWechat();
        } else {
            dismiss();
        }
    }

    private void shareToWechat() {
        IWXAPI api = AlvaLixApplication.getApi();
        // Without a WeChat API object or an installed WeChat app, a toast is shown and nothing is
        // sent.
        if (api == null || !api.isWXAppInstalled()) {
            ToastUtil.show(activity.getString(R.string.no_share_chooser));
            return;
        }
        WXTextObject textObject = new WXTextObject();
        textObject.text = sharedText;
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = textObject;
        message.description = sharedText;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "text" prefix plus the current millisecond time gives each request its own
        // transaction id.
        req.transaction = "text" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends the text to a chat chosen in WeChat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
