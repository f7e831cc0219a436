/*
 * Collects a four-digit room password. Typing goes into one EditText, and four TextViews mirror it
 * by showing an asterisk for each entered character and highlighting the slot of the last one. The
 * text watcher keeps inputChar in step with the field and calls moveNexInput to redraw the slots,
 * and the confirm button reads inputChar through getPassword. Both buttons only report to the
 * OnPasswordCall listener and pass the dialog along, so the listener decides when it closes. The
 * listener is read on each click, so it can be set at any time after construction.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.quavavel.ob2s2.R;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.UiUtil;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class RoomPasswordInputDialog extends CenterDialog {
    private TextView[] passwordTexts;
    private FrameLayout inputLayout;
    private EditText editText;
    private OnPasswordCall onPasswordCall;
    /**
     * Characters now in the field, never more than four because longer text is cut before it is
     * stored. It is null until the first text change.
     */
    private char[] inputChar;
    private boolean cancelable =true;

    public RoomPasswordInputDialog(@NonNull Context context) {
        super(context);
        setContentView(builderView());
    }


    private View builderView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_room_password_input, null, false);
        passwordTexts = new TextView[4];
        inputLayout = view.findViewById(R.id.input_layout);
        editText = view.findViewById(R.id.input);
        passwordTexts[0] = view.findViewById(R.id.password1);
        passwordTexts[1] = view.findViewById(R.id.password2);
        passwordTexts[2] = view.findViewById(R.id.password3);
        passwordTexts[3] = view.findViewById(R.id.password4);
        TextView yes = view.findViewById(R.id.dialog_password_input_yes);
        TextView no = view.findViewById(R.id.dialog_password_input_back);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the caret at the end so each new character is appended after the ones
                // already entered.
                editText.setSelection(s.length());
                // Longer text is never stored here: setText with the first four characters fires
                // this callback again with length 4, and that call updates inputChar. For example,
                // pasting 12345 leaves 1234.
                if (s.toString().length() <= 4) {
                    inputChar = s.toString().toCharArray();
                    moveNexInput();
                } else {
                    editText.setText(s.toString().substring(0, 4));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the slot row gives the EditText focus so that key input reaches it.
        inputLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                editText.setFocusable(true);
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String etText = getPassword();
                // Fewer than four characters, including none, shows a toast and keeps the dialog
                // open, so the listener only ever gets exactly four characters.
                if (etText.length() < 4) {
                    Toast.makeText(getContext(), ResourceUtils.getInstance().getString(R.string.enter_4_password), Toast.LENGTH_SHORT).show();
                    return;
                } else if (onPasswordCall != null) {
                    onPasswordCall.onPasswordCall(etText, RoomPasswordInputDialog.this);
                }
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel does not dismiss the dialog by itself; with no listener set, the button
                // does nothing.
                if (onPasswordCall != null) {
                    onPasswordCall.onCancel(RoomPasswordInputDialog.this);
                }
            }
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // Draws the state before any input, with every slot blank and the first one highlighted.
        moveNexInput();
        // The caret is hidden because the slots already show the input.
        editText.setCursorVisible(false);
        UiUtil.closeSoftInputFormEditText(getContext(), RoomPasswordInputDialog.this.editText);
        return view;
    }

    private String getPassword() {
        // Returns an empty string before any input, so the confirm check can test the length
        // without a null check.
        if (inputChar == null) return "";
        return new String(inputChar);
    }

    private void moveNexInput() {
        // Resets every slot to the plain background, then puts an asterisk in each slot that has a
        // character and blanks the rest.
        for (int i = 0; i < passwordTexts.length; i++) {
            passwordTexts[i].setBackgroundResource(R.drawable.shape_password_input);
            if (inputChar == null || i >= inputChar.length) {
                passwordTexts[i].setText("");
            } else {
                passwordTexts[i].setText("*");
            }

        }
        // Highlights the slot of the last entered character, or the first slot when nothing is
        // entered. Two characters highlight index 1, and four highlight index 3. A length over
        // four would index past the array, which the cut in the watcher prevents.
        if (inputChar != null && inputChar.length >= 1) {
            passwordTexts[inputChar.length - 1].setBackgroundResource(R.drawable.shape_password_input_select);
        } else
            passwordTexts[0].setBackgroundResource(R.drawable.shape_password_input_select);
    }

    @Override
    public void dismiss() {
        // Closes the soft keyboard for the EditText before the window goes away.
        UiUtil.closeSoftInputFormEditText(getContext(), RoomPasswordInputDialog.this.editText);
        super.dismiss();
    }

    public RoomPasswordInputDialog setOnPasswordCall(OnPasswordCall onPasswordCall) {
        this.onPasswordCall = onPasswordCall;
        return this;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Keeps the flag in this dialog as well as passing it on to the superclass.
        this.cancelable=cancelable;
        super.setCancelable(cancelable);
    }

    /**
     * Each method receives this dialog, so the caller can dismiss it or leave it open.
     */
    public interface OnPasswordCall {
        void onCancel(Dialog dialog);
        void onPasswordCall(String password, Dialog dialog);
    }
}
