/*
 * Centered dialog showing the given release notes, with an update button wired to updateListener
 * and a cancel button that closes it. Content, listener and cancelability are read in onCreate, so
 * all three must be set before the dialog is first shown.
 */
package com.quavavel.ob2s2.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.obs.applibrary.view.dialog.CenterDialog;
import com.quavavel.ob2s2.R;

/** The new version's notes with an update button; a forced update has no cancel button. */
public class UpdateTipDialog extends CenterDialog {
    private String content;
    private View.OnClickListener updateListener;
    private boolean cancelable = true;

    public UpdateTipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUpdateListener(View.OnClickListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void setCancelable(boolean flag) {
        // The flag is recorded so onCreate can hide cancel, while super still governs the back key
        // and outside taps.
        super.setCancelable(flag);
        cancelable = flag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_dialog_text);
        ((TextView) findViewById(R.id.screens_dialog_title)).setText(R.string.screens_update_title);
        ((TextView) findViewById(R.id.screens_dialog_content)).setText(content);
        TextView ok = findViewById(R.id.screens_dialog_ok);
        ok.setText(R.string.screens_update_now);
        // The update button does not dismiss, so a forced update stays open after the tap unless
        // the listener closes it.
        ok.setOnClickListener(updateListener);
        View cancel = findViewById(R.id.screens_dialog_cancel);
        cancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> dismiss());
    }
}
