/*
 * Shows a single notice in a centred dialog fragment: the bean's title and content, with an OK and
 * a close button that both just dismiss it. setBean must be called before the view is created,
 * since initView reads the bean once.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.bean.NoticeBean;
import com.quavavel.ob2s2.databinding.DialogNoticeBinding;

/**
 * 公告使用的窗口
 *
 */

public class NoticeDialog extends BaseCenterDialog implements View.OnClickListener {

    private DialogNoticeBinding binding;
    private NoticeBean bean;

    public NoticeDialog() {
    }

    //初始化view
    private void initView() {
        // A missing bean leaves the layout's default texts but still wires both buttons, so the
        // dialog can always be closed.
        if (bean != null) {
            binding.tvTitle.setText(bean.getNt());
            binding.tvContent.setText(bean.getNc());
        }
        // Both buttons share this class as listener, and onClick does not check which view was
        // clicked.
        binding.btnOk.setOnClickListener(this);
        binding.btnClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Gives the dialog window the ordinary application window type rather than whatever
            // the base class set.
            window.setType(WindowManager.LayoutParams.TYPE_BASE_APPLICATION);
        }
        return dialog;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_notice, container, false);
        initView();
        return binding.getRoot();
    }

    public void setBean(NoticeBean bean) {
        this.bean = bean;
    }
}
