package com.obrozo.hafiz.ui.activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.h;
import com.afollestad.materialdialogs.v;

/**
 * Confirm action of the boot dialog. It requests the overlay permission.
 */
class BootDialogClickListener implements v {
    final BootActivity activity;

    BootDialogClickListener(BootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(h dialog, DialogAction which) {
        BootPermissions.requestOverlayPermission(activity);
    }
}
