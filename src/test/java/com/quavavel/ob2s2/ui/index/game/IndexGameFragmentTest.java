/*
 * Walks the game lobby tab: its categories and hot games, opening a game from it, the recently
 * played row that opening adds, switching to a category, the search button, and rebuilding the
 * tab's view. Games are found by their shown names in the lobby's texts, and the started intents
 * are read from the home screen's shadow.
 */
package com.quavavel.ob2s2.ui.index.game;

import android.content.Intent;
import android.view.View;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.game.GameMainActivity;
import com.quavavel.ob2s2.ui.game.GameSearchActivity;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.widget.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IndexGameFragmentTest extends AppTest {

    @Test
    public void lobbyListsAGamesCategoryOpensAGameAndPutsItFirstInTheRecommended() {
        login();
        IndexActivity home = Robolectric.buildActivity(IndexActivity.class).setup().get();
        home.findViewById(R.id.bottom_game).performClick();
        // The tab fragment is added after the tap, so the test waits for it before reading its
        // view.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("game") != null);
        View lobby = home.getSupportFragmentManager().findFragmentByTag("game").getView();
        waitFor(() -> texts(lobby).containsAll(Arrays.asList("Recommended", "Lottery", "Hot games", "Mark Six")));
        // No game has been opened yet, so there is no recently played row.
        assertFalse(texts(lobby).contains("Recently played"));

        assertTrue(tap(lobby, "Mark Six"));
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("3", game.getStringExtra("GoodsId"));
        // Mark Six opens with id "3" and show type 2, the same values the game screen tests use.
        assertEquals(2, game.getIntExtra("showType", 0));
        waitFor(() -> texts(lobby).contains("Recently played"));
        List<String> shown = texts(lobby);
        assertEquals("Mark Six", shown.get(shown.indexOf("Recently played") + 1));
        // Recently played comes right after the Lottery category, with the opened game first in
        // it.
        assertEquals(shown.toString(), "Recently played", shown.get(shown.indexOf("Lottery") + 1));

        assertTrue(tap(lobby, "Lottery"));
        // Choosing Lottery swaps the hot games for that category's games and hides the recently
        // played row.
        waitFor(() -> !texts(lobby).contains("Hot games") && texts(lobby).contains("Speed Racing"));
        assertFalse(texts(lobby).contains("Recently played"));

        ((TitleBarView) lobby.findViewById(R.id.title)).getRightIcoView().performClick();
        assertEquals(GameSearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The view built again with a category selected lists the categories again.
        androidx.fragment.app.Fragment tab = home.getSupportFragmentManager().findFragmentByTag("game");
        // Detach then attach keeps the same fragment but builds its view again.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        waitFor(() -> texts(tab.getView()).containsAll(Arrays.asList("Recommended", "Lottery", "Speed Racing")));
    }
}
