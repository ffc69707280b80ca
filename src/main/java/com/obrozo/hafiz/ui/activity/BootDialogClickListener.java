/*
 * Dialog button callback for BootActivity: any click asks BootPermissions to request the overlay
 * permission, without checking which button was pressed.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class BootDialogClickListener implements MaterialDialog.SingleButtonCallback {
    final BootActivity activity;

    BootDialogClickListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        BootPermissions.requestOverlayPermission(activity);
    }
}
