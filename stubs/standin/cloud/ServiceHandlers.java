/*
 * Part of the cloud-server stand-in (see CloudServer): hotel tools, mini-program keys, Tmall,
 * third-party authorisations, app updates, feedback and the other methods whose names run
 * appH... to appZ....
 *
 * Everything is kept in memory and built from what the app sent. What comes from parties other
 * than the app - a third-party platform asking an account for authorisation, the hotel tools
 * relating rooms and lifts to a lock, a new app version published - reaches the stand-in through
 * the methods named "standin..." below (over HTTP, no login), as those parties would reach the
 * real server; until one of them is called the lists are empty and there is no app update.
 */
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ServiceHandlers {

	/** appThirdPartyAuth type: 0 revokes a grant, 1 agrees to a request, 2 declines it */
	static final int AUTH_REVOKE = 0;
	static final int AUTH_AGREE = 1;
	static final int AUTH_DECLINE = 2;
	/** pushType of a third-party authorisation request (UserPushActivity answers it) */
	static final int PUSH_THIRD_PARTY_AUTH = 26;
	/** what a key command sealed for a gateway lock does (com.talrilia.smart.enumration.HandleKeyType) */
	static final int HANDLE_ADD = 1;
	static final int HANDLE_MODIFY = 2;
	static final int HANDLE_DELETE = 3;
	/** useType of an apartment lock (standinHotelTools) */
	static final int APARTMENT = 1;
	/** mini-program key state: 3 normal (LockHandlers.KEY_NORMAL) */
	static final int KEY_NORMAL = 3;

	private final CloudServer server;
	private final LockHandlers locks;
	/** userId -> third parties it granted (platform userId -> {userId, platformName, remark, createTime}) */
	private final Map<Integer, Map<Integer, JsonObject>> grants = new HashMap<>();
	/** pushId -> the third-party request it carries */
	private final Map<Long, JsonObject> authRequests = new HashMap<>();
	/** platform name -> its userId on the server */
	private final Map<String, Integer> platforms = new HashMap<>();
	/** userId -> the lock named for Tmall (appTmallMainLockSet) */
	private final Map<Integer, Long> tmallMainLocks = new HashMap<>();
	/** userId -> Tmall family labels */
	private final Map<Integer, List<JsonObject>> tmallLabels = new HashMap<>();
	/** userId -> feedback sent (appUserFeedback) */
	final Map<Integer, List<JsonObject>> feedback = new HashMap<>();
	/** the published app version (standinPublishAppVersion), null for none */
	private JsonObject appVersion;
	/** lockId -> hotel locks related to it, lifts and whether it has an elevator QR code */
	private final Map<Long, JsonArray> hotelLocks = new HashMap<>();
	private final Map<Long, JsonArray> hotelLifts = new HashMap<>();
	private final Map<Long, Integer> hotelQrCodes = new HashMap<>();
	/** "lockMac/lockKeyId" -> the password of a password key a gateway lock added (appSetDoorLockContentKey) */
	private final Map<String, String> keyPasswords = new HashMap<>();
	private int nextPlatformId = 800000;
	private int nextLockKeyId = 1;

	ServiceHandlers(CloudServer server, LockHandlers locks) {
		this.server = server;
		this.locks = locks;
	}

	void register(Map<String, CloudServer.Handler> h) {
		registerMiniProgram(h);
		registerThirdParty(h);
		registerTmall(h);
		registerHotel(h);
		registerLockUpdates(h);
		h.put("appSystemAppUpdate", c -> server.withUser(c, a -> {
			String channel = c.str("channelId");
			// no version published (or one for another channel): an empty version, which no
			// installed app is older than
			if (appVersion == null || (channel != null && !channel.isEmpty() && appVersion.has("channelId")
					&& !channel.equals(appVersion.get("channelId").getAsString()))) {
				return CloudServer.Reply.ok(new JsonObject());
			}
			JsonObject d = appVersion.deepCopy();
			d.remove("channelId");
			return CloudServer.Reply.ok(d);
		}));
		h.put("appUserFeedback", c -> server.withUser(c, a -> {
			String content = c.str("backContent");
			if (content == null || content.trim().isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "backContent missing");
			}
			JsonObject f = c.data.deepCopy();
			f.addProperty("userId", a.userId);
			f.addProperty("createTime", LockHandlers.now());
			feedback.computeIfAbsent(a.userId, k -> new ArrayList<>()).add(f);
			return CloudServer.Reply.ok(null);
		}));
		// nothing is promoted on the stand-in
		h.put("appBusinessPromotionCenterList", c -> server.withUser(c, a -> {
			JsonObject d = new JsonObject();
			d.add("list", new JsonArray());
			return CloudServer.Reply.ok(d);
		}));
		// a published app version: {versionNo, versionName, updateUrl, versionRem, versionRemEn, flag, channelId?}
		h.put("standinPublishAppVersion", c -> {
			if (!c.data.has("versionNo") || c.str("updateUrl") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "versionNo or updateUrl missing");
			}
			synchronized (server) {
				appVersion = c.data.deepCopy();
			}
			return CloudServer.Reply.ok(null);
		});
	}

	// ------------------------------------------------------------------ mini-program keys

	private void registerMiniProgram(Map<String, CloudServer.Handler> h) {
		h.put("appMiniProgramTempKey", c -> server.withUser(c, a -> {
			JsonObject lock = LockHandlers.lockByDes(a, c.str("desLockId"));
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			if (!c.data.has("beginTime") || !c.data.has("vaildTime") || !c.data.has("temporaryMode")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "beginTime, vaildTime or temporaryMode missing");
			}
			String desShareId = UUID.randomUUID().toString().replace("-", "");
			JsonObject k = new JsonObject();
			k.addProperty("desShareId", desShareId);
			k.addProperty("desLockId", c.str("desLockId"));
			k.addProperty("lockId", LockHandlers.lockId(lock));
			k.addProperty("lockKeyId", nextLockKeyId++);
			k.add("beginTime", c.data.get("beginTime"));
			k.add("vaildTime", c.data.get("vaildTime"));
			k.add("temporaryMode", c.data.get("temporaryMode"));
			k.addProperty("phoneNo", c.str("phoneNo") == null ? "" : c.str("phoneNo"));
			k.addProperty("keyName", c.str("keyName") == null ? "" : c.str("keyName"));
			k.addProperty("qrCodeUrl", server.getBaseUrl() + "/miniprogram/" + desShareId + ".png");
			k.addProperty("state", KEY_NORMAL);
			k.addProperty("updateTime", System.currentTimeMillis() / 1000);
			k.add("userInfoBase", server.userInfo(a));
			LockHandlers.list(locks.miniKeys, LockHandlers.lockId(lock)).add(k);
			JsonObject d = new JsonObject();
			d.add("qrCodeUrl", k.get("qrCodeUrl"));
			d.addProperty("desShareId", desShareId);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appMiniProgramTempKeyList", c -> server.withUser(c, a -> {
			JsonObject lock = LockHandlers.lockByDes(a, c.str("desLockId"));
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			String search = c.str("searchName");
			long now = System.currentTimeMillis() / 1000;
			JsonArray list = new JsonArray();
			for (JsonObject k : LockHandlers.list(locks.miniKeys, LockHandlers.lockId(lock))) {
				if (search == null || search.isEmpty() || k.get("keyName").getAsString().contains(search)) {
					list.add(withExpiry(k, now));
				}
			}
			JsonObject d = new JsonObject();
			d.add("keyList", list);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appMiniProgramTempKeyDetail", c -> server.withUser(c, a -> {
			JsonObject k = miniKey(a, c.str("desShareId"));
			if (k == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found");
			}
			JsonObject d = withExpiry(k, System.currentTimeMillis() / 1000);
			d.add("userInfo", d.remove("userInfoBase"));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appMiniProgramModifyKeyName", c -> server.withUser(c, a -> {
			JsonObject k = miniKey(a, c.str("desShareId"));
			if (k == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found");
			}
			if (c.str("keyName") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "keyName missing");
			}
			k.addProperty("keyName", c.str("keyName"));
			k.addProperty("updateTime", System.currentTimeMillis() / 1000);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appMiniProgramTempKeyDel", c -> server.withUser(c, a -> {
			JsonObject k = miniKey(a, c.str("desShareId"));
			if (k == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found");
			}
			LockHandlers.list(locks.miniKeys, k.get("lockId").getAsLong()).remove(k);
			return CloudServer.Reply.ok(null);
		}));
	}

	/** a copy of the key with isExpire set from its begin time and valid time */
	private static JsonObject withExpiry(JsonObject k, long now) {
		JsonObject d = k.deepCopy();
		long end = k.get("beginTime").getAsLong() + k.get("vaildTime").getAsLong();
		d.addProperty("isExpire", end < now ? 1 : 0);
		return d;
	}

	/** the key's QR picture (PNG) that its qrCodeUrl serves, holding its desShareId; null for no such key */
	byte[] miniKeyQrCode(String desShareId) throws java.io.IOException {
		synchronized (server) {
			boolean known = false;
			for (List<JsonObject> keys : locks.miniKeys.values()) {
				for (JsonObject k : keys) {
					known |= k.get("desShareId").getAsString().equals(desShareId);
				}
			}
			if (!known) {
				return null;
			}
		}
		com.google.zxing.common.BitMatrix m;
		try {
			m = new com.google.zxing.qrcode.QRCodeWriter().encode(desShareId, com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
		} catch (com.google.zxing.WriterException e) {
			throw new java.io.IOException(e);
		}
		java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(m.getWidth(), m.getHeight(),
				java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
		for (int x = 0; x < m.getWidth(); x++) {
			for (int y = 0; y < m.getHeight(); y++) {
				picture.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
		javax.imageio.ImageIO.write(picture, "png", png);
		return png.toByteArray();
	}

	/** a key command sealed with a gateway lock's publicKey (RSA, PKCS#1, Base64), opened as the lock opens it */
	private static String openKey(java.security.PrivateKey lockKey, String sealed) {
		try {
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(javax.crypto.Cipher.DECRYPT_MODE, lockKey);
			return new String(cipher.doFinal(java.util.Base64.getDecoder().decode(sealed)), java.nio.charset.StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalArgumentException("key not sealed for this lock", e);
		}
	}

	private JsonObject miniKey(CloudServer.Account a, String desShareId) {
		for (JsonObject lock : a.locks) {
			for (JsonObject k : LockHandlers.list(locks.miniKeys, LockHandlers.lockId(lock))) {
				if (k.get("desShareId").getAsString().equals(desShareId)) {
					return k;
				}
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ third-party authorisation

	private void registerThirdParty(Map<String, CloudServer.Handler> h) {
		h.put("appThirdPartyAuthList", c -> server.withUser(c, a -> {
			JsonObject d = new JsonObject();
			d.add("list", LockHandlers.array(new ArrayList<>(grantsOf(a.userId).values())));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appThirdPartyAuth", c -> server.withUser(c, a -> {
			int platformId = c.integer("userId", -1);
			int type = c.integer("type", -1);
			if (type == AUTH_REVOKE) {
				if (grantsOf(a.userId).remove(platformId) == null) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no authorisation for this party");
				}
				return CloudServer.Reply.ok(null);
			}
			if (type != AUTH_AGREE && type != AUTH_DECLINE) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "type wrong");
			}
			JsonObject request = c.data.has("pushId") ? authRequests.get(c.data.get("pushId").getAsLong()) : null;
			if (request == null || request.get("accountId").getAsInt() != a.userId
					|| request.get("userId").getAsInt() != platformId) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no request from this party");
			}
			authRequests.remove(c.data.get("pushId").getAsLong());
			locks.dealPush(a.userId, c.data.get("pushId").getAsLong());
			if (type == AUTH_AGREE) {
				JsonObject grant = new JsonObject();
				grant.addProperty("userId", platformId);
				grant.add("platformName", request.get("platformName"));
				grant.add("remark", request.get("remark"));
				grant.addProperty("createTime", LockHandlers.now());
				grantsOf(a.userId).put(platformId, grant);
			}
			return CloudServer.Reply.ok(null);
		}));
		// a third-party platform asks an account for authorisation: {accountName, platformName, remark?}
		h.put("standinThirdPartyAuthRequest", c -> {
			String name = c.str("accountName");
			String platform = c.str("platformName");
			if (name == null || platform == null || platform.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "accountName or platformName missing");
			}
			JsonObject live = new JsonObject();
			int userId;
			synchronized (server) {
				CloudServer.Account a = server.accounts.get(name);
				if (a == null) {
					return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
				}
				userId = a.userId;
				int platformId = platforms.computeIfAbsent(platform, k -> ++nextPlatformId);
				String remark = c.str("remark") == null ? "" : c.str("remark");
				String title = "third-party authorisation";
				String content = platform + ": " + remark;
				JsonObject push = locks.addPush(a.userId, title, content, PUSH_THIRD_PARTY_AUTH);
				JsonObject op = new JsonObject();
				op.addProperty("userId", platformId);
				push.addProperty("relatedOperation", op.toString());
				long pushId = push.get("pushId").getAsLong();
				JsonObject request = new JsonObject();
				request.addProperty("accountId", a.userId);
				request.addProperty("userId", platformId);
				request.addProperty("platformName", platform);
				request.addProperty("remark", remark);
				authRequests.put(pushId, request);
				live.addProperty("userId", platformId);
				live.addProperty("pushId", pushId);
				live.addProperty("type", PUSH_THIRD_PARTY_AUTH);
				live.addProperty("title", title);
				live.addProperty("content", content);
			}
			// and to the account's connected apps at once
			server.push(userId, "appThirdPartyAuthPush", live, 1);
			return CloudServer.Reply.ok(live.deepCopy());
		});
	}

	private Map<Integer, JsonObject> grantsOf(int userId) {
		return grants.computeIfAbsent(userId, k -> new LinkedHashMap<>());
	}

	// ------------------------------------------------------------------ Tmall

	private void registerTmall(Map<String, CloudServer.Handler> h) {
		h.put("appTmallMainLockInfo", c -> server.withUser(c, a -> {
			Long lockId = tmallMainLocks.get(a.userId);
			JsonObject lock = lockId == null ? null : LockHandlers.lock(a, lockId);
			JsonObject d = new JsonObject();
			if (lock != null) {
				d.add("doorLockInfo", lock.deepCopy());
			}
			return CloudServer.Reply.ok(d);
		}));
		h.put("appTmallMainLockSet", c -> server.withUser(c, a -> {
			if (!c.data.has("lockId")) {
				// no lock: Tmall has no main lock any more
				tmallMainLocks.remove(a.userId);
				return CloudServer.Reply.ok(null);
			}
			long lockId = c.data.get("lockId").getAsLong();
			if (LockHandlers.lock(a, lockId) == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			tmallMainLocks.put(a.userId, lockId);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appTmallFamilyLabelList", c -> server.withUser(c, a -> {
			JsonObject d = new JsonObject();
			d.add("labelList", LockHandlers.array(tmallLabels.getOrDefault(a.userId, new ArrayList<>())));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appTmallFamilyLabelSet", c -> server.withUser(c, a -> {
			int labelId = c.integer("labelId", -1);
			for (JsonObject label : tmallLabels.getOrDefault(a.userId, new ArrayList<>())) {
				if (label.get("labelId").getAsInt() == labelId) {
					if (c.data.has("userId")) {
						CloudServer.Account user = server.accountById(c.integer("userId", -1));
						if (user == null) {
							return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
						}
						label.addProperty("userId", user.userId);
						label.addProperty("userName", user.userName);
					} else {
						label.remove("userId");
						label.remove("userName");
					}
					return CloudServer.Reply.ok(null);
				}
			}
			return CloudServer.Reply.error(CloudServer.NOT_FOUND, "label not found");
		}));
	}

	// ------------------------------------------------------------------ hotel and apartment lifts

	private void registerHotel(Map<String, CloudServer.Handler> h) {
		h.put("appGetHotelToolsRelaLockList", c -> locks.onLock(c, (a, lock) -> {
			JsonObject d = new JsonObject();
			JsonArray list = hotelLocks.get(LockHandlers.lockId(lock));
			d.add("list", list == null ? new JsonArray() : list.deepCopy());
			return CloudServer.Reply.ok(d);
		}));
		CloudServer.Handler lifts = c -> locks.onLock(c, (a, lock) -> {
			long id = LockHandlers.lockId(lock);
			JsonObject d = new JsonObject();
			JsonArray list = hotelLifts.get(id);
			d.add("list", list == null ? new JsonArray() : list.deepCopy());
			d.addProperty("hasQrCode", hotelQrCodes.getOrDefault(id, 0));
			return CloudServer.Reply.ok(d);
		});
		h.put("appGetHotelToolsElevatorLockList", lifts);
		h.put("appGetElevatorLockList", lifts);
		CloudServer.Handler qrCode = c -> locks.onLock(c, (a, lock) -> {
			long id = LockHandlers.lockId(lock);
			if (hotelQrCodes.getOrDefault(id, 0) != 1) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no elevator QR code for this lock");
			}
			long now = System.currentTimeMillis() / 1000;
			JsonObject d = new JsonObject();
			// what the lift's reader checks: the lock, the user and when it was made
			d.addProperty("qrCode", "elevator:" + id + ":" + a.userId + ":" + now);
			d.addProperty("createTime", now);
			return CloudServer.Reply.ok(d);
		});
		h.put("appGetHotelToolsElevatorQrCode", qrCode);
		h.put("appGetElevatorQrCode", qrCode);
		// a lift related to one of the user's locks authenticates with the keys the hotel tools gave
		CloudServer.Handler auth = h.get("appLockAuthentication");
		h.put("appLockAuthentication", c -> {
			CloudServer.Reply r = auth.handle(c);
			if (r.resultCode != CloudServer.NOT_FOUND) {
				return r;
			}
			return server.withUser(c, a -> {
				for (JsonObject lock : a.locks) {
					for (JsonElement e : hotelLifts.getOrDefault(LockHandlers.lockId(lock), new JsonArray())) {
						String mac = e.getAsJsonObject().get("lockMac").getAsString();
						JsonObject keys = server.lockAuthCodes.get(mac);
						if (mac.equals(c.str("lockMac")) && keys != null) {
							JsonObject d = new JsonObject();
							d.addProperty("lockKeyId", 1);
							for (JsonElement code : keys.getAsJsonArray("authCodes")) {
								if (code.getAsJsonObject().get("authCodtType").getAsInt() == 1) {
									d.add("authCode", code.getAsJsonObject().get("authCode"));
									d.add("authCodtType", code.getAsJsonObject().get("authCodtType"));
								}
							}
							d.add("aesKey", keys.get("aesKey"));
							d.addProperty("beginTime", 0);
							d.addProperty("endTime", 0);
							return CloudServer.Reply.ok(d);
						}
					}
				}
				return r;
			});
		});
		// the hotel tools relate locks and lifts to a lock: {lockId, useType?, list?: [HotelLockInfo],
		// liftList?: [HotelLiftFloorInfo with the controller's doorLockAuthCode], hasQrCode?}
		h.put("standinHotelTools", c -> {
			if (!c.data.has("lockId")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "lockId missing");
			}
			long id = c.data.get("lockId").getAsLong();
			synchronized (server) {
				if (c.data.has("list")) {
					JsonArray list = c.data.getAsJsonArray("list").deepCopy();
					for (JsonElement e : list) {
						if (!e.getAsJsonObject().has("mainLockId")) {
							e.getAsJsonObject().addProperty("mainLockId", id);
						}
					}
					hotelLocks.put(id, list);
				}
				if (c.data.has("liftList")) {
					hotelLifts.put(id, c.data.getAsJsonArray("liftList").deepCopy());
					// the tools know each lift controller's keys (doorLockAuthCode: aesKey, authCodes)
					for (JsonElement e : hotelLifts.get(id)) {
						JsonObject lift = e.getAsJsonObject();
						if (lift.has("doorLockAuthCode")) {
							server.lockAuthCodes.put(lift.get("lockMac").getAsString(), lift.remove("doorLockAuthCode").getAsJsonObject());
						}
					}
				}
				if (c.data.has("hasQrCode")) {
					hotelQrCodes.put(id, c.integer("hasQrCode", 0));
				}
				if (c.data.has("useType")) {
					// the lock becomes a hotel (5) or apartment (1) lock for everyone who has it
					for (CloudServer.Account a : server.accounts.values()) {
						JsonObject lock = LockHandlers.lock(a, id);
						if (lock != null) {
							lock.add("useType", c.data.get("useType"));
							// an apartment lock: the apartment gives its user a lease (a key group of its own)
							if (c.integer("useType", 0) == APARTMENT) {
								locks.leaseGroup(lock, a);
							}
						}
					}
				}
			}
			return CloudServer.Reply.ok(null);
		});
	}

	// ------------------------------------------------------------------ lock keys, codes, logs, NB

	private void registerLockUpdates(Map<String, CloudServer.Handler> h) {
		h.put("appModifyDoorLockKey", c -> server.withUser(c, a -> {
			String keyId = c.str("keyId");
			int modifyType = c.integer("modifyType", 0);
			if (keyId == null || (modifyType != LockHandlers.MODIFY && modifyType != LockHandlers.DELETE)) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "keyId or modifyType wrong");
			}
			for (JsonObject lock : a.locks) {
				for (JsonObject g : locks.groupsOf(lock)) {
					for (JsonElement e : g.getAsJsonArray("keys")) {
						JsonObject key = e.getAsJsonObject();
						if (keyId.equals(key.get("keyId").getAsString())) {
							if (modifyType == LockHandlers.DELETE) {
								// the key is no longer tied to a family member
								key.remove("userId");
							} else {
								for (String f : new String[] {"keyName", "isAlarmKey", "keyPicUrl", "userId"}) {
									if (c.data.has(f)) {
										key.add(f, c.data.get(f));
									}
								}
								if (c.str("keyPicUrl") != null) {
									key.addProperty("keyPicUrl", server.uploads.url(c.str("keyPicUrl")));
								}
							}
							JsonObject d = new JsonObject();
							d.add("doorLockKey", locks.keyWithMember(a, key));
							return CloudServer.Reply.ok(d);
						}
					}
				}
			}
			return CloudServer.Reply.error(CloudServer.NOT_FOUND, "key not found");
		}));
		// the key itself goes to the lock through its gateway; a gateway lock opens it with its private
		// key and reports the password it added or the key it deleted, which the key list then shows;
		// a password key's password changes only when the old one given is the key's
		h.put("appSetDoorLockContentKey", c -> locks.onLock(c, (a, lock) -> {
			if (c.str("key") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "key missing");
			}
			java.security.PrivateKey lockKey = server.lockKeys.get(lock.get("lockMac").getAsString());
			if (lockKey != null) {
				// oldKey|newKey|validateKey|keyType or enable|time|handle||
				String[] f = openKey(lockKey, c.str("key")).split("\\|", -1);
				int keyType = c.integer("keyType", 0);
				// adding or deleting takes the admin password set on the lock's keypad, when there is one
				String admin = server.devices.lockPasswords.get(lock.get("lockMac").getAsString());
				if (admin != null && Integer.parseInt(f[5]) != HANDLE_MODIFY && !admin.equals(f[0])) {
					return CloudServer.Reply.error(CloudServer.WRONG_PASSWORD, "wrong admin password");
				}
				if (Integer.parseInt(f[5]) == HANDLE_ADD) {
					int lockKeyId = 1;
					for (JsonObject g : locks.groupsOf(lock)) {
						for (JsonElement e : g.getAsJsonArray("keys")) {
							if (e.getAsJsonObject().has("lockKeyId")) {
								lockKeyId = Math.max(lockKeyId, e.getAsJsonObject().get("lockKeyId").getAsInt() + 1);
							}
						}
					}
					JsonObject rec = new JsonObject();
					rec.addProperty("lockKeyId", lockKeyId);
					rec.addProperty("keyType", keyType);
					locks.syncKey(lock, rec);
					if (keyType == LockHandlers.KEY_TYPE_PASSWORD) {
						keyPasswords.put(lock.get("lockMac").getAsString() + "/" + lockKeyId, f[1]);
					}
				} else if (Integer.parseInt(f[5]) == HANDLE_MODIFY) {
					// the validateKey field carries the key's current password, keyType its lockKeyId
					String key = lock.get("lockMac").getAsString() + "/" + f[3];
					if (!f[2].equals(keyPasswords.get(key))) {
						return CloudServer.Reply.error(CloudServer.WRONG_PASSWORD, "wrong password");
					}
					keyPasswords.put(key, f[1]);
				} else if (Integer.parseInt(f[5]) == HANDLE_DELETE) {
					// the enable field carries the deleted key's lockKeyId
					for (JsonObject g : locks.groupsOf(lock)) {
						JsonArray keys = g.getAsJsonArray("keys");
						for (int i = keys.size() - 1; i >= 0; i--) {
							JsonObject k = keys.get(i).getAsJsonObject();
							if (k.has("lockKeyId") && k.get("lockKeyId").getAsString().equals(f[3]) && k.get("keyType").getAsInt() == keyType) {
								keys.remove(i);
							}
						}
						LockHandlers.rebuildKeyTypes(g);
					}
				}
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appSetDoorLockKey", c -> locks.onLock(c, (a, lock) -> c.str("key") == null
				? CloudServer.Reply.error(CloudServer.BAD_PARAMS, "key missing") : CloudServer.Reply.ok(new JsonObject())));
		h.put("appUpdateLockAuthCode", c -> locks.onLock(c, (a, lock) -> {
			JsonElement auth = c.data.get("doorLockAuthCode");
			if (auth == null || !auth.isJsonObject()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "doorLockAuthCode missing");
			}
			server.lockAuthCodes.put(lock.get("lockMac").getAsString(), auth.getAsJsonObject().deepCopy());
			return CloudServer.Reply.ok(null);
		}));
		h.put("appUpdateDoorLockLog", c -> server.withUser(c, a -> {
			JsonElement e = c.data.get("doorLockLogDevice");
			if (e == null || !e.isJsonObject() || !e.getAsJsonObject().has("lockMac")) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "doorLockLogDevice.lockMac missing");
			}
			JsonObject rec = e.getAsJsonObject();
			String mac = rec.get("lockMac").getAsString();
			for (JsonObject lock : a.locks) {
				if (mac.equals(lock.get("lockMac").getAsString())) {
					JsonObject log = locks.newLog(a, lock, LockHandlers.LOG_RECORD, "lock event");
					for (Map.Entry<String, JsonElement> f : rec.entrySet()) {
						if (!log.has(f.getKey())) {
							log.add(f.getKey(), f.getValue());
						}
					}
					locks.pushLog(lock, log);
					return CloudServer.Reply.ok(null);
				}
			}
			return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
		}));
		h.put("appLockActionAuthorization", c -> server.withUser(c, a -> {
			long lockId = c.data.has("deviceId") ? c.data.get("deviceId").getAsLong() : -1;
			JsonObject lock = LockHandlers.lock(a, lockId);
			if (lock == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "lock not found");
			}
			int userId = c.integer("userId", -1);
			JsonElement actions = c.data.get("deviceActions");
			if (server.accountById(userId) == null || actions == null || !actions.isJsonArray()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "userId or deviceActions wrong");
			}
			List<JsonObject> granted = locks.deviceActions.computeIfAbsent(lockId, k -> new HashMap<>())
					.computeIfAbsent(userId, k -> new ArrayList<>());
			for (JsonElement e : actions.getAsJsonArray()) {
				JsonObject change = e.getAsJsonObject();
				int actionType = change.get("actionType").getAsInt();
				granted.removeIf(x -> x.get("actionType").getAsInt() == actionType);
				if (change.get("modifyType").getAsInt() != LockHandlers.DELETE) {
					JsonObject action = new JsonObject();
					action.add("actionId", change.get("actionId"));
					action.addProperty("actionType", actionType);
					action.addProperty("deviceId", lockId);
					action.addProperty("userId", userId);
					granted.add(action);
				}
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appResetLockTransferState", c -> locks.onLock(c, (a, lock) -> {
			lock.getAsJsonObject("doorLockUserRela").addProperty("newTransfer", 0);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appNBRegister", c -> locks.onLock(c, (a, lock) -> {
			if (c.str("imei") == null || c.str("imsi") == null) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "imei or imsi missing");
			}
			lock.addProperty("imei", c.str("imei"));
			lock.addProperty("imsi", c.str("imsi"));
			// the module is registered on the NB platform: the lock is shown registered
			lock.addProperty("nbConnect", 1);
			JsonObject d = new JsonObject();
			d.addProperty("moudleMark", 1);
			return CloudServer.Reply.ok(d);
		}));
	}
}
