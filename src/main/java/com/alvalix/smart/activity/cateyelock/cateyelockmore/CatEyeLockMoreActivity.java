/*
 * Shows the details of one cloud cat-eye lock passed in the launching intent and offers actions on
 * it. onCreate binds the views, reads the CloudDeviceInfoBean from the "LockInfo" extra and draws
 * it. onResume reloads the bean from CloudDeviceInfoDao by device id and asks the cloud for the
 * latest firmware, redrawing only when that query succeeds. Clicks go through onClick, which opens
 * a rename dialog, copies the MAC or a version, starts the upgrade or owner-transfer screen, or
 * confirms and sends a delete. The fields lockObj, lastSoftwareVersion, versionId and tempName
 * carry the state these paths share, and every action is skipped while lockObj is null.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockmore;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockshare.AddCatEyeLockUserActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockupgrade.CatEyeLockUpgradeActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCateyelockMoreBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.IntentUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.dao.CloudDeviceInfoDao;
import com.talrilia.smart.event.AppCloudFirmwareLatestVersionEvent;
import com.talrilia.smart.event.BaseEvent;

import java.io.Serializable;

public class CatEyeLockMoreActivity extends BaseActivity {

    private static final String TAG = CatEyeLockMoreActivity.class.getSimpleName() ;

    //LockInfo
    private CloudDeviceInfoBean lockObj;

    /**
     * View references filled by getContentView; they are null until it runs, so updateContentView
     * must not be called before it.
     */
    CommonItem deviceNameItem;
    TextView macTextView;
    CommonItem hardwareVersionItem;
    CommonItem softwareVersionItem;
    CommonItem rssiItem;
    CommonItem ssidItem;
    CommonItem roleTypeItem;
    CommonItem transferOwnerItem;
    Button deleteBtn;

    /**
     * Set only by a successful latest-firmware query; both must be non-null before the upgrade
     * hint is drawn or the upgrade screen can be opened.
     */
    private String lastSoftwareVersion;
    private String versionId;
    /**
     * Holds a name cut to 20 characters so the rename dialog can reopen with it; null means the
     * dialog starts from the stored device name.
     */
    private String tempName = null;



    /**
     * Inflates the view binding, keeps the views this screen updates in fields, and sends every
     * clickable view to onClick, which branches on the view id.
     */
    private void getContentView(){
        ActivityCateyelockMoreBinding binding= ActivityCateyelockMoreBinding.inflate(getLayoutInflater());
        deviceNameItem = binding.ciDeviceName;
        macTextView=binding.tvMac;
        hardwareVersionItem=binding.ciHardwareVersion;
        softwareVersionItem=binding.ciSoftwareVersion;
        rssiItem=binding.ciWifiRssi;
        ssidItem=binding.ciWifiSsid;
        roleTypeItem=binding.ciDeviceRoletype;
        transferOwnerItem=binding.ciTransferOwner;
        deleteBtn=binding.btnDelete;


        binding.ciDeviceName.setOnClickListener(v -> onClick(v));

        binding.clCopyMac.setOnClickListener(v -> onClick(v));

        binding.ciTransferOwner.setOnClickListener(v -> onClick(v));

        binding.btnDelete.setOnClickListener(v -> onClick(v));

        binding.ciHardwareVersion.setOnClickListener(v -> onClick(v));

        binding.ciSoftwareVersion.setOnClickListener(v -> onClick(v));


        this.setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getContentView();
        Intent intent = getIntent();
        // Only a CloudDeviceInfoBean is accepted; a missing or different extra leaves lockObj
        // null, so nothing is drawn and every click is ignored.
        Serializable lockInfo= intent.getSerializableExtra("LockInfo");
        if(lockInfo!=null&&lockInfo instanceof CloudDeviceInfoBean){
            lockObj=(CloudDeviceInfoBean)lockInfo;
        }

        // Runs after getContentView so the view fields are already bound.
        updateContentView();

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");

        if(lockObj!=null){
            // Replaces the bean with the stored copy so changes saved while another screen was
            // open are picked up; no redraw happens here, only in the firmware callback on
            // success.
            lockObj = CloudDeviceInfoDao.getDeviceInfo(lockObj.deviceId);
        }

        checkForUpdate();
    }

    private void checkForUpdate(){
        if(lockObj!=null){
            HXCloudDeviceAPI.queryDeviceLastSoftwareVersionInfo(lockObj.deviceId,new EventDataListener(){
                @Override
                public void eventReturned(BaseEvent event) {
                    if(event instanceof AppCloudFirmwareLatestVersionEvent){
                        AppCloudFirmwareLatestVersionEvent latestVersionEvent=(AppCloudFirmwareLatestVersionEvent)event;
                        int result =latestVersionEvent.getResult();
                        // Any non-zero result leaves the previous version fields and the screen
                        // unchanged.
                        if(result==0){
                            lastSoftwareVersion = latestVersionEvent.getSoftwareVersion();
                            versionId = latestVersionEvent.getVersionId();
                            updateContentView();
                        }
                    }
                }
            });
        }
    }

    /**
     * Writes every lockObj value into its row; it is called on create, after a successful firmware
     * query and after a failed rename, so it must reflect lockObj alone.
     */
    private void updateContentView(){
        if(lockObj!=null){
            //name
            if(TextUtils.isEmpty(lockObj.getDeviceName())){
                deviceNameItem.setRightText(getString(R.string.not_set));
            }
            else {
                deviceNameItem.setRightText(lockObj.getDeviceName());
            }

            //mac
            macTextView.setText(lockObj.getDeviceMac());

            //hardware version
            hardwareVersionItem.setRightText(lockObj.getHardwareVersion());

            //software version
            softwareVersionItem.setRightText(lockObj.getSoftwareVersion());
            String curSoftwareVersion = lockObj.softwareVersion;
            if(lastSoftwareVersion!=null && versionId!=null && curSoftwareVersion!=null){

                // Compared part by part as numbers: current "V1.0.9" against latest "V1.0.10"
                // differs at 9 versus 10, gives a negative result, and the row switches to the
                // new-version text.
                if(compareVersion(curSoftwareVersion, lastSoftwareVersion)<0){ //需要升级
                    String lastSoftware = "<font color='#E72E2E'>"+getString(R.string.Localizable_NewV) +": "+ lastSoftwareVersion + " </font>";
                    // The current version follows the highlighted new version after a bar,
                    // replacing the plain version text set just above.
                    String softVersion =  "| "+curSoftwareVersion;

                    Spanned spanned = Html.fromHtml(lastSoftware+softVersion);
                    softwareVersionItem.setRightText(spanned);
                }
            }
            //rssi
            int rssi = lockObj.getRssi();
            rssiItem.setRightText(String.valueOf(rssi));

            //ssid
            ssidItem.setRightText(lockObj.getWlanName());

            String roleType = roleTypeString(lockObj.roleType);
            roleTypeItem.setRightText(roleType);

            // Role 1 sees the transfer row and a delete label; every other role gets an unbind
            // label, and role 2 also loses the name arrow, matching onClick, which ignores name
            // clicks for role 2.
            if(lockObj.getRoleType()==1){
                transferOwnerItem.setVisibility(View.VISIBLE);
                deleteBtn.setText(getString(R.string.delete_device));
            }else {
                deleteBtn.setText(getString(R.string.unbind_device));
                //不是机主不显示转让电子锁
                transferOwnerItem.setVisibility(View.GONE);
                if(lockObj.getRoleType()==2){
                    deviceNameItem.setArrowGone();
                }
            }
        }
    }

    /**
     * Compares two firmware versions run of digits by run of digits, each as a number, so "V1.0.9"
     * is older than "V1.0.10"; when all numbers are equal the text decides, ignoring case.
     */
    public static int compareVersion(String cur, String last){
        String[] curParts = cur.replaceFirst("^\\D+", "").split("\\D+");
        String[] lastParts = last.replaceFirst("^\\D+", "").split("\\D+");
        for (int i = 0; i < Math.max(curParts.length, lastParts.length); i++) {
            String curNumber = i < curParts.length ? curParts[i].replaceFirst("^0+", "") : "";
            String lastNumber = i < lastParts.length ? lastParts[i].replaceFirst("^0+", "") : "";
            int result = curNumber.length() != lastNumber.length() ? curNumber.length() - lastNumber.length() : curNumber.compareTo(lastNumber);
            if (result != 0) {
                return result;
            }
        }
        return cur.compareToIgnoreCase(last);
    }

    /**
     * Maps 1, 4, 2 and 3 to owner, sub-owner, user and observer labels; any other value is shown
     * as its number, e.g. 7 becomes "7".
     */
    private String roleTypeString(int roleType){
        String roleStr = null;
        if(roleType==1){
            roleStr = getString(R.string.owner);
        }else if(roleType==4){
            roleStr = getString(R.string.sub_owner);
        }else if(roleType==2){
            roleStr = getString(R.string.user);
        }else if(roleType==3){
            roleStr = getString(R.string.observer);
        }else {
            roleStr = String.valueOf(roleType);
        }

        return roleStr;
    }

    public void onClick(View view){
        if(lockObj!=null){
            switch (view.getId()){
                case R.id.ci_device_name://设备名称
                    // Role 2 may not rename, so the click ends here without a dialog.
                    if(lockObj.getRoleType()==2){    //用户不可以修改昵称
                        break;
                    }
                    Log.d(TAG, "点击修改设备名称");
                    showModifyDeviceNameDialog();
                    break;
                case R.id.cl_copy_mac://设备mac
                    Log.d(TAG, "点击复制Mac");
                    copyString(lockObj.getDeviceMac());
                    break;
                case R.id.ci_hardware_version://硬件版本
                    Log.d(TAG, "点击复制硬件版本号");
                    copyString(lockObj.getHardwareVersion());
                    break;
                case R.id.ci_software_version://固件版本
                    Log.d(TAG, "点击复制固件版本号");
                    String curSoftwareVersion = lockObj.softwareVersion;
                    // The same three-part check as updateContentView; when the info is present but
                    // the lock is already current, the click does nothing, and only missing info
                    // falls back to copying the version.
                    if(lastSoftwareVersion!=null && versionId!=null && curSoftwareVersion!=null){ //有最新固件版本信息才能可以升级
                        if(compareVersion(curSoftwareVersion, lastSoftwareVersion)<0){ //需要升级
                            Intent intent = new Intent(context, CatEyeLockUpgradeActivity.class);
                            intent.putExtra("LockInfo",lockObj);
                            intent.putExtra("SoftwareVersion", lastSoftwareVersion);
                            intent.putExtra("VersionId", versionId);

                            startActivity(intent);
                        }
                    }
                    else {
                        copyString(lockObj.getSoftwareVersion());
                    }
                    break;
                case R.id.ci_transfer_owner:    //转让电子锁
                    Log.d(TAG, "点击转让电子锁");
                    transferLockOwner();
                    break;
                case R.id.btn_delete:
                    Log.d(TAG, "点击删除锁");
                    showDeleteDeviceAlertView();
                    break;
            }
        }
    }

    /**
     * A null value is skipped silently; otherwise the text is copied and the toast shows it on a
     * second line.
     */
    private void copyString(String str){
        if(str!=null){
            IntentUtil.copyToClipboard(context,str,false);
            ToastUtil.show(getString(R.string.already_copy_to_clipboard)+ "\n"+ str);
        }
    }

    //转让电子锁
    private void transferLockOwner(){
        // Reuses the add-user screen in its transfer-owner mode, passing the whole bean.
        Intent intent = new Intent(context,AddCatEyeLockUserActivity.class);
        intent.putExtra("LockInfo",lockObj);
        intent.putExtra("ActivityType",AddCatEyeLockUserActivity.KAddCatEyeLockUserActivityType_transferOwner);
        startActivity(intent);
    }

    //设置名称
    private void showModifyDeviceNameDialog(){
        String title = getString(R.string.device_name);
        final DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(title);
        // After a rejected long name the dialog reopens with the truncated text instead of the
        // stored name.
        dialog.setEditText(tempName == null ? lockObj.getDeviceName() : tempName);
        dialog.setLeftButtonText(getString(R.string.cancel));
        dialog.setRightButtonText(getString(R.string.Localizable_Confirm));

        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                String deviceName = dialog.getEditText();
                // On success tempName is cleared so the next dialog starts from the stored name
                // again.
                if(isValidName(deviceName)){
                    tempName = null;
                    sendModifyDeviceNameCmd(deviceName);
                }
            }

            @Override
            public void onCenterButtonClick(View view) {

            }
        });

        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * A name over 20 characters keeps its first 20 in tempName, shows the length toast and reopens
     * the dialog; a 25-character entry therefore comes back as its first 20 characters. An empty
     * name only shows a toast.
     */
    private boolean isValidName(String name){
        if(name.length()>20){
            tempName = name.substring(0, 20);
            ToastUtil.show(getString(R.string.name_length_error, "20"));
            showModifyDeviceNameDialog();
            return false;
        }
        if(name==null || name.length()==0){
            ToastUtil.show(getString(R.string.Localizable_PleaseEnterName));
            return false;
        }

        return true;
    }

    private void sendModifyDeviceNameCmd(final String newDeviceName){
        showDialogDelayed();

        // The progress dialog started above is dismissed in the callback for both outcomes.
        HXCloudDeviceAPI.modifyDeviceName(newDeviceName, lockObj.getDeviceId(), 2, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                dismissDialog();
                if(event.getResult()==0){
                    String tips = getString(R.string.success);
                    ToastUtil.show(tips);
                    // On success only the local bean and the name row change; the other rows are
                    // not redrawn.
                    lockObj.setDeviceName(newDeviceName);
                    if(deviceNameItem!=null){
                        deviceNameItem.setRightText(newDeviceName);
                    }
                }
                else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                    // On failure lockObj still holds the old name, so the full redraw restores the
                    // displayed name.
                    updateContentView();
                }
            }
        });
    }

    //删除电子锁
    private void showDeleteDeviceAlertView(){

        String title ;
        String content ;

        // Title and message follow the same role rule as the delete button: role 1 deletes, any
        // other role unbinds.
        if(lockObj.getRoleType()==1){
            title = getString(R.string.delete_device);
            content = getString(R.string.Localizable_DeleteCatEyeLock);
        }
        else {
            title = getString(R.string.unbind_device);
            content = getString(R.string.Localizable_UnbindCatEyeLock);
        }

        final DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setLeftButtonText(getString(R.string.cancel));
        dialog.setRightButtonText(getString(R.string.Localizable_Confirm));
        // The confirm button gets the red text color because it starts the delete or unbind.
        dialog.setRightTextColor(getResources().getColor(R.color.text_red_e72e2e));

        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                sendDeleteDeviceCmd();
            }

            @Override
            public void onCenterButtonClick(View view) {

            }
        });

        dialog.show(getSupportFragmentManager(),"");
    }


    //send delete lock command
    private void sendDeleteDeviceCmd(){
        showDialogDelayed();
        HXCloudDeviceAPI.deleteCloudDevice(lockObj.getDeviceId(), 2, new EventDataListener(){
            @Override
            public void eventReturned(BaseEvent event) {
                dismissDialog();
                // On success the app returns to MainActivity and this screen closes, since the
                // device is gone; on failure the screen stays with an error toast.
                if(event.getResult()==0){
                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    CatEyeLockMoreActivity.this.finish();
                }else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }
            }
        });
    }

}
