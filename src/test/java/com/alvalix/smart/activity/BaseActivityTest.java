/*
 * Checks shared screen behaviour, using ApConfigFailedTipsActivity as a concrete BaseActivity: the
 * navigation bar's title and back button, and the wait dialog shown either after a delay or at
 * once. Each test starts a fresh activity through start(). The test then drives the main looper by
 * hand, so delayed posts and fragment transactions run only when it idles. The dialog is found by
 * its fragment tag, so a null lookup means it never appeared or has been removed.
 */
package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.adddevice.ApConfigFailedTipsActivity;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.ProgressDialogFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A screen built on BaseActivity starts with its title bar and uses the shared wait dialog. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The screen gets the connect-failure reason in its intent; setup() takes it through create,
     * start and resume, so its views exist when the test reads them.
     */
    private ActivityController<ApConfigFailedTipsActivity> start() {
        Intent intent = new Intent().putExtra(ApConfigFailedTipsActivity.REASON, ApConfigFailedTipsActivity.CONNECT_FAIL);
        return Robolectric.buildActivity(ApConfigFailedTipsActivity.class, intent).setup();
    }

    /**
     * Returns null when no fragment with that tag is attached, which is how the tests tell that
     * the dialog is absent.
     */
    private static Fragment waitDialog(BaseActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("ProgressDialogFragment");
    }

    @Test
    public void screenStartsWithTitleBarAndBackFinishesIt() {
        ApConfigFailedTipsActivity activity = start().get();
        NavigationBar bar = activity.findViewById(R.id.navigationBar_2);
        assertNotNull(bar);
        TextView title = bar.findViewById(R.id.center_tv);
        // This is the title expected for the connect-failure reason.
        assertEquals(activity.getString(R.string.phone_cant_connect_lock), title.getText().toString());

        // The bar's left item acts as back and must finish the screen.
        bar.findViewById(R.id.left_tv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void delayedWaitDialogAppearsOnlyIfTheReplyIsSlow() {
        ApConfigFailedTipsActivity activity = start().get();

        // A reply within the delay: the dialog never shows.
        activity.showDialogDelayed(null, "waiting");
        // Idling only half the delay (a 400 ms delay would idle 200 ms) leaves the posted show
        // still pending, so the dismiss that follows can cancel it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.DIALOG_DELAY_MILLIS / 2));
        activity.dismissDialog();
        // Idling twice the delay afterwards proves that the cancelled show does not run late.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.DIALOG_DELAY_MILLIS * 2));
        assertNull(waitDialog(activity));

        // A slow reply: the dialog shows after the delay and closes on dismissDialog.
        activity.showDialogDelayed(null, "waiting");
        // Ten milliseconds past the delay is enough for the posted show to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseActivity.DIALOG_DELAY_MILLIS + 10));
        Fragment shown = waitDialog(activity);
        assertTrue(shown instanceof ProgressDialogFragment);
        activity.dismissDialog();
        // Idling runs the dismissal's fragment transaction before the tag lookup.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(waitDialog(activity));
    }

    @Test
    public void waitDialogShowsNowAndCancelReachesTheScreen() {
        ApConfigFailedTipsActivity activity = start().get();
        // A one-element array lets the lambda set a flag that the test reads afterwards.
        final boolean[] cancelled = {false};
        activity.showDialogNow(v -> cancelled[0] = true, "opening");
        // Idling attaches the dialog fragment before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialogFragment dialog = (ProgressDialogFragment) waitDialog(activity);
        assertNotNull(dialog);
        TextView content = dialog.getDialog().findViewById(R.id.contentTextView);
        assertEquals("opening", content.getText().toString());
        assertFalse("no Bluetooth captions on a cloud wait", dialog.getDialog().findViewById(R.id.tv1).isShown());

        // The cancel button must call the screen's listener and also remove the dialog.
        dialog.getDialog().findViewById(R.id.cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled[0]);
        assertNull(waitDialog(activity));
    }
}
