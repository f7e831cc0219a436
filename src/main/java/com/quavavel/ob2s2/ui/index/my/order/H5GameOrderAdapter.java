/*
 * Renders a flat list that mixes day headers (RowsBean) with order entries (DatasBean), picking
 * the layout and binding by each element's class. GameOrderActivity fills it with setData or
 * appEndData, calls notify itself, and registers the header's picker listener. Only the header at
 * position 0 shows the month row and picker icon. Tapping an entry opens GameOrderDetailActivity.
 */
package com.quavavel.ob2s2.ui.index.my.order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.bean.H5GameOrderBean;
import com.quavavel.ob2s2.databinding.IncomeTitleItemBinding;
import com.quavavel.ob2s2.databinding.ItemGameOrderBinding;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.List;

public class H5GameOrderAdapter extends RecyclerView.Adapter<H5GameOrderAdapter.ViewHolder> {
    private Context context;
    private View.OnClickListener dateTimeOnClick;

    public H5GameOrderAdapter(Context context) {
        this.context=context;
    }

    /**
     * With no list yet, the given list becomes the adapter's list. Otherwise it is appended, and a
     * null argument is ignored. The caller must notify.
     */
    public void appEndData(List<Object> data) {
        if(this.data!=null){
            if(data!=null){
                this.data.addAll(data);
            }
        }else{
            this.data=data;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The binding is cast in onBindViewHolder to the type that matches the layout chosen for
         * the view type.
         */
        ViewDataBinding viewDataBinding;

        public ViewHolder(View itemView) {
            super(itemView);
            viewDataBinding= DataBindingUtil.bind(itemView);
        }
    }

    /**
     * This stays null until the first setData or appEndData, and getItemCount treats null as an
     * empty list.
     */
    List<Object> data;

    @Override
    public int getItemCount() {
         return data==null?0:data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a RowsBean header and type 2 is anything else. onCreateViewHolder uses the
        // same numbers to pick the layout.
        int type;
        if(data.get(position) instanceof H5GameOrderBean.RowsBean){
            type=1;
        }else{
            type=2;
        }

        return type;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if(getItemViewType(position)==1){
            IncomeTitleItemBinding itemBinding= (IncomeTitleItemBinding) holder.viewDataBinding;
            H5GameOrderBean.RowsBean rowsBean= (H5GameOrderBean.RowsBean) data.get(position);
            itemBinding.textView37.setText(rowsBean.getDayName());
            itemBinding.textView38.setTextSize(12);

            String betting1=ResourceUtils.getInstance().getString(R.string.sentence_total_bet_amount_1);
            String betting2=ResourceUtils.getInstance().getString(R.string.sentence_total_bet_amount_2);
            // The text reads betting1, the formatted bet, betting2, then the formatted winnings.
            // The picker listener is attached only if one was registered before binding.
            itemBinding.textView38.setText(betting1+ FormatUtils.formatMoney2(rowsBean.getTotalBet())+betting2+FormatUtils.formatMoney2(rowsBean.getTotalPrice()));

            //设置时间选择器的监听事件
            if(dateTimeOnClick!=null)itemBinding.imageView21.setOnClickListener(dateTimeOnClick);

            //第一条是一个时间标题描述
            if(position==0){
                // Both branches set all three views, so a holder reused at another position is
                // always reset.
                itemBinding.lin1.setVisibility(View.VISIBLE);
                itemBinding.imageView21.setVisibility(View.VISIBLE);
                itemBinding.topView.setVisibility(View.GONE);
            }else{
                itemBinding.lin1.setVisibility(View.GONE);
                itemBinding.imageView21.setVisibility(View.GONE);
                itemBinding.topView.setVisibility(View.VISIBLE);
            }
        }else{
            ItemGameOrderBinding itemBinding= (ItemGameOrderBinding) holder.viewDataBinding;
            H5GameOrderBean.RowsBean.DatasBean datasBean= (H5GameOrderBean.RowsBean.DatasBean) data.get(position);
            itemBinding.name.setText(datasBean.getPlatformName()+"-"+datasBean.getKindName());
            itemBinding.tvOrderAmount.setText("¥"+FormatUtils.formatMoney2(datasBean.getAllBet()));
            // The colour check is on the raw string: "-12.50" turns green, while "0.00" or "12.50"
            // turn red.
            itemBinding.tvWinning.setText("¥"+FormatUtils.formatMoney2(datasBean.getPrice()));

            //负数为绿色，其余为红色
            itemBinding.tvWinning.setTextColor(Color.parseColor(datasBean.getPrice().contains("-")?"#03C65A":"#ED4230"));

            // The lambda captures this position's entry, which is handed to the detail screen.
            itemBinding.con1.setOnClickListener((View v)->{
                //点击跳转详情
                GameOrderDetailActivity.start(context, datasBean);
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate;
        if(viewType==1){
            inflate = LayoutInflater.from(context).inflate(R.layout.income_title_item, parent, false);
        }else{
            inflate = LayoutInflater.from(context).inflate(R.layout.item_game_order, parent, false);
        }

        return new ViewHolder(inflate);
    }

    /**
     * The caller's list is kept by reference, so a later appEndData adds to that same list.
     */
    public void setData(List<Object> data) {
        this.data=data;
    }

    public void setDateTimeOnClick(View.OnClickListener dateTimeOnClick){
        this.dateTimeOnClick=dateTimeOnClick;
    }

}
