/*
 * OK-button callback for the dialog that TokenCheckObserver shows when a token is rejected.
 * onClick takes no action, and that dialog is built with autoDismiss, so pressing OK simply closes
 * it.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class LoginDialogListener implements MaterialDialog.SingleButtonCallback {
    final TokenCheckObserver observer;

    LoginDialogListener(TokenCheckObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
    }
}
