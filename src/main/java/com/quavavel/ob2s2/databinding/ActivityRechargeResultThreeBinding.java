/*
 * Exposes a recharge result screen's six text views and one recycler as final fields, each found
 * by id once in the constructor.
 */
package com.quavavel.ob2s2.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import com.quavavel.ob2s2.R;

public class ActivityRechargeResultThreeBinding extends BaseBinding {
    public final TextView amount;
    public final TextView bankName;
    public final TextView insidePayPame;
    public final RecyclerView recycler;
    public final TextView remark;
    public final TextView save;
    public final TextView textViewMethodNum;

    public ActivityRechargeResultThreeBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        amount = root.findViewById(R.id.amount);
        bankName = root.findViewById(R.id.bank_name);
        insidePayPame = root.findViewById(R.id.inside_pay_pame);
        // The recycler is exposed bare; no adapter or layout manager is set here.
        recycler = root.findViewById(R.id.recycler);
        remark = root.findViewById(R.id.remark);
        // save is a TextView like the labels, so its click handling is attached outside this
        // class.
        save = root.findViewById(R.id.save);
        textViewMethodNum = root.findViewById(R.id.text_view_method_num);
    }
}
