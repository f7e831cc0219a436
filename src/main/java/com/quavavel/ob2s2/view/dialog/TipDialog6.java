/*
 * Non-cancelable two-button notice shown as a BaseCenterDialog. The constructors only store the
 * title, HTML content and button texts in fields, because the binding exists only after
 * onCreateView inflates it and calls initView to apply them. The left button dismisses, and the
 * right button calls onClickListener.onRight while leaving the dialog open. The texts are kept
 * only in these fields and are applied again each time the view is created.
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
import com.quavavel.ob2s2.databinding.DialogTip6Binding;
import com.example.obs.applibrary.util.ResourceUtils;

public class TipDialog6 extends BaseCenterDialog {
    private DialogTip6Binding binding;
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
     * 重要提示
     *
     * @param content 内容
     * @param left    左侧按钮
     * @param right   右侧按钮
     */
    public TipDialog6(String content, String left, String right) {
        this.content = content;
        this.left = left;
        this.right = right;
    }


    /**
     * 提示弹框
     *
     * @param title   标题
     * @param content 内容
     * @param left    左侧按钮
     * @param right   右侧按钮
     */
    public TipDialog6(String title, String content, String left, String right) {
        this.title = title;
        this.content = content;
        this.left = left;
        this.right = right;
    }

    private void initView() {
        binding.tvTitle.setText(title);
        // Content is parsed as HTML, so markup in it is rendered.
        binding.tvContact.setText(Html.fromHtml(content));
        binding.btnLeft.setText(left);
        binding.btnRight.setText(right);
        // The left button only closes the dialog; no callback is called for it.
        binding.btnLeft.setOnClickListener(v -> dismiss());
        binding.btnRight.setOnClickListener(v -> {
            // The right tap does nothing if no listener is set, and it never dismisses.
            if (mOnClickListener != null) {
                mOnClickListener.onRight();
            }
        });

        // Applied on every view creation, after the views are filled.
        isCancelable = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must follow the inflate because it writes to binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_tip6, container, false);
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
