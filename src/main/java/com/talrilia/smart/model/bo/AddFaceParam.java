/*
 * The request body for adding a face key to a lock: lock, slot, key group, target and the face
 * data, read field by field by AddLockFaceKeyRequest.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class AddFaceParam implements Serializable {
	public int cmdTarget;
	public String keyContent;
	public int keyGroupId;
	public long lockId;
	public int lockKeyId;

}
