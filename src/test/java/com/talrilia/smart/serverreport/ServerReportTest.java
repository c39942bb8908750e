/*
 * Logs in on the cloud test server, registers listeners on the app's ServerReport instance and has
 * the server push messages to the logged-in user. idleUntil waits until the server has counted the
 * expected acknowledgements, so the listener lists are read only after every push was handled. The
 * first test checks routing by kind, the dropping of an audit push without userRelation, and
 * silence after unregistering. The second checks that an online state push for a lock id never
 * stored locally still reaches its listener.
 */
package com.talrilia.smart.serverreport;

import static org.junit.Assert.assertEquals;

import com.alvalix.smart.CloudTestSession;
import com.google.gson.JsonObject;
import com.talrilia.smart.api.common.OnAppRelationUserInfoAuditListener;
import com.talrilia.smart.api.common.OnAppThirdPartyAuthPushListener;
import com.talrilia.smart.api.common.OnOnlineOfflinePushListener;
import com.talrilia.smart.bo.ThirdPartyAuthPushBean;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Pushes of the cloud reach the listeners registered for their kind only, a push without the
 * fields its kind needs reaches none, every push is acknowledged, and an unregistered listener
 * hears nothing more.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerReportTest {

    /**
     * Provides the server, the app and the login used by both tests.
     */
    @Rule
    public final CloudTestSession session = new CloudTestSession();

    @Test
    public void pushReachesOnlyTheListenersOfItsKind() throws Exception {
        session.registerAndLogin("13800000681", "secret68");
        // Pushes are addressed to this id, which registerAndLogin cached.
        int userId = UserIdCache.getUserId();
        List<String> relations = new ArrayList<>();
        List<ThirdPartyAuthPushBean> platforms = new ArrayList<>();
        // Joins handle, user name and push id into one string, so a single list comparison checks
        // all three and the order of delivery.
        OnAppRelationUserInfoAuditListener onRelation = (handle, relation, pushId) ->
                relations.add(handle + " " + relation.getUserName() + " " + pushId);
        OnAppThirdPartyAuthPushListener onPlatform = platforms::add;
        // Listeners are registered on the instance that getInstance returns for the session's app.
        ServerReport report = ServerReport.getInstance(session.app);
        report.registerAppRelationUserInfoAuditListener(onRelation);
        report.registerAppThirdPartyAuthPushListener(onPlatform);

        JsonObject relation = new JsonObject();
        relation.addProperty("userId", 5);
        relation.addProperty("userName", "Ann");
        JsonObject invite = new JsonObject();
        invite.addProperty("auditHandle", 0);
        invite.add("userRelation", relation);
        invite.addProperty("pushId", 77);
        // Has an audit handle but no userRelation, so the relation listener must not hear it; it
        // is still acknowledged, which makes three.
        JsonObject noRelation = new JsonObject();
        noRelation.addProperty("auditHandle", 1);
        JsonObject ask = new JsonObject();
        // The fields sit at the top level of the push and reach the listener as a
        // ThirdPartyAuthPushBean with the same userId, pushId and title.
        ask.addProperty("userId", 800001);
        ask.addProperty("pushId", 78);
        ask.addProperty("title", "Speaker");
        // push returns 1 for each of these three sends.
        assertEquals(1, session.server.push(userId, "appRelationUserInfoAudit", invite, 1));
        assertEquals(1, session.server.push(userId, "appRelationUserInfoAudit", noRelation, 1));
        assertEquals(1, session.server.push(userId, "appThirdPartyAuthPush", ask, 1));
        // Waits for all three acknowledgements, including the one for the dropped push, before the
        // lists are read.
        CloudTestSession.idleUntil(() -> session.server.acknowledgedPushes().size() == 3);

        assertEquals(3, session.server.acknowledgedPushes().size());
        assertEquals(List.of("0 Ann 77"), relations);
        assertEquals(1, platforms.size());
        assertEquals(800001, platforms.get(0).getUserId());
        assertEquals(78, platforms.get(0).getPushId());
        assertEquals("Speaker", platforms.get(0).getTitle());

        // After unregistering, two more pushes are sent and acknowledged, bringing the total to 5,
        // while each list keeps its single entry.
        report.unregisterAppRelationUserInfoAuditListener(onRelation);
        report.unregisterAppThirdPartyAuthPushListener(onPlatform);
        session.server.push(userId, "appRelationUserInfoAudit", invite, 1);
        session.server.push(userId, "appThirdPartyAuthPush", ask, 1);
        CloudTestSession.idleUntil(() -> session.server.acknowledgedPushes().size() == 5);
        assertEquals(1, relations.size());
        assertEquals(1, platforms.size());
    }

    @Test
    public void onlineOfflinePushForALockNotStoredHereStillReachesItsListeners() throws Exception {
        session.registerAndLogin("13800000682", "secret68");
        List<Long> heard = new ArrayList<>();
        // Only the lock id is recorded; the other callback values are ignored.
        OnOnlineOfflinePushListener onState = (gatewayId, lockId, online, createTime, rssi, lock) -> heard.add(lockId);
        ServerReport.getInstance(session.app).registerOnlineOfflinePushListener(onState);
        // a lock this phone has not loaded yet goes offline
        JsonObject offline = new JsonObject();
        // No lock with this id was stored in this test, so delivery cannot depend on a local lock
        // row.
        offline.addProperty("lockId", 6820001L);
        offline.addProperty("online", 0);
        assertEquals(1, session.server.push(UserIdCache.getUserId(), "onlineOfflinePush", offline, 1));
        CloudTestSession.idleUntil(() -> session.server.acknowledgedPushes().size() == 1);
        // Unregistering comes after the acknowledgement wait, so the push was handled while the
        // listener was still registered.
        ServerReport.getInstance(session.app).unregisterOnlineOfflinePushListener(onState);
        assertEquals(1, session.server.acknowledgedPushes().size());
        assertEquals(List.of(6820001L), heard);
    }
}
