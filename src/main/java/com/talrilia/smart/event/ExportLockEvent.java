/*
 * Reply event of appExportLockList: one page of the locks to export.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.ExportLockBean;

public class ExportLockEvent extends BaseEvent {
	/**
	 * Set only by the five-argument constructor; it is never replaced after construction.
	 */
	private ExportLockBean lockBean;

	/**
	 * With this constructor getLockBean returns null, so callers need a null check before reading
	 * the page.
	 */
	public ExportLockEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public ExportLockEvent(String method, int serial, int result, String errorMessage, ExportLockBean lockBean) {
		super(method, serial, result, errorMessage);
		this.lockBean = lockBean;
	}

	public ExportLockBean getLockBean() {
		return lockBean;
	}

	@Override
	public String toString() {
		// Bean text comes from its own toString, and the base text is appended without a
		// separator.
		return "ExportLockEvent [lockBean=" + lockBean + "]" + super.toString();
	}
}
