/*
 * Shows the users who share one cat-eye lock and lets the viewer rename or remove them. onCreate
 * reads the lock from the "LockInfo" extra into a CatEyeLockUserListHelper, fills the list from
 * the local database at once, and then asks the server for the first page. Later resumes reload
 * only from the database. Pull-down refresh and load-more both go through the helper, which keeps
 * one growing list and hands it back to be set on CatEyeUserListAdapter. Tapping a row stores that
 * user in tempUserObj, and the option dialog, the rename dialog and the delete request all act on
 * it.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockshare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.ComPageListCallback;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.CloudDeviceUserInfoBean;
import com.talrilia.smart.event.BaseEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CatEyeLockUserListActivity extends BaseActivity {
    public static final String TAG = "CatEyeLockUserListActivity";

    /**
     * Starts true so that the first onResume, which runs right after onCreate, skips a second
     * database load, because onCreate has just done one.
     */
    private boolean isFirstLoad = true;

    /**
     * 加载用户列表数据用的Helper
     */
    private CatEyeLockUserListHelper helper;
    /**
     * 当前选中的用户CloudDeviceUserInfoBean对象
     */
    private CloudDeviceUserInfoBean tempUserObj;

    // UI
    private SwipeRefreshLayout swipeRefreshLayout;
    private Button addBtn;
    // 列表控件
    private RecyclerView recyclerView;
    // 适配器
    private CatEyeUserListAdapter listAdapter;

    // 超长输入截断后的名称，重新弹框时使用
    private String tempName;


    /**
     * 每次回到该Activity的时候，都从数据库重新加载列表
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 首次加载时不需要局部刷新
        if (isFirstLoad) {
            isFirstLoad = false;
        } else {
            // 局部刷新
            loadAllDataFromDB();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置当前界面
        setContentView(R.layout.activity_cateyelock_user_list);

        // 初始化Helper, 获取传递过来的参数
        helper = new CatEyeLockUserListHelper();
        // 获取传递进来的猫眼锁信息对象
        final Serializable serializableExtra = getIntent().getSerializableExtra("LockInfo");
        // The lock must be set here, before initView, because initView reads its role type.
        if (serializableExtra != null && serializableExtra instanceof CloudDeviceInfoBean) {
            // 获取到猫眼锁信息对象
            helper.catEyeLockObj = (CloudDeviceInfoBean) serializableExtra;
        }

        // 初始化UI
        initView();
        // 添加监听器
        addListener();
        // 首次从数据库加载数据
        loadAllDataFromDB();

        // Shows the spinner while the first server page loads. The callback in pullDownToRefresh
        // turns it off.
        if (!swipeRefreshLayout.isRefreshing()) {
            // 显示刷新状态
            swipeRefreshLayout.setRefreshing(true);
        }

        // 下拉刷新服务器数据
        pullDownToRefresh();
    }

    private void initView() {
        // 设置刷新控件
        swipeRefreshLayout = findViewById(R.id.ly_refresh);

        // 按钮
        addBtn = findViewById(R.id.btn_add);
        // 判断用户类型，普通用户(2)不能添加
        if (helper.catEyeLockObj.getRoleType() == 2) {
            // Role 2 is a plain user, so the add button is removed from the layout rather than
            // disabled.
            addBtn.setVisibility(View.GONE);
        }

        // 列表控件
        recyclerView = findViewById(R.id.recycler_view);
        // 设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // 适配器
        listAdapter = new CatEyeUserListAdapter(null);
        // 设置适配器
        recyclerView.setAdapter(listAdapter);
        // 设置空页面View
        setEmptyView();
        // 设置HeaderView(为了解决列表的前端边距问题)
        setHeaderView();
    }

    /**
     * 设置HeaderView
     */
    private void setHeaderView() {
        // The parent is passed only so the header gets layout params. attachToRoot is false
        // because the adapter adds the view itself.
        View headerView = LayoutInflater.from(this).inflate(R.layout.space_view, (ViewGroup) recyclerView
                .getParent(), false);
        listAdapter.setHeaderView(headerView);
    }

    private void setEmptyView() {
        View emptyView = LayoutInflater.from(this).inflate(R.layout.common_empty_list_view,
                (ViewGroup) recyclerView.getParent(), false);
        emptyView.setBackgroundColor(context.getResources().getColor(R.color.white));
        // 找到控件
        ImageView img = emptyView.findViewById(R.id.empty_iv);
        img.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.defaultpage_no_family_member));
        TextView tv = emptyView.findViewById(R.id.empty_tv);
        TextView tv1 = emptyView.findViewById(R.id.emptyTip_tv);
        // 设置添加提示
        tv1.setText(getString(R.string.click_add_tip));
        tv.setText(getString(R.string.Localizable_NoData));
        // 给适配器设置空白页面View
        listAdapter.setEmptyView(emptyView);
    }

    private void addListener() {
        // 给按钮设置点击监听器
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到添加共享界面
                Intent intent = new Intent(context, AddCatEyeLockUserActivity.class);
                // The add screen gets the same lock object and the normal mode constant. When the
                // user comes back, onResume reloads the list from the database.
                intent.putExtra("LockInfo", helper.catEyeLockObj);
                intent.putExtra("ActivityType",
                        AddCatEyeLockUserActivity.KAddCatEyeLockUserActivityType_normal);
                startActivity(intent);
            }
        });

        // 给适配器设置列表项点击监听器
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<Object> lstDatas = adapter.getData();
                // The position is checked against the data list before it is cast to a cell.
                // cell.t holds the CloudDeviceUserInfoBean that the helper wrapped.
                if (position < lstDatas.size()) {
                    CatEyeLockUserCell cell = (CatEyeLockUserCell) lstDatas.get(position);
                    tempUserObj = (CloudDeviceUserInfoBean) cell.t;
                    showUserInfoAlertView();
                }
            }
        });

        // 给刷新控件设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉刷新用户列表
                pullDownToRefresh();
            }
        });

        // 适配器设置上拉加载更多监听器
        listAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more fires when the user scrolls to the end of the recycler view. The
                // helper continues from its current item count.
                pullUpLoadsMore();
            }
        }, recyclerView);

    }

    /**
     * 从数据库中加载全部的猫眼锁用户列表信息
     */
    private void loadAllDataFromDB() {
        // The helper clears its list and refills it from the database, so this replaces any rows
        // that server pages had added.
        List<CatEyeLockUserCell> lstDatas = helper.loadAllDataFromDB();
        listAdapter.setNewData(lstDatas);
        // Turns off load-more when the rows do not fill the screen, so a short list does not start
        // paging.
        listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
    }

    /**
     * 下拉刷新服务器数据
     */
    private void pullDownToRefresh() {
        Log.d(TAG, "下拉刷新");
        helper.loadDataFromServer(true, new ComPageListCallback<List<CatEyeLockUserCell>>() {
            @Override
            public void onPageListResult(List<CatEyeLockUserCell> lstData, int result, boolean haveNextPage) {
                // On failure the list stays as it was. Only the spinner and the load-more state
                // below are updated.
                if (result == 0) {
                    listAdapter.setNewData(lstData);
                    listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }

                // haveNextPage is true whenever the page returned any users, so only an empty page
                // from a successful request ends paging. loadMoreEnd(true) ends paging with the end
                // footer hidden.
                if (haveNextPage || result != 0) {
                    listAdapter.loadMoreComplete();
                } else {
                    listAdapter.loadMoreEnd(true);
                }
            }
        });

    }

    /**
     * 上拉加载更多
     */
    private void pullUpLoadsMore() {
        Log.d(TAG, "上拉加载更多");
        helper.loadDataFromServer(false, new ComPageListCallback<List<CatEyeLockUserCell>>() {
            @Override
            public void onPageListResult(List<CatEyeLockUserCell> lstData, int result, boolean haveNextPage) {
                // lstData is the helper's whole accumulated list, not just the new page. Replacing
                // the adapter data with it therefore shows the page appended.
                if (result == 0) {
                    listAdapter.setNewData(lstData);
                    listAdapter.disableLoadMoreIfNotFullPage(recyclerView);
                }

                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // 根据result判断网络请求是否成功，不成功的话，要设置上拉加载更多失败
                if (result == 0) {
                    if (haveNextPage) {
                        listAdapter.loadMoreComplete();
                    } else {
                        listAdapter.loadMoreEnd(true);
                    }
                } else {
                    // 上拉加载更多失败
                    listAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 根据当前用户权限弹出用户操作选项框
     */
    private void showUserInfoAlertView() {

        // 判断用户类型: 1-拥有者 2-普通用户 4-管理员
        int roleType = helper.catEyeLockObj.getRoleType();
        // A plain user (2) can manage no one. An admin (4) can manage only users who are neither
        // admin nor owner. The owner (1) can manage everyone except another owner. Any other role
        // leaves the flag false. Example: an admin who taps a plain user gets true.
        boolean advancedSettingEnabled = false;
        CloudDeviceUserInfoBean vUserInfo = tempUserObj;
        if (roleType == 2) {
            advancedSettingEnabled = false;
        } else if (roleType == 4) {
            if (vUserInfo.roleType == 4 || vUserInfo.roleType == 1) {
                advancedSettingEnabled = false;
            } else {
                advancedSettingEnabled = true;
            }
        } else if (roleType == 1) {
            if (vUserInfo.roleType == 1) {
                advancedSettingEnabled = false;
            } else {
                advancedSettingEnabled = true;
            }
        }
        // Copied into a final local so that the anonymous dialog listener can read it.
        final boolean finalAdvancedSettingEnabled = advancedSettingEnabled;
        String modifyTitle = null;
        String delTitle = null;
        // When the flag is false, both titles stay null and the option list is empty. The dialog
        // then shows only the user's name and account.
        if (advancedSettingEnabled) {
            modifyTitle = getString(R.string.modify_remark_name);
            delTitle = getString(R.string.delete_user);
        }

        //有备注名时显示"备注名 (userName)"，userName为空时只显示备注名；没有备注名时显示userName
        String nick_name;
        if (TextUtils.isEmpty(vUserInfo.remark)) {
            nick_name = vUserInfo.userName;
        } else {
            if (!TextUtils.isEmpty(vUserInfo.userName)) {
                // Example: remark "Dad" and userName "alice" give "Dad (alice)".
                nick_name = String.format("%s (%s)", vUserInfo.remark, vUserInfo.userName);
            } else {
                nick_name = vUserInfo.remark;
            }
        }
        // A null or empty result, meaning no remark and no user name, is replaced with a single
        // space before it reaches the dialog.
        if (nick_name == null || nick_name.equals("")) {
            nick_name = " ";
        }
        String phoneNo = "";
        // Falls back to the email when there is no phone number. The value is still null or empty
        // if both are empty.
        if (TextUtils.isEmpty(vUserInfo.phoneNo)) {
            phoneNo = vUserInfo.email;
        } else {
            phoneNo = vUserInfo.phoneNo;
        }

        List<String> lstTitles = new ArrayList<>();
        if (modifyTitle != null) {
            lstTitles.add(modifyTitle);
        }
        if (delTitle != null) {
            lstTitles.add(delTitle);
        }
        // Titles are added in a fixed order, so index 0 is always rename and any other index is
        // delete. The listener ignores clicks when management is disabled.
        SelectDialog selectDialog = ViewUtil.showDialog(this, lstTitles, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int index) {
                if (finalAdvancedSettingEnabled) {
                    if (index == 0) {
                        modifyName();
                    } else {
                        deleteUser();
                    }
                }
            }
        }, nick_name, phoneNo);
        selectDialog.setItemColor(R.color.text_red_e72e2e);
    }

    /**
     * 修改用户
     */
    private void modifyName() {
        Log.d(TAG, "修改用户: " + tempUserObj.getDeviceId());
        showModifyNameDialog();
    }

    /**
     * 删除用户
     */
    private void deleteUser() {
        Log.d(TAG, "删除用户: " + tempUserObj.getDeviceId());
        // A progress dialog is shown while the delete request runs and is dismissed on any result.
        showDialogDelayed();
        // The server call takes the user's primaryId, not the device id that is logged above.
        HXCloudDeviceAPI.deleteAppUser(tempUserObj.primaryId, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                if (baseEvent.getResult() == 0) {
                    ToastUtil.show(getString(R.string.success));
                    // After a successful delete, the list is rebuilt from the local database
                    // rather than fetched again from the server.
                    loadAllDataFromDB();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                }
            }
        });
    }


    /**
     * 修改分享昵称: 用户remark
     * 弹出修改备注名称弹框
     */
    private void showModifyNameDialog() {
        // Returns when no user is selected.
        if (tempUserObj == null) {
            return;
        }
        String title = getString(R.string.modify_remark_name);
        String phoneNo = null;
        // The dialog's content line shows the phone number, or else the email, or else nothing.
        if (!TextUtils.isEmpty(tempUserObj.phoneNo)) {
            phoneNo = tempUserObj.phoneNo;
        } else if (!TextUtils.isEmpty(tempUserObj.email)) {
            phoneNo = tempUserObj.email;
        }
        DialogFragmentButton dialog = new DialogFragmentButton();
        dialog.setTitle(title);
        dialog.setContent(phoneNo);
        dialog.setLeftButtonText(getString(R.string.cancel));
        dialog.setRightButtonText(getString(R.string.Localizable_Confirm));
        dialog.setRightTextColor(getResources().getColor(R.color.common_style));
        dialog.setEditPlaceholder(getString(R.string.Localizable_PleaseEnterName));
        // A pending truncated name from a rejected entry takes priority over the saved remark. It
        // is used up here, so the next normal open shows the remark again.
        if (tempName != null) {
            dialog.setEditText(tempName);
            tempName = null;
        } else {
            dialog.setEditText(tempUserObj.getRemark());
        }
        dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {
                String text = dialog.getEditText();
                // Example: a 25-character entry keeps its first 20 characters in tempName, shows
                // the length toast and reopens this dialog with them. Nothing is sent.
                if (text.length() > 20) {
                    tempName = text.substring(0, 20);
                    ToastUtil.show(getString(R.string.name_length_error, "20"));
                    showModifyNameDialog();
                    return;
                }
                // An empty entry only shows the prompt toast, and this code does not reopen the
                // dialog.
                if (!TextUtils.isEmpty(text)) {
                    sendModifyUserNameCmd(text, tempUserObj.getPrimaryId());
                } else {
                    ToastUtil.show(getString(R.string.Localizable_PleaseEnterName));
                }
            }

            @Override
            public void onCenterButtonClick(View view) {

            }
        });
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 向服务器发送修改分享人备注名称的请求
     */
    private void sendModifyUserNameCmd(String newName, String userId) {
        // As with delete, success reloads from the local database and failure shows the common
        // error toast. No progress dialog is shown for this request.
        HXCloudDeviceAPI.modifyAppUserRemark(newName, userId, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                if (baseEvent.getResult() == 0) {
                    ToastUtil.show(getString(R.string.success));
                    loadAllDataFromDB();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                }
            }
        });
    }
}
