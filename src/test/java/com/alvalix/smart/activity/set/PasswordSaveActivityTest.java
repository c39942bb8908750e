package com.alvalix.smart.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.sharedpreference.PasswordSaveCache;
import com.alvalix.smart.view.SwitchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.time.Duration;

/**
 * The app lock of the "me" settings: a gesture is drawn twice on SetGestureActivity, the
 * settings screen shows it on, and VerifyPasswordActivity (what a start with a saved login shows
 * first) lets only that gesture through to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordSaveActivityTest {

    private static final int SIZE = 300;
    /** an L: down the left column, then along the bottom row */
    private static final int[][] GESTURE = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};

    /** draws the cells on the pattern view, laid out at a fixed size */
    private static void draw(View view, int[][] cells) {
        view.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, SIZE, SIZE);
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            touch(view, action, cells[i]);
        }
        touch(view, MotionEvent.ACTION_UP, cells[cells.length - 1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view, int action, int[] cell) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, SIZE / 3f * (cell[1] + 0.5f), SIZE / 3f * (cell[0] + 0.5f), 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void gestureIsSetAndOnlyItOpensTheApp() {
        PasswordSaveActivity settings = Robolectric.buildActivity(PasswordSaveActivity.class).setup().get();
        // a phone without fingerprint hardware shows no fingerprint switch
        assertFalse(settings.findViewById(R.id.fingerOnOff).isShown());
        SwitchItem gestureSwitch = settings.findViewById(R.id.gesturePassword_si);
        assertFalse(gestureSwitch.isChecked());
        gestureSwitch.performClick();
        Intent setIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetGestureActivity.class.getName(), setIntent.getComponent().getClassName());

        SetGestureActivity set = Robolectric.buildActivity(SetGestureActivity.class, setIntent).setup().get();
        View pad = set.findViewById(R.id.lock_pattern_view);
        TextView message = set.findViewById(R.id.message_tv);
        draw(pad, new int[][] {{0, 0}, {0, 1}, {0, 2}});
        assertEquals(set.getString(R.string.create_gesture_less_error), message.getText().toString());
        draw(pad, GESTURE);
        assertEquals(set.getString(R.string.create_gesture_correct), message.getText().toString());
        draw(pad, GESTURE);
        assertEquals(set.getString(R.string.create_gesture_confirm_correct), message.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(set.isFinishing());

        // back on the settings screen the gesture lock shows on
        assertTrue(((SwitchItem) Robolectric.buildActivity(PasswordSaveActivity.class).setup().get()
                .findViewById(R.id.gesturePassword_si)).isChecked());

        VerifyPasswordActivity verify = Robolectric.buildActivity(VerifyPasswordActivity.class).setup().get();
        View verifyPad = verify.findViewById(R.id.gesture_verify_lockPatternView);
        // the pattern asked for without the fingerprint's picture and words
        assertFalse(verify.findViewById(R.id.finger_verify_iv).isShown() || verify.findViewById(R.id.finger_verify_tv).isShown());
        draw(verifyPad, new int[][] {{0, 0}, {1, 1}, {2, 2}, {2, 1}});
        assertEquals(verify.getString(R.string.gesture_error_tip_1),
                ((TextView) verify.findViewById(R.id.gesture_verify_tv)).getText().toString());
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        draw(verifyPad, GESTURE);
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /** a fingerprint-only lock left with the back key opens nothing when the cancelled reading reports back */
    @Test
    public void fingerprintLockLeftWithBackOpensNothing() {
        PasswordSaveCache.saveFingerUnlock(true);
        HasFingerPrintApiCache.saveHasFingerPrintApi(true);
        ShadowFingerprintManager fingerprints = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        ActivityController<VerifyPasswordActivity> controller = Robolectric.buildActivity(VerifyPasswordActivity.class).setup();
        VerifyPasswordActivity verify = controller.get();
        assertTrue(verify.findViewById(R.id.finger_verify_tv).isShown());
        verify.onBackPressed();
        controller.pause().stop().destroy();
        // the system answers the cancelled reading with its cancel error
        verify.new MyCallBack().onAuthenticationError(FingerprintManager.FINGERPRINT_ERROR_CANCELED, "Fingerprint operation canceled.");
        assertEquals(null, shadowOf(verify).getNextStartedActivity());
    }
}
