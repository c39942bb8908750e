/*
 * Shows the members related to the current user, read from the local FamilyUserRelationDao store,
 * and lets the user open a member's details or start adding a member. The list is first filled
 * from stored data in onCreate. Each onResume asks the server for the relation list, and a
 * successful reply re-reads the store and pushes the new data into the existing adapter.
 */
package com.alvalix.smart.activity.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.FamilyMemberAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.dao.FamilyUserRelationDao;
import com.talrilia.smart.event.AppRelationUserInfoListEvent;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

/**
 * 授权成员列表页
 */
public class FamilyMemberActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener {
    private ListView familyMember_lv;
    private FamilyMemberAdapter familyMemberAdapter;
    private View addFamilyMember_ll;
    /**
     * Replaced on every refresh; onItemClick indexes into it, so it must be the same list the
     * adapter last received.
     */
    private List<FamilyUserRelation> familyUserRelations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        initView();
        initEvent();
        refresh();
    }

    private void initView() {
        familyMember_lv = findViewById(R.id.familyMember_lv);
        View emptyView = findViewById(R.id.commonEmpty_lv);
        familyMember_lv.setEmptyView(emptyView);

        addFamilyMember_ll = findViewById(R.id.addFamilyMember_ll);
    }

    private void initEvent() {
        familyMember_lv.setOnItemClickListener(this);
        addFamilyMember_ll.setOnClickListener(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first one after onCreate, so the
        // stored list shown by refresh is brought up to date after changes made in pages opened
        // from here.
        AlvalixApi.appRelationUserInfoList(this);
    }

    private void refresh() {
        familyUserRelations = FamilyUserRelationDao.selFamilyUserRelations();
        // The adapter is created once; later refreshes hand it the new list instead of rebuilding
        // it.
        if (familyMemberAdapter == null) {
            familyMemberAdapter = new FamilyMemberAdapter(context, familyUserRelations);
            familyMember_lv.setAdapter(familyMemberAdapter);
        } else {
            familyMemberAdapter.setDataChanged(familyUserRelations);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the add-member row registers this listener, so any click opens the add page.
        startActivity(new Intent(context, HandleAddFamilyMemberActivity.class));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, FamilyMemberInfoActivity.class);
        // The tapped member's relation object travels to the detail page as an intent extra.
        intent.putExtra("familyUserRelation", familyUserRelations.get(position));
        startActivityForResult(intent, 0);
    }

    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        if ("appRelationUserInfoList".equals(event.getMethod())) {
            AppRelationUserInfoListEvent appRelationUserInfoListEvent = (AppRelationUserInfoListEvent) event;
            if (appRelationUserInfoListEvent.getResult() == 0) {
                // A successful reply reads no data from the event; refresh reloads the list from
                // the local store.
                refresh();
            } else {
                ToastUtil.showToast(ErrorMessage.appRelationUserInfoList(event.getResult(),
                        event.getErrorMessage()));
            }
        }
    }
}
