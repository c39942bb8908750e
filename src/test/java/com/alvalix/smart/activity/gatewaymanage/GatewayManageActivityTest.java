/*
 * Tests GatewayManageActivity for an account whose gateways are made with
 * CloudTestSession.addGateway before the screen is launched. Tapping a row opens a popup menu,
 * read from the application's latest popup window. The dialog button pressed after Unbind decides
 * the outcome: the centre button removes the gateway, and the right button opens
 * TransferGatewayActivity to hand it to a family member. Each outcome is checked on the screen and
 * against session.server.gatewayMacs for the accounts involved.
 */
package com.alvalix.smart.activity.gatewaymanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.talrilia.smart.api.AlvalixApi;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The old gateway list: a gateway unbound from its popup leaves the list, or is handed to a family member. */
@RunWith(RobolectricTestRunner.class)
public class GatewayManageActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void unboundGatewayLeavesTheList() throws Exception {
        session.registerAndLogin("13800000811", "secret811");
        CloudTestSession.addGateway("11:22:33:44:81:01", "GW0381001");
        CloudTestSession.addGateway("11:22:33:44:81:02", "GW0381002");
        FragmentActivity manage = (FragmentActivity) CloudTestSession.launch(new Intent(session.app, GatewayManageActivity.class));
        ListView list = manage.findViewById(R.id.gatewayManage_lv);
        // The list fills asynchronously, so the test waits for both gateways to appear before
        // checking the count.
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals(2, list.getAdapter().getCount());
        // a row holds the gateway's picture, its name above its MAC, and its state side by side
        View name = list.getChildAt(0).findViewById(R.id.gatewayName_tv), column = (View) name.getParent();
        assertTrue(list.getChildAt(0).findViewById(R.id.avatar_iv).getRight() <= column.getLeft());
        assertTrue(name.getBottom() <= column.findViewById(R.id.gatewayMac_tv).getTop());
        assertTrue(column.getRight() <= list.getChildAt(0).findViewById(R.id.gatewayState_tv).getLeft());

        // A null view is passed because only the position is used to open the popup for the first
        // gateway.
        list.performItemClick(null, 0, 0);
        android.view.ViewGroup menu = (android.view.ViewGroup) shadowOf(session.app).getLatestPopupWindow().getContentView();
        // the owner's items as the popup takes them up; the ring collection only for a bell
        int[] items = {R.id.topView, R.id.viewSubDevices_tv, R.id.rename_tv, R.id.deviceInfo_tv, R.id.unbind_tv, R.id.bottomView};
        for (int i = 1; i < items.length; i++) {
            // Order is checked by child index within the popup's view group, not by layout
            // position.
            assertTrue(menu.indexOfChild(menu.findViewById(items[i - 1])) < menu.indexOfChild(menu.findViewById(items[i])));
        }
        assertEquals(android.view.View.GONE, menu.findViewById(R.id.ringColl_tv).getVisibility());
        assertEquals(android.view.View.VISIBLE, menu.findViewById(R.id.unbind_tv).getVisibility());
        menu.findViewById(R.id.unbind_tv).performClick();
        // The centre button of the unbind dialog removes the gateway; the right button is the one
        // that hands it over instead.
        CloudTestSession.pressDialog(manage, null, R.id.center_btn);
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, list.getAdapter().getCount());
        // The server still holds exactly one gateway for this account, which confirms the unbind
        // reached the server and not just the list.
        assertEquals(1, session.server.gatewayMacs("13800000811").size());
    }

    /** With no gateway the list says so, not that there is no family member */
    @Test
    public void emptyListSpeaksOfGateways() throws Exception {
        session.registerAndLogin("13800000814", "secret814");
        Activity manage = CloudTestSession.launch(new Intent(session.app, GatewayManageActivity.class));
        android.widget.TextView empty = manage.findViewById(R.id.emptyView);
        assertTrue(empty.isShown());
        // The empty view must show the no-gateway title from the string resources.
        assertEquals(manage.getString(R.string.add_lock_no_gateway_title), empty.getText().toString());
    }

    /** The gateway handed to a family member from its popup moves to the member's account. */
    @Test
    public void gatewayIsHandedToAFamilyMember() throws Exception {
        // family sets up two related accounts, and the gateway below goes to the first one, as the
        // counts at the end show.
        session.family("13800000812", "secret812", "13800000813", "secret813");
        CloudTestSession.addGateway("11:22:33:44:81:03", "GW0381003");
        FragmentActivity manage = (FragmentActivity) CloudTestSession.launch(new Intent(session.app, GatewayManageActivity.class));
        ListView list = manage.findViewById(R.id.gatewayManage_lv);
        CloudTestSession.idleUntil(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.unbind_tv).performClick();
        // The same Unbind item, answered with the dialog's right button, starts the transfer
        // screen instead of removing the gateway.
        CloudTestSession.pressDialog(manage, null, R.id.right_btn);
        Activity transfer = CloudTestSession.launch(session.assertStarted(TransferGatewayActivity.class.getName()));
        ListView members = transfer.findViewById(R.id.familyMember_lv);
        CloudTestSession.idleUntil(() -> members.getAdapter().getCount() == 1);
        members.performItemClick(null, 0, 0);
        // The Confirm button is the right-hand text of the second navigation bar.
        android.widget.TextView confirm = transfer.findViewById(R.id.navigationBar_2).findViewById(R.id.right_tv);
        assertEquals(transfer.getString(R.string.confirm), confirm.getText().toString());
        confirm.performClick();
        CloudTestSession.idleUntil(transfer::isFinishing);
        assertTrue(transfer.isFinishing());
        // The transfer moves the gateway, so the first account holds none and the member's account
        // holds one.
        assertEquals(0, session.server.gatewayMacs("13800000812").size());
        assertEquals(1, session.server.gatewayMacs("13800000813").size());
    }
}
