package com.alvalix.smart.hxj3_0.ui.moremenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.accountnew.LoginActivityTest;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.dao.DoorLockInfoDao;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.lock.StandInLock;

/**
 * Job 78: the "more" menu's NB entry of a lock with an NB-IoT module: the cloud's token goes to the
 * lock over Bluetooth, the module connects with it, and the lock is shown connected (the entry goes).
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterNbModuleTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    private static boolean shown(RecyclerView menu, int menuType) {
        for (Object item : ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData()) {
            if (((HomeMenuBean) item).getMenuType() == menuType) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void tokenPairedOverBluetoothConnectsTheModule() throws Exception {
        LoginActivityTest.online();
        LockHome home = new LockHome(session);
        home.lock = new StandInLock(LockHome.ADDRESS, "HSJ-LOCK", 5, 1 | 2 | 4);
        long lockId = home.start("13800000781").addLock();
        MoreMenuActivity more = Robolectric.buildActivity(MoreMenuActivity.class,
                new Intent(session.app, MoreMenuActivity.class).putExtra("lock_id", lockId)).setup().get();
        RecyclerView menu = more.findViewById(R.id.recycler_menu);
        CloudTestSession.idleUntil(() -> menu.getAdapter() != null && shown(menu, 17));
        int position = 0;
        while (((HomeMenuBean) ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getData().get(position)).getMenuType() != 17) {
            position++;
        }
        CloudTestSession.row(menu, position).performClick();

        CloudTestSession.idleUntil(() -> home.lock.getRfToken() != null);
        assertTrue("module connects with the paired token", session.server.nbModuleConnects(home.lock.getRfToken()));
        CloudTestSession.idleUntil(() -> DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect() == 1 && !shown(menu, 17));
        assertEquals(1, DoorLockInfoDao.selDoorLockInfoBylockId(lockId).getNbConnect());
    }
}
