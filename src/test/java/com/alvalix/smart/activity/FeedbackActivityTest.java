package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Feedback needs a description; sent, the cloud takes it and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void sendsFeedbackWithADescription() throws Exception {
        // The feedback is sent as a logged-in user, so the session must exist before the activity
        // starts.
        session.registerAndLogin("13800000951", "secret95");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phoneNumber)).setText("13800000951");
        assertEquals(activity.getString(R.string.commit), ((android.widget.TextView) activity.findViewById(R.id.right_tv)).getText().toString());

        activity.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        // Idling posts the refusal toast before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.feedback_description_hint), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.description)).setText("The lock list loads slowly");
        activity.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.feedback_success), ShadowToast.getTextOfLatestToast());
    }
}
