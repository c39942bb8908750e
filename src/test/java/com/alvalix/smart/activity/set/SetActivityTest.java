/*
 * Exports the account's locks and gateways from the settings screen and reads the resulting .xls
 * workbook back with Apache POI. Before each test a fresh account is registered. Each export taps
 * the export row, picks the list from the dialog, waits for a share chooser and then opens the
 * single file in the "excel" directory. The file is deleted after reading, so the second export
 * again finds just one file. The test also checks where the rows sit on the screen and that the
 * notifications-off note is hidden.
 */
package com.alvalix.smart.activity.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.CloudTestSession;
import com.alvalix.smart.R;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Exporting the account's locks and gateways from the settings against the cloud stand-in: the
 * chosen list is written to an .xls file, one row a device under the header, and offered for
 * sharing; with notifications allowed the screen does not say they are off.
 */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Before
    public void setUp() throws Exception {
        // Every test starts from a newly registered and logged-in account, so the exported lists
        // hold only devices added in that test.
        session.registerAndLogin("13800000931", "secret931");
    }

    /**
     * Depth-first search of a view tree for its first RecyclerView, or null if none, used to reach
     * the choice list inside the dialog's window.
     */
    private static RecyclerView find(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = find(((ViewGroup) v).getChildAt(i));
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** exports the choice (0 locks, 1 gateways) and reads back the shared workbook's sheet */
    private HSSFSheet export(SetActivity set, int choice) throws Exception {
        set.findViewById(R.id.export_device_info).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Clicks the row of the choice (0 locks, 1 gateways) in the most recent dialog.
        CloudTestSession.row(find(dialog.getWindow().getDecorView()), choice).performClick();
        AtomicReference<Intent> chooser = new AtomicReference<>();
        // Takes started intents off the queue until a chooser is seen, skipping any others.
        CloudTestSession.idleUntil(() -> {
            Intent i = shadowOf(session.app).getNextStartedActivity();
            if (i != null && Intent.ACTION_CHOOSER.equals(i.getAction())) {
                chooser.set(i);
            }
            return chooser.get() != null;
        });
        assertNotNull("file offered for sharing", chooser.get());
        // The export writes into the app's "excel" files directory, and exactly one file there is
        // expected.
        File[] files = set.getExternalFilesDir("excel").listFiles();
        assertEquals(1, files.length);
        try (FileInputStream in = new FileInputStream(files[0])) {
            // HSSFWorkbook reads the whole stream into memory, so the sheet stays usable after the
            // file is deleted; deleting it keeps the next export's count at one.
            HSSFSheet sheet = new HSSFWorkbook(in).getSheetAt(0);
            files[0].delete();
            return sheet;
        }
    }

    @Test
    public void exportsLocksAndGatewaysToASpreadsheet() throws Exception {
        session.addLock("aa:bb:cc:dd:93:01");
        session.addLock("aa:bb:cc:dd:93:02");
        CloudTestSession.addGateway("11:22:33:44:93:01", "GW0493001");
        // Notification permission is granted before the screen is built, so the notifications-off
        // text stays hidden.
        shadowOf(session.app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // notifications allowed: the screen does not say they are off
        assertFalse(set.findViewById(R.id.closePushNoti_tv).isShown());
        // the rows stand as the screen takes them up: app lock, gateway notifications, export
        assertTrue(set.findViewById(R.id.savePassword_ci).getTop() < set.findViewById(R.id.gw_notify_si).getTop());
        // Tops increase down the screen, so these two checks fix the order of the app-lock,
        // gateway-notification and export rows.
        assertTrue(set.findViewById(R.id.gw_notify_si).getTop() < set.findViewById(R.id.export_device_info).getTop());

        HSSFSheet locks = export(set, 0);
        // getLastRowNum is zero-based: the header is row 0 and the two locks are rows 1 and 2, so
        // 2.
        assertEquals(2, locks.getLastRowNum());
        assertEquals("aa:bb:cc:dd:93:01", locks.getRow(1).getCell(1).getStringCellValue());
        // Column 2 of a lock row holds the string "01000001" for the first lock added.
        assertEquals("01000001", locks.getRow(1).getCell(2).getStringCellValue());
        assertEquals("aa:bb:cc:dd:93:02", locks.getRow(2).getCell(1).getStringCellValue());

        HSSFSheet gateways = export(set, 1);
        // One gateway under the header makes the last row index 1.
        assertEquals(1, gateways.getLastRowNum());
        // Column 0 must contain the gateway's serial, and column 1 its address.
        assertTrue(gateways.getRow(1).getCell(0).getStringCellValue() + " names the serial",
                gateways.getRow(1).getCell(0).getStringCellValue().contains("GW0493001"));
        assertEquals("11:22:33:44:93:01", gateways.getRow(1).getCell(1).getStringCellValue());
    }
}
