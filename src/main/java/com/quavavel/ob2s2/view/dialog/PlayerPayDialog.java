/*
 * Bottom-sheet payment prompt with a pay button, a balance row, an optional promotion link and an
 * auto-pay checkbox shown in one of two layouts. Each tap is forwarded to an OnPlayerPayListener,
 * passing this dialog, and is silently ignored when no listener is set. The back key and the close
 * button share one rule: if setCancelable(true) was called the sheet dismisses; otherwise the
 * owning activity is finished. setState picks which auto-pay layout shows and whether the pay
 * button is visible.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.PlayerPayDialogBinding;
import com.quavavel.ob2s2.global.Constant;
import com.example.obs.applibrary.use.UserInfoManager;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;

/**
 * 玩家支付窗口
 *
 */

public class PlayerPayDialog extends BottomSheetGridDialog {

    private OnPlayerPayListener onPlayerPayListener; //支付监听

    /**
     * Starts false, so until setCancelable(true) is called, back or close ends the activity
     * instead of closing the sheet.
     */
    private boolean cancelable;

    private PlayerPayDialogBinding binding;
    /**
     * The activity finished by onBackPressed when the sheet is not cancelable; it can be replaced
     * through setActivity.
     */
    private Activity activity; //activity用于结束玩家页面


    public PlayerPayDialog(@NonNull Activity context) {
        super(context, R.style.BottomSheet2);
        this.activity = context;
        setHiddenShadow(true);
        // The binding must exist before setContentView, which takes its root view.
        buildView();
        setContentView(binding.getRoot());
    }

    private void buildView() {
        binding = DataBindingUtil.bind(LayoutInflater.from(getContext()).inflate(R.layout.player_pay_dialog, null, false));
        binding.payBt.setOnClickListener(v -> {
            if (onPlayerPayListener != null) {
                onPlayerPayListener.onPay(this);
            }
        });
        binding.excessLayout.setOnClickListener(v -> {
            if (onPlayerPayListener != null) {
                onPlayerPayListener.onExcess(this);
            }
        });
        binding.textView.setOnClickListener(v -> {
            if (onPlayerPayListener != null) {
                onPlayerPayListener.goTuiGuang(this);
            }
        });
        binding.autoCheck.setOnClickListener(v -> {
            if (onPlayerPayListener != null) {
                // Both checkboxes report their own new state, so the listener sees the same
                // callback from whichever layout is visible.
                onPlayerPayListener.autoCheck(binding.autoCheck.isChecked());
            }
        });
        binding.autoCheck2.setOnClickListener(v -> {
            if (onPlayerPayListener != null) {
                onPlayerPayListener.autoCheck(binding.autoCheck2.isChecked());
            }
        });

        // Routed through onBackPressed so the close button follows the same cancelable rule as the
        // back key.
        binding.close.setOnClickListener(v -> onBackPressed());
        // Both boxes start from the same stored auto-fee preference; a tap on one does not update
        // the other.
        binding.autoCheck.setChecked(UserInfoManager.getAutoFee(getContext()));
        binding.autoCheck2.setChecked(UserInfoManager.getAutoFee(getContext()));
        // A global flag of 0 hides the promotion link and its label; any other value shows them.
        if (Constant.YouQianOp == 0) {
            binding.textView2.setVisibility(View.GONE);
            binding.textView.setVisibility(View.GONE);
        } else {
            binding.textView2.setVisibility(View.VISIBLE);
            binding.textView.setVisibility(View.VISIBLE);
        }

    }


    public String getExcess() {
        // Returns the full displayed text, including the prefix added by setExcess, not the raw
        // amount.
        return binding.excessTxt.getText().toString();
    }

    public OnPlayerPayListener getOnPlayerPayListener() {
        return onPlayerPayListener;
    }

    public String getTitle() {
        return binding.title.getText().toString();
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Override
    public void onBackPressed() {
        if (cancelable) {
            dismiss();
        } else {
            // Finishing the activity also takes the sheet down with it.
            activity.finish();
        }
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setBtnText(String str) {
        // A null string leaves the current button text unchanged.
        if (str != null && binding.payBt!=null) {
            binding.payBt.setText(str);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // Kept locally because onBackPressed is overridden and decides from this field rather than
        // from the base dialog.
        super.setCancelable(cancelable);
    }

    public void setExcess(String s) {
        // Prepends the balance label resource to the caller's string; the string is not formatted
        // or checked.
        binding.excessTxt.setText(ResourceUtils.getInstance().getString(R.string.format_balance_1) + s);
    }

    public void setOnPlayerPayListener(OnPlayerPayListener onPlayerPayListener) {
        this.onPlayerPayListener = onPlayerPayListener;
    }

    public void setPrice(String price) {
        // Same target as setBtnText, but with no null check.
        binding.payBt.setText(price);
    }

    public void setState(int state) {
        // State 1 shows the second auto-pay layout and hides the pay button; every other value
        // shows the first auto-pay layout and the pay button.
        if (state == 1) {
            binding.autoLayout2.setVisibility(View.VISIBLE);
            binding.autoLayout.setVisibility(View.GONE);
            binding.payBt.setVisibility(View.GONE);
        } else {
            binding.autoLayout2.setVisibility(View.GONE);
            binding.autoLayout.setVisibility(View.VISIBLE);
            binding.payBt.setVisibility(View.VISIBLE);
        }
    }

    public void setTitle(String str) {
        if (str != null) {
            binding.title.setText(str);
        }
    }

    public interface OnPlayerPayListener {
        void onPay(Dialog dialog);

        void onExcess(Dialog dialog);

        void goTuiGuang(Dialog dialog);

        void autoCheck(boolean autoCheck);

    }


}
