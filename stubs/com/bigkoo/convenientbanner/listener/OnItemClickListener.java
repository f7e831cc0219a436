// Stand-in for ConvenientBanner (not served by any registry): told which banner item was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
