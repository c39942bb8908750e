/*
 * Part of the cloud-server stand-in (see CloudServer): the family relations between accounts.
 * A user asks another account (by phone number or e-mail) to be related; the other one gets a
 * push message and audits the request; once passed both see each other in appRelationUserInfoList
 * until one of them deletes the relation, each with its ties to the other's locks. Kept in memory,
 * under the CloudServer monitor.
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

class RelationHandlers {

	/** com.talrilia.smart.enumration.AuditHandle */
	static final int AUDIT_NONE = 0;
	static final int AUDIT_PASS = 1;
	static final int AUDIT_NOT_PASS = 2;
	/** com.talrilia.smart.enumration.ModifyType */
	static final int MODIFY = 2;
	static final int DELETE = 3;
	/** pushType of a relation request (UserPushActivity answers type 1 with appUserRelationAudit) */
	static final int PUSH_RELATION_REQUEST = 1;

	private final CloudServer server;
	private final LockHandlers locks;
	/** userId -> (related userId -> {familyRem, createTime}) */
	private final Map<Integer, Map<Integer, JsonObject>> relations = new HashMap<>();
	/** userId -> users waiting for its audit */
	private final Map<Integer, List<Integer>> pending = new HashMap<>();

	RelationHandlers(CloudServer server, LockHandlers locks) {
		this.server = server;
		this.locks = locks;
		locks.relations = this;
	}

	void register(Map<String, CloudServer.Handler> h) {
		h.put("appAddUserRelation", c -> server.withUser(c, a -> {
			String name = c.str("phoneNo") != null ? c.str("phoneNo") : c.str("email");
			if (name == null || name.isEmpty()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "phoneNo or email missing");
			}
			CloudServer.Account other = server.accounts.get(name);
			if (other == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "account not found");
			}
			if (other.userId == a.userId) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "cannot relate to oneself");
			}
			if (relationsOf(a.userId).containsKey(other.userId)) {
				return CloudServer.Reply.error(CloudServer.ALREADY_EXISTS, "already related");
			}
			List<Integer> waiting = pendingOf(other.userId);
			if (!waiting.contains(a.userId)) {
				waiting.add(a.userId);
			}
			JsonObject push = locks.addPush(other.userId, "relation request", a.userName, PUSH_RELATION_REQUEST);
			JsonObject op = new JsonObject();
			op.addProperty("userId", a.userId);
			// the app reads relatedOperation as JSON text
			push.addProperty("relatedOperation", op.toString());
			push.add("userInfoBase", server.userInfo(a));
			// and at once to the other account's connected apps
			JsonObject live = new JsonObject();
			live.addProperty("auditHandle", AUDIT_NONE);
			live.add("userRelation", server.userInfo(a));
			live.add("pushId", push.get("pushId"));
			live(other.userId, live);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appUserRelationAudit", c -> server.withUser(c, a -> {
			int requester = c.integer("userId", -1);
			int handle = c.integer("auditHandle", AUDIT_NONE);
			if (handle != AUDIT_PASS && handle != AUDIT_NOT_PASS) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "auditHandle wrong");
			}
			if (!pendingOf(a.userId).remove(Integer.valueOf(requester))) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no request from this user");
			}
			if (c.data.has("pushId")) {
				locks.dealPush(a.userId, c.data.get("pushId").getAsLong());
			}
			if (handle == AUDIT_PASS && server.accountById(requester) != null) {
				link(a.userId, requester);
				link(requester, a.userId);
			}
			// the requester hears the answer
			JsonObject live = new JsonObject();
			live.addProperty("auditHandle", handle);
			live.add("userRelation", server.userInfo(a));
			live(requester, live);
			return CloudServer.Reply.ok(null);
		}));
		h.put("appRelationUserInfoList", c -> server.withUser(c, a -> {
			JsonArray list = new JsonArray();
			for (Map.Entry<Integer, JsonObject> e : relationsOf(a.userId).entrySet()) {
				CloudServer.Account other = server.accountById(e.getKey());
				if (other != null) {
					JsonObject item = new JsonObject();
					item.add("userRelation", relation(other, e.getValue()));
					item.addProperty("relaNum", locks.relasOn(a, other).size());
					list.add(item);
				}
			}
			JsonObject d = new JsonObject();
			d.add("userList", list);
			return CloudServer.Reply.ok(d);
		}));
		h.put("appRelationUserInfo", c -> server.withUser(c, a -> {
			int userId = c.integer("userId", -1);
			JsonObject rel = relationsOf(a.userId).get(userId);
			CloudServer.Account other = server.accountById(userId);
			if (rel == null || other == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no relation with this user");
			}
			JsonObject d = new JsonObject();
			d.add("userRelation", relation(other, rel));
			d.add("doorLockUserRela", locks.relasOn(a, other));
			return CloudServer.Reply.ok(d);
		}));
		h.put("appModifyUserRelation", c -> server.withUser(c, a -> {
			int userId = c.integer("userId", -1);
			JsonObject rel = relationsOf(a.userId).get(userId);
			if (rel == null) {
				return CloudServer.Reply.error(CloudServer.NOT_FOUND, "no relation with this user");
			}
			int modifyType = c.integer("modifyType", 0);
			if (modifyType == DELETE) {
				relationsOf(a.userId).remove(userId);
				relationsOf(userId).remove(a.userId);
			} else if (modifyType == MODIFY) {
				rel.addProperty("familyRem", c.str("familyRem"));
			} else {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "modifyType wrong");
			}
			return CloudServer.Reply.ok(null);
		}));
		h.put("appRecordUserRelation", c -> server.withUser(c, a -> {
			JsonElement numbers = c.data.get("phoneNo");
			if (numbers == null || !numbers.isJsonArray()) {
				return CloudServer.Reply.error(CloudServer.BAD_PARAMS, "phoneNo missing");
			}
			// the numbers that have accounts, passed when already related
			JsonArray list = new JsonArray();
			for (JsonElement e : numbers.getAsJsonArray()) {
				CloudServer.Account other = server.accounts.get(e.getAsString());
				if (other != null && other.userId != a.userId) {
					JsonObject item = new JsonObject();
					item.addProperty("phoneNo", e.getAsString());
					item.addProperty("auditHandle", relationsOf(a.userId).containsKey(other.userId) ? AUDIT_PASS : AUDIT_NONE);
					list.add(item);
				}
			}
			JsonObject d = new JsonObject();
			d.add("phoneNoRelation", list);
			return CloudServer.Reply.ok(d);
		}));
	}

	/** an appRelationUserInfoAudit push to the user's connected apps */
	private void live(int userId, JsonObject data) {
		try {
			server.push(userId, "appRelationUserInfoAudit", data, 1);
		} catch (java.io.IOException e) {
			// the app reads the request from its messages later
		}
	}

	private Map<Integer, JsonObject> relationsOf(int userId) {
		return relations.computeIfAbsent(userId, k -> new LinkedHashMap<>());
	}

	boolean related(int userId, int otherId) {
		return relationsOf(userId).containsKey(otherId);
	}

	private List<Integer> pendingOf(int userId) {
		return pending.computeIfAbsent(userId, k -> new ArrayList<>());
	}

	private void link(int userId, int otherId) {
		JsonObject rel = new JsonObject();
		rel.addProperty("familyRem", "");
		rel.addProperty("createTime", LockHandlers.now());
		relationsOf(userId).put(otherId, rel);
	}

	/** UserRelation of the other account as the user sees it: with the user's remark for it, if related */
	JsonObject userRelation(int userId, CloudServer.Account other) {
		JsonObject rel = relationsOf(userId).get(other.userId);
		return rel == null ? server.userInfo(other) : relation(other, rel);
	}

	/** UserRelation: the other account's info with this user's remark */
	private JsonObject relation(CloudServer.Account other, JsonObject rel) {
		JsonObject r = server.userInfo(other);
		for (Map.Entry<String, JsonElement> e : rel.entrySet()) {
			r.add(e.getKey(), e.getValue());
		}
		return r;
	}
}
