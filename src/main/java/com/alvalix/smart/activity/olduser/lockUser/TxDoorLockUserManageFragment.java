/*
 * Shows the app members of one door lock, opens a member's details on tap, and lets a user whose
 * relation has role type 1 add members. onCreate takes the lock id and type from the serialized
 * lock info. onCreateView binds the views, loads the current user's relation, shows a loading
 * dialog and requests the member list. When that request reports success, eventReturned re-reads
 * the lock's users from the local DAO into the adapter. onResume and onActivityResult also reload
 * the list. The host must implement FragmentCallback and be a BaseActivity, because the loading
 * dialog calls cast to it.
 */
package com.alvalix.smart.activity.olduser.lockUser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.more.LockUserInfoActivity;
import com.alvalix.smart.adapter.DoorLockUserAdapter;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.FragmentDoorlockUserManageBinding;
import com.alvalix.smart.hxj3_0.ui.appuser.TxAddAppUserActivity;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockUserInfoDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 门锁用户管理
 */
public class TxDoorLockUserManageFragment extends Fragment implements
        AdapterView.OnItemClickListener, View.OnClickListener, EventDataListener {
    /**
     * Bundle key under which newInstance stores the lock info and onCreate reads it back, so both
     * sides must use this same constant.
     */
    private static final String PAGE_DOOR_LOOK_INFO = "";
    private HomePageDoorLockInfo selectedHomePageDoorLockInfo;
    /**
     * 门锁
     */
    private DoorLockInfo doorLockInfo;
    /**
     * The current user's relation to this lock, loaded in initDao. Its role type controls the add
     * row, and it is passed to the member detail screen.
     */
    private DoorLockUserRela mDoorLockUserRela;

    private List<DeviceAction> deviceActions = new ArrayList<>();
    /**
     * 门锁 id
     */
    private long lockId;
    /**
     * Copied from the lock info in onCreate and forwarded to the member detail screen. It stays 0
     * when no lock info was supplied.
     */
    private int lockType;
    ListView doorLockUserLv;
    /**
     * Backing list shared with the adapter. refresh replaces this reference, so onItemClick's
     * position lookup uses the same list the adapter was last given.
     */
    private List<DoorLockUserInfo> doorLockUserInfos = new ArrayList<>();
    private DoorLockUserAdapter doorLockUserAdapter;
    LinearLayout addDoorLockUserLl;

    private FragmentCallback mListener;

    public TxDoorLockUserManageFragment() {
        // Required empty public constructor
    }

    /**
     * @param homePageDoorLockInfo 门锁信息
     * @return A new instance of fragment TxDoorLockUserManageFragment.
     */
    public static TxDoorLockUserManageFragment newInstance(HomePageDoorLockInfo homePageDoorLockInfo) {
        TxDoorLockUserManageFragment fragment = new TxDoorLockUserManageFragment();
        Bundle args = new Bundle();
        args.putSerializable(PAGE_DOOR_LOOK_INFO, homePageDoorLockInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // lockId and lockType keep their default 0 if the argument or its lock info is
            // missing.
            selectedHomePageDoorLockInfo = (HomePageDoorLockInfo) getArguments().
                    getSerializable(PAGE_DOOR_LOOK_INFO);
            if (selectedHomePageDoorLockInfo != null) {
                doorLockInfo = selectedHomePageDoorLockInfo.getDoorLockInfo();
            }
            if (doorLockInfo != null) {
                lockId = doorLockInfo.getLockId();
                lockType = doorLockInfo.getLockType();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                Bundle savedInstanceState) {
        FragmentDoorlockUserManageBinding binding = FragmentDoorlockUserManageBinding
                .inflate(getLayoutInflater());
        doorLockUserLv = binding.doorLockUserLv;
        addDoorLockUserLl = binding.addDoorLockUserLl;
        doorLockUserLv.setOnItemClickListener(this);
        addDoorLockUserLl.setOnClickListener(this);
        // initDao must run after addDoorLockUserLl is assigned above, because it may change that
        // view's visibility.
        initDao();
        doorLockUserAdapter = new DoorLockUserAdapter(getContext(), doorLockUserInfos);
        doorLockUserLv.setAdapter(doorLockUserAdapter);
        ((BaseActivity) getActivity()).showDialogDelayed(null,
                getString(R.string.obtaining_lock_member_list));
        // The loading dialog shown above is dismissed in eventReturned when this call reports
        // back, whatever its result.
        AlvalixApi.appLockMemberList(lockId, this);
        // Inflate the layout for this fragment
        return binding.getRoot();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement FragmentCallback fails at once with a
        // RuntimeException.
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
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addDoorLockUser_ll:
                Intent intent = new Intent(getActivity(), TxAddAppUserActivity.class);
                intent.putExtra("lockId", lockId);
                // onActivityResult reloads the member list for any request and result code, so the
                // add screen needs to return no particular result.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LockUserInfoActivity.class);
        // The position indexes the field list, which matches the adapter's data as long as refresh
        // updates both together.
        intent.putExtra("doorLockUserInfo", doorLockUserInfos.get(position));
        intent.putExtra("doorLockUserRela", mDoorLockUserRela);
        intent.putExtra("lockType", lockType);
        startActivityForResult(intent, 0);
    }

    public interface FragmentCallback {
    }

    private void initDao() {
        deviceActions = DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(lockId,
                UserIdCache.getUserId());
        mDoorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(
                AlvalixApi.getUserId(), lockId);
        if (mDoorLockUserRela != null) {
            // Only a relation with role type 1 reveals the add member row. With no relation, or
            // with any other role, the row keeps its layout visibility.
            if (mDoorLockUserRela.getRoleType() == 1) {
                addDoorLockUserLl.setVisibility(View.VISIBLE);
            }
        }
    }

    private void refresh() {
        // Reads the lock's users from the local DAO, not the network. It is called on resume and
        // after a successful member list call.
        List<DoorLockUserInfo> selDoorLockUserInfos = DoorLockUserInfoDao
                .selDoorLockUserInfosByLockId(lockId);
        doorLockUserInfos = selDoorLockUserInfos;
        if (doorLockUserAdapter != null) {
            doorLockUserAdapter.setDataChanged(selDoorLockUserInfos);
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Events may arrive after the fragment is detached. With no activity there is no dialog to
        // dismiss, so the event is dropped.
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).dismissDialog();
        // Result 0 means success. Any other code is turned into a user message by ErrorMessage,
        // together with the server's error text.
        if ("appLockMemberList".equals(baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                refresh();
            } else {
                ToastUtil.showToast(ErrorMessage.lockMemberList(baseEvent.getResult(),
                        baseEvent.getErrorMessage()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the locally stored members at once, before any fresh server reply arrives.
        refresh();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ((BaseActivity) getActivity()).showDialogDelayed(null,
                getString(R.string.obtaining_lock_member_list));
        AlvalixApi.appLockMemberList(lockId, this);
    }
}
