/*
 * Shows a user's wallets in a RecyclerView, with one extra footer row after them that reports how
 * many of five slots are used and how many remain. getItemViewType gives type 1 for wallet rows
 * and 0 for the footer, and onCreateViewHolder and onBindViewHolder branch on that type to build
 * and fill ViewHolder or ViewHolderWarning. The list is held by reference, so submitList and
 * setDefaultWallet change the caller's list in place and then redraw every row.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.databinding.ItemDigitalWalletBinding;
import com.quavavel.ob2s2.databinding.ItemDigitalWalletWarningBinding;
import com.quavavel.ob2s2.util.DigitalAddressUtil;
import com.quavavel.ob2s2.util.GlideUtils;

import java.util.List;

public class DigitalWalletAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<DigitalWalletBean> list;
    private final DigitalWalletCallback callback;

    public DigitalWalletAdapter(List<DigitalWalletBean> list, DigitalWalletCallback callback) {
        this.list = list;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        // The count is one more than the number of wallets, so an empty list still shows the
        // footer.
        return list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at index list.size(): with three wallets, positions 0 to 2 are type 1
        // and position 3 is type 0.
        return (position == list.size()) ? 0 : 1;
    }
    public boolean isFull(){
        // Five is the same cap the footer uses to count the remaining slots.
        return list.size()>=5;
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).bind(list.get(position));
        } else {
            ((ViewHolderWarning) holder).bind(list.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            ItemDigitalWalletBinding binding = ItemDigitalWalletBinding.inflate(
                    layoutInflater, parent, false);
            return new ViewHolder(binding, callback);
        } else {
            ItemDigitalWalletWarningBinding binding = ItemDigitalWalletWarningBinding.inflate(
                    layoutInflater, parent, false);
            return new ViewHolderWarning(binding);
        }
    }

    public void setDefaultWallet(String id) {
        for (DigitalWalletBean item : list) {
            // Each wallet whose id matches is flagged 1 and every other wallet 0, so the previous
            // default is cleared in the same pass.
            if (item.getId().equals(id)) {
                item.setIsDefault(1);
            }else {
                item.setIsDefault(0);
            }
        }
        notifyDataSetChanged();
    }
    public void submitList(List<DigitalWalletBean> newList) {
        // Clearing and then adding keeps the same list object the adapter was built with.
        list.clear();
        list.addAll(newList);
        notifyDataSetChanged();
    }

    static class ViewHolderWarning extends RecyclerView.ViewHolder {
        ItemDigitalWalletWarningBinding binding;

        ViewHolderWarning(@NonNull ItemDigitalWalletWarningBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(int size) {
            binding.setBounded(String.valueOf(size));
            // With 3 wallets this shows "3" bound and "2" left.
            binding.setLeft(String.valueOf(5 - size));
            binding.executePendingBindings();
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ItemDigitalWalletBinding binding;
        DigitalWalletCallback callback;

        ViewHolder(@NonNull ItemDigitalWalletBinding binding, DigitalWalletCallback callback) {
            super(binding.getRoot());
            this.binding = binding;
            this.callback = callback;
        }

        void bind(DigitalWalletBean item) {
            binding.setData(item);
            GlideUtils.load(item.getIcon(),binding.ivIcon);
            binding.tvName.setText(item.getName());
            // An empty remark clears the text a reused view held.
            if (!TextUtils.isEmpty(item.getRemark())) {
                // A remark of main is shown as "(main)".
                binding.tvRemark.setText("("+item.getRemark()+")");
            } else {
                binding.tvRemark.setText("");
            }
            // The listener is set again on each bind, so a recycled row reports the wallet it now
            // shows, not the one it held before.
            binding.item.setOnClickListener(v -> {
                callback.onClick(item.getId(), item.getIsDefault(), item.getStatus());
            });
            DigitalAddressUtil.setPassHiddenStyle2(binding.tvAddress);
            binding.executePendingBindings();
        }


    }
}
