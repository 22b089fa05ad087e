/*
 * Launches Main under Robolectric and prints either the name of the content view, when no dialog
 * came up, or the latest dialog's title, message and both button labels.
 */
package com.garnobex.snake;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: Robolectric, the app's host, launches Main as a launcher would, and this prints what
 * the screen shows. Run it with mvn -q test -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    @Test
    public void start() {
        Main main = Robolectric.setupActivity(Main.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With no dialog shown, the screen is just the view set in onCreate.
        if (dialog == null) {
            System.out.println("Screen: " + main.view.getClass().getSimpleName());
            return;
        }
        System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        System.out.println(shadowOf(dialog).getMessage());
        // Only the positive and negative buttons are read, which are the two that the not-licensed
        // dialog has.
        System.out.println("Buttons: [" + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + "] [" + dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText() + "]");
    }
}
