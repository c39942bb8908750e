/*
 * Stand-in for CaptureActivity of the ZXing Android client (com.google.zxing.client.android).
 * There is no camera here: the QR code is read from a picture. The picture comes from the
 * starting intent (its data Uri or an Intent.EXTRA_STREAM Uri); without one the activity asks
 * for an image with ACTION_GET_CONTENT. The picture is decoded with ZXing core on a worker
 * thread. Started for a result, it returns the text with RESULT_OK in the extra "SCAN_RESULT"
 * (the barcode format in "SCAN_RESULT_FORMAT"), together with the starting intent's "lock_id" and
 * "source" extras, and finishes. Started with startActivity, as the app's scan buttons start it,
 * it leads on itself to the screen the code is for: an Ezviz code ("...\rSERIAL\rCODE\rMODEL") to
 * YsCameraScanResultActivity and a cat-eye lock's MAC to EnterWiFiNamePasswordActivity (both only
 * without "lock_id" or "source"), and a gateway serial ("GW...") the cloud lets this account add
 * to AddH1GatewayMainPreActivity with the starting intent's "lock_id". When the picture holds no
 * readable code, or one none of these reads, the frame turns red and a tap picks another picture;
 * backing out returns RESULT_CANCELED.
 */
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alvalix.smart.activity.addhxjdevice.addH1.AddH1GatewayMainPreActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.EnterWiFiNamePasswordActivity;
import com.alvalix.smart.camera.YsCameraScanResultActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.talrilia.smart.api.AlvalixApi;

import java.io.IOException;
import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends Activity {

    private static final String TAG = "CaptureActivity";
    private static final int REQUEST_PICK_IMAGE = 0x5c;
    /** longest side the picture is decoded at */
    private static final int MAX_SIDE = 1280;

    private ViewfinderView viewfinderView;
    private boolean decoding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        viewfinderView = new ViewfinderView(this, null);
        root.addView(viewfinderView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setOnClickListener(v -> {
            if (!decoding) {
                pickImage();
            }
        });
        setContentView(root);

        if (savedInstanceState != null) {
            return;
        }
        Uri image = getIntent().getData();
        if (image == null) {
            image = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        }
        if (image != null) {
            decode(image);
        } else {
            pickImage();
        }
    }

    private void pickImage() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(pick, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_IMAGE) {
            return;
        }
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            decode(data.getData());
        } else if (!decoding) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void decode(final Uri image) {
        decoding = true;
        new Thread(() -> {
            Bitmap bitmap = loadBitmap(image);
            Result result = bitmap == null ? null : decodeBitmap(bitmap);
            runOnUiThread(() -> onDecoded(bitmap, result));
        }, "qr-decode").start();
    }

    private void onDecoded(Bitmap bitmap, Result result) {
        decoding = false;
        if (isFinishing()) {
            return;
        }
        viewfinderView.showPicture(bitmap);
        if (result == null) {
            viewfinderView.showFailed();
            return;
        }
        if (getCallingActivity() == null) {
            leadOn(result.getText());
            return;
        }
        Intent data = new Intent();
        data.putExtra("SCAN_RESULT", result.getText());
        data.putExtra("SCAN_RESULT_FORMAT", result.getBarcodeFormat().toString());
        Intent start = getIntent();
        if (start.hasExtra("lock_id")) {
            data.putExtra("lock_id", start.getIntExtra("lock_id", 0));
        }
        if (start.hasExtra("source")) {
            data.putExtra("source", start.getStringExtra("source"));
        }
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Opens the screen the code is for, as the app's scanner does for the callers that start it
     * with startActivity.
     */
    private void leadOn(String text) {
        Intent start = getIntent();
        boolean byContent = !start.hasExtra("lock_id") && !start.hasExtra("source");
        if (byContent && text.split("\r").length > 3) {
            startActivity(new Intent(this, YsCameraScanResultActivity.class).putExtra("scan_result", text));
            finish();
        } else if (byContent && text.matches("([0-9A-Fa-f]{2}:?){5}[0-9A-Fa-f]{2}")) {
            startActivity(new Intent(this, EnterWiFiNamePasswordActivity.class).putExtra("lockMac", text));
            finish();
        } else if (text.startsWith("GW")) {
            AlvalixApi.appGetDeviceState(text, 0, event -> {
                if (event.getResult() != 0) {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                    viewfinderView.showFailed();
                    return;
                }
                // the type from the serial's prefix, as AddH1GatewayInputSeqActivity derives it
                int gatewayType = 2;
                if (text.startsWith("GW06")) {
                    gatewayType = 3;
                } else if (text.startsWith("GW03")) {
                    gatewayType = 1;
                }
                Intent intent = new Intent(this, AddH1GatewayMainPreActivity.class);
                intent.putExtra("deviceSeq", text);
                intent.putExtra("lock_id", start.getIntExtra("lock_id", 0));
                intent.putExtra("GatewayType", gatewayType);
                startActivity(intent);
                finish();
            });
        } else {
            viewfinderView.showFailed();
        }
    }

    /**
     * Reads the picture, scaled down so its longest side is at most MAX_SIDE.
     */
    private Bitmap loadBitmap(Uri image) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(image)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(image)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "cannot read " + image, e);
            return null;
        }
    }

    /**
     * Looks for a code in the picture, first with the local-contrast binarizer, then with the
     * global histogram one. Returns null when neither finds one.
     */
    static Result decodeBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        MultiFormatReader reader = new MultiFormatReader();
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints);
        } catch (NotFoundException e) {
            reader.reset();
        }
        try {
            return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), hints);
        } catch (NotFoundException e) {
            return null;
        }
    }
}
