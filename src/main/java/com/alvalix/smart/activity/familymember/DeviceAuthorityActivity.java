/*
 * Lets the user pick the role a member gets on one door lock and submits it to the server. The
 * DoorLockUserRela from the intent names the member and the lock. setSelect looks the lock up
 * locally and, for a Bluetooth lock, shows or hides role items based on the current user's own
 * role on it. Tapping an item calls appAuditDoorLockUserRela, except the owner item, which first
 * shows a confirmation dialog and sends only from its right button. A successful reply closes the
 * screen with RESULT_OK and, for a Bluetooth lock, opens DeviceActionSetActivity for that member
 * and lock.
 */
package com.alvalix.smart.activity.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.more.DeviceActionSetActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonSelectItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;

/**
 * 设置权限
 */
public class DeviceAuthorityActivity extends BaseActivity implements View.OnClickListener, EventDataListener,
DialogFragmentButton.OnButtonClickListener {
    private CommonSelectItem owner_csi;
    private CommonSelectItem normalOwner_csi;
    private CommonSelectItem user_csi;
    private CommonSelectItem observer_csi;
    /**
     * Member and lock being configured, read from the "doorLockUserRela" intent extra.
     */
    private DoorLockUserRela doorLockUserRela;
    /**
     * Stays -1 unless setSelect finds the lock locally as a Bluetooth lock; eventReturned checks
     * it to decide whether to open the action settings.
     */
    private int lockType = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_authority);
        Object obj = getIntent().getSerializableExtra("doorLockUserRela");
        if (obj != null && obj instanceof DoorLockUserRela) {
            doorLockUserRela = (DoorLockUserRela) obj;
        } else {
            finish();
            return;
        }
        initView();
        initEvent();
    }

    private void initView() {
        owner_csi = findViewById(R.id.owner_csi);
        normalOwner_csi = findViewById(R.id.normalOwner_csi);
        user_csi = findViewById(R.id.user_csi);
        observer_csi = findViewById(R.id.observer_csi);
        setSelect();
    }

    private void initEvent() {
        owner_csi.setOnClickListener(this);
        normalOwner_csi.setOnClickListener(this);
        user_csi.setOnClickListener(this);
        observer_csi.setOnClickListener(this);
    }

    private void setSelect() {
        // Lock info comes from the local DAO; if it is not stored there, item visibility is left
        // as the layout defines it.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(doorLockUserRela.getLockId());
        if (doorLockInfo != null) {
            if (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()) {
                lockType = LockType.BLUE_TOOTH_LOCK.value();
                // Reads the signed-in user's own relation to this lock, not the member's.
                DoorLockUserRela doorLockUserRelaTemp = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(
                        AlvalixApi.getUserId(), doorLockUserRela.getLockId());
                if (doorLockUserRelaTemp != null) {
                    // 1, 4 and 2 are the current user's role types on this lock
                    if (doorLockUserRelaTemp.getRoleType() == 1) {
                        normalOwner_csi.setVisibility(View.VISIBLE);
                    } else if (doorLockUserRelaTemp.getRoleType() == 4) {
                        owner_csi.setVisibility(View.GONE);
                    } else if (doorLockUserRelaTemp.getRoleType() == 2) {
                        owner_csi.setVisibility(View.GONE);
                    }
                }
            }
        }
        // Whatever roles are visible, the user item starts as the marked selection and the others
        // are cleared.
        owner_csi.setCommonSelectImgInVisible();
        user_csi.setCommonSelectImgVisible();
        observer_csi.setCommonSelectImgInVisible();
        normalOwner_csi.setCommonSelectImgInVisible();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.owner_csi:
            // The owner role needs confirmation: the dialog's right button sends the request from
            // onRightButtonClick, and the left (cancel) button sends nothing.
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.warm_tip));
            dialogFragmentButton.setContent(getString(R.string.audit_lock_owner_tip));
            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
            dialogFragmentButton.setOnButtonClickListener(this);
            dialogFragmentButton.show(getSupportFragmentManager(), "");
            break;

        case R.id.user_csi:
            showDialogDelayed(null, getString(R.string.authoring));
            // Sends value 2 for this member and lock; the reply comes back to eventReturned.
            AlvalixApi.appAuditDoorLockUserRela(doorLockUserRela.getUserId(), doorLockUserRela.getLockId(),
                    2, null, null, null, this);
            break;

        case R.id.observer_csi:
            showDialogDelayed(null, getString(R.string.authoring));
            AlvalixApi.appAuditDoorLockUserRela(doorLockUserRela.getUserId(), doorLockUserRela.getLockId(),
                    2, null, null, null, this);
            break;

        case R.id.normalOwner_csi:
            showDialogDelayed(null, getString(R.string.authoring));
            AlvalixApi.appAuditDoorLockUserRela(doorLockUserRela.getUserId(), doorLockUserRela.getLockId(),
                    4, null, null, null, this);
            break;
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        // Every reply is handled the same way, since this listener is only passed to
        // appAuditDoorLockUserRela calls.
        if (event.getResult() == 0) {
            setResult(RESULT_OK);
            // finish() only schedules closing, so the follow-up activity below is still started
            // from this context.
            finish();
            if (lockType == LockType.BLUE_TOOTH_LOCK.value()) {
                Intent intent = new Intent(context, DeviceActionSetActivity.class);
                intent.putExtra("lockId", doorLockUserRela.getLockId());
                intent.putExtra("userId", doorLockUserRela.getUserId());
                startActivity(intent);
            }

        } else {
            ToastUtil.showToast(ErrorMessage.doorLockAuthor(event.getResult(), event.getErrorMessage()));
        }
    }

    @Override
    public void onLeftButtonClick(View v) {

    }

    @Override
    public void onRightButtonClick(View v) {
        showDialogDelayed(null, getString(R.string.authoring));
        // Value 1 is sent only after the owner confirmation, and the reply follows the same path
        // as the other items.
        AlvalixApi.appAuditDoorLockUserRela(doorLockUserRela.getUserId(), doorLockUserRela.getLockId(),
                1, null, null, null, this);
    }

    @Override
    public void onCenterButtonClick(View v) {

    }
}
