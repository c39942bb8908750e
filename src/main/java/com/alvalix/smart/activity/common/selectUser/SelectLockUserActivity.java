/*
 * Lets the user pick one member of a chosen lock from a list, with an entry for adding new
 * members. onCreate takes the lock from the select_door extra and asks the server for its member
 * list. When that call reports result 0, the members are reloaded from the local DAO into the list
 * view. Tapping a row records that user and redraws the list with that row marked. Returning from
 * the add screen repeats the fetch so new members appear.
 */
package com.alvalix.smart.activity.common.selectUser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.more.SelectFamilyMemberActivity;
import com.alvalix.smart.adapter.TmallDoorLockUserAdapter;
import com.alvalix.smart.databinding.ActivityTmallFamilyToLockBinding;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

public class SelectLockUserActivity extends BaseActivity {


    /**
     * Request code shared by onViewClicked and onActivityResult; it ties the add-member screen's
     * return to a refresh.
     */
    private static final int REQUEST_TO_ADD_LOCK_USER = 1002;
    NavigationBar navigationBar;
    LinearLayout add;
    ListView rvTmallSelectFamily;

    private DoorLockInfo selectDoorLockInfo;
    private TmallDoorLockUserAdapter tmallDoorLockUserAdapter;
    private List<DoorLockUserInfo> doorLockUserInfos;
    /**
     * User last tapped; null until a row is tapped, and kept across refreshes so the mark can be
     * placed again.
     */
    private DoorLockUserInfo mSelectDoorLockUser;


    private void getContentView() {
        ActivityTmallFamilyToLockBinding tmallFamilyToLockBinding = ActivityTmallFamilyToLockBinding.inflate(getLayoutInflater());
        navigationBar = tmallFamilyToLockBinding.navigationBar2;
        add = tmallFamilyToLockBinding.addLockUserLl;
        rvTmallSelectFamily = tmallFamilyToLockBinding.rvTmallSelectFamily;
        tmallFamilyToLockBinding.addLockUserLl.setOnClickListener((view) -> {
            this.onViewClicked(view);
        });
        setContentView(tmallFamilyToLockBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must be inflated and set before getUserLockInfo and initLinsener use the
        // list view and navigation bar.
        getContentView();

        selectDoorLockInfo = (DoorLockInfo) getIntent().
                getSerializableExtra("select_door");

        getUserLockInfo();

        initLinsener();

    }

    private void initLinsener() {
        rvTmallSelectFamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes doorLockUserInfos directly, since the adapter was given that
                // same list.
                mSelectDoorLockUser = doorLockUserInfos.get(position);
                tmallDoorLockUserAdapter.setDataChanged(doorLockUserInfos, position);

            }
        });

        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
            }
        });

    }

    private void initListView() {
        if (selectDoorLockInfo != null) {
            // The list is read from the local DAO, not from the server event, so it relies on
            // appLockMemberList having stored the members first.
            doorLockUserInfos = DoorLockUserInfoDao.selDoorLockUserInfosByLockId(selectDoorLockInfo.getLockId());
            for (int i = 0; i < doorLockUserInfos.size(); i++) {
            }
        }
        // The adapter is created on the first successful fetch and only given new data afterwards;
        // indexOf yields -1 when no stored user matches the selection, as before any tap.
        if (tmallDoorLockUserAdapter == null) {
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
                // Any result other than 0 leaves the list as it was.
                if (baseEvent.getResult() == 0) {
                    initListView();
                }

            }
        });

    }

    public void onViewClicked(View v) {
        Intent intent = new Intent(context, SelectFamilyMemberActivity.class);
        intent.putExtra("lockId", selectDoorLockInfo.getLockId());
        intent.putExtra("isSignal",true);
        startActivityForResult(intent, REQUEST_TO_ADD_LOCK_USER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not checked, so cancelling the add screen also triggers a
        // fresh fetch.
        if (requestCode == REQUEST_TO_ADD_LOCK_USER) {
            getUserLockInfo();
        }
    }
}
