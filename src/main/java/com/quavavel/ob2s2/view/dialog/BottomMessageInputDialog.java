/*
 * Shows a bottom dialog with one text field and a send button, and hands the typed text to an
 * OnMessageListener. onCreateView calls buildView, which binds the layout, wires the send button
 * and the clipboard-clearing touch handler, turns off background dimming and schedules the soft
 * keyboard to open. The keyboard is closed again in both dismiss and onDestroyView. The listener
 * is read at click time, so it may be set before or after the view is built.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogMessageInputBinding;
import com.example.obs.applibrary.log.LogHelper;
import com.example.obs.applibrary.util.AppUtil;
import com.example.obs.applibrary.view.UiUtil;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;

/**
 * 带输入框的对话款
 *
 */
public class BottomMessageInputDialog extends BottomDialogFragment {
    private OnMessageListener onMessageListener;
    private DialogMessageInputBinding binding;

    /**
     * Any exception from hiding the keyboard is printed and dropped, so dismiss and onDestroyView
     * still go on to their super calls.
     */
    private void closeSoftKeyboard() {
        try {
            LogHelper.e("Dialog", "close");
            // 关闭软键盘
            UiUtil.closeSoftInputFormEditText(binding.message.getContext(), binding.message);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setSoftKeyboard() {
        try {
            // The keyboard opens 150 ms later, from a task posted to the text field, not during
            // buildView itself.
            binding.message.postDelayed(() -> {
                // 打开软键盘
                LogHelper.e("Dialog", "open");
                UiUtil.openSoftInputFormEditText(binding.message.getContext(), binding.message, 0);
            }, 150);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void buildView(ViewGroup container) {

        binding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.dialog_message_input, container, false));
        // The dialog is passed along with the text so the listener can dismiss it after sending;
        // the text is passed as typed, with no emptiness check.
        binding.sendBt.setOnClickListener(v -> {
            if (onMessageListener != null) {
                onMessageListener.onSendMessage(this, binding.message.getText().toString());
            }
        });
        // 触摸输入框时清除剪切板
        binding.message.setOnTouchListener((v, event) -> {
            AppUtil.clearClipboard(getActivity());
            // Returning false leaves the touch unconsumed, so the field still gets its normal
            // focus and cursor handling after the clipboard is cleared.
            return false;
        });
        // A dim amount of 0 keeps the screen behind the dialog from being darkened.
        getDialog().getWindow().setDimAmount(0f);

        setSoftKeyboard();
    }

    @Override
    public void dismiss() {
        closeSoftKeyboard();
        super.dismiss();
    }

    public OnMessageListener getOnMessageListener() {
        return onMessageListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        buildView(container);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        closeSoftKeyboard();
        super.onDestroyView();
    }

    public BottomMessageInputDialog setOnMessageListener(OnMessageListener onMessageListener) {
        this.onMessageListener = onMessageListener;
        return this;
    }


    public interface OnMessageListener {
        /***
         * @param dialog  弹框
         * @param message 输入的内容
         */
        void onSendMessage(DialogFragment dialog, String message);
    }
}
