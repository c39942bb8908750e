/*
 * App update flow of the about screen. checkVersion compares the server's version number with the
 * installed version code (and records in FindNewVersion whether a newer one exists).
 * showDownloadDialog offers the new version with its release notes (Chinese or English by the
 * phone's language); a forced update (flag 1) cannot be declined. Accepting downloads the package
 * through UpdateApkDownLoad behind the screen's wait dialog, which shows the percentage, and hands
 * the file to the UpdateApkListener; a failed download is toasted.
 */
package com.alvalix.smart.update;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.sharedpreference.FindNewVersion;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.util.PhoneUtil;

import java.io.File;

public class UpdateApkManager {

    /**
     * 强制更新
     */
    public static final int FLAG_FORCE = 1;

    private final BaseActivity activity;
    private final UpdateApkDownLoad downLoad = new UpdateApkDownLoad();
    private UpdateApkDownLoad.UpdateApkListener updateApkListener;

    public UpdateApkManager(BaseActivity activity) {
        this.activity = activity;
    }

    public void setUpdateApkListener(UpdateApkDownLoad.UpdateApkListener updateApkListener) {
        this.updateApkListener = updateApkListener;
    }

    /**
     * @return true 服务器版本比已安装版本新
     */
    public boolean checkVersion(int versionNo) {
        boolean isNew = versionNo > installedVersionCode();
        FindNewVersion.saveIsNewVersion(activity, isNew);
        return isNew;
    }

    private long installedVersionCode() {
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            return info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void showDownloadDialog(String versionName, String versionRem, String versionRemEn, final String updateUrl, int flag) {
        String notes = PhoneUtil.isCN(activity) || TextUtils.isEmpty(versionRemEn) ? versionRem : versionRemEn;
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(activity.getString(R.string.version_update) + " " + (versionName == null ? "" : versionName));
        dialog.setContent(notes == null ? "" : notes);
        if (flag != FLAG_FORCE) {
            dialog.setLeftButtonText(activity.getString(R.string.cancel));
        }
        dialog.setRightButtonText(activity.getString(R.string.install_lastest_version));
        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
            }

            @Override
            public void onRightButtonClick(View view) {
                startDownload(updateUrl);
            }

            @Override
            public void onCenterButtonClick(View view) {
            }
        });
        if (!activity.getSupportFragmentManager().isStateSaved()) {
            dialog.setCancelable(flag != FLAG_FORCE);
            dialog.show(activity.getSupportFragmentManager(), "UpdateApkManager");
        }
    }

    private void startDownload(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(activity.getString(R.string.download_fail));
            return;
        }
        final String label = activity.getString(R.string.version_update);
        activity.showDialogNow(label + " 0%");
        downLoad.download(activity, url, new UpdateApkDownLoad.DownloadCallback() {
            @Override
            public void onProgress(int percent) {
                activity.showDialogNow(label + " " + percent + "%");
            }

            @Override
            public void onFinish(File file) {
                activity.dismissDialog();
                if (updateApkListener != null) {
                    updateApkListener.updateApk(file);
                }
            }

            @Override
            public void onError(Exception e) {
                activity.dismissDialog();
                ToastUtil.show(activity.getString(R.string.download_fail));
            }
        });
    }
}
