/*
 * Dialog button callback for HomeActivity that opens DelayRegisterActivity. It ignores both the
 * dialog and the pressed action, so any button it is attached to starts the same screen.
 */
package com.obrozo.hafiz.ui.activity;

import android.content.Intent;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class DelayRegisterDialogListener implements MaterialDialog.SingleButtonCallback {
    final HomeActivity activity;

    DelayRegisterDialogListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        Intent intent = new Intent(activity, DelayRegisterActivity.class);
        activity.startActivity(intent);
    }
}
