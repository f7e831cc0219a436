package com.quavavel.ob2s2.ui.index.my.record;

import android.os.Bundle;

import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.home.lottery.LotteryHistoryFragment;
import com.quavavel.ob2s2.view.PlayerActivity;

/**
 * 开奖历史: the draws of the game GoodsId (shown as DefaltShowType), or of every game without one.
 */
public class GoodsHisActivity extends PlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_his);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.goods_his_container, LotteryHistoryFragment.newInstance(
                    getExtras().getString("GoodsId"), getExtras().getInt("DefaltShowType"))).commit();
        }
    }
}
