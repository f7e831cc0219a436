/*
 * Bottom dialog offering four reward amounts passed in as strings. Each amount is shown formatted
 * by FormatUtils.formatMoney while the raw string is kept as that view's tag, and tapping a row
 * hands the raw string to the matching OnListener method. Build it through getDialog so the
 * arguments exist, and set the listener before the user taps.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogGiveRewardBinding;
import com.example.obs.applibrary.util.FormatUtils;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;

public class DialogGiveReward extends BottomDialogFragment {

    private DialogGiveRewardBinding binding;
    private OnListener mOnListener;

    /**
     * Stores the amounts under keys n1 to n4, which onCreateView reads back; an instance made with
     * the bare constructor has no arguments.
     */
    public static DialogGiveReward getDialog(String n1, String n2, String n3, String n4) {
        DialogGiveReward dialog = new DialogGiveReward();
        Bundle args = new Bundle();
        args.putString("n1", n1);
        args.putString("n2", n2);
        args.putString("n3", n3);
        args.putString("n4", n4);
        dialog.setArguments(args);
        return dialog;
    }

    private void initView() {
        // Each tag is read at click time, so registering the listeners before the tags are set
        // below is fine; with no listener set, taps do nothing.
        binding.ll1.setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.click01(binding.tv1.getTag().toString());
            }
        });
        binding.ll2.setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.click02(binding.tv2.getTag().toString());
            }
        });
        binding.ll3.setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.click03(binding.tv3.getTag().toString());
            }
        });
        binding.ll4.setOnClickListener(view -> {
            if (mOnListener != null) {
                mOnListener.click04(binding.tv4.getTag().toString());
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHiddenShadow(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_give_reward, container, false);
        initView();
        String n1 = getArguments().getString("n1");
        String n2 = getArguments().getString("n2");
        String n3 = getArguments().getString("n3");
        String n4 = getArguments().getString("n4");
        binding.tv1.setText(FormatUtils.formatMoney(n1));
        binding.tv2.setText(FormatUtils.formatMoney(n2));
        binding.tv3.setText(FormatUtils.formatMoney(n3));
        binding.tv4.setText(FormatUtils.formatMoney(n4));


        // The tag keeps the unformatted argument, so the listener receives the original amount
        // string rather than the displayed text.
        binding.tv1.setTag(n1);
        binding.tv2.setTag(n2);
        binding.tv3.setTag(n3);
        binding.tv4.setTag(n4);

        // Ties the binding's LiveData updates to this dialog's lifecycle.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

    public void setmOnListener(OnListener onListener) {
        mOnListener = onListener;
    }

    public interface OnListener {
        void click01(String amount);
        void click02(String amount);
        void click03(String amount);
        void click04(String amount);
    }
}
