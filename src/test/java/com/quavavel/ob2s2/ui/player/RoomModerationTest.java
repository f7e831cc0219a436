/*
 * Tests the moderation menu opened from a user's card in the room. `chatter` has a second user
 * sign in and say "hi", and `menu` taps that chat line, waits for the card's manage button and
 * opens its menu. Roles are set directly on the server's room records before the room opens: a
 * room admin in one test, the anchor in another, and a plain viewer in the third. Each test checks
 * which menu buttons show and that a tap changes the server's lists.
 */
package com.quavavel.ob2s2.ui.player;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.AndWebSocket;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.Live;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.view.dialog.AnchorContaceDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.activity;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.chatShows;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.dialog;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.join;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoomModerationTest extends AppTest {

    @After
    public void leave() {
        new PlayerVideoActivityTest().leave();
    }

    /** Once the room has signed in to the chat, the other user chats there; the room shows the line. */
    private static AndWebSocket chatter(User me, User other, String roomId, Fragment room, List<String> heard) {
        // The room must have entered the chat before the other user speaks, or the "hi" line would
        // not reach it.
        waitFor(() -> chatShows(room, me.nickname + " entered the room"));
        AndWebSocket socket = join(other, roomId, heard);
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("\"cmd\":10001")));
        socket.send("{\"cmd\":30001,\"content\":\"hi\"}");
        waitFor(() -> chatShows(room, other.nickname + ": hi"));
        return socket;
    }

    /** Opens the card of the user of a chat line, then its menu. */
    private static Dialog menu(Fragment room, String line) {
        assertTrue(tap(room.getView().findViewById(R.id.chat_list), line));
        DialogFragment card = dialog(room, "UserInfoDialog");
        // The manage button becomes visible only after the card has loaded, so the wait is needed
        // before tapping it.
        View manage = card.getView().findViewById(R.id.screens_dialog_cancel);
        waitFor(() -> manage.getVisibility() == View.VISIBLE);
        manage.performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static TextView button(Dialog menu, int id) {
        return menu.findViewById(id);
    }

    @Test
    public void aRoomManagerMutesAndUnmutesAChatterFromTheCard() {
        User other = server.user(login());
        User me = server.user(login());
        Live.Room room100 = server.live().room("100");
        // Making this account an admin of room 100, the room of anchor 500, before opening it
        // gives the mute button but not the admin or block buttons.
        room100.admins.add(me.id);
        Fragment room = open("500");
        List<String> heard = new CopyOnWriteArrayList<>();
        AndWebSocket second = chatter(me, other, "100", room, heard);

        Dialog menu = menu(room, other.nickname + ": hi");
        assertEquals(View.VISIBLE, button(menu, R.id.btn_banned).getVisibility());
        assertEquals(View.GONE, button(menu, R.id.btn_set_admin).getVisibility());
        assertEquals(View.GONE, button(menu, R.id.btn_black).getVisibility());
        button(menu, R.id.btn_banned).performClick();
        waitFor(() -> room100.muted.contains(other.id));
        // Once muted, the other user's next message is answered on that user's own socket with the
        // muted notice.
        second.send("{\"cmd\":30001,\"content\":\"still here\"}");
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("You are muted in this room")));

        // The menu is opened again from the same chat line, and the mute button now offers to lift
        // the gag.
        menu = menu(room, other.nickname + ": hi");
        assertEquals(activity.getString(R.string.lift_gag), button(menu, R.id.btn_banned).getText().toString());
        button(menu, R.id.btn_banned).performClick();
        waitFor(() -> !room100.muted.contains(other.id));
        second.closed();
    }

    @Test
    public void theAnchorSetsAnAdminAndBlocksAUser() {
        User other = server.user(login());
        User me = server.user(login());
        Live.Room room110 = server.live().room("110");
        // Making this account the anchor of room 110 gives it the admin-setting and blocking
        // buttons.
        room110.anchorId = me.id;
        Fragment room = open("110");
        List<String> heard = new CopyOnWriteArrayList<>();
        AndWebSocket second = chatter(me, other, "110", room, heard);

        Dialog menu = menu(room, other.nickname + ": hi");
        assertEquals(View.VISIBLE, button(menu, R.id.btn_set_admin).getVisibility());
        button(menu, R.id.btn_set_admin).performClick();
        waitFor(() -> room110.admins.contains(other.id));
        // Setting an admin also posts a chat line built from the `player_admin_set` string with
        // the other user's nickname.
        waitFor(() -> chatShows(room, activity.getString(R.string.player_admin_set, other.nickname)));

        menu = menu(room, other.nickname + ": hi");
        // The admin button now offers `release_housekeeping`, and after blocking, the block button
        // offers `cancel_black`.
        assertEquals(activity.getString(R.string.release_housekeeping), button(menu, R.id.btn_set_admin).getText().toString());
        assertEquals(View.VISIBLE, button(menu, R.id.btn_black).getVisibility());
        button(menu, R.id.btn_black).performClick();
        waitFor(() -> room110.blocked.contains(other.id));
        menu = menu(room, other.nickname + ": hi");
        assertEquals(activity.getString(R.string.cancel_black), button(menu, R.id.btn_black).getText().toString());
        second.closed();
    }

    @Test
    public void aViewerMayOnlyReportOrContactTheAnchor() {
        String me = server.user(login()).id;
        Fragment room = open("500");
        // A viewer opens the anchor's card from the anchor's head image, not from a chat line.
        room.getView().findViewById(R.id.anchor_head).performClick();
        DialogFragment card = dialog(room, "UserInfoDialog");
        View manage = card.getView().findViewById(R.id.screens_dialog_cancel);
        waitFor(() -> manage.getVisibility() == View.VISIBLE);
        manage.performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, button(menu, R.id.btn_banned).getVisibility());
        assertEquals(View.GONE, button(menu, R.id.btn_black).getVisibility());
        button(menu, R.id.btn_contact).performClick();
        // The contact dialog is added as a child fragment of the card through a transaction, so
        // the looper is idled before the card's child fragments are searched.
        idle(java.time.Duration.ofMillis(200));
        assertTrue(card.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AnchorContaceDialog
                && "lily_live".equals(f.getArguments().getString("anchorWX"))));

        // The manage button is tapped again to get a new menu dialog for the report option.
        manage.performClick();
        menu = ShadowDialog.getLatestDialog();
        button(menu, R.id.btn_report).performClick();
        waitFor(() -> server.live().room("500").reports.stream().anyMatch(r -> r.toString().contains(me)));

        card = dialog(room, "UserInfoDialog");
        // After a report, the card is either removed or no longer showing.
        assertTrue(card == null || card.getDialog() == null || !card.getDialog().isShowing());
    }
}
