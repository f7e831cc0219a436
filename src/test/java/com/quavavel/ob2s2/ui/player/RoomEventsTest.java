/*
 * Tests room events that arrive through the chat connection: a red packet that fills from chat and
 * then opens, an image sent in chat opening the image screen, and the room being logged out when
 * the same account signs in again elsewhere. All three tests reuse the helpers and the static
 * activity from `PlayerVideoActivityTest`, and `leave` tears the room down the same way.
 */
package com.quavavel.ob2s2.ui.player;

import android.app.Activity;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.AndWebSocket;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;
import com.quavavel.ob2s2.ui.chat.ChatImgActivity;
import com.quavavel.ob2s2.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.activity;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.chatShows;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.dialog;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.open;
import static com.quavavel.ob2s2.ui.player.PlayerVideoActivityTest.say;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoomEventsTest extends AppTest {

    @After
    public void leave() {
        new PlayerVideoActivityTest().leave();
    }

    @Test
    public void theRedPacketBarFillsWithChatAndTheCountdownOpensThePacketOnce() throws InterruptedException {
        String me = login();
        // Anchor 502's room carries a red packet.
        Fragment room = open("502");
        waitFor(() -> chatShows(room, server.user(me).nickname + " entered the room"));
        room.getView().findViewById(R.id.red_packet_bt).performClick();
        waitFor(() -> room.getChildFragmentManager().findFragmentByTag("RedPacketDialog") != null);
        DialogFragment packet = dialog(room, "RedPacketDialog");
        TextView bar = packet.getView().findViewById(R.id.l61);
        // One chat message moves the bar from 0% to 10%, and the progress bar reads 10 in step.
        assertEquals("Opened 0% ", bar.getText().toString());
        say(room, "fill it");
        waitFor(() -> bar.getText().toString().equals("Opened 10% "));
        assertEquals(10, ((ProgressBar) packet.getView().findViewById(R.id.l66)).getProgress());
        // the stand-in opens the packet by the wall clock; the dialog counts down on the looper's
        Thread.sleep(Math.max(0, server.live().room("502").packetAt - System.currentTimeMillis()));
        waitFor(() -> "You got a red packet of 8.88".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(packet.getDialog() == null || !packet.getDialog().isShowing());
        // 8.88 arrives as 888 cents and is recorded as one income entry of type "13".
        assertEquals(888, server.getBalance(me));
        assertEquals("13", server.user(me).income.get(0).get("incomeType").getAsString());

        room.getView().findViewById(R.id.red_packet_bt).performClick();
        // A second tap on the same packet is refused, and neither the balance nor the income list
        // changes.
        waitFor(() -> "You have opened this red packet already".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(888, server.getBalance(me));
        assertEquals(1, server.user(me).income.size());
    }

    @Test
    public void aChatImageOpensItsUrlInTheImageScreen() {
        User other = server.user(login());
        login();
        Fragment room = open("500");
        List<String> heard = new CopyOnWriteArrayList<>();
        AndWebSocket second = PlayerVideoActivityTest.join(other, "100", heard);
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("\"cmd\":10001")));
        // A type 2 chat frame carries an image URL as its content; the room shows it as the
        // nickname followed by the `player_image` string, not the URL.
        second.send("{\"cmd\":30001,\"type\":2,\"content\":\"" + server.base() + "img/photo1\"}");
        String line = other.nickname + ": " + activity.getString(R.string.player_image);
        waitFor(() -> chatShows(room, line));
        RecyclerView list = room.getView().findViewById(R.id.chat_list);
        // `tap` must find and click the line in the chat list; `next` then returns the activity
        // that the tap started.
        assertTrue(tap(list, line));
        Activity image = next(activity);
        assertTrue(image instanceof ChatImgActivity);
        assertEquals(server.base() + "img/photo1", image.getIntent().getStringExtra("url"));
        second.closed();
    }

    @Test
    public void signingInElsewhereLogsTheRoomOutToTheLoginScreen() {
        String me = login();
        Fragment room = open("500");
        waitFor(() -> chatShows(room, server.user(me).nickname + " entered the room"));
        // Logs the same account in again through the web service directly, outside the room's UI.
        assertTrue(await(com.quavavel.ob2s2.data.Webservice.login(me, "secret123")).isSuccess());
        // The room reacts by starting `LoginActivity`, read from the shadow's started-activity
        // queue, and the stored login state is cleared.
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LoginActivity.class.getName());
        });
        assertTrue(!com.example.obs.applibrary.use.UserInfoManager.isLogin(activity));
    }
}
