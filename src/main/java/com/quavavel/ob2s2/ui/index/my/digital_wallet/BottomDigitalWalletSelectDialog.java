/*
 * Bottom sheet that lists digital wallet types and marks the selected one. The list, selection and
 * click listener live on this object, and each build() makes a new BottomSheetGridDialog with a
 * freshly inflated view and adapter. setData and setSelected can be called before any build; they
 * only redraw once an adapter exists. Rows read the list, selection and current dialog from the
 * outer object when they are bound.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.bean.DigitalWalletBean;
import com.quavavel.ob2s2.databinding.DialogDigitalWalletSelectBinding;
import com.quavavel.ob2s2.databinding.DialogItemDigitalWalletBinding;
import com.quavavel.ob2s2.util.GlideUtils;
import com.example.obs.applibrary.view.dialog.BottomSheetGridDialog;

import java.util.List;

public class BottomDigitalWalletSelectDialog  {

    private final Context context;
    private DialogDigitalWalletSelectBinding binding;
    private List<DigitalWalletBean> list;
    private OptionItemOnClickListener optionItemOnClickListener;
    private DigitalWalletListAdapter adapter;
    private DigitalWalletBean selected;
    private BottomSheetGridDialog dialog;

    public BottomDigitalWalletSelectDialog(Context context) {
        this.context = context;
    }

    private View createView(){
        LayoutInflater inflater = LayoutInflater.from(context);
        DialogDigitalWalletSelectBinding digitalWalletSelectBinding = DialogDigitalWalletSelectBinding.inflate(inflater);
        View view = digitalWalletSelectBinding.getRoot();
        // The binding field is taken from the inflated root, and its recycler view gets the new
        // adapter.
        binding = DataBindingUtil.bind(view);
        adapter = new DigitalWalletListAdapter();
        binding.rv.setAdapter(adapter);
        binding.ivClose.setOnClickListener(v->{
            // Dismisses whichever dialog was built last; before any build the tap does nothing.
            if (dialog != null) dialog.dismiss();
        });
        return view;
    }

    public BottomSheetGridDialog build() {
        // Each call replaces the dialog and, through createView, the binding and adapter, so row
        // clicks report the newest dialog.
        dialog = new BottomSheetGridDialog(context);
        View itemView = createView();
        dialog.setContentView(itemView);
        dialog.setFullScreen(true);
        return dialog;
    }

    public DialogDigitalWalletSelectBinding getBinding() {
        return binding;
    }

    public DigitalWalletBean getSelected() {
        return selected;
    }

    public boolean hasData() {
        // False for both a null and an empty list.
        return list != null && list.size() != 0;
    }

    public BottomDigitalWalletSelectDialog setData(List<DigitalWalletBean> list){
        this.list = list;
        // Before the first build there is no adapter; the stored list is read when one is created.
        if (adapter!=null) adapter.notifyDataSetChanged();
        return this;
    }

    public BottomDigitalWalletSelectDialog setOptionItemOnClickListener(OptionItemOnClickListener optionItemOnClickListener) {
        this.optionItemOnClickListener = optionItemOnClickListener;
        return this;
    }

    public BottomDigitalWalletSelectDialog setSelected(DigitalWalletBean selected) {
        this.selected = selected;
        if (adapter!=null) adapter.notifyDataSetChanged();
        return this;
    }

    /**
     * Receives the dialog so the caller can dismiss it after a pick.
     */
    interface OptionItemOnClickListener {
        void onOptionItemOnClick(Dialog dialog, DigitalWalletBean digitalWalletBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        DialogItemDigitalWalletBinding binding;
        DigitalWalletBean selected ;
        /**
         * selected is copied when the holder is created; bind reads the sheet's current one, so
         * later setSelected calls show.
         */
        ViewHolder(@NonNull DialogItemDigitalWalletBinding binding, DigitalWalletBean selected) {
            super(binding.getRoot());
            this.binding = binding;
            this.selected = selected;
        }

        void bind(DigitalWalletBean item, OptionItemOnClickListener listener) {
            binding.executePendingBindings();
            binding.item.setOnClickListener(view->{
                // Uses the outer dialog field, which is the one most recently built.
                listener.onOptionItemOnClick(dialog,item);
            });

            DigitalWalletBean selected = BottomDigitalWalletSelectDialog.this.selected;
            // The tick shows only when the ids match, e.g. with selected id "3", rows "2" and "3"
            // mark only "3". With no selection every tick is hidden.
            if (selected ==null|| !selected.getId().equals(item.getId())) binding.ivIsSelected.setVisibility(View.GONE);
            else binding.ivIsSelected.setVisibility(View.VISIBLE);

            GlideUtils.load(item.getIcon(),binding.ivDigitalWallet);
            binding.tvName.setText(item.getName());
        }
    }

    class DigitalWalletListAdapter extends RecyclerView.Adapter<ViewHolder>{

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DialogItemDigitalWalletBinding digitalWalletBinding = DialogItemDigitalWalletBinding.inflate(LayoutInflater.from(parent.getContext()),parent, false);
            return new ViewHolder(digitalWalletBinding,selected);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The list is non-null whenever getItemCount is above zero.
            holder.bind(list.get(position), optionItemOnClickListener);
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty sheet instead of an error.
            return list == null ?0:list.size();
        }

    }
}
