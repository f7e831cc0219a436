/*
 * Untitled dialog fragment that applies the isCancelable field at each start and then makes its
 * window transparent, centered and 85% of the screen wide with wrapped height. It also has a toast
 * helper that skips null messages.
 */
package com.quavavel.ob2s2.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment in the middle of the screen, 85% of its width, on a clear window; subclasses
 * set isCancelable while building their views.
 */
public class BaseCenterDialog extends DialogFragment {

    /**
     * Read in onStart, so a subclass must set it before the dialog starts; it defaults to
     * cancelable.
     */
    protected boolean isCancelable = true;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Requested on the newly created dialog before any content view is set, which is while
        // window features can still change.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied at every start, so a change to the field after showing takes effect at the next
        // start.
        setCancelable(isCancelable);
        // getDialog() is null when the fragment is not shown as a dialog, and then no window setup
        // is done.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            // A screen 1080 pixels wide gives 918. The attributes are edited and then set back,
            // which is how the window applies the change.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }
    }

    public void showToast(String msg) {
        // Skipped when the fragment is detached or there is no message.
        if (getContext() != null && msg != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
