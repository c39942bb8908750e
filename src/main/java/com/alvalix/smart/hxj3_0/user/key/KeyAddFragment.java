/*
 * Drives the add-key screen for one lock, laid out according to mKeyType: fingerprint, remote,
 * card, password, face or app authorization. The newInstance factories pack the lock and key data
 * into arguments, which onCreate reads back. onActivityCreated binds the views and builds the
 * layout. It then either opens LockUserListActivity to pick a user, or goes straight to adding
 * when a key group was passed in. The picked KeyGroupInfo comes back through the result launcher
 * and is kept in mKeyGroupDetailInfo. SaveButtonMethod validates the input and hands off to the
 * host, which must be an HXJKeyCtrlActivity as well as an OnListFragmentInteractionListener; for
 * app keys it calls the server instead.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hbb20.CountryCodePicker;
import com.alvalix.smart.R;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserListActivity;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.AppUpdateLockAppKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;

import java.security.SecureRandom;
import java.util.Locale;

/**
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener}
 * interface.
 */
public class KeyAddFragment extends Fragment{

    /**
     * Argument keys shared by the factories and onCreate; LOCK_ID and KEY_TYPE are also used as
     * extras when starting LockUserListActivity.
     */
    private static final String KEY_TYPE = "key_type";
    private static final String LOCK_ID = "lock_id";
    private static final String LOCK_MAC = "mac";
    private static final String APARTMENT_LOCK = "apartment_lock";
    private static final String KEY_GROUP_NAME = "key_group_name";
    private static final String KEY_GROUP_ID = "key_group_id";
    private static final String USER_INFO = "user_info";

    /**
     * Selects the branch in initPrepareAddUI and SaveButtonMethod: 1 fingerprint, 2 password, 4
     * card, 8 remote, 64 face, 128 app authorization, per the code's own case comments.
     */
    private int mKeyType;
    private long mLockId;
    private String mMac;
    /**
     * When true, the arrow on the user row is hidden and selectUser returns without opening the
     * picker, so the user cannot be changed.
     */
    private boolean isApartmentLock = false;
    private OnListFragmentInteractionListener mListener;
    private NavigationBar navigationBar;
    private ImageView contentImg;
    private TextView tv1,tv2,addkeyTitle;
    private EditText addkeySubTitle,etAddkeySetPass;
    private LinearLayout llAddkeyAccount,llAddkeySetPass,llAddkeyShotgun,chooseUserLL,settingLL,centLL;
    CountryCodePicker ccp;
    RelativeLayout ccpRl;
    RadioGroup radioGroup;
    RadioButton withPhone;
    RadioButton withEmail;
    View rootView;
    TextView add_lock_user_tv;
    /**
     * The chosen user and key group; null means no user picked yet, which SaveButtonMethod rejects
     * with a toast before doing anything else.
     */
    private KeyGroupInfo mKeyGroupDetailInfo;

    private SwitchCompat itemSwitchShotgun;
    /**
     * Remember the account text typed under the other radio choice, so switching between phone and
     * email restores what was entered for each.
     */
    private String withPhoneText,withEmailText;

    private Button buttonAddkeyRandomPass;

    private Context mContext;
    /**
     * Request codes passed to selectUser; the launcher does not carry them, so its callback treats
     * both the same, and only the legacy onActivityResult tells them apart.
     */
    public static final int SELECT_ITEM_INIT = 10002;
    public static final int SELECT_ITEM_CHANGE = 10001;

    /**
     * Registered in onCreate because registerForActivityResult must run before the fragment
     * starts, and selectUser may launch it as early as onActivityCreated.
     */
    private ActivityResultLauncher lockUserListActivityResultLauncher;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public KeyAddFragment() {
    }

    /**
     * Stores no apartment flag and no KeyGroupInfo, so onCreate leaves isApartmentLock false and
     * mKeyGroupDetailInfo null, and the user picker opens on start.
     */
    public static KeyAddFragment newInstance(long lockId, int keyType,String mac, HxjKeyGpUserInfo userInfo, int keyGroupId, String keyGroupName) {
        KeyAddFragment fragment = new KeyAddFragment();
        Bundle args = new Bundle();
        args.putLong(LOCK_ID, lockId);
        args.putInt(KEY_TYPE, keyType);
        args.putString(LOCK_MAC,mac);
        args.putSerializable(USER_INFO,userInfo);
        args.putString(KEY_GROUP_NAME,keyGroupName);
        args.putInt(KEY_GROUP_ID,keyGroupId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The group is stored under the literal "mKeyGroupDetailInfo", the same key onCreate reads. A
     * non-null group skips the picker, and for every type except 128 it starts adding at once.
     */
    public static KeyAddFragment newInstance(long lockId, int keyType, String mac,KeyGroupInfo keyGroupInfo,boolean apartmentLock) {
        KeyAddFragment fragment = new KeyAddFragment();
        Bundle args = new Bundle();
        args.putLong(LOCK_ID, lockId);
        args.putInt(KEY_TYPE, keyType);
        args.putString(LOCK_MAC,mac);
        args.putBoolean(APARTMENT_LOCK,apartmentLock);
        args.putSerializable("mKeyGroupDetailInfo", keyGroupInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All state comes from the arguments; the launcher is registered only on this path, before
        // any view exists.
        if (getArguments() != null) {
            mLockId = getArguments().getLong(LOCK_ID);
            mKeyType = getArguments().getInt(KEY_TYPE);
            mMac = getArguments().getString(LOCK_MAC);
            isApartmentLock = getArguments().getBoolean(APARTMENT_LOCK,false);
            mKeyGroupDetailInfo = (KeyGroupInfo) getArguments().getSerializable("mKeyGroupDetailInfo");
            initLockUserListActivityResultLauncher();
        }

    }

    /**
     * Keeps the context because SaveButtonMethod later casts mContext to HXJKeyCtrlActivity. The
     * host therefore has to be that class as well as pass the listener check below.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    /**
     * Drops the references to the host so the fragment holds no activity after detaching.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
        mContext = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.key_add_fragment,  container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound here rather than in onCreateView; rootView was inflated there and is
        // only read now.
        navigationBar = rootView.findViewById(R.id.navigationBar_2);
        chooseUserLL = rootView.findViewById(R.id.add_lock_user_ll);
        add_lock_user_tv = rootView.findViewById(R.id.add_lock_user_tv);
        settingBtn = rootView.findViewById(R.id.user_setting);
        tv1 = rootView.findViewById(R.id.title_tv_1);
        tv2 = rootView.findViewById(R.id.title_tv_2);
        contentImg = rootView.findViewById(R.id.content_img);
        addkeyTitle = rootView.findViewById(R.id.addkey_title);
        addkeySubTitle = rootView.findViewById(R.id.addkey_sub_title);
        etAddkeySetPass = rootView.findViewById(R.id.et_addkey_set_pass_title_sub_title);
        llAddkeySetPass = rootView.findViewById(R.id.ll_addkey_set_pass);
        llAddkeyShotgun = rootView.findViewById(R.id.ll_addkey_shotgun);
        llAddkeyAccount = rootView.findViewById(R.id.ll_addkey_account);
        buttonAddkeyRandomPass = rootView.findViewById(R.id.button_addkey_random_pass);
        itemSwitchShotgun = rootView.findViewById(R.id.item_switch_shotgun);
        radioGroup = rootView.findViewById(R.id.rg_app_key);
        withPhone = rootView.findViewById(R.id.with_phone_rb);
        withEmail = rootView.findViewById(R.id.with_email_rb);
        ccp = rootView.findViewById(R.id.mccp);
        ccpRl = rootView.findViewById(R.id.country_select_rl);
        settingLL = rootView.findViewById(R.id.setting_ll);
        centLL = rootView.findViewById(R.id.center_layout);
        ImageView arrow = rootView.findViewById(R.id.arrow);
        if(isApartmentLock){
            arrow.setVisibility(View.GONE);
        }

        // Must follow the binding above, since initPrepareAddUI and showAppKeyRG touch nearly
        // every view.
        initPrepareAddUI();
        initCountryCodePick();

        chooseUserLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectUser(SELECT_ITEM_CHANGE);
            }
        });

        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SaveButtonMethod();
            }
        });

        buttonAddkeyRandomPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generateRandomNumber();
            }
        });

        // Every radio change reruns showAppKeyRG, which either locks the field to the chosen
        // user's account or swaps the stored phone and email text.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> showAppKeyRG());

        // Start-up decision. With no group, the picker opens. With a group and a non-app type,
        // adding starts at once; for the password type that stops at the empty-account toast until
        // the user fills the fields. App type waits for the button.
        if(mKeyGroupDetailInfo == null){
            selectUser(SELECT_ITEM_INIT);
        }else {
            if(mKeyType!=128){
                SaveButtonMethod();
            }
        }
    }

    /**
     * requestCode is not forwarded; the launcher callback decides everything from the returned
     * result.
     */
    private void selectUser(int requestCode){
        if(isApartmentLock){
            //公区锁不能选主人与租户
            return;
        }
        Intent intent = new Intent(getActivity(),LockUserListActivity.class);
        intent.putExtra(LOCK_ID,mLockId);
        intent.putExtra(KEY_TYPE,mKeyType);
        // Uses the literal "lock_mac" rather than LOCK_MAC, whose value is "mac".
        intent.putExtra("lock_mac",mMac);
        lockUserListActivityResultLauncher.launch(intent);
    }

    private void initLockUserListActivityResultLauncher() {
        if (lockUserListActivityResultLauncher == null) {
            lockUserListActivityResultLauncher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Only result code 2 is acted on. With data, the group is replaced and
                            // the screen either refreshes (app type) or starts adding. With no
                            // data, the activity finishes only if no user was ever chosen, so
                            // backing out of a change keeps the previous user. Any other result
                            // code is ignored.
                            if (result.getResultCode() == 2) {
                                Intent intent = result.getData();
                                if (result.getData() != null) {
                                    mKeyGroupDetailInfo = (KeyGroupInfo) intent.getSerializableExtra("keyGroupInfo");
                                    if(mKeyGroupDetailInfo != null){
                                        add_lock_user_tv.setText(mKeyGroupDetailInfo != null ? mKeyGroupDetailInfo.getKeyGroupName() : "");
                                    }
                                    if (mKeyType == 128) {//如果是app授权 刷新界面
                                        initPrepareAddUI();
                                    } else {
                                        SaveButtonMethod();
                                    }
                                } else {
                                    if (mKeyGroupDetailInfo == null && getActivity() != null) {
                                        getActivity().finish();
                                    }
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Legacy result path keyed on request codes: any non-null intent for INIT or CHANGE is
     * accepted whatever resultCode is. An INIT result without an intent closes the activity.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if((requestCode == SELECT_ITEM_CHANGE || requestCode == SELECT_ITEM_INIT) && intent!=null){
            KeyGroupInfo keyGroupInfo = (KeyGroupInfo) intent.getSerializableExtra("keyGroupInfo");
            mKeyGroupDetailInfo = keyGroupInfo;
            if(mKeyGroupDetailInfo != null){
                add_lock_user_tv.setText(keyGroupInfo != null ? keyGroupInfo.getKeyGroupName() : "");
            }
            if (mKeyType == 128){//如果是app授权 刷新界面
                initPrepareAddUI();
            }else {
                SaveButtonMethod();
            }
        } else if(requestCode == SELECT_ITEM_INIT){
          if(getActivity()!=null){
              getActivity().finish();
          }
        }
    }


    Button settingBtn;
    private AntiShake antiShake ;

    /**
     * Fills the password field with a random six-digit code, guarded by AntiShake against repeated
     * taps.
     */
    private void generateRandomNumber() {

        antiShake = new AntiShake();
        if (antiShake.check(R.id.button_title2)) {
            return;
        }

        SecureRandom r = new SecureRandom();

        // nextInt(999999) yields 0 to 999998, and "%06d" left-pads with zeros, e.g. 42 becomes
        // "000042". Locale.US keeps the digits ASCII.
        etAddkeySetPass.setText(String.format(Locale.US, "%06d", r.nextInt(999999) ));
        // Puts the cursor after the new code and focuses the field so it can be edited directly.
        etAddkeySetPass.setSelection(etAddkeySetPass.getText().length());
        etAddkeySetPass.requestFocus();
    }

    /**
     * Sets the title, tips, image and visible sections for the current key type. It also reruns
     * after a new user is picked for app keys, so each step must give the same result when
     * repeated.
     */
    private void initPrepareAddUI(){
        Logx.d("mKeyType"+mKeyType);
        if(mKeyGroupDetailInfo != null){
            add_lock_user_tv.setText(mKeyGroupDetailInfo.getKeyGroupName());
        }
        switch (mKeyType) {
            case 1://指纹
                navigationBar.setCenterText(getString(R.string.add_key_finger_title));
                tv1.setText(getString(R.string.add_key_tips1));
                tv2.setText(getString(R.string.add_key_tips2));
                // Types 64 and any others fall through every case, leaving the layout's defaults;
                // only the user-row text above is set for them.
                Glide.with(getContext()).load(R.drawable.fingerprint_acquisition).into(contentImg);
                settingBtn.setText(R.string.start_adding);
                break;
            case 8://遥控
                navigationBar.setCenterText(getString(R.string.add_key_remote_title));
                tv1.setText(getString(R.string.add_key_tips4));
                Glide.with(getActivity()).load(R.drawable.add_remote_control_image1).into(contentImg);
                settingBtn.setText(R.string.start_adding);
                break;
            case 4://卡
                navigationBar.setCenterText(getString(R.string.add_key_card_title));
                tv1.setText(getString(R.string.add_key_tips3));
                Glide.with(getContext()).load(R.drawable.add_card_image1).into(contentImg);
                settingBtn.setText(R.string.start_adding);
                break;
            case 2://密码
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                navigationBar.setCenterText(getString(R.string.add_key_pass_title));
                addkeyTitle.setText(getString(R.string.pass_name));
                addkeySubTitle.setHint(getString(R.string.pass_name_hint));
                etAddkeySetPass.setHint(getString(R.string.pass_et_hint));
                llAddkeySetPass.setVisibility(View.VISIBLE);
                llAddkeyAccount.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.key_password_big).into(contentImg);
                break;

            case 128://app授权
                tv1.setVisibility(View.GONE);
                tv2.setVisibility(View.GONE);
                navigationBar.setCenterText(getString(R.string.add_key_app_title));
                showAppKeyRG();
                llAddkeyAccount.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(R.drawable.key_app).into(contentImg);
                // Anchors settingLL below centLL. addRule replaces an existing BELOW rule, so
                // repeated calls leave a single rule.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) settingLL.getLayoutParams();
                layoutParams.addRule(RelativeLayout.BELOW, centLL.getId());
                settingLL.setLayoutParams(layoutParams);
                break;
        }
    }

    /**
     * A phone number on the chosen user wins over email. The matching radio is checked, and both
     * radios and the account field are disabled so the key goes to that account. Without either,
     * the user types the account freely.
     */
    private void showAppKeyRG(){
        if(mKeyGroupDetailInfo != null && mKeyGroupDetailInfo.getUserInfo() != null){
            String phoneNo = "";
            if(!TextUtils.isEmpty(mKeyGroupDetailInfo.getUserInfo().getPhoneNo())){
                addkeyTitle.setText(getString(R.string.phone_number));
                phoneNo = mKeyGroupDetailInfo.getUserInfo().getPhoneNo();
                withPhone.setChecked(true);
                withPhone.setEnabled(false);
                withEmail.setEnabled(false);
                ccpRl.setVisibility(View.VISIBLE);
                ccpRl.setClickable(false);
                addkeySubTitle.setText(phoneNo);
                addkeySubTitle.setFocusableInTouchMode(false);
                addkeySubTitle.setEnabled(false);
            }else if(!TextUtils.isEmpty(mKeyGroupDetailInfo.getUserInfo().getEmail())){
                addkeyTitle.setText(getString(R.string.email_login));
                String email  = mKeyGroupDetailInfo.getUserInfo().getEmail();
                withEmail.setChecked(true);
                withPhone.setEnabled(false);
                withEmail.setEnabled(false);
                radioGroup.setEnabled(false);
                ccpRl.setVisibility(View.GONE);
                addkeySubTitle.setText(email);
                addkeySubTitle.setFocusableInTouchMode(false);
                addkeySubTitle.setEnabled(false);
            }else {
                showWithNoAccountNo();
            }
        }else {
            showWithNoAccountNo();
        }
    }
    private void showWithNoAccountNo(){
        if (withPhone.isChecked()){
            addkeyTitle.setText(getString(R.string.phone_number));
            addkeySubTitle.setHint(getString(R.string.phone_number_hint));
            ccpRl.setVisibility(View.VISIBLE);
            withEmailText = addkeySubTitle.getText().toString();
            if(!TextUtils.isEmpty(withPhoneText)){
                addkeySubTitle.setText(withPhoneText);
            }else {
                addkeySubTitle.setText("");
            }
        }else {
            addkeyTitle.setText(getString(R.string.email_login));
            addkeySubTitle.setHint(getString(R.string.email_hint));
            ccpRl.setVisibility(View.GONE);
            withPhoneText = addkeySubTitle.getText().toString();
            if(!TextUtils.isEmpty(withEmailText)){
                addkeySubTitle.setText(withEmailText);
            }else {
                addkeySubTitle.setText("");
            }

        }
        // Re-enables everything that a previous lock-down by showAppKeyRG may have disabled, since
        // the chosen user can change.
        ccp.setEnabled(true);
        withPhone.setEnabled(true);
        withEmail.setEnabled(true);
        addkeySubTitle.setFocusableInTouchMode(true);
        addkeySubTitle.setEnabled(true);
    }

    /**
     * Validates input for the current key type and hands the add to the host activity. It runs
     * from the button, at start-up, and after a user is picked.
     */
    private void SaveButtonMethod(){
        Logx.d("mKeyType"+mKeyType);
        if(mKeyGroupDetailInfo == null){
            ToastUtil.show(getString(R.string.please_select_user));
            return;
        }
        switch (mKeyType){
            case 1:
            case 8:
            case 4:
                ( (HXJKeyCtrlActivity)mContext).doAddKeyBleMethod(mKeyGroupDetailInfo,null,null,0);
                break;
            case 2:
                // Both values are trimmed first. The account must be non-empty, and the password 6
                // to 12 characters long: "12345" fails the length check, "123456" passes.
                String account = addkeySubTitle.getText().toString().trim();
                String passwd = etAddkeySetPass.getText().toString().trim();
                if (account.length() <= 0) {
                    ToastUtil.show(getString(R.string.password_key_acount_cannot_benull));
                    return;
                } else if (passwd.length() <= 0) {
                    ToastUtil.show(getString(R.string.passwd_empty_error));
                    return;
                } else if (passwd.length() < 6 || passwd.length() > 12) {
                    ToastUtil.show(getString(R.string.passwd_length_error));
                    return;
                }
                // The switch state is converted to the 1/0 flag the host method takes.
                int shotgun = itemSwitchShotgun.isChecked() ? 1 :0;
                ( (HXJKeyCtrlActivity)mContext).doAddKeyBleMethod(mKeyGroupDetailInfo,account,passwd,shotgun);
                break;
            case 64://人脸
                ( (HXJKeyCtrlActivity)mContext).pushToAddFaceActivity(mKeyGroupDetailInfo);
                break;
            case 128:
                // App authorization needs only a non-empty account. The toast text depends on
                // which radio is checked.
                String account2 = addkeySubTitle.getText().toString().trim();
                if(account2.length() <= 0){
                    addkeySubTitle.requestFocus();
                    if(withPhone.isChecked()){
                        ToastUtil.show(getString(R.string.author_wechat_verify_phone_hint));
                    }else {
                        ToastUtil.show(getString(R.string.email_hint));
                    }
                    return;
                }

                ((HXJKeyCtrlActivity)mContext).showDialogDelayed();
                // Sends the lock id narrowed to int, the group id, a fixed 1, the account, 1 for
                // phone or 2 for email, and the picker's country code, which is sent even for
                // email.
                AlvalixApi.appUpdateLockAppKey((int) mLockId,mKeyGroupDetailInfo.getKeyGroupId(),1,account2,(withPhone.isChecked() ? 1 : 2),ccp.getSelectedCountryCodeAsInt(),new EventDataListener(){
                    @Override
                    public void eventReturned(BaseEvent event) {
                        // A reply that comes after the user has left the screen finds no host.
                        if(!isAdded()){
                            return;
                        }
                        ((HXJKeyCtrlActivity)mContext).dismissDialog();
                        AppUpdateLockAppKeyEvent event1 = (AppUpdateLockAppKeyEvent)event;
                        // Result 0 closes the screen through the host's back handling. 500008
                        // shows a confirm dialog with the addkey_add_not_regist text. Any other
                        // code becomes a toast built by ErrorMessage.
                        if(event1.getResult()==0){
                            ((HXJKeyCtrlActivity)mContext).onBackPressed();
                        }else if(event1.getResult()==500008){
                            DialogFragmentButton dialog = new DialogFragmentButton();
                            dialog.setContent(getString(R.string.addkey_add_not_regist));
                            dialog.setRightButtonText(getString(R.string.confirm));
                            dialog.show(getActivity().getSupportFragmentManager(), "");
                        } else {
                            ToastUtil.show(ErrorMessage.getCommonToast(event));
                        }
                    }
                });

        }
    }

    /**
     * Configures the country picker: logs number-validity changes, styles its dialog, and replaces
     * only the dialog title text.
     */
    private void initCountryCodePick(){
        ccp.setPhoneNumberValidityChangeListener(new CountryCodePicker.PhoneNumberValidityChangeListener() {
            @Override
            public void onValidityChanged(boolean isValidNumber) {
                Logx.d("onValidityChanged() called with: isValidNumber = [" + isValidNumber + "]");
            }
        });
        ccp.setDialogEventsListener(new CountryCodePicker.DialogEventsListener() {

            @Override
            public void onCcpDialogOpen(Dialog dialog) {
                // Widens the picker dialog to full width with wrap-content height, 15 px side
                // padding and a white background.
                Window window = dialog.getWindow();
                window.getDecorView().setPadding(15, 0, 15, 0);
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(layoutParams);
                window.getDecorView().setBackgroundColor(Color.WHITE);
            }

            @Override
            public void onCcpDialogCancel(DialogInterface dialogInterface) {
            }

            @Override
            public void onCcpDialogDismiss(DialogInterface dialog) {
            }
        });

        // Only the title is customised; the no-result and search-hint texts pass the library
        // defaults through.
        ccp.setCustomDialogTextProvider(new CountryCodePicker.CustomDialogTextProvider() {
            @Override
            public String getCCPDialogTitle(CountryCodePicker.Language defaultLanguage, String defaultText) {
                return getString(R.string.select_country_regin_title);
            }

            @Override
            public String getCCPDialogNoResultACK(CountryCodePicker.Language defaultLanguage, String defaultText) {
                return defaultText;
            }

            @Override
            public String getCCPDialogSearchHintText(CountryCodePicker.Language defaultLanguage, String defaultText) {
                return defaultText;
            }
        });
    }


    /**
     * Contract the host must implement; onAttach throws a RuntimeException when it does not.
     */
    public interface OnListFragmentInteractionListener {
        void onAddPassToReturn(int userId, String passName, String passPwd, boolean opendoor);

    }
}
