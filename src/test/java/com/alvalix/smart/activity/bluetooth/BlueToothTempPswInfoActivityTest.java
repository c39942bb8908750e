package com.alvalix.smart.activity.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.widget.TextView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.DESTool;

import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The temporary password details show the password the list handed over, decrypted and hidden
 * until asked for, its start time above its end time; the entry chooser sends each kind of authorization to its own screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BlueToothTempPswInfoActivityTest {

    @After
    public void tearDown() throws Exception {
        CloudTestSession.resetDatabase();
    }

    @Test
    public void showsTheHandedPasswordOnlyWhenAsked() throws Exception {
        BlueToothTempPsw psw = new BlueToothTempPsw();
        psw.setDesLockId("d7");
        psw.setDesTempId("t1");
        psw.setKeyName("Cleaner");
        psw.setStartTime("2026-12-16 10:00");
        psw.setTemporaryMode(0);
        psw.setTempKey(Base64.encodeToString(DESTool.encrypt("12345678".getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP));

        BlueToothTempPswInfoActivity activity = Robolectric.buildActivity(BlueToothTempPswInfoActivity.class,
                new Intent().putExtra("blueToothTempPsw", psw)).setup().get();
        TextView shown = activity.findViewById(R.id.tempPsw_tv);
        assertEquals("Cleaner", ((TextView) activity.findViewById(R.id.tempPswName_tv)).getText().toString());
        assertTrue("start above end", activity.findViewById(R.id.tempPswStartTime_ci).getTop() < activity.findViewById(R.id.tempPswEndTime_ci).getTop());
        assertNotEquals("1234 5678", shown.getText().toString());

        activity.findViewById(R.id.viewOrHidePsw_tv).performClick();
        assertEquals("1234 5678", shown.getText().toString());
        activity.findViewById(R.id.viewOrHidePsw_tv).performClick();
        assertNotEquals("1234 5678", shown.getText().toString());
    }

    /** job 61: a business lock's mini-program key page lists its start time above its end time */
    @Test
    public void miniProgramKeyPageListsStartAboveEnd() {
        WeChatTempAuth key = new WeChatTempAuth();
        key.setKeyName("Guest");
        WechatTempPswInfoActivity page = Robolectric.buildActivity(WechatTempPswInfoActivity.class,
                new Intent().putExtra("weChatTempAuth", key)).setup().get();
        assertTrue("start above end", page.findViewById(R.id.startTime_ci).getTop() < page.findViewById(R.id.endTime_ci).getTop());
    }

    @Test
    public void entryChooserRoutesEachKind() {
        AuthTempPswEntryActivity normal = Robolectric.buildActivity(AuthTempPswEntryActivity.class,
                new Intent().putExtra("desLockId", "d7")).setup().get();
        normal.findViewById(R.id.authPsw_ll).performClick();
        Intent next = shadowOf(normal).getNextStartedActivity();
        assertEquals(AuthTempPswActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("auth_psw", next.getStringExtra("authType"));
        assertEquals("d7", next.getStringExtra("desLockId"));
        normal.findViewById(R.id.authWechat_ll).performClick();
        assertEquals("auth_wechat", shadowOf(normal).getNextStartedActivity().getStringExtra("authType"));

        AuthTempPswEntryActivity business = Robolectric.buildActivity(AuthTempPswEntryActivity.class,
                new Intent().putExtra("desLockId", "d7").putExtra("isBusinessLock", true)).setup().get();
        business.findViewById(R.id.authWechat_ll).performClick();
        assertEquals(BusinessAuthWechatActivity.class.getName(),
                shadowOf(business).getNextStartedActivity().getComponent().getClassName());
        // No stored lock: the one-time password screen has no lock id to work with.
        business.findViewById(R.id.authOneTimePsw_ll).performClick();
        assertTrue(shadowOf(business).getNextStartedActivity() == null);
    }
}
