/*
 * Shows the temporary passwords stored for one lock and lets the user add or delete them. The list
 * always comes from the local TempKeyAuthDao table. A server fetch only triggers a reload of that
 * table once it answers. A long press confirms deletion, then offers a remote or Bluetooth route
 * depending on the lock type. Both routes report the deletion with appUpdateLockKey, and the
 * result returns to eventReturned(BaseEvent), which refreshes the list on success. The key being
 * deleted is kept in the tempKeyAuth field between the dialog and the asynchronous callbacks.
 */
package com.alvalix.smart.hxj3_0.user.temporaryKey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.DynameicKeyAdapter;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.DelRemoteTempPswEvent;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.TempKeyAuthDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时动态密码管理fragment
 *
 **/
public class TempDynamicPwdFragment extends Fragment implements BleEventDataListener, EventDataListener {

	/**
	 * Argument key under which newInstance stores the serialized HomePageDoorLockInfo that
	 * onCreate reads back.
	 */
	public static final String PAGE_DOOR_LOOK_INFO = "homePageDoorLookInfo";

	private static final String TAG = "TempDynamicPwdFragment";

	/**
	 * Set in onAttach, which throws unless the host implements FragmentCallback, and cleared in
	 * onDetach.
	 */
	private FragmentCallback mListener;

	private RecyclerView mRecyclerView;
	private Context mContext;
	/**
	 * desLockId is passed on to the detail and one-time password screens. lockId, cast to int in
	 * onCreate, keys both the local query and the server list request.
	 */
	private String desLockId;
	private int lockId;
	private SwipeRefreshLayout swipeRefresh;

	private HomePageDoorLockInfo selectedHomePageDoorLockInfo;
	/**
	 * The same list object is handed to the adapter, and the click handlers index into it by
	 * adapter position. setDatas therefore replaces both this field and the adapter data together.
	 */
	private List<TempKeyAuth> tempKeyAuths = new ArrayList<>();
	private DynameicKeyAdapter tempKeyAdapter;
	private LinearLayout addButton;
	private LinearLayout addButtonOne;
	private DoorLockInfo doorLockInfo;



	/** 当前操作的临时密码对象*/

	private TempKeyAuth tempKeyAuth;

	/**
	 * Creates the fragment with the selected lock packed into its arguments, so the lock survives
	 * re-creation of the fragment.
	 */
	public static TempDynamicPwdFragment newInstance(HomePageDoorLockInfo  selectedHomePageDoorLockInfo) {
		TempDynamicPwdFragment fragment = new TempDynamicPwdFragment();
		Bundle args = new Bundle();
		args.putSerializable(PAGE_DOOR_LOOK_INFO, selectedHomePageDoorLockInfo);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments or lock info, lockId stays 0, desLockId and doorLockInfo stay null,
		// and onViewCreated stops after building the adapter.
		if (getArguments() != null) {
			selectedHomePageDoorLockInfo = (HomePageDoorLockInfo) getArguments().getSerializable(PAGE_DOOR_LOOK_INFO);
			if (selectedHomePageDoorLockInfo != null){
				desLockId = selectedHomePageDoorLockInfo.getDoorLockInfo().getDesLockId();
				lockId = (int) selectedHomePageDoorLockInfo.getDoorLockInfo().getLockId();
				doorLockInfo = selectedHomePageDoorLockInfo.getDoorLockInfo();
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_temp_dynamic_key, container, false);
		
		mRecyclerView = view.findViewById(R.id.rv);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));

		addButton = view.findViewById(R.id.add_temp_key);
		addButtonOne = view.findViewById(R.id.add_temp_key_one);
		swipeRefresh = view.findViewById(R.id.swipe_refresh);
		return view;
	}

	/**
	 * Shows the locally stored keys at once, then asks the server, whose answer rereads the local
	 * table. It relies on onViewCreated having already created tempKeyAdapter.
	 */
	@Override
	public void onResume() {
		super.onResume();
		//更新本地数据
		setDatas();
		//更新服务端数据
		initDataList();
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs before the null check so the adapter always exists, because setDatas in onResume
		// uses it even when there is no lock info.
		initAdapter();
		if(doorLockInfo == null){
			return;
		}
		// 根据离线密码版本隐藏不支持的入口：255隐藏一次性密码，2隐藏倒计时密码

		if (doorLockInfo.getOfflinePasswordVer() == 255){
			// An offline password version of 255 hides the one-time password entry.
			addButtonOne.setVisibility(View.GONE);
		}else {
			// Version 2 hides the other add entry. Any other version keeps both entries, subject
			// to the config bit below.
			if(doorLockInfo.getOfflinePasswordVer() == 2){
				addButton.setVisibility(View.GONE);
			}
		}

		// 锁返回是否支持临时密码
		int lockConfig = (doorLockInfo.getLockConfig() >> 1) & 0x01;

		// The bit tested is bit 1 of lockConfig. For example, 6 (binary 110) gives (6>>1)&1 = 1
		// and keeps the entries, while 4 (binary 100) gives 0 and hides both, overriding the
		// version rules above.
		if (lockConfig != 1)
		{
			addButtonOne.setVisibility(View.GONE);
			addButton.setVisibility(View.GONE);
		}

		addButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if(doorLockInfo != null){
					// Passes the lock id exactly as getLockId() returns it. The one-time screen
					// below receives the int field instead.
					Intent intent = new Intent(getContext(), HxjAddOffLineTempAuthActivity.class);
					intent.putExtra("desLockId", doorLockInfo.getDesLockId());
					intent.putExtra("lockId", doorLockInfo.getLockId());
					startActivity(intent);
				}
			}
		});
		addButtonOne.setOnClickListener(view1 -> {
			Intent intent = new Intent(getContext(), OneTimePswActivity.class);
			intent.putExtra("lockId", lockId);
			intent.putExtra("desLockId", desLockId);
			startActivity(intent);
		});
		// Pull-to-refresh reruns the server fetch, and the spinner is stopped in that request's
		// callback.
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				initDataList();
			}
		});
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext=context;
		// Fails fast when the host is not a FragmentCallback.
		if (context instanceof FragmentCallback) {
			mListener = (FragmentCallback) context;
		} else {
			throw new RuntimeException(context.toString()
			+ " must implement FragmentCallback");
		}

	}


	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
		mContext=null;
	}

	private void setDatas() {
		// Skips the reload when the fragment has no activity. Otherwise it swaps in the freshly
		// queried list so click positions match what is shown.
		if(getActivity() != null){
			tempKeyAuths = TempKeyAuthDao.selTemKeyAuthByLockId(lockId + "");
			tempKeyAdapter.setNewData(tempKeyAuths);
		}

	}

	private void initDataList() {
		// The callback reads nothing from the event except its method name. It stops the refresh
		// spinner and reloads from the local table, so the list shows whatever the table holds
		// afterwards.
		AlvalixApi.appLockTempKeyList(lockId, "", new EventDataListener() {

			@Override
			public void eventReturned(BaseEvent baseEvent) {
				if("appLockTempKeyList".equals(baseEvent.getMethod())){
					swipeRefresh.setRefreshing(false);
					setDatas();
				}
			}
		});
	}

	/**
	 * 初始化adapter
	 */
	private void initAdapter() {
		//设置adapter
		tempKeyAdapter = new DynameicKeyAdapter(R.layout.item_expandable_lv1, tempKeyAuths);
		// A tap opens the detail screen for the key at that position in tempKeyAuths.
		tempKeyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				intentTheTempKey(tempKeyAuths.get(position));
			}
		});
		// A long press asks for confirmation, and only the right-hand delete button starts
		// deletion. Returning true consumes the gesture so no tap follows.
		tempKeyAdapter.setOnItemLongClickListener((adapter, view, position) -> {
			DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
			dialogFragmentButton.setTitle(getString(R.string.confirm_to_delete));
			dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
			dialogFragmentButton.setRightButtonText(getString(R.string.delete));
			dialogFragmentButton.setRightTextColor(R.color.red_1);
			dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
				@Override
				public void onLeftButtonClick(View view) {

				}

				@Override
				public void onCenterButtonClick(View view) {

				}

				@Override
				public void onRightButtonClick(View view) {
					delTheTempKey(tempKeyAuths.get(position));
				}
			});
			dialogFragmentButton.show(getActivity().getSupportFragmentManager(),"");
			return true;
		});
		// Attached after the listeners are set, then given an empty view laid out in the
		// RecyclerView's parent.
		mRecyclerView.setAdapter(tempKeyAdapter);
		//设置空视图
		tempKeyAdapter.setEmptyView(R.layout.empty_view_temp_key, (ViewGroup) mRecyclerView.getParent());
	}

	/**
	 * 打开编辑动态密码
	 * @param tempKeyAuth
	 */
	private void intentTheTempKey(TempKeyAuth tempKeyAuth) {
		// The detail screen receives only the key id and the lock's desLockId.
		Intent intent = new Intent(mContext, TemAuthPSWDetailActivity.class);
		intent.putExtra("keyId", tempKeyAuth.getKeyId());
		intent.putExtra("desLockId", desLockId);
		startActivity(intent);
	}

	/**
	 * 删除临时动态密码
	 * @param tempKeyAuth
	 */
	private void delTheTempKey(TempKeyAuth tempKeyAuth) {
		// Looks the lock up by the key's own lockId. tempKeyAuth is remembered only when the lock
		// is found, because every later deletion step reads that field.
		DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(tempKeyAuth.getLockId());
		if(doorLockInfo != null){
			this.tempKeyAuth = tempKeyAuth;
			showDeletePermissonDialog(doorLockInfo);
		}else{
			ToastUtil.showToast("doorLockInfo is null");
			return;
		}
	}

	@Override
	public void eventReturned(BleBaseEvent bleBaseEvent) {
		// A result of 0 means the lock removed the password. The server is then told to delete the
		// key with isLocal 1, the same report the Bluetooth path sends, and its answer arrives in
		// eventReturned(BaseEvent).
		if (bleBaseEvent instanceof DelRemoteTempPswEvent) {
			DelRemoteTempPswEvent event = (DelRemoteTempPswEvent) bleBaseEvent;
			if(event.getResult() == 0){
				UpDateLockKeyParam upDateLockKeyParam = new UpDateLockKeyParam.Builder()
						.setModifyType(3)
						.setKeyId(tempKeyAuth.getKeyId())
						.setIsLocal(1)
						.build();
				AlvalixApi.appUpdateLockKey(upDateLockKeyParam,this);
			}else {
				((BaseActivity) mContext).dismissDialog();
				ToastUtil.show(BleErrorMessage.getBleCommonToast(mContext, bleBaseEvent));
			}
		}
	}

	@Override
	public void eventReturned(BaseEvent baseEvent) {
		if (mContext != null) {
			((BaseActivity) mContext).dismissDialog();
		}
		// The loading dialog has already been closed for every server answer. A successful key
		// update refreshes the list, and a failure shows the server's error.
		if (TextUtils.equals("appUpdateLockKey", baseEvent.getMethod())) {
			if (baseEvent.getResult() == 0){
				initDataList();
			}else{
				ToastUtil.showToast(ErrorMessage.bleLockTempPsw(baseEvent.getResult(), baseEvent.getErrorMessage()));
			}
		}else if(TextUtils.equals("appMiniProgramTempKeyDel", baseEvent.getMethod())){
			// For appMiniProgramTempKeyDel, result 500002 is treated the same as 0.
			if (baseEvent.getResult()==0||baseEvent.getResult()==500002){
				initDataList();
			}else{
				ToastUtil.showToast(ErrorMessage.appMiniProgramTempKeyDel(baseEvent.getResult(), baseEvent.getErrorMessage()));
			}
		}
	}

	private void showDeletePermissonDialog(DoorLockInfo tempDoorlockInfo) {

		String cancelStr = getString(R.string.delete_key);
		String content = getString(R.string.delete_key_tip);
		List<String> tipsList = new ArrayList<>();
		// The lock type decides the dialog text and the options. The Bluetooth option is always
		// added last. For the Wi-Fi, gateway and NB types, the remote option sits at position 0
		// and Bluetooth at position 1. A plain HXJ01 lock gets only the Bluetooth option.
		switch (LockTypeUtil.getHXJ01LockType(doorLockInfo)){
			case "HXJ01_WIFI":
				content = getString(R.string.remote_delete_key_tips, "Wi-Fi");
				tipsList.add(LockTypeUtil.getHXJ01LockTypeStr(getContext(),doorLockInfo,2));
				break;
			case "HXJ01_GW":
				tipsList.add(LockTypeUtil.getHXJ01LockTypeStr(getContext(),doorLockInfo,2));
				break;
			case "HXJ01_NB":
				content = getString(R.string.delete_key_nb_tip);
				tipsList.add(LockTypeUtil.getHXJ01LockTypeStr(getContext(),doorLockInfo,2));
				break;
			default:

				break;
		}
		tipsList.add(getString(R.string.delete_by_ble));
		ViewUtil.showDialog(getActivity(), tipsList, new SelectDialog.SelectDialogListener() {
			@Override
			public void onItemClick(int position) {
				// Maps the tapped position back to a route. Plain HXJ01 always uses Bluetooth, and
				// an unmatched type does nothing.
				switch (LockTypeUtil.getHXJ01LockType(doorLockInfo)){
					case "HXJ01":
						delTempKeyBle(tempDoorlockInfo);
						break;
					case "HXJ01_WIFI":
					case "HXJ01_GW":
					case "HXJ01_NB":
						if (position == 0){
							doDelKeyRemoteMethod();
						}else{
							delTempKeyBle(tempDoorlockInfo);
						}
						break;
					default:

						break;
				}
			}
		}, cancelStr, content).setItemColor(R.color.red_1, R.color.red_1);
	}
	/**
	 * 删除密码
	 */
	private void delTempKeyBle(DoorLockInfo doorLockInfo) {
		((BaseActivity)mContext).showBleLoading(doorLockInfo.getLockId(), doorLockInfo.getBleActiveTimes(), "");
		// The password to remove comes from tempKeyAuth, which delTheTempKey set before the dialog
		// opened.
		DelLockKeyAction action = new DelLockKeyAction();
		action.setDeleteMode(2);
		action.setCardNumOrPsw(tempKeyAuth.getPassword());
		action.setDeleteKeyType(2);

		// The delete command is sent only after AuthManager supplies an auth action. An auth
		// failure closes the Bluetooth loading dialog and shows the message.
		AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
			@Override
			public void onAuth(BlinkyAuthAction blinkyAuthAction) {
				action.setBaseAuthAction(blinkyAuthAction);
				HxjImplBleManage.getInstance(getContext()).delLockKey(action, new FunCallback() {
					@Override
					public void onResponse(Response response) {
						((BaseActivity)mContext).dismissDialog();
						// Only after the lock confirms is the server told, with isLocal 1. The
						// list refresh then comes from eventReturned(BaseEvent).
						if (response.isSuccessful()){
							UpDateLockKeyParam upDateLockKeyParam = new UpDateLockKeyParam.Builder()
									.setModifyType(3)
									.setKeyId(tempKeyAuth.getKeyId())
									.setIsLocal(1)
									.build();
							AlvalixApi.appUpdateLockKey(upDateLockKeyParam,TempDynamicPwdFragment.this);

						}else{
							ToastUtil.show(getString(R.string.app_del_password_faild));
						}
					}

					@Override
					public void onFailure(Throwable re) {
						((BaseActivity)mContext).dismissDialog();
						ToastUtil.show(re.getMessage());
					}
				});
			}

			@Override
			public void onAuthFail(String message,int i) {
				((BaseActivity)mContext).dismissDialog();
				ToastUtil.show(message);
			}
		});
	}
	/**
	 * Deletes through the server rather than the lock, marking the update with isLocal 2.
	 */
	private void doDelKeyRemoteMethod() {
		// The loading dialog is shown only while attached. It is closed again in
		// eventReturned(BaseEvent).
		if(mContext != null){
			((BaseActivity)mContext).showDialogDelayed(null, getString(R.string.data_loading));
		}
		UpDateLockKeyParam upDateLockKeyParam = new UpDateLockKeyParam.Builder()
				.setModifyType(3)
				.setKeyId(tempKeyAuth.getKeyId())
				.setIsLocal(2)
				.build();
		// Bluetooth is disconnected first, and the server update is sent whether or not the
		// disconnect succeeds.
		HxjImplBleManage.getInstance(getContext()).disConnectBle(new FunCallback() {
			@Override
			public void onResponse(Response response) {
				AlvalixApi.appUpdateLockKey(upDateLockKeyParam,TempDynamicPwdFragment.this);
			}

			@Override
			public void onFailure(Throwable throwable) {
				AlvalixApi.appUpdateLockKey(upDateLockKeyParam,TempDynamicPwdFragment.this);
			}
		});
	}

	/**
	 * The interface has no methods. It serves only as the type the host is checked against in
	 * onAttach.
	 */
	public interface FragmentCallback {
	}

}
