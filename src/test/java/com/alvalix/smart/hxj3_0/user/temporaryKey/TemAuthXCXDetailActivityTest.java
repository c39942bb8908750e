/*
 * Checks a mini-program key from the cloud API through to its details screen: the key is made with
 * appMiniProgramTempKey, appears in the third tab of UserMainActivity, and its details screen
 * freezes, renames and deletes it. The steps must run in order, because each later step depends on
 * the screen and key left by the one before. Each change is checked twice: once on the screen and
 * once in the keys the cloud holds for the lock. tapAndConfirm performs every dialog-backed
 * action, so every tap shares the same timing and dialog handling.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.hxj3_0.user.UserMainActivity;
import com.alvalix.smart.util.HomePageDataUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The lock's mini-program keys are listed in the users screen's third tab; a key's details
 * freeze it, rename it and delete it.
 */
@RunWith(RobolectricTestRunner.class)
public class TemAuthXCXDetailActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    /** taps a row of the details and, past the screen's double-tap guard, the dialog's right button */
    private static void tapAndConfirm(FragmentActivity activity, int rowId, String newName) {
        // The clock moves forward on every call, so the freeze, rename and delete taps are each 2
        // s apart on the shadow clock.
        ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(2));
        activity.findViewById(rowId).performClick();
        // Running the main looper attaches the dialog the click showed, so shownDialog and
        // clickDialogButton can find it.
        ShadowLooper.idleMainLooper();
        // A null name means a plain confirmation, as for freeze and delete; a name means the
        // rename dialog, whose text field is R.id.et.
        if (newName != null) {
            EditText et = CloudTestSession.shownDialog(activity).getDialog().findViewById(R.id.et);
            et.setText(newName);
        }
        CloudTestSession.clickDialogButton(activity, R.id.right_btn);
    }

    @Test
    public void listedKeyIsFrozenRenamedAndDeleted() throws Exception {
        DoorLockInfo lock = session.registerWithLock("13800000591", "secret59", "aa:bb:cc:dd:59:01");
        // The begin time is epoch seconds, and 7 * 24 * 3600 = 604800 s makes the key valid for
        // one week; "Cleaner" is the name the list must show later.
        long begin = System.currentTimeMillis() / 1000;
        assertEquals(0, CloudTestSession.await(l -> AlvalixApi.appMiniProgramTempKey(begin, 7 * 24 * 3600, 1,
                lock.getDesLockId(), "13800000592", "Cleaner", l)).getResult());

        // the lock home's users entry
        UserMainActivity users = Robolectric.buildActivity(UserMainActivity.class, new Intent()
                .putExtra("lockId", lock.getLockId())
                .putExtra("homePageDoorLookInfo", HomePageDataUtil.generatePageDoorLockInfo(lock))).setup().get();
        ((ViewPager) users.findViewById(R.id.container)).setCurrentItem(2);
        // Idling lets the pager create and attach the fragment for page 2 before shownFragment
        // looks it up.
        ShadowLooper.idleMainLooper();
        TempXCXFragment tab = CloudTestSession.shownFragment(users.getSupportFragmentManager(), TempXCXFragment.class);
        assertNotNull("mini-program tab", tab);
        RecyclerView list = tab.getView().findViewById(R.id.rv);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The tab fills its adapter from the cloud asynchronously, so the test waits until the
        // single key has arrived.
        CloudTestSession.idleUntil(() -> adapter.getData().size() == 1);
        assertEquals("Cleaner", ((WeChatTempAuth) adapter.getData().get(0)).getKeyName());

        CloudTestSession.row(list, 0).performClick();
        // nextStarted returns the intent the row click fired, and launch builds the details
        // activity from it.
        Intent detail = session.nextStarted(TemAuthXCXDetailActivity.class.getName());
        assertNotNull("details opened", detail);
        TemAuthXCXDetailActivity activity = (TemAuthXCXDetailActivity) CloudTestSession.launch(detail);
        CommonItemWithoutArrow state = activity.findViewById(R.id.xcx_state_ci);
        String normal = activity.getString(R.string.normal);
        String frozen = activity.getString(R.string.freeze);
        // The state row is filled only after the details load, so the test waits for the normal
        // text before reading it.
        CloudTestSession.idleUntil(() -> normal.contentEquals(state.getRightTextView().getText()));
        assertEquals(normal, state.getRightTextView().getText().toString());
        // the name first, start above end, the uses allowed and state, then the buttons
        int[] rows = {R.id.xcx_remark_ci, R.id.xcx_startTime_ci, R.id.xcx_endTime_ci, R.id.xcx_validCount_ci, R.id.xcx_state_ci,
                R.id.xcx_share_ll, R.id.xcx_freeze_ll, R.id.xcx_key_delete};
        // Each row's top must be strictly below the previous one, so the screen shows the rows in
        // the array's order.
        for (int i = 1; i < rows.length; i++) {
            assertTrue(activity.findViewById(rows[i - 1]).getTop() < activity.findViewById(rows[i]).getTop());
        }

        tapAndConfirm(activity, R.id.xcx_freeze_ll, null);
        CloudTestSession.idleUntil(() -> frozen.contentEquals(state.getRightTextView().getText()));
        assertEquals(frozen, state.getRightTextView().getText().toString());
        // After the freeze, the cloud's copy of the key reports state 2.
        assertEquals(2, CloudTestSession.miniProgramKeys(lock.getDesLockId()).get(0).getState());

        tapAndConfirm(activity, R.id.xcx_remark_ci, "Gardener");
        CommonItem remark = activity.findViewById(R.id.xcx_remark_ci);
        CloudTestSession.idleUntil(() -> "Gardener".contentEquals(remark.getRightTextView().getText()));
        assertEquals("Gardener", CloudTestSession.miniProgramKeys(lock.getDesLockId()).get(0).getKeyName());

        // Confirming the delete both finishes the screen and empties the lock's key list in the
        // cloud.
        tapAndConfirm(activity, R.id.xcx_key_delete, null);
        CloudTestSession.idleUntil(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(0, CloudTestSession.miniProgramKeys(lock.getDesLockId()).size());
    }
}
