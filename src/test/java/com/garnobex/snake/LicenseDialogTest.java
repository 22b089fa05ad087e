/*
 * Drives the licence dialogs through Robolectric. Because the stub checker always refuses, every
 * fresh Main already shows the not-licensed dialog, so the tests click its buttons or cancel it,
 * call the LicenseChecker error path to get the error dialog, and check that a finishing activity
 * gets no new dialog and no game.
 */
package com.garnobex.snake;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.a.a.a.n;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LicenseDialogTest {
    private Main main;

    @Before
    public void start() {
        main = Robolectric.setupActivity(Main.class);
    }

    private void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs whatever the click posted to the main looper, so its effects are in place before
        // the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsNotLicensedDialogAndNoGame() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("The Game is not Licensed", shadowOf(dialog).getTitle());
        assertEquals("Buy game", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        // The game view is the content view even while the dialog is up, but nothing is prepared
        // or started.
        assertSame(main.view, ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0));
        assertNull(main.snakes);
        assertNull(main.view.thread);
    }

    @Test
    public void exitFinishes() {
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
        // Exit only finishes; no store page is opened.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cancelFinishes() {
        // Cancelling must finish the activity just as Exit does.
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void buyGameOpensStorePageAndFinishes() {
        click(DialogInterface.BUTTON_POSITIVE);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store address carries the package name, here com.garnobex.snake.
        assertEquals("market://details?id=com.garnobex.snake", intent.getDataString());
        assertTrue(main.isFinishing());
    }

    @Test
    public void errorDialogGivesReasonAndExitOrCancelFinishes() {
        new LicenseChecker(main).a(n.ERROR_OVER_QUOTA);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Checking License of Game", shadowOf(dialog).getTitle());
        assertEquals("Licensing server is refusing to talk to this device, over quota.", shadowOf(dialog).getMessage());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());

        // A second activity is needed because the first is finishing; it checks the other error
        // message and that cancel also finishes.
        Main other = Robolectric.setupActivity(Main.class);
        new LicenseChecker(other).a(n.NOT_MARKET_MANAGED);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("The application was not recognized by Android Market.", shadowOf(dialog).getMessage());
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
    }

    @Test
    public void finishingActivityGetsNoDialogAndNoGame() {
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        main.finish();
        LicenseChecker checker = new LicenseChecker(main);
        // All three callbacks are called on a finishing activity; the latest dialog is still the
        // first one and no game starts.
        checker.b();
        checker.a(n.ERROR_SERVER_FAILURE);
        checker.a();
        assertEquals(first, ShadowAlertDialog.getLatestAlertDialog());
        assertNull(main.snakes);
        assertNull(main.view.thread);
    }
}
