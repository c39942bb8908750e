/*
 * Root folder of the app's files that the user can reach (exported records, downloaded media):
 * the app's external files folder, or its internal files folder when there is no external
 * storage. The path ends with a separator.
 */
package com.alvalix.smart.util;

import android.content.Context;

import com.alvalix.smart.application.AlvaLixApplication;

import java.io.File;

public class ZipUtils {

    public static String getRootFilePath() {
        Context context = AlvaLixApplication.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
