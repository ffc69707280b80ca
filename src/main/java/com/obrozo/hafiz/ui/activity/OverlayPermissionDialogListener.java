/*
 * Positive-button handler of the overlay explanation dialog built by PermissionInfoDialogTask;
 * pressing it starts BootPermissions' overlay step for that task's activity.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OverlayPermissionDialogListener implements MaterialDialog.SingleButtonCallback {
    final PermissionInfoDialogTask parent;

    OverlayPermissionDialogListener(PermissionInfoDialogTask parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        BootPermissions.requestOverlayPermission(parent.activity);
    }
}
