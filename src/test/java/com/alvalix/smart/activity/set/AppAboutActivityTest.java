/*
 * Starts the launcher under the zh-rCN qualifiers against a local CloudServer and waits for its
 * terms dialog. It follows the dialog's first link to the agreement page, then accepts the terms.
 * Finally it checks that the about page loads a page from the local server. The server and the
 * system property that points the app at it are set up before each test and removed after it.
 */
package com.alvalix.smart.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.LauncherActivity;
import com.alvalix.smart.activity.account.AgreementActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.cloud.CloudServer;

/**
 * The terms a first start asks for, against the cloud stand-in: the service-terms link of the
 * terms dialog opens the agreement page, and once the terms are accepted the about page shows
 * the address the cloud gave.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAboutActivityTest {

    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // The server's HTTP URL goes into the CLOUD_URL_SETTING property before any activity is
        // built, so the launcher and about page see it from their start.
        server = new CloudServer(0, 0).start();
        System.setProperty(com.talrilia.smart.api.ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing the property keeps later tests from reaching a server
        // that is gone.
        server.stop();
        System.clearProperty(com.talrilia.smart.api.ServerInfoHelper.CLOUD_URL_SETTING);
    }

    /**
     * Returns the "MainSync" fragment only once it is a DialogFragment whose dialog exists, and
     * null until then, so idleUntil can poll it.
     */
    private static DialogFragment terms(LauncherActivity launcher) {
        Fragment f = launcher.getSupportFragmentManager().findFragmentByTag("MainSync");
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null ? (DialogFragment) f : null;
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void termsLinkOpensAgreementAndAboutShowsTheCloudPage() throws Exception {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class)).setup().get();
        CloudTestSession.idleUntil(() -> terms(launcher) != null);
        DialogFragment dialog = terms(launcher);
        assertNotNull("terms dialog", dialog);

        TextView content = dialog.getDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        // The test needs at least one clickable span in the terms text and calls the first span's
        // onClick on the content view directly.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertTrue(links.length >= 1);
        links[0].onClick(content);
        // The agreement screen is expected as the next activity started from the launcher.
        Intent agreementIntent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), agreementIntent.getComponent().getClassName());
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class, agreementIntent).setup().get();
        // The agreement page must load into its web view exactly the "url" extra it was started
        // with.
        assertEquals(agreementIntent.getStringExtra("url"),
                shadowOf((WebView) agreement.findViewById(R.id.webView)).getLastLoadedUrl());

        // The terms are accepted before the about page is built.
        dialog.getDialog().findViewById(R.id.btn_ok).performClick();
        AppAboutActivity about = Robolectric.buildActivity(AppAboutActivity.class).setup().get();
        String aboutUrl = shadowOf((WebView) about.findViewById(R.id.webView)).getLastLoadedUrl();
        // The host must be the loopback address and the path must end in about.html; the port is
        // left out of the check.
        assertTrue(aboutUrl, aboutUrl.startsWith("http://127.0.0.1:" ) && aboutUrl.endsWith("/about.html"));
    }
}
