/*
 * Shows one family member's details and the door locks linked to them, and lets the current user
 * edit the member's remark, grant lock access or remove the member. The member record comes in
 * through the launching intent. Each onResume asks the server for the member's relation info, and
 * eventReturned handles both that reply and the delete reply. refresh rebuilds the remark row and
 * the lock list from the local DAO tables, both on every resume and after a successful server
 * reply. The remark, lock-list and authority screens are started from the click handlers.
 */
package com.alvalix.smart.activity.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.DoorLockUserRelaAdapter;
import com.alvalix.smart.bo.FamilyDoorLockUserRela;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ListViewUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.UserInfoItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.dao.FamilyUserRelationDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.event.AppRelationUserInfoEvent;
import com.talrilia.smart.event.BaseEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FamilyMemberInfoActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, EventDataListener, DialogFragmentButton.OnButtonClickListener {

	private FamilyUserRelation familyUserRelation;
	private UserInfoItem userInfoItem;
	private ListView doorLockUserRela_lv;
	private View headView;
	private CommonItem remark_ci;
	private CommonItem gender_ci;
	private View addDeviceAuthor_rl;
	private Button deleteFamilyMember_btn;
	private List<DoorLockInfo> myOwnerDoorLockInfos;
	private List<FamilyDoorLockUserRela> familyDoorLockUserRelas = new ArrayList<>();
	private List<DoorLockUserRela> doorLockUserRelas;
	private DoorLockUserRelaAdapter doorLockUserRelaAdapter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_member_info);

		// The member record is the serializable extra of the launching intent, and everything
		// below reads familyUserRelation, starting with its user id.
		Serializable extra = getIntent().getSerializableExtra("familyUserRelation");
		if (extra != null && extra instanceof FamilyUserRelation) {
			familyUserRelation = (FamilyUserRelation) extra;
		} else {
			finish();
			return;
		}

		// initDao must run before initView, because initView reads the size of
		// myOwnerDoorLockInfos to decide whether the add-authorization row is shown.
		initDao();
		initView();
		initEvent();
		// The progress dialog is dismissed in eventReturned, and on success refresh rereads the
		// local tables for this user.
		showDialogDelayed(null, getString(R.string.obtaining_family_member_details));
	}

	private void initDao() {
		myOwnerDoorLockInfos = LockUtil.getMyOwnerLocks();
	}

	private void initView() {
		userInfoItem = findViewById(R.id.userInfoItem);
		Glide.with(context).load(familyUserRelation.getUserPhoto()).placeholder(R.drawable.avatar_default).into(userInfoItem.getUserInfoImageView());
		userInfoItem.setFirstText(TextUtils.isEmpty(familyUserRelation.getUserName()) ? UserInfoUtil.getUserName(context, familyUserRelation) : familyUserRelation.getUserName());
		if (TextUtils.isEmpty(familyUserRelation.getEmail())) {
			userInfoItem.setSecondText(familyUserRelation.getPhoneNo());
		} else {
			userInfoItem.setSecondText(familyUserRelation.getEmail());
		}
		doorLockUserRela_lv = findViewById(R.id.doorLockUserRela_lv);
		headView = findViewById(R.id.headView);

		remark_ci = findViewById(R.id.remark_ci);
		gender_ci = findViewById(R.id.gender_ci);
		gender_ci.setRightText(UserInfoUtil.getUserSex(context, familyUserRelation.getUserSex()));
		gender_ci.setArrowGone();
		addDeviceAuthor_rl = findViewById(R.id.addDeviceAuthor_rl);

		// When the current user owns no locks, the row is made INVISIBLE, so it keeps its space
		// but is neither seen nor tapped.
		if (myOwnerDoorLockInfos.size() == 0) {
			addDeviceAuthor_rl.setVisibility(View.INVISIBLE);
		}

		deleteFamilyMember_btn = findViewById(R.id.deleteFamilyMember_btn);
	}

	private void initEvent() {
		doorLockUserRela_lv.setOnItemClickListener(this);
		remark_ci.setOnClickListener(this);
		addDeviceAuthor_rl.setOnClickListener(this);
		deleteFamilyMember_btn.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshing on every resume picks up changes made on the remark, lock-list and authority
		// screens started from here, since onActivityResult is not overridden; the server is asked
		// again for the roles granted there.
		refresh();
		AlvalixApi.appRelationUserInfo(familyUserRelation.getUserId(), this);
	}

	/**
	 * Wraps each of the member's lock relations with a flag telling whether the current user owns
	 * that lock, then reloads the member record itself so the remark row shows its stored value.
	 */
	private void refresh() {
		// The same list instance is handed to the adapter on first use, so it is cleared and
		// refilled in place rather than replaced.
		familyDoorLockUserRelas.clear();
		doorLockUserRelas = DoorLockUserRelaDao.selDoorLockUserRelaByUserId(familyUserRelation.getUserId());
		for (DoorLockUserRela doorLockUserRela : doorLockUserRelas) {
			FamilyDoorLockUserRela familyDoorLockUserRela = new FamilyDoorLockUserRela();
			familyDoorLockUserRela.setDoorLockUserRela(doorLockUserRela);
			familyDoorLockUserRela.setMyOwnerLock(LockUtil.isMyOwnerLock(doorLockUserRela.getLockId()));
			familyDoorLockUserRelas.add(familyDoorLockUserRela);
		}
		// The field is replaced by the stored row, so later clicks send the latest remark to
		// FamilyMemberNameActivity.
		familyUserRelation = FamilyUserRelationDao.selFamilyUserRelationByUserId(familyUserRelation.getUserId());
		remark_ci.setRightText(UserInfoUtil.getFamilyRem(context, familyUserRelation));
		// The adapter is created once and only fed new data on later refreshes.
		if (doorLockUserRelaAdapter == null) {
			doorLockUserRelaAdapter = new DoorLockUserRelaAdapter(context, familyDoorLockUserRelas);
			doorLockUserRela_lv.setAdapter(doorLockUserRelaAdapter);
		} else {
			doorLockUserRelaAdapter.setDataChanged(familyDoorLockUserRelas);
		}
		// This runs after every data change, so the list's height is recalculated from its current
		// rows together with headView.
		ListViewUtil.setListViewHeightBasedOnChildren(context, doorLockUserRela_lv, headView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.remark_ci:
				Intent nameIntent = new Intent(context, FamilyMemberNameActivity.class);
				nameIntent.putExtra("userId", familyUserRelation.getUserId());
				nameIntent.putExtra("familyRem", familyUserRelation.getFamilyRem());
				// Request code 0 is never read back, and the new remark appears through refresh in
				// onResume.
				startActivityForResult(nameIntent, 0);
				break;

			case R.id.addDeviceAuthor_rl:
				Intent intent1 = new Intent(context, AuthorDoorLockListActivity.class);
				intent1.putExtra("userId", familyUserRelation.getUserId());
				startActivity(intent1);
				break;

			case R.id.deleteFamilyMember_btn:
				DialogFragmentButton deleteFamilyMemberDialog = new DialogFragmentButton();
				deleteFamilyMemberDialog.setTitle(getString(R.string.delete_family_member));
				deleteFamilyMemberDialog.setContent(getString(R.string.delete_this_member_tip));
				deleteFamilyMemberDialog.setLeftButtonText(getString(R.string.cancel));
				deleteFamilyMemberDialog.setRightButtonText(getString(R.string.delete));
				deleteFamilyMemberDialog.setRightTextColor(getResources().getColor(R.color.red_1));
				deleteFamilyMemberDialog.setOnButtonClickListener(this);
				deleteFamilyMemberDialog.show(getSupportFragmentManager(), "");
				break;
		}
	}

	@Override
	public void onLeftButtonClick(View v) {

	}

	@Override
	public void onRightButtonClick(View v) {
		showDialogDelayed(null, getString(R.string.deleting));
		// A null remark is sent with DELETE, and when eventReturned sees success for
		// appModifyUserRelation the screen closes.
		AlvalixApi.appModifyUserRelation(familyUserRelation.getUserId(), null, ModifyType.DELETE, this);
	}

	@Override
	public void onCenterButtonClick(View v) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes familyDoorLockUserRelas directly, because no header view is added to
		// this ListView and positions therefore line up with the list.
		FamilyDoorLockUserRela familyDoorLockUserRela = familyDoorLockUserRelas.get(position);
		DoorLockUserRela doorLockUserRela = familyDoorLockUserRela.getDoorLockUserRela();
		// Only rows for locks the current user owns, and whose roleType is not 1, open
		// DeviceAuthorityActivity; other taps do nothing.
		if (familyDoorLockUserRela.isMyOwnerLock()) {
			if (doorLockUserRela.getRoleType() != 1) {
				Intent intent = new Intent(context, DeviceAuthorityActivity.class);
				intent.putExtra("doorLockUserRela", doorLockUserRela);
				intent.putExtra("userId", familyUserRelation.getUserId());
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	public void eventReturned(BaseEvent event) {
		dismissDialog();
		// Replies are told apart by method name, and both share the dialog dismissal above.
		if ("appRelationUserInfo".equals(event.getMethod())) {
			if (((AppRelationUserInfoEvent)event).getResult() == 0) {
				refresh();
			} else {
				ToastUtil.showToast(ErrorMessage.appRelationUserInfo(event.getResult(), event.getErrorMessage()));
			}
		} else if ("appModifyUserRelation".equals(event.getMethod())) {
			if (event.getResult() == 0) {
				finish();
			} else {
				ToastUtil.showToast(ErrorMessage.modifyFamilyMemberInfo(event.getResult(), event.getErrorMessage()));
			}
		}
	}
}
