/*
 * Shows one dialog for a server push that arrives as an Intent, picks its layout and actions from
 * the "method" extra, and carries out what the user chooses. dealServerReport copies the extras
 * into fields and calls one show...Dialog builder. The button callbacks then read those same
 * fields to finish, call AlvalixApi, open SelectAuthorityActivity, or turn off a lock alarm
 * over BLE. Server replies come back through eventReturned, which closes the progress dialog,
 * shows a toast with the outcome and finishes. Because the fields are shared between parsing,
 * building and clicking, they must all be set before a dialog is shown.
 */
package com.alvalix.smart.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.familymember.SelectAuthorityActivity;
import com.alvalix.smart.ali_emas.HXJNotificationCustomSound;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.util.YsCameraUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.ProgressDialogFragment;
import com.alvalix.smart.view.ThirdPartyAuthPushDialogFragment;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.ThirdPartyAuthPushBean;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

import java.io.Serializable;

/**
 * The activity is the listener for every callback it gets: dialog cancel, dialog buttons,
 * progress-dialog cancel, wake-up wait cancel and API events. Each of these paths either starts a
 * follow-up request or ends in finish().
 */
public class ServerReportResponseDialogActivity extends BaseActivity implements DialogInterface.OnCancelListener, ProgressDialogFragment.OnCancelClickListener, DialogFragmentButton.OnButtonClickListener, WaitWakeupDialogFragment.OnWaitCancelListener, EventDataListener {
    private UserRelation userRelation;
    private DoorLockGateway doorLockGateway;
    private DoorLockInfo doorLockInfo;
    private String lockName;
    private CameraInfo cameraInfo;
    private long lockId;
    private DialogFragmentButton dialogFragmentButton;
    /**
     * Stays -1 when the push carries no pushId. That -1 is then forwarded unchanged to the audit,
     * authorise and update calls.
     */
    private long pushId = -1;
    private int auditHandle;
    /**
     * The push type. It selects the dialog in dealServerReport and the action taken in every
     * button handler. If it is null or unknown, the activity finishes with no dialog.
     */
    private String method;
    private String apply;
    private int userId;
    private long gatewayId;
    private String gatewayName;
    private int versionId;
    private int ruleId;
    private String content;
    private int releaseAlarmLogType;
    private DoorLockBindedDevice doorLockBindedDevice;
    /**
     * Only 1 and 2 produce a camera/lock dialog; showCameraLockRelaDialog finishes for any other
     * value, including the -1 default.
     */
    private int modify;
    /**
     * Read only when modify is 2. A value of 1 takes the camera name from the pushed cameraInfo;
     * any other value looks the camera up by the bound device key.
     */
    private int delType;
    private ThirdPartyAuthPushDialogFragment authPushDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch intent goes through the same parser as later intents, so a first push and a
        // repeated push behave alike.
        dealServerReport(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The dialog for the previous push is dismissed before reparsing, because each builder
        // overwrites dialogFragmentButton and would otherwise leave the old dialog on screen.
        if (dialogFragmentButton != null)
            dialogFragmentButton.dismiss();
        if (authPushDialog != null)
            authPushDialog.dismiss();
        // Fields set by the previous push are not cleared here. Only the fields that the new
        // method's branch reads are overwritten.
        dealServerReport(intent);
    }

    private void dealServerReport(Intent intent) {
        // A missing extra yields null. No branch matches null, so the activity reaches the final
        // finish().
        method = intent.getStringExtra("method");
        if ("appRelationUserInfoAudit".equals(method)) {
            auditHandle = intent.getIntExtra("auditHandle", -1);
            // Only the three known audit values are accepted. A missing extra (-1) or any other
            // number closes the activity.
            if (auditHandle != AuditHandle.NOT_AUDITED.value() && auditHandle != AuditHandle.PASS.value() && auditHandle != AuditHandle.NOT_PASS.value()) {
                finish();
                return;
            }
            Serializable serializableUserRelation = intent.getSerializableExtra("userRelation");
            // The instanceof test also rejects null, so a wrong or absent userRelation finishes
            // the activity before any cast.
            if (serializableUserRelation == null || !(serializableUserRelation instanceof UserRelation)) {
                finish();
                return;
            }
            userRelation = (UserRelation) serializableUserRelation;
            // Stored so that accepting or declining can pass it back to appUserRelationAudit.
            pushId = intent.getLongExtra("pushId", -1);
            showAuditUserRelationDialog();
        } else if ("appAuditDoorLockUserRelaPush".equals(method)) {
            auditHandle = intent.getIntExtra("auditHandle", -1);
            // This push is only shown for results other than NOT_AUDITED and NOT_PASS, for example
            // PASS. The other two close the activity silently.
            if (auditHandle == AuditHandle.NOT_AUDITED.value() || auditHandle == AuditHandle.NOT_PASS.value()) {
                finish();
                return;
            }
            Serializable serializableUserRelation = intent.getSerializableExtra("userRelation");
            if (serializableUserRelation == null || !(serializableUserRelation instanceof UserRelation)) {
                finish();
                return;
            }
            userRelation = (UserRelation) serializableUserRelation;

            Serializable serializableDoorLockGateway = intent.getSerializableExtra("doorLockGateway");
            if (serializableDoorLockGateway != null && (serializableDoorLockGateway instanceof DoorLockGateway))
                doorLockGateway = (DoorLockGateway) serializableDoorLockGateway;

            Serializable serializableDoorLockInfo = intent.getSerializableExtra("doorLockInfo");
            if (serializableDoorLockInfo != null && (serializableDoorLockInfo instanceof DoorLockInfo))
                doorLockInfo = (DoorLockInfo) serializableDoorLockInfo;

            // At least one of gateway or lock is required. When both are present, the dialog
            // builder uses the lock.
            if (doorLockGateway == null && doorLockInfo == null)
                finish();
            else
                showAuditDoorLockUserRelaDialog();
        } else if ("appAddDoorLockUserRelaPush".equals(method)) {
            // Missing extras default to -1. These values are sent as-is by the decline and
            // authorise actions.
            lockId = intent.getLongExtra("lockId", -1);
            apply = intent.getStringExtra("apply");
            userId = intent.getIntExtra("userId", -1);
            pushId = intent.getLongExtra("pushId", -1);
            showAddDoorLockUserRelaDialog();
        } else if ("doorLockDellPush".equals(method) || "onlineOfflinePush".equals(method)) {
            // Both push types share one notice that contains only the lock name.
            lockName = intent.getStringExtra("lockName");
            showDeleteLockDialog();
        } else if ("appDoorLockVersionUpdateWarn".equals(method)) {
            gatewayId = intent.getLongExtra("gatewayId", -1);
            gatewayName = intent.getStringExtra("gatewayName");
            versionId = intent.getIntExtra("versionId", -1);
            ruleId = intent.getIntExtra("ruleId", -1);
            pushId = intent.getLongExtra("pushId", -1);
            showVersionUpdateWarnDialog();
        } else if ("appReleaseAlarm".equals(method)) {
            lockId = intent.getLongExtra("lockId", -1);
            // A local lookup by lockId. The warning sound starts only when the lock is known
            // locally and its warnBell is non-zero.
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
            if (doorLockInfo != null && doorLockInfo.getWarnBell() != 0)
                HXJNotificationCustomSound.getInstance().startPlayAlarmSound();

            releaseAlarmLogType = intent.getIntExtra("releaseAlarmLogType", -1);
            content = intent.getStringExtra("content");

            // Decides whether the alarm dialog offers a release button. A Wi-Fi lock gets false.
            // So does a gateway, NB or Bluetooth lock whose project key equals the literal. An
            // unknown lock keeps true.
            boolean release = true;
            if (doorLockInfo != null) {
                int lockType = doorLockInfo.getLockType();
                if (lockType == LockType.WIFI_LOCK.value()
                        || (doorLockInfo.getProjectIdKey() != null && doorLockInfo.getProjectIdKey().equals("656877347")
                        && (lockType == LockType.GATEWAY_LOCK.value() || lockType == LockType.NB_LOCK.value() || lockType == LockType.BLUE_TOOTH_LOCK.value())
                )) {
                    release = false;
                }
            }
            showReleaseAlarmDialog(release);
        } else if ("cameraOwnerPush".equals(method)) {
            Serializable serializableCameraInfo = intent.getSerializableExtra("cameraInfo");
            if (serializableCameraInfo != null && (serializableCameraInfo instanceof CameraInfo))
                cameraInfo = (CameraInfo) serializableCameraInfo;

            Serializable serializableUserRelation = intent.getSerializableExtra("userRelation");
            if (serializableUserRelation != null && (serializableUserRelation instanceof UserRelation))
                userRelation = (UserRelation) serializableUserRelation;

            // The camera is required; the user relation is optional. cameraOwnerPush only needs a
            // camera to build its text.
            if (cameraInfo == null)
                finish();
            else
                showCameraOwnerDialog();
        } else if ("appCameraLockRelaPush".equals(method)) {
            Serializable serializableDoorLockBindedDevice = intent.getSerializableExtra("doorLockBindedDevice");
            if (serializableDoorLockBindedDevice != null && (serializableDoorLockBindedDevice instanceof DoorLockBindedDevice))
                doorLockBindedDevice = (DoorLockBindedDevice) serializableDoorLockBindedDevice;

            // Both values are checked only later, in showCameraLockRelaDialog, which can still
            // finish before any dialog appears.
            modify = intent.getIntExtra("modify", -1);
            delType = intent.getIntExtra("delType", -1);
            Serializable serializableCameraInfo = intent.getSerializableExtra("cameraInfo");
            if (serializableCameraInfo != null && (serializableCameraInfo instanceof CameraInfo))
                cameraInfo = (CameraInfo) serializableCameraInfo;

            showCameraLockRelaDialog();
        } else if ("doorbell".equals(method)) {
            lockId = intent.getLongExtra("lockId", -1);
            // The display name is resolved from lockId before the sound starts. The sound is
            // stopped again by the right button handler.
            String doorLockName = LockUtil.getLockName(context, lockId);
            HXJNotificationCustomSound.getInstance().startPlayDoorbellSound();
            showDoorbellDialog(doorLockName);
        } else if ("appThirdPartyAuthPush".equals(method)) {
            // The bean is cast directly without an instanceof check, unlike the other branches.
            ThirdPartyAuthPushBean thirdPartyAuthPushBean = (ThirdPartyAuthPushBean) intent.getSerializableExtra("thirdPartyAuthPushBean");
            showThirdPartyAuthPushDialog(thirdPartyAuthPushBean);
        } else {
            finish();
        }
    }

    private void showThirdPartyAuthPushDialog(ThirdPartyAuthPushBean thirdPartyAuthPushBean) {
        // Uses its own fragment type rather than DialogFragmentButton. It is kept in
        // authPushDialog so that onNewIntent can dismiss it.
        authPushDialog = new ThirdPartyAuthPushDialogFragment();
        authPushDialog.setTitle(thirdPartyAuthPushBean.getTitle());
        authPushDialog.setContent(thirdPartyAuthPushBean.getContent());

        authPushDialog.setOnCancelListener(this);
        authPushDialog.setOnButtonClickListener(new ThirdPartyAuthPushDialogFragment.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                // The left button sends 2 and the right button sends 1 as the second argument.
                // Both reply through eventReturned under "appThirdPartyAuth".
                showDialogDelayed();
                AlvalixApi.appThirdPartyAuth(thirdPartyAuthPushBean.getUserId(), 2, thirdPartyAuthPushBean.getPushId(), ServerReportResponseDialogActivity.this);
            }

            @Override
            public void onRightButtonClick(View view) {
                showDialogDelayed();
                AlvalixApi.appThirdPartyAuth(thirdPartyAuthPushBean.getUserId(), 1, thirdPartyAuthPushBean.getPushId(), ServerReportResponseDialogActivity.this);
            }
        });
        authPushDialog.show(getSupportFragmentManager(), "");
    }

    // 家庭成员邀请
    private void showAuditUserRelationDialog() {
        // Builds one of two layouts. A pending invite gets three buttons: ignore (left, finish),
        // decline (center) and accept (right). A result notice gets a single right button.
        dialogFragmentButton = new DialogFragmentButton();
        String userName = UserInfoUtil.getUserName(userRelation);
        if (auditHandle == AuditHandle.NOT_AUDITED.value()) {
            dialogFragmentButton.setTitle(getString(R.string.invite));
            dialogFragmentButton.setContent(userName + getString(R.string.invite_you_to_be_family_member));
            dialogFragmentButton.setLeftButtonText(getString(R.string.ignore));
            dialogFragmentButton.setCenterButtonText(getString(R.string.decline));
            dialogFragmentButton.setRightButtonText(getString(R.string.accept));
        } else {
            dialogFragmentButton.setTitle(getString(R.string.family_member_invite_result));
            // Only PASS or NOT_PASS can reach here, because dealServerReport already filtered
            // auditHandle to three values.
            if (auditHandle == AuditHandle.PASS.value())
                dialogFragmentButton.setContent(userName + getString(R.string.accept) + getString(R.string.to_be_your_family_member));
            else
                dialogFragmentButton.setContent(userName + getString(R.string.decline) + getString(R.string.to_be_your_family_member));
            dialogFragmentButton.setRightButtonText(getString(R.string.got_it));
        }
        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void showAuditDoorLockUserRelaDialog() {
        // Informational only. The single right button maps to the finish branch for
        // appAuditDoorLockUserRelaPush.
        dialogFragmentButton = new DialogFragmentButton();
        String userName = UserInfoUtil.getUserName(userRelation);
        // The lock text wins when the push carried both a lock and a gateway.
        if (doorLockInfo != null) {
            dialogFragmentButton.setTitle(getString(R.string.lock_audit_noti));
            String lockName = LockUtil.getLockName(context, doorLockInfo);
            dialogFragmentButton.setContent(String.format(getString(R.string.add_lock_user_push_content), userName, lockName));
        } else if (doorLockGateway != null) {
            dialogFragmentButton.setTitle(getString(R.string.gateway_audit_noti));
            String gatewayName = LockUtil.getGateyayName(context, doorLockGateway);
            dialogFragmentButton.setContent(String.format(getString(R.string.gateway_transfer_push_content), userName, gatewayName));
        }
        dialogFragmentButton.setRightButtonText(getString(R.string.got_it));
        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void showAddDoorLockUserRelaDialog() {
        dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.apply_add_lock_noti));
        // With an empty or missing apply text, no content is set and only the title shows.
        if (!StringUtil.isEmpty(apply))
            dialogFragmentButton.setContent(apply);

        // Left declines through appAuditDoorLockUserRela with NOT_PASS. Right runs the authorise
        // path in onRightButtonClick.
        dialogFragmentButton.setLeftButtonText(getString(R.string.decline));
        dialogFragmentButton.setRightButtonText(getString(R.string.author));

        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void showDeleteLockDialog() {
        dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.warm_tip));
        // The lock name from the push is substituted into the formatted string resource.
        dialogFragmentButton.setContent(getString(R.string.delete_lock_noti, lockName));

        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    /**
     * Left (cancel) finishes. Right calls appDoorLockVersionUpdate with the gateway, version, rule
     * and push ids stored by dealServerReport.
     */
    private void showVersionUpdateWarnDialog() {
        dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.version_update_warn_noti_title));
        // gatewayName comes straight from the extra and may be null.
        String content = getString(R.string.version_update_warn_noti_content, gatewayName);
        dialogFragmentButton.setContent(content);

        dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
        dialogFragmentButton.setRightButtonText(getString(R.string.version_update));

        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void showReleaseAlarmDialog(boolean release) {
        dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.alarm));
        // The alarm text is taken from the push's content extra without any change.
        dialogFragmentButton.setContent(content);
        if (release) {
            dialogFragmentButton.setLeftButtonText(getString(R.string.got_it));
            dialogFragmentButton.setRightButtonText(getString(R.string.release));
            dialogFragmentButton.setOnCancelListener(this);
            dialogFragmentButton.setOnButtonClickListener(this);
        } else {
            // The single button is still the right button, so pressing it runs the appReleaseAlarm
            // branch. A lock with the project key just finishes, but a Wi-Fi lock still goes
            // through the wake-up wait and the release call.
            dialogFragmentButton.setRightButtonText(getString(R.string.got_it));
            // No cancel listener is registered in this branch, so onCancel is not wired for this
            // dialog.
            dialogFragmentButton.setOnButtonClickListener(this);
        }
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void showDoorbellDialog(String doorLockName) {
        dialogFragmentButton = new DialogFragmentButton();
        // The lock name resolved from lockId fills the title format.
        dialogFragmentButton.setTitle(String.format(getString(R.string.doorbell_event_notification), doorLockName));
        dialogFragmentButton.setContent(getString(R.string.doorbell_is_ringing));

        dialogFragmentButton.setRightButtonText(getString(R.string.got_it));

        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void showCameraOwnerDialog() {
        dialogFragmentButton = new DialogFragmentButton();
        String userName = UserInfoUtil.getUserName(userRelation);
        dialogFragmentButton.setTitle(getString(R.string.camera_audit_noti));
        String cameraName = YsCameraUtil.getCameraName(context, cameraInfo);
        // An isOwner value of 1 selects the ownership-transfer text; any other value selects the
        // added-user text.
        if (cameraInfo.getIsOwner() == 1)
            dialogFragmentButton.setContent(String.format(getString(R.string.camera_owner_transfer_push_content), userName, cameraName));
        else
            dialogFragmentButton.setContent(String.format(getString(R.string.add_camera_user_push_content), userName, cameraName));

        dialogFragmentButton.setRightButtonText(getString(R.string.got_it));
        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    private void showCameraLockRelaDialog() {
        // Needs a bound device and a modify value of 1 or 2; otherwise nothing is shown.
        if (doorLockBindedDevice == null || (modify != 1 && modify != 2)) {
            finish();
            return;
        }

        dialogFragmentButton = new DialogFragmentButton();

        String desLockId = doorLockBindedDevice.getDesLockId();
        String deviceKey = doorLockBindedDevice.getDeviceKey();

        // The lock is found by the device's desLockId. The lock name comes from that local record,
        // which LockUtil receives even when the lookup found nothing.
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId);
        String doorLockName = LockUtil.getLockName(context, doorLockInfo);
        if (modify == 1) {
            CameraInfo cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(deviceKey);
            String cameraName = YsCameraUtil.getCameraName(context, cameraInfo);
            dialogFragmentButton.setTitle(getString(R.string.camera_lock_rela_noti));
            dialogFragmentButton.setContent(String.format(getString(R.string.lock_rela_camera_push_content), doorLockName, cameraName));
        } else if (modify == 2) {
            if (delType == 1) {
                // For delType 1, the camera name comes from the pushed cameraInfo, not from a
                // local lookup.
                String cameraName = YsCameraUtil.getCameraName(context, cameraInfo);
                dialogFragmentButton.setTitle(getString(R.string.warm_tip));
                dialogFragmentButton.setContent(String.format(getString(R.string.lock_unbind_camera_del_push_content), cameraName));
            } else {
                CameraInfo cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(deviceKey);
                String cameraName = YsCameraUtil.getCameraName(context, cameraInfo);
                dialogFragmentButton.setTitle(getString(R.string.camera_lock_unrela_noti));
                dialogFragmentButton.setContent(String.format(getString(R.string.lock_unbind_camera_push_content), doorLockName, cameraName));
            }
        }
        dialogFragmentButton.setRightButtonText(getString(R.string.got_it));
        dialogFragmentButton.setOnCancelListener(this);
        dialogFragmentButton.setOnButtonClickListener(this);
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Any dialog that registered this activity as its cancel listener closes the whole
        // activity when dismissed; the alarm or doorbell sound started for it stops first.
        if ("appReleaseAlarm".equals(method) || "doorbell".equals(method))
            HXJNotificationCustomSound.getInstance().stopPlayerSound();
        finish();
    }

    @Override
    public void onLeftButtonClick(View view) {
        // Ignoring an invite just closes the screen without calling the server.
        if ("appRelationUserInfoAudit".equals(method)) {
            finish();
        } else if ("appAddDoorLockUserRelaPush".equals(method)) {
            // Declines the request with NOT_PASS, passing 2 and an empty string. The result
            // arrives in eventReturned as "appAuditDoorLockUserRela".
            showDialogDelayed(this, getString(R.string.auditing));
            AlvalixApi.appAuditDoorLockUserRela(userId, lockId, 2, AuditHandle.NOT_PASS, pushId, "", this);
        } else if ("appDoorLockVersionUpdateWarn".equals(method)) {
            finish();
        } else if ("appReleaseAlarm".equals(method)) {
            // The alarm sound started in dealServerReport must be stopped here, because finishing
            // alone does not stop it.
            HXJNotificationCustomSound.getInstance().stopPlayerSound();
            finish();
        }
    }

    @Override
    public void onCenterButtonClick(View view) {
        // Only the invite dialog has a center button, and it is decline. The server reply is
        // handled under "appUserRelationAudit".
        if ("appRelationUserInfoAudit".equals(method)) {
            showDialogDelayed(this, getString(R.string.auditing));
            AlvalixApi.appUserRelationAudit(userRelation.getUserId(), AuditHandle.NOT_PASS, pushId, this);
        }
    }

    @Override
    public void onRightButtonClick(View view) {
        if ("appRelationUserInfoAudit".equals(method)) {
            // For a result notice the right button is "got it", so it only closes.
            if (auditHandle == AuditHandle.NOT_AUDITED.value()) {
                showDialogDelayed(this, getString(R.string.auditing));
                AlvalixApi.appUserRelationAudit(userRelation.getUserId(), AuditHandle.PASS, pushId, this);
            } else {
                finish();
            }
        } else if ("appAuditDoorLockUserRelaPush".equals(method)) {
            finish();
        } else if ("appAddDoorLockUserRelaPush".equals(method)) {
            // HXJ1.0授权
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
            // An HXJ01 lock is authorised directly with a null audit handle and null text. Any
            // other lock, including one not found locally, opens SelectAuthorityActivity with the
            // same three ids, and this screen finishes at once.
            if (LockTypeUtil.isHXJ01(doorLockInfo)) {
                // Passes null instead of this as the first argument, unlike the other progress
                // dialogs here.
                showDialogDelayed(null, getString(R.string.authoring));
                AlvalixApi.appAuditDoorLockUserRela(userId, lockId, 2, null, pushId, null, this);
            } else {
                Intent intent = new Intent(context, SelectAuthorityActivity.class);
                intent.putExtra("lockId", lockId);
                intent.putExtra("userId", userId);
                intent.putExtra("pushId", pushId);
                startActivity(intent);
                finish();
            }
        } else if ("doorLockDellPush".equals(method) || "onlineOfflinePush".equals(method)) {
            finish();
        } else if ("appDoorLockVersionUpdateWarn".equals(method)) {
            // The reply is matched in eventReturned by this activity's method field, not by the
            // event's method.
            showDialogDelayed(this, getString(R.string.version_update_warning));
            AlvalixApi.appDoorLockVersionUpdate(gatewayId, versionId, ruleId, pushId, this);
        } else if ("appReleaseAlarm".equals(method)) {
            // The sound is stopped first, so every path below runs with the alarm silenced.
            HXJNotificationCustomSound.getInstance().stopPlayerSound();
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
            // Locks with this project key close without any release request.
            if (doorLockInfo != null && StringUtil.isEqual(doorLockInfo.getProjectIdKey(), "656877347")) {
                finish();
                return;
            }
            if (doorLockInfo != null && doorLockInfo.getLockType() == LockType.WIFI_LOCK.value()) {
                // A Wi-Fi lock must be online first. The release request is sent only from
                // onLockOnline. Cancelling the wait reaches onWaitCancel, which finishes.
                showWaitDialog(lockId, this, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                    @Override
                    public void onLockOnline() {
                        showDialogDelayed(ServerReportResponseDialogActivity.this, getString(R.string.releasing));
                        AlvalixApi.appReleaseAlarm(lockId, LockUtil.getReleaseType(releaseAlarmLogType), ServerReportResponseDialogActivity.this);
                    }
                });
            } else if (doorLockInfo != null && LockTypeUtil.isHXJ01(doorLockInfo)) {
                // An HXJ01 lock is released over BLE. Authorisation comes from AuthManager first,
                // and the result is handled in the callbacks below rather than in eventReturned.
                showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), getString(R.string.releasing));
                AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction action) {
                        final TurnOffAlramAction turnOffAlramAction = new TurnOffAlramAction();
                        turnOffAlramAction.setBaseAuthAction(action);
                        // The release type is derived from the pushed log type, which defaults to
                        // -1 when the extra is absent.
                        turnOffAlramAction.setReleaseType(LockUtil.getReleaseType(releaseAlarmLogType));

                        HxjImplBleManage.getInstance(getApplicationContext()).turnOffAlarm(turnOffAlramAction, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                // The activity finishes on any BLE response, success or error
                                // code. Only onFailure and onAuthFail leave it open after closing
                                // the loading dialog.
                                if (response.isSuccessful()) {
                                    ToastUtil.showToast(getString(R.string.operation_success));
                                } else {
                                    ToastUtil.show(StatusCode.parse(response.code(), getApplicationContext()));
                                }
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                dismissDialog();
                                ToastUtil.show(t.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAuthFail(String message, int errorCode) {
                        dismissDialog();
                        ToastUtil.show(message);
                    }
                });
            } else {
                // Other lock types, and locks not found locally, are released through the server.
                // The reply is handled in eventReturned as "appReleaseAlarm".
                showDialogDelayed(this, getString(R.string.releasing));
                AlvalixApi.appReleaseAlarm(lockId, LockUtil.getReleaseType(releaseAlarmLogType), this);
            }
        } else if ("cameraOwnerPush".equals(method)) {
            finish();
        } else if ("appCameraLockRelaPush".equals(method)) {
            finish();
        } else if ("doorbell".equals(method)) {
            HXJNotificationCustomSound.getInstance().stopPlayerSound();
            finish();
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // The progress dialog is closed before the event is inspected, even for event methods that
        // match no branch.
        dismissDialog();
        // This local variable shadows the method field. Every branch tests the event's method
        // except the version-update branch, which tests this.method.
        String method = baseEvent.getMethod();
        if ("appUserRelationAudit".equals(method)) {
            // A result of 0 means success; any other code is turned into a message by ErrorMessage
            // together with the server's text.
            if (baseEvent.getResult() == 0)
                Toast.makeText(context, R.string.audit_success, Toast.LENGTH_SHORT).show();
            else
                ToastUtil.showToast(ErrorMessage.familyMemberAudit(baseEvent.getResult(), baseEvent.getErrorMessage()));
            finish();
        } else if ("appAuditDoorLockUserRela".equals(method)) {
            if (baseEvent.getResult() == 0) {
                ToastUtil.showToast(R.string.audit_success);
            } else {
                ToastUtil.showToast(ErrorMessage.doorLockAuthor(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
            finish();
        } else if ("appDoorLockVersionUpdateWarn".equals(this.method)) {
            if (baseEvent.getResult() == 0)
                Toast.makeText(context, R.string.version_update_warn_success, Toast.LENGTH_SHORT).show();
            else
                ToastUtil.showToast(ErrorMessage.firmwareUpdate(baseEvent.getResult(), baseEvent.getErrorMessage()));
            finish();
        } else if ("appReleaseAlarm".equals(method)) {
            if (baseEvent.getResult() == 0) {
                Toast.makeText(context, R.string.release_success, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.showToast(ErrorMessage.releaseAlarm(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
            finish();
        } else if ("appThirdPartyAuth".equals(method)) {
            if (baseEvent.getResult() == 0) {
                ToastUtil.showToast(R.string.operation_success);
            } else {
                // Non-zero results show the server's error text directly instead of going through
                // ErrorMessage.
                ToastUtil.show(baseEvent.getErrorMessage());
            }
            finish();
        }
    }

    @Override
    public void onCancelClick(View view) {
        finish();
    }

    @Override
    public void onWaitCancel() {
        finish();
    }
}
