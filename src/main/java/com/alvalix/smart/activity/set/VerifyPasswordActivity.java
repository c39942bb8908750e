/*
 * Gates entry to the app behind a saved gesture pattern or fingerprint, opening the main screen on
 * success and the login screen once attempts run out. initView reads the stored pattern and flags,
 * starts fingerprint authentication once if hardware and enrolled prints exist, and otherwise
 * falls back to the gesture panel. showFingerView and showGestureView swap the two panels and
 * reset their status. The pattern listener and MyCallBack feed results into updateStatus and
 * updateFingerStatu, which count down gestureFailTime and fingerFailTime. Both exits clear the
 * pattern listener and cancel the shared CancellationSignal before finishing.
 */
package com.alvalix.smart.activity.set;

import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.alvalix.smart.databinding.ActivityVerifyPasswordBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.sharedpreference.PasswordSaveCache;
import com.alvalix.smart.util.LockPatternUtil;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.view.LockPatternView;
import com.talrilia.smart.api.AlvalixApi;

import java.util.List;

public class VerifyPasswordActivity extends BaseActivity {

    /**
     * 指纹解锁控件
     */
    ImageView fingerVerifyIv;
    TextView fingerVerifyTv;
    LinearLayout fingerVerifyLl;

    /**
     * 手势解锁
     */
    TextView gestureVerifyTv,gestureVerifyTv2;
    LockPatternView lockPatternView;
    TextView loginAgainTv;
    LinearLayout gestureVerifyLl;

    TextView fingerTv, gestureTv;


    /**
     * 手势密码
     */
    private byte[] gesturePassword;

    /**
     * 是否开启指纹解锁、手势解锁
     */
    private boolean fingerUnlock = false;
    private boolean gestureUnlock = false;
    private FingerprintManager manager;
    /**
     * One signal per activity; every exit path and onDestroy cancel it to stop the single pending
     * authenticate call.
     */
    private CancellationSignal mCancellationSignal = new CancellationSignal();

    /**
     * Remaining gesture attempts: updateStatus decrements it and sends the user to login at 0, and
     * tapping gesture_tv restores it to 5.
     */
    private int gestureFailTime = 5;
    /**
     * Remaining fingerprint failures before fallback; restored to 3 by every showFingerView
     * through updateFingerStatu(2).
     */
    private int fingerFailTime = 3;
    /**
     * True only while the fingerprint panel is visible; updateFingerStatu ignores every status
     * while it is false, so fingerprint callbacks arriving during gesture entry change nothing.
     */
    private boolean isFingerUnlock = false; //是否在指纹验证界面

    private void getContentView() {
        ActivityVerifyPasswordBinding activityVerifyPasswordBinding = ActivityVerifyPasswordBinding.inflate(getLayoutInflater());
        fingerVerifyIv = activityVerifyPasswordBinding.fingerVerifyIv;
        fingerVerifyTv = activityVerifyPasswordBinding.fingerVerifyTv;
        fingerVerifyLl = activityVerifyPasswordBinding.fingerVerifyLl;
        gestureVerifyTv = activityVerifyPasswordBinding.gestureVerifyTv;
        gestureVerifyTv2 = activityVerifyPasswordBinding.gestureVerifyTv2;
        lockPatternView = activityVerifyPasswordBinding.gestureVerifyLockPatternView;
        gestureTv = activityVerifyPasswordBinding.gestureTv;
        fingerTv = activityVerifyPasswordBinding.fingerTv;
        loginAgainTv = activityVerifyPasswordBinding.loginAgainTv;
        gestureVerifyLl = activityVerifyPasswordBinding.gestureVerifyLl;
        // All three click lambdas forward to onClick, which dispatches on the view id.
        activityVerifyPasswordBinding.fingerTv.setOnClickListener((view) -> {
            onClick(view); });
        activityVerifyPasswordBinding.gestureTv.setOnClickListener((view) -> {
            onClick(view);});
        activityVerifyPasswordBinding.loginAgainTv.setOnClickListener((view) -> {
            onClick(view);});
        setContentView(activityVerifyPasswordBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        // initView loads gesturePassword before initEvent installs the listener, so any completed
        // pattern is compared against the stored one.
        initView();
        initEvent();
    }

    private void initEvent() {
        /**
         * init手势监听事件
         */
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                // Drops a clear still posted by an earlier failed attempt (see
                // postClearPatternRunnable in updateStatus) and resets the display before the new
                // pattern is drawn.
                lockPatternView.removePostClearPatternRunnable();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                if (pattern != null) {
                    // A match maps to updateStatus code 0 and a mismatch to code 1.
                    if (LockPatternUtil.checkPattern(pattern, gesturePassword)) {
                        updateStatus(0);
                    } else {
                        updateStatus(1);
                    }
                }
            }
        });
    }

    private void initView() {
        gesturePassword = PasswordSaveCache.getGesturePassword();
        // An empty stored pattern means gesture unlock is off; gestureUnlock then decides whether
        // fingerprint failures fall back to gestures or go to login.
        gestureUnlock = gesturePassword.length > 0;

        // Pattern drawing is hidden when the saved visibility setting is off.
        lockPatternView.setInStealthMode(!PasswordSaveCache.getGestureVisiable());

        fingerUnlock = PasswordSaveCache.getFingerUnlock();
        if (fingerUnlock) {
            if (HasFingerPrintApiCache.getHasFingerPrintApi()) {
                manager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
                if (manager != null) {
                    if (manager.isHardwareDetected() && manager.hasEnrolledFingerprints()) {
                        // Authentication starts only here, once per activity, with no crypto
                        // object, flags 0 and a null handler. Returning to the finger panel later
                        // does not restart it.
                        manager.authenticate(null,
                                mCancellationSignal,
                                0, new MyCallBack(),
                                null);
                        showFingerView();
                    } else {
                        // Clearing fingerUnlock keeps finger_tv hidden in showGestureView, so the
                        // user cannot switch to an unusable fingerprint panel.
                        fingerUnlock = false;
                        showGestureView();//指纹解锁不可用
                    }
                } else {
                    fingerUnlock = false;
                    showGestureView();//指纹解锁不可用
                }
            } else {
                fingerUnlock = false;
                showGestureView();//指纹解锁不可用
            }
        } else {
            showGestureView();//显示手势解锁
        }

    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.finger_tv) {
            fingerFailTime = 3;
            showFingerView();
        } else if (id == R.id.gesture_tv) {
            gestureFailTime = 5;
            showGestureView();
        } else if (id == R.id.loginAgain_tv) {
            toLoginActivity();
        }

    }

    /**
     * Codes: 0 correct pattern, 1 wrong pattern, 2 ready state shown when the gesture panel opens.
     */
    private void updateStatus(int statusCode) {
        switch (statusCode) {
            case 0://验证密码 成功
                gestureVerifyTv.setTextColor(getResources().getColor(R.color.green_54D121));
                gestureVerifyTv.setText(R.string.gesture_verify_successful);//手势解锁验证成功
                toMainActivity();
                break;
            case 1://验证密码失败
                // Example: from 5, the first failure leaves 4 and shows gesture_error_tip_1; the
                // next leaves 3 and shows gesture_error_tip_2 formatted with "3"; the fifth
                // reaches 0 and goes to login before any UI change.
                gestureFailTime--;
                if (gestureFailTime == 0){
                    toLoginActivity();
                    return;
                }
                gestureVerifyTv2.setVisibility(View.INVISIBLE);
                gestureVerifyTv.setTextColor(getResources().getColor(R.color.red_1));
                if (gestureFailTime == 4) {
                    gestureVerifyTv.setText(R.string.gesture_error_tip_1);
                } else if (gestureFailTime > 0) {
                    gestureVerifyTv.setText(String.format(getString(R.string.gesture_error_tip_2),
                            gestureFailTime + ""));
                }

                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                // The wrong pattern stays drawn in the error mode for 500 ms before being cleared.
                lockPatternView.postClearPatternRunnable(500);
                break;
            case 2://密码就绪
                gestureVerifyTv.setTextColor(getResources().getColor(R.color.black_1));
                gestureVerifyTv.setText(R.string.draw_gesture);
                gestureVerifyTv2.setVisibility(View.INVISIBLE);
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            default:
                break;
        }
    }

    /**
     * Status codes shared by updateFingerStatu; showGestureView also passes default_finger (2) to
     * updateStatus, where 2 is the gesture ready state.
     */
    private final int success_finger = 0;
    private final int fail_finger = 1;
    private final int default_finger = 2;

    private void showFingerView() {
        isFingerUnlock = true;
        fingerVerifyLl.setVisibility(View.VISIBLE);
        gestureVerifyLl.setVisibility(View.GONE);

        // The switch to gestures is offered only when a pattern exists and gesture attempts
        // remain.
        if (!gestureUnlock || gestureFailTime <= 0) {
            gestureTv.setVisibility(View.GONE);
        } else {
            gestureTv.setVisibility(View.VISIBLE);
        }
        fingerTv.setVisibility(View.GONE);
        gestureVerifyTv2.setVisibility(View.INVISIBLE);
        // Code 2 also resets fingerFailTime to 3 each time this panel is shown.
        updateFingerStatu(default_finger);
    }

    private void showGestureView() {
        isFingerUnlock = false;
        fingerVerifyLl.setVisibility(View.GONE);
        gestureVerifyLl.setVisibility(View.VISIBLE);

        // The switch to fingerprint is offered only when fingerprint is usable and failures
        // remain.
        if (!fingerUnlock || fingerFailTime <= 0) {
            fingerTv.setVisibility(View.GONE);
        } else {
            fingerTv.setVisibility(View.VISIBLE);
        }

        gestureTv.setVisibility(View.GONE);
        gestureVerifyTv2.setVisibility(View.INVISIBLE);
        updateStatus(default_finger);
    }


    private void updateFingerStatu(int statusCode) {
        if (!isFingerUnlock) {
            return;
        }
        switch (statusCode) {
            case 0:
                fingerVerifyTv.setTextColor(getResources().getColor(R.color.green_54D121));
                fingerVerifyTv.setText(R.string.finger_verify_successful);
                fingerVerifyIv.setBackgroundResource(R.drawable.zw_successful_img);
                toMainActivity();
                break;
            case 1:
                fingerVerifyTv.setTextColor(getResources().getColor(R.color.red_1));
                fingerVerifyIv.setBackgroundResource(R.drawable.zw_failure_icon);
                // Example: 3 becomes 2, then 1, each showing finger_error_tip; the third failure
                // reaches 0 and falls back to gestures, or to login when no pattern is stored.
                fingerFailTime--;
                if (fingerFailTime > 0) {
                    //指纹错误 请重试
                    fingerVerifyTv.setText(R.string.finger_error_tip);
                } else {
                    if (gestureUnlock) {//还有手势
                        // showGestureView runs first because it hides gestureVerifyTv2; making it
                        // visible afterwards keeps the fallback hint on screen.
                        showGestureView();
                        fingerVerifyTv.setText(R.string.finger_error_tip2);
                        gestureVerifyTv2.setVisibility(View.VISIBLE);
                    } else {
                        toLoginActivity();
                    }
                }
                break;
            case 2:
                fingerFailTime = 3;
                fingerVerifyTv.setTextColor(getResources().getColor(R.color.black_1));
                fingerVerifyTv.setText(R.string.verify_finger_enter);
                // Case 2 falls through into default, which only breaks.
                fingerVerifyIv.setBackgroundResource(R.drawable.zw_nor_img);
            default:
                break;
        }
    }

    private void toLoginActivity() {
        //设成null
        lockPatternView.setOnPatternListener(null);

        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
        Intent intent = new Intent(VerifyPasswordActivity.this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

    private void toMainActivity() {
        //设成null
        lockPatternView.setOnPatternListener(null);

        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }

        Intent intent = new Intent(VerifyPasswordActivity.this,
                MainActivity.class);
        // The token is read from AlvalixApi at navigation time and handed to MainActivity with
        // autoLogin set.
        intent.putExtra("autoLogin", true);
        intent.putExtra("tokenId", AlvalixApi.getTokenId());
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers leaving the screen without toMainActivity or toLoginActivity, such as a back
        // press.
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
        }
    }

    /**
     * Bridges system fingerprint results into updateFingerStatu and the fallback logic.
     */
    public class MyCallBack extends FingerprintManager.AuthenticationCallback {
        @Override
        public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
            updateFingerStatu(success_finger);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            Logx.e("onAuthenticationError: errorCode = " + errorCode + ", errString = " + errString);
            // The error that answers this screen's own cancel (on leaving it) changes nothing.
            if (mCancellationSignal.isCanceled()) {
                return;
            }
            // Any other authentication error ends fingerprint use on this screen without touching
            // fingerFailTime: gestures take over when a pattern exists, otherwise the user goes to
            // login.
            if (gestureUnlock) {
                showGestureView();
                fingerVerifyTv.setTextColor(getResources().getColor(R.color.red_1));
                fingerVerifyTv.setText(R.string.finger_error_tip2);
                gestureVerifyTv2.setVisibility(View.VISIBLE);
            } else {
                toLoginActivity();
            }
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
        }

        @Override
        public void onAuthenticationFailed() {
            Logx.e("onAuthenticationFailed");
            // A non-matching finger counts as a failure only while the finger panel is shown.
            updateFingerStatu(fail_finger);
        }
    }
}
