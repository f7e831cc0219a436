/*
 * Hosts the user's order history screen as three tabs in a ViewPager, each holding a
 * UserOrderHisFragment created with a different order status filter. The titles list and the
 * fragments list are matched by position. The tab titled with R.string.all shows the fragment
 * built with an empty status, the not-draw tab the one built with "0", and the winning tab the one
 * built with "2". onCreate must bind the layout before initView runs, because initView reads
 * binding.
 */
package com.quavavel.ob2s2.ui.index.my.record;

import android.content.Context;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityUserOrderHisBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.TableFragmentAdapter;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class UserOrderHisActivity extends PlayerActivity {
    private ActivityUserOrderHisBinding binding;
    private TableFragmentAdapter<UserOrderHisFragment> tableFragmentAdapter;

    private void initView() {
        String all = ResourceUtils.getInstance().getString(R.string.all);
        String notDraw = ResourceUtils.getInstance().getString(R.string.not_draw);
        String winning = ResourceUtils.getInstance().getString(R.string.winning);

        // Adding or reordering a title here needs a matching change in the fragments list below,
        // since the adapter pairs them by index.
        List<String> titles = new ArrayList();
       titles.add(all);
       titles.add(notDraw);
       titles.add(winning);
        tableFragmentAdapter = new TableFragmentAdapter<>(getSupportFragmentManager(), titles);

        List<UserOrderHisFragment> fragments = new ArrayList();
        fragments.add(UserOrderHisFragment.newInstance(""));
        fragments.add(UserOrderHisFragment.newInstance("0"));
        fragments.add(UserOrderHisFragment.newInstance("2"));
        tableFragmentAdapter.setFragments(fragments);

        binding.viewPager.setAdapter(tableFragmentAdapter);
        // A limit of 3 covers every page of the three tabs, so switching tabs never destroys a
        // fragment and reloads its list.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    public static void start(Context context) {
        ActivityManager.toActivity(context, UserOrderHisActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_user_order_his);
        initView();
    }
}
