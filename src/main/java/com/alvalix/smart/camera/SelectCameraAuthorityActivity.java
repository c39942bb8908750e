/*
 * Lets the user pick the role under which the camera from the "cameraKey" extra is handed to the
 * user in the "userId" extra, then sends that choice to the server. Tapping the owner or user row
 * sets roleType and moves the check mark. The navigation bar's right action then branches. The
 * user role goes straight to appCameraShare. The owner role first checks the local DAOs for a door
 * lock bound to this camera, then shows one of two confirmation dialogs whose buttons call
 * appCameraOwnerModify. Every server reply comes back through eventReturned, which tells the two
 * calls apart by method name.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.YsCameraUtil;
import com.alvalix.smart.view.CommonSelectItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.DialogFragmentButtonVertical;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;

public class SelectCameraAuthorityActivity extends BaseActivity implements View.OnClickListener, DialogFragmentButton.OnButtonClickListener,
        DialogFragmentButtonVertical.OnVerticalButtonClickListener, NavigationBar.OnRightClickListener, EventDataListener {

    private NavigationBar navigationBar;
    private CommonSelectItem owner_csi, user_csi, observer_csi;
    /**
     * Role sent with the request: 1 when the owner row is checked, 2 for the user row. It starts
     * at 2 to match the user row being shown checked in initView.
     */
    private int roleType = 2;
    private String cameraKey;
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_authority);
        cameraKey = getIntent().getStringExtra("cameraKey");
        // Falls back to -1 when the caller sent no userId, and that value is then passed unchanged
        // to every API call.
        userId = getIntent().getIntExtra("userId", -1);
        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setOnRightClickListener(this);

        owner_csi = findViewById(R.id.owner_csi);
        user_csi = findViewById(R.id.user_csi);
        observer_csi = findViewById(R.id.observer_csi);
        owner_csi.setCommonSelectImgInVisible();
        user_csi.setCommonSelectImgVisible();
        // The observer row is hidden and gets no click listener in initEvent, so roleType can only
        // ever be 1 or 2.
        observer_csi.setVisibility(View.GONE);
    }

    private void initEvent() {
        owner_csi.setOnClickListener(this);
        user_csi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch sets roleType and clears the check marks of the other rows, so exactly one
        // row appears selected.
        switch (v.getId()) {
            case R.id.owner_csi:
                roleType = 1;
                owner_csi.setCommonSelectImgVisible();
                user_csi.setCommonSelectImgInVisible();
                observer_csi.setCommonSelectImgInVisible();
                break;
            case R.id.user_csi:
                roleType = 2;
                owner_csi.setCommonSelectImgInVisible();
                user_csi.setCommonSelectImgVisible();
                observer_csi.setCommonSelectImgInVisible();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRightClick(View v) {
        // For the owner role a lock counts only if a binding exists for this camera and its
        // desLockId also resolves to a stored DoorLockInfo. If either lookup returns null, the
        // plain warning dialog is shown instead.
        if (roleType == 1) {
            boolean hasValidLock = false;
            DoorLockInfo doorLockInfo = null;
            DoorLockBindedDevice doorLockBindedDevice = DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(cameraKey);
            if (doorLockBindedDevice != null) {
                doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(doorLockBindedDevice.getDesLockId());
                if (doorLockInfo != null) {
                    hasValidLock = true;
                }
            }
            if (!hasValidLock) {
                DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.warm_tip));
                dialogFragmentButton.setContent(getString(R.string.transfer_no_related_lock_ys_camera_content));
                dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                dialogFragmentButton.setLeftTextColor(getResources().getColor(R.color.main_color));
                dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(this.getSupportFragmentManager(), "");
            } else {
                // With a bound lock, the vertical dialog names both the camera and the lock, and
                // offers the with-lock and with-unbind choices as its top and center buttons.
                CameraInfo cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(cameraKey);
                DialogFragmentButtonVertical dialogFragmentButtonVertical = new DialogFragmentButtonVertical();
                dialogFragmentButtonVertical.setContent(String.format(getString(R.string.transfer_related_lock_ys_camera_content),
                        YsCameraUtil.getCameraName(context, cameraInfo), LockUtil.getLockName(context, doorLockInfo)));
                dialogFragmentButtonVertical.setTopButtonText(getString(R.string.transfer_related_lock_ys_camera_with_lock));
                dialogFragmentButtonVertical.setCenterButtonText(getString(R.string.transfer_related_lock_ys_camera_with_unbind));
                dialogFragmentButtonVertical.setOnVerticalButtonClickListener(this);
                dialogFragmentButtonVertical.show(this.getSupportFragmentManager(), "");
            }
        } else {
            // The progress dialog shown here is closed in eventReturned when the share result
            // arrives.
            showDialogDelayed(null, getString(R.string.authoring));
            AlvalixApi.appCameraShare(cameraKey, userId, this);
        }
    }

    @Override
    public void onLeftButtonClick(View v) {

    }

    @Override
    public void onRightButtonClick(View v) {
        showDialogDelayed(null, getString(R.string.authoring));
        // Reached from the right button of the no-lock warning dialog. The second argument is 1
        // here, the same value the top button of the vertical dialog sends.
        AlvalixApi.appCameraOwnerModify(cameraKey, 1, userId, 0, null, null, 0, roleType, this);
    }

    @Override
    public void onTopButtonClick(View v) {
        // Unlike onRightButtonClick, no progress dialog is shown before this request, although
        // eventReturned still calls dismissDialog.
        AlvalixApi.appCameraOwnerModify(cameraKey, 1, userId, 0, null, null, 0, roleType, this);
    }

    @Override
    public void onCenterVerticalButtonClick(View v) {
        // Same request as the top button except that the second argument is 2, chosen by the
        // center button of the lock dialog.
        AlvalixApi.appCameraOwnerModify(cameraKey, 2, userId, 0, null, null, 0, roleType, this);
    }

    @Override
    public void onBottomButtonClick(View v) {
    }

    @Override
    public void onCenterButtonClick(View v) {

    }

    @Override
    public void eventReturned(final BaseEvent event) {
        // Called before dispatch so the progress dialog closes whatever the method or result.
        dismissDialog();
        if ("appCameraShare".equals(event.getMethod())) {
            // A result of 0 means success; any other code is turned into a message by ErrorMessage
            // together with the server's error text, and the screen stays open.
            if (event.getResult() == 0) {
                Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appCameraShare(event.getResult(), event.getErrorMessage()));
            }
        } else if ("appCameraOwnerModify".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                // After an ownership change the app opens MainActivity rather than just finishing
                // back to the previous screen.
                startActivity(new Intent(context, MainActivity.class));
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appCameraOwnerModify(event.getResult(), event.getErrorMessage()));
            }
        }
    }
}
