/*
 * Bottom dialog that holds three LoadRankingFragment pages for one room, switched by a
 * MagicIndicator tab bar tied to a ViewPager. getDialogLoadRanking puts the room id into the
 * arguments. onCreateView inflates the binding and calls initTab, which reads that id, builds the
 * pages and their titles, and binds the indicator to the pager so swipes and taps stay in step.
 * The title list and the page list are kept in the same order.
 */
package com.quavavel.ob2s2.ui.player.fragment.game;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.DialogLoadRankingBinding;
import com.quavavel.ob2s2.view.ScaleTransitionPagerTitleView;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.dialog.BottomDialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class DialogLoadRanking extends BottomDialogFragment {
    private DialogLoadRankingBinding binding;
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    /**
     * Titles are resolved once, when the dialog object is created; indexes 0, 1 and 2 label the
     * pages built with "1", "2" and "3".
     */
    private List<String> mDataList = Arrays.asList(ResourceUtils.getInstance().getString(R.string.daily_list), ResourceUtils.getInstance().getString(R.string.weekly_list), ResourceUtils.getInstance().getString(R.string.monthly_list));

    public static DialogLoadRanking getDialogLoadRanking(String roomId) {
        DialogLoadRanking f = new DialogLoadRanking();
        Bundle b = new Bundle();
        b.putString("roomId", roomId);
        f.setArguments(b);
        return f;
    }

    private void initTab() {

        // Needs the arguments from getDialogLoadRanking; all three pages get the same room id.
        String roomId = getArguments().getString("roomId");

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(LoadRankingFragment.newInstance("1", roomId));
        fragments.add(LoadRankingFragment.newInstance("2", roomId));
        fragments.add(LoadRankingFragment.newInstance("3", roomId));

        // getItem returns the prebuilt instances instead of creating new ones, so each position
        // maps to the same fragment object for as long as this adapter lives.
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        // A limit equal to the page count (3) keeps every page alive, so none is destroyed and
        // rebuilt when the user swipes away and back.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(fragmentStatePagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the title list and has to match the number of fragments
                // for each tab to have a page.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The red underline is 4dp high and only as wide as the title's content.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.RED);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(20);
                titleView.setNormalColor(Color.parseColor("#FFFFFFFF"));
                titleView.setSelectedColor(Color.parseColor("#FFFE4564"));
                // Tapping a title moves the pager straight to that index.
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                return titleView;
            }
        });
        // With smooth scroll off the indicator jumps to the new tab; adjust mode divides the bar
        // width evenly among the three titles.
        commonNavigator.setSmoothScroll(false);
        commonNavigator.setAdjustMode(true);
        binding.magicIndicator.setNavigator(commonNavigator);
        // Feeds the pager's page changes and scroll offsets to the indicator.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_load_ranking, container, false);

        initTab();

        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}
