/*
 * Converts dp to pixels, rounded to the nearest pixel, using either a given context's density or
 * the system resources' density when no context is at hand.
 */
package com.example.obs.applibrary.view.helper;

import android.content.Context;
import android.content.res.Resources;

public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(int dp) {
        // Resources.getSystem() reflects system-wide metrics, not an app- or activity-specific
        // configuration.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
