/*
 * Shows a password popup that runs in one of two modes. In verify mode it checks the lock's unlock
 * password through the API, using appCheckDoorLockRootKey or, for old locks, an actual
 * appOpenDoorLock. On success it caches that password in FingerPrintPasswordCache for fingerprint
 * unlocking and calls fingerOpened. When isVerify is false it asks for confirmation instead, and
 * on confirm it writes an empty string into that cache and calls stopFinger. WiFi and NB locks are
 * first woken through the activity's wait dialog, and replies arrive in eventReturned, keyed by
 * method name.
 */
package com.alvalix.smart.popup;

import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.TrackCustomUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppCheckDoorLockRootKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class VerifyPasswordPopup extends CommonPopup implements EventDataListener {
    private long lockId;
    private TextView title_tv;
    private TextView content_tv;
    private EditTextWithCompound verifyPassword_et;
    private Button cancel_btn;
    private Button confirm_btn;
    private BaseActivity baseActivity;
    private boolean isOldDoorLock;
    /**
     * Kept from verify() until eventReturned, so the entered value is cached only after the lock
     * confirms it.
     */
    private String password;

    public void showPopup(boolean isOldDoorLock, boolean isVerify, long lockId, BaseActivity baseActivity) {
        this.lockId = lockId;
        this.baseActivity = baseActivity;
        this.isOldDoorLock = isOldDoorLock;
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.verify_password_popup, null);
        title_tv = view.findViewById(R.id.title_tv);
        content_tv = view.findViewById(R.id.content_tv);
        verifyPassword_et = view.findViewById(R.id.verifyPassword_et);
        verifyPassword_et.setType(1);
        verifyPassword_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
        cancel_btn = view.findViewById(R.id.cancel_btn);
        confirm_btn = view.findViewById(R.id.confirm_btn);
        // Confirm mode swaps in the warning title and tip and hides the input; verify mode keeps
        // the layout's own text unless the lock is old.
        if (!isVerify) {
            title_tv.setText(R.string.warm_tip);
            content_tv.setText(R.string.stop_finger_tip);
            content_tv.setVisibility(View.VISIBLE);
            verifyPassword_et.setVisibility(View.GONE);
        } else {
            if (isOldDoorLock) {
                content_tv.setText(R.string.old_door_lock_verify_password_tip);
                content_tv.setVisibility(View.VISIBLE);
            }
        }
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVerify) {
                    verify();
                } else {
                    // The cache entry is overwritten with an empty string rather than removed.
                    FingerPrintPasswordCache.saveFingerPrintPassword(lockId,"");
                    dismiss();
                    stopFinger();
                }
            }
        });
        show(view);
    }

    /**
     * An empty entry leaves the popup open with a toast; otherwise the popup closes before any
     * request is made.
     */
    private void verify() {
        password = verifyPassword_et.getText().toString();
        if (StringUtil.isEmpty(password)) {
            Toast.makeText(baseActivity, R.string.passwd_empty_error, Toast.LENGTH_SHORT).show();
            return;
        }
        dismiss();
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if (doorLockInfo != null &&
                (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value())) {
            baseActivity.showWaitDialog(lockId, null, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                @Override
                public void onLockOnline() {
                    baseActivity.showDialogNow(null, baseActivity.getString(R.string.checking_password));
                    // For old locks the password is checked by sending a real open command, so a
                    // correct password also unlocks the door.
                    if (isOldDoorLock) {
                        AlvalixApi.appOpenDoorLock(lockId, password, VerifyPasswordPopup.this);
                    } else {
                        AlvalixApi.appCheckDoorLockRootKey(lockId, password, VerifyPasswordPopup.this);
                    }
                }
            });
        } else {
            // Locks that need no wake-up use showDialogDelayed, while the wake-up path above uses
            // showDialogNow once the lock is online.
            baseActivity.showDialogDelayed(null, baseActivity.getString(R.string.checking_password));
            if (isOldDoorLock) {
                TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u5f00\u9501_\u5bc6\u7801\u5f00\u9501");
                TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u5f00\u9501_\u53d1\u9001\u547d\u4ee4");
                AlvalixApi.appOpenDoorLock(lockId, password, this);
            } else {
                TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u9a8c\u8bc1\u5f00\u9501\u5bc6\u7801_\u53d1\u9001\u547d\u4ee4");
                AlvalixApi.appCheckDoorLockRootKey(lockId, password, this);
            }
        }
    }


    /**
     * The progress dialog is dismissed for any reply, and only the two method names sent from
     * verify() are handled.
     */
    @Override
    public void eventReturned(BaseEvent baseEvent) {
        baseActivity.dismissDialog();
        if ("appCheckDoorLockRootKey".equals(baseEvent.getMethod())) {
            TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u9a8c\u8bc1\u5f00\u9501\u5bc6\u7801_\u7ed3\u679c", Integer.valueOf(baseEvent.getResult()));
            AppCheckDoorLockRootKeyEvent checkDoorLockRootKeyEvent = (AppCheckDoorLockRootKeyEvent)baseEvent;
            // Both conditions are required: result 0 with isSuccess 0 still shows the
            // ErrorMessage.verifyPassword toast and caches nothing.
            if (checkDoorLockRootKeyEvent.getResult() == 0 && checkDoorLockRootKeyEvent.getIsSuccess() == 1) {
                Toast.makeText(baseActivity, R.string.check_password_success, Toast.LENGTH_SHORT).show();
                FingerPrintPasswordCache.saveFingerPrintPassword(lockId, password);
                fingerOpened();
            } else {
                ToastUtil.showToast(ErrorMessage.verifyPassword(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if ("appOpenDoorLock".equals(baseEvent.getMethod())) {
            TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u5f00\u9501_\u7ed3\u679c", Integer.valueOf(baseEvent.getResult()));
            if (baseEvent.getResult() == 0) {
                Toast.makeText(baseActivity, R.string.check_password_success, Toast.LENGTH_SHORT).show();
                // For old locks any zero result counts as a verified password, since the door
                // actually opened.
                FingerPrintPasswordCache.saveFingerPrintPassword(lockId, password);
                fingerOpened();
            } else {
                ToastUtil.showToast(ErrorMessage.unlock(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }

        }
    }

    public void fingerOpened() {

    }

    public void stopFinger() {

    }
}
