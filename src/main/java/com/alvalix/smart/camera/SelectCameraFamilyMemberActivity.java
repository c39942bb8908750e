/*
 * Shows the family members stored locally in FamilyUserRelationDao as a list and offers a shortcut
 * to add a new member. On creation it asks the server for the relation list. Meanwhile onResume
 * fills the list from the DAO, and the DAO is read again when a server reply with result 0
 * arrives. Returning from the add-member screen also passes through onResume, so the list is
 * reloaded then as well.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.familymember.HandleAddFamilyMemberActivity;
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

public class SelectCameraFamilyMemberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener {

    private NavigationBar navigationBar;
    private ListView familyMember_lv;
    private FamilyMemberAdapter familyMemberAdapter;
    private List<FamilyUserRelation> familyUserRelations;
    private View addFamilyMember_ll;
    private RxPermissions rxPermissions;
    private String cameraKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        cameraKey = getIntent().getStringExtra("cameraKey");
        initView();
        initEvent();
        // Issued after initView so the list view and its listeners exist before any reply can
        // trigger refresh.
        getRelationUserInfoList();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setLeftText(getString(R.string.back));
        navigationBar.setLeftDrawableLeft(context.getResources().getDrawable(R.drawable.back));
        navigationBar.setCenterText(getString(R.string.select_family_member));

        familyMember_lv = findViewById(R.id.familyMember_lv);
        View emptyView = findViewById(R.id.commonEmpty_lv);
        // ListView shows this empty view whenever the adapter has no rows, for example before any
        // member is stored.
        familyMember_lv.setEmptyView(emptyView);
        addFamilyMember_ll = findViewById(R.id.addFamilyMember_ll);
    }

    private void initEvent() {
        familyMember_lv.setOnItemClickListener(this);
        addFamilyMember_ll.setOnClickListener(this);
    }

    private void getRelationUserInfoList() {
        AlvalixApi.appRelationUserInfoList(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also runs right after onCreate, so the first display uses whatever the DAO holds before
        // the server answers.
        refresh();
    }

    private void refresh() {
        // Keeps the loaded list in the field as well as in the local variable used below.
        List<FamilyUserRelation> familyUserRelations = this.familyUserRelations = FamilyUserRelationDao.selFamilyUserRelations();
        // The adapter is built only on the first refresh. Later refreshes hand it the new list
        // through setDataChanged instead of replacing it, so the ListView stays bound to the same
        // adapter.
        if (familyMemberAdapter == null) {
            familyMemberAdapter = new FamilyMemberAdapter(context, familyUserRelations);
            familyMember_lv.setAdapter(familyMemberAdapter);
        } else {
            familyMemberAdapter.setDataChanged(familyUserRelations);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addFamilyMember_ll:
                startActivity(new Intent(context, HandleAddFamilyMemberActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}

    @Override
    public void eventReturned(final BaseEvent event) {
        dismissDialog();
        if ("appRelationUserInfoList".equals(event.getMethod())) {
            // The cast is made only after the method name matched. A nonzero result shows the
            // mapped error and leaves the current list as it is.
            if (((AppRelationUserInfoListEvent) event).getResult() == 0) {
                refresh();
            } else {
                ToastUtil.showToast(ErrorMessage.appRelationUserInfoList(event.getResult(), event.getErrorMessage()));
            }
        }
    }
}
