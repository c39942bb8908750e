/*
 * What to crop and how: the picture's address, the crop's aspect ratio and the size of the
 * resulting picture (square 600 pixels by default, the size the face key upload expects).
 */
package com.alvalix.smart.util.selectphoto;

import android.net.Uri;

public class CropParams {

    public Uri uri;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 600;
    public int outputY = 600;
}
