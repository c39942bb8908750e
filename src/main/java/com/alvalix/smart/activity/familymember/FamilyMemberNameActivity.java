/*
 * Edits a family member's remark. The field is prefilled with the current remark passed by the
 * caller, and the navigation bar's right action sends the text to the server as a MODIFY of the
 * user relation. On success the screen returns RESULT_OK and closes.
 */
package com.alvalix.smart.activity.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class FamilyMemberNameActivity extends BaseActivity implements NavigationBar.OnRightClickListener, EventDataListener {
	
	private NavigationBar navigationBar;
	private EditTextWithCompound name_et;
	private int userId;
	private String familyRem;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name);

		Intent intent = getIntent();
		// -1 is used when no userId extra is supplied, and it is sent to the server as is.
		userId = intent.getIntExtra("userId", -1);
		familyRem = intent.getStringExtra("familyRem");

		initView();
		initEvent();
	}

	private void initView() {
		navigationBar = findViewById(R.id.navigationBar_2);
		navigationBar.setCenterText(getString(R.string.remark));
		name_et = findViewById(R.id.name_et);
		if (!StringUtil.isEmpty(familyRem)) {
			name_et.setText(familyRem);
			// Places the cursor after the prefilled text.
			name_et.setSelection(familyRem.length());
		}
	}

	private void initEvent() {
		navigationBar.setOnRightClickListener(this);
	}

	@Override
	public void onRightClick(View v) {
		String nickname = name_et.getText().toString();
		// Empty input is rejected before any request, so this screen can change a remark but never
		// clear it.
		if (StringUtil.isEmpty(nickname)) {
			Toast.makeText(context, R.string.remark_empty, Toast.LENGTH_SHORT).show();
		} else {
			showDialogDelayed(null, getString(R.string.modifying));
			AlvalixApi.appModifyUserRelation(userId, nickname, ModifyType.MODIFY, this);
		}
	}

	@Override
	public void eventReturned(BaseEvent event) {
		dismissDialog();
		// Any returned event is treated as the answer to the modify request, because this screen
		// sends only that one call.
		if (event.getResult() == 0) {
			setResult(RESULT_OK);
			finish();
		} else {
			Toast.makeText(context, R.string.modify_remark_failed, Toast.LENGTH_SHORT).show();
		}
	}
	
}
