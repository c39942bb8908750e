/*
 * Lets the user pick one of the door locks they own and register it as the Tmall main lock, then
 * opens the family setup screen. onCreate loads the owned locks from DoorLockInfoDao and the
 * preselected lock from the "DefaultDoorLockInfo" extra. List taps update mSelectDoorLockInfo and
 * the adapter's highlight. The navigation bar's right button calls saveToCacheAndUpload, which
 * asks for confirmation when the choice differs from the preselected lock and then calls
 * tmallmainLockSet.
 */
package com.alvalix.smart.activity.tmallgenie;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.TmallDoorLockAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityBindLockToTmallBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择绑定锁
 */
public class BindLockToTmallActivity extends BaseActivity {

    private static final String TAG = "BindLockToTmallActivity";
    NavigationBar navigationBar;
    ListView rvTmallSelectLock;
    /**
     * The current choice, starting as the passed-in lock and replaced on each tap; while null,
     * saving only shows a prompt.
     */
    private DoorLockInfo mSelectDoorLockInfo;
    /**
     * The lock supplied by the caller; it may be null, in which case no change confirmation is
     * ever asked.
     */
    private DoorLockInfo mInitDoorLockInfo;

    private TmallDoorLockAdapter doorLockAdapter;
    private List<DoorLockInfo> doorLockInfos = new ArrayList<>();

    private void getContentView() {
        ActivityBindLockToTmallBinding activityBindLockToTmallBinding = ActivityBindLockToTmallBinding.inflate(getLayoutInflater());
        navigationBar = activityBindLockToTmallBinding.navigationBar2;
        rvTmallSelectLock = activityBindLockToTmallBinding.rvTmallSelectLock;
        setContentView(activityBindLockToTmallBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        // Replaces the empty list set at the field, and also serves as the source that item
        // positions index into.
        doorLockInfos = DoorLockInfoDao.selMyOwnerDoorLockInfos();
        mInitDoorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("DefaultDoorLockInfo");
        initRecycleView();

        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                saveToCacheAndUpload();
            }
        });
    }

    /**
     * 选择锁
     */
    private void saveToCacheAndUpload(){
        if (mSelectDoorLockInfo == null){
            ToastUtil.showToast(getString(R.string.tmall_toast_select_tip));
            return;
        }

        // Confirmation is needed only when a lock was preselected and its id differs from the
        // chosen one. Otherwise the request goes out directly. The cancel and centre buttons do
        // nothing further.
        if (mInitDoorLockInfo != null && mInitDoorLockInfo.getLockId() != mSelectDoorLockInfo.getLockId()){
            DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(getString(R.string.tmall_change_lock));
            dialogFragmentButton.setContent(getString(R.string.tmall_change_lock_tip));
            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
            dialogFragmentButton.setRightButtonText(getString(R.string.confirm));
            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {

                }

                @Override
                public void onCenterButtonClick(View view) {

                }

                @Override
                public void onRightButtonClick(View view) {
                    tmallmainLockSet();
                }
            });
            dialogFragmentButton.show(getSupportFragmentManager(),"");
            return;
        }

        tmallmainLockSet();
    }



    /**
     * 设置锁绑定
     */
    private void tmallmainLockSet(){
        // The progress dialog shown here is dismissed first in the callback, so it closes on every
        // result.
        showDialogDelayed();

        // The chosen lock's id is sent as an int.
        AlvalixApi.appTmallMainLockSet(
                (int)mSelectDoorLockInfo.getLockId(),
                new EventDataListener() {
                    @Override
                    public void eventReturned(BaseEvent event) {
                        dismissDialog();
                        // Result 0 opens family setup, 500003 leaves the screen through
                        // onBackPressed, and any other code shows the toast built by ErrorMessage.
                        if (event.getResult() == 0) {
                            //设置成功
                            intentToSetFamilyActivity();
                        } else if (event.getResult() == 500003){
                            onBackPressed();
                        } else{
                            ToastUtil.showToast(ErrorMessage.getCommonToast(event));
                        }
                    }
                });
    }

    /**
     * 设置家庭成员和访客
     */
    private void intentToSetFamilyActivity(){
        Intent intent = new Intent(this,SetFamilyToTmallActivity.class);
        intent.putExtra("mSelectDoorLockInfo",mSelectDoorLockInfo);
        // This activity is not finished, so backing out of family setup returns to the lock list.
        startActivity(intent);
    }

    /**
     * 先显示本地所选的锁
     */
    private void initRecycleView() {
        if (doorLockAdapter == null){
            // On the first build the selection starts as the passed-in lock, so saving without
            // tapping re-sends that lock.
            mSelectDoorLockInfo = mInitDoorLockInfo;
            doorLockAdapter = new TmallDoorLockAdapter(context,doorLockInfos,mSelectDoorLockInfo);
            rvTmallSelectLock.setAdapter(doorLockAdapter);
        }else{
            doorLockAdapter.setDataChanged(doorLockInfos,mInitDoorLockInfo);
        }
        rvTmallSelectLock.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "onItemClick: " + position);
                // The position indexes doorLockInfos, the same list the adapter was given, so the
                // tapped row and the selection stay aligned.
                mSelectDoorLockInfo = doorLockInfos.get(position);
                doorLockAdapter.setDataChanged(doorLockInfos,mSelectDoorLockInfo);
            }
        });
        CommonEmptyListView emptyListView = findViewById(R.id.emptyView);
        emptyListView.setEmptyTipGone();
        // An empty lock list shows this view with its tip text hidden.
        rvTmallSelectLock.setEmptyView(emptyListView);

    }
}
