/*
 * Shows the QR code of a WeChat mini-program key just issued for a lock (layout
 * popup_auth_wechat_temp_unlock), with a tip naming the phone number it was issued to. The user
 * can save the code to the gallery, send it to a WeChat chat, or close the popup.
 */
package com.alvalix.smart.popup;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.databinding.PopupAuthWechatTempUnlockBinding;
import com.alvalix.smart.util.CommonUtils;
import com.alvalix.smart.util.ToastUtil;
import com.byl.clipheadphoto.clip.ImageTools;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Displays the QR code of a WeChat mini-program key together with the phone number, validity
 * period and unlock-count tip, and offers saving the code to the gallery or sending it to a WeChat
 * chat. show stores the bitmap, which the save and share paths reuse later; both do nothing but
 * return or toast when it is null. Cancel, the backdrop v1 and any other click just dismiss.
 */
public class AuthWechatTempUnlockPopup extends CommonPopup implements View.OnClickListener {

    private final Activity activity;
    private final String desLockId;
    private PopupAuthWechatTempUnlockBinding binding;
    /**
     * Kept from show for saving and sharing; may be null, which both paths check.
     */
    private Bitmap qrCode;

    public AuthWechatTempUnlockPopup(Activity activity, String desLockId) {
        this.activity = activity;
        this.desLockId = desLockId;
    }

    public void show(String phone, String startTime, String endTime, boolean authOnce, Bitmap qrCode) {
        this.qrCode = qrCode;
        binding = PopupAuthWechatTempUnlockBinding.inflate(activity.getLayoutInflater());
        binding.qrIv.setImageBitmap(qrCode);
        String times = activity.getString(authOnce ? R.string.valid_time_can_unlock_one_time
                : R.string.valid_time_can_unlock_no_limit_times);
        // The tip has three lines: the hint with the phone number, "start - end", and the unlock
        // count.
        binding.authShareWechatTipTv.setText(activity.getString(R.string.author_wechat_verify_phone_hint)
                + " " + phone + "\n" + startTime + " - " + endTime + "\n" + times);
        binding.saveToLocalTv.setOnClickListener(this);
        binding.shareToWechatTv.setOnClickListener(this);
        binding.cancelTv.setOnClickListener(this);
        binding.v1.setOnClickListener(this);
        show(binding.getRoot());
    }

    @Override
    public void onClick(View v) {
        if (v == binding.saveToLocalTv) {
            if (qrCode != null) {
                // A mutable ARGB_8888 copy is saved so qrCode itself stays untouched; the file is
                // named from desLockId, an underscore and the current millisecond time, and the
                // toast runs in the save callback.
                ImageTools.savePhotoToAlbum(qrCode.copy(Bitmap.Config.ARGB_8888, true),
                        desLockId + "_" + System.currentTimeMillis() + ".png",
                        file -> ToastUtil.show(activity.getString(R.string.already_save_to_gallery)));
            }
        } else if (v == binding.shareToWechatTv) {
            // The popup closes before WeChat opens, so it is gone when the user returns.
            dismiss();
            shareToWechat();
        } else {
            dismiss();
        }
    }

    private void shareToWechat() {
        IWXAPI api = AlvaLixApplication.getApi();
        if (qrCode == null || api == null || !api.isWXAppInstalled()) {
            ToastUtil.show(activity.getString(R.string.no_share_chooser));
            return;
        }
        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = new WXImageObject(qrCode);
        // The thumbnail is the code scaled to 120 by 120 pixels and converted to bytes, separate
        // from the full image in mediaObject.
        message.thumbData = CommonUtils.bmpToByteArray(Bitmap.createScaledBitmap(qrCode, 120, 120, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The "img" prefix plus the current millisecond time gives each request its own
        // transaction id.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = message;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
