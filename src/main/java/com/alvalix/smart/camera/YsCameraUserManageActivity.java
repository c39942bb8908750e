/*
 * Lists the users bound to one camera, identified by the cameraKey extra. Each onResume first
 * shows the rows stored locally through CameraUserRelationDao, then asks the server with
 * appCameraUserList. When that event comes back with result 0, refresh reads the DAO again so the
 * list shows what the store now holds. Tapping a row opens YsCameraUserInfoActivity with that
 * relation; the add row opens AddCameraUserActivity.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.YsCameraUserAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.ui.appuser.AddCameraUserActivity;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraUserRelation;
import com.talrilia.smart.dao.CameraUserRelationDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.List;

public class YsCameraUserManageActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener {
	/**
	 * onItemClick indexes this list by position, so it must match what the adapter shows; refresh
	 * replaces both together.
	 */
	private List<CameraUserRelation> cameraUserRelations;
	private String cameraKey;

	private ListView ysCameraUser_lv;

	private View addYsCameraUser_ll;

	private YsCameraUserAdapter ysCameraUserAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ys_camera_user_manage);
		cameraKey = getIntent().getStringExtra("cameraKey");
		initView();
		initEvent();
	}

	private void initView() {
		ysCameraUser_lv = findViewById(R.id.ysCameraUser_lv);
		View emptyView = findViewById(R.id.commonEmpty_lv);
		// ListView shows the empty view whenever the adapter reports zero rows.
		ysCameraUser_lv.setEmptyView(emptyView);

		addYsCameraUser_ll = findViewById(R.id.addYsCameraUser_ll);
	}

	private void initEvent() {
		ysCameraUser_lv.setOnItemClickListener(this);
		addYsCameraUser_ll.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
		// Because this runs in onResume, changes made on the info or add screens are reloaded when
		// the user comes back.
		AlvalixApi.appCameraUserList(cameraKey, this);
	}

	private void refresh() {
		cameraUserRelations = CameraUserRelationDao
				.selCameraUserRelationsByCameraKey(cameraKey);
		// The adapter is built once; later refreshes hand the new list to it through
		// setDataChanged instead of replacing it.
		if (ysCameraUserAdapter == null) {
			ysCameraUserAdapter = new YsCameraUserAdapter(context,
					cameraUserRelations);
			ysCameraUser_lv.setAdapter(ysCameraUserAdapter);
		} else {
			ysCameraUserAdapter.setDataChanged(cameraUserRelations);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addYsCameraUser_ll:
			Intent intent = new Intent(this, AddCameraUserActivity.class);
			intent.putExtra("cameraKey", cameraKey);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void eventReturned(BaseEvent event) {
		dismissDialog();
		if ("appCameraUserList".equals(event.getMethod())) {
			if (event.getResult() == 0) {
				refresh();
			} else {
				// On a nonzero result the list keeps the locally stored rows already shown by
				// onResume.
				ToastUtil.showToast(ErrorMessage.appCameraUserList(
						event.getResult(), event.getErrorMessage()));
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(context, YsCameraUserInfoActivity.class);
		// The relation travels as a Serializable extra and YsCameraUserInfoActivity reads it back
		// with getSerializableExtra.
		intent.putExtra("cameraUserRelation", cameraUserRelations.get(position));
		intent.putExtra("cameraKey", cameraKey);
		startActivity(intent);
	}
}
