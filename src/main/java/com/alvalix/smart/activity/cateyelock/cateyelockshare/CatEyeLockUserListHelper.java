/*
 * Holds the list of user cells for one cat-eye lock and fills it from either the local database or
 * paged server queries. Both sources go through addCells, which builds the display cells and keeps
 * curIndex equal to the number of cells held, so the next server page starts where the list ends.
 * Callers get the same recycleListData object back every time. The single isRequesting flag stops
 * server requests from overlapping. catEyeLockObj must be set before any load.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockshare;

import android.content.Context;
import android.text.TextUtils;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.cateyelock.cateyelockdetails.ComPageListCallback;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.RoleTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.CloudDeviceUserInfoBean;
import com.talrilia.smart.dao.CloudDeviceUserInfoDao;
import com.talrilia.smart.event.AppCloudDeviceUserListEvent;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class CatEyeLockUserListHelper {


    /**
     * 是否正在请求数据
     */
    private boolean isRequesting = false;

    /**
     * 当前网络请求位置
     */
    private long curIndex = 0;

    /**
     * Application context, used to look up strings and role labels because the helper has no
     * activity of its own.
     */
    Context context = AlvaLixApplication.getAppContext();

    /**
     * 需要在屏幕上显示的列表数据
     */
    private List<CatEyeLockUserCell> recycleListData = new ArrayList<>();

    /**
     * 猫眼锁信息值对象
     */
    public CloudDeviceInfoBean catEyeLockObj;


    /**
     * 从服务器加载用户列表数据
     *
     * @param bRefresh true-下拉刷新 false-上拉加载更多
     */
    public void loadDataFromServer(boolean bRefresh, final ComPageListCallback<List<CatEyeLockUserCell>> callback) {
        // A call made while a request is pending returns at once and never invokes its callback.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        final String deviceId = catEyeLockObj.getDeviceId();
        // Example: after a database load of 7 users, curIndex is 7, so load-more asks for users
        // from index 7, 10 at a time. A refresh always asks from 0.
        long startIndex = curIndex;
        // 下拉刷新从头开始加载
        if (bRefresh) {
            startIndex = 0;
        }
        HXCloudDeviceAPI.queryDeviceUserList(deviceId, startIndex, 10, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                isRequesting = false;
                // 判断事件类型
                if (baseEvent instanceof AppCloudDeviceUserListEvent) {
                    final AppCloudDeviceUserListEvent listEvent = (AppCloudDeviceUserListEvent) baseEvent;
                    // 判断设备Id是否相同
                    final String tmpDeviceId = catEyeLockObj
                            .getDeviceId();
                    // Results for another device, or with a missing id, are dropped without
                    // calling back.
                    if (tmpDeviceId == null || listEvent.getDeviceId() == null || !listEvent
                            .getDeviceId().equalsIgnoreCase(tmpDeviceId)) {
                        return;
                    }
                    boolean hasNextPage = false;
                    if (listEvent.getResult() == 0) {
                        // Whether to clear is decided by the start index echoed in the event. A
                        // first page replaces the list and later pages are appended.
                        boolean update = listEvent.getStartIndex() == 0;
                        addCells(listEvent.getUserList(), update);
                        // Any non-empty page counts as having a next page, so only an empty page
                        // ends paging. The no-more-data toast is shown only when that empty page
                        // was not the first one.
                        hasNextPage = listEvent.getUserList() != null && listEvent.getUserList().size() > 0;
                        if (!hasNextPage && listEvent.getStartIndex() != 0) {
                            ToastUtil.show(context.getString(R.string.Localizable_NoMoreData));
                        }
                    } else {
                        ToastUtil.show(ErrorMessage.getCommonToast(baseEvent));
                    }

                    isRequesting = false;

                    if (callback != null) {
                        // The callback gets the whole accumulated list together with the server's
                        // result code.
                        callback.onPageListResult(recycleListData, listEvent.getResult(), hasNextPage);
                    }
                }


            }
        });
    }


    //从数据库中加载该猫眼锁的所有用户信息
    public List<CatEyeLockUserCell> loadAllDataFromDB() {
        //这里根据设备的id进行查询
        List<CloudDeviceUserInfoBean> vLst = CloudDeviceUserInfoDao.getUserList(catEyeLockObj.getDeviceId());
        // Clearing also resets curIndex, so afterwards it equals the number of database rows and
        // the next server page starts after them.
        addCells(vLst, true);
        return recycleListData;
    }

    /**
     * 添加Cell
     *
     * @param vLst   用户信息列表
     * @param bClear 是否先清空已有数据
     */
    private void addCells(List<CloudDeviceUserInfoBean> vLst, boolean bClear) {
        if (bClear) {
            recycleListData.clear();
            curIndex = 0;
        }
        if (vLst != null && vLst.size() > 0) {
            for (CloudDeviceUserInfoBean vObj : vLst) {
                CatEyeLockUserCell cell = new CatEyeLockUserCell(vObj);
                // Every cell gets the default avatar. The adapter uses it as the load placeholder,
                // or on its own when there is no photo URL.
                cell.iconSrcId = R.drawable.avatar_default;
                cell.imgUrl = vObj.userPhoto;
                //有备注名时显示"备注名 (userName)"，userName为空时只显示备注名；没有备注名时显示userName
                if (TextUtils.isEmpty(vObj.remark)) {
                    cell.title = vObj.userName;
                } else {
                    if (!TextUtils.isEmpty(vObj.userName)) {
                        cell.title = String.format("%s (%s)", vObj.remark, vObj.userName);
                    } else {
                        cell.title = vObj.remark;
                    }
                }
                //有手机号时显示手机号，否则显示邮箱
                if (TextUtils.isEmpty(vObj.phoneNo)) {
                    cell.account = vObj.email;
                } else {
                    cell.account = vObj.phoneNo;
                }
                // The tag is the localized label for the user's role type.
                cell.tag = RoleTypeUtil.getRoleTypeString(vObj.roleType, context);
                // Goes up by one for each appended cell, so it counts all cells since the last
                // clear.
                curIndex++;
                recycleListData.add(cell);
            }
        }
    }
}
