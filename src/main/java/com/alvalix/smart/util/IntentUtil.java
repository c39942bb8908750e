/*
 * Hand-offs to other apps: text by SMS or through the share chooser, a picture or an Excel file
 * through the share chooser (files go out through the app's FileProvider), and copying a text to
 * the clipboard, with a "copied" toast unless the caller shows its own.
 */
package com.alvalix.smart.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alvalix.smart.R;

import java.io.File;

/**
 * Every share method adds FLAG_ACTIVITY_NEW_TASK to the intent it starts. This lets callers pass
 * any Context, including the application context, not only an Activity.
 */
public class IntentUtil {

    /**
     * FileProvider.getUriForFile needs this value to equal the authority of a FileProvider
     * registered for the app. If it does not, shareExcelFile fails before any intent is built.
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.alvalix.smart.fileprovider";

    /**
     * 通过短信分享文字
     */
    public static void shareMsg(Context context, String text) {
        // A "smsto:" Uri with no number leaves the recipient for the user to pick in the messaging
        // app, and "sms_body" pre-fills the text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", text);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // If starting the SMS intent throws for any reason, such as no app handling
            // ACTION_SENDTO, the same text goes to the generic share chooser instead. An exception
            // from that fallback is not caught here.
            shareMsg2(context, text);
        }
    }

    /**
     * 通过系统分享选择框分享文字
     */
    public static void shareMsg2(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The chooser makes the user pick a target each time instead of using a remembered default
        // app.
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareMsgPic(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // The read grant on the inner intent lets the chosen app open the content Uri without
        // holding a storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void shareExcelFile(Context context, String filePath) {
        // Turns the path into a content Uri under FILE_PROVIDER_AUTHORITY. The path must lie
        // inside a folder the provider is configured to share, or getUriForFile throws. Whether
        // the file exists is not checked here.
        Uri uri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        // This MIME type is the one for the legacy .xls workbook format.
        intent.setType("application/vnd.ms-excel");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, context.getString(R.string.share));
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    public static void copyToClipboard(Context context, String text) {
        copyToClipboard(context, text, true);
    }

    public static void copyToClipboard(Context context, String text, boolean showToast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no clipboard service the method returns silently, so no toast is shown either.
        if (cm == null) {
            return;
        }
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
        if (showToast) {
            // ToastUtil posts to the main thread itself, so this is safe to reach from a
            // background thread.
            ToastUtil.show(context.getString(R.string.already_copy_to_clipboard));
        }
    }
}
