/*
 * Prepares a face photo for sending: decodes album Uris, mirrors camera captures so they match the
 * preview, and has the server find the face and compress the image
 * (AlvalixApi.detectAndCompressFaceImg). The results stay in imageUrlBase64Str and
 * faceFeatureBase64Str until clearAllData.
 */
package com.alvalix.smart.hxj3_0.user.key.addface;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.interfaces.StatusReasonTUCallback;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.anew.event.JsonEvent;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.BaseEvent;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The static helpers do not touch the instance fields. Only detectAndCompressImage and
 * clearAllData change them.
 */
public class CompressFaceImageHelper {
    public static final String TAG = "CompressFaceImageHelper";
    /**
     * JPEG quality used by bitmapToBytes, and therefore by every image imageLeftMirrored returns.
     */
    private static final int JPEG_QUALITY = 90;

    // 服务器压缩后的整图 base64 str
    public String imageUrlBase64Str;
    // 服务器提取的人脸特征 base64 str
    public String faceFeatureBase64Str;

    public CompressFaceImageHelper() {}

    //根据相片Uri 获取 Bitmap, 失败返回 null
    public static Bitmap uriToBitmap(Uri uri, ContentResolver resolver) {
        InputStream in = null;
        try {
            in = resolver.openInputStream(uri);
            // A null result means either no stream could be opened or the data could not be
            // decoded as an image.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "uriToBitmap: " + e);
            return null;
        } finally {
            // The stream is closed in finally whether decoding succeeded, failed or threw.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    //将位图转为 jpeg 字节流
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /**
     * 将相机拍到的图片按旋转角度转正, 左右镜像(与前置摄像头预览一致), 再按预览宽高比居中裁剪.
     * 无法解码时原样返回.
     */
    public static byte[] imageLeftMirrored(byte[] data, int previewWidth, int previewHeight, int rotationDegrees) {
        Bitmap src = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (src == null) {
            return data;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationDegrees);
        // Post-concatenation applies the rotation first and then flips the x axis, so the mirror
        // acts on the already upright image.
        matrix.postScale(-1, 1);
        Bitmap turned = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);

        int w = turned.getWidth();
        int h = turned.getHeight();
        int cropW = w;
        int cropH = h;
        // A preview size of zero or less skips cropping and keeps the whole turned image.
        if (previewWidth > 0 && previewHeight > 0) {
            // 预览比例更宽时裁高度, 否则裁宽度
            if ((long) w * previewHeight > (long) h * previewWidth) {
                cropW = (int) ((long) h * previewWidth / previewHeight);
            } else {
                cropH = (int) ((long) w * previewHeight / previewWidth);
            }
        }
        // The offsets centre the crop. In the example above, x = (1600-675)/2 = 462 and y = 0.
        Bitmap result = Bitmap.createBitmap(turned, (w - cropW) / 2, (h - cropH) / 2, cropW, cropH);
        return bitmapToBytes(result);
    }

    /**
     * 把图片交给服务器检测人脸并压缩; statusCode 0 时回调压缩后的图片和人脸特征, 同时保存到字段里.
     */
    public void detectAndCompressImage(byte[] imageBytes, long lockId,
                                       final StatusReasonTUCallback<String, String> callback) {
        // Clearing first means a failed request leaves both fields null, not holding the previous
        // result.
        clearAllData();
        Context context = AlvaLixApplication.getAppContext();
        // The image is written to a cache file because the upload call takes a file path. The name
        // depends only on the lock id.
        File file = new File(context.getCacheDir(), "face_" + lockId + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Null input writes an empty file instead of failing.
                out.write(imageBytes == null ? new byte[0] : imageBytes);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // A write failure reports -1 with the exception message, and no request is sent.
            callback.onRequestResult(-1, e.getMessage(), null, null);
            return;
        }
        AlvalixApi.detectAndCompressFaceImg(file.getAbsolutePath(), lockId, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                // The temporary file is deleted once any response arrives, whether it succeeded or
                // failed.
                file.delete();
                // Success needs both result 0 and a JSON event. Anything else goes to the error
                // branch with both values null.
                if (event.getResult() == 0 && event instanceof JsonEvent) {
                    JSONObject param = ((JsonEvent) event).getParam();
                    if (param != null) {
                        // optString with a null fallback leaves a field null when its key is
                        // missing from the response.
                        imageUrlBase64Str = param.optString("imageContent", null);
                        faceFeatureBase64Str = param.optString("faceFeature", null);
                    }
                    // This still reports 0 when the response had no param, in which case both
                    // values passed on are null.
                    callback.onRequestResult(0, null, imageUrlBase64Str, faceFeatureBase64Str);
                } else {
                    callback.onRequestResult(event.getResult(), ErrorMessage.getCommonToast(event), null, null);
                }
            }
        });
    }

    //清空之前的压缩图片和人脸特征数据
    public void clearAllData() {
        imageUrlBase64Str = null;
        faceFeatureBase64Str = null;
    }
}
