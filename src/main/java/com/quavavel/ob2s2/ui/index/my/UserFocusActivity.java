/*
 * Shows the user's follow lists as two swipeable tabs. onCreate binds activity_user_focus, and
 * initView builds the FragmentUserFocus and FragmentGeniusFocus pages with their titles and hands
 * both lists to FragmentListAdapter. The back button leaves through ActivityManager.toBack.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.databinding.ActivityUserFocusBinding;
import com.quavavel.ob2s2.view.PlayerActivity;
import com.quavavel.ob2s2.view.adapter.FragmentListAdapter;
import com.example.obs.applibrary.util.ResourceUtils;
import com.example.obs.applibrary.view.ActivityManager;

import java.util.ArrayList;
import java.util.List;

public class UserFocusActivity extends PlayerActivity{

    private List<Fragment> fragments;
    private List<String> titles;
    private ActivityUserFocusBinding binding;

    /**
     * Two tabs: the followed anchors and the subscribed geniuses. fragments and titles are
     * filled in the same order, one title per fragment.
     */
    private void initView(){
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        FragmentUserFocus fragment = new FragmentUserFocus();
        fragments.add(fragment);

        String anchor = ResourceUtils.getInstance().getString(R.string.anchor);
        titles.add(anchor);

        // Each page also receives its own tab title through setNameType.
        fragment.setNameType(anchor);
        FragmentGeniusFocus geniusFocus = new FragmentGeniusFocus();
        fragments.add(geniusFocus);
        String genius = ResourceUtils.getInstance().getString(R.string.genius);
        titles.add(genius);
        geniusFocus.setNameType(genius);
        binding.viewpager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), this, fragments, titles));
        // Called after the adapter is set, so the TabLayout takes its tabs from that adapter.
        binding.tabLayout.setupWithViewPager(binding.viewpager);

        binding.buttonBack.setOnClickListener(view -> ActivityManager.toBack());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding= DataBindingUtil.setContentView(this, R.layout.activity_user_focus);
        // Sets the lifecycle owner so LiveData-backed expressions in the layout update.
        binding.setLifecycleOwner(this);
        initView();
    }
}
