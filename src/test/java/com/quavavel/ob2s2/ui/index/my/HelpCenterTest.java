/*
 * Robolectric test of the help center row on the "my" tab. Tapping it starts a web page whose url
 * carries the current session id, and the started screen shows the help title and loads that url.
 */
package com.quavavel.ob2s2.ui.index.my;

import android.app.Activity;
import android.widget.TextView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.ui.index.IndexActivity;
import com.quavavel.ob2s2.ui.index.my.group.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.quavavel.ob2s2.ui.index.my.phone.BindPhoneActivity1Test.fresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HelpCenterTest extends AppTest {

    @Test
    public void helpCenterOpensTheHelpPageWithTheSession() {
        String account = login();
        IndexActivity index = fresh(Robolectric.buildActivity(IndexActivity.class).setup().get());
        index.findViewById(R.id.bottom_my).performClick();
        // The "my" tab is ready once it shows the logged-in account.
        waitFor(() -> texts(index.getWindow().getDecorView()).contains("Account: " + account));

        assertTrue(tap(index.getWindow().getDecorView(), index.getString(R.string.help_center)));
        // peek leaves the intent queued so that next can open it below.
        waitFor(() -> shadowOf(index).peekNextStartedActivity() != null);
        String session = NetworkConfig.getInstance().getSessionID();
        // A non-empty session makes sure the expected url carries a real id.
        assertFalse(session.isEmpty());
        String url = server.base() + "page/help?sessionID=" + session;
        assertEquals(url, shadowOf(index).peekNextStartedActivity().getStringExtra("url"));

        // The started screen must be the web page, show the help title and have loaded the same
        // url.
        Activity page = next(index);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(page.getString(R.string.help_center), ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }
}
