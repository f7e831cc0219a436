/*
 * Shows ranking lists in a ViewPager under a MagicIndicator tab strip. There are three
 * RankingFragment pages keyed "1" to "3", plus a fourth page and its title when
 * BuildConfig.openGame is set. mDataList holds the tab titles and a local list holds the pages,
 * and tab index i must match page index i. onCreate binds the layout, wires the buttons, builds
 * the tabs, clears the shared Constant.rankMap and makes the status bar translucent.
 */
package com.quavavel.ob2s2.ui.ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.quavavel.ob2s2.BuildConfig;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityRankingBinding;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.ScaleTransitionPagerTitleView;
import com.quavavel.ob2s2.view.dialog.DescDialog;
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

public class RankingActivity extends PlayerActivity {

    private ActivityRankingBinding binding;

    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    //标题列表
    private List<String> mDataList = new ArrayList<>(Arrays.asList(
            ResourceUtils.getInstance().getString(R.string.start_list)
            , ResourceUtils.getInstance().getString(R.string.contributions_list)
            , ResourceUtils.getInstance().getString(R.string.rich_list)));

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_ranking);
        initView();
        initTab();
        // Empties the shared static rank map each time this screen is created, so entries left
        // from an earlier visit are gone.
        Constant.rankMap.clear();
        Eyes.translucentStatusBar(this, true);
    }


    private void initView(){
        binding.imageView12.setOnClickListener(v -> finish());
        binding.imageView22.setOnClickListener(v -> {
            String title = ResourceUtils.getInstance().getString(R.string.format_explanation);
            String content = ResourceUtils.getInstance().getString(R.string.list_explanation_content);
            DescDialog descDialog = new DescDialog();
            // When games are enabled, a second explanation string is appended to the rules text.
            if (BuildConfig.openGame) {
                content += ResourceUtils.getInstance().getString(R.string.list_explanation_content2);
            }
            descDialog.setTitle(title);
            descDialog.setContent(content);
            descDialog.show(getSupportFragmentManager(), "");
        });
    }


    //初始化
    private void initTab() {
        final List<Fragment> fragments = new ArrayList<Fragment>();
        // Pages are added in the same order as the titles in mDataList, so tab i opens page i.
        fragments.add(RankingFragment.newInstance("1"));
        fragments.add(RankingFragment.newInstance("2"));
        fragments.add(RankingFragment.newInstance("3"));
        // The title and the page are added together, giving four tabs and four pages, so both
        // lists stay the same length.
        if (BuildConfig.openGame) {
            mDataList.add(ResourceUtils.getInstance().getString(R.string.god_of_gamblers_list));
            fragments.add(RankingFragment.newInstance("4"));
        }

        binding.viewPager.setOffscreenPageLimit(1);
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        };
        // This replaces the limit set above and keeps every page alive. With four pages the limit
        // is four, so no RankingFragment is destroyed while swiping.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(fragmentStatePagerAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置common_navigator的条目文字和一些点击等监听操作
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            //标题条目数量
            @Override
            public int getCount() {
                // The null check makes the navigator show no tabs instead of failing.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 10dp width, whatever the width of the
                // title under it.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 10));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setColors(Color.parseColor("#FFFFFF"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 8));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        //未选中状态：文字大小、粗细
                        setTextSize(16);
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    // The selected tab becomes 18sp bold, and onDeselected returns the others to
                    // 16sp normal weight.
                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        //选中状态：文字大小、粗细
                        setTextSize(18);
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }
                };
                scaleTransitionPagerTitleView.setText(mDataList.get(index));
                scaleTransitionPagerTitleView.setTextSize(16);
                scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#FFFFFF"));
                // Normal and selected colours are both white, so selection shows only through
                // size, weight and scale.
                scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                // Tapping a title jumps the pager to that index. The index is final, so each
                // listener keeps its own tab position.
                scaleTransitionPagerTitleView.setOnClickListener(v -> binding.viewPager.setCurrentItem(index));
                scaleTransitionPagerTitleView.setMinScale(0.875f);
                scaleTransitionPagerTitleView.setPadding(0, 0, 0, 0);
                return scaleTransitionPagerTitleView;
            }


        });
        commonNavigator.setSmoothScroll(false);
        //TAB平分，填满屏幕，不可滚动
        commonNavigator.setAdjustMode(true);
        binding.magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles, not at the ends. The transparent ColorDrawable
        // overrides getIntrinsicWidth to give 14dp, because a plain ColorDrawable has no intrinsic
        // width to lay out.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(RankingActivity.this, 14);//间隔
            }
        });
        //把一个ViewPager和一个MagicIndicator进行绑定。
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager);
    }

}
