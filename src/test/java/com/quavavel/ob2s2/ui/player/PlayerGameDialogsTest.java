/*
 * Checks the game dialogs of a live room opened through the video-room test's helpers: the game
 * picker and the game dialog it opens, the draw-history and bet-history dialogs reached from the
 * history button, and the daily gift ranking after two users give gifts. A second user joins the
 * room over a web socket to send its gift. After each test the room is left through the video-room
 * test's leave method.
 */
package com.quavavel.ob2s2.ui.player;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.obs.applibrary.http.AndWebSocket;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.ui.player.fragment.game.PlayerGameSelectDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.activity;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.dialog;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.open;

/** The room's game list, draw and bet histories and rankings. */
public class PlayerGameDialogsTest extends AppTest {

    @After
    public void leave() {
        // Reuses the video-room test's teardown on a new instance, so rooms opened here are left
        // the same way.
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
        // The dialog's list gets no size of its own here, so it is measured and laid out by hand
        // to make its four rows exist as child views.
        games.measure(0, 0);
        games.layout(0, 0, 1000, 1000);
        assertEquals(4, texts(games).size());
        games.getChildAt(0).performClick();
        // Picking the first game opens its game dialog with goodsId "1".
        assertEquals("1", dialog(room, "BeiJingSaiCheGameDialog").getArguments().getString("goodsId"));
    }

    @Test
    public void theRoomShowsItsDrawsAndMyBets() {
        login();
        Fragment room = open("500");
        room.getView().findViewById(R.id.his_bt).performClick();
        DialogFragment choose = dialog(room, "DialogHisSelect");
        assertTrue(tap(choose.getView(), "Draw history"));
        // Gives the tap time to add the history dialog before it is looked up by tag.
        idle(java.time.Duration.ofMillis(200));
        DialogFragment draws = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("GoodsHisDialog");
        RecyclerView rows = draws.getView().findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // An exact 1080 by 2000 layout so the first draw row and its list of numbers are laid out.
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
        // The bet-history dialog must show three tabs.
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) bets.getView().findViewById(R.id.tab_layout)).getTabCount());
    }

    @Test
    public void theRankingsPutTheBiggestGiverFirstAndShowMyOwnRow() {
        User other = server.user(login());
        String me = login();
        server.setBalance(other.account, 10000);
        server.setBalance(me, 10000);
        Fragment room = open("500");
        List<String> heard = new CopyOnWriteArrayList<>();
        AndWebSocket second = PlayerVideoActivityTest.join(other, "100", heard);
        // Waits until the second user's socket has heard a message with cmd 10001 before it sends
        // its gift.
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("\"cmd\":10001")));
        second.send("{\"cmd\":40001,\"giftId\":\"5\",\"num\":1}");
        room.getView().findViewById(R.id.reward_bt).performClick();
        dialog(room, "DialogGiveReward").getView().findViewById(R.id.ll1).performClick();
        // Both users start at 10000 cents: my 10.00 gift leaves 9000 and the other user's 52.00
        // gift leaves 4800.
        waitFor(() -> server.getBalance(me) == 9000 && server.getBalance(other.account) == 4800);
        second.closed();

        room.getView().findViewById(R.id.ranking_bt).performClick();
        ViewPager pager = dialog(room, "DialogLoadRanking").getView().findViewById(R.id.view_pager);
        // The first page's fragment view can be null until the pager builds it.
        waitFor(() -> ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView() != null);
        View daily = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView();
        String name = server.user(me).nickname;
        waitFor(() -> texts(daily).contains("52.00"));
        // Read in order as my own row (name, 10.00), then rank 1, the other user with 52.00, then
        // rank 2, me with 10.00.
        assertEquals(Arrays.asList(name, "10.00", "1", other.nickname, "52.00", "2", name, "10.00"), texts(daily));
    }
}
