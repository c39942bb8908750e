package com.alvalix.smart.hxj3_0.user.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.google.gson.Gson;
import com.talrilia.smart.model.bo.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An apartment lock's key shows its name, number on the lock and state as the group screen passed it. */
@RunWith(RobolectricTestRunner.class)
public class HXApartmentLockKeyDetailsActivityTest {

    @Test
    public void showsTheHandedKey() {
        // keyState 4 is expected to show as the freeze string, as the third assertion checks.
        Keys key = new Gson().fromJson("{\"keyId\":90,\"keyName\":\"Front card\",\"lockKeyId\":12,\"keyType\":4,\"keyState\":4}", Keys.class);
        HXApartmentLockKeyDetailsActivity activity = Robolectric.buildActivity(HXApartmentLockKeyDetailsActivity.class,
                new Intent().putExtra("lockId", 7L).putExtra("keys_info", key)).setup().get();

        assertTrue(text(activity, R.id.remarkName).contains("Front card"));
        assertTrue(text(activity, R.id.lockKeyId).contains("12"));
        // contains is used because a row's texts are joined with '|' separators, label and value
        // together.
        assertTrue(text(activity, R.id.keyState).contains(activity.getString(R.string.freeze)));
    }

    /** A key deleted from an apartment lock's key page (menu 30) leaves the lock over Bluetooth and the cloud. */
    @Test
    public void deletesTheKeyOnTheLockAndInTheCloud() throws Exception {
        // The session is built, started and stopped by hand here, and the finally block stops it
        // even when an assertion fails.
        com.alvalix.smart.CloudTestSession session = new com.alvalix.smart.CloudTestSession();
        com.alvalix.smart.hxj3_0.ui.home.LockHome home = new com.alvalix.smart.hxj3_0.ui.home.LockHome(session);
        session.start();
        try {
            home.start("13800000038");
            home.addLock();
            com.google.gson.JsonObject tools = new com.google.gson.JsonObject();
            // The tools record names the lock id set by addLock, so it can only be published after
            // the lock is added.
            tools.addProperty("lockId", home.lockId);
            tools.addProperty("useType", 1);
            session.standin("standinHotelTools", tools);
            home.addUser(1, "Front door");
            com.alvalix.smart.hxj3_0.ui.home.LockHome.syncDevices();
            android.app.Activity lockHome = home.openHome();
            // the home stores the lock's key groups from its auth info reply, which menu 30 opens the last of
            com.alvalix.smart.CloudTestSession.idleUntil(() -> !com.talrilia.smart.dao.KeyGroupInfoDao.selKeyGroupInfosByLockId(home.lockId).isEmpty());
            android.app.Activity group = com.alvalix.smart.CloudTestSession.launch(home.menu(lockHome, 30,
                    "com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupAdminDetailActivity"));
            androidx.recyclerview.widget.RecyclerView keys = group.findViewById(R.id.user_detial_rv);
            java.util.List<?> rows = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) keys.getAdapter()).getData();
            // The adapter is filled asynchronously; the loop below needs at least one row that is
            // not a heading.
            com.alvalix.smart.CloudTestSession.idleUntil(() -> rows.stream().anyMatch(r -> !((com.talrilia.smart.bo.MyUserSection) r).isHeader));
            // the key's row, below its kind's heading
            for (int i = 0; i < rows.size(); i++) {
                if (!((com.talrilia.smart.bo.MyUserSection) rows.get(i)).isHeader) {
                    com.alvalix.smart.CloudTestSession.row(keys, i).performClick();
                }
            }
            androidx.fragment.app.FragmentActivity page = (androidx.fragment.app.FragmentActivity) com.alvalix.smart.CloudTestSession.launch(
                    session.nextStarted(HXApartmentLockKeyDetailsActivity.class.getName()));
            page.findViewById(R.id.deleteKey).performClick();
            // Deleting asks for confirmation first; right_btn confirms it.
            com.alvalix.smart.CloudTestSession.pressDialog(page, null, R.id.right_btn);
            // The page finishing is the sign that the delete has completed.
            com.alvalix.smart.CloudTestSession.idleUntil(page::isFinishing);
            assertTrue(page.isFinishing());
            assertTrue(home.lock.getKeys().isEmpty());
        } finally {
            session.stop();
        }
    }

    /** All the texts of a row, joined. */
    private static String text(HXApartmentLockKeyDetailsActivity activity, int id) {
        // Flattens a row into one string. For example, a row holding two TextViews "A" and "B"
        // gives "A|B|".
        StringBuilder all = new StringBuilder();
        collect(activity.findViewById(id), all);
        return all.toString();
    }

    /**
     * Walks the views depth-first in child order: each TextView appends its text and a '|', each
     * ViewGroup is descended into, and any other view adds nothing.
     */
    private static void collect(android.view.View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), all);
            }
        }
    }
}
