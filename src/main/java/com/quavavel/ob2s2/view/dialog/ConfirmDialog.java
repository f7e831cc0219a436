/*
 * Shows a centered confirmation prompt with a message and two buttons, whose texts and click
 * handlers live in fields that are copied onto the inflated views. Callers set them through the
 * setters before showing the dialog; onCreateView inflates the layout and calls initView, which
 * reads every field once, so a setter called after the view exists does not change what is on
 * screen.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogConfirmBinding;
import com.example.obs.applibrary.util.ResourceUtils;

public class ConfirmDialog extends BaseCenterDialog {

    private DialogConfirmBinding binding;

    /**
     * The defaults are looked up through ResourceUtils when the dialog object is constructed, so a
     * caller only needs the setters for texts that differ.
     */
    private String contentTxt = ResourceUtils.getInstance().getString(R.string.prompt_exit_live_room);
    private String leftTxt = ResourceUtils.getInstance().getString(R.string.cancel);
    private String rightTxt = ResourceUtils.getInstance().getString(R.string.confirm);

    /**
     * By default the left button just closes the dialog; a replacement passed to setOnLeftClick
     * must call dismiss itself if the dialog should close.
     */
    private View.OnClickListener onLeftClick = v -> dismiss();
    /**
     * Starts as null, so if setOnRightClick is never called the OK button gets no listener and
     * pressing it does nothing.
     */
    private View.OnClickListener onRightClick;

    /**
     * 初始化视图
     */
    private void initView() {
        binding.tvContent.setText(contentTxt);
        binding.btnCancel.setText(leftTxt);
        binding.btnOk.setText(rightTxt);

        binding.btnCancel.setOnClickListener(onLeftClick);
        binding.btnOk.setOnClickListener(onRightClick);
    }

    public String getContentTxt() {
        return contentTxt;
    }

    public String getLeftTxt() {
        return leftTxt;
    }

    public View.OnClickListener getOnLeftClick() {
        return onLeftClick;
    }

    public View.OnClickListener getOnRightClick() {
        return onRightClick;
    }

    public String getRightTxt() {
        return rightTxt;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initView runs, because initView writes straight into its
        // views.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm, container, false);
        initView();
        return binding.getRoot();
    }

    public void setContentTxt(String contentTxt) {
        this.contentTxt = contentTxt;
    }

    public void setLeftTxt(String leftTxt) {
        this.leftTxt = leftTxt;
    }

    public void setOnLeftClick(View.OnClickListener onLeftClick) {
        this.onLeftClick = onLeftClick;
    }

    public void setOnRightClick(View.OnClickListener onRightClick) {
        this.onRightClick = onRightClick;
    }

    public void setRightTxt(String rightTxt) {
        this.rightTxt = rightTxt;
    }
}
