/*
 * Checks the profile screen. A session started in setUp registers and logs in an account, and the
 * screen is built once the profile has been stored locally. Each test uses the shared helpers
 * rightText, shownDialog and topDialog, which read row values and find the dialog fragment now
 * showing. Child screens such as the nickname, gender and crop screens are not started by the
 * system. Their Intents are taken from the shadow, built or launched by hand, and their results
 * fed back with receiveResult. pickAndCrop, assertServed and assertShowsPicture are public and
 * static so the avatar flow can be reused from outside this class.
 */
package com.alvalix.smart.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.alvalix.smart.util.SystemResource;
import com.soundcloud.android.crop.Crop;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.dao.UserInfoDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

/**
 * The profile screen that the "me" tab's header opens, against the cloud stand-in: the avatar is
 * picked, cropped and uploaded, nickname and gender are changed through their own screens and
 * shown on return, and the account is logged out or deleted with the code the stand-in mails.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    private static final String PHONE = "13800000041";
    private static final String PASSWORD = "secret41";

    /**
     * Started in setUp and stopped in tearDown rather than applied as a JUnit rule.
     */
    private final CloudTestSession session = new CloudTestSession();
    /**
     * The profile screen each test starts from, built anew in setUp.
     */
    private UserInfoActivity info;

    @Before
    public void setUp() throws Exception {
        session.start();
        session.registerAndLogin(PHONE, PASSWORD);
        // the main screen comes first; by then the socket login has stored the profile
        CloudTestSession.idleUntil(() -> UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId()) != null);
        // Built only after the profile is stored, so the screen shows this account's own data.
        info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
    }

    @After
    public void tearDown() throws InterruptedException {
        session.stop();
    }

    /**
     * Rows and navigation bars share the right_tv child id, so the outer id chooses which one is
     * read.
     */
    private static String rightText(Activity screen, int id) {
        return ((TextView) screen.findViewById(id).findViewById(R.id.right_tv)).getText().toString();
    }

    /** the dialog fragment the screen shows now, laid out */
    public static Dialog shownDialog(FragmentActivity screen) throws InterruptedException {
        CloudTestSession.idleUntil(() -> topDialog(screen) != null);
        DialogFragment dialog = topDialog(screen);
        // A missing dialog fails here, with the message "dialog shown", instead of as a
        // NullPointerException from getDialog.
        assertNotNull("dialog shown", dialog);
        return dialog.getDialog();
    }

    /**
     * Scans every fragment and keeps the last DialogFragment whose dialog is showing, so when
     * several are open the one latest in the manager's list wins. Returns null when none is
     * showing.
     */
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
        // The account row shows the phone number.
        assertEquals(PHONE, rightText(info, R.id.account_ci));
        // rows in the screen's order: photo, account, nickname, gender, ..., delete account last
        int[] rows = {R.id.userInfoItem, R.id.account_ci, R.id.nickname_ci, R.id.gender_ci, R.id.auth_magage_ci,
                R.id.modifyPassword_ci, R.id.delete_account_ci};
        // Starting at i = 1 compares each pair of neighbouring rows once, and each must sit
        // strictly above the next.
        for (int i = 1; i < rows.length; i++) {
            assertTrue(info.findViewById(rows[i - 1]).getTop() < info.findViewById(rows[i]).getTop());
        }

        info.findViewById(R.id.nickname_ci).performClick();
        // The nickname screen receives the current nickname, here still the phone number. It is
        // built by hand from this Intent, and its result is handed back with receiveResult.
        Intent nickIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(PHONE, nickIntent.getStringExtra("nickName"));
        UserNickNameActivity nick = Robolectric.buildActivity(UserNickNameActivity.class, nickIntent).setup().get();
        ((EditText) nick.findViewById(R.id.name_et)).setText("Front door keeper");
        // The navigation bar's right button reads "save".
        assertEquals(nick.getString(R.string.save), rightText(nick, R.id.navigationBar_2));
        nick.findViewById(R.id.right_tv).performClick();
        CloudTestSession.idleUntil(nick::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
        // The result is delivered with no data Intent.
        shadowOf(info).receiveResult(nickIntent, Activity.RESULT_OK, null);
        assertEquals("Front door keeper", rightText(info, R.id.nickname_ci));

        info.findViewById(R.id.gender_ci).performClick();
        Intent genderIntent = shadowOf(info).getNextStartedActivity();
        UserGenderActivity gender = Robolectric.buildActivity(UserGenderActivity.class, genderIntent).setup().get();
        assertTrue("male above female", gender.findViewById(R.id.male_csi).getTop() < gender.findViewById(R.id.female_csi).getTop());
        gender.findViewById(R.id.female_csi).performClick();
        CloudTestSession.idleUntil(gender::isFinishing);
        shadowOf(info).receiveResult(genderIntent, Activity.RESULT_OK, null);
        assertEquals(info.getString(R.string.female), rightText(info, R.id.gender_ci));
        // Choosing female stores sex 2 in the local user record.
        assertEquals(2, UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId()).getUserSex());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        // The token is kept before logout so the server can be asked afterwards whether it still
        // accepts it.
        String token = AlvalixApi.getTokenId();
        assertEquals(View.GONE, info.findViewById(R.id.finish_btn).getVisibility());
        info.findViewById(R.id.logout_btn).performClick();
        Dialog ask = shownDialog(info);
        // The logout confirmation has no input field and no centre button, and right_btn confirms
        // it.
        assertEquals(View.GONE, ask.findViewById(R.id.et).getVisibility());
        assertEquals(View.GONE, ask.findViewById(R.id.center_btn).getVisibility());
        ask.findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        // The server no longer accepts the old token.
        assertFalse(session.server.isTokenValid(token));
    }

    @Test
    public void accountIsDeletedWithTheMailedCode() throws Exception {
        info.findViewById(R.id.delete_account_ci).performClick();
        // Confirming the first dialog makes the server send a deletion code to the phone.
        shownDialog(info).findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(() -> session.server.sentCode(PHONE) != null);
        String code = session.server.sentCode(PHONE);
        assertNotNull("deletion code sent", code);

        // a wrong code keeps the account and asks again
        Dialog ask = shownDialog(info);
        ((EditText) ask.findViewById(R.id.et)).setText("000000".equals(code) ? "111111" : "000000");
        ask.findViewById(R.id.right_btn).performClick();
        // A new dialog, not the one just answered, shows that the code was refused and is being
        // asked for again.
        CloudTestSession.idleUntil(() -> topDialog(info) != null && topDialog(info).getDialog() != ask);
        assertTrue(session.server.hasAccount(PHONE));

        // The real code deletes the account, finishes the screen and opens login with the success
        // toast.
        Dialog again = shownDialog(info);
        ((EditText) again.findViewById(R.id.et)).setText(code);
        again.findViewById(R.id.right_btn).performClick();
        CloudTestSession.idleUntil(info::isFinishing);
        assertFalse(session.server.hasAccount(PHONE));
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals(info.getString(R.string.Localizable_DeleteAccountSuccess),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A picture from the album is cropped square, uploaded, shown and held by the cloud */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        // Tapping the photo row opens the popup that pickAndCrop works with.
        info.findViewById(R.id.userInfoItem).performClick();
        Uri cropped = pickAndCrop(info);
        String done = info.getString(R.string.modify_photo_success);
        CloudTestSession.idleUntil(() -> done.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(done, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // The photo url stored for the user must serve exactly the bytes of the crop.
        assertServed(cropped, UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId()).getUserPhoto());
        // A freshly built screen must load the uploaded picture into the row's image.
        UserInfoActivity again = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        assertShowsPicture(again.findViewById(R.id.userInfoItem).findViewById(R.id.userInfo_iv));
    }

    /**
     * With the photo popup shown: a gallery app gives a 300x200 picture of one colour for the
     * album entry, the crop screen's "done" is tapped and its result handed back; returns the crop.
     */
    public static Uri pickAndCrop(Activity screen) throws Exception {
        // The album picture is 300x200, not square, so a square result shows that the crop took
        // effect.
        File picture = new File(screen.getCacheDir(), "album.png");
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20, 160, 90));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        IntentFilter filter = new IntentFilter(Intent.ACTION_GET_CONTENT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(gallery);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(gallery, filter);

        // Idling the main looper lets the popup appear before its content is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.view.View sheet = shadowOf(screen.getApplication()).getLatestPopupWindow().getContentView();
        // the popup offers taking a photo, then the album, then viewing the photo
        assertTrue(sheet.findViewById(R.id.takePhoto_tv).getTop() < sheet.findViewById(R.id.album_tv).getTop()
                && sheet.findViewById(R.id.album_tv).getTop() < sheet.findViewById(R.id.lookPhoto_tv).getTop());
        sheet.findViewById(R.id.album_tv).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The gallery answers with the album picture's file uri, and the screen then starts the
        // crop screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent cropIntent = shadowOf(screen).getNextStartedActivity();
        Activity crop = CloudTestSession.launch(cropIntent);
        // the crop saves on its own thread and finishes there; it is destroyed (uncover) only once its
        // "saving" job has cleaned up and closed its dialog, as the job's own cleanup comes first on a phone
        long deadline = System.currentTimeMillis() + 15000;
        while (!(crop.isFinishing() && !ShadowDialog.getLatestDialog().isShowing()) && System.currentTimeMillis() < deadline) {
            crop.findViewById(com.soundcloud.android.crop.R.id.btn_done).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        CloudTestSession.uncover();
        // The crop's own result code and Intent go back to the profile screen, which uploads the
        // output. The uri returned is that same Intent's output.
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return Crop.getOutput(shadowOf(crop).getResultIntent());
    }

    /** the crop (a FileProvider uri under the cache directory) is square, and the cloud serves it at the url */
    public static void assertServed(Uri cropped, String url) throws Exception {
        // Everything from the path's second '/' on is kept and appended to the disk cache
        // directory. For example, "/cache/crop.jpg" gives "/crop.jpg".
        String path = cropped.getPath();
        byte[] file = Files.readAllBytes(new File(SystemResource.getDiskCacheDir(RuntimeEnvironment.getApplication())
                + path.substring(path.indexOf('/', 1))).toPath());
        Bitmap square = BitmapFactory.decodeByteArray(file, 0, file.length);
        // Equal width and height show that the crop is square.
        assertEquals(square.getWidth(), square.getHeight());
        // The bytes downloaded from the url must equal the file byte for byte.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(Arrays.equals(file, in.readAllBytes()));
        }
    }

    /** Glide fades from the placeholder to the picture of pickAndCrop's colour (decoded to RGB 565) */
    public static void assertShowsPicture(ImageView view) throws InterruptedException {
        CloudTestSession.idleUntil(() -> view.getDrawable() instanceof TransitionDrawable);
        // Layer 1 of Glide's TransitionDrawable is the loaded picture.
        Drawable loaded = ((TransitionDrawable) view.getDrawable()).getDrawable(1);
        // The picture is drawn into an 8x8 bitmap and its centre pixel (4,4) is read, so the
        // single colour comes through whatever the scaling.
        Bitmap shown = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        loaded.setBounds(0, 0, 8, 8);
        loaded.draw(new Canvas(shown));
        int pixel = shown.getPixel(4, 4);
        // Each channel may differ from 20, 160 and 90 by up to 8, because RGB 565 stores red and
        // blue in 5 bits, which move in steps of about 8.
        assertEquals(20, Color.red(pixel), 8);
        assertEquals(160, Color.green(pixel), 8);
        assertEquals(90, Color.blue(pixel), 8);
    }
}
