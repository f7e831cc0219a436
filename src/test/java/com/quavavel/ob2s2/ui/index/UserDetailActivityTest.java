/*
 * Tests the profile screen: editing fields through the edit screen it opens, checks on typed
 * values, locking of fields once set, and avatar upload from gallery or camera through a crop
 * step. open waits until the account name is shown, so the profile has loaded before any tap. edit
 * taps a row, fills the edit screen and saves; the caller then waits for it to finish or reads the
 * toast it left.
 */
package com.quavavel.ob2s2.ui.index;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.quavavel.ob2s2.AppTest;
import com.quavavel.ob2s2.R;
import com.quavavel.ob2s2.data.FileManager;
import com.quavavel.ob2s2.widget.TitleBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserDetailActivityTest extends AppTest {

    private ActivityController<UserDetailActivity> open(String account) {
        ActivityController<UserDetailActivity> c = Robolectric.buildActivity(UserDetailActivity.class).setup();
        // The account field filled means the profile request has come back.
        waitFor(() -> account.equals(text(c.get(), R.id.textView27)));
        return c;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the row, types the value into the edit screen it opens and saves; returns the edit screen. */
    private Activity edit(UserDetailActivity detail, int row, String value) {
        detail.findViewById(row).performClick();
        // next returns the edit screen that the row tap started.
        Activity edit = next(detail);
        ((TextView) edit.findViewById(R.id.edit_text)).setText(value);
        ((TitleBarView) edit.findViewById(R.id.title)).getRightTextView().performClick();
        return edit;
    }

    @Test
    public void profileEditsAreShownAndKept() {
        String account = login();
        ActivityController<UserDetailActivity> c = open(account);
        Activity edit = edit(c.get(), R.id.user_nickname, "Moon Cat");
        waitFor(edit::isFinishing);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        // The space typed in "Moon Cat" is dropped, both on screen and on the server.
        waitFor(() -> "MoonCat".equals(text(c.get(), R.id.nick_name_val)));
        assertEquals("MoonCat", server.user(account).nickname);

        waitFor(edit(c.get(), R.id.name, "Ann Lee")::isFinishing);
        waitFor(edit(c.get(), R.id.wechat, "wx_ann")::isFinishing);
        waitFor(edit(c.get(), R.id.qq, "123456")::isFinishing);
        // Pausing and resuming reloads the profile, which is how the new values reach the screen.
        c.pause().resume();
        waitFor(() -> "123456".equals(text(c.get(), R.id.qq_val)));
        // "Ann Lee" is likewise kept without its space.
        assertEquals("AnnLee", server.user(account).name);
        assertEquals("wx_ann", server.user(account).wechat);

        // locked once set
        while (shadowOf(c.get()).getNextStartedActivity() != null) ;
        for (int row : new int[]{R.id.name, R.id.wechat, R.id.qq}) {
            c.get().findViewById(row).performClick();
            assertEquals(c.get().getString(R.string.format_locked_cannot_modified), ShadowToast.getTextOfLatestToast());
            // A locked field shows the toast and starts no edit screen.
            assertNull(shadowOf(c.get()).getNextStartedActivity());
        }
    }

    @Test
    public void editScreenChecksTheValueBeforeSending() {
        String account = login();
        UserDetailActivity detail = open(account).get();
        // Each case holds the row, the value typed and the toast expected.
        Object[][] cases = {
                {R.id.user_nickname, "", "请输入昵称"},
                {R.id.user_nickname, "myadmin1", detail.getString(R.string.illegal_nickname_re_enter)},
                {R.id.name, "Ann3", detail.getString(R.string.real_name_be_2_13_words)},
                {R.id.qq, "1234567890123456", detail.getString(R.string.qq_number_length_error)},
                {R.id.qq, "12a45", detail.getString(R.string.content_must_purely)},
                {R.id.wechat, "12345678901234567890123456", detail.getString(R.string.wechat_account_length_wrong)},
        };
        for (Object[] k : cases) {
            Activity edit = edit(detail, (int) k[0], (String) k[1]);
            assertEquals(k[2], ShadowToast.getTextOfLatestToast());
            // A rejected value keeps the edit screen open.
            assertFalse(edit.isFinishing());
        }
        // None of the rejected values reached the server: the nickname is still the account and QQ
        // is empty.
        assertEquals(account, server.user(account).nickname);
        assertEquals("", server.user(account).qq);
    }

    @Test
    public void avatarFromGalleryOrCameraIsCroppedAndUploaded() throws Exception {
        String account = login();
        ActivityController<UserDetailActivity> c = open(account);
        UserDetailActivity detail = c.get();
        for (String source : new String[]{"Gallery", "Camera"}) {
            // Both sources go through the same row, so the wait falls before each tap.
            Thread.sleep(1100); // the row takes one tap a second, by the wall clock
            detail.findViewById(R.id.head_portrait).performClick();
            assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), source));
            Intent picker = shadowOf(detail).getNextStartedActivity();
            // Only the returned Uri is used here; the picker answers with a file in the cache
            // directory.
            Intent result = new Intent().setData(Uri.fromFile(new File(detail.getCacheDir(), "picked.jpg")));
            shadowOf(detail).receiveResult(picker, Activity.RESULT_OK, result);
            Intent crop = shadowOf(detail).getNextStartedActivity();
            // A picked picture is passed on to the system crop action.
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            // the crop app writes its picture over the photo file
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg",
                    new File(FileManager.getAppFile(), "tmp/cameraPhoto.jpg"));
            shadowOf(detail).receiveResult(crop, Activity.RESULT_OK, new Intent());
            // The head is compared with its value before this round, so each source has to upload
            // anew.
            String previous = server.user(account).head;
            waitFor(() -> !previous.equals(server.user(account).head));
            // The new head points at an uploaded image.
            assertTrue(server.user(account).head.contains("/img/up"));
        }

        // a crop that leaves no picture fails with a message, and the profile reloads again on resume
        Thread.sleep(1100);
        detail.findViewById(R.id.head_portrait).performClick();
        assertTrue(tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Gallery"));
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File(detail.getCacheDir(), "picked.jpg"))));
        // The crop leaves an empty photo file this time.
        new java.io.FileOutputStream(new File(FileManager.getAppFile(), "tmp/cameraPhoto.jpg")).close();
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a device, an empty file is no picture
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, new Intent());
        waitFor(() -> "Failed".equals(ShadowToast.getTextOfLatestToast()));
        // Changing the server copy directly shows that the resume below reloads the profile after
        // the failed upload.
        server.user(account).nickname = "Sun";
        c.pause().resume();
        waitFor(() -> "Sun".equals(text(detail, R.id.nick_name_val)));
    }
}
