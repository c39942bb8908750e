/*
 * Draws a QR code of a text into an image view (black on white, sized to the view, or 600 pixels
 * before the view is laid out). An empty text clears the image.
 */
package com.alvalix.smart.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

public class CreateImgQRCodeHelper {

    /**
     * Does nothing for a null view; the bitmap is built on the calling thread.
     */
    public static void setQRCodeImg(ImageView imageView, String content) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            imageView.setImageDrawable(null);
            return;
        }
        // Uses the smaller side to get a square; both sides are 0 until layout, so a call from
        // onCreate gets the 600-pixel fallback instead of an empty image.
        int size = Math.min(imageView.getWidth(), imageView.getHeight());
        if (size <= 0) {
            size = 600;
        }
        Bitmap bitmap = createQRCode(content, size);
        // On an encoding failure the view keeps whatever it showed before.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }

    public static Bitmap createQRCode(String content, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII text be encoded; margin 1 keeps a one-module white border around
        // the code.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            // Dimensions are read from the matrix rather than taken from size, because the writer
            // can return a larger matrix when size is smaller than the code needs.
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: pixel (x, y) sits at y * width + x, matching the stride
                    // width passed to setPixels.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // Returns null instead of throwing, so setQRCodeImg simply leaves the view unchanged.
            e.printStackTrace();
            return null;
        }
    }
}
