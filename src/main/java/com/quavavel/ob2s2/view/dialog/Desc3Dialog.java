/*
 * Shows a centered notice with a title, a body and one button, each taken from a field when
 * onCreateView calls initView. Callers may replace the texts and set a listener before showing;
 * changes made after the view exists are not applied. Without a listener the button closes the
 * dialog, otherwise it calls onOk.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.base.BaseCenterDialog;
import com.quavavel.ob2s2.databinding.DialogDesc3Binding;

public class Desc3Dialog extends BaseCenterDialog {

    private DialogDesc3Binding binding;
    /**
     * The default title, body and button label are fixed literals in the source rather than string
     * resources, so they stay the same whatever the app language.
     */
    private String content = "稽核指的是稽查和审核。\n" +
            "为了防范投机分子扰乱平台的日常运营。保障正常用户的利益，让平台的长期稳定运营。将对用户的出入款进行审核。\n" +
            "1. 同一用户只计算一次。（注：账号，手机号，移动设备任一相同，即为同一用户）\n" +
            "2. 入款额度：单次充值的金额。\n" +
            "3. 稽核额度：在平台上消费的金额。例如：订阅，礼物，游戏等。\n" +
            "4. 出款额度：每次出款额度独立计算，与消费额度进行比对。来确定出款的额度。";

    private String title = "稽核说明";
    private String ok = "我知道了";

    private View.OnClickListener onClickOk = onClick -> dismiss();

    private OnListener mOnListener;

    private void initView() {
        binding.title.setText(title);
        binding.context.setText(content);
        binding.btnOk.setText(ok);
        // A set listener takes over the button completely, so it has to close the dialog itself if
        // that is wanted.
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
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_desc3, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // Updates the inherited isCancelable flag as well as the framework setting, so both agree.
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
     * Must be called before the view is created; initView picks the handler only once.
     */
    public void setmOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }

    public interface OnListener {
        void onOk();
    }
}
