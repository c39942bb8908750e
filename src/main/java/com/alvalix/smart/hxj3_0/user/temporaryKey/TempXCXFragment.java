/*
 * Shows the temporary keys of one lock, read from WeChatTempAuthDao by the desLockId that comes
 * from the HomePageDoorLockInfo argument. On every resume it first shows the stored rows and then
 * asks AlvalixApi for the key list. When that request reports back, the fragment reads the DAO
 * again, so the adapter is only ever filled from the local store and never from the event. A tap
 * opens the detail screen, and a long press confirms and sends a delete whose result comes back
 * through eventReturned and starts another refresh. The host context must implement
 * FragmentCallback.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.XCXKeyAdapter;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 小程序临时提钥匙列表
 */
public class TempXCXFragment extends Fragment implements EventDataListener {

    /**
     * Bundle key that newInstance writes the serialized HomePageDoorLockInfo under and onCreate
     * reads it back from.
     */
    public static final String PAGE_DOOR_LOOK_INFO = "homePageDoorLookInfo";
    /**
     * Set in onAttach and cleared in onDetach; it is the Context for the detail Intent and is cast
     * to BaseActivity to show and dismiss the loading dialog.
     */
    private Context mContext;

    /**
     * Has no methods; onAttach uses it only to reject a host context that does not implement it.
     */
    public interface FragmentCallback {

    }

    private FragmentCallback mListener;

    private HomePageDoorLockInfo selectedHomePageDoorLockInfo;
    private RecyclerView mRecyclerView;
    private LinearLayout addButton;
    private String desLockId;
    private int lockId;

    /**
     * The list that the item click and long-click handlers index by adapter position; setDatas
     * replaces this reference and hands the same object to the adapter, so positions and rows stay
     * in step.
     */
    private List<WeChatTempAuth> weChatTempAuths = new ArrayList<>();

    private XCXKeyAdapter tempKeyAdapter;
    private DoorLockInfo doorLockInfo;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Replaces the list with the rows stored for desLockId. The getActivity check makes a network
     * callback that arrives after the fragment has left its activity do nothing. tempKeyAdapter
     * must already exist, which holds because onResume runs after onViewCreated has called
     * initAdapter.
     */
    private void setDatas() {
        if (getActivity() != null) {
            weChatTempAuths = WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(desLockId);
            tempKeyAdapter.setNewData(weChatTempAuths);
        }

    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment TempXCXFragment.
     */
    public static TempXCXFragment newInstance(HomePageDoorLockInfo homePageDoorLockInfo) {
        TempXCXFragment fragment = new TempXCXFragment();
        Bundle args = new Bundle();
        // The whole lock info object is put into the arguments, so it comes back when the system
        // recreates the fragment.
        args.putSerializable(PAGE_DOOR_LOOK_INFO, homePageDoorLockInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments or a null info, desLockId stays null, lockId stays 0 and doorLockInfo
        // stays null, so the add button ignores clicks.
        if (getArguments() != null) {
            selectedHomePageDoorLockInfo = (HomePageDoorLockInfo) getArguments().getSerializable(PAGE_DOOR_LOOK_INFO);

            if (selectedHomePageDoorLockInfo != null) {
                this.desLockId = selectedHomePageDoorLockInfo.getDoorLockInfo().getDesLockId();
                // getLockId is cast to int because that is the type put into the Intent extras
                // below.
                this.lockId = (int) selectedHomePageDoorLockInfo.getDoorLockInfo().getLockId();
                doorLockInfo = selectedHomePageDoorLockInfo.getDoorLockInfo();
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_temp_xcx_key, container, false);
        mRecyclerView = view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        addButton = view.findViewById(R.id.add_temp_key);
        swipeRefresh = view.findViewById(R.id.swipe_refresh);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored rows are shown at once so the list is not blank while the request started by
        // initDataList is pending.
        setDatas();
        initDataList(); //获取最新的临时钥匙列表
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initAdapter();
        // Pull-to-refresh goes through the same request, and its callback turns the spinner off.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initDataList();
            }
        });
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (doorLockInfo != null) {
                    Intent intent = new Intent(getContext(), AddWeChatTemAuthActivity.class);
                    // Extra key strings are used exactly as written here, together with the fixed
                    // authType value "auth_wechat".
                    intent.putExtra("loclId", lockId);
                    intent.putExtra("desLockId", desLockId);
                    intent.putExtra("authType", "auth_wechat");
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        if (context instanceof FragmentCallback) {
            this.mListener = (FragmentCallback) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement FragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mListener = null;
        this.mContext = null;
    }

    /**
     * 从服务器获取钥匙列表并保存本地
     */
    private void initDataList() {
        // The listener is a separate anonymous object and not this fragment, so the list result is
        // handled here and never reaches eventReturned. It reacts only to events whose method is
        // "appMiniProgramTempKeyList".
        AlvalixApi.appMiniProgramTempKeyList(desLockId, "", new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent e) {
                if ("appMiniProgramTempKeyList".equals(e.getMethod())) {
                    // The spinner is turned off even when the request came from onResume rather
                    // than a pull, and the list is then read again from the DAO.
                    swipeRefresh.setRefreshing(false);
                    setDatas(); //重新从本地获取列表
                }
            }
        });
    }

    /**
     * 视面逻辑
     */
    private void initAdapter() {
        // The adapter starts with the current list, which is empty from the field initializer
        // until setDatas runs.
        tempKeyAdapter = new XCXKeyAdapter(R.layout.item_expandable_lv1, weChatTempAuths);

        tempKeyAdapter.setOnItemClickListener((adapter, view, position) -> {
            intentTheTempKey(weChatTempAuths.get(position));
        });

        tempKeyAdapter.setOnItemLongClickListener((adapter, view, position) -> {
            // A confirmation dialog in which only the right-hand delete button does anything; the
            // left and centre handlers are empty.
            DialogFragmentButton dialogFragment = new DialogFragmentButton();
            dialogFragment.setTitle(getString(R.string.confirm_to_delete));
            dialogFragment.setLeftButtonText(getString(R.string.cancel));
            dialogFragment.setRightButtonText(getString(R.string.delete));
            dialogFragment.setRightTextColor(R.color.red_1);
            dialogFragment.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onLeftButtonClick(View view) {
                }

                @Override
                public void onCenterButtonClick(View view) {
                }

                @Override
                public void onRightButtonClick(View view) {
                    delTheTempKey(weChatTempAuths.get(position));
                }
            });
            dialogFragment.show(getActivity().getSupportFragmentManager(), "");
            // Returns true to mark the long press as handled.
            return true;
        });
        mRecyclerView.setAdapter(tempKeyAdapter);
        // The empty layout is inflated against the RecyclerView's parent and is shown while the
        // list has no rows.
        tempKeyAdapter.setEmptyView(R.layout.empty_view_temp_key, (ViewGroup) mRecyclerView.getParent());
    }

    /**
     * 查看选中的临时钥匙
     *
     * @param selectedWeChatTempAuth
     */
    private void intentTheTempKey(WeChatTempAuth selectedWeChatTempAuth) {
        // The record is identified to the detail screen by its desShareId, and this fragment's
        // lockId is sent with it.
        Intent intent = new Intent(mContext, TemAuthXCXDetailActivity.class);
        intent.putExtra("desShareId", selectedWeChatTempAuth.getDesShareId());
        intent.putExtra("lockId", this.lockId);
        startActivity(intent);
    }

    /**
     * 删除选中的临时钥匙
     *
     * @param selectedWeChatTempAuth 删除的对象
     */
    private void delTheTempKey(WeChatTempAuth selectedWeChatTempAuth) {
        ((BaseActivity) mContext).showDialogNow(null, getString(R.string.data_loading));
        // Passes this fragment as the listener, so the delete result arrives in eventReturned,
        // which also dismisses the dialog shown just above.
        AlvalixApi.appMiniProgramTempKeyDel(selectedWeChatTempAuth.getDesShareId(), this);
    }

    /**
     * Ignores events that arrive after the fragment has been detached. Otherwise it dismisses the
     * loading dialog for every event before checking the method name. It then
     * handles both "appUpdateLockKey" and "appMiniProgramTempKeyDel" results; any other method
     * only closes the dialog.
     */
    @Override
    public void eventReturned(BaseEvent e) {
        if (mContext == null) {
            return;
        }
        ((BaseActivity) mContext).dismissDialog();
        //修改密码
        if (TextUtils.equals("appUpdateLockKey", e.getMethod())) {
            // A result of 0 fetches the list again; any other code shows the text that
            // ErrorMessage.bleLockTempPsw builds from the code and message.
            if (e.getResult() == 0) {
                //重新拉取临时授权密码
                initDataList();
            } else {
                ToastUtil.showToast(ErrorMessage.bleLockTempPsw(e.getResult(), e.getErrorMessage()));
            }
            //删除
        } else if (TextUtils.equals("appMiniProgramTempKeyDel", e.getMethod())) {
            // Results 0 and 500002 both lead to a fresh list fetch; every other code shows the
            // ErrorMessage text and leaves the list as it is.
            if (e.getResult() == 0 || e.getResult() == 500002) {
                initDataList();
            } else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKeyDel(e.getResult(), e.getErrorMessage()));
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
