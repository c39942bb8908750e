/*
 * View helpers of the screens: showDialog opens a SelectDialog of choices (unless the activity is
 * closing) and returns it, and hindKeyboard hides the soft keyboard of the focused view.
 */
package com.alvalix.smart.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alvalix.smart.view.SelectDialog;

import java.util.List;

public class ViewUtil {

    public static SelectDialog showDialog(Activity activity, List<String> items,
                                          SelectDialog.SelectDialogListener listener, String title, String content) {
        SelectDialog dialog = new SelectDialog(activity, items, listener, title, content);
        if (activity != null && !activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    public static void hindKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
