/*
 * Reply event of appGetElevatorQrCode and appGetHotelToolsElevatorQrCode: the elevator QR code
 * and when it was made. The method name is the one the reply carried.
 */
package com.talrilia.smart.event;

public class ElevatorQRCodeEvent extends BaseEvent {
	private String qrCode;
	private long createTime;

	public ElevatorQRCodeEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public ElevatorQRCodeEvent(String method, int serial, int result, String errorMessage, String qrCode, long createTime) {
		super(method, serial, result, errorMessage);
		this.qrCode = qrCode;
		this.createTime = createTime;
	}

	public String getQrCode() {
		return qrCode;
	}

	public long getCreateTime() {
		return createTime;
	}

	@Override
	public String toString() {
		return "ElevatorQRCodeEvent [qrCode=" + qrCode + ", createTime=" + createTime + "]" + super.toString();
	}
}
