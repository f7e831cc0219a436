/*
 * Checks the promotion screen for a chosen invite code, its list of codes, and a team member's
 * details with paging. The code is created through Webservice, read back from the server and
 * passed in the intent as the promotion page would pass it. A member is made by pointing a new
 * user's parentId at the logged-in user and giving them one bet. The last part breaks and restores
 * that link to check that a failed load more does not stop the next pull.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.Webservice;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;
import com.quavavel.ob2s2.server.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GeneralizeActivityTest extends AppTest {

    @Test
    public void theChosenCodeTheCodesAndAMembersDetails() {
        String account = login();
        // The new code is the first in the server's invite code list and is read back as JSON.
        assertTrue(await(Webservice.addUserInviteCode("2", "0.2", "0.1")).isSuccess());
        JsonObject code = server.user(account).inviteCodes.get(0);
        User member = server.addUser("member" + System.nanoTime() % 100000000L, "secret123");
        member.parentId = server.user(account).id;
        JsonObject bet = new JsonObject();
        bet.addProperty("nowTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new java.util.Date()));
        bet.addProperty("payMoney", 1500);
        bet.addProperty("goodsName", "Speed Racing");
        bet.addProperty("status", "0");
        member.bets.add(bet);

        // opened as the promotion page opens it: the chosen code as the extra
        Intent open = new Intent().putExtra("CodeEntity", new Gson().fromJson(code, CodeEntity.RowsBean.class));
        // The Gson conversion turns the server's JSON into the RowsBean that the screen reads
        // under "CodeEntity".
        GeneralizeActivity screen = Robolectric.buildActivity(GeneralizeActivity.class, open).setup().get();
        String url = code.get("url").getAsString();
        // The link shown is the code's url, and the copy button puts the same url on the
        // clipboard.
        assertEquals(url, ((TextView) screen.findViewById(R.id.screens_link)).getText().toString());
        RecyclerView list = screen.findViewById(R.id.screens_list);
        waitFor(() -> texts(list).contains(code.get("inviteCode").getAsString()));
        screen.findViewById(R.id.screens_copy).performClick();
        assertEquals(url, ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString());

        // The members tab lists the users whose parentId is the logged-in user.
        screen.findViewById(R.id.screens_tab_members).performClick();
        waitFor(() -> texts(list).contains(member.account));
        list.getChildAt(0).performClick();
        Activity details = next(screen);
        // The details screen shows the member's account and nickname, and one order for the single
        // bet.
        waitFor(() -> member.account.equals(((TextView) details.findViewById(R.id.textView51)).getText().toString()));
        assertEquals(member.nickname, ((TextView) details.findViewById(R.id.text_context)).getText().toString());
        RecyclerView orders = details.findViewById(R.id.recycler_view);
        waitFor(() -> orders.getAdapter().getItemCount() == 1);

        // a load more that fails (the member has left the team) still lets the next pull start
        member.parentId = "";
        // With the link cleared, the next page request fails.
        View pull = details.findViewById(R.id.ptr_layout);
        drag(pull, 400, 300, 100, 0);
        long sent = System.currentTimeMillis();
        // Waits two seconds of real time after the failed load more before the link is restored.
        waitFor(() -> System.currentTimeMillis() - sent > 2000);
        member.parentId = server.user(account).id;
        drag(pull, 400, 300, 100, 0);
        // The second pull starts and, with the one order already shown, reports no more data.
        waitFor(() -> "No more data".equals(ShadowToast.getTextOfLatestToast()));
    }
}
