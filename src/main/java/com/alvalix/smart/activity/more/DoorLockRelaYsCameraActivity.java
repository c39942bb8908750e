/*
 * Lists the user's own cameras so that one can be linked to the lock passed in the intent.
 * initView finds the camera already linked to the lock. refresh builds the list with a blank first
 * entry and gives the adapter the linked key as the selection. A tap on a real camera sends the
 * link request, and eventReturned closes the page when the server accepts it.
 */
package com.alvalix.smart.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.DoorLockRelaYsCameraAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.enumration.RelatedType;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁联动摄像机
 */
public class DoorLockRelaYsCameraActivity extends BaseActivity implements AdapterView.OnItemClickListener, EventDataListener {

	private DoorLockInfo doorLockInfo;

	private ListView doorLockRelaYsCamera_lv;
	private DoorLockRelaYsCameraAdapter doorLockRelaYsCameraAdapter;
	private List<CameraInfo> cameraInfos = new ArrayList<CameraInfo>();
	/**
	 * Key of the camera now linked to this lock. It is null when there is no link or when the
	 * linked camera is not stored locally.
	 */
	private String relaCameraKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_door_lock_rela_ys_camera);
		doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("doorLockInfo");
		initView();
		initEvent();
		refresh();
	}

	private void initView() {
		doorLockRelaYsCamera_lv = findViewById(R.id.doorLockRelaYsCamera_lv);
		View commonEmpty_lv = findViewById(R.id.commonEmpty_lv);
		doorLockRelaYsCamera_lv.setEmptyView(commonEmpty_lv);
		// The linked device is found by the lock's des id and then matched to a stored camera by
		// its device key. If either lookup returns null, nothing is preselected.
		DoorLockBindedDevice doorLockBindedDevice = DoorLockBindedDeviceDao.selDoorLockBindedCameraByDesLockId(doorLockInfo.getDesLockId());
		if (doorLockBindedDevice != null) {
			CameraInfo cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(doorLockBindedDevice.getDeviceKey());
			if (cameraInfo != null) {
				relaCameraKey = cameraInfo.getCameraKey();
			}
		}
	}

	private void initEvent() {
		doorLockRelaYsCamera_lv.setOnItemClickListener(this);
	}

	private void refresh() {
		cameraInfos.clear();
		// A blank CameraInfo always sits at position 0, so the list is never empty and real
		// cameras start at position 1.
		CameraInfo cameraInfo = new CameraInfo();
		cameraInfos.add(cameraInfo);

		List<CameraInfo> cameraInfos2 = CameraInfoDao.selMyOwnerCameraInfos();
		if (cameraInfos2 != null && cameraInfos2.size() != 0) {
			cameraInfos.addAll(cameraInfos2);
		}
		// The adapter is built once around this list. Later calls refill the same list object and
		// only update the selected key.
		if (doorLockRelaYsCameraAdapter == null) {
			doorLockRelaYsCameraAdapter = new DoorLockRelaYsCameraAdapter(context, cameraInfos, relaCameraKey);
			doorLockRelaYsCamera_lv.setAdapter(doorLockRelaYsCameraAdapter);
		} else {
			doorLockRelaYsCameraAdapter.setSelected(relaCameraKey);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		// Position 0 is the blank entry and is ignored, as is any position past the end of the
		// list.
		if (i == 0 || i >= cameraInfos.size()) {
			return;
		}
		CameraInfo cameraInfo = (CameraInfo) doorLockRelaYsCameraAdapter.getItem(i);
		// The tapped camera is marked selected before the request is sent. The link uses the
		// RELATED type and the value 1 as given.
		doorLockRelaYsCameraAdapter.setSelected(cameraInfo.getCameraKey());
		showDialogDelayed(null, getString(R.string.relating));
		AlvalixApi.appCameraLockRela(cameraInfo.getCameraKey(), doorLockInfo.getDesLockId(), RelatedType.RELATED, 1, this);
		trackCustomKVEvent("门锁联动摄像机_发送命令");
	}

	@Override
	public void eventReturned(BaseEvent baseEvent) {
		// Dismissing the dialog and tracking the result happen for every reply, but only link
		// replies act: success closes the page and failure shows a message.
		dismissDialog();
		trackCustomKVEvent("门锁联动摄像机_结果", baseEvent.getResult());
		if ("appCameraLockRela".equals(baseEvent.getMethod())) {
			if (baseEvent.getResult() == 0) {
				finish();
			} else {
				ToastUtil.showToast(ErrorMessage.appCameraLockRela(baseEvent.getResult(), baseEvent.getErrorMessage()));
			}
		}
	}
}
