/*
 * Robolectric tests that drive the live-room screen end to end against the inherited `server`
 * object. Each test logs in, builds `PlayerVideoActivity` with an `anchorId` extra and finds the
 * room fragment in `vertical_viewpager`. It then taps views and polls with `waitFor` until the
 * chat list, a toast, a dialog or the server's user records show the expected result. The static
 * helpers are reused by the other room test classes in this package. `open` stores the activity in
 * the static field so that `leave` can finish it after any test. `join` signs a second user's
 * socket in to the room chat, so a test can act as another viewer.
 */
package com.quavavel.ob2s2.ui.player;


import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.example.obs.applibrary.http.AndWebSocket;
import com.example.obs.applibrary.jni.JniUtils;
import com.example.obs.applibrary.util.Security;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.view.dialog.PlayerPayDialog;
import com.quavavel.ob2s2.view.dialog.RoomPasswordInputDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PlayerVideoActivityTest extends AppTest {

    /**
     * Static so that the other room test classes can read it through a static import, and so that
     * `leave` can finish whichever activity the last `open` or test built.
     */
    static PlayerVideoActivity activity;

    @After
    public void leave() {
        // Finishing the activity and closing the message manager singleton after each test keeps
        // one test's chat connection from feeding the next; the singleton is null-checked because
        // a test may never have opened a room.
        if (activity != null) activity.finish();
        if (PlayerMessageManager.getInstance() != null) PlayerMessageManager.getInstance().closed();
    }

    /** Opens the room of the anchor as the home list does and waits for userIntoRoom. */
    static Fragment open(String anchorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerVideoActivity.class).putExtra("anchorId", anchorId);
        // `setup()` runs create, start and resume, so the room fragment already exists when it is
        // looked up on the next line.
        activity = Robolectric.buildActivity(PlayerVideoActivity.class, intent).setup().get();
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.vertical_viewpager);
        // The anchor name is filled in asynchronously once the room data arrives, so a non-empty
        // name marks the room as loaded; the chat sign-in may still be in progress when this
        // returns.
        waitFor(() -> text(room, R.id.anchor_name).length() > 0);
        return room;
    }

    static String text(Fragment f, int id) {
        // Works for buttons too, since `Button` extends `TextView`; any other view type fails with
        // a `ClassCastException`.
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    static boolean chatShows(Fragment room, String line) {
        RecyclerView list = room.getView().findViewById(R.id.chat_list);
        // A `RecyclerView` binds no rows until it is measured and laid out, and a 10000-pixel-tall
        // layout binds enough rows for `texts` to see lines further down the list.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        return texts(list).contains(line);
    }

    static DialogFragment dialog(Fragment f, String tag) {
        // Idles the looper first so that a pending fragment transaction from a `show()` call
        // commits; the result is null if no fragment carries the tag.
        idle(java.time.Duration.ofMillis(200));
        return (DialogFragment) f.getChildFragmentManager().findFragmentByTag(tag);
    }

    static void say(Fragment room, String message) {
        // Opens the message input dialog, types into it and taps send, which goes through the
        // room's own chat path exactly as a user would.
        room.getView().findViewById(R.id.input_bt).performClick();
        DialogFragment input = dialog(room, "BottomMessageInputDialog");
        ((TextView) input.getDialog().findViewById(R.id.message)).setText(message);
        input.getDialog().findViewById(R.id.send_bt).performClick();
    }

    @Test
    public void enteringARoomConnectsAndShowsTheEntry() {
        String me = login();
        Fragment room = open("500");
        assertEquals("Lily", text(room, R.id.anchor_name));
        // The stream address is checked through the text of `stream_view`; room 100 is the room
        // that `join` uses for anchor 500 elsewhere in these tests.
        assertTrue(text(room, R.id.stream_view).contains("rtmp://127.0.0.1/live/100"));
        waitFor(() -> chatShows(room, server.user(me).nickname + " entered the room"));
        waitFor(() -> text(room, R.id.game_name).length() > 0);
    }

    @Test
    public void aRoomMadeAgainTakesTheNextAnchorOpened() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerVideoActivity.class).putExtra("anchorId", "500");
        // `recreate()` rebuilds the activity as a configuration change does, and the new intent is
        // then delivered to the rebuilt instance, not the original one.
        org.robolectric.android.controller.ActivityController<PlayerVideoActivity> room =
                Robolectric.buildActivity(PlayerVideoActivity.class, intent).setup().recreate(); // as after a rotation
        activity = room.get();
        // The same intent with anchor 501 must switch the shown room to that anchor, whose name is
        // "Mia".
        room.newIntent(new Intent(intent).putExtra("anchorId", "501"));
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.vertical_viewpager);
        waitFor(() -> "Mia".equals(text(shown, R.id.anchor_name)));
    }

    @Test
    public void chatComesBackToEveryUserInTheRoomAndTheGapIsKept() {
        // The first login creates the other account; the second login is the one the app uses, as
        // the "entered the room" line for `me` shows.
        User other = server.user(login());
        String me = login();
        Fragment room = open("500");
        List<String> heard = new CopyOnWriteArrayList<>();
        AndWebSocket second = join(other, "100", heard);
        // The server's reply to the cmd 10001 sign-in shows that the second socket is in the room
        // before anything is said.
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("\"cmd\":10001")));

        say(room, "hello room");
        waitFor(() -> chatShows(room, server.user(me).nickname + ": hello room"));
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("hello room")));

        // A raw cmd 30001 frame is how a chat line travels over the socket, so this is the other
        // user speaking without any UI.
        second.send("{\"cmd\":30001,\"content\":\"hi from two\"}");
        waitFor(() -> chatShows(room, other.nickname + ": hi from two"));

        say(room, "again");
        // The second message is sent right after the first, so it is refused with a toast
        // mentioning 5. After a further second of idling, the other user must still not have heard
        // it, which proves the server never received it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("5"));
        idle(java.time.Duration.ofSeconds(1));
        assertFalse(heard.stream().anyMatch(m -> m.contains("again")));
        second.closed();
    }

    /** A second user's socket signing in to the room as PlayerMessageManager does. */
    static AndWebSocket join(User user, String roomId, List<String> heard) {
        // Signs in with the same two steps the app uses. On connect it sends cmd 10000. The
        // server's cmd 10000 reply carries a `result` string, and that string keys the encryption
        // of `loginKey + roomId + the chat key` sent as `roomLimit` in cmd 10001. `user.loginKey`
        // is also sent as the key, together with `user.id`.
        AndWebSocket socket = new AndWebSocket();
        socket.url(server.chatUrl()).callBack(new AndWebSocket.AndWebSocketListener() {
            public void onClosed() {
            }

            public void onConnectSuccess() {
                socket.send("{\"cmd\":10000}");
            }

            public void onFail() {
            }

            public void onMessage(byte[] bytes) {
            }

            public void onMessage(String text) {
                // Every frame is recorded before it is parsed, so callers can wait on any reply,
                // including the sign-in answer.
                heard.add(text);
                // Assumes every text frame is a JSON object with a numeric `cmd` field; a frame
                // without one throws inside the callback.
                JsonObject m = JsonParser.parseString(text).getAsJsonObject();
                if (m.get("cmd").getAsInt() == 10000) {
                    JsonObject login = new JsonObject();
                    login.addProperty("cmd", 10001);
                    login.addProperty("uid", user.id);
                    login.addProperty("roomId", roomId);
                    login.addProperty("key", user.loginKey);
                    login.addProperty("roomLimit", Security.encrypt(user.loginKey + roomId + JniUtils.getChatKey(), m.get("result").getAsString()));
                    socket.send(login.toString());
                }
            }
        });
        socket.connect();
        return socket;
    }

    @Test
    public void followingTheAnchorShowsAndKeepsTheState() throws InterruptedException {
        String me = login();
        Fragment room = open("501");
        assertEquals("Follow", text(room, R.id.focus_bt));
        room.getView().findViewById(R.id.focus_bt).performClick();
        // The label switches from "Follow" to "Following" only after the server accepts the
        // request, which is also why the server's follow list is checked next.
        waitFor(() -> text(room, R.id.focus_bt).equals("Following"));
        assertTrue(server.user(me).follows.contains("501"));
        waitFor(() -> chatShows(room, server.user(me).nickname + " followed the anchor"));

        Thread.sleep(1100); // the button takes one tap a second, by the wall clock
        room.getView().findViewById(R.id.focus_bt).performClick();
        // The second tap reverses the first, so both the label and the server's follow list return
        // to where they started.
        waitFor(() -> text(room, R.id.focus_bt).equals("Follow"));
        assertFalse(server.user(me).follows.contains("501"));
    }

    @Test
    public void aGiftNeedsBalanceAndTakesItsPriceTimesTheCount() {
        String me = login();
        Fragment room = open("500");
        waitFor(() -> chatShows(room, server.user(me).nickname + " entered the room"));
        // Opens the gift panel; its pager fills asynchronously, and each page is a `RecyclerView`
        // that must be laid out before its first gift item exists.
        room.getView().findViewById(R.id.gift_bt).performClick();
        ViewPager pager = room.getView().findViewById(R.id.gift_pager);
        waitFor(() -> pager.getChildCount() > 0);
        RecyclerView page = (RecyclerView) pager.getChildAt(0);
        page.measure(0, 0);
        page.layout(0, 0, 1000, 1000);
        assertEquals("1.00", ((TextView) page.getChildAt(0).findViewById(R.id.gift_price)).getText().toString());
        page.getChildAt(0).performClick();

        room.getView().findViewById(R.id.send_gift_bt).performClick();
        // The account starts without enough balance, so the first send is refused before any count
        // is chosen.
        waitFor(() -> "Insufficient balance, please add credit".equals(ShadowToast.getTextOfLatestToast()));

        // Balances are in cents. 10000 covers ten gifts at 1.00: 10 × 100 = 1000 taken, leaving
        // 9000, which the room shows as 90.00.
        server.setBalance(me, 10000);
        room.getView().findViewById(R.id.count_layout).performClick();
        DialogFragment counts = dialog(room, "GiftCountDialog");
        // The count dialog writes its choice back into the room's `gift_count_textview`, checked
        // synchronously on the next line.
        counts.getView().findViewById(R.id.count_10_linear).performClick();
        assertEquals("10", text(room, R.id.gift_count_textview));
        room.getView().findViewById(R.id.send_gift_bt).performClick();
        waitFor(() -> chatShows(room, server.user(me).nickname + " sent Rose x10"));
        waitFor(() -> text(room, R.id.balance_txt).endsWith("90.00"));
        assertEquals(9000, server.getBalance(me));
    }

    @Test
    public void aPaidRoomTakesItsFeeOnceAndKeepsTheAutoPayBox() {
        String me = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerVideoActivity.class).putExtra("anchorId", "503");
        activity = Robolectric.buildActivity(PlayerVideoActivity.class, intent).setup().get();
        // Anchor 503's room charges an entry fee, so a `PlayerPayDialog` appears instead of the
        // room opening straight away.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PlayerPayDialog);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("Pay 10.00", ((TextView) pay.findViewById(R.id.pay_bt)).getText().toString());
        pay.findViewById(R.id.pay_bt).performClick();
        waitFor(() -> "Insufficient balance, please add credit".equals(ShadowToast.getTextOfLatestToast()));
        // A refused payment leaves the dialog open, so the same dialog object is reused for the
        // second attempt.
        assertTrue(pay.isShowing());

        server.setBalance(me, 5000);
        // Ticking the auto-pay box before paying makes the server record room 103 in `autoPay` as
        // well as `paidRooms`. The fee then takes 1000 cents from 5000, leaving 4000, shown as
        // 40.00.
        pay.findViewById(R.id.auto_check).performClick();
        pay.findViewById(R.id.pay_bt).performClick();
        waitFor(() -> !pay.isShowing());
        assertEquals(4000, server.getBalance(me));
        assertTrue(server.user(me).paidRooms.contains("103"));
        assertTrue(server.user(me).autoPay.contains("103"));
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.vertical_viewpager);
        waitFor(() -> chatShows(room, server.user(me).nickname + " entered the room"));
        assertTrue(text(room, R.id.balance_txt).endsWith("40.00"));
    }

    @Test
    public void aLockedRoomOpensOnlyWithItsPassword() {
        String me = login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerVideoActivity.class).putExtra("anchorId", "511");
        activity = Robolectric.buildActivity(PlayerVideoActivity.class, intent).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RoomPasswordInputDialog);
        Dialog lock = ShadowDialog.getLatestDialog();
        TextView input = lock.findViewById(R.id.input);
        input.setText("12");
        lock.findViewById(R.id.dialog_password_input_yes).performClick();
        // Each toast is asserted straight after its tap with no wait. The four-digit length check
        // and the wrong-password check must therefore complete within the click.
        assertEquals(activity.getString(R.string.enter_4_password), ShadowToast.getTextOfLatestToast());
        input.setText("9999");
        lock.findViewById(R.id.dialog_password_input_yes).performClick();
        assertEquals(activity.getString(R.string.player_wrong_password), ShadowToast.getTextOfLatestToast());
        assertTrue(lock.isShowing());
        input.setText("1234");
        lock.findViewById(R.id.dialog_password_input_yes).performClick();
        // Only the correct code "1234" closes the dialog, after which the room signs in to the
        // chat as usual.
        assertFalse(lock.isShowing());
        Fragment room = activity.getSupportFragmentManager().findFragmentById(R.id.vertical_viewpager);
        waitFor(() -> chatShows(room, server.user(me).nickname + " entered the room"));
    }

    @Test
    public void aRewardIsPaidAndScrollsInTheRoom() {
        String me = login();
        Fragment room = open("500");
        waitFor(() -> chatShows(room, server.user(me).nickname + " entered the room"));
        room.getView().findViewById(R.id.reward_bt).performClick();
        DialogFragment reward = dialog(room, "DialogGiveReward");
        // The first reward option reads 10.00. With 3000 cents, paying it leaves 2000, shown as
        // 20.00, and the payment adds a row to `reward_list`.
        assertEquals("10.00", ((TextView) reward.getView().findViewById(R.id.tv1)).getText().toString());
        reward.getView().findViewById(R.id.ll1).performClick();
        waitFor(() -> "Insufficient balance, please add credit".equals(ShadowToast.getTextOfLatestToast()));

        server.setBalance(me, 3000);
        reward.getView().findViewById(R.id.ll1).performClick();
        waitFor(() -> text(room, R.id.balance_txt).endsWith("20.00"));
        assertEquals(2000, server.getBalance(me));
        RecyclerView rewards = room.getView().findViewById(R.id.reward_list);
        waitFor(() -> rewards.getAdapter().getItemCount() > 0);
    }

    static DialogFragment share(Fragment room) {
        room.getView().findViewById(R.id.share_bt).performClick();
        // Waits for the dialog fragment to be added, then `dialog` idles so that its view is
        // created before callers look inside it.
        waitFor(() -> room.getChildFragmentManager().findFragmentByTag("BottomShareDialogFragment") != null);
        return dialog(room, "BottomShareDialogFragment");
    }

    @Test
    public void sharingTheRoomCopiesTheLinkAndAnAgentsInviteCode() {
        String me = login();
        View playerCode = share(open("500")).getView().findViewById(R.id.ll_code);
        // For a plain player the invite code row ends up INVISIBLE, not GONE.
        waitFor(() -> playerCode.getVisibility() == View.INVISIBLE);
        // Finishes the first room before the second `open`, which replaces the static activity.
        leave();
        // Registering a user whose `parentId` is this account makes the account an agent with
        // members, which changes what the share sheet shows.
        server.addUser("m" + me, "secret123").parentId = server.user(me).id; // with a member, an agent
        // `login(me)` signs in again as the same account, so the app picks up the agent status.
        login(me);
        Fragment room = open("500");
        DialogFragment share = share(room);
        waitFor(() -> share.getView().findViewById(R.id.tv_wanjia_name).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, share.getView().findViewById(R.id.ll_code).getVisibility());
        android.content.ClipboardManager clip = (android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String code = server.user(me).inviteCode;
        share.getView().findViewById(R.id.ll_copy).performClick();
        // The link tap copies a register link ending in this user's invite code; the code tap then
        // copies the bare code and shows the copy toast.
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("register?code=" + code));
        share.getView().findViewById(R.id.ll_code).performClick();
        assertEquals(code, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }
}
