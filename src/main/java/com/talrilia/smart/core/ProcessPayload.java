/*
 * Receives each decoded server packet as a PayloadEvent on an EventBus background thread, pulls
 * out the shared envelope fields (method, resultCode, reason, data, tokenId and, for server-sent
 * packets, onlineType), and routes on the method string to one handler per reply type. Each
 * handler turns the data object into typed beans through GsonUtil or ParseTableData and posts one
 * typed result event on the default EventBus. That event carries the method name, message id,
 * result code and reason, so the requesting code can match it to its request. Server-initiated
 * pushes are packed into a ServerReportEvent holding a HashMap, and unknown methods fall through
 * to a generic JsonEvent with the raw data. One instance is created lazily from a Context and must
 * be register()ed before any packet reaches it. Token-expiry result codes tear down the heartbeat,
 * the socket and the stored data instead of dispatching.
 */
package com.talrilia.smart.core;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.bo.BellRing;
import com.talrilia.smart.bo.BlueToothTempPsw;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.CameraUserRelation;
import com.talrilia.smart.bo.CatEyeLockDelInfoBean;
import com.talrilia.smart.bo.CatEyeLockLogInfoBean;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.ExportGatewayBean;
import com.talrilia.smart.bo.ExportLockBean;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.bo.HotelLiftFloorInfo;
import com.talrilia.smart.bo.HotelLiftInfoList;
import com.talrilia.smart.bo.HotelLockInfoList;
import com.talrilia.smart.bo.TempAuthCreatorInfo;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.bo.ThirdPartyAuthInfo;
import com.talrilia.smart.bo.ThirdPartyAuthPushBean;
import com.talrilia.smart.bo.TmallLabelInfo;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.bo.UserInfoBase;
import com.talrilia.smart.bo.UserPush;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.event.AppAddBluetoothDoorLockEvent;
import com.talrilia.smart.event.AppAddDoorLockEvent;
import com.talrilia.smart.event.AppAddDoorLockInitEvent;
import com.talrilia.smart.event.AppAddDoorLockUserRelaEvent;
import com.talrilia.smart.event.AppAddLockKeyEvent;
import com.talrilia.smart.event.AppAddLockSingleKeyEvent;
import com.talrilia.smart.event.AppAddUserEvent;
import com.talrilia.smart.event.AppAuditDoorLockUserRelaEvent;
import com.talrilia.smart.event.AppBellRingListEvent;
import com.talrilia.smart.event.AppBlueboothModelInfoUpdateEvent;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordDelEvent;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordEvent;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordListEvent;
import com.talrilia.smart.event.AppBluetoothDoorLockTemporaryPasswordModifyEvent;
import com.talrilia.smart.event.AppCameraDelEvent;
import com.talrilia.smart.event.AppCameraInfoEvent;
import com.talrilia.smart.event.AppCameraJoinUpEvent;
import com.talrilia.smart.event.AppCameraLockRelaEvent;
import com.talrilia.smart.event.AppCameraNameModifyEvent;
import com.talrilia.smart.event.AppCameraNoFollowEvent;
import com.talrilia.smart.event.AppCameraOwnerEvent;
import com.talrilia.smart.event.AppCameraOwnerModifyEvent;
import com.talrilia.smart.event.AppCameraShareEvent;
import com.talrilia.smart.event.AppCameraTokenEvent;
import com.talrilia.smart.event.AppCameraUserListEvent;
import com.talrilia.smart.event.AppCancelNBBindEvent;
import com.talrilia.smart.event.AppCheckDoorLockRootKeyEvent;
import com.talrilia.smart.event.AppClearNoReadEvent;
import com.talrilia.smart.event.AppCloseDoorLockEvent;
import com.talrilia.smart.event.AppConnectBluetoothDeviceEvent;
import com.talrilia.smart.event.AppDelSingleKeyEvent;
import com.talrilia.smart.event.AppDeleteAccountCodeEvent;
import com.talrilia.smart.event.AppDeleteAccountEvent;
import com.talrilia.smart.event.AppDellDoorLockUserEvent;
import com.talrilia.smart.event.AppDoorLockInfoEvent;
import com.talrilia.smart.event.AppDoorLockKeyListEvent;
import com.talrilia.smart.event.AppDoorLockLatestVersionEvent;
import com.talrilia.smart.event.AppDoorLockLogEvent;
import com.talrilia.smart.event.AppDoorLockTestEvent;
import com.talrilia.smart.event.AppDoorLockVersionUpdateEvent;
import com.talrilia.smart.event.AppEventUpLoadEvent;
import com.talrilia.smart.event.AppGatewayChangeEvent;
import com.talrilia.smart.event.AppGatewayOutEvent;
import com.talrilia.smart.event.AppGetBindCodeEvent;
import com.talrilia.smart.event.AppGetBlueboothModelInfoEvent;
import com.talrilia.smart.event.AppGetDeviceStateEvent;
import com.talrilia.smart.event.AppGetDoorLockAdminInfoEvent;
import com.talrilia.smart.event.AppGetNBCombineLockTokenEvent;
import com.talrilia.smart.event.AppGetResourceEvent;
import com.talrilia.smart.event.AppLastSynLockKeyTimeEvent;
import com.talrilia.smart.event.AppLastSyncRecordTimeEvent;
import com.talrilia.smart.event.AppLockActionAuthorizationEvent;
import com.talrilia.smart.event.AppLockAuthInfoEvent;
import com.talrilia.smart.event.AppLockAuthenticationEvent;
import com.talrilia.smart.event.AppLockBindingGatewayEvent;
import com.talrilia.smart.event.AppLockFrozenOperationEvent;
import com.talrilia.smart.event.AppLockGetStateEvent;
import com.talrilia.smart.event.AppLockKeyGroupDetailEvent;
import com.talrilia.smart.event.AppLockKeyGroupListEvent;
import com.talrilia.smart.event.AppLockKeyGroupSearchEvent;
import com.talrilia.smart.event.AppLockMemberListEvent;
import com.talrilia.smart.event.AppLockSingleKeyDetailEvent;
import com.talrilia.smart.event.AppLockTempKeyListEvent;
import com.talrilia.smart.event.AppLockUnBindingGatewayEvent;
import com.talrilia.smart.event.AppLoginEvent;
import com.talrilia.smart.event.AppLoginOutEvent;
import com.talrilia.smart.event.AppMiniProgramModifyKeyNameEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyDelEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyDetailEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyListEvent;
import com.talrilia.smart.event.AppModifyDoorLockInfoEvent;
import com.talrilia.smart.event.AppModifyDoorLockKeyEvent;
import com.talrilia.smart.event.AppModifyEvent;
import com.talrilia.smart.event.AppModifyGatewayEvent;
import com.talrilia.smart.event.AppModifyUserInfoEvent;
import com.talrilia.smart.event.AppModifyUserRelationEvent;
import com.talrilia.smart.event.AppNbRegistEvent;
import com.talrilia.smart.event.AppOpenDoorLockEvent;
import com.talrilia.smart.event.AppPushGetEvent;
import com.talrilia.smart.event.AppPushSetEvent;
import com.talrilia.smart.event.AppRecordUserRelationEvent;
import com.talrilia.smart.event.AppRelationUserInfoEvent;
import com.talrilia.smart.event.AppRelationUserInfoListEvent;
import com.talrilia.smart.event.AppReleaseAlarmEvent;
import com.talrilia.smart.event.AppSetClientTimeEvent;
import com.talrilia.smart.event.AppSetDoorLockContentKeyEvent;
import com.talrilia.smart.event.AppSetDoorLockKeyEvent;
import com.talrilia.smart.event.AppSetLockMesPushEvent;
import com.talrilia.smart.event.AppSetLockSysParamEvent;
import com.talrilia.smart.event.AppSynDoorLockInfoEvent;
import com.talrilia.smart.event.AppSystemAppUpdateEvent;
import com.talrilia.smart.event.AppTemporaryPasswordDetailEvent;
import com.talrilia.smart.event.AppThirdPartyAuthEvent;
import com.talrilia.smart.event.AppThirdPartyAuthListEvent;
import com.talrilia.smart.event.AppTmallFamilyLabelListEvent;
import com.talrilia.smart.event.AppTmallFamilyLabelSetEvent;
import com.talrilia.smart.event.AppTmallMainLockInfoEvent;
import com.talrilia.smart.event.AppTmallMainLockSetEvent;
import com.talrilia.smart.event.AppUpDateLockKeyEvent;
import com.talrilia.smart.event.AppUpdateChannelIdEvent;
import com.talrilia.smart.event.AppUpdateDoorLockLogEvent;
import com.talrilia.smart.event.AppUpdateLockAppKeyEvent;
import com.talrilia.smart.event.AppUpdateLockAuthCodeEvent;
import com.talrilia.smart.event.AppUpdateLockKeyGroupEvent;
import com.talrilia.smart.event.AppUserFeedbackEvent;
import com.talrilia.smart.event.AppUserPushEvent;
import com.talrilia.smart.event.AppUserRelationAuditEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.CheckUsetSetPwsEvent;
import com.talrilia.smart.event.CombineLockAddTempKeyEvent;
import com.talrilia.smart.event.CommonUploadTokenEvent;
import com.talrilia.smart.event.ElevatorQRCodeEvent;
import com.talrilia.smart.event.ExportGatewayEvent;
import com.talrilia.smart.event.ExportLockEvent;
import com.talrilia.smart.event.HotelElevatorRelaEvent;
import com.talrilia.smart.event.HotelToolsRelaEvent;
import com.talrilia.smart.event.OpenDoorLockWithOutCodeEvent;
import com.talrilia.smart.event.PromotionCenterListEvent;
import com.talrilia.smart.inner.AppBindingGatewayEvent;
import com.talrilia.smart.inner.AppTool;
import com.talrilia.smart.inner.GsonUtil;
import com.talrilia.smart.inner.HeartbeatEvent;
import com.talrilia.smart.inner.PayloadEvent;
import com.talrilia.smart.mina.MinaSocket;
import com.talrilia.smart.model.bo.AuditDoorLockUserRelaPush;
import com.talrilia.smart.model.bo.DoorLockVersion;
import com.talrilia.smart.model.bo.KeyGroupDetial;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.ModifyDoorLockInfoModifyBase;
import com.talrilia.smart.model.bo.PromotionCenter;
import com.talrilia.smart.model.bo.SearchList;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockKey;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.model.bo.ServerDoorLockUserInfo;
import com.talrilia.smart.model.bo.ServerDoorLockUserRela;
import com.talrilia.smart.model.bo.ServerPhoneNoRelation;
import com.talrilia.smart.model.bo.SystemAppUpdate;
import com.talrilia.smart.model.hsp.Heartbeat;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;
import com.talrilia.smart.serverreport.ServerReportEvent;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.BroadcastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton holding no per-packet state, so every packet is handled independently and
 * the only shared fields are the Context and the static instance.
 */
public class ProcessPayload {
	private static final String TAG = "ProcessPayload";
	/**
	 * Kept only to send the invalid-token broadcast, and taken from whichever caller first created
	 * the instance.
	 */
	private Context context;
	/**
	 * Lazily created by initObject and never reset in this class, so the instance lives as long as
	 * the process.
	 */
	private static volatile ProcessPayload sProcessPayload;
	/**
	 * String literal used only as the monitor for initObject, so instance creation is serialised
	 * between threads.
	 */
	private static final String LOCK_PROCESSPAYLOAD = "processpayloadLock";

	/**
	 * The context is used only on the first call that creates the instance; later calls return the
	 * same object and ignore their context argument. A caller that passes an Activity here will
	 * therefore have that Activity held for the life of the process.
	 */
	public static ProcessPayload getInstance(Context context){
		if(sProcessPayload == null){
			initObject(context);
		}
		return sProcessPayload;
	}
	
	/**
	 * Checks for null a second time inside the lock because two threads can both pass the
	 * unsynchronised check in getInstance; the second one to enter then finds the instance already
	 * set and creates nothing.
	 */
	private static void initObject(Context context){
		synchronized (LOCK_PROCESSPAYLOAD) {
			if(sProcessPayload == null){
				sProcessPayload = new ProcessPayload(context);
			}
		}
	}

	/**
	 * Private so that instances come only from getInstance; it only stores the context and does
	 * not register on EventBus, which register() does.
	 */
	private ProcessPayload(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * With ThreadMode.BACKGROUND, EventBus calls this on the posting thread when that thread is
	 * not the main thread, and otherwise on its single background thread, so all parsing here and
	 * all result events posted below start off the main thread.
	 */
	@Subscribe(threadMode=ThreadMode.BACKGROUND)
	public void onEventAsync(PayloadEvent pe){
		// One try block covers parsing and every handler, so a JSONException, a failed cast or a
		// null data object in any handler is only logged and no result event is posted for that
		// packet; the requester then gets no reply event for its message id.
		try {
			JSONObject jo = pe.getPayloadJsonObject();
			
			int pType = pe.getPackageType();
			pe.getProtocolVersion();
			pe.getIp();
			pe.getPort();
			// The message id is copied into every reply event so a caller waiting on a request can
			// tell its own reply from others of the same method.
			int msgId = pe.getMessageId();
			
			// The method stays null when the payload has none and the package type is neither 4
			// nor 2. A null method matches none of the equals checks below, because
			// "x".equals(null) is false, and ends in mainResultEvent with a null method.
			String method = null;
			if(!jo.isNull("method")){
				method = jo.getString("method");
			}else{
				// 4: heartbeat package, 2: login package
				if(pType == 4){
					method = "heartBeat";
				}else if(pType == 2){
					method = "appLogin";
				}
			}
			
			// -1 marks a reply with no resultCode; such replies are still dispatched, and handlers
			// pass the -1 on unchanged inside their events.
			int resultCode = -1;
			if(!jo.isNull("resultCode")){
				resultCode = jo.getInt("resultCode");
			}

			String reason = null;
			if(!jo.isNull("reason")){
				reason = jo.getString("reason");
			}
			
			// Stays null when the payload has no data object. Some handlers check for null and
			// some call data.isNull directly, in which case the NullPointerException is caught
			// above and nothing is posted.
			JSONObject data = null;
			if(!jo.isNull("data")){
				data = jo.getJSONObject("data");
			}
			
			// Read from the envelope, not from data, and consumed only by appLogin.
			String tokenId = null;
			if(!jo.isNull("tokenId")){
				tokenId = jo.getString("tokenId");
			}

			// Only packets of type 5 have onlineType read; for every other type it stays -1. Only
			// serverReport passes it on, into the ServerReportEvent.
			int onlineType = -1;
			// 5: package sent by the server
			if(pType == 5){
				if(!jo.isNull("onlineType")){
					onlineType = jo.getInt("onlineType");
				}
			}
			
			// For the two codes that the log marks as an invalid token: stop the heartbeat,
			// disconnect the socket, clear all stored data, broadcast the invalid-token intent,
			// then call Reconnect.callbackAll with -998. The return means no typed reply event is
			// posted for this packet, whatever its method.
			if(resultCode == 304 || resultCode == 500997){
				Log.e(TAG, "onEventAsync()-token失效");
				Heartbeat.getInstance().stopHeartbeat();
				MinaSocket.disConnectServer();//停止链接

				AppTool.clearAllData();//清楚所有数据
				
				BroadcastUtil.sendBroadcast(context, new Intent("com.talrilia.smart.INVALID_TOKEN_ID_ACTION"));

				Reconnect.getInstance().callbackAll(-998);
				
				return;
			}else if(resultCode == 405){
				Log.e(TAG, method+": 流水号重复");
			}
			
			//下面是返回事件处理
			if("appSystemAppUpdate".equals(method)){
				appSystemAppUpdate(resultCode, msgId, reason, data);
			}else if("appLogin".equals(method)){
				// appLogin is the only handler that receives the envelope tokenId; login packets
				// of type 2 with no method field also arrive here because method was set to
				// "appLogin" above.
				appLogin(resultCode, msgId, reason, data, tokenId);
			}else if("heartBeat".equals(method)){
				// Also reached by type 4 packets that carry no method, because method was set to
				// "heartBeat" above.
				heartbeat(resultCode, msgId, reason, data);		
			}else if("appLoginOut".equals(method)){
				appLoginOut(resultCode, msgId, reason, data);		
			}else if("appModifyUserInfo".equals(method)){
				appModifyUserInfo(resultCode, msgId, reason, data);
			}else if("appRelationUserInfoList".equals(method)){
				appRelationUserInfoList(resultCode, msgId, reason, data);
			}else if("appRelationUserInfo".equals(method)){
				appRelationUserInfo(resultCode, msgId, reason, data);
			}else if("appRecordUserRelation".equals(method)){
				appRecordUserRelation(resultCode, msgId, reason, data);
			}else if("appAddLockAppUser".equals(method)){
				appAddlockAppuser(resultCode, msgId, reason, data);
			}else if("appAddUserRelation".equals(method)){
				appAddUserRelation(resultCode, msgId, reason, data);
			}else if("appModifyUserRelation".equals(method)){
				appModifyUserRelation(resultCode, msgId, reason, data);
			}else if("appUserRelationAudit".equals(method)){
				appUserRelationAudit(resultCode, msgId, reason, data);
			}else if("appBindingGateway".equals(method)){
				appBindingGateway(resultCode, msgId, reason, data);
			}else if("appAddDoorLockInit".equals(method)){
				appAddDoorLockInit(resultCode, msgId, reason, data);
			}else if("appAddDoorLock".equals(method)){
				appAddDoorLock(resultCode, msgId, reason, data);
			}else if("appModifyGateway".equals(method)){
				appModifyGateway(resultCode, msgId, reason, data);
			}else if("appGatewayChange".equals(method)){
				appGatewayChange(resultCode, msgId, reason, data);
			}else if("appModifyDoorLockInfo".equals(method)){
				appModifyDoorLockInfo(resultCode, msgId, reason, data);
			}else if("appDoorLockInfo".equals(method)){
				appDoorLockInfo(resultCode, msgId, reason, data);	
			}else if("appDoorLockLog".equals(method)){
				appDoorLockLog(resultCode, msgId, reason, data);		
			}else if("appSynDoorLockInfo".equals(method)){
				appSynDoorLockInfo(resultCode, msgId, reason, data);
			}else if("appAddDoorLockUserRela".equals(method)){
				appAddDoorLockUserRela(resultCode, msgId, reason, data);
			}else if("appAuditDoorLockUserRela".equals(method)){
				appAuditDoorLockUserRela(resultCode, msgId, reason, data);
			}else if("appOpenDoorLock".equals(method)){
				appOpenDoorLock(resultCode, msgId, reason, data);
			}else if("appCloseDoorLock".equals(method)){
				appCloseDoorLock(resultCode, msgId, reason, data);
			}else if("appCheckDoorLockRootKey".equals(method)){
				appCheckDoorLockRootKey(resultCode, msgId, reason, data);
			}else if("appSetDoorLockContentKey".equals(method)){
				appSetDoorLockContentKey(resultCode, msgId, reason, data);
			}else if("appSetDoorLockKey".equals(method)){
				appSetDoorLockKey(resultCode, msgId, reason, data);	
			}else if("appModifyDoorLockKey".equals(method)){
				appModifyDoorLockKey(resultCode, msgId, reason, data);
			}else if("appDoorLockKeyList".equals(method)){
				appDoorLockKeyList(resultCode, msgId, reason, data);
			}else if("appUserFeedback".equals(method)){
				appUserFeedback(resultCode, msgId, reason, data);
			}else if("appUserPush".equals(method)){
				appUserPush(resultCode, msgId, reason, data);
			}else if("appDoorLockVersionUpdate".equals(method)){
				appDoorLockVersionUpdate(resultCode, msgId, reason, data);
			}else if("appSetClientTime".equals(method)){
				appSetClientTime(resultCode, msgId, reason, data);
			}else if("appReleaseAlarm".equals(method)){
				appReleaseAlarm(resultCode, msgId, reason, data);			
			}else if("appGatewayOut".equals(method)){
				appGatewayOut(resultCode, msgId, reason, data);				
			}else if("appUpdateChannelId".equals(method)){
				appUpdateChannelId(resultCode, msgId, reason, data);				
			}else if("commonUploadToken".equals(method)){
				commonUploadToken(resultCode, msgId, reason, data);	
			}else if("appLockMemberList".equals(method)){
				appLockMemberList(resultCode, msgId, reason, data);
			}else if("appClearNoRead".equals(method)){
				appClearNoRead(resultCode, msgId, reason, data);
			}else if("appDellDoorLockUser".equals(method)){
				appDellDoorLockUser(resultCode, msgId, reason, data);

			}else if("appGatewayChangePush".equals(method)
					|| "appDoorLockInfoChangePush".equals(method)
					|| "appDoorLockLogPush".equals(method)
					|| "appRelationUserInfoAudit".equals(method)
					|| "appDoorLockVersionUpdateWarn".equals(method)
					|| "appAddDoorLockGateway".equals(method)
					|| "appAuditDoorLockUserRelaPush".equals(method)
					|| "appAddDoorLockUserRelaPush".equals(method)
					|| "appUserPushNotice".equals(method)
					|| "onlineOfflinePush".equals(method)
					|| "doorLockDellPush".equals(method)
					|| "cameraOwnerPush".equals(method)
					|| "appCameraLockRelaPush".equals(method)
					|| "appDeviceActionPush".equals(method)
					|| "appAddNBDoorLock".equals(method)
					|| "appNBResponsePush".equals(method)
					|| "appThirdPartyAuthPush".equals(method)
					|| "appConnectBluetoothDevicePush".equals(method)
					|| "appCloudLockEventPush".equals(method)
					|| "appNBLockConnectPush".equals(method)
					|| "appSendFingerPrintProgressPush".equals(method)
					|| "appGatewayGetFingerPrintPush".equals(method)
					|| "appGatewaySendKeyResultPush".equals(method)
					|| "appCloudLockPush".equals(method)
					|| "appCloudLockDelPush".equals(method)){
				serverReport(method, msgId, data, onlineType, resultCode);
			}else if("appCameraToken".equals(method)){
				appCameraToken(resultCode, msgId, reason, data);
			}else if("appCameraJoinUp".equals(method)){
				appCameraJoinUp(resultCode, msgId, reason, data);
			}else if("appCameraNameModify".equals(method)){
				appCameraNameModify(resultCode, msgId, reason, data);
			}else if("appCameraInfo".equals(method)){
				appCameraInfo(resultCode, msgId, reason, data);
			}else if("appCameraOwnerModify".equals(method)){
				appCameraOwnerModify(resultCode, msgId, reason, data);
			}else if("appCameraLockRela".equals(method)){
				appCameraLockRela(resultCode, msgId, reason, data);
			}else if("appCameraShare".equals(method)){
				appCameraShare(resultCode, msgId, reason, data);
			}else if("appCameraNoFollow".equals(method)){
				appCameraNoFollow(resultCode, msgId, reason, data);
			}else if("appCameraDel".equals(method)){
				appCameraDel(resultCode, msgId, reason, data);
			}else if("appCameraUserList".equals(method)){
				appCameraUserList(resultCode, msgId, reason, data);	
			}else if("appDoorLockTest".equals(method)){
				appDoorLockTest(resultCode, msgId, reason, data);
			}else if("appLockGetState".equals(method)){
				appLockGetState(resultCode, msgId, reason, data);				
			}else if("appDoorLockLatestVersion".equals(method)){
				appDoorLockLatestVersion(resultCode, msgId, reason, data);
			}else if("appBellRingList".equals(method)){
				appBellRingList(resultCode, msgId, reason, data);
			}else if("appGetDoorLockAdminInfo".equals(method)){
				appGetDoorLockAdminInfo(resultCode, msgId, reason, data);	
			}else if("appLockAuthentication".equals(method)){
				appLockAuthentication(resultCode, msgId, reason, data);
			}else if("appUpdateDoorLockLog".equals(method)){
				appUpdateDoorLockLog(resultCode, msgId, reason, data);
			}else if("appLockActionAuthorization".equals(method)){
				appLockActionAuthorization(resultCode, msgId, reason, data);
			}else if("appUpdateLockAuthCode".equals(method)){
				appUpdateLockAuthCode(resultCode, msgId, reason, data);
			}else if("appAddBluetoothDoorLock".equals(method)){
				appAddBluetoothDoorLock(resultCode, msgId, reason, data);
			}else if("appBluetoothDoorLockTemporaryPassword".equals(method)){
				appBluetoothDoorLockTemporaryPassword(resultCode, msgId, reason, data);
			}else if("appBluetoothDoorLockTemporaryPasswordDel".equals(method)){
				appBluetoothDoorLockTemporaryPasswordDel(resultCode, msgId, reason, data);
			}else if("appBluetoothDoorLockTemporaryPasswordList".equals(method)){
				appBluetoothDoorLockTemporaryPasswordList(resultCode, msgId, reason, data);
			}else if("appBluetoothDoorLockTemporaryPasswordModify".equals(method)){
				appBluetoothDoorLockTemporaryPasswordModify(resultCode, msgId, reason, data);
			}else if("appMiniProgramTempKey".equals(method)){
				appMiniProgramTempKey(resultCode, msgId, reason, data);
			}else if("appMiniProgramTempKeyList".equals(method)){
				appMiniProgramTempKeyList(resultCode, msgId, reason, data);
			}else if("appMiniProgramModifyKeyName".equals(method)){
				appMiniProgramModifyKeyName(resultCode, msgId, reason, data);
			}else if("appMiniProgramTempKeyDel".equals(method)){
				appMiniProgramTempKeyDel(resultCode, msgId, reason, data);
			}else if("appBlueboothModelInfoUpdate".equals(method)){
				appBlueboothModelInfoUpdate(resultCode, msgId, reason, data);
			}else if("appGetResource".equals(method)){
				appGetResource(resultCode, msgId, reason, data);
			}else if("appGetBlueboothModelInfo".equals(method)){
				appGetBlueboothModelInfo(resultCode, msgId, reason, data);
			}else if("appGetBindCode".equals(method)){
				appGetBindCode(resultCode, msgId, reason, data);
			}else if("appCancelNBBind".equals(method)){
				appCancelNBBind(resultCode, msgId, reason, data);
			}else if("appBusinessPromotionCenterList".equals(method)){
				// The server method name differs from the handler name; the event is still tagged
				// "appBusinessPromotionCenterList".
				promotionCenterList(resultCode, msgId, reason, data);
			}else if("appOpenDoorLockWithOutCode".equals(method)){
				openDoorLockWithOutCode(resultCode, msgId, reason, data);
			}else if("appThirdPartyAuth".equals(method)){
				appThirdPartyAuth(resultCode, msgId, reason, data);
			}else if("appThirdPartyAuthList".equals(method)){
				appThirdPartyAuthList(resultCode, msgId, reason, data);
			}else if("appConnectBluetoothDevice".equals(method)){
				appConnectBluetoothDevice(resultCode, msgId, reason, data);
			}else if("appTmallMainLockInfo".equals(method)){
				appTmallMainLockInfo(resultCode, msgId, reason, data);
			}else if("appTmallMainLockSet".equals(method)){
				appTmallMainLockSet(resultCode, msgId, reason, data);
			}else if("appTmallFamilyLabelList".equals(method)){
				appTmallFamilyLabelList(resultCode, msgId, reason, data);
			}else if("appTmallFamilyLabelSet".equals(method)){
				appTmallFamilyLabelSet(resultCode, msgId, reason, data);
			}else if("appLockKeyGroupDetail".equals(method)){
				appLockKeyGroupDetail(resultCode, msgId, reason, data);
			}else if ("appLockKeyGroupList".equals(method)) {
				appLockKeyGroupList(resultCode, msgId, reason, data);
			}else if ("appAddLockKey".equals(method)) {
				appAddLockKey(resultCode, msgId, reason, data);
			}else if ("appUpdateLockKey".equals(method)) {
				appUpdateLockKey(resultCode, msgId, reason, data);
			}else if ("appUpdateLockAppKey".equals(method)) {
				appUpdateLockAppKey(resultCode, msgId, reason, data);
			}else if ("appUpdateLockKeyGroup".equals(method)) {
				appUpdateLockKeyGroup(resultCode, msgId, reason, data);
			}else if ("appSynLockRecord".equals(method)) {
				appSynLockRecord(resultCode, msgId, reason, data);
			}else if ("appSynLockKey".equals(method)) {
				appSynLockKey(resultCode, msgId, reason, data);
			}else if ("AppLastSynLockRecordTime".equals(method)) {
				// This method string starts with a capital A, and the comparison is
				// case-sensitive, so only that exact spelling reaches appLastSynLockRecordTime.
				appLastSynLockRecordTime(resultCode, msgId, reason, data);
			}else if ("appLastSynLockKeyTime".equals(method)) {
				appLastSynLockKeyTime(resultCode, msgId, reason, data);
			}else if ("appLockKeyGroupSearch".equals(method)) {
				appLockKeyGroupSearch(resultCode, msgId, reason, data);
			}else if ("appTemporaryPasswordDetail".equals(method)) {
				appTemporaryPasswordDetail(resultCode, msgId, reason, data);
			}else if ("appMiniProgramTempKeyDetail".equals(method)) {
				appMiniProgramTempKeyDetail(resultCode, msgId, reason, data);
			}else if ("appSetLockMesPush".equals(method)) {
				appSetLockMesPush(resultCode, msgId, reason, data);
			}else if ("appAddLockSingleKey".equals(method)) {
				appAddLockSingleKey(resultCode, msgId, reason, data);
			}else if ("appLockTempKeyList".equals(method)) {
				appLockTempKeyList(resultCode, msgId, reason, data);
			}else if ("appLockSingleKeyDetail".equals(method)) {
				appLockSingleKeyDetail(resultCode, msgId, reason, data);
			}else if ("appDelSingleKey".equals(method)) {
				// Replies with no useful data: these handlers take only the envelope fields, so
				// the data object is never read.
				appDelSingleKey(resultCode, msgId, reason);
			}else if ("appEventUpload".equals(method)) {
				appEventUpLoad(resultCode, msgId, reason);
			}else if ("appAddOffLineKey".equals(method)) {
				// The server method "appAddOffLineKey" is handled by combineLockAddTempKey, which
				// tags its event with "appAddOffLineKey".
				combineLockAddTempKey(resultCode, msgId, reason, data);
			}else if ("appGetNBCombineLockToken".equals(method)) {
				getNBCombineLockToken(resultCode, msgId, reason, data);
			}else if ("appLockFrozenOperation".equals(method)) {
				lockFrozenOperation(resultCode, msgId, reason, data);
			}else if ("appLockBindingGateway".equals(method)) {
				appLockBindingGateway(resultCode, msgId, reason);
			}else if ("appLockUnBindingGateway".equals(method)) {
				appLockUnBindingGateway(resultCode, msgId, reason);
			}else if ("appSetLockSysParam".equals(method)) {
				appSetLockSysParam(resultCode, msgId, reason);
			}else if ("appGetDeviceState".equals(method)) {
				appGetDeviceState(resultCode, msgId, reason, data);
			}else if ("appCameraOwner".equals(method)) {
				appCameraOwner(resultCode, msgId, reason, data);
			}else if ("appPushGet".equals(method)) {
				appPushGet(resultCode, msgId, reason, data);
			}else if ("appPushSet".equals(method)) {
				appPushSet(resultCode, msgId, reason, data);
			}else if ("appModifyPassword".equals(method)) {
				appModifyPassword(resultCode, msgId, reason, data);
			}else if ("appNBRegister".equals(method)) {
				appNBRegister(resultCode, msgId, reason, data);
			}else if ("appGetHotelToolsRelaLockList".equals(method)) {
				// Two pairs of method names share one handler: the two elevator lock-list names
				// both go to appGetHotelToolsLiftLockList, and the two QR-code names both go to
				// appGetElevatorQrCode, which receives the method string and so tags its event
				// with the name that actually arrived.
				appGetHotelToolsRelaLockList(resultCode, msgId, reason, data);
			}else if ("appGetHotelToolsElevatorLockList".equals(method)) {
				appGetHotelToolsLiftLockList(resultCode, msgId, reason, data);
			}else if ("appGetElevatorLockList".equals(method)) {
				appGetHotelToolsLiftLockList(resultCode, msgId, reason, data);
			}else if ("appGetHotelToolsElevatorQrCode".equals(method)) {
				appGetElevatorQrCode(method, resultCode, msgId, reason, data);
			}else if ("appGetElevatorQrCode".equals(method)) {
				appGetElevatorQrCode(method, resultCode, msgId, reason, data);
			}else if ("appExportGatewayList".equals(method)) {
				appExportGatewayList(resultCode, msgId, reason, data);
			}else if ("appExportLockList".equals(method)) {
				appExportLockList(resultCode, msgId, reason, data);
			}else if ("appCheckUserSetPassword".equals(method)) {
				appCheckUserSetPassword(resultCode, msgId, reason, data);
			}else if ("appDeleteAccountCode".equals(method)) {
				// These handlers receive the method string itself and put it into their events
				// instead of a literal.
				appDeleteAccountCode(method,msgId,resultCode, reason);
			}else if ("appDeleteAccount".equals(method)) {
				appDeleteAccount(method,msgId,resultCode, reason);
			}else if ("appLockAuthInfo".equals(method)) {
				appLockAuthInfo(method,resultCode, msgId,reason, data);
			}else{
				// Fallback for any method not listed, including a null method; the raw data object
				// is passed on unparsed in a JsonEvent.
				mainResultEvent(method, msgId, resultCode, reason, data);
			}
		} catch (Exception e) {
			// Only the exception text is logged; the stack trace and the offending method are not.
			Log.e(TAG, "e = "+e);
		}
	}

	/**
	 * Posts only the envelope fields; any data in the reply is ignored.
	 */
	private void appDeleteAccount(String method, int msgId, int resultCode, String reason) throws JSONException{
		AppDeleteAccountEvent event = new AppDeleteAccountEvent(method, msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}

	/**
	 * Same shape as appDeleteAccount, with the event tagged by the method string passed in from
	 * the dispatcher.
	 */
	private void appDeleteAccountCode(String method, int msgId, int resultCode, String reason) throws JSONException{
		AppDeleteAccountCodeEvent event = new AppDeleteAccountCodeEvent(method, msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * hasPassword stays 0 when the field is absent or JSON null. data must be present, because
	 * isNull is called on it without a check.
	 */
	private void appCheckUserSetPassword(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		int hasPassword = 0;
		if(!data.isNull("hasPassword")){
			hasPassword = data.getInt("hasPassword");
		}
		CheckUsetSetPwsEvent event = new CheckUsetSetPwsEvent("appCheckUserSetPassword", msgId, resultCode, reason,hasPassword);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The whole data object is mapped onto HotelLockInfoList, and the instance created just before
	 * is replaced by whatever GsonUtil returns, so the event may carry null if parsing gives null.
	 */
	private void appGetHotelToolsRelaLockList(int resultCode, int msgId, String reason,JSONObject data){
		HotelLockInfoList evObj = null;
		evObj = new HotelLockInfoList();
		evObj = GsonUtil.parseJsonWithGson(data, HotelLockInfoList.class);
		HotelToolsRelaEvent event = new HotelToolsRelaEvent("appGetHotelToolsRelaLockList", msgId, resultCode, reason,evObj);
		EventBus.getDefault().post(event);
	}

	/**
	 * After the whole data object is mapped to HotelLiftInfoList, every floor entry whose
	 * auto-open RSSI threshold came back as 0 gets -70. For example, thresholds [0, -60, 0] become
	 * [-70, -60, -70]. A null result or null list skips the loop and is posted as is.
	 */
	private void appGetHotelToolsLiftLockList(int resultCode, int msgId, String reason,JSONObject data){
		HotelLiftInfoList evObj = null;
		evObj = new HotelLiftInfoList();
		evObj = GsonUtil.parseJsonWithGson(data, HotelLiftInfoList.class);
		if(evObj != null && evObj.getList() != null){
			for(HotelLiftFloorInfo lift : evObj.getList()){
				if(lift.getAutoOpenRssiThreshold() == 0){
					lift.setAutoOpenRssiThreshold(-70);
				}
			}
		}
		HotelElevatorRelaEvent event = new HotelElevatorRelaEvent("appGetHotelToolsElevatorLockList", msgId, resultCode, reason,evObj);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * qrCode stays null and createTime 0 when absent; createTime is read as a long. The method
	 * argument is either of the two QR-code names.
	 */
	private void appGetElevatorQrCode(String method,int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String qrCode = null;
		if(!data.isNull("qrCode")){
			qrCode = data.getString("qrCode");
		}
		long createTime = 0;
		if(!data.isNull("createTime")){
			createTime = data.getLong("createTime");
		}
		ElevatorQRCodeEvent event = new ElevatorQRCodeEvent(method,msgId, resultCode, reason,qrCode,createTime);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The whole data object is mapped onto ExportGatewayBean; the instance created first is
	 * discarded by the assignment that follows.
	 */
	private void appExportGatewayList(int resultCode, int msgId, String reason,JSONObject data){
		ExportGatewayBean evObj = null;
		evObj = new ExportGatewayBean();
		evObj = GsonUtil.parseJsonWithGson(data, ExportGatewayBean.class);
		ExportGatewayEvent event = new ExportGatewayEvent("appExportGatewayList",msgId, resultCode, reason,evObj);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The whole data object is mapped onto ExportLockBean with no field checks, so the event
	 * carries whatever GsonUtil produces.
	 */
	private void appExportLockList(int resultCode, int msgId, String reason,JSONObject data){
		ExportLockBean evObj = null;
		evObj = GsonUtil.parseJsonWithGson(data, ExportLockBean.class);
		ExportLockEvent event = new ExportLockEvent("appExportLockList", msgId, resultCode, reason,evObj);
		EventBus.getDefault().post(event);
	}

	/**
	 * moudleMark, spelled as the server sends it, defaults to 0 when absent.
	 */
	private void appNBRegister(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		int moudleMark = 0;
		if(!data.isNull("moudleMark")){
			moudleMark = data.getInt("moudleMark");
		}
		AppNbRegistEvent event = new AppNbRegistEvent("appNBRegister", msgId, resultCode, reason, moudleMark);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Generic fallback: subscribers of JsonEvent must check the method themselves and parse data
	 * on their own; data may be null and the method may be null.
	 */
	private void mainResultEvent(String method,int msgId, int resultCode, String reason,JSONObject data){
		JsonEvent event = new JsonEvent(method, msgId, resultCode, reason,data);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; the data parameter is not read.
	 */
	private void appModifyPassword(int resultCode, int msgId, String reason,JSONObject data){
		AppModifyEvent event = new AppModifyEvent("appModifyPassword", msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}

	/**
	 * Only the envelope fields go into the event; data is not read even though it is passed in.
	 */
	private void appPushSet(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{

		AppPushSetEvent event = new AppPushSetEvent("appPushSet", msgId, resultCode, reason);

		Log.d(TAG,event.toString());

		EventBus.getDefault().post(event);
	}

	/**
	 * gatewayPush defaults to -1, so a reply that sends 0 can be told apart from one that sends
	 * nothing. data must be non-null.
	 */
	private void appPushGet(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		int gatewayPush = -1;
		if(!data.isNull("gatewayPush")){
			gatewayPush = data.getInt("gatewayPush");
		}

		AppPushGetEvent  event = new AppPushGetEvent("appPushGet", msgId, resultCode, reason, gatewayPush);

		Log.d(TAG,event.toString());

		EventBus.getDefault().post(event);
	}

	/**
	 * Only the nested "userInfoBase" object is parsed; when it is missing the event carries null.
	 */
	private void appCameraOwner(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		UserInfoBase userInfoBase = null;

		if(!data.isNull("userInfoBase")) {
			userInfoBase = GsonUtil.parseJsonWithGson(data.getJSONObject("userInfoBase"),UserInfoBase.class);
		}

		AppCameraOwnerEvent  event = new AppCameraOwnerEvent("appCameraOwner", msgId, resultCode, reason, userInfoBase);

		Log.d(TAG,event.toString());

		EventBus.getDefault().post(event);
	}

	/**
	 * state defaults to -1 when the field is absent or null.
	 */
	private void appGetDeviceState(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		int state = -1;

		if(!data.isNull("state")){
			state = data.getInt("state");
		}

		AppGetDeviceStateEvent  event = new AppGetDeviceStateEvent("appGetDeviceState", msgId, resultCode, reason, state);

		Log.d(TAG,event.toString());

		EventBus.getDefault().post(event);

	}

	/**
	 * Replies with no payload for these three lock operations; each posts its own event class
	 * tagged with its method name.
	 */
	private void appSetLockSysParam(int resultCode, int msgId, String reason){
		AppSetLockSysParamEvent  event = new AppSetLockSysParamEvent("appSetLockSysParam", msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}

	private void appLockUnBindingGateway(int resultCode, int msgId, String reason){
		AppLockUnBindingGatewayEvent  event = new AppLockUnBindingGatewayEvent("appLockUnBindingGateway", msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}

	private void appLockBindingGateway(int resultCode, int msgId, String reason){
		AppLockBindingGatewayEvent  event = new AppLockBindingGatewayEvent("appLockBindingGateway", msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}

	/**
	 * This tokenId comes from inside data and is separate from the envelope tokenId that appLogin
	 * uses; it defaults to the empty string rather than null.
	 */
	private void getNBCombineLockToken(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{

		String tokenId = "";
		if(!data.isNull("tokenId")){
			tokenId = data.getString("tokenId");
		}

		AppGetNBCombineLockTokenEvent  event = new AppGetNBCombineLockTokenEvent("appGetNBCombineLockToken", msgId, resultCode, reason, tokenId);

		Log.d(TAG,event.toString());

		EventBus.getDefault().post(event);
	}
	
	/**
	 * The only handler here that checks data for null before reading several fields; both states
	 * default to -1 when data or the field is missing.
	 */
	private void lockFrozenOperation(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		int keyGroupState = -1;
		int keyState = -1;
		
		if(data != null){
			if(!data.isNull("keyGroupState")){
				keyGroupState = data.getInt("keyGroupState");
			}
			if(!data.isNull("keyState")){
				keyState = data.getInt("keyState");
			}
		}
		
		AppLockFrozenOperationEvent event = new AppLockFrozenOperationEvent("appLockFrozenOperation", msgId, resultCode, reason,keyGroupState,keyState);
		
		Log.d(TAG,event.toString());
		
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Reached from "appAddOffLineKey". The two strings default to "" and the validity times to 0;
	 * the field set and defaults are the same as appAddLockSingleKey, but a different event class
	 * is posted.
	 */
	private void combineLockAddTempKey(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		
		String keyId = "";
		if(!data.isNull("keyId")){
			keyId = data.getString("keyId");
		}
		
		String password = "";
		if(!data.isNull("password")){
			password = data.getString("password");
		}
		
		long validStartTime = 0;
		if(!data.isNull("validStartTime")){
			validStartTime = data.getLong("validStartTime");
		}
		
		long validEndTime = 0;
		if(!data.isNull("validEndTime")){
			validEndTime = data.getLong("validEndTime");
		}
		
		CombineLockAddTempKeyEvent event = new CombineLockAddTempKeyEvent("appAddOffLineKey", msgId, resultCode, reason,keyId,password,validStartTime,validEndTime);
		
		Log.d(TAG,event.toString());
		
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The event tag "appEventUpload" matches the method string that dispatched here.
	 */
	private void appEventUpLoad(int resultCode, int msgId, String reason){
		AppEventUpLoadEvent event = new AppEventUpLoadEvent("appEventUpload", msgId, resultCode, reason);
		
		Log.d(TAG,event.toString());
		
		EventBus.getDefault().post(event);
	}

	/**
	 * The payload argument is not read; only the result is reported.
	 */
	private void appSetLockMesPush(int resultCode, int msgId, String reason,JSONObject jo){
		AppSetLockMesPushEvent event = new AppSetLockMesPushEvent("appSetLockMesPush", msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * When the reply has no data the event carries a null SystemAppUpdate rather than an empty
	 * one.
	 */
	private void appSystemAppUpdate(int resultCode, int msgId, String reason,JSONObject jo) throws JSONException{
		SystemAppUpdate su = null;
		if(jo != null){
			su = GsonUtil.parseJsonWithGson(jo, SystemAppUpdate.class);
		}
		AppSystemAppUpdateEvent event = new AppSystemAppUpdateEvent("appSystemAppUpdate", msgId, resultCode, reason,su);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * oldAppId and userInfo come from data and stay null without it, while tokenId comes from the
	 * envelope, so a login reply can carry a token even with no data object.
	 */
	private void appLogin(int resultCode, int msgId, String reason, JSONObject jo,String tokenId) throws JSONException{
		String oldAppId = null;
		UserInfo userInfo = null;
		if(jo != null){
			if(!jo.isNull("oldAppId")){
				oldAppId = jo.getString("oldAppId");
			}
			if(!jo.isNull("userInfo")){
				userInfo = GsonUtil.parseJsonWithGson(jo.getJSONObject("userInfo"), UserInfo.class);
			}
		}
		AppLoginEvent event = new AppLoginEvent("appLogin", msgId, resultCode, reason,tokenId,oldAppId,userInfo);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Posts a HeartbeatEvent for every heartbeat reply, including those identified only by package
	 * type 4; the heartbeat data object is not read.
	 */
	private void heartbeat(int resultCode, int msgId, String reason, JSONObject data){
		HeartbeatEvent event = new HeartbeatEvent("heartBeat", msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * userInfo is parsed only from the nested "userInfo" object and is null when data or that key
	 * is missing.
	 */
	private void appModifyUserInfo(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		UserInfo	userInfo = null;
		if(data != null && !data.isNull("userInfo")){
			userInfo = GsonUtil.parseJsonWithGson(data.getJSONObject("userInfo"),
					UserInfo.class);
		}
		AppModifyUserInfoEvent event = new AppModifyUserInfoEvent("appModifyUserInfo",
				msgId, resultCode, reason, userInfo);
		Log.d(TAG, "appModifyUserInfo()-event:"+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Parsing of the relation list, including any null handling, is done in ParseTableData.
	 */
	private void appRelationUserInfoList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<FamilyUserRelation> familyUserRelationList = ParseTableData.parseFamilyRelationUserInfoList(data);
		AppRelationUserInfoListEvent event = new AppRelationUserInfoListEvent("appRelationUserInfoList",
				msgId, resultCode, reason, familyUserRelationList);
		Log.d(TAG, "appRelationUserInfoList()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Parses the user relation, then copies its userId onto each door-lock relation and each of
	 * its device actions, so every nested record carries the owning user. Lock relations are read
	 * only when "userRelation" exists; without it both values in the event are null.
	 */
	private void appRelationUserInfo(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		UserRelation ur = null;
		List<ServerDoorLockUserRela> sdlurs = null;
		if(data != null && !data.isNull("userRelation")){
			ur = GsonUtil.parseJsonWithGson(data.getJSONObject("userRelation"),
					UserRelation.class);
		
			sdlurs = ParseTableData.parseServerDoorLockUserRelas(data);
			if(sdlurs != null){
				for(ServerDoorLockUserRela sdlur : sdlurs){
					sdlur.getDoorLockUserRela().setUserId(ur.getUserId());
					List<DeviceAction> deviceActions = sdlur.getDeviceActions();
					if(deviceActions != null){
						for(DeviceAction deviceAction : deviceActions){
							deviceAction.setUserId(ur.getUserId());
						}
					}
				}
			}
		}
		AppRelationUserInfoEvent event = new AppRelationUserInfoEvent("appRelationUserInfo",
				msgId, resultCode, reason, ur,sdlurs);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The "phoneNoRelation" array is mapped element by element to ServerPhoneNoRelation; the list
	 * is null when data or the key is missing.
	 */
	private void appRecordUserRelation(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<ServerPhoneNoRelation> serverPhoneNoRelations = null;
		if(data != null && !data.isNull("phoneNoRelation")){
			serverPhoneNoRelations = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("phoneNoRelation"),
					ServerPhoneNoRelation.class);
		}
		AppRecordUserRelationEvent event = new AppRecordUserRelationEvent("appRecordUserRelation",
				msgId, resultCode, reason, serverPhoneNoRelations);
		Log.d(TAG, "appRecordUserRelation()-event:"+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Posts the same AppAddUserEvent class as appAddUserRelation, so subscribers tell the two
	 * replies apart only by the method string.
	 */
	private void appAddlockAppuser(int resultCode, int msgId, String reason, JSONObject data){
		AppAddUserEvent event = new AppAddUserEvent("appAddLockAppUser",
				msgId, resultCode, reason);
		Log.d(TAG, "appAddUserRelation()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; the two add-user replies differ only in the method tag.
	 */
	private void appAddUserRelation(int resultCode, int msgId, String reason, JSONObject data){
		AppAddUserEvent event = new AppAddUserEvent("appAddUserRelation",
				msgId, resultCode, reason);
		Log.d(TAG, "appAddUserRelation()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appModifyUserRelation(int resultCode, int msgId, String reason, JSONObject data){
		AppModifyUserRelationEvent event = new AppModifyUserRelationEvent("appModifyUserRelation",
				msgId, resultCode, reason);
		Log.d(TAG, "appModifyUserRelation()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appUserRelationAudit(int resultCode, int msgId, String reason, JSONObject data){
		AppUserRelationAuditEvent event = new AppUserRelationAuditEvent("appUserRelationAudit",
				msgId, resultCode, reason);
		Log.d(TAG, "appUserRelationAudit()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The gateway comes from ParseTableData, and successFlag defaults to -1 when missing. Presence
	 * is tested with has(), not isNull, so a key that is present with a JSON null still reaches
	 * getInt.
	 */
	private void appBindingGateway(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppBindingGatewayEvent event = null;
		DoorLockGateway dlgw = ParseTableData.parseDoorLockGateway(data);
		int successFlag = -1;
		if(data != null && data.has("successFlag")){
			successFlag = data.getInt("successFlag");
		}
		
		event = new AppBindingGatewayEvent("appBindingGateway",
				msgId, resultCode, reason, successFlag, dlgw);
		Log.d(TAG, "appBindingGateway()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appAddDoorLockInit(int resultCode, int msgId, String reason, JSONObject data){
		AppAddDoorLockInitEvent event = new AppAddDoorLockInitEvent("appAddDoorLockInit",
				msgId, resultCode, reason);
		Log.d(TAG, "appAddDoorLockInit()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Unlike appBindingGateway, successFlag defaults to 0 here when the key is missing.
	 */
	private void appAddDoorLock(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		int successFlag = 0;
		if(data != null && data.has("successFlag")){
			successFlag = data.getInt("successFlag");
		}
		ServerDoorLockInfo sdlInfo = ParseTableData.parseServerDoorLockInfo(data);
		AppAddDoorLockEvent event = new AppAddDoorLockEvent("appAddDoorLock",
				msgId, resultCode, reason,successFlag, sdlInfo);
		Log.d(TAG, "appAddDoorLock()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The updated gateway is rebuilt from data by ParseTableData and sent with the event.
	 */
	private void appModifyGateway(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		DoorLockGateway dlgw = ParseTableData.parseDoorLockGateway(data);
		AppModifyGatewayEvent event = new AppModifyGatewayEvent("appModifyGateway",
				msgId, resultCode, reason, dlgw);
		Log.d(TAG, "appModifyGateway()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appGatewayChange(int resultCode, int msgId, String reason, JSONObject data){
		AppGatewayChangeEvent event = new AppGatewayChangeEvent("appGatewayChange",
				msgId, resultCode, reason);
		Log.d(TAG, "appGatewayChange()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Sends two views of one reply: the full lock info from ParseTableData and, when present, the
	 * nested "doorLockInfoModifyBase" object holding the modified fields.
	 */
	private void appModifyDoorLockInfo(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ServerDoorLockInfo cloudDoorLockInfo = ParseTableData.parseServerDoorLockInfo(data);
		
		ModifyDoorLockInfoModifyBase doorLockInfoModifyBase = null;
		if(data != null && !data.isNull("doorLockInfoModifyBase")){
			doorLockInfoModifyBase = GsonUtil.parseJsonWithGson(data.getJSONObject("doorLockInfoModifyBase"),
					ModifyDoorLockInfoModifyBase.class);
		}
		
		AppModifyDoorLockInfoEvent event = new AppModifyDoorLockInfoEvent("appModifyDoorLockInfo",
				msgId, resultCode, reason, cloudDoorLockInfo,doorLockInfoModifyBase);
		Log.d(TAG, "appModifyDoorLockInfo()-event:"+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * The lock info is built by ParseTableData, and the event passes on whatever it returns for
	 * missing data.
	 */
	private void appDoorLockInfo(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ServerDoorLockInfo sdlInfo = ParseTableData.parseServerDoorLockInfo(data);
		AppDoorLockInfoEvent event = new AppDoorLockInfoEvent("appDoorLockInfo",
				msgId, resultCode, reason, sdlInfo);
		Log.d(TAG, "appDoorLockInfo()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The log list is built by ParseTableData from data.
	 */
	private void appDoorLockLog(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<ServerDoorLockLog> sdlLogList = ParseTableData.parseServerDoorLockLogList(data);
		AppDoorLockLogEvent event = new AppDoorLockLogEvent("appDoorLockLog",
				msgId, resultCode, reason, sdlLogList);
		Log.d(TAG, "appDoorLockLog()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Same parsing as appDoorLockInfo, posted under its own event class and method tag.
	 */
	private void appSynDoorLockInfo(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ServerDoorLockInfo sdlInfo = ParseTableData.parseServerDoorLockInfo(data);
		AppSynDoorLockInfoEvent event = new AppSynDoorLockInfoEvent("appSynDoorLockInfo",
				msgId, resultCode, reason, sdlInfo);
		Log.d(TAG, "appSynDoorLockInfo()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appAddDoorLockUserRela(int resultCode, int msgId, String reason, JSONObject data){
		AppAddDoorLockUserRelaEvent event = new AppAddDoorLockUserRelaEvent("appAddDoorLockUserRela",
				msgId, resultCode, reason);
		Log.d(TAG, "appAddDoorLockUserRela()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The whole data object is mapped to DoorLockUserInfo, and "deviceActions" is parsed
	 * separately. Unlike appLockMemberList, the actions are not stamped with the user id here.
	 */
	private void appAuditDoorLockUserRela(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		DoorLockUserInfo userInfoBase = null;
		List<DeviceAction> deviceActions = null;
		if(data != null){
			userInfoBase = GsonUtil.parseJsonWithGson(data, DoorLockUserInfo.class);
			if(!data.isNull("deviceActions")){
				deviceActions = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("deviceActions"), DeviceAction.class) ;
			}
		}
		AppAuditDoorLockUserRelaEvent event = new AppAuditDoorLockUserRelaEvent("appAuditDoorLockUserRela",
				msgId, resultCode, reason,userInfoBase,deviceActions);
		Log.d(TAG, "appAuditDoorLockUserRela()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * lockOpenTime defaults to 0 when missing. The same parsing is repeated for the
	 * "appOpenDoorLock" case of appNBResponsePush, which posts the same event class.
	 */
	private void appOpenDoorLock(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ServerDoorLockInfo sdlInfo = ParseTableData.parseServerDoorLockInfo(data);
		int lockOpenTime = 0;
		if(data != null && data.has("lockOpenTime")){
			lockOpenTime = data.getInt("lockOpenTime");
		}
		AppOpenDoorLockEvent event = new AppOpenDoorLockEvent("appOpenDoorLock",
				msgId, resultCode, reason, sdlInfo, lockOpenTime);
		Log.d(TAG, "appOpenDoorLock()-event:"+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * The lock info parsed from data is passed on with the close result.
	 */
	private void appCloseDoorLock(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ServerDoorLockInfo sdlInfo = ParseTableData.parseServerDoorLockInfo(data);
		AppCloseDoorLockEvent event = new AppCloseDoorLockEvent("appCloseDoorLock",
				msgId, resultCode, reason, sdlInfo);
		Log.d(TAG, "appCloseDoorLock()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Both flags default to 0 when data or the key is missing; the same parsing appears for the
	 * NB-pushed "appCheckDoorLockRootKey" inside parseServerReport.
	 */
	private void appCheckDoorLockRootKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		int isSuccess = 0;
		int keyUserType = 0;
		if(data != null){
			if(data.has("isSuccess")){
				isSuccess = data.getInt("isSuccess");
			}
			if(data.has("keyUserType")){
				keyUserType = data.getInt("keyUserType");
			}
			
		}
		AppCheckDoorLockRootKeyEvent event = new AppCheckDoorLockRootKeyEvent("appCheckDoorLockRootKey",
				msgId, resultCode, reason, isSuccess,keyUserType);
		Log.d(TAG, "appCheckDoorLockRootKey()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appSetDoorLockContentKey(int resultCode, int msgId, String reason, JSONObject data){
		AppSetDoorLockContentKeyEvent event = new AppSetDoorLockContentKeyEvent("appSetDoorLockContentKey",
				msgId, resultCode, reason);
		Log.d(TAG, "appSetDoorLockContentKey()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * lockKeyId stays null when data or the key is missing.
	 */
	private void appSetDoorLockKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ArrayList<Long> lockKeyId = null;
		if(data != null && !data.isNull("lockKeyId")){
			JSONArray ids = data.getJSONArray("lockKeyId");
			lockKeyId = new ArrayList<>();
			for(int i = 0; i < ids.length(); i++){
				lockKeyId.add(ids.getLong(i));
			}
		}
		AppSetDoorLockKeyEvent event = new AppSetDoorLockKeyEvent("appSetDoorLockKey",
				msgId, resultCode, reason, lockKeyId);
		Log.d(TAG, "appSetDoorLockKey()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * A single key parsed by ParseTableData from data.
	 */
	private void appModifyDoorLockKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ServerDoorLockKey serverDoorLockKey = ParseTableData.parseServerDoorLockKey(data);
	
		AppModifyDoorLockKeyEvent event = new AppModifyDoorLockKeyEvent("appModifyDoorLockKey",
				msgId, resultCode, reason, serverDoorLockKey);
		Log.d(TAG, "appModifyDoorLockKey()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The key list is parsed by ParseTableData from data.
	 */
	private void appDoorLockKeyList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<ServerDoorLockKey> dockLockKeyList = ParseTableData.parseServerDoorLockKeyList(data);
		
		AppDoorLockKeyListEvent event = new AppDoorLockKeyListEvent("appDoorLockKeyList",
				msgId, resultCode, reason, dockLockKeyList);
		Log.d(TAG, "appDoorLockKeyList()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appUserFeedback(int resultCode, int msgId, String reason, JSONObject data){
		AppUserFeedbackEvent event = new AppUserFeedbackEvent("appUserFeedback",
				msgId, resultCode, reason);
		Log.d(TAG, "appUserFeedback()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appDoorLockVersionUpdate(int resultCode, int msgId, String reason, JSONObject data){
		AppDoorLockVersionUpdateEvent event = new AppDoorLockVersionUpdateEvent("appDoorLockVersionUpdate",
				msgId, resultCode, reason);
		Log.d(TAG, "appDoorLockVersionUpdate()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The push list is parsed by ParseTableData from data.
	 */
	private void appUserPush(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<UserPush> userPush = ParseTableData.parseUserPushList(data);
		AppUserPushEvent event = new AppUserPushEvent("appUserPush",
				msgId, resultCode, reason, userPush);
		Log.d(TAG, "appUserPush()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; the NB-pushed variant inside parseServerReport posts the same event class with
	 * msgId -1.
	 */
	private void appSetClientTime(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppSetClientTimeEvent event = new AppSetClientTimeEvent("appSetClientTime",
				msgId, resultCode, reason);
		Log.d(TAG, "appSetClientTime()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; the NB-pushed variant posts the same event class with the device id set.
	 */
	private void appReleaseAlarm(int resultCode, int msgId, String reason, JSONObject data){
		AppReleaseAlarmEvent event = new AppReleaseAlarmEvent("appReleaseAlarm",
				msgId, resultCode, reason);
		Log.d(TAG, "appReleaseAlarm()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appGatewayOut(int resultCode, int msgId, String reason, JSONObject data){
		AppGatewayOutEvent event = new AppGatewayOutEvent("appGatewayOut",
				msgId, resultCode, reason);
		Log.d(TAG, "appGatewayOut()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; this handler writes no debug log.
	 */
	private void appUpdateChannelId(int resultCode, int msgId, String reason, JSONObject data){
		AppUpdateChannelIdEvent event = new AppUpdateChannelIdEvent("appUpdateChannelId",
				msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * uptoken stays null when absent; data must be non-null.
	 */
	private void commonUploadToken(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		String uptoken = null;
		if(!data.isNull("uptoken")){
			uptoken = data.getString("uptoken");
		}
		CommonUploadTokenEvent event = new CommonUploadTokenEvent("commonUploadToken",
				msgId, resultCode, reason,uptoken);
		Log.d(TAG, "commonUploadToken-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Builds one ServerDoorLockUserInfo per "userInfoList" element: the element itself is mapped
	 * to DoorLockUserInfo, and its optional "deviceActions" are stamped with that user's id. Two
	 * elements give two entries. A missing key gives a null list, while an empty array gives an
	 * empty list.
	 */
	private void appLockMemberList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		//userInfoList
		List<ServerDoorLockUserInfo> serverDoorLockUserInfoList = null;
		if(data != null && !data.isNull("userInfoList")){
			serverDoorLockUserInfoList = new ArrayList<>();
			JSONArray jarray = data.getJSONArray("userInfoList");
			for (int i = 0; i < jarray.length(); i++) {
				ServerDoorLockUserInfo sdlui = new ServerDoorLockUserInfo();
				JSONObject jo = jarray.getJSONObject(i);
				DoorLockUserInfo userInfo = GsonUtil.parseJsonWithGson(jo,
						DoorLockUserInfo.class);
				sdlui.setDoorLockUserInfo(userInfo);
				if(!jo.isNull("deviceActions")){
					List<DeviceAction> deviceActions = GsonUtil.parseJsonArrayWithGson(jo.getJSONArray("deviceActions"),
							DeviceAction.class);
					for(DeviceAction da : deviceActions){
						da.setUserId(userInfo.getUserId());
					}
					sdlui.setDeviceActions(deviceActions);
				}
				serverDoorLockUserInfoList.add(sdlui);
			}
		}
		AppLockMemberListEvent event = new AppLockMemberListEvent("appLockMemberList",
				msgId, resultCode, reason,serverDoorLockUserInfoList);
		Log.d(TAG, "appLockMemberList()-event:"+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appClearNoRead(int resultCode, int msgId, String reason, JSONObject data){
		AppClearNoReadEvent event = new AppClearNoReadEvent("appClearNoRead",
				msgId, resultCode, reason);
		Log.d(TAG, "appClearNoRead()-event:"+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appDellDoorLockUser(int resultCode, int msgId, String reason, JSONObject data){
		AppDellDoorLockUserEvent event = new AppDellDoorLockUserEvent("appDellDoorLockUser",
				msgId, resultCode, reason);
		Log.d(TAG, "appDellDoorLockUser()-event:"+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Both values stay null when absent, and extTime is kept as the string the server sent rather
	 * than parsed to a number.
	 */
	private void appCameraToken(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String accessToken = null;
		if(!data.isNull("accessToken")){
			accessToken = data.getString("accessToken");
		}

		String extTime = null;
		if(!data.isNull("extTime")){
			extTime = data.getString("extTime");
		}

		AppCameraTokenEvent event = new AppCameraTokenEvent("appCameraToken", msgId, resultCode, reason,accessToken,extTime);
		Log.d(TAG, "appCameraToken()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * All three camera values are optional strings that stay null when missing; data must be
	 * non-null.
	 */
	private void appCameraJoinUp(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String cameraKey = null;
		if(!data.isNull("cameraKey")){
			cameraKey = data.getString("cameraKey");
		}

		String cameraName = null;
		if(!data.isNull("cameraName")){
			cameraName = data.getString("cameraName");
		}

		String cameraOpenId = null;
		if(!data.isNull("cameraOpenId")){
			cameraOpenId = data.getString("cameraOpenId");
		}

		AppCameraJoinUpEvent event = new AppCameraJoinUpEvent("appCameraJoinUp", msgId, resultCode, reason,cameraKey,cameraName,cameraOpenId);
		Log.d(TAG, "appCameraJoinUp()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appCameraNameModify(int resultCode, int msgId, String reason, JSONObject data){
		AppCameraNameModifyEvent event = new AppCameraNameModifyEvent("appCameraNameModify", msgId, resultCode, reason);
		Log.d(TAG, "appCameraNameModify()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * The camera bean is mapped from the nested "camera" object; null when data or the key is
	 * missing.
	 */
	private void appCameraInfo(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{

		CameraInfo cameraInfo = null;
		if(data != null && !data.isNull("camera")){
			cameraInfo = GsonUtil.parseJsonWithGson(data.getJSONObject("camera"),
					CameraInfo.class);
		}

		AppCameraInfoEvent event = new AppCameraInfoEvent("appCameraInfo", msgId, resultCode, reason ,cameraInfo);
		Log.d(TAG, "appCameraInfo-event() = "+event);
		EventBus.getDefault().post(event);

	}

	/**
	 * Result only; data is ignored.
	 */
	private void appCameraOwnerModify(int resultCode, int msgId, String reason, JSONObject data){
		AppCameraOwnerModifyEvent event = new AppCameraOwnerModifyEvent("appCameraOwnerModify", msgId, resultCode, reason);
		Log.d(TAG, "appCameraOwnerModify()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * The list is read from the "ringCollList" array; null when data or the key is missing.
	 */
	private void appBellRingList(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		List<BellRing> bellRingList = null;
		if(data != null && !data.isNull("ringCollList")){
			bellRingList = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("ringCollList"),
					BellRing.class);
		}
		AppBellRingListEvent event = new AppBellRingListEvent("appBellRingList", msgId, resultCode, reason, bellRingList);
		Log.d(TAG, "appBellRingList()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appCameraLockRela(int resultCode, int msgId, String reason, JSONObject data){
		AppCameraLockRelaEvent event = new AppCameraLockRelaEvent("appCameraLockRela", msgId, resultCode, reason);
		Log.d(TAG, "appCameraLockRela()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appCameraShare(int resultCode, int msgId, String reason, JSONObject data){
		AppCameraShareEvent event = new AppCameraShareEvent("appCameraShare", msgId, resultCode, reason);
		Log.d(TAG, "appCameraShare()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appCameraNoFollow(int resultCode, int msgId, String reason, JSONObject data){
		AppCameraNoFollowEvent event = new AppCameraNoFollowEvent("appCameraNoFollow", msgId, resultCode, reason);
		Log.d(TAG, "appCameraNoFollow()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appCameraDel(int resultCode, int msgId, String reason, JSONObject data){
		AppCameraDelEvent event = new AppCameraDelEvent("appCameraDel", msgId, resultCode, reason);
		Log.d(TAG, "appCameraDel()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * The "userRelation" key holds an array here, mapped to CameraUserRelation; null when missing.
	 */
	private void appCameraUserList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<CameraUserRelation> cameraUserRelationList = null;
		if(data != null && !data.isNull("userRelation")){
			cameraUserRelationList = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("userRelation"),
					CameraUserRelation.class);
		}
		AppCameraUserListEvent event = new AppCameraUserListEvent("appCameraUserList", msgId, resultCode, reason,cameraUserRelationList);
		Log.d(TAG, "appCameraUserList()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appDoorLockTest(int resultCode, int msgId, String reason, JSONObject data){
		AppDoorLockTestEvent event = new AppDoorLockTestEvent("appDoorLockTest", msgId, resultCode, reason);
		Log.d(TAG, "appDoorLockTest()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * lockState defaults to -1; data must be non-null.
	 */
	private void appLockGetState(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		int lockState = -1;
		if(!data.isNull("lockState")){
			lockState = data.getInt("lockState");
		}
		AppLockGetStateEvent event = new AppLockGetStateEvent("appLockGetState", msgId, resultCode, reason,lockState);
		Log.d(TAG, "appLockGetState()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * The version bean comes from the nested "doorLockVersion" object; null when data or the key
	 * is missing.
	 */
	private void appDoorLockLatestVersion(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		DoorLockVersion doorLockVersion = null;
		if(data != null && !data.isNull("doorLockVersion")){
			doorLockVersion = GsonUtil.parseJsonWithGson(data.getJSONObject("doorLockVersion"),
					DoorLockVersion.class);
		}
		AppDoorLockLatestVersionEvent event = new AppDoorLockLatestVersionEvent("appDoorLockLatestVersion", msgId, resultCode, reason,doorLockVersion);
		Log.d(TAG, "appDoorLockLatestVersion()-event = "+event);
		EventBus.getDefault().post(event);

	}
	
	/**
	 * userInfo defaults to null, while aesKey and authCode default to the empty string when
	 * absent.
	 */
	private void appGetDoorLockAdminInfo(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		UserInfo userInfo = null;
		if(data != null && !data.isNull("userInfo")){
			userInfo = GsonUtil.parseJsonWithGson(data.getJSONObject("userInfo"),
					UserInfo.class);
		}
		
		String aesKey = "";
		if(data != null && !data.isNull("aesKey")){
			aesKey = data.getString("aesKey");
		}
		
		String authCode = "";
		if(data != null && !data.isNull("authCode")){
			authCode = data.getString("authCode");
		}
		AppGetDoorLockAdminInfoEvent event = new AppGetDoorLockAdminInfoEvent("appGetDoorLockAdminInfo",msgId,resultCode,reason,userInfo,aesKey,authCode);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * All six fields are optional, with ids and type defaulting to -1, strings to "" and both
	 * times to 0; the times are read as int, not long.
	 */
	private void appLockAuthentication(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		int lockKeyId = -1;
		String authCode = "";
		int authCodtType = -1;
		String aesKey = "";
		int beginTime = 0;
		int endTime = 0;
		
		if(data != null){
			if(!data.isNull("lockKeyId")){
				lockKeyId = data.getInt("lockKeyId");
			}
			
			if(!data.isNull("authCode")){
				authCode = data.getString("authCode");
			}
			
			if(!data.isNull("authCodtType")){
				authCodtType = data.getInt("authCodtType");
			}
			
			if(!data.isNull("aesKey")){
				aesKey = data.getString("aesKey");
			}
			
			if(!data.isNull("beginTime")){
				beginTime = data.getInt("beginTime");
			}
			
			if(!data.isNull("endTime")){
				endTime = data.getInt("endTime");
			}
		}
		
		AppLockAuthenticationEvent event = new AppLockAuthenticationEvent("appLockAuthentication",msgId, resultCode, reason,lockKeyId,authCode,authCodtType,aesKey,beginTime,endTime);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appUpdateDoorLockLog(int resultCode, int msgId, String reason,JSONObject data){
		AppUpdateDoorLockLogEvent event = new AppUpdateDoorLockLogEvent("appUpdateDoorLockLog",msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appLockActionAuthorization(int resultCode, int msgId, String reason,JSONObject data){
		AppLockActionAuthorizationEvent event = new AppLockActionAuthorizationEvent("appLockActionAuthorization",msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appUpdateLockAuthCode(int resultCode, int msgId, String reason,JSONObject data){
		AppUpdateLockAuthCodeEvent event = new AppUpdateLockAuthCodeEvent("appUpdateLockAuthCode",msgId, resultCode, reason);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The new lock's info is parsed by ParseTableData from data.
	 */
	private void appAddBluetoothDoorLock(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		ServerDoorLockInfo dlInfo = ParseTableData.parseServerDoorLockInfo(data);
		AppAddBluetoothDoorLockEvent event = new AppAddBluetoothDoorLockEvent("appAddBluetoothDoorLock",msgId, resultCode, reason,dlInfo);
		EventBus.getDefault().post(event);
	}

	/**
	 * The password and desTempId default to null and tempKeyID to -1 when data or the key is
	 * missing.
	 */
	private void appBluetoothDoorLockTemporaryPassword(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String password = null;
		if(data != null && !data.isNull("password")){
			password = data.getString("password");
		}
		String desTempId = null;
		if(data != null && !data.isNull("desTempId")){
			desTempId = data.getString("desTempId");
		}
		int tempKeyID = -1;
		if(data != null && !data.isNull("tempKeyID")){
			tempKeyID = data.getInt("tempKeyID");
		}
		AppBluetoothDoorLockTemporaryPasswordEvent  event = new AppBluetoothDoorLockTemporaryPasswordEvent("appBluetoothDoorLockTemporaryPassword",msgId, resultCode, reason,password,desTempId,tempKeyID);
		Log.d(TAG, "appBluetoothDoorLockTemporaryPassword-event = "+event);
		EventBus.getDefault().post(event);
	}

	private void appBluetoothDoorLockTemporaryPasswordDel(int resultCode, int msgId, String reason,JSONObject data){
		AppBluetoothDoorLockTemporaryPasswordDelEvent event = new AppBluetoothDoorLockTemporaryPasswordDelEvent("appBluetoothDoorLockTemporaryPasswordDel",msgId, resultCode, reason);
		Log.d(TAG, "appBluetoothDoorLockTemporaryPasswordDel()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * For each "tempPDList" element, the element becomes a BlueToothTempPsw, and its optional
	 * "userInfo" becomes a TempAuthCreatorInfo linked back by desTempId with userType 1. For
	 * example, three passwords of which one has userInfo give lists of three and one. Both lists
	 * are null when the key is missing.
	 */
	private void appBluetoothDoorLockTemporaryPasswordList(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		List<BlueToothTempPsw> blueToothTempPswList = null;
		List<TempAuthCreatorInfo> tempAuthCreatorInfoList = null;
		if(data != null && !data.isNull("tempPDList")){
			blueToothTempPswList = new ArrayList<>();
			tempAuthCreatorInfoList = new ArrayList<>();
			JSONArray jarray = data.getJSONArray("tempPDList");
			for(int i = 0; i < jarray.length(); i++){
				JSONObject jo = jarray.getJSONObject(i);
				BlueToothTempPsw blueToothTempPsw = GsonUtil.parseJsonWithGson(jo, BlueToothTempPsw.class);
				blueToothTempPswList.add(blueToothTempPsw);

				if(!jo.isNull("userInfo")){
					TempAuthCreatorInfo tempAuthCreatorInfo = GsonUtil.parseJsonWithGson(jo.getJSONObject("userInfo"),TempAuthCreatorInfo.class);
					tempAuthCreatorInfo.setDesTempId(blueToothTempPsw.getDesTempId());
					tempAuthCreatorInfo.setUserType(1);
					tempAuthCreatorInfoList.add(tempAuthCreatorInfo);
				}
			}
		}
		AppBluetoothDoorLockTemporaryPasswordListEvent  event = new AppBluetoothDoorLockTemporaryPasswordListEvent("appBluetoothDoorLockTemporaryPasswordList",msgId, resultCode, reason,blueToothTempPswList,tempAuthCreatorInfoList);
		Log.d(TAG, "appBluetoothDoorLockTemporaryPasswordList()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appBluetoothDoorLockTemporaryPasswordModify(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		AppBluetoothDoorLockTemporaryPasswordModifyEvent event = new AppBluetoothDoorLockTemporaryPasswordModifyEvent("appBluetoothDoorLockTemporaryPasswordModify",msgId, resultCode, reason);
		Log.d(TAG, "appBluetoothDoorLockTemporaryPasswordModify()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Both values are optional strings that stay null when missing.
	 */
	private void appMiniProgramTempKey(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String qrCodeUrl = null;
		if(data != null && !data.isNull("qrCodeUrl")){
			qrCodeUrl = data.getString("qrCodeUrl");
		}
		String desShareId = null;
		if(data != null && !data.isNull("desShareId")){
			desShareId = data.getString("desShareId");
		}
		AppMiniProgramTempKeyEvent event = new AppMiniProgramTempKeyEvent("appMiniProgramTempKey",msgId, resultCode, reason,qrCodeUrl,desShareId);
		Log.d(TAG, "appMiniProgramTempKey()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Same two-list pattern as the temporary-password list, but reading "keyList", taking the
	 * creator from "userInfoBase", linking it by desShareId and using userType 2. Entries without
	 * userInfoBase add nothing to the second list, so the two lists can differ in length.
	 */
	private void appMiniProgramTempKeyList(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		List<WeChatTempAuth> weChatTempAuthList = null;
		List<TempAuthCreatorInfo> tempAuthCreatorInfoList = null;
		if(data != null && !data.isNull("keyList")){
			weChatTempAuthList = new ArrayList<>();
			tempAuthCreatorInfoList = new ArrayList<>();
			JSONArray jarray = data.getJSONArray("keyList");
			for(int i = 0; i < jarray.length(); i++){
				JSONObject jo = jarray.getJSONObject(i);
				WeChatTempAuth weChatTempAuth = GsonUtil.parseJsonWithGson(jo, WeChatTempAuth.class);
				weChatTempAuthList.add(weChatTempAuth);
				
				if(!jo.isNull("userInfoBase")){
					TempAuthCreatorInfo tempAuthCreatorInfo = GsonUtil.parseJsonWithGson(jo.getJSONObject("userInfoBase"),TempAuthCreatorInfo.class);
					tempAuthCreatorInfo.setDesTempId(weChatTempAuth.getDesShareId());
					tempAuthCreatorInfo.setUserType(2);
					tempAuthCreatorInfoList.add(tempAuthCreatorInfo);
				}
			}
		}
		AppMiniProgramTempKeyListEvent event = new AppMiniProgramTempKeyListEvent("appMiniProgramTempKeyList",msgId, resultCode, reason,weChatTempAuthList,tempAuthCreatorInfoList);
		Log.d(TAG, "appMiniProgramTempKeyList()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appMiniProgramModifyKeyName(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		AppMiniProgramModifyKeyNameEvent event = new AppMiniProgramModifyKeyNameEvent("appMiniProgramModifyKeyName",msgId, resultCode, reason);
		Log.d(TAG, "appMiniProgramModifyKeyName()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appMiniProgramTempKeyDel(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		AppMiniProgramTempKeyDelEvent event = new AppMiniProgramTempKeyDelEvent("appMiniProgramTempKeyDel",msgId, resultCode, reason);
		Log.d(TAG, "appMiniProgramTempKeyDel()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Result only; data is ignored.
	 */
	private void appBlueboothModelInfoUpdate(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		AppBlueboothModelInfoUpdateEvent event = new AppBlueboothModelInfoUpdateEvent("appBlueboothModelInfoUpdate",msgId, resultCode, reason);
		Log.d(TAG, "appBlueboothModelInfoUpdate()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * url stays null when data or the key is missing.
	 */
	private void appGetResource(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String url = null;
		if(data != null && !data.isNull("url")){
			url = data.getString("url");
		}

		AppGetResourceEvent event = new AppGetResourceEvent("appGetResource",msgId, resultCode, reason,url);

		Log.d(TAG, "appGetResource()-event = "+event);

		EventBus.getDefault().post(event);
	}
	
	/**
	 * Both version strings stay null when missing.
	 */
	private void appGetBlueboothModelInfo(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String hardwareVersion = null;
		if(data != null && !data.isNull("hardwareVersion")){
			hardwareVersion = data.getString("hardwareVersion");
		}
		
		String softwareVersion = null;
		if(data != null && !data.isNull("softwareVersion")){
			softwareVersion = data.getString("softwareVersion");
		}
		
		AppGetBlueboothModelInfoEvent event = new AppGetBlueboothModelInfoEvent("appGetBlueboothModelInfo",msgId, resultCode, reason,hardwareVersion,softwareVersion);
		Log.d(TAG, "appGetBlueboothModelInfo()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * code stays null when data or the key is missing.
	 */
	private void appGetBindCode(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		String code = null;
		if(data != null && !data.isNull("code")){
			code = data.getString("code");
		}
		
		AppGetBindCodeEvent event = new AppGetBindCodeEvent("appGetBindCode",msgId, resultCode, reason,code);
		Log.d(TAG, "appGetBindCode()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * lockId defaults to -1 as a long.
	 */
	private void appCancelNBBind(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		long lockId = -1;
		if(data != null && !data.isNull("lockId")){
			lockId = data.getLong("lockId");
		}
		
		AppCancelNBBindEvent event = new AppCancelNBBindEvent("appCancelNBBind",msgId, resultCode, reason,lockId);
		Log.d(TAG, "appCancelNBBind()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The list is read from the "list" array; null when missing.
	 */
	private void promotionCenterList(int resultCode, int msgId, String reason,JSONObject data) throws JSONException{
		List<PromotionCenter> promotionCenterList = null;
		if(data != null && !data.isNull("list")){
			promotionCenterList = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("list"),
					PromotionCenter.class);
		}
		PromotionCenterListEvent event = new PromotionCenterListEvent("appBusinessPromotionCenterList", msgId, resultCode, reason, promotionCenterList);
		Log.d(TAG, "promotionCenterList()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * lockOpenTime defaults to 0; no lock info is parsed here, unlike appOpenDoorLock.
	 */
	private void openDoorLockWithOutCode(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		int lockOpenTime = 0;
		if(data != null && data.has("lockOpenTime")){
			lockOpenTime = data.getInt("lockOpenTime");
		}
		OpenDoorLockWithOutCodeEvent event = new OpenDoorLockWithOutCodeEvent("appOpenDoorLockWithOutCode",
				msgId, resultCode, reason,lockOpenTime);
		Log.d(TAG, "openDoorLockWithOutCode()-event:"+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appThirdPartyAuth(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppThirdPartyAuthEvent event = new AppThirdPartyAuthEvent("appThirdPartyAuth", msgId, resultCode, reason);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}

	/**
	 * Starts from an empty list, so a reply without "list" posts an empty list instead of null.
	 */
	private void appThirdPartyAuthList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<ThirdPartyAuthInfo> list = new ArrayList<>();
		if(data != null && !data.isNull("list")){
			list = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("list"), ThirdPartyAuthInfo.class);
		}
		AppThirdPartyAuthListEvent event = new AppThirdPartyAuthListEvent("appThirdPartyAuthList", msgId, resultCode, reason, list);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appConnectBluetoothDevice(int resultCode, int msgId, String reason, JSONObject data) {
		AppConnectBluetoothDeviceEvent event = new AppConnectBluetoothDeviceEvent("appConnectBluetoothDevice", msgId, resultCode, reason);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The main lock info is parsed by ParseTableData from data.
	 */
	private void appTmallMainLockInfo(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		ServerDoorLockInfo info = ParseTableData.parseServerDoorLockInfo(data);
		AppTmallMainLockInfoEvent event = new AppTmallMainLockInfoEvent("appTmallMainLockInfo", msgId, resultCode, reason, info);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appTmallMainLockSet(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppTmallMainLockSetEvent event = new AppTmallMainLockSetEvent("appTmallMainLockSet", msgId, resultCode, reason);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * An empty list is posted when "labelList" is missing; data itself must be non-null.
	 */
	private void appTmallFamilyLabelList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<TmallLabelInfo> list = new ArrayList<>();
		if(!data.isNull("labelList")){
			list = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("labelList"), TmallLabelInfo.class);
		}
		AppTmallFamilyLabelListEvent event = new AppTmallFamilyLabelListEvent("appTmallFamilyLabelList", msgId, resultCode, reason, list);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; data is ignored.
	 */
	private void appTmallFamilyLabelSet(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppTmallFamilyLabelSetEvent event = new AppTmallFamilyLabelSetEvent("appTmallFamilyLabelSet", msgId, resultCode, reason);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The same data object is mapped twice: once whole onto KeyGroupInfo for the group fields, and
	 * once from its "keyGroup" array into detail rows, which default to an empty list.
	 */
	private void appLockKeyGroupDetail(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		KeyGroupInfo info = GsonUtil.parseJsonWithGson(data, KeyGroupInfo.class);

		List<KeyGroupDetial> keyGroup = new ArrayList<>();
		if(!data.isNull("keyGroup")){
			keyGroup = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("keyGroup"), KeyGroupDetial.class);
		}
		AppLockKeyGroupDetailEvent event = new AppLockKeyGroupDetailEvent("appLockKeyGroupDetail", msgId, resultCode, reason, keyGroup, info);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * needSearchOtherKet is true only when addType is present and equal to 3 and the parsed group
	 * state is 9. For example, addType 3 with state 9 gives true, and addType 3 with state 1 gives
	 * false. When addType is absent, the isNull check short-circuits before getInt.
	 */
	private void appLockAuthInfo(String method,int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		KeyGroupInfo info = GsonUtil.parseJsonWithGson(data, KeyGroupInfo.class);
		
		boolean needSearchOtherKet = false;
		
		if(!data.isNull("addType") && data.getInt("addType") == 3 && info.getKeyGroupState() == 9){
			needSearchOtherKet = true;
		}
		
		
		AppLockAuthInfoEvent event = new AppLockAuthInfoEvent(method, msgId, resultCode, reason, info, needSearchOtherKet);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Copies each "keyGroup" element field by field into a KeyGroupInfo, setting only the fields
	 * that are present. The "containKeyType" array is summed into one int; for example [1, 2, 4]
	 * gives 7, and an empty array gives 0. Missing data gives an empty list.
	 */
	private void appLockKeyGroupList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<KeyGroupInfo> list = new ArrayList<>();
		
		if(data != null && !data.isNull("keyGroup")){
			JSONArray keyGroupArray = data.getJSONArray("keyGroup");
			for(int i = 0; i < keyGroupArray.length(); i++){
				JSONObject jo = keyGroupArray.getJSONObject(i);
				KeyGroupInfo info = new KeyGroupInfo();
				if(!jo.isNull("keyGroupId"))
					info.setKeyGroupId(jo.getInt("keyGroupId"));
				if(!jo.isNull("keyGroupName"))
					info.setKeyGroupName(jo.getString("keyGroupName"));
				
				if(!jo.isNull("hasAppAuth"))
					info.setHasAppAuth(jo.getInt("hasAppAuth"));
				
				if(!jo.isNull("isAdmin"))
					info.setIsAdmin(jo.getInt("isAdmin"));
				if(!jo.isNull("keyGroupPic"))
					info.setKeyGroupPic(jo.getString("keyGroupPic"));
				if(!jo.isNull("keyGroupState"))
					info.setKeyGroupState(jo.getInt("keyGroupState"));
				if(!jo.isNull("containKeyType")){
					//containKeyType
					List<Integer> containKeyTypes = GsonUtil.parseJsonArrayWithGson(jo.getJSONArray("containKeyType"), Integer.class);
					int keyType = 0;
					for(int j = 0; j < containKeyTypes.size(); j++){
						keyType +=containKeyTypes.get(j);
					}
					info.setContainKeyType(keyType);
				}
				if(!jo.isNull("userInfo"))
					info.setUserInfo(GsonUtil.parseJsonWithGson(jo.getJSONObject("userInfo"), HxjKeyGpUserInfo.class));
				list.add(info);
			}
		}
		AppLockKeyGroupListEvent event = new AppLockKeyGroupListEvent("appLockKeyGroupList", msgId, resultCode, reason, list);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * keyId is set on the event only when present, so otherwise the event keeps its own default.
	 */
	private void appAddLockKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppAddLockKeyEvent event = new AppAddLockKeyEvent("appAddLockKey", msgId, resultCode, reason);
		if(!data.isNull("keyId")){
			event.setKeyId(data.getLong("keyId"));
		}
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The key bean is parsed from the nested "doorLockKey" object and handed over through a
	 * setter; null when missing.
	 */
	private void appUpdateLockKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		DoorLockKey doorLockKey = null;
		if(!data.isNull("doorLockKey")){
			doorLockKey = GsonUtil.parseJsonWithGson(data.getJSONObject("doorLockKey"), DoorLockKey.class);
		}
		AppUpDateLockKeyEvent event = new AppUpDateLockKeyEvent("appUpdateLockKey", msgId, resultCode, reason);
		event.setDoorLockKey(doorLockKey);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * lockKeyId defaults to -1 and userInfoBase to null; data must be non-null.
	 */
	private void appUpdateLockAppKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		int lockKeyId = -1;
		if(!data.isNull("lockKeyId")){
			lockKeyId = data.getInt("lockKeyId");
		}
		UserInfoBase userInfoBase = null;
		if(!data.isNull("userInfoBase")){
			userInfoBase = GsonUtil.parseJsonWithGson(data.getJSONObject("userInfoBase"), UserInfoBase.class);
		}
		AppUpdateLockAppKeyEvent event = new AppUpdateLockAppKeyEvent("appUpdateLockAppKey", msgId, resultCode, reason,lockKeyId,userInfoBase);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * keyGroupId defaults to -1 and keyGroupPic to "".
	 */
	private void appUpdateLockKeyGroup(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		int keyGroupId = -1;
		if(!data.isNull("keyGroupId")){
			keyGroupId = data.getInt("keyGroupId");
		}
		
		String keyGroupPic = "";
		if(!data.isNull("keyGroupPic")){
			keyGroupPic = data.getString("keyGroupPic");
		}
		
		AppUpdateLockKeyGroupEvent event = new AppUpdateLockKeyGroupEvent("appUpdateLockKeyGroup", msgId, resultCode, reason,keyGroupId,keyGroupPic);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Posts a plain BaseEvent, so its subscribers tell this reply from appSynLockRecord only by
	 * the method string.
	 */
	private void appSynLockKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		BaseEvent event = new BaseEvent("appSynLockKey", msgId, resultCode, reason);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * synTime is read as a long and defaults to -1 when absent, marking no previous sync.
	 */
	private void appLastSynLockKeyTime(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		long time = -1;
		if(!data.isNull("synTime")){
			time = data.getLong("synTime");
		}
		AppLastSynLockKeyTimeEvent event = new AppLastSynLockKeyTimeEvent("appLastSynLockKeyTime", msgId, resultCode, reason,time);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Plain BaseEvent tagged "appSynLockRecord".
	 */
	private void appSynLockRecord(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		BaseEvent event = new BaseEvent("appSynLockRecord", msgId, resultCode, reason);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * recordTime defaults to -1. The event tag keeps the capitalised spelling used in the
	 * dispatcher.
	 */
	private void appLastSynLockRecordTime(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		long time = -1;
		if(!data.isNull("recordTime")){
			time= data.getLong("recordTime");
		}
		AppLastSyncRecordTimeEvent event = new AppLastSyncRecordTimeEvent("AppLastSynLockRecordTime", msgId, resultCode, reason,time);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The search results come from "searchList" and default to an empty list.
	 */
	private void appLockKeyGroupSearch(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		int lockKeyId = -1;
		if(!data.isNull("lockKeyId")){
			lockKeyId = data.getInt("lockKeyId");
		}
		
		List<SearchList> searchList = new ArrayList<>();
		if(!data.isNull("searchList")){
			searchList = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("searchList"), SearchList.class);
		}
		AppLockKeyGroupSearchEvent event = new AppLockKeyGroupSearchEvent("appLockKeyGroupSearch", msgId, resultCode, reason,searchList);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Each detail field is copied through its setter only when present, so missing fields keep
	 * whatever default the event class has. startTime and endTime are read as strings, and
	 * vaildTime keeps the server's spelling.
	 */
	private void appTemporaryPasswordDetail(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppTemporaryPasswordDetailEvent event = new AppTemporaryPasswordDetailEvent("appTemporaryPasswordDetail", msgId, resultCode, reason);
		if(!data.isNull("desTempId")){
			event.setDesTempId(data.getString("desTempId"));
		}
		if(!data.isNull("tempKeyID")){
			event.setTempKeyID(data.getInt("tempKeyID"));
		}
		if(!data.isNull("keyName")){
			event.setKeyName(data.getString("keyName"));
		}
		if(!data.isNull("temporaryMode")){
			event.setTemporaryMode(data.getInt("temporaryMode"));
		}
		if(!data.isNull("startTime")){
			event.setStartTime(data.getString("startTime"));
		}
		if(!data.isNull("endTime")){
			event.setEndTime(data.getString("endTime"));
		}
		if(!data.isNull("vaildTime")){
			event.setVaildTime(data.getInt("vaildTime"));
		}
		if(!data.isNull("tempKey")){
			event.setTempKey(data.getString("tempKey"));
		}
		//userInfo
		if(!data.isNull("userInfo")){
			event.setUserInfo(GsonUtil.parseJsonWithGson(data.getJSONObject("userInfo"), UserInfo.class));
		}
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The whole data object is mapped to WeChatTempAuth; the creator comes from the nested
	 * "userInfo" and is marked with userType 2, the same as in the list handler.
	 */
	private void appMiniProgramTempKeyDetail(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		WeChatTempAuth auth = GsonUtil.parseJsonWithGson(data, WeChatTempAuth.class);
		TempAuthCreatorInfo tempAuthCreatorInfo = null;
		if(!data.isNull("userInfo")){
			tempAuthCreatorInfo = GsonUtil.parseJsonWithGson(data.getJSONObject("userInfo"), TempAuthCreatorInfo.class);
			tempAuthCreatorInfo.setUserType(2);
		}
		AppMiniProgramTempKeyDetailEvent event = new AppMiniProgramTempKeyDetailEvent("appMiniProgramTempKeyDetail", msgId, resultCode, reason,auth,tempAuthCreatorInfo);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Same defaults as combineLockAddTempKey: empty strings for keyId and password, and 0 for both
	 * validity times.
	 */
	private void appAddLockSingleKey(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		String keyId = "";
		if(!data.isNull("keyId")){
			keyId = data.getString("keyId");
		}
		String password = "";
		if(!data.isNull("password")){
			password = data.getString("password");
		}
		long validStartTime = 0;
		if(!data.isNull("validStartTime")){
			validStartTime = data.getLong("validStartTime");
		}
		long validEndTime = 0;
		if(!data.isNull("validEndTime")){
			validEndTime = data.getLong("validEndTime");
		}
		AppAddLockSingleKeyEvent event = new AppAddLockSingleKeyEvent("appAddLockSingleKey", msgId, resultCode, reason,keyId,password,validStartTime,validEndTime);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Unlike the other temporary-key lists, both lists start empty, so the event never carries
	 * null lists. Each creator with userInfo is linked to its key through the key's keyId and gets
	 * userType 1.
	 */
	private void appLockTempKeyList(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		List<TempKeyAuth> list = new ArrayList<>();
		List<TempAuthCreatorInfo> tempAuthCreatorInfoList = new ArrayList<>();
		if(data != null && !data.isNull("keyList")){
			JSONArray jo = data.getJSONArray("keyList");
			for(int i = 0; i < jo.length(); i++){
				JSONObject jobj = jo.getJSONObject(i);
				TempKeyAuth auth = GsonUtil.parseJsonWithGson(jobj, TempKeyAuth.class);
				list.add(auth);
				if(!jobj.isNull("userInfo")){
					TempAuthCreatorInfo tempAuthCreatorInfo = GsonUtil.parseJsonWithGson(jobj.getJSONObject("userInfo"), TempAuthCreatorInfo.class);
					tempAuthCreatorInfo.setDesTempId(auth.getKeyId());
					tempAuthCreatorInfo.setUserType(1);
					tempAuthCreatorInfoList.add(tempAuthCreatorInfo);
				}
			}
		}
		
		AppLockTempKeyListEvent event = new AppLockTempKeyListEvent("appLockTempKeyList", msgId, resultCode, reason,list,tempAuthCreatorInfoList);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * The creator is linked to the key through the key's keyId and gets userType 1; it is null
	 * when "userInfo" is missing.
	 */
	private void appLockSingleKeyDetail(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		TempKeyAuth info = GsonUtil.parseJsonWithGson(data, TempKeyAuth.class);
		TempAuthCreatorInfo tempAuthCreatorInfo = null;
		if(!data.isNull("userInfo")){
			tempAuthCreatorInfo = GsonUtil.parseJsonWithGson(data.getJSONObject("userInfo"), TempAuthCreatorInfo.class);
			tempAuthCreatorInfo.setUserType(1);
			tempAuthCreatorInfo.setDesTempId(info.getKeyId());
		}
		
		AppLockSingleKeyDetailEvent event = new AppLockSingleKeyDetailEvent("appLockSingleKeyDetail", msgId, resultCode, reason,info,tempAuthCreatorInfo);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Result only; dispatched without data.
	 */
	private void appDelSingleKey(int resultCode, int msgId, String reason){
		AppDelSingleKeyEvent event = new AppDelSingleKeyEvent("appDelSingleKey", msgId, resultCode, reason);
		Log.d(TAG,event.toString());
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Always posts the ServerReportEvent, even when parseServerReport found nothing to add to the
	 * map; for "appNBResponsePush" that happens after the inner typed event has already been
	 * posted.
	 */
	private void serverReport(String method, int msgId, JSONObject data, int onlineType, int resultCode) throws JSONException{
		ServerReportEvent event = parseServerReport(method, msgId, data, onlineType, resultCode);
		Log.d(TAG, "serverReport()-event = "+event);
		EventBus.getDefault().post(event);
	}

	/**
	 * Fills a ServerReportEvent with the push name, message id (as serial), onlineType and
	 * resultCode, then puts push-specific values into a HashMap under fixed keys. A key is added
	 * only when its source field is present, so subscribers must check containsKey. The boxed type
	 * stored for a key (Long, Integer, Double, String or bean) is set by the branch that writes
	 * it.
	 */
	private ServerReportEvent parseServerReport(String method, int msgId, JSONObject data, int onlineType, int resultCode) throws JSONException{
		ServerReportEvent reportEvent = new ServerReportEvent();
		reportEvent.setMethod(method);
		reportEvent.setSerial(msgId);
		reportEvent.setOnlineType(onlineType);
		reportEvent.setResultCode(resultCode);
		HashMap<String, Object> hashMap = new HashMap<>();
		// The whole data object is mapped onto the deletion bean and stored only when parsing
		// gives a non-null result.
		if("appCloudLockDelPush".equals(method)){
			if(data != null){
				CatEyeLockDelInfoBean catEyeLockDelInfoBean = GsonUtil.parseJsonWithGson(data, 
						CatEyeLockDelInfoBean.class);
				if(catEyeLockDelInfoBean != null){
					hashMap.put("CatEyeLockDelInfoBean", catEyeLockDelInfoBean);
				}
			}
		}else if("appCloudLockPush".equals(method)){
			if(data != null){
				CloudDeviceInfoBean cloudDeviceInfoBean = GsonUtil.parseJsonWithGson(data, 
						CloudDeviceInfoBean.class);
				if(cloudDeviceInfoBean != null){
					hashMap.put("CloudDeviceInfoBean", cloudDeviceInfoBean);
				}
			}
		}else if("appCloudLockEventPush".equals(method)){

			if(data != null){

				if(!data.isNull("randomNum")){
					hashMap.put("randomNum", data.getString("randomNum"));
				}

				CatEyeLockLogInfoBean logObj = GsonUtil.parseJsonWithGson(data, 
						CatEyeLockLogInfoBean.class);
				if(logObj != null){
					hashMap.put("logObj", logObj);
				}

			}
		}else if("appGatewayChangePush".equals(method)){
			//常规
			DoorLockGateway dlgw = ParseTableData.parseDoorLockGateway(data);
			if(dlgw != null){
				hashMap.put("doorLockGateway", dlgw);
			}
		}else if("appDoorLockInfoChangePush".equals(method)){
			// Same lock-info parse as the appDoorLockInfo reply, stored under
			// "serverDoorLockInfo".
			ServerDoorLockInfo cloudDoorLockInfo = ParseTableData.parseServerDoorLockInfo(data);
			if(cloudDoorLockInfo != null){
				hashMap.put("serverDoorLockInfo", cloudDoorLockInfo);
			}
		}else if("appDoorLockLogPush".equals(method)){
			// One log entry, not a list, is parsed here and stored under "serverDoorLockLog".
			ServerDoorLockLog serverDoorLockLog = ParseTableData.parseServerDoorLockLog(data);
			if(serverDoorLockLog != null){
				hashMap.put("serverDoorLockLog", serverDoorLockLog);
			}
		}else if("appRelationUserInfoAudit".equals(method)){
			// auditHandle is stored as Integer, pushId as Long and userRelation as a bean.
			if(data != null){
				if(!data.isNull("auditHandle")){
					hashMap.put("auditHandle", data.getInt("auditHandle"));
				}
				if(!data.isNull("userRelation")){
					UserRelation ur = GsonUtil.parseJsonWithGson(data.getJSONObject("userRelation"),
							UserRelation.class);
					hashMap.put("userRelation", ur);
				}
				if(!data.isNull("pushId")){
					hashMap.put("pushId", data.getLong("pushId"));
				}
			}
		}else if("appDoorLockVersionUpdateWarn".equals(method)){
			// gatewayId and pushId are stored as Long, versionId and ruleId as Integer, and
			// gatewayName as String.
			if(data != null){
				if(!data.isNull("gatewayId")){
					hashMap.put("gatewayId", data.getLong("gatewayId"));
				}
				if(!data.isNull("gatewayName")){
					hashMap.put("gatewayName", data.getString("gatewayName"));
				}
				if(!data.isNull("versionId")){
					int versionId = data.getInt("versionId");
					hashMap.put("versionId", versionId);
				}
				if(!data.isNull("ruleId")){
					int ruleId = data.getInt("ruleId");
					hashMap.put("ruleId", ruleId);
				}
				if(!data.isNull("pushId")){
					hashMap.put("pushId", data.getLong("pushId"));
				}
			}
		}else if("appAddDoorLockGateway".equals(method)){
			// The same lock-info parse as other pushes, plus the optional isSuccess (Integer) and
			// errMes (String) results; the appAddNBDoorLock branch below fills the same keys.
			ServerDoorLockInfo cloudDoorLockInfo = ParseTableData.parseServerDoorLockInfo(data);
			if(cloudDoorLockInfo != null){
				hashMap.put("serverDoorLockInfo", cloudDoorLockInfo);
			}
			if(data != null){
				if(!data.isNull("isSuccess")){
					int isSuccess = data.getInt("isSuccess");
					hashMap.put("isSuccess", isSuccess);
				}
				if(!data.isNull("errMes")){
					String errMes = data.getString("errMes");
					hashMap.put("errMes", errMes);
				}
			}
		}else if("appAuditDoorLockUserRelaPush".equals(method)){
			// The whole payload becomes one bean from ParseTableData under
			// "auditDoorLockUserRelaPush".
			AuditDoorLockUserRelaPush auditDoorLockUserRelaPush = ParseTableData.parseAuditDoorLockUserRelaPush(data);
			if(auditDoorLockUserRelaPush != null){
				hashMap.put("auditDoorLockUserRelaPush", auditDoorLockUserRelaPush);
			}
		}else if("appAddDoorLockUserRelaPush".equals(method)){
			// lockId and pushId are stored as Long, userId as Integer and apply as String.
			if(data != null){
				if(!data.isNull("lockId")){
					hashMap.put("lockId", data.getLong("lockId"));
				}
				if(!data.isNull("apply")){
					hashMap.put("apply", data.getString("apply"));
				}
				if(!data.isNull("userId")){
					hashMap.put("userId", data.getInt("userId"));
				}
				if(!data.isNull("pushId")){
					hashMap.put("pushId", data.getLong("pushId"));
				}
			}
		}else if("appUserPushNotice".equals(method)){
			// createTime is stored here as the string the server sent, not as a number.
			if(data != null){
				if(!data.isNull("createTime")){
					hashMap.put("createTime", data.getString("createTime"));
				}
				if(!data.isNull("newsTitle")){
					hashMap.put("newsTitle", data.getString("newsTitle"));
				}
				if(!data.isNull("userName")){
					hashMap.put("userName", data.getString("userName"));
				}
				if(!data.isNull("newsContentUrl")){
					hashMap.put("newsContentUrl", data.getString("newsContentUrl"));
				}
			}
		}else if("onlineOfflinePush".equals(method)){
			// gatewayId and lockId are stored as Long, while online and rssi are stored as
			// Integer; a subscriber casting these values must use those types.
			if(data != null){
				if(!data.isNull("gatewayId")){
					hashMap.put("gatewayId", data.getLong("gatewayId"));
				}
				if(!data.isNull("lockId")){
					hashMap.put("lockId", data.getLong("lockId"));
				}
				if(!data.isNull("online")){
					hashMap.put("online", data.getInt("online"));
				}
				if(!data.isNull("rssi")){
					hashMap.put("rssi", data.getInt("rssi"));
				}
			}
		}else if("doorLockDellPush".equals(method)){
			// The deleted lock is described by the same lock-info parse, stored under
			// "serverDoorLockInfo".
			ServerDoorLockInfo cloudDoorLockInfo = ParseTableData.parseServerDoorLockInfo(data);
			if(cloudDoorLockInfo != null){
				hashMap.put("serverDoorLockInfo", cloudDoorLockInfo);
			}
		}else if("cameraOwnerPush".equals(method)){
			// Needs both ownerType and userRelation, otherwise nothing is stored. The whole data
			// object is mapped to CameraInfo, and isOwner is forced to 1 only when ownerType is 1;
			// any other value leaves isOwner as parsed.
			if(data != null && !data.isNull("ownerType") && !data.isNull("userRelation")){
				int ownerType = data.getInt("ownerType");
				CameraInfo cameraInfo = GsonUtil.parseJsonWithGson(data, 
						CameraInfo.class);
				if(ownerType == 1){
					cameraInfo.setIsOwner(1);
				}
				hashMap.put("cameraInfo", cameraInfo);
				hashMap.put("userRelation",GsonUtil.parseJsonWithGson(data.getJSONObject("userRelation"),UserRelation.class));
			}
		}else if("appCameraLockRelaPush".equals(method)){
			// Needs cameraKey and modify. Builds a bound-device record with device type 1 from the
			// camera key and an optional desLockId (defaulting to ""); modify and the optional
			// delType are stored as Integer.
			if(data != null && !data.isNull("cameraKey") && !data.isNull("modify")){
				String desDeviceId = data.getString("cameraKey");
				String desLockId = "";
				if(!data.isNull("desLockId")){
					desLockId = data.getString("desLockId");
				}
				DoorLockBindedDevice dlb = new DoorLockBindedDevice();
				dlb.setDeviceKey(desDeviceId);
				dlb.setDeviceType(1);
				dlb.setDesLockId(desLockId);
				int modify = data.getInt("modify");
				hashMap.put("doorLockBindedDevice", dlb);
				hashMap.put("modify", modify);
				if(!data.isNull("delType")){
					int delType = data.getInt("delType");
					hashMap.put("delType", delType);
				}
			}
		}else if("appDeviceActionPush".equals(method)){
			// Needs deviceId, deviceType and deviceActions. Every parsed action is stamped with
			// the pushed deviceId and the user id from UserIdCache, so the actions are treated as
			// belonging to the current user.
			if(data != null && !data.isNull("deviceId") && !data.isNull("deviceType") && !data.isNull("deviceActions")){
				long deviceId = data.getLong("deviceId");
				int deviceType = data.getInt("deviceType");
				List<DeviceAction> deviceActions = GsonUtil.parseJsonArrayWithGson(data.getJSONArray("deviceActions"), DeviceAction.class);
				for(DeviceAction da : deviceActions){
					da.setDeviceId(deviceId);
					da.setUserId(UserIdCache.getUserId());
				}
				hashMap.put("deviceId", deviceId);
				hashMap.put("deviceType", deviceType);
				hashMap.put("deviceActions", deviceActions);
			}
		}else if("appAddNBDoorLock".equals(method)){
			// Same keys and parsing as the appAddDoorLockGateway branch.
			ServerDoorLockInfo cloudDoorLockInfo = ParseTableData.parseServerDoorLockInfo(data);
			if(cloudDoorLockInfo != null){
				hashMap.put("serverDoorLockInfo", cloudDoorLockInfo);
			}
			if(data != null){
				if(!data.isNull("isSuccess")){
					int isSuccess = data.getInt("isSuccess");
					hashMap.put("isSuccess", isSuccess);
				}
				if(!data.isNull("errMes")){
					String errMes = data.getString("errMes");
					hashMap.put("errMes", errMes);
				}
			}
		}else if("appNBResponsePush".equals(method)){
			//NB设备响应推送，按其中的method转成对应的返回事件
			if(data != null && !data.isNull("method") && !data.isNull("deviceType") && !data.isNull("deviceId") && !data.isNull("state")){

				String mth = data.getString("method");
				data.getInt("deviceType");
				long deviceId = data.getLong("deviceId");
				int state = data.getInt("state");
				// The inner reason defaults to "" here, while the envelope reason defaults to
				// null.
				String reason = "";
				if(!data.isNull("reason")){
					reason = data.getString("reason");
				}
				// The inner data object is optional; each case below checks it for null before
				// reading fields, and ParseTableData is handed null when it is absent.
				JSONObject dat = null;
				if(!data.isNull("data")){
					dat = data.getJSONObject("data");
				}

				if("appOpenDoorLock".equals(mth)){
					ServerDoorLockInfo sdlInfo = ParseTableData.parseServerDoorLockInfo(dat);
					int lockOpenTime = 0;
					if(dat != null && dat.has("lockOpenTime")){
						lockOpenTime = dat.getInt("lockOpenTime");
					}
					AppOpenDoorLockEvent event = new AppOpenDoorLockEvent(mth,
							-1, state, reason, sdlInfo, lockOpenTime);
					event.setId(deviceId);
					EventBus.getDefault().post(event);
				}else if("appSetClientTime".equals(mth)){
					AppSetClientTimeEvent event = new AppSetClientTimeEvent(mth,
							-1, state, reason);
					event.setId(deviceId);
					EventBus.getDefault().post(event);
				}else if("appCheckDoorLockRootKey".equals(mth)){
					int isSuccess = 0;
					int keyUserType = 0;
					if(dat != null){
						if(dat.has("isSuccess")){
							isSuccess = dat.getInt("isSuccess");
						}
						if(dat.has("keyUserType")){
							keyUserType = dat.getInt("keyUserType");
						}
					}
					AppCheckDoorLockRootKeyEvent event = new AppCheckDoorLockRootKeyEvent(mth,
							-1, state, reason, isSuccess,keyUserType);
					event.setId(deviceId);
					EventBus.getDefault().post(event);
				}else if("appReleaseAlarm".equals(mth)){
					AppReleaseAlarmEvent event = new AppReleaseAlarmEvent(mth,
							-1, state, reason);
					event.setId(deviceId);
					EventBus.getDefault().post(event);
				}else if("appSetDoorLockContentKey".equals(mth)){
					AppSetDoorLockContentKeyEvent event = new AppSetDoorLockContentKeyEvent(mth,
							-1, state, reason);
					event.setId(deviceId);
					EventBus.getDefault().post(event);
				}else if("appModifyDoorLockInfo".equals(mth)){
					// Builds the same two views as the direct appModifyDoorLockInfo reply, from
					// the inner data object.
					ServerDoorLockInfo cloudDoorLockInfo = ParseTableData.parseServerDoorLockInfo(dat);

					ModifyDoorLockInfoModifyBase doorLockInfoModifyBase = null;
					if(dat != null && !dat.isNull("doorLockInfoModifyBase")){
						doorLockInfoModifyBase = GsonUtil.parseJsonWithGson(dat.getJSONObject("doorLockInfoModifyBase"),
								ModifyDoorLockInfoModifyBase.class);
					}

					AppModifyDoorLockInfoEvent event = new AppModifyDoorLockInfoEvent(mth,
							-1, state, reason, cloudDoorLockInfo,doorLockInfoModifyBase);
					event.setId(deviceId);
					EventBus.getDefault().post(event);
				}else if("appOpenDoorLockWithOutCode".equals(mth)){
					int lockOpenTime = 0;
					if(dat != null && dat.has("lockOpenTime")){
						lockOpenTime = dat.getInt("lockOpenTime");
					}
					OpenDoorLockWithOutCodeEvent event = new OpenDoorLockWithOutCodeEvent(mth,
							-1, state, reason,lockOpenTime);
					Log.d(TAG, "openDoorLockWithOutCode()-event:"+event);
					event.setId(deviceId);
					EventBus.getDefault().post(event);
				}
			}
		}else if("appThirdPartyAuthPush".equals(method)){
			// Fields are copied into a ThirdPartyAuthPushBean only when present, and the bean is
			// stored even if every field was missing.
			if(data != null){
				ThirdPartyAuthPushBean thirdPartyAuthPushBean = new ThirdPartyAuthPushBean();
				if(!data.isNull("userId")){
					thirdPartyAuthPushBean.setUserId(data.getInt("userId"));
				}
				if(!data.isNull("pushId")){
					thirdPartyAuthPushBean.setPushId(data.getInt("pushId"));
				}
				if(!data.isNull("type")){
					thirdPartyAuthPushBean.setType(data.getInt("type"));
				}
				if(!data.isNull("title")){
					thirdPartyAuthPushBean.setTitle(data.getString("title"));
				}
				if(!data.isNull("content")){
					thirdPartyAuthPushBean.setContent(data.getString("content"));
				}

				hashMap.put("ThirdPartyAuthPushBean", thirdPartyAuthPushBean);
			}
		}else if("appConnectBluetoothDevicePush".equals(method)){
			// deviceType is stored as Integer and mac as String.
			if(data != null){
				if(!data.isNull("deviceType")){
					hashMap.put("deviceType", data.getInt("deviceType"));
				}
				if(!data.isNull("mac")){
					hashMap.put("mac", data.getString("mac"));
				}
			}
		}else if("appNBLockConnectPush".equals(method)){
			// Here lockId is stored as Integer, while onlineOfflinePush stores lockId as Long, so
			// a reader of this key must cast to the type of the push it handles.
			if(data != null){
				if(!data.isNull("lockId")){
					hashMap.put("lockId", data.getInt("lockId"));
				}
				if(!data.isNull("nbConnect")){
					hashMap.put("nbConnect", data.getInt("nbConnect"));
				}
			}
		}else if("appSendFingerPrintProgressPush".equals(method)){
			// keyId is stored as Long and progress as Double.
			if(data != null){
				if(!data.isNull("keyId")){
					hashMap.put("keyId", data.getLong("keyId"));
				}
				if(!data.isNull("progress")){
					hashMap.put("progress", data.getDouble("progress"));
				}
			}
		}else if ("appGatewayGetFingerPrintPush".equals(method)) {
			// Only keyId is carried, as Long.
			if(data != null){
				if(!data.isNull("keyId")){
					hashMap.put("keyId", data.getLong("keyId"));
				}
			}
		}else if ("appGatewaySendKeyResultPush".equals(method)) {
			// The resultCode and reason here come from inside data and go into the map; they are
			// separate from the envelope resultCode already set on the event.
			if(data != null){
				if(!data.isNull("keyId")){
					hashMap.put("keyId", data.getLong("keyId"));
				}
				if(!data.isNull("resultCode")){
					hashMap.put("resultCode", data.getInt("resultCode"));
				}
				if(!data.isNull("reason")){
					hashMap.put("reason", data.getString("reason"));
				}
				if(!data.isNull("lockKeyId")){
					hashMap.put("lockKeyId", data.getInt("lockKeyId"));
				}
			}
		}
		// The map is attached even when empty, so subscribers always get a non-null map from this
		// method.
		reportEvent.setHashMap(hashMap);
		return reportEvent;
	}
	
	/**
	 * Posts the logout result with the envelope fields only; no local state is cleared here.
	 */
	private void appLoginOut(int resultCode, int msgId, String reason, JSONObject data) throws JSONException{
		AppLoginOutEvent event = new AppLoginOutEvent("appLoginOut", msgId, resultCode, reason);
		Log.d(TAG, "appLoginOut()-event = "+event);
		EventBus.getDefault().post(event);
	}
	
	/**
	 * Synchronised with an isRegistered check, so calling it repeatedly or from several threads
	 * registers once; EventBus throws if the same subscriber is registered twice.
	 */
	public synchronized void register(){
		if(!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	/**
	 * The isRegistered check makes repeated calls harmless; after this, PayloadEvents are no
	 * longer received and no result events are produced.
	 */
	public void unregister(){
		if(EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}
}
