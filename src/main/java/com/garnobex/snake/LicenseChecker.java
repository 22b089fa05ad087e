/*
 * Implements three callbacks and turns each into an effect on the held Main activity. a() prepares
 * and resumes the game, a(n) shows an error dialog whose message is chosen from the response code,
 * and b() shows a not-licensed dialog. Every path first checks isFinishing(), so nothing is
 * started or shown on an activity that is already closing. The dialogs' exit and cancel listeners
 * hold this object only to reach activity and finish it.
 */
package com.garnobex.snake;

import android.app.AlertDialog;

import com.a.a.a.m;
import com.a.a.a.n;

final class LicenseChecker implements m {

    final Main activity;

    @Override // com.a.a.a.m
    public final void a() {
        if (!activity.isFinishing()) {
            activity.prepareGame();
            activity.resumeGame();
        }
    }

    LicenseChecker(Main maincanvas) {
        activity = maincanvas;
    }

    @Override // com.a.a.a.m
    public final void a(n responseCode) {
        if (!activity.isFinishing()) {
            String reason;
            // Switching on a null responseCode throws NullPointerException, and any constant not
            // listed here falls to the default message.
            switch (responseCode) {
                case INVALID_PACKAGE_NAME:
                    reason = "Invalid package name.";
                    break;
                case NON_MATCHING_UID:
                    reason = "Package, user ID pair does not match that of the requesting application.";
                    break;
                case NOT_MARKET_MANAGED:
                    reason = "The application was not recognized by Android Market.";
                    break;
                case ERROR_CONTACTING_SERVER:
                    reason = "Error contacting licensing server. Check your internet connection.";
                    break;
                case ERROR_SERVER_FAILURE:
                    reason = "An error has occurred on the licensing server.";
                    break;
                case ERROR_OVER_QUOTA:
                    reason = "Licensing server is refusing to talk to this device, over quota.";
                    break;
                default:
                    reason = "Unknown response code for license check.";
                    break;
            }
            // Both Exit and cancel end the activity, so this dialog offers no way to go on into
            // the game.
            new AlertDialog.Builder(activity.context).setTitle("Checking License of Game").setMessage(reason).setNegativeButton("Exit", new CheckDialogExitListener(this)).setOnCancelListener(new CheckDialogCancelListener(this)).create().show();
        }
    }

    @Override // com.a.a.a.m
    public final void b() {
        if (!activity.isFinishing()) {
            new AlertDialog.Builder(activity.context).setTitle("The Game is not Licensed").setMessage("This game is not licensed. Please purchase it from Android Market.").setPositiveButton("Buy game", new BuyGameListener(this)).setNegativeButton("Exit", new CheckExitListener(this)).setOnCancelListener(new CheckCancelListener(this)).create().show();
        }
    }
}
