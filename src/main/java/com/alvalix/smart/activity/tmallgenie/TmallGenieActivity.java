/*
 * Shows which door lock is currently bound as the main lock and offers the follow-up screens,
 * querying the server again every time the screen resumes. onResume switches to the loading state
 * and calls checkTmallDoorIsSeted, whose callback switches to either the content panel or the
 * error panel. On success the content panel shows either the bound lock's name or a setup button
 * with tips. All clicks go through onViewClicked, which opens the next screens and passes
 * defaultDoorLockInfo along, or retries the query.
 */
package com.alvalix.smart.activity.tmallgenie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityTmallGenieBinding;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.AppTmallMainLockInfoEvent;
import com.talrilia.smart.event.BaseEvent;

public class TmallGenieActivity extends BaseActivity {

    NavigationBar navigationBar;
    TextView tmallCurrentDoor;
    RelativeLayout bindDoorLockRl;
    RelativeLayout settingTmallMemberRl;
    TextView tmallInitTips;
    Button tmallSetting;
    LinearLayout tmallSetedLl;
    LinearLayout contentLl;
    ProgressBar loadingPb;
    TextView errorMsgTv;
    TextView reLoadTv;
    LinearLayout errorLl;
    FrameLayout loadAndErrorFl;
    /**
     * Lock from the last successful query, or null if none has been received or bound; both child
     * screens receive it as an Intent extra.
     */
    DoorLockInfo defaultDoorLockInfo;

    /**
     * State codes read only by showView to choose which panel is visible.
     */
    private final int VIEW_LOADING = 0;//加载中
    private final int VIEW_ERROR = 1;//错误
    private final int VIEW_NORMAL = 2;//加载正常

    /**
     * Inflates the binding, copies its views into the fields and sends every click to
     * onViewClicked; it must run before showView or the callback, since the view fields are null
     * until then.
     */
    private void getContentView() {

        ActivityTmallGenieBinding mTmallBinding = ActivityTmallGenieBinding.inflate(getLayoutInflater());

        navigationBar = mTmallBinding.navigationBar2;
        tmallCurrentDoor = mTmallBinding.tmallCurrentDoor;
        bindDoorLockRl = mTmallBinding.bindDoorLockRl;
        settingTmallMemberRl = mTmallBinding.settingTmallMemberRl;
        tmallInitTips = mTmallBinding.tmallInitTips;
        tmallSetting = mTmallBinding.tmallSetting;
        tmallSetedLl = mTmallBinding.tmallSetedLl;
        contentLl = mTmallBinding.contentLl;
        loadingPb = mTmallBinding.loadingPb;
        errorMsgTv = mTmallBinding.errorMsgTv;
        reLoadTv = mTmallBinding.reLoadTv;
        errorLl = mTmallBinding.errorLl;
        loadAndErrorFl = mTmallBinding.loadAndErrorFl;

        mTmallBinding.navigationBar2.setOnClickListener(view -> onViewClicked(view));
        mTmallBinding.bindDoorLockRl.setOnClickListener(view -> onViewClicked(view));
        mTmallBinding.settingTmallMemberRl.setOnClickListener(view -> onViewClicked(view));
        mTmallBinding.tmallSetting.setOnClickListener(view -> onViewClicked(view));
        mTmallBinding.reLoadTv.setOnClickListener(view -> onViewClicked(view));

        setContentView(mTmallBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
    }

    @Override
    protected void onResume() {
        // Querying here rather than in onCreate means returning from the bind or member screens
        // shows the lock as it is now on the server.
        super.onResume();
        showView(VIEW_LOADING);//开始做是否设置过天猫精灵
        checkTmallDoorIsSeted();
    }

    private void checkTmallDoorIsSeted() {
        AlvalixApi.appTmallMainLockInfo(new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                // Result 0 is success; any other result shows the error panel with its retry link
                // instead of the content.
                if (baseEvent.getResult() == 0) {//获取成功
                    showView(VIEW_NORMAL);//天猫精灵获取完成，更新界面
                    AppTmallMainLockInfoEvent api = (AppTmallMainLockInfoEvent) baseEvent;
                    if (api.getServerDoorLockInfo() != null) {
                        defaultDoorLockInfo = api.getServerDoorLockInfo().getDoorLockInfo();
                    } else {
                        defaultDoorLockInfo = null;
                    }
                    // Two layouts: with a bound lock the bound row shows its name and the setup
                    // button and tips are hidden; without one the row is hidden and the setup
                    // button and tips appear.
                    if (defaultDoorLockInfo != null) {
                        tmallSetedLl.setVisibility(View.VISIBLE);
                        tmallSetting.setVisibility(View.GONE);
                        tmallInitTips.setVisibility(View.GONE);
                        tmallCurrentDoor.setText(defaultDoorLockInfo.getLockName());
                    } else {
                        tmallSetedLl.setVisibility(View.GONE);
                        tmallSetting.setVisibility(View.VISIBLE);
                        tmallInitTips.setVisibility(View.VISIBLE);
                    }
                } else {
                    showView(VIEW_ERROR);//天猫精灵获取错误
                    // The message comes from ErrorMessage.getCommonToast, which builds it from the
                    // failed event.
                    errorMsgTv.setText(ErrorMessage.getCommonToast(baseEvent));
                }
            }
        });
    }

    /**
     * Dispatches on view id; ids that match no case are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bind_door_lock_rl:
                Intent intent = new Intent(this, BindLockToTmallActivity.class);
                // Under the key "DefaultDoorLockInfo"; this is null if no lock has been loaded.
                intent.putExtra("DefaultDoorLockInfo", defaultDoorLockInfo);
                startActivity(intent);
                break;
            case R.id.reLoad_tv://重新加载
                // Retry repeats the onResume sequence: show the spinner first, then query.
                showView(VIEW_LOADING);//开始做是否设置过天猫精灵
                checkTmallDoorIsSeted();
                break;
            case R.id.setting_tmall_member_rl://设置天猫精灵活动
                Intent settinIntent = new Intent(this, SetFamilyToTmallActivity.class);
                settinIntent.putExtra("mSelectDoorLockInfo", defaultDoorLockInfo);
                startActivity(settinIntent);
                break;
            case R.id.tmall_setting://添加天猫精灵
                // The setup button opens the same bind screen as the row above, but with no lock
                // extra.
                startActivity(new Intent(this, BindLockToTmallActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * For VIEW_NORMAL only the outer containers are switched, because hiding loadAndErrorFl also
     * hides the spinner and error views inside it.
     */
    private void showView(int viewState) {
        switch (viewState) {
            case VIEW_LOADING:
                contentLl.setVisibility(View.GONE);
                loadAndErrorFl.setVisibility(View.VISIBLE);
                loadingPb.setVisibility(View.VISIBLE);
                errorLl.setVisibility(View.GONE);
                break;
            case VIEW_ERROR:
                contentLl.setVisibility(View.GONE);
                loadAndErrorFl.setVisibility(View.VISIBLE);
                loadingPb.setVisibility(View.GONE);
                errorLl.setVisibility(View.VISIBLE);
                break;
            case VIEW_NORMAL:
                contentLl.setVisibility(View.VISIBLE);
                loadAndErrorFl.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

}
