/*
 * Shows the key groups (lock users) of one lock, with the lock id, key type, MAC and group id
 * taken from the launching intent. Data comes back asynchronously from the shared DataServer
 * singleton through listeners, not from return values: the group listener replaces the list, and
 * each onResume asks for a fresh copy. Choosing a row, or a group returned by the search screen,
 * loads that group's details from the network and then either hands the group back to the caller
 * with result code 2 and finishes, or shows a dialog or a permission toast. Groups created on the
 * add screen go through the same permission check before they are handed back. Listeners set on
 * the singleton are removed in onDestroy.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.common.search.SearchActivity;
import com.alvalix.smart.adapter.MyLockUserRecyclerViewAdapter;
import com.alvalix.smart.hxj3_0.user.lockuser.dummy.DataServer;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.bo.MyUserSection;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;

import java.util.ArrayList;
import java.util.List;

public class LockUserListActivity extends BaseActivity {
    /**
     * Request codes tell onActivityResult whether a result came from the search screen or from the
     * add-group screen.
     */
    public static final int REQUEST_CODE_SEARCHUSER = 1001;
    public static final int REQUEST_CODE_ADD_USER = 1003;
    public static final int TYPE_ADD_PWD = 10;

    private long mLockId;
    private int mSelectKeyGroupId;
    private int mKeyType;
    private String mMac;
    /**
     * The adapter is built with this list, and the item click handler indexes into this field, so
     * the field must always point at the same list the adapter is showing.
     */
    private List<KeyGroupInfo> mKeyGroupInfos = new ArrayList<KeyGroupInfo>();

    private RecyclerView mRecycleView;
    private RelativeLayout searchRelativeLayout;
    private LinearLayout addNewUserBtn;
    private MyLockUserRecyclerViewAdapter myLockUserRecyclerViewAdapter;

    private DataServer dataServer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_user_list);
        // Missing extras default to 0, and to null for the MAC; the long lock id is narrowed to
        // int in several later calls, so an id above Integer.MAX_VALUE would wrap.
        mLockId = getIntent().getLongExtra("lock_id",0);
        mKeyType = getIntent().getIntExtra("key_type",0);
        mMac = getIntent().getStringExtra("lock_mac");
        mSelectKeyGroupId = getIntent().getIntExtra("key_group_id",0);
        initRecycleView();
        initAddLL();
        initSearchRl();
        dataServer = DataServer.getInstance(this);
        // The listener is set here, and the first fetch runs in onResume, which comes after
        // onCreate, so the first reply is not missed.
        dataServer.setOnGetGroupDataListener(new DataServer.OnGetGroupDataListener() {
            @Override
            public void onGroupInfoReturn(List<KeyGroupInfo> keyGroupInfos) {
                // The field and the adapter are updated together so that a click at position n
                // reads the same group that row n displays.
                mKeyGroupInfos = keyGroupInfos;
                myLockUserRecyclerViewAdapter.setNewData(mKeyGroupInfos);
            }
        });
    }

    private void initSearchRl() {
        searchRelativeLayout = findViewById(R.id.rl_search);
        searchRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LockUserListActivity.this, SearchActivity.class);
                intent.putExtra("searchType",0);
                intent.putExtra("searchKeyType", mKeyType);
                // The search screen takes the lock id as an int, unlike the add screen, which is
                // given the long value.
                intent.putExtra("lockId", (int)mLockId);
                intent.putExtra("lock_mac", mMac);
                startActivityForResult(intent, REQUEST_CODE_SEARCHUSER);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void initAddLL() {
        addNewUserBtn = findViewById(R.id.add_new_user_btn);
        addNewUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AntiShake antiShake = new AntiShake();
                boolean duplicate = antiShake.check();
                // The add screen opens only when the AntiShake check does not report a repeated
                // tap.
                if (!duplicate) {
                    Intent intent = new Intent(LockUserListActivity.this, HxjAddKeyGroupActivity.class);
                    intent.putExtra("lock_id",mLockId);
                    startActivityForResult(intent, REQUEST_CODE_ADD_USER);
                }
            }
        });
    }

    private void initRecycleView() {
        mRecycleView = findViewById(R.id.rv);
        // The third argument is true only for key type 128, the same value that sends
        // getKeyGroupDetail down the app-authorisation branch.
        myLockUserRecyclerViewAdapter = new MyLockUserRecyclerViewAdapter(mKeyGroupInfos, R.layout.fragment_lockuser,mKeyType==128,false);
        mRecycleView.setLayoutManager(new LinearLayoutManager(this));
        mRecycleView.setAdapter(myLockUserRecyclerViewAdapter);

        myLockUserRecyclerViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyGroupInfo keyGroupInfo = mKeyGroupInfos.get(position);
                getKeyGroupDetail(keyGroupInfo);
            }
        });

        myLockUserRecyclerViewAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    /**
     * Reached only in key type 128 mode, for a group that has app authorisation. The left button
     * opens the admin detail screen when permission level 2 allows it, otherwise the read-only
     * user detail screen; the right and centre buttons have no action of their own.
     */
    private void showToastDialog(final KeyGroupInfo keyGroupInfo){
        DialogFragmentButton dfb = new DialogFragmentButton();

        dfb.setTitle(getString(R.string.is_already_appUser));
        dfb.setLeftButtonText(getString(R.string.go_user_detail));
        dfb.setRightButtonText(getString(R.string.cancel));

        dfb.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {
                // The current user's role for this lock is looked up again on every press and
                // decides which detail screen opens.
                DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(),mLockId);
                boolean isAllowed = HxjKeyGroupUtil.IamAllowToSetTheGroup(doorLockUserRela.getRoleType(),keyGroupInfo, 2);
                if (isAllowed) {
                    Intent intent = new Intent(LockUserListActivity.this, KeyGroupAdminDetailActivity.class);
                    intent.putExtra("lock_id", mLockId);
                    intent.putExtra("user_info", keyGroupInfo.getUserInfo());
                    intent.putExtra("key_group_id", keyGroupInfo.getKeyGroupId());
                    intent.putExtra("key_group_name", keyGroupInfo.getKeyGroupName());
                    intent.putExtra("key_group_pic", keyGroupInfo.getKeyGroupPic());
                    intent.putExtra("roleType", doorLockUserRela.getRoleType());
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(LockUserListActivity.this, KeyGroupUserDetailActivity.class);
                    intent.putExtra("door_lock_id", (int) mLockId);
                    intent.putExtra("key_group_id", keyGroupInfo.getKeyGroupId());
                    intent.putExtra("key_group_name", keyGroupInfo.getKeyGroupName());
                    intent.putExtra("key_group_pic", keyGroupInfo.getKeyGroupPic());
                    intent.putExtra("user_info", keyGroupInfo.getUserInfo());
                    // Opens the detail screen without edit rights.
                    intent.putExtra("can_edit_message", false);
                    startActivity(intent);
                }
            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onRightButtonClick(View v) {

            }
        });
        dfb.show(getSupportFragmentManager(),"");
    }

    /**
     * Runs on every resume, so the list reloads after the user returns from the search or add
     * screens.
     */
    private void refresh(){
        dataServer.getGroupLockInfo((int)mLockId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners stops the singleton from keeping and calling back into this
        // finished activity.
        dataServer.removeOnGetDataListener();
        dataServer.removeOnGetGroupDataListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==REQUEST_CODE_SEARCHUSER && resultCode==RESULT_OK && data !=null ){
            // If the search screen returns no group id, -1 is used for the lookup.
            int keyGroupId = data.getIntExtra("key_group_id",-1);
            KeyGroupInfo keyGroupInfo = KeyGroupInfoDao.selKeyGroupInfosByLockIdAndKeyGroupId((int)mLockId,keyGroupId);
            DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(),mLockId);
            // Each path passes its own permission level: 5 after a search, 4 after adding, 1 for a
            // row click in normal mode and 2 in the dialog.
            boolean isAllowed = HxjKeyGroupUtil.IamAllowToSetTheGroup(doorLockUserRela.getRoleType(),keyGroupInfo, 5);
            if (isAllowed) {
                getKeyGroupDetail(keyGroupInfo);
            }else {
                ToastUtil.show(getString(R.string.no_permission_set));
            }
        }else if(requestCode==REQUEST_CODE_ADD_USER && resultCode==RESULT_OK && data !=null){
            KeyGroupInfo keyGroupInfo = (KeyGroupInfo) data.getSerializableExtra("keyGroupDetailInfo");
            DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(),mLockId);
            boolean isAllowed = HxjKeyGroupUtil.IamAllowToSetTheGroup(doorLockUserRela.getRoleType(),keyGroupInfo, 4);
            if (isAllowed) {
                Intent intent = new Intent();
                intent.putExtra("keyGroupInfo",keyGroupInfo);
                // Result code 2 is used rather than RESULT_OK, so the caller has to check for 2 to
                // receive the group.
                setResult(2,intent);
                finish();
            }else {
                ToastUtil.show(getString(R.string.no_permission_set));
            }
        }
    }

    /**
     * Sets the child listener before starting the network request, so the reply cannot arrive
     * before a handler is in place. The callback's keyGroupInfo parameter hides this method's
     * argument, so every decision uses the freshly fetched group. In key type 128 mode, a group
     * with getHasAppAuth() == 0 is returned at once and any other group opens the dialog.
     * Otherwise the group is returned only when permission level 1 allows it.
     */
    private void getKeyGroupDetail(final KeyGroupInfo keyGroupInfo){
        dataServer.setOnGetChildListener(new DataServer.OnGetChildListener() {
            @Override
            public void onGroupChildInfoReturn(boolean isShowApp, List<MyUserSection> myUserSection, KeyGroupInfo keyGroupInfo, HxjKeyGpUserInfo hxjKeyGpUserInfo) {
                // Closes the progress dialog that was opened after the request started.
                dismissDialog();
                if(mKeyType == 128){
                    if (keyGroupInfo.getHasAppAuth()==0){
                        Intent intent = new Intent();
                        intent.putExtra("keyGroupInfo",keyGroupInfo);
                        LockUserListActivity.this.setResult(2,intent);
                        finish();
                    }else {
                        showToastDialog(keyGroupInfo);
                    }

                }else{
                    DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(),mLockId);
                    boolean isAllowed = HxjKeyGroupUtil.IamAllowToSetTheGroup(doorLockUserRela.getRoleType(), keyGroupInfo, 1);
                    if (isAllowed) {
                        Intent intent = new Intent();
                        intent.putExtra("keyGroupInfo",keyGroupInfo);
                        LockUserListActivity.this.setResult(2,intent);
                        finish();
                    }else{
                        ToastUtil.show(getString(R.string.no_permission_set));
                    }
                }
            }
        });
        dataServer.getGroupChildLockInfoFormNet(keyGroupInfo.getLockId(),keyGroupInfo.getKeyGroupId());
        // The progress dialog is shown after the request is sent and is closed by the callback.
        showDialogNow();
    }
}
