/*
 * Dialog button callback whose onClick has no body. Pressing that button causes no action beyond
 * the dialog's own handling of the press.
 */
package com.obrozo.hafiz.ui.fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog button callback that does nothing
 */
class ForgetDialogCancelCallback implements MaterialDialog.SingleButtonCallback {
    final UserFragment fragment;

    ForgetDialogCancelCallback(UserFragment userfragment) {
        fragment = userfragment;
    }

    @Override
    public void onClick(MaterialDialog materialdialog, DialogAction dialogaction) {


    }
}
