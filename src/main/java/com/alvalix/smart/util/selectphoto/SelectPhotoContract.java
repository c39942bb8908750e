/*
 * Activity-result contract for picking a picture from the gallery: the caller's pick intent is
 * limited to images, and the result is the chosen picture's address (null when nothing was chosen).
 */
package com.alvalix.smart.util.selectphoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class SelectPhotoContract extends ActivityResultContract<Intent, Uri> {

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, Intent input) {
        Intent intent = input != null ? input : new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    @Override
    public Uri parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return null;
        }
        return intent.getData();
    }
}
