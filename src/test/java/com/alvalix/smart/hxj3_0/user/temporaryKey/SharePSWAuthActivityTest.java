package com.alvalix.smart.hxj3_0.user.temporaryKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.AddPwdKeyAndSelTypeActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Temporary passwords of an HXJ01 lock from the home menu's password entry: an
 * offline password for a time window, a one-time password, its share page, and the list of them,
 * from which one is deleted: the lock revokes it over Bluetooth and the cloud drops it.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePSWAuthActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000053");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /** the password kinds screen from the home menu, with one kind tapped */
    private Intent kind(int button, String started) throws Exception {
        Activity kinds = CloudTestSession.launch(home.menu(home.openHome(), 2, AddPwdKeyAndSelTypeActivity.class.getName()));
        kinds.findViewById(button).performClick();
        Intent intent = session.nextStarted(started);
        assertNotNull(started + " started", intent);
        return intent;
    }

    /** a one-time password made on its screen; returns the share page it hands on to */
    private Intent oneTimePasswordMade() throws Exception {
        Activity once = CloudTestSession.launch(kind(R.id.add_one_time_pwd, OneTimePswActivity.class.getName()));
        Button create = once.findViewById(R.id.oncePsw_create);
        create.performClick();
        String share = once.getString(R.string.share);
        CloudTestSession.idleUntil(() -> share.contentEquals(create.getText()));
        create.performClick();
        return session.nextStarted(SharePSWAuthActivity.class.getName());
    }

    /** an offline password for the coming day made on its screen; returns the share page it hands on to */
    private Intent offlinePassword() throws Exception {
        Activity offline = CloudTestSession.launch(kind(R.id.add_dynamic_password, HxjAddOffLineTempAuthActivity.class.getName()));
        offline.findViewById(R.id.time_end).performClick();
        // the end a day (or a month) later on the picker's wheels: year, month, day, hour
        List<NumberPicker> wheels = new ArrayList<>();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        collect(picker, NumberPicker.class, wheels);
        int column = 2;
        while (column > 0 && wheels.get(column).getValue() == wheels.get(column).getMaxValue()) {
            column--;
        }
        turn(wheels.get(column));
        List<Button> buttons = new ArrayList<>();
        collect(picker, Button.class, buttons);
        buttons.get(buttons.size() - 1).performClick();
        offline.findViewById(R.id.enter).performClick();
        CloudTestSession.idleUntil(offline::isFinishing);
        return session.nextStarted(SharePSWAuthActivity.class.getName());
    }

    @Test
    public void dynamicPasswordCardHoldsItsTitleAboveItsNote() throws Exception {
        Activity kinds = CloudTestSession.launch(home.menu(home.openHome(), 2, AddPwdKeyAndSelTypeActivity.class.getName()));
        int[] card = new int[2], title = new int[2], note = new int[2];
        View cardView = kinds.findViewById(R.id.add_dynamic_password);
        cardView.getLocationInWindow(card);
        kinds.findViewById(R.id.dynamic_pwd_tv).getLocationInWindow(title);
        kinds.findViewById(R.id.dynamic_sub_tv).getLocationInWindow(note);
        assertTrue(title[1] >= card[1] && title[1] < note[1] && note[1] < card[1] + cardView.getHeight());
    }

    @Test
    public void offlinePasswordForATimeWindow() throws Exception {
        Intent share = offlinePassword();
        assertNotNull("share page", share);
        assertEquals("OfflinePSw", share.getStringExtra("from"));
        assertTrue(share.getStringExtra("password").length() >= 6);
        assertTrue(Long.parseLong(share.getStringExtra("endTime")) > Long.parseLong(share.getStringExtra("beginTime")));
    }

    @Test
    public void oneTimePassword() throws Exception {
        Intent share = oneTimePasswordMade();
        assertNotNull("share page", share);
        assertEquals(6, share.getStringExtra("password").length());
    }

    @Test
    public void sharePageShowsAndCopiesThePassword() throws Exception {
        Intent intent = offlinePassword();
        String password = intent.getStringExtra("password");
        Activity share = CloudTestSession.launch(intent);
        String shown = ((TextView) share.findViewById(R.id.password_atv)).getText().toString().replace(" ", "");
        assertTrue(shown, shown.startsWith(password));

        share.findViewById(R.id.psw_copy_ll).performClick();
        // the bar's More opens the menu holding Delete
        TextView more = share.findViewById(R.id.nav).findViewById(R.id.right_tv);
        assertEquals(share.getString(R.string.label_more), more.getText().toString());
        more.performClick();
        assertTrue(org.robolectric.Shadows.shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_tv) != null);
        ClipboardManager clipboard = (ClipboardManager) session.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace(" ", "").contains(password));
    }

    @Test
    public void listsAndDeletesATemporaryPassword() throws Exception {
        String password = offlinePassword().getStringExtra("password");
        FragmentActivity users = (FragmentActivity) CloudTestSession.launch(
                home.menu(home.openHome(), 1, "com.alvalix.smart.hxj3_0.user.UserMainActivity"));
        // the passwords tab
        ((androidx.viewpager.widget.ViewPager) users.findViewById(R.id.container)).setCurrentItem(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        RecyclerView list = null;
        for (Fragment f : users.getSupportFragmentManager().getFragments()) {
            if (f instanceof TempDynamicPwdFragment) {
                list = f.getView().findViewById(R.id.rv);
            }
        }
        assertNotNull("passwords tab", list);
        RecyclerView shown = list;
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().size() == 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().size());
        // the row shows the password the cloud sent sealed
        View row = CloudTestSession.row(shown, 0);
        assertEquals(password, ((TextView) row.findViewById(R.id.main_tv)).getText().toString().replace(" ", ""));
        assertTrue("start above end", row.findViewById(R.id.right_top_tv).getTop() < row.findViewById(R.id.right_bottom_tv).getTop());

        CloudTestSession.row(shown, 0).performClick();
        Activity detail = CloudTestSession.launch(session.assertStarted(TemAuthPSWDetailActivity.class.getName()));
        // the password hidden at first as its eye hides it again; the start time above the end time, here and in the details
        TextView code = detail.findViewById(R.id.password_tv);
        // the password and its eye in the password row, the rows in order, then the buttons
        assertEquals(detail.findViewById(R.id.password_rl), code.getParent());
        assertEquals(detail.findViewById(R.id.password_rl), detail.findViewById(R.id.showPsw_iv).getParent());
        int[] rows = {R.id.password_rl, R.id.psw_startTime_ci, R.id.psw_endTime_ci, R.id.psw_state_ci, R.id.psw_share_ll, R.id.psw_key_delete};
        for (int i = 1; i < rows.length; i++) {
            assertTrue(detail.findViewById(rows[i - 1]).getTop() < detail.findViewById(rows[i]).getTop());
        }
        // no blank creation-type row: the screen never fills it
        assertEquals(View.GONE, detail.findViewById(R.id.psw_createType_ci).getVisibility());
        String hidden = code.getText().toString();
        detail.findViewById(R.id.showPsw_iv).performClick();
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        detail.findViewById(R.id.showPsw_iv).performClick();
        assertEquals(hidden, code.getText().toString());
        detail.findViewById(R.id.psw_allconfig_ci).performClick();
        Activity details = CloudTestSession.launch(session.assertStarted(AuthAllConfigActivity.class.getName()));
        // its rows as the screen fills them: key id, type, last change, state, validity, start, end, times
        int[] filled = {R.id.key_keyId_ci, R.id.key_keyType_ci, R.id.key_lastUpdateTime_ci, R.id.key_state_ci, R.id.key_authType_ci,
                R.id.key_startTime_ci, R.id.key_endTime_ci, R.id.key_validCount_ci};
        for (int i = 1; i < filled.length; i++) {
            assertTrue(details.findViewById(filled[i - 1]).getTop() < details.findViewById(filled[i]).getTop());
        }
        details.finish();
        CloudTestSession.uncover();
        detail.findViewById(R.id.psw_key_delete).performClick();
        CloudTestSession.pressDialog((FragmentActivity) detail, null, R.id.right_btn);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        CloudTestSession.row(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list), 0).performClick();
        CloudTestSession.idleUntil(detail::isFinishing);
        assertEquals(java.util.Collections.singletonList(password), home.lock.getRevokedPasswords());
        assertTrue("dropped by the cloud", detail.isFinishing());
    }

    /** one step of a wheel, as a swipe turns it (its change listener told) */
    private static void turn(NumberPicker wheel) throws Exception {
        java.lang.reflect.Method step = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        step.setAccessible(true);
        step.invoke(wheel, wheel.getValue() + 1, true);
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
