/*
 * DES (ECB, PKCS5 padding) of the HSP stream and of the secret fields in replies. encrypt/decrypt on
 * bytes use the stream key Constant.getDESKeyStr(); decrypt(String, key) reads a Base64 value, as
 * the server sends temporary passwords, with the key given.
 */
package com.talrilia.smart.core;

import android.util.Base64;

import com.talrilia.smart.data.Constant;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESTool {

	private static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

	private static SecretKey key(String keyStr) throws Exception {
		DESKeySpec spec = new DESKeySpec(keyStr.getBytes(StandardCharsets.UTF_8));
		return SecretKeyFactory.getInstance("DES").generateSecret(spec);
	}

	private static byte[] doFinal(int mode, byte[] data, String keyStr) throws Exception {
		if (data == null) {
			return null;
		}
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key(keyStr));
		return cipher.doFinal(data);
	}

	/**
	 * 用流密钥加密
	 */
	public static byte[] encrypt(byte[] data) throws Exception {
		return doFinal(Cipher.ENCRYPT_MODE, data, Constant.getDESKeyStr());
	}

	/**
	 * 用流密钥解密
	 */
	public static byte[] decrypt(byte[] data) throws Exception {
		return doFinal(Cipher.DECRYPT_MODE, data, Constant.getDESKeyStr());
	}

	/**
	 * 解密服务器下发的 Base64 密文
	 */
	public static byte[] decrypt(String base64, String keyStr) throws Exception {
		if (base64 == null) {
			return null;
		}
		return doFinal(Cipher.DECRYPT_MODE, Base64.decode(base64, Base64.NO_WRAP), keyStr);
	}
}
