/*
 * Reply event of appExportGatewayList: one page of the gateways to export.
 */
package com.talrilia.smart.event;

import com.talrilia.smart.bo.ExportGatewayBean;

public class ExportGatewayEvent extends BaseEvent {
	/**
	 * Stays null when the short constructor is used, because no setter exists to fill it
	 * afterwards.
	 */
	private ExportGatewayBean exportGatewayBean;

	/**
	 * Builds an event with no page, so getExportGatewayBean returns null and readers must check
	 * before reading rows.
	 */
	public ExportGatewayEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public ExportGatewayEvent(String method, int serial, int result, String errorMessage, ExportGatewayBean exportGatewayBean) {
		super(method, serial, result, errorMessage);
		this.exportGatewayBean = exportGatewayBean;
	}

	public ExportGatewayBean getExportGatewayBean() {
		return exportGatewayBean;
	}

	@Override
	public String toString() {
		// Relies on the bean's own toString; a null bean prints as "null".
		return "ExportGatewayEvent [exportGatewayBean=" + exportGatewayBean + "]" + super.toString();
	}
}
