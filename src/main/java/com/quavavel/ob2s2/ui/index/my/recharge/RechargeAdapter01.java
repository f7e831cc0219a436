/*
 * Adapter for the recharge method tiles, with a single view type. It tracks one selected position
 * and gives that tile a different background. A tap moves the selection, reports the position to
 * the listener and redraws every row. Each row shows a badge chosen by badgeType, an icon loaded
 * through GlideUtils with a placeholder, and a shortened name and description.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.RechargeBean1;
import com.quavavel.ob2s2.util.GlideUtils;

public class RechargeAdapter01 extends BaseMultiItemQuickAdapter<RechargeBean1, BaseViewHolder> {

    /**
     * The only registered item type. convert binds nothing for a row whose view type is not 1.
     */
    private final int LIVE = 1;

    /**
     * Index of the highlighted tile. It starts at 0, the same tile whose fragment the activity
     * shows first.
     */
    private int RechargeCheckPosition = 0;

    public RechargeAdapter01() {
        // Starts with no data; rows arrive through addData.
        super(null);
        addItemType(LIVE, R.layout.item_recharge_01);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeBean1 item) {
        switch (helper.getItemViewType()) {
            case LIVE:


                // Captured at bind time. The click listener below uses this value.
                int pos = helper.getAdapterPosition();

                if (RechargeCheckPosition == pos){

                    helper.setBackgroundRes(R.id.main_layout, R.mipmap.chongzhi01);
                }else {
                    helper.setBackgroundRes(R.id.main_layout, R.drawable.bg_ball15);
                }


                // Set again on every bind, so a recycled view always reports the position it
                // currently shows.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RechargeCheckPosition = pos;

                        if (mOnClickListener != null) {
                            mOnClickListener.onClick(pos);
                        }

                        // A full refresh redraws both the previously selected tile and the newly
                        // selected one with the right backgrounds.
                        notifyDataSetChanged();
                    }
                });

                // badgeType chooses the badge icon. Values outside 1 to 7 hide image01 explicitly, so a
                // recycled view does not keep an old badge.
                switch (item.badgeType) {
                    case 1:
                        helper.setVisible(R.id.image01, true);
                        helper.setImageResource(R.id.image01, R.mipmap.zhongzhi03);
                        break;
                    case 2:
                        helper.setVisible(R.id.image01, true);
                        helper.setImageResource(R.id.image01, R.mipmap.zhongzhi05);
                        break;
                    case 3:
                        helper.setVisible(R.id.image01, true);
                        helper.setImageResource(R.id.image01, R.mipmap.zhongzhi02);
                        break;
                    case 4:
                        helper.setVisible(R.id.image01, true);
                        helper.setImageResource(R.id.image01, R.mipmap.zhongzhi04);
                        break;
                    case 5:
                        helper.setVisible(R.id.image01, true);
                        helper.setImageResource(R.id.image01, R.mipmap.zhongzhi07);
                        break;
                    case 6:
                        helper.setVisible(R.id.image01, true);
                        helper.setImageResource(R.id.image01, R.mipmap.zhongzhi06);
                        break;
                    case 7:
                        helper.setVisible(R.id.image01, true);
                        helper.setImageResource(R.id.image01,R.mipmap.zhongzhi08_2);
                        break;
                    default:
                        helper.setVisible(R.id.image01, false);
                        break;
                }

                GlideUtils.loadWithPlaceholder(item.icon, helper.getView(R.id.image02)
                        , R.mipmap.chongzhi14);
                // Names longer than five characters show only their first five. For example,
                // "ABCDEFG" is shown as "ABCDE".
                if (item.name.length()>5) {
                    helper.setText(R.id.textView01, item.name.substring(0, 5));
                }else {
                    helper.setText(R.id.textView01,item.name);
                }

                if (item.description.length()>5) {
                    helper.setText(R.id.textView02, item.description.substring(0, 6));
                }else {
                    helper.setText(R.id.textView02,item.description);
                }

                break;
        }
    }



    /**
     * Optional. Clicks still move the selection when no listener is set.
     */
    private onClickListener mOnClickListener;

    public void setmOnClickListener(onClickListener mOnClickListener) {
        this.mOnClickListener = mOnClickListener;
    }

    /**
     * Receives the adapter position of the tapped tile.
     */
    public interface onClickListener {
        void onClick(int position);
    }
}
