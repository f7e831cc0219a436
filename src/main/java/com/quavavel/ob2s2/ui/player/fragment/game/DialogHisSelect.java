/*
 * Bottom dialog with three tappable views, ll1, ll2 and imageView42, each forwarding to one
 * OnListener method. The click handlers call the listener without a null check, so setmOnListener
 * has to be called before the user can tap.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogHisSelectBinding;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;

public class DialogHisSelect extends BottomDialogFragment {
    private DialogHisSelectBinding binding;
    private OnListener mOnListener;

    private void initView() {
        // Handlers are attached in onCreateView right after inflation, so each inflated view gets
        // them exactly once.
        binding.ll1.setOnClickListener(v -> {
            mOnListener.onGoodsHistoryClick();
        });
        binding.ll2.setOnClickListener(v -> {
            mOnListener.onOrderHistoryClick();
        });
        binding.imageView42.setOnClickListener(v -> {
            mOnListener.onCloseClick();
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_his_select, container, false);
        initView();
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    /**
     * onGoodsHistoryClick to onCloseClick belong to ll1, ll2 and imageView42, in that order.
     */
    public interface OnListener{
        void onGoodsHistoryClick();
        void onOrderHistoryClick();
        void onCloseClick();
    }

    /**
     * A replaced listener takes effect on the next tap, because each click reads mOnListener
     * afresh.
     */
    public void setmOnListener(OnListener mOnListener) {
        this.mOnListener = mOnListener;
    }
}
