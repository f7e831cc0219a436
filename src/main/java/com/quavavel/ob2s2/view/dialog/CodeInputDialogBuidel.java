/*
 * Builds a centered dialog that cannot be canceled, shows a verification code image, and hands the
 * code the user types to OnCodeListener. loadCodeImg builds the image URL; called before builder
 * it only stores the URL for builderView to load, and called afterwards it reloads the image in
 * place. The confirm button accepts only a four-character code and otherwise asks the listener for
 * a new image, which the refresh button also does directly. builder creates centerDialog before
 * builderView, which needs it to set the soft-input mode.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavavel.ob2s2.R;
import com.example.obs.applibrary.util.AppUtil;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.CenterDialog;

/**
 * 登录需要输入验证码对话框
 */
public class CodeInputDialogBuidel {

    String codeImgUrl;
    Context context;
    CenterDialog centerDialog;
    OnCodeListener onCodeListener;
    ImageView codeImg;
    String title;

    public CodeInputDialogBuidel(Context context) {
        this.context = context;
    }

    public CodeInputDialogBuidel(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    private View builderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code_input, null, false);
        EditText dialog_code_ed = view.findViewById(R.id.dialog_code_ed);
        codeImg = view.findViewById(R.id.dialog_code_img);


        TextView dialog_code_input_yes = view.findViewById(R.id.dialog_code_input_yes);
        TextView dialog_refresh_bt = view.findViewById(R.id.dialog_refresh_bt);
        TextView tv_title = view.findViewById(R.id.dialog_code_input_title);
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        dialog_code_input_yes.setOnClickListener(v -> {

            String content = ResourceUtils.getInstance().getString(R.string.verification_code_error);
            // The code must be exactly four characters after trimming; any other length shows the
            // error message and calls onRefreshCode, so the listener can load a new image.
            if (dialog_code_ed.getText().toString().trim().length() != 4) {
                Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
                if (onCodeListener != null) {
                    onCodeListener.onRefreshCode();
                }
            } else {
                if (onCodeListener != null) {
                    onCodeListener.onYes(dialog_code_ed.getText().toString().trim());
                }
            }
        });

        dialog_refresh_bt.setOnClickListener(v -> {
            if (onCodeListener != null) {
                onCodeListener.onRefreshCode();
            }
        });

        // Only characters found in the login_only_can_input string resource can be typed, and the
        // field reports the password text variation as its input type.
        dialog_code_ed.setKeyListener(new DigitsKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                return getStringData(R.string.login_only_can_input).toCharArray();
            }

            @Override
            public int getInputType() {
                return InputType.TYPE_TEXT_VARIATION_PASSWORD;
            }
        });

        // codeImgUrl must already be set through loadCodeImg, which appended its comId and time.
        GlideUtils.load(codeImgUrl, codeImg);
        showKeyboard(dialog_code_ed);
        // Tapping the input area requests focus and the keyboard again, and adds another layout
        // listener each time.
        view.findViewById(R.id.ll_input).setOnClickListener(v -> {
            showKeyboard(dialog_code_ed);
        });
        return view;
    }

    private String getStringData(int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * showSoftInput is retried on every global layout pass until it returns true, and only then
     * does the listener remove itself, so the keyboard opens once the field has been laid out and
     * can take focus.
     */
    private void showKeyboard(EditText dialog_code_ed) {
        dialog_code_ed.setFocusable(true);
        dialog_code_ed.setFocusableInTouchMode(true);
        dialog_code_ed.requestFocus();
        centerDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    if (inputMethodManager.showSoftInput(dialog_code_ed, 0)) {
                        dialog_code_ed.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            }
        };
        dialog_code_ed.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
    }

    public Dialog builder() {
        centerDialog = new CenterDialog(context, R.style.NotTranslucentDialog);
        centerDialog.setContentView(builderView());
        // With cancel turned off, the back key and taps outside do not close the dialog, so
        // closing it is left to dismiss.
        centerDialog.setCancelable(false);
        return centerDialog;
    }

    public void dismiss() {
        // Does nothing before builder has run or while the dialog is not showing.
        if (centerDialog != null && centerDialog.isShowing()) {
            centerDialog.dismiss();
        }
    }

    public CodeInputDialogBuidel loadCodeImg(String url) {
        // comId is joined with & when the URL already has a query and with ? otherwise, so "/code"
        // becomes "/code?comId=<id>&time=<ms>". The time parameter gives each call a different
        // URL, so a refresh asks for a new image.
        if (url.contains("?")) {
            codeImgUrl = url + "&comId=" + AppUtil.getChannelIdUrlEncode();
        } else {
            codeImgUrl = url + "?comId=" + AppUtil.getChannelIdUrlEncode();
        }
        codeImgUrl = codeImgUrl + "&time=" + System.currentTimeMillis();
        // Before builder runs, codeImg is still null, so the URL is only stored and builderView
        // loads it later.
        if (codeImg != null) {
            GlideUtils.load(codeImgUrl, codeImg);
        }
        return this;
    }


    public CodeInputDialogBuidel setOnCodeListener(OnCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
        return this;
    }

    public interface OnCodeListener {
        void onYes(String code);

        void onRefreshCode();
    }

}
