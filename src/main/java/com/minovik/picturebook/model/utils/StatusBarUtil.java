/*
 * Adjusts an activity's status bar: a transparent background from Android 5.0 (API 21), and dark
 * or light icons from Android 6.0 (API 23). On older versions both calls do nothing.
 */
package com.minovik.picturebook.model.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class StatusBarUtil {

    /**
     * 透明状态栏
     */
    public static void setTranslucentStatus(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The window must draw the system bar backgrounds for setStatusBarColor to take
            // effect.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * dark为true时状态栏的字和图标是深色，否则是浅色
     */
    public static void setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current flags, so only the light-status-bar bit changes and the other
            // visibility flags are kept.
            int flags = decor.getSystemUiVisibility();
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR gives dark icons. dark true ORs the bit in, and dark
            // false clears only that bit with flags & ~FLAG.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
