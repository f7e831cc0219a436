/*
 * Hosts three tabs, each a GameReportFragment created with its own qType, "1", "2" or "3". Each
 * tab is paired by position with the today, yesterday and nearly_seven_day titles.
 */
package com.quavavel.ob2s2.ui.index.my.order;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityGameReportBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.FragmentListAdapter;
import com.example.obs.applibrary.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class GameReportActivity extends PlayerActivity {
    private ActivityGameReportBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_game_report);
        binding.setLifecycleOwner(this);
        initView();
    }

    private void initView() {
        String today= ResourceUtils.getInstance().getString(R.string.today);
        String yesterday=ResourceUtils.getInstance().getString(R.string.yesterday);
        String nearlySevenDay= ResourceUtils.getInstance().getString(R.string.nearly_seven_day);

        // Titles and fragments are built in the same order, so index 0 pairs qType "1" with today,
        // index 1 pairs "2" with yesterday, and index 2 pairs "3" with nearly seven days.
        List<String> titles=new ArrayList<>();
        titles.add(today);
        titles.add(yesterday);
        titles.add(nearlySevenDay);

        List<Fragment> fragments=new ArrayList<>();
        fragments.add(GameReportFragment.getInstance("1"));
        fragments.add(GameReportFragment.getInstance("2"));
        fragments.add(GameReportFragment.getInstance("3"));

        binding.viewPager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(),this,fragments,titles));
        // The tabs are linked only after the adapter is set, so TabLayout can build its tabs from
        // the adapter's pages.
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
