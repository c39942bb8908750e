/*
 * AES-128 for frame payloads. The key is a 32-character hex string (16 bytes). Payloads are
 * encrypted in ECB mode with PKCS5 padding, so a payload of n bytes becomes the next multiple of
 * 16 above n, and decrypt gives back the exact bytes.
 */
package com.example.hxjblinklibrary.blinkble.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCoder {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static byte[] encrypt(String hexKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(hexKey));
        return cipher.doFinal(data);
    }

    /** Throws on a null or malformed key or when the padding does not check. */
    public static byte[] decrypt(String hexKey, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, keyOf(hexKey));
        return cipher.doFinal(data);
    }

    private static SecretKeySpec keyOf(String hexKey) {
        if (hexKey == null || hexKey.length() != 32) {
            throw new IllegalArgumentException("AES key must be 16 bytes of hex");
        }
        return new SecretKeySpec(ByteUtil.hexStringToBytes(hexKey.toUpperCase(), 16), "AES");
    }
}
