/*
 * Robolectric tests of the home screen's hot tab. Each test builds the index screen through the
 * app's start path and finds the tab's fragment and its live-room grid. It lays views out at fixed
 * sizes so view holders exist, then taps rows, banner pages, games or dialogs and checks which
 * screen is started and with which extras. A started intent may be recorded on the activity or on
 * the application, so the helpers poll both and drain earlier intents before a tap. Tests change
 * the shared server's notices and rooms, and the after-hook strips what they add so later tests
 * see the starting data.
 */
package com.quavavel.ob2s2.ui.index.home.hot;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.obs.applibrary.use.UserInfoManager;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.data.dto.HomeLiveListDto;
import com.quavavel.ob2s2.global.AppCache;
import com.quavavel.ob2s2.server.Live;
import com.quavavel.ob2s2.ui.game.GameMainActivity;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;
import com.quavavel.ob2s2.ui.promotion.YouQianActivity;
import com.quavavel.ob2s2.view.dialog.RegisterProtocolDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.player.PlayerVideoActivity;
import com.quavavel.ob2s2.view.dialog.NoticeDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HotFragmentTest extends AppTest {

    /**
     * Number of rooms the server holds before any test adds one, computed once when the class
     * loads. It is the baseline that reset trims back to, and the paging test adds 50 rooms on top
     * of it.
     */
    private static final int ROOMS = server.live().rooms.size();

    @After
    public void reset() {
        // Removes each notice whose "pp" is "1", the kind the dialog tests add; one left behind
        // would make later home screens open a notice dialog.
        server.notices.removeIf(n -> "1".equals(n.get("pp")));
        // Clears the rooms past the baseline: with ROOMS at 5 and 50 added, subList(5, 55) is
        // cleared and the first 5 stay.
        server.live().rooms.subList(ROOMS, server.live().rooms.size()).clear();
    }

    /** Lays the grid out as a 1080 x 4000 screen would, header (banner, notices, games) first. */
    private static void layout(View view) {
        // Exact specs force a full measure without an attached window, so the RecyclerView binds
        // holders for the rows that fit; findViewHolderForAdapterPosition returns null for rows
        // never laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    /** What the home screen started last (itself or through the application), after dropping what it started before. */
    private static Intent started(IndexActivity home) {
        // The activity's queue comes first, then the application's, which records intents started
        // through the application context; each call consumes the intent it returns.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void dropStarted(IndexActivity home) {
        // Each call to started consumes one intent, so an empty body is enough: the loop stops
        // once both queues are empty.
        while (started(home) != null) {
            // drops what the home screen opened on its own
        }
    }

    /** Taps the banner's page of the given entry (the stand-in has 3). */
    private static void tapBanner(View hot, int entry) throws InterruptedException {
        Thread.sleep(1100); // a second tap within a second (real time) is ignored
        // The banner's first child is its ViewPager, and the click goes to a page view inside it
        // rather than to the banner itself.
        ViewPager pager = (ViewPager) ((android.view.ViewGroup) hot.findViewById(R.id.convenient_banner)).getChildAt(0);
        // Moves, without animation, to the given entry within the current block of 3: from item
        // 301, 301 - 301 % 3 = 300, plus entry 2 gives 302, whatever the pager's starting offset.
        pager.setCurrentItem(pager.getCurrentItem() - pager.getCurrentItem() % 3 + entry, false);
        // Measuring and laying out the pager places its page children, so their left edges can be
        // compared with the scroll offset.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1080, 400);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The child whose left edge equals the pager's scroll position is the page on screen,
            // and clicking it runs that entry's handler.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no banner page " + entry);
    }

    /** Taps a game of the header's grid; waits for the screen it opens. */
    private static Intent tapGame(IndexActivity home, RecyclerView games, int position) throws InterruptedException {
        // Same one-second wait as in tapBanner, so that taps made one after another are each
        // handled.
        Thread.sleep(1100);
        // Drains earlier intents so that the wait below sees only what this tap starts.
        dropStarted(home);
        games.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A one-element array lets the lambda hand out the intent it polled, because a lambda may
        // only read effectively final locals.
        Intent[] seen = new Intent[1];
        waitFor(() -> (seen[0] = started(home)) != null);
        return seen[0];
    }

    private static HotFragment hot(IndexActivity home) {
        // The hot tab is a child fragment of the fragment tagged "home"; the first HotFragment
        // among those children is returned.
        Fragment homeTab = home.getSupportFragmentManager().findFragmentByTag("home");
        for (Fragment f : homeTab.getChildFragmentManager().getFragments()) {
            if (f instanceof HotFragment) return (HotFragment) f;
        }
        throw new AssertionError("no hot tab");
    }

    private static IndexActivity home() {
        // The intent started by the activity that startApp returns is used to build the index
        // screen, so the screen gets the extras the app's start path gives it.
        Intent intent = shadowOf(startApp()).getNextStartedActivity();
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private static RecyclerView grid(View view) {
        // Depth-first search for the first RecyclerView whose adapter is a HotLiveAdapter; a
        // RecyclerView with any other adapter is passed over and its children are searched.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HotLiveAdapter) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = grid(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aTapOnALiveRoomOpensThePlayerWithItsAnchor() {
        login();
        IndexActivity home = home();
        RecyclerView list = grid(hot(home).getView());
        HotLiveAdapter adapter = (HotLiveAdapter) list.getAdapter();
        // Polls until the first page of rooms has arrived; before that, no room holder can exist.
        waitFor(() -> !adapter.getData().isEmpty());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // The non-short-circuit | polls both queues on every pass, so each pass drops one intent
        // from each; the loop ends only when both are empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null
                | shadowOf(home).getNextStartedActivity() != null) {
            // drops what the home screen opened on its own
        }
        // Header rows come first in adapter positions, so the header count is the position of the
        // first room: with one header, position 1 holds room 0.
        list.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        if (player == null) player = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), player.getComponent().getClassName());
        // Room 0 on the server is the first grid item, so its anchor id must reach the player.
        assertEquals(server.live().rooms.get(0).anchorId, player.getStringExtra("anchorId"));
    }

    @Test
    public void theNoticeBarShowsAgainWhenNoticesCome() {
        // The notices are copied and restored in finally, even when a wait times out, so the other
        // tests keep the original list.
        java.util.List<Map<String, String>> kept = new java.util.ArrayList<>(server.notices);
        server.notices.clear();
        try {
            IndexActivity home = home();
            View bar = hot(home).getView().findViewById(R.id.notice_layout);
            // With no notices the bar hides itself.
            waitFor(() -> bar.getVisibility() == View.GONE);
            server.notices.addAll(kept);
            // loadData fetches again, and this time the server has notices, so the bar must show
            // again.
            hot(home).loadData();
            waitFor(() -> bar.getVisibility() == View.VISIBLE);
        } finally {
            server.notices.clear();
            server.notices.addAll(kept);
        }
    }

    @Test
    public void aNoticeWithPp1OpensItsDialog() {
        Map<String, String> notice = new HashMap<>();
        notice.put("nt", "Upgrade tonight");
        notice.put("nc", "The rooms close at midnight.");
        notice.put("pp", "1");
        server.notices.add(notice);
        HotFragment hot = hot(home());
        // A notice whose "pp" is "1" makes the hot tab add a NoticeDialog as its child fragment;
        // the poll waits until it is attached.
        waitFor(() -> hot.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NoticeDialog));
        Fragment dialog = hot.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof NoticeDialog).findFirst().get();
        assertTrue(texts(dialog.getView()).contains("The rooms close at midnight."));
    }

    @Test
    public void bannerEntriesOpenTheirPageWithItsExtrasOrTheH5Game() throws InterruptedException {
        String account = login();
        IndexActivity home = home();
        View root = hot(home).getView();
        RecyclerView list = grid(root);
        // The grid is laid out first so the banner in its header gets built.
        layout(list);
        // The pager's adapter is set only once the banner data has loaded, so the taps wait for
        // it.
        waitFor(() -> ((ViewPager) ((android.view.ViewGroup) root.findViewById(R.id.convenient_banner)).getChildAt(0)).getAdapter() != null);
        dropStarted(home);

        tapBanner(root, 0); // type 1, toLive
        Intent live = started(home);
        assertEquals(PlayerVideoActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(server.live().rooms.get(0).anchorId, live.getStringExtra("anchorId"));
        tapBanner(root, 1); // type 1, toPromotion
        assertEquals(YouQianActivity.class.getName(), started(home).getComponent().getClassName());
        tapBanner(root, 2); // type 2: the H5 game login gives the game's address
        Intent[] game = new Intent[1];
        waitFor(() -> (game[0] = started(home)) != null);
        assertEquals(WebViewActivity.class.getName(), game[0].getComponent().getClassName());
        assertEquals(server.base() + "page/h5game?user=" + account, game[0].getStringExtra("url"));
    }

    @Test
    public void aGameTapIsKeptInTheHistoryAndOpensItsGameWebPageOrH5Game() throws InterruptedException {
        String account = login();
        IndexActivity home = home();
        View root = hot(home).getView();
        layout(grid(root));
        RecyclerView games = root.findViewById(R.id.game_list);
        // The header's game list must hold its 6 games before any can be tapped.
        waitFor(() -> games.getAdapter().getItemCount() == 6);
        // Laid out again so the games that have just loaded get holders at their final positions.
        layout(grid(root));

        Intent game = tapGame(home, games, 2);
        assertEquals(GameMainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("3", game.getStringExtra("GoodsId"));
        assertEquals(2, game.getIntExtra("showType", 0));
        // read polls the repository until the history is non-empty; the game just tapped, id "3",
        // is its first entry.
        assertEquals("3", read(new AppRepository().getReadLottery2(account), l -> !l.isEmpty()).get(0).getGameId());

        Intent web = tapGame(home, games, 4); // itid 100: its address
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.base() + "page/poker", web.getStringExtra("url"));
        Intent h5 = tapGame(home, games, 5); // itid 1: the H5 game login
        assertEquals(server.base() + "page/h5game?user=" + account, h5.getStringExtra("url"));
        // After three taps the history holds 3 entries with the newest first, so the H5 game's id
        // "21" leads.
        assertEquals("21", read(new AppRepository().getReadLottery2(account), l -> l.size() == 3).get(0).getGameId());
    }

    @Test
    public void pullToRefreshFirstLoadsTheApiVersionsAndTheGridLoadsMorePages() {
        // Cleared so that the assertion below shows the refresh fetched the API versions again.
        AppCache.apiVersion = null;
        HotFragment hot = hot(home());
        RecyclerView list = grid(hot.getView());
        HotLiveAdapter adapter = (HotLiveAdapter) list.getAdapter();
        waitFor(() -> adapter.getData().size() == ROOMS);
        // Adds 50 rooms with ids "90" to "949", so the server holds more than one page.
        for (int i = 0; i < 50; i++) {
            Live.Room room = new Live.Room();
            room.roomId = "9" + i;
            room.anchorId = "99" + i;
            room.anchorName = room.title = "Room " + i;
            room.area = "";
            room.gameId = "1";
            server.live().rooms.add(room);
        }
        ((SmartRefreshLayout) hot.getView().findViewById(R.id.refresh_layout)).autoRefresh();
        // The refresh reloads the first page, which is capped at 50 rooms now that more are on the
        // server.
        waitFor(() -> adapter.getData().size() == 50); // pages of 50
        assertNotNull(AppCache.apiVersion);

        layout(list);
        // Scrolling to the last item and laying out again reaches the grid's end, which makes it
        // request the next page.
        list.scrollToPosition(adapter.getItemCount() - 1);
        layout(list);
        waitFor(() -> adapter.getData().size() == ROOMS + 50);
        // The added rooms follow the baseline ones, so the 50th added room, "Room 49", sits at
        // index ROOMS + 49.
        assertEquals("Room 49", ((HomeLiveListDto.RowsBean) adapter.getData().get(ROOMS + 49).getItem()).getAn());

        // the grid loads more itself: a pull-up at its end starts no load that would never finish
        list.scrollToPosition(adapter.getItemCount() - 1);
        layout(list);
        SmartRefreshLayout refresh = hot.getView().findViewById(R.id.refresh_layout);
        // A drag up from the bottom at the grid's end; the grid already loads more on its own, so
        // the refresh layout must not start a load.
        drag(refresh, 3000, 2000, 1000, 1000);
        assertEquals(RefreshState.None, refresh.getState());
    }

    @Test
    public void theRegisterProtocolFollowsTheNoticesUntilAccepted() {
        IndexActivity home = home();
        // The home screen shows the dialog tagged "registerProtocol" while the protocol has not
        // been accepted.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("registerProtocol") != null);
        RegisterProtocolDialog dialog = (RegisterProtocolDialog) home.getSupportFragmentManager().findFragmentByTag("registerProtocol");
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        // Acceptance is stored through UserInfoManager, which the next home screen reads.
        assertTrue(UserInfoManager.getRegisterProtocol(home));
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("registerProtocol") == null);

        Map<String, String> notice = new HashMap<>();
        notice.put("nt", "Upgrade tonight");
        notice.put("nc", "The rooms close at midnight.");
        notice.put("pp", "1");
        server.notices.add(notice);
        // A second home screen, now with a "pp" "1" notice on the server.
        IndexActivity again = home();
        HotFragment hot = hot(again);
        waitFor(() -> hot.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof NoticeDialog));
        // Once the protocol is accepted, only the notice dialog shows and the protocol dialog
        // stays away.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("registerProtocol"));
        layout(grid(hot.getView()));
        // The notice bar shows a notice text from the server's list.
        assertTrue(texts(hot.getView().findViewById(R.id.notice_layout)).contains("Welcome to the live rooms"));
    }

    @Test
    public void declinedTheRegisterProtocolClosesTheApp() {
        IndexActivity home = home();
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("registerProtocol") != null);
        // Cancel closes the home screen and leaves the protocol unaccepted.
        home.getSupportFragmentManager().findFragmentByTag("registerProtocol").getView().findViewById(R.id.btn_cancel).performClick();
        assertTrue(home.isFinishing());
        assertFalse(UserInfoManager.getRegisterProtocol(home));
    }
}
