/*
 * One operation record read from a lock, reported to the server in appSynLockRecord's recordGroup
 * through Gson.
 */
package com.talrilia.smart.bo;

import java.io.Serializable;

public class LockSyncRecord implements Serializable {

}
