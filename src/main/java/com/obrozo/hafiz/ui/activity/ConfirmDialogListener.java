package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;

/**
 * On confirm, asks for storage permission for the activity held by the dialog task.
 */
class ConfirmDialogListener implements com.afollestad.materialdialogs.v {
    final ShowPermissionDialogTask holder;

    ConfirmDialogListener(ShowPermissionDialogTask showPermissionDialogTask) {
        this.holder = showPermissionDialogTask;
    }

    @Override
    public void a(com.afollestad.materialdialogs.h materialDialog, DialogAction dialogAction) {
        BootPermissions.requestStoragePermission(this.holder.activity);
    }
}
