/*
 * Reads a TI OAD image (the whole stream) and gives the raw bytes and the image identify payload
 * the OAD client writes first. The image starts with TI's header: image id 0-7, CRC 8-11, BIM
 * version 12, header version 13, technology 14-15, copy status 16, CRC status 17, image type 18,
 * image number 19, validation 20-23, length 24-27, entry 28-31, software version 32-35. The
 * identify payload is image id, BIM version, header version, copy and CRC status, image type and
 * number, length and software version: 22 bytes. An image shorter than the header gives an empty
 * payload.
 */
package com.talrilia.smart.ble.oad;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class TIOADEoadImageReader {
    private static final String TAG = "TIOADEoadImageReader";
    private static final int HEADER_LENGTH = 36;

    private byte[] rawImageData = new byte[0];

    public TIOADEoadImageReader(InputStream inputStream, Context context) {
        if (inputStream == null) {
            return;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = inputStream.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            rawImageData = out.toByteArray();
        } catch (IOException e) {
            Log.e(TAG, "read image failed", e);
        } finally {
            try {
                inputStream.close();
            } catch (IOException ignored) {
            }
        }
    }

    public byte[] getRawImageData() {
        return rawImageData;
    }

    public byte[] getHeaderForImageNotify() {
        if (rawImageData.length < HEADER_LENGTH) {
            return new byte[0];
        }
        byte[] header = new byte[22];
        System.arraycopy(rawImageData, 0, header, 0, 8);
        header[8] = rawImageData[12];
        header[9] = rawImageData[13];
        System.arraycopy(rawImageData, 16, header, 10, 4);
        System.arraycopy(rawImageData, 24, header, 14, 4);
        System.arraycopy(rawImageData, 32, header, 18, 4);
        return header;
    }
}
