/*
 * Checks the authorisation management screen. Two grants are created through the API before the
 * screen opens. The test then checks the grants' rows, their order and the vertical order of a
 * row's views, and deletes one through a confirmation dialog. Deletion is checked twice: in the
 * adapter's row count and in the list the cloud returns.
 */
package com.alvalix.smart.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.event.AppThirdPartyAuthListEvent;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account's third-party authorisations, granted when the account agreed to a
 * platform's request, are listed and one is revoked from the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthManageActivityTest {

    private static final String PHONE = "13800000091";

    /**
     * JUnit applies the rule around the test method, giving it a session of its own.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void listsGrantsAndRevokesOne() throws Exception {
        session.registerAndLogin(PHONE, "secret91");
        // Each platform's request is sent, then granted from this account using the userId and
        // pushId from the reply. Speaker is granted first and Hub second, which is the order the
        // rows take below.
        for (String platform : new String[] {"Speaker", "Hub"}) {
            JsonObject request = new JsonObject();
            request.addProperty("accountName", PHONE);
            request.addProperty("platformName", platform);
            request.addProperty("remark", "door state");
            JsonObject asked = session.standin("standinThirdPartyAuthRequest", request);
            assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appThirdPartyAuth(asked.get("userId").getAsInt(), 1,
                    asked.get("pushId").getAsInt(), l)).getResult());
        }

        AuthManageActivity activity = Robolectric.buildActivity(AuthManageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.auth_manage_lv)).getRefreshableView();
        // one header row above the grants
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(3, list.getAdapter().getCount());
        // Index 2 is the second grant after the header row: Hub.
        android.view.View second = list.getAdapter().getView(2, null, list);
        assertEquals("Hub", ((TextView) second.findViewById(R.id.platform_name_item_tv)).getText().toString());
        // the row reads the platform, its note and its time, then Delete
        second.measure(0, 0);
        second.layout(0, 0, second.getMeasuredWidth(), second.getMeasuredHeight());
        // top starts at -1, so the first view passes even at position 0.
        int top = -1;
        for (int id : new int[] {R.id.platform_name_item_tv, R.id.platform_remark_item_tv, R.id.platform_time_item_tv, R.id.delete_auth_item_tv}) {
            assertTrue(second.findViewById(id).getTop() > top);
            top = second.findViewById(id).getTop();
        }

        // Delete raises a confirmation dialog once the looper has run, and right_btn confirms it.
        second.findViewById(R.id.delete_auth_item_tv).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        CloudTestSession.clickDialogButton(activity, R.id.right_btn);
        // Two rows are left: the header and Speaker.
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());

        // The cloud confirms that only Speaker remains.
        AppThirdPartyAuthListEvent left = (AppThirdPartyAuthListEvent) CloudTestSession.await(AlvalixApi::appThirdPartyAuthList);
        assertEquals(1, left.getThirdPartyAuthInfoList().size());
        assertEquals("Speaker", left.getThirdPartyAuthInfoList().get(0).getPlatformName());
    }
}
