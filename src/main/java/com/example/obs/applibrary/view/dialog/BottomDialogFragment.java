/*
 * Dialog fragment that sits at the bottom of the screen, spans the full width on a clear
 * background and slides with the input-method animation. A flag can turn off the dim behind it: it
 * applies at once if the dialog already exists, and again at each onStart.
 */
package com.example.obs.applibrary.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出, 宽度铺满, 背景透明
 */
public class BottomDialogFragment extends BaseDialogFragment {
    /**
     * Kept so that onStart can reapply the no-dim setting to a dialog created after
     * setHiddenShadow was called.
     */
    private boolean hiddenShadow;

    /**
     * @param hidden true: 不显示背后的阴影
     */
    public void setHiddenShadow(boolean hidden) {
        hiddenShadow = hidden;
        if (getDialog() != null) {
            // Applied directly only when the dialog exists; 0.5 brings back a half dim when the
            // shadow is shown again.
            getDialog().getWindow().setDimAmount(hidden ? 0f : 0.5f);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The window is set up in onStart, when the dialog and its window exist, with full
            // width and wrapped height.
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(android.R.style.Animation_InputMethod);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Only the hidden case is applied here, so a dialog that shows its shadow keeps the
            // dim its theme gives it.
            if (hiddenShadow) {
                window.setDimAmount(0f);
            }
        }
    }
}
