/*
 * Shows and changes the real-time video setting of the lock passed in the "LockInfo" extra. On
 * creation the switch and warning are painted first from the local CatEyeLockRealVideoInfoDao
 * record and then again from a cloud query sent with enable -1. Turning the switch on needs
 * confirmation in a dialog, while turning it off is sent at once. Both go through appCloudViewSet,
 * which puts the switch back if the cloud reports failure.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockvideosetting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityCateyelockVideoSettingBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.bo.CatEyeLockRealVideoInfoBean;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.dao.CatEyeLockRealVideoInfoDao;
import com.talrilia.smart.event.AppCloudViewEvent;

import java.io.Serializable;

public class CatEyeLockVideoSettingActivity extends BaseActivity {
    private final static String TAG = CatEyeLockVideoSettingActivity.class.getSimpleName();

    private CloudDeviceInfoBean lockObj;
    /**
     * Caches the two views the rest of the class uses, so it must run before any listener is
     * attached or any state is painted.
     */
    private void getContentView() {
        ActivityCateyelockVideoSettingBinding binding=ActivityCateyelockVideoSettingBinding.inflate(getLayoutInflater());
        warning=binding.warning;
        siRealTimeVideo=binding.siRealTimeVideo;
        setContentView(binding.getRoot());
    }
    TextView warning;
    SwitchItem siRealTimeVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("LockInfo");
        // Only a CloudDeviceInfoBean is accepted, and any other extra leaves lockObj unset.
        if (extra != null && extra instanceof CloudDeviceInfoBean) {
            lockObj = (CloudDeviceInfoBean) extra;
        }
        // The listener sets the checked state itself. An unchecked switch becomes checked only
        // after the dialog's right button, and a checked one is unchecked at once with its warning
        // hidden and 0 sent.
        siRealTimeVideo.setOnSwitchListener(v -> {
            if (!siRealTimeVideo.isChecked()) {
                DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.real_time_video_open));
                dialogFragmentButton.setContent(getString(R.string.real_time_video_open_detail));
                // The left and center handlers are empty, so cancelling leaves the switch
                // unchecked and sends nothing.
                dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View view) {

                    }

                    @Override
                    public void onCenterButtonClick(View view) {

                    }

                    @Override
                    public void onRightButtonClick(View view) {
                        // The switch is checked before the request finishes, and appCloudViewSet
                        // unchecks it again if the result is not 0.
                        siRealTimeVideo.setChecked(true);
                        appCloudViewSet(1);
                    }
                });
                dialogFragmentButton.show(getSupportFragmentManager(), "");
            } else {
                siRealTimeVideo.setChecked(false);
                warning.setVisibility(View.GONE);
                appCloudViewSet(0);
            }
        });

        // The cached record lets the screen show a state right away, before the cloud reply
        // arrives.
        CatEyeLockRealVideoInfoBean local = CatEyeLockRealVideoInfoDao.get(lockObj.deviceId);
        Log.e(TAG, "onCreate: local " + local);
        if (local != null) {
            // An aliveState of 2 shows the warning and any other value hides it; an aliveEnable of
            // 1 checks the switch.
            warning.setVisibility(local.getAliveState() == 2 ? View.VISIBLE : View.GONE);
            siRealTimeVideo.setChecked(local.getAliveEnable() == 1);
        }
        // Passes -1 instead of the 0 or 1 that appCloudViewSet sends, and the reply overwrites
        // whatever the cache painted.
        HXCloudDeviceAPI.appCloudView(lockObj.deviceId, -1, baseEvent -> {
            if (baseEvent.getResult() == 0 && baseEvent instanceof AppCloudViewEvent) {
                AppCloudViewEvent event = (AppCloudViewEvent) baseEvent;
                Log.e(TAG, "onCreate: " + event.getInfoBean());
                CatEyeLockRealVideoInfoBean infoBean = event.getInfoBean();
                if (infoBean != null) {
                    warning.setVisibility(infoBean.getAliveState() == 2 ? View.VISIBLE : View.GONE);
                    siRealTimeVideo.setChecked(infoBean.getAliveEnable() == 1);
                }
            }
        });
    }

    /**
     * Shows a delayed progress dialog, sends enable, and dismisses the dialog on any reply. On
     * result 0 it refreshes the warning from the returned bean if there is one and shows a toast.
     */
    private void appCloudViewSet(int enable) {
        showDialogDelayed();
        HXCloudDeviceAPI.appCloudView(lockObj.deviceId, enable, baseEvent -> {
            dismissDialog();
            if (baseEvent.getResult() == 0) {
                if (baseEvent instanceof AppCloudViewEvent) {
                    AppCloudViewEvent event = (AppCloudViewEvent) baseEvent;
                    CatEyeLockRealVideoInfoBean infoBean = event.getInfoBean();
                    if (infoBean!=null){
                        warning.setVisibility(infoBean.getAliveState() == 2 ? View.VISIBLE : View.GONE);
                    }
                }
                ToastUtil.show(R.string.operation_success);
            } else {
                // Failure restores the opposite of what was requested: a failed enable of 0 leaves
                // the switch checked, and a failed 1 leaves it unchecked.
                if (enable==0){
                    siRealTimeVideo.setChecked(true);
                }else {
                    siRealTimeVideo.setChecked(false);
                }

            }
        });
    }
}
