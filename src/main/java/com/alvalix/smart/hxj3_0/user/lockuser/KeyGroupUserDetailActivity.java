/*
 * Shows one key-group user of a door lock, with nickname, account and group picture read from
 * intent extras, and lets an allowed user rename the group or replace its picture. Renaming opens
 * LockUserSettingActivity under request 100 and shows the returned name. A new picture comes from
 * the camera or the album, is cropped square into the clip directory, then uploaded with Qiniu
 * using an upload token. The token is cached in Global.UPTOKEN and fetched first when empty. After
 * the upload, DataServer gets an update carrying the upload key; on success the returned picture
 * is stored and initView redraws the page. Pressing back hands the current name and picture to the
 * caller.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.hxj3_0.user.lockuser.dummy.DataServer;
import com.alvalix.smart.popup.PhotoSelectPopup;
import com.alvalix.smart.util.PopupWindowUtil;
import com.alvalix.smart.util.SystemResource;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.RoundAngleImageView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.CommonUploadTokenEvent;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.UUID;

import org.json.JSONObject;

public class KeyGroupUserDetailActivity extends BaseActivity implements View.OnClickListener, EventDataListener, SystemPermissionsHelper {
    private static final String TAG = "LockUserDetialInfoActiv";
    private CommonItem nickname_ci, account_ci, user_name_ci;
    private RoundAngleImageView userInfo_iv;
    /**
     * May be null; initView then hides the nickname and account rows, and lookPhoto shows only the
     * default avatar.
     */
    private HxjKeyGpUserInfo hxjKeyGpUserInfo;
    /**
     * Both default to 0 when the extras are missing and are passed on to the rename screen and the
     * update bean.
     */
    private int mLockID, mKeyGroupId;
    /**
     * The name is replaced by a non-empty rename result and the picture by a successful upload;
     * onBackPressed returns both values.
     */
    private String mKeyGroupName, mKeyGroupPic;
    /**
     * Built in initOther, after initView; onClick checks it for null before showing it.
     */
    private PhotoSelectPopup photoSelectPopup;
    // 拍照的照片的存储位置
    private String photoSaveDir, photoClipDir;
    // 拍照的照片存储名称
    private String photoSaveName, clipSaveName;
    //修改头像
    private final int REQUEST_CODE_TAKE_PHOTO = 0;
    private final int REQUEST_CODE_PHOTO_ALBUM = 1;
    /**
     * Content URI the camera writes into; the camera result reads it back as the crop source and
     * must find it non-null.
     */
    private Uri imageUri;
    private UploadManager uploadManager;
    /**
     * Absolute path of the cropped file, set when the crop result arrives and read by uploadPhoto.
     */
    private String clippath;
    private LinearLayout headerLayout;
    private ImageView ivRight;

    /**
     * Decides whether the rename row is clickable and, together with mHasAppAuth, whether the
     * picture can be changed.
     */
    private boolean mCanEditMessage;
    /**
     * Any non-zero value blocks picture editing even when mCanEditMessage is true.
     */
    private int mHasAppAuth = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_detial_info);
        // The extra keys here must match the ones the calling screen puts in its intent.
        mLockID = getIntent().getIntExtra("door_lock_id", 0);
        hxjKeyGpUserInfo = (HxjKeyGpUserInfo) getIntent().getSerializableExtra("user_info");
        mKeyGroupId = getIntent().getIntExtra("key_group_id", 0);
        mHasAppAuth = getIntent().getIntExtra("mHasAppAuth", 0);
        mKeyGroupPic = getIntent().getStringExtra("key_group_pic");
        mKeyGroupName = getIntent().getStringExtra("key_group_name");
        mCanEditMessage = getIntent().getBooleanExtra("can_edit_message", false);
        initView();
        initEvent();
        initOther();
    }

    /**
     * 初始化其他
     */
    private void initOther() {
        // Camera shots go to takePhoto and cropped results to clip, both under the disk cache
        // directory.
        String diskCacheDir = SystemResource.getDiskCacheDir(AlvaLixApplication.getAppContext());
        photoSaveDir = diskCacheDir + "/takePhoto/";
        File saveDir = new File(photoSaveDir);
        if (!saveDir.exists()) { // 若目录不存在就创建
            saveDir.mkdirs();
        }
        photoClipDir = diskCacheDir + "/clip/";
        File clipDir = new File(photoClipDir);
        if (!clipDir.exists()) { // 若目录不存在就创建
            clipDir.mkdirs();
        }
        // Created once here and reused by every uploadPhoto call.
        uploadManager = new UploadManager();
        photoSelectPopup = new PhotoSelectPopup() {
            @Override
            public void takePhoto() {
                // Runs only after camera permission is granted; each shot gets a file name built
                // from the current millisecond time, so earlier shots are not overwritten.
                requestCameraPermission(KeyGroupUserDetailActivity.this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        photoSaveName = System.currentTimeMillis() + ".png";
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        imageUri = null;
                        // FileProvider hands the camera a content URI instead of a file path; the
                        // authority string must name the provider the app declares.
                        imageUri = FileProvider.getUriForFile(KeyGroupUserDetailActivity.this.context, "com.alvalix.smart.fileprovider", new File(photoSaveDir, photoSaveName));
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.putExtra("orientation", 0);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {

                    }
                });
            }

            @Override
            public void album() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                // 判断系统中是否有处理该 Intent 的 Activity
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
                }
            }

            @Override
            public void lookPhoto() {

                // Shows the user's own photo from hxjKeyGpUserInfo, not the group picture in
                // mKeyGroupPic.
                if (hxjKeyGpUserInfo != null) {
                    PopupWindowUtil.showPhotoPop(KeyGroupUserDetailActivity.this, headerLayout, hxjKeyGpUserInfo.getUserPhoto(), R.drawable.avatar_default);
                } else {
                    PopupWindowUtil.showPhotoPop(KeyGroupUserDetailActivity.this, headerLayout, null, R.drawable.avatar_default);
                }
            }
        };
    }

    private void initView() {
        headerLayout = findViewById(R.id.header_layout);
        ivRight = findViewById(R.id.iv_right);
        // In this app variant the picture header is hidden whatever the edit rights.
        if (PhoneUtil.isAegisConnectApp()) {
            headerLayout.setVisibility(View.GONE);
        }
        // Picture editing needs can_edit_message true and mHasAppAuth 0; for example, true with
        // mHasAppAuth 1 hides the arrow and makes the header unclickable.
        if (!mCanEditMessage || mHasAppAuth != 0) {
            ivRight.setVisibility(View.GONE);
            headerLayout.setClickable(false);
        } else {
            ivRight.setVisibility(View.VISIBLE);
            headerLayout.setOnClickListener(this);
            headerLayout.setClickable(true);
        }

        userInfo_iv = findViewById(R.id.userInfo_iv);
        nickname_ci = findViewById(R.id.nickname_ci);
        nickname_ci.setArrowGone();
        account_ci = findViewById(R.id.account_ci);
        account_ci.setArrowGone();
        user_name_ci = findViewById(R.id.user_name_ci);
        user_name_ci.setRightText(mKeyGroupName);
        // Only an editor gets the click listener; everyone else sees the row without an arrow.
        if (mCanEditMessage) {
            user_name_ci.setOnClickListener(this);
        } else {
            user_name_ci.setArrowGone();
        }

        if (hxjKeyGpUserInfo != null) {
            // The account row prefers the phone number, then the email, and is hidden when both
            // are null.
            if (hxjKeyGpUserInfo.getPhoneNo() != null) {
                account_ci.setRightText(hxjKeyGpUserInfo.getPhoneNo());
            } else if (hxjKeyGpUserInfo.getEmail() != null) {
                account_ci.setRightText(hxjKeyGpUserInfo.getEmail());
            } else {
                account_ci.setVisibility(View.GONE);
            }
            nickname_ci.setRightText(hxjKeyGpUserInfo.getUserName());

        } else {
            nickname_ci.setVisibility(View.GONE);
            account_ci.setVisibility(View.GONE);
        }


        // A null or failing picture address falls back to the default avatar; initView runs again
        // after an upload so the new picture is loaded.
        Glide.with(context).load(mKeyGroupPic).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(userInfo_iv);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void initEvent() {

    }

    @Override
    public void onClick(View v) {
        // header_layout only gets this listener when editing is allowed, so the first case is
        // reached only by editors.
        switch (v.getId()) {
            case R.id.header_layout:
                if (photoSelectPopup != null) {
                    photoSelectPopup.showPopup(this);
                }
                break;
            case R.id.user_name_ci:
                Intent intent = new Intent(context, LockUserSettingActivity.class);
                intent.putExtra("lock_id", mLockID);
                intent.putExtra("key_group_id", mKeyGroupId);
                intent.putExtra("key_group_name", mKeyGroupName);
                // Request code 100 is handled in onActivityResult, which shows the new name.
                startActivityForResult(intent, 100);
                break;
        }
    }


    @Override
    public void eventReturned(BaseEvent response) {
        dismissDialog();
        // Only the delete-user reply is handled: result 0 closes the page, any other result shows
        // the ErrorMessage text.
        if ("appDellDoorLockUser".equals(response.getMethod())) {
            if (response.getResult() == 0) {
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.delDoorLockUser(response.getResult(), response.getErrorMessage()));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Always reports RESULT_OK with the current values, even when nothing changed, so the
        // caller can refresh without checking.
        Intent intent = new Intent();
        intent.putExtra("key_group_name", mKeyGroupName);
        intent.putExtra("key_group_pic", mKeyGroupPic);
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results return here, before the switch and before super.onActivityResult.
        if (resultCode != Activity.RESULT_OK) { // 返回的结果不成功就终止
            return;
        }
        switch (requestCode) {

            case REQUEST_CODE_TAKE_PHOTO:
                // The clip name is kept in a field because the crop result later rebuilds clippath
                // from photoClipDir and clipSaveName.
                clipSaveName = "clip_" + System.currentTimeMillis() + ".png";
                Uri okuri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(photoClipDir, clipSaveName));
                // The camera result's intent is not used because the photo was already written to
                // imageUri.
                if (imageUri != null && okuri != null) {
                    Crop.of(imageUri, okuri).asSquare().start(this);
                } else {
                    ToastUtil.show(getString(R.string.take_photo_fail));
                    return;
                }
                break;

            case REQUEST_CODE_PHOTO_ALBUM:
                // The album result must carry the picked image's URI in its data.
                if (data == null) {
                    return;
                }
                Uri pickuri = data.getData();
                clipSaveName = "clip_" + System.currentTimeMillis() + ".png";
                Uri outuri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(photoClipDir, clipSaveName));
                if (pickuri != null && outuri != null) {
                    Crop.of(pickuri, outuri).asSquare().start(this);
                } else {
                    ToastUtil.show(getString(R.string.take_photo_fail));
                    return;
                }
                break;
            // By this point the cropped image is in photoClipDir under the clipSaveName chosen
            // before the crop started.
            case Crop.REQUEST_CROP:
                if (data == null) {
                    return;
                }
                clippath = new File(photoClipDir, clipSaveName).getAbsolutePath();
                showDialogDelayed(null, getString(R.string.modifying_photo));
                // With no cached token, one is fetched first; a non-zero result or an empty token
                // closes the dialog and shows a toast, and a good token is cached and used at
                // once.
                if (StringUtil.isEmpty(Global.UPTOKEN)) {
                    AlvalixApi.commonUploadToken(new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent response) {
                            if (response.getResult() == 0) {
                                CommonUploadTokenEvent event = (CommonUploadTokenEvent) response;
                                if (StringUtil.isEmpty(event.getUptoken())) {
                                    dismissDialog();
                                    Toast.makeText(context, R.string.obtain_uptoken_failed, Toast.LENGTH_SHORT).show();
                                } else {
                                    Global.UPTOKEN = event.getUptoken();
                                    uploadPhoto(event.getUptoken());
                                }
                            } else {
                                dismissDialog();
                                Toast.makeText(context, R.string.obtain_uptoken_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    uploadPhoto(Global.UPTOKEN);
                }
                break;
            // Only a non-empty returned name replaces mKeyGroupName; the row is refreshed from the
            // field either way.
            case 100:
                if (data != null && !StringUtil.isEmpty(data.getStringExtra("key_group_name"))) {
                    mKeyGroupName = data.getStringExtra("key_group_name");
                }
                user_name_ci.setRightText(mKeyGroupName);
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadPhoto(String upToken) {
        trackCustomKVEvent("修改帐号头像_发送命令");
        // A random UUID is the object key, and that key, not a full address, is what the update
        // bean sends as the picture.
        String key = UUID.randomUUID().toString();
        uploadManager.put(clippath, key, upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info,
                                         JSONObject res) {
                        // Only HTTP 200 counts as a finished upload; any other status closes the
                        // dialog and shows the upload-failed toast.
                        if (info.statusCode == 200) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            Log.e("111", "complete: " + key);

                            // The listener is registered before the update is sent, so the reply
                            // reaches it; on success the returned picture replaces mKeyGroupPic
                            // and initView reloads it.
                            DataServer.getInstance(KeyGroupUserDetailActivity.this).setOnUpdateGroupDataListener(new DataServer.OnModifyGroupDataListener() {
                                @Override
                                public void onModifyGroupInfoReturn(int errorCode, boolean success, KeyGroupInfo mKeyGroupInfo) {
                                    //更新本地数据
                                    dismissDialog();
                                    if (success) {
                                        mKeyGroupPic = mKeyGroupInfo.getKeyGroupPic();
                                        initView();
                                    } else {
                                        Toast.makeText(context, R.string.uptoken_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                            // The bean repeats the current group name, so the update changes the
                            // picture without changing the name.
                            AppUpdateKeyGroupBean bean = new AppUpdateKeyGroupBean();
                            bean.setLockId(mLockID);
                            bean.setKeyGroupId(mKeyGroupId);
                            bean.setKeyGroupName(mKeyGroupName);
                            bean.setKeyGroupPic(key);
                            bean.setModifyType(2);
                            DataServer.getInstance(KeyGroupUserDetailActivity.this).AddOrUpDataGroupLockInfo(bean);
                        } else {
                            dismissDialog();
                            Toast.makeText(context, R.string.uptoken_failed, Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                            }
                        }, new UpCancellationSignal() {
                    public boolean isCancelled() {
                        return false;
                    }
                }));
    }
}
