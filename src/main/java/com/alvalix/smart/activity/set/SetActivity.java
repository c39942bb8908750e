/*
 * Main settings screen: shows whether an unlock password is set, toggles gateway push
 * notifications on the server, and exports the user's lock or gateway list to an .xls file that is
 * then shared. The gateway push flag lives in isGWPushOpen, is filled by getGWPushState on every
 * resume and flipped only after the server accepts a change. An export runs request, then workbook
 * build, then file write, then share intent, started from the select dialog. The notification
 * helpers open the system channel settings or read whether notifications are allowed.
 */
package com.alvalix.smart.activity.set;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.sharedpreference.PasswordSaveCache;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.SelectDialog;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.ExportGatewayBean;
import com.talrilia.smart.bo.ExportLockBean;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.event.AppPushGetEvent;
import com.talrilia.smart.event.AppPushSetEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.ExportGatewayEvent;
import com.talrilia.smart.event.ExportLockEvent;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

public class SetActivity extends BaseActivity implements SwitchItem.OnSwitchListener, View.OnClickListener, DialogFragmentButton.OnButtonClickListener {

    private static final String TAG = "SetActivity";
    /**
     * Name of the AppOpsManager method and field reached by reflection in isNotificationEnabled on
     * versions before 8.0.
     */
    private static final String CHECK_OP_NO_THROW = "checkOpNoThrow";
    private static final String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";
    private TextView version_tv;
    private TextView closePushNoti_tv;
    private CommonItem savePassword_ci;
    private CommonItem exportAll;
    private SwitchItem gwNotifySi;
    /**
     * Last gateway push state confirmed by the server; the switch listener reads it to pick the
     * request type and showGWPushState reads it to draw the switch.
     */
    private boolean isGWPushOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initView();
        initGWPushState();
        initEvent();
        // The gateway notification switch is hidden unless BuildTypeUtils reports this build as
        // the Hxj app; its listener is still attached by initGWPushState.
        if (!BuildTypeUtils.isHxjAPP()) {
            gwNotifySi.setVisibility(View.GONE);
        }
    }

    private void initView() {
        savePassword_ci = findViewById(R.id.savePassword_ci);
        gwNotifySi = findViewById(R.id.gw_notify_si);
        exportAll = findViewById(R.id.export_device_info);
    }

    private void initEvent() {
        savePassword_ci.setOnClickListener(this);
        // Both clickable items route to the same onClick, which tells them apart by view id.
        exportAll.setOnClickListener(this::onClick);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Asks the server for the push state each time the screen comes back; the switch is
        // redrawn only when the answer has result 0.
        getGWPushState();

        // Reads as set when either fingerprint unlock is on or a gesture pattern is stored, an
        // empty stored pattern counting as none.
        if (PasswordSaveCache.getFingerUnlock() || PasswordSaveCache.getGesturePassword().length > 0) {
            savePassword_ci.setRightText(getString(R.string.had_set));
        } else {
            savePassword_ci.setRightText(getString(R.string.not_set));
        }
    }

    @Override
    public void onRightButtonClick(View view) {
        // The right button of a DialogFragmentButton dialog opens the system notification
        // settings.
        pushSystemNotificationSettings();
    }

    /**
     * Opens the system settings page for the channel with id high_custom_1 in this app's package,
     * using the package name of the application context.
     */
    private void pushSystemNotificationSettings() {
        String pkg = context.getApplicationContext().getPackageName();
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, pkg);
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, "high_custom_1");
        startActivity(intent);
    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onSwitch(View view) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.savePassword_ci:
                startActivity(new Intent(context, PasswordSaveActivity.class));
                break;
            case R.id.export_device_info:
                List<String> selectData = new ArrayList<>();
                selectData.add(getString(R.string.lock_words));
                selectData.add(getString(R.string.gateway_words));
                ViewUtil.showDialog(this, selectData, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Position 0 is the lock entry added first; any other position, here only
                        // 1, exports gateways.
                        if (position == 0) {
                            exportLockMac();
                        } else {
                            exportGwMac();
                        }
                    }
                }, getString(R.string.selectToexport), "");
                break;
        }
    }

    /**
     * 判断通知是否可用
     */
    public static boolean isNotificationEnabled(Context context) {
        // On 8.0 and later the compat library reports whether the app's notifications are on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {//8.0以下
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            // Before 8.0 the app-op check is reached by reflection: the OP_POST_NOTIFICATION
            // constant gives the op code, checkOpNoThrow is invoked with that code, the app uid
            // and the package, and only MODE_ALLOWED counts as enabled.
            Class<?> appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);
                // The field is static, so the object passed to get is ignored and the constant's
                // value is returned.
                int value = (int) opPostNotificationValue.get(Integer.class);
                return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any reflection failure falls through to here, so an unreadable state is reported as
            // enabled.
            return true;
        }
    }

    private void initGWPushState() {
        // The tap does not flip the switch itself: it sends 0 when the last confirmed state is
        // open and 1 when closed, and the switch follows only after the server agrees.
        gwNotifySi.setOnSwitchListener(view -> {
            int type;
            if (isGWPushOpen) {
                type = 0;
            } else {
                type = 1;
            }
            setGWPushState(type);
        });
    }

    private void showGWPushState() {
        // Sets clickability and the checked state from isGWPushOpen, so the switch shows the
        // server's last confirmed value.
        gwNotifySi.setClickable(true);
        if (isGWPushOpen) {
            gwNotifySi.setChecked(true);
        } else {
            gwNotifySi.setChecked(false);
        }
    }

    private void getGWPushState() {
        AlvalixApi.appPushGet(new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if (baseEvent instanceof AppPushGetEvent) {
                    AppPushGetEvent appPushGetEvent = (AppPushGetEvent) baseEvent;
                    if (appPushGetEvent.getResult() == 0) {
                        // Only a gatewayPush of exactly 1 counts as on; any other value is shown
                        // as off.
                        isGWPushOpen = appPushGetEvent.getGatewayPush() == 1;
                        showGWPushState();
                    }
                }
            }
        });
    }

    private void setGWPushState(int type) {
        // A progress dialog covers the request and is dismissed first in the callback, whatever
        // event arrives.
        showDialogNow();
        AlvalixApi.appPushSet(type, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (baseEvent instanceof AppPushSetEvent) {
                    if (baseEvent.getResult() == 0) {
                        // The local state is inverted rather than read back, which matches the
                        // type sent: open then 0, closed then 1.
                        isGWPushOpen = !isGWPushOpen;
                        showGWPushState();
                    }
                }
            }
        });
    }

    private void exportLockMac() {
        showDialogNow();
        // Both arguments are passed as 0. The callback dismisses the progress dialog, then on
        // result 0 with a non-null list logs each MAC and builds the workbook, and on a null list
        // shows the no-more-data toast; a non-zero result only closes the dialog.
        AlvalixApi.appExportLockList(0, 0, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (baseEvent instanceof ExportLockEvent) {
                    if (baseEvent.getResult() == 0) {
                        ExportLockEvent exportLockEvent = (ExportLockEvent) baseEvent;
                        List<ExportLockBean.ListLockEntity> list = exportLockEvent.getLockBean().getList();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Log.d(TAG, "eventReturned() called with: baseEvent = [" + list.get(i).getLockMac() + "]");
                            }
                            try {
                                exportLockExcel(list);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.show(e.toString());
                            }
                        } else {
                            ToastUtil.show(getString(R.string.no_more_data));
                        }
                    }
                }
            }
        });
    }

    private void exportGwMac() {
        showDialogNow();
        // Same flow as exportLockMac for gateways: dialog, result 0 check, MAC logging, then
        // exportGWExcel, or a toast on a null list.
        AlvalixApi.appExportGWList(0, 0, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (baseEvent instanceof ExportGatewayEvent) {
                    if (baseEvent.getResult() == 0) {
                        ExportGatewayEvent exportLockEvent = (ExportGatewayEvent) baseEvent;
                        List<ExportGatewayBean.ListGwEntity> list = exportLockEvent.getExportGatewayBean().getList();
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                Log.d(TAG, "eventReturned() called with: baseEvent = [" + list.get(i).getGatewayMac() + "]");
                            }
                            try {
                                exportGWExcel(list);
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.show(e.toString());
                            }
                        } else {
                            ToastUtil.show(getString(R.string.no_more_data));
                        }
                    }
                }
            }
        });
    }

    private void exportLockExcel(List<ExportLockBean.ListLockEntity> list) throws IOException {
        // The name joins the current user's name, the lock-file label and a yyyyMMddHHmmss
        // timestamp with underscores, and names both the .xls file and the sheet. Two exports in
        // the same second get the same name, and FileOutputStream replaces the earlier file.
        String fileName = UserInfoDao.selUserInfoByUserId(UserIdCache.getUserId()).getUserName() + "_"
                + getString(R.string.lock_file) + "_"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        // The file goes into the app-specific external directory named excel.
        File file = new File(context.getExternalFilesDir("excel"), fileName + ".xls");
        Log.d(TAG, "exportExcel() called");
        //0 创建工作簿Workbook （microsoft.Office）
        HSSFWorkbook workbook = new HSSFWorkbook();
        //1 创建工作表HSSFSheet
        HSSFSheet sheet = workbook.createSheet(fileName);
        //2 创建行HSSFRow  ****0行，当作表头
        HSSFRow row = sheet.createRow(0);
        //3 创建单元格HSSFCell  (0,0)
        HSSFCell cell = row.createCell(0);
        cell.setCellValue(getString(R.string.device_name));
        //设置宽度
        sheet.setColumnWidth(0, 256 * 15);
        // 创建第2个单元格
        cell = row.createCell(1);
        cell.setCellValue("Mac");
        //设置宽度
        sheet.setColumnWidth(1, 256 * 15);
        // 创建第3个单元格
        cell = row.createCell(2);
        cell.setCellValue(getString(R.string.hardware_version_label));
        //设置宽度
        sheet.setColumnWidth(2, 256 * 25);
        // 创建第4个单元格
        cell = row.createCell(3);
        cell.setCellValue(getString(R.string.firmware_version_label));
        //设置宽度
        sheet.setColumnWidth(3, 256 * 15);
        // Only the header row gets the 30-point height; data rows keep the default.
        row.setHeightInPoints(30);

        //创建数据
        for (int i = 0, rowCount = 1; i < list.size(); i++, rowCount++) {
            row = sheet.createRow(rowCount);
            // 创建第1个单元格
            cell = row.createCell(0);
            cell.setCellValue(list.get(i).getLockName());
            // 创建第2个单元格
            cell = row.createCell(1);
            cell.setCellValue(list.get(i).getLockMac());
            // 创建第3个单元格
            cell = row.createCell(2);
            cell.setCellValue(list.get(i).getHardwareVersion());
            // 创建第4个单元格
            cell = row.createCell(3);
            cell.setCellValue(list.get(i).getSoftwareVersion());

        }
        // After the workbook is written and the stream closed, the path goes to IntentUtil for
        // sharing; the share runs only when the write did not throw.
        workbook.setActiveSheet(0);
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }

        IntentUtil.shareExcelFile(this, file.getPath());
    }

    private void exportGWExcel(List<ExportGatewayBean.ListGwEntity> list) throws IOException {
        // Same layout as exportLockExcel, with a gateway-file label in the name and the gateway
        // sequence number in a 25-character first column in place of the device name.
        String fileName = UserInfoDao.selUserInfoByUserId(UserIdCache.getUserId()).getUserName() + "_"
                + getString(R.string.gate_way_file) + "_"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        File file = new File(context.getExternalFilesDir("excel"), fileName + ".xls");
        Log.d(TAG, "exportExcel() called");
        //0 创建工作簿Workbook （microsoft.Office）
        HSSFWorkbook workbook = new HSSFWorkbook();
        //1 创建工作表HSSFSheet
        HSSFSheet sheet = workbook.createSheet(fileName);
        //2 创建行HSSFRow  ****0行，当作表头
        HSSFRow row = sheet.createRow(0);
        //3 创建单元格HSSFCell  (0,0)
        HSSFCell cell = row.createCell(0);
        cell.setCellValue(getString(R.string.seq_num));
        //设置宽度
        sheet.setColumnWidth(0, 256 * 25);
        // 创建第2个单元格
        cell = row.createCell(1);
        cell.setCellValue("Mac");
        //设置宽度
        sheet.setColumnWidth(1, 256 * 15);
        // 创建第3个单元格
        cell = row.createCell(2);
        cell.setCellValue(getString(R.string.hardware_version_label));
        //设置宽度
        sheet.setColumnWidth(2, 256 * 25);
        // 创建第4个单元格
        cell = row.createCell(3);
        cell.setCellValue(getString(R.string.firmware_version_label));
        //设置宽度
        sheet.setColumnWidth(3, 256 * 15);
        row.setHeightInPoints(30);

        //创建数据
        for (int i = 0, rowCount = 1; i < list.size(); i++, rowCount++) {
            row = sheet.createRow(rowCount);
            // 创建第1个单元格
            cell = row.createCell(0);
            cell.setCellValue(list.get(i).getGatewaySeq());
            // 创建第2个单元格
            cell = row.createCell(1);
            cell.setCellValue(list.get(i).getGatewayMac());
            // 创建第3个单元格
            cell = row.createCell(2);
            cell.setCellValue(list.get(i).getHardwareVersion());
            // 创建第4个单元格
            cell = row.createCell(3);
            cell.setCellValue(list.get(i).getSoftwareVersion());

        }
        workbook.setActiveSheet(0);
        try (OutputStream out = new FileOutputStream(file)) {
            workbook.write(out);
        }
        IntentUtil.shareExcelFile(this, file.getPath());
    }
}
