/*
 * Lets the user type a custom chip amount in a centred dialog and passes it to an
 * OnPokerChipListener. Confirm checks the text before calling onYes: empty text and values outside
 * 1 to 10000 each raise a toast and keep the dialog open. The keyboard is shown on open by
 * retrying on layout passes. The dialog never dismisses itself; closing is up to the listener.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogCustomPokerChipBinding;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.CenterDialog;

/**
 * 自定义筹码窗口
 * 
 */

public class PokerChipInputDialog extends CenterDialog {

    /**
     * Field initialisers run after super(context) returns, so the inflater from the constructed
     * dialog is already available here, ahead of the constructor body's setContentView.
     */
    private DialogCustomPokerChipBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_custom_poker_chip, null, false);


    private OnPokerChipListener onPokerChipListener;


    public PokerChipInputDialog(@NonNull Context context) {
        super(context);
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.dialogCodeInputYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = binding.dialogInput.getText().toString();
                // Only a completely empty field gets this prompt; blank or other text goes on to
                // parsing.
                if ("".equals(text)) {
                    showToast(ResourceUtils.getInstance().getString(R.string.enter_chip_amount));
                    return;
                }
                float value;
                try {
                    // Float.parseFloat also accepts forms such as "1e3" (1000) and surrounding
                    // whitespace, so those pass as valid amounts.
                    value = Float.parseFloat(text);
                } catch (NumberFormatException e) {
                    // A lone point or sign is no amount; it gets the range prompt below.
                    value = 0;
                }
                // Bounds are inclusive: "1" and "10000" pass, while "0.5" or "10000.01" get the
                // range prompt.
                if (value < 1 || value > 10000) {
                    showToast(ResourceUtils.getInstance().getString(R.string.format_custom_range_1_10000));
                    return;
                }

                // The parsed float is passed on unrounded, so "2.5" arrives as 2.5.
                if (onPokerChipListener != null)
                    onPokerChipListener.onYes(PokerChipInputDialog.this, value);
            }
        });
        binding.dialogRefreshBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button only notifies the listener; the dialog stays open unless the
                // listener dismisses it.
                if (onPokerChipListener != null)
                    onPokerChipListener.onCancel(PokerChipInputDialog.this);
            }
        });
        setSoftKeyboard();
    }

    //设置软键盘
    private void setSoftKeyboard() {
        binding.dialogInput.setFocusable(true);
        binding.dialogInput.setFocusableInTouchMode(true);
        binding.dialogInput.requestFocus();
        // Calling showSoftInput straight away can fail before the field is laid out and attached,
        // so the call is retried on every layout pass.
        binding.dialogInput.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        InputMethodManager inputManager =
                                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (inputManager == null) return;
                        // The listener removes itself only after the keyboard request succeeds;
                        // until then, each later layout pass tries again.
                        if (inputManager.showSoftInput(binding.dialogInput, 0)) {
                            binding.dialogInput.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });
    }


    public OnPokerChipListener getOnPokerChipListener() {
        return onPokerChipListener;
    }

    public void setOnPokerChipListener(OnPokerChipListener onPokerChipListener) {
        this.onPokerChipListener = onPokerChipListener;
    }

    public interface OnPokerChipListener {
        void onYes(Dialog dialog, float value);

        void onCancel(Dialog dialog);
    }


}
