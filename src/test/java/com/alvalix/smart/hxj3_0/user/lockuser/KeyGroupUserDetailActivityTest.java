/*
 * Sets a user's picture from the user's page. The admin page for a new user opens the user page,
 * and the picture is tapped, picked and cropped through helpers shared with UserInfoActivityTest.
 * The picture address the page returns on back is then checked against the cropped file. The class
 * runs with Robolectric's native graphics, so bitmaps are really decoded and drawn.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.account.UserInfoActivityTest;
import com.alvalix.smart.hxj3_0.ui.home.LockHome;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A user's picture set from the user's page: cropped, uploaded, shown and kept by the cloud. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KeyGroupUserDetailActivityTest {

    private final CloudTestSession session = new CloudTestSession();
    private final LockHome home = new LockHome(session);

    @Before
    public void setUp() throws Exception {
        session.start();
        home.start("13800000042");
        home.addLock();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    @Test
    public void userPictureIsCroppedUploadedAndShown() throws Exception {
        home.addUser(2, "Tenant");
        Activity admin = home.openUser();
        // The admin page builds its rows after loading, so the user-detail row is awaited before
        // the click.
        CloudTestSession.idleUntil(() -> admin.findViewById(R.id.rl_user_detail) != null);
        admin.findViewById(R.id.rl_user_detail).performClick();
        Activity user = CloudTestSession.launch(session.nextStarted(KeyGroupUserDetailActivity.class.getName()));
        // rows stand as the page takes them up: picture, nickname, account
        android.view.ViewGroup rows = (android.view.ViewGroup) user.findViewById(R.id.account_ci).getParent();
        // Compares child indexes in the shared parent: the header row must come before the account
        // row.
        org.junit.Assert.assertTrue(rows.indexOfChild(user.findViewById(R.id.header_layout))
                < rows.indexOfChild(user.findViewById(R.id.account_ci)));

        // the user taps the picture, which lies in the header that takes the tap
        CloudTestSession.tap(user.findViewById(R.id.userInfo_iv));
        Uri cropped = UserInfoActivityTest.pickAndCrop(user);
        UserInfoActivityTest.assertShowsPicture(user.findViewById(R.id.userInfo_iv));
        // Leaving the page sets its result; the key_group_pic extra carries the picture address
        // checked against the cropped file.
        user.onBackPressed();
        UserInfoActivityTest.assertServed(cropped, shadowOf(user).getResultIntent().getStringExtra("key_group_pic"));
    }
}
