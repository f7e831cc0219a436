/*
 * Exercises binding digital wallets and choosing the default one. bindWallet opens the bind
 * screen, picks the first of the two wallet types from the type dialog, fills in address,
 * transaction password and remark, and submits; it returns null when the screen finishes,
 * otherwise the toast that stopped it. The main test sets the server's pay password so binds
 * succeed, then checks the server's wallet list and the list screen. The second test checks that a
 * refused load closes the loading dialog.
 */
package com.quavavel.ob2s2.ui.index.my.digital_wallet;

import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.server.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class DigitalWalletActivityTest extends AppTest {

    /** Binds a wallet of the first type through the bind screen, as the user does; the toast it left, or null. */
    public static String bindWallet(String address, String password, String remark) {
        ShadowToast.reset();
        BindDigitalWalletActivity bind = Robolectric.buildActivity(BindDigitalWalletActivity.class).setup().get();
        waitFor(() -> true);
        bind.findViewById(R.id.tv_wallet_type).performClick();
        // The type picker is the latest dialog once it holds its list; only then are its rows
        // read.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.rv) != null);
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView rows = types.findViewById(R.id.rv);
        // Both wallet types must be laid out before the first row is tapped.
        waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(0).findViewById(R.id.item).performClick();
        ((TextView) bind.findViewById(R.id.tv_wallet_address)).setText(address);
        ((TextView) bind.findViewById(R.id.et_transaction_password)).setText(password);
        ((TextView) bind.findViewById(R.id.et_note)).setText(remark);
        bind.findViewById(R.id.bt_bind).performClick();
        waitFor(() -> bind.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        // A finishing screen means the bind went through, so no toast text is returned even if one
        // was shown.
        return bind.isFinishing() ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void walletsAreAddedUpToFiveAndOneIsDefault() {
        String account = login();
        User u = server.user(account);
        // The transaction password typed in bindWallet must match this value for a bind to
        // succeed.
        u.payPassword = "246810";
        // A remark over twenty characters is refused before any wallet is stored.
        assertEquals("The remark can have at most 20 characters", bindWallet("TLa2f6VPqDgRE67v1736s7bJ8Ray5wYjU0", "246810", "this remark is far too long"));
        // The last character of each address differs, so five distinct wallets are bound and none
        // is refused.
        for (int i = 1; i <= 5; i++) assertNull(bindWallet("TLa2f6VPqDgRE67v1736s7bJ8Ray5wYjU" + i, "246810", "w" + i));
        assertEquals(5, u.wallets.size());
        assertEquals(1, u.wallets.get(0).get("isDefault").getAsInt());
        DigitalWalletActivity screen = Robolectric.buildActivity(DigitalWalletActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv);
        // The adapter holds six items for the five wallets, and at least two children must be laid
        // out before the second is tapped.
        waitFor(() -> list.getAdapter().getItemCount() == 6 && list.getChildCount() >= 2);
        list.getChildAt(1).findViewById(R.id.item).performClick();
        waitFor(() -> screen.getString(R.string.switch_default_wallet_success).equals(ShadowToast.getTextOfLatestToast()));
        // On the server the default flag moves from the first wallet to the second.
        assertEquals(1, u.wallets.get(1).get("isDefault").getAsInt());
        assertEquals(0, u.wallets.get(0).get("isDefault").getAsInt());
        while (shadowOf(screen).getNextStartedActivity() != null) ;
        // The loop above drains the started-activity queue, so a null below can only reflect this
        // tap: with five wallets, adding starts nothing.
        screen.findViewById(R.id.tv_add).performClick();
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aFailedLoadClosesTheLoadingSign() {
        // With a session the server does not know, the wallet list load fails.
        NetworkConfig.getInstance().setSessionID("signed-out");
        Robolectric.buildActivity(DigitalWalletActivity.class).setup();
        waitFor(() -> "Please log in again".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog is the loading sign, which must be closed after the failure toast.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
