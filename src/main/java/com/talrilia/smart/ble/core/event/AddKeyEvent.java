/*
 * Reply to adding a key (0x17). For cmdVersion 12 and up the lock also returns the new lock user's
 * id, type and fingerprint type, kept in an AddKeyResult.
 */
package com.talrilia.smart.ble.core.event;

public class AddKeyEvent extends BleBaseEvent {
    /**
     * Null unless setAddKeyResult is called after construction; no constructor fills it. It
     * therefore stays null for replies that carry no user data.
     */
    private AddKeyResult addKeyResult;

    public AddKeyEvent(String mac, int serial, int result) {
        super(mac, serial, result);
    }

    public AddKeyEvent(String mac, int serial, int result, String errorMessage) {
        super(mac, serial, result, errorMessage);
    }

    public AddKeyResult getAddKeyResult() {
        return addKeyResult;
    }

    public void setAddKeyResult(AddKeyResult addKeyResult) {
        this.addKeyResult = addKeyResult;
    }

    /**
     * Plain read-only holder for the fields the lock returns about the user it created; all four
     * are set once in the constructor.
     */
    public static class AddKeyResult {
        private int lockUserId;
        private int lockUserType;
        private int lockUserFwType;
        /**
         * The lock's own result for the added user, kept apart from the enclosing event's
         * getResult, so the two can differ.
         */
        private int result;

        /**
         * Arguments follow the field order: user id, user type, fingerprint type, then result.
         */
        public AddKeyResult(int lockUserId, int lockUserType, int lockUserFwType, int result) {
            this.lockUserId = lockUserId;
            this.lockUserType = lockUserType;
            this.lockUserFwType = lockUserFwType;
            this.result = result;
        }

        public int getLockUserId() {
            return lockUserId;
        }

        public int getLockUserType() {
            return lockUserType;
        }

        public int getLockUserFwType() {
            return lockUserFwType;
        }

        public int getResult() {
            return result;
        }
    }
}
