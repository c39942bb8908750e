/*
 * Base of every reply event of the cloud server. It carries the method name of the reply, the
 * serial (message id) of the request it answers, the result code (0 is success) and the reason
 * text. ProcessPayload fills these from the reply envelope; a request's onException fills them
 * from the failure it met. Requests match the serial against the ones they sent, and listeners
 * read the method, result and error message.
 */
package com.talrilia.smart.event;

public class BaseEvent {
	/** 接口名称 */
	private String method;
	/** 流水号 */
	private int serial;
	/** 结果码，0 为成功 */
	private int result;
	/** 错误描述 */
	private String errorMessage;

	public BaseEvent(String method, int serial, int result, String errorMessage) {
		this.method = method;
		this.serial = serial;
		this.result = result;
		this.errorMessage = errorMessage;
	}

	public String getMethod() {
		return method;
	}

	public int getSerial() {
		return serial;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	@Override
	public String toString() {
		return "BaseEvent [method=" + method + ", serial=" + serial + ", result=" + result
				+ ", errorMessage=" + errorMessage + "]";
	}
}
