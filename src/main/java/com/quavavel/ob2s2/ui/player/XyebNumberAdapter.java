/*
 * Displays a result as ball cells with operator cells between them. setNewData inserts "+" and "="
 * into the list it is given, and convert then gives operator cells a transparent background and
 * every other cell the ball drawable.
 */
package com.quavavel.ob2s2.ui.player;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;

import java.util.ArrayList;
import java.util.List;

public class XyebNumberAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public XyebNumberAdapter() {
        super(R.layout.item_lottery_number, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvNumber = helper.getView(R.id.tv_number);
        tvNumber.setText(item);
        if (item.equals("+") || item.equals("=")) {
            tvNumber.setBackgroundResource(R.color.transparent);
        } else {
            tvNumber.setBackgroundResource(R.drawable.bg_ball15);
        }
    }

    // Shows the numbers as "a + b + c = sum" by inserting the operators between them.
    @Override
    public void setNewData(List<String> data) {
        // Inserts into the caller's list, so it must be mutable; ["3","4","5","12"] grows to
        // ["3","+","4","+","5","=","12"], while a single item gets no operators.
        if (data.size() > 1) {
            data.add(1, "+");
        }
        if (data.size() > 3) {
            data.add(3, "+");
        }
        if (data.size() > 5) {
            data.add(5, "=");
        }
        super.setNewData(data);
    }

}
