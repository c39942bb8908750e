/*
 * Creates a mini-program temporary key on the server and, when the reply carries both a share id
 * and a QR code URL, stores a local record built from the request arguments plus those two values.
 * All six request arguments are kept in fields because the reply only adds the server-assigned
 * parts, so a new call before the reply overwrites them. Failures are wrapped into the same event
 * type by onException.
 */
package com.talrilia.smart.model.hsp;

import android.util.Log;

import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.AppMiniProgramTempKeyEvent;
import com.talrilia.smart.util.StringUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppMiniProgramTempKey extends BaseRequest {

    private final static String TAG = AppMiniProgramTempKey.class.getSimpleName();

    /**
     * Request arguments saved here so the local record can be built when the reply arrives.
     */
    private long beginTime;
    private long vaildTime;
    private int temporaryMode;
    private String desLockId;
    private String phoneNo;
    private String keyName;

    public void appMiniProgramTempKey(long beginTime, long vaildTime, int temporaryMode,
                                      String desLockId, String phoneNo, String keyName) {
        this.beginTime = beginTime;
        this.vaildTime = vaildTime;
        this.temporaryMode = temporaryMode;
        this.desLockId = desLockId;
        this.phoneNo = phoneNo;
        this.keyName = keyName;

        final Command cmd = CmdManage.appMiniProgramTempKey(beginTime, vaildTime, temporaryMode, desLockId, phoneNo, keyName);
        doRequestAsync(cmd);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventMainThread(AppMiniProgramTempKeyEvent event) {
        Log.d(TAG, "onEventMainThread()-event:" + event);

        if (needProcess(event)) {
            removeReSerial(event.getSerial());
            // The share id and QR URL are the only values taken from the reply; everything else in
            // the stored record comes from the saved request fields.
            String desShareId = event.getDesShareId();
            String qrCodeUrl = event.getQrCodeUrl();
            // A success code alone is not enough: an empty share id or QR URL skips the local
            // save, though the listener is still notified.
            if (event.getResult() == 0 && !StringUtil.isEmpty(desShareId) && !StringUtil.isEmpty(qrCodeUrl)) {
                WeChatTempAuth  weChatTempAuth = new WeChatTempAuth();
                weChatTempAuth.setBeginTime(beginTime);
                weChatTempAuth.setVaildTime(vaildTime);
                weChatTempAuth.setTemporaryMode(temporaryMode);
                weChatTempAuth.setDesLockId(desLockId);
                weChatTempAuth.setPhoneNo(phoneNo);
                weChatTempAuth.setKeyName(keyName);
                // Records created here are always stored with state 3.
                weChatTempAuth.setState(3);
                weChatTempAuth.setDesShareId(desShareId);
                weChatTempAuth.setQrCodeUrl(qrCodeUrl);

                WeChatTempAuthDao.updateWeChatTempAuth(weChatTempAuth);
            }
            returnListener(event);
        }
    }

    @Override
    protected final void onException(int exceptionType, int exceptionCode, String exceptionDesc) {
        AppMiniProgramTempKeyEvent event = new AppMiniProgramTempKeyEvent("appMiniProgramTempKey", exceptionType, exceptionCode, exceptionDesc);
        returnException(exceptionCode, event);
    }
}
