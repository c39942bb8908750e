/*
 * Lists the temporary passwords of one lock in two expandable groups, BLE passwords and WeChat
 * mini program authorizations, and lets the user add, open or delete them. On each resume it shows
 * what the local DAOs hold for desLockId, then requests both lists from the server and redraws
 * when either reply arrives. Adding checks the temporary password permission and picks a screen
 * from the lock's use type and config bit. Deleting a BLE entry authenticates with the lock, sends
 * the delete over Bluetooth and then removes the server record, while a WeChat entry is removed by
 * a server call alone. The host must implement FragmentCallback and be a BaseActivity, which shows
 * and dismisses the loading dialogs.
 */
package com.alvalix.smart.activity.olduser.tempKey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.bluetooth.AuthTempPswActivity;
import com.alvalix.smart.activity.bluetooth.AuthTempPswEntryActivity;
import com.alvalix.smart.activity.bluetooth.BlueToothTempPswInfoActivity;
import com.alvalix.smart.activity.bluetooth.BusinessAuthWechatActivity;
import com.alvalix.smart.activity.bluetooth.WechatTempPswInfoActivity;
import com.alvalix.smart.adapter.ExpandableTempKeyAdapter;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.TempKeyGroupInfo;
import com.alvalix.smart.data.TempKeyInfo;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.DeviceActionUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.core.DESTool;
import com.talrilia.smart.dao.BlueToothTempPswDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.dao.WeChatTempAuthDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * 临时密码
 */
public class OldTempKeyFragment extends Fragment implements EventDataListener {
    /**
     * Bundle key shared by newInstance and onCreate for the serialized lock info.
     */
    public static final String PAGE_DOOR_LOOK_INFO = "homePageDoorLookInfo";
    /**
     * Key passed to DESTool to decrypt a stored BLE temporary password before it is sent to the
     * lock for deletion.
     */
    private static final String DESKey = ServerInfoDao.DESKeyStr;
    RecyclerView mRecyclerView;
    private Context mContext;

    private HomePageDoorLockInfo selectedHomePageDoorLockInfo;

    private List<MultiItemEntity> mTempKeyInfos;
    ExpandableTempKeyAdapter tempKeyAdapter;
    private LinearLayout addButton;
    /**
     * Set by delTheTempKey and read later inside the BLE callback to get the server-side temp id.
     * A new delete started before that callback returns replaces it.
     */
    private BlueToothTempPsw blueToothTempPsw;
    /**
     * Identifies the lock in every DAO query and API call of this fragment. It is set in onCreate
     * from the argument's lock info.
     */
    private String desLockId;
    List<BlueToothTempPsw> blueToothTempPsws = new ArrayList<>();
    List<WeChatTempAuth> weChatTempAuths = new ArrayList<>();
    private FragmentCallback mListener;

    /**
     * Listener for the two list requests. Each reply, whatever its result, reloads both lists from
     * the local DAOs. Unlike eventReturned, it does not dismiss any dialog.
     */
    private EventDataListener eventDataListener = new EventDataListener() {
        @Override
        public void eventReturned(BaseEvent baseEvent) {
            // mContext is cleared in onDetach, so replies that arrive after detach are ignored.
            if (mContext == null) {
                return;
            }
            if ("appBluetoothDoorLockTemporaryPasswordList".equals(baseEvent.getMethod())) {
                setDatas();
            } else if ("appMiniProgramTempKeyList".equals(baseEvent.getMethod())) {
                setDatas();
            }
        }
    };

    /**
     * Rebuilds the grouped list from the local BLE and WeChat stores for desLockId, gives it to
     * the adapter and expands every group. Before initAdapter has run, only the fields are
     * updated.
     */
    private void setDatas() {
        blueToothTempPsws = BlueToothTempPswDao.selBlueToothTempPswsByDesLockId(desLockId);
        weChatTempAuths = WeChatTempAuthDao.selWeChatTempAuthsByDesLockId(desLockId);
        mTempKeyInfos = generateData(blueToothTempPsws, weChatTempAuths);
        if (tempKeyAdapter != null) {
            tempKeyAdapter.setNewData(mTempKeyInfos);
            tempKeyAdapter.expandAll();
        }
    }

    public OldTempKeyFragment() {
        // Required empty public constructor
    }

    /**
     * @param homePageDoorLockInfo 门锁信息
     * @return A new instance of fragment OldTempKeyFragment.
     */
    public static OldTempKeyFragment newInstance(HomePageDoorLockInfo homePageDoorLockInfo) {
        OldTempKeyFragment fragment = new OldTempKeyFragment();
        Bundle args = new Bundle();
        args.putSerializable(PAGE_DOOR_LOOK_INFO, homePageDoorLockInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            selectedHomePageDoorLockInfo = (HomePageDoorLockInfo) getArguments().getSerializable(PAGE_DOOR_LOOK_INFO);
            if (selectedHomePageDoorLockInfo != null){
                // desLockId stays null when there is no argument or no home page info.
                desLockId = selectedHomePageDoorLockInfo.getDoorLockInfo().getDesLockId();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_temp_key, container, false);
        mRecyclerView = view.findViewById(R.id.rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        addButton = view.findViewById(R.id.add_temp_key);
        TextView btnTv = view.findViewById(R.id.btn_text);
        btnTv.setText(R.string.add_auth);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initAdapter needs mRecyclerView from onCreateView. It runs before onResume, so the
        // adapter already exists when setDatas first runs.
        initAdapter();
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断是否有临时密码的权限
                boolean hasActionType = DeviceActionUtil.hasActionType(
                        selectedHomePageDoorLockInfo.getDeviceActions(), 1);
                // The check looks for action type 1 in the lock's device actions. If it is absent,
                // only a toast is shown.
                if (hasActionType){
                    DoorLockInfo doorLockInfo = selectedHomePageDoorLockInfo.getDoorLockInfo();
                    if (doorLockInfo == null){
                        return;
                    }
                    // Two tests choose the screen: use type 1 versus any other, and whether
                    // lockConfig has bit 0x800 set. For example, 0x0801 & 0x800 gives 0x800 and
                    // opens the BLE entry screen, while 0x0401 & 0x800 gives 0 and opens a WeChat
                    // screen.
                    if(1 != doorLockInfo.getUseType() ){
                        if ((doorLockInfo.getLockConfig() & 0x800) == 0x800){
                            //BLE临时密码
                            Intent intent = new Intent(mContext, AuthTempPswEntryActivity.class);
                            intent.putExtra("desLockId",desLockId);
                            startActivity(intent);
                        }else {
                            //微信临时密码
                            Intent intent = new Intent(mContext, AuthTempPswActivity.class);
                            intent.putExtra("desLockId",desLockId);
                            intent.putExtra("authType", "auth_wechat");
                            startActivity(intent);
                        }
                    }else {
                        if ((doorLockInfo.getLockConfig() & 0x800) == 0x800){
                            //BLE临时密码
                            Intent intent = new Intent(mContext, AuthTempPswEntryActivity.class);
                            intent.putExtra("desLockId",desLockId);
                            // With use type 1, the BLE entry screen gets isBusinessLock set, and
                            // the WeChat case opens BusinessAuthWechatActivity instead of
                            // AuthTempPswActivity.
                            intent.putExtra("isBusinessLock",true);
                            startActivity(intent);
                        }else {
                            //微信临时密码
                            Intent intent = new Intent(mContext, BusinessAuthWechatActivity.class);
                            intent.putExtra("desLockId",desLockId);
                            startActivity(intent);
                        }

                    }
                }else {
                    ToastUtil.showToast(R.string.ninhai_bujubei_shezhi_linshimima_quanxian);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        initDataList();
    }

    public interface FragmentCallback {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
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
        mContext = null;
    }

    /**
     * 刷新数据
     */
    private void initDataList() {
        // Shows the local data at once, then asks the server for both lists. Each reply calls
        // setDatas again through eventDataListener.
        setDatas();
        //读取蓝牙临时密码
        AlvalixApi.appBluetoothDoorLockTemporaryPasswordList(desLockId, eventDataListener);
        //读取微信锁临时密码
        AlvalixApi.appMiniProgramTempKeyList(desLockId, "", eventDataListener);
    }

    private void initAdapter() {
        // Both lists are still the initial empty ones here, so the adapter starts empty and shows
        // the empty view until setDatas supplies data.
        mTempKeyInfos = generateData(blueToothTempPsws, weChatTempAuths);
        tempKeyAdapter = new ExpandableTempKeyAdapter(mTempKeyInfos, new ExpandableTempKeyAdapter.MyItemClickListener() {

            @Override
            public void onClick(TempKeyInfo tempKeyInfo) {
                intentTheTempKey(tempKeyInfo);
            }

            @Override
            public void onLongClick(TempKeyInfo keyInfo) {
                // A long press asks for confirmation. Only the right-hand delete button acts; the
                // other two do nothing.
                DialogFragmentButton button = new DialogFragmentButton();
                button.setTitle(getString(R.string.confirm_to_delete));
                button.setLeftButtonText(getString(R.string.cancel));
                button.setRightButtonText(getString(R.string.delete));
                button.setRightTextColor(R.color.red_1);
                button.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onRightButtonClick(View view) {
                        delTheTempKey(keyInfo);
                    }

                    @Override
                    public void onCenterButtonClick(View view) {

                    }

                    @Override
                    public void onLeftButtonClick(View view) {

                    }
                });
                button.show(getActivity().getSupportFragmentManager(), "");
            }
        });
        mRecyclerView.setAdapter(tempKeyAdapter);
        // The empty view is added to the RecyclerView's parent and is shown whenever generateData
        // returns no groups.
        tempKeyAdapter.setEmptyView(R.layout.empty_view_temp_key, (ViewGroup) mRecyclerView.getParent());
        tempKeyAdapter.expandAll();
    }

    /**
     * 删除临时密码
     *
     * @param tempKeyInfo 临时密码信息
     */
    private void delTheTempKey(TempKeyInfo tempKeyInfo) {
        blueToothTempPsw = tempKeyInfo.getBlueToothTempPsw();
        // Type 1 is a BLE password, removed from the lock first and then from the server. Type 2
        // is a WeChat authorization, removed by a server call alone and answered in eventReturned.
        // Any other type does nothing.
        if (tempKeyInfo.getType() == 1) {
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoByDesLockId(
                    tempKeyInfo.getBlueToothTempPsw().getDesLockId());
            if (doorLockInfo != null) {
                ((BaseActivity) mContext).showDialogDelayed(null, getString(R.string.data_loading));
                // If decryption throws, the stack trace is printed and the delete still goes ahead
                // with this zero-length array turned into a String.
                byte[] key = new byte[0];
                try {
                    key = DESTool.decrypt(tempKeyInfo.getBlueToothTempPsw().getTempKey(), DESKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bleDelTempKey(doorLockInfo, new String(key));
            } else {
                ToastUtil.showToast("doorLockInfo is null");
            }
        } else if (tempKeyInfo.getType() == 2) {
            ((BaseActivity) mContext).showDialogDelayed(null, getString(R.string.data_loading));
            AlvalixApi.appMiniProgramTempKeyDel(tempKeyInfo.getWeChatTempAuth().getDesShareId(), this);
        }
    }

    /**
     * 删除蓝牙临时密码指令
     *
     * @param doorLockInfo 门锁信息
     * @param key 密码
     */
    private void bleDelTempKey(DoorLockInfo doorLockInfo, String key) {
        Log.i("key", "bleDelTempKey");
        // Gets the lock's auth through AuthManager, then sends the delete command over BLE. Every
        // failure path that has a context dismisses the loading dialog and shows a message.
        AuthManager.getAuth(doorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                BlinkyAction blinkyAction = new BlinkyAction();
                blinkyAction.setBaseAuthAction(blinkyAuthAction);
                //蓝牙锁 临时用户
                HxjImplBleManage.getInstance(getContext()).dataDelTempKey(blinkyAction, key, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        // A successful reply and StatusCode.FAIL both go on to delete the record
                        // on the server, whose reply reaches eventReturned. Any other code stops
                        // here and shows the parsed status text.
                        if (response.isSuccessful() || response.code() == StatusCode.FAIL) {
                            //同步服务器
                            AlvalixApi.appBluetoothDoorLockTemporaryPasswordDel(blueToothTempPsw.getDesTempId(), OldTempKeyFragment.this);
                        } else if (mContext != null) {
                            ((BaseActivity) mContext).dismissDialog();
                            int status = response.code();
                            // 失败，提示失败理由
                            ToastUtil.show(StatusCode.parse(status, getContext()));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        if (mContext != null) {
                            ((BaseActivity) mContext).dismissDialog();
                        }
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int code) {
                if (mContext != null) {
                    ((BaseActivity) mContext).dismissDialog();
                }
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 跳转到对应的临时密码详情
     *
     * @param tempKeyInfo 临时密码信息
     */
    private void intentTheTempKey(TempKeyInfo tempKeyInfo) {
        // Type 1 opens the BLE password details and type 2 the WeChat authorization details, each
        // passing its entity as an extra.
        if (tempKeyInfo.getType() == 1) {
            BlueToothTempPsw blueToothTempPsw = tempKeyInfo.getBlueToothTempPsw();
            Intent intent = new Intent(mContext, BlueToothTempPswInfoActivity.class);
            intent.putExtra("blueToothTempPsw", blueToothTempPsw);
            startActivity(intent);
        } else if (tempKeyInfo.getType() == 2) {
            WeChatTempAuth weChatTempAuth = tempKeyInfo.getWeChatTempAuth();
            Intent intent = new Intent(mContext, WechatTempPswInfoActivity.class);
            intent.putExtra("weChatTempAuth", weChatTempAuth);
            startActivity(intent);
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Dismisses the loading dialog for any event while attached, but acts only on the two
        // delete calls.
        if (mContext == null) {
            return;
        }
        ((BaseActivity) mContext).dismissDialog();
        if (TextUtils.equals("appBluetoothDoorLockTemporaryPasswordDel", baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                initDataList();
            } else {
                ToastUtil.showToast(ErrorMessage.bleLockTempPsw(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if (TextUtils.equals("appMiniProgramTempKeyDel", baseEvent.getMethod())) {
            // For the WeChat delete, result 500002 is handled the same as 0 and reloads the lists.
            // For the BLE delete, only 0 does.
            if (baseEvent.getResult() == 0 || baseEvent.getResult() == 500002){
                initDataList();
            }else {
                ToastUtil.showToast(ErrorMessage.appMiniProgramTempKeyDel(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        }
    }

    /**
     * 生成列表数据
     *
     * @param blueToothTempPsw 蓝牙临时密码
     * @param weChatKeyList 微信锁临时密码
     * @return 数据
     */
    private ArrayList<MultiItemEntity> generateData(List<BlueToothTempPsw> blueToothTempPsw, List<WeChatTempAuth> weChatKeyList) {
        //创建数据结构
        ArrayList<MultiItemEntity> res = new ArrayList<>();

        //生成分组数据
        if (blueToothTempPsw.size() > 0) {
            // Builds at most two groups, BLE passwords first and WeChat authorizations second, and
            // leaves out any group whose list is empty. For example, two BLE passwords and no
            // WeChat entries give one group with two children.
            TempKeyGroupInfo firmGroup = new TempKeyGroupInfo(getActivity().getString(R.string.TempKeyPassword), "");

            for (int i = 0; i < blueToothTempPsw.size(); i++) {
                TempKeyInfo factoryItem = new TempKeyInfo(blueToothTempPsw.get(i));
                firmGroup.addSubItem(factoryItem);
            }
            res.add(firmGroup);
        }
        if (weChatKeyList.size() > 0) {

            TempKeyGroupInfo typeGroup = new TempKeyGroupInfo(getString(R.string.TempKeyWechatPoj), "");
            for (int i = 0; i < weChatKeyList.size(); i++) {
                TempKeyInfo typeItem = new TempKeyInfo(weChatKeyList.get(i));
                typeGroup.addSubItem(typeItem);
            }
            res.add(typeGroup);
        }

        return res;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
