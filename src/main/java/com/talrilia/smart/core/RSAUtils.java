/*
 * RSA with a server public key given as Base64 X.509 text (ServerInfoDao.getRSAKeyStr() or a
 * lock's public key): loading the key and encrypting short secrets (the DES key at login, lock keys)
 * with PKCS#1 v1.5 padding.
 */
package com.talrilia.smart.core;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RSAUtils {

	public static PublicKey loadPublicKey(String publicKeyStr) throws Exception {
		byte[] der = Base64.decode(publicKeyStr, Base64.DEFAULT);
		return KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
	}

	public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return cipher.doFinal(data);
	}
}
