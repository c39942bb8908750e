/*
 * Part of the cloud-server stand-in (see CloudServer): the handlers of the lock methods - lock
 * info, key groups and keys, temporary passwords, remote opening and lock state, logs and the
 * record/key sync, gateways, user push messages, lock parameters, client time and alarm release,
 * face keys (the photo compressed and its feature taken), the lock firmware published and the
 * events a lock reports through its gateway or network module (standinLockEvent).
 * Everything lives in memory per lock id, built from what the app sent; an unknown lock, key,
 * password or gateway is answered with NOT_FOUND, a missing parameter with BAD_PARAMS. The state
 * is guarded by the CloudServer monitor (withUser runs each body under it).
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

class LockHandlers {

	/** appUpdateLockKey modifyType values (com.talrilia.smart.enumration.ModifyType) */
	static final int MODIFY = 2;
	static final int DELETE = 3;
	/** log types written by the stand-in */
	static final int LOG_OPEN = 1;
	static final int LOG_ALARM_RELEASE = 2;
	static final int LOG_RECORD = 3;
	/** alertType of a record the app lists as the lock's latest (DoorLockLogDao keeps alertType 1) */
	static final int ALERT_RECORD = 1;
	/** the kinds of a lock's own records, by record type (as the app's record parsing names them) */
	static final String[] RECORD_KINDS = {"other", "unlocked", "locked", "key added", "key deleted", "keys cleared",
			"key changed", "other", "settings changed", "key on/off", "password checked", "alarm", "armed/disarmed",
			"tamper switch", "other", "key validity changed", "key count changed", "wrong key"};
	/**
	 * appLockGetState: 3 = awake (reachable through its gateway, a Wi-Fi lock (type 2) over its own
	 * Wi-Fi, an NB lock (type 4) once its module has connected), 0 = asleep
	 */
	static final int STATE_AWAKE = 3;
	static final int STATE_ASLEEP = 0;

	/** appLockFrozenOperation opertaType: 1 key group, 2 temporary key */
	static final int FROZEN_KEY_GROUP = 1;
	static final int FROZEN_TEMP_KEY = 2;
	/** resultType of a result in appLockKeyGroupSearch (SearchActivity: 1 temporary authorisation, 3 key group) */
	static final int SEARCH_TEMP_AUTH = 1;
	static final int SEARCH_KEY_GROUP = 3;
	/** keyGroupState: 1 normal, 2 frozen; temporary key state: 3 normal, 2 frozen */
	static final int GROUP_NORMAL = 1;
	static final int GROUP_FROZEN = 2;
	static final int KEY_NORMAL = 3;
	static final int KEY_FROZEN = 2;
	/**
	 * a password the cloud makes, as TempKeyAuth rows read it: keyType 2 (password), keyAddMode 3;
	 * effectiveType 4 one-time, 1 valid in its time window (neither 3 forever nor 5 cycle)
	 */
	static final int KEY_TYPE_PASSWORD = 2;
	static final int ADD_MODE_CLOUD = 3;
	static final int EFFECTIVE_ONCE = 4;
	static final int EFFECTIVE_WINDOW = 1;

	/** roleType of the lock's admin and of an added user; pushType when a lock is shared */
	static final int ROLE_ADMIN = 1;
	static final int ROLE_USER = 2;
	/** roleType of a sub-admin (the users list labels it sub-owner) */
	static final int ROLE_SUB_ADMIN = 4;
	static final int PUSH_LOCK_SHARED = 21;
	/** pushType of a request to join a lock (UserPushActivity answers type 3 with appAuditDoorLockUserRela) */
	static final int PUSH_JOIN_REQUEST = 3;
	/** keyType of a face key */
	static final int KEY_FACE = 64;
	/** width of a face picture for the lock, and side of the face feature grid */
	static final int FACE_SIZE = 240;
	static final int FEATURE_SIDE = 16;

	private final CloudServer server;
	/** the family relations, whose remarks name a key's linked member (set by RelationHandlers) */
	RelationHandlers relations;
	private final SecureRandom random = new SecureRandom();
	/** lockId -> its key groups, each {keyGroupId, keyGroupName, keyGroupState, ..., keys[]} */
	private final Map<Long, List<JsonObject>> groups = new HashMap<>();
	/** lockId -> single-use keys (appAddLockSingleKey) */
	private final Map<Long, List<JsonObject>> singleKeys = new HashMap<>();
	/** lockId -> temporary passwords (appBluetoothDoorLockTemporaryPassword) */
	private final Map<Long, List<JsonObject>> tempPasswords = new HashMap<>();
	/** lockId -> logs, newest first */
	private final Map<Long, List<JsonObject>> logs = new HashMap<>();
	/** lockId -> time of the last record sync and key sync (seconds) */
	private final Map<Long, Long> recordSyncTimes = new HashMap<>();
	private final Map<Long, Long> keySyncTimes = new HashMap<>();
	/** userId -> push messages, newest first */
	private final Map<Integer, List<JsonObject>> userPushes = new HashMap<>();
	/** lockId -> the users added to it (userId -> roleType), the admin excepted */
	private final Map<Long, Map<Integer, Integer>> members = new HashMap<>();
	/** lockId -> users waiting for the admin's audit (appAddDoorLockUserRela) */
	private final Map<Long, List<Integer>> joinRequests = new HashMap<>();
	/** lockId -> mini-program keys (appMiniProgramTempKey, see ServiceHandlers) */
	final Map<Long, List<JsonObject>> miniKeys = new HashMap<>();
	/** lockId -> userId -> the device actions the admin granted (appLockActionAuthorization) */
	final Map<Long, Map<Integer, List<JsonObject>>> deviceActions = new HashMap<>();
	/** userId -> gateway push switch (appPushSet) */
	private final Map<Integer, Integer> gatewayPush = new HashMap<>();
	/** hardwareVersion ("" for every lock) -> the firmware published for it {softwareVersion, updateUrl} */
	private final Map<String, JsonObject> firmware = new HashMap<>();
	private long nextKeyId = 70000;
	private long nextLogId = 90000;
	private long nextGatewayId = 30000;
	private long nextPushId = 10000;
	private int nextTempKeyId = 1;

	LockHandlers(CloudServer server) {
		this.server = server;
	}

	void register(Map<String, CloudServer.Handler> h) {
		registerLockAdmin(h);
		registerKeyState(h);
		registerMore(h);
		h.put("appDoorLockInfo", c -> onLock(c, (a, lock) -> lockReply(lock)));
		h.put("appSynDoorLockInfo", c -> onLock(c, (a, lock) -> lockReply(lock)));
		h.put("appDoorLockKeyList", c -> onLock(c, (a, lock) -> {
			JsonArray keys = new JsonArray();
			for (JsonObject g : groupsOf(lock)) {
				for (JsonElement k : g.getAsJsonArray("keys")) {
					keys.add(keyWithMember(a, k.getAsJsonObject()));
				}
			}
			JsonObject d = new JsonObject();
			d.add("doorLockKey", keys);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLockKeyGroupList", c -> onLock(c, (a, lock) -> {
			String search = c.str("searchName");
			JsonArray list = new JsonArray();
			for (JsonObject g : groupsOf(lock)) {
				if (search == null || g.get("keyGroupName").getAsString().contains(search)) {
					JsonObject item = g.deepCopy();
					item.remove("keys");
					list.add(item);
				}
			}
			JsonObject d = new JsonObject();
			d.add("keyGroup", list);
			return CloudServer.Reply.ok(d);
		}));
		// modifyType 1 adds a group (under the sent keyGroupId, or the next free one), 2 changes the
		// sent fields, 3 removes the group; the reply names the group and its picture
		h.put("appUpdateLockKeyGroup", c -> onLock(c, (a, lock) -> {
			int modifyType = c.integer("modifyType", 0);
			int groupId = c.integer("keyGroupId", -1);
			JsonObject g = group(lock, groupId);
			// a sub-admin's group names its account (its phone number or email)
			CloudServer.Account subAdmin = c.str("account") == null ? null : server.accounts.get(c.str("account"));
			if (c.str("account") != null && subAdmin == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (modifyType == 1 && g == null) {
				if (groupId < 0) {
					groupId = 1;
					for (JsonObject x : groupsOf(lock)) {
						groupId = Math.max(groupId, x.get("keyGroupId").getAsInt() + 1);
					}
				}
				g = newGroup(lock, groupId, c.str("keyGroupName"), null);
				if (subAdmin != null) {
					JsonObject user = server.userInfo(subAdmin);
					user.addProperty("roleType", ROLE_SUB_ADMIN);
					g.add("userInfo", user);
					g.addProperty("hasAppAuth", 1);
					if (!membersOf(lock).containsKey(subAdmin.userId) && !isAdmin(subAdmin, lock)) {
						addMember(lock, subAdmin, ROLE_SUB_ADMIN);
					}
				}
			} else if (g == null || (modifyType != MODIFY && modifyType != DELETE && modifyType != 1)) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "keyGroupId or modifyType wrong");
			}
			if (modifyType == DELETE) {
				groupsOf(lock).remove(g);
			} else {
				for (String k : new String[] {"keyGroupName", "keyGroupType", "beginDate", "endDate", "dayStartTimes",
						"dayEndTimes", "weeks", "keyGroupPic"}) {
					if (c.data.has(k)) {
						g.add(k, c.data.get(k));
					}
				}
				if (c.str("keyGroupPic") != null) {
					g.addProperty("keyGroupPic", server.uploads.url(c.str("keyGroupPic")));
				}
			}
			JsonObject d = new JsonObject();
			d.add("keyGroupId", g.get("keyGroupId"));
			d.addProperty("keyGroupPic", g.has("keyGroupPic") ? g.get("keyGroupPic").getAsString() : "");
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLockKeyGroupDetail", c -> onLock(c, (a, lock) -> {
			JsonObject g = group(lock, c.integer("keyGroupId", -1));
			if (g == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key group not found");
			}
			JsonObject d = g.deepCopy();
			d.remove("keys");
			d.remove("containKeyType");
			d.addProperty("lockId", lockId(lock));
			// one row per key type, with its keys
			Map<Integer, JsonObject> rows = new HashMap<>();
			JsonArray detail = new JsonArray();
			for (JsonElement e : g.getAsJsonArray("keys")) {
				int keyType = e.getAsJsonObject().get("keyType").getAsInt();
				JsonObject row = rows.get(keyType);
				if (row == null) {
					row = new JsonObject();
					row.addProperty("keyGroupId", g.get("keyGroupId").getAsInt());
					row.addProperty("keyType", keyType);
					row.addProperty("lockId", lockId(lock));
					row.add("keysList", new JsonArray());
					rows.put(keyType, row);
					detail.add(row);
				}
				row.getAsJsonArray("keysList").add(e.deepCopy());
			}
			d.add("keyGroup", detail);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appAddLockKey", c -> onLock(c, (a, lock) -> {
			if (!c.data.has("keyGroupId") || !c.data.has("keyType")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "keyGroupId or keyType missing");
			}
			int groupId = c.integer("keyGroupId", 0);
			JsonObject g = group(lock, groupId);
			if (g == null) {
				// the lock gave the key group (its user) this id
				g = newGroup(lock, groupId, c.str("keyName"), null);
			}
			JsonObject key = new JsonObject();
			long keyId = ++nextKeyId;
			key.addProperty("keyId", keyId);
			key.addProperty("lockId", lockId(lock));
			key.addProperty("keyGroupId", groupId);
			key.addProperty("keyName", "");
			for (String k : new String[] {"keyType", "lockKeyId", "keyName", "isAlarmKey", "authorMode", "validStartTime",
					"validEndTime", "weeks", "dayStartTimes", "dayEndTimes"}) {
				if (c.data.has(k)) {
					key.add(k, c.data.get(k));
				}
			}
			key.addProperty("createTime", now());
			g.getAsJsonArray("keys").add(key);
			addKeyType(g, c.integer("keyType", 0));
			JsonObject d = new JsonObject();
			d.addProperty("keyId", keyId);
			return CloudServer.Reply.ok(d);
		}));
		// a face key written to the lock over Bluetooth (lockKeyId given) or sent through its
		// gateway, NB or Cat1 module (cmdTarget), which stores it under the lock's next key id
		h.put("appAddLockFaceKey", c -> onLock(c, (a, lock) -> {
			String content = c.str("keyContent");
			if (!c.data.has("keyGroupId") || content == null || content.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "keyGroupId or keyContent missing");
			}
			int groupId = c.integer("keyGroupId", 0);
			JsonObject g = group(lock, groupId);
			if (g == null) {
				g = newGroup(lock, groupId, null, null);
			}
			int lockKeyId = c.integer("lockKeyId", 0);
			if (lockKeyId <= 0) {
				for (JsonObject x : groupsOf(lock)) {
					for (JsonElement e : x.getAsJsonArray("keys")) {
						if (e.getAsJsonObject().has("lockKeyId")) {
							lockKeyId = Math.max(lockKeyId, e.getAsJsonObject().get("lockKeyId").getAsInt());
						}
					}
				}
				lockKeyId++;
			}
			JsonObject key = new JsonObject();
			key.addProperty("keyId", ++nextKeyId);
			key.addProperty("lockId", lockId(lock));
			key.addProperty("keyGroupId", groupId);
			key.addProperty("keyType", KEY_FACE);
			key.addProperty("lockKeyId", lockKeyId);
			key.addProperty("keyName", "");
			key.add("cmdTarget", c.data.get("cmdTarget"));
			key.addProperty("keyContent", content);
			key.addProperty("createTime", now());
			g.getAsJsonArray("keys").add(key);
			addKeyType(g, KEY_FACE);
			return CloudServer.Reply.ok(key.deepCopy());
		}));
		h.put("appDetectAndCompressFaceImg", c -> server.withUser(c, a -> detectFace(c)));
		h.put("appUpdateLockKey", c -> server.withUser(c, a -> updateKey(c, a)));
		h.put("appSynLockKey", c -> onLock(c, (a, lock) -> {
			JsonElement list = c.data.get("synKeyList");
			if (list != null && list.isJsonArray()) {
				for (JsonElement e : list.getAsJsonArray()) {
					syncKey(lock, e.getAsJsonObject());
				}
			}
			if (c.data.has("synTimeStamp")) {
				keySyncTimes.put(lockId(lock), c.data.get("synTimeStamp").getAsLong());
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appSynLockRecord", c -> onLock(c, (a, lock) -> {
			long id = lockId(lock);
			if (!c.data.has("isDone")) {
				// asking for the last sync times
				JsonObject d = new JsonObject();
				d.addProperty("recordTime", recordSyncTimes.getOrDefault(id, 0L));
				d.addProperty("synTime", keySyncTimes.getOrDefault(id, 0L));
				return CloudServer.Reply.ok(d);
			}
			// recordGroup: the lock's records as it sent them, in hex one after another, each its
			// time (4 bytes) and kind (1 byte) first; 32 bytes each from Bluetooth protocol 0x1F,
			// 9 before (as the app's record parsing reads them)
			String group = c.str("recordGroup");
			int size = (lock.has("bleProtocolVer") && lock.get("bleProtocolVer").getAsInt() >= 0x1F ? 32 : 9) * 2;
			// left out: records kept before, and unlocks listed from the lock's event uploads
			// (appEventUpload: after the reply header and event number, type 0x04, key group and time)
			java.util.Set<String> kept = new java.util.HashSet<>();
			for (JsonObject l : logsOf(lock)) {
				String event = l.has("relatedOperation") ? l.get("relatedOperation").getAsString().toUpperCase(Locale.US) : "";
				if (l.has("lockRecord")) {
					kept.add(l.get("lockRecord").getAsString());
				} else if (event.length() >= 34 && event.startsWith("04", 20)) {
					kept.add(event.substring(26, 34) + "01");
				}
			}
			for (int i = 0; group != null && i + size <= group.length(); i += size) {
				String record = group.substring(i, i + size).toUpperCase(Locale.US);
				if (kept.contains(record) || kept.contains(record.substring(0, 10))) {
					continue;
				}
				kept.add(record);
				long time = Long.parseLong(record.substring(0, 8), 16);
				int kind = Integer.parseInt(record.substring(8, 10), 16);
				JsonObject log = newLog(a, lock, LOG_RECORD, "Lock record: " + (kind < RECORD_KINDS.length ? RECORD_KINDS[kind] : "other"));
				log.addProperty("lockRecord", record);
				log.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time * 1000)));
				log.addProperty("createTimeSecond", time);
				// listed by time, newest first
				List<JsonObject> logs = logsOf(lock);
				logs.remove(log);
				int at = 0;
				while (at < logs.size() && logs.get(at).get("createTimeSecond").getAsLong() > time) {
					at++;
				}
				logs.add(at, log);
				pushLog(lock, log);
			}
			recordSyncTimes.put(id, System.currentTimeMillis() / 1000);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appDoorLockLog", c -> onLock(c, (a, lock) -> CloudServer.page(c, "doorLockLog", logsOf(lock))));
		h.put("appOpenDoorLock", c -> onLock(c, (a, lock) -> {
			if (c.str("key") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "key missing");
			}
			if (!lock.has("gatewayId")) {
				lock.addProperty("lockState", 1);
			}
			pushLog(lock, newLog(a, lock, LOG_OPEN, "remote open"));
			addPush(a.userId, "remote open", lock.get("lockName").getAsString(), LOG_OPEN);
			JsonObject d = new JsonObject();
			d.add("doorLockInfo", lock.deepCopy());
			d.addProperty("lockOpenTime", (int) (System.currentTimeMillis() / 1000));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appOpenDoorLockWithOutCode", c -> onLock(c, (a, lock) -> {
			if (!lock.has("gatewayId")) {
				lock.addProperty("lockState", 1);
			}
			pushLog(lock, newLog(a, lock, LOG_OPEN, "remote open"));
			JsonObject d = new JsonObject();
			d.addProperty("lockOpenTime", (int) (System.currentTimeMillis() / 1000));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLockGetState", c -> onLock(c, (a, lock) -> {
			JsonObject d = new JsonObject();
			int type = lock.has("lockType") ? lock.get("lockType").getAsInt() : 0;
			boolean online = lock.has("gatewayId") || type == 2 || (type == 4 && lock.has("nbConnect"));
			d.addProperty("lockState", online ? STATE_AWAKE : STATE_ASLEEP);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appBluetoothDoorLockTemporaryPassword", c -> server.withUser(c, a -> {
			JsonObject lock = lockByDes(a, c.str("desLockId"));
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			if (c.str("startTime") == null || !c.data.has("vaildTime") || !c.data.has("temporaryMode")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "startTime, vaildTime or temporaryMode missing");
			}
			JsonObject t = new JsonObject();
			t.addProperty("desLockId", c.str("desLockId"));
			t.addProperty("desTempId", UUID.randomUUID().toString().replace("-", ""));
			t.addProperty("tempKeyID", nextTempKeyId++);
			t.addProperty("tempKey", des(String.format("%08d", random.nextInt(100000000))));
			t.addProperty("startTime", c.str("startTime"));
			// vaildTime hours after the start, in the start's "yyyy-MM-dd HH:mm"
			java.time.format.DateTimeFormatter minutes = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
			t.addProperty("endTime", java.time.LocalDateTime.parse(c.str("startTime"), minutes)
					.plusHours(c.integer("vaildTime", 0)).format(minutes));
			t.addProperty("vaildTime", c.integer("vaildTime", 0));
			t.addProperty("temporaryMode", c.integer("temporaryMode", 0));
			t.addProperty("keyName", c.str("keyName") == null ? "" : c.str("keyName"));
			t.add("userInfo", server.userInfo(a));
			list(tempPasswords, lockId(lock)).add(t);
			JsonObject d = new JsonObject();
			d.addProperty("password", t.get("tempKey").getAsString());
			d.addProperty("desTempId", t.get("desTempId").getAsString());
			d.addProperty("tempKeyID", t.get("tempKeyID").getAsInt());
			return CloudServer.Reply.ok(d);
		}));
		h.put("appBluetoothDoorLockTemporaryPasswordList", c -> server.withUser(c, a -> {
			JsonObject lock = lockByDes(a, c.str("desLockId"));
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			JsonObject d = new JsonObject();
			d.add("tempPDList", array(list(tempPasswords, lockId(lock))));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appBluetoothDoorLockTemporaryPasswordDel", c -> server.withUser(c, a -> {
			JsonObject t = tempPassword(a, c.str("desTempId"));
			if (t == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "temporary password not found");
			}
			for (List<JsonObject> l : tempPasswords.values()) {
				l.remove(t);
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appBluetoothDoorLockTemporaryPasswordModify", c -> server.withUser(c, a -> {
			JsonObject t = tempPassword(a, c.str("desTempId"));
			if (t == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "temporary password not found");
			}
			t.addProperty("keyName", c.str("keyName"));
			return CloudServer.Reply.ok(null);
		}));
		h.put("appTemporaryPasswordDetail", c -> server.withUser(c, a -> {
			JsonObject t = tempPassword(a, c.str("desTempId"));
			if (t == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "temporary password not found");
			}
			return CloudServer.Reply.ok(t.deepCopy());
		}));
		h.put("appAddLockSingleKey", c -> onLock(c, (a, lock) -> {
			long start = System.currentTimeMillis() / 1000;
			JsonObject k = new JsonObject();
			k.addProperty("keyId", String.valueOf(++nextKeyId));
			k.addProperty("lockId", lockId(lock));
			k.addProperty("password", String.format("%06d", random.nextInt(1000000)));
			k.addProperty("keyName", "");
			k.addProperty("keyType", KEY_TYPE_PASSWORD);
			k.addProperty("keyAddMode", ADD_MODE_CLOUD);
			k.addProperty("effectiveType", EFFECTIVE_ONCE);
			k.addProperty("validStartTime", start);
			// a single key is valid for one day
			k.addProperty("validEndTime", start + 24 * 3600);
			k.addProperty("updateTime", start);
			k.addProperty("state", KEY_NORMAL);
			k.add("userInfo", server.userInfo(a));
			list(singleKeys, lockId(lock)).add(k);
			JsonObject d = new JsonObject();
			for (String f : new String[] {"keyId", "password", "validStartTime", "validEndTime"}) {
				d.add(f, k.get(f));
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLockTempKeyList", c -> onLock(c, (a, lock) -> {
			String search = c.str("searchName");
			JsonArray keys = new JsonArray();
			for (JsonObject k : list(singleKeys, lockId(lock))) {
				if (search == null || k.get("keyName").getAsString().contains(search)) {
					keys.add(sealedPassword(k));
				}
			}
			JsonObject d = new JsonObject();
			d.add("keyList", keys);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLockSingleKeyDetail", c -> server.withUser(c, a -> {
			JsonObject k = singleKey(a, c.str("keyId"));
			return k == null ? CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found") : CloudServer.Reply.ok(sealedPassword(k));
		}));
		h.put("appDelSingleKey", c -> server.withUser(c, a -> {
			JsonObject k = singleKey(a, c.str("keyId"));
			if (k == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found");
			}
			list(singleKeys, k.get("lockId").getAsLong()).remove(k);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appBindingGateway", c -> server.withUser(c, a -> {
			String mac = c.str("gatewayMac");
			String seq = c.str("deviceSeq");
			if ((mac == null || mac.isEmpty()) && seq != null && !seq.isEmpty()) {
				// an H1/GW03 gateway is bound by its serial alone: found by it as appGetDeviceState finds
				// it, else it reports a MAC made from its serial
				mac = UUID.nameUUIDFromBytes(seq.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().substring(24);
				for (CloudServer.Account other : server.accounts.values()) {
					for (JsonObject g : other.gateways) {
						if (g.has("deviceSeq") && seq.equals(g.get("deviceSeq").getAsString())) {
							if (other.userId != a.userId) {
								return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "device belongs to another account");
							}
							mac = g.get("gatewayMac").getAsString();
						}
					}
				}
			}
			if (mac == null || mac.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "gatewayMac missing");
			}
			JsonObject gw = null;
			for (JsonObject g : a.gateways) {
				if (mac.equals(g.get("gatewayMac").getAsString())) {
					gw = g;
				}
			}
			if (gw == null) {
				gw = new JsonObject();
				gw.addProperty("gatewayId", ++nextGatewayId);
				gw.addProperty("gatewayMac", mac);
				gw.addProperty("gatewayName", "Gateway " + mac.substring(Math.max(0, mac.length() - 5)));
				gw.addProperty("userId", a.userId);
				gw.addProperty("createTime", now());
				// a gateway is bound once it has reached the server, so it starts online (3)
				gw.addProperty("gatewayState", 3);
				a.gateways.add(gw);
			}
			for (String k : new String[] {"deviceSeq", "setUpTime"}) {
				if (c.data.has(k)) {
					gw.add(k, c.data.get(k));
				}
			}
			JsonObject d = new JsonObject();
			d.add("doorLockGateway", gw.deepCopy());
			d.addProperty("successFlag", 1);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appGatewayOut", c -> server.withUser(c, a -> {
			JsonObject gw = gateway(a, c.data.has("gatewayId") ? c.data.get("gatewayId").getAsLong() : -1);
			if (gw == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			a.gateways.remove(gw);
			for (JsonObject lock : a.locks) {
				if (lock.has("gatewayId") && lock.get("gatewayId").getAsLong() == gw.get("gatewayId").getAsLong()) {
					lock.remove("gatewayId");
				}
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appLockBindingGateway", c -> onLock(c, (a, lock) -> {
			JsonObject gw = gateway(a, c.data.has("gatewayId") ? c.data.get("gatewayId").getAsLong() : -1);
			if (gw == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			lock.add("gatewayId", gw.get("gatewayId"));
			// a bound lock is reached through its gateway: online (3) while the gateway is
			lock.add("lockState", gw.get("gatewayState"));
			return CloudServer.Reply.ok(null);
		}));
		h.put("appLockUnBindingGateway", c -> onLock(c, (a, lock) -> {
			lock.remove("gatewayId");
			return CloudServer.Reply.ok(null);
		}));
		h.put("appUserPush", c -> server.withUser(c, a -> CloudServer.page(c, "userPush", list(userPushes, a.userId))));
		h.put("appClearNoRead", c -> server.withUser(c, a -> {
			for (JsonObject p : list(userPushes, a.userId)) {
				p.addProperty("isRead", 1);
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appSetLockSysParam", c -> onLock(c, (a, lock) -> {
			for (Map.Entry<String, JsonElement> e : c.data.entrySet()) {
				if (!"lockId".equals(e.getKey()) && !"isLocal".equals(e.getKey())) {
					lock.add(e.getKey(), e.getValue());
				}
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appSetClientTime", c -> server.withUser(c, a -> {
			if (c.str("setTime") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "setTime missing");
			}
			if (c.data.has("lockId") && lock(a, c.data.get("lockId").getAsLong()) == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			if (c.data.has("gatewayId") && gateway(a, c.data.get("gatewayId").getAsLong()) == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appReleaseAlarm", c -> onLock(c, (a, lock) -> {
			if (!c.data.has("releaseType")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "releaseType missing");
			}
			lock.addProperty("alarmState", 0);
			JsonObject log = newLog(a, lock, LOG_ALARM_RELEASE, "alarm released");
			log.addProperty("releaseType", c.integer("releaseType", 0));
			pushLog(lock, log);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appLockMemberList", c -> onLock(c, (a, lock) -> {
			JsonArray users = new JsonArray();
			Integer owner = server.lockOwners.get(lock.get("lockMac").getAsString());
			Map<Integer, Integer> all = new java.util.LinkedHashMap<>();
			if (owner != null) {
				all.put(owner, ROLE_ADMIN);
			}
			all.putAll(membersOf(lock));
			for (Map.Entry<Integer, Integer> e : all.entrySet()) {
				CloudServer.Account user = server.accountById(e.getKey());
				if (user != null) {
					JsonObject u = relations.userRelation(a.userId, user);
					u.addProperty("roleType", e.getValue());
					// the owner and a sub-admin have the admin's rights, as their relations carry them
					u.add("deviceActions", e.getKey().equals(owner) || e.getValue() == ROLE_SUB_ADMIN ? CloudServer.adminActions(lockId(lock))
							: array(deviceActions.getOrDefault(lockId(lock), new HashMap<>()).getOrDefault(user.userId, new ArrayList<>())));
					users.add(u);
				}
			}
			JsonObject d = new JsonObject();
			d.add("userInfoList", users);
			return CloudServer.Reply.ok(d);
		}));
	}

	/** the lock handlers that act on the lock itself: modify/delete, admin and authentication */
	private void registerLockAdmin(Map<String, CloudServer.Handler> h) {
		h.put("appModifyDoorLockInfo", c -> onLock(c, (a, lock) -> {
			int modifyType = c.integer("modifyType", 0);
			if (modifyType == DELETE) {
				if (isAdmin(a, lock)) {
					removeLock(a, lock);
				} else {
					// a user only leaves the lock
					membersOf(lock).remove(a.userId);
					a.locks.remove(lock);
				}
				return CloudServer.Reply.ok(null);
			}
			if (modifyType != MODIFY) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "modifyType wrong");
			}
			JsonObject changed = new JsonObject();
			JsonElement base = c.data.get("doorLockInfoBase");
			if (base != null && base.isJsonObject()) {
				for (Map.Entry<String, JsonElement> e : base.getAsJsonObject().entrySet()) {
					if (!"lockMac".equals(e.getKey())) {
						changed.add(e.getKey(), e.getValue());
					}
				}
			}
			// the settings sent in doorLockInfoBase come back as doorLockInfoModifyBase; a rename alone
			// comes back as the whole lock
			JsonObject modifiedBase = changed.deepCopy();
			for (String k : new String[] {"lockName", "warnBell", "ringCodes", "volume"}) {
				if (c.data.has(k)) {
					changed.add(k, c.data.get(k));
				}
			}
			for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
				lock.add(e.getKey(), e.getValue());
			}
			if (changed.has("lockName")) {
				lock.getAsJsonObject("doorLockUserRela").add("lockName", changed.get("lockName"));
			}
			JsonObject d = new JsonObject();
			d.add("doorLockInfo", lock.deepCopy());
			if (base != null && base.isJsonObject()) {
				d.add("doorLockInfoModifyBase", modifiedBase);
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appDellDoorLockUser", c -> onLock(c, (a, lock) -> {
			int userId = c.integer("userId", -1);
			boolean admin = isAdmin(a, lock);
			if (userId == a.userId && admin) {
				removeLock(a, lock);
				return CloudServer.Reply.ok(null);
			}
			Map<Integer, Integer> users = membersOf(lock);
			if (!users.containsKey(userId)) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "user not on this lock");
			}
			if (!admin && userId != a.userId) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "only the admin removes other users");
			}
			users.remove(userId);
			CloudServer.Account member = server.accountById(userId);
			if (member != null) {
				member.locks.removeIf(l -> lockId(l) == lockId(lock));
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appAddLockAppUser", c -> onLock(c, (a, lock) -> {
			if (!isAdmin(a, lock)) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "only the admin adds users");
			}
			String name = c.integer("accountType", 1) == 2 ? c.str("email") : c.str("phoneNo");
			CloudServer.Account user = name == null ? null : server.accounts.get(name);
			if (user == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (user.userId == a.userId || membersOf(lock).containsKey(user.userId)) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "user already on this lock");
			}
			addMember(lock, user, c.integer("roleType", ROLE_USER));
			return CloudServer.Reply.ok(null);
		}));
		h.put("appAddDoorLockUserRela", c -> server.withUser(c, a -> {
			// a user asks the admin of the lock to be added
			String des = c.str("desLockId");
			for (CloudServer.Account owner : server.accounts.values()) {
				JsonObject lock = lockByDes(owner, des);
				if (lock != null && isAdmin(owner, lock)) {
					if (owner.userId == a.userId || membersOf(lock).containsKey(a.userId)) {
						return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "already on this lock");
					}
					List<Integer> waiting = joinRequests.computeIfAbsent(lockId(lock), k -> new ArrayList<>());
					if (!waiting.contains(a.userId)) {
						waiting.add(a.userId);
					}
					JsonObject push = addPush(owner.userId, "lock user request", c.str("apply") == null ? a.userName : c.str("apply"), PUSH_JOIN_REQUEST);
					JsonObject op = new JsonObject();
					op.addProperty("userId", a.userId);
					op.addProperty("lockId", lockId(lock));
					// the app reads relatedOperation as JSON text
					push.addProperty("relatedOperation", op.toString());
					push.add("userInfoBase", server.userInfo(a));
					return CloudServer.Reply.ok(null);
				}
			}
			return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
		}));
		h.put("appAuditDoorLockUserRela", c -> onLock(c, (a, lock) -> {
			if (!isAdmin(a, lock)) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "only the admin audits");
			}
			int userId = c.integer("userId", -1);
			int handle = c.integer("auditHandle", RelationHandlers.AUDIT_PASS);
			List<Integer> waiting = joinRequests.get(lockId(lock));
			CloudServer.Account user = server.accountById(userId);
			if (user != null && membersOf(lock).containsKey(userId)) {
				// a member's role changed (SelectAuthorityActivity)
				int roleType = c.integer("roleType", ROLE_USER);
				membersOf(lock).put(userId, roleType);
				JsonObject own = lock(user, lockId(lock));
				own.getAsJsonObject("doorLockUserRela").addProperty("roleType", roleType);
				if (roleType == ROLE_SUB_ADMIN) {
					own.getAsJsonObject("doorLockUserRela").add("deviceActions", CloudServer.adminActions(lockId(lock)));
				} else {
					own.getAsJsonObject("doorLockUserRela").remove("deviceActions");
				}
				JsonObject d = server.userInfo(user);
				d.addProperty("lockId", lockId(lock));
				d.addProperty("roleType", roleType);
				d.add("deviceActions", array(deviceActions.getOrDefault(lockId(lock), new HashMap<>())
						.getOrDefault(userId, new ArrayList<>())));
				return CloudServer.Reply.ok(d);
			}
			// a family member is granted the lock without a request (AuthorDoorLockListActivity)
			boolean asked = waiting != null && waiting.remove(Integer.valueOf(userId));
			if (user == null || !asked && !relations.related(a.userId, userId)) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no request from this user");
			}
			if (c.data.has("pushId")) {
				dealPush(a.userId, c.data.get("pushId").getAsLong());
			}
			if (handle != RelationHandlers.AUDIT_PASS) {
				return CloudServer.Reply.ok(null);
			}
			int roleType = c.integer("roleType", ROLE_USER);
			addMember(lock, user, roleType);
			JsonObject d = server.userInfo(user);
			d.addProperty("lockId", lockId(lock));
			d.addProperty("roleType", roleType);
			d.add("deviceActions", new JsonArray());
			return CloudServer.Reply.ok(d);
		}));
		h.put("appGetDoorLockAdminInfo", c -> server.withUser(c, a -> {
			String mac = c.str("lockMac");
			Integer owner = mac == null ? null : server.lockOwners.get(mac);
			CloudServer.Account admin = owner == null ? null : server.accountById(owner);
			if (admin == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock has no admin");
			}
			JsonObject d = new JsonObject();
			d.add("userInfo", server.userInfo(admin));
			JsonObject auth = server.lockAuthCodes.get(mac);
			JsonObject root = rootCode(auth);
			if (auth != null && auth.has("aesKey")) {
				d.add("aesKey", auth.get("aesKey"));
			}
			if (root != null) {
				d.add("authCode", root.get("authCode"));
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLockAuthentication", c -> server.withUser(c, a -> {
			String mac = c.str("lockMac");
			JsonObject lock = null;
			for (JsonObject l : a.locks) {
				if (l.get("lockMac").getAsString().equals(mac)) {
					lock = l;
				}
			}
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			JsonObject auth = server.lockAuthCodes.get(mac);
			JsonObject root = rootCode(auth);
			JsonObject d = new JsonObject();
			// the admin is the lock's first user
			d.addProperty("lockKeyId", 1);
			if (root != null) {
				d.add("authCode", root.get("authCode"));
				d.add("authCodtType", root.get("authCodtType"));
			}
			if (auth != null && auth.has("aesKey")) {
				d.add("aesKey", auth.get("aesKey"));
			}
			d.addProperty("beginTime", 0);
			d.addProperty("endTime", 0);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appModifyGateway", c -> server.withUser(c, a -> {
			JsonObject gw = gateway(a, c.data.has("gatewayId") ? c.data.get("gatewayId").getAsLong() : -1);
			if (gw == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			int modifyType = c.integer("modifyType", 0);
			if (modifyType == DELETE) {
				a.gateways.remove(gw);
				return CloudServer.Reply.ok(null);
			}
			if (modifyType != MODIFY) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "modifyType wrong");
			}
			for (String k : new String[] {"gatewayName", "ringCode", "volume"}) {
				if (c.data.has(k)) {
					gw.add(k, c.data.get(k));
				}
			}
			JsonObject d = new JsonObject();
			d.add("doorLockGateway", gw.deepCopy());
			return CloudServer.Reply.ok(d);
		}));
	}

	/** freezing key groups and single keys, and searching them */
	private void registerKeyState(Map<String, CloudServer.Handler> h) {
		h.put("appLockFrozenOperation", c -> onLock(c, (a, lock) -> {
			int frozen = c.integer("frozen", -1);
			String objId = c.str("objId");
			if ((frozen != 0 && frozen != 1) || objId == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "frozen or objId wrong");
			}
			// frozen carries the state asked for, as the screens send it: 0 freezes (the key
			// disabled), 1 thaws
			boolean freeze = frozen == 0;
			JsonObject d = new JsonObject();
			int type = c.integer("opertaType", 0);
			if (type == FROZEN_KEY_GROUP) {
				JsonObject g = null;
				for (JsonObject x : groupsOf(lock)) {
					if (x.get("keyGroupId").getAsString().equals(objId)) {
						g = x;
					}
				}
				if (g == null) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key group not found");
				}
				g.addProperty("keyGroupState", freeze ? GROUP_FROZEN : GROUP_NORMAL);
				d.add("keyGroupState", g.get("keyGroupState"));
			} else if (type == FROZEN_TEMP_KEY) {
				JsonObject k = singleKey(a, objId);
				if (k == null) {
					// a mini-program key, by its desShareId
					for (JsonObject m : list(miniKeys, lockId(lock))) {
						if (objId.equals(m.get("desShareId").getAsString())) {
							k = m;
						}
					}
				}
				if (k == null || k.get("lockId").getAsLong() != lockId(lock)) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found");
				}
				k.addProperty("state", freeze ? KEY_FROZEN : KEY_NORMAL);
				d.add("keyState", k.get("state"));
			} else {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "opertaType wrong");
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLockKeyGroupSearch", c -> onLock(c, (a, lock) -> {
			String search = c.str("searchName");
			if (search == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "searchName missing");
			}
			JsonArray found = new JsonArray();
			for (JsonObject g : groupsOf(lock)) {
				if (g.get("keyGroupName").getAsString().contains(search)) {
					JsonObject item = new JsonObject();
					item.addProperty("id", g.get("keyGroupId").getAsString());
					item.add("name", g.get("keyGroupName"));
					item.addProperty("resultType", SEARCH_KEY_GROUP);
					item.add("hasAppAuth", g.get("hasAppAuth"));
					item.add("hxjKeyGpUserInfo", g.get("userInfo"));
					found.add(item);
				}
			}
			for (JsonObject k : list(miniKeys, lockId(lock))) {
				if (k.get("keyName").getAsString().contains(search)) {
					JsonObject item = new JsonObject();
					item.add("id", k.get("desShareId"));
					item.add("name", k.get("keyName"));
					item.addProperty("resultType", SEARCH_TEMP_AUTH);
					found.add(item);
				}
			}
			JsonObject d = new JsonObject();
			d.add("searchList", found);
			return CloudServer.Reply.ok(d);
		}));
	}

	/** offline keys, app authority on a key group, push setting and uploaded lock events */
	private void registerMore(Map<String, CloudServer.Handler> h) {
		h.put("appAddOffLineKey", c -> onLock(c, (a, lock) -> {
			if (!c.data.has("validStartTime") || !c.data.has("validEndTime")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "validStartTime or validEndTime missing");
			}
			long start = c.data.get("validStartTime").getAsLong();
			long end = c.data.get("validEndTime").getAsLong();
			if (end <= start) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "validEndTime before validStartTime");
			}
			JsonObject k = new JsonObject();
			k.addProperty("keyId", String.valueOf(++nextKeyId));
			k.addProperty("lockId", lockId(lock));
			k.addProperty("password", String.format("%08d", random.nextInt(100000000)));
			k.addProperty("keyName", c.str("keyName") == null ? "" : c.str("keyName"));
			k.addProperty("keyType", KEY_TYPE_PASSWORD);
			k.addProperty("keyAddMode", ADD_MODE_CLOUD);
			k.addProperty("effectiveType", EFFECTIVE_WINDOW);
			k.addProperty("validStartTime", start);
			k.addProperty("validEndTime", end);
			k.addProperty("updateTime", System.currentTimeMillis() / 1000);
			k.addProperty("state", KEY_NORMAL);
			k.add("userInfo", server.userInfo(a));
			list(singleKeys, lockId(lock)).add(k);
			JsonObject d = new JsonObject();
			for (String f : new String[] {"keyId", "password", "validStartTime", "validEndTime"}) {
				d.add(f, k.get(f));
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appUpdateLockAppKey", c -> onLock(c, (a, lock) -> {
			JsonObject g = group(lock, c.integer("keyGroupId", -1));
			if (g == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key group not found");
			}
			int modifyType = c.integer("modifyType", 0);
			JsonObject d = new JsonObject();
			d.add("keyGroupId", g.get("keyGroupId"));
			if (modifyType == MODIFY || modifyType == DELETE) {
				// the user's app-key switch: 2 turns the key off, 3 on again; the user keeps it
				g.addProperty("hasAppAuth", modifyType == MODIFY ? 2 : 1);
				return CloudServer.Reply.ok(d);
			}
			CloudServer.Account user = c.str("account") == null ? null : server.accounts.get(c.str("account"));
			if (user == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			g.add("userInfo", server.userInfo(user));
			g.addProperty("hasAppAuth", 1);
			d.addProperty("lockKeyId", g.get("keyGroupId").getAsInt());
			d.add("userInfoBase", server.userInfo(user));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appSetLockMesPush", c -> onLock(c, (a, lock) -> {
			if (!c.data.has("isPush")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "isPush missing");
			}
			lock.getAsJsonObject("doorLockUserRela").add("isPush", c.data.get("isPush"));
			return CloudServer.Reply.ok(null);
		}));
		h.put("appDoorLockLatestVersion", c -> server.withUser(c, a -> {
			if (c.data.has("lockId") && lock(a, c.data.get("lockId").getAsLong()) == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			if (c.data.has("gatewayId") && gateway(a, c.data.get("gatewayId").getAsLong()) == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			// the firmware published for the lock's hardware, else for every lock
			JsonObject lock = c.data.has("lockId") ? lock(a, c.data.get("lockId").getAsLong()) : null;
			JsonObject f = lock != null && lock.has("hardwareVersion") ? firmware.get(lock.get("hardwareVersion").getAsString()) : null;
			f = f != null ? f : lock != null ? firmware.get("") : null;
			JsonObject d = new JsonObject();
			if (f != null) {
				d.add("doorLockVersion", f.deepCopy());
			}
			return CloudServer.Reply.ok(d);
		}));
		// the lock maker publishes firmware: {softwareVersion, content (Base64), hardwareVersion?,
		// fileName?}; its file is served over HTTP and offered to the locks of that hardware
		h.put("standinPublishLockFirmware", c -> {
			String version = c.str("softwareVersion");
			if (version == null || c.str("content") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "softwareVersion or content missing");
			}
			String path = "/firmware/" + (c.str("fileName") == null ? version + ".bin" : c.str("fileName"));
			server.files.put(path, java.util.Base64.getDecoder().decode(c.str("content")));
			JsonObject f = new JsonObject();
			f.addProperty("softwareVersion", version);
			f.addProperty("updateUrl", server.getBaseUrl() + path);
			synchronized (server) {
				firmware.put(c.str("hardwareVersion") == null ? "" : c.str("hardwareVersion"), f);
			}
			return CloudServer.Reply.ok(null);
		});
		h.put("appLockAuthInfo", c -> onLock(c, (a, lock) -> {
			for (JsonObject g : groupsOf(lock)) {
				JsonElement u = g.get("userInfo");
				if (u != null && u.getAsJsonObject().get("userId").getAsInt() == a.userId) {
					JsonObject d = g.deepCopy();
					d.remove("keys");
					d.remove("containKeyType");
					d.addProperty("lockId", lockId(lock));
					return CloudServer.Reply.ok(d);
				}
			}
			return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no key group of this user");
		}));
		h.put("appPushSet", c -> server.withUser(c, a -> {
			if (!c.data.has("gatewayPush")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "gatewayPush missing");
			}
			gatewayPush.put(a.userId, c.integer("gatewayPush", 0));
			return CloudServer.Reply.ok(null);
		}));
		h.put("appPushGet", c -> server.withUser(c, a -> {
			JsonObject d = new JsonObject();
			// on until the user turns it off
			d.addProperty("gatewayPush", gatewayPush.getOrDefault(a.userId, 1));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appTransferLockKeyGroup", c -> onLock(c, (a, lock) -> {
			if (!isAdmin(a, lock)) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "only the admin transfers the lock");
			}
			CloudServer.Account to = c.str("account") == null ? null : server.accounts.get(c.str("account"));
			if (to == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (to.userId == a.userId || membersOf(lock).containsKey(to.userId)) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "already on this lock");
			}
			// the lock, with its users and keys, becomes the other account's; it is told to
			// check the keys it took over (newTransfer) until appResetLockTransferState
			a.locks.remove(lock);
			JsonObject rela = lock.getAsJsonObject("doorLockUserRela");
			rela.addProperty("userId", to.userId);
			rela.addProperty("newTransfer", 1);
			to.locks.add(lock);
			server.lockOwners.put(lock.get("lockMac").getAsString(), to.userId);
			String name = c.str("keyGroupName");
			for (JsonObject g : groupsOf(lock)) {
				JsonElement u = g.get("userInfo");
				if (u != null && u.isJsonObject() && u.getAsJsonObject().get("userId").getAsInt() == a.userId) {
					g.add("userInfo", server.userInfo(to));
					if (name != null && !name.isEmpty()) {
						g.addProperty("keyGroupName", name);
					}
				}
			}
			addPush(to.userId, "lock transferred", lock.get("lockName").getAsString(), PUSH_LOCK_SHARED);
			return CloudServer.Reply.ok(null);
		}));
		// the last sync times on their own (appSynLockRecord without isDone gives both, above)
		h.put("AppLastSynLockRecordTime", c -> onLock(c, (a, lock) -> {
			JsonObject d = new JsonObject();
			d.addProperty("recordTime", recordSyncTimes.getOrDefault(lockId(lock), 0L));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appLastSynLockKeyTime", c -> onLock(c, (a, lock) -> {
			JsonObject d = new JsonObject();
			d.addProperty("synTime", keySyncTimes.getOrDefault(lockId(lock), 0L));
			return CloudServer.Reply.ok(d);
		}));
		// the user's gateways, a page at a time, as candidates near its locks
		h.put("appSearchGatewayNearLock", c -> server.withUser(c, a -> CloudServer.page(c, "list", a.gateways)));
		h.put("appEventUpload", c -> server.withUser(c, a -> {
			String mac = c.str("lockMac");
			JsonObject lock = null;
			for (JsonObject l : a.locks) {
				if (l.get("lockMac").getAsString().equals(mac)) {
					lock = l;
				}
			}
			if (lock == null || c.str("uploadCmd") == null) {
				return lock == null ? CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found")
						: CloudServer.Reply.error(CloudServer.BAD_PARAMS, "uploadCmd missing");
			}
			JsonObject log = newLog(a, lock, LOG_RECORD, "lock event");
			log.addProperty("relatedOperation", c.str("uploadCmd"));
			String event = c.str("uploadCmd");
			boolean deleted = event.startsWith("09", 20);
			if (event.length() >= 32 && (deleted || event.startsWith("08", 20))) {
				// a key the lock added or deleted (after the event number, type 0x08/0x09, key group, key id,
				// key type): joins or leaves its keys, the log naming it as added (modifyType 1) or deleted (3)
				JsonObject rec = new JsonObject();
				rec.addProperty("keyGroupId", Integer.parseInt(event.substring(22, 26), 16));
				rec.addProperty("lockKeyId", Integer.parseInt(event.substring(26, 30), 16));
				rec.addProperty("keyType", Integer.parseInt(event.substring(30, 32), 16));
				JsonObject key = deleted ? null : syncKey(lock, rec);
				for (JsonObject g : deleted ? groupsOf(lock) : new ArrayList<JsonObject>()) {
					for (JsonElement e : g.getAsJsonArray("keys")) {
						JsonObject k = e.getAsJsonObject();
						if (k.has("lockKeyId") && k.get("lockKeyId").equals(rec.get("lockKeyId")) && k.get("keyType").equals(rec.get("keyType"))) {
							key = k;
						}
					}
					if (key != null && g.getAsJsonArray("keys").remove(key)) {
						rebuildKeyTypes(g);
					}
				}
				if (key != null) {
					JsonObject change = new JsonObject();
					change.addProperty("modifyType", deleted ? DELETE : 1);
					JsonArray keyLogs = new JsonArray();
					keyLogs.add(change);
					log.add("keyGroup", keyLogs);
					log.add("doorLockKey", keyWithMember(a, key));
				}
			}
			pushLog(lock, log);
			return CloudServer.Reply.ok(null);
		}));
		// what a lock reports through its gateway or network module: {lockMac, logType, logTitle,
		// logLevel?} (WARN: an alarm, 13: the doorbell); kept as its record and pushed
		h.put("standinLockEvent", c -> {
			synchronized (server) {
				Integer owner = c.str("lockMac") == null ? null : server.lockOwners.get(c.str("lockMac"));
				CloudServer.Account a = owner == null ? null : server.accountById(owner);
				for (JsonObject lock : a == null ? new ArrayList<JsonObject>() : a.locks) {
					if (lock.get("lockMac").getAsString().equals(c.str("lockMac"))) {
						JsonObject log = newLog(a, lock, c.integer("logType", LOG_RECORD), c.str("logTitle"));
						log.addProperty("logLevel", c.str("logLevel"));
						pushLog(lock, log);
						return CloudServer.Reply.ok(null);
					}
				}
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
		});
	}

	/**
	 * appDetectAndCompressFaceImg: the photo (imageContent, Base64) is decoded and scaled down to
	 * the lock's picture size as JPEG; the face feature is the grey levels of the middle of the
	 * picture, where the app's oval frame puts the face. A picture that does not decode is refused.
	 */
	private static CloudServer.Reply detectFace(CloudServer.Call c) {
		try {
			java.awt.image.BufferedImage photo = c.str("imageContent") == null ? null : javax.imageio.ImageIO.read(
					new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(c.str("imageContent"))));
			if (photo == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "no picture in imageContent");
			}
			int w = Math.min(FACE_SIZE, photo.getWidth());
			int h = Math.max(1, photo.getHeight() * w / photo.getWidth());
			java.awt.image.BufferedImage small = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
			small.getGraphics().drawImage(photo.getScaledInstance(w, h, java.awt.Image.SCALE_SMOOTH), 0, 0, null);
			java.io.ByteArrayOutputStream jpeg = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(small, "jpg", jpeg);
			byte[] feature = new byte[FEATURE_SIDE * FEATURE_SIDE];
			for (int i = 0; i < feature.length; i++) {
				int rgb = small.getRGB(w / 4 + (i % FEATURE_SIDE) * w / 2 / FEATURE_SIDE, h / 4 + (i / FEATURE_SIDE) * h / 2 / FEATURE_SIDE);
				feature[i] = (byte) (((rgb >> 16 & 0xFF) + (rgb >> 8 & 0xFF) + (rgb & 0xFF)) / 3);
			}
			JsonObject d = new JsonObject();
			d.addProperty("imageContent", java.util.Base64.getEncoder().encodeToString(jpeg.toByteArray()));
			d.addProperty("faceFeature", java.util.Base64.getEncoder().encodeToString(feature));
			return CloudServer.Reply.ok(d);
		} catch (java.io.IOException | IllegalArgumentException e) {
			return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "no picture in imageContent");
		}
	}

	/** the root (type 1) code of a doorLockAuthCode, or null */
	private static JsonObject rootCode(JsonObject auth) {
		JsonElement codes = auth == null ? null : auth.get("authCodes");
		if (codes != null && codes.isJsonArray()) {
			for (JsonElement e : codes.getAsJsonArray()) {
				JsonObject code = e.getAsJsonObject();
				if (code.has("authCodtType") && code.get("authCodtType").getAsInt() == 1) {
					return code;
				}
			}
		}
		return null;
	}

	/** the admin deletes the lock: it goes with its keys, passwords and logs */
	private void removeLock(CloudServer.Account a, JsonObject lock) {
		long id = lockId(lock);
		a.locks.remove(lock);
		for (Integer userId : membersOf(lock).keySet()) {
			CloudServer.Account member = server.accountById(userId);
			if (member != null) {
				member.locks.removeIf(l -> lockId(l) == id);
			}
		}
		members.remove(id);
		joinRequests.remove(id);
		String mac = lock.get("lockMac").getAsString();
		server.lockOwners.remove(mac);
		server.lockAuthCodes.remove(mac);
		for (Map<Long, ?> m : java.util.Arrays.asList(groups, singleKeys, tempPasswords, logs, recordSyncTimes, keySyncTimes)) {
			m.remove(id);
		}
	}

	/** the user joins the lock and sees it with its own relation to it */
	private void addMember(JsonObject lock, CloudServer.Account user, int roleType) {
		membersOf(lock).put(user.userId, roleType);
		JsonObject copy = lock.deepCopy();
		JsonObject rela = copy.getAsJsonObject("doorLockUserRela");
		rela.addProperty("userId", user.userId);
		rela.addProperty("roleType", roleType);
		// a sub-admin has the admin's rights, a user those granted (appLockActionAuthorization)
		if (roleType != ROLE_SUB_ADMIN) {
			rela.remove("deviceActions");
		}
		user.locks.add(copy);
		addPush(user.userId, "lock shared", lock.get("lockName").getAsString(), PUSH_LOCK_SHARED);
	}

	/** the member's relations to the user's locks, as the member's own locks carry them, with the rights granted on each */
	JsonArray relasOn(CloudServer.Account a, CloudServer.Account member) {
		JsonArray relas = new JsonArray();
		for (JsonObject l : a.locks) {
			JsonObject own = lock(member, lockId(l));
			if (own != null) {
				JsonObject rela = own.getAsJsonObject("doorLockUserRela").deepCopy();
				if (!rela.has("deviceActions")) {
					rela.add("deviceActions", array(deviceActions.getOrDefault(lockId(l), new HashMap<>())
							.getOrDefault(member.userId, new ArrayList<>())));
				}
				relas.add(rela);
			}
		}
		return relas;
	}

	private boolean isAdmin(CloudServer.Account a, JsonObject lock) {
		Integer owner = server.lockOwners.get(lock.get("lockMac").getAsString());
		return owner != null && owner == a.userId;
	}

	private Map<Integer, Integer> membersOf(JsonObject lock) {
		return members.computeIfAbsent(lockId(lock), k -> new java.util.LinkedHashMap<>());
	}

	interface LockBody {
		CloudServer.Reply apply(CloudServer.Account a, JsonObject lock);
	}

	/** runs the body with the user's lock named by lockId; NOT_FOUND for a lock the user has not */
	CloudServer.Reply onLock(CloudServer.Call c, LockBody body) {
		return server.withUser(c, a -> {
			if (!c.data.has("lockId")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "lockId missing");
			}
			JsonObject lock = lock(a, c.data.get("lockId").getAsLong());
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			return body.apply(a, lock);
		});
	}

	private static CloudServer.Reply lockReply(JsonObject lock) {
		JsonObject d = new JsonObject();
		d.add("doorLockInfo", lock.deepCopy());
		return CloudServer.Reply.ok(d);
	}

	static JsonObject lock(CloudServer.Account a, long lockId) {
		for (JsonObject l : a.locks) {
			if (l.get("lockId").getAsLong() == lockId) {
				return l;
			}
		}
		return null;
	}

	static JsonObject lockByDes(CloudServer.Account a, String desLockId) {
		for (JsonObject l : a.locks) {
			if (desLockId != null && desLockId.equals(l.get("desLockId").getAsString())) {
				return l;
			}
		}
		return null;
	}

	private static JsonObject gateway(CloudServer.Account a, long gatewayId) {
		for (JsonObject g : a.gateways) {
			if (g.get("gatewayId").getAsLong() == gatewayId) {
				return g;
			}
		}
		return null;
	}

	static long lockId(JsonObject lock) {
		return lock.get("lockId").getAsLong();
	}

	static <T> List<JsonObject> list(Map<T, List<JsonObject>> map, T key) {
		return map.computeIfAbsent(key, k -> new ArrayList<>());
	}

	static JsonArray array(List<JsonObject> items) {
		JsonArray array = new JsonArray();
		for (JsonObject o : items) {
			array.add(o.deepCopy());
		}
		return array;
	}

	List<JsonObject> groupsOf(JsonObject lock) {
		return list(groups, lockId(lock));
	}

	private List<JsonObject> logsOf(JsonObject lock) {
		return list(logs, lockId(lock));
	}

	JsonObject group(JsonObject lock, int keyGroupId) {
		for (JsonObject g : groupsOf(lock)) {
			if (g.get("keyGroupId").getAsInt() == keyGroupId) {
				return g;
			}
		}
		return null;
	}

	private JsonObject newGroup(JsonObject lock, int keyGroupId, String name, JsonObject userInfo) {
		JsonObject g = new JsonObject();
		g.addProperty("keyGroupId", keyGroupId);
		g.addProperty("keyGroupName", name == null || name.isEmpty() ? "User " + keyGroupId : name);
		g.addProperty("keyGroupState", GROUP_NORMAL);
		g.addProperty("hasAppAuth", userInfo == null ? 0 : 1);
		g.addProperty("isAdmin", 0);
		g.add("containKeyType", new JsonArray());
		if (userInfo != null) {
			g.add("userInfo", userInfo);
		}
		g.add("keys", new JsonArray());
		groupsOf(lock).add(g);
		return g;
	}

	/** the user's own key group on the lock (an apartment's lease), under the next free id if it has none */
	void leaseGroup(JsonObject lock, CloudServer.Account a) {
		int groupId = 1;
		for (JsonObject g : groupsOf(lock)) {
			JsonElement u = g.get("userInfo");
			if (u != null && u.getAsJsonObject().get("userId").getAsInt() == a.userId) {
				return;
			}
			groupId = Math.max(groupId, g.get("keyGroupId").getAsInt() + 1);
		}
		newGroup(lock, groupId, a.userName, server.userInfo(a));
	}

	/** containKeyType lists each key type of the group once (the app sums them) */
	private static void addKeyType(JsonObject g, int keyType) {
		JsonArray types = g.getAsJsonArray("containKeyType");
		for (JsonElement e : types) {
			if (e.getAsInt() == keyType) {
				return;
			}
		}
		types.add(keyType);
	}

	static void rebuildKeyTypes(JsonObject g) {
		g.add("containKeyType", new JsonArray());
		for (JsonElement e : g.getAsJsonArray("keys")) {
			addKeyType(g, e.getAsJsonObject().get("keyType").getAsInt());
		}
	}

	/** appUpdateLockKey: a group key by keyId or desKeyId, or a single key; modify or delete */
	private CloudServer.Reply updateKey(CloudServer.Call c, CloudServer.Account a) {
		String keyId = c.data.has("keyId") ? c.data.get("keyId").getAsString() : c.str("desKeyId");
		int modifyType = c.integer("modifyType", 0);
		if (keyId == null || (modifyType != MODIFY && modifyType != DELETE)) {
			return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "keyId or modifyType wrong");
		}
		for (JsonObject lock : a.locks) {
			for (JsonObject g : groupsOf(lock)) {
				JsonArray keys = g.getAsJsonArray("keys");
				for (int i = 0; i < keys.size(); i++) {
					JsonObject key = keys.get(i).getAsJsonObject();
					if (keyId.equals(key.get("keyId").getAsString())) {
						if (modifyType == DELETE) {
							keys.remove(i);
							rebuildKeyTypes(g);
						} else {
							applyKeyChanges(c, key);
						}
						JsonObject d = new JsonObject();
						d.add("doorLockKey", key.deepCopy());
						return CloudServer.Reply.ok(d);
					}
				}
			}
		}
		JsonObject single = singleKey(a, keyId);
		if (single == null) {
			return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found");
		}
		if (modifyType == DELETE) {
			list(singleKeys, single.get("lockId").getAsLong()).remove(single);
		} else {
			applyKeyChanges(c, single);
		}
		JsonObject d = new JsonObject();
		d.add("doorLockKey", single.deepCopy());
		return CloudServer.Reply.ok(d);
	}

	private static void applyKeyChanges(CloudServer.Call c, JsonObject key) {
		if (c.str("keyName") != null) {
			key.addProperty("keyName", c.str("keyName"));
		}
		if (c.data.has("isAlarmKey")) {
			key.add("isAlarmKey", c.data.get("isAlarmKey"));
		}
	}

	/** a key read from the lock: added to (or updated in) its group by lockKeyId and keyType */
	JsonObject syncKey(JsonObject lock, JsonObject rec) {
		int groupId = rec.has("keyGroupId") ? rec.get("keyGroupId").getAsInt() : 0;
		JsonObject g = group(lock, groupId);
		if (g == null) {
			g = newGroup(lock, groupId, null, null);
		}
		JsonObject key = null;
		for (JsonElement e : g.getAsJsonArray("keys")) {
			JsonObject k = e.getAsJsonObject();
			if (k.has("lockKeyId") && rec.has("lockKeyId") && k.get("lockKeyId").getAsInt() == rec.get("lockKeyId").getAsInt()
					&& k.get("keyType").getAsInt() == rec.get("keyType").getAsInt()) {
				key = k;
			}
		}
		if (key == null) {
			key = new JsonObject();
			key.addProperty("keyId", ++nextKeyId);
			key.addProperty("lockId", lockId(lock));
			key.addProperty("keyName", "");
			key.addProperty("createTime", now());
			g.getAsJsonArray("keys").add(key);
		}
		for (Map.Entry<String, JsonElement> e : rec.entrySet()) {
			key.add(e.getKey(), e.getValue());
		}
		if (!key.has("keyType")) {
			key.addProperty("keyType", 0);
		}
		rebuildKeyTypes(g);
		return key;
	}

	/** a copy of the key with the family member it is linked to (userId) as its userRelation, as the account asking sees them */
	JsonObject keyWithMember(CloudServer.Account a, JsonObject key) {
		JsonObject k = key.deepCopy();
		CloudServer.Account member = k.has("userId") ? server.accountById(k.get("userId").getAsInt()) : null;
		if (member != null) {
			k.add("userRelation", relations.userRelation(a.userId, member));
		}
		return k;
	}

	private JsonObject tempPassword(CloudServer.Account a, String desTempId) {
		for (JsonObject lock : a.locks) {
			for (JsonObject t : list(tempPasswords, lockId(lock))) {
				if (t.get("desTempId").getAsString().equals(desTempId)) {
					return t;
				}
			}
		}
		return null;
	}

	private JsonObject singleKey(CloudServer.Account a, String keyId) {
		for (JsonObject lock : a.locks) {
			for (JsonObject k : list(singleKeys, lockId(lock))) {
				if (k.get("keyId").getAsString().equals(keyId)) {
					return k;
				}
			}
		}
		return null;
	}

	JsonObject newLog(CloudServer.Account a, JsonObject lock, int logType, String title) {
		long now = System.currentTimeMillis() / 1000;
		JsonObject log = new JsonObject();
		log.addProperty("logId", ++nextLogId);
		log.addProperty("lockId", lockId(lock));
		log.addProperty("logType", logType);
		log.addProperty("alertType", ALERT_RECORD);
		log.addProperty("logTitle", title);
		log.addProperty("logAlert", "");
		// the lock's battery reading, which the app shows with the latest record
		if (lock.has("electricNum")) {
			log.add("electricNum", lock.get("electricNum"));
		}
		log.addProperty("userId", a.userId);
		log.addProperty("mac", lock.get("lockMac").getAsString());
		log.addProperty("createTime", now());
		log.addProperty("createTimeSecond", now);
		logsOf(lock).add(0, log);
		return log;
	}

	/** the log pushed to the lock's admin and users (appDoorLockLogPush), as the app stores it */
	void pushLog(JsonObject lock, JsonObject log) {
		JsonObject d = new JsonObject();
		d.add("doorLockLog", log.deepCopy());
		List<Integer> users = new ArrayList<>(membersOf(lock).keySet());
		Integer owner = server.lockOwners.get(lock.get("lockMac").getAsString());
		if (owner != null) {
			users.add(owner);
		}
		for (int userId : users) {
			try {
				server.push(userId, "appDoorLockLogPush", d, 1);
			} catch (java.io.IOException e) {
				// the log stays in the list (appDoorLockLog)
			}
		}
	}

	/** a push message for the user's message list (appUserPush) */
	JsonObject addPush(int userId, String title, String content, int pushType) {
		JsonObject p = new JsonObject();
		p.addProperty("pushId", ++nextPushId);
		p.addProperty("pushTitle", title);
		p.addProperty("pushContent", content);
		p.addProperty("pushType", pushType);
		p.addProperty("isRead", 0);
		p.addProperty("isDeal", 0);
		p.addProperty("createTime", now());
		list(userPushes, userId).add(0, p);
		// and a notice of it to the user's connected apps, which count it unread
		JsonObject notice = new JsonObject();
		notice.add("createTime", p.get("createTime"));
		notice.addProperty("newsTitle", title);
		try {
			server.push(userId, "appUserPushNotice", notice, 1);
		} catch (java.io.IOException e) {
			// the message stays in the list (appUserPush)
		}
		return p;
	}

	/** marks the user's push message handled (answered from the message list or a push dialog) */
	void dealPush(int userId, long pushId) {
		for (JsonObject p : list(userPushes, userId)) {
			if (p.get("pushId").getAsLong() == pushId) {
				p.addProperty("isDeal", 1);
			}
		}
	}

	/** a copy of the key with its password as the app reads it in lists and details (des) */
	private static JsonObject sealedPassword(JsonObject key) {
		JsonObject d = key.deepCopy();
		d.addProperty("password", des(key.get("password").getAsString()));
		return d;
	}

	/** a password as the app decrypts it: DES under the stream key (CloudServer.des), Base64 */
	static String des(String password) {
		try {
			return Base64.getEncoder().encodeToString(CloudServer.des(Cipher.ENCRYPT_MODE, password.getBytes(StandardCharsets.UTF_8)));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
