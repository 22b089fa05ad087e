/*
 * Cancel listener for the not-licensed dialog built in LicenseChecker.b(). Cancelling that dialog
 * calls finish() on the checker's activity.
 */
package com.garnobex.snake;

import android.content.DialogInterface;

final class CheckCancelListener implements DialogInterface.OnCancelListener {
    private LicenseChecker checker;

    CheckCancelListener(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        checker.activity.finish();
    }
}
