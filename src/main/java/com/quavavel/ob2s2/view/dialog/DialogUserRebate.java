/*
 * Shows a non-cancellable centered dialog that counts down 30 seconds, updating a text and a
 * progress bar each second and closing itself when the time runs out. initView, run from
 * onCreateView, starts the CountDownTimer, and onDestroy cancels it so ticks stop once the dialog
 * is gone.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogUserRebateBinding;
import com.example.obs.applibrary.util.ResourceUtils;

public class DialogUserRebate extends BaseCenterDialog {

    private DialogUserRebateBinding binding;
    private String content;
    private String left;
    private String right;
    private onClickListener mOnClickListener;

    private CountDownTimer timer;

    /** Used when the system recreates the dialog. */
    public DialogUserRebate() {
    }

    /**
     * Stores the texts in fields; the view setup shown here does not read them.
     */
    public DialogUserRebate(String content, String left, String right) {
        this.content = content;
        this.left = left;
        this.right = right;
    }

    private void initView() {
        // Switching cancelling off means the user cannot close the dialog; it ends only through
        // the timer.
        isCancelable = false;

        // Runs for 30 000 ms and calls onTick about every 1 000 ms.
        timer = new CountDownTimer(30 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                String format = ResourceUtils.getInstance().getString(R.string.format_wait_patiently_during_upgrade);
                // The remaining time is shown in whole seconds, truncated: 12 500 ms remaining
                // shows "12s)" after the formatted text.
                binding.text2.setText(format + millisUntilFinished / 1000 + "s)");

                // Elapsed milliseconds divided by 300 runs from 0 to 100 over the 30 seconds; with
                // 15 000 ms left the progress is 50.
                binding.l66.setProgress((int) ((30 * 1000 - millisUntilFinished) / 300L));
            }

            @Override
            public void onFinish() {
                // The countdown may end in the background, after the activity state is saved.
                dismissAllowingStateLoss();
            }
        };
        timer.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_user_rebate, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops later ticks from writing to the binding of a destroyed
        // dialog.
        timer.cancel();
    }

    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface onClickListener {

        void onRight();
    }
}
