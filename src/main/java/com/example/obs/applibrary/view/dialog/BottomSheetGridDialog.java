/*
 * Dialog that sets itself up in its constructor to sit at the bottom, slide with the input-method
 * animation and span the full width. Its height wraps the content unless setFullScreen(true) makes
 * it fill the screen.
 */
package com.example.obs.applibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的对话框, 宽度铺满; setFullScreen(true)时铺满整个屏幕
 */
public class BottomSheetGridDialog extends Dialog {

    public BottomSheetGridDialog(Context context) {
        // Theme 0 selects the default dialog theme, which also gets a transparent background
        // below.
        this(context, 0);
    }

    public BottomSheetGridDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Requested in the constructor, before any content view is set, because window features
        // can't be requested after that.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_InputMethod);
        // A custom theme keeps its own window background; only theme 0 is made transparent.
        if (themeResId == 0) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Starts with a height that wraps the content.
        setFullScreen(false);
    }

    public void setFullScreen(boolean fullScreen) {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @param hidden true: 不显示背后的阴影
     */
    public void setHiddenShadow(boolean hidden) {
        // Dims to 0.5 when the shadow is shown, and not at all when it is hidden.
        getWindow().setDimAmount(hidden ? 0f : 0.5f);
    }
}
