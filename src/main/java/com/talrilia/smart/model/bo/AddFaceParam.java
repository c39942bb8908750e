/*
 * Plain data bean passed between the cloud SDK and the screens. Field names are the JSON names the
 * server uses, since replies are read and requests written with Gson; values pass through the
 * getters and setters unchecked.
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
