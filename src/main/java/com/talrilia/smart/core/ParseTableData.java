/*
 * Turns server JSON replies about door locks, their keys, logs, user relations, gateways and push
 * messages into bean objects. Each public entry point looks up one top-level key and returns null
 * when the reply is null or that key is absent or JSON null. The list variants walk the array and
 * pass each element to a private parseInner helper. The helpers map the element itself through
 * GsonUtil, parse nested objects and arrays on their own, and copy the parent's id (lock id, log
 * id or key id) into each child so every child carries a link to its parent. Lock info parsing
 * also writes the id cached in UserIdCache onto the user relation and its device actions.
 */
package com.talrilia.smart.core;

import com.talrilia.smart.bo.DeviceAction;
import com.talrilia.smart.bo.DoorLockBindedDevice;
import com.talrilia.smart.bo.DoorLockFunctionConfig;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.DoorLockInfoModifyBase;
import com.talrilia.smart.bo.DoorLockInfoNoOpenKey;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockKeyLog;
import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.bo.DoorLockLog;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.bo.UserInfoBase;
import com.talrilia.smart.bo.UserPush;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.inner.GsonUtil;
import com.talrilia.smart.model.bo.AuditDoorLockUserRelaPush;
import com.talrilia.smart.model.bo.RelatedOperation;
import com.talrilia.smart.model.bo.ServerDoorLockInfo;
import com.talrilia.smart.model.bo.ServerDoorLockKey;
import com.talrilia.smart.model.bo.ServerDoorLockLog;
import com.talrilia.smart.model.bo.ServerDoorLockUserRela;
import com.talrilia.smart.sharedpreference.UserIdCache;
import com.talrilia.smart.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static parsers and no state. Every method throws JSONException when a key is present
 * but holds the wrong JSON type, such as an object where an array is expected.
 */
public class ParseTableData
{
    /**
     * parseServerDoorLockInfo:(解析服务器和serverDoorLockInfo数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockInfo
     */
    public static final ServerDoorLockInfo parseServerDoorLockInfo(JSONObject data) throws JSONException
    {
        // Stays null unless the reply has a non-null doorLockInfo entry, since org.json's isNull
        // is true both for a missing key and for an explicit JSON null.
        ServerDoorLockInfo out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockInfo"))
            {
                // Only a single object is read here; a reply whose doorLockInfo is an array must
                // go through parseServerDoorLockInfoList, or getJSONObject throws.
                out = parseInnerServerDoorLockInfo(data.getJSONObject("doorLockInfo"));
            }
        }
        return out;
    }

    /**
     * parseInnerServerDoorLockInfo:(解析内部服务器和serverDoorLockInfo数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockInfo
     */
    private static final ServerDoorLockInfo parseInnerServerDoorLockInfo(JSONObject data) throws JSONException
    {
        // Builds one ServerDoorLockInfo from one lock object: the object itself becomes the
        // DoorLockInfo, and its doorLockUserRela, doorLockFunctionConfig, noOpenKey and device
        // entries become the attached parts.
        ServerDoorLockInfo out = new ServerDoorLockInfo();
        // 直接赋值DoorLockInfo
        DoorLockInfo doorLockInfo = GsonUtil.parseJsonWithGson(data, DoorLockInfo.class);
        out.setDoorLockInfo(doorLockInfo);

        // 赋值ServerDoorLockUserRela userId字段,如果Device 也赋值
        ServerDoorLockUserRela serverDoorLockUserRela = parseServerDoorLockUserRela(data);
        // The user relation is optional; when the lock object has no doorLockUserRela entry, no
        // relation is attached.
        if (serverDoorLockUserRela != null)
        {
            // The relation and each of its device actions get the id cached in UserIdCache, so any
            // userId the JSON carried is replaced with the current user's.
            serverDoorLockUserRela.getDoorLockUserRela().setUserId(UserIdCache.getUserId());
            List<DeviceAction> deviceActions = serverDoorLockUserRela.getDeviceActions();
            // deviceActions is only set when the relation JSON had a deviceActions array, so it
            // can be null here.
            if (deviceActions != null)
            {
                for (DeviceAction deviceAction : deviceActions)
                {
                    deviceAction.setUserId(UserIdCache.getUserId());
                }
            }
            out.setServerDoorLockUserRela(serverDoorLockUserRela);
        }

        // One array variable is reused in turn for each of the three optional arrays below.
        JSONArray deviceLinkageInfoBaseJsonArray;
        // 赋值DoorLockFunctionConfig
        if (!data.isNull("doorLockFunctionConfig"))
        {
            deviceLinkageInfoBaseJsonArray = data.getJSONArray("doorLockFunctionConfig");
            List<DoorLockFunctionConfig> doorLockFunctionConfigs =
                    GsonUtil.parseJsonArrayWithGson(deviceLinkageInfoBaseJsonArray, DoorLockFunctionConfig.class);
            for (DoorLockFunctionConfig doorLockFunctionConfig : doorLockFunctionConfigs)
            {
                // Each config gets the lock id of the parsed DoorLockInfo; a lock whose lockId is
                // 7 with two config entries yields two configs with lockId 7.
                doorLockFunctionConfig.setLockId(doorLockInfo.getLockId());
            }
            // An empty array leaves the list unset on the result rather than setting an empty
            // list, so a missing array and an empty one are treated the same.
            if (doorLockFunctionConfigs.size() != 0)
            {
                out.setDoorLockFunctionConfigs(doorLockFunctionConfigs);
            }
        }
        // 赋值DoorLockInfoNoOpenKey
        if (!data.isNull("noOpenKey"))
        {
            deviceLinkageInfoBaseJsonArray = data.getJSONArray("noOpenKey");
            List<DoorLockInfoNoOpenKey> doorLockInfoNoOpenKeys =
                    GsonUtil.parseJsonArrayWithGson(deviceLinkageInfoBaseJsonArray, DoorLockInfoNoOpenKey.class);
            for (DoorLockInfoNoOpenKey doorLockInfoNoOpenKey : doorLockInfoNoOpenKeys)
            {
                // Same linking as the function configs: every no-open-key entry is tagged with
                // this lock's lock id.
                doorLockInfoNoOpenKey.setLockId(doorLockInfo.getLockId());
            }
            if (doorLockInfoNoOpenKeys.size() != 0)
            {
                out.setDoorLockInfoNoOpenKeys(doorLockInfoNoOpenKeys);
            }
        }
        // DoorLockBindedDevice
        if (!data.isNull("device"))
        {
            deviceLinkageInfoBaseJsonArray = data.getJSONArray("device");
            List<DoorLockBindedDevice> doorLockBindedDevices =
                    GsonUtil.parseJsonArrayWithGson(deviceLinkageInfoBaseJsonArray, DoorLockBindedDevice.class);
            for (DoorLockBindedDevice doorLockBindedDevice : doorLockBindedDevices)
            {
                // Bound devices are linked by desLockId rather than lockId, copied from the
                // DoorLockInfo.
                doorLockBindedDevice.setDesLockId(doorLockInfo.getDesLockId());
            }
            if (doorLockBindedDevices.size() != 0)
            {
                out.setDoorLockBindedDevices(doorLockBindedDevices);
            }
        }
        return out;
    }

    /**
     * parseServerDoorLockInfoList:(解析服务器doorLockInfo的数据为list列表形式返回)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         List<ServerDoorLockInfo>
     */
    public static final List<ServerDoorLockInfo> parseServerDoorLockInfoList(JSONObject data) throws JSONException
    {
        // Null when the key is missing or null, but an empty list when doorLockInfo is an empty
        // array.
        List<ServerDoorLockInfo> out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockInfo"))
            {
                out = new ArrayList<ServerDoorLockInfo>();
                JSONArray jsonArray = data.getJSONArray("doorLockInfo");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    // The data parameter is reused as the current element; it is not read again
                    // after the loop, so overwriting it does not affect the result.
                    data = jsonArray.getJSONObject(i);
                    // Each element is parsed exactly like a single lock, including the cached user
                    // id being written onto its relation.
                    ServerDoorLockInfo temp = parseInnerServerDoorLockInfo(data);
                    out.add(temp);
                }
            }
        }
        return out;
    }

    /**
     * parseServerDoorLockLog:(解析服务器和doorLockLog数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockLog
     */
    public static final ServerDoorLockLog parseServerDoorLockLog(JSONObject data) throws JSONException
    {
        // Same null rules as parseServerDoorLockInfo, here for the doorLockLog key.
        ServerDoorLockLog out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockLog"))
            {
                out = parseInnerServerDoorLockLog(data.getJSONObject("doorLockLog"));
            }
        }
        return out;
    }

    /**
     * parseInnerServerDoorLockLog:(解析内部服务器和doorLockLog数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockLog
     */
    private static final ServerDoorLockLog parseInnerServerDoorLockLog(JSONObject data) throws JSONException
    {
        // Assembles a ServerDoorLockLog from one log object: the log itself, an optional modify
        // record inside it, its keyGroup entries and an optional nested key.
        ServerDoorLockLog out = new ServerDoorLockLog();
        DoorLockLog doorLockLog = GsonUtil.parseJsonWithGson(data, DoorLockLog.class);
        // 若DoorLockLog内 json字段有 doorLockInfoModifyBase字段则解析
        if (!data.isNull("doorLockInfoModifyBase"))
        {
            DoorLockInfoModifyBase doorLockInfoModifyBase =
                    GsonUtil.parseJsonWithGson(data.getJSONObject("doorLockInfoModifyBase"),
                            DoorLockInfoModifyBase.class);
            // The modify record is attached to the DoorLockLog itself, not to the
            // ServerDoorLockLog wrapper.
            doorLockLog.setDoorLockInfoModifyBase(doorLockInfoModifyBase);
        }
        out.setDoorLockLog(doorLockLog);
        // 若ServerDoorLockLog内 json字段有 keyGroup字段则解析
        if (!data.isNull("keyGroup"))
        {
            JSONArray keyGroupJSONArray = data.getJSONArray("keyGroup");
            List<DoorLockKeyLog> doorLockKeyLogs =
                    GsonUtil.parseJsonArrayWithGson(keyGroupJSONArray, DoorLockKeyLog.class);
            for (DoorLockKeyLog doorLockKeyLog : doorLockKeyLogs)
            {
                // Each key log takes the log id of its parent log, so a log with logId 12 and
                // three keyGroup entries yields three DoorLockKeyLog objects with logId 12.
                doorLockKeyLog.setLogId(doorLockLog.getLogId());
            }
            // Unlike the lock info arrays, the key log list is set even when keyGroup is an empty
            // array.
            out.setDoorLockKeyLogs(doorLockKeyLogs);
        }
        // 若ServerDoorLockLog内 json字段有 doorLockKey字段则解析
        if (!data.isNull("doorLockKey"))
        {
            // The nested key goes through the same helper as top-level keys, so its user relation
            // is wrapped as well when present.
            ServerDoorLockKey serverDoorLockKey =
                    parseInnerServerDoorLockKey(data.getJSONObject("doorLockKey"));
            out.setServerDoorLockKey(serverDoorLockKey);
        }
        return out;
    }

    /**
     * 
     * parseServerDoorLockLogList:(解析服务器doorLockLog的数据为list列表形式返回)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         List<ServerDoorLockLog>
     */
    public static final List<ServerDoorLockLog> parseServerDoorLockLogList(JSONObject data) throws JSONException
    {
        // Null for a missing doorLockLog key, an empty list for an empty array, otherwise one
        // ServerDoorLockLog per element in array order.
        List<ServerDoorLockLog> out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockLog"))
            {
                out = new ArrayList<ServerDoorLockLog>();
                JSONArray jsonArray = data.getJSONArray("doorLockLog");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    data = jsonArray.getJSONObject(i);
                    ServerDoorLockLog temp = parseInnerServerDoorLockLog(data);
                    out.add(temp);
                }
            }
        }
        return out;
    }

    /**
     * parseServerDoorLockKey:(解析服务器和doorLockKey数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockKey
     */
    public static final ServerDoorLockKey parseServerDoorLockKey(JSONObject data) throws JSONException
    {
        // Null unless a doorLockKey object is present.
        ServerDoorLockKey out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockKey"))
            {
                out = parseInnerServerDoorLockKey(data.getJSONObject("doorLockKey"));
            }
        }
        return out;
    }

    /**
     * parseInnerServerDoorLockKey:(解析内部服务器和doorLockKey数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockKey
     */
    private static final ServerDoorLockKey parseInnerServerDoorLockKey(JSONObject data) throws JSONException
    {
        // The key object becomes the DoorLockKey; a nested userRelation, if any, is wrapped
        // together with the key's id.
        ServerDoorLockKey out = new ServerDoorLockKey();
        DoorLockKey doorLockKey = GsonUtil.parseJsonWithGson(data, DoorLockKey.class);
        out.setDoorLockKey(doorLockKey);
        // 若json字段有 userRelation字段则解析
        if (!data.isNull("userRelation"))
        {
            // The wrapper is only created when userRelation exists, so keys without one carry no
            // DoorLockKeyUser.
            DoorLockKeyUser doorLockKeyUser = new DoorLockKeyUser();
            UserRelation userRelation =
                    GsonUtil.parseJsonWithGson(data.getJSONObject("userRelation"),
                            UserRelation.class);
            doorLockKeyUser.setUserRelation(userRelation);
            // The key id comes from the parsed DoorLockKey, which ties the user relation to this
            // key.
            doorLockKeyUser.setKeyId(doorLockKey.getKeyId());
            out.setDoorLockKeyUser(doorLockKeyUser);
        }
        return out;
    }

    /**
     * 
     * parseServerDoorLockKeyList:(解析服务器doorLockKey的数据为list列表形式返回)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         List<ServerDoorLockKey>
     */
    public static final List<ServerDoorLockKey> parseServerDoorLockKeyList(JSONObject data) throws JSONException
    {
        // Null when the doorLockKey key is absent, an empty list when the array is empty.
        List<ServerDoorLockKey> out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockKey"))
            {
                out = new ArrayList<ServerDoorLockKey>();
                JSONArray jsonArray = data.getJSONArray("doorLockKey");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    data = jsonArray.getJSONObject(i);
                    ServerDoorLockKey temp = parseInnerServerDoorLockKey(data);
                    out.add(temp);
                }
            }
        }
        return out;
    }

    /**
     * parseFamilyRelationUserInfoList:(解析userList中的用户关系信息)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         List<FamilyUserRelation>
     */
    public static final List<FamilyUserRelation> parseFamilyRelationUserInfoList(JSONObject data)
            throws JSONException
    {
        // Null when userList is missing; otherwise a list that may be shorter than userList.
        List<FamilyUserRelation> out = null;
        if (data != null)
        {
            if (!data.isNull("userList"))
            {
                out = new ArrayList<FamilyUserRelation>();
                JSONArray jsonArray = data.getJSONArray("userList");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject innerJsonObject = jsonArray.getJSONObject(i);
                    // Elements without a userRelation object are skipped, so a userList of three
                    // entries where one lacks userRelation yields two results.
                    if (!innerJsonObject.isNull("userRelation"))
                    {
                        // The bean is built from the nested userRelation, while relaNum is read
                        // from the enclosing list element beside it.
                        FamilyUserRelation familyUserInfo =
                                GsonUtil.parseJsonWithGson(
                                        innerJsonObject.getJSONObject("userRelation"),
                                        FamilyUserRelation.class);
                        // 有relaNum字段则赋值，无不赋值
                        if (!innerJsonObject.isNull("relaNum"))
                        {
                            // getInt throws JSONException if relaNum is present but is neither a
                            // number nor a numeric string.
                            familyUserInfo.setRelaNum(innerJsonObject.getInt("relaNum"));
                        }
                        out.add(familyUserInfo);
                    }
                }
            }
        }
        return out;
    }

    /**
     * 
     * parseDoorLockGateway:(解析网关和doorLockGateway数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         DoorLockGateway
     */
    public static final DoorLockGateway parseDoorLockGateway(JSONObject data) throws JSONException
    {
        // Null unless doorLockGateway is present as an object.
        DoorLockGateway out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockGateway"))
            {
                JSONObject temp = data.getJSONObject("doorLockGateway");
                out = GsonUtil.parseJsonWithGson(temp, DoorLockGateway.class);
                // userInfoBase is parsed from its own nested object and set on the gateway.
                if (!temp.isNull("userInfoBase"))
                {
                    out.setUserInfoBase(GsonUtil.parseJsonWithGson(
                            temp.getJSONObject("userInfoBase"), UserInfoBase.class));
                }
            }
        }
        return out;
    }

    /**
     * 
     * parseDoorLockGatewayList:(解析网关和doorLockGateway数据为 list列表形式)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         List<DoorLockGateway>
     */
    public static final List<DoorLockGateway> parseDoorLockGatewayList(JSONObject data) throws JSONException
    {
        // Each array element is handled like the single gateway parser, with userInfoBase attached
        // when present; an empty array gives an empty list.
        List<DoorLockGateway> out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockGateway"))
            {
                out = new ArrayList<DoorLockGateway>();
                JSONArray jsonArray = data.getJSONArray("doorLockGateway");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    JSONObject temp = jsonArray.getJSONObject(i);
                    DoorLockGateway tempDoorLockGateway = GsonUtil.parseJsonWithGson(temp, DoorLockGateway.class);
                    if (!temp.isNull("userInfoBase"))
                    {
                        tempDoorLockGateway.setUserInfoBase(GsonUtil.parseJsonWithGson(
                                temp.getJSONObject("userInfoBase"), UserInfoBase.class));
                    }
                    out.add(tempDoorLockGateway);
                }
            }
        }
        return out;
    }

    /**
     * 
     * parseAuditDoorLockUserRelaPush:(解析AuditDoorLockUserRelaPush数据为 bean对象)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         AuditDoorLockUserRelaPush
     */
    public static final AuditDoorLockUserRelaPush parseAuditDoorLockUserRelaPush(JSONObject data)
            throws JSONException
    {
        // Unlike the other entry points, any non-null input yields a result object, even when none
        // of the fields below are present.
        AuditDoorLockUserRelaPush out = null;
        if (data != null)
        {
            out = new AuditDoorLockUserRelaPush();
            // roleType 字段
            if (!data.isNull("roleType"))
            {
                // Each scalar is copied only when present, so absent ones keep the bean's initial
                // values.
                out.setRoleType(data.getInt("roleType"));
            }
            // AuditHandle字段
            if (!data.isNull("auditHandle"))
            {
                out.setAuditHandle(data.getInt("auditHandle"));
            }
            // noPass 字段
            if (!data.isNull("noPass"))
            {
                out.setNoPass(data.getString("noPass"));
            }
            // UserRelation 字段
            if (!data.isNull("userRelation"))
            {
                UserRelation userRelation =
                        GsonUtil.parseJsonWithGson(
                                data.getJSONObject("userRelation"),
                                UserRelation.class);
                out.setUserRelation(userRelation);
            }
            // ServerDoorLockInfo 字段
            ServerDoorLockInfo serverDoorLockInfo = parseServerDoorLockInfo(data);
            // parseServerDoorLockInfo looks for a doorLockInfo key on this same push object, so
            // the lock sits at the top level of the push beside roleType; this path also writes
            // the cached user id onto the lock's relation.
            if (serverDoorLockInfo != null)
            {
                out.setServerDoorLockInfo(serverDoorLockInfo);
            }
            // DoorLockGateway 字段
            DoorLockGateway doorLockGateway = parseDoorLockGateway(data);
            // Likewise the gateway is read from a top-level doorLockGateway key of the push.
            if (doorLockGateway != null)
            {
                out.setDoorLockGateway(doorLockGateway);
            }
        }
        return out;
    }

    /**
     * 
     * parseUserPush:(parseUserPush)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         UserPush
     */
    public static final UserPush parseUserPush(JSONObject data) throws JSONException
    {
        // Null unless a single userPush object is present; parseUserPushList handles the array
        // form.
        UserPush out = null;
        if (data != null)
        {
            if (!data.isNull("userPush"))
            {
                out = parseInnerUserPush(data.getJSONObject("userPush"));
            }
        }
        return out;
    }

    /**
     * parseInnerUserPush:(parseInnerUserPush)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         UserPush
     */
    private static final UserPush parseInnerUserPush(JSONObject data) throws JSONException
    {
        // The push maps directly, and a nested userInfoBase, when present, is parsed and set on
        // it.
        UserPush out = GsonUtil.parseJsonWithGson(data, UserPush.class);
        // 若有userInfoBase字段则解析
        if (!data.isNull("userInfoBase"))
        {
            UserInfoBase userInfoBase =
                    GsonUtil.parseJsonWithGson(data.getJSONObject("userInfoBase"),
                            UserInfoBase.class);
            out.setUserInfoBase(userInfoBase);
        }
        return out;
    }

    /**
     * 
     * parseRelatedOperation:(parseRelatedOperation)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         RelatedOperation
     */
    public static final RelatedOperation parseRelatedOperation(String data) throws JSONException
    {
        // Takes raw JSON text instead of a JSONObject; text that StringUtil.isEmpty reports as
        // empty yields null, and text that is not a JSON object makes the JSONObject constructor
        // throw JSONException.
        RelatedOperation out = null;
        if (!StringUtil.isEmpty(data))
        {
            out = GsonUtil.parseJsonWithGson(new JSONObject(data), RelatedOperation.class);
        }
        return out;
    }

    /**
     * 
     * parseUserPushList:(parseUserPushList)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         List<UserPush>
     */
    public static final List<UserPush> parseUserPushList(JSONObject data) throws JSONException
    {
        // Unlike the other list parsers, this one never returns null: a null input or a missing
        // userPush key gives an empty list.
        List<UserPush> out = new ArrayList<UserPush>();
        if (data != null && !data.isNull("userPush"))
        {
            JSONArray pushs = data.getJSONArray("userPush");
            for (int i = 0; i < pushs.length(); i++)
            {
                // data is reused as the current element, as in the other list loops.
                data = pushs.getJSONObject(i);
                out.add(parseInnerUserPush(data));
            }
        }
        return out;
    }

    /**
     * parseServerDoorLockUserRela:(判断DoorLockUserRela数据)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockUserRela
     */
    private static final ServerDoorLockUserRela parseServerDoorLockUserRela(JSONObject data) throws JSONException
    {
        // Called from lock info parsing with the lock object; null when that object has no
        // doorLockUserRela entry.
        ServerDoorLockUserRela out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockUserRela"))
            {
                out = parseInnerServerDoorLockUserRela(data
                        .getJSONObject("doorLockUserRela"));
            }
        }
        return out;
    }

    /**
     * parseInnerServerDoorLockUserRela:(DoorLockUserRela数据)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         ServerDoorLockUserRela
     */
    private static final ServerDoorLockUserRela parseInnerServerDoorLockUserRela(JSONObject data)
            throws JSONException
    {
        // The relation object maps to DoorLockUserRela, and its optional deviceActions array
        // becomes DeviceAction beans.
        ServerDoorLockUserRela out = new ServerDoorLockUserRela();
        // 直接赋值得到DoorLockUserRela
        DoorLockUserRela doorLockUserRela = GsonUtil.parseJsonWithGson(data, DoorLockUserRela.class);
        out.setDoorLockUserRela(doorLockUserRela);

        // 若jsonObject中有 DeviceActions 字段则 赋值DeviceAction,并且填充DeviceId字段
        if (!data.isNull("deviceActions"))
        {
            JSONArray temp = data.getJSONArray("deviceActions");
            List<DeviceAction> deviceActions = GsonUtil.parseJsonArrayWithGson(temp, DeviceAction.class);
            for (DeviceAction deviceAction : deviceActions)
            {
                // Each action's deviceId is set to the relation's lockId, so a relation with
                // lockId 5 gives every one of its actions deviceId 5.
                deviceAction.setDeviceId(doorLockUserRela.getLockId());
            }
            out.setDeviceActions(deviceActions);
        }
        return out;
    }

    /**
     * parseServerDoorLockUserRelas:(解析服务器doorLockUserRelas的数据为list列表形式返回)<br>
     * 
     * @param data
     * @return
     * @throws JSONException
     *         List<ServerDoorLockUserRela>
     */
    public static final List<ServerDoorLockUserRela> parseServerDoorLockUserRelas(JSONObject data)
            throws JSONException
    {
        // Public list form of the relation parser; unlike the lock info path, it does not write
        // the cached user id. Null when the key is missing, an empty list for an empty array.
        List<ServerDoorLockUserRela> out = null;
        if (data != null)
        {
            if (!data.isNull("doorLockUserRela"))
            {
                out = new ArrayList<ServerDoorLockUserRela>();
                JSONArray jsonArray = data.getJSONArray("doorLockUserRela");
                for (int i = 0; i < jsonArray.length(); i++)
                {
                    data = jsonArray.getJSONObject(i);
                    ServerDoorLockUserRela temp = parseInnerServerDoorLockUserRela(data);
                    out.add(temp);
                }
            }
        }
        return out;
    }

}
