package com.quavavel.ob2s2.ui.message;

import android.view.View;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.EventNoticeBean;
import com.quavavel.ob2s2.databinding.ItemEventNoticeBinding;
import com.quavavel.ob2s2.base.BaseBindingViewHolder;
import com.quavavel.ob2s2.base.BaseQuickBindingAdapter;

/**
 * Rows of event notices. The old-event tip marks the start of each run of rows whose isExpire is
 * "0".
 */
public class EventNoticeAdapter extends BaseQuickBindingAdapter<EventNoticeBean.EventBean, ItemEventNoticeBinding> {
    private EventListener mListener;

    public interface EventListener {
        void itemClick(View view, EventNoticeBean.EventBean data);
    }

    public EventNoticeAdapter(EventListener listener) {
        super(R.layout.item_event_notice);
        this.mListener = listener;
    }

    /**
     * A null data list counts as empty. EventNoticeActivity uses this to pick the empty layout or
     * the end footer.
     */
    public boolean isEmpty() {
        return getData() == null || getData().isEmpty();
    }

    @Override
    protected void onConvert(BaseBindingViewHolder<ItemEventNoticeBinding> helper, EventNoticeBean.EventBean data, ItemEventNoticeBinding binding) {
        binding.setBean(data);
        binding.setItemClick(mListener);

        // Index of the previous row. It is -1 for the top row, which the position 0 check handles
        // first.
        int position = helper.getAdapterPosition() - 1;
        if ("0".equals(data.getIsExpire())){
            if (helper.getAdapterPosition() == 0){
                // 第一个
                binding.oldEventTipTxtLay.setVisibility(View.VISIBLE);
            } else if (getItem(position) != null && getItem(position).getIsExpire().equals("1")){
                // 上一条 isExpire 为 1 时，展示旧活动提示
                binding.oldEventTipTxtLay.setVisibility(View.VISIBLE);
            }else{
                // GONE is set on every path because bound views are recycled and would otherwise
                // keep an earlier row's tip.
                binding.oldEventTipTxtLay.setVisibility(View.GONE);
            }
        }else{
            binding.oldEventTipTxtLay.setVisibility(View.GONE);
        }

        // Applies the new bean and listener now instead of on the next frame, so a recycled row
        // never shows the old item.
        binding.executePendingBindings();
    }
}
