/*
 * Lists the members of one door lock and lets the current user add members or open a member's
 * detail screen. onCreate reads the lock id and lock type from the intent, wires the list and the
 * add row, and uses the local relation record to decide whether the add row is shown. It then
 * shows a progress dialog and asks the server for the member list. When eventReturned reports
 * success for that request, refresh reloads the members from the local DAO into the adapter.
 * onResume does the same, so changes made on child screens appear when the user comes back.
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.DoorLockUserAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.List;

public class DoorLockUserManageActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,EventDataListener{

 private ListView doorLockUser_lv;
 private long lockId;
 private View addDoorLockUser_ll;
 private List<DoorLockUserInfo> doorLockUserInfos ;
 private DoorLockUserAdapter doorLockUserAdapter;
 private DoorLockUserRela mDoorLockUserRela;
 private List<DeviceAction> deviceActions ;
 /**
  * Stays -1 when the intent has no "lockType" extra; it is only compared with LockType values and
  * passed on to the detail screen.
  */
 private int lockType = -1;
 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  setContentView(R.layout.activity_doorlock_user_manage);
  // Defaults to -1 when the extra is missing; the value goes unchanged to the DAO queries and the
  // server request.
  lockId = getIntent().getLongExtra("lockId",-1);
  lockType = getIntent().getIntExtra("lockType",-1);
  initView();
  initEvent();
  initDao();
  // The dialog is dismissed in eventReturned, whether the request succeeds or fails.
  showDialogDelayed(null,getString(R.string.obtaining_lock_member_list));
  AlvalixApi.appLockMemberList(lockId,this);
 }


 private void initView(){
  doorLockUser_lv = findViewById(R.id.doorLockUser_lv);
  addDoorLockUser_ll = findViewById(R.id.addDoorLockUser_ll);


 }

 private void initEvent(){
  doorLockUser_lv.setOnItemClickListener(this);
  addDoorLockUser_ll.setOnClickListener(this);
 }

 private void initDao(){

  deviceActions = DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(lockId, UserIdCache.getUserId());
  mDoorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), lockId);

  // The add row is made visible only when the current user's relation has role type 1, on either
  // lock type; with no relation record it keeps the visibility set in the layout.
  if(mDoorLockUserRela != null){
   if(lockType ==  LockType.BLUE_TOOTH_LOCK.value()){
    if(mDoorLockUserRela.getRoleType() == 1){
     addDoorLockUser_ll.setVisibility(View.VISIBLE);
    }
   }else{

    if(mDoorLockUserRela.getRoleType() == 1){
     addDoorLockUser_ll.setVisibility(View.VISIBLE);
    }
   }
  }

 }

 @Override
 protected void onResume() {
  super.onResume();
  refresh();
 }

 private void refresh(){
  doorLockUserInfos = DoorLockUserInfoDao.selDoorLockUserInfosByLockId(lockId);
  // The adapter is created once, on the first refresh; later refreshes hand it the new list so the
  // ListView keeps the same adapter.
  if(doorLockUserAdapter == null){
   doorLockUserAdapter = new DoorLockUserAdapter(context,doorLockUserInfos);
   doorLockUser_lv.setAdapter(doorLockUserAdapter);
  }else{
   doorLockUserAdapter.setDataChanged(doorLockUserInfos);
  }
 }

 @Override
 public void onClick(View v) {
  switch (v.getId()){
   case R.id.addDoorLockUser_ll:
    Intent intent = new Intent(context,SelectFamilyMemberActivity.class);
    intent.putExtra("lockId",lockId);
    startActivity(intent);
    break;
  }
 }



 @Override
 public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

  Intent intent = new Intent(context, LockUserInfoActivity.class);
  // position indexes doorLockUserInfos, the list the last refresh gave the adapter, so the tapped
  // row and the passed member match.
  intent.putExtra("doorLockUserInfo",doorLockUserInfos.get(position));
  intent.putExtra("doorLockUserRela",mDoorLockUserRela);
  intent.putExtra("lockType",lockType);
  // There is no onActivityResult override here; the list is reloaded in onResume instead.
  startActivityForResult(intent,0);
 }


 @Override
 public void eventReturned(BaseEvent event) {
  dismissDialog();
  // Events for other methods only dismiss the dialog.
  if ("appLockMemberList".equals(event.getMethod())) {
   if(event.getResult() == 0){
    refresh();
   }else{
    ToastUtil.showToast(ErrorMessage.lockMemberList(event.getResult(),event.getErrorMessage()));
   }

  }
 }
}
