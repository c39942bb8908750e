/*
 * Decides where the app goes at start-up. A user with a saved token goes through a server-info
 * step, then to either password verification or the main screen. A user without a token goes to
 * login, except that on a first install on a Chinese-locale phone the terms and privacy dialog
 * must be accepted before any module set-up runs. The about-us and agreement URLs are fetched and
 * cached on every start, and in the first-install case the dialog waits for that reply. Each path
 * ends by starting the next activity and finishing this one.
 */
package com.alvalix.smart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.byl.clipheadphoto.clip.ComSuccessCallback;
import com.handmark.pulltorefresh.library.internal.ViewCompat;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.alvalix.smart.activity.set.VerifyPasswordActivity;
import com.alvalix.smart.application.AcceptPrivacyPolicyEvent;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.hxj3_0.ui.moremenu.DialogTermsFragment;
import com.alvalix.smart.sharedpreference.AboutUsUrlCache;
import com.alvalix.smart.sharedpreference.AgreementUrlCache;
import com.alvalix.smart.sharedpreference.FirstInstallCache;
import com.alvalix.smart.sharedpreference.HasFingerPrintApiCache;
import com.alvalix.smart.sharedpreference.PasswordSaveCache;
import com.alvalix.smart.util.LockUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.IServerInfoHelperCallback;
import com.talrilia.smart.api.ServerInfoHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.AppSmstemEnvEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LauncherActivity extends BaseActivity {
    private final static String TAG = "LauncherActivity";
    private BitmapDrawable bd;

    private View launcher_ll;
    private View advertize_ll;

    private View advertizeView;

    private RxPermissions rxPermissions;

    private Disposable disposed;

    private int checkPermissCount = 0;

    private boolean pendingTermsDialog = false;

    @Override
    protected void onPostResume() {
        super.onPostResume();
        if (pendingTermsDialog) {
            pendingTermsDialog = false;
            showFirstTimeOpenAlertView();
        }
    }

    @Override
    protected void onDestroy() {
        if (disposed != null && !disposed.isDisposed())
            disposed.dispose();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_launch);

        if (!isTaskRoot()) {
            // Another activity is already at the root of this task; close this launcher instance.
            finish();
            return;
        }

        launcher_ll = findViewById(R.id.launcher_ll);
        advertize_ll = findViewById(R.id.advertize_ll);
        advertizeView = findViewById(R.id.advertizeView);

        // An empty token means no saved login. Any saved login also clears the first-install flag,
        // so later starts skip the terms dialog.
        boolean unAuthorized = StringUtil.isEmpty(AlvalixApi.getTokenId());
        boolean isFirstInstall = FirstInstallCache.isFirstInstall();

        if (!unAuthorized) FirstInstallCache.updateFirstInstall(false);
        boolean isChina = PhoneUtil.isCN(this);

        // All three conditions must hold for the terms dialog. The dialog is shown only from the
        // appSystemEnv callback, so it appears after the URLs are cached, and not at all if no
        // reply carries the appSystemEnv method.
        if (unAuthorized && isFirstInstall && isChina) {
            getPrivateUrl((data) -> showFirstTimeOpenAlertView());
        } else {
            // On this path initHXJModule runs before navigation; on the terms path it runs only
            // after the user accepts.
            initHXJModule();
            getPrivateUrl(null);
            if (!unAuthorized) {
                toAutoLogin();
            } else {
                toLoagin();
            }
        }
    }

    /**
     * Performs the set-up that follows privacy-policy acceptance: the fingerprint API probe, the
     * optional launcher image, and the application's onPrivacyPolicyAllow hook.
     */
    private void initHXJModule() {
        initFinger();
        initLauncherImage();
        AlvaLixApplication.getInstance().onPrivacyPolicyAllow();
    }

    private void showFirstTimeOpenAlertView() {
        Log.d(TAG, "显示用户协议隐私政策弹框");
        DialogTermsFragment dialogTermsFragment = DialogTermsFragment.newInstance();
        dialogTermsFragment.setOnCancelListener(new DialogTermsFragment.DisMissInterface() {
            @Override
            public void onDialogCancel() {
                // Declining finishes the activity and ends the whole process half a second later
                // with System.exit(0).
                finish();
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                }, 500);
            }

            @Override
            public void onDialogOk() {
                // Accepting clears the first-install flag so the dialog is not offered again, then
                // runs the deferred set-up and goes to login.
                FirstInstallCache.updateFirstInstall(false);
                initHXJModule();
                toLoagin();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The dialog is shown from an asynchronous network callback, so the fragment manager may
        // already be destroyed, in which case showing is skipped. If the state is already saved,
        // showing is deferred until the activity resumes.
        if (fragmentManager.isStateSaved()) {
            pendingTermsDialog = true;
        } else if (!fragmentManager.isDestroyed()) {
            dialogTermsFragment.show(fragmentManager, "MainSync");
        }
    }

    private void toLoagin() {
        // Posts on the default EventBus that the privacy policy is accepted, then opens
        // LoginActivity. The launcher then finishes, so Back does not return to it.
        AcceptPrivacyPolicyEvent acceptPrivacyPolicyEvent = new AcceptPrivacyPolicyEvent(true);
        EventBus.getDefault().post(acceptPrivacyPolicyEvent);
        if (PhoneUtil.isCN(AlvaLixApplication.getAppContext())) {
            Log.d(TAG, "jumpActivity() called");
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
        }

        finish();
    }

    private void toAutoLogin() {
        // Navigation waits until ServerInfoHelper reports completion through onFinish.
        ServerInfoHelper.sharedServerInfoHelper().start(new IServerInfoHelperCallback() {
            @Override
            public void onFinish() {
                showAutoLoginActivity();
            }
        });
    }

    private void showAutoLoginActivity() {
        // Users with fingerprint unlock enabled or a non-empty gesture password go to
        // VerifyPasswordActivity. Everyone else goes straight to MainActivity with autoLogin set
        // and the current token. Both paths wait 1 * 1000 ms before starting.
        if (PasswordSaveCache.getFingerUnlock() || PasswordSaveCache.getGesturePassword().length > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent Login = new Intent(LauncherActivity.this, VerifyPasswordActivity.class);
                    startActivity(Login);
                    finish();
                }
            }, 1 * 1000);

        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The token is read when the delayed task runs, not when it was posted.
                    String tokenId = AlvalixApi.getTokenId();
                    Intent Login1 = new Intent(LauncherActivity.this, MainActivity.class);
                    Login1.putExtra("autoLogin", true);
                    Login1.putExtra("tokenId", tokenId);
                    startActivity(Login1);
                    finish();
                }
            }, 1 * 1000);

        }
    }

    private void initFinger() {
        // The probe runs only while the cached check returns false. It records whether the
        // FingerprintManager class loads: true if it does, false on ClassNotFoundException.
        if (!HasFingerPrintApiCache.getContainFingerPrintApi_Key()) {
            try {
                Class.forName("android.hardware.fingerprint.FingerprintManager");
                HasFingerPrintApiCache.saveHasFingerPrintApi(true);
            } catch (ClassNotFoundException e) {
                HasFingerPrintApiCache.saveHasFingerPrintApi(false);
            }
        }

    }

    private void initLauncherImage() {
        String launcherPath = LockUtil.getLauncherPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false decodes the image at its stored pixel size, without density scaling.
        options.inScaled = false;
        Bitmap bitmap = BitmapFactory.decodeFile(launcherPath, options);
        // A null bitmap, such as when the file is missing or cannot be decoded, leaves the default
        // launcher layout in place. Otherwise the advertise layout is shown with the image as its
        // background.
        if (bitmap != null) {
            bd = new BitmapDrawable(getResources(), bitmap);
            launcher_ll.setVisibility(View.GONE);
            advertize_ll.setVisibility(View.VISIBLE);
            ViewCompat.setBackground(advertizeView,bd);
        }
    }

    /**
     * Requests the system environment and caches the about-us and agreement URLs. Empty values
     * leave any earlier cached URL in place. The optional callback gets null, and runs only when
     * the reply's method is appSystemEnv.
     */
    private void getPrivateUrl(ComSuccessCallback comandLister) {
        AlvalixApi.appSystemEnv(new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if ("appSystemEnv".equals(baseEvent.getMethod())) {
                    AppSmstemEnvEvent event = (AppSmstemEnvEvent) baseEvent;
                    if (!StringUtil.isEmpty(event.getAboutUsUrl())) {
                        AboutUsUrlCache.saveAboutUsUrl(event.getAboutUsUrl());
                    }
                    if (!StringUtil.isEmpty(event.getAgreementUrl())) {
                        AgreementUrlCache.saveAgreementUrl(event.getAgreementUrl());
                    }
                    if (comandLister != null) {
                        comandLister.onSuccess(null);
                    }
                }
            }
        });
    }
}
