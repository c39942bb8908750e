/*
 * Shows one lock member's profile: avatar, name, email or phone, remark, gender and role. It also
 * offers editing the remark, changing the role, setting device actions and removing the member.
 * The member arrives as a serialized DoorLockUserInfo extra. initView fills the screen and decides
 * which controls are active by comparing the member with the logged-in user, the lock type and the
 * viewer's relation role. onResume re-reads the member from the local DAO so changes saved by the
 * remark and authority screens show up. Deleting goes through a confirmation dialog whose right
 * button calls the server; eventReturned closes the screen on success or shows the mapped error.
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.familymember.FamilyMemberNameActivity;
import com.alvalix.smart.activity.familymember.SelectAuthorityActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.RoleTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.UserInfoItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

import java.io.Serializable;

public class LockUserInfoActivity extends BaseActivity implements View.OnClickListener, EventDataListener, DialogFragmentButton.OnButtonClickListener {


 private UserInfoItem userInfoItem;//前面的一堆都封装在一个item里面啊
 private CommonItem remark_ci;
 private CommonItem gender_ci;
 private CommonItem deviceAuthority_ci;
 private View deleteFamilyMember_btn;
 private CommonItem deviceActionSet_ci;

 private DoorLockUserInfo doorLockUserInfo;
 /**
  * The viewer's relation to the lock. In the non-Bluetooth branch of initView, a null value is
  * treated like role type 1 and allows role editing.
  */
 private DoorLockUserRela mDoorLockUserRela;
 /**
  * The "lockType" extra, -1 when absent; only a value equal to LockType.BLUE_TOOTH_LOCK.value()
  * selects the Bluetooth branch in initView.
  */
 private int lockType;

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_lock_user_info);
  lockType = getIntent().getIntExtra("lockType", -1);
  Serializable doorLockUserInfoSer = getIntent().getSerializableExtra("doorLockUserInfo");
  // instanceof is already false for null. Any missing or wrongly typed extra calls finish.
  if (doorLockUserInfoSer != null && doorLockUserInfoSer instanceof DoorLockUserInfo) {
   doorLockUserInfo = ((DoorLockUserInfo) doorLockUserInfoSer);
  } else {
   finish();
   return;
  }
  Serializable doorLockUserRelaSer = getIntent().getSerializableExtra("doorLockUserRela");
  if (doorLockUserRelaSer != null && doorLockUserRelaSer instanceof DoorLockUserRela) {
   mDoorLockUserRela = (DoorLockUserRela) doorLockUserRelaSer;
  }
  initView();
  initEvent();

 }


 private void initView() {
  userInfoItem = findViewById(R.id.userInfoItem);
  // Glide loads the photo asynchronously and shows the default avatar until the load completes.
  Glide.with(context).load(doorLockUserInfo.getUserPhoto()).placeholder(R.drawable.avatar_default).into(userInfoItem.getUserInfoImageView());


  userInfoItem.setFirstText(UserInfoUtil.getUserName(context, doorLockUserInfo));
  // The email is preferred; the phone number is shown only when the email is null or empty.
  if (TextUtils.isEmpty(doorLockUserInfo.getEmail()))
   userInfoItem.setSecondText(doorLockUserInfo.getPhoneNo());
  else
   userInfoItem.setSecondText(doorLockUserInfo.getEmail());
  remark_ci = findViewById(R.id.remark_ci);
  // The remark row is hidden when the remark is empty, but onResume still sets its text.
  if (StringUtil.isEmpty(doorLockUserInfo.getFamilyRem())) {
   remark_ci.setVisibility(View.GONE);
  } else {
   remark_ci.setRightText(doorLockUserInfo.getFamilyRem());
  }
  gender_ci = findViewById(R.id.gender_ci);
  gender_ci.setRightText(UserInfoUtil.getUserSex(context, doorLockUserInfo.getUserSex()));
  gender_ci.setArrowGone();
  deviceAuthority_ci = findViewById(R.id.deviceAuthority_ci);
  deleteFamilyMember_btn = findViewById(R.id.deleteFamilyMember_btn);
  deviceActionSet_ci = findViewById(R.id.deviceActionSet_ci);

  // Bluetooth lock: the viewer's own entry hides the delete button and the device-action row and
  // disables the role arrow, while any other member's role can be tapped. Other locks: the own
  // entry loses delete and the role arrow. Another member is editable only when the viewer has
  // role type 1 or no relation. The device-action row is always hidden.
  if (lockType == LockType.BLUE_TOOTH_LOCK.value()) {
   if (AlvalixApi.getUserId() == doorLockUserInfo.getUserId()) {
    deleteFamilyMember_btn.setVisibility(View.GONE);
    deviceAuthority_ci.setArrowGone();
    deviceActionSet_ci.setVisibility(View.GONE);
   } else {
    deviceAuthority_ci.setOnClickListener(this);
   }
  } else {
   if (AlvalixApi.getUserId() == doorLockUserInfo.getUserId()) {
    deleteFamilyMember_btn.setVisibility(View.GONE);
    deviceAuthority_ci.setArrowGone();
   } else {
    if (mDoorLockUserRela == null || mDoorLockUserRela.getRoleType() == 1) {
     deviceAuthority_ci.setOnClickListener(this);
    } else {
     deleteFamilyMember_btn.setVisibility(View.GONE);
     deviceAuthority_ci.setArrowGone();
    }
   }
   deviceActionSet_ci.setVisibility(View.GONE);
  }
 }


 private void initEvent() {
  remark_ci.setOnClickListener(this);
  // Listeners are attached even to rows hidden above; hidden views receive no taps.
  deviceActionSet_ci.setOnClickListener(this);
  deleteFamilyMember_btn.setOnClickListener(this);
 }


 @Override
 protected void onResume() {
  super.onResume();
  // Re-reads the member by the lock id and user id of the entry already shown, so edits saved by
  // the child screens are picked up each time this screen returns.
  doorLockUserInfo = DoorLockUserInfoDao.selDoorLockUserInfoByLockIdAndUserId(doorLockUserInfo.getLockId(), doorLockUserInfo.getUserId());
  remark_ci.setRightText(doorLockUserInfo.getFamilyRem());
  // RoleTypeUtil writes the role label into the authority row's right text view.
  RoleTypeUtil.setRoleType(deviceAuthority_ci.getRightTextView(), doorLockUserInfo.getRoleType());
 }


 @Override
 public void onClick(View v) {
  switch (v.getId()) {
   case R.id.remark_ci:
    Intent intent = new Intent(context, FamilyMemberNameActivity.class);
    intent.putExtra("userId", doorLockUserInfo.getUserId());
    intent.putExtra("familyRem", doorLockUserInfo.getFamilyRem());
    // Both edit screens use request code 0; there is no onActivityResult override, and the refresh
    // happens in onResume.
    startActivityForResult(intent, 0);
    break;
   case R.id.deviceAuthority_ci:
    Intent intent1 = new Intent(context, SelectAuthorityActivity.class);
    intent1.putExtra("lockId", doorLockUserInfo.getLockId());
    intent1.putExtra("userId", doorLockUserInfo.getUserId());
    intent1.putExtra("roleType", doorLockUserInfo.getRoleType());
    startActivityForResult(intent1, 0);
    break;
   case R.id.deviceActionSet_ci:
    Intent intent2 = new Intent(context, DeviceActionSetActivity.class);
    intent2.putExtra("lockId", doorLockUserInfo.getLockId());
    intent2.putExtra("userId", doorLockUserInfo.getUserId());
    startActivity(intent2);
    break;
   case R.id.deleteFamilyMember_btn:
    final DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
    dialogFragmentButton.setTitle(getString(R.string.delete));
    dialogFragmentButton.setContent(getString(R.string.delete_this_member_tip));
    dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
    dialogFragmentButton.setRightButtonText(getString(R.string.delete));
    // The red right-button text marks the delete as destructive.
    dialogFragmentButton.setRightTextColor(getResources().getColor(R.color.red_1));
    // This activity handles the dialog buttons, and only the right button acts: it starts the
    // delete.
    dialogFragmentButton.setOnButtonClickListener(this);
    dialogFragmentButton.show(getSupportFragmentManager(), "");

    break;
  }
 }


 @Override
 public void eventReturned(BaseEvent event) {
  dismissDialog();
  // The method string must match the name the API reports for the delete call; other events only
  // dismiss the dialog.
  if ("appDellDoorLockUser".equals(event.getMethod())) {
   if (event.getResult() == 0) {
    finish();
   } else {
    ToastUtil.showToast(ErrorMessage.delDoorLockUser(event.getResult(), event.getErrorMessage()));
   }
  }
 }

 @Override
 public void onRightButtonClick(View v) {
  // The progress dialog is dismissed in eventReturned when the server answers.
  showDialogDelayed(null, getString(R.string.deleting));
  AlvalixApi.appDellDoorLockUser(doorLockUserInfo.getUserId(), doorLockUserInfo.getLockId(), LockUserInfoActivity.this);
 }

 @Override
 public void onCenterButtonClick(View v) {

 }

 @Override
 public void onLeftButtonClick(View view) {
 }
}
