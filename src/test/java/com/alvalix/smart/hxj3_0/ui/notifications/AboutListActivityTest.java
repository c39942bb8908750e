/*
 * Checks for an app update from the about screen twice, with the order mattering: first with
 * nothing published, expecting the no-update toast and no dialog, then after the session publishes
 * a version record, expecting an offer dialog carrying that version's name and notes.
 */
package com.alvalix.smart.hxj3_0.ui.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Checking for an app update says there is none until a newer version is published, then
 * offers that version with its notes.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutListActivityTest {

    /**
     * As a JUnit rule, the session is set up and torn down around the test by JUnit itself, so no
     * explicit start or stop calls appear here.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void offersOnlyAPublishedNewerVersion() throws Exception {
        session.registerAndLogin("13800000941", "secret94");
        AboutListActivity activity = Robolectric.buildActivity(AboutListActivity.class).setup().get();
        // The expected toast text is read from the screen's own resources, so the comparison
        // follows whatever locale the screen uses.
        String noUpdate = activity.getString(R.string.notNeedUpdate);
        // no blank "Current version" row (the page never fills it; the version stands under the name)
        assertFalse(activity.findViewById(R.id.current_ver).isShown());

        activity.findViewById(R.id.check_newest).performClick();
        // The check answers asynchronously, so the test waits for the matching toast before
        // asserting it.
        CloudTestSession.idleUntil(() -> noUpdate.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(noUpdate, ShadowToast.getTextOfLatestToast());
        assertEquals(null, CloudTestSession.shownDialog(activity));

        // The published record has a version number far above the app's own, so the second check
        // treats it as newer; its name and Chinese and English notes are what the dialog should
        // show.
        JsonObject version = new JsonObject();
        version.addProperty("versionNo", 99999);
        version.addProperty("versionName", "9.9.9");
        version.addProperty("versionRem", "lock list faster");
        version.addProperty("versionRemEn", "lock list faster");
        version.addProperty("updateUrl", session.server.getHttpUrl() + "/app.apk");
        version.addProperty("flag", 0);
        session.standin("standinPublishAppVersion", version);

        // This second click must come after publishing, or it would get the same no-update answer
        // as the first.
        activity.findViewById(R.id.check_newest).performClick();
        CloudTestSession.idleUntil(() -> CloudTestSession.shownDialog(activity) != null);
        DialogFragment offer = CloudTestSession.shownDialog(activity);
        // The title is checked with endsWith because it holds text before the version name.
        assertTrue(((TextView) offer.getDialog().findViewById(R.id.title_tv)).getText().toString().endsWith("9.9.9"));
        assertEquals("lock list faster", ((TextView) offer.getDialog().findViewById(R.id.content_tv)).getText().toString());
    }
}
