/*
 * Shows a temporary WeChat mini-program key for a lock and lets the user share, save or delete it.
 * onCreate reads the key's details from the Intent, fills the screen, and starts downloading the
 * QR image, whose result sets the bitmap field the action buttons check. Sharing and saving both
 * work from a screenshot of contentView, not from the downloaded bitmap alone. Deleting goes
 * through the navigation bar's popup and a confirmation dialog, then a server request that closes
 * the screen on success.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.byl.clipheadphoto.clip.ImageTools;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityShareXcxAuthBinding;
import com.alvalix.smart.popup.CustomPopWindow;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.ScreenUtils;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.https.HttpsDownloadRequest;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.PhoneUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.ByteArrayOutputStream;
import java.io.File;

import okhttp3.Call;

/**
 - 微信小程序的授权
 */
public class ShareXCXAuthActivity extends BaseActivity {

    /**
     * Start and end of validity, shown and shared exactly as received in the Intent, with no
     * parsing or formatting.
     */
    private String startTime;
    private String endTime;
    private String from;
    /**
     * 0 means the key unlocks once; any other value, including the -1 used when the extra is
     * missing, is treated as unlimited.
     */
    private int temporaryMode;
    /**
     * Sent to the server to delete the key, and also used as the file name of the saved image.
     */
    private String desShareId;
    private String desLockId;
    private String qrCodeUrl;
    private String phoneNumber;
    /**
     * Downloaded QR image; it stays null until the download succeeds, and the save button does
     * nothing while it is null.
     */
    private Bitmap bitmap;
    private static final int WECHAT_SHARE = 2;
    private static final int SAVE_TO_LOCAL = 1;
    /**
     * Held so the delete handler can dismiss the popup before opening its confirmation dialog.
     */
    private CustomPopWindow deletePop;
    /**
     * Appended to the delete dialog's message text.
     */
    private String formatKeyStr;
    private String lockName;

    ImageView QRcodeIv;
    TextView startTimeTv;
    TextView endTimeTv;
    TextView validTimesTv;
    ProgressBar QrCodePb;
    LinearLayout xcxShareLl;
    LinearLayout xcxFreezeLl;
    TextView reloadPicTv;
    NavigationBar nav;
    LinearLayout contentView;
    TextView lockNameTv;
    LinearLayout xcxShareMsg;

    /**
     * Binds the views and routes all four button clicks to onClick; it must run before initView,
     * which writes to these fields.
     */
    private void getContentView() {
        ActivityShareXcxAuthBinding binding = ActivityShareXcxAuthBinding.inflate(getLayoutInflater());
        QRcodeIv = binding.QRcodeIv;
        startTimeTv = binding.startTimeTv;
        endTimeTv = binding.endTimeTv;
        validTimesTv = binding.validTimesTv;
        xcxShareLl = binding.xcxShareLl;
        xcxFreezeLl = binding.xcxFreezeLl;
        QrCodePb = binding.QrCodePb;
        reloadPicTv = binding.reloadPicTv;
        nav = binding.nav;
        contentView = binding.contentView;
        lockNameTv = binding.lockNameTv;
        xcxShareMsg = binding.xcxShareMsg;

        xcxShareLl.setOnClickListener(view -> onClick(view));
        xcxFreezeLl.setOnClickListener(view -> onClick(view));
        reloadPicTv.setOnClickListener(view -> onClick(view));
        xcxShareMsg.setOnClickListener(view -> onClick(view));

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Missing string extras come back as null.
        from = getIntent().getStringExtra("from");
        qrCodeUrl = getIntent().getStringExtra("QRCode_url");
        phoneNumber = getIntent().getStringExtra("phone_number");
        startTime = getIntent().getStringExtra("start_time");
        endTime = getIntent().getStringExtra("end_time");
        temporaryMode = getIntent().getIntExtra("temporary_mode", -1);
        desLockId = getIntent().getStringExtra("desLock_Id");
        desShareId = getIntent().getStringExtra("desShareId");
        lockName = getIntent().getStringExtra("lockName");
        formatKeyStr = getString(R.string.author);

        // Text is filled and listeners are attached before the download starts, because the
        // download callbacks change the same views.
        initView();
        initEvent();
        downloadQrCode();
    }

    private void initView() {
        // When no lock name was passed, the layout's own text is kept.
        if (!TextUtils.isEmpty(lockName)) {
            lockNameTv.setText(lockName);
        }
        startTimeTv.setText(startTime);
        endTimeTv.setText(endTime);
        // For example, temporaryMode 0 shows the one-time text, while 3 or -1 shows the unlimited
        // text.
        validTimesTv.setText(
                getString(temporaryMode == 0 ? R.string.valid_time_can_unlock_one_time
                        : R.string.valid_time_can_unlock_no_limit_times));
    }

    private void initEvent() {
        nav.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View v) {
                showPop();
            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xcx_share_ll: // 分享到微信
                // A tap is ignored only while there is no bitmap and the image is hidden, which is
                // the case during loading or after a failed download.
                if (bitmap == null) {
                    if (QRcodeIv.getVisibility() == View.GONE) {
                        return;
                    }
                }
                wechatShare(null);
                break;
            case R.id.xcx_freeze_ll: // 保存到本地
                // In the build where downloadQrCode returns early, bitmap is never set, so this
                // save path never runs there.
                if(bitmap != null) {
                    saveToLocal(null);
                }
                break;
            case R.id.reloadPic_tv:
                downloadQrCode();
                break;
            case R.id.xcx_share_msg:
                shareMsg();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the popup anchored below the right side of the navigation bar and keeps it in
     * deletePop.
     */
    private void showPop() {
        // 加载弹出框的布局
        View contentView = LayoutInflater.from(this).inflate(R.layout.auth_pop, null);
        handleView(contentView);
        deletePop = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView).size(WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.popup_anim).create()
                .showAsDropDown(nav, 0, 0, Gravity.BOTTOM | Gravity.RIGHT);
    }

    private void handleView(View view) {
        // 删除按钮事件
        view.findViewById(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deletePop != null) {
                    deletePop.dissmiss();
                }
                DialogFragmentButton dialog = new DialogFragmentButton();
                dialog.setTitle(getString(R.string.delete));
                dialog.setContent(
                        getString(R.string.delete_btn_dialog) + formatKeyStr);
                dialog.setLeftButtonText(getString(R.string.cancel));
                dialog.setRightButtonText(getString(R.string.delete));
                dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View v) {
                    }

                    @Override
                    public void onCenterButtonClick(View v) {
                    }

                    @Override
                    public void onRightButtonClick(View v) {
                        doDelKeyBleMethod();
                    }
                });
                dialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Shows a loading dialog, then asks the server to delete the share; a result of 0 counts as
     * success and closes the screen.
     */
    private void doDelKeyBleMethod() {
        showDialogDelayed(null, getString(R.string.data_loading));
        AlvalixApi.appMiniProgramTempKeyDel(desShareId,
                new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        dismissDialog();
                        if (event.getResult() == 0) {
                            ToastUtil.show(getString(R.string.del_success));
                            // Only a caller that passed from = "xcxDetail" gets RESULT_OK back;
                            // other callers see the default result.
                            if (TextUtils.equals(ShareXCXAuthActivity.this.from, "xcxDetail")) {
                                setResult(RESULT_OK);
                            }
                            finish();
                        } else {
                            ToastUtil.show(ErrorMessage.getCommonToast(event));
                        }
                    }
                });
        // Logged as soon as the request is sent, before any result is known.
        trackCustomKVEvent("蓝牙锁删除微信授权_发送命令");
    }

    /**
     * Also serves as the reload button's handler, so it can run several times in a row.
     */
    private void downloadQrCode() {
        // In this build no network request is made: the image is just made visible.
        if (BuildTypeUtils.isFandanSmartAPP()) {
            QrCodePb.setVisibility(View.GONE);
            QRcodeIv.setVisibility(View.VISIBLE);
            return;
        }
        // Resets to the loading state, so the reload button is hidden while a retry is running.
        QrCodePb.setVisibility(View.VISIBLE);
        QRcodeIv.setVisibility(View.GONE);
        reloadPicTv.setVisibility(View.GONE);
        AlvalixApi.downloadBitmap(qrCodeUrl, new HttpsDownloadRequest.OnDownBitmapListener() {
            @Override
            public void onResponse(Bitmap result, int id) {
                QrCodePb.setVisibility(View.GONE);
                QRcodeIv.setVisibility(View.VISIBLE);
                bitmap = result;
                QRcodeIv.setImageBitmap(bitmap);
            }

            @Override
            public void inProgress(float progress, long total, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                QrCodePb.setVisibility(View.GONE);
                QRcodeIv.setVisibility(View.GONE);
                reloadPicTv.setVisibility(View.VISIBLE);
                ToastUtil.showToast(R.string.auth_qrcode_download_failed);
            }
        });
    }

    /**
     * Outside China, this saves a screenshot to the album and shares its content Uri; inside
     * China, it sends the screenshot straight to a WeChat chat.
     */
    private void wechatShare(Bitmap bitmap) {

        if (!PhoneUtil.isCN(this)){
            // desShareId is needed here because it becomes the saved file's name.
            if(desShareId != null){
                saveToLocal(new ComSuccessCallback<File>() {
                    @Override
                    public void onSuccess(File file) {
                        // The authority string must match a FileProvider declared for this app, or
                        // getUriForFile cannot build the Uri.
                        Uri uriForFile = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", file);
                        context.grantUriPermission(getPackageName(), uriForFile, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        IntentUtil.shareMsgPic(ShareXCXAuthActivity.this, uriForFile);
                    }
                });
            }
            return;
        }
        // The image that is sent is always a new capture of contentView, whatever argument was
        // passed in.
        bitmap = shotScreen(contentView);
        if (bitmap != null) {
            WXImageObject imgObj = new WXImageObject(bitmap);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            // The 120×120 thumbnail is turned into PNG bytes by bmpToByteArray, which then
            // recycles the scaled copy.
            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 120, 120, true);
            bitmap.recycle();
            msg.thumbData = bmpToByteArray(bmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img");
            req.message = msg;
            // WXSceneSession sends the message to a chat rather than posting it to the timeline.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            AlvaLixApplication.getApi().sendReq(req);
        }
    }

    /**
     * Saves a capture of the visible content, for example as "abc123.png" when desShareId is
     * "abc123"; the save button passes a null callback.
     */
    private void saveToLocal(ComSuccessCallback<File> callback) {
        ImageTools.savePhotoToAlbum(shotScreen(contentView), desShareId + ".png", callback);
    }

    private void shareMsg() {
        // name stays empty when no user id is cached (the id is 0) or no stored record matches it.
        String name = "";
        if (UserIdCache.getUserId() != 0) {
            UserInfo userInfo = UserInfoDao.selUserInfoByUserId(UserIdCache.getUserId());
            if (userInfo != null) {
                name = UserInfoUtil.getUserName(userInfo);
            }
        }

        String str;
        // Prefixes the lock name with the user name, for example "Ann" and "Gate" give "Ann-Gate".
        // Only the one-time template takes a fifth argument, the text for "once".
        if (temporaryMode == 0) {
            str = getString(R.string.share_xcx, name.concat("-" + (lockName == null ? "" : lockName)), startTime, endTime, getString(R.string.yici));
        } else {
            str = getString(R.string.share_xcx2, name.concat("-" + (lockName == null ? "" : lockName)), startTime, endTime);
        }

        IntentUtil.shareMsg(this, str);
    }

    /**
     * Inflates the share layout off screen and fills in the times, QR images and unlock-count
     * text. It then measures and lays the view out at the origin so that it has a size and can be
     * drawn.
     */
    private View generateView(Bitmap bitmap) {
        View view = LayoutInflater.from(this).inflate(R.layout.mini_program_code_to_share, null);
        ImageView QRCode = view.findViewById(R.id.iv);
        TextView startTimeTextView = view.findViewById(R.id.startTime_tv);
        TextView endTimeTextView = view.findViewById(R.id.endTime_tv);
        ImageView QRCode2 = view.findViewById(R.id.qr_iv);
        TextView unLockTimes = view.findViewById(R.id.unLockTimes_tv);

        if (bitmap != null) {
            QRCode.setImageBitmap(bitmap);
        }
        startTimeTextView.setText(String.format(getString(R.string.wechat_share_start_time), startTime));
        endTimeTextView.setText(String.format(getString(R.string.wechat_share_end_time), endTime));
        // The second QR image always takes the downloaded field bitmap, not the parameter.
        QRCode2.setImageBitmap(this.bitmap);
        if (temporaryMode == 0) {
            unLockTimes.setText(getString(R.string.valid_time_can_unlock_one_time));
        } else {
            unLockTimes.setText(getString(R.string.valid_time_can_unlock_no_limit_times));
        }

        view.measure(ScreenUtils.getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        return view;
    }

    /**
     * Makes a bitmap from the view's drawing cache and then destroys the cache; the view must
     * already be laid out for the cache to hold its content.
     */
    private Bitmap shotScreen(View v) {
        v.setDrawingCacheEnabled(true);
        Bitmap mBitmap = Bitmap.createBitmap(v.getDrawingCache());
        v.destroyDrawingCache();

        return mBitmap;
    }

    private byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are taken after compression, so recycling bmp first does not affect them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Makes a request id from the type plus the current time in milliseconds, for example "img"
     * followed by the millisecond count; a null type gives just the number.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

}
