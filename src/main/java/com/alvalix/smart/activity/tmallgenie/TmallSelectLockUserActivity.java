/*
 * Lets the user pick which member of a door lock a label is tied to, then saves that choice to the
 * server. Three Intent extras come in: the label, the lock and a label-list event that goes back
 * unchanged as the result. onCreate asks the server for the lock's members; on success
 * initListView reads them from the local DoorLockUserInfoDao and preselects the member whose user
 * id matches the label's. Tapping a row changes the selection, and the navigation bar's right
 * button saves it. The add-member row opens another screen, and on return the member list is
 * reloaded.
 */
package com.alvalix.smart.activity.tmallgenie;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.more.SelectFamilyMemberActivity;
import com.alvalix.smart.adapter.TmallDoorLockUserAdapter;
import com.alvalix.smart.databinding.ActivityTmallFamilyToLockBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.TmallLabelInfo;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.event.AppTmallFamilyLabelListEvent;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

public class TmallSelectLockUserActivity extends BaseActivity {

    NavigationBar navigationBar;
    LinearLayout add;//添加成员
    ListView rvTmallSelectFamily;//门锁成员的信息
    /**
     * Members of selectDoorLockInfo, loaded from the local DAO; list positions match the ListView
     * rows.
     */
    private List<DoorLockUserInfo> doorLockUserInfos;//用户锁具信息
    private TmallDoorLockUserAdapter tmallDoorLockUserAdapter;
    private DoorLockInfo selectDoorLockInfo;//选中的锁的信息
    private TmallLabelInfo initTmallLabelInfo;//进来的tmall对象
    /**
     * Current choice: set first from the label's user id, then by row taps; null until one of
     * these happens.
     */
    private DoorLockUserInfo mSelectDoorLockUser;//选中的门锁成员
    /**
     * Not read here; it is only passed back to the caller in the result Intent.
     */
    private AppTmallFamilyLabelListEvent localTmallFamilys;

    private static final int REQUEST_TO_ADD_LOCK_USER = 1002;

    private void getContentView() {
        ActivityTmallFamilyToLockBinding bindTmallFamilyBinding = ActivityTmallFamilyToLockBinding.inflate(getLayoutInflater());
        navigationBar = bindTmallFamilyBinding.navigationBar2;
        add = bindTmallFamilyBinding.addLockUserLl;
        rvTmallSelectFamily = bindTmallFamilyBinding.rvTmallSelectFamily;

        bindTmallFamilyBinding.addLockUserLl.setOnClickListener(view -> onViewClicked(view));

        setContentView(bindTmallFamilyBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        //获取传递过来的进来的数据
        initTmallLabelInfo = (TmallLabelInfo) getIntent().getSerializableExtra("select_lable_info");
        // Required: getUserLockInfo and onViewClicked call getLockId on it with no null check.
        selectDoorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("select_door");
        localTmallFamilys = (AppTmallFamilyLabelListEvent) getIntent().getSerializableExtra("tmall_family");

        getUserLockInfo();//获取锁具用户的列表

        initLinsener();
    }

    private void initLinsener() {
        rvTmallSelectFamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mSelectDoorLockUser = doorLockUserInfos.get(position);
                // The adapter gets the full list and the tapped position, so it can mark the new
                // row as selected.
                tmallDoorLockUserAdapter.setDataChanged(doorLockUserInfos, position);
            }
        });

        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                // Requires the "select_lable_info" extra; upLoadServerData handles a null
                // selection.
                upLoadServerData(initTmallLabelInfo.getLabelId(), mSelectDoorLockUser);
            }
        });
    }

    /**
     * 初始化锁列表的具体信息
     */
    private void initListView() {
        if (selectDoorLockInfo != null) {
            doorLockUserInfos = DoorLockUserInfoDao.selDoorLockUserInfosByLockId(selectDoorLockInfo.getLockId());
            // If several members match, the last one wins; if none match, the earlier selection is
            // kept.
            for (int i = 0; i < doorLockUserInfos.size(); i++) {
                if (initTmallLabelInfo.getUserId() == doorLockUserInfos.get(i).getUserId()) {
                    mSelectDoorLockUser = doorLockUserInfos.get(i);
                }
            }
        }

        if (tmallDoorLockUserAdapter == null) {
            // indexOf returns -1 when nothing is selected yet or the selected user is no longer in
            // the list, so the adapter starts with no row marked.
            tmallDoorLockUserAdapter = new TmallDoorLockUserAdapter(context, doorLockUserInfos, doorLockUserInfos.indexOf(mSelectDoorLockUser));
            rvTmallSelectFamily.setAdapter(tmallDoorLockUserAdapter);
        } else {
            tmallDoorLockUserAdapter.setDataChanged(doorLockUserInfos, doorLockUserInfos.indexOf(mSelectDoorLockUser));
        }
    }

    private void getUserLockInfo() {
        AlvalixApi.appLockMemberList(selectDoorLockInfo.getLockId(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                // Only on success is the list rebuilt from the DAO; a failed request leaves the
                // list as it was and shows nothing.
                if (baseEvent.getResult() == 0)
                    initListView();
            }
        });
    }

    private void upLoadServerData(int labelId, DoorLockUserInfo doorLockUserInfo) {
        // With nothing chosen, no request is sent and a toast asks the user to pick a member.
        if (doorLockUserInfo == null) {
            ToastUtil.showToast(getString(R.string.select_tmall_lockuser));
            return;
        }

        AlvalixApi.appTmallFamilyLabelSet(labelId, doorLockUserInfo.getUserId(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                // Both result 0 and code 500006 count as done; any other result keeps the screen
                // open and shows the server's error message.
                if (baseEvent.getResult() == 0 || baseEvent.getResult() == 500006) {
                    Intent intent = new Intent();
                    intent.putExtra("tmall_family_return", localTmallFamilys);
                    // RESULT_OK is set before onBackPressed so the calling screen receives it when
                    // this one closes.
                    setResult(Activity.RESULT_OK, intent);
                    onBackPressed();
                } else {
                    ToastUtil.showToast(baseEvent.getErrorMessage());
                }
            }
        });
    }

    /**
     * 具体的点击事件
     */

    public void onViewClicked(View view) {
        // Opens SelectFamilyMemberActivity for this lock, with "isSignal" set to true.
        Intent addFamilyToTmall = new Intent(context, SelectFamilyMemberActivity.class);//进入选择要添加的成员的activity
        addFamilyToTmall.putExtra("lockId", selectDoorLockInfo.getLockId());
        addFamilyToTmall.putExtra("isSignal", true);
        startActivityForResult(addFamilyToTmall, REQUEST_TO_ADD_LOCK_USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from the add-member screen, including cancel, triggers a new load of the
        // member list.
        switch (requestCode) {
            case REQUEST_TO_ADD_LOCK_USER:
                getUserLockInfo();
                break;
        }
    }

}
