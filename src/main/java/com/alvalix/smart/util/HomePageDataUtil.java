/*
 * Builds and maintains the in-memory list of per-lock view models for the home page.
 * refreshHomePageDoorLockInfos reads every stored lock and assembles each one from local DAOs: its
 * gateway, the current user's relation, function configs, up to thirty logs, a bound camera and
 * alarm actions. The remaining methods patch that list in place when one piece changes (lock info,
 * online state, gateways or logs), matching entries by lock id. The selected lock is persisted
 * through LockIdCache: lookups fall back to the first entry and save its id, so one current lock
 * is kept between calls.
 */
package com.alvalix.smart.util;

import android.content.Context;

import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.sharedpreference.LockIdCache;
import com.alvalix.smart.sharedpreference.LockUnReadLogCache;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockFunctionConfig;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockFunctionConfigDao;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.DoorLockLogDao;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomePageDataUtil {
	
	private static final String TAG = "HomePageDataUtil";

	public static List<HomePageDoorLockInfo> refreshHomePageDoorLockInfos(){
		List<HomePageDoorLockInfo> homePageDoorLockInfos = new ArrayList<HomePageDoorLockInfo>();
		List<DoorLockInfo> doorLockInfos = DoorLockInfoDao.selAllDoorLockInfos();
		for(DoorLockInfo doorLockInfo : doorLockInfos){
			HomePageDoorLockInfo homePageDoorLockInfo = generatePageDoorLockInfo(doorLockInfo);
			homePageDoorLockInfos.add(homePageDoorLockInfo);
		}
		return homePageDoorLockInfos;
	}
	
	public static HomePageDoorLockInfo generatePageDoorLockInfo(final DoorLockInfo doorLockInfo){
		HomePageDoorLockInfo homePageDoorLockInfo = new HomePageDoorLockInfo();
		// A null lock yields an empty HomePageDoorLockInfo rather than null, so callers can add
		// the result without a check.
		if(doorLockInfo != null){
			homePageDoorLockInfo.setGatewayId(doorLockInfo.getGatewayId());
			homePageDoorLockInfo.setLockId(doorLockInfo.getLockId());
			homePageDoorLockInfo.setUseType(doorLockInfo.getUseType());
			//获取DoorLockInfo
			homePageDoorLockInfo.setDoorLockInfo(doorLockInfo);
			//获取DoorLockGateway
			DoorLockGateway doorLockGateway = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(doorLockInfo.getGatewayId());
			if(doorLockGateway != null){
				homePageDoorLockInfo.setDoorLockGateway(doorLockGateway);
			}
			
			//获取DoorLockUserRela
			DoorLockUserRela doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), doorLockInfo.getLockId());
			if(doorLockUserRela != null){
				homePageDoorLockInfo.setDoorLockUserRela(doorLockUserRela);
			}
			//获取功能配置
			List<DoorLockFunctionConfig> doorLockFunctionConfigs = DoorLockFunctionConfigDao.selDoorLockFunctionConfigsByLockId(doorLockInfo.getLockId());
			// Empty config, log and action lists leave the object's field untouched instead of
			// setting an empty list.
			if(doorLockFunctionConfigs != null && doorLockFunctionConfigs.size() != 0){
				homePageDoorLockInfo.setDoorLockFunctionConfigs(doorLockFunctionConfigs);
			}
			//暂取30条日志
			List<DoorLockLog> doorLockLogs = DoorLockLogDao.selDoorLockLogsByLockId(doorLockInfo.getLockId(), 30, 0);
			if(doorLockLogs != null && doorLockLogs.size() != 0){
				homePageDoorLockInfo.setDoorLockLogs(doorLockLogs);
			}
			//获取摄像头信息
			DoorLockBindedDevice bindedCamera = DoorLockBindedDeviceDao.selDoorLockBindedCameraByDesLockId(doorLockInfo.getDesLockId());
			homePageDoorLockInfo.setCameraInfo(bindedCamera != null ? CameraInfoDao.selCameraInfoByCameraKey(bindedCamera.getDeviceKey()) : null);
			//获取告警消息~~
			List<DeviceAction> deviceActions = DeviceActionDao.selDeviceActionsByDeviceIdAndUserId(doorLockInfo.getLockId(), UserIdCache.getUserId());
			if(deviceActions != null && deviceActions.size() != 0){
				homePageDoorLockInfo.setDeviceActions(deviceActions);
			}
		}
		return homePageDoorLockInfo;
	}
	
	/** 更新homePageDoorLockInfo内的DoorLockInfo
	 * @param homePageDoorLockInfos
	 * @param doorLockInfo
	 */
	public static boolean updateHomePageDoorLockInfo(List<HomePageDoorLockInfo> homePageDoorLockInfos, DoorLockInfo doorLockInfo){
		boolean successed = false;
		for(HomePageDoorLockInfo homePageDoorLockInfo : homePageDoorLockInfos){
			// Stops at the first match; returns false when no entry has this lock id, leaving the
			// list unchanged.
			if(homePageDoorLockInfo.getLockId() == doorLockInfo.getLockId()){
				homePageDoorLockInfo.setDoorLockInfo(doorLockInfo);
				successed = true;
				break;
			}
		}
		return successed;
	}
	
	public static void refreshDoorLockGateways(List<HomePageDoorLockInfo> homePageDoorLockInfos){
		for(HomePageDoorLockInfo homePageDoorLockInfo : homePageDoorLockInfos){
			DoorLockGateway doorLockGateway = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(homePageDoorLockInfo.getGatewayId());
			// Assigns whatever the DAO returns, including null, so a gateway missing from storage
			// clears the entry's gateway.
			homePageDoorLockInfo.setDoorLockGateway(doorLockGateway);
		}
		
	}
	
	/**
	 * Merges first and sorts afterwards; the entry's log list must be non-null and is modified in
	 * place.
	 */
	public static void refreshDoorLockLogs(HomePageDoorLockInfo homePageDoorLockInfo, List<DoorLockLog> doorLockLogs){
		uddateDoorLockLogs(homePageDoorLockInfo.getDoorLockLogs(), doorLockLogs);
		sortDoorLockLogs(homePageDoorLockInfo.getDoorLockLogs());
	}

	public static void resetDoorLockLogs(HomePageDoorLockInfo homePageDoorLockInfo, List<DoorLockLog> doorLockLogs){
		// Replaces the contents rather than the list object, so other holders of the same list see
		// the new logs.
		homePageDoorLockInfo.getDoorLockLogs().clear();
		homePageDoorLockInfo.getDoorLockLogs().addAll(doorLockLogs);
	}
	
	/**
	 * Appends each incoming log whose logId is absent from the old list, for example old ids [5,
	 * 6] and incoming [6, 7] give [5, 6, 7]. Incoming logs are only compared with the old entries,
	 * so two copies of one new logId in doorLockLogs are both appended.
	 */
	private static void uddateDoorLockLogs(List<DoorLockLog> olddoorLockLogs, List<DoorLockLog> doorLockLogs){
		List<DoorLockLog> newDoorLockLogs = new ArrayList<DoorLockLog>();
		int size = olddoorLockLogs.size();
		for(DoorLockLog doorLockLog : doorLockLogs){
			//如果本地日志数量为0，则服务器返回的所有日志为新日志
			if(size == 0){
				newDoorLockLogs.add(doorLockLog);
				continue;
			}
			long logId = doorLockLog.getLogId();
			for(int i = 0; i < size; i++){
				DoorLockLog olddoorLockLog = olddoorLockLogs.get(i);
				if(logId == olddoorLockLog.getLogId()){
					break;
				}else{
					// Reached only at the last old entry without a match, so the log is added once
					// after every old id has been checked.
					if(i >= size - 1){
						newDoorLockLogs.add(doorLockLog);
					}
				}
			}
		}
		olddoorLockLogs.addAll(newDoorLockLogs);
	}
	
	private static void sortDoorLockLogs(List<DoorLockLog> doorLockLogs){
		// Sorts in descending order of createTime compared as plain strings, so the order follows
		// the lexicographic order of the stored text.
		Collections.sort(doorLockLogs, new Comparator<DoorLockLog>() {
            public int compare(DoorLockLog doorLockLog1, DoorLockLog doorLockLog2) {
            	String time1 = doorLockLog1.getCreateTime();
            	String time2 = doorLockLog2.getCreateTime();
		        boolean empty1 = StringUtil.isEmpty(time1);
		        boolean empty2 = StringUtil.isEmpty(time2);
		        if(!empty1 && !empty2){
		          return time2.compareTo(time1);
		        }
		        // A log with an empty time is placed after one with a time, so logs
		        // without a time sink toward the end.
		        return empty1 == empty2 ? 0 : (empty1 ? 1 : -1);
            }
        });
	}
	
	
	public static void addDoorLockLogs(List<HomePageDoorLockInfo> homePageDoorLockInfos, DoorLockLog doorLockLog){
		if(doorLockLog == null) return;
		for(HomePageDoorLockInfo homePageDoorLockInfo : homePageDoorLockInfos){
			if(homePageDoorLockInfo.getLockId() == doorLockLog.getLockId()){
				List<DoorLockLog> doorLockLogs = homePageDoorLockInfo.getDoorLockLogs();
				if(doorLockLogs.size() != 0){
					// compareTo >= 1 means strictly later than the current head; an equal or
					// earlier log is dropped, not inserted further down.
					if(doorLockLog.getCreateTime().compareTo(doorLockLogs.get(0).getCreateTime()) >= 1){
						doorLockLogs.add(0, doorLockLog);
					}
				}else{
					doorLockLogs.add(doorLockLog);
				}
				// Only the first entry with a matching lock id receives the log.
				break;
			}
		}
	}
	
	public static void addDoorLockLogs(HomePageDoorLockInfo homePageDoorLockInfo, DoorLockLog doorLockLog){
		// A log that belongs to another lock is ignored, so this overload can be handed any
		// incoming log.
		if(doorLockLog == null || homePageDoorLockInfo.getLockId() != doorLockLog.getLockId()) return;
		List<DoorLockLog> doorLockLogs = homePageDoorLockInfo.getDoorLockLogs();
		if(doorLockLogs.size() != 0){
			if(doorLockLog.getCreateTime().compareTo(doorLockLogs.get(0).getCreateTime()) >= 1){
				doorLockLogs.add(0, doorLockLog);
			}
		}else{
			doorLockLogs.add(doorLockLog);
		}
		
	}
	
	
	public static void refreshDoorLockInfos(List<HomePageDoorLockInfo> homePageDoorLockInfos, DoorLockInfo doorLockInfo){
		if(doorLockInfo != null){
			for(HomePageDoorLockInfo homePageDoorLockInfo : homePageDoorLockInfos){
				if(homePageDoorLockInfo.getLockId() == doorLockInfo.getLockId()){
					homePageDoorLockInfo.setDoorLockInfo(doorLockInfo);
					break;
				}
			}
		}
	}
	
	/** 刷新指定doorLockInfo
	 * @param homePageDoorLockInfo
	 * @param doorLockInfo
	 */
	public static void refreshDoorLockInfo(HomePageDoorLockInfo homePageDoorLockInfo, DoorLockInfo doorLockInfo){
		if(doorLockInfo != null){
			if(homePageDoorLockInfo.getLockId() == doorLockInfo.getLockId()){
				homePageDoorLockInfo.setDoorLockInfo(doorLockInfo);
			}
		}
	}
	
	/**
	 * Does nothing when the entry or its DoorLockInfo is null, or when the lock ids differ.
	 */
	public static void refreshOnOffline(HomePageDoorLockInfo homePageDoorLockInfo, long lockId, int lockState){
		if(homePageDoorLockInfo != null && homePageDoorLockInfo.getDoorLockInfo() != null){
			if(homePageDoorLockInfo.getLockId() == lockId){
				homePageDoorLockInfo.getDoorLockInfo().setLockState(lockState);
			}
		}
	}
	
	/**
	 * The first entry with this lock id gets the state; its DoorLockInfo is expected to be set.
	 */
	public static void refreshOnOffline(List<HomePageDoorLockInfo> homePageDoorLockInfos, long lockId, int lockState){
		for(HomePageDoorLockInfo homePageDoorLockInfo : homePageDoorLockInfos){
			if(homePageDoorLockInfo.getLockId() == lockId){
				homePageDoorLockInfo.getDoorLockInfo().setLockState(lockState);
				break;
			}
		}
	}
	
	/** 删除指定的doorLockInfo
	 * @param context
	 * @param homePageDoorLockInfos
	 * @param doorLockInfo
	 * @return
	 */
	public static HomePageDoorLockInfo delDoorLockInfo(Context context, List<HomePageDoorLockInfo> homePageDoorLockInfos, DoorLockInfo doorLockInfo){
		// After the removal the first remaining entry becomes the current lock and its id is
		// saved; when none remain, null is returned and the saved id is left as it was.
		HomePageDoorLockInfo homePageDoorLockInfo = null;
		delDoorLockInfo(homePageDoorLockInfos, doorLockInfo);
		if(homePageDoorLockInfos.size() != 0){
			homePageDoorLockInfo = homePageDoorLockInfos.get(0);
			LockIdCache.saveLockId(context, homePageDoorLockInfo.getLockId());
		}
		return homePageDoorLockInfo;
	}
	
	public static void delDoorLockInfo(List<HomePageDoorLockInfo> homePageDoorLockInfos, DoorLockInfo doorLockInfo){
		if(doorLockInfo != null){
			HomePageDoorLockInfo homePageDoorLockInfo = null;
			// The entry is found first and removed after the loop, because removing inside a
			// for-each would throw ConcurrentModificationException.
			for(HomePageDoorLockInfo item : homePageDoorLockInfos){
				if(item.getLockId() == doorLockInfo.getLockId()){
					homePageDoorLockInfo = item;
					break;
				}
			}
			if(homePageDoorLockInfo != null){
				homePageDoorLockInfos.remove(homePageDoorLockInfo);
			}
		}
	}
	
	/** 获取主页页当前应显示的门锁信息
	 * @param context
	 * @param homePageDoorLockInfos
	 * @return
	 */
	public static HomePageDoorLockInfo getHomePageDoorLockInfo(Context context, List<HomePageDoorLockInfo> homePageDoorLockInfos){
		long lockId = LockIdCache.getLockId(context);
		HomePageDoorLockInfo homePageDoorLockInfo = null;
		for(HomePageDoorLockInfo item : homePageDoorLockInfos){
			if(lockId == item.getLockId()){
				homePageDoorLockInfo = item;
				break;
			}
		}
		// When the saved id matches nothing, the first entry becomes current and its id is
		// persisted so the next call finds it directly; an empty list returns null.
		if(homePageDoorLockInfo == null && !homePageDoorLockInfos.isEmpty() && homePageDoorLockInfos.size() != 0){
			homePageDoorLockInfo = homePageDoorLockInfos.get(0);
			if(homePageDoorLockInfo != null){
				LockIdCache.saveLockId(context, homePageDoorLockInfo.getLockId());
			}
		}
		return homePageDoorLockInfo;
	}
	
	
	/**
	 * Sums the cached unread counts of every lock except the current one, and returns 0 when the
	 * current lock is null. Example: A is current, B has 2 and C has 3, giving 5.
	 */
	public static int getOtherUnReadLogs(List<HomePageDoorLockInfo> homePageDoorLockInfos, HomePageDoorLockInfo nowHomePageDoorLockInfo){
		int unReadLogNum = 0;
		if(nowHomePageDoorLockInfo == null){
			return unReadLogNum;
		}
		for(HomePageDoorLockInfo item : homePageDoorLockInfos){
			if(item.getLockId() == nowHomePageDoorLockInfo.getLockId()){
				continue;
			}
			unReadLogNum += LockUnReadLogCache.getLockUnReadLog(item.getLockId());
		}
		return unReadLogNum;
	}
}
