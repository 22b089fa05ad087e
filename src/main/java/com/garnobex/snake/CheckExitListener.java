/*
 * Click handler for the Exit button of the not-licensed dialog built in LicenseChecker.b(). A
 * click finishes the checker's activity, whatever value which holds.
 */
package com.garnobex.snake;

import android.content.DialogInterface;

final class CheckExitListener implements DialogInterface.OnClickListener {
    private LicenseChecker checker;

    CheckExitListener(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        checker.activity.finish();
    }
}
