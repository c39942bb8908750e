/*
 * Static entry points for the app's account, lock, gateway, camera and key operations. Nearly
 * every method builds a new request object of a matching model type, attaches the caller's
 * EventDataListener and starts it, so results reach the caller through that listener rather than a
 * return value. The class holds no fields, and each call gets its own request object. The only
 * state this class itself touches is read through TokenIdCache and UserIdCache or released through
 * Heartbeat and MinaSocket. A few methods return the request or device object so callers can keep
 * it, and a BaseRequest can later be passed to cancelRequest; download, binding and airlink
 * methods take their own listener types.
 */
package com.talrilia.smart.api;

import com.talrilia.smart.api.common.AirlinkConfigListener;
import com.talrilia.smart.api.common.BindingGatewayListener;
import com.talrilia.smart.api.common.BindingWifiLockListener;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.bean.ReportDoorLockLogDevice;
import com.talrilia.smart.ble.core.request.param.SetSysParam;
import com.talrilia.smart.bo.AppTransferKeyGroupBean;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.KeySyncRecord;
import com.talrilia.smart.bo.ModifiedDeviceAction;
import com.talrilia.smart.core.BindingGateway;
import com.talrilia.smart.core.BindingWifiLock;
import com.talrilia.smart.core.EsptouchAirlink;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.enumration.HandleKeyType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.LoginType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.enumration.RelatedType;
import com.talrilia.smart.mina.MinaSocket;
import com.talrilia.smart.model.bo.AddFaceParam;
import com.talrilia.smart.model.bo.AddLockKeyParam;
import com.talrilia.smart.model.bo.AppCombineLockAddTempKeyParam;
import com.talrilia.smart.model.bo.AppLockFrozenOperationParam;
import com.talrilia.smart.model.bo.AppNbRegistParam;
import com.talrilia.smart.model.bo.BlueboothModelInfoUpdateParam;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.talrilia.smart.model.bo.ModifyUserInfo;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;
import com.talrilia.smart.model.hsp.AddLockFaceKeyRequest;
import com.talrilia.smart.model.hsp.AppAddDoorLockInit;
import com.talrilia.smart.model.hsp.AppAddDoorLockUserRela;
import com.talrilia.smart.model.hsp.AppAddLockKey;
import com.talrilia.smart.model.hsp.AppAddLockSingleKey;
import com.talrilia.smart.model.hsp.AppAddUserRelation;
import com.talrilia.smart.model.hsp.AppAuditDoorLockUserRela;
import com.talrilia.smart.model.hsp.AppBellRingList;
import com.talrilia.smart.model.hsp.AppBlueboothModelInfoUpdate;
import com.talrilia.smart.model.hsp.AppBluetoothDoorLockTemporaryPassword;
import com.talrilia.smart.model.hsp.AppBluetoothDoorLockTemporaryPasswordDel;
import com.talrilia.smart.model.hsp.AppBluetoothDoorLockTemporaryPasswordList;
import com.talrilia.smart.model.hsp.AppBluetoothDoorLockTemporaryPasswordModify;
import com.talrilia.smart.model.hsp.AppCameraDel;
import com.talrilia.smart.model.hsp.AppCameraInfo;
import com.talrilia.smart.model.hsp.AppCameraListRequest;
import com.talrilia.smart.model.hsp.AppCameraLockRela;
import com.talrilia.smart.model.hsp.AppCameraNameModify;
import com.talrilia.smart.model.hsp.AppCameraNoFollow;
import com.talrilia.smart.model.hsp.AppCameraOwner;
import com.talrilia.smart.model.hsp.AppCameraOwnerModify;
import com.talrilia.smart.model.hsp.AppCameraShare;
import com.talrilia.smart.model.hsp.AppCameraToken;
import com.talrilia.smart.model.hsp.AppCameraUserList;
import com.talrilia.smart.model.hsp.AppCamerajoinUp;
import com.talrilia.smart.model.hsp.AppCancelNBBind;
import com.talrilia.smart.model.hsp.AppCheckDoorLockRootKey;
import com.talrilia.smart.model.hsp.AppCheckUserSetPassword;
import com.talrilia.smart.model.hsp.AppCombineLockAddTempKey;
import com.talrilia.smart.model.hsp.AppConnectBluetoothDevice;
import com.talrilia.smart.model.hsp.AppConnectBluetoothDevicePush;
import com.talrilia.smart.model.hsp.AppDelSingleKey;
import com.talrilia.smart.model.hsp.AppDeleteAccountCmd;
import com.talrilia.smart.model.hsp.AppDeleteAccountCodeCmd;
import com.talrilia.smart.model.hsp.AppDellDoorLockUser;
import com.talrilia.smart.model.hsp.AppDoorLockInfoList;
import com.talrilia.smart.model.hsp.AppDoorLockInfoListRequest;
import com.talrilia.smart.model.hsp.AppDoorLockKeyList;
import com.talrilia.smart.model.hsp.AppDoorLockLatestVersion;
import com.talrilia.smart.model.hsp.AppDoorLockLog;
import com.talrilia.smart.model.hsp.AppDoorLockTest;
import com.talrilia.smart.model.hsp.AppDoorLockVersionUpdate;
import com.talrilia.smart.model.hsp.AppEventUpload;
import com.talrilia.smart.model.hsp.AppExportGwList;
import com.talrilia.smart.model.hsp.AppExportLockList;
import com.talrilia.smart.model.hsp.AppGatewayChange;
import com.talrilia.smart.model.hsp.AppGatewayListRequest;
import com.talrilia.smart.model.hsp.AppGatewayOut;
import com.talrilia.smart.model.hsp.AppGetApartmentElevatorQrCodeCmd;
import com.talrilia.smart.model.hsp.AppGetBindCode;
import com.talrilia.smart.model.hsp.AppGetBlueboothModelInfo;
import com.talrilia.smart.model.hsp.AppGetDeviceState;
import com.talrilia.smart.model.hsp.AppGetDoorLockAdminInfo;
import com.talrilia.smart.model.hsp.AppGetElevatorLockList;
import com.talrilia.smart.model.hsp.AppGetHotelToolsElevatorQrCodeCmd;
import com.talrilia.smart.model.hsp.AppGetNBCombineLockTokenRquuest;
import com.talrilia.smart.model.hsp.AppGetResource;
import com.talrilia.smart.model.hsp.AppHotelToolsElevatorRela;
import com.talrilia.smart.model.hsp.AppHotelToolsRela;
import com.talrilia.smart.model.hsp.AppHspLogin;
import com.talrilia.smart.model.hsp.AppLastSynLockKeyTime;
import com.talrilia.smart.model.hsp.AppLastSynLockRecordTime;
import com.talrilia.smart.model.hsp.AppLockActionAuthorization;
import com.talrilia.smart.model.hsp.AppLockAuthInfoCmd;
import com.talrilia.smart.model.hsp.AppLockBindingGateway;
import com.talrilia.smart.model.hsp.AppLockFrozenOperation;
import com.talrilia.smart.model.hsp.AppLockGetState;
import com.talrilia.smart.model.hsp.AppLockKeyGroupDetail;
import com.talrilia.smart.model.hsp.AppLockKeyGroupList;
import com.talrilia.smart.model.hsp.AppLockKeyGroupSearch;
import com.talrilia.smart.model.hsp.AppLockMemberList;
import com.talrilia.smart.model.hsp.AppLockSingleKeyDetail;
import com.talrilia.smart.model.hsp.AppLockTempKeyList;
import com.talrilia.smart.model.hsp.AppLockUnBindingGateway;
import com.talrilia.smart.model.hsp.AppLoginOut;
import com.talrilia.smart.model.hsp.AppMiniProgramModifyKeyName;
import com.talrilia.smart.model.hsp.AppMiniProgramTempKey;
import com.talrilia.smart.model.hsp.AppMiniProgramTempKeyDel;
import com.talrilia.smart.model.hsp.AppMiniProgramTempKeyDetail;
import com.talrilia.smart.model.hsp.AppMiniProgramTempKeyList;
import com.talrilia.smart.model.hsp.AppModifyDoorLockInfo;
import com.talrilia.smart.model.hsp.AppModifyDoorLockKey;
import com.talrilia.smart.model.hsp.AppModifyGateway;
import com.talrilia.smart.model.hsp.AppModifyPassword;
import com.talrilia.smart.model.hsp.AppModifyUserInfo;
import com.talrilia.smart.model.hsp.AppModifyUserRelation;
import com.talrilia.smart.model.hsp.AppNBRegister;
import com.talrilia.smart.model.hsp.AppOpenDoorLock;
import com.talrilia.smart.model.hsp.AppPushGet;
import com.talrilia.smart.model.hsp.AppPushSet;
import com.talrilia.smart.model.hsp.AppRecordUserRelation;
import com.talrilia.smart.model.hsp.AppRelationUserInfo;
import com.talrilia.smart.model.hsp.AppRelationUserInfoList;
import com.talrilia.smart.model.hsp.AppReleaseAlarm;
import com.talrilia.smart.model.hsp.AppResetLockTransferState;
import com.talrilia.smart.model.hsp.AppSetClientTime;
import com.talrilia.smart.model.hsp.AppSetDoorLockContentKey;
import com.talrilia.smart.model.hsp.AppSetLockMesPush;
import com.talrilia.smart.model.hsp.AppSetLockSysParam;
import com.talrilia.smart.model.hsp.AppSetPassword;
import com.talrilia.smart.model.hsp.AppSynDoorLockInfo;
import com.talrilia.smart.model.hsp.AppSyncLockKey;
import com.talrilia.smart.model.hsp.AppSyncLockRecord;
import com.talrilia.smart.model.hsp.AppSystemAppUpdate;
import com.talrilia.smart.model.hsp.AppTemporaryPasswordDetail;
import com.talrilia.smart.model.hsp.AppThirdPartyAuth;
import com.talrilia.smart.model.hsp.AppThirdPartyAuthList;
import com.talrilia.smart.model.hsp.AppTmallFamilyLabelList;
import com.talrilia.smart.model.hsp.AppTmallFamilyLabelSet;
import com.talrilia.smart.model.hsp.AppTmallMainLockInfo;
import com.talrilia.smart.model.hsp.AppTmallMainLockSet;
import com.talrilia.smart.model.hsp.AppTransferLockKeyGroup;
import com.talrilia.smart.model.hsp.AppUpdateChannelId;
import com.talrilia.smart.model.hsp.AppUpdateDoorLockLog;
import com.talrilia.smart.model.hsp.AppUpdateLockAppKey;
import com.talrilia.smart.model.hsp.AppUpdateLockAuthCode;
import com.talrilia.smart.model.hsp.AppUpdateLockKey;
import com.talrilia.smart.model.hsp.AppUpdateLockKeyGroup;
import com.talrilia.smart.model.hsp.AppUserFeedback;
import com.talrilia.smart.model.hsp.AppUserPush;
import com.talrilia.smart.model.hsp.AppUserRelationAudit;
import com.talrilia.smart.model.hsp.BaseRequest;
import com.talrilia.smart.model.hsp.BindingGatewayRequest;
import com.talrilia.smart.model.hsp.CommonUploadToken;
import com.talrilia.smart.model.hsp.DetectAndCompressFaceImgRequest;
import com.talrilia.smart.model.hsp.GetGatewayNearLockRssiListRequest;
import com.talrilia.smart.model.hsp.GetLockNearGatewayRssiListRequest;
import com.talrilia.smart.model.hsp.Heartbeat;
import com.talrilia.smart.model.hsp.OpenDoorLockWithOutCode;
import com.talrilia.smart.model.hsp.PromotionCenterList;
import com.talrilia.smart.model.hsp.SearchGatewayNearLockRequest;
import com.talrilia.smart.model.hsp.SetLockSensitivityRequest;
import com.talrilia.smart.model.https.AppForgetPassword;
import com.talrilia.smart.model.https.AppGeeTest;
import com.talrilia.smart.model.https.AppGeeTest2;
import com.talrilia.smart.model.https.AppSmsInfo;
import com.talrilia.smart.model.https.AppSystemEnv;
import com.talrilia.smart.model.https.AppUsersSignUp;
import com.talrilia.smart.model.https.HttpLogin;
import com.talrilia.smart.model.https.HttpsDownloadRequest;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.MD5;

import java.util.List;

/**
 * Has no fields and only static methods, so calls share nothing through this class. Two calls
 * running at once each work on their own newly built request object, each carrying the listener
 * its caller passed.
 */
public class AlvalixApi {


	/**
	 * <p>Description: 用户登录</p>
	 */
	public static void login(String token_id, String code, String phone, String email, EventDataListener eventDataListener) {
		// A new HttpLogin is built per call, so the listener set on it belongs to this call alone;
		// a second login started meanwhile gets its own object and its own listener.
		HttpLogin httpLogin = new HttpLogin();
		httpLogin.setEventDataListener(eventDataListener);
		// token_id, code, phone and email are forwarded unchanged and in this order; this method
		// does no checking or hashing of any of them.
		httpLogin.login(token_id, code, phone, email);
	}

	/**
	 * <p>Description: QQ登录</p>
	 *
	 * @param openId
	 * @param accessToken
	 * @param nickname
	 */
	public static void loginQQ(String openId, String accessToken, String nickname, EventDataListener eventDataListener) {
		// Uses the same HttpLogin type as login above but its loginQQ entry point; openId,
		// accessToken and nickname are passed through exactly as received.
		HttpLogin httpLogin = new HttpLogin();
		httpLogin.setEventDataListener(eventDataListener);
		httpLogin.loginQQ(openId, accessToken, nickname);
	}

	/**
	 * <p>Description: qq登录设置联系方式</p>
	 *
	 * @param openId
	 * @param areaCode      区号
	 * @param account
	 * @param accessToken
	 * @param nickname
	 * @param avatar
	 * @param eventDataListener
	 */
	public static void loginQQSetPhone(String openId, int areaCode, String account, String accessToken, String nickname, String avatar, EventDataListener eventDataListener) {
		// areaCode travels as an int here, while appHspLoginByEmail takes its area code as a
		// String; callers switching between the two must convert.
		HttpLogin httpLogin = new HttpLogin();
		httpLogin.setEventDataListener(eventDataListener);
		httpLogin.loginQQSetPhone(openId, areaCode, account, accessToken, nickname, avatar);
	}

	/**
	 * <p>Description: 获取邮箱验证码</p>
	 *
	 * @param smsInfoType
	 * @param email
	 */
	public static void appEmailCode(AppSmsInfoType smsInfoType, String email, String token_id, int code, EventDataListener eventDataListener) {
		// Shares the AppSmsInfo type with appSmsInfo below; the only difference is that
		// appEmailCode is called with an email instead of a phone. Here code is an int, whereas
		// login takes its code as a String.
		AppSmsInfo appSmsInfo = new AppSmsInfo();
		appSmsInfo.setEventDataListener(eventDataListener);
		appSmsInfo.appEmailCode(smsInfoType, email, token_id, code);
	}

	/**
	 * <p>Description: 获取短信验证码</p>
	 *
	 * @param smsInfoType
	 * @param phone
	 */
	public static void appSmsInfo(AppSmsInfoType smsInfoType, String phone, String token_id, int code, EventDataListener eventDataListener) {
		// Same request type and argument order as appEmailCode, with a phone number in place of
		// the email address; smsInfoType is passed through unchanged.
		AppSmsInfo appSmsInfo = new AppSmsInfo();
		appSmsInfo.setEventDataListener(eventDataListener);
		appSmsInfo.appSmsInfo(smsInfoType, phone, token_id, code);
	}

	/**
	 * <p>Description: 获取系统环境</p>
	 */
	public static void appSystemEnv(EventDataListener eventDataListener) {
		// The local variable has the same name as its class. In an expression Java resolves such a
		// name to the variable first, so AppSystemEnv.appSystemEnv() is an instance call on the
		// object just built, not a static call. The same naming recurs through much of this class.
		AppSystemEnv AppSystemEnv = new AppSystemEnv();
		AppSystemEnv.setEventDataListener(eventDataListener);
		AppSystemEnv.appSystemEnv();
	}

	/**
	 * <p>Description: 修改密码 </p>
	 *
	 * @param originalPassword
	 * @param newPassword
	 */
	public static void appModifyPassword(String originalPassword, String newPassword, EventDataListener eventDataListener) {
		// Both passwords are handed on exactly as given. Unlike appHspLoginByEmail and appSetPwd,
		// this method applies no MD5 step itself.
		AppModifyPassword AppModifyPassword = new AppModifyPassword();
		AppModifyPassword.setEventDataListener(eventDataListener);
		AppModifyPassword.appModifyPassword(originalPassword, newPassword);
	}

	/**
	 * <p>Description: 忘记密码</p>
	 *
	 * @param areaCode
	 * @param phone
	 * @param verificationCode
	 * @param newPassword
	 * @param type
	 * @param token_id
	 */
	public static void appForgetPassword(int areaCode, String phone, String verificationCode, String newPassword, int type, String token_id, EventDataListener eventDataListener) {
		// areaCode is an int and token_id a String here; all six values are forwarded in the
		// parameter order, with no hashing of newPassword in this method.
		AppForgetPassword appForgetPassword = new AppForgetPassword();
		appForgetPassword.setEventDataListener(eventDataListener);
		appForgetPassword.appForgetPassword(areaCode, phone, verificationCode, newPassword, type, token_id);
	}

	/**
	 * <p>Description: 用户注册</p>
	 *
	 * @param areaCode         区号
	 * @param phone            手机号
	 * @param verificationCode 短信验证码
	 * @param password
	 * @param type
	 * @param token_id         图形码id
	 */
	public static void appUsersSignUp(int areaCode, String phone, String verificationCode, String password, int type, String token_id, EventDataListener eventDataListener) {
		// Argument order matches appForgetPassword: area code, phone, code, password, type,
		// token_id. The password is forwarded without the MD5 step that appSetPwd applies.
		AppUsersSignUp AppUsersSignUp = new AppUsersSignUp();
		AppUsersSignUp.setEventDataListener(eventDataListener);
		AppUsersSignUp.appUsersSignUp(areaCode, phone, verificationCode, password, type, token_id);
	}

	/**
	 * <p>Description: 文件下载</p>
	 *
	 * @param url      下载地址
	 * @param dir      存放地址(目录)
	 * @param fileName 文件名
	 */
	public static void download(String url, String dir, String fileName, HttpsDownloadRequest.OnDownFileListener onDownFileListener) {
		// Downloads report through OnDownFileListener, not EventDataListener, so no
		// setEventDataListener call is made. dir and fileName are passed separately rather than
		// joined here.
		HttpsDownloadRequest httpsDownloadRequest = new HttpsDownloadRequest();
		httpsDownloadRequest.download(url, dir, fileName, onDownFileListener);
	}

	/**
	 * <p>Description: 图片下载</p>
	 */
	public static void downloadBitmap(String url, HttpsDownloadRequest.OnDownBitmapListener onDownBitmapListener) {
		// Bitmap downloads report through OnDownBitmapListener. Nothing is returned, so the caller
		// cannot cancel this request through cancelRequest.
		HttpsDownloadRequest httpsDownloadRequest = new HttpsDownloadRequest();
		httpsDownloadRequest.downloadBitmap(url, onDownBitmapListener);
	}

	/**
	 * <p>Description: 文件下载</p>
	 *
	 * @param url  下载地址
	 * @param dir  存放地址
	 * @param fileName 文件名
	 * @param tag  标记
	 */
	public static void download(String url, String dir, String fileName, Object tag, HttpsDownloadRequest.OnDownFileListener onDownFileListener) {
		// Differs from the three-argument download only by tag, which is handed to
		// HttpsDownloadRequest untouched. A null tag is not checked here.
		HttpsDownloadRequest httpsDownloadRequest = new HttpsDownloadRequest();
		httpsDownloadRequest.download(url, dir, fileName, tag, onDownFileListener);
	}

	/**
	 * <p>Description: 图片下载</p>
	 */
	public static void downloadBitmap(String url, Object tag, HttpsDownloadRequest.OnDownBitmapListener onDownBitmapListener) {
		// Tagged variant of downloadBitmap; the url, the tag and the bitmap listener go to a fresh
		// HttpsDownloadRequest unchanged.
		HttpsDownloadRequest httpsDownloadRequest = new HttpsDownloadRequest();
		httpsDownloadRequest.downloadBitmap(url, tag, onDownBitmapListener);
	}

	/**
	 * <p>Description: 获取极验证参数</p>
	 *
	 */
	public static void appGetGeeTestParam(EventDataListener eventDataListener) {
		// Takes no arguments; the caller learns the parameters only through the listener callback.
		AppGeeTest appGeeTest = new AppGeeTest();
		appGeeTest.setEventDataListener(eventDataListener);
		appGeeTest.appGetGeeTestParam();
	}

	/**
	 * <p>Description:极验证二次验证 </p>
	 *
	 */
	public static void appGeeTestSecond(String geetest_challenge, String geetest_validate, String geetest_seccode, EventDataListener eventDataListener) {
		// The three geetest values are forwarded in challenge, validate, seccode order to a new
		// AppGeeTest2. This class does not link this request to an earlier appGetGeeTestParam
		// call.
		AppGeeTest2 appGeeTest2 = new AppGeeTest2();
		appGeeTest2.setEventDataListener(eventDataListener);
		appGeeTest2.appGeeTestSecond(geetest_challenge, geetest_validate, geetest_seccode);
	}

	/**
	 * <p>Description: 获取APP最新版本信息</p>
	 *
	 * @param version
	 */
	public static void appSystemAppUpdate(String version, EventDataListener eventDataListener) {
		// version is the only input and is forwarded as a String; any comparison with the latest
		// release happens inside AppSystemAppUpdate, not here.
		AppSystemAppUpdate AppSystemAppUpdate = new AppSystemAppUpdate();
		AppSystemAppUpdate.setEventDataListener(eventDataListener);
		AppSystemAppUpdate.appSystemAppUpdate(version);
	}

	/**
	 * <p>Description: Token登陆</p>
	 *
	 * @param tokenId
	 * @param userId
	 */
	public static void appLoginByTokenId(String tokenId, String userId, EventDataListener eventDataListener) {
		// Both tokenId and userId are Strings here, while getUserId returns an int; a caller
		// feeding one into the other must convert.
		AppHspLogin AppHspLogin = new AppHspLogin();
		AppHspLogin.setEventDataListener(eventDataListener);
		AppHspLogin.appLoginByTokenId(tokenId, userId);
	}

	/**
	 * <p>Description: 第三方登陆</p>
	 *
	 * @param openId
	 * @param nickName
	 * @param accessToken
	 * @param thumbUrl
	 */
	public static void appLoginByThird(String openId, String nickName, String accessToken, String thumbUrl, int type, EventDataListener eventDataListener) {
		// The login type handed on is fixed to LoginType.QQ_LOGIN regardless of caller. The int
		// type parameter is the only caller-chosen discriminator passed with the third-party
		// details.
		AppHspLogin AppHspLogin = new AppHspLogin();
		AppHspLogin.setEventDataListener(eventDataListener);
		AppHspLogin.doLoginByThird(LoginType.QQ_LOGIN, openId, nickName, accessToken, thumbUrl, type);
	}

	/**
	 * <p>Description: 邮箱 手机号登陆</p>
	 *
	 * @param email
	 * @param passwd
	 * @param areaCode
	 * @param mobilePhone
	 * @param appDeviceId
	 * @param loginType
	 */
	public static void appHspLoginByEmail(String email, String passwd, String areaCode, String mobilePhone, String verificationCode, int token_id, String appDeviceId, EventDataListener eventDataListener, LoginType loginType) {
		// A single AppHspLogin entry point serves email and phone logins. Which of email or
		// mobilePhone matters is left to the request and to loginType.
		AppHspLogin AppHspLogin = new AppHspLogin();
		AppHspLogin.setEventDataListener(eventDataListener);
		// Password handling depends on loginType. For QQ_LOGIN, passwd goes through unchanged. For
		// any other type it is replaced by MD5.encryptMD5(passwd) before the call, so callers must
		// pass the plain password, or a value already hashed would be hashed a second time.
		if (loginType == LoginType.QQ_LOGIN) {
			AppHspLogin.appHspLoginByEmail(email, passwd, areaCode, mobilePhone, verificationCode, token_id, appDeviceId, loginType);
		} else {
			// Apart from the hashed password, every argument is forwarded in parameter order.
			// token_id is an int here, although the SMS, sign-up and forget-password methods take
			// it as a String.
			AppHspLogin.appHspLoginByEmail(email, MD5.encryptMD5(passwd), areaCode, mobilePhone, verificationCode, token_id, appDeviceId, loginType);
		}
	}

	/**
	 * <p>Description: 退出</p>
	 */
	public static void appLoginOut(EventDataListener eventDataListener) {
		// Takes nothing but the listener. This method neither clears TokenIdCache or UserIdCache
		// nor stops the heartbeat; disConnectServer is the method here that releases the
		// connection.
		AppLoginOut AppLoginOut = new AppLoginOut();
		AppLoginOut.setEventDataListener(eventDataListener);
		AppLoginOut.appLoginOut();
	}

	/**
	 * Starts AppDeleteAccountCodeCmd with no arguments. deleteAccount below then sends a code
	 * string through AppDeleteAccountCmd; each uses the startRequest entry point.
	 */
	public static void getDeleteAccountCode(EventDataListener eventDataListener) {
		AppDeleteAccountCodeCmd cmd = new AppDeleteAccountCodeCmd();
		cmd.setEventDataListener(eventDataListener);
		cmd.startRequest();
	}

	/**
	 * @param code 验证码
	 */
	public static void deleteAccount(String code, EventDataListener eventDataListener) {
		// The code string is forwarded as the only argument; nothing here checks that
		// appDeleteAccountCode was called first.
		AppDeleteAccountCmd cmd = new AppDeleteAccountCmd();
		cmd.setEventDataListener(eventDataListener);
		cmd.startRequest(code);
	}

	/**
	 * 修改用户信息
	 */
	public static void appModifyUserInfo(ModifyUserInfo modifyUserInfo, EventDataListener eventDataListener) {
		// The whole ModifyUserInfo object is passed on; which of its fields are sent is decided
		// inside AppModifyUserInfo, not here.
		AppModifyUserInfo AppModifyUserInfo = new AppModifyUserInfo();
		AppModifyUserInfo.setEventDataListener(eventDataListener);
		AppModifyUserInfo.appModifyUserInfo(modifyUserInfo);
	}

	/**
	 * <p>Description: 获取用户列表 </p>
	 */
	public static void appRelationUserInfoList(EventDataListener eventDataListener) {
		// Takes no filter or paging arguments; the full relation list is requested for the current
		// session.
		AppRelationUserInfoList AppRelationUserInfoList = new AppRelationUserInfoList();
		AppRelationUserInfoList.setEventDataListener(eventDataListener);
		AppRelationUserInfoList.appRelationUserInfoList();
	}

	/**
	 * <p>Description: 获取用户列表详情</p>
	 */
	public static void appRelationUserInfo(int relationId, EventDataListener eventDataListener) {
		// relationId is an int. This method does no lookup; the id is sent as received.
		AppRelationUserInfo AppRelationUserInfo = new AppRelationUserInfo();
		AppRelationUserInfo.setEventDataListener(eventDataListener);
		AppRelationUserInfo.appRelationUserInfo(relationId);
	}

	/**
	 * <p>Description: 联系人添加返回</p>
	 */
	public static void appRecordUserRelation(List<String> contactList, EventDataListener eventDataListener) {
		// The list is forwarded as it stands; this method neither removes duplicates nor rejects
		// an empty or null list.
		AppRecordUserRelation AppRecordUserRelation = new AppRecordUserRelation();
		AppRecordUserRelation.setEventDataListener(eventDataListener);
		AppRecordUserRelation.appRecordUserRelation(contactList);
	}

	/**
	 * <p>Description: 添加用户关系返加手机号</p>
	 */
	public static void appAddUserRelation(long lockid, String phone, int areaCode, EventDataListener eventDataListener) {
		// One of three methods on the shared AppAddUserRelation type. Here the parameter order is
		// lockid, phone, areaCode.
		AppAddUserRelation AppAddUserRelation = new AppAddUserRelation();
		AppAddUserRelation.setEventDataListener(eventDataListener);
		AppAddUserRelation.appAddUserRelation(lockid, phone, areaCode);
	}

	/**
	 * <p>Description: 添加用户关系返邮箱</p>
	 */
	public static void appAddUserRelationEmail(long lockid, String email, EventDataListener eventDataListener) {
		// Email variant of the same request type; no area code is involved, so only lockid and
		// email are sent.
		AppAddUserRelation AppAddUserRelation = new AppAddUserRelation();
		AppAddUserRelation.setEventDataListener(eventDataListener);
		AppAddUserRelation.appAddUserRelationEmail(lockid, email);
	}

	/**
	 * <p>Description: 通过手机号添加APP用户  不发通知</p>
	 */
	public static void appAddAppUser(long lockid, int areaCode, String phone, String name, int appUserType, int sex, EventDataListener eventDataListener) {
		// Calls appAddUserDirect, not appAddUserRelation. Note that areaCode comes before phone in
		// this parameter list, the reverse of appAddUserRelation above, so swapped arguments still
		// compile when both are ints and Strings in the right slots but not otherwise.
		AppAddUserRelation AppAddUserRelation = new AppAddUserRelation();
		AppAddUserRelation.setEventDataListener(eventDataListener);
		AppAddUserRelation.appAddUserDirect(lockid, areaCode, phone, name, appUserType, sex);
	}

	/**
	 * <p>Description: 修改用户关系</p>
	 */
	public static void appModifyUserRelation(int userRelationId, String remark, ModifyType modifyType, EventDataListener eventDataListener) {
		// modifyType is passed next to remark; this method does not check that the remark suits
		// the chosen ModifyType.
		AppModifyUserRelation AppModifyUserRelation = new AppModifyUserRelation();
		AppModifyUserRelation.setEventDataListener(eventDataListener);
		AppModifyUserRelation.appModifyUserRelation(userRelationId, remark, modifyType);
	}

	/**
	 * <p>Description: 审核用户关系</p>
	 */
	public static void appUserRelationAudit(int userId, AuditHandle auditHandle, Long lockId, EventDataListener eventDataListener) {
		// lockId is a boxed Long, so a null reaches AppUserRelationAudit unchanged without being
		// unboxed here.
		AppUserRelationAudit AppUserRelationAudit = new AppUserRelationAudit();
		AppUserRelationAudit.setEventDataListener(eventDataListener);
		AppUserRelationAudit.appUserRelationAudit(userId, auditHandle, lockId);
	}

	/**
	 * <p>Description: 初始化向服务器添加锁</p>
	 */
	public static void appAddDoorLockInit(long doorLockId, EventDataListener eventDataListener) {
		// Only the lock id is sent; this is a server-side registration step and involves no
		// Bluetooth call in this method.
		AppAddDoorLockInit AppAddDoorLockInit = new AppAddDoorLockInit();
		AppAddDoorLockInit.setEventDataListener(eventDataListener);
		AppAddDoorLockInit.appAddDoorLockInit(doorLockId);
	}

	/**
	 * 查询全部网关列表
	 */
	public static void queryAllGatewayList(long userId, int pageSize, EventDataListener eventDataListener) {
		// queryGatewayList with three values fixed: no gateway type filter (null), no search text
		// (null) and drawFlushType 3. For example queryAllGatewayList(7, 20, l) issues
		// startRequest(7, 20, null, null, 3).
		AppGatewayListRequest gatewayListRequest = new AppGatewayListRequest();
		gatewayListRequest.setEventDataListener(eventDataListener);
		gatewayListRequest.startRequest(userId, pageSize, null, null, 3);
	}

	/**
	 * <p>Description: 获取网关列表</p>
	 */
	public static void queryGatewayList(long userId, int pageSize, List<Integer> gatewayTypeList, String serchContent, int drawFlushType, EventDataListener eventDataListener) {
		// All five request values come from the caller. A null gatewayTypeList or serchContent is
		// forwarded as null, as queryAllGatewayList does.
		AppGatewayListRequest gatewayListRequest = new AppGatewayListRequest();
		gatewayListRequest.setEventDataListener(eventDataListener);
		gatewayListRequest.startRequest(userId, pageSize, gatewayTypeList, serchContent, drawFlushType);
	}

	/**
	 * <p>Description: 修改网关相关信息</p>
	 */
	public static void appModifyGateway(long doorLockId, String remark, ModifyType modifyType, EventDataListener eventDataListener) {
		// The first parameter is named doorLockId but is what appModifyGateway receives as its id;
		// remark and the ModifyType enum follow it unchanged.
		AppModifyGateway AppModifyGateway = new AppModifyGateway();
		AppModifyGateway.setEventDataListener(eventDataListener);
		AppModifyGateway.appModifyGateway(doorLockId, remark, modifyType);
	}

	/**
	 * 修改网关反锁报警设置
	 *
	 * @param gatewayId 网关ID
	 * @param isAlert   是否反锁报警
	 * @param modifyType
	 */
	public static void appModifyGatewayRingCode(long gatewayId,int isAlert,int modifyType, EventDataListener eventDataListener) {
		// isAlert and modifyType are plain ints here, unlike the ModifyType enum used by
		// appModifyGateway above, though both calls go to the same AppModifyGateway type.
		AppModifyGateway appModifyGateway = new AppModifyGateway();
		appModifyGateway.setEventDataListener(eventDataListener);
		appModifyGateway.appModifyGatewayRingCode(gatewayId, isAlert, modifyType);
	}


	/**
	 * <p>Description: 网关转让</p>
	 */
	public static void appGatewayChange(long doorLockId, int userId, int lockId, String appUserName, String mobilePhone, int areaCode, EventDataListener eventDataListener) {
		// Mixes a long doorLockId with int userId and lockId; values above the int range cannot be
		// passed for the latter two.
		AppGatewayChange AppGatewayChange = new AppGatewayChange();
		AppGatewayChange.setEventDataListener(eventDataListener);
		AppGatewayChange.appGatewayChange(doorLockId, userId, lockId, appUserName, mobilePhone, areaCode);
	}

	/**
	 * <p>Description: 网关释放</p>
	 */
	public static void appGatewayChangeEmpty(long gatewayId, EventDataListener eventDataListener) {
		// Shares AppGatewayChange with the transfer method above, but sends only the gateway id,
		// with no target user.
		AppGatewayChange AppGatewayChange = new AppGatewayChange();
		AppGatewayChange.setEventDataListener(eventDataListener);
		AppGatewayChange.appGatewayChangeEmpty(gatewayId);
	}

	/**
	 * <p>Description: 获取锁或网关列表</p>
	 */
	public static void appDoorLockInfoList(Long userId, LockType lockType, EventDataListener eventDataListener) {
		// userId is a boxed Long, so null is accepted and forwarded; lockType selects locks or
		// gateways inside the request.
		AppDoorLockInfoList AppDoorLockInfoList = new AppDoorLockInfoList();
		AppDoorLockInfoList.setEventDataListener(eventDataListener);
		AppDoorLockInfoList.appDoorLockInfoList(userId, lockType);
	}

	/**
	 * <p>Description: 获取锁或网关列表</p>
	 */
	public static void queryLockList(long userId, int pageSize, Long lockGroupId, Integer lockStatus, EventDataListener eventDataListener) {
		// lockGroupId and lockStatus are boxed and may be null, which the request receives
		// unchanged; userId and pageSize are primitives and cannot be.
		AppDoorLockInfoListRequest request = new AppDoorLockInfoListRequest();
		request.setEventDataListener(eventDataListener);
		request.startRequest(userId, pageSize, lockGroupId, lockStatus);
	}

	/**
	 * <p>Description: 修改锁相关信息</p>
	 */
	public static void appModifyDoorLockInfo(long doorLockId, ModifyType modifyType, ModifyDoorLockInfo modifyDoorLockInfo, EventDataListener eventDataListener) {
		// modifyType and the ModifyDoorLockInfo object are forwarded together; matching them is
		// left to AppModifyDoorLockInfo.
		AppModifyDoorLockInfo AppModifyDoorLockInfo = new AppModifyDoorLockInfo();
		AppModifyDoorLockInfo.setEventDataListener(eventDataListener);
		AppModifyDoorLockInfo.appModifyDoorLockInfo(doorLockId, modifyType, modifyDoorLockInfo);
	}

	/**
	 * <p>Description: 获取锁日志</p>
	 */
	public static void appDoorLockLog(long doorLockId, int page, int pageSize, int resultFlag, EventDataListener eventDataListener) {
		// page, pageSize and resultFlag are forwarded as given; no range check such as page >= 0
		// is made here.
		AppDoorLockLog AppDoorLockLog = new AppDoorLockLog();
		AppDoorLockLog.setEventDataListener(eventDataListener);
		AppDoorLockLog.appDoorLockLog(doorLockId, page, pageSize, resultFlag);
	}

	/**
	 * <p>Description: 同步锁信息</p>
	 */
	public static void appSynDoorLockInfo(long doorLockId, EventDataListener eventDataListener) {
		// Sends only the lock id. The listener alone receives the synchronized data.
		AppSynDoorLockInfo AppSynDoorLockInfo = new AppSynDoorLockInfo();
		AppSynDoorLockInfo.setEventDataListener(eventDataListener);
		AppSynDoorLockInfo.appSynDoorLockInfo(doorLockId);
	}

	/**
	 *<p>Description: 获取锁认证信息</p>
	 * @param lockId
	 * @param eventDataListener
	 */
	public static void getApartmentLockAuthInfo(long lockId,EventDataListener eventDataListener){
		// Uses the startRequest entry point like the other Cmd and Request types, taking only the
		// lock id.
		AppLockAuthInfoCmd cmd = new AppLockAuthInfoCmd();
		cmd.setEventDataListener(eventDataListener);
		cmd.startRequest(lockId);
	}

	/**
	 * <p>Description: 转让申请</p>
	 */
	public static void appAddDoorLockUserRela(String doorLockRootkey, String doorLockId, EventDataListener eventDataListener) {
		// doorLockId is a String here, although most other lock methods take it as a long; the
		// root key comes first in this call.
		AppAddDoorLockUserRela AppAddDoorLockUserRela = new AppAddDoorLockUserRela();
		AppAddDoorLockUserRela.setEventDataListener(eventDataListener);
		AppAddDoorLockUserRela.appAddDoorLockUserRela(doorLockRootkey, doorLockId);
	}

	/**
	 * <p>Description: 锁转让审核</p>
	 */
	public static void appAuditDoorLockUserRela(int dooruserId, long doorLockId, int dooluserId, AuditHandle auditHandle, Long dooluserNew, String dooruserName, EventDataListener eventDataListener) {
		// Argument order is dooruserId, doorLockId, dooluserId, auditHandle, dooluserNew,
		// dooruserName. dooluserNew is a boxed Long and may be null.
		AppAuditDoorLockUserRela AppAuditDoorLockUserRela = new AppAuditDoorLockUserRela();
		AppAuditDoorLockUserRela.setEventDataListener(eventDataListener);
		AppAuditDoorLockUserRela.appAuditDoorLockUserRela(dooruserId, doorLockId, dooluserId, auditHandle, dooluserNew, dooruserName);
	}

	/**
	 * <p>Description: 门锁操作</p>
	 */
	public static void appOpenDoorLock(long doorLockId, String doorLockRootkey, EventDataListener eventDataListener) {
		// Convenience overload that fixes isUpDate to true and delegates, so both overloads end in
		// the same AppOpenDoorLock call.
		appOpenDoorLock(true, doorLockId, doorLockRootkey, eventDataListener);
	}

	/**
	 * <p>Description: 门锁操作</p>
	 */
	public static void appOpenDoorLock(boolean isUpDate, long doorLockId, String doorLockRootkey, EventDataListener eventDataListener) {
		// isUpDate comes first and is forwarded unchanged; calling with false is the only way to
		// send the other value.
		AppOpenDoorLock AppOpenDoorLock = new AppOpenDoorLock();
		AppOpenDoorLock.setEventDataListener(eventDataListener);
		AppOpenDoorLock.appOpenDoorLock(isUpDate, doorLockId, doorLockRootkey);
	}

	/**
	 * <p>Description: 校验最上层秘钥</p>
	 */
	public static void appCheckDoorLockRootKey(long doorLockId, String doorLockRootkey, EventDataListener eventDataListener) {
		// The lock id and the key are sent to the server; nothing is compared locally.
		AppCheckDoorLockRootKey AppCheckDoorLockRootKey = new AppCheckDoorLockRootKey();
		AppCheckDoorLockRootKey.setEventDataListener(eventDataListener);
		AppCheckDoorLockRootKey.appCheckDoorLockRootKey(doorLockId, doorLockRootkey);
	}

	/**
	 * <p>Description: 添加密码</p>
	 */
	public static void appSetDoorLockTempPassword(long doorLockId, String doorLockRootkey, String appdoorContentPwd, int pwdType, long opreaterId, EventDataListener eventDataListener) {
		// One of four methods on AppSetDoorLockContentKey. Here the root key precedes the password
		// and the operator id is a long; the next methods use other orders.
		AppSetDoorLockContentKey AppSetDoorLockContentKey = new AppSetDoorLockContentKey();
		AppSetDoorLockContentKey.setEventDataListener(eventDataListener);
		AppSetDoorLockContentKey.appSetDoorLockTempPassword(doorLockId, doorLockRootkey, appdoorContentPwd, pwdType, opreaterId);
	}

	/**
	 * <p>Description: 添加密码</p>
	 */
	public static void appSetDoorLockAddPassword(long doorLockId, int operaterId, String appdoorContentPwd, String doorLockRootkey, EventDataListener eventDataListener) {
		// Argument order here is lock id, int operaterId, password, root key, unlike
		// appSetDoorLockTempPassword above, so mixing up the two can swap key and password strings
		// without a compile error.
		AppSetDoorLockContentKey AppSetDoorLockContentKey = new AppSetDoorLockContentKey();
		AppSetDoorLockContentKey.setEventDataListener(eventDataListener);
		AppSetDoorLockContentKey.appSetDoorLockAddPassword(doorLockId, operaterId, appdoorContentPwd, doorLockRootkey);
	}

	/**
	 * <p>Description: 修改密码</p>
	 */
	public static void appSetDoorLockModifyPassword(long doorLockId, String doorLockRootkey, String newappdoorContentPwd, String doorLockContentPwdOld, int operaterId, EventDataListener eventDataListener) {
		// The new password comes before the old one in both the parameter list and the forwarded
		// call.
		AppSetDoorLockContentKey AppSetDoorLockContentKey = new AppSetDoorLockContentKey();
		AppSetDoorLockContentKey.setEventDataListener(eventDataListener);
		AppSetDoorLockContentKey.appSetDoorLockModifyPassword(doorLockId, doorLockRootkey, newappdoorContentPwd, doorLockContentPwdOld, operaterId);
	}

	/**
	 * <p>Description: 修改密码授权状态</p>
	 */
	public static void appSetDoorLockKeyEnable(long doorLockId, int operaterId, String appdoorContentPwd, int keyId, HandleKeyType handleKeyType, EventDataListener eventDataListener) {
		// handleKeyType chooses the change to the key's authorization; keyId identifies the key
		// and is an int.
		AppSetDoorLockContentKey AppSetDoorLockContentKey = new AppSetDoorLockContentKey();
		AppSetDoorLockContentKey.setEventDataListener(eventDataListener);
		AppSetDoorLockContentKey.appSetDoorLockKeyEnable(doorLockId, operaterId, appdoorContentPwd, keyId, handleKeyType);
	}

	/**
	 * <p>Description: 修改密码所属用户</p>
	 */
	public static void appModifyDoorLockKeyUser(long doorLockKeyId, Integer appUserId, EventDataListener eventDataListener) {
		// appUserId is a boxed Integer and may be null; it is forwarded unchanged together with
		// the key id.
		AppModifyDoorLockKey AppModifyDoorLockKey = new AppModifyDoorLockKey();
		AppModifyDoorLockKey.setEventDataListener(eventDataListener);
		AppModifyDoorLockKey.appModifyDoorLockKeyUser(doorLockKeyId, appUserId);
	}

	/**
	 * <p>Description: 修改密码备注</p>
	 */
	public static void appModifyDoorLockKey(long doorLockKeyId, String remark, EventDataListener eventDataListener) {
		// Overload chosen by the second argument's type: a String goes to the remark update, an
		// int to the type update below. For example appModifyDoorLockKey(5L, "door", l) changes
		// the remark, while appModifyDoorLockKey(5L, 2, l) changes the type.
		AppModifyDoorLockKey AppModifyDoorLockKey = new AppModifyDoorLockKey();
		AppModifyDoorLockKey.setEventDataListener(eventDataListener);
		AppModifyDoorLockKey.appModifyDoorLockKey(doorLockKeyId, remark);
	}

	/**
	 * <p>Description: 修改密码类型</p>
	 *
	 * @param doorLockKeyType 密码类型
	 */
	public static void appModifyDoorLockKey(long doorLockKeyId, int doorLockKeyType, EventDataListener eventDataListener) {
		// Int overload of appModifyDoorLockKey; it calls the int overload of
		// AppModifyDoorLockKey.appModifyDoorLockKey.
		AppModifyDoorLockKey AppModifyDoorLockKey = new AppModifyDoorLockKey();
		AppModifyDoorLockKey.setEventDataListener(eventDataListener);
		AppModifyDoorLockKey.appModifyDoorLockKey(doorLockKeyId, doorLockKeyType);
	}

	/**
	 * <p>Description: 修改密码照片</p>
	 */
	public static void appModifyDoorLockKeyPic(long doorLockKeyId, String doorLockKeyPic, EventDataListener eventDataListener) {
		// Separate method name rather than a third overload, since a picture reference is also a
		// String and would clash with the remark overload.
		AppModifyDoorLockKey AppModifyDoorLockKey = new AppModifyDoorLockKey();
		AppModifyDoorLockKey.setEventDataListener(eventDataListener);
		AppModifyDoorLockKey.appModifyDoorLockKeyPic(doorLockKeyId, doorLockKeyPic);
	}

	/**
	 * <p>Description: 获取锁授权记录列表</p>
	 */
	public static void appDoorLockKeyList(long doorLockId, EventDataListener eventDataListener) {
		// Sends only the lock id; no paging parameters are offered for this list.
		AppDoorLockKeyList AppDoorLockKeyList = new AppDoorLockKeyList();
		AppDoorLockKeyList.setEventDataListener(eventDataListener);
		AppDoorLockKeyList.appDoorLockKeyList(doorLockId);
	}

	/**
	 * <p>Description: 用户反饋</p>
	 *
	 * @param feedbackType
	 * @param feedbackContent
	 * @param feedbackContact
	 */
	public static void appUserFeedback(String feedbackType, String feedbackContent, String feedbackContact, EventDataListener eventDataListener) {
		// All three feedback fields are Strings forwarded in type, content, contact order.
		AppUserFeedback AppUserFeedback = new AppUserFeedback();
		AppUserFeedback.setEventDataListener(eventDataListener);
		AppUserFeedback.appUserFeedback(feedbackType, feedbackContent, feedbackContact);
	}

	/**
	 * <p>Description: 用户版本信息</p>
	 *
	 * @param serviceType
	 * @param deviceType
	 */
	public static void appUserPush(int serviceType, int deviceType, EventDataListener eventDataListener) {
		// serviceType and deviceType are ints forwarded unchanged.
		AppUserPush AppUserPush = new AppUserPush();
		AppUserPush.setEventDataListener(eventDataListener);
		AppUserPush.appUserPush(serviceType, deviceType);
	}

	/**
	 * <p>Description: 获取锁版本信息</p>
	 */
	public static void appDoorLockVersionUpdate(long doorLockId, int versionUpdateType, int usingVersion, Long newVersion, EventDataListener eventDataListener) {
		// usingVersion is an int and newVersion a boxed Long that may be null.
		AppDoorLockVersionUpdate AppDoorLockVersionUpdate = new AppDoorLockVersionUpdate();
		AppDoorLockVersionUpdate.setEventDataListener(eventDataListener);
		AppDoorLockVersionUpdate.appDoorLockVersionUpdate(doorLockId, versionUpdateType, usingVersion, newVersion);
	}

	/**
	 * <p>Description: 设置服务器时间</p>
	 */
	public static void appSetClientTime(Long appUserId, Long mid, String time, EventDataListener eventDataListener) {
		// appUserId and mid are boxed and may be null; time is a String, and this method does not
		// parse or format it.
		AppSetClientTime AppSetClientTime = new AppSetClientTime();
		AppSetClientTime.setEventDataListener(eventDataListener);
		AppSetClientTime.appSetClientTime(appUserId, mid, time);
	}

	/**
	 * <p>Description: 解除警报</p>
	 */
	public static void appReleaseAlarm(long appUserId, int operaterType, EventDataListener eventDataListener) {
		// operaterType is an int forwarded with the user id.
		AppReleaseAlarm AppReleaseAlarm = new AppReleaseAlarm();
		AppReleaseAlarm.setEventDataListener(eventDataListener);
		AppReleaseAlarm.appReleaseAlarm(appUserId, operaterType);
	}

	/**
	 * <p>Description: 网关清除数据</p>
	 */
	public static void appGatewayOut(long gatewayId, EventDataListener eventDataListener) {
		// The gateway id is the only input.
		AppGatewayOut AppGatewayOut = new AppGatewayOut();
		AppGatewayOut.setEventDataListener(eventDataListener);
		AppGatewayOut.appGatewayOut(gatewayId);
	}

	/**
	 * <p>Description: 上传 我方服务器获取个推 CID</p>
	 */
	public static void appUpdateChannelId(String channelId, EventDataListener eventDataListener) {
		// The channel id string is forwarded as received and not checked for null or emptiness.
		AppUpdateChannelId AppUpdateChannelId = new AppUpdateChannelId();
		AppUpdateChannelId.setEventDataListener(eventDataListener);
		AppUpdateChannelId.appUpdateChannelId(channelId);
	}

	/**
	 * <p>Description: 获取上传文件令牌</p>
	 */
	public static void commonUploadToken(EventDataListener eventDataListener) {
		// No arguments. The token arrives only through the listener.
		CommonUploadToken CommonUploadToken = new CommonUploadToken();
		CommonUploadToken.setEventDataListener(eventDataListener);
		CommonUploadToken.commonUploadToken();
	}
	/**
	 * <p>Description: 获取锁管理员列表</p>
	 */
	public static void appLockMemberList(long doorLockId, EventDataListener eventDataListener){
		// The lock id is the only argument.
		AppLockMemberList AppLockMemberList = new AppLockMemberList();
		AppLockMemberList.setEventDataListener(eventDataListener);
		AppLockMemberList.appLockMemberList(doorLockId);
	}

	/**
	 * <p>Description: 执行删除锁用户</p>
	 */
	public static void appDellDoorLockUser(int userId, long doorLockId, EventDataListener eventDataListener){
		// userId is an int while doorLockId is a long; the order is user first, then lock.
		AppDellDoorLockUser AppDellDoorLockUser = new AppDellDoorLockUser();
		AppDellDoorLockUser.setEventDataListener(eventDataListener);
		AppDellDoorLockUser.appDellDoorLockUser(userId, doorLockId);
	}

	/**
	 * <p>Description: 获取apptoken</p>
	 */
	public static void appCameraToken(EventDataListener eventDataListener){
		// Takes no arguments; the token is delivered to the listener.
		AppCameraToken AppCameraToken = new AppCameraToken();
		AppCameraToken.setEventDataListener(eventDataListener);
		AppCameraToken.appCameraToken();
	}

	/**
	 * <p>Description: 加入卫士服务器</p>
	 *
	 */
	public static void appCameraJoinUp(String camera, String name, String cid, String mac, String mai, String dns, String deviceId, EventDataListener eventDataListener){
		// Full overload: all seven camera values, including dns and deviceId, are forwarded.
		AppCamerajoinUp AppCamerajoinUp = new AppCamerajoinUp();
		AppCamerajoinUp.setEventDataListener(eventDataListener);
		AppCamerajoinUp.appCameraJoinUp(camera, name, cid, mac, mai, dns, deviceId);
	}
	/**
	 * <p>Description: 加入卫士服务器</p>
	 */
	public static void appCameraJoinUp(String camera, String name, String cid, String mac, String mai, EventDataListener eventDataListener){
		// Short overload that forwards null for dns and deviceId, so it matches the seven-argument
		// form called with those two left out.
		AppCamerajoinUp AppCamerajoinUp = new AppCamerajoinUp();
		AppCamerajoinUp.setEventDataListener(eventDataListener);
		AppCamerajoinUp.appCameraJoinUp(camera, name, cid, mac, mai, null, null);
	}

	/**
	 * <p>Description: 修改摄像头名称</p>
	 */
	public static void appCameraNameModify(String camera, String name, EventDataListener eventDataListener){
		// The camera string identifies the device; name replaces its name as given.
		AppCameraNameModify AppCameraNameModify = new AppCameraNameModify();
		AppCameraNameModify.setEventDataListener(eventDataListener);
		AppCameraNameModify.appCameraNameModify(camera, name);
	}

	/**
	 * <p>Description: 获取摄像头信息</p>
	 */
	public static void appCameraInfo(String camera, EventDataListener eventDataListener){
		// Only the camera identifier is sent.
		AppCameraInfo AppCameraInfo = new AppCameraInfo();
		AppCameraInfo.setEventDataListener(eventDataListener);
		AppCameraInfo.appCameraInfo(camera);
	}

	/**
	 * <p>Description: 修改owner</p>
	 */
	public static void appCameraOwnerModify(String camera, int userId, int userNew, int isOpen, String alias, String mobilePhone, int areaCode, int openId, EventDataListener eventDataListener){
		// Eight values are forwarded in parameter order. userId, userNew, isOpen, areaCode and
		// openId are all ints, so swapped positions would not be caught by the compiler.
		AppCameraOwnerModify AppCameraOwnerModify = new AppCameraOwnerModify();
		AppCameraOwnerModify.setEventDataListener(eventDataListener);
		AppCameraOwnerModify.appCameraOwnerModify(camera, userId, userNew, isOpen, alias, mobilePhone, areaCode, openId);
	}

	/**
	 * <p>Description: 获取摄像头列表</p>
	 */
	public static void queryCameraList(long userId, int pageSize, EventDataListener eventDataListener){
		// The third startRequest argument is fixed to null; callers can set only userId and
		// pageSize.
		AppCameraListRequest appCameraListRequest = new AppCameraListRequest();
		appCameraListRequest.setEventDataListener(eventDataListener);
		appCameraListRequest.startRequest(userId, pageSize, null);
	}

	/**
	 * <p>Description: 绑定摄像枪和门锁</p>
	 */
	public static void appCameraLockRela(String camera, String clockId, RelatedType isRelated, Integer userId, EventDataListener eventDataListener){
		// isRelated is a RelatedType enum and userId a boxed Integer that may be null; clockId is
		// a String.
		AppCameraLockRela AppCameraLockRela = new AppCameraLockRela();
		AppCameraLockRela.setEventDataListener(eventDataListener);
		AppCameraLockRela.appCameraLockRela(camera, clockId, isRelated, userId);
	}

	/**
	 * <p>Description: 分享摄像头</p>
	 */
	public static void appCameraShare(String camera, int isOpen, EventDataListener eventDataListener){
		// isOpen is an int flag forwarded as given.
		AppCameraShare AppCameraShare = new AppCameraShare();
		AppCameraShare.setEventDataListener(eventDataListener);
		AppCameraShare.appCameraShare(camera, isOpen);
	}

	/**
	 * <p>Description: 取消分享</p>
	 */
	public static void appCameraNoFollow(String camera, List<Integer> userIds, EventDataListener eventDataListener){
		// userIds is forwarded as it stands, with no removal of duplicates or empty-list check
		// here.
		AppCameraNoFollow AppCameraNoFollow = new AppCameraNoFollow();
		AppCameraNoFollow.setEventDataListener(eventDataListener);
		AppCameraNoFollow.appCameraNoFollow(camera, userIds);
	}

	/**
	 * <p>Description: 删除摄像头</p>
	 */
	public static void appCameraDel(String camera, EventDataListener eventDataListener){
		// Only the camera identifier is sent.
		AppCameraDel AppCameraDel = new AppCameraDel();
		AppCameraDel.setEventDataListener(eventDataListener);
		AppCameraDel.appCameraDel(camera);
	}

	/**
	 * <p>Description: 获取摄像头分享列表</p>
	 */
	public static void appCameraUserList(String camera, EventDataListener eventDataListener){
		// Only the camera identifier is sent; paging is not offered.
		AppCameraUserList AppCameraUserList = new AppCameraUserList();
		AppCameraUserList.setEventDataListener(eventDataListener);
		AppCameraUserList.appCameraUserList(camera);
	}

	/**
	 * <p>Description: 锁铃声记录</p>
	 */
	public static void appBellRingList(int userId, long doorLockId, EventDataListener eventDataListener){
		// userId is an int and doorLockId a long, in that order.
		AppBellRingList AppBellRingList = new AppBellRingList();
		AppBellRingList.setEventDataListener(eventDataListener);
		AppBellRingList.appBellRingList(userId, doorLockId);
	}

	/**
	 * <p>Description: 远程恢复锁出厂设置</p>
	 */
	public static void appDoorLockTest(long doorLockId, String doorLockRootkey, EventDataListener eventDataListener){
		// The root key is sent with the lock id; nothing is checked locally before the request.
		AppDoorLockTest AppDoorLockTest = new AppDoorLockTest();
		AppDoorLockTest.setEventDataListener(eventDataListener);
		AppDoorLockTest.appDoorLockTest(doorLockId, doorLockRootkey);
	}

	/**
	 * <p>Description: 查锁信息</p>
	 */
	public static IAppLockGetState appLockGetState(long doorLockId, EventDataListener eventDataListener){
		// The new request is held through the IAppLockGetState type and returned, so the caller
		// keeps a reference to the same object that carries the listener.
		IAppLockGetState AppLockGetState = new AppLockGetState();
		AppLockGetState.setEventDataListener(eventDataListener);
		AppLockGetState.appLockGetState(doorLockId);
		// The request has already been issued when the caller receives this object.
		return AppLockGetState;
	}

	/**
	 * <p>Description: 检查锁更新</p>
	 */
	public static void appDoorLockLatestVersion(int requestType, Long doorLockId, Long currentVersion, EventDataListener eventDataListener){
		// doorLockId and currentVersion are boxed Longs and may be null; requestType is an int.
		AppDoorLockLatestVersion appDoorLockLatestVersion = new AppDoorLockLatestVersion();
		appDoorLockLatestVersion.setEventDataListener(eventDataListener);
		appDoorLockLatestVersion.appDoorLockLatestVersion(requestType, doorLockId, currentVersion);
	}

	/**
	 * <p>Description: 获取锁最上层秘钥</p>
	 */
	public static void appGetDoorLockAdminInfo(String mid, EventDataListener eventDataListener){
		// mid is a String here and is the only value sent besides the listener.
		AppGetDoorLockAdminInfo AppGetDoorLockAdminInfo = new AppGetDoorLockAdminInfo();
		AppGetDoorLockAdminInfo.setEventDataListener(eventDataListener);
		AppGetDoorLockAdminInfo.appGetDoorLockAdminInfo(mid);
	}

	/**
	 * <p>Description: 上传锁操作日志</p>
	 */
	public static void appUpdateDoorLockLog(ReportDoorLockLogDevice reportDoorLockLogDevice, EventDataListener eventDataListener){
		// The ReportDoorLockLogDevice object is passed whole; which of its fields are sent is
		// decided inside AppUpdateDoorLockLog.
		AppUpdateDoorLockLog AppUpdateDoorLockLog= new AppUpdateDoorLockLog();
		AppUpdateDoorLockLog.setEventDataListener(eventDataListener);
		AppUpdateDoorLockLog.appUpdateDoorLockLog(reportDoorLockLogDevice);
	}

	/**
	 * <p>Description: 锁权限操作</p>
	 */
	public static void appLockActionAuthorization(long doorLockId, int operaterType, int operaterState, ModifiedDeviceAction modifiedDeviceAction, EventDataListener eventDataListener){
		// operaterType and operaterState are ints; modifiedDeviceAction carries the rest and is
		// forwarded unchanged.
		AppLockActionAuthorization AppLockActionAuthorization = new  AppLockActionAuthorization();
		AppLockActionAuthorization.setEventDataListener(eventDataListener);
		AppLockActionAuthorization.appLockActionAuthorization(doorLockId, operaterType, operaterState, modifiedDeviceAction);
	}

	/**
	 * <p>Description: 推送锁信息</p>
	 */
	@Deprecated
	public static void appUpdateLockAuthCode(long doorLockId, DoorLockAuthCode doorLockAuthCode, EventDataListener eventDataListener){
		// Marked @Deprecated, so compilers warn callers, but the body still issues the request
		// like the other methods.
		AppUpdateLockAuthCode AppUpdateLockAuthCode = new  AppUpdateLockAuthCode();
		AppUpdateLockAuthCode.setEventDataListener(eventDataListener);
		AppUpdateLockAuthCode.appUpdateLockAuthCode(doorLockId, doorLockAuthCode);
	}

	/**
	 * <p>Description: 同步状态添加临时密码</p>
	 */
	public static void appBluetoothDoorLockTemporaryPassword(String appdoorContentPwd, String doorLockRootkey, int operaterId, int userId, String doorContentName
			, EventDataListener eventDataListener){
		// The password and root key come first, then int operaterId and userId, then the name.
		AppBluetoothDoorLockTemporaryPassword AppBluetoothDoorLockTemporaryPassword = new  AppBluetoothDoorLockTemporaryPassword();
		AppBluetoothDoorLockTemporaryPassword.setEventDataListener(eventDataListener);
		AppBluetoothDoorLockTemporaryPassword.appBluetoothDoorLockTemporaryPassword(appdoorContentPwd, doorLockRootkey, operaterId, userId, doorContentName);
	}

	/**
	 * <p>Description: 删除临时密码</p>
	 */
	public static void appBluetoothDoorLockTemporaryPasswordDel(String appdoorContentPwd, EventDataListener eventDataListener){
		// A single password string identifies what is deleted.
		AppBluetoothDoorLockTemporaryPasswordDel AppBluetoothDoorLockTemporaryPasswordDel = new  AppBluetoothDoorLockTemporaryPasswordDel();
		AppBluetoothDoorLockTemporaryPasswordDel.setEventDataListener(eventDataListener);
		AppBluetoothDoorLockTemporaryPasswordDel.appBluetoothDoorLockTemporaryPasswordDel(appdoorContentPwd);
	}

	/**
	 * <p>Description: 临时密码列表</p>
	 */
	public static void appBluetoothDoorLockTemporaryPasswordList(String appdoorContentPwd, EventDataListener eventDataListener){
		// Takes the same single string as the delete method and returns the list through the
		// listener.
		AppBluetoothDoorLockTemporaryPasswordList AppBluetoothDoorLockTemporaryPasswordList = new  AppBluetoothDoorLockTemporaryPasswordList();
		AppBluetoothDoorLockTemporaryPasswordList.setEventDataListener(eventDataListener);
		AppBluetoothDoorLockTemporaryPasswordList.appBluetoothDoorLockTemporaryPasswordList(appdoorContentPwd);
	}

	/**
	 * <p>Description: 修改临时密码</p>
	 */
	public static void appBluetoothDoorLockTemporaryPasswordModify(String appdoorContentPwd, String doorLockContentPwd, EventDataListener eventDataListener){
		// The first string is forwarded before the second in the same order as the parameters.
		AppBluetoothDoorLockTemporaryPasswordModify AppBluetoothDoorLockTemporaryPasswordModify = new  AppBluetoothDoorLockTemporaryPasswordModify();
		AppBluetoothDoorLockTemporaryPasswordModify.setEventDataListener(eventDataListener);
		AppBluetoothDoorLockTemporaryPasswordModify.appBluetoothDoorLockTemporaryPasswordModify(appdoorContentPwd, doorLockContentPwd);
	}

	/**
	 * <p>Description: 小程序创建临时钥匙</p>
	 */
	public static void appMiniProgramTempKey(long doorLockId, long tempUserId, int tempKeyValidNum, String tempKeyTime, String doorLockTempKeyName, String token, EventDataListener eventDataListener){
		// doorLockId and tempUserId are longs here, while the other mini program methods take mid
		// and tempUserId as Strings.
		AppMiniProgramTempKey AppMiniProgramTempKey = new  AppMiniProgramTempKey();
		AppMiniProgramTempKey.setEventDataListener(eventDataListener);
		AppMiniProgramTempKey.appMiniProgramTempKey(doorLockId, tempUserId, tempKeyValidNum, tempKeyTime, doorLockTempKeyName, token);
	}

	/**
	 * <p>Description: 小程序临时钥匙列表</p>
	 */
	public static void appMiniProgramTempKeyList(String mid, String tempUserId, EventDataListener eventDataListener){
		// Both ids are Strings here, unlike the long values used when creating the key.
		AppMiniProgramTempKeyList AppMiniProgramTempKeyList = new  AppMiniProgramTempKeyList();
		AppMiniProgramTempKeyList.setEventDataListener(eventDataListener);
		AppMiniProgramTempKeyList.appMiniProgramTempKeyList(mid, tempUserId);
	}

	/**
	 * <p>Description: 修改钥匙名字</p>
	 */
	public static void appMiniProgramModifyKeyName(String mid, String keyName, EventDataListener eventDataListener){
		// mid and the new name are forwarded unchanged.
		AppMiniProgramModifyKeyName AppMiniProgramModifyKeyName = new  AppMiniProgramModifyKeyName();
		AppMiniProgramModifyKeyName.setEventDataListener(eventDataListener);
		AppMiniProgramModifyKeyName.appMiniProgramModifyKeyName(mid, keyName);
	}

	/**
	 * <p>Description: 删除临时钥匙</p>
	 */
	public static void appMiniProgramTempKeyDel(String mid, EventDataListener eventDataListener){
		// mid is the only value sent.
		AppMiniProgramTempKeyDel AppMiniProgramTempKeyDel = new  AppMiniProgramTempKeyDel();
		AppMiniProgramTempKeyDel.setEventDataListener(eventDataListener);
		AppMiniProgramTempKeyDel.appMiniProgramTempKeyDel(mid);
	}

	/**
	 * <p>Description: 蓝牙型号信息更新</p>
	 */
	public static void appBlueboothModelInfoUpdate(BlueboothModelInfoUpdateParam blueboothModelInfoUpdate, EventDataListener eventDataListener){
		// The whole parameter object is passed on; its fields are read inside the request type.
		AppBlueboothModelInfoUpdate AppBlueboothModelInfoUpdate = new  AppBlueboothModelInfoUpdate();
		AppBlueboothModelInfoUpdate.setEventDataListener(eventDataListener);
		AppBlueboothModelInfoUpdate.appBlueboothModelInfoUpdate(blueboothModelInfoUpdate);
	}

	/**
	 * <p>Description: 获取资源</p>
	 */
	public static void appGetResource(int requestType, String currentVersion, EventDataListener eventDataListener){
		// currentVersion is a String here, unlike the Long versions in the lock update methods.
		AppGetResource AppGetResource = new  AppGetResource();
		AppGetResource.setEventDataListener(eventDataListener);
		AppGetResource.appGetResource(requestType, currentVersion);
	}

	/**
	 * <p>Description: 获取蓝牙型号信息</p>
	 */
	public static void appGetBlueboothModelInfo(String modelId, int requestType, EventDataListener eventDataListener){
		// modelId is a String and requestType an int, in that order.
		AppGetBlueboothModelInfo AppGetBlueboothModelInfo = new  AppGetBlueboothModelInfo();
		AppGetBlueboothModelInfo.setEventDataListener(eventDataListener);
		AppGetBlueboothModelInfo.appGetBlueboothModelInfo(modelId, requestType);
	}

	/**
	 * <p>Description: 获取绑定码</p>
	 */
	public static void appGetBindCode(EventDataListener eventDataListener){
		// Takes no arguments.
		AppGetBindCode AppGetBindCode = new  AppGetBindCode();
		AppGetBindCode.setEventDataListener(eventDataListener);
		AppGetBindCode.appGetBindCode();
	}

	/**
	 * <p>Description: 取消绑定</p>
	 */
	public static void appCancelNBBind(String nbDeviceId, EventDataListener eventDataListener){
		// The NB device id string is the only value sent.
		AppCancelNBBind AppCancelNBBind = new  AppCancelNBBind();
		AppCancelNBBind.setEventDataListener(eventDataListener);
		AppCancelNBBind.appCancelNBBind(nbDeviceId);
	}

	/**
	 * <p>Description: 促销信息</p>
	 */
	public static void promotionCenterList(EventDataListener eventDataListener){
		// Takes no arguments; results arrive through the listener.
		PromotionCenterList PromotionCenterList = new  PromotionCenterList();
		PromotionCenterList.setEventDataListener(eventDataListener);
		PromotionCenterList.promotionCenterList();
	}

	/**
	 * <p>Description: 免密开门</p>
	 */
	public static void openDoorLockWithOutCode(long doorLockId, EventDataListener eventDataListener){
		// Only the lock id is sent; no root key or password is passed, unlike appOpenDoorLock.
		OpenDoorLockWithOutCode OpenDoorLockWithOutCode = new  OpenDoorLockWithOutCode();
		OpenDoorLockWithOutCode.setEventDataListener(eventDataListener);
		OpenDoorLockWithOutCode.openDoorLockWithOutCode(doorLockId);
	}

	/**
	 * <p>Description: 第三方授权</p>
	 */
	public static void appThirdPartyAuth(Integer authType, Integer authUserId, Integer operaterType, EventDataListener eventDataListener){
		// All three values are boxed Integers and may be null.
		AppThirdPartyAuth AppThirdPartyAuth = new  AppThirdPartyAuth();
		AppThirdPartyAuth.setEventDataListener(eventDataListener);
		AppThirdPartyAuth.appThirdPartyAuth(authType, authUserId, operaterType);
	}

	/**
	 * <p>Description: 获取第三方授权列表</p>
	 */
	public static void appThirdPartyAuthList(EventDataListener eventDataListener){
		// Takes no arguments.
		AppThirdPartyAuthList AppThirdPartyAuthList = new  AppThirdPartyAuthList();
		AppThirdPartyAuthList.setEventDataListener(eventDataListener);
		AppThirdPartyAuthList.appThirdPartyAuthList();
	}

	/**
	 * <p>Description: 蓝牙设备连接记录</p>
	 */
	public static void appConnectBluetoothDevice(String dmac, Integer optType, Integer optRole, EventDataListener eventDataListener){
		// optType and optRole are boxed Integers and may be null; dmac is forwarded as received.
		AppConnectBluetoothDevice AppConnectBluetoothDevice = new  AppConnectBluetoothDevice();
		AppConnectBluetoothDevice.setEventDataListener(eventDataListener);
		AppConnectBluetoothDevice.appConnectBluetoothDevice(dmac, optType, optRole);
	}

	/**
	 * <p>Description: 蓝牙推送</p>
	 */
	public static void appConnectBluetoothDevicePush(int userId, int deviceType){
		// No listener is attached here, so this method gives its caller no callback. userId and
		// deviceType are forwarded as ints.
		AppConnectBluetoothDevicePush AppConnectBluetoothDevicePush = new  AppConnectBluetoothDevicePush();
		AppConnectBluetoothDevicePush.appConnectBluetoothDevicePush(userId, deviceType);
	}

	/**
	 * <p>Description: 智能控制成家主机</p>
	 */
	public static void appTmallMainLockInfo(EventDataListener eventDataListener){
		// Takes no arguments.
		AppTmallMainLockInfo AppTmallMainLockInfo = new  AppTmallMainLockInfo();
		AppTmallMainLockInfo.setEventDataListener(eventDataListener);
		AppTmallMainLockInfo.appTmallMainLockInfo();
	}

	/**
	 * <p>Description: 设置主锁</p>
	 */
	public static void appTmallMainLockSet(Integer mid, EventDataListener eventDataListener){
		// mid is a boxed Integer and may be null.
		AppTmallMainLockSet AppTmallMainLockSet = new  AppTmallMainLockSet();
		AppTmallMainLockSet.setEventDataListener(eventDataListener);
		AppTmallMainLockSet.appTmallMainLockSet(mid);
	}

	/**
	 * <p>Description: 获取成家标记</p>
	 */
	public static void appTmallFamilyLabelList(EventDataListener eventDataListener){
		// Takes no arguments.
		AppTmallFamilyLabelList AppTmallFamilyLabelList = new  AppTmallFamilyLabelList();
		AppTmallFamilyLabelList.setEventDataListener(eventDataListener);
		AppTmallFamilyLabelList.appTmallFamilyLabelList();
	}

	/**
	 * <p>Description: 设置成家标记</p>
	 */
	public static void appTmallFamilyLabelSet(Integer mid, Integer labelId, EventDataListener eventDataListener){
		// Both mid and labelId are boxed Integers and may be null.
		AppTmallFamilyLabelSet AppTmallFamilyLabelSet = new  AppTmallFamilyLabelSet();
		AppTmallFamilyLabelSet.setEventDataListener(eventDataListener);
		AppTmallFamilyLabelSet.appTmallFamilyLabelSet(mid, labelId);
	}

	/**
	 * <p>Description: 钥匙分组列表</p>
	 */
	public static void appLockKeyGroupList(long mid, String mobilePhone, EventDataListener eventDataListener){
		// mid is a long here, while appLockKeyGroupSearch takes mid as an int.
		AppLockKeyGroupList AppLockKeyGroupList = new  AppLockKeyGroupList();
		AppLockKeyGroupList.setEventDataListener(eventDataListener);
		AppLockKeyGroupList.appLockKeyGroupList(mid, mobilePhone);
	}

	/**
	 * <p>Description: 添加钥匙</p>
	 */
	public static void appAddLockKey(AddLockKeyParam addLockKeyParam, EventDataListener eventDataListener){
		// The AddLockKeyParam object is passed whole.
		AppAddLockKey AppAddLockKey = new  AppAddLockKey();
		AppAddLockKey.setEventDataListener(eventDataListener);
		AppAddLockKey.appAddLockKey(addLockKeyParam);
	}

	/**
	 * <p>Description: 修改钥匙</p>
	 */
	public static void appUpdateLockKey(UpDateLockKeyParam upDateLockKeyParam, EventDataListener eventDataListener){
		// The UpDateLockKeyParam object is passed whole, mirroring appAddLockKey.
		AppUpdateLockKey AppUpdateLockKey = new  AppUpdateLockKey();
		AppUpdateLockKey.setEventDataListener(eventDataListener);
		AppUpdateLockKey.appUpdateLockKey(upDateLockKeyParam);
	}

	/**
	 * <p>Description: 设置app钥匙授权状态</p>
	 */
	public static void appUpdateLockAppKey(int mid, int keyId, int operatorId, String doorLockPhone, int keyState, int keyType, EventDataListener eventDataListener){
		// Six values are forwarded in parameter order. Five of them are ints, so argument order is
		// not checked by the compiler.
		AppUpdateLockAppKey AppUpdateLockAppKey = new  AppUpdateLockAppKey();
		AppUpdateLockAppKey.setEventDataListener(eventDataListener);
		AppUpdateLockAppKey.appUpdateLockAppKey(mid, keyId, operatorId, doorLockPhone, keyState, keyType);
	}

	/**
	 * <p>Description: 修改昵称或头像</p>
	 */
	public static void appUpdateLockKeyGroup(AppUpdateKeyGroupBean appUpdateKeyGroupBean, EventDataListener eventDataListener){
		// The AppUpdateKeyGroupBean is passed whole.
		AppUpdateLockKeyGroup AppUpdateLockKeyGroup = new  AppUpdateLockKeyGroup();
		AppUpdateLockKeyGroup.setEventDataListener(eventDataListener);
		AppUpdateLockKeyGroup.appUpdateLockKeyGroup(appUpdateKeyGroupBean);
	}

	/**
	 * <p>Description: 搜索昵称或手机号</p>
	 */
	public static void appLockKeyGroupSearch(int mid, int doorLockKeyJoin, String doorLockPhone, EventDataListener eventDataListener){
		// mid and doorLockKeyJoin are ints and doorLockPhone a String.
		AppLockKeyGroupSearch AppLockKeyGroupSearch = new  AppLockKeyGroupSearch();
		AppLockKeyGroupSearch.setEventDataListener(eventDataListener);
		AppLockKeyGroupSearch.appLockKeyGroupSearch(mid, doorLockKeyJoin, doorLockPhone);
	}

	/**
	 * <p>Description: 查看临时密码详情</p>
	 */
	public static void appTemporaryPasswordDetail(String doorLockJoinContentPwd, EventDataListener eventDataListener){
		// A single string identifies the password whose details are fetched.
		AppTemporaryPasswordDetail AppTemporaryPasswordDetail = new  AppTemporaryPasswordDetail();
		AppTemporaryPasswordDetail.setEventDataListener(eventDataListener);
		AppTemporaryPasswordDetail.appTemporaryPasswordDetail(doorLockJoinContentPwd);
	}

	/**
	 * <p>Description: 小程序临时钥匙详情</p>
	 */
	public static void appMiniProgramTempKeyDetail(String mid, EventDataListener eventDataListener){
		// mid is a String here; it is the only value sent.
		AppMiniProgramTempKeyDetail AppMiniProgramTempKeyDetail = new  AppMiniProgramTempKeyDetail();
		AppMiniProgramTempKeyDetail.setEventDataListener(eventDataListener);
		AppMiniProgramTempKeyDetail.appMiniProgramTempKeyDetail(mid);
	}

	/**
	 * <p>Description: 单个钥匙详情</p>
	 */
	public static void appLockSingleKeyDetail(String mid, EventDataListener eventDataListener){
		// mid is a String here; it is the only value sent.
		AppLockSingleKeyDetail AppLockSingleKeyDetail = new  AppLockSingleKeyDetail();
		AppLockSingleKeyDetail.setEventDataListener(eventDataListener);
		AppLockSingleKeyDetail.appLockSingleKeyDetail(mid);
	}

	/**
	 * <p>Description: 获取tokenId</p>
	 */
	public static String getTokenId() {
		// Issues no request. It returns what TokenIdCache currently holds.
		return TokenIdCache.getTokenId();
	}

	/**
	 * <p>Description: 获取userId</p>
	 */
	public static int getUserId() {
		// Issues no request. It returns the int held by UserIdCache, while appLoginByTokenId takes
		// the user id as a String.
		return UserIdCache.getUserId();
	}

	/**
	 * <p>Description: 释放连接服务器</p>
	 */
	public static void disConnectServer() {
		// The heartbeat is stopped before the Mina socket is released, so it is not left running
		// against a connection that has just been released.
		Heartbeat.getInstance().stopHeartbeat();
		// Takes no listener and returns nothing.
		MinaSocket.releaseMina();
	}

	/**
	 * <p>Description: 网关绑定商城服务器接口 </p>
	 *
	 * @param gatewayId  网关id
	 * @param gatewayMac 网关Mac地址
	 * @param bindId     绑定id
	 * @param bindType   绑定类型
	 */
	public static BaseRequest bindGateway(String gatewayId, String gatewayMac, long bindId, int bindType, EventDataListener eventDataListener) {
		// Unlike most methods here, the request is returned as a BaseRequest so the caller can
		// later pass it to cancelRequest.
		BindingGatewayRequest request = new BindingGatewayRequest();
		request.setEventDataListener(eventDataListener);
		request.startRequest(gatewayId, gatewayMac, bindId, bindType);
		// The request has already been started when it is returned.
		return request;
	}

	/**
	 * <p>Description: 绑定网关</p>
	 */
	public static IBindingGateway bindingGateway(String mac, BindingGatewayListener bindingGatewayListener) {
		// BindingGateway takes its listener through the constructor rather than a setter, and
		// binding starts before the object is returned.
		IBindingGateway bindingGateway = new BindingGateway(bindingGatewayListener);
		bindingGateway.startBind(mac);
		return bindingGateway;
	}

	/**
	 * <p>Description: 绑定网关</p>
	 */
	public static IBindingGateway bindingGateway(String mac, long gatewayBindingId, BindingGatewayListener bindingGatewayListener) {
		// Same as the one-argument form but also passes gatewayBindingId to startBind.
		IBindingGateway bindingGateway = new BindingGateway(bindingGatewayListener);
		bindingGateway.startBind(mac, gatewayBindingId);
		return bindingGateway;
	}

	/**
	 * <p>Description: 绑定1代网关</p>
	 */
	public static IBindingGateway bindingH1Gateway(String mac, long gatewayBindingId, BindingGatewayListener bindingGatewayListener) {
		IBindingGateway bindingGateway = new BindingGateway(bindingGatewayListener);
		// Uses the three-argument startBind with null first and the mac third, in contrast to the
		// other overloads, which pass mac first.
		bindingGateway.startBind(null, gatewayBindingId, mac);
		return bindingGateway;
	}

	/**
	 * <p>Description: 扫描蓝牙锁后，绑定wifi锁</p>
	 */
	public static IBindingWifiLock bindingWifiLock(String mid, BindingWifiLockListener bindingWifiLockListener) {
		// BindingWifiLock takes its listener through the constructor. startBind is called with mid
		// before the handle is returned.
		IBindingWifiLock bindingWifiLock = new BindingWifiLock(bindingWifiLockListener);
		bindingWifiLock.startBind(mid);
		return bindingWifiLock;
	}

	/**
	 * <p>Description: 扫描蓝牙锁后，绑定wifi锁</p>
	 */
	public static IBindingWifiLock bindingWifiLock(String mid, long gatewayBindingId, BindingWifiLockListener bindingWifiLockListener) {
		// Adds gatewayBindingId to the one-argument form; the listener is again set by the
		// constructor.
		IBindingWifiLock bindingWifiLock = new BindingWifiLock(bindingWifiLockListener);
		bindingWifiLock.startBind(mid, gatewayBindingId);
		return bindingWifiLock;
	}

	/**
	 * <p>Description: 一键配置</p>
	 */
	public static IAirlinkConfig airlinkConfig(String ssid, String bssid, String password, AirlinkConfigListener airlinkConfigListener) {
		// The returned handle is an EsptouchAirlink already started with ssid, bssid and password,
		// so the caller can keep it.
		IAirlinkConfig wifiGatewayAirlink = new EsptouchAirlink(airlinkConfigListener);
		wifiGatewayAirlink.startAirlink(ssid, bssid, password);
		return wifiGatewayAirlink;
	}
	/**
	 * <p>Description: 群组钥匙详情</p>
	 */
	public static void appLockKeyGroupDetail(long groupId, int operaterId, EventDataListener eventDataListener) {
		// groupId and operaterId go in through the constructor rather than a start method, and the
		// object is not kept after the listener is set.
		new AppLockKeyGroupDetail(groupId, operaterId).setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 开锁消息推送设置</p>
	 */
	public static void appSetLockMesPush(int operaterId, int mesPushFlag, EventDataListener eventDataListener) {
		AppSetLockMesPush appSetLockMesPush = new AppSetLockMesPush();
		// operaterId and mesPushFlag are ints forwarded unchanged.
		appSetLockMesPush.appSetLockMesPush(operaterId,mesPushFlag);
		appSetLockMesPush.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 添加单个钥匙</p>
	 */
	public static void appAddLockSingleKey(int operaterId, EventDataListener eventDataListener) {
		AppAddLockSingleKey appAddLockSingleKey = new AppAddLockSingleKey();
		// operaterId is the only value passed to the request.
		appAddLockSingleKey.appAddLockSingleKey(operaterId);
		appAddLockSingleKey.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 临时钥匙列表</p>
	 */
	public static void appLockTempKeyList(long mid,String type, EventDataListener eventDataListener) {
		AppLockTempKeyList appLockTempKeyList = new AppLockTempKeyList();
		// mid is a long and type a String.
		appLockTempKeyList.appLockTempKeyList(mid,type);
		appLockTempKeyList.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 删除单个钥匙</p>
	 */
	public static void appDelSingleKey(int keyId, EventDataListener eventDataListener) {
		AppDelSingleKey appDelSingleKey = new AppDelSingleKey();
		// keyId is an int and is the only value sent.
		appDelSingleKey.appDelSingleKey(keyId);
		appDelSingleKey.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 同步开门记录</p>
	 */
	public static void appSynLockRecord(int operaterId,int pageSize,String keyPassword, EventDataListener eventDataListener) {
		// keyPassword is forwarded with the int operaterId and pageSize.
		AppSyncLockRecord appSyncLockRecord = new AppSyncLockRecord();
		appSyncLockRecord.setEventDataListener(eventDataListener);
		appSyncLockRecord.appSyncLockRecord(operaterId,pageSize,keyPassword);
	}
	/**
	 * <p>Description: 获取最后上传开门记录时间</p>
	 */
	public static void AppLastSynLockRecordTime(int operaterId,EventDataListener eventDataListener){
		// The method name starts with an upper-case letter, like its request class, but it is
		// still a static method of this class.
		AppLastSynLockRecordTime appLastSynLockRecordTime = new AppLastSynLockRecordTime();
		appLastSynLockRecordTime.setEventDataListener(eventDataListener);
		appLastSynLockRecordTime.appLastSynLockRecordTime(operaterId);
	}
	/**
	 * <p>Description: 同步开门密码</p>
	 */
	public static void appSynLockKey(int operaterId,int pageSize, long lockPasswordId,  List<KeySyncRecord> lockPasswords,EventDataListener eventDataListener) {
		// lockPasswordId is a long and lockPasswords a list of KeySyncRecord forwarded as it
		// stands, with no empty-list check.
		AppSyncLockKey appSyncLockKey = new AppSyncLockKey();
		appSyncLockKey.setEventDataListener(eventDataListener);
		appSyncLockKey.appSyncLockKey(operaterId, pageSize, lockPasswordId,  lockPasswords);
	}
	/**
	 * <p>Description: 获取上次同步锁密码时间</p>
	 */
	public static void appLastSynLockKeyTime(int operaterId,EventDataListener eventDataListener) {
		// operaterId is the only value sent.
		AppLastSynLockKeyTime appLastSynLockKeyTime = new AppLastSynLockKeyTime();
		appLastSynLockKeyTime.setEventDataListener(eventDataListener);
		appLastSynLockKeyTime.appLastSynLockKeyTime(operaterId);
	}
	/**
	 * <p>Description: 上传事件日志</p>
	 */
	public static void appEventUpload(String logType, String logContent,EventDataListener eventDataListener) {
		// logType and logContent are both Strings forwarded in that order.
		AppEventUpload appEventUpload = new AppEventUpload();
		appEventUpload.setEventDataListener(eventDataListener);
		appEventUpload.appEventUpload(logType,logContent);
	}
	/**
	 * <p>Description: NB组合锁获取门锁Token</p>
	 */
	public static void appGetNBCombineLockToken(long lockId, EventDataListener eventDataListener) {
		// lockId is a long and the only value sent.
		AppGetNBCombineLockTokenRquuest appGetNBCombineLockTokenRquuest = new AppGetNBCombineLockTokenRquuest();
		appGetNBCombineLockTokenRquuest.appGetNBCombineLockToken(lockId);
		appGetNBCombineLockTokenRquuest.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 组合锁添加临时钥匙</p>
	 */
	public static void appCombineLockAddTempKey(AppCombineLockAddTempKeyParam param, EventDataListener eventDataListener) {
		// The parameter object is passed whole.
		AppCombineLockAddTempKey appCombineLockAddTempKey = new AppCombineLockAddTempKey();
		appCombineLockAddTempKey.appCombineLockAddTempKey(param);
		appCombineLockAddTempKey.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 锁相关操作</p>
	 */
	public static void appLockFrozenOperation(AppLockFrozenOperationParam param, EventDataListener eventDataListener) {
		// The parameter object is passed whole; the operation it describes is read inside
		// AppLockFrozenOperation.
		AppLockFrozenOperation appLockFrozenOperation = new AppLockFrozenOperation();
		appLockFrozenOperation.appLockFrozenOperation(param);
		appLockFrozenOperation.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: NB组合锁绑定网关</p>
	 */
	public static void appLockBindingGateway(int lockId,long nbLockGroupId, EventDataListener eventDataListener) {
		// lockId is an int here but nbLockGroupId a long, the same group id taken by the unbinding
		// method below.
		AppLockBindingGateway appLockBindingGateway = new AppLockBindingGateway();
		appLockBindingGateway.appLockBindingGateway(lockId,nbLockGroupId);
		appLockBindingGateway.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: NB组合锁解除网关绑定</p>
	 */
	public static void appLockUnBindingGateway(long nbLockGroupId, EventDataListener eventDataListener) {
		// Only the group id is sent; no lock id is needed.
		AppLockUnBindingGateway appLockUnBindingGateway = new AppLockUnBindingGateway();
		appLockUnBindingGateway.appLockUnBindingGateway(nbLockGroupId);
		appLockUnBindingGateway.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 查询锁或网关状态</p>
	 */
	public static void appGetDeviceState(String mid, int drawFlushType, EventDataListener eventDataListener) {
		// mid is a String and drawFlushType an int, passed in that order.
		AppGetDeviceState appGetDeviceState = new AppGetDeviceState();
		appGetDeviceState.appGetDeviceState(mid,drawFlushType);
		appGetDeviceState.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 设置系统参数</p>
	 */
	public static void appSetLockSysParam(int lockId, int keyId, SetSysParam setSysParam, EventDataListener eventDataListener) {
		// lockId and keyId are ints; the SetSysParam object is forwarded unchanged.
		AppSetLockSysParam appSetLockSysParam = new AppSetLockSysParam();
		appSetLockSysParam.appSetLockSysParam(lockId,keyId,setSysParam);
		appSetLockSysParam.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 获取摄像头owner信息</p>
	 */
	public static void appCameraOwner(String camera, EventDataListener eventDataListener) {
		// Only the camera identifier is sent.
		AppCameraOwner appCameraOwner = new AppCameraOwner();
		appCameraOwner.appCameraOwner(camera);
		appCameraOwner.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description: 推送设置</p>
	 */
	public static void appPushSet(int appUserId, EventDataListener eventDataListener) {
		// appUserId is an int and the only value sent.
		AppPushSet appPushSet = new AppPushSet();
		appPushSet.appPushSet(appUserId);
		appPushSet.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description:获取推送设置</p>
	 */
	public static void appPushGet(EventDataListener eventDataListener) {
		// Takes no arguments.
		AppPushGet appPushGet = new AppPushGet();
		appPushGet.appPushGet();
		appPushGet.setEventDataListener(eventDataListener);
	}
	/**
	 * <p>Description:NB锁注册</p>
	 */
	public static void appNbRegister(AppNbRegistParam appNbRegistParam, EventDataListener eventDataListener) {
		// The AppNbRegistParam object is passed whole to nbRegister.
		AppNBRegister appNBRegister = new AppNBRegister();
		appNBRegister.setEventDataListener(eventDataListener);
		appNBRegister.nbRegister(appNbRegistParam);
	}
	/**
	 *<p>Description:获取关联过的门锁</p>
	 */
	public static void appGetHotelToolsRelaLockList(long userId,EventDataListener eventDataListener){
		// userId is a long and the only value sent.
		AppHotelToolsRela appHotelToolsRela = new AppHotelToolsRela();
		appHotelToolsRela.setEventDataListener(eventDataListener);
		appHotelToolsRela.appHotelToolsRela(userId);
	}


	/**
	 * <p>Description:获取未关联过的门锁</p>
	 */
	public static void appGetHotelToolsElevatorLockList(long userId, EventDataListener eventDataListener){
		// userId is a long; same shape as appGetHotelToolsRelaLockList but with its own request
		// type.
		AppHotelToolsElevatorRela appHotelToolsElevatorRela = new AppHotelToolsElevatorRela();
		appHotelToolsElevatorRela.setEventDataListener(eventDataListener);
		appHotelToolsElevatorRela.appHotelToolsElevatorRela(userId);
	}


	/**
	 *<p>Description:获取云端梯控模块列表</p>
	 *@param userId
	 *@param eventDataListener
	 */
	public static void appGetElevatorLockList(long userId,EventDataListener eventDataListener){
		// The call uses the appHotelToolsElevatorRela method name on AppGetElevatorLockList, not
		// on AppHotelToolsElevatorRela.
		AppGetElevatorLockList appGetElevatorLockList = new AppGetElevatorLockList();
		appGetElevatorLockList.setEventDataListener(eventDataListener);
		appGetElevatorLockList.appHotelToolsElevatorRela(userId);
	}

	/**
	 *<p>Description:获得云的梯控二维码-酒店工具</p>
	 *@param lockId
	 *@param eventDataListener
	 */
	public static void getElevatorQRCode(long lockId,EventDataListener eventDataListener){
		// Same shape as getApartmentElevatorQRCode below; only the command type differs.
		AppGetHotelToolsElevatorQrCodeCmd cmd = new AppGetHotelToolsElevatorQrCodeCmd();
		cmd.setEventDataListener(eventDataListener);
		cmd.startRequest(lockId);
	}

	/**
	 *<p>Description:获得云的梯控二维码-公寓</p>
	 *@param lockId
	 *@param eventDataListener
	 */
	public static void getApartmentElevatorQRCode(long lockId,EventDataListener eventDataListener){
		// The lock id is passed to startRequest of the apartment command.
		AppGetApartmentElevatorQrCodeCmd cmd = new AppGetApartmentElevatorQrCodeCmd();
		cmd.setEventDataListener(eventDataListener);
		cmd.startRequest(lockId);
	}
	/**
	 *<p>Description:硬件导出锁列表接口</p>
	 *@param pageIndex
	 *@param pageSize
	 *@param eventDataListener
	 */
	public static void appExportLockList(int pageIndex,int pageSize,EventDataListener eventDataListener){
		// pageIndex and pageSize are forwarded as given, with no range check here.
		AppExportLockList appExportLockList = new AppExportLockList();
		appExportLockList.setEventDataListener(eventDataListener);
		appExportLockList.appExportLockList(pageIndex,pageSize);
	}
	/**
	 *<p>Description:硬件导出网关列表接口</p>
	 *@param pageIndex 起始位置
	 *@param pageSize  单页条目数
	 *@param eventDataListener
	 */
	public static void appExportGWList(int pageIndex,int pageSize,EventDataListener eventDataListener){
		// Same paging parameters as appExportLockList, sent through AppExportGwList.
		AppExportGwList appExportGwList = new AppExportGwList();
		appExportGwList.setEventDataListener(eventDataListener);
		appExportGwList.appExportGwList(pageIndex,pageSize);
	}
	/**
	 * <p>Description:判断用户是否设置登录密码</p>
	 */
	public static void appCheckUserSetPassword(EventDataListener eventDataListener) {
		// Takes no arguments; the answer arrives through the listener.
		AppCheckUserSetPassword appCheckUserSetPassword = new AppCheckUserSetPassword();
		appCheckUserSetPassword.setEventDataListener(eventDataListener);
		appCheckUserSetPassword.appCheckUserSetPassword();
	}
	/**
	 * <p>Description:设置登录密码</p>
	 */
	public static void appSetPwd(String userPassword, EventDataListener eventDataListener) {
		// The password is hashed with MD5.encryptMD5 before sending, so callers must pass the
		// plain value.
		AppSetPassword appSetPassword = new AppSetPassword();
		appSetPassword.setEventDataListener(eventDataListener);
		appSetPassword.appSetPassword(MD5.encryptMD5(userPassword));
	}

	/**
	 * Passes the AppTransferKeyGroupBean whole to AppTransferLockKeyGroup, with the listener set
	 * before the request is issued.
	 */
	public static void appTransferLockKeyGroup(AppTransferKeyGroupBean ppTransferKeyGroupBean, EventDataListener eventDataListener) {
		AppTransferLockKeyGroup appTransferLockKeyGroup = new AppTransferLockKeyGroup();
		appTransferLockKeyGroup.setEventDataListener(eventDataListener);
		appTransferLockKeyGroup.appTransferLockKeyGroup(ppTransferKeyGroupBean);
	}

	/**
	 * Sends only operatorId through AppResetLockTransferState; the method name starts with an
	 * upper-case letter, matching its request class.
	 */
	public static void AppResetLockTransferState(int operatorId,EventDataListener eventDataListener){
        AppResetLockTransferState appResetLockTransferState = new AppResetLockTransferState();
        appResetLockTransferState.setEventDataListener(eventDataListener);
        appResetLockTransferState.appResetLockTransferState(operatorId);
    }

	/**
	 * <p>Description:查询网关列表同步接口</p>
	 */
	public static void queryWeakBindingGatewayList(long lockId, long userId, int pageSize, EventDataListener eventDataListener) {
		// The argument order sent is lockId, userId, pageSize.
		GetLockNearGatewayRssiListRequest request = new GetLockNearGatewayRssiListRequest();
		request.setEventDataListener(eventDataListener);
		request.startRequest(lockId, userId,  pageSize);
	}

	/**
	 * <p>Description:查询门锁列表同步接口</p>
	 */
	public static void queryWeakBindingLockList(long gatewayId, int drawFlushType, long userId, int pageSize, EventDataListener eventDataListener) {
		// The argument order sent is gatewayId, drawFlushType, userId, pageSize, matching this
		// method's parameters.
		GetGatewayNearLockRssiListRequest request = new GetGatewayNearLockRssiListRequest();
		request.setEventDataListener(eventDataListener);
		request.startRequest(gatewayId, drawFlushType,  userId, pageSize);
	}

	/**
	 * <p>Description:搜索门锁附近的网关</p>
	 */
	public static void searchGatewayNearLock(long userId, int pageSize, EventDataListener eventDataListener) {
		// The middle startRequest argument is fixed to null; callers set only userId and pageSize.
		SearchGatewayNearLockRequest request = new SearchGatewayNearLockRequest();
		request.setEventDataListener(eventDataListener);
		request.startRequest(userId,  null, pageSize);
	}

	/**
	 * Sets the lock's body detection sensitivity. The listener is given through the
	 * SetLockSensitivityRequest constructor, and lockId, bodyDetectionSensitivity and operatorId
	 * are sent in that order.
	 */
	public static void setFaceLockBodyDetectionSensitivity(long lockId, int bodyDetectionSensitivity, int operatorId, EventDataListener eventDataListener) {
		new SetLockSensitivityRequest(eventDataListener).startRequest(lockId, bodyDetectionSensitivity,  operatorId);
	}

	/**
	 * Sends imagePath and appUserId through DetectAndCompressFaceImgRequest; the image path string
	 * is forwarded without any check here.
	 */
	public static void detectAndCompressFaceImg(String imagePath, long appUserId, EventDataListener eventDataListener) {
		DetectAndCompressFaceImgRequest request = new DetectAndCompressFaceImgRequest();
		request.setEventDataListener(eventDataListener);
		request.startRequest(imagePath, appUserId);
	}

	/**
	 * Passes the listener through the AddLockFaceKeyRequest constructor and the whole AddFaceParam
	 * to startRequest.
	 */
	public static void addFace(AddFaceParam param, EventDataListener eventDataListener) {
		new AddLockFaceKeyRequest(eventDataListener).startRequest(param);
	}

	/**
	 * Calls cancelRequest on the given request, such as one returned by bindGateway; a null
	 * argument is ignored and causes no exception.
	 */
	public static void cancelRequest(BaseRequest baseRequest) {
		if(baseRequest != null && baseRequest instanceof BaseRequest) {
			baseRequest.cancelRequest();
		}
	}
}
