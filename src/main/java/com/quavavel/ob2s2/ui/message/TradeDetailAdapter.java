package com.quavavel.ob2s2.ui.message;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.EventNoticeBean;
import com.quavavel.ob2s2.databinding.ItemTradeDetailBinding;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;

/**
 * Rows of trade messages. startTime carries the status code that picks the icon and title color.
 */
public class TradeDetailAdapter extends BaseQuickBindingAdapter<EventNoticeBean.EventBean, ItemTradeDetailBinding> {

    public TradeDetailAdapter() {
        super(R.layout.item_trade_detail);
    }


    @Override
    protected void onConvert(BaseBindingViewHolder<ItemTradeDetailBinding> holder, EventNoticeBean.EventBean bean, ItemTradeDetailBinding binding) {
        // "2" gets one style, and "0", "1", "4", "5" and "7" share another. Any other value,
        // including null, falls to the last style.
        if ("2".equals(bean.getStartTime())) {
            binding.image.setImageResource(R.mipmap.trade_detail_sc);
            binding.text1.setTextColor(Color.parseColor("#ff0ecc01"));
        } else if ("0".equals(bean.getStartTime())||"1".equals(bean.getStartTime())
                ||"4".equals(bean.getStartTime())||"5".equals(bean.getStartTime())
                ||"7".equals(bean.getStartTime())) {
            binding.image.setImageResource(R.mipmap.trade_detail_shz);
            binding.text1.setTextColor(Color.parseColor("#FC9903"));
        } else {// 其它
            binding.image.setImageResource(R.mipmap.trade_detail_df);
            binding.text1.setTextColor(Color.parseColor("#F70606"));
        }
        // text32 shows only when cr has text. GONE is set explicitly because views are recycled.
        if (!TextUtils.isEmpty(bean.getCr())){
            binding.text32.setVisibility(View.VISIBLE);
        }else{
            binding.text32.setVisibility(View.GONE);
        }
        binding.text1.setText(bean.getTitle());
        binding.text2.setText(bean.getTi());
        binding.text3.setText(bean.getAm());
        binding.text4.setText(bean.getRe());
    }
}
