/*
 * Encrypts and decrypts the payload of "HSJ" frames by their protocol flag: 1 (no DNA key yet, a
 * lock being added) sends the payload as it is, 2 uses the lock's DNA key (32 hex characters) and
 * 3 the dynamic key of the session (16 characters, taken as 16 bytes). A reply with flag 7 is the
 * lock saying it could not use the key; its payload comes as it is. AES/ECB with PKCS5 padding,
 * so decryption gives back the exact payload length that ReceiveManager's length rules need.
 */
package com.talrilia.smart.ble.core;

import com.talrilia.smart.ble.util.ByteUtil;


import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESCoder {
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /** The flag chosen here is the one getCommand writes into the frame for the same command. */
    public static byte[] encrypt(byte cmd, String mac, byte[] data) throws Exception {
        int protocolFlag = 3;
        if (cmd == -16 || cmd == -15) {
            protocolFlag = BleManager.containsDNAKey(mac) ? 2 : 1;
        }
        return crypt(Cipher.ENCRYPT_MODE, protocolFlag, mac, data);
    }

    public static byte[] decrypt(int protocolFlag, String mac, byte[] data) throws Exception {
        return crypt(Cipher.DECRYPT_MODE, protocolFlag, mac, data);
    }

    private static byte[] crypt(int mode, int protocolFlag, String mac, byte[] data) throws Exception {
        byte[] key;
        if (protocolFlag == 2) {
            String dnaKey = BleManager.getDNAKey(mac);
            if (dnaKey == null || dnaKey.length() != 32) {
                throw new IllegalStateException("no DNA key for " + mac);
            }
            key = ByteUtil.hexStringToBytes(dnaKey.toUpperCase(), 16);
        } else if (protocolFlag == 3) {
            String dynamicKey = BleManager.getDynamicKey(mac);
            if (dynamicKey == null) {
                throw new IllegalStateException("no dynamic key for " + mac);
            }
            key = ByteUtil.StringToBytes(dynamicKey, 16);
        } else {
            return data;
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }
}
