/*
 * Shows withdrawal types in a RecyclerView, binds each row to its bean and reports row taps
 * through WithdrawTypeClickListener. The adapter keeps and mutates the very list it is given, so
 * that list must be modifiable. submitList replaces its contents and redraws every row.
 */
package com.quavavel.ob2s2.ui.index.my.withdraw;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.bean.WithdrawTypeBean;
import com.quavavel.ob2s2.databinding.ItemWithdrawBinding;

import java.util.List;

public class WithdrawTypeAdapter extends RecyclerView.Adapter<WithdrawTypeAdapter.ViewHolder> {
    private final List<WithdrawTypeBean> list;
    private final WithdrawTypeClickListener listener;

    public WithdrawTypeAdapter(List<WithdrawTypeBean> list, WithdrawTypeClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getItemCount(){
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.bind(list.get(position), listener);
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemWithdrawBinding binding = ItemWithdrawBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    /**
     * Clears first, so passing the adapter's own list would leave it empty.
     */
    public void submitList(List<WithdrawTypeBean> newList){
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    public interface WithdrawTypeClickListener {
        void onTypeClick(WithdrawTypeBean data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ItemWithdrawBinding binding;

        private ViewHolder(ItemWithdrawBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The click listener is set on each bind because recycled holders receive new data.
         * executePendingBindings applies that data now instead of on the next frame.
         */
        private void bind(WithdrawTypeBean data, WithdrawTypeClickListener listener){
            binding.setData(data);
            binding.item.setOnClickListener(v->listener.onTypeClick(data));
            binding.executePendingBindings();
        }
    }
}
