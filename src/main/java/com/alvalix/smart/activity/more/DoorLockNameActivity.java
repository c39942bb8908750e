/*
 * Lets the user edit a lock's name and send it to the server, closing with RESULT_OK once the
 * server accepts it. onCreate reads the lock from the intent and closes at once if it is missing
 * or of another type, so initView and the click handler can rely on doorLockInfo being set. The
 * navigation bar's right button checks the text, shows a progress dialog and sends the request.
 * eventReturned dismisses the dialog and then either finishes or shows the error.
 */
package com.alvalix.smart.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.talrilia.smart.util.StringUtil;

import java.io.Serializable;

/**
 * 修改门锁名称
 */
public class DoorLockNameActivity extends BaseActivity implements NavigationBar.OnRightClickListener, EventDataListener {

	private NavigationBar navigationBar;
	private EditTextWithCompound name_et;

	private DoorLockInfo doorLockInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name);
		Serializable serializableExtra = getIntent().getSerializableExtra("doorLockInfo");
		if (serializableExtra != null && serializableExtra instanceof DoorLockInfo) {
			doorLockInfo = (DoorLockInfo) serializableExtra;
		} else {
			finish();
			return;
		}
		initView();
		initEvent();
	}

	private void initView() {
		navigationBar = findViewById(R.id.navigationBar_2);
		navigationBar.setCenterText(getString(R.string.device_name_lable));
		name_et = findViewById(R.id.name_et);
		// The current name is filled in with the cursor placed after its last character.
		if (!StringUtil.isEmpty(doorLockInfo.getLockName())) {
			name_et.setText(doorLockInfo.getLockName());
			name_et.setSelection(doorLockInfo.getLockName().length());
		}
	}

	private void initEvent() {
		navigationBar.setOnRightClickListener(this);
	}

	@Override
	public void onRightClick(View view) {
		// The text is trimmed first, so spaces alone count as empty and outer spaces don't count
		// toward the limit. A 20-character name passes and a 21-character name is refused.
		String name = name_et.getText().toString().trim();
		if (StringUtil.isEmpty(name)) {
			Toast.makeText(context, R.string.device_name_empty_error, Toast.LENGTH_SHORT).show();
			return;
		}
		if (name.length() > 20) {
			ToastUtil.show(getString(R.string.device_name_tip));
			return;
		}
		trackCustomKVEvent("修改门锁名称_发送命令");
		showDialogDelayed(null, getString(R.string.modifying));
		ModifyDoorLockInfo modifyDoorLockInfo = new ModifyDoorLockInfo();
		modifyDoorLockInfo.setLockName(name);
		AlvalixApi.appModifyDoorLockInfo(doorLockInfo.getLockId(), ModifyType.MODIFY, modifyDoorLockInfo, this);
	}

	@Override
	public void eventReturned(BaseEvent baseEvent) {
		trackCustomKVEvent("修改门锁名称_结果", baseEvent.getResult());
		dismissDialog();
		if (baseEvent.getResult() == 0) {
			// RESULT_OK tells the calling screen the name changed. On failure the page stays open
			// so the user can try again.
			setResult(RESULT_OK);
			finish();
		} else {
			ToastUtil.showToast(ErrorMessage.modifyDoorLockInfo(baseEvent.getResult(), baseEvent.getErrorMessage()));
		}
	}
}
