/*
 * Resolves the fourteen views of the withdraw layout by id once, in the constructor. These are two
 * EditTexts, amount and payPassword, a TitleBarView, and TextViews and ImageViews for display.
 * Nothing is bound or observed, so the caller reads the EditTexts and fills the rest itself.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.widget.TitleBarView;

public class ActivityWithdrawBinding extends BaseBinding {
    public final TextView addBankTxt;
    public final EditText amount;
    public final TextView bank;
    public final ImageView bankImg;
    public final TextView bankName;
    public final TextView bankNum;
    public final EditText payPassword;
    public final ImageView selectBankIco;
    public final TextView textView13;
    /**
     * title is typed as the app's TitleBarView, so the inferred findViewById cast throws
     * ClassCastException if R.id.title names a view of another class.
     */
    public final TitleBarView title;
    public final TextView tvBalance;
    public final TextView tvTx;
    public final TextView txClick;
    public final TextView withdrawBt;

    public ActivityWithdrawBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        addBankTxt = root.findViewById(R.id.add_bank_txt);
        amount = root.findViewById(R.id.amount);
        bank = root.findViewById(R.id.bank);
        bankImg = root.findViewById(R.id.bank_img);
        bankName = root.findViewById(R.id.bank_name);
        bankNum = root.findViewById(R.id.bank_num);
        payPassword = root.findViewById(R.id.pay_password);
        selectBankIco = root.findViewById(R.id.select_bank_ico);
        textView13 = root.findViewById(R.id.textView13);
        title = root.findViewById(R.id.title);
        tvBalance = root.findViewById(R.id.tv_balance);
        tvTx = root.findViewById(R.id.tv_tx);
        txClick = root.findViewById(R.id.tx_click);
        withdrawBt = root.findViewById(R.id.withdraw_bt);
    }
}
