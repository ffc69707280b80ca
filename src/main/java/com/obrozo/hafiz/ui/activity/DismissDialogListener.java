/*
 * Dialog button callback that closes HomeActivity's dataLossDialog and then clears the activity's
 * reference to it, so the field is null once the dialog is gone.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DismissDialogListener implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    DismissDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        activity.dataLossDialog.dismiss();
        activity.dataLossDialog = null;
    }
}
