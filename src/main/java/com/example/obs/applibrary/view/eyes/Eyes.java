/*
 * Static helpers that change the status bar of an activity. One lets the content draw beneath a
 * clear or half-transparent black bar; the other makes the bar's text and icons dark.
 */
package com.example.obs.applibrary.view.eyes;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏
 */
public class Eyes {

    /**
     * 内容延伸到状态栏下
     *
     * @param hideStatusBarBackground true: 状态栏透明, false: 半透明黑
     */
    public static void translucentStatusBar(Activity activity, boolean hideStatusBarBackground) {
        Window window = activity.getWindow();
        // Clears the translucent flag and turns on drawing of bar backgrounds, which
        // setStatusBarColor needs before the color takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 0x40000000 is black with alpha 0x40, roughly 25% opaque.
        window.setStatusBarColor(hideStatusBarBackground ? Color.TRANSPARENT : 0x40000000);
        View decor = window.getDecorView();
        // ORs with the existing flags so they are kept: LAYOUT_FULLSCREEN lets the layout extend
        // under the status bar, and LAYOUT_STABLE keeps the insets steady.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * 状态栏文字和图标为黑色
     */
    public static void setBarTextColorBlack(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // Adds to the current flags instead of replacing them, so the layout flags set by
        // translucentStatusBar stay in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
