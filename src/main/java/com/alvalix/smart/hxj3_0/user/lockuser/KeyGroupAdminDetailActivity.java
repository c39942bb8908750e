/*
 * Shows one key group (one lock user) on a door lock and lets an owner or sub-owner manage it. The
 * screen has a header with the name, role label, app-key switch, freeze state and validity, then a
 * sectioned list of the group's keys, then an optional delete-user footer. Data comes from the
 * DataServer singleton: every onResume registers a listener and asks the network for the group's
 * children, and a successful reply replaces mData, keyGroupInfo and mHxjKeyGpUserInfo and rebuilds
 * the header and footer. Freeze, thaw and delete run one of two ways: Bluetooth first (permission,
 * auth, BLE command) and then a server report with isLocal 1, or server only (isLocal 2) after the
 * BLE link is dropped. Most successes end in onRefresh, so the screen is always redrawn from
 * freshly fetched data.
 */
package com.alvalix.smart.hxj3_0.user.lockuser;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.EnableLockKeyAction;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.adapter.UserDetialAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.user.key.HXApartmentLockKeyDetailsActivity;
import com.alvalix.smart.hxj3_0.user.key.HXJKeyCtrlActivity;
import com.alvalix.smart.hxj3_0.user.key.KeyAddPswActivity;
import com.alvalix.smart.hxj3_0.user.key.KeyDetialActivity;
import com.alvalix.smart.hxj3_0.user.key.PswKeyDetailActivity;
import com.alvalix.smart.hxj3_0.user.key.addface.AddFaceKeyActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.dummy.DataServer;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.Type2StringName;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.RoundAngleImageView;
import com.alvalix.smart.view.SelectDialog;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.MyUserSection;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AppLockFrozenOperationParam;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.Keys;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;
import com.talrilia.smart.util.TimeUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Passes itself as the SystemPermissionsHelper argument of requestCameraPermission and
 * requestBLEPermission, whose callbacks start the camera and Bluetooth flows below.
 */
public class KeyGroupAdminDetailActivity extends BaseActivity implements SystemPermissionsHelper {

    /**
     * Used for both the key-control and password-add screens. onActivityResult ignores it, and the
     * list is reloaded anyway by onResume when the user returns.
     */
    public static final int REQUEST_CODE_KEYCTRL = 100;
    /**
     * Result code for the group-user settings screen; its RESULT_OK reply carries the edited name
     * and picture.
     */
    public static final int REQUEST_CODE_SETING = 101;

    private RecyclerView mRecyclerView;
    /**
     * Backs the adapter. After a fetch it is replaced by the list handed to setNewData, so click
     * handlers that index mData by adapter position see the same rows the adapter shows.
     */
    List<MyUserSection> mData = new ArrayList<>();

    /**
     * Latest fetched group; it is null until the first successful refresh, and the header builders
     * and click handlers read it directly.
     */
    private KeyGroupInfo keyGroupInfo;
    private UserDetialAdapter sectionAdapter;
    /**
     * Set on every onRefresh. Its keyCounts decides which delete-user options are offered, and
     * onDestroy uses it to drop the data listener.
     */
    private DataServer dataServer;

    /**
     * Group id from the intent. It is used as the server group id and also as the app user id in
     * the BLE enable and delete actions.
     */
    private int mKeyGroupId;
    private long mLockId;
    private String mKeyGroupName;
    /**
     * Starts as the intent value, then is replaced by the fetched group picture and by the
     * settings screen result.
     */
    private String mKeyGroupPic;
    /**
     * Lock type string computed once in onCreate; it decides which freeze and thaw options appear
     * and how a choice is dispatched.
     */
    private String lockTypeStr;
    private HxjKeyGpUserInfo mHxjKeyGpUserInfo;

    private static final String TAG = "KeyGroupDetailActivity";
    /**
     * Role from the intent. 1 hides the enable row and footer when the group's user is the owner,
     * 4 hides them when that user is an admin, and any other value never shows the footer.
     */
    private int mRoleType;
    private DoorLockInfo mDoorLockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detial);
        // Missing extras fall back to 0 or null. A 0 lock id then looks up a lock with id 0.
        mLockId = getIntent().getLongExtra("lock_id", 0);
        mKeyGroupId = getIntent().getIntExtra("key_group_id", 0);
        mKeyGroupName = getIntent().getStringExtra("key_group_name");
        mKeyGroupPic = getIntent().getStringExtra("key_group_pic");
        mRoleType = getIntent().getIntExtra("roleType", 0);

        mRecyclerView = findViewById(R.id.user_detial_rv);
        // A single-span grid, so rows stack as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mDoorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(mLockId);
        // Reads the lock type once; it is not recomputed when the lock record changes while the
        // screen is open.
        lockTypeStr = LockTypeUtil.getHXJ01LockType(mDoorLockInfo);
        // The adapter must exist before onResume triggers onRefresh, because the fetch callback
        // calls setHeaderView and setNewData on it.
        initRecyclerView();
        updateNavigationBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity's callback from the shared DataServer so later replies are not
        // delivered to a destroyed screen.
        dataServer.removeOnGetDataListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes on every resume, so changes made in key, password, face or settings screens
        // appear on return without handling their results.
        onRefresh();
    }

    private void onRefresh() {
        // Registers the child listener before issuing the request, so the reply for this lock and
        // group is routed to this screen.
        dataServer = DataServer.getInstance(this);
        dataServer.setOnGetChildListener(new DataServer.OnGetChildListener() {
            @Override
            public void onGroupChildInfoReturn(boolean b, List<MyUserSection> mData, KeyGroupInfo keyGroupInfo, HxjKeyGpUserInfo hxjKeyGpUserInfo) {
                // Dismisses the loading dialog on both outcomes; on failure (b false) the
                // previously shown data stays as it was.
                dismissDialog();
                if (b) {
                    KeyGroupAdminDetailActivity.this.mData = mData;
                    mHxjKeyGpUserInfo = hxjKeyGpUserInfo;
                    KeyGroupAdminDetailActivity.this.keyGroupInfo = keyGroupInfo;
                    // The server picture replaces whatever came in the intent, so the header shows
                    // the stored avatar.
                    mKeyGroupPic = keyGroupInfo.getKeyGroupPic();

                    // Apartment locks (useType 1) get no header. Otherwise a new header is built
                    // from the just-fetched group on every refresh.
                    if (mDoorLockInfo.getUseType() != 1) {
                        sectionAdapter.setHeaderView(initHeaderInfo());
                    }
                    // Passes the same list now stored in mData, keeping row positions in the click
                    // handlers aligned with the adapter.
                    sectionAdapter.setNewData(KeyGroupAdminDetailActivity.this.mData);
                    if (mDoorLockInfo.getUseType() != 1) {
                        // Example: a role 1 viewer opening a group whose user is not the owner
                        // gets the delete footer, while the owner's own group gets none. For role
                        // 4 the same test applies to admins.
                        if (mRoleType == 1) {
                            if (!HxjKeyGroupUtil.LockUserIsOwner(mHxjKeyGpUserInfo))
                                sectionAdapter.setFooterView(initFooterDel());
                        } else if (mRoleType == 4) {
                            if (!HxjKeyGroupUtil.LockUserIsAdmin(mHxjKeyGpUserInfo))
                                sectionAdapter.setFooterView(initFooterDel());
                        }
                    }
                }
            }
        });
        Log.e(TAG, "onRefresh: ");
        // The long lock id is narrowed to int for the request; the answer arrives in the listener
        // registered above.
        dataServer.getGroupChildLockInfoFormNet((int) mLockId, mKeyGroupId);
    }

    private void updateNavigationBar() {
        // Apartment locks retitle the bar as key management.
        if (mDoorLockInfo.getUseType() == 1) {
            NavigationBar navigationBar = findViewById(R.id.navigationBar_2);
            navigationBar.setCenterText(getString(R.string.key_manage));
        }
    }

    private View initHeaderInfo() {
        // Inflates against the RecyclerView's parent for layout params without attaching, because
        // the adapter attaches the header itself.
        View view = getLayoutInflater().inflate(R.layout.user_detial_head_view, (ViewGroup) mRecyclerView.getParent(), false);
        // Each part reads keyGroupInfo and mHxjKeyGpUserInfo, so the header may only be built
        // after a successful fetch has set them.
        initGroupNameInfo(view);
        initAppKey(view);
        initEnableState(view);
        initGroupValidity(view);
        return view;
    }

    private void initEnableState(View view) {
        RelativeLayout enableUserRl = view.findViewById(R.id.enable_user_rl);
        // Same visibility rule as the footer: a role 1 viewer cannot freeze the owner and a role 4
        // viewer cannot freeze an admin, so the row is hidden and no listener is set.
        if (mRoleType == 1) {
            if (HxjKeyGroupUtil.LockUserIsOwner(mHxjKeyGpUserInfo)) {
                enableUserRl.setVisibility(View.GONE);
                return;
            }
        } else if (mRoleType == 4) {
            if (HxjKeyGroupUtil.LockUserIsAdmin(mHxjKeyGpUserInfo)) {
                enableUserRl.setVisibility(View.GONE);
                return;
            }
        }
        enableUserRl.setVisibility(View.VISIBLE);
        enableUserRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the state at click time, so it reflects the latest refresh. States 1 and 5
                // pass true (offer freeze), any other state passes false (offer thaw).
                int keyGroupState = keyGroupInfo.getKeyGroupState();
                boolean state = (keyGroupState == 1 || keyGroupState == 5);
                showEnableKeyDialog(state);
            }
        });
        ImageView enableTenantIv = view.findViewById(R.id.enable_tenant_iv);
        TextView enableUserTv = view.findViewById(R.id.enable_user_tv);
        RoundAngleImageView stateIv = view.findViewById(R.id.img_header);
        int keyGroupState = keyGroupInfo.getKeyGroupState();
        // Picks avatar, icon and action text by state: 1 shows the group picture with a freeze
        // action, 2 and 4 show state icons with a thaw action, and 5 shows a state icon with a
        // freeze action. Any other state leaves the layout's defaults in place.
        switch (keyGroupState) {
            case 1:
                // Only state 1 loads the custom picture, and only when one is set; otherwise the
                // header image keeps its layout default.
                if (mKeyGroupPic != null) {
                    Glide.with(this).load(mKeyGroupPic).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(stateIv);
                }
                enableTenantIv.setImageResource(R.drawable.freeze_user_icon);
                enableUserTv.setText(getString(R.string.freeze_user));
                break;
            case 2:
                Glide.with(this).load(R.drawable.lock_user_dj_icon).into(stateIv);
                enableTenantIv.setImageResource(R.drawable.thaw_user_icon);
                enableUserTv.setText(R.string.thawing_user);
                break;
            case 4:
                Glide.with(this).load(R.drawable.lock_user_ddj_icon).into(stateIv);
                enableTenantIv.setImageResource(R.drawable.thaw_user_icon);
                enableUserTv.setText(R.string.thawing_user);
                break;
            case 5:
                Glide.with(this).load(R.drawable.lock_user_djd_icon).into(stateIv);
                enableTenantIv.setImageResource(R.drawable.freeze_user_icon);
                enableUserTv.setText(getString(R.string.freeze_user));
                break;
        }

    }

    private void initGroupNameInfo(View view) {

        RelativeLayout llUserDetail = view.findViewById(R.id.rl_user_detail);
        // Opens the group-user settings screen for a result; on RESULT_OK, onActivityResult picks
        // up the edited name and picture.
        llUserDetail.setOnClickListener(v -> {
            Intent intent = new Intent(KeyGroupAdminDetailActivity.this, KeyGroupUserDetailActivity.class);
            // The lock id travels as an int under door_lock_id, unlike the long lock_id used
            // elsewhere.
            intent.putExtra("door_lock_id", (int) mLockId);
            intent.putExtra("user_info", mHxjKeyGpUserInfo);
            intent.putExtra("key_group_id", mKeyGroupId);
            intent.putExtra("key_group_name", mKeyGroupName);
            intent.putExtra("key_group_pic", mKeyGroupPic);
            // hasAppAuth is passed on so the settings screen knows the group's app-key state.
            intent.putExtra("mHasAppAuth", keyGroupInfo.getHasAppAuth());
            intent.putExtra("can_edit_message", true);

            startActivityForResult(intent, REQUEST_CODE_SETING);
        });

        TextView userName = view.findViewById(R.id.user_username_tv);
        TextView userNickName = view.findViewById(R.id.user_usernickname_tv);
        TextView userLable = view.findViewById(R.id.userlable_tv);
        ImageView header = view.findViewById(R.id.img_header);
        userName.setText(mKeyGroupName);
        // Without user info the nickname stays empty and the label falls back to the plain user
        // text.
        if (mHxjKeyGpUserInfo != null) {
            userNickName.setText(String.format("(%s)", HxjKeyGroupUtil.getGroupName(mHxjKeyGpUserInfo)));
            int labelText;
            // The label comes from the role on keyGroupInfo's user: 1 gives owner, 4 gives
            // sub-owner, anything else gives user.
            if (keyGroupInfo.getUserInfo().getRoleType() == 1) {
                labelText = R.string.owner;
            } else if (keyGroupInfo.getUserInfo().getRoleType() == 4) {
                labelText = R.string.sub_owner;
            } else {
                labelText = R.string.user;
            }
            userLable.setText(labelText);

            Glide.with(this).load(mKeyGroupPic).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(header);
        } else {
            userLable.setText(R.string.user);
        }

    }

    private void initAppKey(View view) {
        LinearLayout ll_app_open = view.findViewById(R.id.ll_app_open);
        TextView tv_app_open_sub = view.findViewById(R.id.tv_app_open_sub);
        SwitchItem app_key_switch = view.findViewById(R.id.app_key_switch);
        // The group account number is sent with app-key updates. An empty string blocks the update
        // request below.
        String account = HxjKeyGroupUtil.getGroupNo(mHxjKeyGpUserInfo);
        // The app-key row is hidden when the group's user is an admin.
        ll_app_open.setVisibility(HxjKeyGroupUtil.LockUserIsAdmin(keyGroupInfo.getUserInfo()) ? View.GONE : View.VISIBLE);
        // Only hasAppAuth 1 shows the switch on with the account text; 0 and 2 both show it off
        // with the open-auth tip.
        if (keyGroupInfo.getHasAppAuth() == 1) {
            app_key_switch.setChecked(true);
            tv_app_open_sub.setText(String.format(getString(R.string.account_info), account));
        } else {
            app_key_switch.setChecked(false);
            tv_app_open_sub.setText(getString(R.string.open_auth_tip));
        }
        app_key_switch.setOnSwitchListener(new SwitchItem.OnSwitchListener() {
            @Override
            public void onSwitch(View v) {
                // The switch state is read inside the listener and combined with the stored
                // hasAppAuth. Unchecked with 0 launches key creation, unchecked with 2 sends
                // modType 3, and checked with 1 sends modType 2. Every other pairing leaves
                // modType at -1 and sends nothing.
                boolean aBoolean = app_key_switch.isChecked();
                int modType = -1;
                if (!aBoolean) {
                    if (keyGroupInfo.getHasAppAuth() == 0) {
                        // no app key yet: add one on the lock instead of updating
                        addCtrlKeyFrag(128);
                    } else {
                        if (keyGroupInfo.getHasAppAuth() == 2) {
                            modType = 3;
                        }
                    }
                } else {
                    if (keyGroupInfo.getHasAppAuth() == 1) {
                        modType = 2;
                    }
                }
                // On success onRefresh reloads and its callback dismisses the dialog; on failure
                // the dialog is dismissed here and the error is shown.
                if (!"".equals(account) && modType != -1) {
                    showDialogNow();
                    AlvalixApi.appUpdateLockAppKey((int) mLockId, mKeyGroupId, modType, account, 0, 0, new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent baseEvent) {
                            if (baseEvent.getResult() == 0) {
                                onRefresh();
                            } else {
                                dismissDialog();
                                ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                            }
                        }
                    });
                }
            }
        });

    }

    private void initGroupValidity(View view) {
        RelativeLayout rlKeyGroupTime = view.findViewById(R.id.rl_key_group_time);
        LinearLayout keyGroupTimeStartLl = view.findViewById(R.id.key_group_time_start_ll);
        LinearLayout keyGroupTimeForeverLl = view.findViewById(R.id.key_group_time_forever_ll);
        TextView keyGroupTimeStart = view.findViewById(R.id.key_group_time_start);
        TextView keyGroupTimeEnd = view.findViewById(R.id.key_group_time_end);

        TextView keyGroupTimeForever = view.findViewById(R.id.key_group_time_forever);
        // Hidden for admins, but still configured below and given a click listener.
        rlKeyGroupTime.setVisibility(HxjKeyGroupUtil.LockUserIsAdmin(keyGroupInfo.getUserInfo()) ? View.GONE : View.VISIBLE);
        // Type 1 shows start and end with minutes, type 2 shows dates only, type 3 shows a forever
        // label, and any other type hides the whole row.
        if (keyGroupInfo.getKeyGroupType() == 1) {
            keyGroupTimeStartLl.setVisibility(View.VISIBLE);
            keyGroupTimeForeverLl.setVisibility(View.GONE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            // Stored times are seconds. The 1000L keeps the multiplication in long arithmetic; an
            // int value such as 2000000000 times int 1000 would overflow past 2147483647.
            keyGroupTimeStart.setText(TimeUtils.millis2String(keyGroupInfo.getBeginDate() * 1000L, format));
            keyGroupTimeEnd.setText(TimeUtils.millis2String(keyGroupInfo.getEndDate() * 1000L, format));
        } else if (keyGroupInfo.getKeyGroupType() == 2) {
            keyGroupTimeStartLl.setVisibility(View.VISIBLE);
            keyGroupTimeForeverLl.setVisibility(View.GONE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            keyGroupTimeStart.setText(TimeUtils.millis2String(keyGroupInfo.getBeginDate() * 1000L, format));
            keyGroupTimeEnd.setText(TimeUtils.millis2String(keyGroupInfo.getEndDate() * 1000L, format));
        } else if (keyGroupInfo.getKeyGroupType() == 3) {
            keyGroupTimeStartLl.setVisibility(View.GONE);
            keyGroupTimeForeverLl.setVisibility(View.VISIBLE);
            keyGroupTimeForever.setText(getString(R.string.forever_vaild));
        } else {
            rlKeyGroupTime.setVisibility(View.GONE);
        }
        rlKeyGroupTime.setOnClickListener(view1 -> {
            // On locks with BLE protocol below 13, a group that already has a begin date ignores
            // taps, so its validity cannot be edited here.
            if (mDoorLockInfo != null && mDoorLockInfo.getBleProtocolVer() < 13) {
                if (keyGroupInfo != null && keyGroupInfo.getBeginDate() != 0) {
                    return;
                }
            }
            // Only state 2 is blocked here, whereas adding keys blocks both 2 and 4.
            if (keyGroupInfo.getKeyGroupState() == 2) {
                ToastUtil.show(getString(R.string.please_enable_first));
                return;
            }
            Intent intent = new Intent(KeyGroupAdminDetailActivity.this, HxjAddKeyGroupActivity.class);
            intent.putExtra("lock_id", mDoorLockInfo.getLockId());
            intent.putExtra("key_group_info", keyGroupInfo);
            startActivity(intent);
        });


    }

    /**
     * Apartment locks always open the apartment key screen with just the lock id and key. Other
     * locks open the password detail for keyType 2 and the general key detail otherwise, with
     * group and MAC extras.
     */
    private void pushKeyDetailsAvitvity(int keyType, Keys keys) {
        if (mDoorLockInfo.getUseType() == 1) {
            Intent intent = new Intent(KeyGroupAdminDetailActivity.this, HXApartmentLockKeyDetailsActivity.class);
            intent.putExtra("lockId", mLockId);
            intent.putExtra("keys_info", keys);
            startActivity(intent);
        } else {

            Class groupClass;
            if (keyType == 2) {
                groupClass = PswKeyDetailActivity.class;
            } else {
                groupClass = KeyDetialActivity.class;
            }
            Intent intent = new Intent(KeyGroupAdminDetailActivity.this, groupClass);
            intent.putExtra("keyType", keyType);
            intent.putExtra("keyGroupId", mKeyGroupId);
            intent.putExtra("lockId", mLockId);
            intent.putExtra("lockMac", mDoorLockInfo.getLockMac());
            intent.putExtra("KeyInfo", keys);
            startActivity(intent);
        }
    }

    private void initRecyclerView() {
        // Content rows use item_section_content and section titles use def_section_head.
        sectionAdapter = new UserDetialAdapter(R.layout.item_section_content, R.layout.def_section_head, mData);
        sectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyUserSection mySection = mData.get(position);
                // Section header rows carry no Keys object, so taps on them are ignored.
                if (!mySection.isHeader) {
                    int keyType = mData.get(position).t.getKeyType();
                    pushKeyDetailsAvitvity(keyType, mySection.t);
                }
            }
        });
        sectionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come from the add control on a row; its key type picks the add
                // flow: 64 opens face capture, 2 opens password entry, and anything else opens the
                // key-control screen with that type.
                int keyType = mData.get(position).getKeyType();
                int keyGroupState = keyGroupInfo.getKeyGroupState();
                // A group in state 2 or 4 cannot gain keys until it is enabled again.
                if (keyGroupState == 2 || keyGroupState == 4) {
                    ToastUtil.show(getString(R.string.please_enable_first));
                    return;
                }
                if (keyType == 64) {
                    pushToAddFaceActivity();
                } else if (keyType == 2) {
                    addPswActivity();
                } else {
                    addCtrlKeyFrag(mData.get(position).getKeyType());
                }
            }
        });
        sectionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MyUserSection mySection = mData.get(position);
                // Returning false on headers leaves the long press unconsumed, so they never show
                // the delete dialog.
                if (mySection.isHeader) return false;

                DialogFragmentButton del_dialog = new DialogFragmentButton();
                del_dialog.setTitle(getString(R.string.delete));
                del_dialog.setContent(getString(R.string.delete_btn_dialog) + Type2StringName.keyType2tsr(mySection.t.getKeyType()));
                del_dialog.setLeftButtonText(getString(R.string.cancel));
                del_dialog.setRightButtonText(getString(R.string.delete));

                del_dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                    @Override
                    public void onLeftButtonClick(View v) {
                    }

                    @Override
                    public void onCenterButtonClick(View v) {

                    }

                    @Override
                    public void onRightButtonClick(View v) {
                        // Confirming only opens a second dialog, where the user picks the remote
                        // or Bluetooth route.
                        showDeletePermissonDialog(mySection.t);
                    }
                });
                del_dialog.show(getSupportFragmentManager(), "");
                return true;
            }
        });
        mRecyclerView.setAdapter(sectionAdapter);
    }


    /**
     * 跳转到添加人脸页面
     */
    private void pushToAddFaceActivity() {
        Log.d(TAG, "跳转到添加人脸页面");
        // Face capture needs the camera, so the screen opens only after permission is granted; a
        // refusal does nothing.
        requestCameraPermission(this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                Intent intent = new Intent(KeyGroupAdminDetailActivity.this, AddFaceKeyActivity.class);
                intent.putExtra("LockInfo", mDoorLockInfo);
                intent.putExtra("KeyGroupInfo", keyGroupInfo);
                intent.putExtra("apartment_lock", (mDoorLockInfo.getUseType() == 1));
                startActivity(intent);
            }

            @Override
            public void onFailure(Throwable throwable) {
            }
        });

    }

    private void addCtrlKeyFrag(int keyFrag) {
        // With Bluetooth off the user is asked to turn it on and must tap again; nothing is
        // queued.
        if (!BleUtil.isBTOpened(this)) {
            BleUtil.openBT(this);
            ToastUtil.show(getString(R.string.unlockRecord_tip));
            return;
        }
        Intent intent = new Intent(KeyGroupAdminDetailActivity.this, HXJKeyCtrlActivity.class);
        // Starts the key-control flow at step 0 with the lock, the group and the requested key
        // type.
        intent.putExtra("nextIndex", 0);
        intent.putExtra("lockId", mLockId);
        intent.putExtra("doorlockinfo", mDoorLockInfo);
        intent.putExtra("keyDetailGroupInfo", keyGroupInfo);
        intent.putExtra("keyType", keyFrag);
        intent.putExtra("apartment_lock", (mDoorLockInfo.getUseType() == 1));
        startActivityForResult(intent, REQUEST_CODE_KEYCTRL);
    }

    private void addPswActivity() {
        Intent intent = new Intent(KeyGroupAdminDetailActivity.this, KeyAddPswActivity.class);
        intent.putExtra("lockId", mLockId);
        intent.putExtra("mac_add", mDoorLockInfo.getLockMac());
        intent.putExtra("keyGroupDetailInfo", keyGroupInfo);
        intent.putExtra("apartment_lock", (mDoorLockInfo.getUseType() == 1));
        startActivityForResult(intent, REQUEST_CODE_KEYCTRL);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings result is handled; the key-control results rely on the reload in
        // onResume.
        if (requestCode == REQUEST_CODE_SETING) {
            if (resultCode == RESULT_OK) {
                mKeyGroupName = data.getStringExtra("key_group_name");
                mKeyGroupPic = data.getStringExtra("key_group_pic");
                initHeaderInfo();
            }
        }
    }

    /**
     * isUnlock is true when the group is currently enabled (state 1 or 5). Networked lock types
     * list a remote option first (LockTypeUtil code 4 to freeze, 3 to thaw) and the Bluetooth
     * option second; plain HXJ01 lists only Bluetooth. An unlisted type gets an empty list and
     * empty text.
     */
    private void showEnableKeyDialog(boolean isUnlock) {
        String content = "";
        String title = "";
        List<String> dialogItem = new ArrayList<>();
        if (isUnlock) {
            if (TextUtils.equals(lockTypeStr, "HXJ01_CAT1")) {
                content = getString(R.string.freeze_cat1_tip);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 4));
                dialogItem.add(getString(R.string.ble_freeze));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01_NB")) {
                content = getString(R.string.freeze_nb_tip);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 4));
                dialogItem.add(getString(R.string.ble_freeze));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01_WIFI")) {
                content = getString(R.string.remote_block_user_tips, "Wi-Fi");
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 4));
                dialogItem.add(getString(R.string.ble_freeze));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01_GW")) {
                content = getString(R.string.freeze_tenant_tip);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 4));
                dialogItem.add(getString(R.string.ble_freeze));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01")) {
                content = getString(R.string.freeze_tenant_tip);
                dialogItem.add(getString(R.string.ble_freeze));
            }
            title = getString(R.string.freeze_tenant);
        } else {
            if (TextUtils.equals(lockTypeStr, "HXJ01_CAT1")) {
                content = getString(R.string.thawing_key_tip_cat1);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 3));
                dialogItem.add(getString(R.string.ble_thawing));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01_NB")) {
                content = getString(R.string.thawing_key_tip);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 3));
                dialogItem.add(getString(R.string.ble_thawing));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01_WIFI")) {
                content = getString(R.string.remote_unblock_user_tips, "Wi-Fi");
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 3));
                dialogItem.add(getString(R.string.ble_thawing));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01_GW")) {
                content = getString(R.string.thawing_tenant_tip2);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 3));
                dialogItem.add(getString(R.string.ble_thawing));
            } else if (TextUtils.equals(lockTypeStr, "HXJ01")) {
                content = getString(R.string.thawing_tenant_tip2);
                dialogItem.add(getString(R.string.ble_thawing));
            }
            title = getString(R.string.thawing_user);
        }
        ViewUtil.showDialog(this, dialogItem, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                // Both routes send the server the same frozen value. From state 1, remote sends
                // frozen 0, and Bluetooth sends keyIdEn 0 and then doRemoteEnable(true) with
                // frozen 0. From state 2, both routes send frozen 1.
                switch (lockTypeStr) {
                    case "HXJ01":
                        doBleEnable(!isUnlock);
                        break;
                    case "HXJ01_NB":
                    case "HXJ01_CAT1":
                    case "HXJ01_WIFI":
                    case "HXJ01_GW":
                        if (position == 0) {
                            if (mDoorLockInfo != null) {
                                // The BLE link is dropped before the remote call, and the remote
                                // call runs whether the disconnect succeeds or fails.
                                HxjImplBleManage.getInstance(KeyGroupAdminDetailActivity.this).disConnectBle(new FunCallback() {
                                    @Override
                                    public void onResponse(Response response) {
                                        doRemoteEnable(isUnlock, false);
                                    }

                                    @Override
                                    public void onFailure(Throwable throwable) {
                                        doRemoteEnable(isUnlock, false);
                                    }
                                });
                            }
                        } else {
                            doBleEnable(!isUnlock);
                        }
                        break;
                }
            }
        }, title, content);
    }

    private void doBleEnable(boolean enable) {
        // The loading view appears before the permission request and is dismissed by the
        // permission, auth or BLE callbacks.
        showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
        EnableLockKeyAction enableLockKeyAction = new EnableLockKeyAction();
        // Mode 3 with the group id as app user id addresses the whole group, the same pairing the
        // user delete uses with delete mode 3; keyIdEn is 1 to enable and 0 to disable.
        enableLockKeyAction.setOperationMod(3);
        enableLockKeyAction.setAppUserId(mKeyGroupId);
        enableLockKeyAction.setKeyIdEn(enable ? 1 : 0);
        // The steps run strictly in order: Bluetooth permission, then the lock auth, then the
        // enable command, and only after the lock accepts it the server report.
        requestBLEPermission(new RxPermissions(KeyGroupAdminDetailActivity.this), this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                        enableLockKeyAction.setBaseAuthAction(blinkyAuthAction);
                        HxjImplBleManage.getInstance(getApplicationContext()).enableLockKey(enableLockKeyAction, new FunCallback() {
                            @Override
                            public void onResponse(Response bleResponse) {
                                dismissDialog();
                                if (bleResponse.isSuccessful()) {
                                    // Negating enable turns it back into the isUnlock form that
                                    // doRemoteEnable expects, with isLocal true because the lock
                                    // has already changed.
                                    doRemoteEnable(!enable, true);
                                } else {
                                    // A lock refusal is turned into text from its status code, and
                                    // the server is not told.
                                    String message = StatusCode.parse(bleResponse.code(), context);
                                    ToastUtil.show(message);
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                dismissDialog();
                                ToastUtil.show(throwable.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAuthFail(String msg, int code) {
                        dismissDialog();
                        ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissDialog();
                ToastUtil.show(throwable.getMessage());
            }
        });
    }

    /**
     * isLocal 1 means the lock was already changed over Bluetooth, and 2 asks the server to apply
     * it remotely. frozen is 0 when isUnlock is true and 1 otherwise; the group id is sent as a
     * string object id with operation type 1.
     */
    private void doRemoteEnable(boolean isUnlock, boolean isLocal) {
        showDialogDelayed();
        AlvalixApi.appLockFrozenOperation(new AppLockFrozenOperationParam.Builder().lockId((int) mLockId).opertaType(1)
                .objId(mKeyGroupId + "").frozen(isUnlock ? 0 : 1).isLocal(isLocal ? 1 : 2).build(), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                dismissDialog();
                if (event.getResult() == 0) {
                    ToastUtil.show(getString(R.string.operation_success));
                    // Refreshing rebuilds the header, so the state icon and the freeze or thaw
                    // text follow the new state.
                    onRefresh();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }
            }
        });
    }

    private View initFooterDel() {
        // Inflated the same way as the header and attached by the adapter.
        View view = getLayoutInflater().inflate(R.layout.user_detial_footer_view, (ViewGroup) mRecyclerView.getParent(), false);
        Button del = view.findViewById(R.id.user_detail_del);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteUserPermissonDialog();
            }
        });
        return view;
    }

    private void showDeleteUserPermissonDialog() {
        String title = getString(R.string.delete_user);
        String content = getString(R.string.delete_this_member_tip);
        List<String> dialogItem = new ArrayList<>();
        // With no keys there is nothing to remove from the lock, so only a plain delete is offered
        // and it goes straight to the server with isLocal 1. Otherwise networked types add a
        // remote option first and every type gets Bluetooth last; GW keeps the generic warning
        // text.
        if (dataServer.keyCounts == 0) {
            dialogItem.add(getString(R.string.delete));
        } else {
            switch (LockTypeUtil.getHXJ01LockType(mDoorLockInfo)) {
                case "HXJ01_NB":
                    content = getString(R.string.delete_user_nb_tip);
                    dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                    break;
                case "HXJ01_GW":
                    dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                    break;
                case "HXJ01_CAT1":
                    content = getString(R.string.delete_user_cat1_tip);
                    dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                    break;
                case "HXJ01_WIFI":
                    content = getString(R.string.remote_delete_user_tip, "Wi-Fi");
                    dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                    break;
            }
            dialogItem.add(getString(R.string.delete_by_ble));
        }

        ViewUtil.showDialog(this, dialogItem, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                // Choices map back the same way: with no keys any tap deletes on the server. With
                // keys, networked types use position 0 for remote (isLocal 2) and anything else
                // for Bluetooth, and HXJ01 has only the Bluetooth row. Unlisted types do nothing.
                if (dataServer.keyCounts == 0) {
                    deleteUser(1);
                } else {
                    switch (LockTypeUtil.getHXJ01LockType(mDoorLockInfo)) {
                        case "HXJ01_NB":
                        case "HXJ01_GW":
                        case "HXJ01_CAT1":
                        case "HXJ01_WIFI":
                            if (position == 0) {
                                deleteUser(2);
                            } else {
                                doDelUserBleMethod();
                            }
                            break;
                        case "HXJ01":
                            doDelUserBleMethod();
                            break;
                    }
                }
            }
        }, title, content).setItemColor(R.color.red_1, R.color.red_1);
    }

    /**
     * Removes the whole group from the lock (delete mode 3 with the group id) and, only once the
     * lock confirms, deletes it on the server with isLocal 1.
     */
    public void doDelUserBleMethod() {
        showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
        DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
        delLockKeyAction.setDeleteMode(3);
        delLockKeyAction.setDeleteAPPUserID(mKeyGroupId);
        requestBLEPermission(new RxPermissions(KeyGroupAdminDetailActivity.this), this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                        delLockKeyAction.setBaseAuthAction(blinkyAuthAction);
                        HxjImplBleManage.getInstance(getApplicationContext()).delLockKey(delLockKeyAction, new FunCallback() {
                            @Override
                            public void onResponse(Response bleResponse) {
                                dismissDialog();
                                if (bleResponse.isSuccessful()) {
                                    deleteUser(1);
                                } else {
                                    String message = StatusCode.parse(bleResponse.code(), context);
                                    ToastUtil.show(message);
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                dismissDialog();
                                ToastUtil.show(throwable.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAuthFail(String msg, int code) {
                        dismissDialog();
                        ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissDialog();
                ToastUtil.show(throwable.getMessage());
            }
        });
    }

    private void deleteUser(int isLocal) {
        showDialogNow();
        // Registers the update listener before the request so the reply is routed here. On success
        // it shows a toast and waits 200 ms before dismissing the dialog and closing the screen;
        // on failure it only dismisses the dialog.
        dataServer.setOnUpdateGroupDataListener(new DataServer.OnModifyGroupDataListener() {
            @Override
            public void onModifyGroupInfoReturn(int i, boolean b, KeyGroupInfo keyGroupInfo) {
                if (b) {
                    ToastUtil.show(getString(R.string.del_success));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissDialog();
                            finish();
                        }
                    }, 200);
                } else {
                    dismissDialog();
                }
            }
        });
        AppUpdateKeyGroupBean lockInfo = new AppUpdateKeyGroupBean();
        lockInfo.setLockId((int) mLockId);
        lockInfo.setKeyGroupId(mKeyGroupId);
        // Modify type 3 is the group delete, and isLocal tells the server whether the lock was
        // already updated (1) or must be updated remotely (2).
        lockInfo.setModifyType(3);
        lockInfo.setIsLocal(isLocal);
        DataServer.getInstance(KeyGroupAdminDetailActivity.this).AddOrUpDataGroupLockInfo(lockInfo);
    }

    /**
     * Deletes one key on the lock by its lock-side id (getLockKeyId) with mode 0 and its key type,
     * then reports to the server using the server key id (getKeyId) with modifyType 3 and isLocal
     * 1.
     */
    public void doDelKeyBleMethod(Keys mData) {
        showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes(), "");
        requestBLEPermission(new RxPermissions(KeyGroupAdminDetailActivity.this), this, new FunCallback() {
            @Override
            public void onResponse(Response response) {
                AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction blinkyAuthAction) {
                        DelLockKeyAction delLockKeyAction = new DelLockKeyAction();
                        delLockKeyAction.setBaseAuthAction(blinkyAuthAction);
                        delLockKeyAction.setDeleteKeyID(mData.getLockKeyId());
                        delLockKeyAction.setDeleteMode(0);
                        delLockKeyAction.setDeleteKeyType(mData.getKeyType());
                        HxjImplBleManage.getInstance(KeyGroupAdminDetailActivity.this).delLockKey(delLockKeyAction, new FunCallback() {
                            @Override
                            public void onResponse(Response bleResponse) {
                                dismissDialog();
                                if (bleResponse.isSuccessful()) {
                                    UpDateLockKeyParam upDateLockKeyParam = new UpDateLockKeyParam.Builder()
                                            .setKeyId(mData.getKeyId() + "")
                                            .setModifyType(3)
                                            .setIsLocal(1)
                                            .build();
                                    upDateKey(upDateLockKeyParam);
                                } else {
                                    // A lock refusal shows one fixed message whatever the key
                                    // type, and the server record is left unchanged.
                                    ToastUtil.show(getString(R.string.app_del_password_faild));
                                }
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                dismissDialog();
                                ToastUtil.show(throwable.getMessage());
                            }
                        });
                    }

                    @Override
                    public void onAuthFail(String msg, int code) {
                        dismissDialog();
                        ToastUtil.show(msg);
                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {
                dismissDialog();
                ToastUtil.show(throwable.getMessage());
            }
        });
    }

    private void upDateKey(UpDateLockKeyParam upDateLockKeyParam) {
        // Shared end of both key-delete routes: it always dismisses the loading dialog and, on
        // success, reloads the list.
        AlvalixApi.appUpdateLockKey(upDateLockKeyParam, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (baseEvent.getResult() == 0) {
                    ToastUtil.show(getString(R.string.del_success));
                    onRefresh();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent.getResult(), baseEvent.getErrorMessage()));
                }
            }
        });
    }

    private void showDeletePermissonDialog(Keys mData) {
        String title = getString(R.string.delete_key);
        String content = getString(R.string.delete_key_tip);
        List<String> dialogItem = new ArrayList<>();
        // Networked types list a remote option first with their own warning text; GW keeps the
        // generic text. Every lock also gets the Bluetooth option last, so plain HXJ01 shows only
        // that row.
        switch (LockTypeUtil.getHXJ01LockType(mDoorLockInfo)) {
            case "HXJ01_NB":
                content = getString(R.string.delete_key_nb_tip);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                break;
            case "HXJ01_GW":
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                break;
            case "HXJ01_CAT1":
                content = getString(R.string.delete_key_cat1_tip);
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                break;
            case "HXJ01_WIFI":
                content = getString(R.string.remote_delete_key_tips, "Wi-Fi");
                dialogItem.add(LockTypeUtil.getHXJ01LockTypeStr(this, mDoorLockInfo, 2));
                break;
        }
        dialogItem.add(getString(R.string.delete_by_ble));
        ViewUtil.showDialog(this, dialogItem, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                switch (LockTypeUtil.getHXJ01LockType(mDoorLockInfo)) {
                    case "HXJ01_NB":
                    case "HXJ01_GW":
                    case "HXJ01_CAT1":
                    case "HXJ01_WIFI":
                        if (position == 0) {
                            doDelKeyRemoteMethod(mData);
                        } else {
                            // A key whose lock-side id is 0 has no id to send to the lock, so even
                            // the Bluetooth choice falls back to server-only deletion. Example: an
                            // HXJ01 key with lockKeyId 0 goes to doDelKeyRemoteMethod, while
                            // lockKeyId 5 goes to doDelKeyBleMethod.
                            if (mData.getLockKeyId() == 0) {
                                doDelKeyRemoteMethod(mData);
                            } else {
                                doDelKeyBleMethod(mData);
                            }
                        }
                        break;
                    case "HXJ01":
                        if (mData.getLockKeyId() == 0) {
                            doDelKeyRemoteMethod(mData);
                        } else {
                            doDelKeyBleMethod(mData);
                        }
                        break;
                }
            }
        }, title, content).setItemColor(R.color.red_1, R.color.red_1);
    }

    private void doDelKeyRemoteMethod(Keys mData) {
        // Server-only key delete: isLocal 2 asks the server to remove the key remotely; the
        // loading dialog is dismissed later by upDateKey.
        showDialogNow(getString(R.string.data_loading));
        UpDateLockKeyParam upDateLockKeyParam = new UpDateLockKeyParam.Builder()
                .setKeyId(mData.getKeyId() + "")
                .setModifyType(3)
                .setIsLocal(2)
                .build();
        // The BLE link is dropped first, and the server update runs whether or not the disconnect
        // succeeds.
        HxjImplBleManage.getInstance(KeyGroupAdminDetailActivity.this).disConnectBle(new FunCallback() {
            @Override
            public void onResponse(Response response) {
                upDateKey(upDateLockKeyParam);
            }

            @Override
            public void onFailure(Throwable throwable) {
                upDateKey(upDateLockKeyParam);
            }
        });
    }
}
