/*
 * Tests the room's game panel: chip choice, placing a bet, the balance shown, and the bet line
 * shared in the room chat. `panel` opens room 500, picks the first game from the game list dialog
 * and waits for `BeiJingSaiCheGameDialog` to show its 10 products and the balance. It then selects
 * one product. `Games.PERIOD` is widened before each test and restored after. One test instead
 * drives `BeiJingSaiCheGameViewModel` directly while the server is stopped and restarted.
 */
package com.quavavel.ob2s2.ui.player;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.Status;
import com.example.obs.applibrary.http.WebResponse;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.AppRepository;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.server.Games;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.ui.player.fragment.game.BeiJingSaiCheGameViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.chatShows;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.dialog;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The room's game panel: products, chips, the bet and its share in the room. */
public class RoomBetTest extends AppTest {

    private final int period = Games.PERIOD;

    @Before
    public void longPeriod() { // the bets stay in one period however slowly the test runs
        Games.PERIOD = 86400;
    }

    @After
    public void leave() {
        Games.PERIOD = period;
        // `leave` works only on static state (the activity field and the message manager
        // singleton), so a fresh instance of that test class is enough.
        new PlayerVideoActivityTest().leave();
    }

    /** Enters the room with the stored chip set (as the app's start lays it), picks the first game and its first product. */
    private static View panel(User me) {
        new AppRepository().initSystemPokerChip();
        Fragment room = open("500");
        waitFor(() -> chatShows(room, me.nickname + " entered the room"));
        room.getView().findViewById(R.id.game_bt).performClick();
        // The game list is the latest platform dialog; its grid must be measured and laid out
        // before the first game's view exists to be tapped.
        RecyclerView games = ShadowDialog.getLatestDialog().findViewById(R.id.page_view);
        games.measure(0, 0);
        games.layout(0, 0, 1000, 1000);
        games.getChildAt(0).performClick();
        View panel = dialog(room, "BeiJingSaiCheGameDialog").getView();
        RecyclerView products = panel.findViewById(R.id.game_products);
        // The expected balance uses integer division of cents, so 1000 gives "Balance: 10.00";
        // this only matches balances that are whole units.
        waitFor(() -> products.getAdapter().getItemCount() == 10 && texts(panel).contains("Balance: " + me.balance / 100 + ".00"));
        products.measure(0, 0);
        products.layout(0, 0, 1000, 1000);
        // Selects the third product, whose `productContent` the bet test later finds on the server
        // as "3".
        products.getChildAt(2).performClick();
        return panel;
    }

    private static void customChip(View panel, String amount) {
        // Opens the custom-amount dialog, types the amount and confirms. The range check and the
        // chip update happen within the confirm tap, so callers assert right after.
        panel.findViewById(R.id.game_chip_custom).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((TextView) input.findViewById(R.id.dialog_input)).setText(amount);
        input.findViewById(R.id.dialog_code_input_yes).performClick();
    }

    @Test
    public void aBetFromTheRoomTakesTheDefaultChipAndIsSharedInTheRoom() {
        User me = server.user(login());
        // 1000 cents is 10.00, enough for the default chip of 2.
        server.setBalance(me.account, 1000);
        View panel = panel(me);
        TextView chip = panel.findViewById(R.id.game_chip);
        waitFor(() -> "2".equals(chip.getText().toString()));
        assertTrue(texts(panel).contains("1 picked"));
        // Clears earlier toasts so the wait below can only be satisfied by the toast from this
        // bet.
        ShadowToast.reset();
        panel.findViewById(R.id.game_bet).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Ordered", ShadowToast.getTextOfLatestToast());
        // A stake of 2 costs 200 cents, so 1000 becomes 800, shown as 8.00. The selection is
        // cleared afterwards, so the panel reads "0 picked".
        waitFor(() -> texts(panel).contains("Balance: 8.00"));
        assertEquals(800, me.balance);
        assertEquals("3", me.bets.get(0).get("productContent").getAsString());
        assertTrue(texts(panel).contains("0 picked"));
        Fragment room = PlayerVideoActivityTest.activity.getSupportFragmentManager().findFragmentById(R.id.vertical_viewpager);
        waitFor(() -> chatShows(room, me.nickname + " bet 2 on Speed Racing"));
    }

    @Test
    public void theProductsAreAskedForAgainAfterAFailedLoad() {
        // Empties the shared product cache so `loadModel` must go to the network and cannot answer
        // from an earlier test's data.
        Constant.playerGameBeiJingSaiCheDtoHashMap.clear();
        BeiJingSaiCheGameViewModel model = new BeiJingSaiCheGameViewModel();
        model.setGoodsId("1");
        server.stop();
        try {
            model.loadModel();
            read(model.getData(), r -> r.getStatus() == Status.FAILED);
        } finally {
            server.start();
        }
        // The same model loads again after the failure and succeeds, so the failed result did not
        // stop a later request.
        model.loadModel();
        read(model.getData(), WebResponse::isSuccess);
    }

    @Test
    public void aCustomChipIsKeptInRangeAndABetOverTheBalanceIsRefused() {
        User me = server.user(login());
        server.setBalance(me.account, 1000);
        View panel = panel(me);
        TextView chip = panel.findViewById(R.id.game_chip);
        // "." and "10001" are both rejected with the range message; 20 is accepted but costs 2000
        // cents against 1000, so that bet is refused and nothing is charged.
        customChip(panel, ".");
        assertEquals("The custom amount must be between 1 and 10000", ShadowToast.getTextOfLatestToast());
        customChip(panel, "10001");
        assertEquals("The custom amount must be between 1 and 10000", ShadowToast.getTextOfLatestToast());
        customChip(panel, "20");
        assertEquals("20", chip.getText().toString());
        panel.findViewById(R.id.game_bet).performClick();
        waitFor(() -> "Insufficient balance, please add credit".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1000, me.balance);
        assertTrue(me.bets.isEmpty());
        // "2.5" is shown as 3, and the bet then takes 300 cents: 1000 - 300 = 700.
        customChip(panel, "2.5");
        assertEquals("3", chip.getText().toString()); // whole units: the chip shown is the stake
        panel.findViewById(R.id.game_bet).performClick();
        waitFor(() -> me.bets.size() == 1);
        assertEquals(700, me.balance);
    }
}
