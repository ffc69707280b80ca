/*
 * Dialog button callback that restarts the boot permission chain at its storage step; if storage
 * is already granted, BootPermissions moves straight on to the overlay step.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class StoragePermissionGrantListener implements MaterialDialog.SingleButtonCallback {
    final BootActivity activity;

    StoragePermissionGrantListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        BootPermissions.requestStoragePermission(activity);
    }
}
