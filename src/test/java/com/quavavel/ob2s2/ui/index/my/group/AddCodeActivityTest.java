/*
 * Follows the path from the agency screen to creating an invite code and returning it. The submit
 * button on the agency screen starts the add-code screen for a result, and that same intent builds
 * the screen here, so its extras are what the agency screen passes. The test reads the odds list
 * and the maximum shown, moves the seek bar and adds the code. It then checks the code stored on
 * the server and the result intent handed back.
 */
package com.quavavel.ob2s2.ui.index.my.group;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.db.entity.group.CodeEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen: the odds list and its footer are laid out. */
@Config(qualifiers = "h2000dp")
public class AddCodeActivityTest extends AppTest {

    @Test
    public void createACodeFromTheAgencyAndSeeItListed() {
        String account = login();
        GeneralizeActivity agency = Robolectric.buildActivity(GeneralizeActivity.class).setup().get();
        agency.findViewById(R.id.screens_submit).performClick();
        // getNextStartedActivityForResult returns the intent and request code that the agency's
        // tap started.
        Intent open = shadowOf(agency).getNextStartedActivityForResult().intent;
        AddCodeActivity screen = Robolectric.buildActivity(AddCodeActivity.class, open).setup().get();
        ListView odds = screen.findViewById(R.id.list_view);
        waitFor(() -> texts(odds).contains("Speed Racing"));
        // The maximum offered is 0.3, and the list carries odds of 1.98.
        assertEquals("0.3", ((TextView) screen.findViewById(R.id.tv_max)).getText().toString());
        assertTrue(texts(odds).toString(), texts(odds).contains("1.98"));

        screen.findViewById(R.id.explain).performClick();
        assertEquals(ExplainWebViewActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // the user drags the bar to 0.2
        SeekBar bar = screen.findViewById(R.id.seek_bar);
        // A progress of 2 stands for 0.2, as the stored "selected" value below shows;
        // onStopTrackingTouch is called by hand because setProgress alone does not end a drag.
        bar.setProgress(2);
        screen.onStopTrackingTouch(bar);
        waitFor(() -> texts(odds).contains("Speed Racing"));

        // Two seconds pass on the test's clock before the add tap.
        idle(Duration.ofSeconds(2));
        screen.findViewById(R.id.add_button).performClick();
        waitFor(screen::isFinishing);
        assertEquals("Added", ShadowToast.getTextOfLatestToast());
        // For the new code the server stores a rebate of 0.1 and the chosen 0.2.
        assertEquals(0.1, server.user(account).inviteCodes.get(0).get("cRebate").getAsDouble(), 1e-9);
        assertEquals("0.2", server.user(account).inviteCodes.get(0).get("selected").getAsString());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result carries the created code under "CodeSidEntity", and its invite code matches
        // the one on the server.
        CodeEntity.RowsBean made = (CodeEntity.RowsBean) result.getSerializableExtra("CodeSidEntity");
        assertEquals(server.user(account).inviteCodes.get(0).get("inviteCode").getAsString(), made.getInviteCode());
    }
}
