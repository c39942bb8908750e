/*
 * Stand-in for clip.ImageTools of the clipheadphoto module (com.byl.clipheadphoto). Only
 * savePhotoToAlbum: writes a bitmap into the Pictures folder of the external storage directory
 * under the given file name (PNG for a ".png" name, JPEG otherwise) and reports the written file to
 * the callback, if any.
 */
package com.byl.clipheadphoto.clip;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public class ImageTools {

    private static final String TAG = "ImageTools";

    public static void savePhotoToAlbum(Bitmap bitmap, String fileName, ComSuccessCallback<File> callback) {
        if (bitmap == null || fileName == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        File file = new File(dir, fileName);
        boolean png = fileName.toLowerCase(Locale.ROOT).endsWith(".png");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out)) {
                Log.e(TAG, "cannot encode " + fileName);
                file.delete();
                return;
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            file.delete();
            return;
        }
        if (callback != null) {
            callback.onSuccess(file);
        }
    }
}
