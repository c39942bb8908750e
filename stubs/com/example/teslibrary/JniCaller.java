/*
 * Stand-in for the vendor's JNI crypto wrapper (com.example.teslibrary.JniCaller), whose native
 * library and algorithm are not available here. It computes nothing: calcKey gives an all-zero
 * key and TES_Encrypt gives all-zero output, in the lengths the old Wi-Fi lock offline-password
 * screen reads (eight key bytes, one output byte per input byte), so that screen runs but the
 * password it prints is not one a real lock accepts.
 */
package com.example.teslibrary;

public class JniCaller {

    /** The key derived from the four folded password bytes; here always eight zero bytes. */
    public byte[] calcKey(byte[] password) {
        return new byte[8];
    }

    /** The data encrypted with key; here zero bytes, one per byte of data. */
    public byte[] TES_Encrypt(byte[] key, byte[] data) {
        return new byte[data == null ? 0 : data.length];
    }
}
