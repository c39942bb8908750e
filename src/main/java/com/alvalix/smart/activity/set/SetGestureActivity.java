/*
 * Records a new gesture pattern in two passes: the first pattern of at least four cells is kept in
 * mChosenPattern and shown on the indicator, and the next one must match it. updateStatus maps
 * each outcome to a Status whose string and color fill the message line, then sets the pattern
 * view's display mode. On a match the pattern's hash is stored in PasswordSaveCache and the screen
 * closes after a second. The type extra only changes the title, as add and modify save the same
 * way.
 */
package com.alvalix.smart.activity.set;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivitySetGestureBinding;
import com.alvalix.smart.sharedpreference.PasswordSaveCache;
import com.alvalix.smart.util.LockPatternUtil;
import com.alvalix.smart.view.LockPatternIndicator;
import com.alvalix.smart.view.LockPatternView;
import com.alvalix.smart.view.NavigationBar;

import java.util.ArrayList;
import java.util.List;

public class SetGestureActivity extends BaseActivity {
    LockPatternIndicator lockPatterIndicator;
    TextView messageTv;
    LockPatternView lockPatternView;
    NavigationBar navigationBar;
    /**
     * Extra from the caller; only "modify" is checked, to retitle the bar.
     */
    private String type;

    /**
     * Each state pairs the message string with its text color for updateStatus.
     */
    private enum Status {
        //默认的状态，刚开始的时候（初始化状态）
        DEFAULT(R.string.create_gesture_default, R.color.gray_1),

        //第一次记录成功
        CORRECT(R.string.create_gesture_correct, R.color.gray_1),

        //连接的点数小于4（二次确认密码的时候就不再提示连接的点数小于4）
        LESSERROR(R.string.create_gesture_less_error, R.color.red_1),

        //二次选择的图案不一致
        CONFIRMERROR(R.string.create_gesture_confirm_error, R.color.red_1),

        //二次选择手势一致
        CONFIRMCORRECT(R.string.create_gesture_confirm_correct, R.color.green_54D121);

        private Status(int strId, int colorId) {
            this.strId = strId;
            this.colorId = colorId;
        }

        private int strId;
        private int colorId;
    }

    /**
     * Null until a first valid pattern is taken. Once set it is never cleared here, so after a
     * mismatch the user retries the confirmation against the same first pattern.
     */
    private List<LockPatternView.Cell> mChosenPattern = null;


    private void getContentView() {

        ActivitySetGestureBinding binding = ActivitySetGestureBinding.inflate(getLayoutInflater());

        lockPatterIndicator = binding.lockPatterIndicator;
        messageTv = binding.messageTv;
        lockPatternView = binding.lockPatternView;
        navigationBar = binding.navigationBar2;

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        type = getIntent().getStringExtra("type");
        if (TextUtils.equals("modify", type)) {
            navigationBar.setCenterText(getString(R.string.modify_gesture));
        }

        initEvent();
    }

    
    private void initEvent() {
        lockPatternView.setOnPatternListener(new LockPatternView.OnPatternListener() {
            @Override
            public void onPatternStart() {
                //首先移除回调函数
                lockPatternView.removePostClearPatternRunnable();
                // Resets the display so a new stroke does not start over an error drawing whose
                // pending clear was just cancelled.
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
            }

            @Override
            public void onPatternComplete(List<LockPatternView.Cell> pattern) {
                // The four-cell minimum applies only to the first pass; in confirmation any length
                // is compared, and a short one simply fails to match.
                if (mChosenPattern == null && pattern.size() >= 4) {
                    //连接的点数不少于4的时候再保存
                    mChosenPattern = new ArrayList<LockPatternView.Cell>(pattern);
                    updateStatus(Status.CORRECT, pattern);
                } else if (mChosenPattern == null && pattern.size() < 4) {
                    //连接的点数小于4
                    updateStatus(Status.LESSERROR, pattern);
                } else if (mChosenPattern != null) {
                    // List.equals compares cells in order, so the same cells drawn in another
                    // order do not match.
                    if (mChosenPattern.equals(pattern)) {
                        //如果两次输入一致，则表示密码正确，此时应该保存密码
                        updateStatus(Status.CONFIRMCORRECT, pattern);
                    } else {
                        //如果两次输入不一致，显示错误的信息
                        updateStatus(Status.CONFIRMERROR, pattern);
                    }
                }
            }
        });
    }


    private void updateStatus(Status status, List<LockPatternView.Cell> pattern) {
        messageTv.setTextColor(getResources().getColor(status.colorId));
        messageTv.setText(status.strId);

        switch (status) {
            case DEFAULT:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CORRECT:
                updateLockPatternIndicator();
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case LESSERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.DEFAULT);
                break;
            case CONFIRMERROR:
                lockPatternView.setPattern(LockPatternView.DisplayMode.ERROR);
                //绘制错误的状态，然后延时之后再清除
                lockPatternView.postClearPatternRunnable(DELAYTIME);
                break;
            case CONFIRMCORRECT:
                // After saving, removing the listener stops further strokes from reaching this
                // logic during the one-second delay before finish.
                saveChosenPattern(pattern);
                //显示正确的保存路径
                lockPatternView.setPattern(LockPatternView.DisplayMode.NORMAL);
                lockPatternView.setOnPatternListener(null);
                lockPatternView.setInStealthMode(false);
                setLockPatternSuccess();
                break;
        }
    }

    /**
     * 2000 * 3 / 10 gives 600 ms, the time an error drawing stays before postClearPatternRunnable
     * clears it.
     */
    private static final long DELAYTIME = 2000L * 3 / 10;

    private void setLockPatternSuccess() {
        // A Handler created here posts to this thread's looper, and finish runs 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    /**
     * 更新九宫格图标状态
     */
    private void updateLockPatternIndicator() {
        // Guards the indicator against a null pattern; it is only called after mChosenPattern is
        // set.
        if (mChosenPattern == null) {
            return;
        }

        lockPatterIndicator.setIndicator(mChosenPattern);
    }

    /**
     * 保存密码
     */
    private void saveChosenPattern(List<LockPatternView.Cell> pattern) {
        // Only the hash from LockPatternUtil is stored; PasswordSaveActivity treats a non-empty
        // stored value as a gesture being set.
        PasswordSaveCache.saveGesturePassword(LockPatternUtil.patternToHash(pattern));
    }
}
