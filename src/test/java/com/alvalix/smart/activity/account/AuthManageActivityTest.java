package com.alvalix.smart.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.event.AppThirdPartyAuthListEvent;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 9: the account's third-party authorisations, granted when the account agreed to a
 * platform's request, are listed and one is revoked from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManageActivityTest {

    private static final String PHONE = "13800000091";

    private final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        session.start();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Calls one of the stand-in's "standin..." methods over HTTP, as a party other than the app
     * (a third-party platform, the hotel tools, the release of an app version) would reach the
     * cloud; returns the reply's data.
     */
    public static JsonObject standin(CloudTestSession session, String method, JsonObject data) throws Exception {
        JsonObject req = new JsonObject();
        req.addProperty("method", method);
        req.add("data", data);
        HttpURLConnection http = (HttpURLConnection) new URL(session.server.getHttpUrl()).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(req.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JsonObject reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            assertEquals(reply.toString(), 0, reply.get("resultCode").getAsInt());
            return reply.has("data") ? reply.getAsJsonObject("data") : null;
        }
    }

    /** taps a button of the dialog fragment the activity shows last */
    public static void clickDialogButton(FragmentActivity activity, int buttonId) {
        DialogFragment dialog = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                dialog = (DialogFragment) f;
            }
        }
        assertNotNull("dialog shown", dialog);
        dialog.getDialog().findViewById(buttonId).performClick();
    }

    @Test
    public void listsGrantsAndRevokesOne() throws Exception {
        session.registerAndLogin(PHONE, "secret91");
        for (String platform : new String[] {"Speaker", "Hub"}) {
            JsonObject request = new JsonObject();
            request.addProperty("accountName", PHONE);
            request.addProperty("platformName", platform);
            request.addProperty("remark", "door state");
            JsonObject asked = standin(session, "standinThirdPartyAuthRequest", request);
            assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appThirdPartyAuth(asked.get("userId").getAsInt(), 1,
                    asked.get("pushId").getAsInt(), l)).getResult());
        }

        AuthManageActivity activity = Robolectric.buildActivity(AuthManageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.auth_manage_lv)).getRefreshableView();
        // one header row above the grants
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
        android.view.View second = list.getAdapter().getView(2, null, list);
        assertEquals("Hub", ((TextView) second.findViewById(R.id.platform_name_item_tv)).getText().toString());

        second.findViewById(R.id.delete_auth_item_tv).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        clickDialogButton(activity, R.id.right_btn);
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        AppThirdPartyAuthListEvent left = (AppThirdPartyAuthListEvent) CloudTestSession.await(AlvalixApi::appThirdPartyAuthList);
        assertEquals(1, left.getThirdPartyAuthInfoList().size());
        assertEquals("Speaker", left.getThirdPartyAuthInfoList().get(0).getPlatformName());
    }
}
