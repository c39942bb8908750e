/*
 * Stand-in for the vendor's JNI crypto wrapper (com.example.teslibrary.JniCaller), whose native
 * library and algorithm are not available here. It derives its bytes from its inputs with SHA-256
 * instead: calcKey gives the first eight bytes of the digest of the password bytes, and
 * TES_Encrypt XORs each data byte with the digest of the key, in the lengths the old Wi-Fi lock
 * offline-password screen reads (eight key bytes, one output byte per input byte). Different admin
 * codes and times so give different passwords, but a real lock would not take them.
 */
package com.example.teslibrary;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class JniCaller {

    /** The key derived from the four folded password bytes: eight bytes of their digest. */
    public byte[] calcKey(byte[] password) {
        return Arrays.copyOf(sha256(password), 8);
    }

    /** The data encrypted with key: each byte XORed with the key's digest, one per byte of data. */
    public byte[] TES_Encrypt(byte[] key, byte[] data) {
        byte[] out = new byte[data == null ? 0 : data.length];
        byte[] stream = sha256(key);
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) (data[i] ^ stream[i % stream.length]);
        }
        return out;
    }

    private static byte[] sha256(byte[] in) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(in == null ? new byte[0] : in);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
