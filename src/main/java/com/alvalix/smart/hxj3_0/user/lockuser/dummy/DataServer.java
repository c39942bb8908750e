/*
 * Singleton that fetches a lock's key groups and one group's members from the Alvalix API,
 * saves group edits to the local DAO, and reports each result to whichever listener is registered
 * at that moment. Callers set a listener first, then call the matching request method.
 * getGroupLockInfo and AddOrUpDataGroupLockInfo send nothing while their listener is null;
 * getGroupChildLockInfoFormNet always sends and only skips the callback. Member lists are split
 * into sections for each key type enabled in the lock's config bits, each led by a header row,
 * while keyCounts counts the key rows. The Context from the latest getInstance call is shared
 * statically and supplies header titles.
 */
package com.alvalix.smart.hxj3_0.user.lockuser.dummy;

import android.content.Context;

import com.alvalix.smart.R;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.MyUserSection;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.KeyGroupDetailDao;
import com.talrilia.smart.dao.KeyGroupInfoDao;
import com.talrilia.smart.event.AppLockKeyGroupDetailEvent;
import com.talrilia.smart.event.AppLockKeyGroupListEvent;
import com.talrilia.smart.event.AppUpdateLockKeyGroupEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.KeyGroupDetial;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.Keys;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;

import java.util.ArrayList;
import java.util.List;

public class DataServer {

    /**
     * Static and overwritten by every getInstance call; selectMatchTypeKey reads it when a detail
     * response arrives, so the Context passed last must still be usable at that point.
     */
    private static Context mContext;

    /**
     * 分组二级列表数据更新监听器
     */
    private OnGetChildListener onGetChildListener;

    public interface OnGetChildListener {

        void onGroupChildInfoReturn (boolean isSuccess, List < MyUserSection > infos, KeyGroupInfo currentInfo, final HxjKeyGpUserInfo newUserInfo);
    }

    /**
     * 分组数据更新监听器
     */
    private OnGetGroupDataListener onGetGroupDataListener;

    public interface OnGetGroupDataListener {
        void onGroupInfoReturn (List < KeyGroupInfo > infos);
    }

    private OnModifyGroupDataListener onModifyGroupDataListener;

    public interface OnModifyGroupDataListener {
        void onModifyGroupInfoReturn (int modifyType, boolean isSuccess, KeyGroupInfo info);
    }

    /**
     * Number of key rows, not headers, in the last built member list. It is reset to 0 before each
     * build and on a failed detail request, then incremented once per Keys entry; two fingerprint
     * keys plus one card key give 3.
     */
    public int keyCounts = 0;

    /**
     * Created eagerly and shared, so the listener fields are shared too: a setter call from one
     * screen replaces the listener set by another.
     */
    private static DataServer instance = new DataServer();

    private DataServer () {
    }

    public static DataServer getInstance (Context context) {
        mContext = context;
        return instance;
    }

    public void setOnUpdateGroupDataListener (OnModifyGroupDataListener onModifyGroupDataListener) {
        this.onModifyGroupDataListener = onModifyGroupDataListener;
    }

    public void setOnGetChildListener (OnGetChildListener onGetChildListener) {
        this.onGetChildListener = onGetChildListener;
    }

    /**
     * 分组数据获取监听器
     */
    public void setOnGetGroupDataListener (OnGetGroupDataListener onGetGroupDataListener) {
        this.onGetGroupDataListener = onGetGroupDataListener;
    }

    /**
     * 释放掉
     */
    public void removeOnGetDataListener () {
        onGetChildListener = null;
    }

    public void removeOnGetGroupDataListener () {
        onGetGroupDataListener = null;
    }

    public void removeOnModifyGroupDataListener () {
        onModifyGroupDataListener = null;
    }

    /**
     * 获取组锁信息
     */
    public void getGroupLockInfo (int lockId) {
        // No request is sent when nobody listens; the check is repeated in the callback because
        // the listener may be removed while the request is in flight.
        if (null != onGetGroupDataListener) {
            AlvalixApi.appLockKeyGroupList(lockId, "", new EventDataListener () {
                @Override
                public void eventReturned (BaseEvent event) {
                    // Result 0 means success; any other result shows the common error toast and
                    // reports null, letting the listener tell a failure from an empty list.
                    if (event.getResult () == 0) {
                        List < KeyGroupInfo > groupInfos = ((AppLockKeyGroupListEvent) event).getKeyGroup ();
                        if (null != onGetGroupDataListener) {
                            onGetGroupDataListener.onGroupInfoReturn (groupInfos);
                        }
                    } else {
                        ToastUtil.showToastLong (ErrorMessage.getCommonToast (event));
                        if (null != onGetGroupDataListener) {
                            onGetGroupDataListener.onGroupInfoReturn (null);
                        }
                    }
                }
            });
        }
    }

    /**
     * 从网络获取二级列表数据
     */
    public void getGroupChildLockInfoFormNet (long lockId, int keyGroupId) {
        // Unlike the other requests, this one is sent even with no child listener registered; only
        // the callback is skipped.
        AlvalixApi.appLockKeyGroupDetail(lockId, keyGroupId, new EventDataListener () {
            @Override
            public void eventReturned (BaseEvent event) {
                if (event.getResult () == 0) {
                    List < KeyGroupDetial > groupDetails = ((AppLockKeyGroupDetailEvent) event).getKeyGroupDetial ();
                    if (null != onGetChildListener) {
                        // The group record comes from the local DAO by lock id and group id, and
                        // its stored user info is passed along with the newly built sections.
                        final KeyGroupInfo groupInfo = KeyGroupInfoDao.selKeyGroupInfosByLockIdAndKeyGroupId (lockId, keyGroupId);
                        // The list rows carry no validity: the detail's is stored on the group.
                        KeyGroupInfo detail = ((AppLockKeyGroupDetailEvent) event).getKeyGroupInfo ();
                        groupInfo.setHasAppAuth (detail.getHasAppAuth ());
                        groupInfo.setKeyGroupType (detail.getKeyGroupType ());
                        groupInfo.setBeginDate (detail.getBeginDate ());
                        groupInfo.setEndDate (detail.getEndDate ());
                        groupInfo.setWeeks (detail.getWeeks ());
                        groupInfo.setDayStartTimes (detail.getDayStartTimes ());
                        groupInfo.setDayEndTimes (detail.getDayEndTimes ());
                        KeyGroupInfoDao.updateKeyGroupInfo (groupInfo);
                        // The group's keys are stored too: the validity dialog offers the lock's routes from them.
                        KeyGroupDetailDao.delKeyGroupDetailByLockIdAndKeyGroupId (lockId, keyGroupId);
                        KeyGroupDetailDao.updateKeyGroupDetailList (groupDetails);
                        List < MyUserSection > newData = getLockKeyFuncTypeAndKeySection (lockId, keyGroupId, groupDetails);
                        onGetChildListener.onGroupChildInfoReturn (true, newData, groupInfo, groupInfo.getUserInfo ());
                    }
                } else {
                    // On failure the count is cleared and an empty KeyGroupInfo, not null, is
                    // reported together with a null list.
                    keyCounts = 0;
                    ToastUtil.showToastLong (ErrorMessage.getCommonToast (event));
                    if (null != onGetChildListener) {
                        KeyGroupInfo groupInfo = new KeyGroupInfo ();
                        onGetChildListener.onGroupChildInfoReturn (false, null, groupInfo, null);
                    }
                }
            }
        });
    }

    /**
     * 手动更新或者添加组锁信息
     */
    public void AddOrUpDataGroupLockInfo (final AppUpdateKeyGroupBean keyBean) {
        if (null != onModifyGroupDataListener) {
            AlvalixApi.appUpdateLockKeyGroup(keyBean, new EventDataListener () {
                @Override
                public void eventReturned (BaseEvent event) {
                    if (event.getResult () == 0) {

                        if (null != onModifyGroupDataListener) {
                            AppUpdateLockKeyGroupEvent updateLockKeyGroupEvent = (AppUpdateLockKeyGroupEvent) event;
                            // The server's keyGroupId locates the local record; when none exists a
                            // new one is made, so adding and updating share this path.
                            KeyGroupInfo info = KeyGroupInfoDao.selKeyGroupInfosByLockIdAndKeyGroupId (keyBean.getLockId (), updateLockKeyGroupEvent.getKeyGroupId ());
                            if (null == info) {
                                info = new KeyGroupInfo ();
                            }
                            info.setKeyGroupId (updateLockKeyGroupEvent.getKeyGroupId ());
                            info.setLockId (keyBean.getLockId ());
                            info.setKeyGroupName (keyBean.getKeyGroupName ());
                            // Group type and weeks are copied only when set, keeping stored values
                            // otherwise; name, dates and daily times are always overwritten, even
                            // with null.
                            if (null != keyBean.getKeyGroupType ()) {
                                info.setKeyGroupType (keyBean.getKeyGroupType ());
                            }
                            info.setBeginDate (keyBean.getBeginDate ());
                            info.setEndDate (keyBean.getEndDate ());
                            info.setDayStartTimes (keyBean.getDayStartTimes ());
                            info.setDayEndTimes (keyBean.getDayEndTimes ());
                            if (null != keyBean.getWeeks ()) {
                                info.setWeeks (keyBean.getWeeks ());
                            }
                            info.setKeyGroupPic (updateLockKeyGroupEvent.getKeyGroupPic ());

                            // A new user info replaces the stored one. Account type 1 stores the
                            // account as phone number and 2 as email, both with role 4; no account
                            // type gives role 2 with no contact; any other type sets neither
                            // contact nor role.
                            HxjKeyGpUserInfo userInfo = new HxjKeyGpUserInfo ();
                            userInfo.setKeyGroupId (updateLockKeyGroupEvent.getKeyGroupId ());
                            userInfo.setLockId (keyBean.getLockId ());
                            if (null != keyBean.getAccountType ()) {
                                if (keyBean.getAccountType () == 1) {
                                    userInfo.setPhoneNo (keyBean.getAccount ());
                                    userInfo.setRoleType (4);
                                } else if (keyBean.getAccountType () == 2) {
                                    userInfo.setEmail (keyBean.getAccount ());
                                    userInfo.setRoleType (4);
                                }
                            } else {
                                userInfo.setRoleType (2);
                            }
                            info.setUserInfo (userInfo);

                            // The merged record is saved before the listener is told, so a
                            // listener reading the DAO sees the new values; modifyType is passed
                            // through from the bean unchanged.
                            KeyGroupInfoDao.updateKeyGroupInfo(info);
                            onModifyGroupDataListener.onModifyGroupInfoReturn (keyBean.getModifyType (), true, info);
                        }
                    } else {
                        ToastUtil.showToastLong (ErrorMessage.getCommonToast (event));
                        if (null != onModifyGroupDataListener) {
                            onModifyGroupDataListener.onModifyGroupInfoReturn (keyBean.getModifyType (), false, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * Sections come in a fixed order, fingerprint (1), face (64), password (2), card (4), remote
     * (8), and only for bits set in the lock's config. Config 7 gives fingerprint, password and
     * card sections; config 0 gives an empty list. An enabled type always gets its header even
     * with no keys.
     */
    private List < MyUserSection > getLockKeyFuncTypeAndKeySection (long lockId, int keyGroupId, List < KeyGroupDetial > keyGroupDetialList) {
        List < MyUserSection > newList = new ArrayList < MyUserSection > ();
        keyCounts = 0;
        newList.clear ();
        DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId (lockId);
        int config = doorLockInfo.getLockConfig ();
        if (config != 0) {
            if ((config & 1) == 1) {//指纹
                newList.addAll (selectMatchTypeKey (keyGroupDetialList, keyGroupId, 1));
            }
            if ((config & 64) == 64) {//人脸
                newList.addAll (selectMatchTypeKey (keyGroupDetialList, keyGroupId, 64));
            }
            if ((config & 2) == 2) {//密码
                newList.addAll (selectMatchTypeKey (keyGroupDetialList, keyGroupId, 2));
            }
            if ((config & 4) == 4) {//卡
                newList.addAll (selectMatchTypeKey (keyGroupDetialList, keyGroupId, 4));
            }
            if ((config & 8) == 8) {//遥控器
                newList.addAll (selectMatchTypeKey (keyGroupDetialList, keyGroupId, 8));
            }
        }

        return newList;
    }

    private List < MyUserSection > selectMatchTypeKey (List < KeyGroupDetial > keyGroupDetialList, int keyGroupId, int keyType) {
        List < MyUserSection > newList = new ArrayList<> ();
        newList.clear ();
        // Each known type gets one header row carrying its localized add label and the group id;
        // any other keyType value gets no header.
        switch (keyType) {
            case 1:
                newList.add (new MyUserSection (true, mContext.getString (R.string.home_add_finger), true, keyType, keyGroupId));
                break;
            case 4:
                newList.add (new MyUserSection (true, mContext.getString (R.string.home_add_card), true, keyType, keyGroupId));
                break;
            case 64:
                newList.add (new MyUserSection (true, mContext.getString (R.string.Localizable_AddFace), true, keyType, keyGroupId));
                break;
            case 2:
                newList.add (new MyUserSection (true, mContext.getString (R.string.home_add_pwd), true, keyType, keyGroupId));
                break;
            case 8:
                newList.add (new MyUserSection (true, mContext.getString (R.string.home_add_remote), true, keyType, keyGroupId));
                break;
        }
        // Every detail entry of the matching type adds all its keys after the header, one row
        // each; several entries of one type are merged in list order.
        for (KeyGroupDetial keyGroupDetial : keyGroupDetialList) {
            if (keyType == keyGroupDetial.getKeyType ()) {
                for (Keys keys : keyGroupDetial.getKeysList ()) {
                    newList.add (new MyUserSection (keys));
                    keyCounts++;
                }
            }
        }
        return newList;

    }


}
