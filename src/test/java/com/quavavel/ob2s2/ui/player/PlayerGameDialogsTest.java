package com.quavavel.ob2s2.ui.player;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.player.fragment.game.PlayerGameSelectDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.activity;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.dialog;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.open;

/** The room's game list, draw and bet histories and rankings. */
public class PlayerGameDialogsTest extends AppTest {

    @After
    public void leave() {
        new PlayerVideoActivityTest().leave();
    }


    @Test
    public void theRoomListsItsGamesAndOpensThePickedOne() {
        login();
        Fragment room = open("500");
        room.getView().findViewById(R.id.game_bt).performClick();
        Dialog select = ShadowDialog.getLatestDialog();
        assertTrue(select instanceof PlayerGameSelectDialog);
        RecyclerView games = select.findViewById(R.id.page_view);
        assertEquals(4, games.getAdapter().getItemCount());
        games.measure(0, 0);
        games.layout(0, 0, 1000, 1000);
        assertEquals(4, texts(games).size());
        games.getChildAt(0).performClick();
        assertEquals("1", dialog(room, "BeiJingSaiCheGameDialog").getArguments().getString("goodsId"));
    }

    @Test
    public void theRoomShowsItsDrawsAndMyBets() {
        login();
        Fragment room = open("500");
        room.getView().findViewById(R.id.his_bt).performClick();
        DialogFragment choose = dialog(room, "DialogHisSelect");
        assertTrue(tap(choose.getView(), "Draw history"));
        idle(java.time.Duration.ofMillis(200));
        DialogFragment draws = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GoodsHisDialog");
        RecyclerView rows = draws.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        RecyclerView numbers = rows.getChildAt(0).findViewById(R.id.view_list);
        assertTrue(numbers.getAdapter().getItemCount() > 2);
        assertEquals(numbers.getAdapter().getItemCount(), numbers.getChildCount()); // a ball a number, not a row width
        draws.dismiss();

        room.getView().findViewById(R.id.his_bt).performClick();
        assertTrue(tap(dialog(room, "DialogHisSelect").getView(), "My bets"));
        idle(java.time.Duration.ofMillis(200));
        DialogFragment bets = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogUserOrderHis");
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) bets.getView().findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void theRankingsShowMyOwnRow() {
        String me = login();
        Fragment room = open("500");
        room.getView().findViewById(R.id.ranking_bt).performClick();
        DialogFragment ranking = dialog(room, "DialogLoadRanking");
        View page = ranking.getView().findViewById(R.id.view_pager);
        waitFor(() -> texts(page).contains(server.user(me).nickname));
    }
}
