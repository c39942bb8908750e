/*
 * Runs a full-screen keypad popup that collects a numeric password and asks AlvalixApi to open
 * the door lock identified by lockId. Digit, clear and delete buttons edit a non-focusable
 * EditText. confirm checks the length and a per-lock cooldown kept in Global.openLockTime, then
 * closes the popup and sends the command. For WIFI_LOCK and NB_LOCK types the command waits until
 * the activity's wait dialog reports the lock online. The result arrives in eventReturned, which
 * shows the outcome, records the open time for the cooldown and forwards the result code to
 * MainActivity or HomeActivity. showPopup must be called first, since every handler uses
 * baseActivity and the views it sets up.
 */
package com.alvalix.smart.popup;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.data.OpenLockTime;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.ui.home.HomeActivity;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ScreenUtils;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.TrackCustomUtil;
import com.alvalix.smart.view.WaitWakeupDialogFragment;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.AppOpenDoorLockEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class UnLockPopup extends CommonPopup implements View.OnClickListener, View.OnTouchListener,
        GestureDetector.OnGestureListener, EventDataListener {
    private View contentView;
    private ImageView close;
    private View confirm;

    private EditText password_et;

    private Button one;
    private Button two;
    private Button three;
    private Button four;
    private Button five;
    private Button six;
    private Button seven;
    private Button eight;
    private Button nine;
    private Button clear;
    private Button zero;
    private Button delete;

    /**
     * Receives every touch on ll through onTouch and calls back onFling, which is used to close
     * the popup with a downward swipe.
     */
    private GestureDetector detector = new GestureDetector(this);
    /**
     * Minimum downward travel in pixels between the start and end of a fling for it to close the
     * popup.
     */
    private int FLING_MIN_DISTANCE = 110;

    /**
     * Key for the cooldown map, the DoorLockInfoDao lookup and the unlock command.
     */
    private long lockId;

    private BaseActivity baseActivity;

    private DoorLockInfo lockInfo;

    private TextView passwd_length_error;

    /**
     * Kept in a field so the deferred onLockOnline callback can still send it after the popup has
     * closed.
     */
    private String password;

    private View ll;

    public void showPopup(BaseActivity baseActivity, long lockId) {
        this.baseActivity = baseActivity;
        this.lockId = lockId;

        contentView = LayoutInflater.from(baseActivity).inflate(R.layout.unlock_popup, null);
        // Top padding equal to the status bar height keeps the full-screen content below the
        // status bar.
        contentView.setPadding(0, ScreenUtils.getStatusHeight(baseActivity), 0, 0);
        contentView.startAnimation(AnimationUtils.loadAnimation(baseActivity, R.anim.full_popup_in));
        initView();
        initEvent();
        show(contentView);
    }

    public void setLockInfo(DoorLockInfo lockInfo) {
        this.lockInfo = lockInfo;
    }

    private void initView() {
        close = contentView.findViewById(R.id.close);
        confirm = contentView.findViewById(R.id.confirm);

        password_et = contentView.findViewById(R.id.password_et);
        // Not focusable, so no soft keyboard takes the input; text changes only through the keypad
        // buttons below.
        password_et.setFocusable(false);
        SpannableString s = new SpannableString(baseActivity.getString(R.string.unlock_hint));
        // 绝对字号(dp)
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);
        s.setSpan(ass, 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss = new SpannedString(s);
        password_et.setHint(ss);

        one = contentView.findViewById(R.id.one);
        two = contentView.findViewById(R.id.two);
        three = contentView.findViewById(R.id.three);
        four = contentView.findViewById(R.id.four);
        five = contentView.findViewById(R.id.five);
        six = contentView.findViewById(R.id.six);
        seven = contentView.findViewById(R.id.seven);
        eight = contentView.findViewById(R.id.eight);
        nine = contentView.findViewById(R.id.nine);
        clear = contentView.findViewById(R.id.clear);
        zero = contentView.findViewById(R.id.zero);
        delete = contentView.findViewById(R.id.delete);

        passwd_length_error = contentView.findViewById(R.id.passwd_length_error);

        ll = contentView.findViewById(R.id.ll);
    }

    private void initEvent() {
        close.setOnClickListener(this);
        confirm.setOnClickListener(this);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        nine.setOnClickListener(this);
        clear.setOnClickListener(this);
        zero.setOnClickListener(this);
        delete.setOnClickListener(this);

        ll.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                contentView.startAnimation(AnimationUtils.loadAnimation(baseActivity, R.anim.full_popup_out));
                dismissPopupDelay();
                break;
            case R.id.confirm:
                password = password_et.getText().toString();
                // Accepts only 6 to 12 characters. For example, "12345" shows the error, clears
                // the field and hides it, and break keeps the popup open so the user can retry.
                if (StringUtil.isEmpty(password) || password.length() < 6 || password.length() > 12) {
                    passwd_length_error.setVisibility(View.VISIBLE);
                    password_et.setText("");
                    password_et.setVisibility(View.INVISIBLE);
                    break;
                }

                // A lock opened recently is still within its stored open time. If it was opened
                // 3000 ms ago with a stored 8000 ms, the busy toast shows and nothing is sent.
                if (Global.openLockTime.containsKey(lockId)) {
                    OpenLockTime openLockTime = Global.openLockTime.get(lockId);
                    // The absolute difference still measures elapsed time if the clock moved
                    // backward.
                    if (Math.abs(System.currentTimeMillis() - openLockTime.getLastOpenTimeMillis()) < openLockTime
                            .getLockOpenTime()) {
                        Toast.makeText(baseActivity, R.string.lock_busy, Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                // The popup closes before the command is sent; the reply is handled in
                // eventReturned through baseActivity, which stays set.
                dismiss();

                TrackCustomUtil.trackCustomKVEvent(baseActivity, "开锁_密码开锁");
                TrackCustomUtil.trackCustomKVEvent(baseActivity, "开锁_发送命令");
                // The lock type is read fresh from DoorLockInfoDao rather than from lockInfo.
                final DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
                if (null != doorLockInfo && (doorLockInfo.getLockType() == LockType.WIFI_LOCK.value() || doorLockInfo.getLockType() == LockType.NB_LOCK.value())) {
                    // For these lock types the command waits until the wait dialog reports the
                    // lock online. Until then nothing is sent and no unlocking dialog is shown.
                    baseActivity.showWaitDialog(lockId, null, new WaitWakeupDialogFragment.OnLockOnlineListener() {
                        @Override
                        public void onLockOnline() {
                            baseActivity.showDialogNow(
                                    null, baseActivity.getString(R.string.unlocking));
                            if (null != doorLockInfo && !LockTypeUtil.isHXJ01(doorLockInfo)) {
                                // Locks that LockTypeUtil does not report as HXJ01 use the
                                // four-argument overload; the rest use the three-argument one.
                                AlvalixApi.appOpenDoorLock(false, lockId, password, UnLockPopup.this);
                            } else {
                                AlvalixApi.appOpenDoorLock(lockId, password, UnLockPopup.this);
                            }
                        }
                    });
                } else {
                    // Other lock types, or a lock missing from the DAO, get the command at once.
                    baseActivity.showDialogNow(null, baseActivity.getString(R.string.unlocking));
                    AlvalixApi.appOpenDoorLock(lockId, password, this);
                }
                break;

            case R.id.clear:
                passwd_length_error.setVisibility(View.INVISIBLE);
                password_et.setVisibility(View.VISIBLE);
                password_et.setText("");
                break;
            // All digit buttons fall through to one branch that appends the button's own label.
            // Length is not capped here; it is only checked on confirm.
            case R.id.one:

            case R.id.two:

            case R.id.three:

            case R.id.four:

            case R.id.five:

            case R.id.six:

            case R.id.seven:

            case R.id.eight:

            case R.id.nine:

            case R.id.zero:
                // Typing again clears a previous length error and shows the field that the error
                // hid.
                passwd_length_error.setVisibility(View.INVISIBLE);
                password_et.setVisibility(View.VISIBLE);
                Button b = (Button) v;
                password_et.setText(password_et.getText().toString() + b.getText());
                break;

            case R.id.delete:
                passwd_length_error.setVisibility(View.INVISIBLE);
                password_et.setVisibility(View.VISIBLE);
                String strpass = password_et.getText().toString();
                // On an empty field delete does nothing; otherwise it drops the last character, so
                // "1234" becomes "123".
                if (!StringUtil.isEmpty(strpass)) {
                    password_et.setText(strpass.substring(0, strpass.length() - 1));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // Only a downward fling longer than FLING_MIN_DISTANCE closes the popup. A start at y 200
        // ending at y 350 travels 150 and closes it, while upward flings never do.
        if (e2.getY() - e1.getY() > FLING_MIN_DISTANCE) {
            contentView.startAnimation(AnimationUtils.loadAnimation(baseActivity, R.anim.full_popup_out));
            dismissPopupDelay();
        }
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        detector.onTouchEvent(event);
        // Returning true makes ll consume the whole touch sequence, so the detector sees the moves
        // and the up after the down; onDown's false return does not affect this.
        return true;
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // The unlocking dialog is dismissed for every event, before the method name is checked.
        baseActivity.dismissDialog();
        if ("appOpenDoorLock".equals(event.getMethod())) {
            TrackCustomUtil.trackCustomKVEvent(baseActivity, "开锁_结果", event.getResult());
            if (event.getResult() == 0) {
                Toast.makeText(baseActivity, baseActivity.getString(R.string.unlock_success), Toast.LENGTH_SHORT)
                        .show();

                // The cast relies on appOpenDoorLock replies being AppOpenDoorLockEvent. A
                // reported 10 is capped to 8 and stored as 8000 ms, which the cooldown check on
                // confirm then uses.
                int lockOpenTime = ((AppOpenDoorLockEvent) event).getLockOpenTime();
                if (lockOpenTime > 8) {// 做个限制，最长不能超过8s
                    lockOpenTime = 8;
                }
                OpenLockTime time = new OpenLockTime(System.currentTimeMillis(), lockOpenTime * 1000);
                Global.openLockTime.put(lockId, time);
            } else {
                ToastUtil.showToast(ErrorMessage.unlock(event.getResult(), event.getErrorMessage()));
            }

            // Both outcomes are forwarded, and each activity type is checked separately, with the
            // raw result code.
            if (baseActivity instanceof MainActivity) {
                ((MainActivity) baseActivity).openLockResult(event.getResult());
            }
            if (baseActivity instanceof HomeActivity) {
                ((HomeActivity) baseActivity).openLockResult(event.getResult());
            }
        }
    }

    /**
     * Nothing is released on dismiss; the cooldown entry in Global.openLockTime and any pending
     * unlock callback outlive the popup.
     */
    @Override
    protected void onPopupDismiss() {
    }

}
