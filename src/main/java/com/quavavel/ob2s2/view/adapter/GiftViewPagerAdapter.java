/*
 * Pages a ViewPager through prebuilt RecyclerViews: each page adds the list's view to the
 * container, and the view itself is the page key. setList only stores the reference, and getCount
 * reads it on every call.
 */
package com.quavavel.ob2s2.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {

    private List<RecyclerView> list;

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(list.get(position));
    }

    @Override
    public int getCount() {
        // A list that was never set counts as zero pages, so the pager shows nothing instead of
        // failing.
        return list==null?0:list.size();
    }

    public List<RecyclerView> getList() {
        return list;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The RecyclerView at this position is the key returned to the pager, so isViewFromObject
        // can compare by identity and destroyItem can remove the same view.
        container.addView(list.get(position));
        return list.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setList(List<RecyclerView> list) {
        this.list = list;
    }
}
