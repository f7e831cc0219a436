/*
 * Pairs tab titles, given once at construction, with fragments supplied later. Positions match one
 * to one between the two lists. Only the current page's fragment is resumed; the others are held
 * at STARTED.
 */
package com.quavavel.ob2s2.view.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab pages: the titles first, the fragments set after, at the same positions.
 */
public class TableFragmentAdapter<F extends Fragment> extends FragmentPagerAdapter {

    private final List<String> titles;
    /**
     * Empty until setFragments, so the pager shows no pages at first.
     */
    private List<F> fragments = new ArrayList<>();

    public TableFragmentAdapter(FragmentManager fm, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    public void setFragments(List<F> fragments) {
        this.fragments = fragments;
        // Tells the pager that the count and pages changed after the list swap.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count follows fragments only, so titles needs at least as many entries or
        // getPageTitle throws IndexOutOfBoundsException.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
