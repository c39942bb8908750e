/*
 * Part of the cloud-server stand-in (see CloudServer): the cat-eye (cloud) locks that
 * com.talrilia.smart.api.HXCloudDeviceAPI speaks to, the appCloud... methods.
 * A device is bound by its MAC or bind code (the device itself is out of reach, so the bind is
 * taken as if the configured device had already reported in); it keeps its owner, its users with
 * their remarks, its name, live-view switch, ignored firmware, log and the keys added on its
 * keypad (standinCatEyeKey); firmware released for a
 * hardware version (standinPublishCatEyeFirmware) is offered and, once upgraded, runs on the
 * device. Remote unlock and video talk add log entries, as do the events a device reports
 * (standinCatEyeEvent) and a look asked for (appCloudLockView: the woken device reports it with a
 * snapshot), which are pushed; a device handed to another account is pushed to its old owner as
 * deleted (appCloudLockDelPush); a video talk opens the log's live stream (CatEyeTalk)
 * and gives its secret; the recorded-media answer gives a URL on this machine where nothing is
 * served. The state is guarded by the CloudServer monitor (withUser).
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class CloudDeviceHandlers {

	/** roleType of the owner and of a shared user */
	static final int ROLE_OWNER = 1;
	static final int ROLE_USER = 2;
	/** logType of a remote unlock and of a video talk */
	static final int LOG_REMOTE_UNLOCK = 1;
	static final int LOG_VIDEO_TALK = 2;

	private static class Device {
		int ownerId;
		final JsonObject info = new JsonObject();
		/** users other than the owner: primaryId, userId, remark ... */
		final List<JsonObject> users = new ArrayList<>();
		/** newest first */
		final List<JsonObject> logs = new ArrayList<>();
		final List<JsonObject> keys = new ArrayList<>();
		int aliveEnable = 1;
		String ignoredVersion;

		String id() {
			return info.get("deviceId").getAsString();
		}
	}

	private final CloudServer server;
	private final Map<String, Device> devices = new LinkedHashMap<>();
	/** hardwareVersion -> the firmware version released for it */
	private final Map<String, String> firmware = new java.util.HashMap<>();

	CloudDeviceHandlers(CloudServer server) {
		this.server = server;
	}

	void register(Map<String, CloudServer.Handler> h) {
		h.put("appCloudDeviceBind", c -> server.withUser(c, a -> bind(c, a)));
		h.put("appCloudView", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			if (c.data.has("enable")) {
				d.aliveEnable = c.integer("enable", d.aliveEnable);
			}
			JsonObject r = new JsonObject();
			r.addProperty("deviceId", d.id());
			r.addProperty("aliveEnable", d.aliveEnable);
			// the device stays awake for live view while it is on
			r.addProperty("aliveState", d.aliveEnable);
			return CloudServer.Reply.ok(r);
		})));
		h.put("appCloudLockView", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			// the woken device reports the look (4/15) with a snapshot; live, not recorded (mediaState 2)
			JsonObject log = addLog(d, a, 4);
			log.addProperty("logInfoType", 15);
			log.addProperty("mediaState", 2);
			log.addProperty("imageUrl", server.uploads.keep(CatEyeTalk.picture(), "image/jpeg"));
			report(d, log);
			return CloudServer.Reply.ok(new JsonObject());
		})));
		h.put("appCloudLockVideoTalk", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			String logId = c.str("logId");
			if (logId == null) {
				logId = addLog(d, a, LOG_VIDEO_TALK).get("logId").getAsString();
			}
			// live: no media file; the stream is asked for with its secret (CatEyeTalk)
			JsonObject r = new JsonObject();
			r.addProperty("logId", logId);
			r.addProperty("mediaSecret", server.catEyeTalk.open(logId));
			return CloudServer.Reply.ok(r);
		})));
		h.put("appCloudLockMediaLogInfo", c -> server.withUser(c, a -> {
			Object[] found = findLog(a, c.str("logId"));
			return found == null ? CloudServer.Reply.error(CloudServer.NOT_FOUND, "log not found")
					: CloudServer.Reply.ok(media(c.str("logId")));
		}));
		h.put("appCloudLockRemoteUnlock", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			addLog(d, a, LOG_REMOTE_UNLOCK);
			return CloudServer.Reply.ok(new JsonObject());
		})));
		// a key added on a cat-eye lock's keypad: {deviceMac, keyType, lockKeyId, keyName?}; kept in its key list
		h.put("standinCatEyeKey", c -> {
			synchronized (server) {
				for (Device d : devices.values()) {
					if (d.info.get("deviceMac").getAsString().equalsIgnoreCase(c.str("deviceMac"))) {
						JsonObject key = c.data.deepCopy();
						key.remove("deviceMac");
						key.addProperty("deviceId", d.id());
						key.addProperty("keyId", UUID.randomUUID().toString().replace("-", ""));
						key.addProperty("createTime", System.currentTimeMillis() / 1000);
						d.keys.add(key);
						return CloudServer.Reply.ok(null);
					}
				}
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "device not found");
			}
		});
		// what a cat-eye lock reports: {deviceMac, logType, logInfoType?} (3: a ring asking to be
		// let in, 2: an alarm); kept in its log and pushed to its owner and users
		h.put("standinCatEyeEvent", c -> {
			synchronized (server) {
				for (Device d : devices.values()) {
					if (d.info.get("deviceMac").getAsString().equalsIgnoreCase(c.str("deviceMac"))) {
						JsonObject log = addLog(d, server.accountById(d.ownerId), c.integer("logType", 0));
						log.remove("keyName");
						log.addProperty("logInfoType", c.integer("logInfoType", 0));
						report(d, log);
						return CloudServer.Reply.ok(null);
					}
				}
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "device not found");
			}
		});
		h.put("appCloudLockLogList", c -> server.withUser(c, a -> onDevice(c, a, false, d -> CloudServer.page(c, "logList", d.logs))));
		h.put("appCloudLogImage", c -> server.withUser(c, a -> {
			Object[] found = findLog(a, c.str("logId"));
			if (found == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "log not found");
			}
			JsonObject log = (JsonObject) found[1];
			JsonObject r = new JsonObject();
			if (log.has("imageUrl")) {
				r.add("imageUrl", log.get("imageUrl"));
			}
			return CloudServer.Reply.ok(r);
		}));
		h.put("appCloudLockKeyList", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			JsonObject r = new JsonObject();
			JsonArray keys = new JsonArray();
			d.keys.forEach(keys::add);
			r.add("keyList", keys);
			return CloudServer.Reply.ok(r);
		})));
		h.put("appCloudDeviceUserList", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			List<JsonObject> all = new ArrayList<>();
			for (JsonObject u : d.users) {
				all.add(userRow(d, u));
			}
			return CloudServer.page(c, "userList", all);
		})));
		h.put("appCloudDeviceUserAdd", c -> server.withUser(c, a -> onDevice(c, a, true, d -> {
			CloudServer.Account user = c.str("account") == null ? null : server.accounts.get(c.str("account"));
			if (user == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (user.userId == d.ownerId || userOf(d, user.userId) != null) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "already a user of the device");
			}
			JsonObject u = new JsonObject();
			u.addProperty("primaryId", UUID.randomUUID().toString().replace("-", ""));
			u.addProperty("userId", user.userId);
			u.addProperty("remark", c.str("remark"));
			u.addProperty("createTime", System.currentTimeMillis() / 1000);
			d.users.add(u);
			return CloudServer.Reply.ok(new JsonObject());
		})));
		h.put("appCloudDeviceUserDel", c -> server.withUser(c, a -> onUser(c, a, (d, u) -> {
			d.users.remove(u);
			return CloudServer.Reply.ok(new JsonObject());
		})));
		h.put("appCloudDeviceUserRemark", c -> server.withUser(c, a -> onUser(c, a, (d, u) -> {
			u.addProperty("remark", c.str("remark"));
			return CloudServer.Reply.ok(new JsonObject());
		})));
		// firmware released for a hardware version: {hardwareVersion, softwareVersion}
		h.put("standinPublishCatEyeFirmware", c -> {
			if (c.str("hardwareVersion") == null || c.str("softwareVersion") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "hardwareVersion or softwareVersion missing");
			}
			synchronized (server) {
				firmware.put(c.str("hardwareVersion"), c.str("softwareVersion"));
			}
			return CloudServer.Reply.ok(null);
		});
		h.put("appCloudFirmwareLatestVersion", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			// the firmware released for its hardware, else the one the device runs
			JsonObject r = new JsonObject();
			String version = latest(d);
			r.addProperty("softwareVersion", version);
			r.addProperty("versionId", version);
			r.addProperty("ignore", version != null && version.equals(d.ignoredVersion) ? 1 : 0);
			return CloudServer.Reply.ok(r);
		})));
		h.put("appCloudFirmwareUpgrade", c -> server.withUser(c, a -> onDevice(c, a, true, d -> {
			String version = latest(d);
			if (version == null || !version.equals(c.str("versionId"))) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "version not found");
			}
			// sent to the device, which installs it
			d.info.addProperty("softwareVersion", version);
			return CloudServer.Reply.ok(new JsonObject());
		})));
		h.put("appCloudFirmwareIgnore", c -> server.withUser(c, a -> onDevice(c, a, true, d -> {
			d.ignoredVersion = c.str("versionId");
			return CloudServer.Reply.ok(new JsonObject());
		})));
		h.put("appCloudDeviceModify", c -> server.withUser(c, a -> onDevice(c, a, true, d -> {
			String name = c.str("deviceName");
			if (name == null || name.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "deviceName missing");
			}
			d.info.addProperty("deviceName", name);
			return CloudServer.Reply.ok(new JsonObject());
		})));
		h.put("appCloudDeviceDel", c -> server.withUser(c, a -> onDevice(c, a, false, d -> {
			if (d.ownerId == a.userId) {
				devices.remove(d.id());
			} else {
				d.users.remove(userOf(d, a.userId));
			}
			return CloudServer.Reply.ok(new JsonObject());
		})));
		h.put("appCloudDeviceTransfer", c -> server.withUser(c, a -> onDevice(c, a, true, d -> {
			CloudServer.Account user = c.str("account") == null ? null : server.accounts.get(c.str("account"));
			if (user == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (user.userId == d.ownerId) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "already the owner");
			}
			d.users.remove(userOf(d, user.userId));
			// the device leaves the old owner's account: told by the delete push
			JsonObject gone = new JsonObject();
			gone.addProperty("deviceId", d.id());
			gone.add("deviceType", d.info.get("deviceType"));
			try {
				server.push(d.ownerId, "appCloudLockDelPush", gone, 1);
			} catch (java.io.IOException e) {
				// the device has left the account all the same
			}
			d.ownerId = user.userId;
			return CloudServer.Reply.ok(new JsonObject());
		})));
	}

	private CloudServer.Reply bind(CloudServer.Call c, CloudServer.Account a) {
		String mac = c.str("deviceMac");
		String code = c.str("bindCode");
		if ((mac == null || mac.isEmpty()) && (code == null || code.isEmpty())) {
			return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "deviceMac or bindCode missing");
		}
		Device d = null;
		for (Device x : devices.values()) {
			if (mac != null && mac.equalsIgnoreCase(str(x.info, "deviceMac")) || code != null && code.equals(str(x.info, "bindCode"))) {
				d = x;
			}
		}
		if (d != null && d.ownerId != a.userId) {
			return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "device belongs to another account");
		}
		if (d == null) {
			d = new Device();
			d.ownerId = a.userId;
			String id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
			d.info.addProperty("deviceId", id);
			// a device bound by code reported its MAC with the code; it is made up here
			d.info.addProperty("deviceMac", mac != null ? mac : madeUpMac());
			if (code != null) {
				d.info.addProperty("bindCode", code);
			}
			d.info.addProperty("deviceName", "CatEye-" + id.substring(0, 4));
			d.info.addProperty("deviceType", c.integer("deviceType", 0));
			d.info.addProperty("softwareVersion", "1.0.0");
			d.info.addProperty("hardwareVersion", "1.0");
			// the device played here has the video functions the details screen and the player check (bits 0 and 1)
			d.info.addProperty("deviceFunction", 3);
			d.info.addProperty("createTime", System.currentTimeMillis() / 1000);
			d.info.addProperty("deviceState", 1);
			devices.put(id, d);
		}
		return CloudServer.Reply.ok(deviceFor(d, a.userId));
	}

	private String latest(Device d) {
		String released = firmware.get(str(d.info, "hardwareVersion"));
		return released != null ? released : str(d.info, "softwareVersion");
	}

	/** the device as the given user sees it */
	private JsonObject deviceFor(Device d, int userId) {
		JsonObject r = d.info.deepCopy();
		r.remove("bindCode");
		r.addProperty("roleType", d.ownerId == userId ? ROLE_OWNER : ROLE_USER);
		return r;
	}

	private CloudServer.Reply onDevice(CloudServer.Call c, CloudServer.Account a, boolean ownerOnly,
			java.util.function.Function<Device, CloudServer.Reply> body) {
		Device d = c.str("deviceId") == null ? null : devices.get(c.str("deviceId"));
		if (d == null || d.ownerId != a.userId && (ownerOnly || userOf(d, a.userId) == null)) {
			return CloudServer.Reply.error(CloudServer.NOT_FOUND, "device not found");
		}
		return body.apply(d);
	}

	private CloudServer.Reply onUser(CloudServer.Call c, CloudServer.Account a,
			java.util.function.BiFunction<Device, JsonObject, CloudServer.Reply> body) {
		String primaryId = c.str("primaryId");
		for (Device d : devices.values()) {
			for (JsonObject u : d.users) {
				if (d.ownerId == a.userId && u.get("primaryId").getAsString().equals(primaryId)) {
					return body.apply(d, u);
				}
			}
		}
		return CloudServer.Reply.error(CloudServer.NOT_FOUND, "user not found");
	}

	private static JsonObject userOf(Device d, int userId) {
		for (JsonObject u : d.users) {
			if (u.get("userId").getAsInt() == userId) {
				return u;
			}
		}
		return null;
	}

	private JsonObject userRow(Device d, JsonObject u) {
		CloudServer.Account user = server.accountById(u.get("userId").getAsInt());
		JsonObject r = user == null ? new JsonObject() : server.userInfo(user);
		r.addProperty("deviceId", d.id());
		r.add("primaryId", u.get("primaryId"));
		if (u.has("remark")) {
			r.add("remark", u.get("remark"));
		}
		r.add("createTime", u.get("createTime"));
		r.addProperty("roleType", ROLE_USER);
		if (user != null) {
			r.addProperty("countryCode", user.countryCode);
		}
		return r;
	}

	private JsonObject addLog(Device d, CloudServer.Account a, int logType) {
		JsonObject log = new JsonObject();
		log.addProperty("logId", UUID.randomUUID().toString().replace("-", ""));
		log.addProperty("deviceId", d.id());
		log.add("deviceName", d.info.get("deviceName"));
		log.add("deviceMac", d.info.get("deviceMac"));
		log.addProperty("logType", logType);
		log.addProperty("keyName", a.userName);
		log.addProperty("createTime", System.currentTimeMillis() / 1000);
		d.logs.add(0, log);
		return log;
	}

	/** a log the device reported, kept in its log: pushed to its owner and users */
	private void report(Device d, JsonObject log) {
		List<Integer> users = new ArrayList<>();
		users.add(d.ownerId);
		d.users.forEach(u -> users.add(u.get("userId").getAsInt()));
		for (int userId : users) {
			try {
				server.push(userId, "appCloudLockEventPush", log, 1);
			} catch (java.io.IOException e) {
				// the log stays in the list (appCloudLockLogList)
			}
		}
	}

	/** {device, log} of a log the user may see, or null */
	private Object[] findLog(CloudServer.Account a, String logId) {
		for (Device d : devices.values()) {
			if (d.ownerId != a.userId && userOf(d, a.userId) == null) {
				continue;
			}
			for (JsonObject log : d.logs) {
				if (log.get("logId").getAsString().equals(logId)) {
					return new Object[] {d, log};
				}
			}
		}
		return null;
	}

	/** where the recorded media would be fetched; nothing is served there */
	private JsonObject media(String logId) {
		JsonObject r = new JsonObject();
		r.addProperty("logId", logId);
		r.addProperty("fileName", logId + ".h264");
		r.addProperty("mediaUrl", server.getHttpUrl() + "/media/" + logId);
		r.addProperty("mediaSecret", UUID.randomUUID().toString().replace("-", ""));
		r.addProperty("mediaOffset", 0);
		return r;
	}

	private static String madeUpMac() {
		byte[] b = new byte[6];
		new java.util.Random().nextBytes(b);
		StringBuilder mac = new StringBuilder();
		for (byte x : b) {
			mac.append(mac.length() == 0 ? "" : ":").append(String.format("%02X", x & 0xff));
		}
		return mac.toString();
	}

	private static String str(JsonObject o, String key) {
		return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
	}
}
