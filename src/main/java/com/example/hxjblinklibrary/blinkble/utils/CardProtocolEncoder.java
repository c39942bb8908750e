/*
 * Wraps a card block for the lock's card channel: the four-byte card header given by the caller,
 * then the block encrypted with the 16-byte card key (AES-128, ECB, PKCS5 padding).
 */
package com.example.hxjblinklibrary.blinkble.utils;

import com.example.hxjblinklibrary.blinkble.profile.data.HXMutableData;

import no.nordicsemi.android.ble.data.Data;

public class CardProtocolEncoder {

    public static Data createAESData(byte[] head, byte[] cardKey, HXMutableData block) {
        try {
            byte[] body = AESCoder.encrypt(ByteUtil.bytesToHexString(cardKey), block.getValue());
            byte[] out = new byte[head.length + body.length];
            System.arraycopy(head, 0, out, 0, head.length);
            System.arraycopy(body, 0, out, head.length, body.length);
            return new Data(out);
        } catch (Exception e) {
            return new Data(head);
        }
    }
}
