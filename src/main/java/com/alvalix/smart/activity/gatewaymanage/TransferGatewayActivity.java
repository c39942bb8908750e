/*
 * Lets the user pick a family member to become the new owner of the gateway whose id arrives in
 * the "gatewayId" extra. On creation it shows a progress dialog and asks AlvalixApi for the
 * relation-user list, with this activity as the listener. eventReturned closes the dialog and, on
 * result 0, calls refresh, which reloads the members from FamilyUserRelationDao into the single
 * adapter; refresh also runs on every onResume. Tapping a row stores that member's user id and
 * highlights it. The navigation bar's right button needs a selection before it shows the transfer
 * dialog, and an "appGatewayChange" reply with result 0 closes the screen.
 */
package com.alvalix.smart.activity.gatewaymanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.adapter.TransferGatewayAdapter;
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

public class TransferGatewayActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, NavigationBar.OnRightClickListener, EventDataListener, SystemPermissionsHelper {
    private NavigationBar navigationBar;
    private ListView familyMember_lv;
    private View addFamilyMember_ll;

    private List<FamilyUserRelation> familyUserRelations;
    private TransferGatewayAdapter transferGatewayAdapter;
    private long gatewayId;
    /**
     * -1 means no member has been chosen; onRightClick stops with a toast while it still holds
     * this value.
     */
    private int selectedUserId = -1;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_gateway);
        Intent intent = getIntent();
        // Falls back to -1 when the extra is absent.
        this.gatewayId = intent.getLongExtra("gatewayId", -1);
        this.initView();
        this.initEvent();

        // The dialog stays up until eventReturned dismisses it, whatever result the server gives.
        this.showDialogDelayed(null, getString(R.string.obtaining_family_member_list));
        AlvalixApi.appRelationUserInfoList(this);
    }

    private void initView() {
        this.navigationBar = findViewById(R.id.navigationBar_2);
        this.familyMember_lv = findViewById(R.id.familyMember_lv);
        View view = findViewById(R.id.commonEmpty_lv);
        // The ListView shows this view instead of rows whenever the adapter holds no items.
        this.familyMember_lv.setEmptyView(view);

        this.addFamilyMember_ll = findViewById(R.id.addFamilyMember_ll);
    }

    private void initEvent() {
        this.familyMember_lv.setOnItemClickListener(this);
        this.addFamilyMember_ll.setOnClickListener(this);
        this.navigationBar.setOnRightClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because refresh also runs here, the list is re-read from the DAO each time the screen
        // returns to the front, not only after the server replies.
        this.refresh();
    }

    private void refresh() {
        // The list is kept in a field so onItemClick can map a row position back to the same list
        // the adapter is showing.
        this.familyUserRelations = FamilyUserRelationDao.selFamilyUserRelations();

        // The adapter is created only on the first call; later calls hand the new list to the
        // existing adapter, so the ListView keeps a single adapter.
        if(this.transferGatewayAdapter == null) {
            this.transferGatewayAdapter = new TransferGatewayAdapter(this.context, this.familyUserRelations);
            this.familyMember_lv.setAdapter(this.transferGatewayAdapter);
        }else {
            this.transferGatewayAdapter.setDataChanged(this.familyUserRelations);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes familyUserRelations, which refresh replaces together with the adapter's
        // data, so row 0 is always element 0.
        FamilyUserRelation familyUserRelation = this.familyUserRelations.get(position);
        this.selectedUserId = familyUserRelation.getUserId();
        // Only the user id is kept; the adapter is given that id so it can mark the matching row.
        this.transferGatewayAdapter.setSelected(this.selectedUserId);
    }

    @Override
    public void onRightClick(View view) {
        if(this.selectedUserId == -1) {
            Toast.makeText(this.context, R.string.select_tranfer_family_member, Toast.LENGTH_SHORT).show();
            return;
        }

        showDialogDelayed(null, getString(R.string.transering));
        // The picked member's account: its phone (with the pickers' default code 86), else its email.
        FamilyUserRelation member = FamilyUserRelationDao.selFamilyUserRelationByUserId(this.selectedUserId);
        if (TextUtils.isEmpty(member.getPhoneNo())) {
            AlvalixApi.appGatewayChange(gatewayId, 0, 2, member.getEmail(), "", 0, this);
        } else {
            AlvalixApi.appGatewayChange(gatewayId, 0, 1, "", member.getPhoneNo(), 86, this);
        }

        trackCustomKVEvent("网关转让_发送命令");
    }

    // 事件结果返回
    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Dismissed first, for both handled methods and for any other method name.
        this.dismissDialog();
        if ("appRelationUserInfoList".equals(baseEvent.getMethod())) {
            AppRelationUserInfoListEvent appRelationUserInfoListEvent = (AppRelationUserInfoListEvent) baseEvent;
            // A result of 0 means success; any other code is turned into a toast through
            // ErrorMessage.
            if (baseEvent.getResult() == 0) {
                this.refresh();
            } else {
                ToastUtil.showToast(ErrorMessage.appRelationUserInfoList(appRelationUserInfoListEvent.getResult(), appRelationUserInfoListEvent.getErrorMessage()));
            }
        } else if ("appGatewayChange".equals(baseEvent.getMethod())) {
            // The result is tracked before branching, so failed transfers are recorded as well as
            // successful ones.
            trackCustomKVEvent("网关转让_结果", baseEvent.getResult());
            if (baseEvent.getResult() == 0) {
               finish();
            } else {
                ToastUtil.showToast(ErrorMessage.gatewayOwnerTransfer(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    }
}
