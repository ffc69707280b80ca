/*
 * Closes TBootActivity when the dialog it is registered on is dismissed, by any path that fires
 * the dismiss callback.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.DialogInterface;

class BootDismissListener implements DialogInterface.OnDismissListener {
    final TBootActivity activity;

    BootDismissListener(TBootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
