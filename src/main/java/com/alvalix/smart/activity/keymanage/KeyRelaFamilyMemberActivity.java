/*
 * Lets the user choose which family member, if any, a door-lock key is tied to. onCreate reads the
 * key id, the currently linked user id and the lock id from intent extras, each -1 when absent. It
 * builds the current user's own entry from the local user table and asks the server for the
 * relation list. refresh assembles the rows from local data on resume and after a successful list
 * reply. Tapping a row marks it selected and sends the key-user change, and a successful change
 * reply closes the screen with RESULT_OK.
 */
package com.alvalix.smart.activity.keymanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.familymember.HandleAddFamilyMemberActivity;
import com.alvalix.smart.adapter.KeyRelaFamilyMemberAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.FamilyUserRelationDao;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 钥匙关联用户
 */
public class KeyRelaFamilyMemberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener {

    private long keyId;
    /**
     * The user id currently tied to the key, handed to the adapter so it can mark the matching row
     * as selected.
     */
    private int relaUserId;
    private long lockId;

    private NavigationBar navigationBar;
    private ListView familyMember_lv;
    private View addFamilyMember_ll;

    /**
     * The current user's own row, built in initDao. It is null when the local user table has no
     * row for the logged-in id, and then the list simply omits it.
     */
    private FamilyUserRelation mFamilyUserRelation;

    private List<FamilyUserRelation> familyUserRelations = new ArrayList<>();
    private KeyRelaFamilyMemberAdapter keyRelaFamilyMemberAdapter;

    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);

        // Missing extras default to -1.
        keyId = getIntent().getLongExtra("keyId", -1);
        relaUserId = getIntent().getIntExtra("relaUserId", -1);
        lockId = getIntent().getLongExtra("lockId", -1);

        initView();
        initEvent();
        initDao();

        showDialogDelayed(null, getString(R.string.obtaining_family_member_list));
        AlvalixApi.appRelationUserInfoList(this);
    }

    private void initView() {
        familyMember_lv = findViewById(R.id.familyMember_lv);
        View emptyView = findViewById(R.id.commonEmpty_lv);
        familyMember_lv.setEmptyView(emptyView);
        addFamilyMember_ll = findViewById(R.id.addFamilyMember_ll);
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setCenterText(getString(R.string.family_member_rela));
        navigationBar.setLeftText(getString(R.string.back));
        navigationBar.setLeftDrawableLeft(context.getResources().getDrawable(R.drawable.back));
    }

    private void initEvent() {
        familyMember_lv.setOnItemClickListener(this);
        addFamilyMember_ll.setOnClickListener(this);
    }

    private void initDao() {
        UserInfo userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());
        if (userInfo != null) {
            mFamilyUserRelation = new FamilyUserRelation();
            mFamilyUserRelation.setUserId(userInfo.getUserId());
            mFamilyUserRelation.setUserName(userInfo.getUserName());
            mFamilyUserRelation.setUserPhoto(userInfo.getUserPhoto());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Row order is fixed: row 0 is a placeholder with user id -1 meaning "no linked user", row 1
     * is the current user when known, then the stored family relations follow. With the current
     * user known and two stored relations, the list has rows 0 to 3.
     */
    private void refresh() {
        familyUserRelations.clear();

        FamilyUserRelation notBindFamilyUserRelation = new FamilyUserRelation();
        notBindFamilyUserRelation.setUserId(-1);
        familyUserRelations.add(notBindFamilyUserRelation);

        if (mFamilyUserRelation != null) {
            familyUserRelations.add(mFamilyUserRelation);
        }

        List<FamilyUserRelation> data = FamilyUserRelationDao.selFamilyUserRelations();
        if (data != null && data.size() != 0) {
            familyUserRelations.addAll(data);
        }

        // The first call creates the adapter, and later calls pass the rebuilt list and relaUserId
        // to setDataChanged.
        if (keyRelaFamilyMemberAdapter == null) {
            keyRelaFamilyMemberAdapter = new KeyRelaFamilyMemberAdapter(context, familyUserRelations, relaUserId);
            familyMember_lv.setAdapter(keyRelaFamilyMemberAdapter);
        } else {
            keyRelaFamilyMemberAdapter.setDataChanged(familyUserRelations, relaUserId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addFamilyMember_ll) {
            // A member added on that screen appears after returning because onResume calls refresh
            // again.
            Intent intent = new Intent(context, HandleAddFamilyMemberActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FamilyUserRelation familyUserRelation = (FamilyUserRelation) keyRelaFamilyMemberAdapter.getItem(position);
        // For row 0 the adapter is told to select the placeholder's id, -1.
        keyRelaFamilyMemberAdapter.setSelected(familyUserRelation.getUserId());

        // 第一项为不关联用户
        Integer userId = null;
        // Row 0 sends a null user id, which unlinks the key. Every other row sends that row's user
        // id; for example, position 2 sends the first stored relation's id when the current user
        // occupies row 1.
        if (position != 0) {
            userId = familyUserRelations.get(position).getUserId();
        }

        // No progress dialog is shown for this request, so the dismissDialog call in eventReturned
        // has nothing to close for it.
        AlvalixApi.appModifyDoorLockKeyUser(keyId, userId, this);

        trackCustomKVEvent("钥匙关联用户_发送命令");
    }

    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        // Replies are told apart by method name. A successful list reply triggers a refresh. A
        // reply named appModifyDoorLockKey is recorded with its result code, and on result 0 the
        // screen closes with RESULT_OK.
        if ("appRelationUserInfoList".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                refresh();
            } else {
                ToastUtil.showToast(ErrorMessage.appRelationUserInfoList(event.getResult(), event.getErrorMessage()));
            }
        } else if ("appModifyDoorLockKey".equals(event.getMethod())) {
            trackCustomKVEvent("钥匙关联用户_结果", Integer.valueOf(event.getResult()));

            if (event.getResult() == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.modifyDoorLockKey(event.getResult(), event.getErrorMessage()));
            }
        }
    }
}
