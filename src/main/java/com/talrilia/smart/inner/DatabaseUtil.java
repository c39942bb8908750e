/*
 * Writes server-supplied door lock data into the local DAO tables. For lock info, user relations,
 * device actions, configs, no-open-key rows, bound devices, keys and cameras, each update deletes
 * the stored rows for the owner id first and then writes the new set. That delete-then-write order
 * is what drops rows the server no longer sends. Calls that do not name a user are scoped to the
 * user from UserIdCache. Log updates may also change or remove a key and copy the log's
 * electricNum onto the stored lock info.
 */
package com.talrilia.smart.inner;

import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockFunctionConfig;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoNoOpenKey;
import com.talrilia.smart.bo.DoorLockKeyLog;
import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.BaseDao;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockFunctionConfigDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockInfoNoOpenKeyDao;
import com.talrilia.smart.dao.DoorLockKeyDao;
import com.talrilia.smart.dao.DoorLockKeyUserDao;
import com.talrilia.smart.dao.DoorLockLogDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockKey;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.model.bo.ServerDoorLockUserRela;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.ArrayList;
import java.util.List;

public class DatabaseUtil {

    /**
     * Merges one lock. Its main row is upserted, and its user relation is rewritten only when one
     * is present. Its configs, no-open-key rows and bound devices are replaced wholesale.
     */
    public static void updateServerDoorLockInfo(ServerDoorLockInfo serverDoorLockInfo){
        DoorLockInfo doorLockInfo = serverDoorLockInfo.getDoorLockInfo();
        ServerDoorLockUserRela serverDoorLockUserRela = serverDoorLockInfo.getServerDoorLockUserRela();
        List<DoorLockFunctionConfig> doorLockFunctionConfigs = serverDoorLockInfo.getDoorLockFunctionConfigs();
        List<DoorLockInfoNoOpenKey> doorLockInfoNoOpenKeys = serverDoorLockInfo.getDoorLockInfoNoOpenKeys();
        List<DoorLockBindedDevice> doorLockBindedDevices = serverDoorLockInfo.getDoorLockBindedDevices();

        DoorLockInfoDao.updateDoorLockInfo(doorLockInfo);

        // With no relation in the payload, the stored relation and device actions for this lock
        // are left untouched.
        if (serverDoorLockUserRela != null){
            DoorLockUserRela doorLockUserRela = serverDoorLockUserRela.getDoorLockUserRela();
            DoorLockUserRelaDao.updateDoorLockUserRela(doorLockUserRela);
            updateDeviceActions(doorLockUserRela.getUserId(),doorLockUserRela.getLockId(),serverDoorLockUserRela.getDeviceActions());
        }

        // The old rows for this lockId are deleted before the new list is written, so a config the
        // server omitted disappears locally.
        DoorLockFunctionConfigDao.delDoorLockFunctionConfigsByLockId(doorLockInfo.getLockId());
        DoorLockFunctionConfigDao.updateDoorLockFunctionConfigs(doorLockFunctionConfigs);

        DoorLockInfoNoOpenKeyDao.delDoorLockInfoNoOpenKeysByLockId(doorLockInfo.getLockId());
        DoorLockInfoNoOpenKeyDao.updateDoorLockInfoNoOpenKeys(doorLockInfoNoOpenKeys);

        // Bound devices are keyed by desLockId, not lockId, so this deletion uses that id.
        DoorLockBindedDeviceDao.delDoorLockBindedDevicesByDesLockId(doorLockInfo.getDesLockId());
        DoorLockBindedDeviceDao.updateDoorLockBindedDevices(doorLockBindedDevices);
    }


    /**
     * bigList marks a full snapshot for the cached user. Any other call merges each lock on its
     * own and removes nothing outside that lock's child rows.
     */
    public static void updateServerDoorLockInfoList(List<ServerDoorLockInfo> serverDoorLockInfos,boolean bigList){
        if(bigList){
            // An empty snapshot means the user has no locks. The whole doorLockInfo table and all
            // of the cached user's relations are cleared.
            if (serverDoorLockInfos== null || serverDoorLockInfos.size() == 0){
                BaseDao.delAll("doorLockInfo");
                DoorLockUserRelaDao.delDoorLockUserRelasByUserId(UserIdCache.getUserId());
            }else{
                List<DoorLockInfo> doorLockInfos = new ArrayList<>();
                List<DoorLockUserRela> doorLockUserRelas = new ArrayList<>();
                for (ServerDoorLockInfo serverDoorLockInfo : serverDoorLockInfos) {
                    DoorLockInfo doorLockInfo = serverDoorLockInfo.getDoorLockInfo();
                    doorLockInfos.add(doorLockInfo);
                    ServerDoorLockUserRela serverDoorLockUserRela = serverDoorLockInfo.getServerDoorLockUserRela();
                    if (serverDoorLockUserRela != null){
                        DoorLockUserRela doorLockUserRela = serverDoorLockUserRela.getDoorLockUserRela();
                        doorLockUserRelas.add(doorLockUserRela);
                        updateDeviceActions(doorLockUserRela.getUserId(),doorLockUserRela.getLockId(),serverDoorLockUserRela.getDeviceActions());
                    }

                    List<DoorLockFunctionConfig> doorLockFunctionConfigs = serverDoorLockInfo.getDoorLockFunctionConfigs();
                    List<DoorLockInfoNoOpenKey> doorLockInfoNoOpenKeys = serverDoorLockInfo.getDoorLockInfoNoOpenKeys();
                    List<DoorLockBindedDevice> doorLockBindedDevices = serverDoorLockInfo.getDoorLockBindedDevices();
                    DoorLockFunctionConfigDao.delDoorLockFunctionConfigsByLockId(doorLockInfo.getLockId());
                    DoorLockFunctionConfigDao.updateDoorLockFunctionConfigs(doorLockFunctionConfigs);

                    DoorLockInfoNoOpenKeyDao.delDoorLockInfoNoOpenKeysByLockId(doorLockInfo.getLockId());
                    DoorLockInfoNoOpenKeyDao.updateDoorLockInfoNoOpenKeys(doorLockInfoNoOpenKeys);

                    DoorLockBindedDeviceDao.delDoorLockBindedDevicesByDesLockId(doorLockInfo.getDesLockId());
                    DoorLockBindedDeviceDao.updateDoorLockBindedDevices(doorLockBindedDevices);
                }
                // delOldDoorLockInfos is passed the complete collected list before the rows are
                // written, so it sees every lock in the snapshot at once.
                DoorLockInfoDao.delOldDoorLockInfos(doorLockInfos);
                DoorLockInfoDao.updateDoorLockInfos(doorLockInfos);
                // The cached user's relations are replaced as a set. For example, with a snapshot
                // of two locks where only one carries a relation, the user ends with exactly one
                // relation row.
                DoorLockUserRelaDao.delDoorLockUserRelasByUserId(UserIdCache.getUserId());
                DoorLockUserRelaDao.updateDoorLockUserRelas(doorLockUserRelas);
            }
        }else{
            // A null list in merge mode does nothing, while in snapshot mode it clears everything.
            if(serverDoorLockInfos != null) {
                for (ServerDoorLockInfo serverDoorLockInfo : serverDoorLockInfos) {
                    updateServerDoorLockInfo(serverDoorLockInfo);
                }
            }
        }

    }


    /**
     * The log is always stored. Key changes are applied only when the log has key logs and a key
     * attached.
     */
    public static void updateServerDoorLockLog(ServerDoorLockLog serverDoorLockInfo){
        DoorLockLog doorLockLog = serverDoorLockInfo.getDoorLockLog();
        List<DoorLockKeyLog> doorLockKeyLogs = serverDoorLockInfo.getDoorLockKeyLogs();
        ServerDoorLockKey serverDoorLockKey = serverDoorLockInfo.getServerDoorLockKey();
        DoorLockLogDao.updateDoorLockLog(doorLockLog);
        // Only the first key log whose type is 1, 2 or 3 decides the action, and later key logs
        // are ignored.
        if(doorLockKeyLogs != null && doorLockKeyLogs.size() != 0 && null != serverDoorLockKey){
            DoorLockKeyLog doorLockModifyKeyLog = null;
            // first key log that adds, modifies or deletes a key
            for (DoorLockKeyLog doorLockKeyLog : doorLockKeyLogs) {
                int modifyType = doorLockKeyLog.getModifyType();
                if (modifyType == 1 || modifyType == 2 || modifyType == 3){
                    doorLockModifyKeyLog = doorLockKeyLog;
                    break;
                }
            }
            if (doorLockModifyKeyLog != null){
                int modifyType = doorLockModifyKeyLog.getModifyType();
                // An add or modify upserts the attached key and its user, while a delete removes
                // the key by its keyId. Any other type leaves keys alone.
                if (modifyType == ModifyType.ADD.value() || modifyType == ModifyType.MODIFY.value()){
                    updateServerDoorLockKey(serverDoorLockKey);
                } else if(modifyType == ModifyType.DELETE.value()){
                    DoorLockKeyDao.delDoorLockKeyByKeyId(serverDoorLockKey.getDoorLockKey().getKeyId());
                }
            }

        }
        // A lockId of 0 means no lock is linked. Otherwise the log's electricNum is copied onto
        // the stored lock, and only if that lock exists locally.
        if(doorLockLog.getLockId() != 0) {
            DoorLockInfo doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(doorLockLog.getLockId());
            if (doorLockInfo != null) {
                doorLockInfo.setElectricNum(doorLockLog.getElectricNum());
                DoorLockInfoDao.updateDoorLockInfo(doorLockInfo);
            }
        }
    }
    /**
     * Logs are applied in list order, so for the same lock the last log's electricNum is what
     * remains stored.
     */
    public static void updateServerDoorLockLogList(List<ServerDoorLockLog> serverDoorLockInfos){
        for (ServerDoorLockLog serverDoorLockInfo : serverDoorLockInfos) {
            updateServerDoorLockLog(serverDoorLockInfo);
        }
    }

    /**
     * The key is always upserted. Its key user is written only when present, and the existing
     * key-user row is kept otherwise.
     */
    public static void updateServerDoorLockKey(ServerDoorLockKey serverDoorLockKey){
        DoorLockKeyDao.updateDoorLockKey(serverDoorLockKey.getDoorLockKey());
        DoorLockKeyUser doorLockKeyUser = serverDoorLockKey.getDoorLockKeyUser();
        if(doorLockKeyUser != null){
            DoorLockKeyUserDao.updateDoorLockKeyUser(doorLockKeyUser);
        }
    }

    /**
     * Every key for lockId is deleted first, even when the list is null, so a null or empty list
     * leaves the lock with no keys.
     */
    public static void updateServerDoorLockKeyList(List<ServerDoorLockKey> doorLockKeys,long lockId){
        DoorLockKeyDao.delDoorLockKeysByLockId(lockId);
        if(doorLockKeys != null) {
            for (ServerDoorLockKey serverDoorLockKey : doorLockKeys) {
                updateServerDoorLockKey(serverDoorLockKey);
            }
        }
    }
    /**
     * Removes the lock row but only the cached user's relation to it. Other users' relations to
     * the same lock remain.
     */
    public static void delDoorLockInfoByLockId(long lockId){
        DoorLockInfoDao.delDoorLockInfoByLockId(lockId);
        DoorLockUserRelaDao.delDoorLockUserRelaByLockIdAndUserId(lockId,UserIdCache.getUserId());
    }

    /**
     * delOldCameraInfos gets the new list before the upsert, the same pattern used for lock info
     * snapshots.
     */
    public static void updateCameraInfoList(List<CameraInfo> cameraInfos) {
        CameraInfoDao.delOldCameraInfos(cameraInfos);
        CameraInfoDao.updateCameraInfos(cameraInfos);
    }

    /**
     * Replaces all actions for this user and device pair. Callers in this class pass a lockId as
     * deviceId.
     */
    public static void updateDeviceActions(int userId, long deviceId,List<DeviceAction> deviceActions){
        DeviceActionDao.delDeviceActionsByUserIdAndDeviceId(userId,deviceId);
        DeviceActionDao.updateDeviceActions(deviceActions);
    }
}
