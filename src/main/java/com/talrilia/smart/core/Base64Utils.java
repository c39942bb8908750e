/*
 * Base64 text (no line breaks) of binary values sent in JSON, such as RSA-encrypted keys.
 */
package com.talrilia.smart.core;

import android.util.Base64;

public class Base64Utils {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}
}
