/*
 * Dialog fragment base with no title bar that offers short toasts and a non-cancelable progress
 * dialog. The progress dialog is built on first use and dismissed when the fragment's view is
 * destroyed.
 */
package com.example.obs.applibrary.view.dialog;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

/**
 * 无标题的DialogFragment, 带提示和加载框
 */
public class BaseDialogFragment extends DialogFragment {
    private ProgressDialog loadDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called in onCreate, before the dialog is built, so the style applies to it; the current
        // theme is kept and only the title is dropped.
        setStyle(STYLE_NO_TITLE, getTheme());
    }

    public void showToast(String msg) {
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadToast(String msg) {
        if (getContext() == null) {
            return;
        }
        // Built on first use with cancel turned off, so the back key can't close it; within this
        // class, only cancelLoadToast dismisses it.
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(getContext());
            loadDialog.setCancelable(false);
        }
        loadDialog.setMessage(msg);
        loadDialog.show();
    }

    public void cancelLoadToast() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes the loading dialog before the view is torn down.
        cancelLoadToast();
        super.onDestroyView();
    }
}
