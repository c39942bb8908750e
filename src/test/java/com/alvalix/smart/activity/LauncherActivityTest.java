package com.alvalix.smart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.alvalix.smart.sharedpreference.AgreementUrlCache;
import com.talrilia.smart.api.ServerInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import com.sun.net.httpserver.HttpServer;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import standin.cloud.CloudServer;

/**
 * The start without a saved login, launched as Android launches the app, against the cloud
 * stand-in: straight to LoginActivity, and on a first install with a Chinese locale only after
 * the terms are accepted.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private CloudServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port.
        server = new CloudServer(0, 0).start();
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, server.getHttpUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clearing the property keeps later tests from being pointed at a stopped server.
        System.clearProperty(ServerInfoHelper.CLOUD_URL_SETTING);
    }

    private static ActivityController<LauncherActivity> launch() {
        // The MAIN/LAUNCHER intent matches the way the home screen starts the app.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup();
    }

    /** idles the main looper until the condition holds, while the stand-in answers on its threads */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // After 15 seconds the loop gives up and returns without failing; the caller's assertion
        // then reports the failure.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives the server threads time to reply between idles.
            Thread.sleep(5);
        }
    }

    @Test
    public void withoutSavedLoginOpensLogin() throws Exception {
        ActivityController<LauncherActivity> launcher = launch();
        // Idling runs the launcher's posted navigation.
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity takes the next start recorded by the shadow application; null
        // means no activity was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.get().isFinishing());
        // the login screen itself comes up
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertNotNull(login.findViewById(R.id.btn_log));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void firstInstallInChinaAsksForTheTermsFirst() throws Exception {
        ActivityController<LauncherActivity> launcher = launch();
        // The terms depend on the cloud's reply, so the test polls instead of idling once.
        idleUntil(() -> findTerms(launcher.get()) != null);
        DialogFragment terms = findTerms(launcher.get());
        assertNotNull("terms dialog", terms);
        // No screen may start while the terms are still unanswered.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        View ok = terms.getDialog().findViewById(R.id.btn_ok);
        // Accepting the terms must lead on to login.
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void termsComeWhenTheAppIsBackFromTheBackground() throws Exception {
        // the cloud's reply with the terms' addresses is held until the user has left the app
        CountDownLatch away = new CountDownLatch(1);
        HttpServer gate = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        gate.createContext("/", ex -> {
            try {
                // Blocks this request's thread until the test has sent the activity to the
                // background.
                away.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            HttpURLConnection cloud = (HttpURLConnection) new URL(server.getHttpUrl()).openConnection();
            cloud.setDoOutput(true);
            cloud.getOutputStream().write(ex.getRequestBody().readAllBytes());
            byte[] reply = cloud.getInputStream().readAllBytes();
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        // A pooled executor lets a handler that is blocked on the latch wait without stalling
        // other requests to the gate.
        gate.setExecutor(Executors.newCachedThreadPool());
        gate.start();
        System.setProperty(ServerInfoHelper.CLOUD_URL_SETTING, "http://127.0.0.1:" + gate.getAddress().getPort() + "/commonapi");
        try {
            ActivityController<LauncherActivity> launcher = launch();
            // Pausing, stopping and saving state put the activity in the background before the
            // reply is let through.
            launcher.pause().stop().saveInstanceState(new Bundle());
            away.countDown();
            // The cached agreement address becomes non-empty once the reply has arrived and been
            // handled.
            idleUntil(() -> !AgreementUrlCache.getAgreementUrl().isEmpty());
            // A reply that arrives while the app is in the background must not show the dialog
            // yet.
            assertNull(findTerms(launcher.get()));

            // Once the activity is back in the foreground, the held-back dialog must appear.
            launcher.restart().resume();
            idleUntil(() -> findTerms(launcher.get()) != null);
            assertNotNull("terms dialog", findTerms(launcher.get()));
        } finally {
            // Stopping the gate in finally frees its port even when an assertion fails.
            gate.stop(0);
        }
    }

    /**
     * A fragment with this tag counts only if it is a DialogFragment whose dialog exists;
     * otherwise the terms are treated as absent.
     */
    private static DialogFragment findTerms(LauncherActivity activity) {
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("MainSync");
        return f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null ? (DialogFragment) f : null;
    }
}
