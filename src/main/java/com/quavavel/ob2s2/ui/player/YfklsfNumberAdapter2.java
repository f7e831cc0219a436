/*
 * Shows each lottery number as a picture instead of text: convert looks up the ImageView in an
 * item_lottery_number2 cell and setCqxyncImage picks one of twenty cqxync mipmaps by matching the
 * string. The list starts empty and is filled through the base adapter.
 */
package com.quavavel.ob2s2.ui.player;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;

import java.util.ArrayList;

public class YfklsfNumberAdapter2 extends BaseQuickAdapter<String, BaseViewHolder> {

    public YfklsfNumberAdapter2() {
        super(R.layout.item_lottery_number2, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivNumber = helper.getView(R.id.num);
        setCqxyncImage(ivNumber, item);
    }

    /**
     * Matches the exact two-digit, zero-padded strings "01" to "20", each to the cqxync image with
     * the same digits. Any other value, such as "1" or "21", matches no case and sets nothing, so
     * a recycled view keeps whatever image it showed before. A null item throws
     * NullPointerException, since a switch on a String dereferences it.
     */
    private void setCqxyncImage(ImageView imageView, String item) {
        switch (item) {
            case "01":
                imageView.setImageResource(R.mipmap.cqxync01);
                break;
            case "02":
                imageView.setImageResource(R.mipmap.cqxync02);
                break;
            case "03":
                imageView.setImageResource(R.mipmap.cqxync03);
                break;
            case "04":
                imageView.setImageResource(R.mipmap.cqxync04);
                break;
            case "05":
                imageView.setImageResource(R.mipmap.cqxync05);
                break;
            case "06":
                imageView.setImageResource(R.mipmap.cqxync06);
                break;
            case "07":
                imageView.setImageResource(R.mipmap.cqxync07);
                break;
            case "08":
                imageView.setImageResource(R.mipmap.cqxync08);
                break;
            case "09":
                imageView.setImageResource(R.mipmap.cqxync09);
                break;
            case "10":
                imageView.setImageResource(R.mipmap.cqxync10);
                break;
            case "11":
                imageView.setImageResource(R.mipmap.cqxync11);
                break;
            case "12":
                imageView.setImageResource(R.mipmap.cqxync12);
                break;
            case "13":
                imageView.setImageResource(R.mipmap.cqxync13);
                break;
            case "14":
                imageView.setImageResource(R.mipmap.cqxync14);
                break;
            case "15":
                imageView.setImageResource(R.mipmap.cqxync15);
                break;
            case "16":
                imageView.setImageResource(R.mipmap.cqxync16);
                break;
            case "17":
                imageView.setImageResource(R.mipmap.cqxync17);
                break;
            case "18":
                imageView.setImageResource(R.mipmap.cqxync18);
                break;
            case "19":
                imageView.setImageResource(R.mipmap.cqxync19);
                break;
            case "20":
                imageView.setImageResource(R.mipmap.cqxync20);
                break;
        }
    }
}
