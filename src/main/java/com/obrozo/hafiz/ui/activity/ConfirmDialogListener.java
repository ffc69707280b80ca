/*
 * Dialog button callback: when pressed, it asks BootPermissions to request storage permission for
 * the activity held by the ShowPermissionDialogTask that created it.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDialogListener implements MaterialDialog.SingleButtonCallback {
    final ShowPermissionDialogTask holder;

    ConfirmDialogListener(ShowPermissionDialogTask showPermissionDialogTask) {
        this.holder = showPermissionDialogTask;
    }

    @Override
    public void onClick(MaterialDialog materialDialog, DialogAction dialogAction) {
        BootPermissions.requestStoragePermission(this.holder.activity);
    }
}
