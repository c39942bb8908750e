/*
 * Settings screen for one camera, built from the CameraInfo passed in the intent. initView fills
 * the rows from that object and the local DAOs, and uses getIsOwner to decide which rows are
 * clickable or hidden. Owners may rename, relink a lock, manage users and open the SD card status;
 * other users get read-only rows and an unbind button. Rename and lock linking report back through
 * onActivityResult, which rereads the DAOs to refresh those rows. The bottom button opens a
 * confirm dialog whose right button calls appCameraDel for owners or appCameraNoFollow for others,
 * and eventReturned closes the screen on success.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZStorageStatus;

import java.util.List;

/**
 * @ClassName: YsCameraSettingActivity
 * @Description: 摄像头设置
 */
public class YsCameraSettingActivity extends BaseActivity implements View.OnClickListener, EventDataListener, DialogFragmentButton.OnButtonClickListener {

    /**
     * Request codes that onActivityResult matches to decide which row to refresh.
     */
    private static final int REQUEST_CODE_DEVICE_NAME = 0;
    private static final int REQUEST_CODE_YS_CAMERA_RELA_DOOR_LOCK = 1;

    private String version;
    private CommonItem deviceName_ci, relatedLock_ci, deviceAuthority_ci, deviceUserManage_ci,
            deviceSerial_ci, deviceVersion_ci, sdCardStatus_ci, screenOverturn_ci;
    private Button deleteCamera_btn;

    /**
     * Replaced by a fresh DAO read after a rename. getIsOwner on it decides both the visible rows
     * and the delete action.
     */
    private CameraInfo cameraInfo;

    /**
     * Defaults to 1 when the launching intent has no cameraNo extra.
     */
    private int cameraNo;// 控制摄像头翻转需要此参数

    /**
     * Null or empty means no linked lock, and a non-owner then does not see the lock row.
     * onActivityResult sets it to "" when the link is gone.
     */
    private String relaDesLockId; // 关联门锁的联盟锁序列号

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_camera_setting);
        Intent intent = getIntent();
        cameraInfo = (CameraInfo) intent.getSerializableExtra("cameraInfo");
        cameraNo = intent.getIntExtra("cameraNo", 1);
        // Shown in the version row, which has no click handler.
        version = intent.getStringExtra("version");
        initView();
    }

    private void initView() {
        deviceName_ci = findViewById(R.id.deviceName_ci);
        deviceName_ci.setRightText(cameraInfo.getCameraName());

        relatedLock_ci = findViewById(R.id.relatedLock_ci);
        deviceAuthority_ci = findViewById(R.id.deviceAuthority_ci);

        // The lock name comes from two lookups: the binding found by camera key gives a desLockId,
        // and that id finds the DoorLockInfo. If either is missing the row shows "not set" and
        // relaDesLockId stays null.
        DoorLockBindedDevice cameraBindedLock = DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(cameraInfo.getCameraKey());
        if (cameraBindedLock != null) { // 存在关联门锁
            DoorLockInfo relaDoorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(cameraBindedLock.getDesLockId());
            if (relaDoorLockInfo != null) {
                relatedLock_ci.setRightText(LockUtil.getLockName(context, relaDoorLockInfo));
                relaDesLockId = relaDoorLockInfo.getDesLockId();
            } else {
                relatedLock_ci.setRightText(R.string.not_setted);
            }
        } else {
            relatedLock_ci.setRightText(R.string.not_setted);
        }

        deviceUserManage_ci = findViewById(R.id.deviceUserManage_ci);

        deviceSerial_ci = findViewById(R.id.deviceSerial_ci);
        deviceSerial_ci.setRightText(cameraInfo.getCameraSeq());
        // The serial and version rows are info only: the arrow is hidden and no click listener is
        // set.
        deviceSerial_ci.setArrowGone();
        deviceVersion_ci = findViewById(R.id.deviceVersion_ci);
        deviceVersion_ci.setRightText(version);
        deviceVersion_ci.setArrowGone();
        sdCardStatus_ci = findViewById(R.id.sdCardStatus_ci);
        screenOverturn_ci = findViewById(R.id.screenOverturn_ci);

        deleteCamera_btn = findViewById(R.id.deleteCamera_btn);

        // Must run after the lock lookup above, because the non-owner branch hides the lock row
        // when relaDesLockId is empty.
        if (cameraInfo.getIsOwner() == 0) { // 非主人用户，不允许重命名、管理用户和SD卡
            deviceName_ci.setArrowGone();
            if (StringUtil.isEmpty(relaDesLockId)) { // 如果关联门锁为空
                relatedLock_ci.setVisibility(View.GONE);
            } else {
                relatedLock_ci.setArrowGone();
            }
            deviceAuthority_ci.setRightText(getString(R.string.user));
            deviceUserManage_ci.setVisibility(View.GONE);
            sdCardStatus_ci.setVisibility(View.GONE);
            // Non-owners get unbind instead of delete. onClick and onRightButtonClick repeat the
            // same getIsOwner check.
            deleteCamera_btn.setText(R.string.unbind_device);
        } else {
            // Only owners get listeners on these four rows, so for other users clicks on them
            // never reach onClick.
            deviceName_ci.setOnClickListener(this);
            relatedLock_ci.setOnClickListener(this);
            deviceAuthority_ci.setRightText(getString(R.string.owner));
            deviceUserManage_ci.setOnClickListener(this);
            sdCardStatus_ci.setOnClickListener(this);
        }
        deviceAuthority_ci.setArrowGone();
        // Flip and delete/unbind are available to every user.
        screenOverturn_ci.setOnClickListener(this);
        deleteCamera_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.deviceName_ci:
                Intent deviceName_intent = new Intent(this, YsCameraNameActivity.class);
                deviceName_intent.putExtra("cameraInfo", cameraInfo);
                // A RESULT_OK from the name screen triggers a reread of cameraInfo in
                // onActivityResult.
                startActivityForResult(deviceName_intent, REQUEST_CODE_DEVICE_NAME);
                break;
            case R.id.deviceUserManage_ci:
                Intent deviceUserManage_intent = new Intent(this, YsCameraUserManageActivity.class);
                deviceUserManage_intent.putExtra("cameraKey", cameraInfo.getCameraKey());
                startActivity(deviceUserManage_intent);
                break;
            case R.id.relatedLock_ci:
                Intent relatedLock_intent = new Intent(this, YsCameraRelaDoorLockActivity.class);
                relatedLock_intent.putExtra("cameraKey", cameraInfo.getCameraKey());
                // Passes the current link, which is null or empty when there is none.
                relatedLock_intent.putExtra("relaDesLockId", relaDesLockId);
                startActivityForResult(relatedLock_intent, REQUEST_CODE_YS_CAMERA_RELA_DOOR_LOCK);
                break;
            case R.id.sdCardStatus_ci:
                // The status is fetched before opening YsCameraSDCardStatusActivity, so that
                // screen gets serial, status and formatRate under the keys it reads. A null or
                // empty list shows a failure toast and opens nothing.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            List<EZStorageStatus> list = EZOpenSDK.getInstance().getStorageStatus(cameraInfo.getCameraSeq());
                            if (list == null || list.size() == 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(context, R.string.query_sd_status_failed, Toast.LENGTH_SHORT).show();
                                    }
                                });
                                return;
                            }
                            // Only the first storage entry is used, as in the status screen's own
                            // poll.
                            EZStorageStatus item = list.get(0);
                            Intent intent = new Intent(YsCameraSettingActivity.this, YsCameraSDCardStatusActivity.class);
                            intent.putExtra("serial", cameraInfo.getCameraSeq());
                            intent.putExtra("status", item.getStatus());
                            intent.putExtra("formatRate", item.getFormatRate());
                            startActivity(intent);
                        } catch (final BaseException e) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }.start();
                break;
            case R.id.screenOverturn_ci:
                // The progress dialog is shown before the worker starts; either outcome
                // dismisses it on the UI thread.
                showDialogNow();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Sends the flip display command for this camera's serial and
                            // cameraNo.
                            EZOpenSDK.getInstance().controlVideoFlip(cameraInfo.getCameraSeq(), cameraNo, EZConstants.EZPTZDisplayCommand.EZPTZDisplayCommandFlip);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    dismissDialog();
                                    ToastUtil.show(getString(R.string.camera_screen_overturn_success));
                                }
                            });
                        } catch (BaseException e) {
                            runOnUiThread(() -> dismissDialog());
                            ToastUtil.show(e.getMessage());
                        }
                    }
                }).start();
                break;
            case R.id.deleteCamera_btn:
                DialogFragmentButton dfb_deleteCamera = new DialogFragmentButton();
                // The dialog wording follows getIsOwner, matching the action onRightButtonClick
                // will take.
                if (cameraInfo.getIsOwner() == 0) {
                    dfb_deleteCamera.setTitle(getString(R.string.unbind_camera_title));
                    dfb_deleteCamera.setRightButtonText(getString(R.string.unbind));
                } else {
                    dfb_deleteCamera.setTitle(getString(R.string.delete_camera_title));
                    dfb_deleteCamera.setRightButtonText(getString(R.string.delete));
                }
                dfb_deleteCamera.setLeftButtonText(getString(R.string.cancel));
                dfb_deleteCamera.setRightTextColor(getResources().getColor(R.color.red_1));
                dfb_deleteCamera.setOnButtonClickListener(this);
                dfb_deleteCamera.show(getSupportFragmentManager(), "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK change nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_DEVICE_NAME) {
            // The returned data is not read. The new name is loaded from CameraInfoDao by camera
            // key.
            cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(cameraInfo.getCameraKey());
            deviceName_ci.setRightText(cameraInfo.getCameraName());
        } else if (requestCode == REQUEST_CODE_YS_CAMERA_RELA_DOOR_LOCK) {
            // 查询对应门锁名称
            DoorLockBindedDevice doorLockBindedDevice = DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(cameraInfo.getCameraKey());
            if (doorLockBindedDevice != null) {
                DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(doorLockBindedDevice.getDesLockId());
                if (doorLockInfo != null) {
                    relatedLock_ci.setRightText(LockUtil.getLockName(context, doorLockInfo));
                    relaDesLockId = doorLockInfo.getDesLockId();
                } else {
                    relatedLock_ci.setRightText(R.string.not_setted);
                    relaDesLockId = "";
                }
            } else {
                relatedLock_ci.setRightText(R.string.not_setted);
                relaDesLockId = "";
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // The dialog is dismissed for every event, whichever request it answers.
        dismissDialog();
        if ("appCameraNoFollow".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appCameraNoFollow(event.getResult(), event.getErrorMessage()));
            }

        } else if ("appCameraDel".equals(event.getMethod())) {
            // Result 500001 also closes the screen, the same as 0; other results show text from
            // ErrorMessage.appCameraDel.
            if (event.getResult() == 0 || event.getResult() == 500001) {
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appCameraDel(event.getResult(), event.getErrorMessage()));
            }
        }
    }

    /**
     * Cancel needs no action here.
     */
    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        // Non-owners unbind with appCameraNoFollow and owners delete with appCameraDel. Both show
        // a delayed progress dialog that eventReturned dismisses.
        if (cameraInfo.getIsOwner() == 0) {
            showDialogDelayed(null, getString(R.string.unbinding));
            AlvalixApi.appCameraNoFollow(cameraInfo.getCameraKey(), null, YsCameraSettingActivity.this);
        } else {
            showDialogDelayed(null, getString(R.string.deleting));
            AlvalixApi.appCameraDel(cameraInfo.getCameraKey(), YsCameraSettingActivity.this);
        }
    }
}
