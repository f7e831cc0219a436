/*
 * Shows a centered recharge confirmation whose texts come from its layout, so only the two button
 * handlers are set from code. Callers pass handlers through the setters before showing;
 * onCreateView inflates the layout and initView attaches whatever handlers are set at that moment,
 * so later setter calls do not reach an existing view.
 */
package com.quavavel.ob2s2.view.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogConfirmRechargeBinding;
import com.example.obs.applibrary.view.dialog.CenterDialogFragment;

public class ConfirmRechargeDialog extends CenterDialogFragment {

    private DialogConfirmRechargeBinding binding;

    /**
     * The default cancel handler closes the dialog; a replacement has to dismiss on its own if the
     * dialog should close.
     */
    private View.OnClickListener onLeftClick = v -> dismiss();
    private View.OnClickListener onRightClick;

    /**
     * 初始化视图
     */
    private void initView() {
        // onRightClick is null unless set, in which case the OK button has no listener and
        // pressing it does nothing.
        binding.btnCancel.setOnClickListener(onLeftClick);
        binding.btnOk.setOnClickListener(onRightClick);
    }

    public View.OnClickListener getOnLeftClick() {
        return onLeftClick;
    }

    public View.OnClickListener getOnRightClick() {
        return onRightClick;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_confirm_recharge, container, false);
        initView();
        return binding.getRoot();
    }

    public void setOnLeftClick(View.OnClickListener onLeftClick) {
        this.onLeftClick = onLeftClick;
    }

    public void setOnRightClick(View.OnClickListener onRightClick) {
        this.onRightClick = onRightClick;
    }
}
