/*
 * Shows a QR code that carries the Wi-Fi name, password and a generated bind code, and starts a
 * cloud bind request that waits for a device reporting that same code. onCreate reads SSID and
 * Password from the Intent and takes a start time in seconds from the NTP clock. If a user id is
 * cached, it then builds bindCode and the JSON content, and draws the QR image; start() runs only
 * after that. The start button stops this screen's bind request and passes bindCode, the start
 * time and the credentials to AddQrCatEyeLockActivity, which binds again with the same values.
 * While visible, the screen runs at full brightness and the QR image pulses in a repeating scale
 * loop.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.addcateyelock.AddQrCatEyeLockActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddCateyelockQrCodeBinding;
import com.alvalix.smart.util.MathUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.binddevice.BindDeviceCallback;
import com.talrilia.smart.api.binddevice.QrAddCloudDeviceHelper;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.core.NtpTimeInstance;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.Hashtable;

public class GenQrCodeActivity extends BaseActivity
{
    private static final String TAG = "AddWiFiCatEyeLockActivity";
    /**
     * Passed as the countdown argument of bindDevice; the next screen passes 50 for the same
     * argument.
     */
    private static final int AddCountdown = 3000;
    /**
     * Upper bound on the pixel size of the generated bitmap; onCreate lowers it to the screen
     * width, since createQRImage fills one int per pixel.
     */
    private int QR_WIDTH = 5000, QR_HEIGHT = 5000;

    private String ssid;
    private String password;
    /**
     * Computed once in onCreate and used three ways: inside the QR content, in the bind request,
     * and as the BindCode extra. It stays null when the cached user id is 0.
     */
    private String bindCode;
    /**
     * Seconds, not milliseconds; the same value goes to bindDevice and to the StartTime extra.
     */
    private long startConfigTimestamp;

    /**
     * Holds the window brightness seen in onResume, so that onPause can put it back.
     */
    private float beforeBrightness;
    private Bitmap bitmap;
    private AnimatorSet qrAnimatorSet;
    private QrAddCloudDeviceHelper addDeviceHelper;

    NavigationBar naviBar;
    ImageView qrCode;
    TextView faq;
    Button btnStartAdd;
    private CloudDeviceInfoBean cloudDeviceObj;

    private void getContentView() {
        ActivityAddCateyelockQrCodeBinding binding = ActivityAddCateyelockQrCodeBinding.inflate(getLayoutInflater());
        naviBar = binding.navigationBar;
        qrCode = binding.qrCode;
        faq = binding.faq;
        btnStartAdd = binding.btnStartAdd;

        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        ssid = getIntent().getStringExtra("SSID");
        password = getIntent().getStringExtra("Password");
        // Dividing by 1000 turns NTP milliseconds into whole seconds.
        startConfigTimestamp = (NtpTimeInstance.getInstance().getNtpTimeMillis()) / 1000;

        // 按规定格式把配网信息拼成 json string，并生成二维码
        if (UserIdCache.getUserId() != 0) {
            int valueBits = MathUtil.getValueBits(UserIdCache.getUserId());
            long xorResult = MathUtil.extractValue(696460144L, valueBits) ^ valueBits;
            String contentFormat = "{\"ssid\":\"%s\",\"pwd\":\"%s\",\"data\":{\"gid\":\"%s\"}}";
            // Two hex strings are joined with no separator or padding. The first comes from
            // xorResult and the second from the current NTP seconds XOR the constant. The NTP
            // clock is read again here instead of reusing startConfigTimestamp, so the two can
            // differ if a second boundary passes in between.
            bindCode = Long.toHexString(xorResult) + Long.toHexString( (NtpTimeInstance.getInstance().getNtpTimeMillis()) / 1000 ^ 0x29832370L);
            // For example, ssid Home and password abc give
            // {"ssid":"Home","pwd":"abc","data":{"gid":...}} with bindCode as gid.
            String contentString = String.format(contentFormat, escapeJson(ssid), escapeJson(password), bindCode);

            QR_WIDTH = QR_HEIGHT = Math.min(QR_WIDTH, getResources().getDisplayMetrics().widthPixels);
            createQRImage(qrCode, contentString);
        }

        btnStartAdd.setOnClickListener(v -> {
            // addDeviceHelper is always set here, because start() at the end of onCreate creates
            // it. This screen's request is stopped before the next screen issues its own.
            addDeviceHelper.stop();
            // 跳到添加页面
            Intent intent = new Intent(context, AddQrCatEyeLockActivity.class);
            // These keys must match what AddQrCatEyeLockActivity reads; StartTime is a long and is
            // read with getLongExtra.
            intent.putExtra("BindCode", bindCode);
            intent.putExtra("StartTime", startConfigTimestamp);
            intent.putExtra("SSID", ssid);
            intent.putExtra("Password", password);
            startActivity(intent);
            // Finishing means Back from the next screen does not come back to this QR.
            finish();
        });
        faq.setOnClickListener(v -> {
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.qr_scan_fail));
            dialogFragmentButton.setContent(getString(R.string.qr_net_config_faq));
            dialogFragmentButton.setRightButtonText(getString(R.string.Localizable_Close));
            dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.text_red_e72e2e));
            // All three handlers are empty, so a button press does only what DialogFragmentButton
            // itself does.
            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {
                }

                @Override
                public void onRightButtonClick(View view) {
                }

                @Override
                public void onCenterButtonClick(View view) {

                }
            });
            dialogFragmentButton.show(getSupportFragmentManager(),"");
        });

        // Runs last so that bindCode and startConfigTimestamp are already set when bindDevice
        // receives them.
        start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 自动调节屏幕亮度到最亮
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        beforeBrightness = params.screenBrightness;
        // 1.0f is maximum window brightness, which helps the lock's camera read the code.
        params.screenBrightness = 1.0f;
        window.setAttributes(params);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 离开页面时恢复之前的屏幕亮度
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.screenBrightness = beforeBrightness;
        window.setAttributes(params);
    }

    @Override
    protected void onDestroy() {
        AnimatorSet set = qrAnimatorSet;
        qrAnimatorSet = null;
        if (set != null) {
            set.cancel();
        }
        if (addDeviceHelper != null) {
            addDeviceHelper.stop();
        }
        super.onDestroy();
    }

    private static String escapeJson(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (qrAnimatorSet != null) {
            return;
        }
        final AnimatorSet animatorSet = new AnimatorSet();
        // Pivots are set from the laid-out size so the scaling stays centered. Only the first
        // focus change builds the animator set; later calls reuse it.
        qrCode.setPivotX(qrCode.getWidth() / 2f);
        qrCode.setPivotY(qrCode.getHeight() / 2f);

        // Each animator gets identical start and end values, so the scale steps instead of
        // gliding: 1.0 at 0 ms, 0.8 at 2000, 0.5 at 4000 and 0.8 at 6000. The last one ends at
        // 8000 ms.
        ObjectAnimator animator1 = createAnimator("scaleX", 0, 1.0F, 1.0f);
        ObjectAnimator animator2 = createAnimator("scaleY", 0, 1.0F, 1.0f);
        ObjectAnimator animator3 = createAnimator("scaleX", 2000, 0.8F, 0.8f);
        ObjectAnimator animator4 = createAnimator("scaleY", 2000, 0.8F, 0.8f);
        ObjectAnimator animator5 = createAnimator("scaleX", 4000, 0.5F, 0.5f);
        ObjectAnimator animator6 = createAnimator("scaleY", 4000, 0.5F, 0.5f);
        ObjectAnimator animator7 = createAnimator("scaleX", 6000, 0.8F, 0.8f);
        ObjectAnimator animator8 = createAnimator("scaleY", 6000, 0.8F, 0.8f);

        animatorSet.playTogether(animator1, animator2, animator3, animator4, animator5, animator6, animator7, animator8);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Restarting from onAnimationEnd makes the 8-second cycle repeat for as long as
                // the set keeps ending.
                if (qrAnimatorSet == animatorSet) {
                    animatorSet.start();
                }
            }
        });
        qrAnimatorSet = animatorSet;
        animatorSet.start();
    }

    private ObjectAnimator createAnimator(String property, int startDelay, float...values) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(qrCode, property, values)
                .setDuration(2000);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * 生成二维码
     *
     * @param qrCodeImg 显示二维码的控件
     * @param codeString 二维码内容
     */
    private void createQRImage(ImageView qrCodeImg, String codeString) {
        try {
            // Null or empty content returns at once and leaves the ImageView unchanged.
            if (codeString == null || "".equals(codeString) || codeString.length() < 1) {
                return;
            }

            //配置参数
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            // Level L is the lowest error correction and gives the least dense symbol. UTF-8 lets
            // non-ASCII SSIDs encode, and margin 0 removes the quiet border.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix bitMatrix = new QRCodeWriter().encode(codeString,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // The array is row-major. For example, x=3, y=2 maps to index 2*QR_WIDTH+3.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Opaque black marks a set module; every other pixel is opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            qrCodeImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    private void start() {
        sendAddCatEyeLockCmd();
    }

    /**
     * 开始发送添加猫眼锁消息
     */
    private void sendAddCatEyeLockCmd() {
        // The helper is created lazily. While it reports an existing callback, a repeat call
        // returns early, so bindDevice is not issued twice.
        if (addDeviceHelper == null) {
            addDeviceHelper = new QrAddCloudDeviceHelper();
        }
        if (addDeviceHelper.isExistCallback()) { // 之前已经设置过该回调，不需要再添加
            return;
        }
        // The arguments are the same as on the next screen except for the countdown: 2, the start
        // time in seconds and bindCode.
        addDeviceHelper.bindDevice(2, AddCountdown, startConfigTimestamp, bindCode, new BindDeviceCallback<CloudDeviceInfoBean>() {
            @Override
            public void onResponse(int errorCode, String errorMsg, CloudDeviceInfoBean cloudDeviceObj) {
                // Error code 0 means the device was bound. The bean is stored before
                // pushSuccessActivity reads it from the field.
                if (errorCode == 0) {
                    GenQrCodeActivity.this.cloudDeviceObj = cloudDeviceObj;
                    pushSuccessActivity();
                }
                else {
                    // A failure here only shows a toast; this screen has no retry path.
                    ToastUtil.show(ErrorMessage.getCommonToast(errorCode, errorMsg));
                }
            }

            @Override
            public void onCountdownTimeRemaining(int seconds) {

            }
        });
    }

    private void pushSuccessActivity() {
        Intent addDeviceIntent = new Intent(context, AddCatEyeLockSuccessActivity.class);
        // The bean travels under the key CloudDeviceInfo. This activity is not finished here.
        addDeviceIntent.putExtra("CloudDeviceInfo", cloudDeviceObj);
        startActivity(addDeviceIntent);
    }

}
