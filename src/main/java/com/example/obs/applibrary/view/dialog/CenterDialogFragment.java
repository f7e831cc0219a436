/*
 * Dialog fragment that, at each start, centers its window, clears the background and sets the
 * width to 85% of the screen with wrapped height; no title, toasts and the loading dialog come
 * from the base.
 */
package com.example.obs.applibrary.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 居中显示, 背景透明, 宽为屏幕的85%
 */
public class CenterDialogFragment extends BaseDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // Recomputed at each start: a screen 720 pixels wide gives a dialog 612 pixels wide.
            int width = getResources().getDisplayMetrics().widthPixels;
            window.setLayout((int) (width * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
