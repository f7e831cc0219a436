/*
 * Full-screen bottom dialog that shows the user's order history in three tabs, each a
 * UserOrderHisFragment page. initView builds the titles and the fragments in matching order, hands
 * both to a TableFragmentAdapter, and lets the TabLayout take its labels from the pager.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogUserOrderHisBinding;
import com.quavavel.ob2s2.ui.index.my.record.UserOrderHisFragment;
import com.quavavel.ob2s2.view.adapter.TableFragmentAdapter;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class DialogUserOrderHis extends BottomDialogFragment {
    private DialogUserOrderHisBinding binding;
    private TableFragmentAdapter<UserOrderHisFragment> tableFragmentAdapter;

    private void initView() {
        List<String> mTableFragmentTitle = new ArrayList<>();
        String all = ResourceUtils.getInstance().getString(R.string.all);
        String notDraw = ResourceUtils.getInstance().getString(R.string.not_draw);
        String winning = ResourceUtils.getInstance().getString(R.string.winning);
        mTableFragmentTitle.add(all);
        mTableFragmentTitle.add(notDraw);
        mTableFragmentTitle.add(winning);

        // Titles and fragments pair up by index: all with "", not_draw with "0", winning with "2".
        tableFragmentAdapter = new TableFragmentAdapter<>(getChildFragmentManager(), mTableFragmentTitle);
        List<UserOrderHisFragment> userOrderHisFragmentList = new ArrayList<>();
        userOrderHisFragmentList.add(UserOrderHisFragment.newInstance(""));
        userOrderHisFragmentList.add(UserOrderHisFragment.newInstance("0"));
        userOrderHisFragmentList.add(UserOrderHisFragment.newInstance("2"));
        tableFragmentAdapter.setFragments(userOrderHisFragmentList);
        binding.viewPager.setAdapter(tableFragmentAdapter);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        binding.viewPager.setOffscreenPageLimit(3);
        // Runs after setAdapter so the tabs are built from the adapter's titles.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_user_order_his, container, false);

        initView();

        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}
