package com.alvalix.smart.hxj3_0.user.temporaryKey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.view.MyTimeFormatView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A mini-program key made for a phone number, a validity preset and multiple uses
 * is saved in the cloud and its share screen (the QR code page) opens with the key's QR picture,
 * which it saves and shares; from there the key is deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class AddWeChatTemAuthActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void makesAKeyThenItsShareScreenDeletesIt() throws Exception {
        DoorLockInfo lock = session.registerWithLock("13800000571", "secret57", "aa:bb:cc:dd:57:01");

        // TempXCXFragment's add button
        AddWeChatTemAuthActivity add = Robolectric.buildActivity(AddWeChatTemAuthActivity.class, new Intent()
                .putExtra("loclId", (int) lock.getLockId()).putExtra("desLockId", lock.getDesLockId())
                .putExtra("authType", "auth_wechat")).setup().get();
        // the start time asked for above the end time
        assertTrue("start above end", add.findViewById(R.id.time_start).getTop() < add.findViewById(R.id.time_end).getTop());
        // each caption's row holds its value or field
        assertRows(add, R.id.remark_ll, R.id.remark_et, R.id.time_start, R.id.tv_start, R.id.time_start, R.id.sub_tv_start,
                R.id.time_end, R.id.tv_end, R.id.time_end, R.id.sub_tv_end);
        // the password field, which the screen never reads, is not offered
        assertFalse(add.findViewById(R.id.auth_psw_et).isShown());
        ((EditText) add.findViewById(R.id.verifyPhone_et)).setText("13800000572");
        // no end chosen yet: the end still equals the start, so no key is asked for
        add.findViewById(R.id.temp_key_save).performClick();
        assertEquals(add.getString(R.string.timepickertoast), ShadowToast.getTextOfLatestToast());
        MyTimeFormatView presets = add.findViewById(R.id.time_format_view);
        presets.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        presets.layout(0, 0, 1080, presets.getMeasuredHeight());
        // one day
        ((ViewGroup) ((RecyclerView) presets.getChildAt(0)).getChildAt(0)).findViewById(R.id.flow_2).performClick();
        // one-time picked, then the user changes its mind: multiple uses
        add.findViewById(R.id.onceAuth_rb).performClick();
        add.findViewById(R.id.mutilyAuth_rb).performClick();
        add.findViewById(R.id.temp_key_save).performClick();

        Intent share = session.awaitStarted(ShareXCXAuthActivity.class.getName());
        assertNotNull("share screen opened", share);
        String desShareId = share.getStringExtra("desShareId");
        assertTrue(share.getStringExtra("QRCode_url").contains(desShareId));

        List<WeChatTempAuth> keys = CloudTestSession.miniProgramKeys(lock.getDesLockId());
        assertEquals(1, keys.size());
        assertEquals(desShareId, keys.get(0).getDesShareId());
        assertEquals("13800000572", keys.get(0).getPhoneNo());
        assertEquals("XCX_1", keys.get(0).getKeyName());
        assertEquals(24 * 3600, keys.get(0).getVaildTime());
        assertEquals(1, keys.get(0).getTemporaryMode());

        ShareXCXAuthActivity shareActivity = (ShareXCXAuthActivity) CloudTestSession.launch(share);
        // the key's QR picture, downloaded from its URL and laid out
        View qrCode = shareActivity.findViewById(R.id.QRcode_iv);
        CloudTestSession.idleUntil(() -> qrCode.getVisibility() == View.VISIBLE && qrCode.getHeight() > 0);
        assertEquals(View.VISIBLE, qrCode.getVisibility());
        // "Share" (outside China): the page saved as a picture and offered to other apps, the key's QR code in it
        shareActivity.findViewById(R.id.xcx_share_ll).performClick();
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        Bitmap picture = BitmapFactory.decodeStream(session.app.getContentResolver().openInputStream(uri));
        // the QR view's place in the picture (drawn from its parent, content_view), read as a code alone
        Bitmap code = Bitmap.createBitmap(picture, qrCode.getLeft(), qrCode.getTop(), qrCode.getWidth(), qrCode.getHeight());
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        assertEquals(desShareId, new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());
        android.widget.TextView more = shareActivity.findViewById(R.id.nav).findViewById(R.id.right_tv);
        assertEquals(shareActivity.getString(R.string.label_more), more.getText().toString());
        more.performClick();
        shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_tv).performClick();
        ShadowLooper.idleMainLooper();
        CloudTestSession.clickDialogButton(shareActivity, R.id.right_btn);
        CloudTestSession.idleUntil(shareActivity::isFinishing);
        assertTrue(shareActivity.isFinishing());
        assertEquals(0, CloudTestSession.miniProgramKeys(lock.getDesLockId()).size());
    }

    /** pairs of (row, view): each view sits in the row that captions it */
    public static void assertRows(android.app.Activity screen, int... rowsAndViews) {
        for (int i = 0; i < rowsAndViews.length; i += 2) {
            assertEquals(screen.getResources().getResourceEntryName(rowsAndViews[i + 1]),
                    screen.findViewById(rowsAndViews[i]), screen.findViewById(rowsAndViews[i + 1]).getParent());
        }
    }

    /** A key deleted meanwhile on another phone; the share screen's delete is refused, its wait ends, the screen stays */
    @Test
    public void refusedDeleteClosesItsWait() throws Exception {
        DoorLockInfo lock = session.registerWithLock("13800000574", "secret57", "aa:bb:cc:dd:57:04");
        com.talrilia.smart.event.AppMiniProgramTempKeyEvent key = (com.talrilia.smart.event.AppMiniProgramTempKeyEvent) CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi
                .appMiniProgramTempKey(System.currentTimeMillis() / 1000, 3600, 1, lock.getDesLockId(), "13800000575", "", l));
        assertEquals(0, CloudTestSession.await(l -> com.talrilia.smart.api.AlvalixApi.appMiniProgramTempKeyDel(key.getDesShareId(), l)).getResult());
        ShareXCXAuthActivity share = (ShareXCXAuthActivity) CloudTestSession.launch(new Intent(session.app, ShareXCXAuthActivity.class)
                .putExtra("desShareId", key.getDesShareId()).putExtra("QRCode_url", key.getQrCodeUrl()).putExtra("desLock_Id", lock.getDesLockId()));
        // the deleted key's picture is not served either
        CloudTestSession.idleUntil(() -> share.findViewById(R.id.QrCode_pb).getVisibility() == View.GONE);
        ShadowToast.reset();
        share.findViewById(R.id.nav).findViewById(R.id.right_tv).performClick();
        shadowOf(session.app).getLatestPopupWindow().getContentView().findViewById(R.id.delete_tv).performClick();
        ShadowLooper.idleMainLooper();
        CloudTestSession.clickDialogButton(share, R.id.right_btn);
        CloudTestSession.idleUntil(() -> ShadowToast.getLatestToast() != null);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(com.alvalix.smart.activity.BaseActivity.DIALOG_DELAY_MILLIS));
        assertEquals("wait dialog closed", null, CloudTestSession.shownDialog(share));
        assertFalse(share.isFinishing());
    }

    /** the add screen other locks open (PhoneKeyTypeActivity's mini-program entry): one use choice */
    @Test
    public void otherLocksAddScreenKeepsTheLastUseChoice() throws Exception {
        DoorLockInfo lock = session.registerWithLock("13800000573", "secret57", "aa:bb:cc:dd:57:03");
        AddTxTemAuthActivity add = Robolectric.buildActivity(AddTxTemAuthActivity.class, new Intent()
                .putExtra("loclId", (int) lock.getLockId()).putExtra("desLockId", lock.getDesLockId())
                .putExtra("authType", "auth_wechat")).setup().get();
        add.findViewById(R.id.onceAuth_rb).performClick();
        add.findViewById(R.id.mutilyAuth_rb).performClick();
        assertFalse(((android.widget.RadioButton) add.findViewById(R.id.onceAuth_rb)).isChecked());
        // the validity picked shows in its own row; no dead password field or preset times
        assertRows(add, R.id.remark_ll, R.id.remark_et, R.id.select_dead_line, R.id.sub_title4);
        assertFalse(add.findViewById(R.id.auth_psw_et).isShown());
        assertFalse(add.findViewById(R.id.time_format_view).isShown());
        // its custom validity asks for the start time above the end time
        add.findViewById(R.id.select_dead_line).performClick();
        ShadowLooper.idleMainLooper();
        RecyclerView choices = (RecyclerView) CloudTestSession.shownFragment(add.getSupportFragmentManager(), ItemListDialogTempKeyFragment.class).getView();
        CloudTestSession.row(choices, 3).performClick();
        android.app.Activity pick = CloudTestSession.launch(session.assertStarted(PickUsedTimeActivity.class.getName()));
        assertTrue("start above end", pick.findViewById(R.id.time_start).getTop() < pick.findViewById(R.id.time_end).getTop());
        // each row holds its caption and the time picked in it
        assertEquals(pick.findViewById(R.id.time_start), pick.findViewById(R.id.sub_tv_start).getParent());
        assertEquals(pick.findViewById(R.id.time_end), pick.findViewById(R.id.sub_tv_end).getParent());
        assertEquals(pick.findViewById(R.id.time_end), pick.findViewById(R.id.tv_end).getParent());
        // the list opened again and closed with no choice: the custom entry is dropped, so saving asks for a period
        add.findViewById(R.id.select_dead_line).performClick();
        ShadowLooper.idleMainLooper();
        CloudTestSession.shownFragment(add.getSupportFragmentManager(), ItemListDialogTempKeyFragment.class).dismiss();
        ShadowLooper.idleMainLooper();
        ((EditText) add.findViewById(R.id.verifyPhone_et)).setText("13800000576");
        add.findViewById(R.id.temp_key_save).performClick();
        assertEquals(add.getString(R.string.dead_line_desc), ShadowToast.getTextOfLatestToast());
    }
}
