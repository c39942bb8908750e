/*
 * Builds each request the app sends to its cloud service as a command object, through static
 * factory methods. Most factories fill a JSON data object and pass it to getCommand. getCommand
 * wraps that object in an envelope with the method name, the app identifier and a content version,
 * encrypts the bytes with DESTool except for appLogin, and puts a 12-byte header from getHead in
 * front, carrying length, package type, the HSP mark, an encryption flag and a serial from
 * AppTool. A second group goes through getHttpsCommand, which produces only a JSON envelope with a
 * message id and any cached session token. Secrets are RSA-encrypted and Base64-encoded before
 * they are placed in the data, using either the server key read at class load or a per-lock key
 * looked up in the local database. Most factories catch failures, print them, and return null or a
 * partly built command instead of throwing.
 */
package com.talrilia.smart.core;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talrilia.smart.application.TalriLiaApplication;
import com.talrilia.smart.ble.bean.ReportDoorLockLogDevice;
import com.talrilia.smart.ble.core.request.param.SetSysParam;
import com.talrilia.smart.bo.AppUpdateKeyGroupBean;
import com.talrilia.smart.bo.DoorLockAuthCode;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoBase;
import com.talrilia.smart.bo.KeySyncRecord;
import com.talrilia.smart.bo.LocationInfo;
import com.talrilia.smart.bo.LockSyncRecord;
import com.talrilia.smart.bo.ModifiedDeviceAction;
import com.talrilia.smart.dao.DoorLockGatewayDao;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.ServerInfoDao;
import com.talrilia.smart.data.AppType;
import com.talrilia.smart.data.Constant;
import com.talrilia.smart.enumration.AppSmsInfoType;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.enumration.HandleKeyType;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.enumration.RelatedType;
import com.talrilia.smart.inner.AppTool;
import com.talrilia.smart.inner.PackageTypeTool;
import com.talrilia.smart.model.bo.AddLockKeyParam;
import com.talrilia.smart.model.bo.AppCombineLockAddTempKeyParam;
import com.talrilia.smart.model.bo.AppLockFrozenOperationParam;
import com.talrilia.smart.model.bo.AppNbRegistParam;
import com.talrilia.smart.model.bo.BlueboothModelInfoUpdateParam;
import com.talrilia.smart.model.bo.ModifyDoorLockInfo;
import com.talrilia.smart.model.bo.ModifyUserInfo;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;
import com.talrilia.smart.sharedpreference.LocationCache;
import com.talrilia.smart.sharedpreference.TokenIdCache;
import com.talrilia.smart.util.MD5;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;
import com.talrilia.smart.util.TimeZoneUtil;

import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CmdManage {

    /**
     * Size in bytes of the binary header built by getHead. getCommand, reportReplyCommand and
     * appConnectBluetoothDevicePush place it in front of every body, and heartbeatCmd sends it
     * with no body at all, so every offset used when copying arrays below depends on this value.
     */
    public static final int HEAD_LENGTH = 12;
    /**
     * JSON key that holds the server method name in every envelope built in this class, for both
     * socket and HTTPS commands.
     */
    public static final String METHOD = "method";
    /**
     * JSON key for the result code; reportReplyCommand sets it to 0 in the replies it builds.
     */
    public static final String RESULT_CODE = "resultCode";
    /**
     * These three characters are copied one byte each into header positions 4, 5 and 6 by getHead.
     */
    public static final String HSP_MARK = "HSP";
    private static final String TAG = CmdManage.class.getSimpleName();
    /**
     * Server RSA public key in string form, read from ServerInfoDao once, when the class is
     * initialized. The two login methods use it to encrypt the des value, and appAddLockKey and
     * appUpDataLockKey use it for keyContent. Because the field is static final, a key stored
     * later is not picked up by this class while the process runs.
     */
    private static final String desPublicKeyStr = ServerInfoDao.getRSAKeyStr();

    /**
     * 构造命令.
     *
     * @param t
     * @param method
     * @return
     */
    public static <T> Command getCmd(T t, String method) {
        // Generic factory for any bean. The bean goes through Gson to a JSON string and is
        // reparsed as a JSONObject, so the data fields are exactly the fields Gson serializes. A
        // null bean yields a command with no data key. Any failure in serialization or framing is
        // printed, and null is returned.
        try {
            if (null == t) {
                return getCommand(null, method);
            }
            Gson gson = new Gson();
            // Serializes with the runtime class instead of the static type T, so fields declared
            // in a subclass of the declared type are included.
            String str = gson.toJson(t, t.getClass());
            JSONObject jsonObject = new JSONObject(str);
            return getCommand(jsonObject, method);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Copies each map entry into the data object and casts every key to String. A non-String key
     * throws ClassCastException, which the generic catch turns into a null result, and a null map
     * fails the same way. Nested maps or lists are stored as the objects given, not converted
     * here.
     */
    public static <K, V> Command getCmd(Map<K, V> m, String method) {
        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<K, V> entry : m.entrySet()) {
                if (entry.getValue() instanceof Integer) {
                    // Integer values are unboxed explicitly, so put(String, int) stores a plain
                    // int; every other value goes through put(String, Object), where a null value
                    // removes the key.
                    jsonObject.put((String) entry.getKey(), ((Integer) (entry.getValue())).intValue());
                } else {
                    jsonObject.put((String) entry.getKey(), entry.getValue());
                }
            }
            return getCommand(jsonObject, method);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Asks the HTTPS endpoint for captcha parameters. The data object is empty but non-null, so
     * the envelope carries an empty data entry and not a missing one.
     */
    public static HttpsCommand appGetGeeTestParam(){
        HttpsCommand cmd = null;
        try {
            JSONObject data = new JSONObject();
            cmd = getHttpsCommand("appGetGeeTestParam", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * Sends the three captcha answers back over HTTPS. Each value is added only when non-empty, so
     * a missing piece leaves its key out instead of sending an empty string. With all three empty,
     * data is sent as an empty object.
     */
    public static HttpsCommand appGeeTestSecond(String challenge, String validate, String seccode){
        HttpsCommand cmd = null;
        try {
            JSONObject data = new JSONObject();

            if (!StringUtil.isEmpty(challenge)) {
                data.put("geetestChallenge", challenge);
            }

            if (!StringUtil.isEmpty(validate)) {
                data.put("geetestValidate", validate);
            }

            if (!StringUtil.isEmpty(seccode)) {
                data.put("geetestSeccode", seccode);
            }

            cmd = getHttpsCommand("appGeeTestSecond", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }



    /**
     * Requests an email verification code over HTTPS. The envelope carries the flag's numeric
     * value, the address and the device language from PhoneUtil. Locale and uuid are added only
     * when non-empty.
     */
    public static HttpsCommand appEmailCode(AppSmsInfoType flag, String email, String uuid, int countryCode) {
        HttpsCommand cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("flag", flag.value());
            data.put("email", email);
            data.put("lang", PhoneUtil.getLocaleLanguage(TalriLiaApplication.getAppContext()));
            String country = PhoneUtil.getCountry(TalriLiaApplication.getAppContext());

            if (!StringUtil.isEmpty(country)) {
                data.put("locale", country);
            }

            if (!StringUtil.isEmpty(uuid)) {
                data.put("uuid", uuid);
            }
            cmd = getHttpsCommand("appEmailCode", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * Same request shape as appEmailCode, but for a phone number. countryCode is always included
     * here, even when it is 0.
     */
    public static HttpsCommand appSmsInfo(AppSmsInfoType flag, String phoneNo, String uuid, int countryCode) {
        HttpsCommand cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("flag", flag.value());
            data.put("phoneNo", phoneNo);
            data.put("lang", PhoneUtil.getLocaleLanguage(TalriLiaApplication.getAppContext()));
            String country = PhoneUtil.getCountry(TalriLiaApplication.getAppContext());

            if (!StringUtil.isEmpty(country)) {
                data.put("locale", country);
            }

            if (!StringUtil.isEmpty(uuid)) {
                data.put("uuid", uuid);
            }

            data.put("countryCode", countryCode);
            cmd = getHttpsCommand("appSmsInfo", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }



    /**
     * Sends only the device language and, when PhoneUtil returns a non-empty value, the country
     * string, using server method appSystemEnv over HTTPS.
     */
    public static HttpsCommand appSystemEnv() {
        HttpsCommand cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lang", PhoneUtil.getLocaleLanguage(TalriLiaApplication.getAppContext()));
            String country = PhoneUtil.getCountry(TalriLiaApplication.getAppContext());

            if (!StringUtil.isEmpty(country)) {
                data.put("locale", country);
            }
            cmd = getHttpsCommand("appSystemEnv", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * Both passwords are hashed with MD5.encryptMD5 before they are placed in the data. The
     * request is a framed socket command, not HTTPS, so getCommand also DES-encrypts the whole
     * body.
     */
    public static Command appModifyPassword(String oldPassword, String newPassword) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("oldPassword", MD5.encryptMD5(oldPassword));
            data.put("newPassword", MD5.encryptMD5(newPassword));
            cmd = getCommand(data, "appModifyPassword");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * Password reset over HTTPS. The new password is MD5-hashed here, while accountName, code and
     * countryCode go in as given. Locale and uuid are optional and skipped when empty.
     */
    public static HttpsCommand appForgetPassword(int accountType, String accountName, String password, String code, int countryCode,
                                                 String uuid) {
        HttpsCommand cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("accountType", accountType);
            data.put("accountName", accountName);
            data.put("password", MD5.encryptMD5(password));
            data.put("code", code);
            data.put("countryCode", countryCode);
            data.put("lang", PhoneUtil.getLocaleLanguage(TalriLiaApplication.getAppContext()));
            String country = PhoneUtil.getCountry(TalriLiaApplication.getAppContext());

            if (!StringUtil.isEmpty(country)) {
                data.put("locale", country);
            }
            if (!StringUtil.isEmpty(uuid)) {
                data.put("uuid", uuid);
            }
            cmd = getHttpsCommand("appForgetPassword", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * Builds the HTTPS login request. Exceptions of any kind are caught below and turn into a null
     * result, so callers must handle null before using the command.
     */
    public static HttpsCommand appHttpLoginByNew(int loginType, String accountName, String password, String unionFlag, String channelId,
                                                 String des, String uuid, int countryCode) {

        try {
            JSONObject data = new JSONObject();
            data.put("loginType", loginType);
            data.put("accountName", accountName);
            // The password is placed exactly as passed in; this method applies no hashing, unlike
            // appForgetPassword and appUsersSignUp.
            data.put("password", password);

            // channelId and channelType 2 are added together or not at all, the same pair that
            // appUpdateChannelId sends later.
            if (!StringUtil.isEmpty(channelId)) {
                data.put("channelId", channelId);
                data.put("channelType", 2);
            }

            if (!StringUtil.isEmpty(unionFlag)) {
                data.put("openId", unionFlag);
            }

            data.put("appType", AppType.ANDROID.value());
            // The des value is encrypted with the server RSA key and Base64-encoded. A null des
            // throws NullPointerException at getBytes, and the generic catch then returns null.
            PublicKey publicKey = RSAUtils.loadPublicKey(desPublicKeyStr);
            byte[] encryptData = RSAUtils.encryptData(des.getBytes(), publicKey);
            String desEncrypt = Base64Utils.encode(encryptData);
            data.put("des", desEncrypt);
            data.put("lang", PhoneUtil.getLocaleLanguage(TalriLiaApplication.getAppContext()));
            String country = PhoneUtil.getCountry(TalriLiaApplication.getAppContext());

            if (!StringUtil.isEmpty(country)) {
                data.put("locale", country);
            }
            // Both offsets come from TimeZoneUtil, so the server receives the device's zone offset
            // and its daylight saving offset as separate fields.
            data.put("timeZoneOffSet", TimeZoneUtil.getTimeZoneOffset());
            data.put("dstOffSet", TimeZoneUtil.getDSTOffset());
            if (!StringUtil.isEmpty(uuid)) {
                data.put("uuid", uuid);
            }
            data.put("countryCode", countryCode);
            data.put("phoneType", PhoneUtil.getSystemModel());
            data.put("phoneSystem", PhoneUtil.getSystemVersion());

            // Reading the app version is wrapped on its own, so a failed package lookup only drops
            // appVersion and the rest of the login is still built and returned.
            try {
                PackageManager manager = TalriLiaApplication.getAppContext().getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        TalriLiaApplication.getAppContext().getPackageName(), 0);

                String version = info.versionName;
                if (!StringUtil.isEmpty(version)) {
                    data.put("appVersion", version);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Produces an HTTPS envelope with method appLogin. Unlike the socket login in
            // appHspLoginByNew, it has no header and no DES step, and it carries msgId and any
            // cached tokenId instead.
            return getHttpsCommand("appLogin", data);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "app httplogin()-e = " + e);
        }
        return null;
    }

    /**
     * 用户注册
     *
     * @return
     */
    public static HttpsCommand appUsersSignUp(int accountType, String accountName,
                                              String password, String code, int countryCode, String uuid) {
        // Registration over HTTPS. The password is MD5-hashed as in appForgetPassword, and uuid
        // and locale are added only when non-empty, so a device without a locale sends neither
        // key.
        HttpsCommand cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("accountType", accountType);
            data.put("accountName", accountName);
            data.put("password", MD5.encryptMD5(password));
            data.put("code", code);
            data.put("countryCode", countryCode);
            data.put("lang", PhoneUtil.getLocaleLanguage(TalriLiaApplication.getAppContext()));
            if (!StringUtil.isEmpty(uuid)) {
                data.put("uuid", uuid);
            }

            String country = PhoneUtil.getCountry(TalriLiaApplication.getAppContext());

            if (!StringUtil.isEmpty(country)) {
                data.put("locale", country);
            }
            cmd = getHttpsCommand("appUsersSignUp", data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * Builds every HTTPS envelope in this class. msgId is a fresh serial from AppTool, and the
     * same number is stored on the command. appCom identifies the app, and the method name goes
     * under METHOD. No bytes are produced: the command carries only the JSON, and the transport
     * layer is responsible for sending it.
     */
    private static HttpsCommand getHttpsCommand(String method, JSONObject data) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        int serial = AppTool.getSerial();
        // Each call draws a new serial. For example, two HTTPS commands built in a row get two
        // different msgIds, even when they use the same method.
        jsonObject.put("msgId", serial);
        jsonObject.put("appCom", Constant.getAppCom());
        jsonObject.put(METHOD, method);

        // if logined.
        if (!StringUtil.isEmpty(TokenIdCache.getTokenId())) {
            jsonObject.put("tokenId", TokenIdCache.getTokenId());
        }

        // A null data leaves the data key out entirely. An empty JSONObject, as in getServerInfo,
        // is still sent as an empty object.
        if (null != data) {
            jsonObject.put("data", data);
        }

        // Serial, method and JSON are all set on the returned command, so it can be matched by
        // serial or by method later.
        HttpsCommand cmd = new HttpsCommand();
        cmd.setSerial(serial);
        cmd.setMethod(method);
        cmd.setJsonObject(jsonObject);
        return cmd;
    }


    /**
     * APP升级
     *
     * @param channelId 渠道号
     * @return
     */
    public static Command appSystemAppUpdate(String channelId) {
        // With an empty channelId the data stays null, so getCommand sends an envelope with no
        // data key at all. With a non-empty id, data holds only channelId.
        Command cmd = null;
        try {
            JSONObject data = null;
            if (!StringUtil.isEmpty(channelId)) {
                data = new JSONObject();
                data.put("channelId", channelId);
            }
            cmd = getCommand(data, "appSystemAppUpdate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * Builds the socket login command. It goes through getCommand with method appLogin, so the
     * body is left unencrypted and header byte 7 is 0. All other socket commands built through
     * getCommand are DES-encrypted. The fields mirror appHttpLoginByNew, plus an optional tokenId,
     * captcha ticket and randstr, and the cached location.
     */
    public static Command appHspLoginByNew(String accountName, String password, String unionFlag, String tokenId, String channelId,
                                           String des, String ticket, String randstr, int countryCode, int loginType) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("loginType", loginType);
            data.put("accountName", accountName);
            data.put("password", password);

            if (!StringUtil.isEmpty(channelId)) {
                data.put("channelId", channelId);
                data.put("channelType", 2);
            }

            if (!StringUtil.isEmpty(unionFlag)) {
                data.put("openId", unionFlag);
            }

            // An existing tokenId goes inside data here. getCommand does not add tokenId to the
            // envelope the way getHttpsCommand does.
            if(!StringUtil.isEmpty(tokenId)){
                data.put("tokenId", tokenId);
            }

            data.put("appType", AppType.ANDROID.value());
            // Same des handling as the HTTPS login: RSA with the server key read at class load,
            // then Base64, so both login paths produce the same kind of des value.
            PublicKey publicKey = RSAUtils.loadPublicKey(desPublicKeyStr);
            byte[] encryptData = RSAUtils.encryptData(des.getBytes(), publicKey);
            String desEncrypt = Base64Utils.encode(encryptData);
            data.put("des", desEncrypt);


            data.put("lang", PhoneUtil.getLocaleLanguage(TalriLiaApplication.getAppContext()));
            String country = PhoneUtil.getCountry(TalriLiaApplication.getAppContext());

            if (!StringUtil.isEmpty(country)) {
                data.put("locale", country);
            }
            data.put("timeZoneOffSet", TimeZoneUtil.getTimeZoneOffset());
            data.put("dstOffSet", TimeZoneUtil.getDSTOffset());
            // ticket and randstr are each optional and added only when non-empty, so a login
            // without a captcha step sends neither.
            if (!StringUtil.isEmpty(ticket)) {
                data.put("ticket", ticket);
            }
            if (!StringUtil.isEmpty(randstr)) {
                data.put("randstr", randstr);
            }

            data.put("countryCode", countryCode);
            data.put("phoneType", PhoneUtil.getSystemModel());
            data.put("phoneSystem", PhoneUtil.getSystemVersion());

            try {
                PackageManager manager = TalriLiaApplication.getAppContext().getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        TalriLiaApplication.getAppContext().getPackageName(), 0);

                String version = info.versionName;
                if (!StringUtil.isEmpty(version)) {
                    data.put("appVersion", version);
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // The cached location is optional. When present, longitude goes under mapX and
            // latitude under mapY, and each place name is added only when non-empty, so a partly
            // resolved location sends only the parts it has.
            LocationInfo info = LocationCache.getLocation();
            if(info != null){
                Log.e(TAG,"appHspLogin: " + info);
                data.put("mapX", info.getLongitude());
                data.put("mapY", info.getLatitude());
                if(!TextUtils.isEmpty(info.getCountryCode())){
                    data.put("ISOcountryCode", info.getCountryCode());
                }
                if(!TextUtils.isEmpty(info.getCountryName())){
                    data.put("country", info.getCountryName());
                }
                if(!TextUtils.isEmpty(info.getAdminArea())){
                    data.put("adminArea", info.getAdminArea());
                }
                if(!TextUtils.isEmpty(info.getLocality())){
                    data.put("locality", info.getLocality());
                }
                if(!TextUtils.isEmpty(info.getSubLocality())){
                    data.put("subLocality", info.getSubLocality());
                }
            }

            // The command is returned directly from getCommand. On any failure cmd is still null,
            // so the method returns null.
            return  getCommand(data,"appLogin");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "appHspLogin()-e = " + e);
        }
        return cmd;
    }

    /**
     * Get heartbeat command about the connection.
     *
     * @return
     */
    public static Command heartbeatCmd() {
        // Builds a header-only message. The length field is HEAD_LENGTH itself because there is no
        // body, no JSON object is set on the command, and a fresh serial comes from AppTool each
        // time.
        Command cmd = new Command();
        int serial = AppTool.getSerial();
        cmd.setMethod("heartBeat");
        cmd.setSerial(serial);
        // For example, with serial 7 the 12 bytes hold length 12, the package type for heartBeat,
        // the HSP mark, flag 1 because the method is not appLogin, and serial 7.
        cmd.setMessage(getHead(HEAD_LENGTH, "heartBeat", serial));
        return cmd;
    }

    /**
     * app登出
     *
     * @return
     */
    public static Command appLoginOutCmd() {
        Command cmd = null;
        try {
            // Null data makes getCommand leave out the data key, so the encrypted envelope names
            // only the method, app and content version.
            cmd = getCommand(null, "appLoginOut");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * Requests an account-deletion code. Like appLoginOutCmd, it carries no data key.
     */
    public static Command getDeleteAccountCodeCmd(){
        Command cmd = null;
        try {
            cmd = getCommand(null, "appDeleteAccountCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * Sends the given code under key code with server method appDeleteAccount. It builds one data
     * object with that single entry.
     */
    public static Command getDeleteAccountCmd(String code){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("code",code);
            cmd = getCommand(data, "appDeleteAccount");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app修改个人信息.
     *
     * @param modifyUserInfo
     * @return
     */
    public static Command appModifyUserInfo(ModifyUserInfo modifyUserInfo) {
        // Each profile field is included only when set: strings only when non-empty, userSex only
        // when non-null. A partial update therefore leaves the untouched fields out of the request
        // instead of sending blanks.
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            if (!StringUtil.isEmpty(modifyUserInfo.getUserName())) {
                data.put("userName", modifyUserInfo.getUserName());
            }
            if (!StringUtil.isEmpty(modifyUserInfo.getUserPhoto())) {
                data.put("userPhoto", modifyUserInfo.getUserPhoto());
            }
            // userSex is a boxed value, so null, not 0, marks it as not given.
            if (modifyUserInfo.getUserSex() != null) {
                data.put("userSex", modifyUserInfo.getUserSex());
            }
            if (!StringUtil.isEmpty(modifyUserInfo.getPhoneNo())) {
                data.put("phoneNo", modifyUserInfo.getPhoneNo());
            }


            if (!StringUtil.isEmpty(modifyUserInfo.getPhoneCode())) {
                data.put("phoneCode", modifyUserInfo.getPhoneCode());
            }
            cmd = getCommand(data, "appModifyUserInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app被关联用户信息列表-亲友关系列表
     */
    public static Command appRelationUserInfoList() {
        Command cmd = null;
        try {
            cmd = getCommand(null,
                    "appRelationUserInfoList");
        } catch (JSONException e) {
            e.printStackTrace();

        }
        return cmd;
    }


    /**
     * App根据用户Id查询用户信息
     *
     * @param userId
     * @return
     */
    public static Command appRelationUserInfo(int userId) {
        Command cmd = null;
        try {
            // Queries one related user by numeric userId with server method appRelationUserInfo.
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            cmd = getCommand(data, "appRelationUserInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app通⽤讯录匹配用户关系
     *
     * @return
     */
    public static Command appRecordUserRelation(List<String> phoneNo) {
        Command cmd = null;
        try {
            // A null or empty phone list leaves data null, so no data key is sent. Otherwise all
            // numbers go as one JSON array under phoneNo. For example, two numbers give data with
            // phoneNo holding a two-element array.
            JSONObject data = null;
            if (null != phoneNo && phoneNo.size() != 0) {
                data = new JSONObject();
                JSONArray array = new JSONArray(phoneNo);
                data.put("phoneNo", array);
            }
            cmd = getCommand(data, "appRecordUserRelation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app添加用户关系
     */
    public static Command appAddUserRelation(long userId, String phoneNo,
                                             int countryCode) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("phoneNo", phoneNo);
            data.put("countryCode", countryCode);
            cmd = getCommand(data, "appAddUserRelation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * app添加用户关系(邮箱)
     */
    public static Command appAddUserRelationEmail(long userId, String email) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("email", email);
            cmd = getCommand(data, "appAddUserRelation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app直接邀请用户.
     *
     * @return
     * @Param lockId 锁id
     * @Param accountType 用户账户类型
     * @Param email 邮箱账号
     * @Param phoneNo 手机号
     * @Param countryCode 区号
     * @Param roleType 授权用户角色
     */
    public static Command appAddUserDirect(long lockId, int accountType,
                                           String email, String phoneNo, int countryCode, int roleType) {
        Command cmd = null;
        try {
            // All six fields are put unconditionally. With org.json, put of a null String removes
            // the key instead of storing null, so of email and phoneNo only the one the caller
            // filled in appears. lockId, accountType, countryCode and roleType are always present.
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("accountType", accountType);
            data.put("phoneNo", phoneNo);
            data.put("countryCode", countryCode);
            data.put("email", email);
            data.put("roleType", roleType);
            cmd = getCommand(data, "appAddLockAppUser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * app修改用户关系
     *
     * @param userId
     * @return
     */
    public static Command appModifyUserRelation(int userId, String familyRem,
                                                ModifyType modifyType) {
        Command cmd = null;
        try {
            // familyRem is sent only when non-empty. modifyType is always sent as the enum's
            // numeric value.
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            if (!StringUtil.isEmpty(familyRem)) {
                data.put("familyRem", familyRem);
            }
            data.put("modifyType", modifyType.value());
            cmd = getCommand(data, "appModifyUserRelation");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app审核用户关系,同意或拒绝
     */
    public static Command appUserRelationAudit(int userId,
                                               AuditHandle auditHandle, Long pushId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            data.put("auditHandle", auditHandle.value());
            // pushId is a boxed Long and is added only when non-null. userId and the auditHandle
            // value are always sent.
            if (pushId != null) {
                data.put("pushId", pushId);
            }

            cmd = getCommand(data, "appUserRelationAudit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app采集网关-通过设备号.
     *
     * @param gatewayMac 网关mac
     * @return
     */
    public static Command appBindingGateway(String gatewayMac) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("gatewayMac", gatewayMac);
            cmd = getCommand(data, "appBindingGateway");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app采集网关-通过二维码扫描
     *
     * @return
     */
    public static Command appBindingGateway(String gatewayMac, long setUpTime,
                                            String deviceSeq) {
        Command cmd = null;
        try {
            // QR-scan variant. gatewayMac and deviceSeq are each included only when non-null, so
            // an empty string would still be sent. setUpTime is always sent, even when it is 0.
            // Both overloads use server method appBindingGateway.
            JSONObject data = new JSONObject();
            if (gatewayMac != null) {
                data.put("gatewayMac", gatewayMac);
            }
            data.put("setUpTime", setUpTime);

            if (deviceSeq != null) {
                data.put("deviceSeq", deviceSeq);
            }

            cmd = getCommand(data, "appBindingGateway");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app添加锁-初始信息
     */
    public static Command appAddDoorLockInit(long gatewayId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("gatewayId", gatewayId);
            cmd = getCommand(data, "appAddDoorLockInit");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app添加锁-通过蓝牙连接
     *
     * @param lockMac 锁的蓝牙mac
     * @return
     */
    public static Command appAddDoorLock(String lockMac) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockMac", lockMac);
            cmd = getCommand(data, "appAddDoorLock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * app添加锁-通过蓝牙连接
     *
     * @param lockMac 锁的蓝牙mac
     * @param setUpTime  智能设备配网时间
     */
    public static Command appAddDoorLock(String lockMac, long setUpTime) {
        Command cmd = null;
        try {
            // Overload that also reports setUpTime. Both appAddDoorLock variants use the same
            // server method and differ only by this field.
            JSONObject data = new JSONObject();
            data.put("lockMac", lockMac);
            data.put("setUpTime", setUpTime);

            cmd = getCommand(data, "appAddDoorLock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app修改网关基本信息
     *
     * @param gatewayId
     * @param gatewayName
     * @return
     */
    public static Command appModifyGateway(long gatewayId, String gatewayName,
                                           ModifyType modifyType) {
        Command cmd = null;
        try {
            // gatewayName is sent only when non-empty. modifyType is always sent as its numeric
            // value.
            JSONObject data = new JSONObject();
            data.put("gatewayId", gatewayId);
            if (!StringUtil.isEmpty(gatewayName)) {
                data.put("gatewayName", gatewayName);
            }
            data.put("modifyType", modifyType.value());
            cmd = getCommand(data, "appModifyGateway");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app修改网关基本信息
     *
     * @param gatewayId 网关id
     * @param ringCode  铃声id
     * @param volume    铃声大小
     */
    public static Command appModifyGatewayRingCode(long gatewayId, int ringCode, int volume) {
        Command cmd = null;
        try {
            // Uses the same server method as appModifyGateway, but always with ModifyType.MODIFY,
            // and sends ringCode and volume instead of a name. Both numbers are sent as given,
            // including 0.
            JSONObject data = new JSONObject();
            data.put("gatewayId", gatewayId);

            data.put("modifyType", ModifyType.MODIFY.value());
            data.put("ringCode", ringCode);

            data.put("volume", volume);
            cmd = getCommand(data, "appModifyGateway");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 变更网关持有人
     *
     * @param gatewayId
     * @param accountType
     * @param email
     * @param phoneNo
     * @param countryCode
     * @return
     */
    public static Command appGatewayChange(long gatewayId, int changeType,
                                           int accountType, String email, String phoneNo, int countryCode) {
        Command cmd = null;
        try {
            // Hands the gateway to another account. As with put elsewhere, a null email or phoneNo
            // removes that key, leaving the account the caller supplied.
            JSONObject data = new JSONObject();
            data.put("gatewayId", gatewayId);
            data.put("accountType", accountType);
            data.put("phoneNo", phoneNo);
            data.put("countryCode", countryCode);
            data.put("email", email);
            cmd = getCommand(data, "appGatewayChange");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 解绑网关持有人
     *
     * @param gatewayId 网关id
     * @return
     */
    public static Command appGatewayChangeEmpty(long gatewayId) {
        Command cmd = null;
        try {
            // Same server method as appGatewayChange, but with only gatewayId, so no target
            // account is named.
            JSONObject data = new JSONObject();
            data.put("gatewayId", gatewayId);
            cmd = getCommand(data, "appGatewayChange");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app门锁列表
     *
     * @param gatewayId 网关Id
     * @param lockType  门锁类型
     * @return
     */
    public static Command appDoorLockInfoList(Long gatewayId, LockType lockType, int startNum, int getNum) {
        Command cmd = null;
        try {
            // Every filter is optional. A null gatewayId or lockType is left out, startNum is
            // always sent, and getNum 0 counts as not given. For example, startNum 0 with getNum 0
            // sends data holding only startNum 0, while startNum 20 with getNum 10 sends both.
            JSONObject data = new JSONObject();

            if (gatewayId != null) {
                data.put("gatewayId", gatewayId);
            }
            if (lockType != null) {
                data.put("lockType", lockType.value());
            }
            data.put("startNum", startNum);
            // Because 0 is the not-given marker, a request for zero items cannot be expressed; 0
            // simply omits the key.
            if (getNum != 0) {
                data.put("getNum", getNum);
            }

            cmd = getCommand(data, "appDoorLockInfoList");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * app修改门锁基本信息
     *
     * @param lockId 门锁id
     * @param type   修改类型
     * @param info   门锁修改信息
     * @return
     */
    public static Command appModifyDoorLockInfo(long lockId, ModifyType type, ModifyDoorLockInfo info) {
        Command cmd = null;
        try {
            // lockId and the modifyType value are always sent. Everything in info is optional, and
            // a null info sends only those two.
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("modifyType", type.value());
            if (null != info) {
                if (!StringUtil.isEmpty(info.getPassword())) {
                    // current time.
                    long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
                    // A password is never sent as given. It is joined with the current NTP time in
                    // seconds as password|seconds and RSA-encrypted with the lock's key by
                    // encryptKey. For example, password 1234 with the NTP clock at 1,700,000 ms
                    // gives seconds 1700 and the source text 1234|1700.
                    String sourceKey = info.getPassword() + "|" + nowTime;
                    String key = encryptKey(sourceKey, lockId);
                    data.put("key", key);
                }
                if (!StringUtil.isEmpty(info.getLockName())) {
                    data.put("lockName", info.getLockName());
                }
                if (null != info.getWarnBell()) {
                    data.put("warnBell", info.getWarnBell());
                }
                // The nested base info is serialized with Gson and attached as a JSON object under
                // doorLockInfoBase, not as a string.
                if (null != info.getDoorLockInfoModifyBase()) {
                    Gson gson = new Gson();
                    String s = gson.toJson(info.getDoorLockInfoModifyBase());
                    data.put("doorLockInfoBase", new JSONObject(s));
                }
                // isLocal 0 means not given and is omitted. ringCodes and volume are boxed, so
                // null marks them as absent.
                if (info.getIsLocal() != 0) {
                    data.put("isLocal", info.getIsLocal());
                }
                if (info.getRingCodes() != null) {
                    data.put("ringCodes", info.getRingCodes());
                }
                if (info.getVolume() != null) {
                    data.put("volume", info.getVolume());
                }
            }
            cmd = getCommand(data, "appModifyDoorLockInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Reached when encryptKey fails, for example on an RSA key that cannot be parsed. cmd
            // remains null, and the method returns null.
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * app门锁基本信息
     *
     * @param lockId 门锁id
     */
    public static Command appDoorLockInfo(long lockId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appDoorLockInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app门锁日志
     *
     * @param lockId   门锁id
     * @param startNum 开始序号
     * @param getNum   获取条数
     */
    public static Command appDoorLockLog(long lockId, int startNum, int getNum) {
        Command cmd = null;
        try {

            // Paged log request. lockId, startNum and getNum are all sent as given, including 0;
            // there is no zero check as in appDoorLockInfoList.
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("startNum", startNum);
            data.put("getNum", getNum);
            cmd = getCommand(data, "appDoorLockLog");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app门锁日志
     */
    public static Command appDoorLockLog(long lockId) {
        Command cmd = null;
        try {
            // Overload without the paging fields. It uses the same server method, appDoorLockLog,
            // and sends only lockId.
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appDoorLockLog");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 同步门锁信息
     *
     * @param lockId 门锁id
     * @return
     */
    public static Command appSynDoorLockInfo(long lockId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appSynDoorLockInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 添加门锁--用户关系-发送门锁申请
     *
     * @return
     */
    public static Command appAddDoorLockUserRela(String desLockId, String apply) {
        Command cmd = null;
        try {
            // The lock is identified by the string desLockId here, not by the numeric lockId used
            // elsewhere. apply is added only when non-empty.
            JSONObject data = new JSONObject();
            data.put("desLockId", desLockId);

            if (!StringUtil.isEmpty(apply)) {
                data.put("apply", apply);
            }
            cmd = getCommand(data, "appAddDoorLockUserRela");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 审核门锁--用户关系
     *
     * @return
     */
    public static Command appAuditDoorLockUserRela(int userId, long lockId,
                                                   int roleType, AuditHandle auditHandle, Long pushId,
                                                   String noPassReason) {
        Command cmd = null;
        try {
            // userId, lockId and roleType are always sent. auditHandle, pushId and noPassReason
            // are optional.
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            data.put("lockId", lockId);
            data.put("roleType", roleType);

            if (auditHandle != null) {
                data.put("auditHandle", auditHandle.value());
            }
            if (null != pushId) {
                data.put("pushId", pushId);
            }

            // The reason travels under the shorter key noPass and is sent only when non-empty.
            if (!StringUtil.isEmpty(noPassReason)) {
                data.put("noPass", noPassReason);
            }

            cmd = getCommand(data, "appAuditDoorLockUserRela");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }


    /**
     * app锁门开门
     *
     * @param open 开门还是关门
     */
    public static Command appOpenDoorLock(boolean open, long lockId, String password) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);

            // The key source is password|seconds|2, with seconds taken from the NTP clock. For
            // example, password 1234 at 1700 seconds gives 1234|1700|2 before RSA encryption.
            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
            String keySource = password + "|" + nowTime + "|" + 2;
            // When open is false, the seconds come from NtpTimeInstance.getTimeZoneInMillis
            // instead of getNtpTimeMillis. The Date and formatter exist only for the two log
            // lines; only nowTimeMill reaches the key source.
            if(!open){
                long nowTimeMill = NtpTimeInstance.getInstance().getTimeZoneInMillis() / 1000;

                Date dateUTC = new Date(nowTimeMill * 1000);
                SimpleDateFormat formatUTC = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
                Log.e(TAG, "getTimeZoneIn: utc " + formatUTC.format(dateUTC.getTime()) );
                Log.e(TAG, "getTimeZoneIn: time " + dateUTC );
                keySource = password + "|" + nowTimeMill + "|" + 2;
            }

            // encryptKey picks the RSA key stored for this lock, or its gateway's key, and returns
            // Base64 text, which is then sent under the key field.
            String key = encryptKey(keySource, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appOpenDoorLock");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 校验门锁Root用户密码
     */
    public static Command appCheckDoorLockRootKey(long lockId, String rootKey) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);

            // The root key check uses the two-field form rootKey|seconds and is encrypted with the
            // lock's key like the other key commands. For example, rootKey 888 at 1700 seconds
            // gives 888|1700.
            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
            String sourceKey = rootKey + "|" + nowTime;
            String key = encryptKey(sourceKey, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appCheckDoorLockRootKey");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 设置门锁密码包括修改密码
     *
     * @param oldKey   旧密码
     * @param keyType  密码类型
     * @param keyValue 密码值
     * @return
     */
    public static Command appSetDoorLockKey(long lockId, String oldKey, int keyType, int keyValue, HandleKeyType type) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);

            // current time.
            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;

            // Five pipe-separated fields: old key, key type, key value, NTP seconds and the
            // HandleKeyType value. For example, oldKey 1234, keyType 1 and keyValue 5678 at 1700
            // seconds give 1234|1|5678|1700| followed by the type value. The field order must
            // match what appSetDoorLockKey expects on the server.
            String sourceKey = oldKey + "|" + keyType + "|" + keyValue + "|" + nowTime + "|" + type.value();
            String key = encryptKey(sourceKey, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appSetDoorLockKey");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 门锁内容操作,新增密码
     *
     * @param lockId
     * @param keyType
     * @param oldKey
     * @param newKey
     * @return
     */
    public static Command appSetDoorLockAddPassword(long lockId, int keyType, String oldKey, String newKey) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("keyType", keyType);

            // current time.
            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;

            // The four appSetDoorLockContentKey factories share one eight-field layout: old key,
            // new key, validate key, key type, seconds, handle type, number, seconds count. Adding
            // fills only old, new, time and the ADD value and leaves the other slots empty, so
            // 1234 and 5678 at 1700 seconds give 1234|5678|||1700|, the ADD value, then ||.
            String sourceKey = oldKey + "|" + newKey + "|||" + nowTime + "|" + HandleKeyType.ADD.value() + "||";
            String key = encryptKey(sourceKey, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appSetDoorLockContentKey");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }


    /**
     * 新增临时密码
     *
     * @param lockId
     * @param oldKey
     * @param newKey
     * @param number
     * @param seconds
     * @return
     */
    public static Command appSetDoorLockTempPassword(long lockId, String oldKey, String newKey, int number, long seconds) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();

            Log.d(TAG, "appSetDoorLockTempPassword() called with: lockId = [" + lockId + "], unLockCounts = [" + number + "], seconds = [" + seconds + "]");
            data.put("lockId", lockId);
            // The JSON keyType is fixed at 2 whatever the caller passes. It is not part of the
            // encrypted source.
            data.put("keyType", 2);

            // current time.
            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;

            // Fills slots seven and eight with the use count and the validity in seconds. For
            // example, number 3 and seconds 3600 at 1700 seconds give 1234|5678|||1700|, the
            // ADD_TEMP_PASSWORD value, then |3|3600.
            String sourceKey = oldKey + "|" + newKey + "|||" + nowTime + "|" + HandleKeyType.ADD_TEMP_PASSWORD.value() + "|" + number + "|" + seconds;
            String key = encryptKey(sourceKey, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appSetDoorLockContentKey");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }


    /**
     * app修改密码
     *
     * @param lockId
     * @param oldKey
     * @param newKey
     * @param keyType
     * @return
     */
    public static Command appSetDoorLockModifyPassword(long lockId, String oldKey, String newKey, String validateKey, int keyType) {

        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            // The JSON keyType is fixed at 2, while the caller's keyType goes into the fourth slot
            // of the encrypted source, so the two values can differ.
            data.put("keyType", 2);
            // current time.
            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;

            // Uses every slot except the last two: old|new|validate|keyType|seconds|MODIFY,
            // followed by two empty slots, which keeps the eight-field count.
            String sourceKey = oldKey + "|" + newKey + "|" + validateKey + "|" + keyType + "|" + nowTime + "|" + HandleKeyType.MODIFY.value() + "||";
            String key = encryptKey(sourceKey, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appSetDoorLockContentKey");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 设置门锁密码开启，关闭
     *
     * @param lockId
     * @param keyType
     * @param oldKey
     * @param enable
     * @param type
     * @return
     */
    public static Command appSetDoorLockKeyEnable(long lockId, int keyType, String oldKey, int enable, HandleKeyType type) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("keyType", keyType);


            // current time.
            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;

            // The enable flag sits in the fourth slot, where the modify variant puts the key type.
            // The new and validate slots stay empty, giving old|||enable|seconds|type||. The plain
            // keyType still goes into the JSON.
            String sourceKey = oldKey + "|||" + enable + "|" + nowTime + "|" + type.value() + "||";
            String key = encryptKey(sourceKey, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appSetDoorLockContentKey");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * app修改锁密码名字
     *
     * @param keyId
     * @param keyName
     */
    public static Command appModifyDoorLockKey(long keyId, String keyName) {
        Command cmd = null;
        try {
            // The four appModifyDoorLockKey-style factories share one server method and differ in
            // which field they set next to keyId and modifyType. This one renames the key.
            JSONObject data = new JSONObject();
            data.put("keyId", keyId);
            data.put("keyName", keyName);
            data.put("modifyType", ModifyType.MODIFY.value());
            cmd = getCommand(data, "appModifyDoorLockKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app修改锁密码图片
     *
     * @param keyId
     * @param keyPicUrl
     */
    public static Command appModifyDoorLockKeyPic(long keyId, String keyPicUrl) {
        Command cmd = null;
        try {
            // Same server method as the rename, but it sets keyPicUrl instead of keyName, always
            // with ModifyType.MODIFY.
            JSONObject data = new JSONObject();
            data.put("keyId", keyId);
            data.put("keyPicUrl", keyPicUrl);
            data.put("modifyType", ModifyType.MODIFY.value());
            cmd = getCommand(data, "appModifyDoorLockKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app修改锁密码绑定用户
     *
     * @param keyId
     * @param userId
     */
    public static Command appModifyDoorLockKeyUser(long keyId, Integer userId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("keyId", keyId);
            // A null userId goes through put(String, Object) and removes the key, so the request
            // carries no userId and modifyType becomes DELETE. A non-null userId binds the key
            // with MODIFY.
            data.put("userId", userId);

            if (userId != null) {
                data.put("modifyType", ModifyType.MODIFY.value());
            }else {
                data.put("modifyType", ModifyType.DELETE.value());
            }

            cmd = getCommand(data, "appModifyDoorLockKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * app修改锁密码是否为报警密码
     *
     * @param keyId
     */
    public static Command appModifyDoorLockKey(long keyId, int isAlarmKey) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("keyId", keyId);
            // Sets isAlarmKey as given, with the same server method and ModifyType.MODIFY as the
            // rename.
            data.put("isAlarmKey", isAlarmKey);
            data.put("modifyType", ModifyType.MODIFY.value());
            cmd = getCommand(data, "appModifyDoorLockKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * 门锁密码列表
     *
     * @param lockId
     */
    public static Command appDoorLockKeyList(long lockId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appDoorLockKeyList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 发送意见反馈
     *
     * @param phoneNo      手机号
     * @param backContent  反馈内容
     * @param appVersion   APP版本号
     * @return
     */
    public static Command appUserFeedback(String phoneNo, String backContent,
                                          String appVersion) {
        Command cmd = null;
        try {
            // phoneNo and appVersion are optional. The device model and OS version always come
            // from PhoneUtil, and backContent is sent as given.
            JSONObject data = new JSONObject();
            if (!StringUtil.isEmpty(phoneNo)) {
                data.put("phoneNo", phoneNo);
            }
            data.put("backContent", backContent);
            data.put("phoneType", PhoneUtil.getSystemModel());
            data.put("phoneSystem", PhoneUtil.getSystemVersion());
            if (!StringUtil.isEmpty(appVersion)) {
                data.put("appVersion", appVersion);
            }
            cmd = getCommand(data, "appUserFeedback");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 推送消息列表
     *
     * @param startNum 开始记录
     * @param getNum   获取条数
     * @return
     */
    public static Command appUserPush(int startNum, int getNum) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("startNum", startNum);
            data.put("getNum", getNum);
            cmd = getCommand(data, "appUserPush");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * 门锁固件更新
     *
     * @param deviceId      设备id
     * @param versionId     固件id
     * @param ruleId        规则id
     * @param pushId        消息id
     * @return
     */
    public static Command appDoorLockVersionUpdate(long deviceId, int versionId, int ruleId,
                                                   Long pushId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // The device id is sent under the gatewayId key. versionId and ruleId are always
            // present, and pushId only when non-null.
            data.put("gatewayId", deviceId);
            data.put("versionId", versionId);
            data.put("ruleId", ruleId);

            if (pushId != null) {
                data.put("pushId", pushId);
            }

            cmd = getCommand(data, "appDoorLockVersionUpdate");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 发送客户端时间
     */
    public static Command appSetClientTime(Long lockId, Long gatewayId,
                                           String setTime) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();

            // lockId and gatewayId are each optional, so the time can be set for a lock, a gateway
            // or both. setTime is passed through as a preformatted string.
            if (null != lockId) {
                data.put("lockId", lockId);
            }

            if (null != gatewayId) {
                data.put("gatewayId", gatewayId);
            }
            data.put("setTime", setTime);

            cmd = getCommand(data, "appSetClientTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 解除门锁报警
     *
     * @param lockId      门锁id
     * @param releaseType 解警类型
     * @return
     */
    public static Command appReleaseAlarm(long lockId, int releaseType) {
        Command cmd = null;
        try {
            // Both the lock id and the release type are sent as given; no zero or range check is
            // made here.
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("releaseType", releaseType);
            cmd = getCommand(data, "appReleaseAlarm");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * app解绑网关
     */
    public static Command appGatewayOut(long gatewayId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("gatewayId", gatewayId);
            cmd = getCommand(data, "appGatewayOut");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * APP推送Token值上传.
     *
     * @return
     */
    public static Command appUpdateChannelId(String channelId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("channelId", channelId);
            // Uploads the push channel id with channelType 2, the same pair the login methods send
            // when channelId is non-empty.
            data.put("channelType", 2);
            cmd = getCommand(data, "appUpdateChannelId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * commonUploadToken.
     *
     * @return
     */
    public static Command commonUploadToken() {
        Command cmd = null;
        try {
            cmd = getCommand(null, "commonUploadToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * app查询门锁成员列表
     *
     * @param lockId 门锁id
     * @return
     */
    public static Command appLockMemberList(long lockId) {
        Command cmd = null;

        try {
            // Requests the member list by numeric lockId; like most lock queries here, it is one
            // data entry behind the standard framing.
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appLockMemberList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 清空APP未读信息标记
     *
     * @return
     */
    public static Command appClearNoRead() {
        Command cmd = null;
        try {
            cmd = getCommand(null, "appClearNoRead");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * app删除门锁用户关联
     */
    public static Command appDellDoorLockUser(int userId, long lockId) {
        Command cmd = null;
        try {
            // Removes a user from a lock by sending both ids unconditionally.
            JSONObject data = new JSONObject();
            data.put("userId", userId);
            data.put("lockId", lockId);

            cmd = getCommand(data, "appDellDoorLockUser");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 获取TOKEN信息
     *
     * @return
     */
    public static Command appCameraToken() {
        Command cmd = null;
        try {
            cmd = getCommand(null, "appCameraToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头配网
     *
     * @param cameraSeq
     * @param cameraCheckNo
     * @param cameraVersion
     * @param cameraChannel
     * @param cameraName
     * @param cameraLoginName
     * @param cameraLoginPassword
     * @return
     */
    public static Command appCameraJoinUp(String cameraSeq,
                                          String cameraCheckNo, String cameraVersion,
                                          String cameraChannel, String cameraName, String cameraLoginName,
                                          String cameraLoginPassword) {
        Command cmd = null;
        try {
            // cameraSeq, cameraCheckNo and cameraVersion are always sent. The channel, name, login
            // name and login password are added only when non-empty.
            JSONObject data = new JSONObject();
            data.put("cameraSeq", cameraSeq);
            data.put("cameraCheckNo", cameraCheckNo);
            data.put("cameraVersion", cameraVersion);
            if (!StringUtil.isEmpty(cameraChannel)) {
                data.put("cameraChannel", cameraChannel);
            }
            if (!StringUtil.isEmpty(cameraLoginName)) {
                data.put("cameraLoginName", cameraLoginName);
            }
            if (!StringUtil.isEmpty(cameraName)) {
                data.put("cameraName", cameraName);
            }
            if (!StringUtil.isEmpty(cameraLoginPassword)) {
                data.put("cameraLoginPassword", cameraLoginPassword);
            }

            cmd = getCommand(data, "appCameraJoinUp");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头修改名称
     */
    public static Command appCameraNameModify(String cameraKey, String cameraName) {
        Command cmd = null;
        try {
            // Both values are put unconditionally, so a null cameraName removes that key and only
            // cameraKey remains.
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);
            data.put("cameraName", cameraName);

            cmd = getCommand(data, "appCameraNameModify");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头详情
     */
    public static Command appCameraInfo(String cameraKey) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);

            cmd = getCommand(data, "appCameraInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * 摄像头所属人变更
     */
    public static Command appCameraOwnerModify(String cameraKey, int delDevice,
                                               int userId, int accountType, String email, String phoneNo,
                                               int countryCode, int roleType) {
        Command cmd = null;
        try {
            // userId 0 selects transfer by account: account type, phone, country code, email and
            // role are sent. Any other userId sends only that id. For example, userId 42 gives
            // data with cameraKey, delDevice and userId 42, and no account fields.
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);
            data.put("delDevice", delDevice);
            if (userId == 0) {
                data.put("accountType", accountType);
                data.put("phoneNo", phoneNo);
                data.put("countryCode", countryCode);
                data.put("email", email);
                data.put("roleType", roleType);
            } else {
                data.put("userId", userId);
            }
            cmd = getCommand(data, "appCameraOwnerModify");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * 摄像头列表
     */
    public static Command appCameraList(Integer isOwner) {
        Command cmd = null;
        try {
            JSONObject data = null;
            // A null isOwner leaves data null, so no filter is sent. Any non-null value is sent as
            // given under isOwner.
            if (null != isOwner) {
                data = new JSONObject();
                data.put("isOwner", isOwner);
            }

            cmd = getCommand(data, "appCameraList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头与门锁关联与解除关联
     */
    public static Command appCameraLockRela(String cameraKey, String desLockId,
                                            RelatedType modify, Integer type) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);
            // desLockId and type are optional. modify always carries the RelatedType value that
            // selects the relation change.
            if (!StringUtil.isEmpty(desLockId)) {
                data.put("desLockId", desLockId);
            }

            data.put("modify", modify.value());
            if (type != null) {
                data.put("type", type);
            }

            cmd = getCommand(data, "appCameraLockRela");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头分享
     */
    public static Command appCameraShare(String cameraKey, int userId) {
        Command cmd = null;
        try {
            // Shares one camera with one user; both values are always present.
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);
            data.put("userId", userId);

            cmd = getCommand(data, "appCameraShare");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头解除分享绑定
     */
    public static Command appCameraNoFollow(String cameraKey,
                                            List<Integer> userIds) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);
            // A null or empty userIds list sends only cameraKey. Otherwise the ids go as a JSON
            // array under the singular key userId.
            if (null != userIds && userIds.size() != 0) {
                JSONArray array = new JSONArray(userIds);
                data.put("userId", array);
            }

            cmd = getCommand(data, "appCameraNoFollow");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头删除，摄像头解绑
     */
    public static Command appCameraDel(String cameraKey) {
        Command cmd = null;
        try {
            // Identifies the camera only by cameraKey, as do the other camera queries below.
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);

            cmd = getCommand(data, "appCameraDel");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 摄像头使⽤用者列表
     */
    public static Command appCameraUserList(String cameraKey) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("cameraKey", cameraKey);

            cmd = getCommand(data, "appCameraUserList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 门锁操作云平台测试命令
     */
    public static Command appDoorLockTest(long gatewayId, String doorLockTestType) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();

            data.put("gatewayId", gatewayId);
            // doorLockTestType is sent under the key testKey, next to gatewayId.
            data.put("testKey", doorLockTestType);

            cmd = getCommand(data, "appDoorLockTest");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * Requests the lock's current state by numeric lockId with server method appLockGetState.
     */
    public static Command appLockGetState(long lockId) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);

            cmd = getCommand(data, "appLockGetState");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * app查询门锁最新版本-device
     */
    public static Command appDoorLockLatestVersion(int lockType, Long lockId,
                                                   Long gatewayId) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            // lockType is always sent. lockId and gatewayId are boxed and added only when
            // non-null, so a query can name the type alone.
            data.put("lockType", lockType);
            if (null != lockId) {
                data.put("lockId", lockId);
            }

            if (null != gatewayId) {
                data.put("gatewayId", gatewayId);
            }

            cmd = getCommand(data, "appDoorLockLatestVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }


    /**
     * Lists the available ring tones for a device identified by type and id; both are always sent.
     */
    public static Command appBellRingList(int deviceType, long deviceId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("deviceType", deviceType);
            data.put("deviceId", deviceId);
            cmd = getCommand(data, "appBellRingList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 获取门锁最新Admin.
     *
     * @return
     */
    public static Command appGetDoorLockAdminInfo(String lockMAC) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // The lock is identified by its MAC address here, sent under lockMac.
            data.put("lockMac", lockMAC);
            cmd = getCommand(data, "appGetDoorLockAdminInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    public static Command appLockAuthentication(String lockAdminNo) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockMac", lockAdminNo);
            cmd = getCommand(data, "appLockAuthentication");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 主动上报门锁日志.
     *
     * @return
     */
    public static Command appUpdateDoorLockLog(ReportDoorLockLogDevice reportDoorLockLogDevice) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // The report bean is turned into JSON by Gson and nested as an object under
            // doorLockLogDevice.
            data.put("doorLockLogDevice", new JSONObject(new Gson().toJson(reportDoorLockLogDevice)));
            cmd = getCommand(data, "appUpdateDoorLockLog");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 门锁行为授权.
     *
     * @return
     */
    public static Command appLockActionAuthorization(long deviceId, int deviceType, int userId, List<ModifiedDeviceAction> modifiedDeviceActionsList) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("deviceId", deviceId);
            data.put("deviceType", deviceType);
            data.put("userId", userId);

            Gson gson = new Gson();

            // The action list is serialized by Gson and reparsed as a JSON array under
            // deviceActions. A null list serializes to the text null, which JSONArray rejects with
            // JSONException, so the method returns null.
            data.put("deviceActions", new JSONArray(gson.toJson(modifiedDeviceActionsList)));
            cmd = getCommand(data, "appLockActionAuthorization");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    public static Command appUpdateLockAuthCode(long lockId, DoorLockAuthCode doorLockAuthCode) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            Gson gson = new Gson();
            // The auth code bean is nested as a JSON object under doorLockAuthCode by way of Gson.
            data.put("doorLockAuthCode", new JSONObject(gson.toJson(doorLockAuthCode)));
            cmd = getCommand(data, "appUpdateLockAuthCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * Registers a Bluetooth lock with two Gson-serialized beans plus the hardware and software
     * version strings. A null version string removes its key.
     */
    public static Command appAddBluetoothDoorLock(DoorLockInfoBase doorLockInfoBase, DoorLockAuthCode doorLockAuthCode, String hardwareVersion, String softwareVersion) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            Gson gson = new Gson();
            data.put("doorLockInfoBase", new JSONObject(gson.toJson(doorLockInfoBase)));
            data.put("doorLockAuthCode", new JSONObject(gson.toJson(doorLockAuthCode)));
            data.put("hardwareVersion", hardwareVersion);
            data.put("softwareVersion", softwareVersion);
            cmd = getCommand(data, "appAddBluetoothDoorLock");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * 蓝牙临时密钥申请.
     *
     * @return
     */
    public static Command appBluetoothDoorLockTemporaryPassword(String desLockId, String beginTime, int vaildTime, int temporaryMode, String keyName) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("desLockId", desLockId);
            // beginTime is sent under startTime and the validity under vaildTime. keyName is
            // optional and skipped when empty.
            data.put("startTime", beginTime);
            data.put("vaildTime", vaildTime);
            data.put("temporaryMode", temporaryMode);

            if (!StringUtil.isEmpty(keyName)) {
                data.put("keyName", keyName);
            }

            cmd = getCommand(data, "appBluetoothDoorLockTemporaryPassword");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 蓝牙临时密钥删除.
     *
     * @return
     */
    public static Command appBluetoothDoorLockTemporaryPasswordDel(String desTempId) {
        Command cmd = null;

        try {
            // The temporary key is identified by the string desTempId, not a numeric id.
            JSONObject data = new JSONObject();
            data.put("desTempId", desTempId);
            cmd = getCommand(data, "appBluetoothDoorLockTemporaryPasswordDel");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 查询临时密钥列表.
     *
     * @return
     */
    public static Command appBluetoothDoorLockTemporaryPasswordList(String desLockId) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("desLockId", desLockId);
            cmd = getCommand(data, "appBluetoothDoorLockTemporaryPasswordList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 修改临时密钥名称.
     *
     * @return
     */
    public static Command appBluetoothDoorLockTemporaryPasswordModify(String desTempId, String refKeyName) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("desTempId", desTempId);
            data.put("keyName", refKeyName);
            cmd = getCommand(data, "appBluetoothDoorLockTemporaryPasswordModify");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }


    /**
     * 获取小程序临时密钥.
     *
     * @return
     */
    public static Command appMiniProgramTempKey(long beginTime, long overTime, int temporaryMode, String desLockId, String desPhoneNo, String newKeyName) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("beginTime", beginTime);
            // overTime is sent under vaildTime and desPhoneNo under phoneNo. keyName is added only
            // when non-empty.
            data.put("vaildTime", overTime);
            data.put("temporaryMode", temporaryMode);
            data.put("desLockId", desLockId);
            data.put("phoneNo", desPhoneNo);
            if (!StringUtil.isEmpty(newKeyName)) {
                data.put("keyName", newKeyName);
            }
            cmd = getCommand(data, "appMiniProgramTempKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 查询小程序临时密钥列表.
     *
     * @return
     */
    public static Command appMiniProgramTempKeyList(String desLockId,String searchName) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("desLockId", desLockId);
            // searchName filters the list and is omitted when empty. desLockId is always sent.
            if(!TextUtils.isEmpty(searchName)){
                data.put("searchName", searchName);
            }
            cmd = getCommand(data, "appMiniProgramTempKeyList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 小程序修改密钥名称.
     *
     * @return
     */
    public static Command appMiniProgramModifyKeyName(String desShareId, String keyName) {
        Command cmd = null;

        try {
            // Renames a shared key identified by desShareId; both values are put unconditionally.
            JSONObject data = new JSONObject();
            data.put("desShareId", desShareId);
            data.put("keyName", keyName);
            cmd = getCommand(data, "appMiniProgramModifyKeyName");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 删除小程序密钥.
     *
     * @return
     */
    public static Command appMiniProgramTempKeyDel(String desShareId) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("desShareId", desShareId);
            cmd = getCommand(data, "appMiniProgramTempKeyDel");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 蓝牙设备型号等信息更新.
     *
     * @param blueboothModelInfoUpdateParam
     * @return
     */
    public static Command appBlueboothModelInfoUpdate(BlueboothModelInfoUpdateParam blueboothModelInfoUpdateParam) {
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            // deviceId and deviceType are always sent.
            data.put("deviceId", blueboothModelInfoUpdateParam.getDeviceId());
            data.put("deviceType", blueboothModelInfoUpdateParam.getDeviceType());

            // The hardware version is sent only when non-empty. softwareVersion is always sent,
            // and each boxed capability field below only when non-null, so the server receives
            // only what the device reported.
            if (!StringUtil.isEmpty(blueboothModelInfoUpdateParam.getHardwareVersion())) {
                data.put("hardwareVersion", blueboothModelInfoUpdateParam.getHardwareVersion());
            }

            data.put("softwareVersion", blueboothModelInfoUpdateParam.getSoftwareVersion());

            if (blueboothModelInfoUpdateParam.getBleProtocolVer() != null) {
                data.put("bleProtocolVer", blueboothModelInfoUpdateParam.getBleProtocolVer());
            }

            if (blueboothModelInfoUpdateParam.getAppCmdSets() != null) {
                data.put("appCmdSets", blueboothModelInfoUpdateParam.getAppCmdSets());
            }

            if (blueboothModelInfoUpdateParam.getRFModuleType() != null) {
                data.put("RFModuleType", blueboothModelInfoUpdateParam.getRFModuleType());
            }

            if (blueboothModelInfoUpdateParam.getLockConfig() != null) {
                data.put("lockConfig", blueboothModelInfoUpdateParam.getLockConfig());
            }

            if (blueboothModelInfoUpdateParam.getMaxVolume() != null) {
                data.put("maxVolume", blueboothModelInfoUpdateParam.getMaxVolume());
            }

            if (blueboothModelInfoUpdateParam.getMaxUser() != null) {
                data.put("maxUser", blueboothModelInfoUpdateParam.getMaxUser());
            }

            if (blueboothModelInfoUpdateParam.getKeyAddMenuType() != null) {
                data.put("keyAddMenuType", blueboothModelInfoUpdateParam.getKeyAddMenuType());
            }

            if (blueboothModelInfoUpdateParam.getFingerPrintfNum() != null) {
                data.put("fingerPrintfNum", blueboothModelInfoUpdateParam.getFingerPrintfNum());
            }

            cmd = getCommand(data, "appBlueboothModelInfoUpdate");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 获取资源.
     *
     * @param objType
     * @param objKey
     * @return
     */
    public static Command appGetResource(int objType, String objKey) {
        Command cmd = null;
        try {
            // objType and objKey are both sent as given.
            JSONObject data = new JSONObject();
            data.put("objType", objType);
            data.put("objKey", objKey);
            cmd = getCommand(data, "appGetResource");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    public static Command appGetBlueboothModelInfo(String deviceId, int deviceType){
        Command cmd = null;
        try{
            // Here deviceId is a string, unlike the numeric deviceId in appBellRingList.
            JSONObject data = new JSONObject();
            data.put("deviceId", deviceId);
            data.put("deviceType", deviceType);
            cmd = getCommand(data, "appGetBlueboothModelInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    public static Command appGetBindCode(){
        Command cmd = null;
        try{
            cmd = getCommand(null, "appGetBindCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd ;
    }

    public static Command appCancelNBBind(String code){
        Command cmd = null;
        try{
            // Sends the bind code under key code with server method appCancelNBBind.
            JSONObject data = new JSONObject();
            data.put("code", code);
            cmd = getCommand(data, "appCancelNBBind");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd ;
    }

    public static Command promotionCenterList(){
        Command cmd = null;
        try{

            // The server method name differs from the factory name:
            // appBusinessPromotionCenterList. No data key is sent.
            cmd = getCommand(null, "appBusinessPromotionCenterList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd ;
    }

    /**
     * 无设备码开门.
     *
     * @param lockId
     * @return
     */
    public static Command openDoorLockWithOutCode(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);

            long nowTime = NtpTimeInstance.getInstance().getNtpTimeMillis() / 1000;
            // Same layout as appOpenDoorLock with the password slot left empty, so the source
            // begins with a separator. For example, at 1700 seconds it is |1700|2 before
            // encryption with the lock's key.
            String keySource = "|" + nowTime + "|" + 2;
            String key = encryptKey(keySource, lockId);
            data.put("key", key);
            cmd = getCommand(data, "appOpenDoorLockWithOutCode");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 第三方授权平台授权.
     *
     * @param userId
     * @param type
     * @param pushId
     * @return
     */
    public static Command appThirdPartyAuth(Integer userId, Integer type, Integer pushId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // userId and type are boxed, so a null value is dropped by put instead of being sent.
            // pushId is added only when non-null.
            data.put("userId", userId);
            data.put("type", type);

            if(pushId != null) {
                data.put("pushId", pushId);
            }

            cmd = getCommand(data, "appThirdPartyAuth");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 授权列表.
     *
     * @return
     */
    public static Command appThirdPartyAuthList(){
        Command cmd = null;
        try {
            cmd = getCommand(null, "appThirdPartyAuthList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 连接设备.
     *
     * @return
     */
    public static Command appConnectBluetoothDevice(String deviceId, Integer deviceType, Integer hasConnect){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // The three boxed values are put as given; any null one is removed from data by
            // org.json.
            data.put("deviceId", deviceId);
            data.put("deviceType", deviceType);
            data.put("hasConnect", hasConnect);
            cmd = getCommand(data, "appConnectBluetoothDevice");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }
	
	public static Command appTmallMainLockInfo(){
        Command cmd = null;
        try {
            // No data key is sent, only the method inside the standard envelope.
            cmd = getCommand(null, "appTmallMainLockInfo");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }
	
	public static Command appTmallMainLockSet(Integer lockId){
        Command cmd = null;
        try {
			JSONObject data = new JSONObject();
			// lockId is optional. With null, data is still sent, but as an empty object.
			if(lockId != null) {
				data.put("lockId", lockId);
			}
            cmd = getCommand(data, "appTmallMainLockSet");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }
	
	public static Command appTmallFamilyLabelList(){
        Command cmd = null;
        try {
            cmd = getCommand(null, "appTmallFamilyLabelList");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }
	
	public static Command appTmallFamilyLabelSet(Integer labelId, Integer userId){
        Command cmd = null;
        try {
			JSONObject data = new JSONObject();
			// labelId is always put, and a null one is removed. userId is added only when
			// non-null.
			data.put("labelId", labelId);
			if(userId != null) {
				data.put("userId", userId);
			}
            cmd = getCommand(data, "appTmallFamilyLabelSet");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 检测设备被连接时信息上报.
     *
     * @param hasConnect
     * @param serial
     * @return
     */
    public static Command appConnectBluetoothDevicePush(int hasConnect, int serial){
        // Builds this reply by hand instead of through getCommand. The serial is the one passed
        // in, not a new one from AppTool, the envelope holds only method, resultCode 0 and data
        // with hasConnect, and the body is always DES-encrypted. No JSON object is stored on the
        // command.
        Command cmd = null;
        try {
            cmd = new Command();
            cmd.setMethod("appConnectBluetoothDevicePush");
            cmd.setSerial(serial);

            JSONObject jsonObject = new JSONObject();
            // The envelope has no appCom or contentVersion, unlike the one getCommand builds.
            jsonObject.put("method", "appConnectBluetoothDevicePush");
            jsonObject.put("resultCode", 0);

            JSONObject data = new JSONObject();
            data.put("hasConnect", hasConnect);

            jsonObject.put("data", data);

            byte[] JsonBytes = jsonObject.toString().getBytes();
            try {
                byte[] encrypt = DESTool.encrypt(JsonBytes);
                // If encryption returns null or throws, the command is returned without a byte
                // message, so the caller gets method and serial but nothing to transmit.
                if (null == encrypt) {
                    Log.e(TAG, "getCommand()-JsonBytes is empty after encrypt.");
                    return cmd;
                }

                // The length field counts header plus ciphertext. For example, 40 encrypted bytes
                // give a 52-byte message whose first three bytes encode 52.
                byte[] head = getHead(HEAD_LENGTH + encrypt.length,
                        "appConnectBluetoothDevicePush", serial);

                byte[] message = new byte[HEAD_LENGTH + encrypt.length];
                System.arraycopy(head, 0, message, 0, HEAD_LENGTH);
                System.arraycopy(encrypt, 0, message, HEAD_LENGTH, encrypt.length);

                cmd.setMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                return cmd;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a JSON failure before encryption yields null.
            return null;
        }

        return  cmd;
    }


    /**
     * Central framing for socket commands. It draws a new serial and builds the envelope with
     * contentVersion, appCom, method and optional data. Unlike getHttpsCommand it adds no tokenId
     * or msgId; the serial travels only in the header.
     */
    public static Command getCommand(JSONObject data, String method, String contentVersion) throws JSONException {
        Command cmd = new Command();
        int serial = AppTool.getSerial();
        cmd.setSerial(serial);
        cmd.setMethod(method);

        JSONObject jsonObject = new JSONObject();
        // contentVersion is the first field in the envelope. The two-argument overload always
        // passes 5.8.
        jsonObject.put("contentVersion", contentVersion);
        jsonObject.put("appCom", Constant.getAppCom());
        jsonObject.put(METHOD, method);
        if (null != data) {
            jsonObject.put("data", data);
        }

        // The plaintext JSON is stored before encryption, so getJsonObject on the returned command
        // shows the unencrypted envelope, even when the message bytes are ciphertext.
        cmd.setJsonObject(jsonObject);

        byte[] JsonBytes = jsonObject.toString().getBytes();
        // Login is sent in plain text, everything else is DES encrypted.
        if (!"appLogin".equals(method)) {
            try {
                JsonBytes = DESTool.encrypt(JsonBytes);
                // A null result or an exception from DESTool returns the command with no message
                // set. Callers then get a non-null command with serial, method and JSON but no
                // bytes.
                if (null == JsonBytes) {
                    Log.e(TAG, "getCommand()-JsonBytes is empty after encrypt.");
                    return cmd;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return cmd;
            }
        }

        // The header's length covers header plus body. For example, a 200-byte encrypted body
        // gives a 212-byte message whose first three bytes encode 212.
        byte[] head = getHead(HEAD_LENGTH + JsonBytes.length, method, serial);

        // The header is copied first, and the body right after it at offset HEAD_LENGTH, so the
        // body length is the total minus 12.
        byte[] message = new byte[HEAD_LENGTH + JsonBytes.length];
        System.arraycopy(head, 0, message, 0, HEAD_LENGTH);
        System.arraycopy(JsonBytes, 0, message, HEAD_LENGTH, JsonBytes.length);

        cmd.setMessage(message);
        return cmd;
    }

    /**
     * Used by the socket factories in this class. It fixes the content version at 5.8 and forwards
     * any JSONException to the caller.
     */
    public static Command getCommand(JSONObject data, String method) throws JSONException {

        return getCommand(data, method, "5.8");
    }

    /**
     * Builds a reply envelope with only the method name and resultCode 0, DES-encrypted behind a
     * 12-byte header. It uses the serial passed in rather than a new one from AppTool.
     */
    public static Command reportReplyCommand(String method, int serial)  {
        Command command = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(CmdManage.METHOD, method);
            jsonObject.put(CmdManage.RESULT_CODE, 0);

            command = new Command();
            // The serial and method come from the arguments, and the plaintext JSON is stored
            // before encryption, as in getCommand.
            command.setSerial(serial);
            command.setMethod(method);
            command.setJsonObject(jsonObject);

            byte[] JsonBytes = jsonObject.toString().getBytes();
            try {
                byte[] encrypt = DESTool.encrypt(JsonBytes);
                // An encryption failure returns the command with its JSON but without a message,
                // as in getCommand.
                if (null == encrypt) {
                    Log.e(TAG, "getCommand()-JsonBytes is empty after encrypt.");
                    return command;
                }

                byte[] head = getHead(HEAD_LENGTH + encrypt.length,
                        method, serial);

                byte[] message = new byte[HEAD_LENGTH + encrypt.length];
                System.arraycopy(head, 0, message, 0, HEAD_LENGTH);
                System.arraycopy(encrypt, 0, message, HEAD_LENGTH, encrypt.length);

                command.setMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
                return command;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is null only when building the JSON itself fails.
        return command;
    }

    /**
     * 12-byte header: 3-byte length, package type, "HSP" mark, encrypted flag, 4-byte serial.
     */
    private static byte[] getHead(int values, String method, int serial) {

        // The first three bytes hold the total length, written by StringUtil.intToThreeBytes at
        // offset 0. A three-byte field can represent at most 16,777,215, so the total must stay
        // within that range. For example, appDoorLockInfo with total 212 and serial 7 gives bytes
        // 0 to 2 carrying 212, then the type byte, HSP, flag 1 and serial 7.
        byte[] values2 = new byte[HEAD_LENGTH];
        StringUtil.intToThreeBytes(values2, values, 0);

        // The package type is looked up from the method name by PackageTypeTool and truncated to
        // one byte.
        values2[3] = (byte) PackageTypeTool.getRequestPackageType(method);

        // The mark's characters are cast directly to bytes, which keeps them intact only because
        // they are plain ASCII letters.
        char[] chars = HSP_MARK.toCharArray();
        values2[4] = (byte) chars[0];
        values2[5] = (byte) chars[1];
        values2[6] = (byte) chars[2];

        // Flag 0 is set only for appLogin, matching the check in getCommand that skips DES for the
        // same method. The two checks must change together, or the flag will not describe the
        // body.
        values2[7] = (byte) ("appLogin".equals(method) ? 0 : 1);

        // The serial fills the last four bytes, starting at offset 8.
        StringUtil.intToFourBytes(values2, serial, 8);
        return values2;
    }

    /**
     * 加密key.
     * @param sourceKey
     * @param lockId
     * @return
     * @throws Exception
     */
    private static String encryptKey(String sourceKey, long lockId) throws Exception{
        // Finds the lock's RSA key, or its gateway's key. When none is found, it logs and returns
        // the literal text empty in place of ciphertext, and the calling factory puts that text
        // into the key field as it would a real result.
        String publicKeyStr = getPublicKeyStrByLockId(lockId);
        if(StringUtil.isEmpty(publicKeyStr)){
            Log.e(TAG, "publicKeyStr is null");
            return "empty";
        }
        // RSAUtils parses the stored key string. A malformed key throws, which reaches the catch
        // in the calling factory.
        PublicKey publicKey = RSAUtils.loadPublicKey(publicKeyStr);
        // The source text is encoded with the platform default charset, RSA-encrypted and then
        // Base64-encoded, so it fits in a JSON string.
        byte[] encryptData = RSAUtils.encryptData(sourceKey.getBytes(), publicKey);
        return Base64Utils.encode(encryptData);
    }

    /**
     * Lookup order: the lock's own public key from DoorLockInfoDao and, if that is empty, the key
     * of the gateway the lock belongs to. An unknown lockId yields null, and no gateway is
     * consulted.
     */
    private static String getPublicKeyStrByLockId(long lockId){
        String publicKey = null;
        DoorLockInfo lockInfo = DoorLockInfoDao.selDoorLockInfoBylockId(lockId);
        if(lockInfo != null){
            publicKey = lockInfo.getPublicKey();
            // The gateway fallback is reached only when the lock record exists but has an empty
            // key, and it uses that record's gatewayId.
            if(StringUtil.isEmpty(publicKey)){
                // get gateway's public key;
                DoorLockGateway gateway = DoorLockGatewayDao
                        .selDoorLockGatewayByGatewayId(lockInfo.getGatewayId());

                if(gateway != null){
                    publicKey = gateway.getPublicKey();
                }
            }
        }
        return publicKey;
    }


    /**
     * 密钥组列表.
     *
     * @return
     */
    public static Command appLockKeyGroupList(long lockId, String searchName){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();

            data.put("lockId", lockId);
            // searchName is added only when non-empty; lockId is always present.
            if(!TextUtils.isEmpty(searchName)){
                data.put("searchName", searchName);
            }

            cmd = getCommand(data, "appLockKeyGroupList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 密钥组详情
     *
     * @return
     */
    public static Command appLockKeyGroupDetail(long lockId, int keygroupId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();

            // The parameter keygroupId is sent under the key keyGroupId.
            data.put("lockId", lockId);
            data.put("keyGroupId", keygroupId);

            cmd = getCommand(data, "appLockKeyGroupDetail");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 密钥添加
     *
     * @param addLockKeyParam
     * @return
     */
    public static Command appAddLockKey(AddLockKeyParam addLockKeyParam){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // lockId, keyGroupId, keyType, keyName and isAlarmKey are always sent. The others are
            // sent only when set: boxed fields when non-null, weeks when not 0, and day times when
            // non-empty.
            data.put("lockId", addLockKeyParam.getLockId());

            if(addLockKeyParam.getIsLocal() != null) {
                data.put("isLocal", addLockKeyParam.getIsLocal());
            }

            data.put("keyGroupId", addLockKeyParam.getKeyGroupId());

            data.put("keyType", addLockKeyParam.getKeyType());

            if (addLockKeyParam.getLockKeyId() != null) {
                data.put("lockKeyId", addLockKeyParam.getLockKeyId());
            }

            data.put("keyName", addLockKeyParam.getKeyName());

            data.put("isAlarmKey", addLockKeyParam.getIsAlarmKey());

            if(addLockKeyParam.getAuthorMode() != null) {
                data.put("authorMode", addLockKeyParam.getAuthorMode());
            }

            if(addLockKeyParam.getValidStartTime() != null) {
                data.put("validStartTime", addLockKeyParam.getValidStartTime());
            }

            if(addLockKeyParam.getValidEndTime() != null) {
                data.put("validEndTime", addLockKeyParam.getValidEndTime());
            }

            // weeks 0 means no weekly schedule and is omitted, so an empty week mask cannot be
            // sent.
            if(addLockKeyParam.getWeeks() != 0) {
                data.put("weeks", addLockKeyParam.getWeeks());
            }

            if(!TextUtils.isEmpty(addLockKeyParam.getDayStartTimes())) {
                data.put("dayStartTimes", addLockKeyParam.getDayStartTimes());
            }

            if(!TextUtils.isEmpty(addLockKeyParam.getDayEndTimes())) {
                data.put("dayEndTimes", addLockKeyParam.getDayEndTimes());
            }

            // keyContent is RSA-encrypted with the server key read at class load, not with a lock
            // key, and then Base64-encoded. Because of the broad catch below, a key failure
            // returns null rather than a command without keyContent.
            if(!TextUtils.isEmpty(addLockKeyParam.getKeyContent())) {
                PublicKey publicKey = RSAUtils.loadPublicKey(desPublicKeyStr);
                byte[] encryptData = RSAUtils.encryptData(addLockKeyParam.getKeyContent().getBytes(), publicKey);
                String desEncrypt = Base64Utils.encode(encryptData);
                data.put("keyContent", desEncrypt);
            }

            cmd = getCommand(data, "appAddLockKey");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 更新密钥数据.
     *
     * @param upDateLockKeyParam
     * @return
     */
    public static Command appUpDataLockKey(UpDateLockKeyParam upDateLockKeyParam){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();

            // A numeric id is sent as keyId, parsed to a long, and anything else as the desKeyId
            // string. For example, 123 gives keyId 123, while a9f gives desKeyId a9f.
            if(StringUtil.isNumber(upDateLockKeyParam.getKeyId())){
                data.put("keyId", Long.parseLong(upDateLockKeyParam.getKeyId()));
            } else {
                data.put("desKeyId", upDateLockKeyParam.getKeyId());
            }

            // Same server-key encryption as in appAddLockKey. Empty content leaves the key out.
            if(!TextUtils.isEmpty(upDateLockKeyParam.getKeyContent())) {
                PublicKey publicKey = RSAUtils.loadPublicKey(desPublicKeyStr);
                byte[] encryptData = RSAUtils.encryptData(upDateLockKeyParam.getKeyContent().getBytes(), publicKey);
                String desEncrypt = Base64Utils.encode(encryptData);
                data.put("keyContent", desEncrypt);
            }

            data.put("modifyType", upDateLockKeyParam.getModifyType());

            if(upDateLockKeyParam.getKeyName() != null){
                data.put("keyName", upDateLockKeyParam.getKeyName());
            }

            // isAlarmKey -1 and isLocal 0 count as not given and are then left out; modifyType is
            // always sent.
            if(upDateLockKeyParam.getIsAlarmKey() != -1){
                data.put("isAlarmKey", upDateLockKeyParam.getIsAlarmKey());
            }

            if(upDateLockKeyParam.getIsLocal() != 0){
                data.put("isLocal", upDateLockKeyParam.getIsLocal());
            }

            cmd = getCommand(data, "appUpdateLockKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    public static Command appUpdateLockKeyGroup(AppUpdateKeyGroupBean keyGroupBean){
        Command cmd = null;
        try {
            // The whole bean is serialized by Gson, so each field Gson writes is sent. By Gson's
            // default, null fields are left out.
            JSONObject data = new JSONObject(new Gson().toJson(keyGroupBean));
            // Zero dates (a rename, say) are left out, so the cloud keeps the validity.
            if (keyGroupBean.getBeginDate() == 0) {
                data.remove("beginDate");
            }
            if (keyGroupBean.getEndDate() == 0) {
                data.remove("endDate");
            }
            cmd = getCommand(data, "appUpdateLockKeyGroup");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 密钥组开锁用户修改.
     * <p>
     * @param lockId
     * @param keyGroupId
     * @param modifyType
     * @param account
     * @param accountType
     * @param countryCode
     * @return
     */
    public static Command appUpdateLockAppKey(int lockId, int keyGroupId, int modifyType, String account, int accountType,
                                              int countryCode){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // All six values are sent as given. account is a single string whose meaning depends
            // on accountType and countryCode.
            data.put("lockId", lockId);
            data.put("keyGroupId", keyGroupId);
            data.put("modifyType", modifyType);
            data.put("account", account);
            data.put("accountType", accountType);
            data.put("countryCode", countryCode);

            cmd = getCommand(data, "appUpdateLockAppKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 密钥组搜索
     *
     * @param lockId
     * @param searchName
     * @param searchType
     * @return
     */
    public static Command appLockKeyGroupSearch(int lockId, String searchName, Integer searchType){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            // searchName is always put, and a null one is removed. searchType is added only when
            // non-null.
            data.put("searchName", searchName);
            if(searchType != null) {
                data.put("searchType", searchType);
            }

            cmd = getCommand(data, "appLockKeyGroupSearch");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 临时密钥详情.
     *
     * @return
     */
    public static Command appTemporaryPasswordDetail(String desTempId){
        Command cmd = null;

        try {
            JSONObject data = new JSONObject();
            data.put("desTempId", desTempId);
            cmd = getCommand(data, "appTemporaryPasswordDetail");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 小程序临时密钥详情.
     *
     * @return
     */
    public static Command appMiniProgramTempKeyDetail(String desShareId){
        Command cmd = null;

        try {
            // Identifies the shared key by desShareId, like the other mini-program key factories.
            JSONObject data = new JSONObject();
            data.put("desShareId", desShareId);
            cmd = getCommand(data, "appMiniProgramTempKeyDetail");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 开锁推送.
     *
     * @return
     */
    public static Command appSetLockMesPush(int lockId, int isPush){
        Command cmd = null;
        try {
            // isPush is sent as given next to the numeric lockId.
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("isPush", isPush);
            cmd = getCommand(data, "appSetLockMesPush");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 添加单个密钥.
     *
     * @return
     */
    public static Command appAddLockSingleKey(int lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appAddLockSingleKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 蓝牙临时密钥列表.
     *
     * @param lockId
     * @param searchName
     * @return
     */
    public static Command appLockTempKeyList(long lockId, String searchName){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();

            data.put("lockId", lockId);
            if(!TextUtils.isEmpty(searchName)){
                data.put("searchName", searchName);
            }

            cmd = getCommand(data, "appLockTempKeyList");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 获取单个密钥详情.
     *
     * @param keyId
     * @return
     */
    public static Command appLockSingleKeyDetail(String keyId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();

            // keyId is passed as a string here, unlike appDelSingleKey, which takes an int.
            data.put("keyId", keyId);
            cmd = getCommand(data, "appLockSingleKeyDetail");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    public static Command appDelSingleKey(int keyId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("keyId", keyId);
            cmd = getCommand(data, "appDelSingleKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * APP最后一次请求云平台同步门锁密钥的时间.
     * @param lockId
     * @return
     */
    public static Command appLastSynLockKeyTime(int lockId) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // Queries the last key sync time for one lock.
            data.put("lockId", lockId);
            cmd = getCommand(data, "appLastSynLockKeyTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * APP最后一次请求云平台同步门锁记录的时间.
     * @param lockId
     * @return
     */
    public static Command appLastSynLockRecordTime(int lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "AppLastSynLockRecordTime");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 将门锁的操作记录数据上报给服务器.
     *
     * @param list
     * @return
     */
    public static Command appSynLockRecord(int lockId, int isDone, List<LockSyncRecord> list) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("isDone", isDone);
            // The record list is serialized by Gson and reparsed into a JSONArray under
            // recordGroup. A null list leaves recordGroup out, so only lockId and isDone are sent.
            // An empty list sends an empty array.
            if (list != null) {
                Gson gson = new Gson();
                String listString = gson.toJson(list);
                JSONArray jsonArray = new JSONArray(listString);
                data.put("recordGroup", jsonArray);
            }
            cmd = getCommand(data, "appSynLockRecord");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 将门锁的操作记录数据上报给服务器.
     *
     * @param recordGroup
     * @return
     */
    public static Command appSynLockRecord(int lockId, int isDone, String recordGroup) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("isDone", isDone);
            // Overload taking prepared text: recordGroup goes in as a JSON string value, not as a
            // parsed array as in the list overload.
            if (recordGroup != null) {
                data.put("recordGroup", recordGroup);
            }
            cmd = getCommand(data, "appSynLockRecord");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * Key sync batch. lockId, synTimeStamp and isDone are always sent. A non-null list becomes a
     * JSONArray under synKeyList through the same Gson round trip as appSynLockRecord.
     */
    public static Command appSynLockKey(int lockId, int isDone, long timeStamp, List<KeySyncRecord> list){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            data.put("synTimeStamp", timeStamp);
            data.put("isDone", isDone);
            if (list != null) {
                Gson gson = new Gson();
                String listString = gson.toJson(list);
                JSONArray jsonArray = new JSONArray(listString);
                data.put("synKeyList", jsonArray);
            }
            cmd = getCommand(data, "appSynLockKey");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }
	 
	 /**
     * 事件上传.
     * @return
     */
    public static Command eventupload(String uploadCmd, String lockMac) {
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // lockMac is optional. uploadCmd is sent as given under server method appEventUpload.
            if (!TextUtils.isEmpty(lockMac)) {
                data.put("lockMac", lockMac);
            }
            data.put("uploadCmd", uploadCmd);
            cmd = getCommand(data, "appEventUpload");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }


    /**
     * 合并门锁添加临时密码.
     *
     * @param appCombineLockAddTempKeyParam
     * @return
     */
    public static Command appCombineLockAddTempKey(AppCombineLockAddTempKeyParam appCombineLockAddTempKeyParam){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // Sent with server method appAddOffLineKey. The start and end times are always sent,
            // and keyName only when non-empty.
            data.put("lockId", appCombineLockAddTempKeyParam.getLockId());

            data.put("validStartTime", appCombineLockAddTempKeyParam.getValidStartTime());
            data.put("validEndTime", appCombineLockAddTempKeyParam.getValidEndTime());

            if(!TextUtils.isEmpty(appCombineLockAddTempKeyParam.getKeyName())){
                data.put("keyName", appCombineLockAddTempKeyParam.getKeyName());
            }

            cmd = getCommand(data, "appAddOffLineKey");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 门锁冻结、解冻
     */
    public static Command appLockFrozenOperation(AppLockFrozenOperationParam appLockFrozenOperationParam){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", appLockFrozenOperationParam.getLockId());
            data.put("opertaType", appLockFrozenOperationParam.getOpertaType());
            data.put("objId", appLockFrozenOperationParam.getObjId());
            data.put("frozen", appLockFrozenOperationParam.getFrozen());
            // isLocal is boxed and added only when non-null. The other four fields are always
            // sent, with the operation type under opertaType.
            if(appLockFrozenOperationParam.getIsLocal() != null) {
                data.put("isLocal", appLockFrozenOperationParam.getIsLocal());
            }
            cmd = getCommand(data, "appLockFrozenOperation");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 获取NB合并门锁Token.
     */
    public static Command appGetNBCombineLockToken(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appGetNBCombineLockToken");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * NB合并门锁与网关的绑定.
     *
     * @param lockId
     * @param gatewayId
     * @return
     */
    public static Command appLockBindingGateway(int lockId, int gatewayId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // Both ids are sent as ints here, while appLockUnBindingGateway takes a long lockId.
            data.put("lockId", lockId);
            data.put("gatewayId", gatewayId);
            cmd = getCommand(data, "appLockBindingGateway");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 门锁与网关解绑.
     *
     * @param lockId
     * @return
     */
    public static Command appLockUnBindingGateway(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appLockUnBindingGateway");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * Copies every system parameter from SetSysParam unconditionally, together with isLocal and
     * lockId. Each getter's value is sent as it is, with no check for unset values.
     */
    public static Command appSetLockSysParam(int lockId, int isLocal, SetSysParam setSysParam){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("isLocal", isLocal);
            data.put("lockId", lockId);
            data.put("isSound", setSysParam.getIsSound());
            data.put("sysVolume", setSysParam.getSysVolume());
            data.put("sysLanguage",setSysParam.getSystemLanguage());
            data.put("lockOpen", setSysParam.getLockOpen());
            data.put("normallyOpen", setSysParam.getNormallyOpen());
            data.put("isLock",setSysParam.getIsLock());
            data.put("isTamperWarn",setSysParam.getIsTamperWarn());
            data.put("isLockCoreWarn", setSysParam.getIsLockCoreWarn());
            data.put("isLockCap", setSysParam.getIsLockCap());
            data.put("unLockDirection", setSysParam.getUnLockDirection());
            data.put("tongueLockTime", setSysParam.getTongueLockTime());
            data.put("squareTongueBlockingCurrentLevel", setSysParam.getSquareTongueBlockingCurrentLevel());
            data.put("squareTongueExcerciseTime", setSysParam.getSquareTongueExcerciseTime());
            data.put("squareTongueHold", setSysParam.getSquareTongueHold());
            data.put("setKeyTriggerTime", setSysParam.getSetKeyTriggerTime());
            data.put("tongueUlockTime", setSysParam.getTongueUlockTime());
            data.put("lockWaitTime", setSysParam.getLockWaitTime());
            cmd = getCommand(data, "appSetLockSysParam");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 获取设备状态.
     * @param deviceSeq
     * @param deviceType
     * @return
     */
    public static Command appGetDeviceState(String deviceSeq, int deviceType){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("deviceSeq", deviceSeq);
            data.put("deviceType", deviceType);
            cmd = getCommand(data, "appGetDeviceState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 获取摄像机（猫眼）所属人.
     *
     * @param cameraId
     * @return
     */
    public static Command appCameraOwner(String cameraId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // The camera id is sent under cameraSeq.
            data.put("cameraSeq", cameraId);

            cmd = getCommand(data, "appCameraOwner");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 获取推送设置
     *
     * @return
     */
    public static Command appPushGet(){
        Command cmd =  null;
        try {
            // Passes an empty data object rather than null, so the envelope carries data as an
            // empty object.
            cmd =  getCommand(new JSONObject(), "appPushGet");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 开启/关闭推送
     *
     * @return
     */
    public static Command appPushSet(int gatewayOn){
        Command cmd =  null;
        try {
            JSONObject data = new JSONObject();
            // gatewayOn is sent under the key gatewayPush.
            data.put("gatewayPush", gatewayOn);

            cmd =  getCommand(data, "appPushSet");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * NB注册.
     *
     * @param params
     * @return
     */
    public static Command appNbRegister(AppNbRegistParam params){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // lockId, IMEI, IMSI and RSSI are copied from the params unconditionally, and the
            // server method is spelled appNBRegister.
            data.put("lockId", params.getLockId());
            data.put("imei", params.getImei());
            data.put("imsi", params.getImsi());
            data.put("rssi", params.getRssi());

            cmd = getCommand(data, "appNBRegister");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    public static Command appHotelToolsRela(long gatewayId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", gatewayId);

            cmd = getCommand(data, "appGetHotelToolsRelaLockList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 获取与酒店工具通道的电梯锁列表
     *
     * @param lockId
     * @return
     */
    public static Command appHotelElevatorRela(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);

            cmd = getCommand(data, "appGetHotelToolsElevatorLockList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 获取已与家庭电梯锁关联的门锁
     *
     * @param lockId
     * @return
     */
    public static Command appGetElevatorLockList(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // Lists the locks already linked to the given elevator lock id.
            data.put("lockId", lockId);

            cmd = getCommand(data, "appGetElevatorLockList");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cmd;
    }

    /**
     * 获取门锁授权信息.
     *
     * @param lockId
     * @return
     */
    public static Command getLockAuthInfo(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // Requests the lock's authorization information with server method appLockAuthInfo.
            data.put("lockId", lockId);
            cmd = getCommand(data, "appLockAuthInfo");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 获取酒店电梯二维码
     *
     * @param lockId
     * @return
     */
    public static Command getElevatorQrCode(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appGetHotelToolsElevatorQrCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 获取电梯二维码
     *
     * @param lockId
     * @return
     */
    public static Command getApartmentElevatorQrCode(long lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("lockId", lockId);
            cmd = getCommand(data, "appGetElevatorQrCode");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 导出门锁.门锁列表
     *
     * @param startNum
     * @param getNum
     * @return
     */
    public static Command appExportLockList(int startNum, int getNum){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("startNum", startNum);
            // getNum 0 is left out. startNum is always sent.
            if(getNum != 0){
                data.put("getNum", getNum);
            }
            cmd = getCommand(data, "appExportLockList");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 导出门锁-网关列表
     *
     * @param startNum
     * @param lockId
     * @return
     */
    public static Command appExportGWList(int startNum, int lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            data.put("startNum", startNum);
            // lockId 0 counts as no filter and is omitted, so only startNum remains.
            if(lockId != 0) {
                data.put("lockId", lockId);
            }
            cmd = getCommand(data, "appExportGatewayList");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 检测APP用户是否需要设置密码
     *
     * @return
     */
    public static Command appCheckUserSetPasswordData(){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // An empty object is passed, so data is present but empty.
            cmd = getCommand(data, "appCheckUserSetPassword");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 设置APP登录密码.
     *
     * @return
     */
    public static Command appSetPassword(String password){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // The password is sent as passed in; this method applies no hashing.
            data.put("password", password);

            cmd = getCommand(data, "appSetPassword");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * 重置管理员转让状态.
     *
     * @param lockId
     * @return
     */
    public static Command appResetLockTransferStateData(int lockId){
        Command cmd = null;
        try {
            JSONObject data = new JSONObject();
            // Only lockId is sent, with server method appResetLockTransferState.
            data.put("lockId", lockId);
            cmd = getCommand(data, "appResetLockTransferState");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cmd;
    }

    /**
     * HTTPS获取服务器信息.
     *
     * @return
     */
    public static HttpsCommand getServerInfo(){
        HttpsCommand cmd = null;
        try {
            // HTTPS request with an empty data object. getHttpsCommand adds tokenId only when one
            // is cached, so the call works both before and after login.
            cmd =  getHttpsCommand("appGetServer", new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return cmd;
    }
}
