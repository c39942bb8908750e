/*
 * Shows a temporary lock password and its validity window, and lets the user copy it, share it, or
 * delete it from the lock. onCreate reads the password, times, lock id and key id from the
 * launching Intent into fields that every later method reads. The "from" extra switches between
 * the offline layout and the normal layout, and between the two share texts. Deletion goes through
 * three stages in order: the popup menu, then a confirmation dialog, then a BLE delete on the
 * lock, which must succeed before the server is told. The activity finishes with RESULT_OK only
 * after both the lock and the server have accepted the deletion.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivitySharePswAuthBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.popup.CustomPopWindow;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.TimeUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;

public class SharePSWAuthActivity extends BaseActivity {

    TextView pswTv1;
    TextView pswTv2;
    TextView pswTv3;
    TextView pswTv4;
    TextView pswTv5;
    TextView pswTv6;
    TextView pswStartTimeTv;
    TextView pswEndTimeTv;
    LinearLayout pswShareLl;
    LinearLayout pswSmsLl;
    LinearLayout pswCopyLl;
    NavigationBar nav;
    LinearLayout contentView;
    TextView passwordAtv;
    LinearLayout sixPswLl;
    /**
     * Resource text appended to the delete confirmation message in handleView.
     */
    private String formatKeyStr;

    private String password;
    private String desLockId;

    private DoorLockInfo mDoorLockInfo;
    private CustomPopWindow deletePop;
    private String from;
    private String mac;
    private String beginTime;
    private String endTime;
    private String keyId;
    /**
     * Starts as R.string.yici and fills the last slot of the non-offline share text; initView
     * swaps it for the offline source.
     */
    private String timesStr;
    TextView pswUseTipTv, pswTip;

    /**
     * Binds every view field and routes the three share rows to onClick; it must run before
     * initView, because the view fields stay null until then.
     */
    private void getContentView() {
        ActivitySharePswAuthBinding binding = ActivitySharePswAuthBinding.inflate(getLayoutInflater());
        pswTv1 = binding.pswTv1;
        pswTv2 = binding.pswTv2;
        pswTv3 = binding.pswTv3;
        pswTv4 = binding.pswTv4;
        pswTv5 = binding.pswTv5;
        pswTv6 = binding.pswTv6;
        pswStartTimeTv = binding.pswStartTimeTv;
        pswEndTimeTv = binding.pswEndTimeTv;
        pswShareLl = binding.pswShareLl;
        pswSmsLl = binding.pswSmsLl;
        pswCopyLl = binding.pswCopyLl;
        nav = binding.nav;
        contentView = binding.contentView;
        passwordAtv = binding.passwordAtv;
        sixPswLl = binding.sixPswLl;
        pswUseTipTv = binding.pswUseTipTv;
        pswTip = binding.pswTip;

        pswShareLl.setOnClickListener(v -> onClick(v));
        pswSmsLl.setOnClickListener(v -> onClick(v));
        pswCopyLl.setOnClickListener(v -> onClick(v));

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Only the exact value "OfflinePSw" selects the offline formatting, tip and share text;
        // any other value, including null, takes the default path.
        from = getIntent().getStringExtra("from");
        password = getIntent().getStringExtra("password");
        beginTime = getIntent().getStringExtra("beginTime");
        // The extra holds seconds and is converted to milliseconds before formatting, so
        // 1700000000 becomes 1700000000000. A missing or non-numeric extra makes parseLong throw,
        // and onCreate stops there.
        beginTime = TimeUtils.millis2String(Long.parseLong(beginTime) * 1000);
        endTime = getIntent().getStringExtra("endTime");
        endTime = TimeUtils.millis2String(Long.parseLong(endTime) * 1000);
        desLockId = getIntent().getStringExtra("desLockId");
        keyId = getIntent().getStringExtra("keyId");
        // Held for the BLE delete, which needs the lock id, activation count and auth data.
        mDoorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
        formatKeyStr = getString(R.string.author);
        timesStr = getString(R.string.yici);
        initView();
        initEvent();

    }

    private void initEvent() {
        nav.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                showPop();
            }
        });
    }

    /**
     * Builds the right-button popup and drops it below the navigation bar, aligned bottom-right.
     * The popup is kept in deletePop so the delete handler can close it.
     */
    private void showPop() {

        View view = LayoutInflater.from(this).inflate(R.layout.auth_pop, null);
        handleView(view);
        deletePop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(view)
                .size(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_anim)//设置动画
                .create()
                .showAsDropDown(nav, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);
    }

    private void handleView(View view) {
        TextView deleteTv = view.findViewById(R.id.delete_tv);
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first so the confirmation dialog does not appear on top of it.
                if (deletePop != null) {
                    deletePop.dissmiss();
                }
                DialogFragmentButton dialog = new DialogFragmentButton();
                dialog.setTitle(getString(R.string.delete));
                dialog.setContent(getString(R.string.delete_btn_dialog) + formatKeyStr);
                dialog.setLeftButtonText(getString(R.string.cancel));
                dialog.setRightButtonText(getString(R.string.delete));
                dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onRightButtonClick(View v) {
                        // Only the right button starts the deletion; cancel and center do nothing
                        // and simply let the dialog close.
                        doDelKeyBleMethod();
                    }

                    @Override
                    public void onLeftButtonClick(View v) {

                    }

                    @Override
                    public void onCenterButtonClick(View v) {

                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });

    }

    private void initView() {
        // The password appears as one text line rather than in the six separate digit boxes.
        sixPswLl.setVisibility(View.GONE);
        passwordAtv.setVisibility(View.VISIBLE);
        // The offline password is grouped with argument 4, any other with 3; both get a trailing
        // "#". getSharedText repeats the same choice so the shared text matches the screen.
        if (TextUtils.equals(from, "OfflinePSw")) {
            passwordAtv.setText(StringTool.formatPwd(password, 4) + "#");
        } else {
            passwordAtv.setText(StringTool.formatPwd(password, 3) + "#");
        }
        if (TextUtils.equals(from, "OfflinePSw")) {
            pswUseTipTv.setVisibility(View.VISIBLE);
            pswTip.setText(R.string.unlimit_in_time);
            timesStr = getString(R.string.user_mutily);
        }
        DoorLockInfo mDoorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
        // Runs after the offline branch, so for a version-2 lock this tip replaces
        // unlimit_in_time.
        if (mDoorLockInfo.getOfflinePasswordVer() == 2) {
            pswTip.setText(R.string.one_time_psw_tip2);
        }
        pswStartTimeTv.setText(beginTime);
        pswEndTimeTv.setText(endTime);
    }

    /**
     * Dispatches on view id; all three actions build the same text through getSharedText.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //copy
            case R.id.psw_copy_ll:
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip has a null label and holds the full share message, not only the
                // password.
                ClipData mc = ClipData.newPlainText(null, getSharedText());
                cm.setPrimaryClip(mc);
                ToastUtil.show(getString(R.string.already_copy_to_clipboard));
                break;
            case R.id.psw_share_ll:
                IntentUtil.shareMsg2(this, getSharedText());
                break;
            case R.id.psw_sms_ll:
                IntentUtil.shareMsg(this, getSharedText());
                break;
            default:
                break;
        }
    }

    /**
     * Builds the share message from the sender's display name plus the lock name, the formatted
     * password, and the begin and end times. Offline passwords use shared_text2 followed by the
     * usage tip. Other passwords use shared_text with timesStr as a fifth argument.
     */
    private String getSharedText() {
        UserInfo user = null;
        String user_name = "";
        // A cached user id of 0 means no signed-in user, so user_name stays empty and the sender
        // label starts with "-".
        if (UserIdCache.getUserId() != 0) {
            user = UserInfoDao.selUserInfoByUserId(UserIdCache.getUserId());
            if (user != null) {
                user_name = UserInfoUtil.getUserName(user);
            }
        }
        if (TextUtils.equals(from, "OfflinePSw")) {
            // The lock is looked up again by desLockId each time, so the name reflects the stored
            // record when the user shares.
            return getString(R.string.lanyasuo_temp_password_shared_text2,
                    user_name + "-" + DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId).getLockName(),
                    StringTool.formatPwd(password, 4) + "#",
                    beginTime,
                    endTime) +
                    getString(R.string.psw_use_tip);
        } else {
            return getString(R.string.lanyasuo_temp_password_shared_text,
                    user_name + "-" + DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId).getLockName(),
                    StringTool.formatPwd(password, 3) + "#",
                    beginTime,
                    endTime,
                    timesStr);
        }
    }

    /**
     * Captures contentView as an image and sends it to a WX chat session through the application's
     * shared API. Nothing is sent if the capture returns null.
     */
    private void wechatShare() {
        Bitmap bitmap = shotScreen(contentView);
        if (bitmap != null) {
            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The 120x120 thumbnail is scaled before the full bitmap is recycled, because it is
            // derived from that bitmap.
            Bitmap thumpBmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            bitmap.recycle();
            msg.thumbData = bmpToByteArray(thumpBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;
            AlvaLixApplication.getApi().sendReq(req);
        }
    }

    private Bitmap shotScreen(View view) {
        // The cached drawing is copied with createBitmap, so the returned bitmap survives
        // destroyDrawingCache.
        view.setDrawingCacheEnabled(true);
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return bmp;
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The bitmap is compressed before it is recycled, because the pixels must still be valid
        // at that point. The stream's bytes are read afterwards.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    private String buildTransaction(final String type) {
        // Appends the current millis to the type so that repeated requests get distinct
        // transaction ids, for example "img" becomes "img" followed by the timestamp; a null type
        // gives the timestamp alone.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Removes the password from the lock over BLE, then reports the removal to the server. The
     * loading dialog shown first is dismissed on every outcome: auth failure, BLE failure, BLE
     * rejection, or server reply.
     */
    public void doDelKeyBleMethod() {
        showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
        final DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
        // The delete action carries the raw password rather than the formatted one, together with
        // fixed mode and type codes.
        delLockKeyAction.setDeleteMode(2);
        delLockKeyAction.setCardNumOrPsw(password);

        delLockKeyAction.setDeleteKeyType(2);
        // Authentication is fetched asynchronously, and the action is only sent once onAuth
        // supplies the auth object; onAuthFail only shows the tip.
        AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                delLockKeyAction.setBaseAuthAction(blinkyAuthAction);
                HxjImplBleManage.getInstance(getApplicationContext()).delLockKey(delLockKeyAction, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        dismissDialog();
                        // Only a successful lock response reaches the server update. A rejected
                        // response shows a generic failure text, while a transport failure shows
                        // the exception message.
                        if (response.isSuccessful()) {
                            UpDateLockKeyParam param = new UpDateLockKeyParam.Builder()
                                    .setModifyType(3)
                                    .setKeyId(keyId)
                                    .setIsLocal(1)
                                    .build();
                            upDateKey(param);
                        } else {
                            ToastUtil.show(getString(R.string.app_del_password_faild));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        dismissDialog();
                        ToastUtil.show(throwable.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String tip, int resultCode) {
                dismissDialog();
                ToastUtil.show(tip);
            }
        });
    }

    /**
     * Sends the key change to the server. It finishes the screen only when the result is 0 and the
     * request's modify type is 3, which is the value doDelKeyBleMethod sets.
     */
    private void upDateKey(final UpDateLockKeyParam param) {
        AlvalixApi.appUpdateLockKey(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                // The loading dialog was already dismissed in the BLE callback, so this call runs
                // on a dialog that may already be closed.
                dismissDialog();
                if (event.getResult() == 0) {
                    if (param.getModifyType() == 3) {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    // A non-zero result turns the code and message into a toast; the activity
                    // stays open, and the lock has already removed the password.
                    ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
                }
            }
        });

    }

}
