/*
 * Shows a popup that unlocks a door lock with the phone's fingerprint sensor, starting system
 * fingerprint authentication as soon as the popup is built. On a match, locks of type
 * BLUE_TOOTH_LOCK or those matched by LockTypeUtil.isHXJ01 get a FingerSuccessEvent posted on
 * EventBus once Bluetooth is usable. Other locks get a remote open command carrying the password
 * cached for that lock, after a busy check against the shared Global.openLockTime map. Remote and
 * Bluetooth open results come back through the two eventReturned overloads, which record the open
 * time and duration in that map so later scans are refused while the lock is still open. Closing
 * the popup cancels the pending scan, and the "use password" button hands over to UnLockPopup.
 */
package com.alvalix.smart.popup;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.data.OpenLockTime;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.event.FingerSuccessEvent;
import com.alvalix.smart.hxj3_0.ui.home.HomeActivity;
import com.alvalix.smart.sharedpreference.FingerPrintPasswordCache;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.TrackCustomUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.OpenLockEvent;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppOpenDoorLockEvent;
import com.talrilia.smart.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

public class VerifyFingerPopup extends CommonPopup implements EventDataListener, BleEventDataListener {
    private static final String TAG = "VerifyFingerPopup";
    private long lockId;
    private ImageView fingerPrint_iv;
    private TextView title_tv;
    private TextView content_tv;
    private EditTextWithCompound verifyPassword_et;
    private Button cancel_btn;
    private Button confirm_btn;
    private BaseActivity baseActivity;
    private FingerprintManager fingerprintManager;
    private int lockType;
    /**
     * Created fresh in each showPopup call and cancelled in onPopupDismiss, so the sensor stops
     * listening once the popup closes.
     */
    private CancellationSignal mCancellationSignal;
    private View hintLayout;
    /**
     * Password fallback popup; it stays null until showPopup runs, which is why showUnLockPop
     * checks it.
     */
    private UnLockPopup unLockPopup;

    public void showPopup(BaseActivity baseActivity, long lockId, int lockType) {
        this.lockId = lockId;
        this.baseActivity = baseActivity;
        this.lockType = lockType;
        // A CancellationSignal stays cancelled once cancel() is called, so reusing the one from an
        // earlier dismissal would abort the new scan at once.
        mCancellationSignal = new CancellationSignal();
        fingerprintManager = (FingerprintManager) baseActivity.getSystemService(Context.FINGERPRINT_SERVICE);
        // With a null handler, the framework delivers MyCallBack's callbacks on the main thread's
        // looper.
        fingerprintManager.authenticate(null, mCancellationSignal, 0, new MyCallBack(), null);
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.verify_password_popup, null);
        fingerPrint_iv = view.findViewById(R.id.fingerPrint_iv);
        fingerPrint_iv.setVisibility(View.VISIBLE);
        title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText(baseActivity.getString(R.string.verify_finger));
        title_tv.setVisibility(View.GONE);
        content_tv = view.findViewById(R.id.content_tv);
        content_tv.setText(baseActivity.getString(R.string.verify_finger_tip));
        content_tv.setVisibility(View.VISIBLE);
        verifyPassword_et = view.findViewById(R.id.verifyPassword_et);
        verifyPassword_et.setVisibility(View.GONE);
        hintLayout = view.findViewById(R.id.ll);
        // The hint row is hidden under the same Bluetooth-lock condition that
        // onAuthenticationError uses to pick its lockout behaviour.
        if (lockType == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(lockType)) {
            hintLayout.setVisibility(View.GONE);
        }
        cancel_btn = view.findViewById(R.id.cancel_btn);
        // The layout is shared with the password popup, so the buttons are relabelled: cancel_btn
        // becomes "use password" and confirm_btn becomes the cancel action.
        cancel_btn.setText(baseActivity.getString(R.string.use_password));
        cancel_btn.setTextColor(baseActivity.getResources().getColor(R.color.main_color));
        confirm_btn = view.findViewById(R.id.confirm_btn);
        confirm_btn.setText(baseActivity.getString(R.string.cancel));
        confirm_btn.setTextColor(baseActivity.getResources().getColor(R.color.black_1));
        unLockPopup = new UnLockPopup();
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUnLockPop();
            }
        });

        confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show(view);
    }

    /**
     * Closes this popup, then opens the password popup for the same lock; it is reached from the
     * "use password" button and from a lockout on non-Bluetooth locks.
     */
    private void showUnLockPop() {
        dismiss();
        if (null != unLockPopup) {
            unLockPopup.showPopup(baseActivity, lockId);
        }
    }

    /**
     * Every remote event closes the progress dialog, but only appOpenDoorLock results are acted
     * on.
     */
    @Override
    public void eventReturned(BaseEvent baseEvent) {
        baseActivity.dismissDialog();
        if ("appOpenDoorLock".equals(baseEvent.getMethod())) {
            TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u5f00\u9501_\u7ed3\u679c", Integer.valueOf(baseEvent.getResult()));
            if (baseEvent.getResult() == 0) {
                Toast.makeText(baseActivity, baseActivity.getString(R.string.unlock_success), Toast.LENGTH_SHORT).show();
                AppOpenDoorLockEvent openDoorLockEvent = (AppOpenDoorLockEvent)baseEvent;
                int duration = openDoorLockEvent.getLockOpenTime();
                // The lock's reported open time is capped at 8 seconds: a report of 15 is stored
                // as 8000 ms, while a report of 5 is stored as 5000 ms.
                if (duration > 8) {
                    duration = 8;
                }
                OpenLockTime openLockTime = new OpenLockTime(System.currentTimeMillis(), duration * 1000);//存储开锁信息
                // Keyed by lockId; onAuthenticationSucceeded reads this entry to refuse scans
                // while the lock is still open.
                Global.openLockTime.put(lockId, openLockTime);
            } else {
                ToastUtil.showToast(ErrorMessage.unlock(baseEvent.getResult(), baseEvent.getErrorMessage()));
                // Clearing the cached password means later fingerprint opens of this lock no
                // longer send it.
                if (baseEvent.getResult() == 500001) {
                    FingerPrintPasswordCache.clearFingerPrintPassword(lockId);
                }
            }
            // The result reaches the hosting screen only when it is a MainActivity or a
            // HomeActivity; any other host sees just the toast.
            if (baseActivity instanceof MainActivity) {
                ((MainActivity)baseActivity).openLockResult(baseEvent.getResult());
            }
            if (baseActivity instanceof HomeActivity) {
                ((HomeActivity)baseActivity).openLockResult(baseEvent.getResult());
            }
        }
    }

    @Override
    protected void onPopupDismiss() {
        if (null != mCancellationSignal) {
            mCancellationSignal.cancel();
        }
    }

    /**
     * Receives the system fingerprint callbacks and reads the outer lockId, lockType and
     * baseActivity that showPopup sets before authentication starts.
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {
        //指纹验证成功时回调
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            // The popup closes on every successful match, before the lock type is checked.
            dismiss();
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
            // When no stored record exists for lockId, the code takes the remote-open branch.
            if (doorLockInfo != null &&
                    (doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(lockType))) {
                if (!BleUtil.isBleSupported(baseActivity)) {//蓝牙锁，判断蓝牙是否可用
                    Toast.makeText(baseActivity, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                } else if (!BleUtil.isBTOpened(baseActivity)) {
                    // With Bluetooth off, the user is only asked to turn it on; nothing is posted,
                    // so a new scan is needed afterwards.
                    BleUtil.openBT(baseActivity);
                } else {
                    // The Bluetooth open itself is carried out by whatever subscribes to
                    // FingerSuccessEvent.
                    EventBus.getDefault().post(new FingerSuccessEvent(true));
                }
            } else {
                if (Global.openLockTime.containsKey(lockId)) {
                    OpenLockTime openLockTime = Global.openLockTime.get(lockId);
                    // Busy window example: with the last open at 10,000 ms lasting 8000 ms, a scan
                    // at 15,000 ms is 5000 ms away and is refused, while a scan at 19,000 ms goes
                    // through.
                    if (Math.abs(System.currentTimeMillis() - openLockTime.getLastOpenTimeMillis()) < openLockTime.getLockOpenTime()) {
                        Toast.makeText(baseActivity, R.string.lock_busy, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u5f00\u9501_\u6307\u7eb9\u5f00\u9501");
                TrackCustomUtil.trackCustomKVEvent(baseActivity, "\u5f00\u9501_\u53d1\u9001\u547d\u4ee4");
                // WiFi and NB locks must be reported online by the activity's wait dialog before
                // the open command is sent; other locks are sent the command immediately.
                if (doorLockInfo != null && (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value())) {
                    baseActivity.showWaitDialog(lockId, null, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                        @Override
                        public void onLockOnline() {
                            baseActivity.showDialogNow(null, baseActivity.getString(R.string.unlocking));
                            // Passing this popup as the listener routes the reply to
                            // eventReturned(BaseEvent).
                            AlvalixApi.appOpenDoorLock(lockId, FingerPrintPasswordCache.getFingerPrintPassword(lockId), VerifyFingerPopup.this);
                        }
                    });
                } else {
                    baseActivity.showDialogNow(null, baseActivity.getString(R.string.unlocking));
                    AlvalixApi.appOpenDoorLock(lockId, FingerPrintPasswordCache.getFingerPrintPassword(lockId), VerifyFingerPopup.this);
                }
            }
        }

        //指纹未能匹配时回调
        @Override
        public void onAuthenticationFailed() {
            Log.d(TAG, "onAuthenticationFailed");
        }

        //指纹验证出错时回调
        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            Log.d(TAG, "onAuthenticationError: errorCode = " + errorCode + ", errString = " + errString);
            // 尝试次数过多，指纹被锁定
            if (errorCode == 7) {
                // Bluetooth-type locks show the system's error text and close the popup; other
                // locks fall back to the password popup.
                if (lockType == LockType.BLUE_TOOTH_LOCK.value() || LockTypeUtil.isHXJ01(lockType)) {
                    Toast.makeText(baseActivity,  String.format(baseActivity.getString(R.string.finger_verify_tip), errString), Toast.LENGTH_SHORT).show();
                    dismiss();
                } else {
                    showUnLockPop();
                }
            }
        }

        //指纹验证过程中的提示信息，返回了帮助的id与帮助的信息
        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            Log.d(TAG, "onAuthenticationHelp: helpCode = " + helpCode + ", helpString = " + helpString);
        }
    }

    /**
     * Handles only OpenLockEvent. The toast and the map update run inside runOnUiThread, while the
     * dialog is dismissed before it.
     */
    @Override
    public void eventReturned(BleBaseEvent bleBaseEvent) {
        baseActivity.dismissDialog();
        if (bleBaseEvent instanceof OpenLockEvent) {
            baseActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (bleBaseEvent.getResult() == 0) {
                        ToastUtil.showToast(baseActivity.getString(R.string.unlock_success));
                    } else {
                        ToastUtil.showToast(BleErrorMessage.getBleCommonToast(baseActivity, bleBaseEvent));
                    }
                    DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
                    OpenLockEvent openLockEvent = (OpenLockEvent)bleBaseEvent;
                    // Unlike the remote path, this duration is not capped: 10 becomes 10,000 ms,
                    // and it is recorded even when the result is non-zero.
                    int duration = openLockEvent.getDuration();
                    OpenLockTime openLockTime = new OpenLockTime(System.currentTimeMillis(), duration * 1000);//存储开锁信息
                    if (doorLockInfo != null) {
                        // The entry is stored under the id from the stored lock record and skipped
                        // when no record exists.
                        Global.openLockTime.put(doorLockInfo.getLockId(), openLockTime);
                    }
                }
            });
        }

    }
}
