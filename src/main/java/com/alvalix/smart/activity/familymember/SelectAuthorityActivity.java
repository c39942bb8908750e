/*
 * Lets the current user choose the role another user gets on a door lock, then sends that grant to
 * the server. onCreate reads lockId, userId, pushId, roleType and the caller's name from the
 * Intent. initView then decides which role rows appear, and onCreate checks whether a camera is
 * bound to the lock. Clicking a row sets roleType to 1 or 2. The navigation bar's right button
 * either sends the request at once or first shows a confirmation dialog, and that dialog's confirm
 * button sends it. The server reply arrives in eventReturned, which closes the progress dialog and
 * then finishes, opens MainActivity or shows an error.
 */
package com.alvalix.smart.activity.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonSelectItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class SelectAuthorityActivity extends BaseActivity implements View.OnClickListener,
		DialogFragmentButton.OnButtonClickListener,NavigationBar.OnRightClickListener,EventDataListener {

	private NavigationBar navigationBar;

	private CommonSelectItem owner_csi;
	private CommonSelectItem user_csi;
	private CommonSelectItem observer_csi;
	private CommonSelectItem normalOwner_csi;

	/*****
	 * 默认设置授权成员为普通用户
	 */
	private int roleType = 2;
	/**
	 * Lock id from the Intent, or -1 when the extra is absent; it is used for the local DAO
	 * lookups and in the grant request.
	 */
	private long lockId;
	private int userId;

	/**
	 * Becomes the Bluetooth lock value only when the local record for lockId has that type;
	 * otherwise it stays -1.
	 */
	private int lockType = -1;

	/**
	 * Boxed from getLongExtra, so it holds -1 rather than null when the extra is absent; it is
	 * passed unchanged to every grant request.
	 */
	private Long pushId;

	/**
	 * True when the local store has a camera bound to this lock's desLockId. In that case the
	 * right button shows a camera-specific confirmation before sending, whatever the role.
	 */
	private boolean hasBindFlag;

	/**
	 * When this equals "UserPushActivity", a successful roleType 1 grant returns RESULT_OK to the
	 * caller instead of opening MainActivity.
	 */
	private String sourceActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_select_authority);
		lockId = getIntent().getLongExtra("lockId",-1);
		userId = getIntent().getIntExtra("userId",-1);
		pushId = getIntent().getLongExtra("pushId",-1);
		roleType = getIntent().getIntExtra("roleType", 2);

		sourceActivity = getIntent().getStringExtra("sourceActivity");

		initView();
		initEvent();

		hasBindFlag = false;
		// The camera lookup uses the desLockId of the locally stored lock record, not lockId
		// itself, and it runs after the views are set up.
		DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);

		if (doorLockInfo != null
				&& DoorLockBindedDeviceDao.selDoorLockBindedCameraByDesLockId(doorLockInfo.getDesLockId()) != null) {
			hasBindFlag = true;
		}
	}

	private void initView() {
		navigationBar = findViewById(R.id.navigationBar_2);

		owner_csi = findViewById(R.id.owner_csi);
		user_csi = findViewById(R.id.user_csi);
		observer_csi = findViewById(R.id.observer_csi);
		normalOwner_csi = findViewById(R.id.normalOwner_csi);

		DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);

		// Row visibility changes only for a Bluetooth lock where the current user has a relation
		// to it. In that case the user row is shown, and the owner row stays visible only when the
		// current user's own roleType is 1; values 4 and 2 hide it. Any other case keeps the
		// layout's default visibility.
		if (doorLockInfo != null && doorLockInfo.getLockType() == LockType.BLUE_TOOTH_LOCK.value()){
			lockType = LockType.BLUE_TOOTH_LOCK.value();

			DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId
                    (AlvalixApi.getUserId(),lockId);

			if (doorLockUserRela != null){
				if (doorLockUserRela.getRoleType() == 1){
					owner_csi.setVisibility(View.VISIBLE);
					user_csi.setVisibility(View.VISIBLE);
				}else if (doorLockUserRela.getRoleType() == 4){
					owner_csi.setVisibility(View.GONE);
					user_csi.setVisibility(View.VISIBLE);
				}else if (doorLockUserRela.getRoleType() == 2){
					owner_csi.setVisibility(View.GONE);
					user_csi.setVisibility(View.VISIBLE);
				}
			}
		}

		// The check mark starts on the owner row when roleType from the Intent is 1, otherwise on
		// the user row.
		if (roleType == 1) {
			owner_csi.setCommonSelectImgVisible();
			user_csi.setCommonSelectImgInVisible();
		} else {
			owner_csi.setCommonSelectImgInVisible();
			user_csi.setCommonSelectImgVisible();
		}
		observer_csi.setCommonSelectImgInVisible();
		normalOwner_csi.setCommonSelectImgInVisible();
	}

	private void initEvent() {
		navigationBar.setOnRightClickListener(this);

		owner_csi.setOnClickListener(this);
		user_csi.setOnClickListener(this);
		observer_csi.setOnClickListener(this);
		normalOwner_csi.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Exactly one row is checked after each click. The user, observer and normalOwner rows all
		// set roleType to 2, so only the owner row yields a different value, 1.
		switch (v.getId()) {
			case R.id.owner_csi:
				roleType = 1;
				owner_csi.setCommonSelectImgVisible();

				user_csi.setCommonSelectImgInVisible();
				observer_csi.setCommonSelectImgInVisible();
				normalOwner_csi.setCommonSelectImgInVisible();
			break;
			case R.id.user_csi:
			case R.id.observer_csi:
			case R.id.normalOwner_csi:
				roleType = 2;
				owner_csi.setCommonSelectImgInVisible();
				user_csi.setCommonSelectImgVisible();

				observer_csi.setCommonSelectImgInVisible();
				normalOwner_csi.setCommonSelectImgInVisible();
			break;
		}
	}

	@Override
	public void onRightClick(View v) {
		// roleType 1 always asks for confirmation, with wording chosen by hasBindFlag. roleType 2
		// asks only when a camera is bound. For example, roleType 2 with no bound camera skips the
		// dialog and calls appAuditDoorLockUserRela straight away.
		if (roleType == 1) {
			DialogFragmentButton auditLockOwner = new DialogFragmentButton();
			auditLockOwner.setTitle(getString(R.string.warm_tip));

			if (hasBindFlag){
				auditLockOwner.setContent(getString(R.string.audit_lock_with_camera_owner_tip));
			}else{
				auditLockOwner.setContent(getString(R.string.audit_lock_owner_tip));
			}

			auditLockOwner.setLeftButtonText(getString(R.string.cancel));
			auditLockOwner.setOnButtonClickListener(this);
			// The dialog reports back to this activity, so its confirm button leads to
			// onRightButtonClick and its cancel button to the empty onLeftButtonClick.
			auditLockOwner.show(getSupportFragmentManager(), "");
		} else {
			if (hasBindFlag){
				DialogFragmentButton auditLockOwner = new DialogFragmentButton();
				auditLockOwner.setTitle(getString(R.string.warm_tip));
				auditLockOwner.setContent(getString(R.string.audit_lock_with_camera_user_tip));
				auditLockOwner.setLeftButtonText(getString(R.string.cancel));
				auditLockOwner.setOnButtonClickListener(this);
				auditLockOwner.show(getSupportFragmentManager(), "");
			}else{
				trackCustomKVEvent("添加锁用户_发送命令");
				// The progress dialog stays up until eventReturned dismisses it when the server
				// answers.
				showDialogDelayed(null, getString(R.string.authoring));
				// 发送授权请求给服务器
				AlvalixApi.appAuditDoorLockUserRela(userId, lockId, roleType, null, pushId, null, this);
			}
		}
	}

	/*****
	 * 弹出框确定按钮点击回调
	 */

	@Override
	public void onRightButtonClick(View view) {
		// Both branches send the same request, because the literal 1 equals roleType in the first
		// branch; the dialog only holds the send back until the user confirms.
		trackCustomKVEvent("添加锁用户_发送命令");
		// 选择管理员
		if (roleType == 1) {
			// 发送授权请求给服务器
			showDialogDelayed(null, getString(R.string.authoring));
			AlvalixApi.appAuditDoorLockUserRela(userId, lockId, 1, null, pushId, null, this);
		} else {
			// 发送授权请求给服务器
			showDialogDelayed(null, getString(R.string.authoring));
			AlvalixApi.appAuditDoorLockUserRela(userId, lockId, roleType, null, pushId, null, this);
		}
	}

	@Override
	public void onCenterButtonClick(View view) {

	}

	@Override
	public void onLeftButtonClick(View view) {

	}

	@Override
	public void eventReturned(BaseEvent baseEvent) {
		dismissDialog();

		trackCustomKVEvent("添加锁用户_结果", baseEvent.getResult());

		// Result 0 is success. For roleType 1 the screen finishes with RESULT_OK only when
		// launched from UserPushActivity; otherwise it starts MainActivity without finishing
		// itself. Every other role finishes with RESULT_OK. Non-zero results are turned into text
		// by ErrorMessage.doorLockAuthor.
		if (baseEvent.getResult() == 0) {

			Toast.makeText(context, R.string.operation_success, Toast.LENGTH_SHORT).show();
			// 锁管理员
			if (roleType == 1) {
				// 从推送页面过来的，不再跳转到主页
				if (StringUtil.isEqual(sourceActivity, "UserPushActivity")) {
					setResult(RESULT_OK);
					finish();
				} else {
					startActivity(new Intent(context, MainActivity.class));
				}
			} else {
				setResult(RESULT_OK);
				finish();
			}
		} else {
			ToastUtil.showToast(ErrorMessage.doorLockAuthor(baseEvent.getResult(), baseEvent.getErrorMessage()));
		}
	}
}
