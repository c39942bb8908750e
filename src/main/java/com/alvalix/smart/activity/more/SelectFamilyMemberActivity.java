/*
 * Lists family members so one can be picked and their authority on a lock edited. onCreate starts
 * a server request for the member list, while onResume fills the list from the local
 * FamilyUserRelationDao. When the server event reports success, the list is read from the DAO
 * again. Tapping a member opens SelectAuthorityActivity for this lock and user. A successful
 * result there triggers a fresh fetch and, in single-request mode, closes this screen.
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.familymember.SelectAuthorityActivity;
import com.alvalix.smart.adapter.FamilyMemberAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.dao.FamilyUserRelationDao;
import com.talrilia.smart.event.AppRelationUserInfoListEvent;
import com.talrilia.smart.event.BaseEvent;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.util.List;

/**
 * 家庭成员列表
 */
public class SelectFamilyMemberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener,SystemPermissionsHelper {
    private NavigationBar navigationBar ;
    private ListView familyMember_lv; // 家庭成员列表
    private View addFamilyMember_ll ; // 添加家庭成员
    private List<FamilyUserRelation> familyUserRelations ;
    private FamilyMemberAdapter familyMemberAdapter ;
    /**
     * Taken from the "lockId" extra; -1 when the caller passed none, and forwarded unchanged to
     * the authority screen.
     */
    private long lockId ;
    private RxPermissions rxPermissions;
    /**
     * Read from the "isSignal" extra: when true, one successful authority change closes this list.
     */
    private boolean isSignal = false; //是否单次的请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        lockId = getIntent().getLongExtra("lockId",-1);
        isSignal = getIntent().getBooleanExtra("isSignal",false);
        initView();
        initEvent();
        // Asynchronous request; its outcome arrives later through eventReturned.
        getRelationUserInfoList();

    }

    private void initView(){
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setLeftText(getString(R.string.back));
        navigationBar.setLeftDrawableLeft(context.getResources().getDrawable(R.drawable.back));
        familyMember_lv = findViewById(R.id.familyMember_lv);
        View commonEmpty_lv = findViewById(R.id.commonEmpty_lv);
        familyMember_lv.setEmptyView(commonEmpty_lv);
        addFamilyMember_ll = findViewById(R.id.addFamilyMember_ll);
    }
    private void initEvent(){
        familyMember_lv.setOnItemClickListener(this);
        addFamilyMember_ll.setOnClickListener(this);
    }

    private void getRelationUserInfoList(){//获取家庭成员
        AlvalixApi.appRelationUserInfoList(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so edits saved elsewhere show without waiting for
        // the server reply.
        refresh();
    }

    private void refresh(){//刷新界面
       familyUserRelations = FamilyUserRelationDao.selFamilyUserRelations();
        // The adapter is built once and later only handed the new list, which keeps the ListView's
        // adapter instance stable.
        if (familyMemberAdapter == null){
            familyMemberAdapter = new FamilyMemberAdapter(context,familyUserRelations);
            familyMember_lv.setAdapter(familyMemberAdapter);
        }else {
            familyMemberAdapter.setDataChanged(familyUserRelations);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addFamilyMember_ll :

                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, SelectAuthorityActivity.class);
        intent.putExtra("lockId",lockId);
        // Position indexes familyUserRelations, the same list last given to the adapter, so the
        // row tapped and the user sent stay aligned.
        intent.putExtra("userId",familyUserRelations.get(position).getUserId());
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK reacts; a cancelled authority screen leaves the list as it is.
        if (resultCode == RESULT_OK){
            //修改成功
            getRelationUserInfoList();
            if (isSignal){
                onBackPressed();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void eventReturned(BaseEvent event) {
        // Any event dismisses the progress dialog, even one for another method.
        dismissDialog();
        if ("appRelationUserInfoList".equals(event.getMethod())) {
            AppRelationUserInfoListEvent userInfoListEvent = (AppRelationUserInfoListEvent)event ;
            // A result of 0 is success; any other code is shown as a toast through
            // ErrorMessage.appRelationUserInfoList.
            if (userInfoListEvent.getResult() == 0) {
                //拿到家庭成员列表刷新列表
                refresh();
            }else {
                ToastUtil.showToast(ErrorMessage.appRelationUserInfoList(event.getResult(),event.getErrorMessage()));
            }
        }
    }
}
