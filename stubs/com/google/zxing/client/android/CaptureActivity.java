/*
 * Stand-in for CaptureActivity of the ZXing Android client (com.google.zxing.client.android).
 * There is no camera here: the QR code is read from a picture. The picture comes from the
 * starting intent (its data Uri or an Intent.EXTRA_STREAM Uri); without one the activity asks
 * for an image with ACTION_GET_CONTENT. The picture is decoded with ZXing core on a worker
 * thread; the text is returned with RESULT_OK in the extra "SCAN_RESULT" (the barcode format in
 * "SCAN_RESULT_FORMAT"), together with the starting intent's "lock_id" and "source" extras, and
 * the activity finishes. When the picture holds no readable code the frame turns red and a tap
 * picks another picture; backing out returns RESULT_CANCELED.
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

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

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
