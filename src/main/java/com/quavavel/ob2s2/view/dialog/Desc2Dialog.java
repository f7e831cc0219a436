/*
 * Shows a centered notice with a body text and one button. The body and button label are set
 * before showing and copied to the views once by initView, which runs from onCreateView. Without a
 * listener the button closes the dialog; with one set through setmOnListener the button calls onOk
 * instead.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogDesc2Binding;
import com.example.obs.applibrary.util.ResourceUtils;

public class Desc2Dialog extends BaseCenterDialog {

    private DialogDesc2Binding binding;

    /**
     * Starts empty, so a dialog shown without setContent has a blank body.
     */
    private String content = "";
    private String ok = ResourceUtils.getInstance().getString(R.string.i_know);

    private View.OnClickListener onClickOk = onClick -> dismiss();

    private OnListener mOnListener;

    private void initView() {
        binding.context.setText(content);
        binding.btnOk.setText(ok);
        // The listener replaces the default handler rather than adding to it, so a listener that
        // should close the dialog must dismiss it itself.
        if (mOnListener == null) {
            binding.btnOk.setOnClickListener(onClickOk);
        } else {
            binding.btnOk.setOnClickListener(view -> mOnListener.onOk());
        }
    }

    public String getContent() {
        return content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_desc2, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Keeps the inherited isCancelable flag in step with the value passed to the framework, so
        // code reading that flag sees the current setting.
        isCancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setmOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public interface OnListener {
        void onOk();
    }
}
