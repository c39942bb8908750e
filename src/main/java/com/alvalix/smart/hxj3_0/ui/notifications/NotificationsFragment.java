/*
 * Shows the user's profile header and a menu of entries that open other screens, and keeps a
 * notification-status label and an unread-message dot current. Listeners and fixed row visibility
 * are set once in onCreateView. onResume then reloads the user record, reads the unread count from
 * UnreadUserPushCache and asks HXJNotificationSettingsHelper for the summary text, so changes made
 * in other screens show when the user returns. The fragment is registered on EventBus only between
 * onResume and onPause, during which a PushMessageEvent can turn the dot on.
 */
package com.alvalix.smart.hxj3_0.ui.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.FeedbackActivity;
import com.alvalix.smart.activity.UserPushActivity;
import com.alvalix.smart.activity.account.UserInfoActivity;
import com.alvalix.smart.activity.familymember.FamilyMemberActivity;
import com.alvalix.smart.activity.set.SetActivity;
import com.alvalix.smart.activity.tmallgenie.TmallGenieActivity;
import com.alvalix.smart.databinding.FragmentNotificationsBinding;
import com.alvalix.smart.sharedpreference.UnreadUserPushCache;
import com.alvalix.smart.util.ScreenUtils;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.event.PushMessageEvent;
import com.talrilia.smart.util.PhoneUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsFragment extends Fragment {
    private final static String TAG = "NotificationsFragment";
    private NotificationsViewModel notificationsViewModel;
    private FragmentNotificationsBinding dataBinding;
    /**
     * Reloaded from UserInfoDao on every resume; when no record matches the current user id it
     * stays null and the header keeps its inflated content.
     */
    private UserInfo userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        notificationsViewModel =
                new ViewModelProvider(this).get(NotificationsViewModel.class);
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notifications,
                container, false);
        // Pads the header's top by the status bar height so its content sits below the status bar.
        dataBinding.header.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        initListener();
        initData();

        return dataBinding.getRoot();
    }

    private void initData() {
        // 屏蔽天猫精灵
        dataBinding.temallLl.setVisibility(View.GONE);

        // Hides the feedback row when PhoneUtil.isAegisConnectApp() is true; the row above it is
        // hidden in every case.
        if (PhoneUtil.isAegisConnectApp()) {
            dataBinding.feedBackLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with unregister in onPause, so events arrive only while the fragment is resumed;
        // EventBus throws if an already registered subscriber registers again, which this pairing
        // avoids.
        EventBus.getDefault().register(this);
        userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());

        if (userInfo != null) {
            String userphoto = userInfo.getUserPhoto();
            //头像
            Glide.with(getContext()).load(userphoto).placeholder(R.drawable.avatar_default).into(dataBinding.imageView2);
            dataBinding.textViewName.setText(userInfo.getUserName());
            // Shows the phone number, falling back to the email when the number is null or empty.
            dataBinding.textCount.setText(TextUtils.isEmpty(userInfo.getPhoneNo())? userInfo.getEmail() : userInfo.getPhoneNo());
        }

        //图标显示小红点
        if (UnreadUserPushCache.getUnreadUserPush() > 0) {
            dataBinding.messagePoint.setVisibility(View.VISIBLE);
        } else {
            dataBinding.messagePoint.setVisibility(View.GONE);
        }

        // Recomputed on each resume so that coming back from the settings screens shows the
        // current state; the text is empty when the doorbell channel does not exist.
        String notificationStateString = HXJNotificationSettingsHelper.allNotificationChannelStateString(getContext());
        dataBinding.ciAppNotification.setRightText(notificationStateString);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    final public void onEventMainThread(PushMessageEvent event) {
        //图标显示小红点
        int count = event.getCount();
        // An event can only show the dot: a count of zero or less leaves it as it is. The dot is
        // hidden again only by tapping the message icon or by onResume finding no unread count.
        if (count > 0) {
            dataBinding.messagePoint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    private void initListener() {
        //用户信息
        dataBinding.userInfoLayout.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), UserInfoActivity.class));

        });
        //天猫精灵
        dataBinding.temallLl.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), TmallGenieActivity.class));
        });
        //意见反馈
        dataBinding.feedBackLl.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), FeedbackActivity.class));
        });
        //家庭成员
        dataBinding.getRoot().findViewById(R.id.family_member_ll).setOnClickListener(view -> {
            startActivity(new Intent(getContext(), FamilyMemberActivity.class));
        });
        //通用设置
        dataBinding.settingLl.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), SetActivity.class));
        });
        //关于
        dataBinding.aboutLl.setOnClickListener(view -> {
            startActivity(new Intent(getContext(), AboutListActivity.class));
        });
        //消息
        dataBinding.messageIv.setOnClickListener(view -> {
            // The dot is hidden and the cached unread count cleared before the message list opens,
            // so the next onResume keeps the dot hidden unless new pushes raise the count again.
            dataBinding.messagePoint.setVisibility(View.GONE);
            UnreadUserPushCache.clearUnreadUserPush();
            startActivity(new Intent(getContext(), UserPushActivity.class));
        });

        dataBinding.appNotificationLl.setOnClickListener(v -> {
            // The status label set in onResume refreshes when the user comes back from this
            // screen.
            startActivity(new Intent(getContext(), HXJNotificationSettingsActivity.class));
        });

    }
}
