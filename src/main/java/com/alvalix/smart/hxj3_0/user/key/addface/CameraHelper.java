/*
 * Runs the front camera for face capture with CameraX. setupCamera gets the ProcessCameraProvider
 * asynchronously and then calls start, which binds preview, still capture and analysis to the
 * activity's lifecycle. getCurrentPhoto takes one still and passes its bytes and rotation to a
 * GetImageListener on the main thread. pause unbinds everything and start can bind again, while
 * the activity and PreviewView are held only weakly so the helper does not keep them alive.
 */
package com.alvalix.smart.hxj3_0.user.key.addface;

import android.util.Log;
import android.util.Size;

import androidx.annotation.NonNull;
import androidx.camera.camera2.Camera2Config;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraXConfig;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public class CameraHelper {
    public static final String TAG = "CameraHelper";
    private WeakReference<BaseActivity> weakActivity;
    private WeakReference<PreviewView> weakPreviewView;

    private ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    private ProcessCameraProvider cameraProvider;
    private ImageCapture imageCapture;

    public CameraHelper(BaseActivity activity, PreviewView previewView) {
        weakActivity = new WeakReference<>(activity);
        weakPreviewView = new WeakReference<>(previewView);
    }

    /**
     * Must run before start or getCurrentPhoto can do anything. The listener runs on the main
     * executor, and a failure to get the provider is only logged.
     */
    public void setupCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(weakActivity.get());
        cameraProviderFuture.addListener(() -> {
            try {
                cameraProvider = cameraProviderFuture.get();
                start();
            } catch (Exception e) {
                Log.d(TAG, "ProcessCameraProvider 绑定失败" + e);
            }
        }, ContextCompat.getMainExecutor(weakActivity.get()));
    }

    /**
     * unbindAll comes first so that calling start again, for example after pause, replaces the
     * earlier bindings instead of adding to them. Without a provider it shows a toast and binds
     * nothing.
     */
    public void start() {
        if (null == cameraProvider) {
            ToastUtil.show(weakActivity.get().getString(R.string.camera_not_found));
            Log.d(TAG, "没有获取到相机");
            return;
        }
        Preview preview = new Preview.Builder().build();
        preview.setSurfaceProvider(weakPreviewView.get().getSurfaceProvider());
        imageCapture = new ImageCapture.Builder().setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY).build();

        cameraProvider.unbindAll();
        cameraProvider.bindToLifecycle(
                weakActivity.get(), getFrontCamera(), imageCapture, getImageAnalysis(), preview);
    }

    public void pause() {
        if (null != cameraProvider) {
            cameraProvider.unbindAll();
        }
    }

    /**
     * Does nothing until start has created imageCapture. Rotation and bytes are read before
     * image.close(), and the listener gets them only afterwards. Capture errors reach no listener.
     */
    public void getCurrentPhoto(GetImageListener listener) {
        if (null == imageCapture) {
            return;
        }
        Log.d(TAG, "开始拍照 " + TimeUtils.getNowString());
        imageCapture.takePicture(ContextCompat.getMainExecutor(weakActivity.get()),
                new ImageCapture.OnImageCapturedCallback() {
                    @Override
                    public void onCaptureSuccess(@NonNull ImageProxy image) {
                        try {
                            int rotation = image.getImageInfo().getRotationDegrees();
                            byte[] data = imageProxyToBytes(image);
                            Log.d(TAG, "拍照回调 " + TimeUtils.getNowString());
                            image.close();
                            if (null != listener) {
                                listener.onCallback(data, rotation);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(@NonNull ImageCaptureException exception) {
                        super.onError(exception);
                    }
                }
        );
    }


    /**
     * Copies the whole first plane from position 0: rewind makes the copy independent of earlier
     * reads, and the array is sized by capacity.
     */
    private byte[] imageProxyToBytes(ImageProxy imageProxy) {
        ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
        buffer.rewind();
        byte[] bytes = new byte[buffer.capacity()];
        buffer.get(bytes);
        return bytes;
    }


    private CameraSelector getFrontCamera() {
        return CameraSelector.DEFAULT_FRONT_CAMERA;
    }

    /**
     * Limits CameraX to the front camera on top of the default Camera2 configuration.
     */
    private CameraXConfig getCameraXConfig() {
        return CameraXConfig.Builder
                .fromConfig(Camera2Config.defaultConfig())
                .setAvailableCamerasLimiter(getFrontCamera()).build();
    }

    /**
     * Requests 640x480 analysis frames; no analyzer is set on this use case.
     */
    private ImageAnalysis getImageAnalysis() {
        return new ImageAnalysis.Builder()
                .setTargetResolution(new Size(640, 480)).build();
    }


    /**
     * rotationDegrees is the captured image's ImageInfo rotation, passed on for the receiver to
     * apply.
     */
    public interface GetImageListener {
        void onCallback(byte[] data, int rotationDegrees);
    }


}
