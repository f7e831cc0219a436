/*
 * Builds the live tab screen. It has a pager with one LiveListFragment per title, kept in step
 * with a MagicIndicator tab strip, and a search button that opens SearchLiveActivity. onCreateView
 * must inflate the binding before initView runs, because initView reaches the pager, the strip and
 * the button through it. mDataList sets both the page count and the tab titles, so pages and tabs
 * stay the same length. Page start and end are reported to StatService, and changeBar runs on
 * creation and each time the fragment is shown again.
 */
package com.quavavel.ob2s2.ui.index.live;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.baidu.mobstat.StatService;
import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.FrgLiveBinding;
import com.quavavel.ob2s2.ui.index.home.live.LiveListFragment;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.ScaleTransitionPagerTitleView;
import com.example.obs.applibrary.util.ResourceUtils;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class LiveFragment extends PlayerBaseFragment {
    private FrgLiveBinding binding;
    /**
     * The titles are read through ResourceUtils once, when the fragment object is built. They are
     * copied into an ArrayList because the list that Arrays.asList returns is fixed-size, and
     * initView may add to it; calling add on that list would throw UnsupportedOperationException.
     */
    private List<String> mDataList = new ArrayList<>(Arrays.asList(
            ResourceUtils.getInstance().getString(R.string.follow),
            ResourceUtils.getInstance().getString(R.string.recommend),
            ResourceUtils.getInstance().getString(R.string.newest),
            ResourceUtils.getInstance().getString(R.string.face_value),
            ResourceUtils.getInstance().getString(R.string.chat_fee)));
    /**
     * Index i holds LiveListFragment.newInstance(i), so a page's index matches its title's index
     * in mDataList. For example, index 1 is the recommend page.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;

    private void initView() {
        // Appends a sixth title before the page loop, so fragments and mDataList keep the same
        // size and index. A view made again (back from the back stack) starts its pages anew and
        // keeps the titles it has.
        fragments.clear();
        String game = ResourceUtils.getInstance().getString(R.string.game_1);
        if (BuildConfig.openGame && !mDataList.contains(game)) {
            mDataList.add(game);
        }
        for (int i = 0; i < mDataList.size(); i++) {
            LiveListFragment liveListFragment = LiveListFragment.newInstance(i);
            fragments.add(liveListFragment);
        }
        // getItem hands back the prebuilt instance at that position rather than creating one.
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older paging mode, in which pages get
        // setUserVisibleHint calls as they come into and go out of view.
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        // The limit equals the page count, so no page is ever far enough from the current one to
        // be released. With six titles, all six pages stay alive once they have been created.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(fragmentStatePagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width set below, not at the width
                // of the title. The accelerate start and decelerate end make the line stretch and
                // then settle as the page changes.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                float lineHeight = UIUtil.dip2px(context, 4);
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FE4564"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                // index comes straight from the navigator, which only asks for indexes below
                // getCount, so it is always within mDataList.
                titleView.setText(mDataList.get(index));
                titleView.setTextSize(18);
                titleView.setNormalColor(Color.parseColor("#1C1C1C"));
                titleView.setSelectedColor(Color.parseColor("#FE4564"));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The lambda captures this tab's own index, so tapping a title jumps the pager to
                // the matching page.
                titleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                titleView.setPadding(UIUtil.dip2px(context, 8), 0, UIUtil.dip2px(context, 8), 0);
                return titleView;

            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Binding after setNavigator forwards the pager's scroll and selection events to the
        // strip. Without it, swiping pages would not move the indicator line.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
        binding.btSearch.setOnClickListener(v -> toActivity(SearchLiveActivity.class));
        // Opens on index 1, the recommend title, instead of the first (follow) tab.
        binding.viewPager.setCurrentItem(1);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with onPageEnd in onDestroyView. Both calls use the same simple class name, so
        // each view's visit is recorded as one span.
        StatService.onPageStart(getActivity(), LiveFragment.class.getSimpleName());
        binding = DataBindingUtil.inflate(inflater, R.layout.frg_live, container, false);
        initView();
        changeBar();
        return binding.getRoot();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatService.onPageEnd(getActivity(), LiveFragment.class.getSimpleName());
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The bar is restyled only when the fragment is shown again, not when it is hidden.
            changeBar();
        }
    }
}
