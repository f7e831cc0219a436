/*
 * Drives the user center tab of the home screen against the test server, checking what it shows
 * and where its taps lead. open builds the home screen, switches to the tab and returns the
 * fragment once the account line appears. Both tests log in and then change the server's user
 * record, either renaming the user or marking the account a visitor, before or while the screen is
 * open. prompts reads the fragment's child fragment manager, so only dialogs the fragment itself
 * shows are counted.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.global.Constant;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.UserDetailActivity;
import com.quavavel.ob2s2.ui.index.my.phone.BindPhoneActivity1;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

import static com.quavavel.ob2s2.ui.index.my.phone.BindPhoneActivity1Test.fresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserCenterFragmentTest extends AppTest {

    /** Opens the home screen and taps the user center tab; waits for the account to show. */
    private static UserCenterFragment open(String account) {
        IndexActivity index = fresh(Robolectric.buildActivity(IndexActivity.class).setup().get());
        index.findViewById(R.id.bottom_my).performClick();
        // The tab loads asynchronously, so the lookup below runs only once the account line has
        // been rendered; the fragment is found by the tag "userCenter", and any other tag would
        // yield null.
        waitFor(() -> texts(index.getWindow().getDecorView()).contains("Account: " + account));
        return (UserCenterFragment) index.getSupportFragmentManager().findFragmentByTag("userCenter");
    }

    @Test
    public void userCenterShowsTheAccountRefreshesAndOpensEachRow() throws InterruptedException {
        String account = login();
        UserCenterFragment center = open(account);
        View root = center.getView();
        Activity index = fresh(center.getActivity());
        assertTrue(texts(root).contains(account));
        assertTrue(texts(root).contains("VIP 1"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.convenient_banner).getVisibility());

        root.findViewById(R.id.platform_idcopy).performClick();
        // The copy button puts the account, not the nickname, on the clipboard; the first item of
        // the primary clip is read.
        assertEquals(account, ((ClipboardManager) index.getSystemService(Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString());

        // The nickname changes only on the server, so the new text can appear only if the
        // pull-to-refresh fetches the user again.
        server.user(account).nickname = "Renamed";
        ((SmartRefreshLayout) root.findViewById(R.id.refresh_layout)).autoRefresh();
        waitFor(() -> texts(root).contains("Renamed"));

        root.findViewById(R.id.imageView32).performClick();
        // getNextStartedActivity removes the intent it returns, so each check below sees only the
        // activity started by its own tap.
        assertEquals(UserDetailActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        // Each pair is a row's visible label and the activity class that row must start.
        String[][] rows = {{"Settings", SettingActivity.class.getName()}, {"Following", UserFocusActivity.class.getName()}};
        for (String[] row : rows) {
            Thread.sleep(1100); // a second tap within a second (real time) is ignored
            assertTrue(tap(root, row[0]));
            assertEquals(row[1], shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void visitorIsAskedToBindAPhone() {
        String account = login();
        // The account is marked a visitor on the server before the tab opens, so the prompt is
        // expected as soon as the user is loaded.
        server.user(account).visitor = "1";
        UserCenterFragment center = open(account);
        waitFor(() -> prompts(center).size() == 1);
        DialogFragment prompt = prompts(center).get(0);
        assertTrue(texts(prompt.getDialog().getWindow().getDecorView())
                .contains(center.getString(R.string.toast_visitor_account_unbind_phone)));
        // The prompt's right-hand button leads to the phone binding screen.
        prompt.getDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(BindPhoneActivity1.class.getName(),
                shadowOf(center.getActivity()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, Constant.BIND_SUCCESS);

        // a visitor may not withdraw: the prompt again
        center.getView().findViewById(R.id.btn_withdraw).performClick();
        // Running the main looper lets the fragment transaction that shows the new prompt commit
        // before the count is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, prompts(center).size());
        // Exactly one prompt is present and it is a new instance, so the first one is gone rather
        // than shown again.
        assertNotSame(prompt, prompts(center).get(0));
    }

    /**
     * Collects every DialogFragment among the fragment's children in the order the manager lists
     * them; an empty list means no prompt is showing.
     */
    private static List<DialogFragment> prompts(UserCenterFragment center) {
        List<DialogFragment> out = new ArrayList<>();
        for (Fragment f : center.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) out.add((DialogFragment) f);
        }
        return out;
    }
}
