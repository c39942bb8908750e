/*
 * Shows the app's about screen: the app name, a version label, a row reporting whether a newer
 * version is known, and rows that open the service terms, the privacy policy, an about page and an
 * external registry page. Tapping the update row asks AlvalixApi for update data and compares
 * it with UpdateApkManager, which then shows a download dialog and calls back updateApk with the
 * downloaded file. On Android O and later, installing needs the install-unknown-apps permission.
 * Without it, a dialog sends the user to system settings. The toSetUnkownSource flag, together
 * with the stored systemAppUpdate and updateApkManager, lets onResume reopen the download dialog
 * once the permission has been granted.
 */
package com.alvalix.smart.hxj3_0.ui.notifications;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.account.AgreementActivity;
import com.alvalix.smart.activity.set.AppAboutActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAboutListBinding;
import com.alvalix.smart.sharedpreference.FindNewVersion;
import com.alvalix.smart.update.UpdateApkDownLoad;
import com.alvalix.smart.update.UpdateApkManager;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UrlUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.AppSystemAppUpdateEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.SystemAppUpdate;
import com.talrilia.smart.util.PhoneUtil;

import java.io.File;
import java.util.Locale;

public class AboutListActivity extends BaseActivity implements UpdateApkDownLoad.UpdateApkListener {

    NavigationBar nav;
    CommonItem currentVer;
    CommonItem serverTerms;
    CommonItem privateTerms;
    CommonItem about;
    ImageView imageView;
    TextView tvAppName;
    TextView tvVersion;
    CommonItem checkNewstCi;
    TextView icpNum;

    /**
     * Holds the payload of the latest update response, or null. It is assigned even when the
     * response reports an error, so a failed check overwrites an earlier result.
     */
    private SystemAppUpdate systemAppUpdate;

    /**
     * A new manager is created for every successful update response. It stays null until the first
     * one arrives.
     */
    private UpdateApkManager updateApkManager;
    /**
     * Set to true only by the permission dialog's right button. onResume clears it as soon as it
     * reopens the download dialog, so returning to the screen later does not show the dialog
     * again.
     */
    private boolean toSetUnkownSource;

    private File updateFile;


    /**
     * Binds every view field from the generated binding and sends all six row clicks to onClick.
     * It must run before onCreate touches any of these fields.
     */
    private void getContentView() {
        ActivityAboutListBinding binding = ActivityAboutListBinding.inflate(getLayoutInflater());
        nav = binding.nav;
        currentVer = binding.currentVer;
        serverTerms = binding.serverTerms;
        privateTerms = binding.privateTerms;
        about = binding.about;
        imageView = binding.imageView;
        tvAppName = binding.tvAppName;
        tvVersion = binding.tvVersion;
        checkNewstCi = binding.checkNewest;
        icpNum = binding.icpNum;

        binding.currentVer.setOnClickListener(v -> onClick(v));
        binding.serverTerms.setOnClickListener(v -> onClick(v));
        binding.privateTerms.setOnClickListener(v -> onClick(v));
        binding.about.setOnClickListener(v -> onClick(v));
        binding.checkNewest.setOnClickListener(v -> onClick(v));
        binding.icpNum.setOnClickListener(v -> onClick(v));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        tvAppName.setText(getString(R.string.app_name));
        tvVersion.setText("5.8.0");
        // Test builds replace the plain version label with the same string plus a test suffix.
        if (BuildTypeUtils.isHxjTestAPP()) {
            tvVersion.setText("5.8.0" + "测试");
        }

        // Builds for which isHxjAPP is false hide both the update check row and the about row.
        if (!BuildTypeUtils.isHxjAPP()) {
            checkNewstCi.setVisibility(View.GONE);
            about.setVisibility(View.GONE);
        }
        setVerText(FindNewVersion.getIsNewVersion(context));
        // The registry row stays visible only when isHxjAPPExceptGooglePlay is true and the device
        // is judged to be in CN. If either is false, the row is hidden.
        if (!(BuildTypeUtils.isHxjAPPExceptGooglePlay() && PhoneUtil.isCN(context))) {
            icpNum.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The user comes back here from the unknown-sources settings page. The dialog is reopened
        // only if the permission is now granted, the flag was set, and an earlier check left both
        // a manager and update data. If any of these is missing, nothing happens.
        if (BuildTypeUtils.isHxjAPPExceptGooglePlay() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getPackageManager().canRequestPackageInstalls()) {
            if (toSetUnkownSource && updateApkManager != null && systemAppUpdate != null) {
                toSetUnkownSource = false;
                updateApkManager.setUpdateApkListener(this);
                updateApkManager.showDownloadDialog(systemAppUpdate.getVersionName(), systemAppUpdate.getVersionRem(), systemAppUpdate.getVersionRemEn(), systemAppUpdate.getUpdateUrl(), systemAppUpdate.getFlag());
            }
        }
    }

    /**
     * A known new version shows a 12×12 red oval next to the "has update" text. The store build
     * check runs last, so its fixed text always wins, but the oval set earlier stays in place.
     */
    private void setVerText(boolean isNew) {
        if (isNew) {
            Drawable drawable = getDrawable(R.drawable.shape_oval_red_r12);
            drawable.setBounds(0, 0, 12, 12);

            checkNewstCi.setRightTextDrawableLeft(drawable);
            checkNewstCi.setRightText(getString(R.string.about_update_has));
        } else {
            checkNewstCi.setRightText(getString(R.string.about_update_no));
        }
        if (BuildTypeUtils.isGooglePlayAPP()) {
            checkNewstCi.setRightText("Play Store");
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.check_newest:
                // The progress dialog opens before the request. The callback dismisses it first,
                // whatever type of event comes back.
                showDialogDelayed(null, getString(R.string.obtaining_app_version_update));
                AlvalixApi.appSystemAppUpdate("", new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        dismissDialog();
                        if (event instanceof AppSystemAppUpdateEvent) {
                            AppSystemAppUpdateEvent appSystemAppUpdateEvent = (AppSystemAppUpdateEvent) event;
                            systemAppUpdate = appSystemAppUpdateEvent.getSystemAppUpdate();
                            if (appSystemAppUpdateEvent.getResult() == 0 && systemAppUpdate != null) {
                                updateApkManager = new UpdateApkManager(AboutListActivity.this);
                                // Only when checkVersion accepts the returned version number is
                                // this activity registered as the listener, so updateApk is called
                                // back only on that path.
                                if (updateApkManager.checkVersion(systemAppUpdate.getVersionNo())) {
                                    updateApkManager.setUpdateApkListener(AboutListActivity.this);
                                    updateApkManager.showDownloadDialog(systemAppUpdate.getVersionName(), systemAppUpdate.getVersionRem(), systemAppUpdate.getVersionRemEn(), systemAppUpdate.getUpdateUrl(), systemAppUpdate.getFlag());
                                } else {
                                    ToastUtil.showToast(R.string.notNeedUpdate);
                                }
                            } else {
                                // A non-zero result, or a zero result with a null payload, shows
                                // an error toast built from the result code and message.
                                ToastUtil.showToast(ErrorMessage.appSystemAppUpdate(appSystemAppUpdateEvent.getResult(), appSystemAppUpdateEvent.getErrorMessage()));
                            }
                        }
                    }
                });
                break;
            case R.id.server_terms:
                // Builds where isHxjAPP is true pick a remote agreement page: a CN device gets the
                // default page, a device whose language is "es" gets the Spanish page, and any
                // other device gets the English page. For example, a non-CN device set to Spanish
                // gets the Es page. Other builds load a bundled HTML asset whose name comes from a
                // string resource.
                String url;
                if (BuildTypeUtils.isHxjAPP()) {
                    if (PhoneUtil.isCN(getApplicationContext())) {
                        url = "https://appweb.vendor.example/userAgreement.html";
                    } else if (PhoneUtil.getLocaleLanguage(getApplicationContext()).equals(new Locale("es").getLanguage())) {
                        url = "https://appweb.vendor.example/userAgreementEs.html";
                    } else {
                        url = "https://appweb.vendor.example/userAgreementEn.html";
                    }
                } else {
                    url = "file:///android_asset/" + getString(R.string.agreement_html_name) + ".html";
                }
                // AgreementActivity receives the page through the "title" and "url" extras. The
                // privacy case below uses the same two keys.
                Intent intentservice = new Intent(this, AgreementActivity.class);
                intentservice.putExtra("title", getString(R.string.serviceterms));
                intentservice.putExtra("url", url);
                startActivity(intentservice);
                break;
            case R.id.private_terms:
                String privacy_url = UrlUtil.getPrivacyPolicyUrlString(getApplicationContext());
                Intent intentprivate = new Intent(this, AgreementActivity.class);
                intentprivate.putExtra("title", getString(R.string.privacyterms));
                intentprivate.putExtra("url", privacy_url);
                startActivity(intentprivate);
                break;
            case R.id.about:
                startActivity(new Intent(this, AppAboutActivity.class));
                break;
            case R.id.icp_num:
                // Opens the registry site with ACTION_VIEW, so an external app that handles web
                // links shows it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn")));
                break;
            default:
                break;
        }
    }

    /**
     * The left button only carries the cancel text and its handler does nothing. The right button
     * is the path that leads to the install permission.
     */
    private void showUnknowAppSourcesDialog() {
        DialogFragmentButton mDialogFragmentButton = new DialogFragmentButton();
        mDialogFragmentButton.setTitle(getString(R.string.install_lastest_version));
        mDialogFragmentButton.setContent(getString(R.string.install_apk_tip));
        mDialogFragmentButton.setLeftButtonText(getString(R.string.cancel));

        mDialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                // The flag must be set before leaving for settings, because onResume reads it to
                // know the user went there from this dialog.
                toSetUnkownSource = true;
                Uri packageUri = Uri.parse("package:" + getPackageName());
                // Passing the package URI opens the unknown-sources toggle for this app only.
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                startActivity(intent);
            }
        });

        mDialogFragmentButton.show(getSupportFragmentManager(), "");
    }

    /**
     * UpdateApkManager calls this with the downloaded APK. Below O no per-app install permission
     * exists, so the file installs right away. On O and later, it installs only when the
     * permission is already granted.
     */
    @Override
    public void updateApk(File file) {
        this.updateFile = file;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (context.getPackageManager().canRequestPackageInstalls()) {
                installApk(file);
            } else {
                showUnknowAppSourcesDialog();
            }
        } else {
            installApk(file);
        }
    }

    private void installApk(File file) {
        //调用系统安装程序
        Intent updateIntent = new Intent(Intent.ACTION_VIEW);// 安装程序
        Uri uri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", file);
        // The read grant lets the system installer open the content URI. NEW_TASK is added because
        // the start goes through context rather than this activity directly.
        updateIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        updateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateIntent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(updateIntent); // 安装程序
    }
}
