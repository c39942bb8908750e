/*
 * Stand-in for UltimateBarX 0.8.0 (com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX).
 * Only the status bar chain the screens use:
 * statusBarOnly(activity).fitWindow(b).colorRes(c).light(b).lvlColorRes(c).apply().
 * apply colours the status bar, keeps the content below it when fitWindow is true (or draws the
 * content under a transparent-looking bar when false), and with light true switches to dark
 * status bar icons. On systems that cannot draw dark icons the lvl colour is used instead, so
 * light icons stay readable.
 */
package com.zackratos.ultimatebarx.ultimatebarx.java;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentActivity;

public class UltimateBarX {

    private final FragmentActivity activity;
    private boolean fitWindow = true;
    private int colorRes = 0;
    private boolean light = false;
    private int lvlColorRes = 0;

    private UltimateBarX(FragmentActivity activity) {
        this.activity = activity;
    }

    public static UltimateBarX statusBarOnly(FragmentActivity activity) {
        return new UltimateBarX(activity);
    }

    public UltimateBarX fitWindow(boolean fitWindow) {
        this.fitWindow = fitWindow;
        return this;
    }

    public UltimateBarX colorRes(@ColorRes int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    public UltimateBarX light(boolean light) {
        this.light = light;
        return this;
    }

    /**
     * Colour used where the system cannot show dark status bar icons (before Android 6.0).
     */
    public UltimateBarX lvlColorRes(@ColorRes int lvlColorRes) {
        this.lvlColorRes = lvlColorRes;
        return this;
    }

    public void apply() {
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        boolean canDarkIcons = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
        int res = light && !canDarkIcons && lvlColorRes != 0 ? lvlColorRes : colorRes;
        int color = res != 0 ? ContextCompat.getColor(activity, res) : 0;
        window.setStatusBarColor(color);

        WindowCompat.setDecorFitsSystemWindows(window, fitWindow);
        if (canDarkIcons) {
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, decorView);
            controller.setAppearanceLightStatusBars(light);
        }
    }
}
