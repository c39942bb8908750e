/*
 * Checks that an account whose only lock the hotel tools mark as a hotel lock lands on
 * HomeHotelFragment. The test builds the hotel tools' JSON (room doors, two lifts, QR flag), hands
 * it to the session, and opens MainActivity. It then works the menu: the room sheet, the lift and
 * floor sheets (a floor tap must reach the StandInLock controller), and the elevator QR sheet both
 * with and without a code. Each sheet is dismissed before the next is opened, so shownFragment
 * only finds the dialog under test.
 */
package com.alvalix.smart.hxj3_0.ui.home.homehotel;

import static com.alvalix.smart.CloudTestSession.shownFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.StandInLocks;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.scanner.HxjBluetoothDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.bo.HotelLockInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.lock.StandInLock;

/**
 * An account whose one lock the hotel tools made a hotel lock opens the hotel home; the
 * room sheet shows the room door and the inner doors, the lift entry shows the lift's floors and
 * a floor tapped sends the lift controller (a lock stand-in the hotel set up, whose keys the tools
 * registered with the lift) there over Bluetooth, its answer shown, and the QR entry shows the elevator code.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeHotelFragmentTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /**
     * Shares the rule's session, so the lock it pairs and adds belongs to the account this test
     * logs in.
     */
    private final LockHome lockHome = new LockHome(session);

    /**
     * Builds one door entry of the hotel tools' JSON, with a MAC made from the lockId's low byte:
     * lockId 300 gives 300 % 256 = 44, so the MAC is aa:bb:cc:dd:37:2c. The offsets used below (0,
     * 100, 101, 200, 201) differ by less than 256, so the five doors get distinct MACs.
     */
    private static JsonObject door(long lockId, String name, int channelType) {
        JsonObject d = new JsonObject();
        d.addProperty("lockId", lockId);
        d.addProperty("lockMac", String.format("aa:bb:cc:dd:37:%02x", lockId % 256));
        d.addProperty("lockName", name);
        d.addProperty("channelType", channelType);
        return d;
    }

    /**
     * Clicks the first menu row whose HomeMenuBean has the given type and stops there. A missing
     * type fails the test instead of clicking nothing.
     */
    private static void clickMenu(RecyclerView menu, int menuType) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) menu.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (((HomeMenuBean) adapter.getData().get(i)).getMenuType() == menuType) {
                CloudTestSession.row(menu, i).performClick();
                return;
            }
        }
        throw new AssertionError("menu " + menuType + " not shown");
    }

    @Test
    public void hotelHomeShowsRoomsLiftFloorsAndElevatorCode() throws Exception {
        // LockHome logs in with password "secret71", built from the phone's last two digits, then
        // pairs and adds the lock.
        long lockId = lockHome.start("13800000371").addLock();

        JsonObject tools = new JsonObject();
        tools.addProperty("lockId", lockId);
        tools.addProperty("useType", 5);
        JsonArray doors = new JsonArray();
        // The assertions below expect Room 1203 as the room door and only Bathroom among the inner
        // doors, so the Corridor entry must stay out of the inner list.
        doors.add(door(lockId, "Room 1203", 8));
        doors.add(door(lockId + 100, "Bathroom", 9));
        doors.add(door(lockId + 101, "Corridor", 5));
        tools.add("list", doors);
        // the lift's controller, set up by the hotel: the tools register its keys with the lift
        StandInLock controller = StandInLocks.advertised("C1:22:33:44:37:02");
        // Only the add step is run on the controller, to read the DNA whose AES key and root auth
        // code go into Lift A's doorLockAuthCode.
        HxjImplBleManage ble = HxjImplBleManage.getInstance(session.app);
        BlinkyAuthAction setUp = new BlinkyAuthAction.Builder().hxjBluetoothDevice(
                new HxjBluetoothDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("C1:22:33:44:37:02"))).build();
        DnaInfo dna = LockHome.<DnaInfo>awaitBle(cb -> ble.addDevice(setUp, 1, cb)).body();
        // Closes the link that addDevice opened before the app connects to the controller later.
        LockHome.awaitBle(ble::disConnectBle);
        JsonObject lift = door(lockId + 200, "Lift A", 0);
        // Replaces the generated MAC with the advertised controller's, so a floor tap is sent to
        // that controller.
        lift.addProperty("lockMac", controller.getMac());
        JsonObject keys = new JsonObject();
        keys.addProperty("aesKey", dna.getDnaAes128Key());
        JsonObject root = new JsonObject();
        root.addProperty("authCode", dna.getAuthorizedRoot());
        // The key is spelled as it stands; type 1 marks the root code, as AuthCode(root, 1) does
        // in LockHome.addLock.
        root.addProperty("authCodtType", 1);
        keys.add("authCodes", new JsonArray());
        keys.getAsJsonArray("authCodes").add(root);
        lift.add("doorLockAuthCode", keys);
        JsonArray floors = new JsonArray();
        // Two floors, F1 and F12. Row 1 of the floor sheet is code "12", which the controller must
        // report as floor 12 after the tap.
        for (String code : new String[] {"1", "12"}) {
            JsonObject floor = new JsonObject();
            floor.addProperty("floorCode", code);
            floor.addProperty("floorName", "F" + code);
            floors.add(floor);
        }
        lift.add("floorList", floors);
        JsonArray lifts = new JsonArray();
        lifts.add(lift);
        // Lift B has an empty floorList and keeps its generated MAC; it is row 1 of the lift list.
        JsonObject emptyLift = door(lockId + 201, "Lift B", 0);
        emptyLift.add("floorList", new JsonArray());
        lifts.add(emptyLift);
        tools.add("liftList", lifts);
        tools.addProperty("hasQrCode", 1);
        // The same object is handed over again later with hasQrCode changed, so the QR sheet
        // reflects the current value.
        session.standin("standinHotelTools", tools);
        // The device info list must be fetched with result 0 before MainActivity starts.
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appDoorLockInfoList(null, null, l)).getResult());

        // LoginActivity's way in; the one lock is a hotel lock, so the device list opens its home
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(session.app, MainActivity.class).putExtra("getParsingContent", true)).setup().get();
        // The hotel home is a fragment inside the nav host, so the fragment is looked up in the
        // nav host's child manager.
        FragmentManager host = main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment).getChildFragmentManager();
        CloudTestSession.idleUntil(() -> shownFragment(host, HomeHotelFragment.class) != null);
        HomeHotelFragment home = shownFragment(host, HomeHotelFragment.class);
        assertNotNull("hotel home opened", home);
        RecyclerView menu = home.getView().findViewById(R.id.recycler_menu);
        // The menu is expected to hold exactly three entries, including types 27 and 31 used
        // below.
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() == 3);
        assertEquals(3, menu.getAdapter().getItemCount());
        // a Bluetooth lock bound to no gateway: no gateway state is shown for it
        assertEquals(View.GONE, home.getView().findViewById(R.id.state_connection).getVisibility());

        // the open button stands right below Add, as on a lock's home, and a tap on its picture opens the rooms
        View add = home.getView().findViewById(R.id.buttonAdd);
        // The content must start less than one Add height below Add. For example, with Add's
        // bottom at 200 and height 48, the content's top must be under 248.
        assertTrue("no gap below Add", home.getView().findViewById(R.id.content).getTop() - add.getBottom() < add.getHeight());
        CloudTestSession.tap(home.getView().findViewById(R.id.avi_img));
        CloudTestSession.idleUntil(() -> shownFragment(home.getChildFragmentManager(), HotelRoomListDialogFragment.class) != null);
        View rooms = shownFragment(home.getChildFragmentManager(), HotelRoomListDialogFragment.class).getView();
        assertEquals("Room 1203", ((TextView) rooms.findViewById(R.id.image_text_home_door)).getText().toString());
        BaseQuickAdapter<?, ?> inner = (BaseQuickAdapter<?, ?>) ((RecyclerView) rooms.findViewById(R.id.list)).getAdapter();
        assertEquals(1, inner.getData().size());
        assertEquals("Bathroom", ((HotelLockInfo) inner.getData().get(0)).getLockName());
        // Dismissed so the next shownFragment lookups see only the next sheet.
        shownFragment(home.getChildFragmentManager(), HotelRoomListDialogFragment.class).dismiss();

        // a lift with no floors says there is nothing to choose, not that there is no lift
        clickMenu(menu, 27);
        CloudTestSession.idleUntil(() -> shownFragment(home.getChildFragmentManager(), HotelLiftListDialogFragment.class) != null);
        // Row 1 is Lift B, the lift without floors.
        CloudTestSession.row(shownFragment(home.getChildFragmentManager(), HotelLiftListDialogFragment.class).getView()
                .findViewById(R.id.list), 1).findViewById(R.id.button_inner_home).performClick();
        CloudTestSession.idleUntil(() -> shownFragment(home.getChildFragmentManager(), HotelLiftFloorDialogFragment.class) != null);
        // With no floors, row 0 of the floor list is the empty view, which holds
        // lift_list_empty_tv.
        View noFloors = CloudTestSession.row(shownFragment(home.getChildFragmentManager(), HotelLiftFloorDialogFragment.class).getView()
                .findViewById(R.id.list), 0);
        assertEquals(session.app.getString(R.string.Localizable_NoData),
                ((TextView) noFloors.findViewById(R.id.lift_list_empty_tv)).getText().toString());
        shownFragment(home.getChildFragmentManager(), HotelLiftFloorDialogFragment.class).dismiss();

        clickMenu(menu, 27);
        CloudTestSession.idleUntil(() -> shownFragment(home.getChildFragmentManager(), HotelLiftListDialogFragment.class) != null);
        // Row 0 is Lift A with its two floors.
        CloudTestSession.row(shownFragment(home.getChildFragmentManager(), HotelLiftListDialogFragment.class).getView()
                .findViewById(R.id.list), 0).findViewById(R.id.button_inner_home).performClick();
        CloudTestSession.idleUntil(() -> shownFragment(home.getChildFragmentManager(), HotelLiftFloorDialogFragment.class) != null);
        View floorSheet = shownFragment(home.getChildFragmentManager(), HotelLiftFloorDialogFragment.class).getView();
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ((RecyclerView) floorSheet.findViewById(R.id.list)).getAdapter()).getData().size());
        // The count is captured before the tap, so the wait ends on the lift's answer and not on
        // an earlier toast.
        int toasts = ShadowToast.shownToastCount();
        CloudTestSession.row(floorSheet.findViewById(R.id.list), 1).findViewById(R.id.button_inner_home).performClick();
        CloudTestSession.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The controller received floor code 12, from row 1.
        assertEquals(12, controller.getLiftFloor());
        assertEquals("the lift's answer", session.app.getString(R.string.success), ShadowToast.getTextOfLatestToast());
        shownFragment(home.getChildFragmentManager(), HotelLiftFloorDialogFragment.class).dismiss();

        clickMenu(menu, 31);
        // The sheet can be attached before its image is visible, so the wait also checks the
        // image's visibility.
        CloudTestSession.idleUntil(() -> shownFragment(home.getChildFragmentManager(), ElevatorQrCodeDialogFragment.class) != null
                && shownFragment(home.getChildFragmentManager(), ElevatorQrCodeDialogFragment.class).getView()
                        .findViewById(R.id.qr_code_img_view).getVisibility() == View.VISIBLE);
        View qr = shownFragment(home.getChildFragmentManager(), ElevatorQrCodeDialogFragment.class).getView();
        assertEquals(View.VISIBLE, qr.findViewById(R.id.qr_code_img_view).getVisibility());
        // With a code shown, no Retry button is offered.
        assertEquals(View.GONE, qr.findViewById(R.id.retry_btn).getVisibility());
        shownFragment(home.getChildFragmentManager(), ElevatorQrCodeDialogFragment.class).dismiss();

        // no code to be had: the sheet offers Retry, and no code to hold to the reader
        tools.addProperty("hasQrCode", 0);
        session.standin("standinHotelTools", tools);
        clickMenu(menu, 31);
        CloudTestSession.idleUntil(() -> shownFragment(home.getChildFragmentManager(), ElevatorQrCodeDialogFragment.class) != null
                && shownFragment(home.getChildFragmentManager(), ElevatorQrCodeDialogFragment.class).getView()
                        .findViewById(R.id.retry_btn).getVisibility() == View.VISIBLE);
        View failed = shownFragment(home.getChildFragmentManager(), ElevatorQrCodeDialogFragment.class).getView();
        // In the failed case both the scan tip and the image are hidden, leaving only Retry.
        assertEquals(View.GONE, failed.findViewById(R.id.scan_qr_code_tips).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.qr_code_img_view).getVisibility());
    }
}
