/*
 * Builds the single temp-key page from a lock handed in as an intent extra and checks that it
 * hosts the temp-key list for that same lock. It needs no cloud session, and the database is reset
 * after the test.
 */
package com.alvalix.smart.activity.olduser.tempKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The single temp-key page shows the temp keys of the lock the add-password chooser handed over. */
@RunWith(RobolectricTestRunner.class)
public class OldTempKeySingleActivityTest {

    /**
     * Clears the database so that anything this page stores does not carry into later tests.
     */
    @After
    public void tearDown() throws Exception {
        CloudTestSession.resetDatabase();
    }

    @Test
    public void hostsTheTempKeysOfTheHandedLock() {
        DoorLockInfo lock = new DoorLockInfo();
        lock.setLockId(7);
        lock.setDesLockId("d7");
        HomePageDoorLockInfo home = new HomePageDoorLockInfo();
        home.setDoorLockInfo(lock);

        // The extra key is spelled "homePageDoorLookInfo", as the page reads it.
        OldTempKeySingleActivity activity = Robolectric.buildActivity(OldTempKeySingleActivity.class,
                new Intent().putExtra("homePageDoorLookInfo", home)).setup().get();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof OldTempKeyFragment);
        // The fragment's arguments must carry the handed lock under PAGE_DOOR_LOOK_INFO; the
        // desLockId "d7" shows it is the same lock.
        HomePageDoorLockInfo handed = (HomePageDoorLockInfo) shown.getArguments().getSerializable(OldTempKeyFragment.PAGE_DOOR_LOOK_INFO);
        assertEquals("d7", handed.getDoorLockInfo().getDesLockId());
    }
}
