/*
 * Builds a centered dialog in which the user types a single-bet chip value from 1 to 100000, which
 * is handed back through OnCodeListener.onChip. builder creates centerDialog before builderView
 * runs, because the close and commit handlers and the soft-input mode all use it.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.quavavel.ob2s2.R;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.CenterDialog;

public class CodeInput3DialogBuidel {

    Context context;
    CenterDialog centerDialog;
    OnCodeListener onCodeListener;

    public CodeInput3DialogBuidel(Context context) {
        this.context = context;
    }

    private View builderView() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code_input3, null, false);
        EditText chipInput = view.findViewById(R.id.et_input);
        View close = view.findViewById(R.id.clone);
        close.setOnClickListener(v -> {
            centerDialog.dismiss();
        });

        View commit = view.findViewById(R.id.btn_all_in);
        // Input is checked only when a listener is set. A failed check shows the range message and
        // returns, which leaves the dialog open; with no listener the button just closes the
        // dialog.
        commit.setOnClickListener(v -> {
            if (onCodeListener != null) {
                String input = chipInput.getText().toString();
                String errorMsg = ResourceUtils.getInstance().getString(R.string.modify_single_bet_chip_input_box_to_1_100000);
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Rejecting more than six characters keeps parseInt within int range, but six
                // digits can still be too large. For example, "1234567" stops here, while "100001"
                // passes this check and fails the range check below.
                if (input.length() > 6) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                int value = Integer.parseInt(input);
                if (value < 1 || value > 100000) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                onCodeListener.onChip(value);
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


    public CodeInput3DialogBuidel setOnCodeListener(OnCodeListener onCodeListener) {
        this.onCodeListener = onCodeListener;
        return this;
    }

    public interface OnCodeListener {
        /**
         * 设置当前单注芯片
         */
        void onChip(int chip);
    }

}
