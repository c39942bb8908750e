/*
 * Receives server push events from the EventBus on the Android main thread and handles each one by
 * its method name. Each branch reads the event's map, writes the pushed data into local storage
 * through the DAO and DatabaseUtil helpers, and then calls every listener registered for that kind
 * of push. There is one shared instance, created lazily and preferring the library's application
 * context. It holds one concurrent listener set per push kind, and callers fill and empty these
 * sets through the paired register and unregister methods. After each event, the handler sends a
 * reply carrying the method and serial back to the server, except when the result code is 405 or
 * the push is a Bluetooth device connect. Where a branch writes to storage, the write always comes
 * before the listener calls, so listeners that query the DAOs see the pushed state.
 */
package com.talrilia.smart.serverreport;

import android.content.Context;
import android.util.Log;

import com.talrilia.smart.api.common.OnAppAddDoorLockGatewayListener;
import com.talrilia.smart.api.common.OnAppAddDoorLockUserRelaPushListener;
import com.talrilia.smart.api.common.OnAppAddNBConnectListener;
import com.talrilia.smart.api.common.OnAppAddNBDoorLockListener;
import com.talrilia.smart.api.common.OnAppAuditDoorLockUserRelaPushListener;
import com.talrilia.smart.api.common.OnAppCloudLockDelPushListener;
import com.talrilia.smart.api.common.OnAppCloudLockPushListener;
import com.talrilia.smart.api.common.OnAppConnectBluetoothDevicePushListener;
import com.talrilia.smart.api.common.OnAppDeviceActionPushListener;
import com.talrilia.smart.api.common.OnAppDoorLockInfoChangePushListener;
import com.talrilia.smart.api.common.OnAppDoorLockLogPushListener;
import com.talrilia.smart.api.common.OnAppDoorLockVersionUpdateWarnListener;
import com.talrilia.smart.api.common.OnAppGatewayChangePushListener;
import com.talrilia.smart.api.common.OnAppRelationUserInfoAuditListener;
import com.talrilia.smart.api.common.OnAppThirdPartyAuthPushListener;
import com.talrilia.smart.api.common.OnAppUserPushNoticeListener;
import com.talrilia.smart.api.common.OnCameraLockRelaPushListener;
import com.talrilia.smart.api.common.OnCameraOwnerPushListener;
import com.talrilia.smart.api.common.OnCatEyeLockEventPushListener;
import com.talrilia.smart.api.common.OnDoorLockDellPushListener;
import com.talrilia.smart.api.common.OnGatewayGetFingerPrintPushListener;
import com.talrilia.smart.api.common.OnGatewaySendKeyResultPushListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.api.common.OnSendFingerPrintProgressPushListener;
import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.CatEyeLockDelInfoBean;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.ThirdPartyAuthPushBean;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.core.CmdManage;
import com.talrilia.smart.core.Command;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.dao.CloudDeviceInfoDao;
import com.talrilia.smart.dao.DeviceActionDao;
import com.talrilia.smart.dao.DoorLockBindedDeviceDao;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.event.AppOpenDoorLockEvent;
import com.talrilia.smart.inner.DatabaseUtil;
import com.talrilia.smart.model.bo.AuditDoorLockUserRelaPush;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockLog;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.mina.util.ConcurrentHashSet;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Inherits registerEvent and doRequestAsync from ServerReportReply and uses both: the first in the
 * constructor, the second to send replies.
 */
public class ServerReport extends ServerReportReply {
	private static final String TAG = ServerReport.class.getSimpleName();
	/**
	 * The only instance, assigned once inside initServerReport and returned by every later
	 * getInstance call.
	 */
	private static volatile ServerReport serverReport;

	/**
	 * Each push kind has its own set, so a listener object is held at most once per kind. The
	 * handler iterates these sets while other threads may register or unregister, which is why
	 * concurrent sets are used.
	 */
	private Set<OnAppGatewayChangePushListener> onAppGatewayChangePushListeners = new ConcurrentHashSet<OnAppGatewayChangePushListener>();
	private Set<OnAppDoorLockInfoChangePushListener> onAppDoorLockInfoChangePushListeners = new ConcurrentHashSet<OnAppDoorLockInfoChangePushListener>();
	private Set<OnAppDoorLockLogPushListener> onAppDoorLockLogPushListeners = new ConcurrentHashSet<OnAppDoorLockLogPushListener>();
	private Set<OnAppRelationUserInfoAuditListener> onAppRelationUserInfoAuditListeners = new ConcurrentHashSet<OnAppRelationUserInfoAuditListener>();
	private Set<OnAppDoorLockVersionUpdateWarnListener> onAppDoorLockVersionUpdateWarnListeners = new ConcurrentHashSet<OnAppDoorLockVersionUpdateWarnListener>();
	private Set<OnAppAddDoorLockGatewayListener> onAppAddDoorLockGatewayListeners = new ConcurrentHashSet<OnAppAddDoorLockGatewayListener>();
	private Set<OnAppAuditDoorLockUserRelaPushListener> onAppAuditDoorLockUserRelaPushListeners = new ConcurrentHashSet<OnAppAuditDoorLockUserRelaPushListener>();
	private Set<OnAppAddDoorLockUserRelaPushListener> onAppAddDoorLockUserRelaPushListeners = new ConcurrentHashSet<OnAppAddDoorLockUserRelaPushListener>();
	private Set<OnAppUserPushNoticeListener> onAppUserPushNoticeListeners = new ConcurrentHashSet<OnAppUserPushNoticeListener>();
	private Set<OnOnlineOfflinePushListener> onOnlineOfflinePushListeners = new ConcurrentHashSet<OnOnlineOfflinePushListener>();
	private Set<OnDoorLockDellPushListener> onDoorLockDellPushListeners = new ConcurrentHashSet<OnDoorLockDellPushListener>();
	private Set<OnCameraOwnerPushListener> onCameraOwnerPushListeners = new ConcurrentHashSet<OnCameraOwnerPushListener>();
	private Set<OnCameraLockRelaPushListener> onCameraLockRelaPushListeners = new ConcurrentHashSet<OnCameraLockRelaPushListener>();
	private Set<OnAppDeviceActionPushListener> onAppDeviceActionPushListeners = new ConcurrentHashSet<OnAppDeviceActionPushListener>();

	/**
	 * The listener sets from here down are filled by register methods that add without a prior
	 * contains check; set semantics still keep one entry per equal listener.
	 */
	private Set<OnAppAddNBDoorLockListener> onAppAddNBDoorLockListeners = new ConcurrentHashSet<OnAppAddNBDoorLockListener>();
	private Set<OnAppThirdPartyAuthPushListener> onAppThirdPartyAuthPushListeners = new ConcurrentHashSet<OnAppThirdPartyAuthPushListener>();
	private Set<OnAppConnectBluetoothDevicePushListener> onAppConnectBluetoothDevicePushListeners = new ConcurrentHashSet<OnAppConnectBluetoothDevicePushListener>();
	private Set<OnAppAddNBConnectListener> onAppAddNBConnectListeners = new ConcurrentHashSet<OnAppAddNBConnectListener>();
	private Set<OnCatEyeLockEventPushListener> onCatEyeLockEventPushListeners = new ConcurrentHashSet<OnCatEyeLockEventPushListener>();
	private Set<OnAppCloudLockPushListener> onAppCloudLockPushListeners = new ConcurrentHashSet<OnAppCloudLockPushListener>();
	private Set<OnAppCloudLockDelPushListener> onAppCloudLockDelPushListeners = new ConcurrentHashSet<OnAppCloudLockDelPushListener>();
	private Set<OnGatewayGetFingerPrintPushListener> onGatewayGetFingerPrintPushListeners = new ConcurrentHashSet<OnGatewayGetFingerPrintPushListener>();
	private Set<OnGatewaySendKeyResultPushListener> onGatewaySendKeyResultPushListeners = new ConcurrentHashSet<OnGatewaySendKeyResultPushListener>();
	private Set<OnSendFingerPrintProgressPushListener> onSendFingerPrintProgressPushListeners = new ConcurrentHashSet<OnSendFingerPrintProgressPushListener>();
	/**
	 * Assigned only in the constructor, from the context passed to it.
	 */
	private Context mContext;

	/**
	 * Private, so the only way to build an instance is initServerReport, which runs at most once.
	 */
	private ServerReport(Context context) {
		super();

		// mContext has not been assigned when this runs, so the condition comes down to a null
		// context throwing NullPointerException, while a non-null one is stored.
		if (context == null && this.mContext == null) {
			throw new NullPointerException("Context is null.Please call resetContext(Context context) first.");
		} else if (context != null) {
			mContext = context;
		}

		// Registers this new instance through the inherited registerEvent before it is published.
		// The @Subscribe method below is the entry point for ServerReportEvent posts.
		registerEvent(this);
	}

	/**
	 * Returns the shared instance and creates it on the first call. The caller's context is used
	 * only when TalriLiaApplication supplies none, and it is ignored completely once the
	 * instance exists. If both sources are null on the first call, the constructor throws.
	 */
	public static ServerReport getInstance(Context context) {
		// This check is unsynchronized and avoids the lock once the instance exists. Two racing
		// first calls are resolved by the re-check inside initServerReport.
		if (serverReport == null) {
			Context applicationContext = TalriLiaApplication.getAppContext();
			initServerReport(applicationContext != null ? applicationContext : context);
		}
		return serverReport;
	}


	/**
	 * Synchronized on the class, and it checks again for null, so only one ServerReport is ever
	 * constructed even when getInstance races.
	 */
	private static synchronized void initServerReport(Context context) {
		if (serverReport == null) {
			serverReport = new ServerReport(context);
		}
	}

	/**
	 * Dispatches on event.getMethod(): exactly one branch matches, and an unknown method matches
	 * none but is still acknowledged at the end. Map values are cast to exact boxed types such as
	 * Integer, Long, String or a bean class, so whoever posts the event must store values with
	 * those types.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(ServerReportEvent event) {
		// The whole handler holds this instance's monitor, so events are processed one after
		// another. The synchronized blocks nested below re-enter the same monitor.
		synchronized (this) {
			Log.d(TAG, "onEventMainThread() - event = " + event);
			String method = event.getMethod();
			int serial = event.getSerial();
			// Two branches test onlineType against 1: the cloud lock delete and cloud lock push
			// branches turn it into a boolean for listeners, so 1 gives true and any other value
			// gives false. The cat eye event branch passes onlineType == 1 the same way. The door
			// lock log branch tests against 2 instead.
			int onlineType = event.getOnlineType();
			HashMap<String, Object> hashMap = event.getHashMap();


			// The stored cloud device is deleted by its deviceId and deviceType only when the bean
			// is in the map. Listeners are notified either way and receive null when the key is
			// absent.
			if ("appCloudLockDelPush".equals(method)) {
				CatEyeLockDelInfoBean catEyeLockDelInfoBean = null;
				if (hashMap.containsKey("CatEyeLockDelInfoBean")) {
					catEyeLockDelInfoBean = (CatEyeLockDelInfoBean) hashMap.get("CatEyeLockDelInfoBean");
					CloudDeviceInfoDao.deleteObj(catEyeLockDelInfoBean.deviceId,catEyeLockDelInfoBean.deviceType);
				}

				synchronized (this) {
					for (OnAppCloudLockDelPushListener onAppCloudLockDelPushListener : onAppCloudLockDelPushListeners) {
						if (onAppCloudLockDelPushListener != null) {
							onAppCloudLockDelPushListener.onAppCloudLockDelPush(onlineType == 1, catEyeLockDelInfoBean);
						}
					}
				}
			} else if ("appCloudLockPush".equals(method)) {
				// The pushed cloud device is inserted into storage only when present. Listeners
				// run in every case and get a null bean if the key was missing.
				CloudDeviceInfoBean cloudDeviceInfoBean = null;
				if (hashMap.containsKey("CloudDeviceInfoBean")) {
					cloudDeviceInfoBean = (CloudDeviceInfoBean) hashMap.get("CloudDeviceInfoBean");
					CloudDeviceInfoDao.insertObj(cloudDeviceInfoBean);
				}
				synchronized (this) {
					for (OnAppCloudLockPushListener onAppCloudLockPushListener : onAppCloudLockPushListeners) {
						if (onAppCloudLockPushListener != null) {
							onAppCloudLockPushListener.onAppCloudLockPush(onlineType == 1, cloudDeviceInfoBean);
						}
					}
				}
			} else if ("appCloudLockEventPush".equals(method)) {
				// This branch writes nothing to storage. logObj and randomNum are each optional
				// and reach listeners as null when absent.
				CatEyeLockLogInfoBean catEyeLockLogInfoBean = null;
				String randomcode = null;
				if (hashMap.containsKey("logObj")) {
					catEyeLockLogInfoBean = (CatEyeLockLogInfoBean) hashMap.get("logObj");
				}
				if(hashMap.containsKey("randomNum")){
					randomcode = (String) hashMap.get("randomNum");
				}
				synchronized (this) {
					for (OnCatEyeLockEventPushListener onCatEyeLockEventPushListener : onCatEyeLockEventPushListeners) {
						if (onCatEyeLockEventPushListener != null) {
							onCatEyeLockEventPushListener.onCatEyeLockEventPush(onlineType == 1, randomcode, catEyeLockLogInfoBean);
						}
					}
				}
			} else if ("appGatewayChangePush".equals(method)) {
				// Without a doorLockGateway entry, nothing is stored and no listener runs; only
				// the reply at the end is sent. With one, the stored gateway is updated first and
				// then handed to listeners.
				if (hashMap.containsKey("doorLockGateway")) {
					DoorLockGateway doorLockGateway = (DoorLockGateway) hashMap.get("doorLockGateway");
					DoorLockGatewayDao.updateDoorLockGateway(doorLockGateway);
					synchronized (this) {
						for (OnAppGatewayChangePushListener onAppGatewayChangePushListener : onAppGatewayChangePushListeners) {
							if (onAppGatewayChangePushListener != null) {
								onAppGatewayChangePushListener.onAppGatewayChangePush(doorLockGateway);
							}
						}
					}
				}
			} else if ("appDoorLockInfoChangePush".equals(method)) {
				// The pushed lock info is written through DatabaseUtil before listeners see it. A
				// push without serverDoorLockInfo is only acknowledged.
				if (hashMap.containsKey("serverDoorLockInfo")) {
					Log.d(TAG, "onEventMainThread() called with: event \u95e8\u9501\u53d8\u52a8\u901a\u77e5(\u63a8\u9001)= [" + event + "]");
					ServerDoorLockInfo serverDoorLockInfo = (ServerDoorLockInfo) hashMap.get("serverDoorLockInfo");
					DatabaseUtil.updateServerDoorLockInfo(serverDoorLockInfo);
					synchronized (this) {
						for (OnAppDoorLockInfoChangePushListener onAppDoorLockInfoChangePushListener : onAppDoorLockInfoChangePushListeners) {
							if (onAppDoorLockInfoChangePushListener != null) {
								onAppDoorLockInfoChangePushListener.onAppDoorLockInfoChangePush(serverDoorLockInfo);
							}
						}
					}
				}
			} else if ("appDoorLockLogPush".equals(method)) {
				// The pushed log is written through DatabaseUtil and passed to listeners. A
				// follow-up event may then be posted, depending on onlineType and the log type.
				if (hashMap.containsKey("serverDoorLockLog")) {
					Log.d(TAG, "onEventMainThread() called with: event \u95e8\u9501\u65e5\u5fd7\u53d8\u52a8\u901a\u77e5(\u63a8\u9001)= [" + event + "]");
					ServerDoorLockLog serverDoorLockLog = (ServerDoorLockLog) hashMap.get("serverDoorLockLog");
					DatabaseUtil.updateServerDoorLockLog(serverDoorLockLog);

					synchronized (this) {
						for (OnAppDoorLockLogPushListener onAppDoorLockLogPushListener : onAppDoorLockLogPushListeners) {
							if (onAppDoorLockLogPushListener != null) {
								onAppDoorLockLogPushListener.onAppDoorLockLogPush(serverDoorLockLog);
							}
						}

						// After all listeners have run, a log of type 4 that arrived with
						// onlineType 2 is re-posted to the default EventBus as an
						// AppOpenDoorLockEvent. That event carries the log's lock id; for example,
						// a type 4 log for lock 12 posts an event with id 12. Logs of any other
						// type, or with another onlineType, post nothing.
						if (onlineType == 2) {
							if (serverDoorLockLog != null && serverDoorLockLog.getDoorLockLog() != null) {
								DoorLockLog doorLockLog = serverDoorLockLog.getDoorLockLog();
								if (doorLockLog.getLogType() == 4) {
									AppOpenDoorLockEvent appOpenDoorLockEvent = new AppOpenDoorLockEvent("appOpenDoorLock", -1, 0, null, null, 4);
									appOpenDoorLockEvent.setId(doorLockLog.getLockId());
									EventBus.getDefault().post(appOpenDoorLockEvent);
								}
							}
						}
					}
				}
			} else if ("appRelationUserInfoAudit".equals(method)) {
				// Both auditHandle and userRelation must be present, or the push is only
				// acknowledged. pushId is optional and reaches listeners as null when missing.
				if (hashMap.containsKey("auditHandle") && hashMap.containsKey("userRelation")) {
					int auditHandle = (Integer) hashMap.get("auditHandle");
					UserRelation userRelation = (UserRelation) hashMap.get("userRelation");

					Long pushId = null;
					if (hashMap.containsKey("pushId")) {
						pushId = (Long) hashMap.get("pushId");
					}
					synchronized (this) {
						for (OnAppRelationUserInfoAuditListener onAppRelationUserInfoAuditListener : onAppRelationUserInfoAuditListeners) {
							if (onAppRelationUserInfoAuditListener != null) {
								onAppRelationUserInfoAuditListener.onAppRelationUserInfoAudit(auditHandle, userRelation, pushId);
							}
						}
					}
				}
			} else if ("appDoorLockVersionUpdateWarn".equals(method)) {
				// Runs when at least one of gatewayId and gatewayName is present. Every other
				// field falls back to a default: a push with only gatewayName gives listeners
				// gatewayId -1, versionId -1, ruleId -1 and pushId null.
				if (hashMap.containsKey("gatewayId") || hashMap.containsKey("gatewayName")) {
					long gatewayId = -1;
					String gatewayName = null;
					int versionId = -1;
					int ruleId = -1;
					Long pushId = null;
					if (hashMap.containsKey("gatewayId")) {
						gatewayId = (Long) hashMap.get("gatewayId");
					}

					if (hashMap.containsKey("gatewayName")) {
						gatewayName = (String) hashMap.get("gatewayName");
					}

					if (hashMap.containsKey("versionId")) {
						versionId = (Integer) hashMap.get("versionId");
					}

					if (hashMap.containsKey("ruleId")) {
						ruleId = (Integer) hashMap.get("ruleId");
					}

					if (hashMap.containsKey("pushId")) {
						pushId = (Long) hashMap.get("pushId");
					}

					synchronized (this) {
						for (OnAppDoorLockVersionUpdateWarnListener onAppDoorLockVersionUpdateWarnListener : onAppDoorLockVersionUpdateWarnListeners) {
							if (onAppDoorLockVersionUpdateWarnListener != null) {
								onAppDoorLockVersionUpdateWarnListener.onAppDoorLockVersionUpdateWarn(gatewayId, gatewayName, versionId, ruleId, pushId);
							}
						}
					}
				}
			} else if ("appAddDoorLockGateway".equals(method)) {
				// When the keys are absent, isSuccess defaults to -1 and errMes to an empty
				// string. Listeners always run, and they receive a null lock info unless the
				// success path below fills it in.
				int isSuccess = -1;
				String errMes = "";
				ServerDoorLockInfo serverDoorLockInfo = null;
				if (hashMap.containsKey("isSuccess")) {
					isSuccess = (Integer) hashMap.get("isSuccess");
				}

				if (hashMap.containsKey("errMes")) {
					errMes = (String) hashMap.get("errMes");
				}

				// Storage changes only for isSuccess 1 with serverDoorLockInfo present. The stored
				// lock matching the incoming lock's MAC and id is deleted first, then the pushed
				// info is written. For example, isSuccess 0 with a lock info in the map stores
				// nothing and passes null to listeners.
				if (isSuccess == 1 && hashMap.containsKey("serverDoorLockInfo")) {
					serverDoorLockInfo = (ServerDoorLockInfo) hashMap.get("serverDoorLockInfo");
					DoorLockInfoDao.delDoorLockInfoByLockMacAndLockId(serverDoorLockInfo.getDoorLockInfo());
					DatabaseUtil.updateServerDoorLockInfo(serverDoorLockInfo);
				}
				synchronized (this) {
					for (OnAppAddDoorLockGatewayListener onAppAddDoorLockGatewayListener : onAppAddDoorLockGatewayListeners) {
						if (onAppAddDoorLockGatewayListener != null) {
							onAppAddDoorLockGatewayListener.onAppAddDoorLockGateway(serverDoorLockInfo, isSuccess, errMes);
						}
					}
				}
			} else if ("appAuditDoorLockUserRelaPush".equals(method)) {
				// Storage changes only when the audit handle equals AuditHandle.PASS's value. Even
				// then, the lock info and the gateway are each written only when non-null.
				// Listeners receive the whole push object whatever the audit outcome.
				if (hashMap.containsKey("auditDoorLockUserRelaPush")) {
					AuditDoorLockUserRelaPush auditDoorLockUserRelaPush = (AuditDoorLockUserRelaPush) hashMap.get("auditDoorLockUserRelaPush");
					ServerDoorLockInfo serverDoorLockInfo = auditDoorLockUserRelaPush.getServerDoorLockInfo();
					if (auditDoorLockUserRelaPush.getAuditHandle() == AuditHandle.PASS.value()) {
						if (serverDoorLockInfo != null) {
							DoorLockInfoDao.delDoorLockInfoByLockMacAndLockId(serverDoorLockInfo.getDoorLockInfo());
							DatabaseUtil.updateServerDoorLockInfo(serverDoorLockInfo);
						}

						if (auditDoorLockUserRelaPush.getDoorLockGateway() != null) {
							DoorLockGatewayDao.updateDoorLockGateway(auditDoorLockUserRelaPush.getDoorLockGateway());
						}
					}
					synchronized (this) {
						for (OnAppAuditDoorLockUserRelaPushListener onAppAuditDoorLockUserRelaPushListener : onAppAuditDoorLockUserRelaPushListeners) {
							if (onAppAuditDoorLockUserRelaPushListener != null) {
								onAppAuditDoorLockUserRelaPushListener.onAppAuditDoorLockUserRelaPush(auditDoorLockUserRelaPush);
							}
						}
					}
				}
			} else if ("appAddDoorLockUserRelaPush".equals(method)) {
				// Nothing is stored here. Missing keys give lockId -1, userId -1, and null for
				// apply and pushId; userId is read as an Integer and lockId as a Long.
				long lockId = -1;
				String apply = null;
				int userId = -1;
				Long pushId = null;
				if (hashMap.containsKey("lockId")) {
					lockId = (Long) hashMap.get("lockId");
				}

				if (hashMap.containsKey("apply")) {
					apply = (String) hashMap.get("apply");
				}

				if (hashMap.containsKey("userId")) {
					userId = (Integer) hashMap.get("userId");
				}

				if (hashMap.containsKey("pushId")) {
					pushId = (Long) hashMap.get("pushId");
				}
				synchronized (this) {
					for (OnAppAddDoorLockUserRelaPushListener onAppAddDoorLockUserRelaPushListener : onAppAddDoorLockUserRelaPushListeners) {
						if (onAppAddDoorLockUserRelaPushListener != null) {
							onAppAddDoorLockUserRelaPushListener.onAppAddDoorLockUserRelaPush(lockId, apply, userId, pushId);
						}
					}
				}
			} else if ("appUserPushNotice".equals(method)) {
				// A notice needs none of its keys; each of the four strings reaches listeners as
				// null when absent, and nothing is stored.
				String createTime = null;
				String newsTitle = null;
				String userName = null;
				String newsContentUrl = null;
				if (hashMap.containsKey("createTime")) {
					createTime = (String) hashMap.get("createTime");
				}

				if (hashMap.containsKey("newsTitle")) {
					newsTitle = (String) hashMap.get("newsTitle");
				}

				if (hashMap.containsKey("userName")) {
					userName = (String) hashMap.get("userName");
				}

				if (hashMap.containsKey("newsContentUrl")) {
					newsContentUrl = (String) hashMap.get("newsContentUrl");
				}
				synchronized (this) {
					for (OnAppUserPushNoticeListener onAppUserPushNoticeListener : onAppUserPushNoticeListeners) {
						if (onAppUserPushNoticeListener != null) {
							onAppUserPushNoticeListener.onAppUserPushNotice(createTime, newsTitle, userName, newsContentUrl);
						}
					}
				}
			} else if ("onlineOfflinePush".equals(method)) {
				// Missing keys leave gatewayId and lockId null, online -1, createTime empty and
				// rssi 0. Storage changes only when both online and lockId are present; listeners
				// are notified in every case.
				Long gatewayId = null;
				Long lockId = null;
				int online = -1;
				String createTime = "";
				int rssi = 0;
				DoorLockInfo doorLockInfo = null;

				if (hashMap.containsKey("gatewayId")) {
					gatewayId = (Long) hashMap.get("gatewayId");
				}

				if (hashMap.containsKey("lockId")) {
					lockId = (Long) hashMap.get("lockId");
				}

				if (hashMap.containsKey("createTime")) {
					createTime = (String) hashMap.get("createTime");
				}

				if (hashMap.containsKey("rssi")) {
					rssi = (Integer) hashMap.get("rssi");
				}

				if (hashMap.containsKey("online")) {
					online = (Integer) hashMap.get("online");
					if (lockId != null) {
						// The stored lock is read before any change. Listeners therefore receive
						// it even when online is 2 and the lock is deleted right after.
						doorLockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);

						// online 2 deletes the lock through DatabaseUtil. online 1 stores lock
						// state 3, and any other value stores state 4. For example, online 0 with
						// rssi -60 saves state 4 and rssi -60.
						if (online == 2) {
							DatabaseUtil.delDoorLockInfoByLockId(lockId);
						} else if (doorLockInfo != null) {

							doorLockInfo.setLockState(online == 1 ? 3 : 4);
							// An rssi of 0, which is also the default when the key is missing,
							// keeps the stored signal strength unchanged.
							if (rssi != 0) {
								doorLockInfo.setRssi(rssi);
							}
							DoorLockInfoDao.updateDoorLockInfo(doorLockInfo);
						}
					}
				}

				synchronized (this) {
					for (OnOnlineOfflinePushListener onOnlineOfflinePushListener : onOnlineOfflinePushListeners) {
						if (onOnlineOfflinePushListener != null) {
							onOnlineOfflinePushListener.onOnlineOfflinePush(gatewayId, lockId, online, createTime, rssi, doorLockInfo);
						}
					}
				}
			} else if ("doorLockDellPush".equals(method)) {
				// The stored lock is deleted using the lock id inside the pushed info. Listeners
				// then receive that pushed info, not a record read back from storage.
				if (hashMap.containsKey("serverDoorLockInfo")) {
					ServerDoorLockInfo delServerDoorLockInfo = (ServerDoorLockInfo) hashMap.get("serverDoorLockInfo");
					DatabaseUtil.delDoorLockInfoByLockId(delServerDoorLockInfo.getDoorLockInfo().getLockId());

					synchronized (this) {
						for (OnDoorLockDellPushListener onDoorLockDellPushListener : onDoorLockDellPushListeners) {
							if (onDoorLockDellPushListener != null) {
								onDoorLockDellPushListener.onDoorLockDellPush(delServerDoorLockInfo);
							}
						}
					}
				}
			} else if ("cameraOwnerPush".equals(method)) {
				// Both cameraInfo and userRelation are required. Only the camera is written to
				// storage; the relation is just passed on to listeners.
				if (hashMap.containsKey("cameraInfo") && hashMap.containsKey("userRelation")) {
					CameraInfo cameraInfo = (CameraInfo) hashMap.get("cameraInfo");

					CameraInfoDao.updateCameraInfo(cameraInfo);

					UserRelation userRelation = (UserRelation) hashMap.get("userRelation");

					synchronized (this) {
						for (OnCameraOwnerPushListener onCameraOwnerPushListener : onCameraOwnerPushListeners) {
							if (onCameraOwnerPushListener != null) {
								onCameraOwnerPushListener.onCameraOwnerPush(cameraInfo, userRelation);
							}
						}
					}
				}
			} else if ("appCameraLockRelaPush".equals(method)) {
				// modify 1 updates the stored binding. modify 2 deletes the camera bindings for
				// the binding's desLockId, and when delType is 1 it also removes the camera found
				// by the binding's device key. Any other modify value changes nothing but still
				// notifies listeners.
				if (hashMap.containsKey("doorLockBindedDevice") && hashMap.containsKey("modify")) {
					DoorLockBindedDevice doorLockBindedDevice = (DoorLockBindedDevice) hashMap.get("doorLockBindedDevice");
					int modify = (int) hashMap.get("modify");
					int delType = -1;
					CameraInfo cameraInfo = null;
					if (modify == 1) {
						DoorLockBindedDeviceDao.updateDoorLockBindedDevice(doorLockBindedDevice);
					} else if (modify == 2) {
						DoorLockBindedDeviceDao.delDoorLockBindedCameraByDesLockId(doorLockBindedDevice.getDesLockId());
						if (hashMap.containsKey("delType")) {
							delType = (int) hashMap.get("delType");

							if (delType == 1) {
								// The camera is read before it is deleted, so listeners get the
								// removed record. On every other path cameraInfo stays null, and
								// delType stays -1 when its key is absent.
								cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(doorLockBindedDevice.getDeviceKey());
								CameraInfoDao.delCameraInfoByCameraKey(doorLockBindedDevice.getDeviceKey());
							}
						}
					}

					synchronized (this) {
						for (OnCameraLockRelaPushListener onCameraLockRelaPushListener : onCameraLockRelaPushListeners) {
							if (onCameraLockRelaPushListener != null) {
								onCameraLockRelaPushListener.onCameraLockRelaPush(doorLockBindedDevice, modify, delType, cameraInfo);
							}
						}
					}
				}
			} else if ("appDeviceActionPush".equals(method)) {
				// All three keys are required. deviceActions is an untyped List that is handed
				// unchanged both to DeviceActionDao and to listeners; deviceId and deviceType are
				// only passed through.
				if (hashMap.containsKey("deviceActions") && hashMap.containsKey("deviceId") && hashMap.containsKey("deviceType")) {
					long deviceId = (long) hashMap.get("deviceId");
					int deviceType = (int) hashMap.get("deviceType");

					List deviceActions = (List) hashMap.get("deviceActions");

					DeviceActionDao.updateDeviceActions(deviceActions);

					synchronized (this) {
						for (OnAppDeviceActionPushListener onAppDeviceActionPushListener : onAppDeviceActionPushListeners) {
							if (onAppDeviceActionPushListener != null) {
								onAppDeviceActionPushListener.onAppDeviceActionPush(deviceId, deviceType, deviceActions);
							}
						}
					}
				}
			} else if ("appAddNBDoorLock".equals(method)) {

				// Defaults match the gateway add branch: isSuccess -1 and errMes empty. Here,
				// however, storage is updated whenever serverDoorLockInfo is present, whatever
				// isSuccess holds, and listeners get that info even on failure.
				int isSuccess = -1;
				String errMes = "";
				ServerDoorLockInfo addServerDoorLockInfo = null;

				if (hashMap.containsKey("isSuccess")) {
					isSuccess = (Integer) hashMap.get("isSuccess");
				}

				if (hashMap.containsKey("errMes")) {
					errMes = (String) hashMap.get("errMes");
				}

				if (hashMap.containsKey("serverDoorLockInfo")) {
					addServerDoorLockInfo = (ServerDoorLockInfo) hashMap.get("serverDoorLockInfo");
					DoorLockInfoDao.delDoorLockInfoByLockMacAndLockId(addServerDoorLockInfo.getDoorLockInfo());
					DatabaseUtil.updateServerDoorLockInfo(addServerDoorLockInfo);
				}
				synchronized (this) {
					for (OnAppAddNBDoorLockListener onAppAddNBDoorLockListener : onAppAddNBDoorLockListeners) {
						if (onAppAddNBDoorLockListener != null) {
							onAppAddNBDoorLockListener.onAppAddNBDoorLock(addServerDoorLockInfo, isSuccess, errMes);
						}
					}
				}
			} else if ("appThirdPartyAuthPush".equals(method)) {
				// The full map is logged at error level before the bean is looked up. Without a
				// ThirdPartyAuthPushBean entry, no listener runs.
				Log.e(TAG, "APP_THIRD_PARTY_AUTH_PUSH" + hashMap.toString());
				if (hashMap.containsKey("ThirdPartyAuthPushBean")) {
					ThirdPartyAuthPushBean thirdPartyAuthPushBean = (ThirdPartyAuthPushBean) hashMap.get("ThirdPartyAuthPushBean");
					synchronized (this) {
						for (OnAppThirdPartyAuthPushListener onAppThirdPartyAuthPushListener : onAppThirdPartyAuthPushListeners) {
							if (onAppThirdPartyAuthPushListener != null) {
								onAppThirdPartyAuthPushListener.onAppThirdPartyAuthPush(thirdPartyAuthPushBean);
							}
						}
					}
				}
			} else if ("appConnectBluetoothDevicePush".equals(method)) {
				// This is the only branch that passes the event serial to listeners. deviceType
				// defaults to -1 and mac to an empty string. returnResult sends no server reply
				// for this method.
				synchronized (this) {
					String mac = "";
					int deviceType = -1;
					if (hashMap.containsKey("deviceType")) {
						deviceType = (Integer) hashMap.get("deviceType");
					}
					if (hashMap.containsKey("mac")) {
						mac = (String) hashMap.get("mac");
					}
					for (OnAppConnectBluetoothDevicePushListener onAppConnectBluetoothDevicePushListener : onAppConnectBluetoothDevicePushListeners) {
						if (onAppConnectBluetoothDevicePushListener != null) {
							onAppConnectBluetoothDevicePushListener.onAppConnectBluetoothDevicePush(deviceType, mac, serial);
						}
					}
				}
			} else if ("appNBLockConnectPush".equals(method)) {
				synchronized (this) {
					// lockId is read as an Integer here, unlike the Long used in other branches,
					// and it defaults to 0. nbConnect 1 calls onNBConnectSuccess; any other value,
					// including the default 0 when the key is missing, calls onNBConnectFailed.
					int lockId = 0;
					int nbConnect = 0;
					if (hashMap.containsKey("lockId")) {
						lockId = (Integer) hashMap.get("lockId");
					}
					if (hashMap.containsKey("nbConnect")) {
						nbConnect = (Integer) hashMap.get("nbConnect");
					}
					for (OnAppAddNBConnectListener onAppAddNBConnectListener : onAppAddNBConnectListeners) {
						if (onAppAddNBConnectListener != null) {
							if (nbConnect == 1) {
								onAppAddNBConnectListener.onNBConnectSuccess(lockId);
							} else {
								onAppAddNBConnectListener.onNBConnectFailed(lockId);
							}
						}
					}
				}
			} else if ("appSendFingerPrintProgressPush".equals(method)) {
				// keyId and progress are read again from the map for each listener. A missing
				// keyId gives 0 and a missing progress gives 0.0; present values must be Long and
				// Double.
				synchronized (this) {
					for (OnSendFingerPrintProgressPushListener onSendFingerPrintProgressPushListener : onSendFingerPrintProgressPushListeners) {
						if (onSendFingerPrintProgressPushListener != null) {
							onSendFingerPrintProgressPushListener.onPush(
									(hashMap.get("keyId") == null ? 0 : (Long) hashMap.get("keyId"))
									, hashMap.get("progress") == null ? 0.0 : (Double) hashMap.get("progress"));
						}
					}
				}
			} else if ("appGatewayGetFingerPrintPush".equals(method)) {
				// Each listener receives only the keyId, which is 0 when the key is missing.
				synchronized (this) {
					for (OnGatewayGetFingerPrintPushListener onGatewayGetFingerPrintPushListener : onGatewayGetFingerPrintPushListeners) {
						if (onGatewayGetFingerPrintPushListener != null) {
							onGatewayGetFingerPrintPushListener.onPush((hashMap.get("keyId") == null ? 0 : (Long) hashMap.get("keyId")));
						}
					}
				}
			} else if ("appGatewaySendKeyResultPush".equals(method)) {
				synchronized (this) {
					for (OnGatewaySendKeyResultPushListener onGatewaySendKeyResultPushListener : onGatewaySendKeyResultPushListeners) {
						if (onGatewaySendKeyResultPushListener != null) {
							// lockKeyId is read only when resultCode is 1 and is 0 otherwise; for
							// example, resultCode 2 with lockKeyId 7 in the map still passes 0. A
							// missing resultCode also gives 0, and a missing reason passes null.
							long keyId=(hashMap.get("keyId") == null ? 0 : (Long) hashMap.get("keyId"));
							int resultCode=(hashMap.get("resultCode") == null ? 0 : (int) hashMap.get("resultCode"));
							int lockKeyId=(resultCode==1?(hashMap.get("lockKeyId") == null ? 0 : (int) hashMap.get("lockKeyId")):0);
							onGatewaySendKeyResultPushListener.onPush(
									keyId
									,resultCode
									,(hashMap.get("reason") == null ? null : (String) hashMap.get("reason")),lockKeyId);
						}
					}
				}
			}
			// Every event, matched or not, is acknowledged unless its result code is 405. The
			// reply goes out after all storage and listener work, while the monitor is still held.
			if(event.getResultCode()!=405) {
				returnResult(method, serial);
			}
		}
	}


	/**
	 * Sends the report reply to the server, except for Bluetooth device connect pushes.
	 *
	 * @param method
	 */
	protected void returnResult(String method, int serial) {
		// Builds the reply JSON from the method and serial with CmdManage.reportReplyCommand and
		// sends it through the inherited doRequestAsync without waiting for a response. The
		// handler calls this as its final step, and it is protected so subclasses can change how
		// replies are sent.
		if (!"appConnectBluetoothDevicePush".equals(method)) {
			Command json = CmdManage.reportReplyCommand(method, serial);
			doRequestAsync(json);
		}
	}

	/**
	 * Any exception from add is caught and discarded, so a failed registration is never reported
	 * to the caller.
	 */
	public void registerSendFingerPrintProgressPush(OnSendFingerPrintProgressPushListener listener) {
		try {
			onSendFingerPrintProgressPushListeners.add(listener);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Exceptions from remove are likewise discarded, and removing a listener that was never added
	 * changes nothing.
	 */
	public void unRegisterSendFingerPrintProgressPush(OnSendFingerPrintProgressPushListener listener) {
		try {
			onSendFingerPrintProgressPushListeners.remove(listener);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Unlike the neighbouring methods, this add has no try block, so an exception from the set
	 * reaches the caller.
	 */
	public void registerGatewayGetFingerPrintPush(OnGatewayGetFingerPrintPushListener listener) {
		onGatewayGetFingerPrintPushListeners.add(listener);
	}

	public void unRegisterGatewayGetFingerPrintPush(OnGatewayGetFingerPrintPushListener listener) {
		try {
			onGatewayGetFingerPrintPushListeners.remove(listener);
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Feeds the appGatewaySendKeyResultPush branch, which passes each listener the keyId,
	 * resultCode, reason and lockKeyId.
	 */
	public void registerGatewaySendKeyResultPush(OnGatewaySendKeyResultPushListener listener) {
		try {
			onGatewaySendKeyResultPushListeners.add(listener);
		} catch (Exception e) {
			// ignore
		}
	}

	public void unRegisterGatewaySendKeyResultPush(OnGatewaySendKeyResultPushListener listener) {
		try {
			onGatewaySendKeyResultPushListeners.remove(listener);
		} catch (Exception e) {
			// ignore
		}
	}


	/**
	 * Registering is idempotent: a listener already in the set is not added a second time.
	 */
	public void registerAppGatewayChangePushListener(OnAppGatewayChangePushListener onAppGatewayChangePushListener) {
		if (!onAppGatewayChangePushListeners.contains(onAppGatewayChangePushListener)) {
			onAppGatewayChangePushListeners.add(onAppGatewayChangePushListener);
		}
	}

	/**
	 * A null argument is skipped. Removing a listener that was never registered leaves the set
	 * unchanged.
	 */
	public void unregisterAppGatewayChangePushListener(OnAppGatewayChangePushListener onAppGatewayChangePushListener) {
		if (onAppGatewayChangePushListener != null) {
			onAppGatewayChangePushListeners.remove(onAppGatewayChangePushListener);
		}
	}

	public void registerAppDoorLockInfoChangePushListener(OnAppDoorLockInfoChangePushListener onAppDoorLockInfoChangePushListener) {
		if (!onAppDoorLockInfoChangePushListeners.contains(onAppDoorLockInfoChangePushListener)) {
			onAppDoorLockInfoChangePushListeners.add(onAppDoorLockInfoChangePushListener);
		}
	}

	public void unregisterAppDoorLockInfoChangePushListener(OnAppDoorLockInfoChangePushListener onAppDoorLockInfoChangePushListener) {
		if (onAppDoorLockInfoChangePushListener != null) {
			onAppDoorLockInfoChangePushListeners.remove(onAppDoorLockInfoChangePushListener);
		}
	}

	/**
	 * Listeners added here run for every appDoorLockLogPush, before any AppOpenDoorLockEvent is
	 * posted for that log.
	 */
	public void registerAppDoorLockLogPushListener(OnAppDoorLockLogPushListener onAppDoorLockLogPushListener) {
		if (!onAppDoorLockLogPushListeners.contains(onAppDoorLockLogPushListener)) {
			onAppDoorLockLogPushListeners.add(onAppDoorLockLogPushListener);
		}
	}

	public void unregisterAppDoorLockLogPushListener(OnAppDoorLockLogPushListener onAppDoorLockLogPushListener) {
		if (onAppDoorLockLogPushListener != null) {
			onAppDoorLockLogPushListeners.remove(onAppDoorLockLogPushListener);
		}
	}

	public void registerAppRelationUserInfoAuditListener(OnAppRelationUserInfoAuditListener onAppRelationUserInfoAuditListener) {
		if (!onAppRelationUserInfoAuditListeners.contains(onAppRelationUserInfoAuditListener)) {
			onAppRelationUserInfoAuditListeners.add(onAppRelationUserInfoAuditListener);
		}
	}

	public void unregisterAppRelationUserInfoAuditListener(OnAppRelationUserInfoAuditListener onAppRelationUserInfoAuditListener) {
		if (onAppRelationUserInfoAuditListener != null) {
			onAppRelationUserInfoAuditListeners.remove(onAppRelationUserInfoAuditListener);
		}
	}

	/**
	 * Feeds the appDoorLockVersionUpdateWarn branch, whose listeners may receive -1 or null for
	 * fields missing from the push.
	 */
	public void registerAppDoorLockVersionUpdateWarnListener(OnAppDoorLockVersionUpdateWarnListener onAppDoorLockVersionUpdateWarnListener) {
		if (!onAppDoorLockVersionUpdateWarnListeners.contains(onAppDoorLockVersionUpdateWarnListener)) {
			onAppDoorLockVersionUpdateWarnListeners.add(onAppDoorLockVersionUpdateWarnListener);
		}
	}

	public void unregisterAppDoorLockVersionUpdateWarnListener(OnAppDoorLockVersionUpdateWarnListener onAppDoorLockVersionUpdateWarnListener) {
		if (onAppDoorLockVersionUpdateWarnListener != null) {
			onAppDoorLockVersionUpdateWarnListeners.remove(onAppDoorLockVersionUpdateWarnListener);
		}
	}

	/**
	 * Listeners added here are called for both success and failure of a gateway add, with a null
	 * lock info on failure.
	 */
	public void registerAppAddDoorLockGatewayListener(OnAppAddDoorLockGatewayListener onAppAddDoorLockGatewayListener) {
		if (!onAppAddDoorLockGatewayListeners.contains(onAppAddDoorLockGatewayListener)) {
			onAppAddDoorLockGatewayListeners.add(onAppAddDoorLockGatewayListener);
		}
	}

	public void unregisterAppAddDoorLockGatewayListener(OnAppAddDoorLockGatewayListener onAppAddDoorLockGatewayListener) {
		if (onAppAddDoorLockGatewayListener != null) {
			onAppAddDoorLockGatewayListeners.remove(onAppAddDoorLockGatewayListener);
		}
	}

	public void registerAppAuditDoorLockUserRelaPushListener(OnAppAuditDoorLockUserRelaPushListener onAppAuditDoorLockUserRelaPushListener) {
		if (!onAppAuditDoorLockUserRelaPushListeners.contains(onAppAuditDoorLockUserRelaPushListener)) {
			onAppAuditDoorLockUserRelaPushListeners.add(onAppAuditDoorLockUserRelaPushListener);
		}
	}

	public void unregisterAppAuditDoorLockUserRelaPushListener(OnAppAuditDoorLockUserRelaPushListener onAppAuditDoorLockUserRelaPushListener) {
		if (onAppAuditDoorLockUserRelaPushListener != null) {
			onAppAuditDoorLockUserRelaPushListeners.remove(onAppAuditDoorLockUserRelaPushListener);
		}
	}

	public void registerAppAddDoorLockUserRelaPushListener(OnAppAddDoorLockUserRelaPushListener onAppAddDoorLockUserRelaPushListener) {
		if (!onAppAddDoorLockUserRelaPushListeners.contains(onAppAddDoorLockUserRelaPushListener)) {
			onAppAddDoorLockUserRelaPushListeners.add(onAppAddDoorLockUserRelaPushListener);
		}
	}

	public void unregisterAppAddDoorLockUserRelaPushListener(OnAppAddDoorLockUserRelaPushListener onAppAddDoorLockUserRelaPushListener) {
		if (onAppAddDoorLockUserRelaPushListener != null) {
			onAppAddDoorLockUserRelaPushListeners.remove(onAppAddDoorLockUserRelaPushListener);
		}
	}

	public void registerAppUserPushNoticeListener(OnAppUserPushNoticeListener onAppUserPushNoticeListener) {
		if (!onAppUserPushNoticeListeners.contains(onAppUserPushNoticeListener)) {
			onAppUserPushNoticeListeners.add(onAppUserPushNoticeListener);
		}
	}

	public void unregisterAppUserPushNoticeListener(OnAppUserPushNoticeListener onAppUserPushNoticeListener) {
		if (onAppUserPushNoticeListener != null) {
			onAppUserPushNoticeListeners.remove(onAppUserPushNoticeListener);
		}
	}

	/**
	 * Listeners added here receive the stored lock read before any state change or deletion,
	 * together with the raw online value.
	 */
	public void registerOnlineOfflinePushListener(OnOnlineOfflinePushListener onOnlineOfflinePushListener) {
		if (!onOnlineOfflinePushListeners.contains(onOnlineOfflinePushListener)) {
			onOnlineOfflinePushListeners.add(onOnlineOfflinePushListener);
		}
	}

	public void unregisterOnlineOfflinePushListener(OnOnlineOfflinePushListener onOnlineOfflinePushListener) {
		if (onOnlineOfflinePushListener != null) {
			onOnlineOfflinePushListeners.remove(onOnlineOfflinePushListener);
		}
	}

	public void registerDoorLockDellPushListener(OnDoorLockDellPushListener onDoorLockDellPushListener) {
		if (!onDoorLockDellPushListeners.contains(onDoorLockDellPushListener)) {
			onDoorLockDellPushListeners.add(onDoorLockDellPushListener);
		}
	}

	public void unregisterDoorLockDellPushListener(OnDoorLockDellPushListener onDoorLockDellPushListener) {
		if (onDoorLockDellPushListener != null) {
			onDoorLockDellPushListeners.remove(onDoorLockDellPushListener);
		}
	}

	/**
	 * Feeds the cameraOwnerPush branch, which calls these listeners only when both cameraInfo and
	 * userRelation are present.
	 */
	public void registerCameraOwnerPushListener(OnCameraOwnerPushListener onCameraOwnerPushListener) {
		if (!onCameraOwnerPushListeners.contains(onCameraOwnerPushListener)) {
			onCameraOwnerPushListeners.add(onCameraOwnerPushListener);
		}
	}

	public void unregisterCameraOwnerPushListener(OnCameraOwnerPushListener onCameraOwnerPushListener) {
		if (onCameraOwnerPushListener != null) {
			onCameraOwnerPushListeners.remove(onCameraOwnerPushListener);
		}
	}

	/**
	 * Listeners added here get modify, delType and, after a camera deletion, the removed camera
	 * record.
	 */
	public void registerCameraLockRelaPushListener(OnCameraLockRelaPushListener onCameraLockRelaPushListener) {
		if (!onCameraLockRelaPushListeners.contains(onCameraLockRelaPushListener)) {
			onCameraLockRelaPushListeners.add(onCameraLockRelaPushListener);
		}
	}

	public void unregisterCameraLockRelaPushListener(OnCameraLockRelaPushListener onCameraLockRelaPushListener) {
		if (onCameraLockRelaPushListeners != null) {
			onCameraLockRelaPushListeners.remove(onCameraLockRelaPushListener);
		}
	}

	public void registerAppDeviceActionPushListener(OnAppDeviceActionPushListener onAppDeviceActionPushListener) {
		if (!onAppDeviceActionPushListeners.contains(onAppDeviceActionPushListener)) {
			onAppDeviceActionPushListeners.add(onAppDeviceActionPushListener);
		}
	}

	public void unregisterAppDeviceActionPushListener(OnAppDeviceActionPushListener onAppDeviceActionPushListener) {
		if (onAppDeviceActionPushListeners != null) {
			onAppDeviceActionPushListeners.remove(onAppDeviceActionPushListener);
		}
	}

	/**
	 * Adds with no contains check, so an equal listener added twice still ends up as one entry.
	 */
	public void registerAppAddNBDoorLockListener(OnAppAddNBDoorLockListener onAppAddNBDoorLockListener) {
		if (onAppAddNBDoorLockListeners != null) {
			onAppAddNBDoorLockListeners.add(onAppAddNBDoorLockListener);
		}
	}

	public void unregisterAppAddNBDoorLockListener(OnAppAddNBDoorLockListener onAppAddNBDoorLockListener) {
		if (onAppAddNBDoorLockListeners != null) {
			onAppAddNBDoorLockListeners.remove(onAppAddNBDoorLockListener);
		}
	}


	/**
	 * Feeds the appThirdPartyAuthPush branch, which calls these listeners only when a
	 * ThirdPartyAuthPushBean is in the map.
	 */
	public void registerAppThirdPartyAuthPushListener(OnAppThirdPartyAuthPushListener onAppThirdPartyAuthPushListener) {
		if (onAppThirdPartyAuthPushListeners != null) {
			onAppThirdPartyAuthPushListeners.add(onAppThirdPartyAuthPushListener);
		}
	}

	public void unregisterAppThirdPartyAuthPushListener(OnAppThirdPartyAuthPushListener onAppThirdPartyAuthPushListener) {
		if (onAppThirdPartyAuthPushListeners != null) {
			onAppThirdPartyAuthPushListeners.remove(onAppThirdPartyAuthPushListener);
		}
	}


	/**
	 * A null listener is ignored, and only non-null ones are stored.
	 */
	public void registerAppConnectBluetoothDevicePushListener(OnAppConnectBluetoothDevicePushListener onAppConnectBluetoothDevicePushListener) {
		if (onAppConnectBluetoothDevicePushListener != null) {
			onAppConnectBluetoothDevicePushListeners.add(onAppConnectBluetoothDevicePushListener);
		}
	}

	public void unregisterAppConnectBluetoothDevicePushListener(OnAppConnectBluetoothDevicePushListener onAppConnectBluetoothDevicePushListener) {
		if (onAppConnectBluetoothDevicePushListener != null) {
			onAppConnectBluetoothDevicePushListeners.remove(onAppConnectBluetoothDevicePushListener);
		}
	}

	/**
	 * Feeds the appNBLockConnectPush branch, which calls exactly one of the success or failure
	 * callbacks per push.
	 */
	public void registerBusinessNBLockConnectPushListener(OnAppAddNBConnectListener onAppAddNBConnectListener) {
		if (onAppAddNBConnectListener != null) {
			onAppAddNBConnectListeners.add(onAppAddNBConnectListener);
		}
	}

	public void unregisterBusinessNBLockConnectPushListener(OnAppAddNBConnectListener onAppAddNBConnectListener) {
		if (onAppAddNBConnectListener != null) {
			onAppAddNBConnectListeners.remove(onAppAddNBConnectListener);
		}
	}

	/**
	 * Feeds the appCloudLockEventPush branch, whose listeners may receive a null log or random
	 * code.
	 */
	public void registerCatEyeLockEventPushListener(OnCatEyeLockEventPushListener onCatEyeLockEventPushListener) {
		if (onCatEyeLockEventPushListeners != null) {
			onCatEyeLockEventPushListeners.add(onCatEyeLockEventPushListener);
		}
	}

	public void unRegisterCatEyeLockEventPushListener(OnCatEyeLockEventPushListener onCatEyeLockEventPushListener) {
		if (onCatEyeLockEventPushListeners != null) {
			onCatEyeLockEventPushListeners.remove(onCatEyeLockEventPushListener);
		}
	}

	/**
	 * Listeners added here may receive a null bean when a cloud lock push lacks
	 * CloudDeviceInfoBean.
	 */
	public void registerAppCloudLockPushListener(OnAppCloudLockPushListener onAppCloudLockPushListener) {
		if (onAppCloudLockPushListeners != null) {
			onAppCloudLockPushListeners.add(onAppCloudLockPushListener);
		}
	}

	public void unRegisterAppCloudLockPushListener(OnAppCloudLockPushListener onAppCloudLockPushListener) {
		if (onAppCloudLockPushListeners != null) {
			onAppCloudLockPushListeners.remove(onAppCloudLockPushListener);
		}
	}

	/**
	 * Feeds the appCloudLockDelPush branch, which deletes the stored cloud device before calling
	 * these listeners.
	 */
	public void registerAppCloudLockDelPushListener(OnAppCloudLockDelPushListener onAppCloudLockDelPushListener) {
		if (onAppCloudLockDelPushListeners != null) {
			onAppCloudLockDelPushListeners.add(onAppCloudLockDelPushListener);
		}
	}

	public void unRegisterAppCloudLockDelPushListener(OnAppCloudLockDelPushListener onAppCloudLockDelPushListener) {
		if (onAppCloudLockDelPushListeners != null) {
			onAppCloudLockDelPushListeners.remove(onAppCloudLockDelPushListener);
		}
	}
}
