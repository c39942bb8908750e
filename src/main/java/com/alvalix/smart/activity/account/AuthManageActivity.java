/*
 * Lists the account's third-party authorizations and lets the user remove one. A pull-to-refresh
 * list requests the list from the server through AlvalixApi. Tapping delete on a row stores
 * its position and opens a confirm dialog, whose right button sends the removal request. Both
 * server replies come back through eventReturned, which tells them apart by event type and updates
 * the one list that the adapter also holds.
 */
package com.alvalix.smart.activity.account;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.AuthManagerAdapter;
import com.alvalix.smart.databinding.ActivityAuthManageBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.ThirdPartyAuthInfo;
import com.talrilia.smart.event.AppThirdPartyAuthEvent;
import com.talrilia.smart.event.AppThirdPartyAuthListEvent;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class AuthManageActivity extends BaseActivity implements EventDataListener, PullToRefreshBase.OnRefreshListener<ListView>
        , DialogFragmentButton.OnButtonClickListener{

    PullToRefreshListView authManageLv;
    CommonEmptyListView emptyView;

    private AuthManagerAdapter authManagerAdapter;
    private ListView actualListView;
    private List<ThirdPartyAuthInfo> thirdPartyAuthInfoList = new ArrayList<>();
    /**
     * Index into thirdPartyAuthInfoList of the row waiting to be deleted. It is written by the
     * adapter's delete callback and read twice later: when the request is sent in
     * onRightButtonClick and when the success reply removes the row. It stays -1 until a delete is
     * first tapped.
     */
    private int deletePosition = -1;

    private void getContentView() {
        ActivityAuthManageBinding binding = ActivityAuthManageBinding.inflate(getLayoutInflater());
        authManageLv = binding.authManageLv;
        emptyView = binding.emptyView;
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        initView();
        initEvent();

        // Starts the first load by putting the list into refreshing state, which leads to
        // onRefresh and the list request. The listener is registered in initEvent, which runs
        // before this delayed task.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                authManageLv.setRefreshing();
            }
        }, 200);


    }

    private void initView() {

        emptyView.setEmptyTipGone();
        authManageLv.setShowIndicator(false);
        authManageLv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        actualListView = authManageLv.getRefreshableView();
        // The empty view is shown by the ListView when the adapter has no authorization rows.
        actualListView.setEmptyView(emptyView);

        View  view = LayoutInflater.from(this).inflate(R.layout.header_auth_manager,null);
        // The header is added before setAdapter, the order ListView requires on older platforms.
        actualListView.addHeaderView(view);


        // The adapter gets the same list instance that eventReturned later changes in place with
        // clear, addAll and remove. Replacing the field with a new list would leave the adapter
        // showing stale data.
        authManagerAdapter = new AuthManagerAdapter(this, R.layout.item_auth_manager, thirdPartyAuthInfoList);
        actualListView.setAdapter(authManagerAdapter);
    }

    private void initEvent() {

        authManageLv.setOnRefreshListener(this);

        authManagerAdapter.setOnDeleteThirdAuthLishener(new AuthManagerAdapter.OnDeleteThirdAuthLishener() {
            @Override
            public void deleteThirdAuth(ThirdPartyAuthInfo thirdPartyAuthInfo,int position) {
                // Only the position is kept here. The dialog reports back to this activity, so
                // confirming reaches onRightButtonClick, which uses deletePosition.
                deletePosition = position;
                DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.delete_auth));
                dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                dialogFragmentButton.setRightButtonText(getString(R.string.delete));
                dialogFragmentButton.setOnButtonClickListener(AuthManageActivity.this);
                dialogFragmentButton.show(getSupportFragmentManager(),"");
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView){
        AlvalixApi.appThirdPartyAuthList(this);
    }



    @Override
    public void eventReturned(BaseEvent event) {

        // Every reply closes the progress dialog opened by showDialogDelayed in
        // onRightButtonClick; a list reply does so too, which is harmless.
        dismissDialog();
        if(event instanceof AppThirdPartyAuthListEvent){
            // The refresh indicator is stopped whatever the result, so a failed request does not
            // leave the list stuck refreshing.
            authManageLv.onRefreshComplete();
            if(event.getResult()==0){
                List<ThirdPartyAuthInfo> thirdPartyAuthInfoList = ((AppThirdPartyAuthListEvent) event).getThirdPartyAuthInfoList();
                // Rows are only cleared on success, so a failed refresh keeps the old rows, while
                // a successful reply with a null or empty list empties the screen.
                this.thirdPartyAuthInfoList.clear();
                if(thirdPartyAuthInfoList!=null && thirdPartyAuthInfoList.size()>0){
                    this.thirdPartyAuthInfoList.addAll(thirdPartyAuthInfoList);
                }
                authManagerAdapter.notifyDataSetChanged();
            }else{
                ToastUtil.show(event.getErrorMessage());
            }
        } else if(event instanceof AppThirdPartyAuthEvent){
            if(event.getResult()==0){
                ToastUtil.show(getString(R.string.operation_success));
                // On success the row is removed locally by its stored index, with no new fetch,
                // and the adapter is told the data changed.
                this.thirdPartyAuthInfoList.remove(deletePosition);
                authManagerAdapter.notifyDataSetChanged();
            }else{
                ToastUtil.show(event.getErrorMessage());
            }
        }
    }

    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onCenterButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        showDialogDelayed();
        // Sends the chosen row's user id with 0 and null. The reply arrives in eventReturned as an
        // AppThirdPartyAuthEvent.
        AlvalixApi.appThirdPartyAuth(thirdPartyAuthInfoList.get(deletePosition).getUserId(),
                0,null,AuthManageActivity.this);
    }


}
