/*
 * Reacts to a click on the not-licensed dialog by starting a view intent for the app's own store
 * entry, built from the package name of the activity that the given LicenseChecker holds, then
 * finishing that activity.
 */
package com.garnobex.snake;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Buy game button of the not-licensed dialog opens the game's store page and finishes the
 * activity.
 */
final class BuyGameListener implements DialogInterface.OnClickListener {
    private LicenseChecker checker;

    BuyGameListener(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        checker.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + checker.activity.getPackageName())));
        checker.activity.finish();
    }
}
