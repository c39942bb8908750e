/*
 * Activity-result contract for cropping a picture with the system crop screen. The crop is written
 * to a file in the app's cache (shared through the app's FileProvider) and the result is that
 * file's address, or null when the user cancelled.
 */
package com.alvalix.smart.util.selectphoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.alvalix.smart.util.IntentUtil;

import java.io.File;

public class CropPhotoContract extends ActivityResultContract<CropParams, Uri> {

    /**
     * Set by createIntent and returned by parseResult, so the same contract instance must handle
     * both the launch and its result; a second launch before the first returns replaces it.
     */
    private Uri outputUri;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, CropParams params) {
        File dir = new File(context.getCacheDir(), "crop");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A new name for each launch, crop_ followed by the current milliseconds and .jpg, so
        // earlier crops in the folder are not overwritten.
        File output = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        // getUriForFile throws IllegalArgumentException if the provider's configured paths do not
        // cover this cache folder.
        outputUri = FileProvider.getUriForFile(context, IntentUtil.FILE_PROVIDER_AUTHORITY, output);

        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(params.uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", params.aspectX);
        intent.putExtra("aspectY", params.aspectY);
        intent.putExtra("outputX", params.outputX);
        intent.putExtra("outputY", params.outputY);
        intent.putExtra("scale", true);
        // With return-data false the crop comes back through the EXTRA_OUTPUT file, not as a
        // bitmap in the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        // Putting the output address in the clip data lets the read and write grant flags below
        // reach it too, not only the source picture.
        intent.setClipData(ClipData.newRawUri("output", outputUri));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, @Nullable Intent intent) {
        // The result intent is not read: any result other than RESULT_OK gives null, and RESULT_OK
        // gives the file address chosen at launch.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        return outputUri;
    }
}
