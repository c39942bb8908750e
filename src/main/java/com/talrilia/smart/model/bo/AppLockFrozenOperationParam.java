/*
 * The request body for freezing or unfreezing a key group or a temporary key on a lock
 * (appLockFrozenOperation), built with its Builder. objId names the frozen object as text (a key
 * group id or a share id, chosen by opertaType); isLocal is left out of the request while null.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class AppLockFrozenOperationParam implements Serializable {
	private long lockId;
	private int opertaType;			//冻结对象类型 1 钥匙组 2 临时授权
	private String objId;			//冻结对象ID
	private int frozen;				//0 冻结 1 解冻
	private Integer isLocal;

	private AppLockFrozenOperationParam(Builder builder) {
		this.lockId = builder.lockId;
		this.opertaType = builder.opertaType;
		this.objId = builder.objId;
		this.frozen = builder.frozen;
		this.isLocal = builder.isLocal;
	}

	public long getLockId() {
		return lockId;
	}

	public int getOpertaType() {
		return opertaType;
	}

	public String getObjId() {
		return objId;
	}

	public int getFrozen() {
		return frozen;
	}

	public Integer getIsLocal() {
		return isLocal;
	}

	public static class Builder {
		private long lockId;
		private int opertaType;
		private String objId;
		private int frozen;
		private Integer isLocal;

		public Builder lockId(long lockId) {
			this.lockId = lockId;
			return this;
		}

		public Builder opertaType(int opertaType) {
			this.opertaType = opertaType;
			return this;
		}

		public Builder objId(String objId) {
			this.objId = objId;
			return this;
		}

		public Builder frozen(int frozen) {
			this.frozen = frozen;
			return this;
		}

		public Builder isLocal(Integer isLocal) {
			this.isLocal = isLocal;
			return this;
		}

		public AppLockFrozenOperationParam build() {
			return new AppLockFrozenOperationParam(this);
		}
	}
}
