/*
 * Click handler for the Exit button of the error dialog built in LicenseChecker.a(n). Any click
 * finishes the checker's activity, whatever value which holds.
 */
package com.garnobex.snake;

import android.content.DialogInterface;

final class CheckDialogExitListener implements DialogInterface.OnClickListener {
    private LicenseChecker checker;

    CheckDialogExitListener(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        checker.activity.finish();
    }
}
