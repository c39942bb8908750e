/*
 * Fixed values the SDK shares with the cloud server: the company code every command carries as
 * appCom, and the DES key of the HSP stream. The same key protects the secret fields of replies
 * (temporary passwords), which the screens decrypt with DESTool.decrypt(value, DESKeyStr).
 */
package com.talrilia.smart.data;

public class Constant {

	/** 公司代码 */
	private static final String APP_COM = "alvalix";

	/** DES 密钥 */
	public static final String DESKeyStr = getDESKeyStr();

	public static String getAppCom() {
		return APP_COM;
	}

	public static String getDESKeyStr() {
		return "Alvx2015";
	}
}
