/*
 * Lists the door locks attached to one gateway; tapping one makes it the current lock and opens
 * MainActivity. onCreate needs a DoorLockGateway in the Intent and finishes without one; otherwise
 * it asks the server for that gateway's lock list. onResume loads doorLockInfos from the local
 * store by gateway id and draws it. A successful server reply reloads that list from the local
 * store and redraws it.
 */
package com.alvalix.smart.activity.gatewaymanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.GatewayDoorLockAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;

import java.io.Serializable;
import java.util.List;

/**
 * 一个网关下面挂载所有锁的列表
 */
public class GatewayDoorLockListActivity extends BaseActivity implements EventDataListener,
		AdapterView.OnItemClickListener {

	private DoorLockGateway doorLockGateway;

	private NavigationBar navigationBar;
	private ListView doorlock_lv;

	private List<DoorLockInfo> doorLockInfos;
	private GatewayDoorLockAdapter doorLockAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_doorlock_list);

		Serializable serializable = getIntent().getSerializableExtra("doorLockGateway");

		// A missing or wrongly typed extra finishes the screen and returns before initView, so no
		// views are bound and no request is sent.
		if (serializable != null && serializable instanceof DoorLockGateway) {
			doorLockGateway = (DoorLockGateway) serializable;
		} else {
			finish();
			return;
		}

		initView();
		showDialogDelayed(null, getString(R.string.obtaining_door_lock_list));
		// The reply comes back through eventReturned under the method name appDoorLockInfoList,
		// which closes this progress dialog.
		AlvalixApi.appDoorLockInfoList(doorLockGateway.getGatewayId(), null, this);
	}

	private void initView() {
		doorlock_lv = findViewById(R.id.doorlock_lv);
		doorlock_lv.setOnItemClickListener(this);
		navigationBar = findViewById(R.id.navigationBar_2);
		String gatewayName = LockUtil.getGateyayName(context, doorLockGateway);
		navigationBar.setCenterText(gatewayName + getString(R.string.sub_devices));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 刷新列表
		doorLockInfos = DoorLockInfoDao.selDoorLockInfosByGatewayId(doorLockGateway.getGatewayId());
		refresh();
	}

	private void refresh() {
		// The adapter is created on the first call only; later calls hand it the current list
		// through setDataChanged.
		if (doorLockAdapter == null) {
			doorLockAdapter = new GatewayDoorLockAdapter(context, doorLockInfos);
			doorlock_lv.setAdapter(doorLockAdapter);
		} else {
			doorLockAdapter.setDataChanged(doorLockInfos);
		}
	}

	@Override
	public void eventReturned(BaseEvent baseEvent) {

		dismissDialog();

		if ("appDoorLockInfoList".equals(baseEvent.getMethod())) {
			if (baseEvent.getResult() == 0) {
				doorLockInfos = DoorLockInfoDao.selDoorLockInfosByGatewayId(doorLockGateway.getGatewayId());
				refresh();
			} else {
				ToastUtil.showToast(ErrorMessage
						.appDoorLockInfoList(baseEvent.getResult(), baseEvent.getErrorMessage()));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		// 选择一个锁，跳转到主Activity
		long lockId = doorLockInfos.get(position).getLockId();
		// The tapped position indexes doorLockInfos, the same list the adapter shows. Its lock id
		// is stored in LockIdCache before MainActivity starts, and this screen then finishes.
		LockIdCache.saveLockId(context, lockId);

		startActivity(new Intent(context, MainActivity.class));
		finish();
	}
}
