/*
 * Shows whether the app's notifications are on and, for three notification channels, whether each
 * one is on. Each row sends the user to the matching system settings page. The rows are re-read on
 * every onResume because the user changes these values outside the app. Channel lookups, state
 * strings and the navigation to settings all go through HXJNotificationSettingsHelper. The channel
 * IDs are chosen by PhoneUtils.isXiaomi, and the same IDs are used for both display and
 * navigation.
 */
package com.alvalix.smart.hxj3_0.ui.notifications;

import android.app.NotificationChannel;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.databinding.ActivityNotificationSettingsBinding;
import com.alvalix.smart.util.selectphoto.PhoneUtils;
import com.alvalix.smart.view.JQCommonItem;

public class HXJNotificationSettingsActivity extends BaseActivity implements SystemPermissionsHelper {

    JQCommonItem mainSwitchItem;
    JQCommonItem callbellPushItem;
    JQCommonItem alarmPushItem;
    JQCommonItem otherPushItem;
    TextView tips;

    private void getContentView() {
        ActivityNotificationSettingsBinding binding = ActivityNotificationSettingsBinding.inflate(getLayoutInflater());
        mainSwitchItem = binding.ciMainSwitch;
        callbellPushItem = binding.ciCallbell;
        alarmPushItem = binding.ciAlarm;
        otherPushItem = binding.ciOther;
        tips = binding.tips;
        binding.ciMainSwitch.setOnClickListener(v -> onClick(v));
        binding.ciCallbell.setOnClickListener(v -> onClick(v));
        binding.ciAlarm.setOnClickListener(v -> onClick(v));
        binding.ciOther.setOnClickListener(v -> onClick(v));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // The channel subtitles carry warnings, so they are drawn in red.
        callbellPushItem.setLeftSubTitleColor(ContextCompat.getColor(context, R.color.text_red_e72e2e));
        alarmPushItem.setLeftSubTitleColor(ContextCompat.getColor(context, R.color.text_red_e72e2e));
        otherPushItem.setLeftSubTitleColor(ContextCompat.getColor(context, R.color.text_red_e72e2e));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing here rather than only in onCreate picks up changes the user made in system
        // settings before coming back.
        updateContentView();
    }

    private void updateContentView() {
        boolean notificationsEnabled = HXJNotificationSettingsHelper.areNotificationsEnabled(context);
        // Notification channels exist only from Android O. The three channel rows are therefore
        // hidden below O, and also whenever notifications are off for the app as a whole.
        int visibility = (!notificationsEnabled || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) ? View.GONE : View.VISIBLE;
        callbellPushItem.setVisibility(visibility);
        alarmPushItem.setVisibility(visibility);
        otherPushItem.setVisibility(visibility);
        String notificationStatedString = HXJNotificationSettingsHelper.getNotificationStatedString(notificationsEnabled);
        mainSwitchItem.setRightText(notificationStatedString);
        mainSwitchItem.setRightTitleColor(ContextCompat.getColor(context, notificationsEnabled ? R.color.gray_3 : R.color.text_red_e72e2e));
        // Channels are queried only when their rows are shown. Hidden rows have their subtitles
        // cleared.
        if (visibility == View.VISIBLE) {
            updateItem(callbellPushItem, PhoneUtils.isXiaomi() ? "114817" : "high_custom_1");
            updateItem(alarmPushItem, PhoneUtils.isXiaomi() ? "114833" : "high_custom_2");
            updateItem(otherPushItem, PhoneUtils.isXiaomi() ? "114834" : "high_system");
        } else {
            callbellPushItem.setLeftSubTitle(null);
            alarmPushItem.setLeftSubTitle(null);
            otherPushItem.setLeftSubTitle(null);
        }
        tips.setVisibility(PhoneUtils.isXiaomi() ? View.VISIBLE : View.GONE);
        // If no channel row shows a subtitle, the vendor-specific branch shows its own tip and
        // every other device hides the tip. If any row shows a subtitle, the sound-not-found tip
        // is shown on all devices. These branches decide the tip's final state.
        if (callbellPushItem.isLeftSubTvHidden() && alarmPushItem.isLeftSubTvHidden() && otherPushItem.isLeftSubTvHidden()) {
            if (PhoneUtils.isXiaomi()) {
                tips.setVisibility(View.VISIBLE);
                tips.setText(getString(R.string.notification_xiaomi_tips));
            } else {
                tips.setVisibility(View.GONE);
            }
        } else {
            tips.setVisibility(View.VISIBLE);
            tips.setText(getString(R.string.notification_sound_notfound));
        }
    }

    /**
     * If the helper finds no system channel for the ID, the row is left exactly as it was.
     */
    private void updateItem(JQCommonItem item, String channelId) {
        NotificationChannel sysChannel = HXJNotificationSettingsHelper.getSysChannel(channelId);
        if (sysChannel == null) {
            return;
        }
        boolean channelEnabled = HXJNotificationSettingsHelper.areNotificationChannelEnabled(sysChannel);
        item.setRightText(HXJNotificationSettingsHelper.getNotificationStatedString(channelEnabled));
        item.setRightTitleColor(ContextCompat.getColor(context, channelEnabled ? R.color.gray_3 : R.color.text_red_e72e2e));
        // An enabled channel gets the helper's abnormal-state text as its subtitle. A disabled
        // channel has its subtitle cleared. That subtitle is what the tip check in
        // updateContentView tests.
        if (channelEnabled) {
            item.setLeftSubTitle(HXJNotificationSettingsHelper.getNotificationChannelAbnormalStr(sysChannel));
        } else {
            item.setLeftSubTitle(null);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ci_main_switch:
                // Without the post-notification permission, it is requested first, and the app
                // settings page opens only after a response. onFailure does nothing, so a failed
                // request leaves the user on this screen.
                if (!HXJNotificationSettingsHelper.isGrantedPostNotificationPermission(context)) {
                    requestNotificationPermission(getSystemPermission(), this, new FunCallback() {
                        @Override
                        public void onResponse(Response response) {
                            HXJNotificationSettingsHelper.pushAppNotificationSettings(HXJNotificationSettingsActivity.this);
                        }

                        @Override
                        public void onFailure(Throwable throwable) {

                        }
                    });
                } else {
                    HXJNotificationSettingsHelper.pushAppNotificationSettings(this);
                }
                break;
            case R.id.ci_callbell:

                // Uses the same channel ID choice as updateItem, so the settings page that opens
                // matches the channel shown in this row.
                HXJNotificationSettingsHelper.pushChannelNotificationSettings(PhoneUtils.isXiaomi() ?
                        "114817" : "high_custom_1", this);
                break;
            case R.id.ci_alarm:

                HXJNotificationSettingsHelper.pushChannelNotificationSettings(PhoneUtils.isXiaomi() ?
                        "114833" : "high_custom_2", this);
                break;
            case R.id.ci_other:

                HXJNotificationSettingsHelper.pushChannelNotificationSettings(PhoneUtils.isXiaomi() ?
                        "114834" : "high_system", this);
                break;
        }
    }
}
