/*
 * Non-cancelable notice with a title, HTML content and two buttons, shown as a BaseCenterDialog.
 * onCreateView inflates the binding, takes the four texts back from the arguments when they are
 * present, and hands off to initView, which fills the views and wires the buttons. The left button
 * only dismisses. The right button only calls onClickListener.onRight, so closing the dialog after
 * a right tap is up to the listener.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogTip4Binding;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 * Two-button notice. The views exist only after onCreateView, so the constructors only store the
 * texts (in the arguments too, for a recreated dialog), and initView applies them.
 */
public class TipDialog4 extends BaseCenterDialog {
    private DialogTip4Binding binding;
    //标题
    private String title = ResourceUtils.getInstance().getString(R.string.important_hint);
    // 内容
    private String content;
    // 左侧按钮
    private String left;
    // 右侧按钮
    private String right;

    private onClickListener mOnClickListener;

    /**
     * Used when the dialog is recreated, in which case the texts come from the arguments in
     * onCreateView. The listener is not in the arguments and stays null until it is set again.
     */
    public TipDialog4() {
    }

    /**
     * 重要提示
     *
     * @param content 内容
     * @param left    左侧按钮
     * @param right   右侧按钮
     */
    public TipDialog4(String content, String left, String right) {
        this.content = content;
        this.left = left;
        this.right = right;
        keepTexts();
    }


    /**
     * 提示弹框
     *
     * @param title   标题
     * @param content 内容
     * @param left    左侧按钮
     * @param right   右侧按钮
     */
    public TipDialog4(String title, String content, String left, String right) {
        this.title = title;
        this.content = content;
        this.left = left;
        this.right = right;
        keepTexts();
    }

    private void keepTexts() {
        Bundle args = new Bundle();
        // The order title, content, left, right must match the indices read back in onCreateView.
        args.putStringArray("texts", new String[]{title, content, left, right});
        setArguments(args);
    }

    private void initView() {
        binding.tvTitle.setText(title);
        // Content goes through Html.fromHtml, so markup in it is rendered rather than shown as
        // text.
        binding.tvContact.setText(Html.fromHtml(content));
        binding.btnLeft.setText(left);
        binding.btnRight.setText(right);
        // The right button, by contrast, never dismisses.
        binding.btnLeft.setOnClickListener(v -> dismiss());
        binding.btnRight.setOnClickListener(v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onRight();
            }
        });

        // Set on every view creation, after the buttons are wired.
        isCancelable = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_tip4, container, false);
        if (getArguments() != null) {
            String[] texts = getArguments().getStringArray("texts");
            title = texts[0];
            content = texts[1];
            left = texts[2];
            right = texts[3];
        }
        initView();
        return binding.getRoot();
    }

    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    public interface onClickListener {
        void onRight();
    }

}
