package com.talrilia.smart.dao;

import static org.junit.Assert.assertEquals;

import com.alvalix.smart.CloudTestSession;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.UserInfoBase;
import com.talrilia.smart.sharedpreference.UserIdCache;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A gateway stored through DoorLockGatewayDao on the real schema keeps its owner, which is kept
 * in the gateway row's user columns, and "my" gateways follow the cached user.
 */
@RunWith(RobolectricTestRunner.class)
public class DoorLockGatewayDaoTest {

    @Rule
    public final TestRule database = CloudTestSession.freshDatabase();

    @Test
    public void gatewayKeepsItsOwner() {
        UserIdCache.saveUserId(31);
        DoorLockGateway gateway = new DoorLockGateway();
        gateway.setGatewayId(900);
        gateway.setGatewayMac("aa:bb:cc:dd:ee:ff");
        gateway.setGatewayName("hall");
        gateway.setContentVersion(2.5);
        gateway.setGatewayFunction(6);
        UserInfoBase owner = new UserInfoBase();
        owner.setUserId(31);
        owner.setUserName("Li");
        gateway.setUserInfoBase(owner);
        DoorLockGatewayDao.updateDoorLockGateway(gateway);

        DoorLockGateway read = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(900);
        assertEquals("hall", read.getGatewayName());
        assertEquals(2.5, read.getContentVersion(), 0);
        assertEquals(6, read.getGatewayFunction());
        assertEquals("Li", read.getUserInfoBase().getUserName());
        assertEquals(1, DoorLockGatewayDao.selMyDoorLockGateways().size());

        // Saved again without an owner, the stored owner stays, so it is still "mine".
        DoorLockGateway renamed = new DoorLockGateway();
        renamed.setGatewayId(900);
        renamed.setGatewayName("hall 2");
        DoorLockGatewayDao.updateDoorLockGateway(renamed);
        read = DoorLockGatewayDao.selDoorLockGatewayByGatewayId(900);
        assertEquals("hall 2", read.getGatewayName());
        assertEquals(31, read.getUserInfoBase().getUserId());
        assertEquals(1, DoorLockGatewayDao.selMyDoorLockGateways().size());
    }

}
