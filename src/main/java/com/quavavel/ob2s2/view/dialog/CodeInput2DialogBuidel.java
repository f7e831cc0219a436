/*
 * Builds a centered dialog that shows a message and two buttons. The cancel button only closes it,
 * while the right button calls OnCodeListener.onRight, if a listener is set, and then closes it.
 * The dialog must be created through builder, because builderView reads centerDialog both in the
 * click handlers and to request a visible soft keyboard.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quavavel.ob2s2.R;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class CodeInput2DialogBuidel {


    Context context;
    CenterDialog centerDialog;
    OnCodeListener onCodeListener;
    private String content;
    private String right;

    /**
     * content becomes the title text and right becomes the label of the right button.
     */
    public CodeInput2DialogBuidel(Context context, String content, String right) {
        this.context = context;
        this.content = content;
        this.right = right;
    }

    private View builderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code_input2, null, false);

        TextView cancelButton = view.findViewById(R.id.dialog_01);
        TextView rightButton = view.findViewById(R.id.dialog_02);
        TextView dialog_title = view.findViewById(R.id.dialog_code_input_title);
        dialog_title.setText(content);
        rightButton.setText(right);
        cancelButton.setOnClickListener(v -> centerDialog.dismiss());

        // The dialog closes after this tap whether or not a listener is set; the listener is read
        // at click time, so it may be set after builder.
        rightButton.setOnClickListener(v -> {
            if (onCodeListener != null) {
                onCodeListener.onRight();
            }
            centerDialog.dismiss();
        });

        centerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        return view;
    }


    public Dialog builder() {
        centerDialog = new CenterDialog(context, R.style.NotTranslucentDialog);
        centerDialog.setContentView(builderView());
        return centerDialog;
    }

    public CodeInput2DialogBuidel setOnCodeListener(OnCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
        return this;
    }

    public interface OnCodeListener {
        void onRight();
    }

}
