/*
 * Shows one user linked to a camera and lets the signed-in account either remove that user from
 * the camera or open the authority screen for them. onCreate reads the relation and camera key
 * from the launching Intent before initView fills the header, gender row and authority row from
 * that relation. When the relation's user id equals the signed-in id, the row reads as owner and
 * the delete button is hidden. Deleting sends an unfollow request, and eventReturned closes the
 * screen on result 0 or shows a toast with the error.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.UserInfoItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CameraUserRelation;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class YsCameraUserInfoActivity extends BaseActivity implements
		View.OnClickListener, EventDataListener {

	private UserInfoItem userInfoItem;
	
	private CommonItem gender_ci;
	
	private CommonItem deviceAuthority_ci;
	
	private View deleteYsCameraUser_btn;
	
	private CameraUserRelation cameraUserRelation;
	
	private String cameraKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ys_camera_user_info);
		// initView reads fields from cameraUserRelation without a null check, so both extras must
		// be in the launching Intent; YsCameraUserManageActivity supplies them.
		cameraUserRelation = (CameraUserRelation) getIntent().getSerializableExtra("cameraUserRelation");
		cameraKey = getIntent().getStringExtra("cameraKey");
		initView();
		initEvent();
	}

	private void initView() {
		userInfoItem = findViewById(R.id.userInfoItem);
		// Glide shows avatar_default until the user's photo has loaded.
		Glide.with(context)
				.load(cameraUserRelation.getUserPhoto())
				.placeholder(R.drawable.avatar_default)
				.into(userInfoItem.getUserInfoImageView());
		userInfoItem.setFirstText(UserInfoUtil.getUserName(context, cameraUserRelation));
		userInfoItem.setSecondText(cameraUserRelation.getPhoneNo());
		
		gender_ci = findViewById(R.id.gender_ci);
		gender_ci.setRightText(UserInfoUtil.getUserSex(context, cameraUserRelation.getUserSex()));
		gender_ci.setArrowGone();
		
		deviceAuthority_ci = findViewById(R.id.deviceAuthority_ci);
		
		deleteYsCameraUser_btn = findViewById(R.id.deleteYsCameraUser_btn);
		
		// Owner branch: with no click listener on the authority row and the button gone, onClick
		// can only ever receive clicks that concern a non-owner user.
		if (AlvalixApi.getUserId() == cameraUserRelation.getUserId()) {
			deleteYsCameraUser_btn.setVisibility(View.GONE);
			deviceAuthority_ci.setArrowGone();
			deviceAuthority_ci.getRightTextView().setText(R.string.owner);
		} else {
			// Only non-owner users get this listener, so the deviceAuthority_ci case in onClick
			// runs just for them.
			deviceAuthority_ci.setOnClickListener(this);
			deviceAuthority_ci.getRightTextView().setText(R.string.user);
		}
	}

	private void initEvent() {
		deleteYsCameraUser_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.deleteYsCameraUser_btn:
			// The progress dialog stays up until eventReturned calls dismissDialog.
			showDialogDelayed(null, getString(R.string.deleting));
			// appCameraNoFollow takes a list of user ids; here the list always holds exactly one
			// id.
			List<Integer> list = new ArrayList<>();
			list.add(cameraUserRelation.getUserId());
			AlvalixApi.appCameraNoFollow(cameraKey, list, this);
			break;
		case R.id.deviceAuthority_ci:
			Intent intent = new Intent(context, SelectCameraAuthorityActivity.class);
			intent.putExtra("cameraKey", cameraKey);
			intent.putExtra("userId", cameraUserRelation.getUserId());
			startActivity(intent);
			break;
		}
	}

	@Override
	public void eventReturned(BaseEvent event) {
		// The dialog is dismissed for every returned event, before the method name is checked.
		dismissDialog();
		if ("appCameraNoFollow".equals(event.getMethod())) {
			// A result of 0 counts as success; finishing returns to the user list, whose onResume
			// reloads it.
			if (event.getResult() == 0) {
				finish();
			} else {
				ToastUtil.showToast(ErrorMessage.appCameraNoFollow(event.getResult(), event.getErrorMessage()));
			}
		}
	}
}
