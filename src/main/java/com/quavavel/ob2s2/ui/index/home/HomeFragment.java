/*
 * Builds the home screen's tab strip and pager. The hot tab always comes first, then a draw tab
 * when BuildConfig.openGame is set, then up to two web tabs whose titles and URLs come from the bu
 * entry of Constant.webConfig. initTab fills mDataList (titles) and fragments (pages) in step, so
 * index i in each names the same tab; the pager adapter reads fragments, the indicator's navigator
 * reads mDataList, and ViewPagerHelper ties the two views together. onCreateView must run first
 * because it creates binding, which initTab and every listener use. Landing on the first page may
 * show the promotion image; other pages hide it.
 */
package com.quavavel.ob2s2.ui.index.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mobstat.StatService;
import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.GetWebConfigDto;
import com.quavavel.ob2s2.databinding.HomeFragment2Binding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.game.GameIndexViewModel;
import com.quavavel.ob2s2.ui.index.home.hot.HotFragment;
import com.quavavel.ob2s2.ui.index.home.lottery.LotteryHistoryFragment;
import com.quavavel.ob2s2.ui.index.home.web.HomeWebViewFragment;
import com.quavavel.ob2s2.ui.message.MessageMainActivity;
import com.quavavel.ob2s2.ui.promotion.YouQianActivity;
import com.quavavel.ob2s2.ui.ranking.RankingActivity;
import com.quavavel.ob2s2.view.PlayerBaseFragment;
import com.quavavel.ob2s2.view.ScaleTransitionPagerTitleView;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.eyes.Eyes;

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

public class HomeFragment extends PlayerBaseFragment {

    private HomeViewModel mViewModel;
    private HomeFragment2Binding binding;
    /**
     * Tab titles, index-aligned with fragments; entry 0 is always the hot tab's title.
     */
    private List<String> mDataList = new ArrayList<>(Arrays.asList(ResourceUtils.getInstance().getString(R.string.popular)));
    /**
     * Pages in tab order; null until initTab runs.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Makes refreshData's first call only clear this flag and return, so that call never moves the
     * pager.
     */
    private boolean isFirstRefresh = true;
    private HotFragment hotFragment;
    private GameIndexViewModel mGameIndexViewModel;

    private FragmentStatePagerAdapter fragmentStatePagerAdapter;

    /**
     * These four stay null unless webConfig and its bu entry are both present.
     */
    private String firstTabName;
    private String secondTabName;
    private String firstTabUrl;
    private String secondTabUrl;


    private void initTab() {
        fragments = new ArrayList<>();
        // Starts again from the hot tab's title, as fragments does, when the view is built again.
        mDataList = new ArrayList<>(Arrays.asList(ResourceUtils.getInstance().getString(R.string.popular)));

        hotFragment = new HotFragment();
        // The hot tab reports unread state here, and this toggles the red dot on the chat button.
        hotFragment.setmListener(new HotFragment.Listener() {
            @Override
            public void onUnreadChange(boolean hasUnread) {
                binding.ivKefuRedPoint.setVisibility(hasUnread ? View.VISIBLE : View.GONE);
            }
        });

        fragments.add(hotFragment);

        // When openGame is set, the draw tab takes index 1, pushing any web tabs to indexes 2 and
        // 3.
        if (BuildConfig.openGame) {
            mDataList.add(ResourceUtils.getInstance().getString(R.string.draw));
            fragments.add(new LotteryHistoryFragment());
        }
        if (Constant.webConfig != null && Constant.webConfig.getBu() != null) {

            GetWebConfigDto.BuBean bu = Constant.webConfig.getBu();
            firstTabName = bu.getN1();
            secondTabName = bu.getN2();
            firstTabUrl = bu.getU1();
            secondTabUrl = bu.getU2();

            // Only a non-empty name decides whether a web tab is added; its URL is passed on
            // unchanged.
            if (!TextUtils.isEmpty(firstTabName)) {
                mDataList.add(firstTabName);
                HomeWebViewFragment f = HomeWebViewFragment.getInstance(
                        firstTabUrl);
                fragments.add(f);
            }

            if (!TextUtils.isEmpty(secondTabName)) {
                mDataList.add(secondTabName);
                HomeWebViewFragment f = HomeWebViewFragment.getInstance(
                        secondTabUrl);
                fragments.add(f);
            }

        }

        // With BEHAVIOR_SET_USER_VISIBLE_HINT the adapter calls setUserVisibleHint on pages as
        // they become current; getItem hands back the instances built above rather than creating
        // new ones.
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


        // A limit equal to the page count keeps every page attached once created; with 4 pages the
        // limit is 4, so no page is ever destroyed by swiping.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(fragmentStatePagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is always the hot tab, the only page where the promotion image may
                // appear.
                if (position == 0) {
                    showTuiGuang();
                } else {
                    binding.imageView11.setVisibility(View.GONE);
                }
                if (checkUnLogin()) {
                    return;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {


            @Override
            public int getCount() {
                // Returns 0 when the list is null, so the navigator builds no titles.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width below, not at the title's
                // width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                indicator.setLineWidth(UIUtil.dip2px(context, 10));

                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                indicator.setColors(Color.parseColor("#FE4564"));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(20);
                simplePagerTitleView.setNormalColor(Color.parseColor("#1C1C1C"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FE4564"));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // Four titles occur only with openGame on and both web names present (1 + 1 + 2),
                // so padding shrinks from 8dp to 3dp on each side to fit them.
                if (mDataList.size() == 4) {
                    simplePagerTitleView.setPadding(UIUtil.dip2px(context, 3), 0, UIUtil.dip2px(context, 3), 0);
                } else {
                    simplePagerTitleView.setPadding(UIUtil.dip2px(context, 8), 0, UIUtil.dip2px(context, 8), 0);
                }
                // index is captured per title; when checkUnLogin returns true the pager stays
                // where it is.
                simplePagerTitleView.setOnClickListener(v -> {
                    if (checkUnLogin()) {
                        return;
                    }

                    binding.viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }
        });
        binding.magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and title
        // colours follow swipes as well as clicks.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);

    }


    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    private void showTuiGuang() {
        // Visible only when openGame is true and YouQianOp is non-zero.
        binding.imageView11.setVisibility(BuildConfig.openGame && Constant.YouQianOp != 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changeBar() {
        Eyes.setBarTextColorBlack(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Must follow onCreateView, because initTab reads binding.
        initTab();
        // ViewModelProviders.of(this) scopes both view models to this fragment rather than to its
        // activity.
        mViewModel = ViewModelProviders.of(this).get(HomeViewModel.class);
        mGameIndexViewModel = ViewModelProviders.of(this).get(GameIndexViewModel.class);
        changeBar();
        // Each of the three buttons runs the same guards in order: nothing happens when
        // checkUnLogin returns true, then nothing when noMoreClick returns true, otherwise its
        // activity opens.
        binding.btnKefu.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            if (noMoreClick()) {
                return;
            }

            toActivity(MessageMainActivity.class);

        });
        binding.imageView11.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            if (noMoreClick()) {
                return;
            }
            toActivity(YouQianActivity.class);

        });
        binding.btnPaihang.setOnClickListener(v -> {
            if (checkUnLogin()) {
                return;
            }
            if (noMoreClick()) {
                return;
            }
            toActivity(RankingActivity.class);
        });

        // changeBar runs again after the status bar is made translucent, so black bar text is the
        // last style applied.
        Eyes.translucentStatusBar(getActivity(), true);
        changeBar();
        // The image shows with openGame unless YouQianOp is 0; onResume hides it again when
        // YouQianOp is 0.
        showTuiGuang();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with onPageEnd in onDestroyView, both keyed by the simple class name.
        StatService.onPageStart(getActivity(), HomeFragment.class.getSimpleName());
        // attachToParent is false because the fragment framework adds the returned root to
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment2, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        StatService.onPageEnd(getActivity(), HomeFragment.class.getSimpleName());
    }


    /**
     * 显示时重新设置状态栏样式并刷新热门数据
     *
     * @param hidden true :隐藏， false: 显示
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            changeBar();
            // Null until initTab has run in onActivityCreated.
            if (hotFragment != null) {
                hotFragment.loadData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This only ever hides the image; showing it is left to showTuiGuang.
        if (Constant.YouQianOp == 0) {
            binding.imageView11.setVisibility(View.GONE);
        }
    }


    public void refreshData() {
        // Skipped while hidden and on the first call; a later visible call jumps to page 0 and
        // scrolls the hot list to its top.
        if (isHidden() || isFirstRefresh) {
            isFirstRefresh = false;
            return;
        }
        binding.viewPager.setCurrentItem(0);
        hotFragment.scrollToTop();
    }

    public void refreshRedPoint() {
        // Only hides the dot, when all three counters sum to 0; showing it comes from the hot
        // tab's listener.
        if ((Constant.pnUnreadCount + Constant.onUnreadCount + Constant.anUnreadCount) == 0) {
            binding.ivKefuRedPoint.setVisibility(View.GONE);
        }
    }

    public void selectTab(int index) {
        // index follows the order initTab built: 0 hot, then draw when openGame is set, then the
        // web tabs.
        binding.viewPager.setCurrentItem(index);
    }
}
