/*
 * Fragment base that offers short toasts and one reusable, non-cancelable progress dialog, which
 * is dismissed when the fragment's view is destroyed.
 */
package com.example.obs.applibrary.view.base;

import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

/**
 * 带提示和加载框的Fragment
 */
public class BaseFragment extends Fragment {
    private ProgressDialog loadDialog;

    public void showToast(String msg) {
        // Does nothing when the fragment is not attached to a context.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void showLoadToast(String msg) {
        if (getContext() == null) {
            return;
        }
        // The dialog is built once and then reused, so later calls only replace the message and
        // show it again.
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
        // Closes the loading dialog before the view goes away, so it does not stay on screen after
        // the fragment's view is gone.
        cancelLoadToast();
        super.onDestroyView();
    }
}
