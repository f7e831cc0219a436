/*
 * Builds a bottom sheet listing wallets with icon and name, a check mark on the entry whose id
 * equals defaultId, and a close button. The inline adapter reads the builder's list, defaultId and
 * listener fields each time it binds or is tapped, so changing them after builder() shows up in
 * later binds. A tap reports the wallet and its position, then closes the sheet whatever the
 * listener does.
 */
package com.quavavel.ob2s2.view.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;
import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.databinding.DialogDigitalWalletSelectBinding;
import com.quavavel.ob2s2.databinding.DialogItemDigitalWalletBinding;
import com.quavavel.ob2s2.view.adapter.BaseItemOnClickListener;

import java.util.List;

/** The bottom list of the user's digital wallets; the one with defaultId is marked, a tap picks one. */
public class BottomDigitalWalletSelectDialogBuilder {
    private final Activity activity;
    private List<DigitalWalletBean> list;
    private String defaultId;
    private BaseItemOnClickListener<DigitalWalletBean> itemOnClickListener;

    public BottomDigitalWalletSelectDialogBuilder(Activity activity) {
        this.activity = activity;
    }

    public BottomDigitalWalletSelectDialogBuilder setList(List<DigitalWalletBean> list) {
        this.list = list;
        return this;
    }

    public BottomDigitalWalletSelectDialogBuilder setDefaultId(String defaultId) {
        this.defaultId = defaultId;
        return this;
    }

    public BottomDigitalWalletSelectDialogBuilder setItemOnClickListener(BaseItemOnClickListener<DigitalWalletBean> itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
        return this;
    }

    public BottomSheetGridDialog builder() {
        BottomSheetGridDialog dialog = new BottomSheetGridDialog(activity);
        DialogDigitalWalletSelectBinding binding = DialogDigitalWalletSelectBinding.inflate(LayoutInflater.from(activity));
        binding.ivClose.setOnClickListener(v -> dialog.dismiss());
        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                DialogItemDigitalWalletBinding item = DialogItemDigitalWalletBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // The item binding made in onCreateViewHolder is recovered from its root view
                // rather than kept on the holder.
                DialogItemDigitalWalletBinding item = DataBindingUtil.getBinding(holder.itemView);
                DigitalWalletBean data = list.get(position);
                // A null wallet id never matches, and a null defaultId marks none; for example,
                // defaultId "7" marks only the wallet whose id is "7".
                item.ivIsSelected.setVisibility(data.getId() != null && data.getId().equals(defaultId) ? View.VISIBLE : View.GONE);
                GlideUtils.load(data.getIcon(), item.ivDigitalWallet);
                item.tvName.setText(data.getName());
                item.item.setOnClickListener(v -> {
                    // The position is read at tap time, because the one from binding can be stale.
                    // The sheet is dismissed even when no listener is set.
                    if (itemOnClickListener != null) itemOnClickListener.onItemOnClick(data, holder.getAdapterPosition());
                    dialog.dismiss();
                });
            }

            @Override
            public int getItemCount() {
                // A list that was never set counts as empty, so the sheet can be shown before
                // setList.
                return list == null ? 0 : list.size();
            }
        });
        dialog.setContentView(binding.getRoot());
        return dialog;
    }
}
