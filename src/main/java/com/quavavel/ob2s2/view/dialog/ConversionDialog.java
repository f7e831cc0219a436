/*
 * The dialog asks for an amount, refuses blank input with a toast, and hands the text to the
 * listener before closing. Direction and preset amount travel in the arguments Bundle under the
 * keys "isOut" and "amount"; setAmount writes the amount there and onCreateView reads both back
 * into fields before initView builds the title, hint and buttons from them. A button labelled with
 * "all" plus the direction copies the preset amount into the input field.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogConversionBinding;
import com.quavavel.ob2s2.util.ToastUtils;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 * Amount entry dialog for transferring in or out. The direction is fixed at construction and kept
 * with the amount in the arguments, so a recreated dialog shows them again.
 */
public class ConversionDialog extends BaseCenterDialog {

    private DialogConversionBinding binding;
    private OnClickConversionListener listener;
    /**
     * Selects the transfer-out wording when true and transfer-in wording when false; it is
     * reloaded from the arguments in onCreateView.
     */
    private boolean isOut;
    /**
     * Already passed through FormatUtils.formatIntMoney by setAmount; it stays null when setAmount
     * was never called.
     */
    private String amount;

    private String leftTxt = ResourceUtils.getInstance().getString(R.string.cancel);
    private String rightTxt = ResourceUtils.getInstance().getString(R.string.confirm);

    /**
     * A dialog built this way has no arguments and no listener, so it shows the transfer-in
     * wording and its OK button only closes it.
     */
    public ConversionDialog() {
    }

    public ConversionDialog(OnClickConversionListener listener, boolean isOut) {
        this.listener = listener;
        this.isOut = isOut;
        Bundle args = new Bundle();
        // The key must match the one read in onCreateView, otherwise a recreated dialog would fall
        // back to false and show transfer-in wording.
        args.putBoolean("isOut", isOut);
        setArguments(args);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        binding.btnCancel.setText(leftTxt);
        binding.btnOk.setText(rightTxt);
        binding.btnCancel.setOnClickListener(v -> dismiss());

        binding.btnOk.setOnClickListener(v -> {
            // The check trims first, so input of only spaces counts as empty: the toast appears
            // and the dialog stays open.
            if (TextUtils.isEmpty(binding.etInput.getText().toString().trim())) {
                ToastUtils.l(ResourceUtils.getInstance().getString(R.string.enter_amount));
            } else {
                // The untrimmed text is passed on, so surrounding spaces reach the listener. A
                // recreated dialog has no listener and only closes.
                if (listener != null) listener.onClickOk(binding.etInput.getText().toString());
                dismiss();
            }
        });

        // Fills the input with the preset amount from setAmount, replacing whatever the user
        // typed.
        binding.btnAllIn.setOnClickListener(view -> {
            binding.etInput.setText(amount);
        });

        String transferOut = ResourceUtils.getInstance().getString(R.string.transfer_out);
        String transferIn = ResourceUtils.getInstance().getString(R.string.transfer_into);
        // For example, with isOut true the title, the hint and the "all" button all carry the
        // transfer-out string.
        String dir = !isOut ? transferIn : transferOut;
        String sentence_please_enter_1 = ResourceUtils.getInstance().getString(R.string.sentence_please_enter_1);
        String sentence_please_enter_2 = ResourceUtils.getInstance().getString(R.string.sentence_please_enter_2);
        // The hint is the two sentence parts with the direction word placed between them.
        binding.etInput.setHint(sentence_please_enter_1 + dir + sentence_please_enter_2);
        binding.btnAllIn.setText(ResourceUtils.getInstance().getString(R.string.all) + dir);
        binding.tvTitle.setText(dir);
    }

    public String getLeftTxt() {
        return leftTxt;
    }

    public String getRightTxt() {
        return rightTxt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_conversion, container, false);
        // Reading the arguments here overwrites the fields, so a dialog from the two-argument
        // constructor always shows what the Bundle holds.
        if (getArguments() != null) {
            isOut = getArguments().getBoolean("isOut");
            amount = getArguments().getString("amount");
        }
        initView();
        return binding.getRoot();
    }

    /**
     * Call after construction and before showing: with the two-argument constructor the value is
     * saved into the arguments, while on a dialog without arguments it lives only in the field and
     * is lost on recreation.
     */
    public void setAmount(String amount) {
        this.amount = FormatUtils.formatIntMoney(amount);
        if (getArguments() != null) getArguments().putString("amount", this.amount);
    }

    public void setLeftTxt(String leftTxt) {
        this.leftTxt = leftTxt;
    }

    public void setRightTxt(String rightTxt) {
        this.rightTxt = rightTxt;
    }

    public interface OnClickConversionListener {
        void onClickOk(String amount);
    }
}
