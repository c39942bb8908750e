/*
 * Shows the gateways related to the account and opens a settings popup for the tapped one. The
 * list is always drawn from DoorLockGatewayDao. loadAllGatewayFromServer asks
 * RecursiveQueryGatewayListHelper for the RELATED gateway list and, on result 0, redraws from
 * local storage. onCreate draws the local copy at once, and the server load runs on every onResume
 * and on each swipe-to-refresh. eventReturned handles the appModifyGateway and appGatewayChange
 * replies.
 */
package com.alvalix.smart.activity.gatewaymanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.adapter.GatewayManageAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.popup.GatewaySetPopup;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryGatewayListHelper;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.enumration.GatewayListType;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

/*****
 * 网关管理页面
 */
public class GatewayManageActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, EventDataListener{

	private ListView gatewayManage_lv;

	private List<DoorLockGateway> doorLockGateways;

	private GatewayManageAdapter gatewayManageAdapter;
	private SwipeRefreshLayout swipeRefreshLayout;

	private GatewaySetPopup gatewaySetPopup;

	private View addGateway_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_gateway_manage);

		initView();
		initEvent();

		refresh();
	}

	private void initView() {
		gatewaySetPopup = new GatewaySetPopup();
		gatewayManage_lv = findViewById(R.id.gatewayManage_lv);
		swipeRefreshLayout = findViewById(R.id.refresh);
		View emptyView = findViewById(R.id.emptyView);
		// With an empty view set, the ListView shows emptyView in its place whenever the adapter
		// has no rows.
		gatewayManage_lv.setEmptyView(emptyView);

		addGateway_ll = findViewById(R.id.addGateway_ll);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				// 从服务端加载网关列表，并取缓存显示
				loadAllGatewayFromServer();
			}
		});
	}

	private void initEvent() {
		gatewayManage_lv.setOnItemClickListener(this);
		addGateway_ll.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAllGatewayFromServer();
	}

	/**
	 * 刷新界面
	 */
	private void refresh() {

		// Reading the list again here keeps doorLockGateways identical to what the adapter shows,
		// which onItemClick relies on when it indexes by position.
		doorLockGateways = DoorLockGatewayDao.selAllDoorLockGateways();

		if (gatewayManageAdapter == null) {
			gatewayManageAdapter = new GatewayManageAdapter(context,
					doorLockGateways);

			gatewayManage_lv.setAdapter(gatewayManageAdapter);
		} else {
			gatewayManageAdapter.setDataChanged(doorLockGateways);
		}
	}

	private void loadAllGatewayFromServer(){
		RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(null,
				null, GatewayListType.RELATED.value(), new RecursiveQueryDeviceListCallback<List<DoorLockGateway>>() {
					@Override
					public void onRecursiveQueryDeviceList(int queryType, int result,
																 String message, List<DoorLockGateway> doorLockGatewayList) {
						// The callback stops both the progress dialog and the pull-to-refresh
						// spinner, whether the query succeeded or failed.
						dismissDialog();

						if (swipeRefreshLayout != null){
							swipeRefreshLayout.setRefreshing(false);
						}

						// 从服务端查询网关列表成功，刷新列表
						if (result == 0){
							refresh();
						}else{
							// On failure the previous list stays on screen, and
							// ErrorMessage.getCommonToast supplies the message.
							ToastUtil.show(ErrorMessage
									.getCommonToast(result,message));
						}
					}
				});
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DoorLockGateway doorLockGateway = doorLockGateways.get(position);

		gatewaySetPopup.showPopup(this,doorLockGateway,this);
	}

	@Override
	public void eventReturned(BaseEvent baseEvent) {

		dismissDialog();

		// A successful rename only redraws from local storage, while a successful unbind reloads
		// the list from the server first. Each result is also logged as an analytics event.
		if ("appModifyGateway".equals(baseEvent.getMethod())) {
			trackCustomKVEvent("网关重命名_结果", baseEvent.getResult());

			if (baseEvent.getResult() == 0) {
				refresh();
			} else {
				ToastUtil.showToast(ErrorMessage.modifyGateway(baseEvent.getResult(), baseEvent.getErrorMessage()));
			}
		}else if ("appGatewayChange".equals(baseEvent.getMethod())){
			trackCustomKVEvent("解绑网关_结果", baseEvent.getResult());

			if (baseEvent.getResult() == 0) {
				loadAllGatewayFromServer();
			} else {
				ToastUtil.showToast(ErrorMessage.gatewayOwnerTransfer(baseEvent.getResult(), baseEvent.getErrorMessage()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.addGateway_ll:
				// After a gateway is added, the new one appears through the server reload in
				// onResume when this screen returns to the front.
				Intent intent = new Intent(context, AddNetworkDeviceActivity.class);
				intent.putExtra("showBack",true);
				startActivity(intent);
			break;
		}
	}
}
