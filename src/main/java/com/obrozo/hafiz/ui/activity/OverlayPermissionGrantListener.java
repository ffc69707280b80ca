/*
 * Dialog button callback that starts BootPermissions' overlay step for its
 * BootPermissionRunnable's activity. That step proceeds at once if the permission is held, or
 * opens the system settings page.
 */
package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class OverlayPermissionGrantListener implements MaterialDialog.SingleButtonCallback {
    final BootPermissionRunnable bootPermissionRunnable;

    OverlayPermissionGrantListener(BootPermissionRunnable bootPermissionRunnable) {
        this.bootPermissionRunnable = bootPermissionRunnable;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        BootPermissions.requestOverlayPermission(bootPermissionRunnable.activity);
    }
}
