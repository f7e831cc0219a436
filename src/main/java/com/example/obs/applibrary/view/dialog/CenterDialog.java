/*
 * Centered dialog without a title. When built with theme 0 it gets a transparent background, and
 * each start sets its width to 85% of the screen with the height wrapping the content.
 */
package com.example.obs.applibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

/**
 * 居中显示的对话框; 不指定主题时背景透明, 宽为屏幕的85%
 */
public class CenterDialog extends Dialog {
    /**
     * True only for theme 0; it decides both the transparent background and the 85% width.
     */
    private final boolean defaultTheme;

    public CenterDialog(Context context) {
        this(context, 0);
    }

    public CenterDialog(Context context, int themeResId) {
        super(context, themeResId);
        defaultTheme = themeResId == 0;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setGravity(Gravity.CENTER);
        if (defaultTheme) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (defaultTheme) {
            // The width is read from the current display at every start: a screen 1080 pixels wide
            // gives (int)(1080 × 0.85) = 918 pixels. A custom theme keeps its own size.
            int width = getContext().getResources().getDisplayMetrics().widthPixels;
            getWindow().setLayout((int) (width * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void showToast(String msg) {
        // Uses the dialog's own context, with no attachment check.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
