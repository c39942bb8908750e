/*
 * Runs a waiting screen: two wave images slide in once, ten dots animate in a loop, and an
 * optional per-second countdown calls hooks that subclasses override. onCreate looks up the views
 * and starts both animations; only the first left dot carries a listener, and each time its
 * animation ends the whole dot set is restarted until isClearAnimation is set. The countdown runs
 * on the handler's own messages and stops when the counter drops below zero or when onDestroy
 * removes pending messages. Subclasses change the add image, add text and tip through protected
 * setters, which need onCreate to have run first.
 */
package com.alvalix.smart.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * 过渡动画Activity
 */
public class TransitionAnimationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Colours only the status bar, with the same colour resource for the light and non-light
     * variants, and fits the content to the window.
     */
    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    /**
     * Set once in clearAllAnimation and never reset, so after destruction the dot loop cannot
     * restart itself.
     */
    private boolean isClearAnimation;
    private TextView tip_tv;
    private ImageView add_iv;
    private TextView add_tv;
    private View cancel_tv;
    private View leftDot_1;
    private View leftDot_2;
    private View leftDot_3;
    private View leftDot_4;
    private View leftDot_5;
    private View rightDot_1;
    private View rightDot_2;
    private View rightDot_3;
    private View rightDot_4;
    private View rightDot_5;
    private ImageView waveBehind_iv;
    private ImageView waveFront_iv;
    private static final int WHAT_COUNTDOWN = 1;
    /**
     * Seconds still to report; it is decremented after each hook call, so it ends at -1 once the
     * countdown finishes.
     */
    private int countdownTime;
    /**
     * Each tick reports the current value, decrements it and re-posts itself one second later.
     * Example: after setCountdownTime(3) the hook gets 3 at once, then 2, 1 and 0 at one-second
     * steps, and a second after 0 the counter is -1 and countdownFinish runs.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_COUNTDOWN) {
                if (countdownTime >= 0) {
                    countingdown(countdownTime);
                    countdownTime--;
                    handler.sendEmptyMessageDelayed(WHAT_COUNTDOWN, 1000);
                } else {
                    countdownFinish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transition_animation);
        initView();
        initEvent();
    }

    private void initView() {
        cancel_tv = findViewById(R.id.cancel_tv);
        add_iv = findViewById(R.id.add_iv);
        add_tv = findViewById(R.id.add_tv);
        tip_tv = findViewById(R.id.tip_tv);
        leftDot_1 = findViewById(R.id.leftDot_1);
        leftDot_2 = findViewById(R.id.leftDot_2);
        leftDot_3 = findViewById(R.id.leftDot_3);
        leftDot_4 = findViewById(R.id.leftDot_4);
        leftDot_5 = findViewById(R.id.leftDot_5);
        rightDot_1 = findViewById(R.id.rightDot_1);
        rightDot_2 = findViewById(R.id.rightDot_2);
        rightDot_3 = findViewById(R.id.rightDot_3);
        rightDot_4 = findViewById(R.id.rightDot_4);
        rightDot_5 = findViewById(R.id.rightDot_5);
        startDotAnim();
        waveBehind_iv = findViewById(R.id.waveBehind_iv);
        waveFront_iv = findViewById(R.id.waveFront_iv);
        startWaveAnim();
    }

    private void initEvent() {
        cancel_tv.setOnClickListener(this);
    }

    /**
     * Loads a fresh Animation for every dot on each call, so a restart from the listener replays
     * all ten together. Only leftDot_1 gets a DotAnimationListener, so its animation's end sets
     * when the whole set loops; null checks let the layout leave out any dot.
     */
    private void startDotAnim() {
        if (leftDot_1 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_left_1);
            dotAnim.setAnimationListener(new DotAnimationListener());
            leftDot_1.startAnimation(dotAnim);
        }
        if (leftDot_2 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_left_2);
            leftDot_2.startAnimation(dotAnim);
        }
        if (leftDot_3 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_left_3);
            leftDot_3.startAnimation(dotAnim);
        }
        if (leftDot_4 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_left_4);
            leftDot_4.startAnimation(dotAnim);
        }
        if (leftDot_5 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_left_5);
            leftDot_5.startAnimation(dotAnim);
        }

        if (rightDot_1 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_right_1);
            rightDot_1.startAnimation(dotAnim);
        }
        if (rightDot_2 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_right_2);
            rightDot_2.startAnimation(dotAnim);
        }
        if (rightDot_3 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_right_3);
            rightDot_3.startAnimation(dotAnim);
        }
        if (rightDot_4 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_right_4);
            rightDot_4.startAnimation(dotAnim);
        }
        if (rightDot_5 != null) {
            Animation dotAnim = AnimationUtils.loadAnimation(context, R.anim.dot_right_5);
            rightDot_5.startAnimation(dotAnim);
        }
    }

    /**
     * The wave animations have no listener, so they run once and are not restarted.
     */
    private void startWaveAnim() {
        if (waveBehind_iv != null) {
            Animation waveAnim = AnimationUtils.loadAnimation(context, R.anim.behind_left_in);
            waveBehind_iv.startAnimation(waveAnim);
        }
        if (waveFront_iv != null) {
            Animation waveAnim = AnimationUtils.loadAnimation(context, R.anim.front_left_in);
            waveFront_iv.startAnimation(waveAnim);
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Cancel goes through onBackPressed, so a subclass overriding back handling also changes
        // what cancel does.
        if (viewId == R.id.cancel_tv) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the dot loop and drops any queued countdown tick, so countingdown and
        // countdownFinish are not called after destruction.
        clearAllAnimation();
        removeCountdownMessage();
    }

    private void clearAllAnimation() {
        // The flag is set before the views are cleared, so an end callback arriving from clearing
        // leftDot_1 does not start the dots again.
        isClearAnimation = true;
        clearAnimation(leftDot_1);
        clearAnimation(leftDot_2);
        clearAnimation(leftDot_3);
        clearAnimation(leftDot_4);
        clearAnimation(leftDot_5);
        clearAnimation(rightDot_1);
        clearAnimation(rightDot_2);
        clearAnimation(rightDot_3);
        clearAnimation(rightDot_4);
        clearAnimation(rightDot_5);
        clearAnimation(waveFront_iv);
        clearAnimation(waveBehind_iv);
    }

    private void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    private class DotAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        /**
         * Restarts every dot, not just the one that ended, keeping the ten animations in step.
         */
        @Override
        public void onAnimationEnd(Animation animation) {
            if (!isClearAnimation) {
                startDotAnim();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * add_iv, add_tv and tip_tv are assigned in initView, so these setters need onCreate to have
     * run; earlier calls hit null views.
     */
    protected void setAddImage(int resId) {
        add_iv.setImageResource(resId);
    }

    protected void setAddText(String content) {
        add_tv.setText(content);
    }

    protected void setTipVisible() {
        tip_tv.setVisibility(View.VISIBLE);
    }

    /**
     * Zero or negative values start nothing. Calling again while a countdown runs resets the
     * counter but adds a second chain of messages, so ticks then arrive twice per second.
     */
    protected void setCountdownTime(int time) {
        if (time > 0) {
            countdownTime = time;
            handler.sendEmptyMessage(WHAT_COUNTDOWN);
        }
    }

    protected void removeCountdownMessage() {
        handler.removeMessages(WHAT_COUNTDOWN);
    }

    /**
     * Inside countingdown(time) this still returns time, because the decrement happens after the
     * hook; after the finish it returns -1.
     */
    protected int getCountdownTime() {
        return countdownTime;
    }

    /**
     * Empty hook run on the main thread once per tick with the value before it is decremented.
     */
    protected void countingdown(int time) {

    }

    protected void countdownFinish() {

    }
}
