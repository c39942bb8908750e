package com.alvalix.smart.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.dao.UserInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The profile screen that the "me" tab's header opens, against the cloud stand-in: nickname and
 * gender are changed through their own screens and shown on return, and the account is logged
 * out or deleted with the code the stand-in mails.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static final String PHONE = "13800000041";
    private static final String PASSWORD = "secret41";

    private final CloudTestSession session = new CloudTestSession();
    private UserInfoActivity info;

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin(PHONE, PASSWORD);
        // the main screen comes first; by then the socket login has stored the profile
        CloudTestSession.idleUntil(() -> UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId()) != null);
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    private static String rightText(Activity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.right_tv)).getText().toString();
    }

    /** the dialog fragment the screen shows now, laid out */
    public static Dialog shownDialog(FragmentActivity screen) throws InterruptedException {
        CloudTestSession.idleUntil(() -> topDialog(screen) != null);
        DialogFragment dialog = topDialog(screen);
        assertNotNull("dialog shown", dialog);
        return dialog.getDialog();
    }

    private static DialogFragment topDialog(FragmentActivity screen) {
        DialogFragment found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                found = (DialogFragment) f;
            }
        }
        return found;
    }

    @Test
    public void nicknameAndGenderAreChangedAndShown() throws Exception {
        assertEquals(PHONE, rightText(info, R.id.account_ci));

        info.findViewById(R.id.nickname_ci).performClick();
        Intent nickIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(PHONE, nickIntent.getStringExtra("nickName"));
        UserNickNameActivity nick = Robolectric.buildActivity(UserNickNameActivity.class, nickIntent).setup().get();
        ((EditText) nick.findViewById(R.id.name_et)).setText("Front door keeper");
        nick.findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        shadowOf(info).receiveResult(nickIntent, Activity.RESULT_OK, null);
        assertEquals("Front door keeper", rightText(info, R.id.nickname_ci));

        info.findViewById(R.id.gender_ci).performClick();
        Intent genderIntent = shadowOf(info).getNextStartedActivity();
        UserGenderActivity gender = Robolectric.buildActivity(UserGenderActivity.class, genderIntent).setup().get();
        gender.findViewById(R.id.female_csi).performClick();
        CloudTestSession.idleUntil(gender::isFinishing);
        shadowOf(info).receiveResult(genderIntent, Activity.RESULT_OK, null);
        assertEquals(info.getString(R.string.female), rightText(info, R.id.gender_ci));
        assertEquals(2, UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId()).getUserSex());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        String token = AlvalixApi.getTokenId();
        assertEquals(View.GONE, info.findViewById(R.id.finish_btn).getVisibility());
        info.findViewById(R.id.logout_btn).performClick();
        Dialog ask = shownDialog(info);
        assertEquals(View.GONE, ask.findViewById(R.id.et).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.center_btn).getVisibility());
        ask.findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertFalse(session.server.isTokenValid(token));
    }

    @Test
    public void accountIsDeletedWithTheMailedCode() throws Exception {
        info.findViewById(R.id.delete_account_ci).performClick();
        shownDialog(info).findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(() -> session.server.sentCode(PHONE) != null);
        String code = session.server.sentCode(PHONE);
        assertNotNull("deletion code sent", code);

        // a wrong code keeps the account and asks again
        Dialog ask = shownDialog(info);
        ((EditText) ask.findViewById(R.id.et)).setText("000000".equals(code) ? "111111" : "000000");
        ask.findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(() -> topDialog(info) != null && topDialog(info).getDialog() != ask);
        assertTrue(session.server.hasAccount(PHONE));

        Dialog again = shownDialog(info);
        ((EditText) again.findViewById(R.id.et)).setText(code);
        again.findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);
        assertFalse(session.server.hasAccount(PHONE));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals(info.getString(R.string.Localizable_DeleteAccountSuccess),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
