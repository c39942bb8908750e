/*
 * Shows one door-lock key and lets the user rename it, link a family member, change its password,
 * toggle its duress-alarm flag, replace its picture or delete it. The key arrives as a
 * ServerDoorLockKey intent extra. Child screens report back through onActivityResult, which
 * reloads the key from DoorLockKeyDao rather than reading returned data. Server calls are answered
 * in eventReturned, matched by method name. Delete and alarm toggle share one confirmation dialog,
 * told apart by whatDialog. The photo path runs camera or album, then square crop, then upload
 * token, then upload, then appModifyDoorLockKeyPic.
 */
package com.alvalix.smart.activity.keymanage;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.popup.PhotoSelectPopup;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.KeyUtil;
import com.alvalix.smart.util.PopupWindowUtil;
import com.alvalix.smart.util.SystemResource;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockKeyDao;
import com.talrilia.smart.dao.DoorLockKeyUserDao;
import com.talrilia.smart.enumration.HandleKeyType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.CommonUploadTokenEvent;
import com.talrilia.smart.model.bo.ServerDoorLockKey;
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
import java.io.Serializable;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class KeyInfoActivity extends BaseActivity implements View.OnClickListener, DialogFragmentButton.OnButtonClickListener, SwitchItem.OnSwitchListener, EventDataListener, SystemPermissionsHelper {
    /**
     * Request codes for the rename and family-link screens; onActivityResult matches them to
     * decide which parts of the key to reload.
     */
    private static final int REQUEST_CODE_NAME = 2;
    private static final int REQUEST_CODE_USER_RELA = 3;
    /**
     * One of these two values is stored in whatDialog when a dialog is shown. onRightButtonClick
     * treats DELETE as deletion and any other value as the alarm toggle.
     */
    private static int WHAT_DIALOG_DELETE = 1;
    private static int WHAT_DIALOG_MODIFY = 2;
    /**
     * Role read from the intent, -1 when absent; only role 1 can see the delete button and the
     * duress switch.
     */
    private int mRoleType = -1;
    private NavigationBar navigationBar;
    private ImageView keyType_iv;
    private CommonItem keyName_ci, keyNumber_ci, keyUserType_ci, modifyPassword_ci, relaUser_ci;
    private Button delete_btn;
    private SwitchItem xiechiAlarmKey_si;
    private TextView xiechiAlarmKey_tv;
    /**
     * Replaced by a fresh DAO read after child screens and alarm changes; if that read returns
     * null the screen closes.
     */
    private DoorLockKey doorLockKey;
    private DoorLockKeyUser doorLockKeyUser;
    /**
     * Rebuilt on every delete or switch action; onRightButtonClick reads the admin password from
     * its edit field.
     */
    private DialogFragmentButton dialogFragmentButton;
    private int whatDialog;
    private RelativeLayout keyInfoIcon_rl;
    private ImageView keyInfo_iv;

    // 照片模块
    private final int REQUEST_CODE_TAKE_PHOTO = 4;
    /**
     * Camera and album request codes; both lead into a crop step whose result returns under
     * request code 6709.
     */
    private final int REQUEST_CODE_PHOTO_ALBUM = 5;
    private final int REQUEST_CODE_CLIP_COMPLETE = 6;
    /**
     * The camera writes its picture to photoSaveDir/photoSaveName through imageUri. imageUri is
     * kept as a field so the camera result can hand the same file to the cropper.
     */
    private String photoSaveDir;
    private String photoSaveName;
    private Uri imageUri;
    /**
     * The cropper writes to photoClipDir/clipSaveName. clippath is the absolute path of that file,
     * built once the crop returns, and uploadPhoto reads it.
     */
    private String photoClipDir;
    private String clipSaveName;
    private String clippath;
    private UploadManager uploadManager;
    private PhotoSelectPopup photoSelectPopup;
    private ServerDoorLockKey serverDoorLockKey;
    /**
     * Intent flag, false when absent, so delete stays hidden unless the caller grants it.
     */
    private boolean canDeleteKey;
    private List<DeviceAction> deviceActions;
    /**
     * -1 when absent, which matches no lock type, so the non-Bluetooth branches apply.
     */
    private int lockType = -1;

    /**
     * Bluetooth address used both for BLE authentication on delete and for the Bluetooth
     * password-change screen.
     */
    private String mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_info);
        // The key must arrive as a ServerDoorLockKey holding a non-null DoorLockKey; otherwise the
        // screen is closed.
        Serializable serializable = getIntent().getSerializableExtra("serverDoorLockKey");
        if (serializable != null && serializable instanceof ServerDoorLockKey) {
            serverDoorLockKey = (ServerDoorLockKey) serializable;
            if (serverDoorLockKey.getDoorLockKey() != null) {
                doorLockKey = serverDoorLockKey.getDoorLockKey();
            } else {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        canDeleteKey = getIntent().getBooleanExtra("canDeleteKey", false);

        mRoleType = getIntent().getIntExtra("roleType", -1);
        lockType = getIntent().getIntExtra("lockType", -1);
        mac = getIntent().getStringExtra("mac");

        // Order matters: initView binds the views that initData writes into, and initEvent
        // attaches listeners to those same views.
        initView();
        initData();
        initEvent();
        initOther();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        keyType_iv = findViewById(R.id.keyType_iv);
        keyName_ci = findViewById(R.id.keyName_ci);
        keyNumber_ci = findViewById(R.id.keyNumber_ci);
        keyUserType_ci = findViewById(R.id.keyUserType_ci);
        relaUser_ci = findViewById(R.id.relaUser_ci);
        modifyPassword_ci = findViewById(R.id.modifyPassword_ci);
        delete_btn = findViewById(R.id.delete_btn);

        // 协迫钥匙
        xiechiAlarmKey_si = findViewById(R.id.xiechiAlarmKey_si);
        xiechiAlarmKey_tv = findViewById(R.id.xiechiAlarmKey_tv);

        keyInfoIcon_rl = findViewById(R.id.keyInfoIcon_rl);
        keyInfo_iv = findViewById(R.id.keyInfo_iv);
        // When PhoneUtil.isAegisConnectApp() is true, the picture row is hidden, so the photo flow
        // can't be reached from this screen.
        if (PhoneUtil.isAegisConnectApp()) {
            keyInfoIcon_rl.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // doorLockKeyUser may be null when no family member is linked; every later use checks it
        // first.
        doorLockKeyUser = serverDoorLockKey.getDoorLockKeyUser();
        deviceActions = DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(doorLockKey.getLockId(),
                AlvalixApi.getUserId());

        // The same name is shown in the title and in the name row, and both are refreshed together
        // after a rename.
        navigationBar.setCenterText(KeyUtil.getKeyName(context, doorLockKey));

        // 钥匙类型图片
        KeyUtil.setKeyTypeImg(keyType_iv, doorLockKey.getKeyType(), doorLockKey.getLockKeyId());
        keyName_ci.setRightText(KeyUtil.getKeyName(context, doorLockKey));
        // For key type 128 the name row stays read-only: it gets no click listener and its arrow
        // is hidden. The family row below follows the same rule.
        if (doorLockKey.getKeyType() != 128) {
            keyName_ci.setOnClickListener(this);
        } else {
            keyName_ci.setArrowGone();
        }

        // 钥匙编号
        keyNumber_ci.setRightText(doorLockKey.getLockKeyId() + "");
        keyNumber_ci.setArrowGone();

        // 钥匙用户类型
        KeyUtil.setKeyUserType(keyUserType_ci.getRightTextView(), doorLockKey.getKeyUserType());
        keyUserType_ci.setArrowGone();

        // 关联家人
        relaUser_ci.setRightText(KeyUtil.getRelaUserName(context, doorLockKeyUser));
        if (doorLockKey.getKeyType() != 128) {
            relaUser_ci.setOnClickListener(this);
        } else {
            relaUser_ci.setArrowGone();
        }

        //密码钥匙显示修改密码入口
        if (lockType == LockType.BLUE_TOOTH_LOCK.value()) {
            // The password-change row appears for key type 2 on every lock type; only the screen
            // it opens depends on lockType.
            if (doorLockKey.getKeyType() == 2) {
                modifyPassword_ci.setVisibility(View.VISIBLE);
            }
        } else {
            if (doorLockKey.getKeyType() == 2) {
                modifyPassword_ci.setVisibility(View.VISIBLE);
            }
        }

        if (lockType == LockType.BLUE_TOOTH_LOCK.value()) {
            // Delete needs the caller's canDeleteKey flag, role 1, and a key type other than 128.
            // Non-Bluetooth locks also exclude lock key id 899.
            if (canDeleteKey && mRoleType == 1 && doorLockKey.getKeyType() != 128) {
                delete_btn.setVisibility(View.VISIBLE);
            }
        } else {
            //普通用户是没有删除钥匙的权限的，所以在这里进行判断
            if (canDeleteKey && mRoleType == 1 && doorLockKey.getKeyType() != 128 && doorLockKey.getLockKeyId() != 899) {
                delete_btn.setVisibility(View.VISIBLE);
            }
        }

        // 显示协迫钥匙
        if (mRoleType == 1 && doorLockKey.getKeyType() != 128
                && doorLockKey.getKeyType() != 32 && lockType != LockType.BLUE_TOOTH_LOCK.value()) {
            // The duress switch appears only for role 1 on non-Bluetooth locks, and not for key
            // types 128 or 32. Its state is set from isAlarmKey through
            // refreshXiechiAlarmKeyStatus.
            xiechiAlarmKey_si.setVisibility(View.VISIBLE);
            xiechiAlarmKey_tv.setVisibility(View.VISIBLE);
            xiechiAlarmKey_si.setOnSwitchListener(this);
            refreshXiechiAlarmKeyStatus();
        }
        //亲情钥匙显示钥匙头像
        if (doorLockKeyUser != null && doorLockKeyUser.getUserRelation() != null)
            Glide.with(AlvaLixApplication.getAppContext()).load(
                    doorLockKeyUser.getUserRelation().getUserPhoto()).placeholder(
                    R.drawable.avatar_default).into(keyInfo_iv);
        else
            Glide.with(AlvaLixApplication.getAppContext()).load(
                    serverDoorLockKey.getDoorLockKey().getKeyPicUrl()).placeholder(
                    R.drawable.avatar_default).into(keyInfo_iv);

    }

    private void initEvent() {
        // The name and family rows get their listeners conditionally in initData; these three rows
        // are always clickable.
        modifyPassword_ci.setOnClickListener(this);
        delete_btn.setOnClickListener(this);
        keyInfoIcon_rl.setOnClickListener(this);
    }

    private void initOther() {
        // 照片模块初始化
        String cacheDir = SystemResource.getDiskCacheDir(AlvaLixApplication
                .getAppContext());
        // Both working folders sit under the disk cache directory and are created on first use, so
        // the camera and cropper can write into them.
        photoSaveDir = cacheDir + "/Alvalix/takePhoto/";
        File file = new File(photoSaveDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        photoClipDir = cacheDir + "/Alvalix/clip/";
        File clipFile = new File(photoClipDir);
        if (!clipFile.exists()) {
            clipFile.mkdirs();
        }
        uploadManager = new UploadManager();
        // The popup's three menu choices map to camera, album and full-size view of the key's
        // current picture.
        photoSelectPopup = new PhotoSelectPopup() {
            @Override
            public void takePhoto() {
                // The camera starts only from the permission callback's onResponse; onFailure does
                // nothing, so a refused permission aborts the step silently.
                KeyInfoActivity.this.requestCameraPermission(KeyInfoActivity.this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // The file name is a millisecond timestamp, and imageUri is stored in the
                        // field that the TAKE_PHOTO result case crops from. The FileProvider
                        // authority string must match a provider declared for it, or getUriForFile
                        // throws.
                        photoSaveName = System.currentTimeMillis() + ".png";
                        Intent takeIntent = new Intent("android.media.action.IMAGE_CAPTURE");

                        imageUri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(photoSaveDir,
                                photoSaveName));

                        takeIntent.putExtra("orientation", 0);
                        // With an output URI the camera writes the full image to that file. The
                        // TAKE_PHOTO result therefore uses imageUri and ignores the returned
                        // intent.
                        takeIntent.putExtra("output", imageUri);
                        startActivityForResult(takeIntent, REQUEST_CODE_TAKE_PHOTO);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
            }

            @Override
            public void album() {
                Intent albumIntent = new Intent(Intent.ACTION_GET_CONTENT);
                albumIntent.setType("image/*");
                // The album chooser opens only if some app can handle GET_CONTENT for images;
                // otherwise the tap does nothing.
                if (albumIntent.resolveActivity(getPackageManager()) != null) {
                    startActivityForResult(albumIntent, REQUEST_CODE_PHOTO_ALBUM);
                }
            }

            @Override
            public void lookPhoto() {
                PopupWindowUtil.showPhotoPop(KeyInfoActivity.this, keyInfo_iv, doorLockKey.getKeyPicUrl(), R.drawable.avatar_default);
            }
        };
    }

    /**
     * 刷新协迫钥匙开关状态
     */
    private void refreshXiechiAlarmKeyStatus() {
        // Any non-zero isAlarmKey counts as on, matching the toggle in onRightButtonClick, which
        // sends 0 for any non-zero value.
        if (doorLockKey.getIsAlarmKey() == 0) {
            xiechiAlarmKey_si.setChecked(false);
        } else {
            xiechiAlarmKey_si.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                // Bluetooth locks get no password field, because their deletion authenticates over
                // BLE instead of with the lock's admin password.
                whatDialog = WHAT_DIALOG_DELETE;
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.delete_key_title));
                if (lockType != LockType.BLUE_TOOTH_LOCK.value())
                    dialogFragmentButton.setEditHint(getString(R.string.doorlock_admin_password_hint));
                dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                dialogFragmentButton.setRightButtonText(getString(R.string.delete));
                dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(getSupportFragmentManager(), "");
                break;
            case R.id.keyName_ci:
                // The key is passed to the rename screen; on RESULT_OK the updated name is read
                // back from the DAO, not from the returned intent.
                Intent keyNameModify_i = new Intent(context, KeyNameActivity.class);
                keyNameModify_i.putExtra("doorLockKey", doorLockKey);
                startActivityForResult(keyNameModify_i, REQUEST_CODE_NAME);
                break;
            case R.id.modifyPassword_ci:
                // Bluetooth keys are identified to the edit screen by mac and lockKeyId, other
                // keys by lockId and lockKeyId. The screen starts without a result request, so
                // nothing here refreshes when it returns.
                if (lockType == LockType.BLUE_TOOTH_LOCK.value()) {
                    Intent intent = new Intent(context, TxAddOrModifyBleKeyActivity.class);
                    intent.putExtra("mac", mac);
                    intent.putExtra("modifyType", ModifyType.MODIFY.value());
                    intent.putExtra("lockKeyId", doorLockKey.getLockKeyId());
                    startActivity(intent);
                } else {
                    Intent keyModify_i = new Intent(context, AddOrModifyKeyActivity.class);
                    keyModify_i.putExtra("lockId", doorLockKey.getLockId());
                    keyModify_i.putExtra("modifyType", ModifyType.MODIFY.value());
                    keyModify_i.putExtra("lockKeyId", doorLockKey.getLockKeyId());
                    startActivity(keyModify_i);
                }
                break;
            case R.id.relaUser_ci:
                Intent keyRelaUserActivity_i = new Intent(context,
                        KeyRelaFamilyMemberActivity.class);
                // relaUserId is sent only when a member is already linked; lockId and keyId are
                // always sent.
                if (doorLockKeyUser != null && doorLockKeyUser.getUserRelation() != null) {
                    keyRelaUserActivity_i.putExtra("relaUserId", doorLockKeyUser.getUserRelation()
                            .getUserId());
                }
                keyRelaUserActivity_i.putExtra("lockId", doorLockKey.getLockId());
                keyRelaUserActivity_i.putExtra("keyId", doorLockKey.getKeyId());
                startActivityForResult(keyRelaUserActivity_i, REQUEST_CODE_USER_RELA);
                break;
            case R.id.keyInfoIcon_rl:
                // Tapping the picture only enlarges it when a family member's photo is shown or
                // the key type is 128. Any other key opens the photo menu, which can replace the
                // key's picture.
                if (doorLockKeyUser != null && doorLockKeyUser.getUserRelation() != null)
                    PopupWindowUtil.showPhotoPop(this, keyInfo_iv, doorLockKeyUser.getUserRelation().getUserPhoto(), R.drawable.avatar_default);
                else {
                    //此类钥匙只能放大查看头像
                    if (doorLockKey.getKeyType() == 128)
                        PopupWindowUtil.showPhotoPop(this, keyInfo_iv, doorLockKey.getKeyPicUrl(), R.drawable.avatar_default);
                    else //其他钥匙可拍照
                        if (photoSelectPopup != null) {
                        photoSelectPopup.showPopup(this);
                    }
                }
                break;

            default:
                break;
        }
    }

    // DialogFragmentButton 的监听
    @Override
    public void onLeftButtonClick(View view) {
    }

    @Override
    public void onCenterButtonClick(View view) {
    }

    @Override
    public void onRightButtonClick(View view) {
        // whatDialog was set by whichever action opened the dialog, either the delete button or
        // the duress switch.
        if (whatDialog == WHAT_DIALOG_DELETE) {
            trackCustomKVEvent("删除钥匙_发送命令");
            if (lockType == LockType.BLUE_TOOTH_LOCK.value()) {
                // If Bluetooth is off, openBT is called and no delete is sent; the user has to
                // confirm the dialog again once it is on.
                if (!BleUtil.isBleSupported(this)) {
                    Toast.makeText(context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                } else if (!BleUtil.isBTOpened(this)) {
                    BleUtil.openBT(this);
                } else {
                    // The progress dialog opens before authentication, and each callback path
                    // below (auth failure, delete response, delete failure) closes it.
                    showDialogNow();
                    AuthManager.auth(1, mac, new AuthManager.AuthAction() {
                        @Override
                        public void onAuth(BlinkyAuthAction action) {
                            // The delete command carries the session from the auth step plus the
                            // key's lock key id and key type. On success the screen closes, and
                            // otherwise StatusCode.parse turns the response code into a message.
                            DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
                            delLockKeyAction.setBaseAuthAction(action);
                            delLockKeyAction.setDeleteKeyID(doorLockKey.getLockKeyId());
                            delLockKeyAction.setDeleteMode(0);
                            delLockKeyAction.setDeleteKeyType(doorLockKey.getKeyType());
                            HxjImplBleManage.getInstance(getApplicationContext()).delLockKey(delLockKeyAction, new FunCallback() {
                                @Override
                                public void onResponse(Response response) {
                                    dismissDialog();
                                    if (response.isSuccessful()) {
                                        ToastUtil.showToast(R.string.operation_success);
                                        finish();
                                    } else {
                                        ToastUtil.show(StatusCode.parse(response.code(), context));
                                    }
                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    dismissDialog();
                                    ToastUtil.show(t.getMessage());
                                }
                            });
                        }

                        @Override
                        public void onAuthFail(String errorMsg, int code) {
                            dismissDialog();
                            ToastUtil.show(errorMsg);
                        }
                    });
                }
            } else {
                // An empty admin password stops here with a toast, before any request is sent.
                final String adminPassword = dialogFragmentButton.getEditText();
                if (StringUtil.isEmpty(adminPassword)) {
                    Toast.makeText(context, R.string.passwd_empty_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                final DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(doorLockKey.getLockId());
                // For a WiFi or NB lock, the command waits until WaitWakeupDialogFragment reports
                // the lock online. Other lock types, and locks with no DoorLockInfo row, send at
                // once behind a delayed progress dialog. Either way the result arrives in
                // eventReturned as appSetDoorLockContentKey.
                if (doorLockInfo != null && (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value())) {
                    showWaitDialog(doorLockKey.getLockId(), null,
                            new WaitWakeupDialogFragment.OnLockOnlineListener() {

                                @Override
                                public void onLockOnline() {
                                    showDialogNow(null, getString(R.string.deleting_key));
                                    AlvalixApi.appSetDoorLockKeyEnable(doorLockKey.getLockId(),
                                            doorLockKey.getKeyType(), adminPassword,
                                            doorLockKey.getLockKeyId(), HandleKeyType.DELETE,
                                            KeyInfoActivity.this);
                                }
                            });
                } else {
                    showDialogDelayed(null, getString(R.string.deleting_key));
                    AlvalixApi.appSetDoorLockKeyEnable(doorLockKey.getLockId(),
                            doorLockKey.getKeyType(), adminPassword, doorLockKey.getLockKeyId(),
                            HandleKeyType.DELETE, this);
                }
            }
        } else {
            trackCustomKVEvent("挟持报警钥匙_发送命令");
            // The switch's dialog sends the opposite of the stored flag: 0 sends 1, and any other
            // value sends 0. The stored key changes only after eventReturned reloads it on
            // success.
            if (doorLockKey.getIsAlarmKey() == 0) {
                AlvalixApi.appModifyDoorLockKey(doorLockKey.getKeyId(), 1, KeyInfoActivity.this);
            } else {
                AlvalixApi.appModifyDoorLockKey(doorLockKey.getKeyId(), 0, KeyInfoActivity.this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results, including a cancelled crop, are dropped, and the matching
        // steps below never run.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                showDialogNow();
                break;
            case REQUEST_CODE_NAME:
                // The key is reread by keyId so the title and name row show the saved name; if the
                // key is gone, the screen closes.
                doorLockKey = DoorLockKeyDao.selDoorLockKeyByKeyId(doorLockKey.getKeyId());
                if (doorLockKey != null) {
                    navigationBar.setCenterText(KeyUtil.getKeyName(context, doorLockKey));
                    keyName_ci.setRightText(KeyUtil.getKeyName(context, doorLockKey));
                } else {
                    finish();
                }
                break;
            case REQUEST_CODE_USER_RELA:
                doorLockKey = DoorLockKeyDao.selDoorLockKeyByKeyId(doorLockKey.getKeyId());
                if (doorLockKey != null) {
                    navigationBar.setCenterText(KeyUtil.getKeyName(context, doorLockKey));
                    keyName_ci.setRightText(KeyUtil.getKeyName(context, doorLockKey));
                } else {
                    finish();
                    // This break skips the family reload below, which would otherwise call
                    // getKeyId on a null key.
                    break;
                }
                // The link is reread from DoorLockKeyUserDao, and the avatar is reloaded by the
                // same priority as initData: the member's photo, else the key picture.
                doorLockKeyUser = DoorLockKeyUserDao
                        .selDoorLockKeyUserByKeyId(doorLockKey.getKeyId());
                relaUser_ci.setRightText(KeyUtil.getRelaUserName(context, doorLockKeyUser));
                //修改头像
                if (doorLockKeyUser != null && doorLockKeyUser.getUserRelation() != null)
                    Glide.with(AlvaLixApplication.getAppContext()).load(
                            doorLockKeyUser.getUserRelation().getUserPhoto()).placeholder(
                            R.drawable.avatar_default).into(keyInfo_iv);
                else
                    Glide.with(AlvaLixApplication.getAppContext()).load(
                            serverDoorLockKey.getDoorLockKey().getKeyPicUrl()).placeholder(
                            R.drawable.avatar_default).into(keyInfo_iv);
                break;
            case REQUEST_CODE_TAKE_PHOTO: {
                // Each crop gets a new timestamped clip name, which the 6709 case later uses to
                // find the output file.
                clipSaveName = "clip_" + System.currentTimeMillis() + ".png";//剪切后得到的新图片名
                Uri cropUri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(photoClipDir,
                        clipSaveName));
                if (imageUri == null || cropUri == null) {
                    ToastUtil.show(getString(R.string.take_photo_fail));
                    return;
                }
                Crop.of(imageUri, cropUri).asSquare().start(this);
            }
            break;
            case REQUEST_CODE_PHOTO_ALBUM: {
                if (data == null) {
                    return;
                }
                // This local imageUri shadows the field; an album pick leaves the camera's stored
                // URI untouched.
                Uri imageUri = data.getData();
                clipSaveName = "clip_" + System.currentTimeMillis() + ".png";
                Uri cropUri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(photoClipDir, clipSaveName));
                if (imageUri == null || cropUri == null) {
                    ToastUtil.show(getString(R.string.take_photo_fail));
                    return;
                }
                Crop.of(imageUri, cropUri).asSquare().start(this);
            }
            break;
            case Crop.REQUEST_CROP: {
                if (data == null) {
                    return;
                }
                // clippath is rebuilt from clipSaveName, which the camera or album case set before
                // launching the cropper.
                clippath = new File(photoClipDir, clipSaveName).getAbsolutePath();
                //调接口获取七牛UPTOKEN然后上传照片
                showDialogDelayed(getString(R.string.modifying_photo));
                // A cached upload token is reused. Without one, a token is requested first and the
                // upload resumes in eventReturned under commonUploadToken.
                if (StringUtil.isEmpty(Global.UPTOKEN)) {
                    AlvalixApi.commonUploadToken(KeyInfoActivity.this);
                } else {
                    uploadPhoto(Global.UPTOKEN);
                }
            }
            break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Every event closes the progress dialog first, including the untracked result of
        // appModifyDoorLockKeyPic sent from uploadPhoto.
        dismissDialog();
        if ("appSetDoorLockContentKey".equals(event.getMethod())) { // 有密码和卡片的钥匙的操作
            trackCustomKVEvent("删除钥匙_结果", event.getResult());
            // A result of 0 means the server removed the key, so it leaves the store and the screen
            // closes. Any other code is turned into a message by ErrorMessage.passwordAndcardKeyOperation.
            if (event.getResult() == 0) {
                DoorLockKeyDao.delDoorLockKeyByKeyId(doorLockKey.getKeyId());
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.passwordAndcardKeyOperation(event.getResult(),
                        event.getErrorMessage()));
            }
        } else if ("appModifyDoorLockKey".equals(event.getMethod())) { // 修改协迫钥匙
            if (event.getResult() == 0) {
                // The key is reread so the switch reflects the stored isAlarmKey and the picture
                // reloads from the key's URL.
                doorLockKey = DoorLockKeyDao.selDoorLockKeyByKeyId(doorLockKey.getKeyId());
                if (doorLockKey != null) {
                    trackCustomKVEvent("挟持报警钥匙_结果", event.getResult());
                    refreshXiechiAlarmKeyStatus();
                    //修改头像
                    Glide.with(AlvaLixApplication.getAppContext()).load(doorLockKey.getKeyPicUrl()).placeholder(R.drawable.avatar_default).into(keyInfo_iv);
                } else {
                    finish();
                }
            } else {
                ToastUtil.showToast(ErrorMessage.modifyDoorLockKey(event.getResult(),
                        event.getErrorMessage()));
            }
        } else if ("commonUploadToken".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                CommonUploadTokenEvent commonUploadTokenEvent = (CommonUploadTokenEvent) event;
                if (!StringUtil.isEmpty(commonUploadTokenEvent.getUptoken())) {
                    // The token is cached in Global.UPTOKEN so later uploads skip the request; an
                    // empty token or a non-zero result ends the flow with a toast.
                    Global.UPTOKEN = commonUploadTokenEvent.getUptoken();
                    uploadPhoto(commonUploadTokenEvent.getUptoken());
                } else {
                    dismissDialog();
                    Toast.makeText(context, R.string.obtain_uptoken_failed, Toast.LENGTH_SHORT).show();
                }
            } else {
                dismissDialog();
                Toast.makeText(context, R.string.obtain_uptoken_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onSwitch(View switchView) {
        // The switch doesn't change the flag itself; it only opens a confirmation dialog. The
        // warning text appears only when turning the alarm on, that is when isAlarm is 0.
        whatDialog = WHAT_DIALOG_MODIFY;
        int isAlarm = doorLockKey.getIsAlarmKey();
        dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.confirm_to_modify));
        if (isAlarm == 0) {
            dialogFragmentButton.setContent(getString(R.string.xiechi_alarm_tip));
        }

        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setRightButtonText(getString(R.string.confirm));
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void uploadPhoto(String uptoken) {
        trackCustomKVEvent("修改帐号头像_发送命令");
        // A random UUID names the uploaded object, and that name is sent to
        // appModifyDoorLockKeyPic once the upload returns status 200. The callback's key parameter
        // shadows this local but holds the name the upload used.
        String key = UUID.randomUUID().toString();
        uploadManager.put(clippath, key, uptoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.statusCode == 200) {
                    AlvalixApi.appModifyDoorLockKeyPic(doorLockKey.getKeyId(), key, KeyInfoActivity.this);
                } else {
                    dismissDialog();
                    Toast.makeText(context, R.string.uptoken_failed, Toast.LENGTH_SHORT).show();
                }
            }

        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            public void progress(String key, double percent) {

            }
        }, new UpCancellationSignal() {
            public boolean isCancelled() {
                return false;
            }
        }));
    }
}
