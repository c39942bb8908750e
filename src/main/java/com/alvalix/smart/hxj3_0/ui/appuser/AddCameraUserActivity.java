/*
 * Lets the user grant a camera to another account, entered as a phone number or email address, in
 * the role of owner or user; the camera is identified by the "cameraKey" intent extra. onCreate
 * builds the entry form, which can also be filled from a picked contact. The invite button sends
 * appCameraOwnerModify through AlvalixApi and first asks for confirmation when ownership is
 * being handed over. The chosen role is kept in roleType, which both onClickSaveCamera and
 * eventReturned read, so the reply handler knows whether to go back to MainActivity or simply
 * close.
 */
package com.alvalix.smart.hxj3_0.ui.appuser;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.contact.ContactDataSourceUtil;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCamearaUserBinding;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.util.YsCameraUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.DialogFragmentButtonVertical;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.PhoneUtil;

import java.util.ArrayList;
import java.util.List;

public class AddCameraUserActivity extends BaseActivity implements View.OnClickListener, NavigationBar.OnRightClickListener, EventDataListener {
    // User ID passed to the camera owner API
    private final static int USER_ID = 0;
    /**
     * Country code picker; its selected code is sent with phone requests and, on this screen, with
     * email requests as well.
     */
    CountryCodePicker mccp;
    /**
     * Whichever of these is checked decides the label, hint, input type and account type that are
     * sent.
     */
    RadioButton withPhoneRb, withEmailRb;
    /**
     * Row that holds the country picker; it is shown only in phone mode.
     */
    RelativeLayout countrySelectRl;
    EditText etContent;
    TextView etLabel;
    Button inviteBtn;
    RadioGroup rgAppKey;
    private NavigationBar navigationBar;
    /**
     * Taken from the launching intent; when it is missing or empty, cameraType stays 0 and the
     * invite button sends nothing.
     */
    private String cameraKey;
    private int roleType = 2 ;//1-所有者 2-使用者
    private int cameraType = 0;//1 when a camera key was passed in
    /**
     * Row that opens the owner/user choice and shows the current choice as its right text.
     */
    CommonItem deviceAuthCi;

    /**
     * Binds the layout and copies its views into fields; it must run before initView and
     * initEvent, which use these fields.
     */
    private void getContentView() {
        ActivityCamearaUserBinding binding = ActivityCamearaUserBinding.inflate(getLayoutInflater());
        withPhoneRb = binding.withPhoneRb;
        withEmailRb = binding.withEmailRb;
        mccp = binding.mccp;
        countrySelectRl = binding.countrySelectRl;
        etContent = binding.etContent;
        inviteBtn = binding.inviteBtn;
        etLabel = binding.etLabel;
        rgAppKey = binding.rgAppKey;
        deviceAuthCi = binding.deviceAuthCi;
        setContentView(binding.getRoot());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // cameraType is derived here, before any click can read it.
        cameraKey = getIntent().getStringExtra("cameraKey");
        if(!TextUtils.isEmpty(cameraKey)){
            cameraType = 1;
        }
        initView();
        initEvent();
    }

    private void initView() {
        // The navigation bar is looked up by id rather than through the binding, and its right
        // text is hidden.
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setRightTextViewVisibility(View.GONE);
        initCountryCodePick();
    }


    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
        inviteBtn.setOnClickListener(this);
        // The radio is set before showAppKeyRG so that showWithNoAccountNo reads the right mode,
        // and before the change listener is attached so this first check does not trigger a second
        // reset.
        if (PhoneUtil.isCN(context)) {
            withPhoneRb.setChecked(true);
        } else {
            withEmailRb.setChecked(true);
        }
        showAppKeyRG(0, null, null);
        // Any switch between phone and email clears and unlocks the field, which undoes a contact
        // filled in by onActivityResult.
        rgAppKey.setOnCheckedChangeListener((radioGroup, i) -> showAppKeyRG(0, null, null));
        deviceAuthCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = getString(R.string.select_author_type);
                List<String> list = new ArrayList<>();
                list.add(getString(R.string.owner));
                list.add(getString(R.string.user));
                // Position 0 is the owner entry and 1 the user entry, matching the order in which
                // the list was built.
                ViewUtil.showDialog(AddCameraUserActivity.this, list, new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(int position) {
                        if(position == 0){
                            checkOwner();
                        }else{
                            checkUser();
                        }

                    }
                }, title, "").setItemColor(R.color.black_333333,R.color.black_333333);
            }
        });
        // The role starts as user (roleType 2) until the dialog picks owner.
        checkUser();
    }

    /**
     * Sets roleType 2, so onClickSaveCamera skips the lock check and the confirmation dialogs.
     */
    private void checkUser() {
        deviceAuthCi.setRightText(getString(R.string.user));
        roleType = 2;

    }

    /**
     * Sets roleType 1, so invites go through the lock check and a confirmation dialog, and a
     * successful reply returns to MainActivity.
     */
    private void checkOwner() {
        deviceAuthCi.setRightText(getString(R.string.owner));
        roleType = 1;
    }

    @Override
    public void onRightClick(View withInfoId) {
        // Opens the system contact picker with request code 0; the chosen contact comes back in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invite_btn:
                String info = etContent.getText().toString().trim();
                if (withPhoneRb.isChecked()) {
                    // Phone input is only checked for being non-empty and at most 20 characters:
                    // "13800000000" (11 characters) passes, while 21 digits shows
                    // phone_format_error. Email input is not checked.
                    if (info.length() > 20 || TextUtils.isEmpty(info)) {
                        Toast.makeText(context, R.string.phone_format_error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if(cameraType == 1) {
                        // Account type 1 sends the number as the phone with an empty email;
                        // nothing is sent when no camera key was passed in.
                        onClickSaveCamera(1, "", info, mccp.getSelectedCountryCodeAsInt());
                    }
                } else {
                    if(cameraType == 1){
                        // Account type 2 sends the text as the email with a null phone and still
                        // passes the picker's country code.
                        onClickSaveCamera(2, info, null,mccp.getSelectedCountryCodeAsInt());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked here; the contact pick is the only
        // startActivityForResult call in this class.
        if (resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            @SuppressWarnings("deprecation")
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            // Moves to the picked contact's row before ContactDataSourceUtil reads a phone from
            // it.
            cursor.moveToFirst();
            String phone = ContactDataSourceUtil.getContactPhone(context, cursor);
            // Spaces are removed, so "138 0000 0000" becomes "13800000000", and the form is then
            // locked to that number.
            showAppKeyRG(1, phone.replace(" ", ""), null);
        }
    }

    /**
     * Type 0 resets to a blank, editable form for the current radio. Otherwise a non-empty phone,
     * or failing that a non-empty email, fills the field and disables editing. If both are empty,
     * it falls back to the blank form.
     */
    private void showAppKeyRG(int type, String phone, String email) {
        if (type == 0) {
            showWithNoAccountNo();
        } else if (!TextUtils.isEmpty(phone)) {
            etLabel.setText(getString(R.string.phone_number));
            etContent.setInputType(2);
            etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
            withPhoneRb.setChecked(true);
            // Only the phone radio is disabled, so checking email still fires the group listener,
            // which resets and unlocks the form.
            withPhoneRb.setEnabled(false);
            countrySelectRl.setVisibility(View.VISIBLE);
            countrySelectRl.setClickable(false);
            etContent.setText(phone);
            etContent.setFocusableInTouchMode(false);
            etContent.setEnabled(false);
        } else if (!TextUtils.isEmpty(email)) {
            etLabel.setText(getString(R.string.email_login));
            etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            withEmailRb.setChecked(true);
            withPhoneRb.setEnabled(false);
            withEmailRb.setEnabled(false);
            countrySelectRl.setVisibility(View.GONE);
            etContent.setText(email);
            etContent.setFocusableInTouchMode(false);
            etContent.setEnabled(false);
        } else {
            showWithNoAccountNo();
        }
    }

    /**
     * Sets the label, hint, input type and picker row from the checked radio, then empties the
     * field and re-enables every control that a contact fill may have locked.
     */
    private void showWithNoAccountNo() {
        if(withPhoneRb.isChecked()) {
            etLabel.setText(getString(R.string.phone_number));
            etContent.setInputType(2);
            etContent.setHint(getString(R.string.phone_number_hint));
            countrySelectRl.setVisibility(View.VISIBLE);
        } else {
            etLabel.setText(getString(R.string.email_login));
            etContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            etContent.setHint(getString(R.string.email_hint));
            countrySelectRl.setVisibility(View.GONE);
        }
        etContent.setText("");
        mccp.setEnabled(true);
        withPhoneRb.setEnabled(true);
        withEmailRb.setEnabled(true);
        etContent.setFocusableInTouchMode(true);
        etContent.setEnabled(true);
    }


    /**
     * Only logs validity changes, widens the picker dialog to full width with a white background,
     * and takes its title from the app's strings while the no-result and search texts keep the
     * library defaults.
     */
    private void initCountryCodePick() {
        mccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                Logx.d("onValidityChanged() called with: isValidNumber = [" + isValidNumber + "]");
            }
        });
        mccp.setDialogEventsListener(new CountryCodePicker.DialogEventsListener() {
            @Override
            public void onCcpDialogOpen(Dialog dialog) {
                Window mWindow = dialog.getWindow();
                // setPadding takes pixels, so the dialog gets 15 px on each side.
                mWindow.getDecorView().setPadding(15, 0, 15, 0);   // 设置边距
                WindowManager.LayoutParams lp = mWindow.getAttributes();    //改变窗口属性
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                mWindow.setAttributes(lp);
                mWindow.getDecorView().setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onCcpDialogCancel(DialogInterface dialogInterface) {
            }

            @Override
            public void onCcpDialogDismiss(DialogInterface dialogInterface) {

            }
        });

        mccp.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language currentLanguage, String defaultText) {
                return getString(R.string.select_country_regin_title);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language currentLanguage, String defaultText) {
                return defaultText;
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language currentLanguage, String defaultText) {
                return defaultText;
            }
        });
    }

    /**
     * For the user role, shows a progress dialog and calls the API at once. For the owner role, it
     * first checks whether the camera is bound to a door lock and shows a matching confirmation
     * dialog; the API call then happens only from a dialog button. The reply arrives in
     * eventReturned.
     */
    private void onClickSaveCamera(int accountType, String email, String phoneNo, int selectedCountryCodeAsInt) {

        if (roleType == 1) {
            DoorLockBindedDevice bindedCameraDevice = DoorLockBindedDeviceDao.selDoorLockBindedCameraByCameraKey(cameraKey);
            boolean isLockBind = false;
            DoorLockInfo doorLockInfo = null;
            // The camera counts as lock-bound only when both the binding row and the lock it names
            // by desLockId are found.
            if(bindedCameraDevice != null){
                doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(bindedCameraDevice.getDesLockId());
                if(doorLockInfo != null){
                    isLockBind = true;
                }
            }
            //判断是否绑定锁
            if(isLockBind){
                //绑定锁
                DialogFragmentButtonVertical dialogFragmentButtonVertical = new DialogFragmentButtonVertical();
                String content = getString(R.string.transfer_related_lock_ys_camera_content);
                CameraInfo cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(cameraKey);
                // The format string is filled with the camera name first and the lock name second.
                content = String.format(content, YsCameraUtil.getCameraName(context, cameraInfo),
                        LockUtil.getLockName(context, doorLockInfo));
                dialogFragmentButtonVertical.setContent(content);
                dialogFragmentButtonVertical.setTopButtonText(getString(R.string.transfer_related_lock_ys_camera_with_lock));
                dialogFragmentButtonVertical.setCenterButtonText(getString(R.string.transfer_related_lock_ys_camera_with_unbind));
                // The top button passes 1 and the center button passes 2 as the second API
                // argument, and the bottom button does nothing; neither button shows a progress
                // dialog.
                dialogFragmentButtonVertical.setOnVerticalButtonClickListener(new DialogFragmentButtonVertical.OnVerticalButtonClickListener() {


                    @Override
                    public void onTopButtonClick(View view) {
                        AlvalixApi.appCameraOwnerModify(cameraKey, 1, USER_ID, accountType, email, phoneNo, selectedCountryCodeAsInt, roleType, AddCameraUserActivity.this);

                    }

                    @Override
                    public void onCenterVerticalButtonClick(View view) {
                        AlvalixApi.appCameraOwnerModify(cameraKey, 2, USER_ID, accountType, email, phoneNo, selectedCountryCodeAsInt, roleType, AddCameraUserActivity.this);
                    }

                    @Override
                    public void onBottomButtonClick(View view) {

                    }
                });
                dialogFragmentButtonVertical.show(getSupportFragmentManager(),"");
            } else {
                DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.warm_tip));
                dialogFragmentButton.setContent(getString(R.string.transfer_no_related_lock_ys_camera_content));
                dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                dialogFragmentButton.setLeftTextColor(getResources().getColor(R.color.main_color));
                dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
                // Only the right button sends a request; the left and center buttons leave without
                // calling the API.
                dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View view) {

                    }

                    @Override
                    public void onCenterButtonClick(View view) {

                    }

                    @Override
                    public void onRightButtonClick(View view) {
                        // The progress dialog is shown before the call and dismissed by
                        // eventReturned when the reply comes.
                        showDialogDelayed(null, getString(R.string.authoring));
                        AlvalixApi.appCameraOwnerModify(cameraKey, 1, USER_ID, accountType, email, phoneNo, selectedCountryCodeAsInt, roleType, AddCameraUserActivity.this);
                    }

                });
                dialogFragmentButton.show(getSupportFragmentManager(), "");
            }
        } else {
            showDialogDelayed(null, getString(R.string.authoring));
            // The user role is granted directly, without confirmation, with 1 as the second
            // argument.
            AlvalixApi.appCameraOwnerModify(cameraKey, 1, USER_ID, accountType, email, phoneNo, selectedCountryCodeAsInt, roleType, this);
        }

    }

    @Override
    public void eventReturned(BaseEvent event) {
        // The progress dialog is dismissed for every event, including ones this screen does not
        // handle.
        dismissDialog();
        if ("appCameraShare".equals(event.getMethod())) {
            // Result 0 means success; any other code is turned into a message by ErrorMessage
            // together with the server's error text.
            if (event.getResult() == 0) {
                Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
                finish();
            } else {//错误
                ToastUtil.showToast(ErrorMessage.appCameraShare(event.getResult(), event.getErrorMessage()));
            }
        }else if("appCameraOwnerModify".equals(event.getMethod())){
            if (event.getResult() == 0) {
                // roleType is read when the reply arrives; an owner handover opens MainActivity
                // instead of returning to the previous screen.
                if(roleType == 1){ //转让所有者成功

                    Intent intent = new Intent(context, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {//错误
                ToastUtil.showToast(ErrorMessage.appCameraOwnerModify(event.getResult(), event.getErrorMessage()));
            }
        }
    }
}
