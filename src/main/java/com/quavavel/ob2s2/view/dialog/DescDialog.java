/*
 * Fills a centered title, body and one button from fields when onCreateView calls initView;
 * setters take effect only if called before the view exists. The defaults are string resources
 * looked up when the object is constructed. The button closes the dialog unless a listener was
 * set, in which case it calls onOk and leaves closing to the listener.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogDescBinding;
import com.example.obs.applibrary.util.ResourceUtils;

/**
 * 定义说明对话框
 */
public class DescDialog extends BaseCenterDialog {

    private DialogDescBinding binding;
    /**
     * The defaults come from ResourceUtils at construction, so they follow the app's current
     * language setting at that point.
     */
    private String content = ResourceUtils.getInstance().getString(R.string.prompt_audit_refers_rule_1);
    private String title = ResourceUtils.getInstance().getString(R.string.audit_instructions);
    private String ok = ResourceUtils.getInstance().getString(R.string.i_know);

    private View.OnClickListener onClickOk = onClick -> dismiss();

    private DescDialog.OnListener mOnListener;

    private void initView() {
        binding.title.setText(title);
        binding.context.setText(content);
        binding.btnOk.setText(ok);
        // The listener replaces dismissal instead of adding to it; a listener that should close
        // the dialog must call dismiss itself.
        if (mOnListener == null) {
            binding.btnOk.setOnClickListener(onClickOk);
        } else {
            binding.btnOk.setOnClickListener(view -> mOnListener.onOk());
        }
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_desc, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Updates the inherited isCancelable flag as well as the framework's setting, so both stay
        // in agreement.
        isCancelable = cancelable;
        super.setCancelable(cancelable);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOk(String ok) {
        this.ok = ok;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setting this after the view is created has no effect, because initView chooses the button
     * handler only once.
     */
    public void setmOnListener(DescDialog.OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public interface OnListener {
        void onOk();
    }
}
