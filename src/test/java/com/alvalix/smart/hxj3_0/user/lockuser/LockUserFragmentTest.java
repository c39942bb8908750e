/*
 * Opens the users tab for a lock with one added user and checks that the list shows exactly that
 * user, in a row of sensible height. The texts helper is also used by HxjAddKeyGroupActivityTest
 * to search a row's words.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The users of an HXJ01 lock, from its home menu's key entry. */
@RunWith(RobolectricTestRunner.class)
public class LockUserFragmentTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000039");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void listsTheUsersOfTheLock() throws Exception {
        home.addUser(2, "Tenant");
        RecyclerView list = home.usersList();
        CloudTestSession.idleUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
        View row = CloudTestSession.row(list, 0);
        assertTrue(texts(row).contains("Tenant"));
        // A quarter of the list height bounds the row, which fails if the row is laid out to fill
        // the list.
        assertTrue("a row, not the whole list", row.getHeight() < list.getHeight() / 4);
    }

    /**
     * Walks the view tree depth first: a TextView gives its text plus a bar, a group joins its
     * children in order, and any other view gives nothing; labels Tenant and Admin give
     * Tenant|Admin|.
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
