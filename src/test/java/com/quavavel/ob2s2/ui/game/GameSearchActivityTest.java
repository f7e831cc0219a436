/*
 * Checks that typing into the game search lists the games whose names contain the text, ignoring
 * case, and that tapping a result starts the game screen with that game's id. The list is read
 * through texts after each change of input, waiting for the exact expected list.
 */
package com.quavavel.ob2s2.ui.game;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GameSearchActivityTest extends AppTest {

    @Test
    public void partOfANameListsTheMatchingGamesAndATapOpensOne() {
        login();
        GameSearchActivity screen = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        View list = screen.findViewById(R.id.game_search_list);
        EditText input = screen.findViewById(R.id.game_search_input);
        // Upper-case input still matches "Fast 3", so matching ignores case.
        input.setText("FAST");
        waitFor(() -> texts(list).equals(Collections.singletonList("Fast 3")));
        input.setText("i");
        // The two matches are expected in this order.
        waitFor(() -> texts(list).equals(Arrays.asList("Speed Racing", "Mark Six")));
        assertTrue(tap(list, "Mark Six"));
        Intent game = shadowOf(screen).getNextStartedActivity();
        assertEquals(GameMainActivity.class.getName(), game.getComponent().getClassName());
        // The tapped result passes its id as the "GoodsId" extra.
        assertEquals("3", game.getStringExtra("GoodsId"));
        input.setText("roulette");
        // Text that matches no game leaves the list empty.
        waitFor(() -> texts(list).isEmpty());
    }
}
