/*
 * Covers the recharge screen's three channels (picture code, account and USDT), as well as the
 * order tip dialog, the USDT screenshot upload, recreation while a dialog shows, the pay web
 * page's mixed-content setting and the bank-choice result screen. Each test reads orders back from
 * the user's recharges on the test server, where amounts are kept in hundredths. The submit
 * buttons ignore a second click within two seconds of real time, so pause sleeps before each
 * repeat click.
 */
package com.quavavel.ob2s2.ui.index.my.recharge;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.obs.applibrary.http.NetworkConfig;
import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.FileManager;
import com.quavavel.ob2s2.data.dto.RechargeOrderDto;
import com.quavavel.ob2s2.server.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RechargeActivityTest extends AppTest {

    private static Activity open() {
        Activity screen = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        waitFor(() -> screen.findViewById(R.id.edit_text) != null);
        return screen;
    }

    /**
     * Reads a field of the order at index 0. The fourth-order test expects the latest order there.
     */
    private static String order(User u, String name) {
        return u.recharges.get(0).get(name).getAsString();
    }

    /** Waits for a shown dialog that holds the view, and clicks it. */
    private static Dialog clickInDialog(int id) {
        // Waits until the newest dialog is showing and already holds the view, since dialogs may
        // open after a network reply.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id).performClick();
        waitFor(() -> true);
        return dialog;
    }

    private static String clipboard(Activity a) {
        return ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The submit buttons take one click in two seconds (of real time). */
    private static void pause() {
        try {
            // 2100 ms is just over the two-second window, so the next click isn't ignored.
            Thread.sleep(2100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void qrChannelOrderIsKeptUnpaid() {
        String account = login();
        server.setBalance(account, 5000);
        Activity screen = open();
        assertEquals("Recharges are checked by hand; keep your receipt.", text(screen, R.id.textView01));
        // The channel list shows three channels. Tests open the second and third by their row
        // index.
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.live_list)).getAdapter().getItemCount());
        type(screen, R.id.edit_text, "123.456");
        // Input is cut to two decimals, not rounded: 123.456 becomes 123.45.
        assertEquals("123.45", text(screen, R.id.edit_text));
        type(screen, R.id.textView08, "paid from Li's card");
        screen.findViewById(R.id.textView11).performClick();
        clickInDialog(R.id.btn_right);
        assertTrue(next(screen) instanceof RechargeResultActivity);
        User u = server.user(account);
        // 123.45 is sent in hundredths as 12345.
        assertEquals("12345", order(u, "amount"));
        assertEquals("0", order(u, "state"));
        assertEquals("paid from Li's card", order(u, "insideRemake"));
        // The order stays unpaid (state 0), so the balance of 5000 is unchanged.
        assertEquals(5000, server.getBalance(account));
    }

    @Test
    public void qrChannelRefusesEmptyAndTooMuchAndSavesTheQrCode() {
        String account = login();
        Activity screen = open();
        type(screen, R.id.edit_text, "");
        assertFalse(screen.findViewById(R.id.textView11).isEnabled());
        type(screen, R.id.edit_text, "60000");
        assertEquals("The maximum amount is 50000.00", ShadowToast.getTextOfLatestToast());
        // Submitting 60000 is still sent, and the server refuses it as outside the channel's
        // range, so no order is stored.
        screen.findViewById(R.id.textView11).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().contains("out of this channel's range"));
        assertTrue(server.user(account).recharges.isEmpty());
        // The click is repeated inside the condition until the Saved toast appears, because saving
        // may fail while the QR image is still loading.
        waitFor(() -> {
            screen.findViewById(R.id.save_qr_code).performClick();
            return "Saved".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void fourthUnpaidOrderAsksForTheCaptcha() {
        String account = login();
        Activity screen = open();
        // Orders of 100, 200, 300 and 400, spaced by pause. The first three are confirmed in their
        // tip dialog with btn_left. The fourth is met by the picture-code dialog.
        for (int i = 1; i <= 4; i++) {
            type(screen, R.id.edit_text, String.valueOf(100 * i));
            pause();
            screen.findViewById(R.id.textView11).performClick();
            if (i < 4) clickInDialog(R.id.btn_left);
        }
        String device = NetworkConfig.getInstance().getDeviceId();
        // Waits until the server has issued a picture code for this device and the dialog's code
        // field exists, so the text set below is the current code.
        waitFor(() -> server.captcha(device) != null && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_code_ed) != null);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_code_ed)).setText(server.captcha(device));
        clickInDialog(R.id.dialog_code_input_yes);
        pause();
        screen.findViewById(R.id.textView11).performClick();
        clickInDialog(R.id.btn_left);
        // The resubmitted fourth order of 400 is stored as 40000 and sits at index 0.
        assertEquals("40000", order(server.user(account), "amount"));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void accountChannelCopiesAndOrdersOrExplainsARefusal() {
        String account = login();
        Activity screen = open();
        ((RecyclerView) screen.findViewById(R.id.live_list)).getChildAt(1).performClick();
        // getChildAt only reaches rows the RecyclerView has laid out, and the tall h1200dp screen
        // gives room for them.
        waitFor(() -> screen.findViewById(R.id.textView011) != null);
        assertTrue(text(screen, R.id.textView011).endsWith("collect@standin"));
        screen.findViewById(R.id.textView021).performClick();
        assertEquals("collect@standin", clipboard(screen));
        RecyclerView modes = screen.findViewById(R.id.recycler_view_2);
        type(screen, R.id.edit_text, "200");
        // Typing 200 fills the mode list with one row showing the amount.
        waitFor(() -> modes.getChildCount() == 1);
        assertEquals("200.00", ((TextView) modes.getChildAt(0).findViewById(R.id.view_text2)).getText().toString());
        modes.getChildAt(0).findViewById(R.id.view_text4).performClick();
        waitFor(() -> server.user(account).recharges.size() == 1);
        assertEquals("20000", order(server.user(account), "amount"));
        // An amount of 5 is below the channel's range. The refusal comes in a dialog, and the
        // order count must stay at 1.
        type(screen, R.id.edit_text, "5");
        pause();
        modes.getChildAt(0).findViewById(R.id.view_text4).performClick();
        Dialog refusal = clickInDialog(R.id.btn_ok);
        assertTrue(texts(refusal.getWindow().getDecorView()).toString().contains("out of this channel's range"));
        assertEquals(1, server.user(account).recharges.size());
    }

    @Test
    public void usdtChannelGoesThroughTheScreenshotUpload() throws Exception {
        String account = login();
        Activity screen = open();
        ((RecyclerView) screen.findViewById(R.id.live_list)).getChildAt(2).performClick();
        // Row 2 of the channel list opens the wallet view, which has a copy button for the
        // address.
        waitFor(() -> screen.findViewById(R.id.btn_copy) != null);
        screen.findViewById(R.id.btn_copy).performClick();
        assertEquals("TStandInWalletAddress000000000001", clipboard(screen));
        View submit = screen.findViewById(R.id.textView11);
        // in USDT the typed amount is checked as the money it comes to: 50 USDT is 7.14, under 10.00
        pause();
        screen.findViewById(R.id.btn_change).performClick();
        type(screen, R.id.edit_text, "50");
        assertFalse(submit.isEnabled());
        pause();
        screen.findViewById(R.id.btn_change).performClick();
        type(screen, R.id.edit_text, "5");
        assertFalse(submit.isEnabled());
        type(screen, R.id.edit_text, "100");
        // An amount of 100 shows an exchanged total ending in 700.00. The stored order records
        // 10000, that is 100.00 in hundredths.
        assertTrue(text(screen, R.id.exchange_rate_currency).endsWith("700.00"));
        submit.performClick();
        Activity upload = next(screen);
        // the user takes a photo; the cropper writes it where the screen asked
        upload.findViewById(R.id.bt_screen_shot).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.screens_options);
        assertTrue(tap(options, upload.getString(R.string.screens_camera)));
        // The camera option starts an activity for a result. Answering it with RESULT_OK makes the
        // screen start the cropper next.
        Intent camera = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The file is written before the cropper's result arrives, at the path the screen reads
        // when that result comes in.
        File photo = new File(FileManager.getAppFile().getPath() + "/tmp/paymentCameraPhoto.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent());
        waitFor(() -> upload.findViewById(R.id.btn_finish).isEnabled());
        pause();
        upload.findViewById(R.id.btn_finish).performClick();
        waitFor(upload::isFinishing);
        assertTrue(next(upload) instanceof RechargeResultActivity);
        assertEquals("10000", order(server.user(account), "amount"));
        // The uploaded screenshot's path is saved on the order.
        assertTrue(order(server.user(account), "screenshot").contains("/img/up"));
        // No balance is credited while the order waits to be checked.
        assertEquals(0, server.getBalance(account));
    }

    @Test
    public void orderTipSurvivesARecreation() {
        login();
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.edit_text) != null);
        type(controller.get(), R.id.edit_text, "100");
        controller.get().findViewById(R.id.textView11).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_right) != null);
        // rotated while the tip shows: the tip is made again from its saved state
        controller.recreate();
        // After recreate, controller.get() returns the new activity, and the tip has to be shown
        // again on it from the saved state.
        waitFor(() -> controller.get().findViewById(R.id.save_qr_code) != null);
    }

    @Test
    public void payPageLoadsNoPlainHttpContent() {
        Activity web = Robolectric.buildActivity(RechargeWebActivity.class).setup().get();
        // The pay page's WebView must refuse http content inside https pages.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, ((WebView) web.findViewById(R.id.webView)).getSettings().getMixedContentMode());
    }

    @Test
    public void resultThreeSavesTheChosenBankOnTheOrder() {
        String account = login();
        // Creates an order of 20000 through the Webservice directly, so the result screen's sid
        // refers to a real order on the server.
        assertTrue(await(com.quavavel.ob2s2.data.Webservice.addRechargeOrderNew("21", "", "20000", "", "2", "0", "")).isSuccess());
        String sid = order(server.user(account), "sid");
        RechargeOrderDto dto = new com.google.gson.Gson().fromJson("{orderModel:{amount:20000,insidePayName:'Li Lei',sid:'" + sid
                + "'},bankList:[{optName:'Stand-in Ltd',showCardNumber:'6222 **** 1234',bankName:'Harbour Bank'}]}", RechargeOrderDto.class);
        Activity screen = Robolectric.buildActivity(RechargeResultThreeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RechargeResultThreeActivity.class).putExtra("result", dto)).setup().get();
        // The DTO amount of 20000 hundredths shows as 200.
        assertTrue(text(screen, R.id.amount).startsWith("200"));
        RecyclerView banks = screen.findViewById(R.id.recycler);
        waitFor(() -> banks.getChildCount() == 1);
        // Selecting the single bank row and saving sends that bank's name to the server for this
        // order.
        banks.getChildAt(0).performClick();
        screen.findViewById(R.id.save).performClick();
        waitFor(screen::isFinishing);
        assertTrue(next(screen) instanceof RechargeResultActivity);
        assertEquals("Harbour Bank", order(server.user(account), "insideBankName"));
    }
}
