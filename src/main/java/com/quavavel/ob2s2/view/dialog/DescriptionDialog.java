/*
 * Shows a centered explanation with a title, a body and cancel and confirm buttons, built directly
 * on BaseDialogFragment. Texts and handlers are held in fields set before showing and copied to
 * the views by initView from onCreateView. onCreateDialog assigns the window a center animation
 * style, onStart makes the window background transparent and enables cancelling, and show refuses
 * to run once the fragment manager has saved its state.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogDescriptionBinding;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.BaseDialogFragment;

/**
 * 定义说明对话框
 */
public class DescriptionDialog extends BaseDialogFragment {

    private DialogDescriptionBinding binding;

    /**
     * All four texts are looked up when the object is constructed; the setters replace them only
     * if called before the view is created.
     */
    private String contentTxt = ResourceUtils.getInstance().getString(R.string.explanation_before_switch_automatic_quota_conversion_convert_account_balance);
    private String leftTxt = ResourceUtils.getInstance().getString(R.string.cancel);
    private String rightTxt = ResourceUtils.getInstance().getString(R.string.confirm);
    private String titleTxt = ResourceUtils.getInstance().getString(R.string.explanation);

    /**
     * The default cancel handler closes the dialog; onRightClick stays null unless set, leaving
     * the confirm button with no action.
     */
    private View.OnClickListener onLeftClick = v -> dismiss();
    private View.OnClickListener onRightClick;

    /**
     * Starts true, so onStart enables back-button and outside-touch cancelling.
     */
    private boolean isCancelable = true;

    /**
     * 初始化视图
     */
    private void initView() {
        binding.tvContent.setText(contentTxt);
        binding.btnCancel.setText(leftTxt);
        binding.btnOk.setText(rightTxt);

        binding.btnCancel.setOnClickListener(onLeftClick);
        binding.btnOk.setOnClickListener(onRightClick);
        binding.tvTitle.setText(titleTxt);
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
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The animation style is set on the window of the dialog built by the superclass, before
        // the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.CenterDialogAnimStyle;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_description, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can return null, so the window work is skipped in that case.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // 点击空白处处理dialog
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // When the flag is false nothing is changed here and whatever cancel settings the
            // dialog already has stay in effect.
            if (isCancelable) {
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
            }
        }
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

    public void setTitleTxt(String titleTxt) {
        this.titleTxt = titleTxt;
    }

    /**
     * 状态已保存时不显示
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after the state is saved would commit a fragment transaction and throw
        // IllegalStateException, so the call is dropped instead; the caller gets no signal that
        // nothing appeared.
        if (!manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }

}
