/*
 * Supplies the pager with fragments and titles taken from two lists by the same index. The number
 * of pages comes only from the fragment list.
 */
package com.quavavel.ob2s2.view.adapter;


import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager pages from a list of fragments, titled by the list of titles at the same positions.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public FragmentListAdapter(FragmentManager fm, android.content.Context context, List<? extends Fragment> fragments, List<String> titles) {
        // Only the current page is resumed; the other pages stop at started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles list needs at least as many entries as there are fragments, or this throws.
        return titles.get(position);
    }
}
