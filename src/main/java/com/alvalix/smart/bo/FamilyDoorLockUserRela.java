/*
 * One lock of a family member's lock list: the member's relation to the lock and whether the
 * current user owns that lock (only then can the member's rights be changed).
 */
package com.alvalix.smart.bo;

import com.talrilia.smart.bo.DoorLockUserRela;

public class FamilyDoorLockUserRela {

    private DoorLockUserRela doorLockUserRela;
    private boolean myOwnerLock;

    public DoorLockUserRela getDoorLockUserRela() {
        return doorLockUserRela;
    }

    public void setDoorLockUserRela(DoorLockUserRela doorLockUserRela) {
        this.doorLockUserRela = doorLockUserRela;
    }

    public boolean isMyOwnerLock() {
        return myOwnerLock;
    }

    public void setMyOwnerLock(boolean myOwnerLock) {
        this.myOwnerLock = myOwnerLock;
    }
}
