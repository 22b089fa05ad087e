/*
 * Cancel listener for the error dialog built in LicenseChecker.a(n). Cancelling that dialog calls
 * finish() on the checker's activity.
 */
package com.garnobex.snake;

import android.content.DialogInterface;

final class CheckDialogCancelListener implements DialogInterface.OnCancelListener {
    private LicenseChecker checker;

    CheckDialogCancelListener(LicenseChecker checker) {
        this.checker = checker;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        checker.activity.finish();
    }
}
