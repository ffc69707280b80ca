/*
 * Dialog button callback for HomeActivity whose onClick takes no action. The button therefore
 * closes the dialog only if the dialog itself is set to auto-dismiss.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class HomeDialogNoOpListener implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    HomeDialogNoOpListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
