/*
 * Part of the cloud-server stand-in (see CloudServer): cameras, NB and gateway look-ups, exports
 * and the other device methods whose names run appA... to appG....
 *
 * Cameras (appCameraJoinUp ... appCameraDel) live once per cameraKey with their owner, their users
 * and the lock they are linked to (which the lock's record lists as its bound device); each account's camera list (what appCameraList pages) is rebuilt
 * from them after every change, with isOwner set for that account. NB locks join by bind code: the
 * app asks for a code (appGetBindCode), and when a lock registers with it (nbLockJoins, what the
 * lock does on the real server) the lock is added to the account and pushed as appAddNBDoorLock
 * and appDoorLockInfoChangePush. A gateway opened for adding (appAddDoorLockInit) takes the lock
 * found in pairing mode (standinGatewayFindsLock) and reports it as appAddDoorLockGateway.
 * Gateways are handed over or given up with appGatewayChange, bell rings are the stand-in's ring
 * collection with the gateway's chosen ring and volume marked, shown for a gateway with a ring
 * collection (standinGatewayLinks, which also weakly binds the locks a gateway hears), a gateway
 * bound without a serial has the model it reported on reaching the server (standinGatewayOnline),
 * and the exports list the user's locks and gateways. The state is guarded by the CloudServer monitor.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class DeviceHandlers {

	/** roleType of a camera's owner and of a user it is shared with (appCameraOwnerModify) */
	static final int CAMERA_OWNER = 1;
	static final int CAMERA_USER = 2;
	/** appCameraOwnerModify delDevice: 1 the linked lock stays linked, 2 the link is removed */
	static final int KEEP_LOCK_LINK = 1;
	/** appCameraLockRela modify (RelatedType) */
	static final int RELATED = 1;
	static final int CANCEL_RELATED = 2;
	/** appBellRingList deviceType of a gateway */
	static final int RING_DEVICE_GATEWAY = 0;
	/** the ring collection a gateway offers, and its default volume */
	static final String[] RINGS = {"Ding dong", "Chime", "Melody", "Birdsong", "Classic bell"};
	static final int DEFAULT_VOLUME = 50;
	/** model and firmware of a gateway without a serial that reported no model */
	static final String GATEWAY_MODEL = "GW04";
	static final String GATEWAY_SOFTWARE = "01000001";
	/** isSuccess of appAddNBDoorLock when the lock joined */
	static final int NB_JOINED = 1;
	/** how long a camera access token lasts (ms) */
	static final long TOKEN_LIFE = 7L * 24 * 3600 * 1000;

	private final CloudServer server;
	private final LockHandlers locks;
	private final SecureRandom random = new SecureRandom();
	/** cameraKey -> the camera */
	private final Map<String, Camera> cameras = new LinkedHashMap<>();
	/** userId -> camera access token {accessToken, extTime} */
	private final Map<Integer, JsonObject> cameraTokens = new HashMap<>();
	/** NB bind code -> the user who asked for it */
	private final Map<String, Integer> bindCodes = new HashMap<>();
	/** NB bind code -> the lock that joined with it */
	private final Map<String, Long> boundByCode = new HashMap<>();
	/** lockId -> NB combine-lock token */
	private final Map<Long, String> nbTokens = new HashMap<>();
	/** "deviceType/deviceId" -> model info sent by appBlueboothModelInfoUpdate */
	private final Map<String, JsonObject> modelInfos = new HashMap<>();
	/** gatewayId -> the user whose appAddDoorLockInit opened the gateway for adding a lock */
	private final Map<Long, Integer> addingGateways = new HashMap<>();
	/** lock MAC -> the gateways that hear it {gatewayMac, uplinkRssi, createTime} (weak bind) */
	private final Map<String, List<JsonObject>> nearGateways = new LinkedHashMap<>();
	/** lock MAC -> the admin password set on the lock */
	final Map<String, String> lockPasswords = new HashMap<>();
	/** gateway MAC (lower case) -> the model it reported on reaching the server (standinGatewayOnline) */
	private final Map<String, String> gatewayModels = new HashMap<>();
	private long nextCameraKey = 80000;

	/** one camera: its fields as the app reads them (CameraInfo), owner, users and linked lock */
	static class Camera {
		JsonObject info;
		int ownerId;
		/** userId -> time shared */
		final Map<Integer, String> users = new LinkedHashMap<>();
		String desLockId;
	}

	DeviceHandlers(CloudServer server, LockHandlers locks) {
		this.server = server;
		this.locks = locks;
	}

	void register(Map<String, CloudServer.Handler> h) {
		registerCameras(h);
		registerNb(h);
		registerGateways(h);
		registerLookups(h);
	}

	// ------------------------------------------------------------------ cameras

	private void registerCameras(Map<String, CloudServer.Handler> h) {
		h.put("appCameraToken", c -> server.withUser(c, a -> {
			JsonObject t = cameraTokens.get(a.userId);
			long now = System.currentTimeMillis();
			if (t == null || t.get("extTime").getAsLong() <= now) {
				t = new JsonObject();
				t.addProperty("accessToken", "at." + UUID.randomUUID().toString().replace("-", ""));
				t.addProperty("extTime", String.valueOf(now + TOKEN_LIFE));
				cameraTokens.put(a.userId, t);
			}
			return CloudServer.Reply.ok(t.deepCopy());
		}));
		h.put("appCameraJoinUp", c -> server.withUser(c, a -> {
			String seq = c.str("cameraSeq");
			if (seq == null || seq.isEmpty() || c.str("cameraCheckNo") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "cameraSeq or cameraCheckNo missing");
			}
			Camera cam = cameraBySeq(seq);
			if (cam != null && cam.ownerId != a.userId) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "camera belongs to another account");
			}
			if (cam == null) {
				cam = new Camera();
				cam.ownerId = a.userId;
				cam.info = new JsonObject();
				cam.info.addProperty("cameraKey", String.valueOf(++nextCameraKey));
				cam.info.addProperty("cameraType", 0);
				cam.info.addProperty("cameraOpenId", UUID.nameUUIDFromBytes(seq.getBytes(java.nio.charset.StandardCharsets.UTF_8)).toString().replace("-", ""));
				cam.info.addProperty("createTime", LockHandlers.now());
				cam.info.addProperty("cameraName", seq);
				cameras.put(cam.info.get("cameraKey").getAsString(), cam);
			}
			for (String k : new String[] {"cameraSeq", "cameraCheckNo", "cameraVersion", "cameraChannel", "cameraName",
					"cameraLoginName", "cameraLoginPassword"}) {
				if (c.str(k) != null) {
					cam.info.addProperty(k, c.str(k));
				}
			}
			refreshCameraLists();
			JsonObject d = new JsonObject();
			for (String k : new String[] {"cameraKey", "cameraName", "cameraOpenId"}) {
				d.add(k, cam.info.get(k));
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appCameraList", c -> server.withUser(c, a -> {
			List<JsonObject> list = a.cameras;
			if (c.data.has("isOwner")) {
				int isOwner = c.integer("isOwner", 0);
				list = new ArrayList<>();
				for (JsonObject cam : a.cameras) {
					if (cam.get("isOwner").getAsInt() == isOwner) {
						list.add(cam);
					}
				}
			}
			return CloudServer.page(c, "camera", list);
		}));
		h.put("appCameraInfo", c -> onCamera(c, false, (a, cam) -> {
			JsonObject d = new JsonObject();
			d.add("camera", view(cam, a.userId));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appCameraNameModify", c -> onCamera(c, false, (a, cam) -> {
			String name = c.str("cameraName");
			if (name == null || name.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "cameraName missing");
			}
			cam.info.addProperty("cameraName", name);
			refreshCameraLists();
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appCameraOwner", c -> server.withUser(c, a -> {
			Camera cam = c.str("cameraSeq") == null ? null : cameraBySeq(c.str("cameraSeq"));
			CloudServer.Account owner = cam == null ? null : server.accountById(cam.ownerId);
			if (owner == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "camera not found");
			}
			JsonObject d = new JsonObject();
			d.add("userInfoBase", userInfoBase(owner));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appCameraUserList", c -> onCamera(c, false, (a, cam) -> {
			JsonArray list = new JsonArray();
			list.add(relation(cam, cam.ownerId, 1, cam.info.get("createTime").getAsString()));
			for (Map.Entry<Integer, String> e : cam.users.entrySet()) {
				list.add(relation(cam, e.getKey(), 0, e.getValue()));
			}
			JsonObject d = new JsonObject();
			d.add("userRelation", list);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appCameraShare", c -> onCamera(c, true, (a, cam) -> {
			CloudServer.Account user = server.accountById(c.integer("userId", -1));
			if (user == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (user.userId == cam.ownerId || cam.users.containsKey(user.userId)) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "user already has this camera");
			}
			cam.users.put(user.userId, LockHandlers.now());
			refreshCameraLists();
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appCameraOwnerModify", c -> onCamera(c, true, (a, cam) -> {
			CloudServer.Account user;
			if (c.data.has("userId")) {
				user = server.accountById(c.integer("userId", -1));
			} else {
				String name = c.integer("accountType", 1) == 2 ? c.str("email") : c.str("phoneNo");
				user = name == null ? null : server.accounts.get(name);
			}
			if (user == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (user.userId == cam.ownerId) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "user already owns this camera");
			}
			// with a userId only the owner is handed over; roleType comes with an account
			if (c.integer("roleType", CAMERA_OWNER) == CAMERA_USER) {
				if (cam.users.containsKey(user.userId)) {
					return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "user already has this camera");
				}
				cam.users.put(user.userId, LockHandlers.now());
			} else {
				cam.users.remove(user.userId);
				cam.ownerId = user.userId;
				if (c.integer("delDevice", KEEP_LOCK_LINK) != KEEP_LOCK_LINK && cam.desLockId != null) {
					pushLockLink(a.userId, cam, CANCEL_RELATED);
					cam.desLockId = null;
				}
			}
			refreshCameraLists();
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appCameraNoFollow", c -> onCamera(c, false, (a, cam) -> {
			JsonElement ids = c.data.get("userId");
			if (ids == null || !ids.isJsonArray()) {
				// the user leaves a camera shared with him
				if (cam.ownerId == a.userId) {
					return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "the owner deletes the camera");
				}
				cam.users.remove(a.userId);
			} else {
				if (cam.ownerId != a.userId) {
					return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "only the owner removes users");
				}
				for (JsonElement id : ids.getAsJsonArray()) {
					if (cam.users.remove(id.getAsInt()) == null) {
						return CloudServer.Reply.error(CloudServer.NOT_FOUND, "user not on this camera");
					}
				}
			}
			refreshCameraLists();
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appCameraDel", c -> onCamera(c, true, (a, cam) -> {
			if (cam.desLockId != null) {
				pushLockLink(a.userId, cam, CANCEL_RELATED);
			}
			cameras.remove(cam.info.get("cameraKey").getAsString());
			refreshCameraLists();
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appCameraLockRela", c -> onCamera(c, true, (a, cam) -> {
			int modify = c.integer("modify", 0);
			if (modify == RELATED) {
				String des = c.str("desLockId");
				if (des == null || lockByDes(a, des) == null) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
				}
				if (cam.desLockId != null && !cam.desLockId.equals(des)) {
					pushLockLink(a.userId, cam, CANCEL_RELATED);
				}
				cam.desLockId = des;
			} else if (modify == CANCEL_RELATED) {
				if (cam.desLockId == null) {
					return CloudServer.Reply.ok(new JsonObject());
				}
			} else {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "modify wrong");
			}
			pushLockLink(a.userId, cam, modify);
			if (modify == CANCEL_RELATED) {
				cam.desLockId = null;
			}
			return CloudServer.Reply.ok(new JsonObject());
		}));
	}

	interface CameraBody {
		CloudServer.Reply apply(CloudServer.Account a, Camera cam);
	}

	/** runs the body with the camera named by cameraKey that the user owns (or, unless ownerOnly, uses) */
	private CloudServer.Reply onCamera(CloudServer.Call c, boolean ownerOnly, CameraBody body) {
		return server.withUser(c, a -> {
			Camera cam = c.str("cameraKey") == null ? null : cameras.get(c.str("cameraKey"));
			if (cam == null || (cam.ownerId != a.userId && !cam.users.containsKey(a.userId))) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "camera not found");
			}
			if (ownerOnly && cam.ownerId != a.userId) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "only the owner may do this");
			}
			return body.apply(a, cam);
		});
	}

	private Camera cameraBySeq(String seq) {
		for (Camera cam : cameras.values()) {
			if (cam.info.has("cameraSeq") && seq.equals(cam.info.get("cameraSeq").getAsString())) {
				return cam;
			}
		}
		return null;
	}

	/** the camera as one user sees it */
	private static JsonObject view(Camera cam, int userId) {
		JsonObject v = cam.info.deepCopy();
		v.addProperty("isOwner", cam.ownerId == userId ? 1 : 0);
		return v;
	}

	/** every account's camera list again from the cameras */
	private void refreshCameraLists() {
		for (CloudServer.Account a : server.accounts.values()) {
			a.cameras.clear();
			for (Camera cam : cameras.values()) {
				if (cam.ownerId == a.userId || cam.users.containsKey(a.userId)) {
					a.cameras.add(view(cam, a.userId));
				}
			}
		}
	}

	private JsonObject relation(Camera cam, int userId, int isOwner, String createTime) {
		CloudServer.Account u = server.accountById(userId);
		JsonObject r = u == null ? new JsonObject() : server.userInfo(u);
		r.addProperty("userId", userId);
		r.add("cameraKey", cam.info.get("cameraKey"));
		r.addProperty("isOwner", isOwner);
		r.addProperty("createTime", createTime);
		return r;
	}

	private JsonObject userInfoBase(CloudServer.Account a) {
		JsonObject u = new JsonObject();
		u.addProperty("userId", a.userId);
		u.addProperty("userName", a.userName);
		if (a.userPhoto != null) {
			u.addProperty("userPhoto", a.userPhoto);
		}
		return u;
	}

	/**
	 * tells the user's app that the camera's lock link changed (appCameraLockRelaPush) and keeps the
	 * link in the lock's record as its bound device ("device"), which the lock's info carries
	 */
	private void pushLockLink(int userId, Camera cam, int modify) {
		JsonObject p = new JsonObject();
		p.add("cameraKey", cam.info.get("cameraKey"));
		p.addProperty("desLockId", cam.desLockId);
		p.addProperty("modify", modify);
		push(userId, "appCameraLockRelaPush", p);
		JsonArray devices = new JsonArray();
		if (modify == RELATED) {
			JsonObject device = new JsonObject();
			device.add("deviceKey", cam.info.get("cameraKey"));
			device.addProperty("deviceType", 1);
			devices.add(device);
		}
		for (CloudServer.Account a : server.accounts.values()) {
			JsonObject lock = lockByDes(a, cam.desLockId);
			if (lock != null) {
				lock.add("device", devices.deepCopy());
			}
		}
	}

	// ------------------------------------------------------------------ NB locks

	private void registerNb(Map<String, CloudServer.Handler> h) {
		h.put("appGetBindCode", c -> server.withUser(c, a -> {
			String code;
			do {
				code = String.format("%05d%05d%05d", random.nextInt(100000), random.nextInt(100000), random.nextInt(100000));
			} while (bindCodes.containsKey(code));
			bindCodes.put(code, a.userId);
			JsonObject d = new JsonObject();
			d.addProperty("code", code);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appCancelNBBind", c -> server.withUser(c, a -> {
			String code = c.str("code");
			Integer owner = code == null ? null : bindCodes.get(code);
			if (owner == null || owner != a.userId) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no bind with this code");
			}
			bindCodes.remove(code);
			JsonObject d = new JsonObject();
			Long lockId = boundByCode.remove(code);
			if (lockId != null) {
				// a lock that joined with the code is unbound again
				JsonObject lock = lock(a, lockId);
				if (lock != null) {
					a.locks.remove(lock);
					server.lockOwners.remove(lock.get("lockMac").getAsString());
				}
				d.addProperty("lockId", lockId);
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appGetNBCombineLockToken", c -> server.withUser(c, a -> {
			if (!c.data.has("lockId") || lock(a, c.data.get("lockId").getAsLong()) == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			String token = nbTokens.computeIfAbsent(c.data.get("lockId").getAsLong(), k -> UUID.randomUUID().toString().replace("-", ""));
			JsonObject d = new JsonObject();
			d.addProperty("tokenId", token);
			return CloudServer.Reply.ok(d);
		}));
	}

	/**
	 * An NB lock registers with a bind code: it joins the account that asked for the code, which
	 * is told by appAddNBDoorLock and appDoorLockInfoChangePush. False for an unknown code.
	 */
	boolean nbLockJoins(String code, String lockMac) throws IOException {
		JsonObject lock;
		int userId;
		synchronized (server) {
			Integer owner = bindCodes.get(code);
			CloudServer.Account a = owner == null ? null : server.accountById(owner);
			if (a == null || boundByCode.containsKey(code) || server.lockOwners.containsKey(lockMac)) {
				return false;
			}
			JsonObject base = new JsonObject();
			base.addProperty("lockMac", lockMac);
			base.addProperty("lockType", 4);
			lock = server.newLock(a, base, null);
			boundByCode.put(code, lock.get("lockId").getAsLong());
			userId = a.userId;
		}
		JsonObject added = new JsonObject();
		added.add("doorLockInfo", lock.deepCopy());
		added.addProperty("isSuccess", NB_JOINED);
		server.push(userId, "appAddNBDoorLock", added, 1);
		JsonObject changed = new JsonObject();
		changed.add("doorLockInfo", lock.deepCopy());
		server.push(userId, "appDoorLockInfoChangePush", changed, 1);
		return true;
	}

	/**
	 * An NB or Cat1 module connects with the token its lock was paired with (appGetNBCombineLockToken):
	 * the lock is marked connected and its owner told by appNBLockConnectPush. False for an unknown token.
	 */
	boolean nbModuleConnects(String token) throws IOException {
		JsonObject data = new JsonObject();
		int userId = -1;
		synchronized (server) {
			for (Map.Entry<Long, String> e : nbTokens.entrySet()) {
				for (CloudServer.Account a : server.accounts.values()) {
					JsonObject lock = e.getValue().equals(token) ? lock(a, e.getKey()) : null;
					if (lock != null) {
						lock.addProperty("nbConnect", 1);
						data.addProperty("lockId", e.getKey());
						userId = a.userId;
					}
				}
			}
		}
		if (userId < 0) {
			return false;
		}
		data.addProperty("nbConnect", 1);
		server.push(userId, "appNBLockConnectPush", data, 1);
		return true;
	}

	// ------------------------------------------------------------------ gateways

	private void registerGateways(Map<String, CloudServer.Handler> h) {
		// a bound gateway reports its model (the serial's prefix, or what it reported on reaching the
		// server) and is shown with its owner
		CloudServer.Handler binding = h.get("appBindingGateway");
		if (binding != null) {
			h.put("appBindingGateway", c -> {
				CloudServer.Reply r = binding.handle(c);
				if (r.resultCode == CloudServer.OK && r.data != null && r.data.has("doorLockGateway")) {
					synchronized (server) {
						CloudServer.Account a = server.accountById(r.data.getAsJsonObject("doorLockGateway").get("userId").getAsInt());
						JsonObject gw = a == null ? null : gateway(a, r.data.getAsJsonObject("doorLockGateway").get("gatewayId").getAsLong());
						if (gw != null) {
							String seq = gw.has("deviceSeq") ? gw.get("deviceSeq").getAsString() : "";
							if (!gw.has("hardwareVersion")) {
								gw.addProperty("hardwareVersion", seq.length() >= 4 ? seq.substring(0, 4)
										: gatewayModels.getOrDefault(gw.get("gatewayMac").getAsString().toLowerCase(), GATEWAY_MODEL));
								gw.addProperty("softwareVersion", GATEWAY_SOFTWARE);
							}
							gw.add("userInfoBase", userInfoBase(a));
							r.data.add("doorLockGateway", gw.deepCopy());
						}
					}
				}
				return r;
			});
		}
		h.put("appGatewayChange", c -> onGateway(c, (a, gw) -> {
			String name = c.integer("accountType", 1) == 2 ? c.str("email") : c.str("phoneNo");
			if (!c.data.has("accountType")) {
				// no account: the user gives the gateway up
				a.gateways.remove(gw);
				unlinkLocks(a, gw);
				return CloudServer.Reply.ok(new JsonObject());
			}
			CloudServer.Account to = name == null ? null : server.accounts.get(name);
			if (to == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (to.userId == a.userId) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "gateway already belongs to this account");
			}
			a.gateways.remove(gw);
			unlinkLocks(a, gw);
			gw.addProperty("userId", to.userId);
			gw.add("userInfoBase", userInfoBase(to));
			to.gateways.add(gw);
			JsonObject p = new JsonObject();
			p.add("doorLockGateway", gw.deepCopy());
			push(to.userId, "appGatewayChangePush", p);
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appAddDoorLockInit", c -> onGateway(c, (a, gw) -> {
			addingGateways.put(gw.get("gatewayId").getAsLong(), a.userId);
			return CloudServer.Reply.ok(new JsonObject());
		}));
		// a lock in pairing mode near a gateway that appAddDoorLockInit opened for adding:
		// {gatewayMac, lockMac, lockType?}; the lock joins the gateway's account, told by appAddDoorLockGateway
		h.put("standinGatewayFindsLock", c -> {
			String mac = c.str("lockMac");
			JsonObject lock;
			int userId;
			synchronized (server) {
				JsonObject gw = null;
				for (CloudServer.Account x : server.accounts.values()) {
					for (JsonObject g : x.gateways) {
						if (g.get("gatewayMac").getAsString().equals(c.str("gatewayMac"))) {
							gw = g;
						}
					}
				}
				Integer adding = gw == null ? null : addingGateways.remove(gw.get("gatewayId").getAsLong());
				CloudServer.Account a = adding == null ? null : server.accountById(adding);
				if (a == null || mac == null) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no gateway adding a lock");
				}
				if (server.lockOwners.containsKey(mac)) {
					return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "lock already added");
				}
				JsonObject base = new JsonObject();
				base.addProperty("lockMac", mac);
				base.addProperty("lockType", c.integer("lockType", 1));
				base.add("gatewayId", gw.get("gatewayId"));
				lock = server.newLock(a, base, null);
				lock.add("lockState", gw.get("gatewayState"));
				userId = a.userId;
			}
			JsonObject added = new JsonObject();
			added.add("doorLockInfo", lock.deepCopy());
			added.addProperty("isSuccess", 1);
			server.push(userId, "appAddDoorLockGateway", added, 1);
			return CloudServer.Reply.ok(null);
		});
		// a Wi-Fi gateway that joined a network reaches the server: {gatewayMac, hardwareVersion (its model)}
		h.put("standinGatewayOnline", c -> {
			synchronized (server) {
				gatewayModels.put(c.str("gatewayMac").toLowerCase(), c.str("hardwareVersion"));
			}
			return CloudServer.Reply.ok(null);
		});
		// a lock's Wi-Fi module that joined a network reaches the server: {lockMac, wlanName,
		// rfMoudleHarewareVer, rfMoudleSoftwareVer (its versions, kept in the lock's record)}; the
		// lock is connected on it (rfConnect 1, module state 3 online), told by appDoorLockInfoChangePush
		h.put("standinLockWifiOnline", c -> {
			JsonObject changed = new JsonObject();
			Integer owner;
			synchronized (server) {
				owner = c.str("lockMac") == null ? null : server.lockOwners.get(c.str("lockMac"));
				CloudServer.Account a = owner == null ? null : server.accountById(owner);
				for (JsonObject l : a == null ? new ArrayList<JsonObject>() : a.locks) {
					if (l.get("lockMac").getAsString().equals(c.str("lockMac"))) {
						l.addProperty("rfConnect", 1);
						l.addProperty("wlanName", c.str("wlanName"));
						l.addProperty("rfMoudleHarewareVer", c.str("rfMoudleHarewareVer"));
						l.addProperty("rfMoudleSoftwareVer", c.str("rfMoudleSoftwareVer"));
						l.addProperty("rfModuleState", 3);
						changed.add("doorLockInfo", l.deepCopy());
					}
				}
			}
			if (!changed.has("doorLockInfo")) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			server.push(owner, "appDoorLockInfoChangePush", changed, 1);
			return CloudServer.Reply.ok(null);
		});
		// what a gateway is and hears: {gatewayMac, ringColl?, nearLocks?: [{lockMac, uplinkRssi}]};
		// ringColl (not 0) makes it a bell with the ring collection, a lock it hears is weakly
		// bound to it (weakNetwork 1, listed by appGetLockNearGatewayRssiList)
		h.put("standinGatewayLinks", c -> {
			String mac = c.str("gatewayMac");
			synchronized (server) {
				boolean known = false;
				for (CloudServer.Account x : server.accounts.values()) {
					for (JsonObject g : x.gateways) {
						if (g.get("gatewayMac").getAsString().equals(mac)) {
							known = true;
							if (c.data.has("ringColl")) {
								g.add("ringColl", c.data.get("ringColl"));
							}
						}
					}
				}
				if (!known) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
				}
				JsonElement near = c.data.get("nearLocks");
				for (JsonElement e : near == null ? new JsonArray() : near.getAsJsonArray()) {
					String lockMac = e.getAsJsonObject().get("lockMac").getAsString();
					JsonObject heard = new JsonObject();
					heard.addProperty("gatewayMac", mac);
					heard.add("uplinkRssi", e.getAsJsonObject().get("uplinkRssi"));
					heard.addProperty("createTime", System.currentTimeMillis() / 1000);
					List<JsonObject> list = nearGateways.computeIfAbsent(lockMac, k -> new ArrayList<>());
					list.removeIf(x -> mac.equals(x.get("gatewayMac").getAsString()));
					list.add(heard);
					for (CloudServer.Account x : server.accounts.values()) {
						for (JsonObject l : x.locks) {
							if (lockMac.equals(l.get("lockMac").getAsString())) {
								l.addProperty("weakNetwork", 1);
							}
						}
					}
				}
			}
			return CloudServer.Reply.ok(null);
		});
		h.put("appGetLockNearGatewayRssiList", c -> server.withUser(c, a -> {
			JsonObject lock = c.data.has("lockId") ? lock(a, c.data.get("lockId").getAsLong()) : null;
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject heard : nearGateways.getOrDefault(lock.get("lockMac").getAsString(), new ArrayList<>())) {
				JsonObject row = heard.deepCopy();
				row.add("lockId", lock.get("lockId"));
				for (CloudServer.Account x : server.accounts.values()) {
					for (JsonObject g : x.gateways) {
						if (g.get("gatewayMac").getAsString().equals(heard.get("gatewayMac").getAsString())) {
							row.add("gatewayName", g.get("gatewayName"));
							row.add("gatewayState", g.get("gatewayState"));
						}
					}
				}
				rows.add(row);
			}
			return CloudServer.page(c, "list", rows);
		}));
		// the locks a gateway hears, in the order it heard them, a page at a time
		h.put("appGetGatewayNearLockRssiList", c -> server.withUser(c, a -> {
			JsonObject gw = c.data.has("gatewayId") ? gateway(a, c.data.get("gatewayId").getAsLong()) : null;
			if (gw == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			List<JsonObject> rows = new ArrayList<>();
			for (Map.Entry<String, List<JsonObject>> e : nearGateways.entrySet()) {
				for (JsonObject heard : e.getValue()) {
					if (heard.get("gatewayMac").getAsString().equals(gw.get("gatewayMac").getAsString())) {
						JsonObject row = heard.deepCopy();
						row.addProperty("lockMac", e.getKey());
						for (CloudServer.Account x : server.accounts.values()) {
							for (JsonObject l : x.locks) {
								if (e.getKey().equals(l.get("lockMac").getAsString())) {
									row.add("lockId", l.get("lockId"));
									row.add("lockName", l.get("lockName"));
								}
							}
						}
						rows.add(row);
					}
				}
			}
			return CloudServer.page(c, "list", rows);
		}));
		h.put("appAddDoorLock", c -> server.withUser(c, a -> {
			// a Wi-Fi lock that reached the server on the network it was set up on joins the account, online (3)
			String mac = c.str("lockMac");
			if (mac == null || mac.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "lockMac missing");
			}
			Integer owner = server.lockOwners.get(mac);
			if (owner != null && owner != a.userId) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "lock belongs to another account");
			}
			JsonObject lock = null;
			for (JsonObject l : a.locks) {
				if (mac.equals(l.get("lockMac").getAsString())) {
					lock = l;
				}
			}
			if (lock == null) {
				JsonObject base = new JsonObject();
				base.addProperty("lockMac", mac);
				base.addProperty("lockType", 2);
				base.addProperty("lockState", 3);
				lock = server.newLock(a, base, null);
			}
			JsonObject d = new JsonObject();
			d.addProperty("successFlag", 1);
			d.add("doorLockInfo", lock.deepCopy());
			return CloudServer.Reply.ok(d);
		}));
		h.put("appDoorLockTest", c -> onGateway(c, (a, gw) -> {
			if (c.str("testKey") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "testKey missing");
			}
			gw.addProperty("lastTest", c.str("testKey"));
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appDoorLockVersionUpdate", c -> onGateway(c, (a, gw) -> {
			if (!c.data.has("versionId")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "versionId missing");
			}
			gw.add("versionId", c.data.get("versionId"));
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appBellRingList", c -> server.withUser(c, a -> {
			if (c.integer("deviceType", -1) != RING_DEVICE_GATEWAY) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "deviceType wrong");
			}
			JsonObject gw = gateway(a, c.data.has("deviceId") ? c.data.get("deviceId").getAsLong() : -1);
			if (gw == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			int selected = gw.has("ringCode") ? gw.get("ringCode").getAsInt() : 1;
			int volume = gw.has("volume") ? gw.get("volume").getAsInt() : DEFAULT_VOLUME;
			JsonArray rings = new JsonArray();
			for (int i = 0; i < RINGS.length; i++) {
				JsonObject r = new JsonObject();
				r.addProperty("ringCode", i + 1);
				r.addProperty("ringName", RINGS[i]);
				r.addProperty("volume", volume);
				r.addProperty("isSelect", i + 1 == selected ? 1 : 0);
				rings.add(r);
			}
			JsonObject d = new JsonObject();
			d.add("ringCollList", rings);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appExportLockList", c -> server.withUser(c, a -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject l : a.locks) {
				rows.add(pick(l, "lockName", "lockMac", "hardwareVersion", "softwareVersion"));
			}
			return CloudServer.page(c, "list", rows);
		}));
		h.put("appExportGatewayList", c -> server.withUser(c, a -> {
			JsonObject lock = null;
			if (c.data.has("lockId")) {
				lock = lock(a, c.data.get("lockId").getAsLong());
				if (lock == null) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
				}
			}
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject g : a.gateways) {
				if (lock == null || (lock.has("gatewayId") && lock.get("gatewayId").getAsLong() == g.get("gatewayId").getAsLong())) {
					JsonObject row = pick(g, "gatewayMac", "hardwareVersion", "softwareVersion");
					row.add("gatewaySeq", g.has("deviceSeq") ? g.get("deviceSeq") : g.get("gatewayMac"));
					rows.add(row);
				}
			}
			return CloudServer.page(c, "list", rows);
		}));
		h.put("appGetDeviceState", c -> server.withUser(c, a -> {
			String seq = c.str("deviceSeq");
			if (seq == null || seq.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "deviceSeq missing");
			}
			// 0: free to add, 1: already this user's; another account's device is refused
			int state = 0;
			for (CloudServer.Account other : server.accounts.values()) {
				for (JsonObject g : other.gateways) {
					if (g.has("deviceSeq") && seq.equals(g.get("deviceSeq").getAsString())) {
						if (other.userId != a.userId) {
							return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "device belongs to another account");
						}
						state = 1;
					}
				}
			}
			JsonObject d = new JsonObject();
			d.addProperty("state", state);
			return CloudServer.Reply.ok(d);
		}));
	}

	interface GatewayBody {
		CloudServer.Reply apply(CloudServer.Account a, JsonObject gw);
	}

	private CloudServer.Reply onGateway(CloudServer.Call c, GatewayBody body) {
		return server.withUser(c, a -> {
			JsonObject gw = gateway(a, c.data.has("gatewayId") ? c.data.get("gatewayId").getAsLong() : -1);
			if (gw == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "gateway not found");
			}
			return body.apply(a, gw);
		});
	}

	private static void unlinkLocks(CloudServer.Account a, JsonObject gw) {
		for (JsonObject lock : a.locks) {
			if (lock.has("gatewayId") && lock.get("gatewayId").getAsLong() == gw.get("gatewayId").getAsLong()) {
				lock.remove("gatewayId");
			}
		}
	}

	// ------------------------------------------------------------------ other look-ups

	private void registerLookups(Map<String, CloudServer.Handler> h) {
		h.put("appCheckDoorLockRootKey", c -> server.withUser(c, a -> {
			JsonObject lock = c.data.has("lockId") ? lock(a, c.data.get("lockId").getAsLong()) : null;
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			// the key, "password|time" sealed with the lock's public key, is opened with the lock's
			// private key and checked against the lock's admin password
			// (null when not sealed with this lock's key: "empty" when the app had none)
			String sent = unseal(lock, c.str("key"));
			String password = lockPasswords.get(lock.get("lockMac").getAsString());
			JsonObject d = new JsonObject();
			d.addProperty("isSuccess", sent != null && password != null && sent.startsWith(password + "|") ? 1 : 0);
			d.add("keyUserType", lock.getAsJsonObject("doorLockUserRela").get("roleType"));
			return CloudServer.Reply.ok(d);
		}));
		// a lock whose keypad password is known opens only with it ("password|time|2", sealed as above)
		CloudServer.Handler open = h.get("appOpenDoorLock");
		h.put("appOpenDoorLock", c -> {
			CloudServer.Reply refused = server.withUser(c, a -> {
				JsonObject lock = c.data.has("lockId") ? lock(a, c.data.get("lockId").getAsLong()) : null;
				String password = lock == null ? null : lockPasswords.get(lock.get("lockMac").getAsString());
				String sent = password == null ? null : unseal(lock, c.str("key"));
				return password == null || (sent != null && sent.startsWith(password + "|")) ? null
						: CloudServer.Reply.error(CloudServer.WRONG_PASSWORD, "wrong password");
			});
			return refused != null ? refused : open.handle(c);
		});
		// and takes settings sent with an admin password ("password|time", sealed as above) only with it
		CloudServer.Handler modify = h.get("appModifyDoorLockInfo");
		h.put("appModifyDoorLockInfo", c -> {
			CloudServer.Reply refused = server.withUser(c, a -> {
				JsonObject lock = c.data.has("lockId") ? lock(a, c.data.get("lockId").getAsLong()) : null;
				String password = lock == null || c.str("key") == null ? null : lockPasswords.get(lock.get("lockMac").getAsString());
				String sent = password == null ? null : unseal(lock, c.str("key"));
				return password == null || (sent != null && sent.startsWith(password + "|")) ? null
						: CloudServer.Reply.error(CloudServer.WRONG_PASSWORD, "wrong password");
			});
			return refused != null ? refused : modify.handle(c);
		});
		// the admin password set on the lock's keypad: {lockMac, password}
		h.put("standinLockPassword", c -> {
			if (c.str("lockMac") == null || c.str("password") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "lockMac or password missing");
			}
			synchronized (server) {
				lockPasswords.put(c.str("lockMac"), c.str("password"));
			}
			return CloudServer.Reply.ok(null);
		});
		h.put("appBlueboothModelInfoUpdate", c -> server.withUser(c, a -> {
			String id = c.str("deviceId");
			if (id == null || !c.data.has("deviceType")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "deviceId or deviceType missing");
			}
			JsonObject info = modelInfos.computeIfAbsent(c.integer("deviceType", 0) + "/" + id, k -> new JsonObject());
			for (Map.Entry<String, JsonElement> e : c.data.entrySet()) {
				info.add(e.getKey(), e.getValue());
			}
			for (JsonObject l : a.locks) {
				if (id.equals(l.get("lockId").getAsString()) || id.equals(l.get("lockMac").getAsString()) || id.equals(l.get("desLockId").getAsString())) {
					for (String k : new String[] {"hardwareVersion", "softwareVersion"}) {
						if (c.str(k) != null) {
							l.addProperty(k, c.str(k));
						}
					}
				}
			}
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appGetBlueboothModelInfo", c -> server.withUser(c, a -> {
			String id = c.str("deviceId");
			JsonObject info = id == null ? null : modelInfos.get(c.integer("deviceType", 0) + "/" + id);
			if (info == null && id != null) {
				for (JsonObject l : a.locks) {
					if (id.equals(l.get("lockId").getAsString()) || id.equals(l.get("lockMac").getAsString())) {
						info = l;
					}
				}
			}
			if (info == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "device not found");
			}
			return CloudServer.Reply.ok(pick(info, "hardwareVersion", "softwareVersion"));
		}));
		h.put("appConnectBluetoothDevice", c -> server.withUser(c, a -> {
			if (c.str("deviceId") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "deviceId missing");
			}
			return CloudServer.Reply.ok(new JsonObject());
		}));
		h.put("appGetResource", c -> server.withUser(c, a -> {
			String key = c.str("objKey");
			if (key == null || !c.data.has("objType")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "objType or objKey missing");
			}
			JsonObject d = new JsonObject();
			d.addProperty("url", server.getBaseUrl() + "/resource/" + c.integer("objType", 0) + "/" + key);
			return CloudServer.Reply.ok(d);
		}));
		h.put("commonUploadToken", c -> server.withUser(c, a -> {
			JsonObject d = new JsonObject();
			d.addProperty("uptoken", server.uploads.newToken(a.userId));
			return CloudServer.Reply.ok(d);
		}));
	}

	// ------------------------------------------------------------------ helpers

	private static JsonObject pick(JsonObject from, String... keys) {
		JsonObject o = new JsonObject();
		for (String k : keys) {
			if (from.has(k)) {
				o.add(k, from.get(k));
			}
		}
		return o;
	}

	/** a key the app sealed with the lock's public key, opened with its private key (null: not sealed so) */
	private String unseal(JsonObject lock, String key) {
		try {
			javax.crypto.Cipher rsa = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
			rsa.init(javax.crypto.Cipher.DECRYPT_MODE, server.lockKeys.get(lock.get("lockMac").getAsString()));
			return new String(rsa.doFinal(java.util.Base64.getDecoder().decode(key)), java.nio.charset.StandardCharsets.UTF_8);
		} catch (Exception e) {
			return null;
		}
	}

	private static JsonObject lock(CloudServer.Account a, long lockId) {
		for (JsonObject l : a.locks) {
			if (l.get("lockId").getAsLong() == lockId) {
				return l;
			}
		}
		return null;
	}

	private static JsonObject lockByDes(CloudServer.Account a, String desLockId) {
		for (JsonObject l : a.locks) {
			if (l.has("desLockId") && desLockId.equals(l.get("desLockId").getAsString())) {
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

	/** a push to the user's app; a connection lost meanwhile only loses the push */
	private void push(int userId, String method, JsonObject data) {
		try {
			server.push(userId, method, data, 1);
		} catch (IOException e) {
			// the app is told again when it next lists the devices
		}
	}
}
