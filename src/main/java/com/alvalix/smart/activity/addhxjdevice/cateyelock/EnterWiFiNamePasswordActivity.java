/*
 * Collects the home WiFi name and password for a cat-eye lock and hands them to the next setup
 * screen. onCreate reads the SSID, lockMac and ToGenQrCode extras, then fills the fields from the
 * intent, the current connection or the saved cache. The start button checks the input and asks
 * for confirmation in a dialog. prePushNextVC then picks a route: BLE pairing when a lock MAC was
 * given, QR code generation when requested, or otherwise the hotspot route, which first needs the
 * phone on the lock's hotspot. If the phone is not on it, ConnectAPDeviceWiFiGuideActivity is
 * started for a result, and onActivityResult continues through pushNextActivity once the guide
 * reports success.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock.AddBLECatEyeLockActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock.AddWiFiCatEyeLockActivity;
import com.alvalix.smart.databinding.ActivityEnterWifiNamePasswordBinding;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.inner.NetUtil;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;

public class EnterWiFiNamePasswordActivity extends BaseActivity {
    private static final String TAG = "EnterWiFiNamePasswordActivity";

    ConstraintLayout pageCL;
    ConstraintLayout ssidCL;
    EditText ssidEditText;
    TextView ssid5GTextView;
    EditText passwordEditText;
    ImageView eyeImg;

    private String defaultSSID;
    private String bleMac;
    private boolean toGenQrCode;


    private void getContentView() {
        ActivityEnterWifiNamePasswordBinding binding = ActivityEnterWifiNamePasswordBinding.inflate(getLayoutInflater());

        pageCL = binding.clPage;
        ssidCL = binding.clSsid;
        ssidEditText = binding.etSsid;
        ssid5GTextView = binding.tvWarninTips;
        passwordEditText = binding.etPassword;
        eyeImg = binding.imgEye;

        binding.btnStartAdd.setOnClickListener(this::onClick);
        binding.clPage.setOnClickListener(this::onClick);
        binding.imgEye.setOnClickListener(this::onClick);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        defaultSSID = getIntent().getStringExtra("SSID");
        bleMac = getIntent().getStringExtra("lockMac");
        toGenQrCode = getIntent().getBooleanExtra("ToGenQrCode", false);

        // The watcher is attached before the fields are filled, so the setText in
        // updateWiFiNameAndPassword already triggers it and updates the 5G warning.
        addListener();
        updateWiFiNameAndPassword();
    }

    private void updateWiFiNameAndPassword() {
        String ssid = "";
        // The SSID is taken from the intent first, then from the phone's current network, then
        // from the cache. The current network is skipped while the phone is on a device hotspot,
        // so a hotspot name is never offered, and a reported name containing unknown ssid counts
        // as none.
        if (!TextUtils.isEmpty(defaultSSID)) {
            ssid = defaultSSID;
        } else {
            if (! NetUtil.isAPDeviceSSID(context)) {
                ssid = NetUtil.getWifiSSID(context);
                if (TextUtils.isEmpty(ssid) || ssid.contains("unknown ssid")) {
                    ssid = "";
                }
            }
            if (TextUtils.isEmpty(ssid)) {
                ssid = getSavedSSID();
            }
        }

        String password = "";
        // The password is filled only when the cache holds one for this SSID; with no SSID both
        // fields stay empty.
        if (!TextUtils.isEmpty(ssid)) {
            ssidEditText.setText(ssid);
            password = getSavaPassword(ssid);
            if (!TextUtils.isEmpty(password)) {
                passwordEditText.setText(password);
            }
        }

        // A name containing 5G gets the warning here only when no saved password was found.
        if (!TextUtils.isEmpty(ssid) && ssid.contains("5G")) {
            if (TextUtils.isEmpty(password)) {
                show5GText(true);
            }
        }
    }

    private String getSavedSSID() {
        return SSIDWithPasswordCache.getSSID(context);
    }

    private String getSavaPassword(String ssid) {
        String saveSSIDWithPassword = SSIDWithPasswordCache.getSSIDWithPassword(context);

        String password = null;
        // The cached string is read as the SSID directly followed by its password. With the cache
        // HomeNet12345678 and the ssid HomeNet, substring(7) gives 12345678. An ssid other than the
        // saved one, an empty remainder, or any empty input, returns null.
        if (!StringUtil.isEmpty(ssid)) {
            if (!StringUtil.isEmpty(saveSSIDWithPassword)) {
                if (ssid.equals(getSavedSSID()) && saveSSIDWithPassword.startsWith(ssid)) {
                    password = saveSSIDWithPassword.substring(ssid.length());
                    if (!StringUtil.isEmpty(password)) {
                        return password;
                    }
                }
            }
        }
        return null;
    }

    private void addListener() {
        ssidEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the warning for any name containing 5G and hides it again as soon as the
                // text no longer does, including when the field is cleared.
                if (charSequence.length() > 0 && charSequence.toString().contains("5G")) {
                    //选中SSID输入框，并显示5G提示
                    show5GText(true);
                } else {
                    //取消选中SSID输入框，并隐藏5G提示
                    show5GText(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    private void show5GText(boolean shown) {
        if (shown) {
            // The selected state of ssidCL and the warning's visibility change together; the
            // visibility checks only skip setting a value the view already has.
            ssidCL.setSelected(true);
            if (ssid5GTextView.getVisibility() == View.GONE) {
                ssid5GTextView.setVisibility(View.VISIBLE);
            }
        } else {
            ssidCL.setSelected(false);
            if (ssid5GTextView.getVisibility() == View.VISIBLE) {
                ssid5GTextView.setVisibility(View.GONE);
            }
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.cl_page) {
            ViewUtil.hindKeyboard(this);
        } else if (id == R.id.img_eye) {
            // The tag records the current mode: 1 means the password is visible, so this click
            // hides it, and any other value shows it.
            if (view.getTag().equals("1")) {
                view.setTag("0");
                ((ImageView)view).setImageResource(R.drawable.visibility_off);
                passwordEditText.setInputType (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                view.setTag("1");
                ((ImageView)view).setImageResource(R.drawable.visibility);
                // 不带TYPE_CLASS_TEXT时不按密码处理，明文显示
                passwordEditText.setInputType (InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // Keeps the cursor at the end of the text after the input type changes.
            passwordEditText.setSelection(passwordEditText.getText().length());
        } else if (id == R.id.btn_start_add) {
            ViewUtil.hindKeyboard(this);
            onNextButton();
        }
    }


    private void onNextButton()
    {
        String wifiName = ssidEditText.getText().toString();
        String wifiPassword = passwordEditText.getText().toString();

        //检查WiFi和密码是否合法
        if (TextUtils.isEmpty(wifiName)) {
            ToastUtil.show(getString(R.string.Localizable_PleaseInputWiFi));
            return;
        }

        // An empty password is accepted and only lengths 1 to 7 are rejected; for example abc is
        // refused while 12345678 passes.
        if (wifiPassword.length() < 8 && wifiPassword.length() > 0) {
            ToastUtil.show(getString(R.string.Localizable_WiFiPasswordCanBeBetweenXandXCharactersLong));
            return;
        }

        // The confirmation dialog shows both the name and the password. Only the right button
        // continues; the left button's handler does nothing.
        String content = String.format(getString(R.string.Localizable_configWiFiInfoTips), wifiName, wifiPassword);

        DialogFragmentButton dialogFragment = new DialogFragmentButton();
        dialogFragment.setTitle(getString(R.string.warm_tip));
        dialogFragment.setContent(content);
        dialogFragment.setLeftButtonText(getString(R.string.cancel));
        dialogFragment.setRightButtonText(getString(R.string.Localizable_Confirm));
        dialogFragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                prePushNextVC();
            }

            @Override
            public void onCenterButtonClick(View view) {
            }
        });
        // The dialog is shown only while the page is resumed, so a click that arrives at any other
        // time is dropped without feedback.
        if (isResumed) {
            dialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    private void prePushNextVC() {
        // Only the hotspot route needs the phone on the lock's hotspot; the BLE and QR code routes
        // continue at once. When isConnectedDeviceWiFi returns false it has already shown its own
        // dialog, and the flow resumes later through onActivityResult.
        if (!TextUtils.isEmpty(bleMac)) {
            /// 去配网页面
            pushNextActivity();
        } else if (toGenQrCode) {
            ///生成二维码配网方式
            pushNextActivity();
        } else {
            //切换WiFi到设备热点连接设备，.
            if (!isConnectedDeviceWiFi()) {
                return;
            }
            pushNextActivity();
        }

    }

    private void pushNextActivity() {
        Intent intent;
        // A non-null bleMac selects BLE pairing. Every route receives the SSID and password that
        // are in the fields at the moment of the jump.
        if (bleMac != null) {
            intent = new Intent(context, AddBLECatEyeLockActivity.class);
            intent.putExtra("SSID", ssidEditText.getText().toString());
            intent.putExtra("Password", passwordEditText.getText().toString());
            intent.putExtra("lockMac", bleMac);
        } else if (toGenQrCode) {
            intent = new Intent(context, GenQrCodeActivity.class);
            intent.putExtra("SSID", ssidEditText.getText().toString());
            intent.putExtra("Password", passwordEditText.getText().toString());
            intent.putExtra("lockMac", bleMac);
        } else {
            intent = new Intent(context, AddWiFiCatEyeLockActivity.class);
            intent.putExtra("SSID", ssidEditText.getText().toString());
            intent.putExtra("Password", passwordEditText.getText().toString());
        }
        startActivity(intent);
    }

    //检查是否连接到了猫眼锁的设备热点，若没有，进行提示
    private boolean isConnectedDeviceWiFi()
    {
        // Returns true straight away when the phone is on the lock's hotspot. Otherwise it shows
        // the prompt and returns false, and confirming the prompt opens the hotspot guide.
        if (NetUtil.isCatEyeLockSSID(context) == false)
        {
            String title = getString(R.string.Localizable_NotConnectedDeviceSSID);
            String content = "\n" + getString(R.string.Localizable_OperateDoorLockToEnterConfigMode);
            String rightText = getString(R.string.Localizable_ConfirmedOperation);

            DialogFragmentButton dialogFragment = new DialogFragmentButton();
            dialogFragment.setTitle(title);
            dialogFragment.setContent(content);
            dialogFragment.setLeftButtonText(getString(R.string.cancel));
            dialogFragment.setRightButtonText(rightText);
            dialogFragment.setRightTextColor(getResources().getColor(R.color.common_style));
            dialogFragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onRightButtonClick(View view) {
                    pushConnectAPDeviceWiFiGuideActivity();
                }

                @Override
                public void onCenterButtonClick(View view) {
                }
            });
            dialogFragment.show(getSupportFragmentManager(), "");
            return false;
        }
        return true;
    }

    private void pushConnectAPDeviceWiFiGuideActivity() {
        Intent intent = new Intent(context, ConnectAPDeviceWiFiGuideActivity.class);
        // The image choice matches the guide's own locale-based default. APWiFiName is inserted
        // into the guide's tip text, and deviceType selects the cat-eye-lock check that drives its
        // polling.
        if (PhoneUtil.isCN(context)) {
            intent.putExtra("ImgSrcId", R.drawable.wifi_img);
        } else {
            intent.putExtra("ImgSrcId", R.drawable.wifi_img_en);
        }
        intent.putExtra("APWiFiName", "CloudHomePlus-");
        intent.putExtra("deviceType", ConnectAPDeviceWiFiGuideActivity.ConnectWiFiDeviceType_CatEyeLock);
        // This request code must match the check in onActivityResult, or the guide's success
        // result is ignored.
        startActivityForResult(intent,
                ConnectAPDeviceWiFiGuideActivity.EnterWiFiNamePasswordActivityRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the guide's success code continues; backing out of the guide returns a different
        // result and leaves the user on this page.
        if (requestCode == ConnectAPDeviceWiFiGuideActivity.EnterWiFiNamePasswordActivityRequestCode) {
            if (resultCode == ConnectAPDeviceWiFiGuideActivity.ConnectAPDeviceWiFiSuccessCode) {
                Log.d(TAG, "onActivityResult: 跳转到添加猫眼锁页面");
                pushNextActivity();
            }
        }
    }

}
