/*
 * Drives the game-history screen from a logged-in start: the first screen lists the latest draw of
 * each game, tapping a game name opens a second screen of that game's draws, and asking its
 * history fragment for more rows grows the list from 20 to 40.
 */
package com.quavavel.ob2s2.ui.index.my.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.home.lottery.LotteryHistoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GoodsHisActivityTest extends AppTest {

    @Test
    public void latestDrawOfEachGameThenAGamesDrawsPaged() {
        login();
        GoodsHisActivity all = Robolectric.buildActivity(GoodsHisActivity.class).setup().get();
        View root = all.findViewById(R.id.goods_his_container);
        waitFor(() -> texts(root).containsAll(Arrays.asList("Speed Racing", "Fast 3", "Mark Six", "Lucky 5")));
        assertTrue(tap(root, "Mark Six"));
        GoodsHisActivity one = (GoodsHisActivity) next(all);
        RecyclerView list = one.findViewById(R.id.recycler_view);
        // The adapter may be null until the first page arrives, so it is checked before its count
        // is read.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        LotteryHistoryFragment draws = (LotteryHistoryFragment) one.getSupportFragmentManager().getFragments().get(0);
        // Calls the fragment's load-more handler directly with the refresh layout instead of
        // dragging the list, so only the paging step is exercised.
        draws.onLoadMore(one.findViewById(R.id.refresh_layout));
        waitFor(() -> list.getAdapter().getItemCount() == 40);
        // After the second page the empty-state layout must still be hidden.
        assertEquals(one.findViewById(R.id.no_data_layout).getVisibility(), View.GONE);
    }
}
